/*
 * Fills a ListView with saved articles, where each row is a map of string fields, showing a title
 * and an optional thumbnail. For each row getView first looks for a thumbnail stored on disk
 * through getDrawable. If none is found it hands the "theIcon" URL to the shared universal image
 * loader, whose listener fades an image in only the first time its URI is shown. Tapping a row
 * picks a target screen from the "datatype" field and passes the row's fields in a Bundle.
 * Long-pressing opens a one-item context menu and copies the row's "colectID" into
 * CollectDataAdapter's static collectID.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AppraisalAndAskAnswerContent;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏页适配器
 *
 */
public class CollectAdapterV1 extends BaseAdapter{

	private Activity activity;
	private ListView listView = null;// 收藏的列表
	/**
	 * Row data; each map holds string fields such as theTitle, theIcon, datatype, theNewsID and
	 * colectID, and getCount and getView index into it directly.
	 */
	private ArrayList<HashMap<String, String>> dataList = null;
	private SharedPreferences fontStyleMsg; // 存有用户文字标题选择值
	/**
	 * Read once from the "fontSytle" key of the "fontSytleMsg" preferences, defaulting to 0 when
	 * the key was never written.
	 */
	public int fontStyle; // 当前字号
	private Context mContext;
	private AsyncImageLoader asyncImageLoader = null;
	private String pubServer = null;
	private ReaderApplication readApp = null;
	/**
	 * Starts as the bare "&size=" prefix; the constructor appends the list image size resource
	 * plus "&resolution=" and the screen resolution, so for size S and resolution R it becomes
	 * "&size=S&resolution=R".
	 */
	private String theIconSize = "&size=";// 图片大小
	/**
	 * Same construction as theIconSize but with the top image size resource; getIcon tries it only
	 * after the list-size lookup returns nothing.
	 */
	private String theIconTopSize = "&size=";// 头图大小
	private String TAG = "CollectAdapter";
	// imageLoader对象，使用单例
	private ImageLoader imageLoader;
	// 动画
	private ImageLoadingListener animateFirstListener;
	
	public CollectAdapterV1(Activity activity, ArrayList<HashMap<String, String>> dataList, ListView listView) {
		this.activity = activity;
		mContext = activity.getApplicationContext();
		this.listView = listView;
		this.dataList = dataList;
		asyncImageLoader = new AsyncImageLoader(mContext);
		// 获取共享参数，取字体大小值
		fontStyleMsg = activity.getSharedPreferences("fontSytleMsg",
				Context.MODE_PRIVATE);
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);

		// 获取服务http
		readApp = (ReaderApplication) activity.getApplication();
		pubServer = readApp.pubServer;
		// The suffixes are built once here, so a change of resolution after construction is not
		// picked up by this adapter.
		theIconSize += mContext.getString(R.string.NewsListImageSize)
				+ "&resolution="
				+ readApp.screenResolution;
		theIconTopSize += mContext.getString(R.string.NewsListTopImageSize)
				+ "&resolution=" + readApp.screenResolution;
		
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new CollectAdapterV1.AnimateFirstDisplayListener();
		// 当网络不在线时，不去从网络加载图片
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
	}

	/**
	 * * 显示列表项中的自定义Layout，并且将其中的控件通过map里面的引用对其进行赋值
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/**
		 * 这边最好对convertView的getTag做一个判断，看是从页面中复用的，还是新创建的
		 * 如果获得的是页面复用的convertView，那convertView.getTag()会返回一个对象
		 * 这边为了提升效率，不重新创建对象了，直接用原来的convertView，convertView内容本次匹配的类型肯定一样 
		 * 如果是新创建的convertView,那convertView里面的Tag会为Null
		 * 这边让系统对这些没有Tag的convertView,重新inflate一次
		 */
		int counter = dataList.size();
		// The row map and position are captured as finals so the click and menu listeners below
		// act on this row's data.
		final HashMap<String, String> map = dataList.get(position);
		Log.i(TAG, "收藏中位置为"+position+"的map==="+map);
		final int currentID = position;
		View rowView = convertView;
		// Disk lookup runs before any view work; a non-null result means a thumbnail path was
		// found in the article's stored .js files.
		Drawable cacheDrawable = getDrawable(map);
		// 用于加载布局
		int idItem = 0;
		LayoutInflater inflater = null;
		idItem = R.layout.newslistview_item_isread_v1;
		// A fresh row is inflated only when the ListView has no recycled view to offer; otherwise
		// the ViewCache stored as its tag is reused.
		if (rowView == null) {
			inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(idItem, parent, false);
			// 创建一个新的ViewCache对象
			ViewCache viewCache = new ViewCache(rowView);
			// 然后该ViewCache设置为convertView的tag，这样，convertView将这个viewCache对象捆绑起来，存储起来
			rowView.setTag(viewCache);
		}
		// 取出viewCache，取出View rowView里面的TextView的引用，给里面填充值
		ViewCache viewCache = (ViewCache) rowView.getTag();
		ImageView imageView = viewCache.getImageView();
		TextView titleView = viewCache.getTitleView();
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView
					.setText(MapUtils.getString(map, "theTitle"));
		}

		// Every branch sets the image view's visibility explicitly, because a recycled row keeps
		// whatever state the previous article left on it.
		if (cacheDrawable != null) {
			Log.i(TAG, "稿件中有图片");
			imageView.setVisibility(View.VISIBLE);
			imageView = viewCache.getImageView();
			imageView.setTag(viewCache);
			imageView.setImageDrawable(cacheDrawable);
		} else {
			String imageUrl = MapUtils.getString(map, "theIcon");
			if (!StringUtils.isBlank(imageUrl)) {
				imageView.setVisibility(View.VISIBLE);
				// Passing null options uses the loader's default display options;
				// animateFirstListener fades the bitmap in on first display.
				imageLoader.displayImage(imageUrl, imageView, null,
						animateFirstListener);
			} else {
				Log.i(TAG,"稿件中没有图片");
				// With no local thumbnail and a blank icon URL, the image slot is removed from the
				// layout so the title takes the space.
				imageView.setVisibility(View.GONE);
			}
		}
		Log.d(TAG, map.toString());
		
		 // The listener is set again on every bind so a recycled row opens this position's article
		 // rather than the one it showed before.
		 rowView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				String datatype = MapUtils.getString(map, "datatype");
				// "1" opens the image viewer with string ids, "75" opens the appraisal/Q&A screen
				// with the whole map, and any other value opens the news content screen.
				if(datatype.equals("1")){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					Log.i(TAG, "点击查看某一个图片");
					bundle.putString("shareUrl",(String) map.get("theShareUrl"));
					bundle.putString("theContentUrl",MapUtils.getString(map, "theUrl"));
					bundle.putString("fileId",MapUtils.getString(map, "theNewsID"));
					bundle.putBoolean("isSearchResult",false);
					bundle.putString("columnId",(String) map.get("columnId"));
					bundle.putString("theParentColumnId",(String) map.get("theParentColumnId"));
					bundle.putString("theParentColumnName",(String) map.get("theParentColumnName"));
					bundle.putString("version",MapUtils.getString(map, "version"));
					bundle.putString("title",MapUtils.getString(map, "theTitle"));
					bundle.putString("articleType",MapUtils.getString(map, "datatype"));
					bundle.putBoolean("isCollect",true);
					intent.putExtras(bundle);
					intent.setClass(mContext, ImageViewActivity.class);
					activity.startActivity(intent);
				}else if (datatype.equals("75")) {
					Intent intent = new Intent(mContext,
							AppraisalAndAskAnswerContent.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("thisMap", map);
					bundle.putBoolean("isCollect", true);
					// Both column ids are parsed as ints here, so theParentColumnId and columnId
					// must hold decimal integers; a missing or non-numeric value makes parseInt
					// throw NumberFormatException.
					bundle.putInt("theParentColumnId",
							Integer.parseInt(map
									.get("theParentColumnId")));
					bundle.putString("theParentColumnName",
							map.get("theParentColumnName"));
					bundle.putInt("columnId",
							Integer.parseInt(map.get("columnId")));
					bundle.putString("theIcon", (String) map.get("theIcon"));

					intent.putExtras(bundle);
					activity.startActivity(intent);

				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("theUrl", (String) map.get("theUrl"));
					bundle.putString("theTitle", (String) map.get("theTitle"));
					bundle.putString("theAbstract",
							(String) map.get("theAbstract"));
					bundle.putString("theIcon", (String) map.get("theIcon"));
					bundle.putString("middlePicPath",
							(String) map.get("middlePicPath"));
					// Along with the full dataList below, the content screen receives the list
					// size and this row's index, e.g. totalCounter 5 and currentID 2 for the third
					// of five saved items.
					bundle.putInt("totalCounter", counter);
					bundle.putInt("currentID", currentID);
					// colectID and theNewsID are also parsed as ints and carry the same numeric
					// precondition as the columns above.
					bundle.putInt("colectID",
							Integer.parseInt((String) map.get("colectID")));
					bundle.putInt("theNewsID",
							Integer.parseInt((String) map.get("theNewsID")));
					bundle.putString("theShareUrl",
							(String) map.get("theShareUrl"));
					bundle.putString("theParentColumnId",
							(String) map.get("theParentColumnId"));
					bundle.putBoolean("isCollect", true);

					bundle.putString("columnId", (String) map.get("columnId"));
					// An ArrayList of HashMaps is Serializable, so the whole saved list can travel
					// in the Bundle.
					bundle.putSerializable("dataList",
							dataList);
					intent.putExtras(bundle);
					intent.setClass(activity, NewsContentViewActivity.class);
					activity.startActivity(intent);
				}
				
			}
			 
		 });
		
		 // Item id 1 ("移除") is added here; the menu selection itself is handled outside this
		 // adapter.
		 rowView.setOnCreateContextMenuListener(new
		 View.OnCreateContextMenuListener() {
		
		 @Override
		 public void onCreateContextMenu(ContextMenu menu, View v,
		 ContextMenu.ContextMenuInfo menuInfo) {
		 menu.setHeaderTitle("收藏夹操作");
		 menu.add(0, 1, 0, "移除");
		 // Static and shared: whichever row most recently built its context menu sets the
		 // collectID that a later removal would use.
		 CollectDataAdapter.collectID = Integer
		 .parseInt((String) map.get("colectID"));
		 }
		 });


		return rowView; // 返回生成的rowView
	}
	
	/**
	 * Replaces the list reference only; the ListView will not redraw until the adapter is notified
	 * of the change.
	 */
	public void setData(ArrayList<HashMap<String, String>> data) {
		this.dataList = data;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int location) {
		// Returns the position itself rather than the row map; callers needing the data must read
		// dataList.
		return location;
	}

	@Override
	public long getItemId(int location) {
		return location;
	}
	
	public String getString(HashMap<String, String> map,String key){
		// Defaults to the empty string when the key is absent, so callers get "" instead of null
		// for missing fields.
		String value = "";
		 if(map.containsKey(key)) value = map.get(key).toString();
		 return value;
	}
	
	/**
	 * Looks up a cached icon keyed by parent column id, news id and icon URL plus a size suffix,
	 * trying the list size first and then the top-image size.
	 */
	public Drawable getIcon(HashMap<String, String> data) {
		Drawable drawable = null;
		String imageUrl = MapUtils.getString(data, "theIcon");
		Log.i(TAG, "收藏中的稿件的图片的Url==="+imageUrl);
		if (!StringUtils.isBlank(MapUtils.getString(data, "theIcon"))) {
			String strTheIconSize = MapUtils.getString(data, "theIcon")
					+ theIconSize;
			//获取本地圖片
			drawable =  CacheUtils.getDrawable(mContext, MapUtils.getInteger(data, "theParentColumnId"), MapUtils.getInteger(data,"theNewsID"), strTheIconSize);
			if (drawable == null) {
				Log.i(TAG, "drawable为null");
				String strTheIconTopSize = MapUtils
						.getString(data, "theIcon") + theIconTopSize;
				drawable = CacheUtils.getDrawable(mContext,  MapUtils.getInteger(data, "theParentColumnId"), MapUtils.getInteger(data,"theNewsID") ,
						strTheIconTopSize);
			}
		}
		return drawable;
	}
	
	
	/**
	 * Reads thumbnails stored per article on disk rather than over the network; returns null when
	 * the article has no folder or no usable thumbnail entry.
	 */
	public Drawable getDrawable(final HashMap<String, String> data) {
		Drawable drawable = null;
		int theParentColumnId = MapUtils.getInteger(data, "theParentColumnId");
		int theNewsID = MapUtils.getInteger(data, "theNewsID");
		Log.i(TAG, "在收藏中生成图片的Drawable,heParentColumnId==="+theParentColumnId+",theNewsID==="+theNewsID);
		// Path is filesDir/<folder>/<parentColumnId>/<newsId>, so both ids from the map must match
		// the ones used when the article was stored.
		String folderName = "FounderReader" + File.separator+ theParentColumnId + File.separator + theNewsID;
		String absolutePath = mContext.getFilesDir() + File.separator
				+ folderName;
		Log.i(TAG, "absolutePath===="+absolutePath);
		File f = new File(absolutePath);
		Log.i(TAG, absolutePath + "是否是一个目录：" + f.isDirectory());
		if (f.isDirectory()) {
			Log.i(TAG, "有图片");
			File[] files = f.listFiles();
			// Every .js file in the folder is examined; a later file that yields a thumbnail
			// replaces an earlier result.
			for (File file : files) {
				String filename = file.getName();
				if (filename.endsWith(".js")) {
					// 读取文件内容
					String fileContent = FileUtils.readJS(file);
					/**************** 以下对fileContent进行判断 data参数判断 ****************/
					if (null == fileContent || fileContent.length() == 0)
						continue;

					// var dataItem=
					// [{"videoSize":"loading...","content":"..
					// ..","videoPlayTime":"04’48”"
					String strcontent = fileContent.substring(fileContent.indexOf("=") + 1);
					String content = strcontent.substring(strcontent.indexOf("[") + 1, strcontent.lastIndexOf("]"));
					try {
						JSONObject contentObj = new JSONObject(content);
						if(contentObj!=null){
							if (contentObj.has("localPath_Thumbnail")) {
								Log.i(TAG, "contentObj===="+contentObj);
								String path = contentObj.getString("localPath_Thumbnail");
								String imagePath = path.substring(path.indexOf("/")+2);
								Log.i(TAG, "getDrawable=====imagePath===="
										+ imagePath);
								drawable = Drawable.createFromPath(imagePath);
								
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.i(TAG, "内部转换json出错");
						// A parse failure in any .js file clears whatever drawable an earlier file
						// produced.
						drawable = null;
					}

				}
			}

		} else {
			Log.i(TAG, "没有图片");
			// No article folder means no local thumbnail; getView then falls back to the icon URL.
			return null;
		}
		return drawable;
	}

	/**
	 * Fades an image in only the first time its URI finishes loading, so rebinding a scrolled row
	 * shows it without animating again.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of shown URIs is shared by every instance and
		 * safe for the loader's callback threads; it grows by one entry per distinct URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				// 100 is the fade duration in milliseconds.
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * * 这是一个存放对象的工具类，存放内容包括TextView，如果需要在图片，可以在这里添加
	 */
	private class ViewCache {
		private View baseView = null;

		private TextView titleView = null;

		private TextView abstractView = null; // newslist时用到

		private TextView activeTimeView = null; // 活动查询时用到

		private ImageView imageView = null;

		public ViewCache(View baseView) {
			this.baseView = baseView;
		}

		/**
		 * 获取视图中的TextView
		 * 
		 * @return
		 */
		public TextView getTitleView() {
			// Looked up lazily on first request and kept for later binds of the same row.
			if (titleView == null) {
				// 如果缓存视图中没有，则从视图中获取，并将获取的结果缓存到缓存视图中
				titleView = (TextView) baseView
						.findViewById(R.id.news_item_title);
			}
			return titleView;
		}

		/**
		 * 获取视图中的TextView
		 * 
		 * @return
		 */
		public TextView getAbstractView() {
			if (abstractView == null) {
				abstractView = (TextView) baseView
						.findViewById(R.id.news_item_abstract);
			}
			return abstractView;
		}

		/**
		 * 获取视图中的ImageView
		 * 
		 * @return
		 */
		public ImageView getImageView() {
			if (imageView == null) {
				// 如果缓存视图中没有，则从视图中获取，并将获取的结果缓存到缓存视图中
				imageView = (ImageView) baseView
						.findViewById(R.id.news_item_image);
			}
			return imageView;
		}

		/**
		 * 获取视图中的activeTimeView
		 * 
		 * @return activeTimeView
		 */
		public TextView getActiveTimeView() {
			if (activeTimeView == null) {
				activeTimeView = (TextView) baseView
						.findViewById(R.id.active_time);
			}
			return activeTimeView;
		}

		/**
		 * @param activeTimeView
		 *            要设置的 activeTimeView
		 */
		public void setActiveTimeView(TextView activeTimeView) {
			// Overrides the cached reference; a later getActiveTimeView returns this view instead
			// of searching the row.
			this.activeTimeView = activeTimeView;
		}


	}

}
