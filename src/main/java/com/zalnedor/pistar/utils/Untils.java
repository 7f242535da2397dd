package com.zalnedor.pistar.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.databinding.DialogLoadingFullscreenBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for permissions, screens opened by the app and the loading dialog.
 */
public class Untils {
    /**
     * AppCenterActivity and the screens that save answer this request code in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_STORAGE = 123;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static Dialog mLoadingDialog;

    /**
     * Asks for storage access unless it is already granted.
     */
    public static void initPermission(Activity activity) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
                return;
            }
        }
    }

    /**
     * Tells that pictures cannot be saved without storage access and offers the app's system
     * settings, where it can be granted.
     */
    public static void showDialogNoRequestPermissions(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.utils_permission_title)
                .setMessage(R.string.utils_permission_message)
                .setPositiveButton(R.string.utils_open_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.utils_feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.utils_feedback_subject));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.utils_feedback_chooser)));
    }

    public static void openPolicyApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.utils_policy_url))));
    }

    /**
     * The file path behind a Uri: the media store's path for a content Uri, the path of a file Uri,
     * or the path itself when a plain path was parsed as a Uri. Null when a content Uri has none.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A full-screen dialog showing text, until dismissLoadingDialog. A dialog still showing is
     * replaced.
     */
    public static void showLoadingDialog(Context context, String text) {
        dismissLoadingDialog();
        DialogLoadingFullscreenBinding binding = DialogLoadingFullscreenBinding.inflate(LayoutInflater.from(context));
        binding.loadingText.setText(text);
        mLoadingDialog = new Dialog(context, R.style.Theme_AppCompat_Translucent);
        mLoadingDialog.setContentView(binding.getRoot());
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    /**
     * A name for a new picture from the current time, e.g. IMG_20240131_235959_123.jpg.
     */
    public static String getSaveFileName(Context context) {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }
}
