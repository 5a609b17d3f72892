/*
 * Offers a static login entry that takes a Context and returns nothing.
 */
package com.dqh.basemoudle.wxlogin;

import android.content.Context;

public class LoginTools {
    public static void wxLogin(Context context) {
    }
}
