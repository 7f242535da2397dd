package com.zalnedor.pistar.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Creates the files the editor, collage and arrange screens save into. Every picture goes to the
 * app's own pictures folder, the folder MethodUtils.getAllImagesPath lists.
 */
public class FileSaveHelper {
    private static final String FOLDER_NAME = "PhotoEditor";
    private final Activity mActivity;
    private File mFile;

    public interface OnFileCreateResult {
        /**
         * @param created  whether a new empty file now exists at filePath
         * @param filePath the file's absolute path
         * @param error    why it was not created, or null
         * @param uri      the file's Uri
         */
        void onFileCreateResult(boolean created, String filePath, String error, Uri uri);
    }

    public FileSaveHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * The folder of saved pictures, in the app's external pictures folder.
     */
    static File getSaveFolder(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), FOLDER_NAME);
    }

    /**
     * Creates an empty file named fileName in the save folder and reports the result at once, on
     * the calling thread. A name that is already taken is not created again.
     */
    public void createFile(String fileName, OnFileCreateResult listener) {
        File folder = getSaveFolder(mActivity);
        File file = new File(folder, fileName);
        boolean created = false;
        String error = null;
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                error = "Cannot create folder " + folder;
            } else if (file.createNewFile()) {
                created = true;
                mFile = file;
            } else {
                error = "File already exists: " + file;
            }
        } catch (IOException e) {
            error = e.getMessage();
        }
        listener.onFileCreateResult(created, file.getAbsolutePath(), error, Uri.fromFile(file));
    }

    /**
     * Asks the media scanner to index the last file created, so galleries can see it.
     */
    public void notifyThatFileIsNowPubliclyAvailable(ContentResolver contentResolver) {
        if (mFile != null) {
            MediaScannerConnection.scanFile(mActivity, new String[]{mFile.getAbsolutePath()}, null, null);
            mFile = null;
        }
    }
}
