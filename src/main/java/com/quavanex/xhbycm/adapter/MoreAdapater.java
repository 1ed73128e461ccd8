/*
 * Backs a ListView of menu entries held as IntentObject items, and turns a tap on an entry into an
 * action. getView reuses rows through a ViewCache tag. A "websiteLinks" entry loads its icon from
 * the URL in its description through AsyncImageLoader, and every other entry uses a fixed
 * resource. A "deleteCache" tap asks for confirmation, then clears in-memory state, preferences
 * and cookies before a CacheDeleteThread reports back through handler. An "offline" tap starts
 * OfflineDownloadService, and any other entry simply launches its own intent.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.IntentObject;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.quavanex.xhbycm.thread.CacheDeleteThread;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * 类名: MoreAdapater.java
 * <p>
 */
public class MoreAdapater extends BaseAdapter {

	private SharedPreferences sharedPreferences = null;
	private ReaderApplication readApp = null;
	private AsyncImageLoader asyncImageLoader = null;
	private LayoutInflater mInflater;
	private Resources res = null;
	private Activity mInstanct;
	private Context mContext;
	private ArrayList<IntentObject> intentList;
	private ListView listView = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter. Any
	 * message it receives, whatever its content, shows the cache-cleared toast; it is passed to
	 * CacheDeleteThread so that thread can trigger that toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Toast.makeText(mInstanct.getApplicationContext(), "缓存清除成功",
					Toast.LENGTH_SHORT).show();

		}
	};

	/**
	 * The activity supplies the inflater, preferences and application object, while con supplies
	 * the image loader and resources. listView is kept so the image callback can look up the row
	 * that is waiting for a given URL.
	 */
	public MoreAdapater(Activity instanct, Context con, ListView listView,
			ArrayList<IntentObject> intentList) {
		mInstanct = instanct;
		mInflater = LayoutInflater.from(instanct.getApplicationContext());
		this.intentList = intentList;
		mContext = con;
		asyncImageLoader = new AsyncImageLoader(mContext);
		this.listView = listView;
		sharedPreferences = mInstanct.getSharedPreferences(
				"readerMsg", Context.MODE_PRIVATE);
		readApp = (ReaderApplication) mInstanct.getApplication();
		res = mContext.getResources();
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null or empty list both give a count of 0.
		if (intentList != null && intentList.size() != 0) {
			size = intentList.size();
		}

		return size;
	}

	@Override
	public Object getItem(int position) {
		return intentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final IntentObject intentObject = intentList.get(position);
		ViewCache viewCache;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.more_list_item, parent,
					false);
			viewCache = new ViewCache();
			viewCache.titleView = (TextView) convertView
					.findViewById(R.id.more_list_item_text);
			viewCache.imageView = (ImageView) convertView
					.findViewById(R.id.more_list_item_image);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}

		if ("websiteLinks".equals(intentObject.name)) {
			viewCache.titleView.setText(intentObject.title);
			String strImgUrl = intentObject.description;
			if (!StringUtils.isBlank(strImgUrl)) {
				String imgName = "";
				// The last path segment becomes the cached file name, e.g. "a/b/icon.png" gives
				// "icon.png". A string made only of separators splits to an empty array, so the
				// whole string is used instead.
				String[] imgInfo = strImgUrl.split(File.separator);
				if (imgInfo.length > 0) {
					int iSize = imgInfo.length;
					imgName = imgInfo[iSize - 1];
				} else {
					imgName = strImgUrl;
				}
				// The URL tag lets the callback's findViewWithTag find the row still showing this
				// URL; if the row was rebound meanwhile, the lookup returns null and nothing is
				// drawn.
				viewCache.imageView.setTag(strImgUrl);
				// The cache id is derived from the position, e.g. position 0 gives 101; it is used
				// for both the load and the later saveDrawable.
				final int imageIdWeb = position + 101;
				Drawable cacheImg = asyncImageLoader.loadDrawable(-1,
						imageIdWeb, imgName, strImgUrl,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageDrawable != null) {
									ImageView iv = (ImageView) listView
											.findViewWithTag(imageUrl);
									if (iv != null) {
										iv.setImageDrawable(imageDrawable);
										CacheUtils.saveDrawable(mContext, res,
												-1, imageIdWeb, imageUrl,
												imageDrawable);
									}
								}
							}
						});
				// A non-null return is an already cached image; otherwise the default web icon
				// shows until the callback delivers the download.
				if (cacheImg != null) {
					viewCache.imageView.setImageDrawable(cacheImg);
				} else {
					viewCache.imageView.setImageResource(R.drawable.more_web);
				}

			}
		} else {
			viewCache.titleView.setText(intentObject.title);
			// An Integer tag never equals a URL string, so pending image callbacks for an earlier
			// binding of this reused row cannot find it.
			viewCache.imageView.setTag(intentObject.resID);
			viewCache.imageView.setImageResource(intentObject.resID);
		}

		// The listener is replaced on every bind because a recycled row may now hold a different
		// entry.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("deleteCache".equals(intentObject.name)) {
					DialogUtils.dialogBuilder(mInstanct, "提示",
							"您需要清除缓存吗？", new DialogUtils.DialogCallBack() {

								@Override
								public void callBack() {
									// Runs only after the user confirms; in-memory column state
									// and all "readerMsg" preferences are reset before the files
									// are deleted.
									readApp.attColumnFilesCacheMap.clear();
									readApp.thisColumnID = 0;
									sharedPreferences.edit().clear().commit();
									// The sync manager instance is created before CookieManager is
									// used, as older platform versions require.
									CookieSyncManager
											.createInstance(mInstanct
													.getApplicationContext());
									CookieManager cookieManager = CookieManager
											.getInstance();
									cookieManager.removeAllCookie();
									// File deletion runs on its own thread so the UI is not
									// blocked; the toast comes back through handler.
									new Thread(new CacheDeleteThread(
											mInstanct,
											ReaderApplication.appID,
											handler)).start();
								}
							});
				} else if ("offline".equals(intentObject.name)) {
					if (InfoHelper.checkNetWork(mContext)) {
						// A progress value in [0, 100) counts as a download in progress, e.g. 45
						// only shows a toast, while 100 or a negative value starts a new download.
						if (ReaderApplication.OfflineDownProgress >= 0
								&& ReaderApplication.OfflineDownProgress < 100) {
							Toast.makeText(mInstanct, "离线新闻已经在下载中",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(mInstanct, "正在下载离线新闻",
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(mInstanct,
									OfflineDownloadService.class);
							mInstanct.startService(intent);
						}
					} else {
						Toast.makeText(mInstanct, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					mInstanct.startActivity(intentObject.intent);
				}
			}
		});

		convertView.setBackgroundResource(R.drawable.list_selector);
		return convertView;
	}

	/**
	 * Holds a row's title and icon views in the row's tag so findViewById runs only when the row
	 * is first inflated; the three-argument constructor ignores content.
	 */
	private class ViewCache {
		TextView titleView = null;

		ImageView imageView = null;

		public ViewCache() {

		}

		public ViewCache(TextView title, TextView content, ImageView imageView) {
			super();
			this.titleView = title;
			this.imageView = imageView;
		}

	}
}
