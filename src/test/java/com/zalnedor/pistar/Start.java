/*
 * Launches whichever activity the manifest names as the launcher and waits until it starts another
 * screen. It then builds that next screen and writes a PNG of each screen's decor view into
 * target/. Both classes come from intents, so none is named in the code. screenshot draws the
 * laid-out decor view into a bitmap of the same size.
 */
package com.zalnedor.pistar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app (README's start command): launches the manifest's launcher
 * activity, lets the splash run into the home screen and writes a PNG of each screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The package manager resolves the launcher intent for this package; its component gives
        // the first class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 300 ms of looper time lets the first screen draw before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screenshot(splash, "start-1-splash.png");
        Intent next;
        int seconds = 0;
        // Advances one second per round until the splash starts something, for about 30 rounds at
        // most.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && seconds++ < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The next screen is built with the intent the splash sent, so any extras reach it.
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home, "start-2-" + home.getClass().getSimpleName() + ".png");
        System.out.println("Started " + splash.getClass().getSimpleName() + " -> " + home.getClass().getSimpleName());
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream does not create the target folder.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
