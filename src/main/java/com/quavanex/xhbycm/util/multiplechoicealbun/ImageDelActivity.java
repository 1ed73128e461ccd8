/*
 * Shows one picked image. On delete it returns the caller's position and type unchanged, so the
 * caller knows which entry to remove; back closes with no result.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.ImageLoaderHelper;

/**
 * 查看已选的一张图片（或视频缩略图），可删除：删除时把 position 和 type 交回发布页
 */
public class ImageDelActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_del_activity);
		final Intent in = getIntent();
		// A video thumbnail path takes precedence over the plain path.
		String path = in.getStringExtra("videoThumbnail");
		if (path == null) {
			path = in.getStringExtra("path");
		}
		ImageView image = (ImageView) findViewById(R.id.image_del_image);
		if (path != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(path.startsWith("/") ? "file://" + path : path, image,
					ImageLoaderHelper.getInstance(this).getDisplayOptions(false));
		}
		((Button) findViewById(R.id.image_del_delete)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent result = new Intent();
				// The position is -1 when the caller sent none.
				result.putExtra("position", in.getIntExtra("position", -1));
				result.putExtra("type", in.getStringExtra("type"));
				setResult(RESULT_OK, result);
				finish();
			}
		});
		((Button) findViewById(R.id.image_del_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the result as canceled.
				finish();
			}
		});
	}
}
