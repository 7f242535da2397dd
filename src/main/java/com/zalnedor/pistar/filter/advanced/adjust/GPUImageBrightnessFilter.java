/*
 * Shifts red, green and blue by the same amount on the 0..1 scale. The base filter clamps
 * afterwards, so 0.1 turns 0.95 into 1.
 */
package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Adds brightness to each channel. EditorActivity passes -0.5..0.5; 0 changes nothing.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private final float mBrightness;

    public GPUImageBrightnessFilter(float brightness) {
        mBrightness = brightness;
    }

    @Override
    protected void adjust(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            // With 0.03 (the COOL preset), a channel of 128 becomes 0.502 + 0.03 = 0.532, which
            // toByte rounds to 136.
            rgb[c] += mBrightness;
        }
    }
}
