package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Stretches each channel away from mid-grey (above 1) or pulls it towards it (below 1).
 * EditorActivity passes 0.5..1.5; 1 changes nothing.
 */
public class GPUImageContrastFilter extends GPUImageFilter {
    private final float mContrast;

    public GPUImageContrastFilter(float contrast) {
        mContrast = contrast;
    }

    @Override
    protected void adjust(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = (rgb[c] - 0.5f) * mContrast + 0.5f;
        }
    }
}
