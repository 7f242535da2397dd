package com.zalnedor.pistar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.ui.EditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Static helpers shared by the screens: pictures, files, sharing and store links.
 */
public class MethodUtils {
    private static final String MARKET_URL = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
    private static final int[][] GRADIENTS = {
            {0xFF1A2980, 0xFF26D0CE}, {0xFF614385, 0xFF516395}, {0xFFEE0979, 0xFFFF6A00},
            {0xFF11998E, 0xFF38EF7D}, {0xFF232526, 0xFF414345}, {0xFFDA4453, 0xFF89216B}};

    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Deletes everything in the app's cache folder, the folder itself staying.
     */
    public static void cleanAppCacheFolder(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursive(file);
            }
        }
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Puts a two-colour diagonal gradient, picked at random, into the view.
     */
    public static void setBackGroundRandomGradient(ImageView imageView, Context context) {
        int[] colors = GRADIENTS[new Random().nextInt(GRADIENTS.length)];
        imageView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors));
    }

    /**
     * Shares a text made of message followed by the app's store link.
     */
    public static void shareApp(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message + STORE_WEB_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.utils_share_app)));
    }

    /**
     * Opens the app's page in the store app.
     */
    public static void openMarket(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + context.getPackageName())));
    }

    /**
     * Decodes the asset at path (e.g. "background/bg_1.png"), or null when it cannot be read.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A blurred copy of bitmap: a box blur of the given radius (at least 1 pixel), run passes times
     * over rows and columns. The input is left as it was; a null input gives null.
     */
    public static Bitmap blurImage(Context context, Bitmap bitmap, float radius, int passes) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < Math.max(1, passes); pass++) {
            boxBlur(pixels, buffer, width, height, r, 1, width);
            boxBlur(buffer, pixels, height, width, r, width, 1);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel with r neighbours on either side along one direction (step apart),
     * edges repeating the last pixel. Runs over `lines` lines of `length` pixels, lineStep apart.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[start + Math.min(Math.max(i, 0), length - 1) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = Color.argb(a / window, red / window, green / window, blue / window);
                int leaving = in[start + Math.max(i - r, 0) * step];
                int entering = in[start + Math.min(i + r + 1, length - 1) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                green += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                blue += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    /**
     * Writes bitmap to the file at path: PNG when the name ends in .png, JPEG otherwise.
     */
    public static void saveImageToPath(Context context, Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh drawing cache of view on the main thread, the only thread that may draw views,
     * and hands it to the calling background thread once it is done.
     */
    public static Bitmap getDrawingCacheOnMainThread(View view) {
        FutureTask<Bitmap> capture = new FutureTask<>(() -> {
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            return view.getDrawingCache();
        });
        new Handler(Looper.getMainLooper()).post(capture);
        try {
            return capture.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes bitmap to a new PNG in the temporary folder (the app's cache folder on a device) and
     * returns its file Uri, or null when there is no bitmap or it cannot be written.
     */
    public static Uri bitmapToCacheUriConverter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            File file = File.createTempFile("cache_image_", ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return null;
                }
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The names of the files in an assets folder, e.g. "fonts"; empty when it cannot be read.
     */
    public static ArrayList<String> getAllFileAssets(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                return new ArrayList<>(Arrays.asList(names));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The saved pictures as file Uri strings, newest first (ties by name, last first). The grid and
     * the pager both index this order.
     */
    public static ArrayList<String> getAllImagesPath(Activity activity) {
        ArrayList<String> images = new ArrayList<>();
        File[] files = FileSaveHelper.getSaveFolder(activity).listFiles();
        if (files == null) {
            return images;
        }
        Arrays.sort(files, (f1, f2) -> {
            int byTime = Long.compare(f2.lastModified(), f1.lastModified());
            return byTime != 0 ? byTime : f2.getName().compareTo(f1.getName());
        });
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(Uri.fromFile(file).toString());
            }
        }
        return images;
    }

    /**
     * Offers the picture behind uri to other apps, through this app's FileProvider.
     */
    public static void shareImageWithUri(Context context, Uri uri) {
        File file = new File(Untils.getRealPathFromURI(context, uri));
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.utils_share_image)));
    }

    /**
     * Opens the editor on the picture behind uri.
     */
    public static void startEditImageUri(Context context, Uri uri) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("image_uri", uri);
        context.startActivity(intent);
    }

    /**
     * Deletes the picture behind uri and tells the media scanner it is gone.
     */
    public static void deleteFileWithUri(Context context, Uri uri) {
        String path = Untils.getRealPathFromURI(context, uri);
        if (path != null && new File(path).delete()) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /**
     * A copy of bitmap framed by a white border borderSize pixels wide on every side.
     */
    public static Bitmap addWhiteBorder(Bitmap bitmap, int borderSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(width + 2 * borderSize, height + 2 * borderSize, Bitmap.Config.ARGB_8888);
        out.eraseColor(Color.WHITE);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            out.setPixels(row, 0, width, borderSize, y + borderSize, width, 1);
        }
        return out;
    }
}
