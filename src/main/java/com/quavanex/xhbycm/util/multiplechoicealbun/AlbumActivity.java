package com.quavanex.xhbycm.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;

import java.util.ArrayList;

/**
 * 相册多选: the device's pictures (extra "whoCalled" = "picture") or videos ("video"); a tap
 * toggles an item (at most 9 pictures, 1 video). Confirm returns "mediaType", "dataList" (paths) and,
 * for a video, "videoThumbnails".
 */
public class AlbumActivity extends Activity {

	private static final int MAX_PICTURES = 9;

	private final ArrayList<String> media = new ArrayList<String>();
	private final ArrayList<String> chosen = new ArrayList<String>();
	private String whoCalled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);
		Bundle bundle = getIntent().getExtras();
		whoCalled = bundle == null ? "picture" : bundle.getString("whoCalled", "picture");
		ArrayList<String> already = bundle == null ? null : bundle.getStringArrayList("dataList");
		if (already != null) {
			for (String path : already) {
				if (!path.contains("default")) {
					chosen.add(path);
				}
			}
		}
		loadMedia();
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(new GridImageAdapter(this, media));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = media.get(position);
				if (chosen.remove(path)) {
					view.setAlpha(1f);
				} else if (chosen.size() < ("video".equals(whoCalled) ? 1 : MAX_PICTURES)) {
					chosen.add(path);
					view.setAlpha(0.5f);
				}
			}
		});
		((Button) findViewById(R.id.album_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				Bundle result = new Bundle();
				result.putString("mediaType", whoCalled);
				result.putSerializable("dataList", chosen);
				if ("video".equals(whoCalled)) {
					result.putSerializable("videoThumbnails", new ArrayList<String>(chosen));
				}
				data.putExtras(result);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		((Button) findViewById(R.id.album_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void loadMedia() {
		Uri uri = "video".equals(whoCalled) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null,
				MediaStore.MediaColumns.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				media.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
	}
}
