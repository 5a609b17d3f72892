/*
 * Adapts Glide to the picture library's ImageEngine: each loadImage call goes straight to Glide,
 * and createGlideEngine returns a new instance every call.
 */
package com.dqh.basemoudle.imagevideopicker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
