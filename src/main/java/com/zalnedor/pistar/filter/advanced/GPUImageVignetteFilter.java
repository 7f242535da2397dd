package com.zalnedor.pistar.filter.advanced;

import android.graphics.PointF;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Fades the image towards a colour with the distance from a centre, in coordinates where the
 * image spans 0..1 on both axes. Up to start nothing changes, from end on the pixel takes the
 * colour, and in between it eases over (smoothstep).
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF mCenter;
    private final float[] mColor;
    private final float mStart;
    private final float mEnd;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        mCenter = vignetteCenter;
        mColor = vignetteColor;
        mStart = vignetteStart;
        mEnd = vignetteEnd;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f) / height - mCenter.y;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - mCenter.x;
                float t = Math.max(0.0f, Math.min(1.0f, ((float) Math.sqrt(dx * dx + dy * dy) - mStart) / (mEnd - mStart)));
                float percent = t * t * (3.0f - 2.0f * t);
                int i = y * width + x;
                int color = pixels[i];
                int result = color & 0xFF000000;
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    float value = ((color >> shift) & 0xFF) / 255.0f;
                    result |= toByte(value + (mColor[c] - value) * percent) << shift;
                }
                pixels[i] = result;
            }
        }
    }
}
