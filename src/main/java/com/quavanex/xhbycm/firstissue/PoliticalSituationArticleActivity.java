package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.MapUtils;

import java.util.HashMap;

/**
 * 政情人物页：栏目名、人物照片、姓名和职务（thisMap 的 name、duty）
 */
public class PoliticalSituationArticleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.politicalsituation_article_activity);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		HashMap<?, ?> thisMap = (HashMap<?, ?>) extras.getSerializable("thisMap");
		((TextView) findViewById(R.id.politicalsituation_article_column))
				.setText(StringUtils.StringToString(extras.getString("parentColumnName")));
		((TextView) findViewById(R.id.politicalsituation_article_name)).setText(MapUtils.getString(thisMap, "name"));
		((TextView) findViewById(R.id.politicalsituation_article_duty)).setText(MapUtils.getString(thisMap, "duty"));
		String imageUrl = extras.getString("imageUrl");
		if (StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "url");
		}
		ImageView photo = (ImageView) findViewById(R.id.politicalsituation_article_photo);
		if (!StringUtils.isBlank(imageUrl) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(imageUrl, photo,
					ImageLoaderHelper.getInstance(this).getDisplayOptions());
		}
	}
}
