/*
 * Stores and reads back remembered input texts through a ContentResolver, keeping them apart by a
 * numeric type such as the two contact constants. insertAutoCompleteText adds a row.
 * getAutoCompleteTexts lists the texts of one type, newest first. isTextExist tells whether a
 * given text is already stored under a type.
 */
package com.quavanex.xhbycm.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quavanex.xhbycm.provider.AutoCompleteTextColumn;

public class AutoCompleteTextUtils {
	
	public static final int AUTO_COMPLETE_TEXT_FEEDBACK_CONTACT = 0;
	public static final int AUTO_COMPLETE_TEXT_BAOLIAO_CONTACT = 1;
	
	public static void insertAutoCompleteText(ContentResolver resolver, Uri mUri, ContentValues values) {
		/*返回值是已插入项的Uri，此处未使用*/
		resolver.insert(mUri, values);
	}
	
	public static String[] getAutoCompleteTexts(ContentResolver resolver, Uri mUri, int autoCompleteType) {
		String[] autoCompleteUserArray = null;
		// The type is appended to the selection as an integer literal, whereas isTextExist passes
		// the text as a bound argument.
		String SQLWhere    = "AUTO_COMPLETE_TYPE = " + autoCompleteType;
		String SQLOrderBy  = "AUTO_COMPLETE_CREATE_TIME desc";
		Cursor cursor = resolver.query(mUri, AutoCompleteTextColumn.PROJECTION, SQLWhere, null, SQLOrderBy);
		// The cursor is closed once the texts are read.
		int accountCount = cursor.getCount();
		// With no matching rows the method returns null, not an empty array.
		if (accountCount > 0) {
			autoCompleteUserArray = new String[accountCount];
			int index = 0;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Column index 2 of AutoCompleteTextColumn.PROJECTION is read as the stored text.
				autoCompleteUserArray[index] = cursor.getString(2);
				index++;
				cursor.moveToNext();
			}
		}
		cursor.close();
		return autoCompleteUserArray;
	}
	
	public static boolean isTextExist(ContentResolver resolver, Uri mUri, int autoCompleteType, String text){
		boolean flag = false;
		String SQLWhere    = "AUTO_COMPLETE_TYPE = " + autoCompleteType +
							" and AUTO_COMPLETE_TEXT = ?";
		String SQLOrderBy  = "AUTO_COMPLETE_CREATE_TIME desc";
		// String.valueOf turns a null text into the literal "null", so a null argument matches
		// only a stored "null" row.
		Cursor cursor = resolver.query(mUri, AutoCompleteTextColumn.PROJECTION, SQLWhere, new String[] { String.valueOf(text) }, SQLOrderBy);
		int accountCount = cursor.getCount();
		if (accountCount > 0) {
			flag = true;
		}
		cursor.close();
		return flag;
	}
}
