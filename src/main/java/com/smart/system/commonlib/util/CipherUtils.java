package com.smart.system.commonlib.util;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of stored text under a string key: the key's MD5 is the AES-128 key
 * and its reverse the IV. Output is Base64 without line breaks.
 */
public class CipherUtils {

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[k.length];
        for (int i = 0; i < k.length; i++) {
            iv[i] = k[k.length - 1 - i];
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }

    /**
     * Null for empty text or key, or when encryption fails.
     */
    @Nullable
    public static String encrypt(@Nullable String text, @Nullable String key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.error("CipherUtils", "encrypt", e);
            return null;
        }
    }

    /**
     * Null for empty input, or text that was not encrypted with this key.
     */
    @Nullable
    public static String decrypt(@Nullable String text, @Nullable String key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.error("CipherUtils", "decrypt", e);
            return null;
        }
    }
}
