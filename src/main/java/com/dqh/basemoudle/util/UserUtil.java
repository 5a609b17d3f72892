/*
 * Reports whether a user is logged in; as written, always false.
 */
package com.dqh.basemoudle.util;

public class UserUtil {
    public static boolean isLogin() {
        return false;
    }
}
