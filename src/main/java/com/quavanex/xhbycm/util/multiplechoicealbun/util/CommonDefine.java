/*
 * Shared constants: the absolute path for a camera photo and separate request codes for camera,
 * gallery image, image deletion and gallery video.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun.util;

public class CommonDefine {
	public static final String FILE_PATH = "/sdcard/syscamera.jpg";// 拍照保存的绝对路径
	public static final int TAKE_PICTURE_FROM_CAMERA = 100;// 照相得到
	public static final int TAKE_PICTURE_FROM_GALLERY = 200;// 从图库得到
	public static final int DELETE_IMAGE = 300;// 删除图片
	public static final int TAKE_VIDEO_FROM_GALLERY = 400;// 从图库得到视频信息
}
