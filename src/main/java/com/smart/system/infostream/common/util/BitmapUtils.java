package com.smart.system.infostream.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding.
 */
public class BitmapUtils {

    /**
     * Decodes the file at its full size; null when it cannot be decoded.
     */
    public static Bitmap decodeFileOriginal(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
