/*
 * Stores and reads long values by key in one private SharedPreferences file; putLong writes with
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.zalnedor.pistar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the times of the last ad loads and shows, in milliseconds.
 */
public class SharedPreferDB {
    private static final String PREF_NAME = "shared_prefer_db";
    private final SharedPreferences mPreferences;

    public SharedPreferDB(Context context) {
        // The application context keeps this object from holding on to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        // defValue comes back when the key was never put.
        return mPreferences.getLong(key, defValue);
    }
}
