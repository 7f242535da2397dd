package com.zalnedor.pistar.filter.advanced;

import com.zalnedor.pistar.filter.base.GPUImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, in the order they were added. Each filter works on the
 * result of the one before it.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> mFilters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) {
        mFilters.add(filter);
    }

    public int getSize() {
        return mFilters.size();
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : mFilters) {
            filter.apply(pixels, width, height);
        }
    }
}
