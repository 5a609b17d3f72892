package com.luck.picture.lib.entity;

public class LocalMedia {
    public String getPath() {
        return null;
    }

    public String getAndroidQToPath() {
        return null;
    }
}
