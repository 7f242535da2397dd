/*
 * Runs the photo editor screen: loads an image, lets the user apply a preset filter, adjustments,
 * blends, an overlay and a background, then saves or hands the result to crop and text screens.
 * Every new image goes through addBitmapToView, which resets the edit values, sizes the container
 * and starts AddBitMapFilter to render one preview per filter type in the background. A picked
 * filter is drawn into imgBitmapFilter and the layered views are captured as bmFilter.
 * setFilterGroup then applies the adjustment chain on bmFilter into imgShow. Edit values arrive
 * through three broadcast receivers that are registered in onResume and removed in onStop. Saving
 * waits for the ad listener, then StartActionWithCurrentImage captures the container to a file.
 */
package com.zalnedor.pistar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.adapter.BackgroundItemAdapter;
import com.zalnedor.pistar.adapter.FilterItemAdapter;
import com.zalnedor.pistar.ads.AdManager;
import com.zalnedor.pistar.ads.IAdListener;
import com.zalnedor.pistar.common.Common;
import com.zalnedor.pistar.common.StorageData;
import com.zalnedor.pistar.filter.advanced.GPUImageFilterGroup;
import com.zalnedor.pistar.filter.advanced.GPUImageScreenBlendFilter;
import com.zalnedor.pistar.filter.advanced.GPUImageVignetteFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageBrightnessFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageContrastFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageExposureFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageHighlightShadowFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageSaturationFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageSharpenFilter;
import com.zalnedor.pistar.filter.advanced.adjust.GPUImageWhiteBalanceFilter;
import com.zalnedor.pistar.filter.base.GPUImage;
import com.zalnedor.pistar.filter.base.GPUImageFilter;
import com.zalnedor.pistar.filter.helper.FilterContext;
import com.zalnedor.pistar.filter.helper.MagicFilterFactory;
import com.zalnedor.pistar.filter.helper.MagicFilterType;
import com.zalnedor.pistar.helper.FilterTypeHelper;
import com.zalnedor.pistar.helper.RelativeLayoutTouchHelper;
import com.zalnedor.pistar.model.FilterItem;
import com.zalnedor.pistar.texteditor.TextEditorImageActivity;
import com.zalnedor.pistar.utils.FileSaveHelper;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ironsource.mediationsdk.IronSource;
import com.safedk.android.utils.Logger;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the listener for both item adapters and for every button. onClick tells the buttons
 * apart by comparing view identity, not ids.
 */
public class EditorActivity extends AppCompatActivity implements
        FilterItemAdapter.onListenerFilterItem,
        BackgroundItemAdapter.onListenerBackgroundItem,
        View.OnClickListener {
    private RecyclerView rcvFilter, rcvBackground;
    private FilterItemAdapter filterAdapter;
    private BackgroundItemAdapter backgroundAdapter;
    private RelativeLayout rltGetBitmap ;
    private ImageView imgBtCamera, imgBtGallery, imgBtCrop, imgBtTextEditor, imgHideSeekbar, imgBtClean,
            imgBtBackground, imgBtSave, imgBtFilter, imgBtEdit, imgExposure, imgBrightness, imgContrast,
            imgSaturation, imgSharpen, imgVignette, imgOverlay, imgTemperature, imgHighlight, imgBlend,imgMainOverlay;
    /**
     * mImageUri holds the source of the current image and is replaced by each gallery, camera,
     * crop, text or save result. A non-null value makes onBackPressed ask before leaving.
     * mImageBackGroundUri is only set by a gallery-picked background.
     */
    private Uri mImageUri, mImageBackGroundUri;
    /**
     * Starts at 1, which StartActionWithCurrentImage treats as "no background". A gallery
     * background sets 0. An adapter item sets its own position, except position 0, which leaves
     * this value unchanged.
     */
    private int backgroundIndex = 1;
    /**
     * bmOriginal is the full-size image the filters start from. bmFilter is a snapshot of
     * rltGetBitmap with the preset filter layer at its current alpha, and it is the input of
     * setFilterGroup. bmBackGround is the unblurred source for setBackGroundBlur, and
     * bmBackGroundBlur is its last blurred output.
     */
    private Bitmap bmBackGroundBlur, bmBackGround, bmFilter, bmOriginal;
    /**
     * One renderer is shared by onClickFilterItem and setFilterGroup. Each use calls deleteImage
     * and setImage before setFilter, so the input left by the last call never leaks into the next.
     */
    private GPUImage gpuImage;
    private GPUImageFilter filter;
    private Activity mActivity;
    private Context mContext;
    private RelativeLayout layoutGetheight;
    /**
     * Request codes used with startActivityForResult and matched again in onActivityResult. They
     * must stay distinct from each other, from TEXT_EDITOR_REQUEST_CODE and from the crop
     * library's code.
     */
    private static final int PICK_IMAGE = 10;
    private static final int PICK_IMAGE_BACKGROUND = 12;
    private static final int TAKE_PHOTO = 11;
    /**
     * Used only as a permission request code, and matched in onRequestPermissionsResult to resume
     * the camera launch.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private ImageView imgOriginal, imgShow, imgBitmapFilter, imgBackground;
    private ArrayList<FilterItem> listFilter = new ArrayList<>();
    private FileSaveHelper mSaveFileHelper;
    private LinearLayout layoutEdit, layoutBackground, layoutSeekbar;
    private FragmentTransaction transaction;
    private EditFragment editFragment;
    private Bundle bundle;
    private RelativeLayoutTouchHelper mRelativeLayoutTouchHelper;

    /**
     * Action codes passed to StartActionWithCurrentImage.execute. doInBackground and onPostExecute
     * both branch on these values, so the three must stay different.
     */
    private int ACTION_SAVE_IMAGE = 1;
    private int ACTION_CROP_IMAGE = 2;
    private int ACTION_TEXT_IMAGE = 3;

    /**
     * Starting edit values. setFilterGroup leaves a filter out when its value is at the start
     * value: 50 for exposure, brightness, contrast and sharpen, 100 for saturation, 0 for
     * vignette, 30 for temperature and 0 for highlight. clean and addBitmapToView reset to the
     * same numbers, so a change here must be copied there.
     */
    private int processExposure = 50, processBrightness = 50, processContrast = 50, processSaturation = 100,
            processSharpen = 50, processVignette = 0, processBlend = 100;
    /**
     * An empty scratchName means no screen-blend layer in setFilterGroup. A position of -1 means
     * nothing is selected. Both are sent to the edit panel through showEdit for the BLEND type.
     */
    private String scratchName = "";
    private int scratchPosition = -1;
    /**
     * Used directly as the alpha of imgMainOverlay, on the 0 to 255 scale of setImageAlpha. It is
     * not part of the GPU filter group.
     */
    private int processOverlay = 150;
    private String overlayName = "";
    private int overlayPosition = -1;
    private int processTemperature = 30, processHighlight = 0;
    private SeekBar seekBar;
    /**
     * Decide what the seek bar drives: filter-layer alpha or background blur. clickFilter,
     * clickBackground and clickEdit each set both flags, so at most one is true.
     */
    private boolean isClickFilter = false, isClickBackground = false;
    private BroadcastGetScratchPath broadcastGetScratchPath;
    private IntentFilter filterScratchName;
    private BroadcastGetProgress broadcastGetProgress;
    private IntentFilter intentFilter;
    private BroadcastGetOverlayPath broadcastGetOverlayPath;
    private IntentFilter filterOverlay;
    private RelativeLayout container;
    private RelativeLayout container_all;
    /**
     * Layout params objects held so the code can change their width and height and set them back
     * on container and mRelativeLayoutTouchHelper.
     */
    private RelativeLayout.LayoutParams paramsContainer;
    private RelativeLayout.LayoutParams paramsImage;
    private final static int TEXT_EDITOR_REQUEST_CODE = 101;
    /**
     * Holds the cache file made from the last container snapshot. Crop and text editing prefer it
     * over mImageUri.
     */
    private Uri mCacheImageUri;
    /**
     * Set by the seek bar in background mode to 25 * progress / 255, computed in integers.
     * setBackGroundBlur raises 0 to 1 before blurring.
     */
    private float mBackGroundBlurRadius = 0.0f;

    /**
     * Creates the receivers and their intent filters, the adapters and the renderer, looks up
     * every view and attaches the listeners. onCreate calls it right after setContentView, because
     * every later method uses these fields.
     */
    private void findView() {
        broadcastGetScratchPath = new BroadcastGetScratchPath();
        filterScratchName = new IntentFilter("broadcast_send_scratch");
        broadcastGetProgress = new BroadcastGetProgress();
        intentFilter = new IntentFilter("broardcast_send_process");
        broadcastGetOverlayPath = new BroadcastGetOverlayPath();
        filterOverlay = new IntentFilter("broadcast_send_overlay");
        editFragment = new EditFragment();
        bundle = new Bundle();
        mContext = this;
        // Static context that addBitmapToView later uses to read resources. It holds this
        // activity.
        FilterContext.context = this;
        mActivity = this;
        mSaveFileHelper = new FileSaveHelper(this);
        rcvFilter = findViewById(R.id.rcvFilter);
        rcvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // FilterItemAdapter starts with no items. AddBitMapFilter fills it through
        // setListFilterItem once the previews are rendered.
        filterAdapter = new FilterItemAdapter(this, this);
        rcvFilter.setAdapter(filterAdapter);
        rcvBackground = findViewById(R.id.rcvBackground);
        rcvBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new BackgroundItemAdapter(mContext, this, this);
        rcvBackground.setAdapter(backgroundAdapter);
        imgHighlight = findViewById(R.id.imgHighlight);
        imgTemperature = findViewById(R.id.imgTemperature);
        imgBtClean = findViewById(R.id.imgClean);
        imgBtCrop = findViewById(R.id.imgCrop);
        imgBtTextEditor = findViewById(R.id.imgText);
        imgOverlay = findViewById(R.id.imgOverlay);
        seekBar = findViewById(R.id.seekBar);
        layoutGetheight = findViewById(R.id.layoutGetHeight);
        gpuImage = new GPUImage(this);
        imgBtCamera = findViewById(R.id.imgCamera);
        imgBtGallery = findViewById(R.id.imgGallery);
        imgBtSave = findViewById(R.id.tvSave);
        imgBtFilter = findViewById(R.id.imgFilter);
        imgBtBackground = findViewById(R.id.imgBtBackground);
        imgBtEdit = findViewById(R.id.imgEdit);
        rltGetBitmap = findViewById(R.id.rltGetBitMap);
        imgMainOverlay = findViewById(R.id.imgMainOverlay);
        imgBackground = findViewById(R.id.imgBackgroundView);
        imgShow = findViewById(R.id.imgShow);
        imgBitmapFilter = findViewById(R.id.imgBitmapFilter);
        imgOriginal = findViewById(R.id.imgOriginal);
        mRelativeLayoutTouchHelper = findViewById(R.id.ImageTouchControl);
        container = findViewById(R.id.container);
        container_all = findViewById(R.id.container_All);
        // The params objects are read once here. Later changes to their fields take effect only
        // after setLayoutParams is called again.
        paramsContainer = (RelativeLayout.LayoutParams) container.getLayoutParams();
        paramsImage = (RelativeLayout.LayoutParams) mRelativeLayoutTouchHelper.getLayoutParams();
        imgExposure = findViewById(R.id.imgExposure);
        imgBrightness = findViewById(R.id.imgBrightness);
        imgContrast = findViewById(R.id.imgContrast);
        imgSaturation = findViewById(R.id.imgSaturation);
        imgSharpen = findViewById(R.id.imgSharpen);
        imgVignette = findViewById(R.id.imgVignette);
        imgBlend = findViewById(R.id.imgBlend);
        layoutSeekbar = findViewById(R.id.layoutSeekbar);
        imgHideSeekbar = findViewById(R.id.imgHideSeekbar);
        layoutEdit = findViewById(R.id.layoutEdit);
        layoutBackground = findViewById(R.id.layoutBackground);

        imgHighlight.setOnClickListener(this);
        imgTemperature.setOnClickListener(this);
        imgBtClean.setOnClickListener(this);
        imgBtCrop.setOnClickListener(this);
        imgBtTextEditor.setOnClickListener(this);
        imgOverlay.setOnClickListener(this);
        imgHideSeekbar.setOnClickListener(this);
        imgBtCamera.setOnClickListener(this);
        imgBtGallery.setOnClickListener(this);
        imgBtSave.setOnClickListener(this);
        imgBtFilter.setOnClickListener(this);
        imgBtBackground.setOnClickListener(this);
        imgBtEdit.setOnClickListener(this);
        imgExposure.setOnClickListener(this);
        imgBrightness.setOnClickListener(this);
        imgContrast.setOnClickListener(this);
        imgSaturation.setOnClickListener(this);
        imgSharpen.setOnClickListener(this);
        imgVignette.setOnClickListener(this);
        imgExposure.setOnClickListener(this);
        imgBrightness.setOnClickListener(this);
        imgContrast.setOnClickListener(this);
        imgSaturation.setOnClickListener(this);
        imgVignette.setOnClickListener(this);
        imgBlend.setOnClickListener(this);
        // One listener serves both modes. The isClickFilter and isClickBackground flags pick the
        // meaning of the progress value.
        seekBar.setOnSeekBarChangeListener(seekBarChange);
        // layoutGetheight acts as a press-and-hold "show original" area. See touchListener.
        layoutGetheight.setOnTouchListener(touchListener);
    }

    /**
     * OnReadyAds does nothing. A failed show and a closed ad both start the save action, so saving
     * goes ahead whether or not the ad is seen.
     */
    private IAdListener mAdListener = new IAdListener() {
        @Override
        public void OnReadyAds() {
            // load ads success
        }

        @Override
        public void OnFailedShowAds() {
            // show ads failed
            new StartActionWithCurrentImage(mContext).execute(ACTION_SAVE_IMAGE);
        }

        @Override
        public void OnClosedAds() {
            new StartActionWithCurrentImage(mContext).execute(ACTION_SAVE_IMAGE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
        findView();
        AdManager.initAds(mContext);
        AdManager.loadAds(mContext, mActivity, mAdListener);

        imgBtFilter.setBackgroundColor(Color.BLACK);
        // With no extras, extras is null and extras.get throws. The catch leaves mImageUri null, so
        // the bundled default image is used.
        try {
            Bundle extras = getIntent().getExtras();
            mImageUri = (Uri) extras.get("image_uri");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches fill bmOriginal, bmFilter and the renderer right away, so filter taps work
        // before the background previews finish. addBitmapToView then resets the edits and starts
        // the preview rendering.
        if (mImageUri == null) {
            bmOriginal = MethodUtils.getImageFromAssetsFile(this, "default.jpg");
            bmFilter = bmOriginal;
            gpuImage.setImage(bmOriginal);
            addBitmapToView(bmOriginal);
        } else {
            // The content Uri is turned into a file path by Untils.getRealPathFromURI and decoded
            // at full size with BitmapFactory.
            String path = Untils.getRealPathFromURI(this, mImageUri);
            bmOriginal = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
            bmFilter = bmOriginal;
            gpuImage.setImage(bmOriginal);
            addBitmapToView(bmOriginal);
        }
        // 150 matches the starting processOverlay, so the overlay layer opens at the same alpha
        // the edit panel reports.
        imgMainOverlay.setImageAlpha(150);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The touch-control layer is sized to the whole display. AddBitMapFilter sets the same
        // size again after each new image.
        paramsImage.height = displayMetrics.heightPixels;
        paramsImage.width = displayMetrics.widthPixels;
        mRelativeLayoutTouchHelper.setLayoutParams(paramsImage);
        mRelativeLayoutTouchHelper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return mRelativeLayoutTouchHelper.onTouch(view, event);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE) {
                if (data != null) {
                    mImageUri = data.getData();
                    // In onResourceReady the listener returns true, so Glide does not place the
                    // drawable into imgOriginal itself. AddBitMapFilter later sets imgOriginal to
                    // the full bitmap. Returning false from onLoadFailed leaves failure handling
                    // to Glide.
                    Glide.with(this)
                            .load(mImageUri)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bm = ((BitmapDrawable) resource).getBitmap();
                                    addBitmapToView(bm);
                                    return true;
                                }
                            })
                            .into(imgOriginal);
                }
            } else if (requestCode == PICK_IMAGE_BACKGROUND) {
                if (data != null) {
                    // 0 marks a gallery background. It is not 1, so saving captures container_all
                    // with the background included.
                    backgroundIndex = 0;
                    mImageBackGroundUri = data.getData();
                    imgBackground.setImageURI(mImageBackGroundUri);
                    imgBackground.invalidate();
                    // Clearing the old cache before enabling it makes getDrawingCache rebuild from
                    // the newly set image. That bitmap becomes the blur source.
                    imgBackground.destroyDrawingCache();
                    imgBackground.setDrawingCacheEnabled(true);
                    bmBackGround = imgBackground.getDrawingCache();
                }
            } else if (requestCode == TAKE_PHOTO) {
                try {
                    // The camera intent is sent without an output Uri, so the photo arrives as the
                    // small "data" extra. A missing extra or null data throws and is caught, which
                    // leaves the image unchanged.
                    mImageUri = data.getData();
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    addBitmapToView(bm);
                    imgOriginal.setImageBitmap(bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop library packs its result in data. Its Uri points at the cropped image,
                // which goes through Glide and addBitmapToView like a gallery pick.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    mImageUri = result.getUri();
                    Glide
                            .with(this)
                            .load(mImageUri)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bm = ((BitmapDrawable) resource).getBitmap();
                                    addBitmapToView(bm);
                                    return true;
                                }
                            })
                            .into(imgOriginal);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
            } else if (requestCode == TEXT_EDITOR_REQUEST_CODE) {
                // TextEditorImageActivity returns its result as a String extra, unlike the Uri
                // extra it was started with.
                mImageUri = Uri.parse(data.getStringExtra("image_uri"));
                Glide
                        .with(this)
                        .load(mImageUri)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Bitmap bm = ((BitmapDrawable) resource).getBitmap();
                                addBitmapToView(bm);
                                return true;
                            }
                        })
                        .into(imgOriginal);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.loadAds(mContext, mActivity, mAdListener);
        IronSource.onResume(this);
        try {
            ContextCompat.registerReceiver(this, broadcastGetProgress, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, broadcastGetScratchPath, filterScratchName,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, broadcastGetOverlayPath, filterOverlay,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onStop() {
        // Removes the three receivers added in onResume. If one was never registered,
        // unregisterReceiver throws, and the catch swallows it.
        super.onStop();
        try {
            unregisterReceiver(broadcastGetProgress);
            unregisterReceiver(broadcastGetScratchPath);
            unregisterReceiver(broadcastGetOverlayPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickFilterItem(int position, FilterItem item) {
        if (position == 0) {
            layoutSeekbar.setVisibility(View.GONE);
        } else {
            layoutSeekbar.setVisibility(View.VISIBLE);
            seekBar.setProgress(255);
        }
        filter = MagicFilterFactory.initFilters(item.getType(), this);
        gpuImage.deleteImage();
        gpuImage.setImage(bmOriginal);
        gpuImage.setFilter(filter);
        imgBitmapFilter.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        // Captures rltGetBitmap with the new filter layer at its current alpha. The preset filter
        // is baked into bmFilter this way, so setFilterGroup only has to add the adjustments on
        // top.
        rltGetBitmap.destroyDrawingCache();
        rltGetBitmap.setDrawingCacheEnabled(true);
        bmFilter = rltGetBitmap.getDrawingCache();
        setFilterGroup();
    }

    @Override
    public void onClick2FilterItem(int position) {
        layoutSeekbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == imgBtCamera) {
            takePhoto();
        } else if (v == imgBtGallery) {
            pickImageFromGallery();
        } else if (v == imgBtSave) {
            saveImage();
        } else if (v == imgBtFilter) {
            clickFilter();
        } else if (v == imgBtBackground) {
            clickBackground();
        } else if (v == imgBtEdit) {
            clickEdit();
        } else if (v == imgHideSeekbar) {
            layoutSeekbar.setVisibility(View.GONE);
        } else if (v == imgExposure) {
            showEdit(Common.EXPOSURE, processExposure);
        } else if (v == imgBrightness) {
            showEdit(Common.BRIGHTNESS, processBrightness);
        } else if (v == imgContrast) {
            showEdit(Common.CONTRAST, processContrast);
        } else if (v == imgSaturation) {
            showEdit(Common.SATURATION, processSaturation);
        } else if (v == imgSharpen) {
            showEdit(Common.SHARPEN, processSharpen);
        } else if (v == imgVignette) {
            showEdit(Common.VIGNETTE, processVignette);
        } else if (v == imgBlend) {
            showEdit(Common.BLEND, processBlend);
        } else if (v == imgOverlay) {
            showEdit(Common.OVERLAY, processOverlay);
        } else if (v == imgTemperature) {
            showEdit(Common.TEMPERATURE, processTemperature);
        } else if (v == imgHighlight) {
            showEdit(Common.HIGHLIGHT, processHighlight);
        } else if (v == imgBtClean) {
            clean();
        } else if (v == imgBtCrop) {
            cropImage();
        } else if (v == imgBtTextEditor) {
            textEditImage();
        }
    }

    /**
     * Runs as a task, because the container snapshot and the cache file are made in
     * doInBackground.
     */
    private void cropImage() {
        new StartActionWithCurrentImage(mContext).execute(ACTION_CROP_IMAGE);
    }

    private void textEditImage() {
        new StartActionWithCurrentImage(mContext).execute(ACTION_TEXT_IMAGE);
    }

    @Override
    public void onClickBackgroundItem(Bitmap bmBg, int positionBackground) {
        if (positionBackground == 1) {
            layoutSeekbar.setVisibility(View.GONE);
        } else {
            layoutSeekbar.setVisibility(View.VISIBLE);
            seekBar.setProgress(0);
        }
        if (positionBackground != 0) {
            backgroundIndex = positionBackground;
        }
        if (bmBg != null && positionBackground < 58 && positionBackground > 0) {
            imgBackground.setImageBitmap(bmBg);
            bmBackGround = bmBg;
        } else if (positionBackground >= 58) {
            // The listener returns true, so the bitmap is placed by hand. That also keeps
            // bmBackGround as the blur source for this image.
            Glide
                    .with(this)
                    .load(StorageData.IMAGES_URL[positionBackground - 4])
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            imgBackground.setImageBitmap(bitmap);
                            bmBackGround = bitmap;
                            return true;
                        }

                    })
                    .into(imgBackground);
        }
    }

    /**
     * The Uri goes in as a Parcelable extra under "image_uri". onActivityResult reads the answer
     * under the same key as a String.
     */
    private void startTextEditorActivityForResultWithUri(Uri uri) {
        Intent intent = new Intent(mContext, TextEditorImageActivity.class);
        intent.putExtra("image_uri", uri);
        safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(this, intent, TEXT_EDITOR_REQUEST_CODE);
    }

    /**
     * Restores the starting edit values and drops the overlay. All three image layers go back to
     * bmOriginal, and the NONE filter is selected. The filter previews and the background stay as
     * they are.
     */
    private void clean() {
        processExposure = 50;
        processBrightness = 50;
        processContrast = 50;
        processSaturation = 100;
        processSharpen = 50;
        processVignette = 0;
        processBlend = 100;
        scratchName = "";
        scratchPosition = -1;
        processOverlay = 150;
        overlayName = "";
        overlayPosition = -1;
        processTemperature = 30;
        processHighlight = 0;
        imgMainOverlay.setImageBitmap(null);
        imgMainOverlay.setImageAlpha(processOverlay);
        bmFilter = bmOriginal;
        imgOriginal.setImageBitmap(bmFilter);
        imgBitmapFilter.setImageBitmap(bmOriginal);
        imgShow.setImageBitmap(bmOriginal);
        filterAdapter.setSelected(0);
    }

    /**
     * Only shows the ad. The save itself starts from mAdListener. Without storage access it is
     * asked for first, and the save starts again once it is granted.
     */
    private void saveImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Untils.initPermission(this);
            return;
        }
        AdManager.showAds();
    }

    /**
     * onProgressChanged only changes the filter alpha or the stored radius, which are cheap.
     * Capturing and blurring wait for onStopTrackingTouch. Example: progress 128 in background
     * mode gives 25 * 128 / 255 = 12, since integer division drops the fraction.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (isClickFilter == true) {
                imgBitmapFilter.setImageAlpha(i);
            }
            if (isClickBackground == true) {
                mBackGroundBlurRadius = 25 * i / 255;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // When the finger lifts, the layers are captured again so the new alpha becomes part
            // of bmFilter, and then the adjustments are applied again on top.
            if (isClickFilter == true) {
                rltGetBitmap.destroyDrawingCache();
                rltGetBitmap.setDrawingCacheEnabled(true);
                bmFilter = rltGetBitmap.getDrawingCache();
                setFilterGroup();
            }
            if (isClickBackground == true) {
                setBackGroundBlur();
            }
        }
    };

    /**
     * Takes two bitmaps: index 0 is the square thumbnail and index 1 is the full image. It renders
     * one preview per filter type off the main thread, then publishes the list and the full image
     * on the main thread.
     */
    class AddBitMapFilter extends AsyncTask<Bitmap, String, Bitmap> {
        private Context context;

        public AddBitMapFilter(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The container and filter list are hidden while the previews render, so no stale
            // image or list can be tapped.
            Untils.showLoadingDialog(context, context.getString(R.string.loading));
            container.setVisibility(View.INVISIBLE);
            rcvFilter.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // listFilter is a shared field. It is rebuilt here and only handed to the adapter in
            // onPostExecute.
            listFilter.clear();
            FilterItem originalItem = new FilterItem(bitmaps[0], MagicFilterType.NONE, getString(FilterTypeHelper.FilterType2Name(MagicFilterType.NONE)));
            listFilter.add(originalItem);
            MagicFilterType[] types = FilterTypeHelper.types;
            // The loop starts at index 1, so types[0] gets no rendered item. The list's first
            // entry is always the NONE item holding the unfiltered thumbnail.
            for (int i = 1; i < types.length; i++) {
                MagicFilterType magicFilterType = types[i];
                FilterItem filterItem = new FilterItem(magicFilterType);
                // Each type gets its own GPUImage, and deleteImage releases it after rendering, so
                // the shared gpuImage field is never used on this thread.
                GPUImage gpuImage = new GPUImage(EditorActivity.this);
                gpuImage.setImage(bitmaps[0]);
                GPUImageFilter filter = MagicFilterFactory.initFilters(magicFilterType, EditorActivity.this);
                gpuImage.setFilter(filter);
                Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
                gpuImage.deleteImage();

                filterItem.setBitmap(bitmap);
                filterItem.setName(getString(FilterTypeHelper.FilterType2Name(magicFilterType)));
                listFilter.add(filterItem);
            }
            return bitmaps[1];
        }

        @Override
        protected void onPostExecute(Bitmap vBitmap) {
            super.onPostExecute(vBitmap);
            // Both bmFilter and bmOriginal point at the full image, so the filter and adjustment
            // paths start from the unedited picture.
            bmFilter = vBitmap;
            bmOriginal = vBitmap;
            imgOriginal.setImageBitmap(vBitmap);
            imgBitmapFilter.setImageBitmap(vBitmap);
            imgShow.setImageBitmap(vBitmap);
            filterAdapter.setListFilterItem(listFilter);
            container.setVisibility(View.VISIBLE);
            layoutSeekbar.setVisibility(View.GONE);
            // clickFilter shows rcvFilter again, since it was hidden in onPreExecute, and turns on
            // filter mode for the seek bar.
            clickFilter();
            filterAdapter.setSelected(0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            paramsImage.height = displayMetrics.heightPixels;
            paramsImage.width = displayMetrics.widthPixels;
            mRelativeLayoutTouchHelper.setLayoutParams(paramsImage);
            Untils.dismissLoadingDialog();
        }
    }

    /**
     * A single fragment and bundle are reused. The bundle carries the type and its current value.
     * BLEND and OVERLAY share the keys "scratch_path" and "scratch_position", filled from the
     * scratch or the overlay fields. The fragment replaces the contents of R.id.frame and is added
     * to the back stack, so Back closes it.
     */
    private void showEdit(int type, int progress) {
        bundle.putInt("type_edit", type);
        bundle.putInt("process", progress);
        if (type == Common.BLEND) {
            bundle.putString("scratch_path", scratchName);
            bundle.putInt("scratch_position", scratchPosition);
        }
        if (type == Common.OVERLAY) {
            bundle.putString("scratch_path", overlayName);
            bundle.putInt("scratch_position", overlayPosition);
        }
        editFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.frame, editFragment).addToBackStack("").commit();
    }

    /**
     * While pressed, the filter, adjustment and overlay layers are hidden, which leaves
     * imgOriginal showing. Releasing brings them back. Returning true consumes ACTION_DOWN;
     * without that, ACTION_UP would not reach this listener.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imgBitmapFilter.setVisibility(View.GONE);
                imgShow.setVisibility(View.GONE);
                imgMainOverlay.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                imgBitmapFilter.setVisibility(View.VISIBLE);
                imgShow.setVisibility(View.VISIBLE);
                imgMainOverlay.setVisibility(View.VISIBLE);
            }
            return true;
        }
    };

    /**
     * Edit mode turns off both seek bar flags and hides the seek bar, since adjustment values are
     * set in the edit panel instead.
     */
    private void clickEdit() {
        isClickFilter = false;
        isClickBackground = false;
        imgBtEdit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        imgBtFilter.setBackgroundColor(Color.TRANSPARENT);
        imgBtBackground.setBackgroundColor(Color.TRANSPARENT);
        layoutEdit.setVisibility(View.VISIBLE);
        rcvFilter.setVisibility(View.GONE);
        layoutSeekbar.setVisibility(View.GONE);
        layoutBackground.setVisibility(View.GONE);
    }

    /**
     * Scrolls the list to the adapter's selected item, so returning to this tab shows the current
     * background.
     */
    private void clickBackground() {
        isClickFilter = false;
        isClickBackground = true;
        imgBtBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        imgBtFilter.setBackgroundColor(Color.TRANSPARENT);
        imgBtEdit.setBackgroundColor(Color.TRANSPARENT);
        layoutBackground.setVisibility(View.VISIBLE);
        rcvBackground.scrollToPosition(backgroundAdapter.getSelected());
        layoutEdit.setVisibility(View.GONE);
        rcvFilter.setVisibility(View.GONE);
    }

    /**
     * Filter mode leaves layoutSeekbar as it is. onClickFilterItem and onClick2FilterItem decide
     * when it shows.
     */
    private void clickFilter() {
        isClickFilter = true;
        isClickBackground = false;
        imgBtFilter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        imgBtEdit.setBackgroundColor(Color.TRANSPARENT);
        imgBtBackground.setBackgroundColor(Color.TRANSPARENT);
        rcvFilter.setVisibility(View.VISIBLE);
        rcvFilter.scrollToPosition(filterAdapter.getSelected());
        layoutEdit.setVisibility(View.GONE);
        layoutBackground.setVisibility(View.GONE);
    }

    /**
     * A radius of 0 becomes 1 before calling blurImage. The blur always starts from the unblurred
     * bmBackGround, so dragging again never stacks blurs.
     */
    private void setBackGroundBlur() {
        if (mBackGroundBlurRadius == 0) {
            mBackGroundBlurRadius = 1;
        }
        bmBackGroundBlur = MethodUtils.blurImage(mContext, bmBackGround, mBackGroundBlurRadius, 1);
        imgBackground.setImageBitmap(bmBackGroundBlur);
    }

    /**
     * Shows a loading dialog, captures the current view in doInBackground and returns the action
     * code. onPostExecute closes the dialog and, only for a save, publishes the file and closes
     * the screen.
     */
    class StartActionWithCurrentImage extends AsyncTask<Integer, Void, Integer> {

        private Context context;

        public StartActionWithCurrentImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Untils.showLoadingDialog(context, context.getString(R.string.loading));
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            Untils.dismissLoadingDialog();
            // After a save the file is announced to the media store and the editor finishes. The
            // preview screen started in doInBackground stays on top.
            if (integer == ACTION_SAVE_IMAGE) {
                mSaveFileHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
            }
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            Bitmap bitmap;
            if (integers[0] == ACTION_SAVE_IMAGE) {
                // With no background (index 1), only the photo container is captured. Otherwise
                // the outer container with the background is captured. Views are drawn on the
                // main thread only.
                if (backgroundIndex != 1) {
                    bitmap = MethodUtils.getDrawingCacheOnMainThread(container_all);
                } else {
                    bitmap = MethodUtils.getDrawingCacheOnMainThread(container);
                }
                String fileName = Untils.getSaveFileName(getApplicationContext());
                // createFile runs only if storage permission is still granted. The action code is
                // returned either way, so onPostExecute finishes the editor even if nothing was
                // written.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mSaveFileHelper.createFile(fileName, new FileSaveHelper.OnFileCreateResult() {

                        @Override
                        public void onFileCreateResult(boolean created, String filePath, String error, Uri uri) {
                            if (created) {
                                MethodUtils.saveImageToPath(getApplicationContext(), bitmap, filePath);
                                // mImageUri becomes the saved file path, and that Uri is handed to
                                // PreviewImageActivity under "image_uri".
                                mImageUri = Uri.parse(filePath);
                                Intent intent = new Intent(getApplicationContext(), PreviewImageActivity.class);
                                intent.putExtra("image_uri", mImageUri);
                                safedk_EditorActivity_startActivity_914413a72c1291ca30ef5f1f51d48213(EditorActivity.this, intent);
                            }
                        }


                    });
                }
                return ACTION_SAVE_IMAGE;
            } else if (integers[0] == ACTION_CROP_IMAGE) {
                // Only the photo container is captured, without the background. The snapshot is
                // written to a cache Uri. If that fails, the last mImageUri is cropped instead. If
                // both are null, nothing starts.
                bitmap = MethodUtils.getDrawingCacheOnMainThread(container);
                mCacheImageUri = MethodUtils.bitmapToCacheUriConverter(bitmap);
                if (mCacheImageUri != null) {
                    CropImage.activity(mCacheImageUri)
                            .start(EditorActivity.this);
                    overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
                } else if (mImageUri != null) {
                    CropImage.activity(mImageUri)
                            .start(EditorActivity.this);
                    overridePendingTransition(R.anim.anim_show_bottom_in, R.anim.anim_show_bottom_no);
                }
                return ACTION_CROP_IMAGE;
            } else if (integers[0] == ACTION_TEXT_IMAGE) {
                // Uses the same capture and fallback as crop, but the target is
                // TextEditorImageActivity. Its result comes back under TEXT_EDITOR_REQUEST_CODE.
                bitmap = MethodUtils.getDrawingCacheOnMainThread(container);
                mCacheImageUri = MethodUtils.bitmapToCacheUriConverter(bitmap);
                if (mCacheImageUri != null) {
                    startTextEditorActivityForResultWithUri(mCacheImageUri);
                } else if (mImageUri != null) {
                    startTextEditorActivityForResultWithUri(mImageUri);
                }
                return ACTION_TEXT_IMAGE;
            }
            return null;
        }
    }

    /**
     * The chooser lists apps for any image type. The chosen Uri returns under PICK_IMAGE.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(this,
                Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * From API 23 on, camera permission is checked at run time. If it is missing, the request is
     * made and this call returns. onRequestPermissionsResult launches the camera once permission
     * is granted. Below 23 the intent is sent directly.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                return;
            }
            safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(this,
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        } else {
            safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(this,
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(this,
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == Untils.REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Untils.showDialogNoRequestPermissions(this);
            }
        }
    }

    /**
     * Resets every edit value and the overlay, because the new image starts unedited. It builds a
     * thumbnail, fits the container to the image's aspect ratio, sets the container_all background
     * to the trong_suot drawable, and starts AddBitMapFilter with the thumbnail and the full
     * image.
     */
    private void addBitmapToView(Bitmap bitmap) {
        processExposure = 50;
        processBrightness = 50;
        processContrast = 50;
        processSaturation = 100;
        processSharpen = 50;
        processVignette = 0;
        processBlend = 100;
        scratchName = "";
        scratchPosition = -1;
        processOverlay = 150;
        overlayName = "";
        overlayPosition = -1;
        processTemperature = 30;
        processHighlight = 0;
        imgMainOverlay.setImageBitmap(null);
        imgMainOverlay.setImageAlpha(processOverlay);
        bmOriginal = bitmap;
        // Square, downscaled thumbnail used for the filter previews
        Bitmap outBitmap = null;
        Bitmap scaledBitmap;
        int scale;
        // The scale is the shorter side divided by 160, in integers. Example: 4000x3000 gives 3000
        // / 160 = 18, so the image is scaled to 222x166. It is then center-cropped to 166x166
        // starting at x = 111 - 83 = 28.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scale = bitmap.getHeight() / 160;
        } else {
            scale = bitmap.getWidth() / 160;
        }
        if (scale != 0) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false);
            if (scaledBitmap.getWidth() >= scaledBitmap.getHeight()) {
                outBitmap = Bitmap.createBitmap(
                        scaledBitmap,
                        scaledBitmap.getWidth() / 2 - scaledBitmap.getHeight() / 2,
                        0,
                        scaledBitmap.getHeight(),
                        scaledBitmap.getHeight()
                );
            } else {
                outBitmap = Bitmap.createBitmap(
                        scaledBitmap,
                        0,
                        scaledBitmap.getHeight() / 2 - scaledBitmap.getWidth() / 2,
                        scaledBitmap.getWidth(),
                        scaledBitmap.getWidth()
                );
            }
        } else {
            // When the shorter side is under 160 the scale is 0, so the image is copied at full
            // size and only center-cropped. The crop side is the shorter side, so the crop stays
            // inside the bitmap.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            if (scaledBitmap.getWidth() >= scaledBitmap.getHeight()) {
                outBitmap = Bitmap.createBitmap(
                        scaledBitmap,
                        scaledBitmap.getWidth() / 2 - scaledBitmap.getHeight() / 2,
                        0,
                        scaledBitmap.getHeight(),
                        scaledBitmap.getHeight()
                );
            } else {
                outBitmap = Bitmap.createBitmap(
                        scaledBitmap,
                        0,
                        scaledBitmap.getHeight() / 2 - scaledBitmap.getWidth() / 2,
                        scaledBitmap.getWidth(),
                        scaledBitmap.getWidth()
                );
            }
        }

        // Landscape and square images fill the screen width with a height keeping the ratio.
        // Example: width 1080 and a 4000x3000 image give 1080 * 3000 / 4000 = 810.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            paramsContainer.width = getResources().getDisplayMetrics().widthPixels;
            paramsContainer.height = getResources().getDisplayMetrics().widthPixels * bitmap.getHeight() / bitmap.getWidth();
            container.setLayoutParams(paramsContainer);
        } else {
            // For portrait images the container fits the height of layoutGetheight. post waits
            // until that view has been measured, because getHeight can still be 0 before layout.
            layoutGetheight.post(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    paramsContainer.height = layoutGetheight.getHeight();
                    paramsContainer.width = layoutGetheight.getHeight() * bitmap.getWidth() / bitmap.getHeight();
                    container.setLayoutParams(paramsContainer);
                }
            });
        }
        Drawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(FilterContext.context.getResources(), R.drawable.trong_suot));
        container_all.setBackground(drawable);
        new AddBitMapFilter(this).execute(outBitmap, bitmap);
    }

    /**
     * Rebuilt on each setFilterGroup call, so no earlier filter stays in the chain.
     */
    private GPUImageFilterGroup filterGroup;

    /* Builds the adjustment filter chain from the current edit values */
    private void setFilterGroup() {
        filterGroup = new GPUImageFilterGroup();
        if (processBrightness != 50) {
            GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter((processBrightness / 100.0f) - 0.5f);
            filterGroup.addFilter(brightnessFilter);
        }
        if (processContrast != 50) {
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter((processContrast / 100.0f) + 0.5f);
            filterGroup.addFilter(contrastFilter);
        }
        if (processExposure != 50) {
            GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter((processExposure / 100.0f) - 0.5f);
            filterGroup.addFilter(exposureFilter);
        }
        if (processSaturation != 100) {
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter((processSaturation / 100.0f));
            filterGroup.addFilter(saturationFilter);
        }
        if (processSharpen != 50) {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter((processSharpen / 50.0f) - 1.0f);
            filterGroup.addFilter(sharpenFilter);
        }
        if (processVignette != 0) {
            // A black vignette centered in the image, with a fixed end of 0.75. Its start falls as
            // the value rises, from 0.75 at 0 to 0.45 at 40 and 0 at 100.
            GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter(
                    new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f},
                    0.75f - (0.75f * 100.0f * processVignette / 10000.0f),
                    0.75f);
            filterGroup.addFilter(vignetteFilter);
        }

        // The scratch asset is redrawn onto an ARGB_8888 canvas at alpha processBlend * 255 / 100,
        // so 60 gives 153. That faded copy is screen-blended over the image.
        if (!scratchName.equals("")) {
            Bitmap scratchBitmap = MethodUtils.getImageFromAssetsFile(this, scratchName);
            Bitmap bit = Bitmap.createBitmap(scratchBitmap.getWidth(),
                    scratchBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bit);
            Paint paint = new Paint();
            paint.setAlpha(processBlend * 255 / 100);
            canvas.drawBitmap(scratchBitmap, 0, 0, paint);
            GPUImageScreenBlendFilter gpuImageBlendFilter = new GPUImageScreenBlendFilter();
            gpuImageBlendFilter.setBitmap(bit);
            filterGroup.addFilter(gpuImageBlendFilter);
        }
        if (processTemperature != 30) {
            // Temperature becomes value * 100 + 2000 with tint 0, so the start value 30 gives 5000
            // and 45 gives 6500.
            GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(((processTemperature * 100) + 2000), 0);
            filterGroup.addFilter(whiteBalanceFilter);
        }
        if (processHighlight != 0) {
            // Shadows are fixed at 0 and highlights are 1 - value / 100, so 30 gives 0.7.
            GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0, 1.0f - (processHighlight / 100.0f));
            filterGroup.addFilter(highlightShadowFilter);
        }
        // An empty group shows bmFilter as it is and skips the GPU pass. Otherwise the shared
        // renderer is reset to bmFilter before the group is applied.
        if (filterGroup.getSize() > 0) {
            gpuImage.deleteImage();
            gpuImage.setImage(bmFilter);
            gpuImage.setFilter(filterGroup);
            imgShow.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        } else {
            imgShow.setImageBitmap(bmFilter);
        }
    }

    @Override
    public void onBackPressed() {
        if (mImageUri != null || bmBackGround != null) {
            showSaveDialog();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
        }
    }

    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_save_image));
        // Save goes through saveImage, so permission and the ad still come before writing. Discard
        // closes the screen without saving.
        builder.setPositiveButton("Save", (dialog, which) -> saveImage());
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
            }
        });
        builder.create().show();
    }

    /**
     * Logs the call through Logger, ignores a null intent and otherwise calls
     * startActivityForResult with the given request code. Every result-based launch in this class
     * goes through here.
     */
    public static void safedk_EditorActivity_startActivityForResult_14d73372943e3ddb5abf56c3c80c3b74(EditorActivity p0,
            Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/zalnedor/pistar/ui/EditorActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

    /**
     * Works like the result helper above, but calls plain startActivity. It is used to open
     * PreviewImageActivity after a save.
     */
    public static void safedk_EditorActivity_startActivity_914413a72c1291ca30ef5f1f51d48213(EditorActivity p0,
            Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/zalnedor/pistar/ui/EditorActivity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    /**
     * Stores the scratch asset name and position from the broadcast and then rebuilds the
     * adjustments. An empty name removes the blend layer in setFilterGroup.
     */
    class BroadcastGetScratchPath extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            scratchName = intent.getStringExtra("scratch_path");
            scratchPosition = intent.getIntExtra("scratch_position", -1);
            setFilterGroup();
        }
    }

    /**
     * Copies the value into the field matching "type_edit". A missing value reads as 0. The chain
     * is rebuilt even when the type matches no case. OVERLAY also updates the overlay view's alpha
     * right away, because that layer is drawn by the view rather than the filter group.
     */
    class BroadcastGetProgress extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type_edit", -1);
            int process = intent.getIntExtra("send_process", 0);
            switch (type) {
                case Common.EXPOSURE:
                    processExposure = process;
                    break;
                case Common.BRIGHTNESS:
                    processBrightness = process;
                    break;
                case Common.CONTRAST:
                    processContrast = process;
                    break;
                case Common.SATURATION:
                    processSaturation = process;
                    break;
                case Common.SHARPEN:
                    processSharpen = process;
                    break;
                case Common.VIGNETTE:
                    processVignette = process;
                    break;
                case Common.BLEND:
                    processBlend = process;
                    break;
                case Common.OVERLAY:
                    processOverlay = process;
                    imgMainOverlay.setImageAlpha(processOverlay);
                    break;
                case Common.TEMPERATURE:
                    processTemperature = process;
                    break;
                case Common.HIGHLIGHT:
                    processHighlight = process;
                    break;
            }
            setFilterGroup();
        }
    }

    /**
     * Loads the overlay asset into imgMainOverlay. Its alpha stays at processOverlay, and no
     * filter rebuild is needed because the overlay is a separate view layer.
     */
    class BroadcastGetOverlayPath extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            overlayName = intent.getStringExtra("overlay_path");
            overlayPosition = intent.getIntExtra("overlay_position", -1);
            Bitmap overlayBitmap = MethodUtils.getImageFromAssetsFile(EditorActivity.this, overlayName);
            imgMainOverlay.setImageBitmap(overlayBitmap);
        }
    }
}
