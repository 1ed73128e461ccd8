/*
 * Starts the camera, the album picker and the system crop for a page, and leaves where each result
 * lands in static fields that the page reads back in onActivityResult. showTakeImageDialog opens
 * the sheet. Its camera row calls takePhoto, which sets cameraSavePath and uri before launching.
 * Its album row launches a pick whose uri comes back in the result intent. startPhotoZoom takes
 * any image uri, sets cropImageUri and launches the crop, and getRealPathFromUri turns a returned
 * uri into a file path. Every page shares these fields and each launch overwrites them, so a
 * result must be read before the next launch.
 */
package com.fenvinia.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Taking or picking a photo and cropping it. The page gets the results in onActivityResult:
 * request 1 the camera (the photo is cameraSavePath / uri), 2 the album (the picked uri in the
 * intent), 3 the crop (cropImageUri).
 */
public class AlbumUtil {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    /** The file the camera writes. */
    public static File cameraSavePath;
    /** The camera photo's uri. */
    public static Uri uri;
    /** Where the crop writes its result. */
    public static Uri cropImageUri;

    /** Offers "拍照" and "从相册选择". */
    public static void showTakeImageDialog(Activity activity) {
        // The one-element array lets the row listeners reach a sheet that is built by the same
        // expression they are passed into. By the time a row is tapped, create() has returned and
        // sheet[0] is set.
        IOSActionSheet[] sheet = new IOSActionSheet[1];
        sheet[0] = new IOSActionSheet.DialogBuilder(activity)
                .addSheet("拍照", v -> {
                    sheet[0].dismiss();
                    takePhoto(activity);
                })
                .addSheet("从相册选择", v -> {
                    sheet[0].dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, REQUEST_ALBUM);
                })
                .create();
    }

    private static void takePhoto(Activity activity) {
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null. mkdirs does no harm when the folder already exists.
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "camera");
        dir.mkdirs();
        // The name comes from the current millisecond, so each shot gets a new file.
        cameraSavePath = new File(dir, System.currentTimeMillis() + ".jpg");
        // The camera app writes through a content uri from this app's FileProvider. The authority
        // must match the provider declared as the package name plus ".fileprovider", and that
        // provider must expose this folder.
        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraSavePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without these grants the camera app could not write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the system crop on source (square, 300 x 300), writing to cropImageUri. */
    public static void startPhotoZoom(Uri source, Activity activity) {
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "camera");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        // cropImageUri is a plain file uri for the same file, kept for the page to read afterwards
        // (getRealPathFromUri returns its path directly). The crop activity itself gets the
        // FileProvider uri outputUri.
        cropImageUri = Uri.fromFile(out);
        Uri outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 300 x 300 output.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the result goes to the output uri rather than coming back as a
        // bitmap in the intent extras.
        intent.putExtra("return-data", false);
        // Putting the output uri in ClipData makes the grant flags cover it as well as the source
        // data uri.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The file path of a content uri from the media store (or the path of a file uri). */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) return null;
        // A file uri already carries its path, for example cropImageUri.
        if ("file".equals(contentUri.getScheme())) return contentUri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Otherwise the content resolver is asked for the DATA column, and try-with-resources
        // closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception ignored) {
            // not a media store uri
        }
        // Returns null when the cursor is null or empty, or when the query throws.
        return null;
    }
}
