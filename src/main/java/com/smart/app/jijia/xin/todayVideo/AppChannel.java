/*
 * Empty marker interface with no members to implement.
 */
package com.smart.app.jijia.xin.todayVideo;

public interface AppChannel {
}
