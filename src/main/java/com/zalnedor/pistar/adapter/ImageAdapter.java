/*
 * Shows each saved picture in a grid cell. Each entry is parsed as a Uri, resolved to a file path
 * through Untils.getRealPathFromURI, and loaded centre-cropped by Glide. The list is kept by
 * reference, so the caller changes it in place and then notifies the adapter.
 */
package com.zalnedor.pistar.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnedor.pistar.databinding.ItemGridImageBinding;
import com.zalnedor.pistar.utils.Untils;

import java.io.File;
import java.util.ArrayList;

/**
 * The storage grid: one item_grid_image cell per saved picture (a list of Uri strings). A tap
 * reports the cell's position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final Context mContext;
    private final Activity mActivity;
    private final onClickListenerImageItem mListener;
    private final ArrayList<String> mImageUris;

    public ImageAdapter(Context context, Activity activity, onClickListenerImageItem listener, ArrayList<String> imageUris) {
        mContext = context;
        mActivity = activity;
        mListener = listener;
        mImageUris = imageUris;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGridImageBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lookup runs on every bind, so a cell that scrolls back into view resolves its path
        // again.
        String path = Untils.getRealPathFromURI(mContext, Uri.parse(mImageUris.get(position)));
        // Glide.with(mActivity) ties the load to the activity's lifecycle, so loads still pending
        // stop when the activity is destroyed.
        Glide.with(mActivity).load(new File(path)).centerCrop().into(holder.binding.image);
        // The position is read when the tap happens, not when the cell was bound, so it matches
        // the list after inserts and removals; for a cell already being removed it is
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> mListener.onClickListenerImageItem(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it reflects the caller's changes
        // once the adapter is notified.
        return mImageUris.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemGridImageBinding binding;

        ViewHolder(ItemGridImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface onClickListenerImageItem {
        void onClickListenerImageItem(int position);
    }
}
