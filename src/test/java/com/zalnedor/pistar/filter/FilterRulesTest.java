/*
 * Runs image filters through GPUImage on tiny bitmaps built from int arrays and reads the pixels
 * back to check each filter's rule. `run` turns a pixel array into a bitmap of the given width,
 * applies one filter and copies the result into an array of the same length. `grey` does this for
 * a single pixel and returns only its red channel, which is enough when the input is grey. The
 * tests check that neutral settings change nothing, that each adjustment moves the way its value
 * says, the rules of screen blending, the order inside a filter group, and the presets.
 */
package com.zalnedor.pistar.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.zalnedor.pistar.filter.advanced.GPUImageFilterGroup;
import com.zalnedor.pistar.filter.advanced.GPUImageScreenBlendFilter;
import com.zalnedor.pistar.filter.advanced.GPUImageVignetteFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageBrightnessFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageContrastFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageExposureFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageHighlightShadowFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageSaturationFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageSharpenFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageWhiteBalanceFilter;
import com.zalnedor.pistar.filter.base.GPUImage;
import com.zalnedor.pistar.filter.base.GPUImageFilter;
import com.zalnedor.pistar.filter.helper.MagicFilterFactory;
import com.zalnedor.pistar.filter.helper.MagicFilterType;
import com.zalnedor.pistar.helper.FilterTypeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The rules of the CPU filters, on bitmaps made from int arrays. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
    /**
     * Each channel of DARK is 0x40 (64) and each channel of LIGHT is 0xC0 (192), so a single
     * channel stands for the whole grey.
     */
    private static final int DARK = 0xFF404040, LIGHT = 0xFFC0C0C0, WHITE = 0xFFFFFFFF;
    /**
     * The nine pixels are read as a 3x3 picture. They include a half-transparent pixel, pure white
     * and pure black, so a neutral filter must keep alpha and both extremes exactly.
     */
    private static final int[] PICTURE = {0xFFC04020, 0xFF2080E0, DARK, 0x80FF8000, WHITE, 0xFF000000,
            LIGHT, 0xFF10F010, 0xFF808080};
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Height is pixels.length / width, so the length must be a multiple of width: nine pixels at
     * width 3 give a 3x3 bitmap. Each call builds its own GPUImage.
     */
    private int[] run(GPUImageFilter filter, int width, int... pixels) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888));
        gpuImage.setFilter(filter);
        Bitmap out = gpuImage.getBitmapWithFilterApplied();
        int[] result = new int[pixels.length];
        // The result array has the input's length, so the filtered bitmap must keep the input's
        // size for this copy to fill it.
        out.getPixels(result, 0, width, 0, 0, width, out.getHeight());
        return result;
    }

    /**
     * This is only meaningful for grey input and output, where red equals green and blue.
     */
    private int grey(GPUImageFilter filter, int pixel) {
        return Color.red(run(filter, 1, pixel)[0]);
    }

    /**
     * Filters are added in argument order, and groupRunsFiltersInTheOrderAdded depends on that
     * order.
     */
    private static GPUImageFilterGroup group(GPUImageFilter... filters) {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        for (GPUImageFilter filter : filters) {
            group.addFilter(filter);
        }
        return group;
    }

    @Test
    public void neutralValuesLeavePixelsUnchanged() {
        // The blend picture is one fully transparent pixel. Because screen blend is weighted by
        // the picture's alpha, alpha 0 must add nothing.
        Bitmap clear = Bitmap.createBitmap(new int[]{0}, 1, 1, Bitmap.Config.ARGB_8888);
        GPUImageScreenBlendFilter blend = new GPUImageScreenBlendFilter();
        blend.setBitmap(clear);
        // Each value is its filter's no-change setting: brightness 0, contrast 1, exposure 0,
        // saturation 1, sharpen 0, white balance 5000 with tint 0, highlight/shadow (0, 1), an
        // empty group and the NONE preset.
        GPUImageFilter[] neutral = {new GPUImageBrightnessFilter(0), new GPUImageContrastFilter(1),
                new GPUImageExposureFilter(0), new GPUImageSaturationFilter(1), new GPUImageSharpenFilter(0),
                new GPUImageWhiteBalanceFilter(5000, 0), new GPUImageHighlightShadowFilter(0, 1), blend,
                new GPUImageFilterGroup(), MagicFilterFactory.initFilters(MagicFilterType.NONE, context)};
        for (GPUImageFilter filter : neutral) {
            // The simple class name is the assertion message, so a failure names the filter that
            // changed the picture.
            assertArrayEquals(filter.getClass().getSimpleName(), PICTURE, run(filter, 3, PICTURE));
        }
    }

    @Test
    public void eachAdjustmentMovesTheWayItsValueSays() {
        // Brightness adds its value times full scale: 64 + 0.2 × 255 ≈ 64 + 51 = 115, and 64 − 51
        // = 13 for −0.2.
        assertEquals(115, grey(new GPUImageBrightnessFilter(0.2f), DARK));
        assertEquals(13, grey(new GPUImageBrightnessFilter(-0.2f), DARK));
        // Contrast above 1 pushes DARK further down and LIGHT further up. Contrast below 1 pulls
        // DARK up toward mid grey.
        assertTrue(grey(new GPUImageContrastFilter(1.5f), DARK) < 0x40);
        assertTrue(grey(new GPUImageContrastFilter(1.5f), LIGHT) > 0xC0);
        assertTrue(grey(new GPUImageContrastFilter(0.5f), DARK) > 0x40);
        // Exposure multiplies by 2 to the power of its value: 64 × 2 = 128, and 64 / 2 = 32.
        assertEquals(128, grey(new GPUImageExposureFilter(1), DARK));
        assertEquals(32, grey(new GPUImageExposureFilter(-1), DARK));
        // With saturation 0 the colour pixel must come out with all three channels equal.
        int grey = run(new GPUImageSaturationFilter(0), 1, 0xFFC04020)[0];
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        int vivid = run(new GPUImageSaturationFilter(2), 1, 0xFFC04020)[0];
        // The input's red–blue gap is 0xC0 − 0x20 = 160, and saturation 2 must widen it.
        assertTrue(Color.red(vivid) - Color.blue(vivid) > 0xC0 - 0x20);
        // On mid grey, the low temperature must raise blue and lower red, and the high temperature
        // must do the reverse.
        int cool = run(new GPUImageWhiteBalanceFilter(2000, 0), 1, 0xFF808080)[0];
        int warm = run(new GPUImageWhiteBalanceFilter(12000, 0), 1, 0xFF808080)[0];
        assertTrue(Color.blue(cool) > 0x80 && Color.red(cool) < 0x80);
        assertTrue(Color.red(warm) > 0x80 && Color.blue(warm) < 0x80);
        // With both values 0, white must drop below 0xFF while DARK keeps exactly 0x40. With both
        // values 1, DARK must rise.
        assertTrue(grey(new GPUImageHighlightShadowFilter(0, 0), WHITE) < 0xFF);
        assertEquals(0x40, grey(new GPUImageHighlightShadowFilter(0, 0), DARK));
        assertTrue(grey(new GPUImageHighlightShadowFilter(1, 1), DARK) > 0x40);
        // A lighter centre among darker neighbours: sharpening widens the gap, softening at -1
        // gives the neighbours' mean.
        int[] spike = {DARK, DARK, DARK, DARK, 0xFF808080, DARK, DARK, DARK, DARK};
        // The centre is 0x80 against neighbours of 0x40. Sharpening at 1 adds the 0x40 gap once
        // more: 0x80 + 0x40 = 0xC0.
        assertEquals(0xC0, Color.red(run(new GPUImageSharpenFilter(1), 3, spike)[4]));
        assertEquals(0x40, Color.red(run(new GPUImageSharpenFilter(-1), 3, spike)[4]));
        int[] white = {WHITE, WHITE, WHITE, WHITE, WHITE, WHITE, WHITE, WHITE, WHITE};
        // The vignette is centred on the middle pixel with a black colour. The middle of the
        // all-white 3x3 must stay white, while a corner must fall below 0x20.
        int[] vignette = run(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0, 0, 0}, 0.1f, 0.5f), 3, white);
        assertEquals(WHITE, vignette[4]);
        assertTrue(Color.red(vignette[0]) < 0x20);
    }

    @Test
    public void screenBlendStretchesThePictureAndWeighsItByItsAlpha() {
        GPUImageScreenBlendFilter blend = new GPUImageScreenBlendFilter();
        // A 2x1 black-then-white picture is stretched over a 4x1 image. Screen with black leaves
        // DARK as it is, and screen with white gives white, so the left half stays DARK and the
        // right half turns white.
        blend.setBitmap(Bitmap.createBitmap(new int[]{0xFF000000, WHITE}, 2, 1, Bitmap.Config.ARGB_8888));
        assertArrayEquals(new int[]{DARK, DARK, WHITE, WHITE}, run(blend, 4, DARK, DARK, DARK, DARK));
        // Half-alpha white over 0x80: screen with white gives 0xFF, and weighing it half against
        // 0x80 gives about 0xBF. That is why the check allows ±1 around 0xC0.
        blend.setBitmap(Bitmap.createBitmap(new int[]{0x80FFFFFF}, 1, 1, Bitmap.Config.ARGB_8888));
        assertEquals(0xC0, grey(blend, 0xFF808080), 1);
    }

    @Test
    public void groupRunsFiltersInTheOrderAdded() {
        // The numbers fit contrast scaling the distance from 128. Brightening first gives 115,
        // then (115 − 128) × 2 + 128 = 102. Contrast first gives (64 − 128) × 2 + 128 = 0, then +
        // 51 ≈ 52 within 1.
        GPUImageFilterGroup brightThenContrast = group(new GPUImageBrightnessFilter(0.2f), new GPUImageContrastFilter(2));
        assertEquals(102, grey(brightThenContrast, DARK), 1);
        assertEquals(52, grey(group(new GPUImageContrastFilter(2), new GPUImageBrightnessFilter(0.2f)), DARK), 1);
    }

    @Test
    public void everyPresetChangesThePictureAndHasItsOwnName() {
        // NONE must come first because it is the one type skipped by the must-change check below.
        assertEquals(MagicFilterType.NONE, FilterTypeHelper.types[0]);
        Set<String> names = new HashSet<>();
        for (MagicFilterType type : FilterTypeHelper.types) {
            names.add(context.getString(FilterTypeHelper.FilterType2Name(type)));
            if (type != MagicFilterType.NONE) {
                int[] out = run(MagicFilterFactory.initFilters(type, context), 3, PICTURE);
                // Only the first pixel, 0xFFC04020, is compared, so each preset must change that
                // pixel.
                assertNotEquals(type.name(), PICTURE[0], out[0]);
            }
        }
        // The set drops duplicates, so equal sizes mean no two types share a display name.
        assertEquals(FilterTypeHelper.types.length, names.size());
    }
}
