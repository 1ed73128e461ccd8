/*
 * Holds shared constants: the preference file name, the rows of the me list, intent and preference
 * keys for picked images, and one mutable flag for whether an action succeeded.
 */
package com.quavanex.xhbycm.util;

import com.quavanex.xhbycm.R;

/**
 * 该类列举了常用的常量名
 * 
 */
public class CustomConstants {

	public static final String PREFERENCE = "southerndaily_pref";

	/**
	 * 行为验证
	 */
	public static boolean isActionSuccess = false;
	/**
	 * Me Activity List显示
	 */
	public static final Object[][] me = {
			{ R.drawable.me_icon_my_collection, "我的收藏" },
			{ R.drawable.me_icon_mydiscuss, "我的评论" },
			{ R.drawable.me_icon_my_see, "我的现场" },
			{ R.drawable.me_icon_my_quick, "我的定制" },
			{ R.drawable.me_icon_my_forum, "我的说几句" } };
	
	/**
	 * Keys under DATA_FROM that mark whether image data came from the album or the camera.
	 */
	public static final String DATA_FROM_ALBUM_PICTURE = "data_from_album_picture";
	public static final String DATA_FROM_TAKE_PICTURE = "data_from_take_picture";
	public static final String DATA_FROM = "data_from";
	public static final String PREF_TEMP_IMAGES = "pref_temp_images";
	public static final int MAX_IMAGE_SIZE = 9;
	
}
