// Stand-in for the PictureSelector picker's mime types (not served here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofVideo() {
        return 2;
    }
}
