package com.elviza.util;

public class MD5Utils {
    public static String getMD5(String path) {
        return "";
    }
}
