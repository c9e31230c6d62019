package com.smart.system.infostream.ui.newscard;

/**
 * Width and height in pixels of a news card thumbnail.
 */
public class ImageSize {
    private final int mWidth;
    private final int mHeight;

    public ImageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return "ImageSize{" + mWidth + "x" + mHeight + "}";
    }
}
