/*
 * Lists overlay thumbnails from the "overlay/thumb" asset folder and labels each with its file
 * name minus the extension. A tap sends the listener the asset path of the full overlay, which is
 * built from the same file name under "overlay/overlay", and then highlights that row. No row is
 * highlighted until the first tap or a call to setSelected.
 */
package com.zalnedor.pistar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.textview.TextViewLight;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OverlayAdapter  extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {
    private Context context;
    private OnClickListener listener;
    private ArrayList<String> listOverlay;
    private int selected;


    public OverlayAdapter(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        listOverlay = MethodUtils.getAllFileAssets(context, "overlay/thumb");
        // -1 matches no position, so no row gets the accent color at start.
        selected = -1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scratch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String name = listOverlay.get(position);
        Glide.with(context).load(Uri.parse("file:///android_asset/overlay/thumb/" + name)).into(holder.imgScratch);
        // Cuts at the first dot, so "sun.light.png" shows as "sun"; for a name with no dot,
        // indexOf returns -1 and substring throws.
        holder.tvName.setText(name.substring(0, name.indexOf(".")));
        if(position==selected){
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        }else {
            holder.bg.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, thumbnail "sun.png" at row 4 gives onClickItemOverlay(4,
                // "overlay/overlay/sun.png"), so the full image must carry the same name as its
                // thumbnail.
                listener.onClickItemOverlay(position, "overlay/overlay/" + name);
                selected = position;
                // Redraws all rows so the previous highlight is cleared.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listOverlay.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bg;
        ImageView imgScratch;
        TextViewLight tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            imgScratch = itemView.findViewById(R.id.imgScratch);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
    public interface OnClickListener {
        void onClickItemOverlay(int position, String path);
    }
}
