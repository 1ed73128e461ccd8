/*
 * Shows the live list for one column. On creation it builds a Column from the fragment arguments.
 * A background task then downloads the first page of 20 articles when the network is up, reads the
 * cached copy and binds it to a LiveListAdapter. Pull-to-refresh repeats that download with
 * version 0, reloads the site's column list and rebuilds the list through setListView. Reaching
 * the bottom fetches the next page on a plain thread, which hands its result back through a
 * Handler. The paging state (isHashMore, thisLastdocID, thisRowNumber and dataLists) is rewritten
 * by each load and read by the next page request, and tapping a row opens a dialog to copy its
 * text or open the comment screen.
 */
package com.quavanex.xhbycm.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 直播列表
 */
public class LiveListFragment extends Fragment {
	private String TAG = "SideNewsCurrentColumnFragment";
	private int siteID = 0;
	private int thisColumnID = 0;
	private String thisColumnName = "";
	protected Context mContext;
	protected Activity activity;
	protected Fragment fragment;
	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	private static final String theParentColumnName = "直播";// 父栏目的名字
	private static final int theParentColumnId = 0;// 父栏目的ID
	private HorizontalScrollView mHorizontalScrollView;
	// 是否有更多
	boolean isHashMore;
	public boolean isNewsView;
	private boolean isShowCreateButtonColumn;
	int thisColumnTopNum;
	// 记录最后一条新闻的ID
	int thisLastdocID = 0;
	// 当前已取得的新闻标题量
	int thisRowNumber = 0;

	// dataView
	private ListViewOfNews dataView = null;
	private FooterView footerView = null;
	// dataAdapter
	public BaseAdapter adapter = null;
	// 首次进入取得新闻的进度条
	private NfProgressBar progressView = null;
	// 栏目列表
	public ArrayList<Column> columns = new ArrayList<Column>();
	// 栏目信息处理者
	private ColumnHelper columnHelper = null;
	/**
	 * Built from the arguments in getColumnInfo. A pull-to-refresh swaps it for the entry with the
	 * same id from the reloaded column list, and keeps the old object if no id matches.
	 */
	protected Column currentColumn = null;
	/**
	 * Version read from the local column table after the first load. The non-logged-in first
	 * download and every next-page request send it, while the logged-in first download sends
	 * ReaderApplication.columnVersion instead.
	 */
	long columnVersion = 0;
	private int scrollIndex = 0;
	private boolean isOnCreate = false;
	/**
	 * Rows the adapter shows. After each full load it is replaced by the list DataAdapterFactory
	 * returns for the column. When a further page arrives it is appended to in place, and
	 * notifyDataSetChanged then redraws the list.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	protected ReaderApplication readApp = null;

	/**
	 * SharedPreferences named readerMsg, handed to the list view in initListView together with the
	 * context.
	 */
	private SharedPreferences readerMsg;

	/**
	 * 刷新栏目数据的版本号
	 * */
	private long oldVersion = 0, newVersion = -1;

	/**
	 * The same Bundle that getArguments() returns; the comment button later puts extra keys into
	 * it before passing it on.
	 */
	private Bundle bundle;
	/**
	 * Row count held just before a next page is appended, e.g. 20 when the first page held 20
	 * rows.
	 */
	private int oldIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mContext = getActivity();
		activity = getActivity();
		fragment = this;
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg",
				Context.MODE_PRIVATE);
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");
		isOnCreate = true;
		siteID = ReaderApplication.siteid;
		// Only a sliding-menu host has its above-content touch mode changed; any other host
		// activity is left as it is.
		if (((Activity) activity) instanceof BaseSlidingFragmentActivity) {
			BaseSlidingFragmentActivity ba = (BaseSlidingFragmentActivity) activity;
			ba.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		// Must run here, before onCreateView, because the first load task takes currentColumn and
		// thisColumnID from it. getArguments() must return a Bundle, or reading it throws a
		// NullPointerException.
		getColumnInfo();
		TabBarView.isFirst = true;
		HomeSideShowActivity.isMainView = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		activity = getActivity();
		View view = inflater.inflate(R.layout.main_news_currentcolumn,
				container, false);

		initView(view);
		// Created on the UI thread, so the invalidate runs there; MyAsyncTask.onPostExecute sends
		// it message 1 once the adapter is bound.
		Handler updateView = new Handler() {
			public void handleMessage(Message msg) {
				dataView.invalidate();
			}
		};
		// 加载栏目下的新闻内容
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0,
				updateView);
		getListDataTask.execute(dataView);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initView(View view) {
		progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);
		dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);

		// The footer is created once and reused; every later load adds or removes this same
		// instance depending on hasMore.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// columnHelper must exist before any version read or write, and the first load task
		// performs both.
		columnHelper = new ColumnHelper(mContext);
		initListView(dataView);
	}

	private void setNewsClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	private void setImageClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View view,
					int position, long id) {
			}
		});
	}

	/**
	 * 初始化列表：下拉刷新、加载更多以及条目点击弹出的复制/评论对话框
	 * */
	private void initListView(final ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		lv.setDivider(null);
		lv.initColumnDateInfo(readerMsg, mContext);
		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);
		lv.setBackgroundResource(R.color.newslist_bg_light_gray);
		lv.setSelector(android.R.color.transparent);
		// Pull-to-refresh sends version 0 for the current column id, not the stored columnVersion.
		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

			@Override
			public void onRefresh() {
				Log.i(TAG, "listview下拉刷新");
				HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
				Log.i(TAG, "listview下拉刷新,columnId===" + thisColumnID);
				currentColumnData.put("columnId", thisColumnID);
				currentColumnData.put("columnVersion", 0);
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
						dataView);
				mListViewRefresh.execute(currentColumnData);
			}
		});
		// Reaching the bottom asks for the next page; when isHashMore is false, getNextData only
		// sets the manual-flush flag.
		lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				getNextData(thisColumnID);
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				// 自定义对话框
				final LiveAlertDialog dialog = new LiveAlertDialog(mContext,
						R.style.live_alert_dialog);
				// Adapter positions are shifted by one. With 3 rows, positions 1 to 3 map to
				// indices 0 to 2; position 0 gives -1, and position 4 (e.g. the footer) gives 3,
				// which is not below 3, so both return at once.
				final int pos = position - 1;
				if (pos < 0 || pos >= dataLists.size()) {
					return;
				}
				Window win = dialog.getWindow();

				WindowManager.LayoutParams params = new WindowManager.LayoutParams();

				int viewPos[] = new int[2];
				view.getLocationOnScreen(viewPos);

				// A row whose top is above 200 on screen is treated as sitting at 200, which
				// limits how far up the dialog can be placed.
				if (viewPos[1] < 200) {
					viewPos[1] = 200;
				}
				// The offset is measured from the middle of the screen. With a screenHeight of
				// 1920, a row at y 1000 gives 1000 - 960 + 50 = 90, while a row at y 120 is
				// clamped to 200 and gives -710.
				int height = viewPos[1] - readApp.screenHeight / 2 + 50;
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.x = 0;
				params.y = height;

				win.setAttributes(params);

				dialog.setCanceledOnTouchOutside(true);
				dialog.show();

				View copyBtn = dialog.findViewById(R.id.bt_live_alert_copy);
				copyBtn.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// pos is fixed at tap time and the row is looked up only when the button
						// is pressed, so it reads whatever dataLists holds at that moment.
						HashMap<String, String> thisMap = dataLists.get(pos);

						String titleStr = MapUtils.getString(thisMap, "title");
						String attAbstract = MapUtils.getString(thisMap,
								"attAbstract");

						// The abstract wins whenever it has non-blank text; otherwise the title is
						// copied. With title "A" and a blank attAbstract, the clip holds the app
						// name, then ":\n", then "A", and is labelled with the app name.
						String displayTest = titleStr;
						if (!StringUtils.isBlank(attAbstract)) {
							displayTest = attAbstract;
						}

						ClipboardManager cmb = (ClipboardManager) mContext
								.getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText(
								mContext.getString(R.string.app_name),
								mContext.getString(R.string.app_name) + ":\n"
										+ displayTest);
						cmb.setPrimaryClip(clip);
						Toast.makeText(mContext, "所选内容已成功赋值到剪贴板",
								Toast.LENGTH_SHORT).show();
					}
				});

				View commentBtn = dialog
						.findViewById(R.id.bt_live_alert_comment);
				commentBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent intent = new Intent();
						// This is the fragment's own arguments Bundle, so these keys stay in it
						// after the comment screen opens. thisColumnID goes in twice: as an int
						// under theParentColumnId and as a string under columnId.
						Bundle bundle = getArguments();
						bundle.putBoolean("isCollect", false);
						bundle.putInt("theParentColumnId", thisColumnID);
						bundle.putString("columnId", thisColumnID + "");
						bundle.putString("theParentColumnName", thisColumnName);
						intent.putExtras(bundle);
						intent.setClass(mContext, CommentCommitActivity.class);
						startActivity(intent);
					}
				});
			}
		});
	}

	private View makeView(int layoutID) {
		return View.inflate(activity, layoutID, null);
	}

	/**
	 * Reads the stored version for the column into columnVersion, falling back to 0 when the
	 * helper finds no row; a null column leaves columnVersion unchanged. It is synchronized on the
	 * fragment, so its open/select/close on the shared helper never interleaves with
	 * updateColumnVersion, which runs on a background thread.
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column columnInfo = columnHelper.select(column);
			if (columnInfo != null) {
				columnVersion = columnInfo.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * Stores iVersion for the column through updateOrCreate. Both load paths call it with 0 when
	 * no cached page could be read, and a null column skips the write.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 获取传递过来的columnsId 和 columnsName
	 * */
	private void getColumnInfo() {
		// Missing keys fall back to column id 0 and an empty name instead of failing.
		bundle = getArguments();
		thisColumnID = bundle.containsKey("thisAttID") ? bundle
				.getInt("thisAttID") : 0;
		thisColumnName = bundle.containsKey("theCurrentColumnName") ? bundle
				.getString("theCurrentColumnName") : "";

		currentColumn = new Column();
		currentColumn.setColumnID(thisColumnID);
		currentColumn.setColumnName(thisColumnName);
	}

	/**
	 * 刷新后重新加载列表
	 * */
	private void setListView(ListViewOfNews listView, int columnId) {
		// Page size of the reload, matching the 20 used by the first load and by each next page.
		int nDownLoadCnt = 20;

		PListTypeXmlParser.GetValueById("0", "ColumnType", mContext,
				readApp.map_map_Id_Url);

		// Reads back from the cache the first page (start id 0, up to 20 rows) that the refresh
		// task has just downloaded.
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,
				columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(), 0);
		// 更新栏目版本
		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils.getInteger(map,
					"version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			// hasMore is compared as text: only "true", in any letter case, sets the flag, while
			// any other value or a missing key means there are no more pages.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}

		ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		// The page is stored in DataAdapterFactory under the column id. dataLists and the counter
		// are then taken from what the factory returns, not from arr.
		DataAdapterFactory.setDataList(activity, arr, columnId);

		// 获取当前栏目的数据
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		// 设置栏目count
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
				.getDataList(activity, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
		if (dataLists != null && readApp.currentCounter > 0) {
			// The cursor points at the last row: with 20 rows, thisRowNumber is 19 and
			// thisLastdocID is that row's fileId, which must parse as an int.
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataLists.get(thisRowNumber);
			// 保存最后一条记录的ID
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			// With no rows the list stays visible so it can be pulled to refresh again.
			listView.setVisibility(View.VISIBLE);
			// 没有数据时隐藏进度条
			progressView.setVisibility(View.INVISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		adapter = getColumnAdapter();
		// The footer is added only when the list does not already have exactly one, so repeated
		// reloads do not stack it.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		// adapter cannot be null here, because getColumnAdapter always builds a new
		// LiveListAdapter over the current dataLists.
		updateAdapterView();
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	private void updateAdapterView() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取栏目的adapter适配器
	 * */
	private BaseAdapter getColumnAdapter() {
		BaseAdapter result = null;
		// 普通新闻栏目
		result = new LiveListAdapter(activity, mContext, dataLists, dataView,
				0, thisColumnName, thisColumnID);
		return result;
	}

	/**
	 * 获取下一页数据
	 * */
	private void getNextData(final int columnId) {
		// 判断是否可以获取更多数据
		// 因为加载更多需要修改数据源或它的内容，adapter会随之更新界面，这需要主线程处理，
		// 因此在主线程中创建一个handle消息处理对象
		// 在thread中使用handler传递消息
		ReaderApplication.isManualFlush = true;
		// Without more pages the method ends after setting the flag, so the footer, already
		// removed by the last load, stays gone.
		if (isHashMore) {
			// 更改页面数据
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// The Handler is bound to the thread that calls getNextData; from the bottom listener
			// that is the UI thread, so all list and footer changes run there.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					int messageColumnIndex = message.getData().getInt(
							"messageOldColumnIndex");
					int messageColumnId = message.getData().getInt(
							"messageColumnId");
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + columnId);
					// 刷新与加载完成
					dataView.loadingStop();
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					// message.obj is the map the worker read from the cache. If it is null or
					// lacks hasMore, isHashMore becomes false and the footer is removed below.
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap
								.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// Taken before the append, e.g. 20 when the list held one page.
					oldIndex = dataLists.size();
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// Rows are appended only when the count is positive, and the cursor then moves
					// to the new last row. For example, 20 held plus 20 new rows give a counter of
					// 40, thisRowNumber 39, and thisLastdocID from the last row of the new page.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && dataLists != null) {
							dataLists.addAll(moreList);
							DataAdapterFactory.setDataList(activity, dataLists,
									messageColumnId);
							DataAdapterFactory.setCurrentCounter(activity,
									dataLists.size());
						}

						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);

						// 保存最后一条记录的ID
						thisRowNumber = readApp.currentCounter - 1;
						thisLastdocID = Integer.parseInt(moreList.get(
								moreCounter - 1).get("fileId"));
					}
					Log.d(TAG, "我猜页面未切换");
					dataView.getFirstItemIndex();
					updateAdapterView();
					// 判断是否还有更多数据
					if (!isHashMore) {
						dataView.removeFooterView(footerView);
					} else {
						if (dataView.getFooterViewsCount() != 1) {
							dataView.addFooterView(footerView);
						}
					}
				}
			};
			// The worker asks for the next 20 rows after thisLastdocID, sending thisRowNumber as
			// the row position already held, then reads that page back from the cache starting at
			// the same id. Logged-in users also send their credentials and app ids.
			new Thread() {
				public void run() {
					// 获取更多
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, columnVersion,
								thisLastdocID, thisRowNumber, 20, 0,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, columnVersion,
								thisLastdocID, thisRowNumber, 20, 0);
					}
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, columnId,
									thisLastdocID, 20, FileUtils.getStorePlace(),
									0);
					// 发送数据给handle处理器handleMessages处理
					android.os.Bundle data = new android.os.Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId);
					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + columnId);
					Message message = handler.obtainMessage(0, map);
					message.setData(data);
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * 首次加载栏目数据的异步类
	 * **/
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		Handler updateView = null;
		Column column;
		boolean isTrue;
		int columnId;

		public MyAsyncTask(Column column, int index, Handler hander) {
			super();
			this.updateView = hander;
			this.column = column;
			isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// Runs on the UI thread before the download. It captures the column id, resets the
			// paging cursor to the start so later pages build on this load, and reports a
			// columnClick event tagged with the id.
			columnId = thisColumnID;
			thisColumnTopNum = column.getColumnTopNum();
			thisLastdocID = 0;
			thisRowNumber = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			String tag = columnId + "";
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			int nDownLoadCnt = 20;

			// 有网络时从服务端请求该栏目的最新文章
			if (InfoHelper.checkNetWork(mContext)) {
				// 登录状态请求
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							ReaderApplication.columnVersion, 0, 0,
							nDownLoadCnt, 0, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion, 0, 0,
							nDownLoadCnt, 0);
				}
			}
			// 从缓存读取数据
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, nDownLoadCnt,
					FileUtils.getStorePlace(), 0);
			// 更新栏目版本
			if (map != null) {
				updateColumnVersion(currentColumn, MapUtils.getInteger(map,
						"version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
			} else {
				isHashMore = false;
			}
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);

			// 设置map
			DataAdapterFactory.setDataList(activity, arr, columnId);
			// 获取map
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
					.getDataList(activity, columnId);
			// 设置栏目count
			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
					.getDataList(activity, columnId).size());
			// 获取栏目count
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);

			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber);
				// 保存最后一条记录的ID
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}

			// Returns the list view passed to execute, so onPostExecute binds to the view handed
			// over in onCreateView.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			if (result.getFooterViewsCount() != 1) {
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			// dataLists is taken from the factory here, on the UI thread, before the adapter is
			// built over it.
			dataLists = DataAdapterFactory.getDataList(activity, columnId);
			adapter = getColumnAdapter();
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			updateAdapterView();

			if (isHashMore) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}

			// 更新栏目版本信息
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);

			updateView.sendEmptyMessage(1);
		}

	}

	/**
	 * 下啦刷新数据加载到栏目中（调用AsyncTask异步线程加载数据）
	 * */
	class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * onPostExecute calls into it, so it must be set through the one-argument constructor.
		 */
		ListViewOfNews listView;
		/**
		 * Set only when the download runs. The -1 result that follows a skipped download never
		 * reads it, so no reload happens with the default 0.
		 */
		int columnId;

		public NewsListViewPagerRefresh(ListViewOfNews lv) {
			listView = lv;
		}

		public NewsListViewPagerRefresh() {
		}

		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// Stays -1 when there is no network or no parameter map; otherwise it holds the
			// download's return code.
			int iDownFlag = -1;
			int iSize = Arrays.copyOf(params, params.length).length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = Arrays.copyOf(params, params.length)[0]
						.get("columnId");
				columnId = iColumnId;
				int iColumnVersion = Arrays.copyOf(params, params.length)[0]
						.get("columnVersion");
				Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion==="
						+ iColumnVersion);
				Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId
						+ ",thisColumnIndex==" + columnId);
				int nDownLoadCnt = 20;
				ReaderApplication.isManualFlush = true;
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, nDownLoadCnt, 0,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, nDownLoadCnt, 0);
				}
			}

			// 判断栏目是否更新啦。。。。。
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, 0);
			new UpdateColumnsByVersion(oldVersion).update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, 0);
			// 更新currentCoulmnTopNums
			for (Column cloumn : columns) {
				if (cloumn.getColumnID() == thisColumnID) {
					currentColumn = cloumn;
					break;
				}
			}

			thisColumnTopNum = currentColumn.getColumnTopNum();

			try {
				// Holds the result back for one second before it is posted to the UI thread.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// Codes 1 and 0 both rebuild the list from the cache, and -1 only hides the progress
			// bar; for any other code the refresh indicator is completed and nothing else changes.
			switch (result) {
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case -1:
				// 下载失败
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 更新栏目数据
	 * */
	class UpdateColumnsByVersion {
		private long version = 0;

		public UpdateColumnsByVersion(long oldVersion) {
			version = oldVersion;
		}

		/**
		 * Asks the server for the site's column list under parent 0, passing the version given to
		 * the constructor. Only a return of 0 replaces the fragment's columns field with the list
		 * read back; without a network nothing happens.
		 */
		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, 0, version);
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							0);
				}
			}
		}
	}
}
