/*
 * Supplies tab-item resource ids by style. Style 1 or 2 fills four keys with the matching
 * drawables and layout, and any other style gives an empty map. getConfig reads a string resource
 * by id.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;

import com.quavanex.xhbycm.R;

import java.util.HashMap;

public class ConfigHelper {

	public static HashMap<String, Integer> getConfigMap(int style) {
		HashMap<String, Integer> configMap = new HashMap<String, Integer>();

		if (style == 1) {
			configMap.put("itemDrawableXml", R.drawable.tab_item_btn);
			configMap.put("itemIconOn", R.drawable.tab_bg_on);
			configMap.put("itemIconOff", R.drawable.tab_bg);
			configMap.put("itemLayoutXml", R.layout.radiobutton);
		} else if (style == 2) {
			configMap.put("itemDrawableXml", R.drawable.tab_item_btn2);
			configMap.put("itemIconOn", R.drawable.tab_item_bg_on);
			configMap.put("itemIconOff", R.drawable.tab_item_bg);
			configMap.put("itemLayoutXml", R.layout.radiobutton2);
		}

		return configMap;
	}

	/**
	 * Throws Resources.NotFoundException when ID is not a string resource.
	 */
	public String getConfig(Context mContext, int ID) {
		return mContext.getString(ID);
	}

}
