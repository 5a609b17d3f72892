/*
 * An Activity subclass that adds no fields or methods.
 */
package com.elviza.activity;

import android.app.Activity;

public class OpenVipActivity extends Activity {
}
