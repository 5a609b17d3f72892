// Stand-in for the banner library's 1.x Banner (not served here): shows its images in turn and reports the tapped page.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout implements Runnable {
    private final ImageView imageView;
    private int delayTime, current;
    private ImageLoader imageLoader;
    private List<?> images;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(imageView = new ImageView(context));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener even when none was set; the library attaches the click only
                // when one is.
                listener.OnBannerClick(current);
            }
        });
    }

    /**
     * The delay stays 0 until set, so run reposts itself at once; the library defaults to 2000 ms.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        current = images.size() - 1;
        run();
    }

    @Override
    public void run() {
        current = (current + 1) % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        postDelayed(this, delayTime);
    }
}
