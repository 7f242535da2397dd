package com.zalnedor.pistar.collageimage.adapter;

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
import com.zalvenor.collageview.CollageViewFactory;

import java.util.LinkedHashMap;

/**
 * Selects one collage layout from an icon list.
 */
public class CollageItemAdapter extends RecyclerView.Adapter<CollageItemAdapter.ViewHolder> {

    private Context mContext;
    private int selected;

    private Integer[] iconResIds;
    private CollageViewFactory.CollageLayoutType[] collageLayoutTypes;

    private TypeClickedListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBitmap;
        LinearLayout bg;

        public ViewHolder(View view) {
            super(view);
            imgBitmap = view.findViewById(R.id.list_item_button);
            bg = view.findViewById(R.id.bg);
        }
    }

    public CollageItemAdapter(Context context, LinkedHashMap<Integer, CollageViewFactory.CollageLayoutType> layouts) {
        mContext = context;

        // The fifth row (index 4) starts highlighted; with fewer than five layouts no row is
        // highlighted until setSelected is called.
        selected = 4;

        // keySet and values of the LinkedHashMap share insertion order, so iconResIds[i] is the
        // icon for collageLayoutTypes[i].
        iconResIds = layouts.keySet().toArray(new Integer[0]);
        collageLayoutTypes = layouts.values().toArray(new CollageViewFactory.CollageLayoutType[0]);
    }

    /**
     * Changes the highlight without telling the listener, then rebinds all rows.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollageItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_collage_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CollageItemAdapter.ViewHolder holder, final int position) {
        holder.imgBitmap.setImageResource(iconResIds[position]);

        if (position == selected) holder.bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        else holder.bg.setBackgroundColor(Color.BLACK);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reclicking the selected row is ignored; a new selection is stored before the
                // listener runs, and the rows are redrawn afterwards so only the new row keeps the
                // accent color.
                if (selected != position) {
                    selected = position;
                    listener.onLayoutTypeClicked(collageLayoutTypes[position]);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public void setCollageTypeClickedListener(TypeClickedListener listener) {
        this.listener = listener;
    }

    public interface TypeClickedListener {
        void onLayoutTypeClicked(CollageViewFactory.CollageLayoutType typeClicked);
    }
}
