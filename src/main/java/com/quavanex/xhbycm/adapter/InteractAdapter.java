/*
 * Binds a list of interaction items, each a string map, to rows with an image, a title and an
 * abstract, and opens the item when its row is tapped. The constructor fixes the URL suffixes and
 * reads the network type once; getView then turns each item's imageUrl into a full request URL and
 * hands it to the ImageLoader singleton. A tap first closes the side menu if it is open; otherwise
 * an external contentUrl opens in InnerWebView and any other item opens NewsContentViewActivity
 * for a result. The context must be an Activity whose application is a ReaderApplication, since
 * both are cast.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.SelfadaptionImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 互动列表
 * 
 */
public class InteractAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, String>> dataList;
	private int thisParentColumnId;
	private String thisParentColumnName;
	private boolean is2Gor3G;

	private ReaderApplication readApp;
	private String pubServer;
	/**
	 * Query suffixes appended to every image URL; the constructor completes them, and columnId
	 * ends up holding the whole "&columnId=" text plus the id rather than a bare number.
	 */
	private String imageListSize = "&size=";
	private String columnId = "&columnId=";
	static final String BIG_TYPE_IMAGE = "&size=1";
	static final String Middle_TYPE_IMAGE = "&size=3";
	static final String SMALL_TYPE_IMAGE = "&size=2";
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private HomeSideShowView myMoveView;
	private boolean isChecked;

	public InteractAdapter(Activity mContext,
			ArrayList<HashMap<String, String>> dataLists, int columnId,
			HomeSideShowView myMoveView, int ThisParentColumnId,
			String thisParentColumnName) {
		this.mContext = mContext;
		this.dataList = dataLists;
		this.myMoveView = myMoveView;
		this.thisParentColumnId = ThisParentColumnId;
		this.thisParentColumnName = thisParentColumnName;
		// Network type is read only once, so a later switch between wifi and mobile is not seen by
		// getView.
		is2Gor3G = getNetType(mContext);
		readApp = ((ReaderApplication) mContext.getApplication());
		pubServer = readApp.pubServer;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		// E.g. with a size string S and resolution R this becomes "&size=S&resolution=R".
		imageListSize += this.mContext.getString(R.string.NewsListImageSize)
				+ "&resolution=" + readApp.screenResolution;
		this.columnId += columnId;
	}

	@Override
	public int getCount() {
		// dataList must be non-null; an empty list gives no rows.
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int currentId, View convertView, ViewGroup arg2) {
		// Recycled rows keep their ViewHolder in the view tag, so the three child lookups happen
		// only when a row is first inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.newslistview_item_interact, null);
			holder = new ViewHolder();
			holder.image = (SelfadaptionImageView) convertView
					.findViewById(R.id.interact_item_imageview);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.interact_item_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.interact_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HashMap<String, String> thisMap = dataList.get(currentId);
		// 从map中获取到需要的数据
		String imageName = MapUtils.getString(thisMap, "imageUrl");
		String title = MapUtils.getString(thisMap, "title");
		String attAbstract = MapUtils.getString(thisMap, "attAbstract");

		// Blank values are cleared explicitly, otherwise a recycled row would keep the previous
		// item's text.
		if (!StringUtils.isBlank(title)) {
			holder.titleText.setText(title);
		} else {
			holder.titleText.setText("");
		}
		if (!StringUtils.isBlank(attAbstract)) {
			holder.timeText.setText(attAbstract);
		} else {
			holder.timeText.setText("");
		}
		String imageUrl = "";

		if (!StringUtils.isBlank(imageName)) {
			// 注意大图小图的判断和取值
			imageName += BIG_TYPE_IMAGE; // 大图
			if (!isChecked) {
				if (imageName.indexOf("http") < 0) {
					imageUrl = pubServer + imageName;
				} else {
					imageUrl = imageName;
				}
				if (!StringUtils.isBlank(imageUrl)) {
					imageUrl += imageListSize + columnId;
					imageLoader.displayImage(imageUrl, holder.image, null,
							animateFirstListener);
				}
			} else if (is2Gor3G) {
				holder.image.setBackgroundResource(R.drawable.default_grid);
			} else {
				if (imageName.indexOf("http") < 0) {
					imageUrl = pubServer + imageName;
				} else {
					imageUrl = imageName;
				}
				if (!StringUtils.isBlank(imageUrl)) {
					imageUrl += imageListSize + columnId;
					imageLoader.displayImage(imageUrl, holder.image, null,
							animateFirstListener);
				}
			}
		} else {
			// Stops any load still running for this recycled row and clears its image, so an item
			// without a picture does not show the previous item's.
			imageLoader.cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		// Stays empty when no image was requested, and the detail screen then receives "".
		final String itemImageUrl = imageUrl;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int now_state = 0;
				// Without a side view the state stays 0 and the tap always opens the item.
				if (myMoveView != null) {
					now_state = myMoveView.getNowState();
				}

				// States 1 and 2 mean the side menu is showing; the tap then only returns to the
				// main view.
				if ((myMoveView != null && now_state == 1) || (now_state == 2)) {
					myMoveView.moveToMain(true);
				} else {
					String reLinkUrl = MapUtils.getString(thisMap, "contentUrl");
					// A link longer than five characters that does not point at getArticleContent
					// is treated as an external page.
					if (reLinkUrl != null && reLinkUrl.length() > 5
							&& (!reLinkUrl.contains("getArticleContent"))) {
						if (reLinkUrl.startsWith("HTTP://")) {
							reLinkUrl = "http" + reLinkUrl.substring(4);
						} else if (reLinkUrl.startsWith("HTTPS://")) {
							reLinkUrl = "https" + reLinkUrl.substring(5);
						}
						Intent intent = new Intent(mContext, InnerWebView.class);
						intent.putExtra("URL", reLinkUrl);
						Bundle bundleInner = new Bundle();
						// Sharing gets the raw contentUrl, taken before the scheme is lower-cased.
						bundleInner.putString("shareUrl",
								MapUtils.getString(thisMap, "contentUrl"));
						bundleInner.putString("imageUrl",
								MapUtils.getString(thisMap, "imageUrl"));
						bundleInner.putString("title",
								MapUtils.getString(thisMap, "title"));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						intent.putExtras(bundleInner);
						// If no activity handles the intent, the exception is swallowed and the
						// tap does nothing.
						try {
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(
									R.anim.slide_left_in,
									R.anim.slide_left_out);
						} catch (ActivityNotFoundException e) {
						}
					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("imageUrl", itemImageUrl);
						// Receives the full "&columnId=..." suffix string held by the field.
						bundle.putString("columnId", columnId);
						bundle.putBoolean("isSearchResult", false);
						// Position and total tell the detail screen where the item sits in this
						// list.
						bundle.putInt("totalCounter", dataList.size());
						bundle.putInt("currentID", currentId);
						bundle.putInt("theNewsID",
								MapUtils.getInteger(thisMap, "fileId"));
						bundle.putInt("thisParentColumnId", thisParentColumnId);
						bundle.putString("thisParentColumnName",
								thisParentColumnName);
						intent.putExtras(bundle);
						// Request code 201 lets the hosting activity pick out the result coming
						// back from this detail screen.
						intent.setClass(mContext, NewsContentViewActivity.class);
						((Activity) mContext).startActivityForResult(intent,
								201);
					}
				}

			}
		});

		return convertView;
	}

	/**
	 * 获取网络类型
	 */
	public boolean getNetType(Context context) {
		// Returns true for any active network whose type name is not wifi, and also stores that
		// value in is2Gor3G. Any failure, including having no active network, is caught and gives
		// false.
		boolean result = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo.getTypeName().toLowerCase()
					.equalsIgnoreCase("wifi")) {
				is2Gor3G = false;
			} else {
				activeNetInfo.getExtraInfo().toLowerCase();
				is2Gor3G = true;
			}
			result = is2Gor3G;
		} catch (Exception e) {
		}
		return result;

	}

	private class ViewHolder {
		public SelfadaptionImageView image;
		public TextView titleText;
		public TextView timeText;
	}

	/**
	 * 图片显示效果
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and shared by every adapter instance: a URL fades in only on its first successful
		 * display, and the list grows with each distinct URL.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
