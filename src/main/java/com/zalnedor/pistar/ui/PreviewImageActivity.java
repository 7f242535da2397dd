/*
 * Shows one image, passed in by URI, full screen with pinch zoom, and offers exit, delete, share
 * and edit actions on it. onCreate reads the URI from the launching intent, then initView loads
 * the image, binds the four buttons to this activity as their single click listener and configures
 * the ZoomHelper instance. Every touch goes to ZoomHelper before normal view dispatch. Each way
 * out of the screen reuses the same slide-down transition pair, and the resume and pause callbacks
 * are forwarded to IronSource.
 */
package com.zalnedor.pistar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.aghajari.zoomhelper.ZoomHelper;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.MethodUtils;
import com.ironsource.mediationsdk.IronSource;

public class PreviewImageActivity extends Activity implements View.OnClickListener {

    private ImageView mBigImageView;
    private Uri mImageUri;
    private ImageView mBT_Delete;
    private ImageView mBT_Exit;
    private ImageView mBT_Share;
    private ImageView mBT_Edit;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a Uri under the "image_uri" extra, because the value is
        // cast straight to Uri.
        mImageUri = (Uri) extras.get("image_uri");

        initView();
    }

    private void initView() {
        mBigImageView = findViewById(R.id.mBigImage);
        mBT_Delete =  findViewById(R.id.delete);
        mBT_Exit =  findViewById(R.id.exit);
        mBT_Share =  findViewById(R.id.share);
        mBT_Edit =  findViewById(R.id.edit);

        mBT_Delete.setOnClickListener(this);
        mBT_Exit.setOnClickListener(this);
        mBT_Share.setOnClickListener(this);
        mBT_Edit.setOnClickListener(this);



        // The URI is given to the view directly, so nothing is decoded or scaled here.
        mBigImageView.setImageURI(mImageUri);

        // These settings go to the same instance that dispatchTouchEvent later consults.
        ZoomHelper helper = ZoomHelper.Companion.getInstance();
        helper.setMinScale(0.1f);
        // A minimum of 0.1 lets the image shrink to a tenth of its size, and Float.MAX_VALUE
        // leaves zoom-in with no practical upper limit.
        helper.setMaxScale(Float.MAX_VALUE);

        helper.setShadowColor(Color.BLACK);
        // While zooming, a black shadow is drawn behind the view at up to 60% opacity.
        helper.setMaxShadowAlpha(0.6f);
        helper.setShadowAlphaFactory(4f);

        helper.setDismissDuration(300);

        helper.setLayoutTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // enable zoomhelper
        ZoomHelper.Companion.getInstance().setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ZoomHelper gets the first look at each touch, and the normal hierarchy sees the event
        // only when it returns false, so taps still reach the buttons when no zoom gesture is
        // active.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this) ||
                super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the stored fields, so a click from any other
        // view does nothing.
        if(v == mBT_Exit) {
            finish();
            // The transition is set after finish() so the closing slide-down applies to this exit.
            overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
        }
        else if(v == mBT_Delete){
            showDialog();
        }
        else if(v == mBT_Share){

            MethodUtils.shareImageWithUri(mContext, mImageUri);

        }
        else if(v == mBT_Edit){
            MethodUtils.startEditImageUri(mContext,mImageUri);
            // The preview is closed once the editor is launched, so leaving the editor does not
            // come back here.
            finish();
        }
    }

    /**
     * Delete removes the file through MethodUtils and then closes, Cancel only dismisses the
     * dialog and keeps the preview, and Discard closes without deleting.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.msg_save_image));
       builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MethodUtils.deleteFileWithUri(mContext, mImageUri);
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
