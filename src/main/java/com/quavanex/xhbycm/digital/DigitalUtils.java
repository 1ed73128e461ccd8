/*
 * Thin wrapper over ReaderHelper. getNewCoverFlowColumns passes context, siteid and parentColumnId
 * unchanged to getServiceColumns and returns that same list.
 */
package com.quavanex.xhbycm.digital;

import android.content.Context;

import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;

/**
 * 数字报工具类
 */
public class DigitalUtils {

	/**
	 * The digital paper's editions: the sub-columns of parentColumnId, read from the column file
	 * that ReaderHelper.columnsDocGenerate stored. Empty when nothing was stored yet.
	 */
	public static ArrayList<Column> getNewCoverFlowColumns(Context context, int siteid, int parentColumnId) {
		return ReaderHelper.getServiceColumns(context, siteid, parentColumnId);
	}
}
