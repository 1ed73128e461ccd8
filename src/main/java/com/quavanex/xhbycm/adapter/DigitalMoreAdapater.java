/*
 * Fills the rows of a "more" menu list from IntentObject entries, giving each row a title and an
 * icon. Rows named "websiteLinks" load their icon asynchronously from the URL in description and
 * fall back to a built-in drawable. Other rows show a resource icon. A click is dispatched by the
 * entry's name. "deleteCache" asks for confirmation, clears the in-memory column cache,
 * preferences and cookies, then starts CacheDeleteThread, which reports back through the handler.
 * "offline" starts OfflineDownloadService unless a download is already in progress. Any other name
 * launches the entry's stored Intent.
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
 * 类说明：更多Adapter
 *
 */
public class DigitalMoreAdapater  extends BaseAdapter {
	private Activity mInstanct;
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<IntentObject> intentList;
	
	private SharedPreferences sharedPreferences = null;
	private ReaderApplication readApp = null;
	private AsyncImageLoader asyncImageLoader = null;			//图片异步下载器
	private Resources res = null;
	/**
	 * The ListView is kept so async image callbacks can find the row that still shows a given URL.
	 */
	private ListView listView = null;
	
	
	public DigitalMoreAdapater(Activity instanct, Context con, ListView listView, ArrayList<IntentObject> intentList) {
		mInstanct = instanct;
		mInflater = LayoutInflater.from(instanct.getApplicationContext());
		this.intentList = intentList;
		mContext = con;
		asyncImageLoader = new AsyncImageLoader(mContext);
		this.listView = listView;
		
		sharedPreferences = mInstanct.getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);
		readApp = (ReaderApplication)mInstanct.getApplication();
		res = mContext.getResources();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getView for an item.
		return (intentList == null || intentList.size() == 0) ? 0 : intentList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		final IntentObject intentObject = intentList.get(position);
		// Recycled rows reuse the ViewCache stored as the view's tag, which avoids repeated
		// findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.more_list_item, parent, false);
			viewCache = new ViewCache();
			viewCache.titleView = (TextView) convertView.findViewById(R.id.more_list_item_text);
			viewCache.imageView = (ImageView) convertView.findViewById(R.id.more_list_item_image);
			
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		
		if("websiteLinks".equals(intentObject.name)) {
			viewCache.titleView.setText(intentObject.title);
			
			String strImgUrl = intentObject.description;
			if(!StringUtils.isBlank(strImgUrl)) {
				// The last path segment becomes the cache file name, so "a/b/logo.png" gives
				// "logo.png". If the split yields no parts, the whole URL is used.
				final String[] imgInfo = strImgUrl.split(File.separator);
				String imgName = strImgUrl;
				if(imgInfo.length>0) {
					int iSize = imgInfo.length;
					imgName = imgInfo[iSize-1];
				}
				// Tagging the image view with its URL lets the callback locate it later. If the
				// row was recycled for a different URL, the lookup returns null and no wrong image
				// is set.
				viewCache.imageView.setTag(strImgUrl);
				// Position 0 gives 101. The same ID is passed to the loader and to
				// CacheUtils.saveDrawable so both refer to the same image.
				final int imageIdWeb = position+101;
				Drawable cacheImg = asyncImageLoader.loadDrawable(-1, imageIdWeb, imgName, strImgUrl, new AsyncImageLoader.ImageCallback(){

					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if(imageDrawable != null){
							ImageView imageViewByTag = (ImageView)listView.findViewWithTag(imageUrl);
							if(imageViewByTag != null){
								imageViewByTag.setImageDrawable(imageDrawable);
								CacheUtils.saveDrawable(mContext, res, -1, imageIdWeb, imageUrl, imageDrawable);
							}
						}
					}});
				// A non-null return means the drawable was already available, so it is shown at
				// once. Otherwise the placeholder stays until the callback fires.
				if(cacheImg != null) {
					viewCache.imageView.setImageDrawable(cacheImg);			
				} else {
					viewCache.imageView.setImageResource(R.drawable.more_web);
				}
			}
		} else {
			viewCache.titleView.setText(intentObject.title);
			// Non-web rows are tagged with their resource ID, which is never a URL string, so a
			// URL-based findViewWithTag cannot match them.
			viewCache.imageView.setTag(intentObject.resID);
			viewCache.imageView.setImageResource(intentObject.resID);
		}
		
		// The listener is set again on every bind so it captures this position's intentObject
		// rather than the one a recycled view showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("deleteCache".equals(intentObject.name)) {
					DialogUtils.dialogBuilder(mInstanct,"提示", "您需要清除缓存吗？", new DialogUtils.DialogCallBack() {
						@Override
						public void callBack() {
							readApp.attColumnFilesCacheMap.clear();
							// The cached column ID is reset to 0 together with the cleared column
							// cache.
							readApp.thisColumnID = 0;
							
							// This removes every entry in the "readerMsg" preferences, not only
							// cache-related keys.
							sharedPreferences.edit().clear().commit();
							
							//清除webview的cookie
							CookieSyncManager.createInstance(mInstanct.getApplicationContext());     
							CookieManager.getInstance().removeAllCookie();
							
							// File deletion runs on a background thread, and the handler below
							// shows the result toast.
							new Thread(new CacheDeleteThread(mInstanct,ReaderApplication.appID,handler)).start();
						}
					});
				} else if("offline".equals(intentObject.name)) {
					if(InfoHelper.checkNetWork(mContext)) {
						// Progress from 0 to 99 counts as a download in progress. Values such as
						// -1 or 100 let a new download start.
						if(ReaderApplication.OfflineDownProgress >= 0 && ReaderApplication.OfflineDownProgress <100) {
							Toast.makeText(mInstanct, "离线新闻已经在下载中", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(mInstanct, "正在下载离线新闻", Toast.LENGTH_SHORT).show();
							
							Intent intent = new Intent(mInstanct, OfflineDownloadService.class);
							mInstanct.startService(intent);
						}
					} else {
						Toast.makeText(mInstanct, R.string.network_error, Toast.LENGTH_SHORT).show();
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
	 * The no-argument Handler attaches to the Looper of the thread that builds the adapter, so
	 * handleMessage runs there. Any message, whatever its content, shows the success toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(mInstanct.getApplicationContext(), "缓存清除成功", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * View holder stored in each row's tag to keep references to its title and icon views.
	 */
	private class ViewCache {
		TextView titleView;
		ImageView imageView;

		public ViewCache() {
			this.titleView = null;
			this.imageView = null;
		}

		public ViewCache(TextView titleView, TextView abstractView, ImageView imageView) {
			this.titleView = titleView;
			this.imageView = imageView;
		}
	}
}
