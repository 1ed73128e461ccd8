/*
 * Creates temporary image files for the camera to write into.
 */
package com.eldero.android.widget.choose_image.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** An empty JPEG file for the camera to write into, in the app's pictures directory. */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage can be unavailable, so the internal cache directory is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // createTempFile puts a unique part between the prefix and the suffix, so a new name never
        // clashes with an existing file.
        return File.createTempFile("multi_image_", ".jpg", dir);
    }
}
