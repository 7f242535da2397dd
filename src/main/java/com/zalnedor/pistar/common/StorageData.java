package com.zalnedor.pistar.common;

/**
 * Locations of the extra backgrounds that the background lists load from position 58 on, at
 * index position - 4. There is no download here, so they point at the bundled background assets.
 */
public class StorageData {
    private static final String BACKGROUND_ASSETS = "file:///android_asset/background/";
    private static final String[] BACKGROUND_NAMES = {"sea.jpg", "stripes.jpg", "sunset.jpg"};
    public static final String[] IMAGES_URL = new String[64];

    static {
        // Every index maps to one of the bundled backgrounds in turn, so any position a list can
        // reach has a location to load.
        for (int i = 0; i < IMAGES_URL.length; i++) {
            IMAGES_URL[i] = BACKGROUND_ASSETS + BACKGROUND_NAMES[i % BACKGROUND_NAMES.length];
        }
    }
}
