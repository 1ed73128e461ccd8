package com.aliyun.svideosdk.common.internal.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.aliyun.common.utils.BitmapUtil;

import java.io.IOException;

/**
 * bitmap alignment and cropping class
 */
public class BitmapProcessor {
    private static final String LOG_TAG = "com.aliyun.svideosdk.common.internal.b.a";

    /**
     * Export Bitmap
     *
     * @param sourcePath The path to the source file
     * @param outPath    输出的目标文件路径
     * @param dstBitmap  生成的bitmap
     * @return boolean        <table>
     *               <tr>
     *               <th>true</th><th> Generate successfully</th>
     *               </tr>
     *               <tr>
     *               <th>false</th><th> Generation failed</th>
     *               </tr>
     *               </table>
     */
    private boolean saveBitmapToFile(String sourcePath, String outPath, Bitmap dstBitmap) {
        // A bounds-only decode reads the source MIME type, so the output file keeps the source
        // format.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        String mimeType = options.outMimeType;
        try {
            return BitmapUtil.generateFileFromBitmap(dstBitmap, outPath, mimeType);
        } catch (IOException e) {
            Log.e(LOG_TAG, "generate image file failed", e);
            return false;
        } finally {
            // dstBitmap is always recycled here, even when writing fails. Callers must not use it
            // after this call. It can be null when fitting or cropping failed.
            if (null != dstBitmap) {
                dstBitmap.recycle();
            }
        }
    }

    /**
     * 将原图填充到目标大小 <br/>
     * 原图的长宽比需要等于切图的长宽比
     *
     * @param srcPath   bitmap source file path
     * @param oWidth    Target bitmap width
     * @param oHeight   Target bitmap height
     * @param inWidth   Source size
     * @param inHeight  Source image height
     * @param rotation  The rotation angle of the output images
     * @param fillColor Stretch transparent color
     * @param pref      Config of the output bitmap
     * @return Bitmap Returns null if fails
     */
    public Bitmap fitBitmap
    (String srcPath, int oWidth, int oHeight, int inWidth, int inHeight, int rotation, int fillColor, Bitmap.Config pref) {
        Bitmap srcBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        Canvas tmpCanvas = new Canvas();
        int dstWidth, dstHeight;

        // Scale by the smaller ratio so the image fits inside the target. For example, a 1080x1080
        // source into 720x1280 gives ratios 0.667 and 1.185. The source becomes 720x720, drawn at
        // y offset 280.
        float widthScale = 1.0f * oWidth / inWidth;
        float heightScale = 1.0f * oHeight / inHeight;
        if (widthScale > heightScale) {
            dstWidth = (int) (inWidth * heightScale);
            dstHeight = (int) (inHeight * heightScale);
        } else {
            dstWidth = (int) (inWidth * widthScale);
            dstHeight = (int) (inHeight * widthScale);
        }

        //Images are scaled
        int sampleSize = (int) (1.0f / Math.min(widthScale, heightScale));
        // The decoder divides each side by this factor. Scale 0.667 gives 1 (no subsampling), and
        // scale 0.25 gives 4. The decoder treats values below 1 as 1.
        options.inSampleSize = sampleSize;

        srcBitmap = BitmapFactory.decodeFile(srcPath, options);
        if (srcBitmap == null) {
            Log.e(LOG_TAG, "invalid input path");
            return null;
        }

        // createScaledBitmap throws for zero or negative sizes, so this must be checked before
        // that call.
        if (dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }

        Bitmap tmpBitmap = Bitmap.createScaledBitmap(srcBitmap, dstWidth, dstHeight, false);

        // createScaledBitmap may return the same instance when the size already matches. Clearing
        // the reference keeps that bitmap from being recycled before it is drawn.
        if (tmpBitmap == srcBitmap) {
            srcBitmap = null;
        }

        Bitmap dstBitmap = Bitmap.createBitmap(oWidth, oHeight, pref);
        dstBitmap.eraseColor(fillColor);
        tmpCanvas.setBitmap(dstBitmap);

        //Drawing position
        int x_offset = (oWidth - dstWidth) / 2;
        int y_offset = (oHeight - dstHeight) / 2;
        tmpCanvas.drawBitmap(tmpBitmap, x_offset, y_offset, null);

        if (srcBitmap != null) {
            srcBitmap.recycle();
        }

        tmpBitmap.recycle();
        // Rotation is applied after the fill, so the padded margins rotate with the image.
        if (rotation != 0) {
            dstBitmap = BitmapUtil.rotateBitmap(dstBitmap, rotation);
        }
        return dstBitmap;
    }

    /**
     * Cut out the Bitmap of the specified area <br/>
     * The length and width of the cut area should be consistent with the length and ratio of the output picture <br/>
     * If the cut area is empty, the whole image is used
     *
     * @param srcPath  The source file path
     * @param cropRect The range to be cut
     * @param oWidth   The width of the output mapping
     * @param oHeight  The height of the output image
     * @param rotation The rotation angle of the output images
     * @param pref     Preferred config for decoding
     * @return Bitmap output result
     */
    public Bitmap cropBitmap(String srcPath, Rect cropRect, int oWidth, int oHeight, int rotation, Bitmap.Config pref) {
        Bitmap oBitmap = null;
        Bitmap srcBitmap = null;
        BitmapRegionDecoder decoder;

        // This ratio comes from the caller's rect before an empty rect is replaced below. The
        // float comparison is exact, and a mismatch only logs: the output is still scaled to
        // oWidth x oHeight.
        float inRatio = cropRect.width() * 1.0f / cropRect.height();
        float outRatio = oWidth * 1.0f / oHeight;
        if (outRatio != inRatio) {
            Log.w("AliYunLog", "Cutting area and the output ratio is inconsistent， pictures will be tensile deformation.");
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = pref;

        BitmapFactory.decodeFile(srcPath, options);
        int inWidth = options.outWidth;
        int inHeight = options.outHeight;

        //输入参数检查
        if (cropRect.width() <= 0 || cropRect.height() <= 0) {
            // An empty rect is replaced in place, so the caller's Rect ends up holding the full
            // image bounds.
            cropRect.left = 0;
            cropRect.right = inWidth;
            cropRect.top = 0;
            cropRect.bottom = inHeight;
        }

        // The same options, with the preferred config, are reused for the real decode.
        options.inJustDecodeBounds = false;

        try {
            // If the region decoder cannot be created, the code falls through to decoding the
            // whole file below.
            decoder = BitmapRegionDecoder.newInstance(srcPath, true);
        } catch (IOException e) {
            Log.e(LOG_TAG, "generate crop image file failed", e);
            decoder = null;
        }

        if (null != decoder) {
            //use BitmapRegionDecoder to optimize cropping large images
            srcBitmap = decoder.decodeRegion(cropRect, options);
            if (srcBitmap == null) {
                Log.e(LOG_TAG, "invalid input path");
                decoder.recycle();
                return null;
            }

            //如果输出和输入的宽高不一致，执行缩放
            oBitmap = Bitmap.createScaledBitmap(srcBitmap, oWidth, oHeight, false);
            // The scaled result may be the same object as srcBitmap. Recycling it would then
            // destroy the output.
            if (oBitmap != srcBitmap) {
                srcBitmap.recycle();
            }
            decoder.recycle();
        } else {
            //Take the traditional method
            srcBitmap = BitmapUtil.safeDecodeFile(srcPath, options);
            if (null == srcBitmap) {
                return null;
            }
            //Screening
            oBitmap = Bitmap.createBitmap(srcBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

            // createBitmap returns the source itself when the rect covers the whole bitmap.
            if (oBitmap != srcBitmap) {
                srcBitmap.recycle();
                srcBitmap = null;
            }

            //zooming
            if (null != oBitmap) {
                srcBitmap = oBitmap;
                oBitmap = Bitmap.createScaledBitmap(oBitmap, oWidth, oHeight, false);

                if (oBitmap != srcBitmap) {
                    srcBitmap.recycle();
                    srcBitmap = null;
                }
            }
        }

        if (rotation != 0) {
            oBitmap = BitmapUtil.rotateBitmap(oBitmap, rotation);
        }

        return oBitmap;
    }

    /**
     * Save the filling to the target size file <br/>
     *
     * @param srcPath   The original file address
     * @param dstPath   目标文件路径
     * @param oWidth    Target width
     * @param oHeight   Target height
     * @param inWidth   Source width
     * @param inHeight  Source image height
     * @param fillColor Fill color
     * @param rotation  The rotation angle of the output images
     * @param pref      Config of the output bitmap
     * @return boolean
     *          <table>
     *          <tr>
     *          <th>true</th><th> Succeeded</th>
     *          </tr>
     *          <tr>
     *          <th>false</th><th> Failed</th>
     *          </tr>
     *          </table>
     */
    public boolean saveFittedBitmap(String srcPath, String dstPath, int oWidth, int oHeight, int inWidth, int inHeight,
                                    int fillColor, int rotation, Bitmap.Config pref) {
        // The fitted bitmap is recycled inside saveBitmapToFile, so no reference to it escapes
        // this method.
        return saveBitmapToFile(srcPath, dstPath, fitBitmap(srcPath, oWidth, oHeight, inWidth, inHeight, rotation, fillColor, pref));
    }

    /**
     * Save the specified area to the target file <br/>
     * Simply save the specified area to the target size file <br/>
     * Using Bitmaprgindecoder for optimization, it can directly load the original image of the large graph while clipping
     * It only needs the memory required to load the region when decoding without expanding the entire big picture to the memory.
     *
     * @param srcPath   The original file address
     * @param dstPath   目标文件路径
     * @param cropRect  Cropping area
     * @param oWidth    Output file width
     * @param oHeight   Output file height
     * @param rotation  The rotation angle of the output images
     * @param pref      Preferred config for decoding
     * @return boolean
     *          <table>
     *          <tr>
     *          <th>true</th><th> Succeeded</th>
     *          </tr>
     *          <tr>
     *          <th>false</th><th> Failed</th>
     *          </tr>
     *          </table>
     */
    public boolean saveCroppedBitmap(String srcPath, String dstPath, Rect cropRect, int oWidth, int oHeight, int rotation,
                                     Bitmap.Config pref) {
        // As with fitting, the cropped bitmap is recycled after it is written.
        return saveBitmapToFile(srcPath, dstPath, cropBitmap(srcPath, cropRect, oWidth, oHeight, rotation, pref));
    }
}
