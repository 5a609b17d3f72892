package com.luck.picture.lib.engine;

public interface ImageEngine {
}
