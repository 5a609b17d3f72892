/*
 * An Activity with no behaviour of its own; HomeTest expects a banner tap to open it.
 */
package com.elviza.activity;

import android.app.Activity;

public class CourseActivity extends Activity {
}
