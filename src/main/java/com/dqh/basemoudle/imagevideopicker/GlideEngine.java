package com.dqh.basemoudle.imagevideopicker;

import com.luck.picture.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }
}
