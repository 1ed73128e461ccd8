/*
 * Binds once, in onCreate. A null title shows as empty text, and the image is requested only when
 * a URL is left after the blank checks and the shared ImageLoader has been initialised; otherwise
 * the image view stays empty.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.ImageLoaderHelper;

/**
 * 图片新闻：显示标题和图片（currentImageUrl，没有时用 theContentUrl）
 */
public class ImageViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_activity);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// A launch without extras is read as empty extras, giving an empty title and no image
			// instead of a crash.
			extras = new Bundle();
		}
		TextView titleView = (TextView) findViewById(R.id.image_view_title);
		ImageView imageView = (ImageView) findViewById(R.id.image_view_image);
		String title = extras.getString("title");
		titleView.setText(title == null ? "" : title);
		String imageUrl = extras.getString("currentImageUrl");
		if (StringUtils.isBlank(imageUrl)) {
			imageUrl = extras.getString("theContentUrl");
		}
		if (!StringUtils.isBlank(imageUrl) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(imageUrl, imageView,
					ImageLoaderHelper.getInstance(this).getDisplayOptions());
		}
	}
}
