package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;

public class CutSizeActivity extends Activity {
}
