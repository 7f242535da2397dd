/*
 * Runs a collage editor in which a toolbar switches the bottom area between a list of collage
 * layouts, a list of aspect ratios and border controls. The collage itself is built by a factory
 * into a container, but only after that container has been measured. Tapping an image cell opens
 * the system image picker, and the returned URI is stored in the shared view model and placed into
 * the tapped cell. Saving first checks storage permission and then shows an ad; the ad listener's
 * close and failure callbacks both start a background task that renders the container, writes a
 * file, may open a preview and then finishes the screen.
 */
package com.zalnedor.pistar.collageimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.ads.AdManager;
import com.zalnedor.pistar.ads.IAdListener;
import com.zalnedor.pistar.collageimage.adapter.AspectItemAdapter;
import com.zalnedor.pistar.collageimage.adapter.CollageItemAdapter;
import com.zalnedor.pistar.collageimage.adapter.EditorViewModel;
import com.zalnedor.pistar.ui.PreviewImageActivity;
import com.zalnedor.pistar.utils.FileSaveHelper;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;
import com.zalvenor.collageview.CollageViewFactory;
import com.zalvenor.collageview.views.AbstractCollageView;
import com.ironsource.mediationsdk.IronSource;
import com.ortiz.touchview.TouchImageView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class CollageImageActivity  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the collage cell waiting for a picked image, with -1 meaning none. It is set in
     * onClick from the tapped view's position among the collage's children, kept across recreation
     * through onSaveInstanceState, and reset only after the image has been placed.
     */
    private int lastImageClickedIndex = -1;
    /**
     * Action code that the background task understands; doInBackground returns it so onPostExecute
     * knows to finish the screen.
     */
    private int ACTION_SAVE_IMAGE = 1;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private int REQUEST_IMAGE_IMPORT_CODE = 1000;
    private SwitchCompat borderSwitch;

    private ImageView mBT_Collage,mBT_Aspect,mBT_Border,mBT_Arrange_Collage;
    private ImageView mBt_Exit,mBt_Save;

    private FrameLayout collageViewContainerParent;
    private FrameLayout collageViewContainer;
    private LinearLayout colorPickerContainer;
    private RecyclerView recyclerView;

    private EditorViewModel viewModel;
    private CollageViewFactory collageViewFactory;
    private AbstractCollageView collageView;
    private String TAG = "CollageImageActivity";
    private FileSaveHelper mSaveFileHelper;
    private Context mContext;
    private Activity mActivity;
    private Uri mImageUri;
    /**
     * Closing the ad and failing to show it both start the same save, so a save runs whether or
     * not an ad appears. Nothing happens when an ad becomes ready.
     */
    private IAdListener mAdListener = new IAdListener() {
        @Override
        public void OnReadyAds() {

        }

        @Override
        public void OnFailedShowAds() {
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
        setContentView(R.layout.activity_collage_image);
        overridePendingTransition(R.anim.anim_show_bottom_in,R.anim.anim_show_bottom_no);
        // A screen recreated while the picker is open still knows the cell waiting for the image.
        if (savedInstanceState != null) {
            lastImageClickedIndex = savedInstanceState.getInt("lastImageClickedIndex", -1);
        }
        mContext = this;
        mActivity = this;
        mSaveFileHelper = new FileSaveHelper(this);
        // The view model must exist before initTools, because the first layout list reads its icon
        // map, and before the collage factory, which takes its image URI list.
        viewModel = new ViewModelProvider(this).get(EditorViewModel.class);

        mBT_Collage = findViewById(R.id.button_layout);
        mBT_Aspect = findViewById(R.id.button_aspect_ratio);
        mBT_Border = findViewById(R.id.button_border);
        mBT_Arrange_Collage = findViewById(R.id.button_arrange_collage);
        mBt_Exit = findViewById(R.id.bt_edit);
        mBt_Save = findViewById(R.id.bt_save);

        mBT_Collage.setOnClickListener(this);
        mBT_Aspect.setOnClickListener(this);
        mBT_Border.setOnClickListener(this);
        mBT_Arrange_Collage.setOnClickListener(this);
        mBt_Exit.setOnClickListener(this);
        mBt_Save.setOnClickListener(this);

        initTools();
        initCollage();
        initBorderColorPicker();

        // handle view model events
        viewModel.getCanvasAspectRatio().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                onAspectRatioChange(aFloat);
            }
        });

        // Highlights the layout button because initTools opens the layout list first.
        setButtonToolColor(mBT_Collage);
        AdManager.initAds(mContext);
        AdManager.loadAds(mContext,mActivity,mAdListener);
    }

    /**
     * Last border color picked on the color bar, applied again whenever the border switch is
     * turned on.
     */
    int mBorderColor = 50;
    /**
     * Border width taken from the size seek bar. It is applied when the finger lifts and when the
     * border is switched on.
     */
    Float mBorderSize = 2f;

    @Override
    public void onClick(View v) {
        // Runs on every click, but only the three tool buttons change any colors.
        setButtonToolColor(v);
        if(v == mBT_Collage){
            showCollageLayoutsInRecycler();
        }else if(v == mBT_Aspect){
            showAspectRatiosInRecycler();
        }else if(v == mBT_Border){
            showBorderOptions();
        }else if(v.getClass() == TouchImageView.class) {
            lastImageClickedIndex = collageView.indexOfChild(v);
            startImageImportIntent();
        }else if(v == mBt_Exit){
            showDialog();
        }else if(v == mBt_Save){
            saveImage();
        }else if(v==mBT_Arrange_Collage){
            Untils.startActivity(mContext,ArrangerCollageImageActivity.class);
        }

    }

    /**
     * Gives the accent color to exactly one of the three tool buttons and black to the other two.
     * The arrange button is never recolored, and any other view leaves all colors as they are.
     */
    private void setButtonToolColor(View v){
        if(v == mBT_Collage){
            mBT_Collage.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAccent));
            mBT_Aspect.setBackgroundColor(Color.BLACK);
            mBT_Border.setBackgroundColor(Color.BLACK);

        }else if(v == mBT_Aspect){
            mBT_Aspect.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAccent));
            mBT_Collage.setBackgroundColor(Color.BLACK);
            mBT_Border.setBackgroundColor(Color.BLACK);

        }else if(v == mBT_Border){
            mBT_Border.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAccent));
            mBT_Aspect.setBackgroundColor(Color.BLACK);
            mBT_Collage.setBackgroundColor(Color.BLACK);

        }
    }

    private void startImageImportIntent() {
        // An ACTION_PICK intent restricted to images; the chosen item comes back through
        // onActivityResult with REQUEST_IMAGE_IMPORT_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE_IMPORT_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Loads an ad again on every resume so that one can be ready for the next save.
        AdManager.loadAds(mContext,mActivity,mAdListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastImageClickedIndex", lastImageClickedIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code is ignored, and lastImageClickedIndex keeps its
        // value.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_IMPORT_CODE && data != null) {
            onImageImported(data);
        }
    }

    private void onImageImported(Intent data) {
        Uri imageUri = data.getData();

        if (imageUri != null) {
            viewModel.addImageUri(imageUri, lastImageClickedIndex);
        }

        // The layout may have been switched while the picker was open, so the stored index can
        // exceed the new view's child count, and a recreated screen has no collage view before its
        // first layout. The URI is still recorded in the view model above, but no cell is updated
        // here; a collage built later shows it.
        if (collageView == null || collageView.getChildCount() <= lastImageClickedIndex) {
            Log.d(TAG, "onImageImported: Selected TouchImageView no longer exists");
            return;
        }

        collageView.setImageAt(lastImageClickedIndex, imageUri);
        lastImageClickedIndex = -1;
    }


    private void initTools() {
        recyclerView = findViewById(R.id.tool_popup_recycler);
        colorPickerContainer = findViewById(R.id.color_picker_container);

        showCollageLayoutsInRecycler();
    }

    private void initCollage() {
        collageViewContainerParent = findViewById(R.id.collage_container_parent);
        collageViewContainer = findViewById(R.id.collage_container);
        // The listener fires on every layout pass until the container has a positive height. It
        // then builds the factory from the measured size, adds the default collage and removes
        // itself. Without the removal, each later layout pass would add another collage view.
        collageViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // get layout height
                int height = collageViewContainer.getHeight();

                // proceed when we get a positive value
                if (height > 0) {
                    initCollageViewFactory();
                    initDefaultCollageView();

                    collageViewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void initDefaultCollageView() {
        // A three-image layout is shown until the user picks another one.
        collageView = collageViewFactory.getView(CollageViewFactory.CollageLayoutType.THREE_IMAGE_2);
        collageViewContainer.addView(collageView);
        // Routes cell taps back to this activity's onClick.
        collageView.setImageClickListener(this);
    }

    private void initCollageViewFactory() {
        // The factory receives the container's measured width and height and the view model's
        // image URI list, so layouts it builds later can show images imported earlier.
        collageViewFactory = new CollageViewFactory(
                mContext,
                null,
                collageViewContainer.getWidth(),
                collageViewContainer.getHeight(),
                false,
                viewModel.getImageUris()
        );
    }

    private void showCollageLayoutsInRecycler() {
        // A new adapter is built each time the layout list is shown, using the view model's
        // icon-to-type map.
        CollageItemAdapter adapter = new CollageItemAdapter(mContext, viewModel.getCollageIconIdToType());
        adapter.setCollageTypeClickedListener(new CollageItemAdapter.TypeClickedListener() {
            @Override
            public void onLayoutTypeClicked(CollageViewFactory.CollageLayoutType type) {
                onNewCollageTypeSelected(type);
            }
        });

        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mContext,
                RecyclerView.HORIZONTAL,
                false);

        recyclerView.setLayoutManager(layoutManager);
        // Shows the list and hides the border controls.
        setIsColorPickerHidden(true);
    }

    private void onNewCollageTypeSelected(CollageViewFactory.CollageLayoutType type) {
        // Replaces the container's only child. lastImageClickedIndex is not reset here, which is
        // why onImageImported checks it against the new child count.
        collageView = collageViewFactory.getView(type);
        collageViewContainer.removeAllViews();
        collageViewContainer.addView(collageView);
        collageView.setImageClickListener(this);
    }

    private void initBorderColorPicker() {
        ColorSeekBar colorSeekBar = findViewById(R.id.color_picker_view);
        // Color changes are applied to the collage at once and also stored so the border switch
        // can reapply them.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                collageView.setBorderColor(color);
                mBorderColor = color;
            }
        });
        SeekBar seekBar = findViewById(R.id.border_size);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only stores the width, for example progress 5 becomes 5.0f; it reaches the
                // collage in onStopTrackingTouch.
                mBorderSize = progress +0.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                collageView.setBorderWidth(mBorderSize);
            }
        });

        borderSwitch = findViewById(R.id.border_switch);
        borderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the border on also pushes the stored color and width, so a border
                // switched back on uses the last chosen settings.
                collageView.enableBorder(isChecked);

                if (isChecked) {
                    collageView.setBorderColor(mBorderColor);
                    collageView.setBorderWidth(mBorderSize);

                }
            }
        });
    }

    /**
     * Passing true shows the tool list and hides the border controls, and false does the reverse,
     * so the two are never visible together.
     */
    private void setIsColorPickerHidden(Boolean tf) {
        if (tf) {
            colorPickerContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            colorPickerContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showBorderOptions() {
        setIsColorPickerHidden(false);
    }

    private void showAspectRatiosInRecycler() {
        AspectItemAdapter adapter = new AspectItemAdapter(mContext, viewModel.getRatioStringToValue());
        // A picked ratio goes only to the view model; the observer registered in onCreate applies
        // it to the collage.
        adapter.setButtonClickedListener(new AspectItemAdapter.AspectRatioButtonClickedListener() {
            @Override
            public void onAspectRatioButtonClicked(float newRatio) {
                viewModel.setAspectRatio(newRatio);
            }
        });

        // No layout manager is set here. The one set when the layout list was first shown in
        // initTools stays in use.
        recyclerView.setAdapter(adapter);

        setIsColorPickerHidden(true);
    }

    /**
     * Does nothing until the container has been measured. After the collage takes the new ratio,
     * the parent is set to wrap content so that it sizes itself around the collage.
     */
    private void onAspectRatioChange(Float newRatio) {
        if (collageViewContainer.getHeight() > 0) {
            collageView.setAspectRatio(newRatio);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageViewContainerParent.getLayoutParams();
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            collageViewContainerParent.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it always goes through the save dialog.
        showDialog();
    }

    private void showDialog() {
        // Save goes through saveImage, Cancel only closes the dialog, and Discard finishes the
        // screen with the slide-out animation.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.msg_save_image));
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveImage();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                 finish();
                 overridePendingTransition(R.anim.anim_show_bottom_no,R.anim.anim_show_bottom_out);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * This only shows an ad. The actual save starts from mAdListener's OnClosedAds or
     * OnFailedShowAds callbacks. Without storage access it is asked for first, and the save starts
     * again once it is granted.
     */
    private void saveImage() {
        // The permission request's result arrives in onRequestPermissionsResult, which calls this
        // method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Untils.initPermission(this);
            return;
        }
        AdManager.showAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled. An empty result array, as with an interrupted
        // request, counts as a denial and shows the explanation dialog.
        if (requestCode == Untils.REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Untils.showDialogNoRequestPermissions(this);
            }
        }
    }

    /**
     * An inner class that reads the activity's fields directly. A loading dialog covers the work
     * from onPreExecute until onPostExecute.
     */
    class StartActionWithCurrentImage extends AsyncTask<Integer, Void, Integer> {
        private Context context;

        public StartActionWithCurrentImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Untils.showLoadingDialog(context,context.getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Integer action) {
            super.onPostExecute(action);
            Untils.dismissLoadingDialog();
            // Notifies and finishes even when the file was not created or permission was missing,
            // because doInBackground returns the save action in both cases.
            if (action == ACTION_SAVE_IMAGE) {
                mSaveFileHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                finish();
                overridePendingTransition(R.anim.anim_show_bottom_no,R.anim.anim_show_bottom_out);
            }


        }

        @Override
        protected Integer doInBackground(Integer... integers) {

            if (integers[0] == ACTION_SAVE_IMAGE) {
                // The cache is rebuilt on the main thread, so it renders the current collage
                // instead of returning an earlier bitmap.
                final Bitmap bitmap = MethodUtils.getDrawingCacheOnMainThread(collageViewContainer);
                String nameFile = Untils.getSaveFileName(getApplicationContext());
                // Permission is checked again on the worker thread; without it no file is written,
                // but the task still reports the save action.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    mSaveFileHelper.createFile(nameFile, new FileSaveHelper.OnFileCreateResult() {
                        @Override
                        public void onFileCreateResult(boolean created, String filePath, String error, Uri uri) {
                            // On success the bitmap is written to the new path, and that path,
                            // parsed as a URI, reaches the preview screen as the "image_uri"
                            // extra.
                            if (created) {
                                MethodUtils.saveImageToPath(getApplicationContext(), bitmap, filePath);
                                mImageUri = Uri.parse(filePath);
                                Intent previewIntent = new Intent(getApplicationContext(), PreviewImageActivity.class);
                                previewIntent.putExtra("image_uri", mImageUri);

                                startActivity(previewIntent);
                            }
                        }
                    });
                }

                return ACTION_SAVE_IMAGE;
            }
            // Any other action code yields null.
            return null;
        }
    }
}
