package com.elviza.activity;

import android.app.Activity;

public class PreviewMarkerVideoActivity extends Activity {
}
