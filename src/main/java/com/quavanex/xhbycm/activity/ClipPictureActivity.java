/*
 * Decodes the picture once, at half size, and keeps that bitmap for the whole screen. clip crops
 * it to the centred square and writes a quality-90 JPEG into the cache directory, returning its
 * absolute path or null; on null the OK handler shows a toast and the screen stays open.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像: shows the picture at "picturePath" and, on confirm, saves its centred square as a JPEG and
 * returns that file's path as "clip_img".
 */
public class ClipPictureActivity extends BaseActivity {

	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_picture);
		String picturePath = getIntent().getExtras().getString("picturePath");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves each side, so a 4000 × 3000 photo decodes to 2000 × 1500.
		options.inSampleSize = 2;
		// decodeFile returns null for a file it cannot decode, which leaves the image empty and
		// makes clip return null.
		bitmap = BitmapFactory.decodeFile(picturePath, options);
		((ImageView) findViewById(R.id.clip_picture_image)).setImageBitmap(bitmap);
		((Button) findViewById(R.id.clip_picture_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		((Button) findViewById(R.id.clip_picture_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = clip();
				if (path == null) {
					Toast.makeText(ClipPictureActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("clip_img", path);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private String clip() {
		if (bitmap == null) {
			return null;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For the 2000 × 1500 bitmap the side is 1500, x starts at (2000 − 1500) / 2 = 250 and y
		// starts at 0.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		// The millisecond timestamp gives each crop its own file name.
		File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			return out.getAbsolutePath();
		} catch (IOException e) {
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
