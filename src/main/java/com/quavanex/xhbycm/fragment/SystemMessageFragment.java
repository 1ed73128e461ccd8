/*
 * Shows a list of article titles for the last column in the application's column list. When the
 * view is created, an AsyncTask loads the first page of up to 20 items; later pages load on a
 * plain thread whenever the list reports reaching its bottom while more data is expected. Both
 * paths store the merged list in DataAdapterFactory under the column id, copy it into dataList and
 * hand it to the inner adapter. The last row index and last fileId are kept as a cursor so the
 * next page request continues after them. Tapping a row opens either InnerWebView for external
 * links or NewsContentViewActivity with a bundle describing the item and the list.
 */
package com.quavanex.xhbycm.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReadStatusHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.RegexStringUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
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
 * 系统消息即 稿件列表 显示。
 */
public class SystemMessageFragment extends Fragment {
	private static String TAG = SystemMessageFragment.class.getSimpleName();
	/**
	 * Static, so it holds the activity from the most recent onCreate and is shared by every
	 * instance of this fragment.
	 */
	private static Context mContext;
	private Activity activity = null;
	private ReaderApplication readApp = null;
	/**
	 * One-element arrays holding the fileId of the last loaded article and its row index; they are
	 * reset to 0 before the first page and sent as the paging cursor for each next page.
	 */
	private int[] thisLastdocID = new int[1];
	private int[] thisRowNumber = new int[1];
	private FooterView footerView = null;
	private String theShareUrl;
	private int theNewsID;
	private String theContentUrl =  "";// 正文的url地址
	private String articleType = "";//新闻的类型
	private String theTitle = "" ;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();//定义存放获取新闻列表 
	private Column currentColumn;
	protected ImageLoader imageLoader;
	protected ImageLoadingListener animateFirstListener;
	protected LayoutInflater mInflater = null;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	/**
	 * Starts at -1 and is replaced in onPreExecute by the last column's id; currentColumn is built
	 * in onCreate, before that replacement, so it receives the initial value.
	 */
	private int columnId= -1;
	private boolean hasMore;
	/**
	 * Paging flag: true when the first page came back with 20 or more items, or when a later
	 * page's map says hasMore.
	 */
	private boolean isHashMore;
	private SharedPreferences sp;
	private MyAdapter adapter;
	private String activityName;
	/**
	 * When non-empty, titles are rendered as HTML with the keywords marked, and clicks are flagged
	 * as search results.
	 */
	private List<String> mKeyWords = null;
	private View view ;
	//数据还未准备好 线性布局
	private LinearLayout system_prepare_ll,system_data_ll;
	//ListView 控件
	private ListViewOfNews systemList;
	/**显示解析服务器数据错误的提示。*/
	Handler handle = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Only what == -1 produces a toast; every other code is ignored.
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext, "解析服务器数据错误", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
	public int fontStyle ;
	private SharedPreferences fontStyleMsg;
	private String errorInfo;
	private boolean isScore;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   mContext = getActivity();
		   activity = (Activity) getActivity();
           readApp = (ReaderApplication)activity.getApplication();
		   // Registers the hosting activity with the application object.
		   readApp.addActivity(activity);
		   
		   currentColumn = new Column();
		   currentColumn.setColumnID(columnId);//获得到新闻列表的columnId
		// 图片加载。
			imageLoader = ImageLoader.getInstance(); 
			animateFirstListener = new AnimateFirstDisplayListener();
			
			// Network image downloads are allowed or denied once, based on connectivity at
			// creation time.
			imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
			mInflater = LayoutInflater.from(mContext);
			    // Preference file and key are spelled as they are stored; the style defaults to 0
			    // when absent.
			    fontStyleMsg = activity.getSharedPreferences("fontSytleMsg", Activity.MODE_PRIVATE);
			    fontStyle = fontStyleMsg.getInt("fontSytle", 0);
			    
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		view = inflater.inflate(R.layout.member_center_systemmessage, container, false);
		// Views are wired before loading starts, because onPostExecute uses systemList and the
		// layouts.
		initView(view);
		  
		loadingData();
       
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// adapter stays null until a load returns data; refreshing on resume re-runs getView, so
		// titles pick up read-status changes made on another screen.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	//初始化 view
	private void initView(View view){
		//设置FooterView
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		//数据还未准备好 线性布局
		system_prepare_ll = (LinearLayout) view.findViewById(R.id.systemmessage_prepare_ll);
		system_data_ll = (LinearLayout) view.findViewById(R.id.systemmessage_data_ll);
		systemList = (ListViewOfNews) view.findViewById(R.id.lv_member_center_systemmessage);
		   
		// 设置监听器
		systemList.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {	
			@Override
			public void onGetBottom() {
				// Pages only when the last response said more exists; getNextData checks the flag
				// again.
				if (isHashMore) {
					getNextData();
				}
			}
		});
	}
	
	
	
	private void loadingData() {
		// A fresh task is created per call because an AsyncTask instance can be executed only
		// once.
		MyAsyncTask getListDataTask = new MyAsyncTask();
		getListDataTask.execute();
	}
	/**
	 * 内容异步获取类。
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			// Resetting the cursor makes the first request start from the beginning of the column.
			thisLastdocID[0] = 0; thisRowNumber[0] = 0;
			if(readApp.columns != null && readApp.columns.size() > 0){
				// The column shown is the last entry in the application's column list; with no
				// columns, columnId keeps its previous value.
				columnId = readApp.columns.get(readApp.columns.size() - 1).columnID;
			}
			theParentColumnId = 0;
		}
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			// With a network connection, the server's first 20 items are generated into local
			// files first; the read below always comes from local storage, so cached data still
			// shows offline.
			if(InfoHelper.checkNetWork(mContext))
				ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, 0, 0, 20, theParentColumnId);
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20, FileUtils.getStorePlace(), theParentColumnId);
			ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
			// Exactly 20 items counts as "more": with 20 items the footer appears and reaching the
			// bottom triggers another fetch, even if nothing remains.
			if(arr.size() < 20){isHashMore = false;}
			else{isHashMore = true;}
			// The fetched page replaces whatever was stored for this column, and the counter is
			// set to the stored list's size.
			DataAdapterFactory.setDataList(activity, arr, columnId);
			dataList = DataAdapterFactory.getDataList(activity, columnId);
			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
			if(dataList != null && dataList.size()>0){
				// Points the cursor at the last row: for 20 items, row 19 and that item's fileId;
				// a non-numeric fileId makes parseInt throw NumberFormatException.
				thisRowNumber[0] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
				if(lastItem != null && lastItem.containsKey("fileId")){
					thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			
			return dataList;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
			// The footer count check keeps a second copy of the footer from being added.
			if(systemList.getFooterViewsCount() != 1 && isHashMore)systemList.addFooterView(footerView);
			// On an empty or null result, the placeholder layout is shown and the data layout
			// hidden, and no adapter is set.
			if(result != null && result.size() > 0){
				adapter = new MyAdapter();
   	            adapter.setDatas(result);
   	            systemList.setAdapter(adapter);
			}else{
				system_prepare_ll.setVisibility(View.VISIBLE);
				system_data_ll.setVisibility(View.GONE);	
			}
		}
	}
    
 	private class MyAdapter extends BaseAdapter{
          private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
		public void setDatas(ArrayList<HashMap<String, String>> datas){
			
			// Keeps the passed list object itself, so later changes to it show after
			// notifyDataSetChanged.
			dataLists = datas;
		}
		@Override
		public int getCount() {
			return dataLists == null ? 0 : dataLists.size();
		}

		@Override
		public Object getItem(int position) {
			return dataLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView titleView;
			// Recycled rows reuse the TextView stored as the view tag instead of searching for it
			// again.
			if(convertView == null){
				convertView = View.inflate(mContext,
						R.layout.systemmessage_list_item, null);
	             titleView = (TextView) convertView.findViewById(R.id.system_listitem);
                 convertView.setTag(titleView);
			}else{
				titleView = (TextView) convertView.getTag();
			}
			   final HashMap<String, String> thisMap = dataLists.get(position);
			    if(thisMap != null && thisMap.size() > 0){
			    	String textTitle = MapUtils.getString(thisMap, "title");
				    // A blank or missing title leaves the text untouched, so a recycled row keeps
				    // its previous title.
				    if(!StringUtils.isBlank(textTitle)){
				    	if(mKeyWords != null && mKeyWords.size() > 0){
				    		titleView.setText(Html.fromHtml(RegexStringUtils.markString(mKeyWords, textTitle)));
				    	}else{
				    		titleView.setText(textTitle);
				    	}
				    }
			    }
				
				final TextView  view = titleView ;
				

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// position and thisMap are captured per row, so the click reports the row
						// that was drawn.
						dealItemClick(view, null, thisMap, position, null);
						
					}
				});
		
			// Colors change only when read-status marking is enabled, using one color for read
			// articles and another for unread ones.
			if(ReadStatusHelper.isReadStatusMarked(mContext)){//阅读状态取回
				boolean isRead = ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"));
				if(isRead){
					if(titleView != null)titleView.setTextColor(Color.parseColor("#a7a7a7"));
				}else{
					if(titleView != null)titleView.setTextColor(Color.parseColor("#414347"));
				}
		}
		      return convertView;
		}
}
	protected void dealItemClick(TextView titleView, TextView abstractView,
			HashMap<String, String> thisMap, int currentID, String imgUrl){
		 // The click event is submitted before either screen is opened.
		 readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), "0");//用户的一个点击事件
			Log.i(TAG, "点击了新闻");
			String url = MapUtils.getString(thisMap, "contentUrl");
			// A contentUrl longer than 5 characters that lacks "getArticleContent" counts as an
			// external link; anything else opens the in-app detail screen.
			if(url != null && url.length() > 5  && ! url.contains("getArticleContent")){//外部链接用内置浏览器打开
				if(url.startsWith("HTTP://")){
					url = "http" + url.substring(4);
				}else if(url.startsWith("HTTPS://")){
					url = "https" + url.substring(5);
				}
				Intent intent = new Intent(activity, InnerWebView.class);
				intent.putExtra("URL", url);
				Bundle bundle=new Bundle();
				// shareUrl carries the unmodified contentUrl, not the normalized one.
				bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
				bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
				bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
				bundle.putInt("thisParentColumnId", columnId);
    	   		bundle.putString("thisParentColumnName", "");
    	   		bundle.putString("title", MapUtils.getString(thisMap, "title"));
    	   		bundle.putSerializable("column", currentColumn);
    	   		intent.putExtras(bundle);
    	   		// If no activity can handle the intent, the failure is only logged, and the
    	   		// transition is skipped because startActivity threw first.
    	   		try {
    	   			activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				} catch (ActivityNotFoundException ex) {
					Log.w(TAG, "Nothing available to handle " + intent);
				}
				
			}else{
				Log.i(TAG, "此新闻稿件中没有视频信息");
				Intent intent = new Intent();
				Bundle bundle=new Bundle();
				Log.i(TAG, "点击查看新闻详情页");
				bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
				// Here columnId is sent as a String under "columnId", besides the int under
				// "thisParentColumnId".
				bundle.putString("columnId", columnId + "");
				boolean isSearchResult = false ;
				if(mKeyWords != null && mKeyWords.size() > 0){
					isSearchResult = true;
				}
				String  extproperty = MapUtils.getString(thisMap, "extproperty");
				if(extproperty != null && !StringUtils.isBlank(extproperty)){
					// isScore is true only when extproperty contains "integral"; only then is the
					// whole dataList serialized into the bundle.
					if(extproperty.contains("integral")){
						isScore = true;
					}else{
						isScore = false;
					}
				}else{
					isScore =  false;
				}
				bundle.putBoolean("isScore", isScore);
				if(isScore){
					bundle.putSerializable("dataList", dataList);
				}
				bundle.putBoolean("isSearchResult", isSearchResult);
				// totalCounter and currentID let the detail screen place the tapped item within
				// the loaded list.
				bundle.putInt("totalCounter",dataList.size());
				bundle.putInt("currentID", currentID);
				bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
				bundle.putInt("thisParentColumnId", columnId);
    	   		bundle.putString("thisParentColumnName", "");
    	   		bundle.putSerializable("column", currentColumn);
				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);
				// Launched for a result with request code 201.
				activity.startActivityForResult(intent, 201);
			}
		
	}

	
	private void getNextData(){
  	   // Sets the global manual-refresh flag even when no further page is requested.
  	   ReaderApplication.isManualFlush = true;
  	   if(isHashMore){
  		  footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		  footerView.setProgressVisibility(View.VISIBLE);
  		  AndroidReader.progressBarDisplay(true, readApp.thisAttName);
  		   // The Handler binds to the calling thread's looper, so handleMessage runs there and can
  		   // update the views the worker thread must not touch.
  		   Handler handler = new Handler() {
				@SuppressWarnings({ "unchecked", "static-access" })
				public void handleMessage(Message message) {
					
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						// hasMore is read through its string form; a missing map or key ends
						// paging.
						isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
					} else {
						isHashMore = false;
					}
					ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(activity, columnId);
					ArrayList<HashMap<String, String>> moreList = null ;
					int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
					// A non-empty page is appended and the cursor moves: 20 stored plus 20 new
					// gives counter 40, row 39, and the new page's last fileId.
					if(moreCounter > 0){
						moreList = ReaderHelper.getColumnArticalsList(moreMap);
						if (moreList != null && currentList != null) {
							currentList.addAll(moreList);
							DataAdapterFactory.setDataList(activity, currentList, columnId);
							DataAdapterFactory.setCurrentCounter(activity, currentList.size());
						}
						readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
						thisRowNumber[0] = readApp.currentCounter - 1;
						thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
					}
					// 更新UI
					dataList.clear();
					for(int i=0;i<currentList.size();i++){
						dataList.add(currentList.get(i));
					}
					// cancel the busy indicator and update UI
					systemList.loadingStop();
					adapter.setDatas(currentList);
					adapter.notifyDataSetChanged();
					// The footer is removed once paging ends and re-added if a later page reports
					// more.
					if (!isHashMore) {
						systemList.removeFooterView(footerView);
					} else if (systemList.getFooterViewsCount() != 1) {
						systemList.addFooterView(footerView);
					}
					
				}
			};

			new Thread() {
				public void run() {
					// Unlike the first load, this request runs without a network check, asking for
					// 20 items after the cursor before reading them from local storage.
					ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, ReaderApplication.columnVersion, thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
					HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, thisLastdocID[0], 20, FileUtils.getStorePlace(), theParentColumnId);
					Message message = handler.obtainMessage(0, map);
					handler.sendMessage(message);
				}
			}.start();
  	   }
     }
	/**
	 * 简单加载图片信息 渐变动画。
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so all listeners share one record, and each image URI fades in
		 * only the first time it is shown in the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override   
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

}
