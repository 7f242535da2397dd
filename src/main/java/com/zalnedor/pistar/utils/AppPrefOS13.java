/*
 * Wraps one private SharedPreferences file and forwards each SharedPreferences method to it
 * unchanged, adding two one-line writers. Each getPref call builds a new wrapper, but all wrappers
 * read and write the same named file.
 */
package com.zalnedor.pistar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * The app's settings copied from Remote Config (ad unit ids and ad intervals). It is read as
 * SharedPreferences and written one value at a time with putString and putLong.
 */
public class AppPrefOS13 implements SharedPreferences {
    private static final String PREF_NAME = "app_pref_os13";
    private final SharedPreferences mPreferences;

    private AppPrefOS13(Context context) {
        // The application context is used so a wrapper built from an activity does not hold that
        // activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPrefOS13 getPref(Context context) {
        // No instance is cached here. The framework returns the same SharedPreferences object for
        // the same name, so separate wrappers share state.
        return new AppPrefOS13(context);
    }

    public void putString(String key, String value) {
        // apply makes the value visible to readers at once and writes it to disk in the
        // background. Each call opens and applies its own editor.
        mPreferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return mPreferences.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return mPreferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    @Override
    public Editor edit() {
        // Returns the wrapped file's editor, so values written through it are seen by the getters
        // here.
        return mPreferences.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
