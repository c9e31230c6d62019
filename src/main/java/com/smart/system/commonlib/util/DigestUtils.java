/*
 * Turns text into lower-case hex MD5 strings, always 32 characters long.
 */
package com.smart.system.commonlib.util;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes; null for null text.
     */
    @Nullable
    public static String hexDigest(@Nullable String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two hex digits, high nibble first; masking with 0xF after the
                // shift drops sign extension, so byte -1 (0xFF) gives "ff".
                out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
                out[i * 2 + 1] = HEX[digest[i] & 0xF];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected at
            // runtime.
            throw new IllegalStateException(e);
        }
    }
}
