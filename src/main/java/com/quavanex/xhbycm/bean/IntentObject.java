/*
 * Holder with public fields that pairs an Intent with display data and optional share-page fields.
 * Nothing is checked or given a default.
 */
package com.quavanex.xhbycm.bean;

import android.content.Intent;

public class IntentObject {
	public Intent intent;
	public String title;
	public String name;
	public int resID;
	
	//使用个性化布局时的布局资源ID
	public int layoutID;
	
	//下面几个字段为分享页需要使用的字段
	public String description;
	//分享图片的地址
	public String shareImageUrl;
	public String thisAttID;
	//分享图片的尺寸
	public String shareImageSize;
}
