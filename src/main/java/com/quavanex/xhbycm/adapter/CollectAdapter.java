/*
 * Backs a swipeable list of saved (collected) articles. Each row shows the title and, when a local
 * thumbnail exists, an image read from a per-article folder under the app's files directory.
 * Tapping a row opens one of three screens chosen by the row's datatype. The row's delete button
 * removes the record through a content provider, then drops it from the shared list and refreshes.
 * The list passed in is read by getView, handed whole to the article screen, and changed in place
 * by deletes.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AppraisalAndAskAnswerContent;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.view.swipelist.SlideBaseAdapter;
import com.quavanex.xhbycm.view.swipelist.SlideListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAdapter extends SlideBaseAdapter {
	private Activity activity;
	private SlideListView listView=null;
	private Context mContext;
	private ArrayList<HashMap<String, String>> dataList=null;
	private AsyncImageLoader asyncImageLoader=null;
	private String pubServer=null;

	/**
	 * Both start as the bare size parameter; the constructor appends the size resource and the
	 * screen resolution, giving a query suffix of the form "&size=<res>&resolution=<screen>" for
	 * icon URLs.
	 */
	private String theIconSize = "&size=", theIconTopSize = "&size=";
	private String TAG = "CollectAdapter";

	/**
	 * The ListView argument is cast to SlideListView, so passing any other ListView throws
	 * ClassCastException here.
	 */
	public CollectAdapter(Activity activity,
			ArrayList<HashMap<String, String>> dataList,final ListView listView) {
		super(activity);
		this.activity = activity;
		mContext = activity.getApplicationContext();
		this.listView=(SlideListView) listView;
		this.dataList = dataList;
		asyncImageLoader = new AsyncImageLoader(mContext);
		// Server address and screen resolution come from the application object, so it must be a
		// ReaderApplication.
		ReaderApplication readApp = ((ReaderApplication) this.activity
				.getApplication());
		pubServer = readApp.pubServer;
		theIconSize += mContext.getString(R.string.NewsListImageSize);
		theIconSize += "&resolution=" + readApp.screenResolution;

		theIconTopSize += mContext.getString(R.string.NewsListTopImageSize);
		theIconTopSize += "&resolution=" + readApp.screenResolution;
	}
	@Override
	public int getFrontViewId(int position) {
		return R.layout.newslistview_item_collect;
	}
	@Override
	public int getRightBackViewId(int position) {
		return R.layout.row_right_back_view;
	}

	/**
	 * 获取View
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 *            可复用的View
	 * @param parent
	 *            父容器
	 * @return View
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Captured now so the click listener passes the list size and position as they were when
		// this row was bound.
		final int counter = dataList.size();
		final int currentID = position;
		
		final HashMap<String, String> map = dataList.get(position);
		Log.i(TAG,"收藏中位置为"+position+"的map==="+map);
		// Reads the thumbnail from local storage on every bind, including for recycled rows; see
		// getDrawable.
		final Drawable drawable = getDrawable(map);  //文章的图片
		ViewCache viewCache;
		// A new row view gets a ViewCache stored as its tag; a recycled row reuses that tag, so
		// child lookups happen once per view.
		if (convertView == null) {
			convertView = createConvertView(position);
			viewCache = new ViewCache(convertView);
			convertView.setTag(viewCache);
		}else{
			viewCache = (ViewCache) convertView.getTag();
		}
		viewCache.getTimeView();

		ImageView imageView = viewCache.getImageView();
		Button btnDelete = viewCache.getDeleteButton();
		
	    TextView titleView = viewCache.getTitleView();
	    if (titleView != null) {
	    	titleView.setVisibility(View.VISIBLE);
	    	titleView.setText(MapUtils.getString(map, "theTitle"));
	    }
		// The image is hidden when there is no local thumbnail, and its drawable is cleared so a
		// recycled row does not keep the previous article's picture.
		if (drawable!=null) {
			Log.i(TAG,"稿件中有图片");
			imageView.setVisibility(View.VISIBLE);
			imageView= viewCache.getImageView();
			imageView.setTag(viewCache);
			imageView.setImageDrawable(drawable);
		}else{
			Log.i(TAG,"稿件中没有图片");
			imageView.setImageDrawable(null);
			imageView.setVisibility(View.GONE);
		}
		

		convertView.setBackgroundResource(R.drawable.list_selector_background);
		Log.d(TAG, map.toString());
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Datatype "1" opens the image viewer, "75" opens the appraisal screen, and
				// anything else opens the article screen with the whole list for paging.
				String datatype = MapUtils.getString(map, "datatype");
				Log.i(TAG, "AAAA=====:"+datatype);
				if (datatype.equals("1")) {//点击查看某一个图片
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					Log.i(TAG, "点击查看某一个图片");
					bundle.putString("shareUrl", (String) map.get("theShareUrl"));
					bundle.putString("theContentUrl",MapUtils.getString(map, "theUrl"));
					bundle.putString("fileId",MapUtils.getString(map, "theNewsID"));
					bundle.putBoolean("isSearchResult", false);
					bundle.putString("columnId",(String) map.get("columnId"));
					bundle.putString("theParentColumnId",(String) map.get("theParentColumnId"));   //父栏目id
					bundle.putString("theParentColumnName", (String) map.get("theParentColumnName"));//父栏目名字
					bundle.putString("version", MapUtils.getString(map, "version"));
					bundle.putString("title", MapUtils.getString(map, "theTitle"));
					bundle.putString("articleType",MapUtils.getString(map, "datatype"));
					bundle.putBoolean("isCollect", true);
					intent.putExtras(bundle);
					intent.setClass(mContext, ImageViewActivity.class);
					activity.startActivity(intent);
				}else if (datatype.equals("75")) {    //文章评议
					Intent intent = new Intent(mContext,AppraisalAndAskAnswerContent.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("thisMap", map);
					bundle.putBoolean("isCollect", true);
					// Integer.parseInt throws NumberFormatException if either column id is absent
					// or not numeric, so "75" entries must carry both.
					bundle.putInt("theParentColumnId", Integer.parseInt(map.get("theParentColumnId")));
					bundle.putString("theParentColumnName", map.get("theParentColumnName"));
					bundle.putInt("columnId", Integer.parseInt(map.get("columnId")));
					bundle.putString("theIcon", map.get("theIcon"));
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}else{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("theUrl", (String) map.get("theUrl"));
					bundle.putString("theTitle",(String) map.get("theTitle"));
					bundle.putString("theAbstract",(String) map.get("theAbstract"));
					bundle.putString("theIcon", (String) map.get("theIcon"));
					bundle.putString("middlePicPath", (String)map.get("middlePicPath"));
					// totalCounter and currentID let the article screen page through dataList,
					// which is passed in full below.
					bundle.putInt("totalCounter", counter);
					bundle.putInt("currentID", currentID);
					// Article entries need numeric colectID and theNewsID values; a missing or
					// non-numeric one throws before the screen opens.
					bundle.putInt("colectID", Integer.parseInt((String) map.get("colectID")));
					bundle.putInt("theNewsID", Integer.parseInt((String) map.get("theNewsID")));
					bundle.putString("theShareUrl", (String) map.get("theShareUrl"));
					bundle.putString("theParentColumnId", (String) map.get("theParentColumnId"));
					bundle.putBoolean("isCollect", true);
					bundle.putString("columnId", (String) map.get("columnId"));
					bundle.putSerializable("dataList", dataList);   //传递一个集合
					Log.i(TAG, "AAAA=====:"+Integer.parseInt((String) map.get("theNewsID")));
					intent.putExtras(bundle);
					intent.setClass(activity, NewsContentViewActivity.class);
					activity.startActivity(intent);
				}
				
			}
			
			
		});
		Log.i("AAA", "AAA----"+btnDelete);
		if (btnDelete!=null) {
			btnDelete.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The id is stored in CollectDataAdapter's static field and appended to the
					// provider URI, e.g. id 12 gives ".../collectlib/12".
					CollectDataAdapter.collectID = Integer.parseInt(map.get("colectID"));
					Uri uri = Uri.parse("content://com.quavanex.xhbycm.provider.collectprovider/collectlib");
                    Uri theUri = ContentUris.withAppendedId(uri, CollectDataAdapter.collectID);
					int ret = activity.getContentResolver().delete(theUri, null, null);
					// The local list changes only when the provider reports at least one deleted
					// row, so the list stays in step with storage.
					if (ret > 0) {
						// position was fixed when the row was bound; notifyDataSetChanged re-binds
						// the rows so later taps use updated positions.
						dataList.remove(position);
						Toast.makeText(mContext,"已从我的收藏中移除", Toast.LENGTH_SHORT).show();
						CollectAdapter.this.notifyDataSetChanged();  //刷新Adapter
					} else {
						Toast.makeText(mContext, "没有移除", Toast.LENGTH_SHORT).show();			
					}
				}
			});
		}
		
		return convertView;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the row's map; callers needing the data must index dataList
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	/**
	 * Replaces the list reference without notifying; callers must call notifyDataSetChanged for
	 * the rows to update.
	 */
	public void setData(ArrayList<HashMap<String, String>> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Yields an empty string when the key is absent, otherwise the stored value's string form.
	 */
	public String getString(HashMap<String, String> map, String key) {
		String value = "";
		if (map.containsKey(key)) {
			value = map.get(key).toString();
		}
		return value;
	}


	/**
	 * Looks up a cached icon for the article, first with the list-image size suffix and then with
	 * the top-image size suffix. Returns null when theIcon is blank or neither lookup hits.
	 */
	public Drawable getIcon(HashMap<String, String> data) {
		Drawable drawable = null;

		String imageUrl = MapUtils.getString(data, "theIcon");
		
		Log.i(TAG, "收藏中的稿件的图片的Url==="+imageUrl);

		if (!StringUtils.isBlank(MapUtils.getString(data, "theIcon"))) {
			String strTheIconSize = MapUtils.getString(data, "theIcon")
					+ theIconSize;
			drawable = CacheUtils.getDrawable(mContext,
					MapUtils.getInteger(data, "theParentColumnId"),
					MapUtils.getInteger(data, "theNewsID"), strTheIconSize);
			if (drawable == null) {
				Log.i(TAG, "drawable为null");
				String strTheIconTopSize = MapUtils.getString(data, "theIcon")
						+ theIconTopSize;
				drawable = CacheUtils.getDrawable(mContext,
						MapUtils.getInteger(data, "theParentColumnId"),
						MapUtils.getInteger(data, "theNewsID"), strTheIconTopSize);
			}
		}
		return drawable;
	}
	
	
	 /**
	  * Looks in files/<folder>/<parentColumnId>/<newsId> for .js files holding a JSON array and
	  * builds a drawable from the first element's localPath_Thumbnail. Returns null when the
	  * folder is missing or no file yields a thumbnail.
	  */
	 public Drawable getDrawable(HashMap<String,String> data){
		    Drawable drawable = null;
			int theParentColumnId = MapUtils.getInteger(data, "theParentColumnId");
			int theNewsID = MapUtils.getInteger(data, "theNewsID");
			
			Log.i(TAG, "在收藏中生成图片的Drawable,heParentColumnId==="+theParentColumnId+",theNewsID==="+theNewsID);
			
			String folderName = "FounderReader" +
    				  File.separator + theParentColumnId +
    				  File.separator + theNewsID;	
			String absolutePath = mContext.getFilesDir() + File.separator + folderName;
			Log.i(TAG, "absolutePath===="+absolutePath);
			
			File f = new File(absolutePath); //判断图片的目录下是否有js
			Log.i(TAG, absolutePath +"是否是一个目录："+ f.isDirectory());
			if (f.isDirectory()) {
				Log.i(TAG, "有图片");
				File[] files = f.listFiles();
				// Each .js file is scanned; a later file with a thumbnail replaces an earlier
				// result, and a JSON error resets it to null.
				for (File file : files) {
					String filename = file.getName();
					if (filename.endsWith(".js")) {
						String fileContent = FileUtils.readJS(file);
						if (fileContent==null || fileContent.length()==0) continue;
						
						// For content such as var a = [{"k":1}]; the text after the first "=" is
						// taken, then the part between the first "[" and the last "]", giving
						// {"k":1}.
						String strcontent = fileContent.substring(fileContent.indexOf("=")+1);
						String content = strcontent.substring(strcontent.indexOf("[")+1, strcontent.lastIndexOf("]"));

						try {
							JSONObject contentObj = new JSONObject(content);
							if (contentObj!=null && contentObj.has("localPath_Thumbnail")) {
								Log.i(TAG, "contentObj===="+contentObj);
								String path = contentObj.getString("localPath_Thumbnail");
								String imagePath =  path.substring(path.indexOf("/")+2);
								Log.i(TAG, "getDrawable=====imagePath===="+imagePath);
								drawable = Drawable.createFromPath(imagePath);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							drawable = null;
							Log.i(TAG, "内部转换json出错");
						}
					}
				}
			}else{
				Log.i(TAG, "没有图片");
				return null;
			}
			
			return drawable;
		}
	
	/**
	 * Lazily finds and remembers each child view of one row, so rebinding a recycled row skips
	 * repeated findViewById calls.
	 */
	private class ViewCache {

		private View baseView = null;
		private TextView timeView;
		private Button btnDelete;
		private TextView titleView = null;
		private TextView abstractView = null;
		private TextView activeTimeView = null;
		private ImageView imageView = null;

		public ViewCache(View baseView) {
			this.baseView = baseView;
		}

		public TextView getTimeView() {
			// findViewById can return null when the layout lacks this id; the null is then looked
			// up again on the next call.
			if (timeView == null) {
				timeView = (TextView) baseView.findViewById(R.id.time);
			}
			return timeView;
		}
		
		public Button getDeleteButton() {
			if (btnDelete == null) {
				btnDelete = (Button) baseView.findViewById(R.id.delete);
			}
			return btnDelete;
		}
		public TextView getTitleView() {
			if (titleView == null) {
				titleView = (TextView) baseView
						.findViewById(R.id.news_item_title);
			}
			return titleView;
		}

		public TextView getAbstractView() {
			if (abstractView == null) {
				abstractView = (TextView) baseView
						.findViewById(R.id.news_item_abstract);
			}
			return abstractView;
		}

		public ImageView getImageView() {
			if (imageView == null) {
				imageView = (ImageView) baseView
						.findViewById(R.id.news_item_image);
			}
			return imageView;
		}

		public TextView getActiveTimeView() {
			if (activeTimeView == null) {
				activeTimeView = (TextView) baseView
						.findViewById(R.id.active_time);
			}
			return activeTimeView;
		}

		/**
		 * Overrides the cached view, so later getActiveTimeView calls return this one instead of
		 * searching the row.
		 */
		public void setActiveTimeView(TextView activeTimeView) {
			this.activeTimeView = activeTimeView;
		}
	}

}
