/*
 * Cordova plugin that lets the page pick album photos, take a photo or record a video. It then
 * either returns the pictures as Base64 JPEG strings or uploads the files and returns the server's
 * paths. execute parses a size limit and a result type into fields, then shows a bottom-sheet menu
 * or goes straight to the camera. Permission grants and activity results re-enter through
 * onRequestPermissionResult and onActivityResult. The fields filelist, mBitmaps, type and
 * filesize, plus the static mTmpFile and uri, carry state from starting an activity to handling
 * its result, and each new call overwrites them.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.BitmapUtils;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.utilslibrary.UtilsInit;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImagePlugin extends BaseCordovaPlugin {

    /**
     * Activity request codes are matched in onActivityResult; permission codes 1 to 3 are a
     * separate numbering handled in onRequestPermissionResult.
     */
    public static int IMAGE_CODE = 1;  //选择图片
    public static int CAPTURE_CODE = 2;//拍照
    public static int TAKE_VIDEO_CODE = 3;//录像

    /**
     * Downscaled bitmaps of the current batch; encoded turns these into Base64 strings.
     */
    private ArrayList<Bitmap> mBitmaps;
    /**
     * File the camera writes into; being static, it is shared by all plugin instances and keeps
     * the last capture's file.
     */
    public static File mTmpFile;

    /**
     * Content URI inserted into MediaStore on API 24 and above; the CAPTURE_CODE branch reads it
     * back to find the photo.
     */
    private static Uri uri;
    /**
     * Threshold in KB used by compressTo; a call that passes no size keeps the value left by the
     * previous call.
     */
    private Double filesize = 500d; //KB 默认为500k，以40%压缩后仍大于该值则再以30%压缩
    /**
     * Result mode from args[1]: "1" returns Base64 strings, any other value uploads.
     */
    private String type;

    /**
     * Files to upload for the current result, rebuilt in every result branch.
     */
    private ArrayList<File> filelist;

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // When the media switch is off, a toast is shown and true is returned without answering
        // the callback, so JS gets no result.
        if( !Constant.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }

        if ("chooseImage".equals(action)) {
            // args[0] is the size limit and args[1] the type; missing entries become empty
            // strings.
            String size = args.optString(0, "");
            type = args.optString(1, "");
            if (size != null && !size.isEmpty()) {
                // Non-digits are removed before parsing, e.g. "800KB" gives 800.0.
                filesize = Double.valueOf(size.replaceAll("[^0-9]", ""));
            }
            chooseImage();
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            chooseVideoAndPic();
            return true;
        } else if ("takingPictures".equals(action)) {
            String size = args.optString(0, "");
            type = args.optString(1, "");
            // As in chooseImage, non-digits are stripped, so "500kb" becomes 500.
            if (size != null && !"".equals(size)) {
                filesize = Double.valueOf(size.replaceAll("[^0-9]", ""));
            }
            // Only this action posts its work to the activity's UI thread; the menu actions call
            // their dialogs directly.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    takingPicture();
                }
            });
            return true;
        }
        // Returning false makes Cordova report an invalid action to JS.
        return false;
    }

    /**
     * 模式1.仅仅拍照
     */
    private void takingPicture() {
        // Needs both camera and storage; if either is missing, both are requested under code 1,
        // and a grant resumes at intentCamera.
        if (cordova.hasPermission(Manifest.permission.CAMERA)
                && cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentCamera();
        } else {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            cordova.requestPermissions(this, 1, permissions);
        }
    }

    /**
     * Needs only storage; after a grant under code 2, the flow resumes at intentSelectImg.
     */
    private void chooseAlbum() {
        if (cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentSelectImg();
        } else {
            int requestCode = 2;
            cordova.requestPermission(this, requestCode,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Needs only CAMERA; after a grant under code 3, the flow resumes at intentVideo.
     */
    private void takeVideo() {
        if (cordova.hasPermission(Manifest.permission.CAMERA)) {
            intentVideo();
        } else {
            int requestCode = 3;
            cordova.requestPermission(this, requestCode,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * 模式2.选择拍照和选择相册
     */
    private void chooseImage() {
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(cordova.getActivity());
        builder.addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((label, position) -> {
                    switch (position) {
                        case 0:
                            takingPicture();
                            break;
                        case 1:
                            chooseAlbum();
                            break;
                    }
                })
                .create().show();
    }

    /**
     * 模式3.选择录像、拍照和选择相册
     */
    private void chooseVideoAndPic() {
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(cordova.getActivity());
        builder.addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener((label, position) -> {
                    switch (position) {
                        case 0:
                            takeVideo();
                            break;
                        case 1:
                            takingPicture();
                            break;
                        case 2:
                            chooseAlbum();
                            break;
                    }
                })
                .create().show();
    }

    /**
     * Creates the file the camera will write into; if that fails, two toasts report it, no
     * activity starts and the JS callback is not answered.
     */
    public void intentCamera() {
        try {
            mTmpFile = FileUtils.createTmpFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            cordova.startActivityForResult(this, getCameraIntent(mTmpFile), CAPTURE_CODE);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the capture intent even when no camera app can handle it, after a toast. Below API
     * 24 a file URI is passed directly. From API 24, file URIs may not be shared with other apps,
     * so a MediaStore row whose DATA column points at the temp file is inserted instead, and its
     * content URI is kept in the static uri.
     */
    public static Intent getCameraIntent(File mTmpFile) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断系统中是否有处理该 Intent 的 Activity
        if (openCameraIntent.resolveActivity(UtilsInit.getApp().getPackageManager()) != null) {
            // 指定拍照输出位置
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                uri = UtilsInit.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        } else {
            // 没有系统相机应用，提示
            Toast.makeText(UtilsInit.getApp(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
        return openCameraIntent;
    }

    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // The selector returns at most 6 paths under the select_result extra.
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, IMAGE_CODE);
    }

    public void intentVideo() {
        // Quality 1 requests high quality, and the duration limit is 15 seconds.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, TAKE_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a user cancel, answers success with result
        // "cancel" rather than error.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_CODE) {
                // For each album path, the image is downscaled to fit 480x800 and copied into the
                // upload folder under a timestamp name; the copy is then overwritten with the
                // compressed JPEG. When a copy fails, its bitmap stays in mBitmaps but no file is
                // added, and an exception skips only that path.
                List<String> imgpaths = data.getStringArrayListExtra("select_result");
                filelist = new ArrayList<File>();
                mBitmaps = new ArrayList<>();
                for (String imgItem : imgpaths) {
                    try {
                        File file = new File(imgItem);  //通过路径获取原文件(大小不能改变)
                        //按尺寸缩放加载，避免大图导致内存溢出
                        Bitmap fitInBitmap = BitmapUtils.getBitmap(imgItem, 480, 800);
                        mBitmaps.add(fitInBitmap);

                        String name = AudioTimeUtils.getTimestamp();
                        // The extension is the text after the last dot, e.g. IMG_1.png gives png;
                        // the output is JPEG but keeps that extension.
                        String filetype = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        String newpath = Constant.JSSDK_UPLOADFOLDER + name + "." + filetype;
                        if (com.eldero.android.utilslibrary.FileUtils.copyFile(file.getAbsolutePath(), newpath)) {
                            File compressFile = new File(newpath); //保存新文件路径
                            compressTo(fitInBitmap, compressFile);
                            filelist.add(compressFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs once after the whole batch, so Base64 mode returns every decoded bitmap and
                // upload mode sends every copied file.
                if ("1".equals(type)) {
                    encoded();
                } else {
                    upload();
                }


            } else if (requestCode == CAPTURE_CODE) {
                // On API 24 and above the camera wrote through the MediaStore uri; if that uri
                // resolves to a file, the file replaces mTmpFile before it is compressed in place.
                if (mTmpFile != null) {
                    filelist = new ArrayList<File>();
                    File file = null;
                    mBitmaps = new ArrayList<>();
                    try {
                        Bitmap fitInBitmap;
                        file = com.eldero.android.utilslibrary.FileUtils.getFileFromUri(cordova.getActivity(), uri);
                        if (file != null) {
                            mTmpFile = file;
                        }
                        fitInBitmap = BitmapUtils.getBitmap(mTmpFile.getPath(), 480, 800);
                        mBitmaps.add(fitInBitmap);
                        compressTo(fitInBitmap, mTmpFile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Added even when decoding or compressing threw, so the capture as written by
                    // the camera goes on to the result step.
                    filelist.add(mTmpFile);
                    if ("1".equals(type)) {
                        encoded();
                    } else {
                        upload();
                    }
                }
            } else if (requestCode == TAKE_VIDEO_CODE) {
                // Uses the URI the camera app returns; when it is null, neither callback is
                // called.
                filelist = new ArrayList<File>();
                //视频路径
                Uri uri = data.getData();
                if (uri != null) {
                    File file = com.eldero.android.utilslibrary.FileUtils.getFileFromUri(cordova.getActivity(), uri);
                    if (file != null) {
                        filelist.add(file);
                        // Video is uploaded whatever the type is, without compression.
                        upload();
                    } else {
                        mCallbackContext.error("视频文件获取失败！");
                    }
                }
            }
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("result", "cancel");
                obj.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(obj);
        }
    }

    /**
     * Compresses each bitmap to JPEG bytes and encodes them as Base64 without line breaks;
     * videoPath and audioPath are empty, so the object has the same keys as the upload result.
     */
    private void encoded() {
        JSONArray picArray = new JSONArray();
        for (Bitmap bitItem : mBitmaps) {
            String base64 = Base64.encodeToString(
                    BitmapUtils.bitmap2Bytes(bitItem, Bitmap.CompressFormat.JPEG), Base64.NO_WRAP);
            picArray.put(base64);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", "true");
            obj.put("picPath", picArray);
            obj.put("videoPath", "");
            obj.put("audioPath", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(obj);
    }

    /**
     * Writes bitmap to file as a JPEG at quality 40, and rewrites it at 30 when the result is still
     * larger than filesize KB. The second compress rewrites the file from the start, after the
     * first stream is closed.
     */
    private void compressTo(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        out.close();
        long length = com.eldero.android.utilslibrary.FileUtils.getFileLength(file);
        // Integer division: a 532480-byte file gives 520, which exceeds the default 500, so the
        // file is rewritten at quality 30.
        if (length / 1024 > filesize) {//大于该值再以30%压缩
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            out.close();
        }
    }

    private void upload() {
        String netType = NetworkUtils.getNetworkType();
        // Without a network a toast is shown and the JS callback receives an error.
        if ("none".equals(netType)) {
            ToastUtils.showShort("网络连接异常！");
            mCallbackContext.error("网络连接异常！");
            return;
        }
        uploadImg();
    }

    private void uploadImg() {
        Map<String, File> mapfile = new HashMap<String, File>();
        // The null check sits in the loop condition, so a null list sends an empty file map.
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            String path = filelist.get(i).getName().toLowerCase();
            // All videos share the key videofile, so a later one replaces an earlier one. Pictures
            // use picfile at index 0 and picfileN after it; with a video at index 0, the first
            // picture becomes picfile1.
            if (path.endsWith("mp4") || path.endsWith("3gp")) {
                mapfile.put("videofile", filelist.get(i));


            } else {
                if (i == 0) {
                    mapfile.put("picfile", filelist.get(i));
                } else {
                    mapfile.put("picfile" + i, filelist.get(i));
                }
            }
        }
        // The response is a JSON envelope with code, msg and data; data is read as a string and
        // parsed a second time.
        NewHttpUtils.jpaasUpload("jmopennzjk", "mtwjsc")
                .addFiles(mapfile)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String sinatureJson) {
                        if (StringUtils.isEmpty(sinatureJson)) {
                            mCallbackContext.error("图片保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject specialobj = new JSONObject(sinatureJson);
                            String msg = specialobj.optString("msg", "图片保存到云端失败！");
                            String code = specialobj.optString("code", "0");
                            // Only code "200" goes on; any other code sends msg to the error
                            // callback, which falls back to the generic failure text.
                            if (code.equals("200")) {
                                String data = specialobj.optString("data", "");
                                // A 200 code with empty data returns without calling back.
                                if (StringUtils.isSpace(data)) {
                                    return;
                                }
                                JSONObject dobj = new JSONObject(data);
                                String result = dobj.optString("result", "false");
                                String picjson = dobj.optString("picjsonArray", "");
                                String videojson = dobj.optString("videojson", "");
                                if ("true".equals(result)) {
                                    // ElderoJSSDKUtil converts picjsonArray to a JSONArray, and
                                    // the local copies are deleted before success is sent.
                                    JSONArray picpath = ElderoJSSDKUtil.jsontojsonarray(picjson);
                                    deleteFile();
                                    JSONObject obj = new JSONObject();
                                    obj.put("result", "true");
                                    obj.put("picPath", picpath);
                                    obj.put("videoPath", videojson);
                                    obj.put("audioPath", "");
                                    mCallbackContext.success(obj);
                                } else {
                                    mCallbackContext.error(msg);
                                }
                            } else {
                                mCallbackContext.error(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallbackContext.error("图片保存到云端失败！");
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        mCallbackContext.error("图片保存到云端失败！" + s);
                    }
                });
    }

    /**
     * Clears the upload folder. Each file is renamed by appending the current time in milliseconds
     * and deleted only if the rename succeeds; subfolders are handled the same way.
     */
    private void deleteFile() {
        File file = new File(Constant.JSSDK_UPLOADFOLDER);
        File[] files = file.listFiles();
        if (files == null || files.length == 0)
            return;
        for (File f : files) {
            File newFile = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(newFile)) {
                newFile.delete();
            }
        }
    }


    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // grantResults[0] belongs to the first permission requested: CAMERA for codes 1 and 3,
        // storage for code 2. A grant resumes the action that asked for it.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intentCamera();
                } else {
                    ToastUtils.showShort("您已拒绝权限，无法使用组件");
                }
                break;
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intentSelectImg();
                } else {
                    ToastUtils.showShort("您已拒绝权限，无法使用组件");
                }
                break;
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intentVideo();
                } else {
                    ToastUtils.showShort("您已拒绝权限，无法使用组件");
                }
                break;
            // Codes outside 1 to 3 only show the refusal toast.
            default:
                ToastUtils.showShort("您已拒绝权限，无法使用组件");
                break;
        }
    }
}
