package com.fenvinia.common.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The SIZETYPE constants select the unit of the returned double; any other value yields 0.
 */
public class FileUtil {

    public static final int SIZETYPE_B =1;  //获取文件大小单位为B的double值
    public static final int SIZETYPE_KB =2; //获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB =3; //获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB =4; //获取文件大小单位为GB的double值

    private static final String TAG = "FileUtil";

    /**
     * 获取指定文件或文件夹的大小
     * @param filePath 文件路径
     * @param sizeType 要获取的文件或文件夹的单位大小{@link #SIZETYPE_B},{@link #SIZETYPE_KB},{@link #SIZETYPE_MB},{@link #SIZETYPE_GB}
     * @return double值的文件大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType){
        File file=new File(filePath);
        long blockSize=0;
        try {
            // A missing path is not a directory, so it goes to getFileSize, which creates an empty
            // file there.
            if(file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 格式化文件大小
     * @param fileS 大小
     * @param sizeType 要获取的文件或文件夹的单位大小{@link #SIZETYPE_B},{@link #SIZETYPE_KB},{@link #SIZETYPE_MB},{@link #SIZETYPE_GB}
     * @return double值的文件大小
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // Rounds to two decimals before parsing back, e.g. 1536 bytes in KB gives 1.50. The
        // separator is always '.', so Double.valueOf parses it whatever the device locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                // 1048576 is 1024 * 1024 and 1073741824 is 1024 * 1024 * 1024.
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(
                        df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * 获取文件夹大小
     * @param f 文件夹实例
     * @return b文件夹内所有文件的大小
     * @throws Exception e
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null for an unreadable folder; the resulting exception reaches the
        // caller's catch.
        File[] flist = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     * @param f 文件实例
     * @return b文件大小
     * @throws Exception e
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            // available() gives the readable byte count, which can be less than the real length of
            // a large file.
            size = fis.available();
            fis.close();
        } else {
            // Side effect: a missing path becomes a new empty file and reports size 0.
            f.createNewFile();
        }
        return size;
    }


    // 压缩后图片的最大大小，单位MB
    private static final double size = 3.0;

    /**
     * 图片压缩，逐步降低质量直到不超过指定大小，再输出到文件
     * @param bitmap 图片bitmap对象
     * @return 文件, or null when the file could not be written
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Limit is 3.0 * 1024 * 1024 = 3145728 bytes. Quality drops by 5 per pass, ending at 0 at
        // worst, so the loop runs no more than 20 extra times.
        while (baos.toByteArray().length > (size * 1024 * 1024) && options>0) {
            baos.reset();
            options -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The file name comes from the current time in milliseconds, so two calls within the same
        // millisecond write to the same file.
        File file=new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis()+".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
