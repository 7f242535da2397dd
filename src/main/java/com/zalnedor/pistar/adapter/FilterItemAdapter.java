/*
 * Lists filter previews, each a bitmap with a name, and tracks which one is active. The list is
 * empty until setListFilterItem supplies one, and the first item starts out selected. A tap on a
 * new item selects it and passes it to the listener. A repeat tap on the active item sends a
 * second kind of event instead, except for the first item.
 */
package com.zalnedor.pistar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.model.FilterItem;
import com.zalnedor.pistar.utils.textview.TextViewLight;

import java.util.ArrayList;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FilterItem> listFilterItem;
    private onListenerFilterItem listener;
    /**
     * Index of the highlighted filter; it is 0 at start, so the first item counts as active before
     * any tap.
     */
    private int selected;


    public FilterItemAdapter(Context context, onListenerFilterItem listener) {
        this.context = context;
        this.listener = listener;
        listFilterItem = new ArrayList<>();
        selected = 0;
    }


    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }
    /**
     * Replaces the list reference rather than copying its contents, then redraws all rows; the
     * selected index keeps its old value.
     */
    public void setListFilterItem(ArrayList<FilterItem> listFilterItem) {
        this.listFilterItem = listFilterItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterItem filterItem = listFilterItem.get(position);
        holder.imgBitmap.setImageBitmap(filterItem.getBitmap());
        holder.tvName.setText(filterItem.getName());

        if (position == selected) {
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.bg.setBackgroundColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping item 3 while item 1 is active calls onClickFilterItem(3, item) and
                // redraws the rows. Tapping item 3 again calls onClick2FilterItem(3). A repeat tap
                // on item 0 does nothing.
                if (selected!= position){
                    selected = position;
                    listener.onClickFilterItem(position, filterItem);
                    notifyDataSetChanged();
                } else if( position!= 0){
                    listener.onClick2FilterItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFilterItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBitmap;
        TextViewLight tvName;
        LinearLayout bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBitmap = itemView.findViewById(R.id.imgBitMap);
            tvName = itemView.findViewById(R.id.tvName);
            bg = itemView.findViewById(R.id.bg);
        }
    }
    public interface onListenerFilterItem {
        void onClickFilterItem(int position, FilterItem filterItem);
        void onClick2FilterItem(int position);
    }
}
