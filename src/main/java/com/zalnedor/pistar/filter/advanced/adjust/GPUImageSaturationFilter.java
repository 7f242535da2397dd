package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Moves each pixel's colour away from (above 1) or towards (below 1) its grey of equal luminance.
 * 0 gives grey, 1 changes nothing; EditorActivity passes 0..2.
 */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float mSaturation;

    public GPUImageSaturationFilter(float saturation) {
        mSaturation = saturation;
    }

    @Override
    protected void adjust(float[] rgb) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = luminance + (rgb[c] - luminance) * mSaturation;
        }
    }
}
