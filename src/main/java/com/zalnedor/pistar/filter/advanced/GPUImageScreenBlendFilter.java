package com.zalnedor.pistar.filter.advanced;

import android.graphics.Bitmap;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Screen-blends a second picture over the image: result = 1 - (1 - image) * (1 - picture). The
 * picture is stretched to the image's size, and its alpha sets how strongly each of its pixels
 * counts (alpha 0 leaves the image as it is). The image keeps its own alpha.
 */
public class GPUImageScreenBlendFilter extends GPUImageFilter {
    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int pictureWidth = mBitmap.getWidth();
        int pictureHeight = mBitmap.getHeight();
        int[] picture = new int[pictureWidth * pictureHeight];
        mBitmap.getPixels(picture, 0, pictureWidth, 0, 0, pictureWidth, pictureHeight);
        for (int y = 0; y < height; y++) {
            int row = (int) ((long) y * pictureHeight / height) * pictureWidth;
            for (int x = 0; x < width; x++) {
                int over = picture[row + (int) ((long) x * pictureWidth / width)];
                float alpha = (over >>> 24) / 255.0f;
                int i = y * width + x;
                int color = pixels[i];
                int result = color & 0xFF000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float base = ((color >> shift) & 0xFF) / 255.0f;
                    float blend = ((over >> shift) & 0xFF) / 255.0f * alpha;
                    result |= toByte(1.0f - (1.0f - base) * (1.0f - blend)) << shift;
                }
                pixels[i] = result;
            }
        }
    }
}
