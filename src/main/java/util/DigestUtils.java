/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex characters, or "" if any
 * step throws.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The MD5 digest (lower-case hex) that signs ad requests.
 */
public class DigestUtils {

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte into 0..255, so byte -1 prints as "ff" rather than
                // sign-extended digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
