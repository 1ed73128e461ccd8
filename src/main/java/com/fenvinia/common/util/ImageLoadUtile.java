/*
 * Loads images into ImageViews with Glide and saves, caches and measures image files, using one
 * shared eager instance for a few methods and static calls for the rest. Each display method
 * builds a Glide request tied to the given view or context, adds a placeholder, an error drawable
 * and a transform (circle, rounded corners, blur or bordered circle), and hands the result to the
 * ImageView; most of them log and swallow exceptions. Saving runs from downloadToDCIM through a
 * CustomTarget into savaBitmapToDCIM. That method writes through MediaStore on Android Q and
 * later, and through saveIMG into a public Pictures subfolder before that. The cache helpers clear
 * Glide's disk and memory caches on the threads Glide requires, delete the external image cache
 * folder, and size the internal one through getFolderSize and getFormatSize.
 */
package com.fenvinia.common.util;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvinia.common.R;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片加载
 */
public class ImageLoadUtile {


    /**
     * Circle-crop options shared by every head-image method; the per-call placeholders are set on
     * each request builder after apply, so this shared object only ever carries the transform.
     */
    private final RequestOptions headOptions = bitmapTransform(new CircleCrop());
    /**
     * Used as it stands by both subscribe methods: circle crop, the default picture for
     * placeholder and error, and disk caching of both the source and the transformed result.
     */
    private final RequestOptions subscribeOptions = bitmapTransform(new CircleCrop())
            .placeholder(com.fenvinia.common.R.drawable.ic_default_pic)
            .error(com.fenvinia.common.R.drawable.ic_default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Private, so the ITEM returned by getInstance is the only instance and the only owner of the
     * two option fields.
     */
    private ImageLoadUtile() {

    }

    /**
     * 获取实例
     */
    public final static ImageLoadUtile getInstance() {
        // ITEM is created when the class initializes, so every caller gets the same object and the
        // same shared options.
        return ITEM;
    }

    private final static ImageLoadUtile ITEM = new ImageLoadUtile();

    /**
     * 加载默认图片
     */
    public static void loadImageDefault(ImageView imageView, String path) {
        // Unlike most methods here there is no try/catch, so an exception from Glide.with, such as
        // one for a destroyed activity, reaches the caller.
        Glide.with(imageView)
                .load(path)
                .placeholder(R.drawable.ic_default_pic)
                .error(R.drawable.ic_default_pic)
                .into(imageView);
    }


    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String path) {

        // Plain load with no placeholder, no error drawable and no exception handling.
        Glide.with(imageView)
                .load(path)
                .into(imageView);

    }

    /**
     * 加载动态列表图片
     */
    public final void dynamicImageDisplay(ImageView imageView, String path) {
        try {
            Glide.with(imageView)
                    .load(path)
                    .placeholder(com.fenvinia.common.R.drawable.ic_default_pic)
                    .error(com.fenvinia.common.R.drawable.ic_default_pic)
                    .into(imageView);
        } catch (Exception e) {
            // Only exceptions thrown while building the request land here; a failed load later is
            // handled inside Glide by showing the error drawable and never reaches this catch.
            LogUtils.e(e);
        }
    }

    public final void headImageDisplay(ImageView imageView, String path) {
        try {
            // headOptions is merged into the builder first, and the placeholder and error set
            // afterwards stack on top of the circle crop.
            Glide.with(imageView)
                    .load(path)
                    .apply(headOptions)
                    .placeholder(com.fenvinia.common.R.drawable.icon_default)
                    .error(com.fenvinia.common.R.drawable.icon_default)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Overload in which the caller picks the one drawable used for both placeholder and error.
     */
    public void headImageDisplay(ImageView imageView, String path, int defaultPic) {
        try {
            Glide.with(imageView)
                    .load(path)
                    .apply(headOptions)
                    .placeholder(defaultPic)
                    .error(defaultPic)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public final void headImageDisplayLive(ImageView imageView, String path) {
        try {
            // Same circle crop as the head images, with the mic icon as placeholder and error.
            Glide.with(imageView)
                    .load(path)
                    .apply(headOptions)
                    .placeholder(R.drawable.icon_mic)
                    .error(R.drawable.icon_mic)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public final void headImageDisplay(ImageView imageView, int defaultPic) {
        // Loads a drawable resource id through the circle crop; icon_default shows only while that
        // resource decodes or if decoding fails.
        try {
            Glide.with(imageView)
                    .load(defaultPic)
                    .apply(headOptions)
                    .placeholder(com.fenvinia.common.R.drawable.icon_default)
                    .error(com.fenvinia.common.R.drawable.icon_default)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 加载订阅图片列表
     */
    public final void subscribeImageDisplay(ImageView imageView, String path) {
        try {
            Glide.with(imageView)
                    .load(path)
                    .apply(subscribeOptions)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Loads a drawable resource id through the same subscribe options.
     */
    public final void subscribeImageDisplay(ImageView imageView, int defaultPic) {
        try {
            Glide.with(imageView)
                    .load(defaultPic)
                    .apply(subscribeOptions)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图谱图片
     */
    public final static void display(ImageView imageView, String path) {
        try {
            Glide.with(imageView)
                    .load(path)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 播放视频 显示初始帧
     */
    public final static void displayPlayVideo(ImageView imageView, Uri uri) {
        try {
            Glide.with(imageView)
                    .load(uri)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图谱图片
     */
    public final static void display(ImageView imageView, String path, int holder_drawable, int error_drawable) {
        // The caller supplies separate placeholder and error drawables.
        try {
            Glide.with(imageView)
                    .load(path)
                    .placeholder(holder_drawable)
                    .error(error_drawable)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图谱图片
     */
    public final static void displayRoundCornerImg(ImageView imageView, String path, int round) {
        try {
            // round is the corner radius in pixels given to RoundedCorners; for example, 20 rounds
            // each corner with a 20 px radius.
            Glide.with(imageView)
                    .load(path)
                    .apply(bitmapTransform(new RoundedCorners(round)))
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图谱图片
     */
    public final static void displayRoundCornerImg(ImageView imageView, String path, int round, int placeholder_id) {
        // No error drawable is set, so on failure Glide falls back to showing this placeholder.
        try {
            Glide.with(imageView)
                    .load(path)
                    .apply(bitmapTransform(new RoundedCorners(round)))
                    .placeholder(placeholder_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图谱图片
     */
    public final static void displayRoundCornerImg(ImageView imageView, String path,
                                                   int round, int placeholder_id, int error_id) {
        try {
            // apply only merges the corner transform here, so it doesn't undo the placeholder set
            // before it.
            Glide.with(imageView)
                    .load(path)
                    .placeholder(placeholder_id)
                    .apply(bitmapTransform(new RoundedCorners(round)))
                    .error(error_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * 显示图谱图片（round 未使用）
     */
    public final static void displayRoundCornerImg(ImageView imageView, Uri localUri, int round,
                                                   int placeholder_id, int error_id) {
        try {
            Glide.with(imageView)
                    .load(localUri)
                    .placeholder(placeholder_id)
                    .error(error_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 加载圆形图片
     */
    public final static void displayRoundImgByFile(ImageView imageView, String path, int placeholder_id, int error_id) {
        try {
            RequestOptions mRequestOptions = new RequestOptions().centerCrop();
            mRequestOptions.format(DecodeFormat.PREFER_RGB_565);
            // Circle crop with disk caching of both the source and the cropped result.
            RequestOptions transforms = bitmapTransform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The return values are dropped because these setters change the same options object
            // that is applied below.
            transforms.placeholder(placeholder_id);
            transforms.error(error_id);

            // Glide.with(context) ties the request to that context's lifecycle instead of the
            // view's.
            Glide.with(imageView.getContext()).load(path)
                    .apply(transforms)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }


    public static void loadImage(ImageView imageView, String path, int placeholder_id) {

        RequestOptions mRequestOptions = new RequestOptions()
                .centerInside();

        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888 and drops alpha, which halves
        // decoded memory.
        mRequestOptions.format(DecodeFormat.PREFER_RGB_565)
                .error(placeholder_id)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        mRequestOptions.placeholder(placeholder_id);
        mRequestOptions.error(placeholder_id);
        // This centerCrop replaces the centerInside set when the options were built, because both
        // are bitmap transforms and the later one wins, so images are cropped to fill the view.
        mRequestOptions.centerCrop();

        Glide.with(imageView.getContext()).load(path)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * 图谱
     */
    public static void loadHImage(ImageView imageView, String path, int holderId) {

        RequestOptions mRequestOptions = new RequestOptions();

        // ARGB_8888 keeps alpha and full color; with no transform set, the view's own scale type
        // decides how the image fits.
        mRequestOptions.format(DecodeFormat.PREFER_ARGB_8888)
                .error(holderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        mRequestOptions.placeholder(holderId);
        mRequestOptions.error(holderId);

        Glide.with(imageView.getContext()).load(path)
                .apply(mRequestOptions)
                .into(imageView);


    }


    /**
     * 背景图片模糊
     */
    public final static void loadRectBlurImage(ImageView imageView, String path, int placeholder_id) {


        // The blur is the only bitmap transform; its two numbers are passed to BlurTransformation
        // as they stand.
        RequestOptions myOptions = bitmapTransform(new MultiTransformation<>(
                new BlurTransformation(imageView.getContext(), 25, 5)));
        // ALL caches both the original download and the blurred result, so a second load skips the
        // blur.
        myOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(path)
                .apply(myOptions)
                .into(imageView);
    }


    /**
     * Rounds the corners of a drawable resource instead of a remote path.
     */
    public final static void displayRoundCornerImg(ImageView imageView, int drawable_id, int round) {
        try {
            Glide.with(imageView)
                    .load(drawable_id)
                    .apply(bitmapTransform(new RoundedCorners(round)))
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图片
     */
    public final static void display(ImageView imageView, int drawable_id) {
        try {
            Glide.with(imageView)
                    .load(drawable_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图片背景
     */
    public final static void display(ImageView imageView, String path, int drawable_id) {
        try {
            Glide.with(imageView)
                    .load(path)
                    .placeholder(drawable_id)
                    .error(drawable_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示图片背景
     */
    public final static void display(ImageView imageView, int drawable_id, int path) {
        // The third argument is the resource that gets loaded; the second is only the placeholder.
        try {
            Glide.with(imageView)
                    .load(path)
                    .placeholder(drawable_id)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /* ******************************
     *  异步加载图片
     ***************************** */

    /**
     * 显示圆角图片
     *
     * @param errpr_icon 默认头像
     * @param imageView  显示控件
     * @param url        地址
     */
    public static void loadRoundCornerImg(final ImageView imageView,
                                          String url, int errpr_icon, final int round) {
        try {
            // The image is center-cropped before rounding, so the corners are cut from a bitmap
            // that already fills the view.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop());

            // asBitmap is needed because the target below must receive a Bitmap to wrap in a
            // rounded drawable.
            Glide.with(imageView)
                    .asBitmap()
                    .load(url)
                    .placeholder(errpr_icon)
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(imageView) {

                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // super first sets the plain bitmap, and the next lines replace it;
                            // placeholders go through a different call, so errpr_icon is shown
                            // without rounding.
                            super.setResource(bitmap);
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                                    .create(imageView.getContext().getResources(), bitmap);
                            // The radius is in pixels; for example, round 16 gives every corner a
                            // 16 px radius.
                            drawable.setCornerRadius(round);
                            imageView.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCircleImg(Context mContext, int errpr_icon, ImageView imageView, String url) {
        try {
            // Only a placeholder is set, so on failure Glide shows that same drawable.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(errpr_icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ColorDrawable serves as placeholder and, with no error drawable set, also as the failure
     * image.
     */
    public static void loadImg(Context mContext, ColorDrawable errpr_icon, ImageView imageView, String url) {
        try {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(errpr_icon)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片下载至本地
     *
     * @param mContext 上下文
     * @param url      地址
     */
    public static void download(Context mContext, String url) {
        try {
            // submit fetches the url into Glide's disk cache without decoding it; the FutureTarget
            // is discarded, so this returns at once and reports no result, but a later getLocation
            // can find the file.
            Glide.with(mContext)
                    .download(url)
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 获取文件
     *
     * @param activity 上下文
     * @param url      网络地址
     */

    public static FileInputStream getLocation(Activity activity, String url) {
        try {

            // onlyRetrieveFromCache makes a url that isn't cached yet, such as one never passed to
            // download, fail instead of being fetched.
            FutureTarget<File> fileFutureTarget = Glide.with(activity)
                    .asFile()
                    .load(url)
                    .onlyRetrieveFromCache(true)
                    .submit();
            // get() blocks the calling thread until the request ends, and a cache miss throws an
            // ExecutionException that the next catch logs before null is returned; the caller owns
            // and closes the returned stream.
            return null == fileFutureTarget || fileFutureTarget.get() == null ? null : new FileInputStream(fileFutureTarget.get());
        } catch (Exception e) {
            LogUtils.e(e);
        } catch (Throwable throwable) {
            // Throwables that aren't Exceptions return null without being logged.
            return null;
        }
        return null;
    }


    public static void downloadToDCIM(Activity activity, String url) {
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        // Build.BRAND picks the folder: two brand values, the first compared
                        // case-sensitively and the second ignoring case, go under DCIM/Camera, and
                        // every other brand goes straight under DCIM.
                        String deviceBrand = Build.BRAND;
                        String fileName = getFileName();
                        String path;
                        if (deviceBrand.equals("xiaomi")) {
                            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/IMG_" + fileName;
                        } else if (deviceBrand.equalsIgnoreCase("Huawei")) {
                            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/IMG_" + fileName;
                        } else {
                            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/IMG_" + fileName;
                        }
                        // On Android Q and later this full path becomes the MediaStore display
                        // name; below Q, saveIMG ignores it and picks its own file.
                        savaBitmapToDCIM(path, bitmap);
                    }

                    // Nothing to release here, because the bitmap is used only inside
                    // onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static String getFileName() {
        // Names have second resolution, eight date digits, an underscore and six time digits
        // before ".JPEG", so two saves in the same second get the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String fileName = format.format(date).concat(".JPEG");
        return fileName;
    }

    /**
     * 获取缓存路径
     */
    public static String getPath(Context context) {

        // Glide's default internal disk cache folder under the app cache dir, the same folder
        // getCacheSize measures.
        return context.getCacheDir() + "/" + InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR;
    }

    /**
     * 外部存储卡路径
     */
    public static String getExternalStoragePath(Context context) {
        // From Android R the app-specific external cache dir is used and created if missing; older
        // versions return the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File storeFile = context.getExternalCacheDir();
            if (storeFile != null && !storeFile.exists()) {
                storeFile.mkdirs();
            }
            return storeFile.getPath();
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath();
        }
    }


    private static void savaBitmapToDCIM(String path, Bitmap bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {


                ContentValues values = new ContentValues();
                // RELATIVE_PATH places the entry under DCIM, while the display name is whatever
                // path downloadToDCIM built.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
                // insert creates the MediaStore entry and returns its Uri, and the stream opened
                // on that Uri receives the JPEG at quality 90.
                Uri uri = BaseApplication.getInstance().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (uri != null) {
                    OutputStream outputStream = BaseApplication.getInstance().getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }
                }
                ToastUtils.showShort(R.string.photo_save_success);
            } catch (Exception e) {
                // Any exception on the MediaStore path, including an IO failure while writing,
                // shows the failure toast.
                ToastUtils.showShort(R.string.photo_save_fail);
            }
        } else {
            saveIMG(bitmap);
        }

    }



    /*
     * @param bitmap 需要保存图片
     * */
    private static void saveIMG(Bitmap bitmap) {
        // Below Q the image goes into a subfolder of the public Pictures directory, which is
        // created when absent.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        File dirFile = new File(appDir, "xjs");
        //文件存放路径
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Millisecond timestamps make a collision less likely than with getFileName's one-second
        // names.
        String fileName = System.currentTimeMillis() + ".jpg";
        final File file = new File(dirFile, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 here, against 90 on the MediaStore path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.photo_save_fail);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.photo_save_fail);
            return;
        } finally {
            // The finally block also closes the stream after the early returns in the catches;
            // close errors are only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The success toast and the media scan run only when writing the file succeeded, because
        // the catches above show the failure toast and return.
        ToastUtils.showShort(R.string.photo_save_success);
        //扫描图库只更新
        BaseApplication.getInstance()
                .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

    }

    /**
     * 设置带边框的头像
     */
    public static void loadCircleImgBorder(Context mContext, int errpr_icon, ImageView imageView, String url) {
        try {
            // transform replaces the earlier circleCrop, so the bordered transformation alone
            // shapes the image: it crops its own circle and adds a 2 dp white ring.
            Glide.with(mContext)
                    .load(url)
                    .circleCrop()
                    .placeholder(errpr_icon)
                    .transform(new GlideCircleTransformWithBorder(mContext,
                            (int) (2), ContextCompat.getColor(mContext, R.color.white)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以 Bitmap 加载圆形头像
     */
    public static void loadRoundImgWithBitmap(Context mContext, int errpr_icon, ImageView imageView, Bitmap bitmap) {
        try {
            // The bitmap is turned into PNG bytes so it passes through Glide's decode pipeline and
            // the circle crop; PNG is lossless, so the quality value has no effect.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapByte = bos.toByteArray();
            Glide.with(mContext)
                    .load(bitmapByte)
                    .placeholder(errpr_icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap transformation that crops a centered circle from the source and, when a border paint
     * exists, strokes a ring just inside its edge.
     */
    static class GlideCircleTransformWithBorder extends BitmapTransformation {

        /**
         * Stays null with the one-argument constructor, and circleCrop then draws no ring.
         */
        private Paint mBorderPaint;
        /**
         * Border width in pixels, already scaled from dp.
         */
        private float mBorderWidth;

        /**
         * Leaves the width at 0 and the paint null, giving a plain circle.
         */
        public GlideCircleTransformWithBorder(Context context) {
        }

        /**
         * 带边框转换
         *
         * @param borderWidth 边框宽度(dp)
         * @param borderColor 边框颜色
         */
        public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
            // Converts dp to pixels with the system density; for example, density 3 and
            // borderWidth 2 give 6 px.
            mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            // STROKE draws only the ring, centered on the circle's path.
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the output size comes from the source's shorter
            // side.
            return circleCrop(pool, toTransform);
        }

        /**
         * 根据图片的最小边进行裁剪,画一个圆形 圆形图片
         */
        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // For a 200x300 source with a 6 px border, size = (int)(200 - 3) = 197.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            // Centers the square: x = (200 - 197) / 2 = 1 and y = (300 - 197) / 2 = 51 in that
            // example.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // A pooled bitmap of the right size is reused when one is available; otherwise a new
            // one is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints from the squared crop with its origin matching the result's, so
            // the circle shows the center of the source.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // In the example r = 98.5.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);//画圆形
            if (mBorderPaint != null) {
                // Shrinking the radius by half the stroke keeps the ring inside the bitmap: 98.5 -
                // 3 = 95.5, so the 6 px stroke spans 92.5 to 98.5.
                float borderRadius = r - mBorderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, mBorderPaint);//画边框
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }

    /**
     * 清理缓存核心方法
     */
    public static void clearImageDiskCache(Context mContext) {
        try {
            // Glide requires clearDiskCache off the main thread, so main-thread callers start a
            // new thread and return before clearing has finished.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(mContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清理内存缓存
     */
    public static void clearImageMemoryCache(Context mContext) {
        try {
            // Called from a background thread, this clears nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //只能在主线程执行
                Glide.get(mContext).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清理所有缓存核心方法
     * 逻辑是先清理磁盘后清理内存
     */
    public static void clearImageAllCache(Context mContext) {
        // The disk clear may still be running on its own thread while the memory clear and the
        // folder delete below run.
        clearImageDiskCache(mContext);
        clearImageMemoryCache(mContext);
        // This folder is under the external cache dir, not the internal one that getPath and
        // getCacheSize use.
        String path = mContext.getExternalCacheDir() + "/" + InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR;
        // true also removes the folder itself once it is empty.
        deleteFolderFile(path, true);
    }

    /**
     * 获取图片缓存大小
     *
     * @return 返回缓存大小
     */
    public static String getCacheSize(Context mContext) {
        try {
            // Any exception gives an empty string instead of a size.
            return getFormatSize(getFolderSize(new File(mContext.getCacheDir() + "/" + InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path is skipped.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    // Children are deleted first so the directory is empty by the time its own
                    // delete is tried.
                    for (File child : files) {
                        deleteFolderFile(child.getAbsolutePath(), true);
                    }
                }
                // With false, only the contents are removed and the starting folder stays.
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        // A directory is removed only when all its children are gone, so one
                        // undeletable child keeps its parents.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception, such as listFiles returning null, ends only this level of the
                // walk.
                e.printStackTrace();
            }
        }
    }

    //获取文件大小
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // For a missing folder listFiles returns null, the loop throws, the catch prints it,
            // and the size summed so far is returned, so a missing cache reports "0.0B".
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    // Subfolders are summed recursively; files add their length in bytes.
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    @NonNull
    private static String getFormatSize(double size) {
        // Each unit step divides by 1024; for example, 1536 bytes gives 1.5, which prints as
        // "1.50KB".
        double kiloByte = size / 1024;
        // Values under 1024 bytes are printed as the raw double with a "B" suffix. For example,
        // 0 gives "0.0B".
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString lets BigDecimal round the printed decimal value, half
            // up to two places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            // For example, 5242880 bytes gives 5.0 MB, printed as "5.00MB".
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of 1024 GB and more are shown in TB.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

    /**
     * Returns null when Android has no external storage available.
     */
    public static File getExternalCacheDir() {
        return BaseApplication.getInstance().getExternalCacheDir();
    }
}
