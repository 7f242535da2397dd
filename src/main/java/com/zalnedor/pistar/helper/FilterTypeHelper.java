package com.zalnedor.pistar.helper;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.filter.helper.MagicFilterType;

/**
 * The presets the editor lists, NONE first, and the name shown for each.
 */
public class FilterTypeHelper {
    public static final MagicFilterType[] types = MagicFilterType.values();

    /* String resource id of the preset's name */
    public static int FilterType2Name(MagicFilterType filterType) {
        switch (filterType) {
            case BLACK_WHITE:
                return R.string.filter_black_white;
            case VIVID:
                return R.string.filter_vivid;
            case WARM:
                return R.string.filter_warm;
            case COOL:
                return R.string.filter_cool;
            case FADE:
                return R.string.filter_fade;
            case DRAMA:
                return R.string.filter_drama;
            case SUNNY:
                return R.string.filter_sunny;
            default:
                return R.string.filter_none;
        }
    }
}
