package com.smart.system.infostream.sdks;

/**
 * Tells whether a partner SDK is in the app, by one of its classes.
 */
public class SdkClassUtils {

    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
