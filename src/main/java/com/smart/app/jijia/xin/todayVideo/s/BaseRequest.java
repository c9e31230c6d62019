/*
 * Empty abstract generic base; it declares no members, so subclasses inherit nothing from it.
 */
package com.smart.app.jijia.xin.todayVideo.s;

public abstract class BaseRequest<T> {
}
