/*
 * Inflates a header layout that holds an image and an entry text, and loads the image URL through
 * ImageLoader. When a target column is given, the entry opens the category screen for that column.
 * The list constructor takes the URL from the first data row and delegates to the full
 * constructor. openPSList sends the two stored ids to the opened screen.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 政情栏目列表的头部：栏目大图，以及进入政情分类（goPSListColumn）的入口
 */
public class PoliticalSituationHeaderView extends LinearLayout {

	private final ReaderApplication readApp;
	private final int theParentColumnId;
	private final Column goPSListColumn;

	/** 新闻列表中：大图取 dataList 第一项的 imageUrl */
	public PoliticalSituationHeaderView(Context context, ArrayList<HashMap<String, String>> dataList,
			ReaderApplication readApp, int theParentColumnId, Column goPSListColumn) {
		// A null or empty list gives a null URL, so no image is requested.
		this(context, dataList == null || dataList.isEmpty() ? null : MapUtils.getString(dataList.get(0), "imageUrl"),
				readApp, null, theParentColumnId, goPSListColumn);
	}

	public PoliticalSituationHeaderView(Context context, String imageUrl, ReaderApplication readApp,
			String theParentColumnName, int theParentColumnId, Column goPSListColumn) {
		super(context);
		this.readApp = readApp;
		this.theParentColumnId = theParentColumnId;
		this.goPSListColumn = goPSListColumn;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.politicalsituation_header_view, this, true);
		ImageView image = (ImageView) findViewById(R.id.politicalsituation_header_image);
		TextView entry = (TextView) findViewById(R.id.politicalsituation_header_entry);
		// Nothing is loaded when the URL is blank or ImageLoader hasn't been initialized; the
		// image keeps whatever the layout sets.
		if (!StringUtils.isBlank(imageUrl) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(imageUrl, image,
					ImageLoaderHelper.getInstance(context).getDisplayOptions());
		}
		// Without a column the entry is hidden and gets no click listener, so openPSList never
		// sees a null column.
		if (goPSListColumn == null) {
			entry.setVisibility(GONE);
			return;
		}
		entry.setText(goPSListColumn.getColumnName());
		entry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openPSList();
			}
		});
	}

	/** 政情分类页（firstissue.LocalPoliticalSituationActivity） */
	private void openPSList() {
		// The activity is looked up by class name at run time, so this string must match its
		// package and class exactly.
		Intent intent = new Intent().setClassName(getContext(),
				"com.quavanex.xhbycm.firstissue.LocalPoliticalSituationActivity");
		Bundle bundle = new Bundle();
		bundle.putInt("theParentColumnId", theParentColumnId);
		bundle.putInt("currentColumnId", goPSListColumn.getColumnID());
		intent.putExtras(bundle);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(getContext() instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		getContext().startActivity(intent);
	}
}
