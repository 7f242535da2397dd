/*
 * Lists every font in the "fonts" asset folder and draws each row's sample text in its own
 * typeface. A tap stores the row as selected, passes that typeface to the listener and redraws, so
 * the chosen row gets the accent color and the rest turn white.
 */
package com.zalnedor.pistar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.MethodUtils;

import java.util.ArrayList;

public class FontItemAdapter extends RecyclerView.Adapter<FontItemAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> Fontlist;
    private onClickListenerFontItem listener;
    /**
     * Row to highlight; it starts at 0, the first font file in the list.
     */
    private int selected;


    public FontItemAdapter(Context context, onClickListenerFontItem listener) {
        this.context = context;
        this.listener = listener;
        this.selected = 0;
        // Font file names in the order the asset listing returns them; a row position indexes this
        // list.
        Fontlist= MethodUtils.getAllFileAssets(context,"fonts");

    }


    /**
     * Moves the highlight without a tap and redraws all rows; it does not call the listener.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
    public int getSelected(){
        return selected;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(position==selected){
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        }else {
            holder.bg.setBackgroundColor(Color.WHITE);
        }
        String Fontstyle= Fontlist.get(position);
        // A new Typeface is built from the asset path on each bind, and the click captures the
        // same object, so the listener receives the typeface shown in that row.
        final Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + Fontstyle);
        holder.mTextFont.setTypeface(mTypeface);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                listener.onClickListenerFontItem(mTypeface);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return Fontlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextFont;
        LinearLayout bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextFont = itemView.findViewById(R.id.textFont);
            bg = itemView.findViewById(R.id.bg);

        }
    }

    public interface onClickListenerFontItem {
        void onClickListenerFontItem(Typeface typeface);

    }
}
