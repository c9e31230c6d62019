/*
 * Declares an empty class with no fields or methods.
 */
package com.smart.system.commonlib.module.tts;

public class Constants {

}
