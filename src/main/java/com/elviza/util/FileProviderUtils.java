/*
 * Offers a static call taking an Activity and a File; its body does nothing.
 */
package com.elviza.util;

import android.app.Activity;

import java.io.File;

public class FileProviderUtils {
    public static void setIntentDataAndType(Activity activity, File file) {
    }
}
