/*
 * A single-line marquee: after initScrollTextView, starScroll starts a loop on the view's message
 * queue that moves the text speed pixels every 16 ms.
 */
package com.elviza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

// 从屏幕右边滚到左边的公告
public class FiveTextView extends TextView implements Runnable {
    private float speed, x;
    private int screenWidth;

    public FiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void initScrollTextView(WindowManager windowManager, String text, float speed) {
        setText(text);
        this.speed = speed;
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Scrolling to minus the screen width puts the text just past the right edge; run returns
        // there once x exceeds the text width, e.g. from -1080 up to 500.
        x = -screenWidth;
    }

    public void starScroll() {
        post(this);
    }

    @Override
    public void run() {
        x = x > getPaint().measureText(getText().toString()) ? -screenWidth : x + speed;
        scrollTo((int) x, 0);
        postDelayed(this, 16);
    }
}
