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
 * 后台解码图片资源，载好后向 handler 发送 what 消息，数据中的 "bitmap" 为 BitmapData
 */
public class GetBitMap {

	private static final GetBitMap INSTANCE = new GetBitMap();
	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	public static GetBitMap instance() {
		return INSTANCE;
	}

	public void add(final Context context, final Handler handler, final int resId, final int what,
			final ImageView imageView) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				if (bitmap == null) {
					return;
				}
				Message msg = handler.obtainMessage(what);
				Bundle bundle = new Bundle();
				bundle.putParcelable("bitmap", new BitmapData(imageView, bitmap));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
	}
}
