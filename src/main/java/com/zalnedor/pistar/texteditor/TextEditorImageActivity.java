/*
 * Loads the picture and builds a PhotoEditor over the view, then wires the tool strip to bottom
 * sheets. Each sheet reports back through one of the implemented listener interfaces. There are
 * two ShapeBuilders, one for drawing and one for the eraser, and picking a tool decides which one
 * the editor uses. Undo and redo go to PhotoEditor. Save hands the result to the caller as a file
 * Uri string.
 */
package com.zalnedor.pistar.texteditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.ActivityTextEditImageBinding;
import com.zalnedor.pistar.texteditor.base.BaseActivity;
import com.zalnedor.pistar.texteditor.fragment.AddTextDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomCustomEffectDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomEraserDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomShapesDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomStickerEmojiDialogFragment;
import com.zalnedor.pistar.texteditor.tools.EditingToolsAdapter;
import com.zalnedor.pistar.texteditor.tools.ToolType;
import com.zalnedor.pistar.utils.Untils;

import java.io.File;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * Draws shapes, text, emoji and stickers over the picture passed as the Uri extra "image_uri",
 * erases and rotates. Save writes the result to the cache folder and returns its file Uri as the
 * String extra "image_uri"; close returns no result.
 */
public class TextEditorImageActivity extends BaseActivity implements View.OnClickListener,
        EditingToolsAdapter.OnItemSelected,
        BottomShapesDialogFragment.Properties,
        BottomEraserDialogFragment.OnEraserSizeListener,
        BottomCustomEffectDialogFragment.OnRotateListener,
        BottomStickerEmojiDialogFragment.OnStickerEmojiListener,
        AddTextDialogFragment.OnTextDoneListener {
    private ActivityTextEditImageBinding mBinding;
    private PhotoEditor mPhotoEditor;
    private ShapeBuilder mShapeBuilder;
    /**
     * PhotoEditor 3.0.2 strokes the eraser with the current shape's size and ignores
     * setBrushEraserSize, so the eraser has a shape of its own that carries its size.
     */
    private ShapeBuilder mEraserBuilder;
    private BottomShapesDialogFragment mShapesDialog;
    private BottomEraserDialogFragment mEraserDialog;
    private BottomCustomEffectDialogFragment mCustomEffectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        mBinding = ActivityTextEditImageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The input must be a Uri Parcelable, while the result at 1012 goes back as a String.
        Uri imageUri = getIntent().getParcelableExtra("image_uri");
        // Without the extra the source view stays empty, but the editor is still built.
        if (imageUri != null) {
            // The whole file is decoded at full size into the source view.
            mBinding.photoEditorView.getSource().setImageBitmap(
                    BitmapFactory.decodeFile(Untils.getRealPathFromURI(this, imageUri)));
        }
        // With text pinch-scaling on, text added by onDone can be resized with two fingers.
        mPhotoEditor = new PhotoEditor.Builder(this, mBinding.photoEditorView)
                .setPinchTextScalable(true)
                .build();
        // The sheets change this builder one property at a time, and each change is handed to
        // setShape again at once.
        mShapeBuilder = new ShapeBuilder();
        // Gives the eraser a size before the eraser sheet has reported any.
        mEraserBuilder = new ShapeBuilder().withShapeSize(DrawingView.DEFAULT_ERASER_SIZE);

        // Each sheet is created once and reused, which is why showDialog checks whether it is
        // already added.
        mShapesDialog = new BottomShapesDialogFragment();
        mEraserDialog = new BottomEraserDialogFragment();
        mCustomEffectDialog = new BottomCustomEffectDialogFragment();

        mBinding.rvConstraintTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Taps on the tool strip come back to onToolSelected.
        mBinding.rvConstraintTools.setAdapter(new EditingToolsAdapter(this));
        mBinding.imgUndo.setOnClickListener(this);
        mBinding.imgRedo.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
        mBinding.imgSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's views.
        if (v == mBinding.imgUndo) {
            mPhotoEditor.undo();
        } else if (v == mBinding.imgRedo) {
            mPhotoEditor.redo();
        } else if (v == mBinding.imgClose) {
            // No result is set, so the caller receives RESULT_CANCELED.
            finish();
        } else if (v == mBinding.imgSave) {
            saveImage();
        }
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        switch (toolType) {
            case SHAPE:
                // Turns drawing back on and brings back the drawing builder, replacing the eraser
                // builder set at 929.
                mPhotoEditor.setBrushDrawingMode(true);
                mPhotoEditor.setShape(mShapeBuilder);
                showDialog(mShapesDialog);
                break;
            case TEXT:
                new AddTextDialogFragment().show(getSupportFragmentManager(), AddTextDialogFragment.class.getSimpleName());
                break;
            case ERASER:
                // The eraser's own builder goes in after eraser mode is switched on; choosing
                // SHAPE swaps the drawing builder back.
                mPhotoEditor.brushEraser();
                mPhotoEditor.setShape(mEraserBuilder);
                showDialog(mEraserDialog);
                break;
            case FILTER:
                // This sheet reports through onRotate.
                showDialog(mCustomEffectDialog);
                break;
            case EMOJI:
            case STICKER:
                // A new sheet is made each time; true asks for stickers and false for emoji.
                BottomStickerEmojiDialogFragment.newInstance(toolType == ToolType.STICKER)
                        .show(getSupportFragmentManager(), BottomStickerEmojiDialogFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Shows a sheet kept for the whole screen, unless it is showing already.
     */
    private void showDialog(BottomSheetDialogFragment dialog) {
        // Showing an instance that is already added would make FragmentManager throw an
        // IllegalStateException, for example on a double tap.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    @Override
    public void onShapePicked(ShapeType shapeType) {
        // The shape type persists in the builder, so later size, opacity or colour changes keep
        // it.
        mPhotoEditor.setShape(mShapeBuilder.withShapeType(shapeType));
    }

    @Override
    public void onShapeSizeChanged(int shapeSize) {
        mPhotoEditor.setShape(mShapeBuilder.withShapeSize(shapeSize));
    }

    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setShape(mShapeBuilder.withShapeOpacity(opacity));
    }

    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setShape(mShapeBuilder.withShapeColor(colorCode));
    }

    @Override
    public void onEraserSizeChanged(int size) {
        // Only the eraser builder changes, so the drawing stroke size stays as it was.
        mPhotoEditor.setShape(mEraserBuilder.withShapeSize(size));
    }

    @Override
    public void onRotate(int angle) {
        // The angle is absolute: each call replaces the earlier rotation instead of adding to it.
        mBinding.photoEditorView.getSource().setRotation(angle);
    }

    @Override
    public void onEmojiClick(String emoji) {
        mPhotoEditor.addEmoji(emoji);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
    }

    @Override
    public void onDone(String text, int colorCode, Typeface typeface) {
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(colorCode);
        // Without a typeface the editor keeps its default font.
        if (typeface != null) {
            styleBuilder.withTextFont(typeface);
        }
        mPhotoEditor.addText(text, styleBuilder);
    }

    private void saveImage() {
        // The timestamp in the name makes each save a new cache file instead of overwriting the
        // last one.
        File file = new File(getCacheDir(), "text_editor_" + System.currentTimeMillis() + ".png");
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .build();
        mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                Intent intent = new Intent();
                // The caller receives a file Uri in string form and has to parse it back.
                intent.putExtra("image_uri", Uri.fromFile(new File(imagePath)).toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                // The screen stays open after a failure, so the user can try saving again.
                Toast.makeText(TextEditorImageActivity.this, R.string.msg_save_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
