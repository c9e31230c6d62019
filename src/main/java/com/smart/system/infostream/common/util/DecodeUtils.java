package com.smart.system.infostream.common.util;

/**
 * Decryption of the ciphertext that feed answers carry (monitoring credentials). Left without a
 * decoder by the project's rules: decrypt always fails, and its callers then go on without the
 * decrypted data.
 */
public class DecodeUtils {

    public static String decrypt(String cipherText, String key) throws Exception {
        throw new UnsupportedOperationException("ciphertext is not decoded");
    }
}
