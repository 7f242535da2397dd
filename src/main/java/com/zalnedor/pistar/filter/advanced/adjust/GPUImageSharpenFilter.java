package com.zalnedor.pistar.filter.advanced.adjust;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Sharpens (above 0) or softens (below 0) against the mean of the four direct neighbours:
 * result = centre + s * (centre - mean). At -1 a pixel takes the mean, at 1 its difference from
 * the mean doubles. Pixels on the border use themselves for the missing neighbours.
 * EditorActivity passes -1..1; 0 changes nothing.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private final float mSharpness;

    public GPUImageSharpenFilter(float sharpness) {
        mSharpness = sharpness;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            int top = Math.max(y - 1, 0) * width;
            int bottom = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                int i = y * width + x;
                int color = source[i];
                int result = color & 0xFF000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int neighbours = ((source[y * width + left] >> shift) & 0xFF)
                            + ((source[y * width + right] >> shift) & 0xFF)
                            + ((source[top + x] >> shift) & 0xFF)
                            + ((source[bottom + x] >> shift) & 0xFF);
                    float value = ((color >> shift) & 0xFF) * (1.0f + mSharpness) - neighbours / 4.0f * mSharpness;
                    result |= toByte(value / 255.0f) << shift;
                }
                pixels[i] = result;
            }
        }
    }
}
