package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelector {
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener listener) {
    }
}
