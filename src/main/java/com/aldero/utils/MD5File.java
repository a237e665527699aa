/*
 * Hashes a byte array with MD5 and spells the digest out in hex.
 */
package com.aldero.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5File {

    /**
     * Returns the MD5 of the bytes as lowercase hex, or null if MD5 is unavailable.
     */
    public static String getMD5String(byte[] bytes_) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes_)) {
                // Each byte becomes exactly two hex digits, so the 16-byte digest gives a
                // 32-character string.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
