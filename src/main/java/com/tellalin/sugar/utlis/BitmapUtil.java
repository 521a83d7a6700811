package com.tellalin.sugar.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 图片保存
 */
public class BitmapUtil {

    /**
     * Writes the bitmap to targetPath (PNG for a ".png" name, JPEG otherwise) and returns the path
     * written. When that folder can't be written, the file goes to the app's cache folder under the
     * same name, and that path is returned. Returns null when nothing could be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String targetPath) {
        if (bitmap == null || targetPath == null) {
            return null;
        }
        File target = new File(targetPath);
        if (write(bitmap, target)) {
            return target.getAbsolutePath();
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File fallback = new File(dir, target.getName());
        return write(bitmap, fallback) ? fallback.getAbsolutePath() : null;
    }

    private static boolean write(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
