/*
 * Shows a 0 to 360 seek bar whose changes go straight to the hosting activity as a rotation angle.
 * It keeps the last angle so the sheet reopens at that angle.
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
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.FragmentBottomCustomEffectDialogBinding;

/**
 * The FILTER tool's sheet: sbRotate turns the photo from 0 to 360 degrees, and txtRotation shows
 * the angle.
 */
public class BottomCustomEffectDialogFragment extends BottomSheetDialogFragment {
    private OnRotateListener mListener;
    /**
     * The last angle set, 0 on a new instance. It is not saved to a Bundle, so it lasts only as
     * long as this fragment object.
     */
    private int mAngle;

    public interface OnRotateListener {
        void onRotate(int angle);
    }

    /**
     * The screen that shows this dialog is its listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnRotateListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentBottomCustomEffectDialogBinding binding =
                FragmentBottomCustomEffectDialogBinding.inflate(inflater, container, false);
        binding.sbRotate.setMax(360);
        // Progress and label are set before the listener is attached, so restoring the angle does
        // not call onRotate.
        binding.sbRotate.setProgress(mAngle);
        binding.txtRotation.setText(getString(R.string.rotation_angle, mAngle));
        binding.sbRotate.setOnSeekBarChangeListener(new BottomShapesDialogFragment.SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAngle = progress;
                binding.txtRotation.setText(getString(R.string.rotation_angle, progress));
                // Called for every progress change, whether fromUser or not, so a drag sends a
                // stream of angles rather than one final value.
                mListener.onRotate(progress);
            }
        });
        return binding.getRoot();
    }
}
