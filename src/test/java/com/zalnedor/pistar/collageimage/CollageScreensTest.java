/*
 * Robolectric tests for the collage screen and for the arrange screen it launches, driven by taps,
 * list clicks and simulated touches. The helpers fetch the current collage view from
 * collage_container, click rows in the tool list, send down and up touch pairs, and step the main
 * looper in 20 ms frames so that layout passes run. saveAfterTheStorageGrant checks the save rule
 * both screens follow: the first tap requests storage and keeps the screen, and after a granted
 * result the screen saves and finishes. A DrawThreadProbe is added before saving to show that the
 * capture draws on the main thread.
 */
package com.zalnedor.pistar.collageimage;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnedor.pistar.DrawThreadProbe;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.ui.PreviewImageActivity;
import com.zalnedor.pistar.utils.Untils;
import com.zalvenor.collageview.views.AbstractCollageView;
import com.zalvenor.collageview.views.CollageView3Image2;
import com.zalvenor.collageview.views.CollageView4Image2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Jobs 12 and 13: the collage screen and the arrange screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class CollageScreensTest {

    @After
    public void tearDown() {
        // Releases Glide's shared instance so image loads do not carry over into the next test.
        Glide.tearDown();
    }

    /** Job 12: layouts, a picked image in the tapped cell, aspect ratio, border, save. */
    @Test
    public void collageTakesImagesRatioAndBorderAndSavesToPreview() throws Exception {
        CollageImageActivity activity = Robolectric.buildActivity(CollageImageActivity.class).setup().get();
        // Runs a few frames so the collage and its lists are laid out.
        idle();
        AbstractCollageView collage = collage(activity);
        // The collage starts as a CollageView3Image2 with three cells.
        assertTrue(collage instanceof CollageView3Image2);
        assertEquals(3, collage.getChildCount());

        // A tap on cell 1 asks the gallery; the picked image lands in that cell only. (A resource
        // Uri: file and content Uris decode through a path Robolectric needs java.io opened for.)
        tap(collage.getChildAt(1));
        // The tap on cell 1 started a pick intent for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.ic_collage_six_image_3);
        // receiveResult hands the result to the activity under the pick's request code.
        shadowOf(activity).receiveResult(pick.intent, RESULT_OK, new Intent().setData(picked));
        // Only the tapped cell received the picked image; cell 0 stays empty.
        assertNull(((ImageView) collage.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) collage.getChildAt(1)).getDrawable());

        // The first layout of the list replaces the collage and shows the image in the same cell.
        item(activity, 0);
        // The collage is fetched again because item 0 replaced the view; the old reference is no
        // longer the one shown.
        collage = collage(activity);
        assertTrue(collage instanceof CollageView4Image2);
        assertEquals(4, collage.getChildCount());
        // The picked image has moved into cell 1 of the new layout.
        assertNotNull(((ImageView) collage.getChildAt(1)).getDrawable());

        // 4:3 is the second ratio; the collage takes it and lays its cells out again.
        activity.findViewById(R.id.button_aspect_ratio).performClick();
        idle();
        // Picks the second entry of the ratio list that is now showing.
        item(activity, 1);
        // Width over height is 4/3 within 0.02; for example, 400 by 300 gives 1.333.
        assertEquals(4f / 3f, (float) collage.getWidth() / collage.getHeight(), 0.02f);
        // Cell 0 is two thirds of the collage's height within 1 px; for example, a collage 300
        // high gives a cell 200 high.
        assertEquals(collage.getHeight() * 2f / 3f, collage.getChildAt(0).getHeight(), 1f);

        // Border on: the colour picked shows around cells inset by half the width (2 at first).
        activity.findViewById(R.id.button_border).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_picker_container).getVisibility());
        idle();
        // The cell width is recorded before the border is turned on, to compare against
        // afterwards.
        int cellWidth = collage.getChildAt(0).getLayoutParams().width;
        ((CompoundButton) activity.findViewById(R.id.border_switch)).setChecked(true);
        View colours = activity.findViewById(R.id.color_picker_view);
        // Touches the picker at its right edge, one pixel from the top; the next line requires
        // that point to give white.
        touch(colours, colours.getWidth(), 1);
        assertEquals(Color.WHITE, ((ColorDrawable) collage.getBackground()).getColor());
        FrameLayout.LayoutParams cell = (FrameLayout.LayoutParams) collage.getChildAt(0).getLayoutParams();
        // A border width of 2 insets each side by half of it, giving a left margin of 1 and a cell
        // 2 narrower; for example, 300 becomes 298.
        assertEquals(1, cell.leftMargin);
        assertEquals(cellWidth - 2, cell.width);
        ((CompoundButton) activity.findViewById(R.id.border_switch)).setChecked(false);
        // Turning the border off clears the background and gives the cell its full width again.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) collage.getBackground()).getColor());
        assertEquals(cellWidth, collage.getChildAt(0).getLayoutParams().width);

        // Once storage is granted and as no ad is ready, save writes the collage, drawn on the
        // main thread, and opens Preview with the file.
        DrawThreadProbe probe = DrawThreadProbe.addTo(activity.findViewById(R.id.collage_container));
        saveAfterTheStorageGrant(activity, R.id.bt_save);
        probe.assertDrawnOnTheMainThreadOnly();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        Uri saved = preview.getParcelableExtra("image_uri");
        // The saved Uri is a file Uri whose file has content.
        assertTrue(new File(saved.getPath()).length() > 0);
    }

    /** Job 12: the border options are taller than the lists, yet the collage is saved whole. */
    @Test
    public void borderOptionsLeaveTheSavedCollageWhole() throws Exception {
        // Storage is granted before the screen is built, so Save writes the file at once without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CollageImageActivity activity = Robolectric.buildActivity(CollageImageActivity.class).setup().get();
        idle();
        // Opens the border options, which take more height than the lists do.
        activity.findViewById(R.id.button_border).performClick();
        idle();
        AbstractCollageView collage = collage(activity);
        activity.findViewById(R.id.bt_save).performClick();
        waitFor(activity::isFinishing);
        Uri saved = shadowOf(activity).getNextStartedActivity().getParcelableExtra("image_uri");
        // The saved picture has exactly the collage view's width and height, so nothing was cut
        // off.
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(collage.getWidth(), file.getWidth());
        assertEquals(collage.getHeight(), file.getHeight());
    }

    /** Job 12: an image picked while the screen was recreated still lands in the tapped cell. */
    @Test
    public void pickedImageReachesItsCellAfterTheScreenWasRecreated() throws Exception {
        // The controller is kept so the screen can be recreated after the tap.
        ActivityController<CollageImageActivity> controller = Robolectric.buildActivity(CollageImageActivity.class).setup();
        idle();
        tap(collage(controller.get()).getChildAt(1));
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();

        // recreate replaces the activity instance, so controller.get() is read again below.
        controller.recreate();
        CollageImageActivity activity = controller.get();
        Uri picked = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.ic_collage_six_image_3);
        // Delivers the result straight to the new instance with the old request code; the cell
        // tapped before the recreate must still be the one that receives the image.
        activity.onActivityResult(pick.requestCode, RESULT_OK, new Intent().setData(picked));
        idle();
        assertNull(((ImageView) collage(activity).getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) collage(activity).getChildAt(1)).getDrawable());
    }

    /** Job 13: the arrange button, background and blur, a photo layer, Back's question, save. */
    @Test
    public void arrangeScreenFromCollageLayersAPhotoOnABlurredBackgroundAndSaves() throws Exception {
        CollageImageActivity collage = Robolectric.buildActivity(CollageImageActivity.class).setup().get();
        // The arrange button launches ArrangerCollageImageActivity, which is built next from that
        // same intent.
        collage.findViewById(R.id.button_arrange_collage).performClick();
        Intent started = shadowOf(collage).getNextStartedActivity();
        assertEquals(ArrangerCollageImageActivity.class.getName(), started.getComponent().getClassName());
        ArrangerCollageImageActivity activity =
                Robolectric.buildActivity(ArrangerCollageImageActivity.class, started).setup().get();
        idle();

        // The first asset background, then the slider blurs it into a new picture.
        RecyclerView backgrounds = activity.findViewById(R.id.bg_recycler);
        // Clicking the row at position 2 sets the background ImageView to a BitmapDrawable, which
        // the cast below requires.
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView background = activity.findViewById(R.id.img_collage_background);
        // Keeps the asset bitmap so it can be compared after the blur.
        Bitmap asset = ((BitmapDrawable) background.getDrawable()).getBitmap();
        View slider = activity.findViewById(R.id.seekBar);
        // Touches the slider at its right end, halfway down; afterwards the background must hold a
        // different bitmap object.
        touch(slider, slider.getWidth(), slider.getHeight() / 2f);
        assertNotSame(asset, ((BitmapDrawable) background.getDrawable()).getBitmap());

        // A picked photo becomes a new layer of the editor view.
        ViewGroup layers = activity.findViewById(R.id.photoEditorView);
        // The layer count is read before the pick.
        int count = layers.getChildCount();
        activity.findViewById(R.id.button_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The result carries a file Uri to a freshly written PNG.
        shadowOf(activity).receiveResult(pick.intent, RESULT_OK, new Intent().setData(picture()));
        // The pick adds exactly one layer.
        assertEquals(count + 1, layers.getChildCount());

        // Back asks before leaving; Cancel stays.
        activity.onBackPressed();
        // Back shows a question dialog instead of leaving.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancel keeps the screen open.
        assertTrue(!activity.isFinishing());

        // The probe is placed inside the editor layout that the save captures.
        DrawThreadProbe probe = DrawThreadProbe.addTo(activity.findViewById(R.id.rl_collage_image_editor));
        saveAfterTheStorageGrant(activity, R.id.imgSave);
        probe.assertDrawnOnTheMainThreadOnly();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        Uri saved = preview.getParcelableExtra("image_uri");
        assertTrue(new File(saved.getPath()).length() > 0);
    }

    /** Save first asks for storage and keeps the screen; once granted, the screen saves and closes. */
    private static void saveAfterTheStorageGrant(Activity activity, int saveButton) throws Exception {
        activity.findViewById(saveButton).performClick();
        idle();
        // Reads the permissions the first Save tap requested.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Before the grant, the screen stays open.
        assertFalse(activity.isFinishing());
        // The shadow application is granted the permissions first, so any check made after the
        // result finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Delivers two granted results under the shared storage request code.
        activity.onRequestPermissionsResult(Untils.REQUEST_CODE_STORAGE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The screen finishes once its save is done.
        waitFor(activity::isFinishing);
    }

    private static AbstractCollageView collage(Activity activity) {
        // The collage view is the first child of collage_container; it is fetched fresh each time
        // because layout changes replace it.
        return (AbstractCollageView) ((FrameLayout) activity.findViewById(R.id.collage_container)).getChildAt(0);
    }

    private static void item(Activity activity, int position) {
        // The row at that position must already be bound, or findViewHolderForAdapterPosition
        // returns null.
        RecyclerView list = activity.findViewById(R.id.tool_popup_recycler);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Uri picture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes a blank 40 by 30 PNG into the cache folder and returns its file Uri.
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void tap(View view) {
        // Touches the centre of the view.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        // A down and an up at the same point, 10 ms apart, followed by frames so the view's
        // response takes effect.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Layout passes come with frames, so the clock moves on a few frames. */
    private static void idle() {
        // Five frames of 20 ms, 100 ms of looper time in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms real sleep followed by frames, about 10 s; the assert after
        // the loop fails if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
