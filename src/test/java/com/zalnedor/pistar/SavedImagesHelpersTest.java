/*
 * Robolectric tests that save real images with FileSaveHelper and MethodUtils, then work against
 * those files through the Storage grid and its pager fragment, the Preview screen and the editor's
 * save. setUp empties FileProvider's static cache and builds a bare host activity, mHost, which
 * the save helper and the image lookups use as their context. save fixes each file's modified
 * time, and the grid test relies on those times to tell the older file from the newer one.
 * idleUntil and clickInLatestDialog keep running the main looper so that work posted back to it by
 * the screens gets done. tearDown shuts Glide down after every test.
 */
package com.zalnedor.pistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnedor.pistar.ui.EditorActivity;
import com.zalnedor.pistar.ui.PreviewImageActivity;
import com.zalnedor.pistar.utils.FileSaveHelper;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;
import com.zalnedor.pistar.viewstorage.ViewStorageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * Jobs 14 and 15 (Storage grid and pager, Preview) and the save rules they rest on: what is saved
 * is what Storage lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesHelpersTest {
    /**
     * A plain activity that serves as the context for saving and listing images, separate from the
     * screen under test.
     */
    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's folders in a static cache, which would still hold
        // an earlier test's temporary folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible; get(null) then reads
        // the static value.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The host is built only after the cache has been cleared.
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Releases Glide's shared instance so the next test starts with a new one.
        Glide.tearDown();
    }

    /** Saves a small picture the way the save flows do and returns its path. */
    private String save(String name, long modified) {
        // A one-element array lets the callback hand the path back. The next lines depend on
        // createFile calling back before it returns; otherwise path[0] would still be null there.
        final String[] path = new String[1];
        new FileSaveHelper(mHost).createFile(name, (created, filePath, error, uri) -> {
            // The error text becomes the assertion message if the file could not be created.
            assertTrue(error, created);
            MethodUtils.saveImageToPath(mHost, bitmap(), filePath);
            path[0] = filePath;
        });
        // The time is set after the write, because writing sets it again. For example, 1_000_000
        // ms against 2_000_000 ms makes a.jpg the older file; setLastModified returning false
        // fails the test.
        assertTrue(new File(path[0]).setLastModified(modified));
        return path[0];
    }

    private static Bitmap bitmap() {
        // A 2x2 ARGB_8888 bitmap filled from four opaque pixel values, so every saved file holds
        // real image data.
        return Bitmap.createBitmap(new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF}, 2, 2,
                Bitmap.Config.ARGB_8888);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms real sleep followed by running the main looper, about 5 s in
        // all; the sleep lets other threads work and post back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    private static void clickInLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storageGridOpensPagerWhichSharesEditsAndDeletes() throws Exception {
        // a.jpg gets the older time and b.jpg the newer one.
        String older = save("a.jpg", 1_000_000L);
        String newer = save("b.jpg", 2_000_000L);
        ActivityController<ViewStorageActivity> controller = Robolectric.buildActivity(ViewStorageActivity.class).setup();
        ViewStorageActivity storage = controller.get();
        RecyclerView grid = storage.findViewById(R.id.containView);
        // Waits until the adapter is set and the row at position 1 has been bound.
        idleUntil(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());

        // The row at position 1 is the older file, as the share check below shows with /a.jpg; the
        // grid therefore lists the newest file first.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click adds the pager fragment into containFragment.
        Fragment pager = storage.getSupportFragmentManager().findFragmentById(R.id.containFragment);
        View pagerView = pager.getView();

        pagerView.findViewById(R.id.share).performClick();
        // Share is wrapped in a chooser, so the real ACTION_SEND intent is read from EXTRA_INTENT.
        Intent share = shadowOf(storage).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content Uri rather than a file path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/a.jpg"));

        pagerView.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the delete in the question dialog.
        clickInLatestDialog(AlertDialog.BUTTON_POSITIVE);

        assertFalse(new File(older).exists());
        assertTrue(new File(newer).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        // After the delete, only the newer file remains, the grid drops to one row and the pager
        // fragment is removed.
        assertNull(storage.getSupportFragmentManager().findFragmentById(R.id.containFragment));

        // With a.jpg gone, position 0 now holds the newer file.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pager = storage.getSupportFragmentManager().findFragmentById(R.id.containFragment);
        pager.getView().findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(storage).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        Uri image = edit.getParcelableExtra("image_uri");
        // The Uri handed to the editor maps back to the newer file's path.
        assertEquals(newer, Untils.getRealPathFromURI(storage, image));
    }

    private PreviewImageActivity preview(String path) {
        // Uri.parse on a bare file path gives a Uri with no scheme; this is what Preview receives
        // as image_uri.
        Intent intent = new Intent(mHost, PreviewImageActivity.class).putExtra("image_uri", Uri.parse(path));
        return Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
    }

    @Test
    public void previewSharesAndEdits() {
        String path = save("p.jpg", 1_000_000L);
        PreviewImageActivity preview = preview(path);

        preview.findViewById(R.id.share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith("content://" + preview.getPackageName()));
        // The receiving app is granted read access to that Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        preview.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        // Edit passes the same Uri on to the editor and closes Preview.
        assertEquals(Uri.parse(path), edit.getParcelableExtra("image_uri"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewDeleteAsksThenRemovesTheFile() {
        String path = save("p.jpg", 1_000_000L);
        PreviewImageActivity preview = preview(path);

        preview.findViewById(R.id.delete).performClick();
        // Cancelling the question keeps both the file and the screen.
        clickInLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(path).exists());
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.delete).performClick();
        // Confirming the question deletes the file and closes Preview.
        clickInLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertTrue(preview.isFinishing());
        // The deleted file is also gone from the list Storage reads.
        assertTrue(MethodUtils.getAllImagesPath(mHost).isEmpty());
    }

    @Test
    public void editorSaveAsksForStorageThenDrawsOnTheMainThreadAndReachesPreview() throws Exception {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Waits until the editor's loading dialog is no longer showing; a dialog must already have
        // been shown, or getLatestDialog returns null.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The probe joins the container that gets captured, and the looper is then run so it is
        // laid out.
        DrawThreadProbe probe = DrawThreadProbe.addTo(editor.findViewById(R.id.container));
        shadowOf(Looper.getMainLooper()).idle();

        // Without the grant Save asks for it and keeps the editor and its edits.
        editor.findViewById(R.id.tvSave).performClick();
        // Without the grant, Save only requests permission.
        shadowOf(Looper.getMainLooper()).idle();
        // The requested permissions are kept so the grant and the result below use the same names.
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(editor.isFinishing());
        // Nothing has been saved yet.
        assertTrue(MethodUtils.getAllImagesPath(mHost).isEmpty());

        // The shadow application is granted the permissions first, so any check made after the
        // result finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Delivers a result with two granted entries under the editor's storage request code.
        editor.onRequestPermissionsResult(Untils.REQUEST_CODE_STORAGE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The editor finishes once the save is done.
        idleUntil(editor::isFinishing);
        probe.assertDrawnOnTheMainThreadOnly();
        Intent preview;
        // Skips any other launches until the Preview intent is found.
        do {
            preview = shadowOf(editor).getNextStartedActivity();
        } while (!preview.getComponent().getClassName().equals(PreviewImageActivity.class.getName()));
        Uri saved = preview.getParcelableExtra("image_uri");
        String path = Untils.getRealPathFromURI(mHost, saved);
        assertTrue(new File(path).length() > 0);
        // The saved file is the first entry Storage lists.
        assertEquals(path, Untils.getRealPathFromURI(mHost, Uri.parse(MethodUtils.getAllImagesPath(mHost).get(0))));
    }
}
