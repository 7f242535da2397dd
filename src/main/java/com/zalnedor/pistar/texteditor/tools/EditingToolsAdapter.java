/*
 * Builds the tool bar rows from ToolType and two parallel arrays of label and icon resources. It
 * reports the tapped tool to the listener given at construction. The row count comes from
 * ToolType, so the arrays must keep pace with it.
 */
package com.zalnedor.pistar.texteditor.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.RowEditingToolsBinding;

/**
 * The text editor's tool bar: one row_editing_tools row per ToolType, in the enum's order.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {
    /**
     * Indexed by adapter position together with ICONS and ToolType.values(), so all three must
     * list the tools in the same order. For example, position 2 gives label_eraser, ic_menu_delete
     * and the third ToolType constant.
     */
    private static final int[] NAMES = {R.string.label_shape, R.string.label_text, R.string.label_eraser,
            R.string.label_filter, R.string.label_emoji, R.string.label_sticker};
    private static final int[] ICONS = {android.R.drawable.ic_menu_edit,
            android.R.drawable.ic_menu_sort_alphabetically, android.R.drawable.ic_menu_delete,
            android.R.drawable.ic_menu_rotate, android.R.drawable.ic_menu_myplaces,
            android.R.drawable.ic_menu_gallery};
    private final OnItemSelected mOnItemSelected;

    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowEditingToolsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ToolType toolType = ToolType.values()[position];
        // If ToolType has more constants than NAMES or ICONS have entries, the extra rows throw
        // ArrayIndexOutOfBoundsException here.
        holder.binding.txtTool.setText(NAMES[position]);
        holder.binding.imgToolIcon.setImageResource(ICONS[position]);
        // The tool is captured when the row is bound, so a recycled row gets a new listener for
        // its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSelected.onToolSelected(toolType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ToolType.values().length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowEditingToolsBinding binding;

        ViewHolder(RowEditingToolsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
