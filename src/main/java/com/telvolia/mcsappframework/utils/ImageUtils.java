package com.telvolia.mcsappframework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image helpers.
 */
public final class ImageUtils {

    // largest side of a thumbnail, in pixels
    private static final int THUMB_SIZE = 150;

    private ImageUtils() {
    }

    /**
     * JPEG bytes of a thumbnail of the image at the given http(s) address or file path, or null
     * when the image cannot be read.
     */
    public static byte[] getImageBytes(String image) {
        Bitmap bitmap = null;
        try {
            if (image.startsWith("http://") || image.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(image).openConnection();
                InputStream in = connection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * 保存图片到外部存储的 dir 目录，返回文件的 Uri，失败时返回 null
     */
    public static Uri saveBitmap(Bitmap bitmap, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
