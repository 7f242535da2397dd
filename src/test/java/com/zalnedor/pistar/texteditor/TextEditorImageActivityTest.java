/*
 * Drives the photo text editor screen under Robolectric by tapping its real views, then reads back
 * the PhotoEditorView, its DrawingView and the activity result. Tests open the screen either from
 * the intent that EditorActivity sends or from an intent carrying a small PNG file as its
 * "image_uri" extra. A tool is picked by its position in the tool list, and its bottom sheet is
 * found by the fragment class's simple name used as a tag. `idle` runs the main looper's queued
 * work, while `waitFor` keeps sleeping and idling until a condition holds or about ten seconds
 * pass. Saving is checked through the "image_uri" string in the result intent and the size of the
 * file it names.
 */
package com.zalnedor.pistar.texteditor;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.AddTextDialogBinding;
import com.zalnedor.pistar.databinding.FragmentBottomCustomEffectDialogBinding;
import com.zalnedor.pistar.databinding.FragmentBottomEraserDialogBinding;
import com.zalnedor.pistar.databinding.FragmentBottomShapesDialogBinding;
import com.zalnedor.pistar.texteditor.fragment.AddTextDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomCustomEffectDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomEraserDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomShapesDialogFragment;
import com.zalnedor.pistar.texteditor.fragment.BottomStickerEmojiDialogFragment;
import com.zalnedor.pistar.texteditor.tools.ToolType;
import com.zalnedor.pistar.ui.EditorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

@RunWith(RobolectricTestRunner.class)
public class TextEditorImageActivityTest {

    /**
     * Glide keeps a process-wide instance, so tearing it down after each test stops one test's
     * Glide state from reaching the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Job 8: the editor's Text button, the text editor's save, and the editor showing its result. */
    @Test
    public void textButtonRoundTripBringsTheEditedPictureBackToTheEditor() throws Exception {
        // setup() takes the activity through create, start and resume. idle() then runs whatever
        // those steps posted to the main looper.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        editor.findViewById(R.id.imgText).performClick();
        ShadowActivity shadowEditor = shadowOf(editor);
        // The start request may only come from posted work, so the test polls for it instead of
        // reading it at once.
        waitFor(() -> shadowEditor.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowEditor.getNextStartedActivityForResult();
        assertEquals(TextEditorImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor must ask for the text editor under request code 101, and the result below is
        // delivered back with that same started intent.
        assertEquals(101, started.requestCode);

        // The text editor is opened with the exact intent the editor built, so the picture it
        // shows is whatever the editor passed along.
        TextEditorImageActivity textEditor = open(started.intent);
        assertNotNull(photoEditorView(textEditor).getSource().getDrawable());
        addText(textEditor, "Hi");
        Intent result = save(textEditor);

        // The result carries the saved picture as a URI string under "image_uri", and the file it
        // names must not be empty.
        assertTrue(new File(Uri.parse(result.getStringExtra("image_uri")).getPath()).length() > 0);
        ImageView shown = editor.findViewById(R.id.imgShow);
        // The shown bitmap is kept so the wait below can tell when a different bitmap object
        // replaces it.
        Bitmap before = bitmap(shown);
        assertNotNull(before);
        // receiveResult hands the result to the editor's onActivityResult, as the system would
        // when the text editor finishes.
        shadowEditor.receiveResult(started.intent, RESULT_OK, result);
        waitFor(() -> bitmap(shown) != null && bitmap(shown) != before);
    }

    /** Job 11: each tool, undo, redo and save, as the editor opens the screen. */
    @Test
    public void everyToolEditsThePictureAndSaveReturnsIt() throws Exception {
        TextEditorImageActivity activity = open(pictureIntent());
        PhotoEditorView editorView = photoEditorView(activity);
        // Drawing and erasing land in the DrawingView, which is one of the PhotoEditorView's
        // children.
        DrawingView drawingView = drawingView(editorView);

        tool(activity, ToolType.SHAPE);
        FragmentBottomShapesDialogBinding shapes =
                FragmentBottomShapesDialogBinding.bind(sheet(activity, BottomShapesDialogFragment.class));
        shapes.ovalRadioButton.performClick();
        shapes.shapeSize.setProgress(40);
        shapes.shapeOpacity.setProgress(128);
        // A touch at the far right end of the colour bar must pick white, as the colour check
        // below confirms.
        touch(shapes.textColorBar, shapes.textColorBar.getWidth());
        ShapeBuilder shape = drawingView.getCurrentShapeBuilder();
        assertEquals(ShapeType.Oval.INSTANCE, shape.getShapeType());
        assertEquals(40f, shape.getShapeSize(), 0f);
        assertEquals(128, (int) shape.getShapeOpacity());
        assertEquals(Color.WHITE, shape.getShapeColor());
        // One down–move–up gesture must add exactly one entry to the drawing path's first
        // collection.
        draw(drawingView);
        assertEquals(1, drawingView.getDrawingPath().first.size());

        tool(activity, ToolType.ERASER);
        FragmentBottomEraserDialogBinding eraser =
                FragmentBottomEraserDialogBinding.bind(sheet(activity, BottomEraserDialogFragment.class));
        // The eraser size set here must become the stroke width of the next erase stroke.
        eraser.eraserSizeSeekBar.setProgress(80);
        draw(drawingView);
        // peek() returns the latest entry, which is the erase stroke, so its paint is the one
        // checked.
        assertEquals(2, drawingView.getDrawingPath().first.size());
        Paint erased = drawingView.getDrawingPath().first.peek().getPaint();
        assertEquals(80f, erased.getStrokeWidth(), 0f);
        // The transfer mode is compared as native ints read by reflection. Both sides must be
        // CLEAR, which is how the erase stroke removes pixels.
        assertEquals((int) ReflectionHelpers.getField(PorterDuff.Mode.CLEAR, "nativeInt"),
                (int) ReflectionHelpers.getField(erased.getXfermode(), "porterDuffMode"));

        tool(activity, ToolType.FILTER);
        FragmentBottomCustomEffectDialogBinding effect = FragmentBottomCustomEffectDialogBinding.bind(
                sheet(activity, BottomCustomEffectDialogFragment.class));
        // Moving the rotate slider must rotate the source image view and label it in degrees, so
        // 90 gives 90 and "90°".
        effect.sbRotate.setProgress(90);
        assertEquals(90f, editorView.getSource().getRotation(), 0f);
        assertEquals("90°", effect.txtRotation.getText().toString());

        tool(activity, ToolType.TEXT);
        AddTextDialogBinding text = AddTextDialogBinding.bind(sheet(activity, AddTextDialogFragment.class));
        text.addTextEditText.setText("Hello");
        // A touch at x = 0 on the colour bar must pick black, as the later colour check confirms.
        touch(text.textColorBar, 0);
        // The idle lets the font list lay out, because findViewHolderForAdapterPosition returns
        // null for positions that are not laid out.
        idle();
        text.addTextFontPickerRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The font is read from the input field after the tap. The added text must then use this
        // very Typeface instance.
        Typeface font = text.addTextEditText.getTypeface();
        text.addTextDoneTv.performClick();
        idle();
        TextView added = findText(editorView, "Hello");
        assertEquals(Color.BLACK, added.getCurrentTextColor());
        assertSame(font, added.getTypeface());

        // The first emoji must show up as a TextView whose text is that emoji's code point.
        pickFirst(activity, ToolType.EMOJI);
        assertNotNull(findText(editorView, new String(Character.toChars(0x1F600))));
        // The count is taken after the emoji, so the sticker must add exactly one child.
        int layers = editorView.getChildCount();
        pickFirst(activity, ToolType.STICKER);
        assertEquals(layers + 1, editorView.getChildCount());

        // Undo must remove only the sticker, and redo must bring it back.
        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(layers, editorView.getChildCount());
        activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(layers + 1, editorView.getChildCount());

        Uri saved = Uri.parse(save(activity).getStringExtra("image_uri"));
        // The saved picture is returned as a file-scheme URI that points at a real file.
        assertEquals("file", saved.getScheme());
        assertTrue(new File(saved.getPath()).length() > 0);
    }

    @Test
    public void closeLeavesWithoutAResult() throws Exception {
        TextEditorImageActivity activity = open(pictureIntent());
        addText(activity, "Hello");
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void nothingToUndoOrRedoAndEmptyTextChangeNothing() throws Exception {
        TextEditorImageActivity activity = open(pictureIntent());
        PhotoEditorView editorView = photoEditorView(activity);
        int layers = editorView.getChildCount();
        activity.findViewById(R.id.imgUndo).performClick();
        activity.findViewById(R.id.imgRedo).performClick();
        addText(activity, "");
        assertEquals(layers, editorView.getChildCount());
    }

    /**
     * Writes a blank 40x30 PNG to the cache folder and passes it as a Uri extra. The result, in
     * contrast, returns its URI as a string under the same key.
     */
    private static Intent pictureIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(context, TextEditorImageActivity.class).putExtra("image_uri", Uri.fromFile(file));
    }

    private static TextEditorImageActivity open(Intent intent) {
        TextEditorImageActivity activity =
                Robolectric.buildActivity(TextEditorImageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Saving may finish the activity only after posted work, so the helper waits for isFinishing
     * before reading the result code.
     */
    private static Intent save(TextEditorImageActivity activity) throws InterruptedException {
        activity.findViewById(R.id.imgSave).performClick();
        waitFor(activity::isFinishing);
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * The adapter position is the ToolType ordinal, so the tool list order must match the enum
     * order. Scrolling first makes sure that position is laid out before its holder is looked up.
     */
    private static void tool(TextEditorImageActivity activity, ToolType type) {
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        tools.scrollToPosition(type.ordinal());
        idle();
        tools.findViewHolderForAdapterPosition(type.ordinal()).itemView.performClick();
        idle();
    }

    /**
     * Each bottom sheet must be added under its fragment class's simple name as its tag.
     * requireView throws if the fragment has no view yet.
     */
    private static View sheet(TextEditorImageActivity activity, Class<? extends Fragment> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).requireView();
    }

    private static void addText(TextEditorImageActivity activity, String text) {
        tool(activity, ToolType.TEXT);
        AddTextDialogBinding dialog = AddTextDialogBinding.bind(sheet(activity, AddTextDialogFragment.class));
        dialog.addTextEditText.setText(text);
        dialog.addTextDoneTv.performClick();
        idle();
    }

    /**
     * Emoji and stickers are both listed by BottomStickerEmojiDialogFragment in its rvEmoji list,
     * and the helper taps the first item.
     */
    private static void pickFirst(TextEditorImageActivity activity, ToolType type) {
        tool(activity, type);
        RecyclerView items = sheet(activity, BottomStickerEmojiDialogFragment.class).findViewById(R.id.rvEmoji);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    private static PhotoEditorView photoEditorView(TextEditorImageActivity activity) {
        return activity.findViewById(R.id.photoEditorView);
    }

    /**
     * Throws an AssertionError if the editor has no DrawingView child, so a missing drawing layer
     * fails the test right here.
     */
    private static DrawingView drawingView(PhotoEditorView editorView) {
        for (int i = 0; i < editorView.getChildCount(); i++) {
            if (editorView.getChildAt(i) instanceof DrawingView) {
                return (DrawingView) editorView.getChildAt(i);
            }
        }
        throw new AssertionError("no DrawingView");
    }

    /**
     * Depth-first search that returns the first view whose text equals the given text exactly, or
     * null if none does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap at height 1 and horizontal position x, with down and up at the same point and time.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * A stroke from (10, 10) through (40, 50) to (60, 70), with events 10 ms apart, long enough
     * for the DrawingView to record it as a path.
     */
    private static void draw(DrawingView view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 70, 0));
    }

    /**
     * Returns null for an empty view or any drawable that is not a BitmapDrawable, so callers can
     * poll it without casting.
     */
    private static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 1000 rounds of a 10 ms sleep followed by a looper idle, about ten seconds in all. The
     * final assert turns a timeout into a test failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
