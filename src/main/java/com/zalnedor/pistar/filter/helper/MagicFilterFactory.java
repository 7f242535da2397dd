/*
 * Turns each preset into a filter. Presets with several steps become a GPUImageFilterGroup that
 * runs them in argument order, and the output of each step feeds the next.
 */
package com.zalnedor.pistar.filter.helper;

import android.content.Context;
import android.graphics.PointF;

import com.zalnedor.pistar.filter.advanced.GPUImageFilterGroup;
import com.zalnedor.pistar.filter.advanced.GPUImageVignetteFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageBrightnessFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageContrastFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageExposureFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageHighlightShadowFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageSaturationFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageWhiteBalanceFilter;
import com.zalnedor.pistar.filter.base.GPUImageFilter;

/**
 * Builds the filter of each preset: a fixed combination of the adjustment filters.
 */
public class MagicFilterFactory {

    public static GPUImageFilter initFilters(MagicFilterType type, Context context) {
        switch (type) {
            case BLACK_WHITE:
                // Saturation 0 makes the picture grey first, then contrast spreads it: a grey of
                // 0.25 becomes (0.25 - 0.5) × 1.2 + 0.5 = 0.2.
                return group(new GPUImageSaturationFilter(0.0f), new GPUImageContrastFilter(1.2f));
            case VIVID:
                return group(new GPUImageSaturationFilter(1.6f), new GPUImageContrastFilter(1.15f));
            case WARM:
                // 7000 K gives a mix factor of 0.00006 × 2000 = 0.12 towards the warm overlay.
                return group(new GPUImageWhiteBalanceFilter(7000.0f, 0.0f), new GPUImageSaturationFilter(1.1f));
            case COOL:
                // 3800 K gives 0.0004 × -1200 = -0.48, a much stronger shift than the warm
                // preset's.
                return group(new GPUImageWhiteBalanceFilter(3800.0f, 0.0f), new GPUImageBrightnessFilter(0.03f));
            case FADE:
                // These steps lift black. 0 becomes 0.125 after contrast, stays grey through
                // saturation, and brightness raises it to 0.185.
                return group(new GPUImageContrastFilter(0.75f), new GPUImageSaturationFilter(0.7f),
                        new GPUImageBrightnessFilter(0.06f));
            case DRAMA:
                // The vignette runs last, so it darkens the contrasted result. A corner lies about
                // 0.707 from the centre, which gives t ≈ 0.904 and about 97% black.
                return group(new GPUImageContrastFilter(1.4f), new GPUImageHighlightShadowFilter(0.3f, 0.6f),
                        new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
            case SUNNY:
                // An exposure of 0.25 multiplies each channel by 2^0.25 ≈ 1.19 before the slight
                // warming.
                return group(new GPUImageExposureFilter(0.25f), new GPUImageWhiteBalanceFilter(5800.0f, 0.0f));
            default:
                // NONE lands here and gets the base filter, which leaves every pixel unchanged.
                return new GPUImageFilter();
        }
    }

    /**
     * Filters are added in argument order, and that is the order the group runs them in.
     */
    private static GPUImageFilterGroup group(GPUImageFilter... filters) {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        for (GPUImageFilter filter : filters) {
            group.addFilter(filter);
        }
        return group;
    }
}
