/*
 * Screen for building a collage: a background image sits behind a PhotoEditorView, and gallery
 * pictures are added to the editor as layers with a white border. The background comes from a
 * gallery pick or from BackgroundItemAdapter, which supplies a bitmap or triggers a Glide
 * download. A seek bar blurs it, always starting from the unblurred bitmap. Saving needs storage
 * permission. An AsyncTask then captures the whole container as one bitmap, writes it through
 * FileSaveHelper, opens PreviewImageActivity and closes this screen. Back asks whether to save,
 * cancel or discard.
 */
package com.zalnedor.pistar.collageimage;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.adapter.BackgroundItemAdapter;
import com.zalnedor.pistar.common.StorageData;
import com.zalnedor.pistar.texteditor.base.BaseActivity;
import com.zalnedor.pistar.ui.PreviewImageActivity;
import com.zalnedor.pistar.utils.FileSaveHelper;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.IOException;

public class ArrangerCollageImageActivity extends BaseActivity implements View.OnClickListener,
    BackgroundItemAdapter.onListenerBackgroundItem {
    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private ImageView imBtSave, imBtClose, imBtPick, imBtBackGround, imgBackGround;
    /**
     * mSaveImageUri is built from the saved file's path and handed to the preview screen.
     */
    private Uri mSaveImageUri, mImageUri, mImageBackGroundUri;

    /**
     * bmBackGround is the unblurred source for every blur and bmBackGroundBlur only the result, so
     * moving the slider again never compounds blur.
     */
    private Bitmap bmBackGround, bmBackGroundBlur;
    private FileSaveHelper mSaveFileHelper;
    private BackgroundItemAdapter backgroundAdapter;
    private Context mContext;
    private int backgroundIndex;
    private final static int PICK_IMAGE_BACKGROUND = 12;
    private int mBackGroundBlurRadius;
    private SeekBar seekBar;
    private RecyclerView rcvBackground;
    /**
     * PICK_IMAGE is the request code for adding a layer; ACTION_SAVE_IMAGE is both the task's
     * input and its result code.
     */
    private int PICK_IMAGE = 0;
    private int ACTION_SAVE_IMAGE = 1;
    /**
     * This is the view captured on save, so the file holds the background and the editor layers
     * together.
     */
    private RelativeLayout container_all;

    private SeekBar.OnSeekBarChangeListener seekBarChange =
        new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is scaled to a blur radius: 255 gives 25, 11 gives 275/255 = 1, and 0
                // to 10 give 0, which setBackGroundBlur raises to 1.
                mBackGroundBlurRadius = (i * 25) / 255;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The blur is computed once on release rather than on every progress tick.
                setBackGroundBlur();
            }
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_arrange_collage_image);
        overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
        mContext = this;

        initViews();

        imBtBackGround.setBackgroundColor(
            ContextCompat.getColor(this, R.color.colorAccent));
        // The helper is created here because both the save task and its file callback rely on it.
        mSaveFileHelper = new FileSaveHelper(this);
    }

    private void initViews() {
        imBtSave = findViewById(R.id.imgSave);
        imBtClose = findViewById(R.id.imgClose);
        imBtPick = findViewById(R.id.button_pick);
        imBtBackGround = findViewById(R.id.button_background);
        imgBackGround = findViewById(R.id.img_collage_background);
        container_all = findViewById(R.id.rl_collage_image_editor);
        mPhotoEditorView = findViewById(R.id.photoEditorView);

        mPhotoEditorView.getSource().setImageBitmap(BitmapFactory.decodeResource(getResources(),
            R.drawable.trong_suot));

        mPhotoEditor =
            new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        imBtSave.setOnClickListener(this);
        imBtClose.setOnClickListener(this);
        imBtPick.setOnClickListener(this);
        imBtBackGround.setOnClickListener(this);

        rcvBackground = findViewById(R.id.bg_recycler);
        rcvBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity is passed as the item listener, so list taps arrive in
        // onClickBackgroundItem.
        backgroundAdapter = new BackgroundItemAdapter(mContext, this, this);
        rcvBackground.setAdapter(backgroundAdapter);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarChange);
    }

    @Override
    public void onClick(View v) {
        // Only save, close and pick have cases; other clicks routed here do nothing.
        switch (v.getId()) {
            case R.id.imgSave:
                saveImage();
                break;
            case R.id.imgClose:
                onBackPressed();
                break;
            case R.id.button_pick:
                pickImageFromGallery();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed pick returns without any change.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_BACKGROUND && intent != null) {
                // A gallery background resets backgroundIndex to 0 and replaces the list choice.
                backgroundIndex = 0;
                mImageBackGroundUri = intent.getData();
                imgBackGround.setImageURI(mImageBackGroundUri);
                //Bắn ảnh qua background
                imgBackGround.invalidate();
                // The old cache is dropped before the cache is enabled again, so bmBackGround is a
                // fresh capture of the view showing the new URI rather than a stale one.
                imgBackGround.destroyDrawingCache();
                imgBackGround.setDrawingCacheEnabled(true);
                bmBackGround = imgBackGround.getDrawingCache();
            } else if (requestCode == PICK_IMAGE && intent != null) {
                // PICK_IMAGE adds the chosen picture as a new layer and leaves the background
                // untouched.
                mImageUri = intent.getData();
                try {
                    // Adds a border of width 10 through addWhiteBorder. On IOException the trace
                    // is printed, the user is told and no image is added.
                    Bitmap bitmap =
                        MethodUtils.addWhiteBorder(MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri), 10);
                    mPhotoEditor.addImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "The picture could not be opened", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Without storage access it is asked for first; isPermissionGranted starts the save again.
     */
    private void saveImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Untils.initPermission(this);
            return;
        }
        // Reached only with permission granted; the task then saves and closes the screen.
        new StartActionWithCurrentImage(mContext).execute(ACTION_SAVE_IMAGE);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser result comes back to onActivityResult under PICK_IMAGE.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            saveImage();
        } else {
            Untils.showDialogNoRequestPermissions(this);
        }
    }

    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_save_image));
        // Save goes through saveImage, which closes the screen once the task finishes.
        builder.setPositiveButton("Save", (dialog, which) -> saveImage());
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        // Discard closes the screen with the exit animation and keeps nothing.
        builder.setNeutralButton("Discard",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ArrangerCollageImageActivity.this.finish();
                    ArrangerCollageImageActivity.this.overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
                }
            });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dialog instead of closing directly, so every exit passes through
        // Save, Cancel or Discard.
        showSaveDialog();
    }

    /**
     * setup BackGround Bluring
     */
    private void setBackGroundBlur() {
        /* Default blur radius value is 1 */
        if (mBackGroundBlurRadius == 0) {
            mBackGroundBlurRadius = 1;
        }
        // The blur always reads bmBackGround, so it needs a background chosen first.
        bmBackGroundBlur = MethodUtils.blurImage(mContext, bmBackGround, mBackGroundBlurRadius, 1);
        imgBackGround.setImageBitmap(bmBackGroundBlur);
    }

    @Override
    public void onClickBackgroundItem(Bitmap bitmap, int position) {
        // Resetting the slider calls onProgressChanged and sets the radius to 0, but not
        // onStopTrackingTouch, so the new background shows unblurred.
        seekBar.setProgress(0);
        // Position 0 leaves backgroundIndex as it was.
        if (position != 0) {
            backgroundIndex = position;
        }
        // Positions 1 to 57 use the given bitmap when it is not null; from 58 up the image is
        // downloaded instead, and position 0 changes nothing else.
        if (bitmap != null && position < 58 && position > 0) {
            imgBackGround.setImageBitmap(bitmap);
            bmBackGround = bitmap;
        } else if (position >= 58) {
            Glide
                .with(this)
                .load(StorageData.IMAGES_URL[position - 4])
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                        boolean isFirstResource) {
                        // The drawable is cast to BitmapDrawable so the bitmap can become the blur
                        // source; returning true stops Glide from setting the target itself.
                        Bitmap changedBackgroundBitmap = ((BitmapDrawable) resource).getBitmap();
                        imgBackGround.setImageBitmap(changedBackgroundBitmap);
                        bmBackGround = changedBackgroundBitmap;
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure on the target;
                        // bmBackGround keeps the previous background.
                        return false;
                    }
                })
                .into(imgBackGround);
        }
    }

    /**
     * Runs one action on a background thread between a loading dialog and closing the screen.
     */
    class StartActionWithCurrentImage extends AsyncTask<Integer, Void, Integer> {
        private Context context;

        public StartActionWithCurrentImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Untils.showLoadingDialog(this.context, this.context.getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            Untils.dismissLoadingDialog();
            if (integer == ACTION_SAVE_IMAGE) {
                // Runs after the file is written, then the screen closes with the exit animation.
                mSaveFileHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
            }
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Any other action returns null.
            if (integers[0] == ACTION_SAVE_IMAGE) {
                // The cache is rebuilt on the main thread so the capture reflects the current
                // background and layers.
                final Bitmap bitmap = MethodUtils.getDrawingCacheOnMainThread(container_all);
                // The name is chosen before the permission check, so it is built even when nothing
                // is written.
                String fileName = Untils.getSaveFileName(getApplicationContext());

                // Permission is checked again here; if it is missing, nothing is written, yet
                // ACTION_SAVE_IMAGE is still returned and the screen closes.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mSaveFileHelper.createFile(fileName, new FileSaveHelper.OnFileCreateResult() {
                        @Override
                        public void onFileCreateResult(boolean created, String filePath, String error, Uri uri) {
                            // Only a created file is written and previewed; otherwise the callback
                            // does nothing.
                            if (created) {
                                MethodUtils.saveImageToPath(getApplicationContext(), bitmap, filePath);
                                mSaveImageUri = Uri.parse(filePath);
                                Intent previewImageIntent = new Intent(getApplicationContext(), PreviewImageActivity.class);
                                previewImageIntent.putExtra("image_uri", mSaveImageUri);
                                startActivity(previewImageIntent);
                            }
                        }
                    });
                }
                return ACTION_SAVE_IMAGE;
            }
            return null;
        }
    }
}
