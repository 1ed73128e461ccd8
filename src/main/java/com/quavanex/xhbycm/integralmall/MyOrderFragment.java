/*
 * Shows the logged-in user's integral-mall orders as a paged list with pull-to-refresh. onCreate
 * builds the first-page URL from the user id, and onCreateView wires the views and starts
 * MyOrderTask. That task downloads the JSON and writes it to a per-user file; showData then reads
 * the map back through ReaderHelper and fills the adapter. Reaching the list bottom calls
 * getNextData, which fetches the next page on a worker thread and appends it to dataList through a
 * Handler. thisLastdocID and thisRowNumber carry the paging cursor between these steps, and
 * dataList2 keeps one article map per row for the detail screen.
 */
package com.quavanex.xhbycm.integralmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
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

/**
 * "我的" 订单
 */
public class MyOrderFragment extends Fragment {

	private static String TAG = "MyOrderFragment";
	/**
	 * Static, so it is shared by every instance; onCreate sets it, and the adapter, Handlers and
	 * worker thread all use it.
	 */
	private static Context mContext;
	// 数据
	public static String jsonData = null;
	/**
	 * Stays "0" when no account is found. Being static, it is shared by every instance. It is used
	 * both in request URLs and in the cache file name.
	 */
	private static String userId = "0"; // 当前登录用户id
	private static boolean hasData = false;

	private String entity;
	private boolean hasMore;
	private String activityName;
	private boolean isOutTime;

	// 主要控件
	private View view;
	private Activity activity;
	private ReaderApplication readApp = null;
	private TextView toActivity;
	private RelativeLayout to_active_page;
	private SharedPreferences sp;

	/**
	 * Together with thisRowNumber, this one-element array holds the paging cursor. thisRowNumber
	 * is the index of the last loaded row, and this holds that row's integralId. Both are sent as
	 * lastIntegralId and rowNumber when the next page is requested.
	 */
	private int[] thisLastdocID = new int[1]; // 当前列表中此栏目中最后文章的id
	private int[] thisRowNumber = new int[1]; // 当前列表中此栏目中文章的行数
	private FooterView footerView = null; // 列表的“更多”按钮
	private String theShareUrl;
	private String theContentUrl = "";
	private String articleType = "";
	private String theTitle = "";
	private int theNewsID;
	/**
	 * Set from the server's "hasMore" flag after each load; onGetBottom asks for another page only
	 * while this is true.
	 */
	private boolean isHashMore = false; // 是否有更多数据，默认没有
	private TextView toIntegralMall;
	// listview展示
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	/**
	 * Parallel to dataList: entry i holds the first article of row i, or an empty map, so
	 * positions line up when it is passed to the detail screen.
	 */
	private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<HashMap<String, String>>();

	private MyOrderAdapter adapter;

	/**
	 * Built once in onCreate while both cursor values are still 0, so it always asks for the first
	 * page of 20; initial loads and pull-to-refresh both reuse it.
	 */
	private String myOrderUrl;
	private ListViewOfNews listView;
	private HomeMainView main_show_view;
	// 下拉刷新用到的变量
	private boolean onRefresh = false;
	private ProgressBar progress;
	private SharedPreferences user_info;
	private String errorInfo = "";
	private LinearLayout myactivity_data_ll;
	private LinearLayout myactivity_prepare_ll;
	private LinearLayout prepareLL;
	// 设置图片加载
	private ImageLoadingListener animateFirstListener;
	private ImageLoader imageLoader;

	// 解析失败时提示
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext, "解析网络数据错误", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		// 加载图片
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Network image downloads are allowed or denied once, from the connectivity state at
		// creation time.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		Account account = Account.checkAccountInfo();
		// Reset before the lookup because the static field may still hold an id from an earlier
		// instance; with no account it stays "0".
		userId = "0";
		if (account != null) {
			userId = account.getUserId();
		}

		myOrderUrl = readApp.columnServer + "getMyIntegral" + "?userId="
				+ userId + "&count=" + 20
				+ "&lastIntegralId=" + thisLastdocID[0] + "&rowNumber="
				+ thisRowNumber[0];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.member_center_myorder, container,
				false);
		initView(view);
		loadingData();
		return view;
	}

	// 初始化控件和列表监听
	private void initView(View view) {
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		progress = (ProgressBar) view
				.findViewById(R.id.member_center_myorder_progress);
		prepareLL = (LinearLayout) view.findViewById(R.id.myorder_prepare_ll);
		listView = (ListViewOfNews) view
				.findViewById(R.id.member_center_myorder_lv);
		// Setting onRefresh keeps the list visible during the reload and makes onPostExecute call
		// onRefreshComplete instead of swapping views.
		listView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新
				onRefresh = true;
				MyOrderTask activityTask = new MyOrderTask(myOrderUrl);
				activityTask.execute();

			}
		});
		listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
			@Override
			public void onGetBottom() {
				// 抓到底部
				Log.i(TAG, "isHashMore===" + isHashMore);
				// Bottom events are ignored once the last response said there is nothing more.
				if (isHashMore) {
					getNextData();
				}
			}
		});
		toIntegralMall = (TextView) view.findViewById(R.id.toorder);
		toIntegralMall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//跳转到积分商城

				Intent intent = new Intent(activity,
						IntegralMallActivity.class);
				activity.startActivity(intent);
				// The current activity is finished after the mall is opened.
				activity.finish();
			}
		});
	}

	private void loadingData() {
		// A normal load clears the refresh flag, so the full-screen progress bar replaces the list
		// while the task runs.
		onRefresh = false;
		// 启动下载
		MyOrderTask activityTask = new MyOrderTask(myOrderUrl);
		activityTask.execute();

	}

	class MyOrderTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Shadows the outer static jsonData; the downloaded text lives only in this task.
		 */
		String jsonData;

		String myorderUrl;

		public MyOrderTask(String myActiveUrl) {
			this.myorderUrl = myActiveUrl;
		}

		@Override
		// 执行异步操作准备
		protected void onPreExecute() {

			if (!onRefresh) {
				listView.setVisibility(View.GONE);
				prepareLL.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
			}
			// The cursor is reset because this task always loads the first page; showData then
			// recomputes it from the new rows.
			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// 在后台执行具体的下载逻辑
			jsonData = YxyUtils.getData(myorderUrl);

			String folderName = "FounderReader"
					+ File.separator + "MyOrderData";
			// The file name is keyed by userId, and showData reads the map with the same userId
			// and storage place rather than from jsonData directly. When the download returns
			// null, nothing is written, but showData still runs.
			String fileName = userId + "_myorder.txt";
			if (jsonData != null) {
				FileUtils.writeFile(mContext, folderName, fileName,
						jsonData.getBytes(), FileUtils.STORE_PLACE_PHONE);
			}
			return null;
		}

		@Override
		// 在主线程显示获取的数据
		protected void onPostExecute(Void result) {

			if (!onRefresh) {
				progress.setVisibility(View.GONE);
				prepareLL.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				listView.onRefreshComplete();
			}
			// The footer is added only when the count is not already 1, so repeated loads do not
			// stack footers.
			if (listView.getFooterViewsCount() != 1) {
				listView.addFooterView(footerView);
			}
			showData();

		}
	}

	/**
	 * 数据加载到页面
	 */
	public void showData() {
		HashMap<String, Object> map = ReaderHelper.getmemberCenterMyOrderMap(
				mContext, userId, FileUtils.STORE_PLACE_PHONE);
		if (map != null && map.size() > 0) {
			if (map.containsKey("hasMore")) {
				// The value goes through String.valueOf, so only a case-insensitive "true" gives
				// true; null or any other text gives false.
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
			} else {
				isHashMore = false;
			}
			errorInfo = MapUtils.getString(map, "errorInfo");
			dataList = ReaderHelper.getMyOrderArticalsList(map);
			if (dataList != null && dataList.size() > 0) {
				// 新的id和行数
				thisRowNumber[0] = dataList.size() - 1;
				thisLastdocID[0] = Integer.parseInt(dataList.get(
						thisRowNumber[0]).get("integralId"));
				//从数据中检索出文章信息放入到dataList2
				dealDataList(dataList);

				if (!isHashMore) {
					listView.removeFooterView(footerView);
				}

				// A new adapter is made on every full load; it holds the same dataList object that
				// getNextData later extends.
				adapter = new MyOrderAdapter(dataList);
				listView.setAdapter(adapter);
			} else {
				// The map parsed but has no rows: the placeholder is shown along with the server's
				// errorInfo text.
				listView.setVisibility(View.GONE);
				prepareLL.setVisibility(View.VISIBLE);
				Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
			}
		} else {
			// No map at all: only the placeholder is shown, with no toast.
			listView.setVisibility(View.GONE);
			prepareLL.setVisibility(View.VISIBLE);
		}

	}

	private void dealDataList(
			ArrayList<HashMap<String, String>> dataList) {
		// The list is rebuilt from scratch each time, so after paging it again covers every row,
		// not only the new batch.
		dataList2.clear();
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				// Only the first article of each row is kept. A row without one still gets an
				// empty map so that indexes stay aligned.
				String article = MapUtils.getString(dataList.get(i), "articles");
				ArrayList<HashMap<String, String>> articles = ReaderHelper.getMyOrderArticalsListFromString(article);
				if (articles != null && articles.size() > 0){
					HashMap<String, String> ext = articles.get(0);
					dataList2.add(ext);
				}
				else{
					HashMap<String, String> ext = new HashMap<String, String>();
					dataList2.add(ext);
				}

			}
		}
	}

	/**
	 * 适配器类
	 *
	 */
	class MyOrderAdapter extends BaseAdapter {

		/**
		 * Holds a reference, not a copy, so rows appended to the fragment's dataList show up after
		 * notifyDataSetChanged.
		 */
		private ArrayList<HashMap<String, String>> dataList;

		public MyOrderAdapter(ArrayList<HashMap<String, String>> dataList) {
			this.dataList = dataList;
		}

		public void setDatas(ArrayList<HashMap<String, String>> dataList) {
			this.dataList = dataList;
		}

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row view is inflated on every call; convertView is not reused.
			View view = View.inflate(mContext, R.layout.myorder_listview_item,
					null);

			ImageView image = (ImageView)view.findViewById(R.id.myorder_item_image);
			TextView title = (TextView)view.findViewById(R.id.myorder_item_title);
			TextView exchangecode = (TextView)view.findViewById(R.id.myorder_item_exchangecode);
			TextView stuts = (TextView)view.findViewById(R.id.myorder_item_stuts);
			HashMap<String, String> mapData = dataList.get(position);
			//订单状态显示
			String orderStuts = MapUtils.getString(mapData, "status");
			// Status "0", "1" and "2" map to code received, awaiting shipment and shipped; any
			// other value leaves the layout's default text.
			if(orderStuts != null && orderStuts.equals("0")){
				stuts.setText("已领取兑换码");
			}else if(orderStuts != null && orderStuts.equals("1")){
				stuts.setText("等待发货");
			}else if(orderStuts != null && orderStuts.equals("2")){
				stuts.setText("已发货");
			}
			//兑换码
			String code = MapUtils.getString(mapData, "uuId");
			// A blank redemption code leaves the layout's default text in place.
			if(!StringUtils.isBlank(code)){
				exchangecode.setText(code);
			}
			//商品详情
			String orderTitle = "";
			String orderImageUrl = "";
			String article = MapUtils.getString(mapData, "articles");
			ArrayList<HashMap<String, String>> articles = ReaderHelper.getMyOrderArticalsListFromString(article);
			// Title and image come from the first article only; if there is none, the title is set
			// to "" and no image is requested.
			if (articles != null && articles.size() > 0){
				HashMap<String, String> ext = articles.get(0);
				if(ext != null && ext.size() > 0){
					orderTitle = MapUtils.getString(ext, "title");
					orderImageUrl = MapUtils.getString(ext, "imageUrl");
				}
			}
			title.setText(orderTitle);
			if(!StringUtils.isBlank(orderImageUrl)){
				imageLoader.displayImage(orderImageUrl, image, null, animateFirstListener);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转到文章详情页面
					Log.i(TAG, "点击了position===" + position);
					doSomeThing(position);
				}
			});
			return view;
		}
	}

	/**
	 * 点击每一项的时候触发事件
	 * @param position 点击的位置
	 */
	 protected void doSomeThing(int position) {
		// The title, URL and type fields are passed as they currently stand; totalCounter and
		// currentID index into dataList2, which matches dataList row by row.
		Bundle bundle = new Bundle();
		bundle.putInt("theNewsID", theNewsID);
		bundle.putString("imageUrl", "");
		bundle.putString("columnId", "0");
		bundle.putInt("totalCounter", dataList2.size());
		bundle.putInt("currentID", position); //当前点的这条新闻的position
		bundle.putInt("thisParentColumnId", 0);
		bundle.putString("thisParentColumnName", "");
		bundle.putString("theTitle", theTitle);
		bundle.putString("theAbstract", theTitle);
		bundle.putString("theShareUrl", theShareUrl);
		bundle.putString("theContentUrl", theContentUrl);
		bundle.putString("articleType", articleType);
		bundle.putBoolean("isCollect", false);//不收藏
		bundle.putBoolean("isTuiS", false);//不推送
		bundle.putBoolean("isScore", true);//显示分数
		bundle.putSerializable("dataList", dataList2);
		String articalDetial = dataList.get(position).get("articles");
		// An articles value of exactly "[null]" means the item has been deleted: a toast is shown
		// and the detail screen is not opened.
		if("[null]".equals(articalDetial)){
			Toast.makeText(mContext, "该商品已被删除", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(activity, NewsContentViewActivity.class);
			startActivity(intent);
		}
	}

	/**
	 *抓到底部方法
	 */
	private void getNextData() {

		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		// 定义解析网络数据的handler
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				// Code -1 means the download was empty; then only the footer is reset.
				if (message.what != -1) {
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap
								.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// The batch just fetched is appended to the rows already shown.
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getMyOrderArticalsList(moreMap);
					if (moreList != null && moreList.size() > 0) {
						dataList.addAll(moreList);
					}

					if (dataList != null && dataList.size() > 0) {
						// 新的id和行数
						thisRowNumber[0] = dataList.size() - 1;
						thisLastdocID[0] = Integer.parseInt((String) (dataList
								.get(thisRowNumber[0])).get("integralId"));
						//检索出文章信息到dataList2
						dealDataList(dataList);
						adapter.setDatas(dataList);
						listView.loadingStop();
						adapter.notifyDataSetChanged();
						if (!isHashMore) {
							listView.removeFooterView(footerView);
						} else {
							// The footer is put back if the list no longer has it, so further
							// pages can be requested.
							if (listView.getFooterViewsCount() != 1) {
								listView.addFooterView(footerView);
							}
						}
					}
				}
			}
		};
		new Thread() { // 在新线程中下载
			@Override
					public void run() {
				// The URL is rebuilt from the current cursor on every call, so it asks for the
				// rows after the last one shown.
				String myDynamicUrl = readApp.columnServer + "getMyIntegral" + "?userId="
						+ userId + "&count=" + 20
						+ "&lastIntegralId=" + thisLastdocID[0] + "&rowNumber="
						+ thisRowNumber[0];

				String json = YxyUtils.getData(myDynamicUrl);
				// 封装json数据
				if (json != null&& !StringUtils.isBlank(json)) {
					HashMap<String, Object> map = ReaderHelper.getmemberCenterMyOrderMapFromString(mContext, json);
					Message message = Message.obtain();
					message.what = 1;
					message.obj = map;
					handler.sendMessage(message);
				} else {
					Message msg = Message.obtain();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	/**
	 * 图片加载
	 *
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so across every list in the process, each image URI fades in
		 * only the first time it finishes loading; later loads of the same URI appear without
		 * animation.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;

			boolean firstDisplay = !displayedImages.contains(imageUri);

			if (loadedImage != null && firstDisplay) {
				// Fades the image in over 100 ms.
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}

	}

}
