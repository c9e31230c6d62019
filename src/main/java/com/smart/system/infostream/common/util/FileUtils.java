package com.smart.system.infostream.common.util;

import java.io.File;

/**
 * File checks by path.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes the file, or the directory with everything in it; true when nothing is left.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
