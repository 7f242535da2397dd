package com.zalnedor.pistar.filter.helper;

/**
 * The filter presets, in the order the editor lists them. NONE is the unfiltered picture and must
 * stay first.
 */
public enum MagicFilterType {
    NONE,
    BLACK_WHITE,
    VIVID,
    WARM,
    COOL,
    FADE,
    DRAMA,
    SUNNY
}
