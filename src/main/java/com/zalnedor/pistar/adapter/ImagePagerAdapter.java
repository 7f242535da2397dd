/*
 * Supplies one page per image string to a ViewPager; each page is an inflated layout whose image
 * view Glide fills from a file.
 */
package com.zalnedor.pistar.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.Untils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Static, so every instance shares it: building a second adapter replaces the list that the
     * first one reads.
     */
    private static ArrayList<String> IMAGE_URI;
    private LayoutInflater inflater;
    private Context mContext;

    public ImagePagerAdapter(Context context, ArrayList<String> images){
        inflater = LayoutInflater.from(context);
        IMAGE_URI = images;
        mContext=context;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return IMAGE_URI.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

        ImageView image = imageLayout.findViewById(R.id.image);
        // Each string is parsed as a Uri and passed to Untils.getRealPathFromURI, and Glide then
        // loads the file at the path that comes back.
        String absPath = Untils.getRealPathFromURI(mContext, Uri.parse(IMAGE_URI.get(position)));
        File imgFile = new File(absPath);
        Glide.with(mContext)
                .load(imgFile)
                .into(image);

        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are
        // compared directly.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns null, and restoreState does nothing, so the adapter keeps no pager state when it is
     * recreated.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
