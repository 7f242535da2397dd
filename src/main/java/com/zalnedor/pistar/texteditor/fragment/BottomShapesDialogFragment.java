/*
 * Collects shape drawing settings and forwards each change at once through Properties to the
 * hosting activity. The radio group, the size and opacity bars and the colour bar each have their
 * own listener. The chosen shape, size and opacity are kept in fields and written back into the
 * widgets before the listeners are attached, so reopening the sheet does not resend them.
 * SeekBarListener here is shared with the other sheets in this package.
 */
package com.zalnedor.pistar.texteditor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.FragmentBottomShapesDialogBinding;

import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * The SHAPE tool's sheet: shape type (brush, line, oval, rectangle), size, opacity and colour.
 * It keeps the last choices, so showing it again starts where the user left it.
 */
public class BottomShapesDialogFragment extends BottomSheetDialogFragment {
    private Properties mProperties;
    /**
     * Holds a view id, not a ShapeType; the radio listener maps the id to a ShapeType.
     */
    private int mCheckedId = R.id.brushRadioButton;
    private int mSize = (int) ShapeBuilder.DEFAULT_SHAPE_SIZE;
    /**
     * 255 is the top of the opacity bar, fully opaque on an 8-bit alpha scale.
     */
    private int mOpacity = 255;

    public interface Properties {
        void onShapePicked(ShapeType shapeType);

        void onShapeSizeChanged(int shapeSize);

        void onOpacityChanged(int opacity);

        void onColorChanged(int colorCode);
    }

    /**
     * The screen that shows this dialog is its listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mProperties = (Properties) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBottomShapesDialogBinding binding = FragmentBottomShapesDialogBinding.inflate(inflater, container, false);
        // Restored before setOnCheckedChangeListener, so this check does not fire onShapePicked.
        binding.shapeRadioGroup.check(mCheckedId);
        binding.shapeSize.setMax(100);
        binding.shapeSize.setProgress(mSize);
        binding.shapeOpacity.setMax(255);
        binding.shapeOpacity.setProgress(mOpacity);

        binding.shapeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCheckedId = checkedId;
                if (checkedId == R.id.lineRadioButton) {
                    mProperties.onShapePicked(ShapeType.Line.INSTANCE);
                } else if (checkedId == R.id.ovalRadioButton) {
                    mProperties.onShapePicked(ShapeType.Oval.INSTANCE);
                } else if (checkedId == R.id.rectRadioButton) {
                    mProperties.onShapePicked(ShapeType.Rectangle.INSTANCE);
                } else {
                    // Every id other than the three above lands here, including the brush button
                    // and -1 when the group is cleared, so all of those pick Brush.
                    mProperties.onShapePicked(ShapeType.Brush.INSTANCE);
                }
            }
        });
        binding.shapeSize.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSize = progress;
                mProperties.onShapeSizeChanged(progress);
            }
        });
        binding.shapeOpacity.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mOpacity = progress;
                mProperties.onOpacityChanged(progress);
            }
        });
        binding.textColorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // The colour is forwarded but not stored, so the colour bar does not start from
                // the last pick when the sheet is shown again.
                mProperties.onColorChanged(color);
            }
        });
        return binding.getRoot();
    }

    /**
     * A seek bar listener that only needs onProgressChanged.
     */
    abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Left empty because only progress changes matter. onProgressChanged stays abstract, so
         * each subclass supplies just that method, as the other sheets in this package do.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
