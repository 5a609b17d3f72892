// Stand-in for the PictureSelector picker's media entry (not served here).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }
}
