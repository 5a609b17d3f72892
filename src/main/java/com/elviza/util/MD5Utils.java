/*
 * Hashes a file with MD5 and returns 32 lowercase hex digits, or an empty string when opening or
 * reading fails.
 */
package com.elviza.util;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class MD5Utils {
    public static String getMD5(String path) {
        try (DigestInputStream in = new DigestInputStream(new FileInputStream(path), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) > 0) {
            }
            // The %032x padding puts back the leading zeros that BigInteger drops, e.g. for a
            // digest whose first byte is 0x0f.
            return String.format("%032x", new BigInteger(1, in.getMessageDigest().digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
