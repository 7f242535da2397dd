package com.zalnedor.pistar.filter.base;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds one picture and one filter, and renders the filtered picture on the CPU, so it works the
 * same with or without OpenGL.
 */
public class GPUImage {
    private Bitmap mImage;
    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
    }

    public void deleteImage() {
        mImage = null;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the picture with the filter applied. The picture itself is
     * left as it was.
     */
    public Bitmap getBitmapWithFilterApplied() {
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        int[] pixels = new int[width * height];
        mImage.getPixels(pixels, 0, width, 0, 0, width, height);
        mFilter.apply(pixels, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
