/*
 * Copies files, reports file lengths and turns a content URI into a real file in the cache
 * directory. All copying goes through one buffered loop. Failures are printed and returned as
 * false or null rather than thrown.
 */
package com.eldero.android.utilslibrary;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static boolean copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        // Creates any missing parent directories so the output stream can open.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long getFileLength(File file) {
        // -1 marks a null or missing file, which keeps it apart from a real empty file of length
        // 0.
        return file == null || !file.exists() ? -1 : file.length();
    }

    /** A file: URI as is; a content: URI copied into the cache directory. */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Fallback name for when the provider gives no display name. The time stamp differs
        // between calls unless two of them land in the same millisecond.
        String name = "tmp_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // getName strips any directory part from the display name, so the copy lands
                    // directly in the cache directory.
                    name = new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception ignored) {
        }
        // A file of the same name already in the cache directory is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A provider that opens no stream gives null.
            if (in == null) {
                return null;
            }
            copy(in, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        // Stops at end of stream; each pass writes only the n bytes actually read into the 8 KB
        // buffer.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
