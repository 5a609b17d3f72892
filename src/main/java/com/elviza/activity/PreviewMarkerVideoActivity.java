/*
 * Extends the ffmpeg preview with a box the user drags over the video to mark an area to blur,
 * while type 1 only retags the file and reports its new MD5.
 */
package com.elviza.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elviza.R;
import com.elviza.util.MD5Utils;
import com.elviza.util.ToastUtil;

import java.util.Locale;

public class PreviewMarkerVideoActivity extends PreviewDealVideoActivity {
    FrameLayout.LayoutParams marker;
    float downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marker = (FrameLayout.LayoutParams) findViewById(R.id.v_marker).getLayoutParams();
        findViewById(R.id.fl_video).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The press point anchors the box and every event stretches it to the finger; e.g.
                // down at (100,50), then at (40,80), gives left 40, top 50, 60 wide and 30 tall.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                marker.leftMargin = (int) Math.min(downX, event.getX());
                marker.topMargin = (int) Math.min(downY, event.getY());
                marker.width = (int) Math.abs(event.getX() - downX);
                marker.height = (int) Math.abs(event.getY() - downY);
                findViewById(R.id.v_marker).requestLayout();
                return true;
            }
        });
    }

    @Override
    protected void save() {
        if (type == 1) {
            // Streams are copied unchanged but the current millisecond is written as a comment
            // tag, so the bytes and the MD5 differ from the input.
            deal(".mp4 -c copy -metadata comment=" + System.currentTimeMillis());
        } else if (marker.width == 0 || marker.height == 0) {
            ToastUtil.toastCenter(this, "请先用手指框住水印区域");
        } else {
            // The box becomes fractions of the view, so it scales to the video's own size: branch
            // [b] is cropped and blurred, then laid back at the same spot, with %3$f and %4$f
            // reusing the left and top fractions.
            float w = findViewById(R.id.fl_video).getWidth(), h = findViewById(R.id.fl_video).getHeight();
            deal(String.format(Locale.US, ".mp4 -filter_complex [0:v]split[a][b];[b]crop=iw*%f:ih*%f:iw*%f:ih*%f,avgblur=10[c];[a][c]overlay=W*%3$f:H*%4$f -c:a copy",
                    marker.width / w, marker.height / h, marker.leftMargin / w, marker.topMargin / h));
        }
    }

    @Override
    String result(String out) {
        return type == 1 ? "当前MD5值：" + MD5Utils.getMD5(out) : super.result(out);
    }
}
