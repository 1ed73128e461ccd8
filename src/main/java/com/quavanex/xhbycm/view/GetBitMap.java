/*
 * Decodes drawable resources on one shared background thread. Each bitmap, paired with its target
 * ImageView, goes back through the caller's Handler as a message whose what is the caller's code.
 * instance() hands out the single shared object.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes drawable resources off the UI thread; each result goes to the given handler as message
 * "what" with a BitmapData under "bitmap".
 */
public class GetBitMap {

	private static GetBitMap instance;
	/**
	 * There is one worker thread, so decodes run one at a time in the order they were submitted.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized GetBitMap instance() {
		if (instance == null) {
			instance = new GetBitMap();
		}
		return instance;
	}

	public void add(final Context context, final Handler handler, final int resId, final int what,
			final ImageView imageView) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// BitmapFactory returns null when the resource can't be decoded, and that null is
				// still posted to the handler.
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				Message msg = handler.obtainMessage(what);
				Bundle bundle = new Bundle();
				bundle.putParcelable("bitmap", new BitmapData(bitmap, imageView));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
	}
}
