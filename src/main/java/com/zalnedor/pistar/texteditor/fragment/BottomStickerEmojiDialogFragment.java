/*
 * Lists either emoji or stickers in a four-column grid, sends the tapped one to the hosting
 * activity, then closes. newInstance stores the choice in the fragment arguments, and onCreateView
 * reads it back to pick EmojiAdapter or StickerAdapter. Both adapters are inner classes that load
 * their lists from resources in their constructors, so the fragment must be attached when
 * onCreateView runs.
 */
package com.zalnedor.pistar.texteditor.fragment;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.FragmentBottomStickerEmojiDialogBinding;
import com.zalnedor.pistar.databinding.RowEmojiBinding;
import com.zalnedor.pistar.databinding.RowStickerBinding;

/**
 * The EMOJI and STICKER tools' sheet: a grid of emoji (row_emoji) or of sticker pictures
 * (row_sticker). A tap reports the item and closes the sheet.
 */
public class BottomStickerEmojiDialogFragment extends BottomSheetDialogFragment {
    /**
     * Key for the mode boolean in the arguments Bundle.
     */
    private static final String ARG_STICKER = "sticker";
    private OnStickerEmojiListener mListener;

    public interface OnStickerEmojiListener {
        void onEmojiClick(String emoji);

        void onStickerClick(Bitmap bitmap);
    }

    /**
     * @param sticker true lists the stickers, false the emoji
     */
    public static BottomStickerEmojiDialogFragment newInstance(boolean sticker) {
        BottomStickerEmojiDialogFragment fragment = new BottomStickerEmojiDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_STICKER, sticker);
        // The framework restores arguments when it recreates the fragment, which it does not do
        // for fields, so the mode survives recreation.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The screen that shows this dialog is its listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnStickerEmojiListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBottomStickerEmojiDialogBinding binding =
                FragmentBottomStickerEmojiDialogBinding.inflate(inflater, container, false);
        binding.rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // requireArguments throws if the fragment was built without newInstance, because no
        // arguments Bundle exists then.
        if (requireArguments().getBoolean(ARG_STICKER)) {
            binding.rvEmoji.setAdapter(new StickerAdapter());
        } else {
            binding.rvEmoji.setAdapter(new EmojiAdapter());
        }
        return binding.getRoot();
    }

    /**
     * Inner, not static, so it can reach the fragment's getResources, mListener and dismiss.
     */
    class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
        private final String[] mEmojis;

        EmojiAdapter() {
            String[] codes = getResources().getStringArray(R.array.emoji_list);
            mEmojis = new String[codes.length];
            for (int i = 0; i < codes.length; i++) {
                // Each entry is read as a hexadecimal code point and turned into its UTF-16 chars;
                // for example "1F600" gives 0x1F600, which is above 0xFFFF, so toChars returns two
                // chars. An entry that is not valid hex throws NumberFormatException, and one that
                // is not a valid code point throws IllegalArgumentException, both out of the
                // constructor.
                mEmojis[i] = new String(Character.toChars(Integer.parseInt(codes[i], 16)));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(RowEmojiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final String emoji = mEmojis[position];
            holder.binding.txtEmoji.setText(emoji);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the emoji before the sheet closes.
                    mListener.onEmojiClick(emoji);
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEmojis.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RowEmojiBinding binding;

            ViewHolder(RowEmojiBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
        private final int[] mStickers;

        StickerAdapter() {
            // Read as a TypedArray so each entry can be turned into a drawable resource id.
            TypedArray stickers = getResources().obtainTypedArray(R.array.sticker_list);
            mStickers = new int[stickers.length()];
            for (int i = 0; i < mStickers.length; i++) {
                // 0 is stored for an entry that is not a resource.
                mStickers[i] = stickers.getResourceId(i, 0);
            }
            // Recycled only after every id has been copied out, and the TypedArray is not read
            // after this.
            stickers.recycle();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final int sticker = mStickers[position];
            holder.binding.imgSticker.setImageResource(sticker);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full bitmap is decoded only on tap, from the stored resource id; the
                    // grid itself shows the drawable through setImageResource. decodeResource
                    // returns null if the resource cannot be decoded, and that null is passed on.
                    mListener.onStickerClick(BitmapFactory.decodeResource(getResources(), sticker));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStickers.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RowStickerBinding binding;

            ViewHolder(RowStickerBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
