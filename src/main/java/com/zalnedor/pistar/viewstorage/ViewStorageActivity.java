/*
 * Displays every device image path in a five-column grid and opens a pager fragment over it when a
 * cell is tapped. Paths are loaded by an AsyncTask, and the grid's adapter is built only in
 * onPostExecute, once the static list is filled. A receiver is registered in onResume and removed
 * in onStop. It listens for the pager's delete broadcast, deletes the file by Uri and drops that
 * index from the grid's list. Touch events go to a ZoomHelper configured here first, which may
 * consume them before normal dispatch.
 */
package com.zalnedor.pistar.viewstorage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aghajari.zoomhelper.ZoomHelper;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.adapter.ImageAdapter;
import com.zalnedor.pistar.utils.MethodUtils;

import java.util.ArrayList;

public class ViewStorageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled on a background thread by the load task and read on the main thread after the task
     * finishes; the delete receiver removes entries from it by index.
     */
    private static ArrayList<String> IMAGE_URI;
    private Activity mActivity;
    private Context mContext;
    private ImageAdapter mImageAdapter;

    private ImageView imgExit;

    private IntentFilter intentFilterDelete;
    private BroadcastGetDeletePath mBroadcastGetDeletePath;

    private RecyclerView mRecyclerView;

    private ImagePagerFragment mImagePagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
        mContext = this;
        mActivity = this;
        mBroadcastGetDeletePath = new BroadcastGetDeletePath();
        // Uses the same action string as the pager fragment's delete intent.
        intentFilterDelete = new IntentFilter("broadcast_send_delete");

        initView();
    }

    private void initView() {
        imgExit = findViewById(R.id.exit);
        mRecyclerView = findViewById(R.id.containView);
        imgExit.setOnClickListener(this);
        // Starts loading; the grid has no adapter until the task completes.
        new TaskLoadImageUri().execute();

        ZoomHelper zoomHelper = ZoomHelper.Companion.getInstance();
        zoomHelper.setMinScale(0.1f);
        // Minimum scale is 0.1 and the maximum is effectively unbounded.
        zoomHelper.setMaxScale(Float.MAX_VALUE);
        zoomHelper.setShadowColor(Color.BLACK);
        zoomHelper.setMaxShadowAlpha(0.6f);
        zoomHelper.setShadowAlphaFactory(4.0f);
        zoomHelper.setDismissDuration(300L);
        zoomHelper.setLayoutTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        zoomHelper.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registration lasts from onResume to onStop, so deletes broadcast while the pager is
            // on screen reach this activity; RECEIVER_NOT_EXPORTED stops other apps from
            // delivering to it.
            ContextCompat.registerReceiver(this, mBroadcastGetDeletePath, intentFilterDelete,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged here.
            this.unregisterReceiver(mBroadcastGetDeletePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ZoomHelper sees each event first; if it returns true the event counts as handled and the
        // normal view dispatch is skipped.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev,this) || super.dispatchTouchEvent(ev);
    }

    class TaskLoadImageUri extends AsyncTask<Void, Void, Void> {

        public TaskLoadImageUri(){}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread after doInBackground, so the layout and adapter are set up
            // only once IMAGE_URI has been filled.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mImageAdapter = new ImageAdapter(mContext, mActivity, monClickListenerImageItem, IMAGE_URI);
            mRecyclerView.setAdapter(mImageAdapter);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            IMAGE_URI = MethodUtils.getAllImagesPath(mActivity);

            return null;
        }

    }

    private FragmentTransaction transaction;

    /**
     * Passed to the grid adapter; the index of the tapped cell becomes the pager's starting page.
     */
    ImageAdapter.onClickListenerImageItem monClickListenerImageItem = new ImageAdapter.onClickListenerImageItem() {
        @Override
        public void onClickListenerImageItem(int position) {
            showImagePagerFragment(position);
        }
    };


    private void showImagePagerFragment(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);

        mImagePagerFragment = new ImagePagerFragment();
        mImagePagerFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Adding to the back stack means a back press, including the fragment's own calls to
        // onBackPressed, pops the pager and shows the grid again.
        transaction.replace(R.id.containFragment, mImagePagerFragment)
                .addToBackStack("").commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out animation after super has either popped the pager fragment or
        // finished the activity.
        overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
    }

    @Override
    public void onClick(View v) {
        if (v == imgExit) {
            onBackPressed();
        }
    }


    class BroadcastGetDeletePath extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment stores the Uri as a Parcelable extra, so it is read back through the
            // extras bundle and cast.
            Uri uri = (Uri) intent.getExtras().get("image_uri");
            // Defaults to 0 when the extra is missing.
            int position = intent.getIntExtra("position", 0);


            MethodUtils.deleteFileWithUri(mContext, uri);

            // Drops the entry at the index the pager had on screen, then refreshes the whole grid.
            IMAGE_URI.remove(position);
            mImageAdapter.notifyDataSetChanged();

        }
    }
}
