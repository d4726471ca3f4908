package com.uc108.ctimageloader.model;

/** The size of a loaded image, in pixels. */
public class CtImageSize {
    public int width;
    public int height;

    public CtImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
