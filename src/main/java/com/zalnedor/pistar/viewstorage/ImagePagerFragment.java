/*
 * Shows a full-screen, swipeable pager over the device's images, starting at the page index passed
 * in the "position" argument, with buttons to close, share, edit or delete the current image. The
 * image path list is loaded into a static field and handed to the pager adapter. The share, edit
 * and delete actions all look up the current page's entry in that list. Deleting sends a
 * broadcast, limited to this app's package, carrying the image's Uri and index for the hosting
 * activity to handle. It then drops the entry locally and closes the fragment through the
 * activity's back handling.
 */
package com.zalnedor.pistar.viewstorage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.adapter.ImagePagerAdapter;
import com.zalnedor.pistar.utils.MethodUtils;

import java.util.ArrayList;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; the click handlers and the delete dialog index it
     * with the pager's current item, so its order must match the adapter's pages.
     */
    private static ArrayList<String> IMAGES;
    private ImageView mBT_Delete;
    private ImageView mBT_Exit;
    private ImageView mBT_Share;
    private ViewPager mViewPager;
    private ImagePagerAdapter mImagePagerAdapter;
    private Context mContext;
    private ViewGroup mViewGroup;
    private int Position;
    private Intent mIntentDelete;
    private ImageView mBT_Edit;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_image_pager, container, false);
        mViewGroup = container;
        mContext = mViewGroup.getContext();
        mViewPager = view.findViewById(R.id.pager);
        mBT_Delete = view.findViewById(R.id.delete);
        mBT_Exit = view.findViewById(R.id.exit);
        mBT_Share = view.findViewById(R.id.share);
        mBT_Edit = view.findViewById(R.id.edit);

        // The action string must match the filter the hosting activity registers; setPackage
        // limits delivery to receivers in this app's own package.
        mIntentDelete = new Intent("broadcast_send_delete");
        mIntentDelete.setPackage(mContext.getPackageName());

        mBT_Delete.setOnClickListener(this);
        mBT_Exit.setOnClickListener(this);
        mBT_Share.setOnClickListener(this);
        mBT_Edit.setOnClickListener(this);

        IMAGES = MethodUtils.getAllImagesPath(getActivity());
        mImagePagerAdapter = new ImagePagerAdapter(getActivity().getApplicationContext(), IMAGES);

        mViewPager.setAdapter(mImagePagerAdapter);
        // Falls back to page 0 when no index was passed; for example, tapping the fourth grid cell
        // passes 3 and the pager opens on that image.
        Position = getArguments().getInt("position", 0);
        mViewPager.setCurrentItem(Position);
        // When the pager's adapter is swapped, its old page views are cleared and the new adapter
        // is applied.
        mViewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                viewPager.removeAllViews();
                viewPager.setAdapter(newAdapter);
            }
        });

        return view;
    }


    @Override
    public void onClick(View v) {
        if (v == mBT_Exit) {
            getActivity().onBackPressed();

        } else if (v == mBT_Delete) {
            showDialog();

        } else if (v == mBT_Share) {
            MethodUtils.shareImageWithUri(getContext(), Uri.parse(IMAGES.get(mViewPager.getCurrentItem())));

        } else if (v == mBT_Edit) {
            MethodUtils.startEditImageUri(mContext, Uri.parse(IMAGES.get(mViewPager.getCurrentItem())));
            // Closing the pager after handing the image to the editor returns the user to the
            // grid.
            getActivity().onBackPressed();
        }


    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.msg_save_image));

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index is read once, so the Uri, the broadcast index and the local removal
                // all refer to the same image.
                int pos = mViewPager.getCurrentItem();
                mIntentDelete.putExtra("image_uri", Uri.parse(IMAGES.get(pos)));
                mIntentDelete.putExtra("position", pos);

                // The activity's receiver uses these extras to delete the file and remove that
                // index from its own list.
                getActivity().sendBroadcast(mIntentDelete);


                // Removing the entry and then notifying keeps the pager's page count in step with
                // the list.
                IMAGES.remove(pos);
                mImagePagerAdapter.notifyDataSetChanged();
                dialog.dismiss();

                getActivity().onBackPressed();

            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        // Discard leaves the image untouched and only closes the pager.
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
        builder.create().show();
    }


}
