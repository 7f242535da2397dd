package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Colour temperature in kelvin and tint. 5000 K and tint 0 change nothing. Above 5000 the picture
 * is mixed towards a warm (orange) overlay of itself, below 5000 away from it, which makes it
 * cooler (bluer). The tint shifts green (negative) against magenta (positive).
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private static final float[] WARM = {0.93f, 0.54f, 0.0f};
    private final float mTemperature;
    private final float mTint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        mTemperature = temperature < 5000 ? 0.0004f * (temperature - 5000.0f) : 0.00006f * (temperature - 5000.0f);
        mTint = tint / 100.0f;
    }

    @Override
    protected void adjust(float[] rgb) {
        // A tint moves the Q axis of YIQ, whose share in red, green and blue is given here.
        float q = mTint * 0.05226f;
        rgb[0] += 0.621f * q;
        rgb[1] -= 0.647f * q;
        rgb[2] += 1.703f * q;
        for (int c = 0; c < 3; c++) {
            float value = Math.max(0.0f, Math.min(1.0f, rgb[c]));
            float warm = value < 0.5f ? 2.0f * value * WARM[c] : 1.0f - 2.0f * (1.0f - value) * (1.0f - WARM[c]);
            rgb[c] = value + (warm - value) * mTemperature;
        }
    }
}
