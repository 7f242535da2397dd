/*
 * Shows a grid of background choices and reports the one picked to a listener as a bitmap. The
 * list holds two fixed entries, an add-image tile and a none tile, followed by file names read
 * from the "background" asset folder. Binding highlights the selected row and loads each thumbnail
 * by its position range. A click stores the position, turns the entry into a bitmap or null, calls
 * the listener and redraws all rows. Tapping the first tile also opens a system image chooser
 * whose result comes back to the given activity under request code 12.
 */
package com.zalnedor.pistar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class BackgroundItemAdapter extends RecyclerView.Adapter<BackgroundItemAdapter.ViewHolder> {

    private Context context;
    private onListenerBackgroundItem listener;
    /**
     * Index of the highlighted row; it starts at 1, the none tile, and changes on a click or
     * through setSelected.
     */
    private int selected;
    private Activity mActivity;
    /**
     * Entry names; indexes 0 and 1 are the fixed tiles, so asset names start at index 2.
     */
    private ArrayList<String> backgroundlist;
    private static final int PICK_IMAGE_BACKGROUND = 12;



    public BackgroundItemAdapter(Context context,Activity activity, onListenerBackgroundItem listener) {
        this.context = context;
        this.listener = listener;
        this.selected = 1;
        this.mActivity = activity;
        backgroundlist = MethodUtils.getAllFileAssets(context,"background");
        // Inserting at 0 and then at 1 shifts every asset name up by two: with three asset files
        // the list becomes add, none, then the three names at indexes 2 to 4.
        backgroundlist.add(0, "ic_add_image");
        backgroundlist.add(1, "ic_background_none");
    }




    /**
     * Redraws every row so that both the old and the new highlight update; it does not call the
     * listener.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(position==selected){
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        }else {
            holder.bg.setBackgroundColor(Color.BLACK);
        }
        if(position==0){
            holder.imgBitmap.setImageResource(R.drawable.ic_add_image);
        }else if (position==1){
            holder.imgBitmap.setImageResource(R.drawable.ic_background_none);
        }else if(position<58){
            String imagePath= backgroundlist.get(position);
            Glide.with(context).load(Uri.parse("file:///android_asset/background/" + imagePath)).into(holder.imgBitmap);
        }else {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round);
            String imagePath= backgroundlist.get(position);
            Glide.with(context).load(imagePath).apply(options).into(holder.imgBitmap);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and the selection is stored
                // before the listener runs.
                selected = position;
                if (position == 0) {
                    pickImageBackGroundFromGallery();
                    // The bitmap is null here because the picked image only arrives later, through
                    // the activity's result.
                    listener.onClickBackgroundItem(null, position);
                } else if (position == 1) {
                    // The none tile sends a bitmap decoded from a drawable resource rather than
                    // null.
                    Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.trong_suot);
                    listener.onClickBackgroundItem(bitmap, position);
                } else if (position< 58){
                    String path="background/"+backgroundlist.get(position);
                    listener.onClickBackgroundItem(MethodUtils.getImageFromAssetsFile(context,path), position);
                }else {
                    listener.onClickBackgroundItem(null, position);
                }


                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgroundlist.size();
    }

    /**
     * Asks for any image type through a chooser; the activity receives the outcome in its
     * onActivityResult under PICK_IMAGE_BACKGROUND.
     */
    private void pickImageBackGroundFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(mActivity,Intent.createChooser(intent, "Select Picture"),PICK_IMAGE_BACKGROUND);

    }

    // Logs the call and skips it when no intent is given.
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBitmap;
        LinearLayout bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBitmap= itemView.findViewById(R.id.imgBitMap);
            bg=itemView.findViewById(R.id.bg);
        }
    }

    public interface onListenerBackgroundItem {
        void onClickBackgroundItem(Bitmap bitmap, int postion);
    }
}
