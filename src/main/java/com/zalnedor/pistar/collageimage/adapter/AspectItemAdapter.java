/*
 * Turns an ordered map of ratio labels to float values into a RecyclerView list with one
 * highlighted row. The constructor splits the map into two parallel arrays, so one row position
 * indexes both a label and its value. Binding paints the selected row with the accent color and
 * every other row black. Clicking a different row moves the selection, passes that row's value to
 * the listener and rebinds all rows so the old highlight clears.
 */
package com.zalnedor.pistar.collageimage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;

import java.util.LinkedHashMap;

public class AspectItemAdapter extends RecyclerView.Adapter<AspectItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Position of the highlighted row, starting at 0; no range check is made, so a value outside
     * 0..count-1 leaves no row highlighted.
     */
    private int selected;

    private String[] ratioStrings;
    private Float[] ratioValues;

    private AspectRatioButtonClickedListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout bg;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.aspect_ratio_text_view);
            bg = view.findViewById(R.id.bg);
            imageView = view.findViewById(R.id.list_item_button);
        }
    }

    public AspectItemAdapter(Context context, LinkedHashMap<String, Float> ratios) {
        mContext = context;

        selected = 0;

        // A LinkedHashMap's keySet and values iterate in the same insertion order, so index i of
        // both arrays comes from one entry; e.g. entries "1:1"→1.0 and "4:3"→1.33 give position 1
        // the label "4:3" and the value 1.33.
        ratioStrings = ratios.keySet().toArray(new String[0]);
        ratioValues = ratios.values().toArray(new Float[0]);
    }

    /**
     * Moves the highlight without calling the listener, then rebinds every row.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AspectItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_ratio, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AspectItemAdapter.ViewHolder holder, final int position) {
        holder.textView.setText(ratioStrings[position]);

        if (position == selected) holder.bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        else holder.bg.setBackgroundColor(Color.BLACK);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row already selected does nothing, so the listener fires only on
                // a real change; the listener must be set first, as the field starts null.
                if (selected != position) {
                    selected = position;
                    listener.onAspectRatioButtonClicked(ratioValues[position]);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratioStrings.length;
    }

    public void setButtonClickedListener(AspectRatioButtonClickedListener listener) {
        this.listener = listener;
    }

    public interface AspectRatioButtonClickedListener {
        void onAspectRatioButtonClicked(float ratio);
    }
}
