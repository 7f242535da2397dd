/*
 * Exercises EditorActivity and its EditFragment panels under Robolectric through clicks, direct
 * seek-bar listener calls, broadcasts and direct onActivityResult calls. The checks then compare
 * the bitmaps shown in its ImageViews, by pixel or by object identity. `open` stores the activity
 * in a field that `view` and the other helpers use, so it must run first in every test. Most tests
 * first deliver the 3x2 `picture` as a camera result with request code 11 and wait until the
 * original view shows that same object. Identity checks work because the editor is expected to
 * show the very bitmap it was given until an edit replaces it.
 */
package com.zalnedor.pistar.ui;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.helper.FilterTypeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 4 to 9 and Clean of the photo editor, through EditorActivity and EditFragment. */
@RunWith(RobolectricTestRunner.class)
public class EditorEditingTest {
    /**
     * The colour of the picture's top-left pixel, which is the pixel most checks read.
     */
    private static final int RED = 0xFFC04020;
    /**
     * A 3x2 picture in six colours. JUnit creates a new test instance for each test, so each test
     * gets its own bitmap object.
     */
    private final Bitmap picture = Bitmap.createBitmap(new int[]{RED, 0xFF2080E0, 0xFF404040, 0xFF808080,
            0xFF10F010, 0xFFE0E0E0}, 3, 2, Bitmap.Config.ARGB_8888);
    private EditorActivity activity;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns null when nothing is shown. Any drawable other than a BitmapDrawable throws a
     * ClassCastException here.
     */
    private static Bitmap shown(ImageView imageView) {
        return imageView.getDrawable() == null ? null : ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * The tests treat the container becoming visible as the sign that the picture and its presets
     * are ready.
     */
    private void waitForPresets() throws InterruptedException {
        waitFor(() -> view(R.id.container).getVisibility() == View.VISIBLE);
    }

    private EditorActivity open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        waitForPresets();
        return activity;
    }

    /** Opens the editor, then takes the picture above with the camera (job 8). */
    private void openWithPicture() throws InterruptedException {
        open(new Intent());
        // Request code 11 with the bitmap under "data" is the shape of a camera thumbnail result.
        activity.onActivityResult(11, RESULT_OK, new Intent().putExtra("data", picture));
        waitForPresets();
        // The wait compares by identity, so the editor must show the delivered bitmap object
        // itself.
        waitFor(() -> shown(view(R.id.imgOriginal)) == picture);
    }

    /**
     * Copies the asset to a temporary file so a real file URI can stand in for a gallery pick.
     */
    private File copyOfDefaultImage() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (InputStream in = activity.getAssets().open("default.jpg")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * The edit button opens the edit panel, and the given button must then place an EditFragment
     * in R.id.frame.
     */
    private EditFragment showEdit(int button) throws InterruptedException {
        view(R.id.imgEdit).performClick();
        view(button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EditFragment);
        return (EditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** A drag on the slider that ends at progress: what the user's finger sends. */
    private static void drag(SeekBar seekBar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
        shadowOf(getMainLooper()).idle();
    }

    private static void click(RecyclerView list, int position) {
        // Running the looper for 20 ms first lets delayed layout run, so the holder at the
        // position exists before the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void closeEdit(EditFragment fragment, int button) {
        fragment.getView().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void opensTheDefaultImageOrThePassedOne() throws Exception {
        open(new Intent());
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("default.jpg"));
        assertEquals(asset.getWidth(), shown(view(R.id.imgOriginal)).getWidth());
        // The filter list must show one item for each type in FilterTypeHelper.types.
        assertEquals(FilterTypeHelper.types.length, ((RecyclerView) view(R.id.rcvFilter)).getAdapter().getItemCount());

        Bitmap small = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("passed", ".png");
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            small.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // When an "image_uri" extra is present, it must replace the default picture, so the 7x5
        // size shows through.
        open(new Intent().putExtra("image_uri", Uri.fromFile(file)));
        assertEquals(7, shown(view(R.id.imgOriginal)).getWidth());
        assertEquals(5, shown(view(R.id.imgOriginal)).getHeight());
    }

    @Test
    public void presetTapShowsItsLayerAndNameAndTheSliderSetsItsOpacity() throws Exception {
        openWithPicture();
        RecyclerView list = view(R.id.rcvFilter);
        click(list, 1);
        int grey = shown(view(R.id.imgBitmapFilter)).getPixel(0, 0);
        // Preset 1 must turn the red pixel grey: different from RED, with all channels equal.
        assertTrue(grey != RED && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertEquals(activity.getString(FilterTypeHelper.FilterType2Name(FilterTypeHelper.types[1])),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.layoutSeekbar).getVisibility());
        ((SeekBar) view(R.id.seekBar)).setProgress(100);
        // Slider progress maps straight to the filter layer's image alpha, so 100 on the slider
        // gives an alpha of 100.
        assertEquals(100, ((ImageView) view(R.id.imgBitmapFilter)).getImageAlpha());
    }

    @Test
    public void brightnessRaisedThroughEditFragment_okKeepsIt_exitRestoresContrast() throws Exception {
        openWithPicture();
        EditFragment brightness = showEdit(R.id.imgBrightness);
        drag(brightness.getView().findViewById(R.id.seekBar), 80);
        // 80 on the slider reads as 30%, which fits a label centred at 50.
        assertEquals("30%", ((TextView) brightness.getView().findViewById(R.id.tvProgress)).getText().toString());
        int brighter = shown(view(R.id.imgShow)).getPixel(0, 0);
        assertTrue(Color.red(brighter) > Color.red(RED) && Color.blue(brighter) > Color.blue(RED));
        // OK keeps the brighter picture, and the contrast panel's exit below must return to that
        // kept state rather than the first picture.
        closeEdit(brightness, R.id.imgOk);

        EditFragment contrast = showEdit(R.id.imgContrast);
        drag(contrast.getView().findViewById(R.id.seekBar), 100);
        assertTrue(shown(view(R.id.imgShow)).getPixel(0, 0) != brighter);
        closeEdit(contrast, R.id.imgExit);
        assertEquals(brighter, shown(view(R.id.imgShow)).getPixel(0, 0));
    }

    @Test
    public void scratchAndOverlayPicksReachThePictureAndExitTakesThemBack() throws Exception {
        openWithPicture();
        EditFragment scratch = showEdit(R.id.imgBlend);
        click(scratch.getView().findViewById(R.id.rcvScratch), 0);
        // A scratch pick must replace the shown bitmap with a new one, and exit must restore the
        // very same picture object.
        assertNotSame(picture, shown(view(R.id.imgShow)));
        closeEdit(scratch, R.id.imgExit);
        assertSame(picture, shown(view(R.id.imgShow)));

        EditFragment overlay = showEdit(R.id.imgOverlay);
        click(overlay.getView().findViewById(R.id.rcvScratch), 1);
        assertNotNull(shown(view(R.id.imgMainOverlay)));
        drag(overlay.getView().findViewById(R.id.seekBar), 40);
        // The overlay's slider sets the overlay view's alpha directly, so dragging to 40 gives an
        // alpha of 40.
        assertEquals(40, ((ImageView) view(R.id.imgMainOverlay)).getImageAlpha());
        closeEdit(overlay, R.id.imgExit);
        assertNull(shown(view(R.id.imgMainOverlay)));
        // Exit clears the overlay and resets its alpha to 150.
        assertEquals(150, ((ImageView) view(R.id.imgMainOverlay)).getImageAlpha());
    }

    @Test
    public void backgroundFromAssetsIsBlurredByTheSlider() throws Exception {
        openWithPicture();
        view(R.id.imgBtBackground).performClick();
        click(view(R.id.rcvBackground), 2);
        Bitmap background = shown(view(R.id.imgBackgroundView));
        assertNotNull(background);
        SeekBar seekBar = view(R.id.seekBar);
        assertEquals(View.VISIBLE, view(R.id.layoutSeekbar).getVisibility());
        // setProgress alone does not end a touch, so onStopTrackingTouch is called by hand to
        // apply the blur.
        seekBar.setProgress(255);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        Bitmap blurred = shown(view(R.id.imgBackgroundView));
        assertNotSame(background, blurred);
        int[] row = new int[background.getWidth()];
        int[] blurredRow = new int[background.getWidth()];
        background.getPixels(row, 0, row.length, 0, background.getHeight() / 2, row.length, 1);
        blurred.getPixels(blurredRow, 0, row.length, 0, background.getHeight() / 2, row.length, 1);
        // Blurring must narrow the green range along the middle row. For example, a row spanning
        // 20..200 must come out with less than 180 between its extremes.
        assertTrue(spread(blurredRow) < spread(row));

        click(view(R.id.rcvBackground), 1);
        // Background item 1 must hide the slider row.
        assertEquals(View.GONE, view(R.id.layoutSeekbar).getVisibility());
    }

    /**
     * Max minus min of the green channel. The start values 255 and 0 sit outside any real range,
     * so an empty array gives −255.
     */
    private static int spread(int[] pixels) {
        int min = 255, max = 0;
        for (int pixel : pixels) {
            min = Math.min(min, Color.green(pixel));
            max = Math.max(max, Color.green(pixel));
        }
        return max - min;
    }

    @Test
    public void newPhotoFromCameraOrGalleryAndTheCropperRoundTrip() throws Exception {
        openWithPicture();
        RecyclerView list = view(R.id.rcvFilter);
        // Preset item 0's thumbnail keeps RED at (0, 0), so the first preset is shown unfiltered.
        assertEquals(RED, shown((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBitMap)).getPixel(0, 0));

        Uri photo = Uri.fromFile(copyOfDefaultImage());
        // Request code 10 with a data URI is handled as a newly picked photo, and the original
        // view must show a different bitmap.
        activity.onActivityResult(10, RESULT_OK, new Intent().setData(photo));
        waitFor(() -> shown(view(R.id.imgOriginal)) != picture);
        waitForPresets();

        view(R.id.imgCrop).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Bitmap before = shown(view(R.id.imgOriginal));
        // The crop result is built with the com.canhub.cropper types, with photo as both URIs and
        // a sample size of 1. It is delivered under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        Intent result = new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(photo, photo, null, new float[0], null, 0, null, 1));
        activity.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, RESULT_OK, result);
        waitFor(() -> shown(view(R.id.imgOriginal)) != before);
    }

    /** A portrait picture is sized once to the photo area, so no panel or slider row may change it. */
    @Test
    public void portraitPictureGetsOneSizeWhicheverPanelWasOpen() throws Exception {
        open(new Intent());
        // A preset tap makes the slider row visible, so the first size is measured while that row
        // is showing.
        click(view(R.id.rcvFilter), 1);
        assertEquals(View.VISIBLE, view(R.id.layoutSeekbar).getVisibility());
        int[] size = containerSizeFor(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888));
        // Opening each panel must leave the size given to a 2x3 picture unchanged.
        for (int panel : new int[]{R.id.imgEdit, R.id.imgBtBackground}) {
            view(panel).performClick();
            assertArrayEquals(size, containerSizeFor(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Delivers the bitmap as a camera result, waits for it to be shown, and returns the
     * container's width and height from its layout params.
     */
    private int[] containerSizeFor(Bitmap portrait) throws InterruptedException {
        activity.onActivityResult(11, RESULT_OK, new Intent().putExtra("data", portrait));
        waitForPresets();
        waitFor(() -> shown(view(R.id.imgOriginal)) == portrait);
        ViewGroup.LayoutParams params = view(R.id.container).getLayoutParams();
        return new int[]{params.width, params.height};
    }

    /**
     * Each coordinate pair becomes one pointer with ids 0, 1, … in order, so four floats make a
     * two-pointer event.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void holdShowsTheOriginal_dragAndPinchMoveThePhoto() throws Exception {
        openWithPicture();
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view(R.id.ImageTouchControl).getLocationInWindow(at);
        float x = at[0] + 100, y = at[1] + 100;
        // Pressing on the photo must hide the edited view to show the original beneath, and
        // releasing must bring it back.
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        assertEquals(View.GONE, view(R.id.imgShow).getVisibility());
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 30, y + 20));
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 30, y + 20));
        assertEquals(View.VISIBLE, view(R.id.imgShow).getVisibility());
        View photo = ((ViewGroup) view(R.id.ImageTouchControl)).getChildAt(0);
        // A drag of (+30, +20) must move the photo's first child by exactly that amount.
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // The pointer index is shifted into the action, so pointer 1 is the one going down, 50 px
        // to the right of pointer 0.
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 50, y));
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y, x + 100, y));
        // The gap grows from 50 to 100 px, so the scale becomes 100 / 50 = 2. Pointer 0 did not
        // move, so the translation stays at 30.
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void cleanPutsBackTheOriginalPicture() throws Exception {
        openWithPicture();
        click(view(R.id.rcvFilter), 1);
        // These broadcasts are sent the same way the edit panels would report a slider value and
        // an overlay pick, with the action names as they stand.
        activity.sendBroadcast(new Intent("broardcast_send_process").putExtra("type_edit", 2).putExtra("send_process", 90));
        activity.sendBroadcast(new Intent("broadcast_send_overlay").putExtra("overlay_path", "overlay/overlay/cool.jpg"));
        shadowOf(getMainLooper()).idle();
        assertNotSame(picture, shown(view(R.id.imgShow)));
        assertNotNull(shown(view(R.id.imgMainOverlay)));

        // Clean must put the same picture object back in the shown and filter views and clear the
        // overlay.
        view(R.id.imgClean).performClick();
        assertSame(picture, shown(view(R.id.imgShow)));
        assertSame(picture, shown(view(R.id.imgBitmapFilter)));
        assertNull(shown(view(R.id.imgMainOverlay)));
        RecyclerView list = view(R.id.rcvFilter);
        shadowOf(getMainLooper()).idle();
        // Tapping preset 1 again must produce a new bitmap, so presets still apply after a clean.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(picture, shown(view(R.id.imgBitmapFilter)));
    }
}
