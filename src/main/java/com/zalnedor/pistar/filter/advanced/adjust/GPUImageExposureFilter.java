package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Multiplies each channel by 2 to the power of the exposure. EditorActivity passes -0.5..0.5;
 * 0 changes nothing.
 */
public class GPUImageExposureFilter extends GPUImageFilter {
    private final float mFactor;

    public GPUImageExposureFilter(float exposure) {
        mFactor = (float) Math.pow(2.0, exposure);
    }

    @Override
    protected void adjust(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] *= mFactor;
        }
    }
}
