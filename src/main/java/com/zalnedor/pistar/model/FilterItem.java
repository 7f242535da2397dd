/*
 * Mutable holder behind the preset list. The type is fixed at construction, while the thumbnail
 * and name can be replaced through their setters.
 */
package com.zalnedor.pistar.model;

import android.graphics.Bitmap;

import com.zalnedor.pistar.filter.helper.MagicFilterType;

/**
 * One preset in the editor's filter list: its thumbnail, its type and its name.
 */
public class FilterItem {
    private Bitmap bitmap;
    private MagicFilterType type;
    private String name;

    public FilterItem(Bitmap bitmap, MagicFilterType type, String name) {
        this.bitmap = bitmap;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves the thumbnail and name null until setBitmap and setName fill them, so readers must
     * wait for both or handle null.
     */
    public FilterItem(MagicFilterType type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MagicFilterType getType() {
        return type;
    }
}
