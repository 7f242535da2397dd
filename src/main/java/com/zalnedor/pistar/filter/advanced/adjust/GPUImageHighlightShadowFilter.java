/*
 * Works out a shadow lift and a highlight cut from one luminance value, then multiplies all three
 * channels by the same ratio.
 */
package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Lifts shadows (0..1, 0 changes nothing) and tones down highlights (0..1, 1 changes nothing) by
 * rescaling each pixel's luminance; its hue stays.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private final float mShadows;
    private final float mHighlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        mShadows = shadows;
        mHighlights = highlights;
    }

    @Override
    protected void adjust(float[] rgb) {
        // The channels are weighted equally here, not by perceived brightness.
        float luminance = 0.3f * (rgb[0] + rgb[1] + rgb[2]);
        // Black stays black, because the ratio at 377 would otherwise divide by zero.
        if (luminance <= 0.0f) {
            return;
        }
        // At shadows 0, s is 1 and the term becomes -0.76·l², which is clamped to 0, so nothing is
        // lifted.
        double s = 1.0 / (mShadows + 1.0);
        // At highlights 1, h is 1 and the term becomes 0.8·dark², which the upper clamp of 0
        // removes.
        double h = 1.0 / (2.0 - mHighlights);
        double dark = 1.0 - luminance;
        float shadow = (float) Math.max(0.0, Math.min(1.0,
                Math.pow(luminance, s) - 0.76 * Math.pow(luminance, 2.0 * s) - luminance));
        float highlight = (float) Math.max(-1.0, Math.min(0.0,
                1.0 - (Math.pow(dark, h) - 0.8 * Math.pow(dark, 2.0 * h)) - luminance));
        float scale = (luminance + shadow + highlight) / luminance;
        for (int c = 0; c < 3; c++) {
            rgb[c] *= scale;
        }
    }
}
