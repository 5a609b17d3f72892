/*
 * A screen with no code of its own beyond the platform Activity.
 */
package com.elviza.activity;

import android.app.Activity;

public class CleanWaterActivity extends Activity {
}
