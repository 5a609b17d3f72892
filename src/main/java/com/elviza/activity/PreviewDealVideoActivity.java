package com.elviza.activity;

import android.app.Activity;

public class PreviewDealVideoActivity extends Activity {
}
