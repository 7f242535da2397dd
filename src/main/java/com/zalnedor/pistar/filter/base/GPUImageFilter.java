package com.zalnedor.pistar.filter.base;

/**
 * A filter computed on the CPU from a picture's pixels. This base filter leaves every pixel as it
 * is. Colour adjustments override adjust(); filters that need a pixel's neighbours or its place in
 * the picture override apply().
 */
public class GPUImageFilter {

    /**
     * Filters the ARGB pixels of a width x height picture in place, one pixel at a time through
     * adjust(). The alpha of each pixel is kept.
     */
    public void apply(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            rgb[0] = ((color >> 16) & 0xFF) / 255.0f;
            rgb[1] = ((color >> 8) & 0xFF) / 255.0f;
            rgb[2] = (color & 0xFF) / 255.0f;
            adjust(rgb);
            pixels[i] = (color & 0xFF000000) | (toByte(rgb[0]) << 16) | (toByte(rgb[1]) << 8) | toByte(rgb[2]);
        }
    }

    /**
     * Changes one pixel's red, green and blue, each from 0 to 1. Values outside 0..1 are clamped
     * afterwards.
     */
    protected void adjust(float[] rgb) {
    }

    protected static int toByte(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255.0f)));
    }
}
