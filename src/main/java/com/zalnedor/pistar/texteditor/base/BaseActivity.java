package com.zalnedor.pistar.texteditor.base;

import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens built on PhotoEditor: a full-screen window, and the answer to a permission
 * request handed on to isPermissionGranted.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Hides the title and the status bar. Must run before setContentView.
     */
    public void makeFullScreen() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && grantResults.length > 0) {
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    /**
     * Called with the answer to a permission this screen asked for.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {
    }
}
