/*
 * Holds app-wide constants: ten distinct integer codes, 1 through 10, one for each editor
 * adjustment, and string keys and broadcast action names.
 */
package com.zalnedor.pistar.common;

/**
 * The class that have common values for all application
 */
public class Common {
    // Range of editor
    public final static int EXPOSURE = 1;
    public static final int BRIGHTNESS = 2;
    public static final int CONTRAST = 3;
    public static final int SATURATION = 4;
    public static final int SHARPEN = 5;
    public static final int VIGNETTE = 6;
    public static final int BLEND = 7;
    public static final int OVERLAY = 8;
    public static final int TEMPERATURE = 9;
    public static final int HIGHLIGHT = 10;

    /**
     * The string values below are all distinct, so no two keys or actions match each other.
     */
    public static final String TYPE_EDIT = "type_edit";

    public static final String IMAGE_POSITION = "position";
    public static final String IMAGE_URL = "image_url";

    public static final String PROCESS = "process";
    public static final String OVERLAY_PATH = "overlay_path";
    public static final String SCRATCH_PATH = "scratch_path";

    // Range Broadcast action
    public static final String BROARDCAST_SEND_PROCESS = "broardcast_send_process";
    public static final String BROADCAST_SEND_OVERLAY = "broadcast_send_overlay";
    public static final String BROADCAST_SEND_SCRATCH = "broadcast_send_scratch";
    public static final String BROADCAST_SEND_DELETE = "broadcast_send_delete";
    /**
     * These four keys have names without the broadcast prefix, unlike the four action names above.
     */
    public static final String SEND_PROCESS = "send_process";
    public static final String OVERLAY_POSITION = "overlay_position";
    public static final String SCRATCH_POSITION = "scratch_position";
    public static final String IMAGE_URI = "image_uri";
}
