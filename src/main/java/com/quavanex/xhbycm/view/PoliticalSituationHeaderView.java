package com.quavanex.xhbycm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 政情头图: the banner at the top of the political-situation list; a tap opens the political
 * situation column (goPSListColumn).
 */
public class PoliticalSituationHeaderView extends LinearLayout {

	public PoliticalSituationHeaderView(Context context, ArrayList<HashMap<String, String>> dataList,
			ReaderApplication readApp, int parentColumnId, Column goPSListColumn) {
		this(context, dataList == null || dataList.isEmpty() ? null : MapUtils.getString(dataList.get(0), "imageUrl"),
				readApp, goPSListColumn == null ? "" : goPSListColumn.getColumnName(), parentColumnId, goPSListColumn);
	}

	public PoliticalSituationHeaderView(final Context context, String imageUrl, ReaderApplication readApp,
			final String parentColumnName, final int parentColumnId, final Column goPSListColumn) {
		super(context);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (imageUrl != null && imageUrl.length() > 0) {
			ImageLoader.getInstance().displayImage(imageUrl, image);
		}
		if (goPSListColumn != null) {
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PoliticalSituationArticleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("politicalsituationId", String.valueOf(goPSListColumn.getColumnID()));
					bundle.putInt("parentColumnId", parentColumnId);
					bundle.putString("parentColumnName", parentColumnName);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}
	}
}
