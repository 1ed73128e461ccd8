/*
 * Saves a bitmap to a fixed images folder on external storage and returns the file's absolute
 * path.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class FileUtils {
	public static String saveBitToSD(Bitmap bit, String name) {
		String filePath = "";
		// A null or recycled bitmap writes nothing and returns an empty string.
		if (bit!=null&&!bit.isRecycled()) {
			File sdcardDir = new File(Environment.getExternalStorageDirectory()
					, "/southerndaily/images");// 保存图片路径
			File file = new File(sdcardDir.getAbsolutePath());
			if (!file.exists()) {
				file.mkdirs();
			}
			File destFile = new File(file, name);
			// If a file with this name already exists, its path is returned and the new bitmap is
			// not written.
			if(destFile.exists()) {
				filePath = destFile.getAbsolutePath();
			} else {
				ImageUtils.Bitmap2File(bit, destFile.getAbsolutePath());
				filePath = destFile.getAbsolutePath();
			}
		}
		return filePath;
	}
}
