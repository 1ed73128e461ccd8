/*
 * Lists media files newest first in a grid and tracks the user's picks in selected until the
 * finish button returns them. Picture mode starts from the caller's earlier picks, allows up to
 * nine and returns their paths. Video mode keeps one pick and also saves a thumbnail for it in the
 * cache directory. loadMedia fills allPaths before the checked states are set from selected.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册选择：whoCalled 为 "video" 时选一段视频（交回 datalist 和 videoThumbnails），
 * 否则多选图片（最多 9 张，已选的 dataList 先勾上，交回 dataList）
 */
public class AlbumActivity extends Activity {

	private static final int MAX_PICTURES = 9;

	/**
	 * Media paths whose files exist, in query order; grid position i is allPaths.get(i).
	 */
	private final ArrayList<String> allPaths = new ArrayList<String>();
	/**
	 * Picked paths in the order they were picked. This list, not the grid's checked state, is what
	 * finishing returns.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();
	private boolean video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// An empty bundle lets the reads below return null instead of failing.
			extras = new Bundle();
		}
		video = "video".equals(extras.getString("whoCalled"));
		ArrayList<String> incoming = extras.getStringArrayList("dataList");
		if (incoming != null && !video) {
			for (String path : incoming) {
				// Entries containing "default" are the add cell of the picture grid, not files, so
				// they are dropped.
				if (path != null && !path.contains("default")) {
					selected.add(path);
				}
			}
		}
		loadMedia();
		GridView grid = (GridView) findViewById(R.id.album_grid);
		final GridImageAdapter adapter = new GridImageAdapter(this, allPaths);
		grid.setAdapter(adapter);
		grid.setChoiceMode(video ? GridView.CHOICE_MODE_SINGLE : GridView.CHOICE_MODE_MULTIPLE);
		for (int i = 0; i < allPaths.size(); i++) {
			// Earlier picks that are not among the media stay in selected and are returned, though
			// no cell shows them.
			grid.setItemChecked(i, selected.contains(allPaths.get(i)));
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = allPaths.get(position);
				// A second click on a picked path drops it; in video mode the next pick replaces
				// the current one.
				if (selected.remove(path)) {
					return;
				}
				if (video) {
					selected.clear();
				} else if (selected.size() >= MAX_PICTURES) {
					((GridView) parent).setItemChecked(position, false);
					Toast.makeText(AlbumActivity.this, "最多选择" + MAX_PICTURES + "张图片", Toast.LENGTH_SHORT).show();
					return;
				}
				selected.add(path);
			}
		});
		((Button) findViewById(R.id.album_finish)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithSelection();
			}
		});
	}

	private void loadMedia() {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = getContentResolver().query(
				video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					allPaths.add(path);
				}
			}
		} finally {
			cursor.close();
		}
	}

	private void finishWithSelection() {
		Intent result = new Intent();
		Bundle bundle = new Bundle();
		if (video) {
			ArrayList<String> thumbnails = new ArrayList<String>();
			for (String path : selected) {
				Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
				File file = new File(getCacheDir(), new File(path).getName() + ".jpg");
				thumbnails.add(thumb != null && ImageUtils.Bitmap2File(thumb, file.getAbsolutePath())
						? file.getAbsolutePath() : "default");
			}
			// Video results go under "datalist" in lower case, and pictures under "dataList".
			bundle.putSerializable("datalist", new ArrayList<String>(selected));
			bundle.putSerializable("videoThumbnails", thumbnails);
		} else {
			bundle.putSerializable("dataList", new ArrayList<String>(selected));
		}
		result.putExtras(bundle);
		setResult(RESULT_OK, result);
		finish();
	}
}
