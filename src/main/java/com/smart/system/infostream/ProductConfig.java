/*
 * Holds the info stream library's version name as a compile-time constant.
 */
package com.smart.system.infostream;

public class ProductConfig {

    /**
     * 信息流库版本
     */
    public static final String VERSION_NAME = "2.40.10";
}
