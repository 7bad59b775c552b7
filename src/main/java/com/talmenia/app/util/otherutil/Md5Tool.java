/*
 * Hashes a string with MD5 and formats the 16 digest bytes as 32 lowercase hex characters. If MD5
 * is unavailable it falls back to the decimal String hashCode, which may carry a minus sign.
 */
package com.talmenia.app.util.otherutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool {

    /**
     * 字符串的 MD5（32 位小写十六进制），用作缓存文件名
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff". Single digits such as "a" are padded to "0a" below.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
