package com.quavanex.xhbycm.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;

/**
 * 删除已选图片: shows the chosen picture (extra "path"); delete returns its "position" and
 * "mediaType" with RESULT_OK.
 */
public class ImageDelActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_del_activity);
		final Intent in = getIntent();
		String path = in.getStringExtra("path");
		if (path != null) {
			ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path,
					(ImageView) findViewById(R.id.image_del_image));
		}
		((Button) findViewById(R.id.image_del_delete)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("position", in.getIntExtra("position", -1));
				data.putExtra("mediaType", in.getStringExtra("mediaType"));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		((Button) findViewById(R.id.image_del_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
