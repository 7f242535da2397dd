/*
 * Lets the user set the eraser size on a 0 to 100 seek bar and passes each new value straight to
 * the host activity. The value is remembered in this instance for the next showing.
 */
package com.zalnedor.pistar.texteditor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnedor.pistar.databinding.FragmentBottomEraserDialogBinding;

import ja.burhanrashid52.photoeditor.DrawingView;

/**
 * The ERASER tool's sheet: the eraser's size, kept for the next time it is shown.
 */
public class BottomEraserDialogFragment extends BottomSheetDialogFragment {
    private OnEraserSizeListener mListener;
    /**
     * Starts at the library's default eraser size, truncated to int because the seek bar takes
     * whole numbers.
     */
    private int mSize = (int) DrawingView.DEFAULT_ERASER_SIZE;

    public interface OnEraserSizeListener {
        void onEraserSizeChanged(int size);
    }

    /**
     * The screen that shows this dialog is its listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnEraserSizeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBottomEraserDialogBinding binding = FragmentBottomEraserDialogBinding.inflate(inflater, container, false);
        binding.eraserSizeSeekBar.setMax(100);
        // Set before the listener is attached, so showing the sheet does not report the remembered
        // size back. A remembered size above 100 would be clamped by the seek bar.
        binding.eraserSizeSeekBar.setProgress(mSize);
        binding.eraserSizeSeekBar.setOnSeekBarChangeListener(new BottomShapesDialogFragment.SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSize = progress;
                // Progress 0 is passed on unchanged, since the bar's lower bound is 0.
                mListener.onEraserSizeChanged(progress);
            }
        });
        return binding.getRoot();
    }
}
