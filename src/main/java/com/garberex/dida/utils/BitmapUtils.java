package com.garberex.dida.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap drawing, cropping, scaling and saving.
 */
public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /** Measures and lays out a detached view at its wanted size and draws it into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The centred square of src, as large as its shorter side. */
    public static Bitmap createDstBmp(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        if (width == height) {
            return src;
        }
        int size = Math.min(width, height);
        return Bitmap.createBitmap(src, (width - size) / 2, (height - size) / 2, size, size);
    }

    /** src scaled to the given width, keeping its aspect ratio. */
    public static Bitmap resizeImage(Bitmap src, int width) {
        int height = Math.max(1, Math.round(src.getHeight() * (width / (float) src.getWidth())));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Writes bitmap as a JPEG named name into dirName under the external storage root, creating
     * the folder. Returns the file's absolute path, or null when there is no bitmap or the write
     * fails.
     */
    public static String writeBimapToJPGFile(Bitmap bitmap, String name, String dirName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
