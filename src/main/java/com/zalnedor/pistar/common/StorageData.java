package com.zalnedor.pistar.common;

/**
 * Locations of the extra backgrounds that the background lists load from position 58 on, at
 * index position - 4. There is no download here, so there are none.
 */
public class StorageData {
    public static final String[] IMAGES_URL = {};
}
