package com.zalnedor.pistar.filter.helper;

import android.content.Context;

/**
 * The context the editor shares with the filter code. EditorActivity sets it when it starts.
 */
public class FilterContext {
    public static Context context;
}
