/*
 * Reads an XML resource from the app's resources. For every element with a given tag name it
 * collects a map of attribute names to values and returns the maps in document order.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户端XML数据解析辅助类
 *
 */
public class XmlParseUtils {
	
	/** 
     * 获取XmlPullParser  
     */  
    private static XmlResourceParser getXmlResourceParser(Context context, int resId) {  
        Resources res =context.getResources();  
        XmlResourceParser xmlResourceParser =res.getXml(resId);  
        return xmlResourceParser;  
    }  
   
    public static ArrayList<HashMap<String, String>> getList(Context mContext,int resourceID,String TagName){
    	int count;
    	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
    	XmlResourceParser xmlParser = getXmlResourceParser(mContext, resourceID);
    	if (xmlParser !=null) {
			try {
				// Walks parser events one at a time through next(); any exception is printed and
				// the maps gathered so far are returned.
				while (xmlParser.getEventType() != xmlParser.END_DOCUMENT) {
					if (xmlParser.getEventType() == xmlParser.START_TAG) {
						String theStr = xmlParser.getName();
						// Matching is exact and case-sensitive; a null TagName matches nothing and
						// gives an empty list.
						if (theStr.equals(TagName)) {
							HashMap<String, String> appElement = new HashMap<String, String>();
							count = xmlParser.getAttributeCount();
							for (int i = 0; i < count; i++) {
								String attrName = xmlParser.getAttributeName(i);
								String attrValue = xmlParser.getAttributeValue(i);
								appElement.put(attrName, attrValue);
							}
							list.add(appElement);
						}
					}
					xmlParser.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return list;
    }
}
