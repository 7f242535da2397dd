/*
 * Gathers text, colour and font in one full-screen dialog and hands them to the hosting activity.
 * Colour and font picks are kept in fields and mirrored on the edit box as they change. Done reads
 * the text, closes the dialog and reports only non-empty text. onAttach must have run before Done
 * is tapped, since the listener is taken from the host there.
 */
package com.zalnedor.pistar.texteditor.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.zalnedor.pistar.adapter.FontItemAdapter;
import com.zalnedor.pistar.databinding.AddTextDialogBinding;

/**
 * The TEXT tool's dialog (add_text_dialog): the text, its colour from the colour bar and its font
 * from the "fonts" assets. Done hands them to the listener; empty text adds nothing.
 */
public class AddTextDialogFragment extends DialogFragment {
    private OnTextDoneListener mListener;
    /**
     * Starts white and is applied to the edit box before any colour-bar event, so text added
     * without touching the bar is reported as white.
     */
    private int mColor = Color.WHITE;
    /**
     * Null until a font row is tapped, so onDone can receive a null typeface.
     */
    private Typeface mTypeface;

    public interface OnTextDoneListener {
        void onDone(String text, int colorCode, Typeface typeface);
    }

    /**
     * The screen that shows this dialog is its listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement OnTextDoneListener fails here with ClassCastException.
        mListener = (OnTextDoneListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final AddTextDialogBinding binding = AddTextDialogBinding.inflate(inflater, container, false);
        binding.addTextEditText.setTextColor(mColor);
        binding.addTextFontPickerRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.addTextFontPickerRecyclerView.setAdapter(new FontItemAdapter(getContext(),
                new FontItemAdapter.onClickListenerFontItem() {
                    @Override
                    public void onClickListenerFontItem(Typeface typeface) {
                        mTypeface = typeface;
                        binding.addTextEditText.setTypeface(typeface);
                    }
                }));
        binding.textColorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                mColor = color;
                binding.addTextEditText.setTextColor(color);
            }
        });
        binding.addTextDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.addTextEditText.getText().toString();
                // The dialog is dismissed before the empty check, so Done always closes it, even
                // when nothing is added. The text was read on the line before, so closing does not
                // lose it.
                dismiss();
                if (!text.isEmpty()) {
                    mListener.onDone(text, mColor, mTypeface);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists, to stretch that window to fill the
        // screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
