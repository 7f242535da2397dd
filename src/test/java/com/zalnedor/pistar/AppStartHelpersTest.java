/*
 * Robolectric tests that drive the app's first screens through their views and then check the
 * intents, dialogs, files and permission requests those screens leave behind. Each test builds a
 * fresh activity with setup() and then advances the main looper, in fixed time steps where a
 * screen waits on timers. Results are read back from the activity's shadow. The helper nextStarted
 * removes one queued launch per call, so two calls in a row see two different launches. The tests
 * share no fields; within one test, state lives in the activity, its shadow, the application's
 * granted permissions and the cache directory.
 */
package com.zalnedor.pistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.zalnedor.pistar.collageimage.CollageImageActivity;
import com.zalnedor.pistar.ui.AppCenterActivity;
import com.zalnedor.pistar.ui.EditorActivity;
import com.zalnedor.pistar.ui.SettingCenterActivity;
import com.zalnedor.pistar.ui.SplashActivity;
import com.zalnedor.pistar.utils.AppPrefOS13;
import com.zalnedor.pistar.viewstorage.ViewStorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Jobs 1-3: the splash to the home, the home's tiles, storage permission and clean-up, Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartHelpersTest {

    /**
     * Removes and returns the next started intent the shadow holds, or null when none is left;
     * because the intent is consumed, successive calls walk through the launches one by one.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashCopiesRemoteConfigAndOpensHomeAfterTheAdFlow() {
        // setup() runs create, start and resume, so the splash's animation and timers are already
        // posted on the main looper before the loop below starts stepping it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Animation, then the 5 s loading countdown, then AppInstance.showAdIfAvailable (no ad).
        for (int i = 0; i < 80 && !splash.isFinishing(); i++) {
            // At most 80 steps of 200 ms, which is 16 s of looper time; the loop stops as soon as
            // the splash is finishing, and a splash that never leaves still ends the loop and then
            // fails the asserts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The countdown's loading dialog shows that the ad path ran (connected, ad time due).
        assertNotNull(ShadowDialog.getLatestDialog());
        // The first queued launch must be the home screen; no other launch may come before it.
        Intent home = nextStarted(splash);
        assertEquals(AppCenterActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppPrefOS13 pref = AppPrefOS13.getPref(splash);
        // Only presence is checked: the splash has stored some value under ADS_OPEN_PISTAR and
        // some entry under ADS_TIME_SHOW.
        assertNotNull(pref.getString("ADS_OPEN_PISTAR", null));
        assertTrue(pref.contains("ADS_TIME_SHOW"));
    }

    @Test
    public void splashLeftDuringTheCountdownOpensNothingAndClosesItsDialog() {
        // The controller is kept so the lifecycle can be driven by hand after the dialog appears.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Steps 200 ms at a time, for up to 8 s, until any dialog has been shown; that dialog is
        // the countdown's loading dialog.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Back is pressed during the countdown, and then the activity is paused, stopped and
        // destroyed, as if the user had left.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // Six seconds is longer than the 5 s countdown, so a timer still armed would have fired by
        // now; it must neither start a screen nor leave the dialog showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted(splash));
        assertFalse(loading.isShowing());
    }

    @Test
    public void homeTilesOpenTheirScreensWhenNoAdShows() {
        AppCenterActivity home = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        // Each row pairs a clickable view id with the activity class that its click must launch;
        // the loop casts both values back out of Object.
        Object[][] tiles = {
                {R.id.ll_pic_editor, EditorActivity.class},
                {R.id.ll_pic_frame, CollageImageActivity.class},
                {R.id.ll_storage, ViewStorageActivity.class},
                {R.id.bt_setting, SettingCenterActivity.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // Runs whatever the click posted to the main looper before the launch is read.
            shadowOf(Looper.getMainLooper()).idle();
            // nextStarted consumes the launch, so each tile is compared against its own intent and
            // never against an earlier tile's.
            assertEquals(((Class<?>) tile[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        ImageView background = home.findViewById(R.id.imBackground);
        // The home background is expected to be a GradientDrawable.
        assertTrue(background.getDrawable() instanceof GradientDrawable);
    }

    @Test
    public void homeAsksForStorageAndCleansTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stale file sits in a subfolder of the app's cache directory before the home screen
        // exists.
        File stale = new File(context.getCacheDir(), "stale/old.png");
        // Both calls must succeed; && short-circuits, so if mkdirs fails the file is never created
        // and the assert fails.
        assertTrue(stale.getParentFile().mkdirs() && stale.createNewFile());

        AppCenterActivity home = Robolectric.buildActivity(AppCenterActivity.class).setup().get();

        // Building the home screen deletes the file.
        assertFalse(stale.exists());
        // The folder is gone as well, so the clean-up removes folders and not only files.
        assertFalse(stale.getParentFile().exists());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 123 is the request code of the home's storage request; the refusal test below passes the
        // same number back.
        assertEquals(123, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void storageAlreadyGrantedIsNotAskedAgain() {
        // Both permissions are granted before the activity is built, so the home's check finds
        // them already held and requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppCenterActivity home = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void refusedStorageShowsDialogThatOpensAppSettings() {
        AppCenterActivity home = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        // Clears the launches queued during setup, so that the next read returns the Settings
        // intent alone.
        shadowOf(home).clearNextStartedActivities();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // When both results are granted, no alert dialog is shown.
        home.onRequestPermissionsResult(123, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // One denied result among the two is enough to bring up the dialog.
        home.onRequestPermissionsResult(123, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the system's details page for this app.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data Uri has the form "package:<this package name>".
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void settingsActions() {
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        String pkg = settings.getPackageName();

        settings.findViewById(R.id.ll_email_feedback).performClick();
        // Email feedback is started wrapped in a chooser, so the real ACTION_SENDTO intent is read
        // from EXTRA_INTENT.
        Intent mail = nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.findViewById(R.id.ll_share_app).performClick();
        // Share is also wrapped in a chooser.
        Intent share = nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store query for this package, for example "details?id="
        // followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        settings.findViewById(R.id.ll_policy).performClick();
        Intent policy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the https scheme of the policy link is checked.
        assertTrue(policy.getDataString().startsWith("https://"));

        settings.findViewById(R.id.ll_rate).performClick();
        // Rate starts a market: Uri directly, with no chooser around it.
        assertEquals("market://details?id=" + pkg, nextStarted(settings).getDataString());

        settings.findViewById(R.id.close).performClick();
        // The close button finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
