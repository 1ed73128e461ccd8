/*
 * Shows one column's article list, but only ever displays its first two entries. onCreate reads
 * the Column from the intent and builds the views, then starts MyAsyncTask. That task refreshes
 * sub-columns, downloads the first 20 articles when online, reads them back from local storage
 * into DataAdapterFactory and sets up the list on the UI thread. Pull-down runs
 * NewsListViewPagerRefresh, which rebuilds through setListView, and reaching the bottom runs
 * getNextData on a plain thread that appends the next page. These paths share dataLists,
 * isHashMore, the paging cursor (thisLastdocID, thisRowNumber) and columnVersion.
 */
package com.quavanex.xhbycm.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.YzyHomeAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.AnimUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class YZTActivity extends BaseActivity {

	/**
	 * Id of the Column passed in the intent; used for every download, the pull-down refresh,
	 * paging and the adapter.
	 */
	private int thisColumnID;
	private int columnType;
	private String theParentColumnName;
	/**
	 * Never reassigned in this class, so every download, local read and analytics event uses 0 as
	 * the parent column id.
	 */
	private int theParentColumnId = 0;
	private boolean isShow = true;
	/**
	 * Whether the last loaded page reported a "hasMore" entry of true; it gates getNextData and
	 * decides whether the footer stays attached.
	 */
	private boolean isHashMore;
	protected boolean isAnim;
	/**
	 * Set to the list size just before a next page is appended in getNextData.
	 */
	protected int oldIndex;
	private FooterView footerView = null;
	private ListViewOfNews listView;
	/**
	 * Full article list for the column as held by DataAdapterFactory; newdataLists holds the first
	 * two items actually handed to the adapter.
	 */
	public ArrayList<HashMap<String, String>> dataLists;
	public ArrayList<HashMap<String, String>> newdataLists = new ArrayList<HashMap<String, String>>();
	public BaseAdapter adapter = null;
	private NfProgressBar progressView;
	/**
	 * Paging cursor: thisLastdocID is the fileId of the last loaded article and thisRowNumber its
	 * index (count minus one); both are reset to 0 in MyAsyncTask.onPreExecute and passed to the
	 * next-page download.
	 */
	public int thisColumnTopNum;
	public int thisLastdocID;
	public int thisRowNumber;
	/**
	 * Loaded from the database by getVersionByColumn after the first load and sent with each
	 * next-page download.
	 */
	public long columnVersion;

	private ImageButton backBtn;
	private ColumnHelper columnHelper = null;
	private Column currentColumn;
	/**
	 * Sub-columns, replaced on the background thread by UpdateColumnsByVersion and passed to each
	 * new YzyHomeAdapter.
	 */
	public ArrayList<Column> columns = new ArrayList<Column>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏控件
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置Context
		mContext = getApplicationContext();
		// instance and readApp must be set before ColumnHelper is built and before initView,
		// because both read them.
		instance = YZTActivity.this;
		readApp = (ReaderApplication) this.getApplication();
		// 实例化数据库访问
		columnHelper = new ColumnHelper(instance);
		// 实例化配置文件
		readerMsg = instance.getSharedPreferences("readerMsg", MODE_PRIVATE);
		// 加载页面
		setContentView(R.layout.activity_yzt);
		// 获取栏目信息
		getColumnInfo();
		// initView must run before the task is created, since the task uses listView, progressView
		// and footerView.
		initView();
		// Created on the main thread; MyAsyncTask sends it message 1 at the end of onPostExecute
		// to redraw the list.
		Handler update = new Handler() {
			public void handleMessage(Message msg) {
				listView.invalidate();
			}
		};
		// The index argument 0 is ignored by the constructor.
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0, update);
		getListDataTask.execute(new ListViewOfNews[] { listView });

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (backBtn != null) {
			// Restores the back button's animated state when the screen becomes visible again.
			AnimUtils.resetView(backBtn);
		}
	}

	private void initView() {
		progressView = (NfProgressBar) findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);
		// The "more" footer is built here but not attached; setListView, onPostExecute and the
		// getNextData handler add or remove it.
		footerView = new FooterView(instance);
		footerView.setTextView(instance
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		listView = (ListViewOfNews) findViewById(R.id.yzt_home_listview);
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		// Item taps are accepted with no action.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initListView(listView);
	}

	private void initListView(ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		// Gives the list the preferences and context it uses to show per-column refresh dates, set
		// later by setDateByColumnId.
		lv.initColumnDateInfo(readerMsg, instance);
		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);
		// 下拉动作
		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			// Pull-down always sends columnVersion 0 rather than the stored columnVersion.
			public void onRefresh() {
				// 异步加载数据
				HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
				currentColumnData.put("columnId", thisColumnID);
				currentColumnData.put("columnVersion", 0);
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
						listView);
				mListViewRefresh.execute(currentColumnData);
			}
		});
		// 底部动作
		lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
			public void onGetBottom() {
				// Reaching the bottom asks for the next page of the same column; getNextData does
				// nothing unless isHashMore is true.
				getNextData(thisColumnID);
			}
		});
	}

	/**
	 * Requires the launching intent to carry a Column under "currentColumn"; without extras or
	 * that key the calls below throw a NullPointerException.
	 */
	private void getColumnInfo() {
		// 传入页面对应的栏目信息
		currentColumn = (Column) getIntent().getExtras().getSerializable(
				"currentColumn");
		System.out.println(currentColumn);
		thisColumnID = currentColumn.getColumnID();
		theParentColumnName = currentColumn.getColumnName();
		columnType = currentColumn.getColumnType();
	}

	/**
	 * Loads the next 20 articles after thisLastdocID on a new thread, then appends them on the
	 * handler's thread. Example: with 20 items loaded and a returned page of 20 whose last fileId
	 * is 987, currentCounter becomes 40, thisRowNumber 39 and thisLastdocID 987.
	 */
	private void getNextData(int currentColumId) {
		final int columnId = currentColumId;
		ReaderApplication.isManualFlush = true;
		// 栏目列表
		if (isHashMore) {
			footerView.setTextView(instance
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// The Handler binds to the looper of the thread calling getNextData, so handleMessage,
			// and all its view updates, run there.
			final Handler myHandler = new Handler() {
				public void handleMessage(Message msg) {
					int messageOldColumnIndex = msg
							.getData().getInt("messageOldColumnIndex");
					int messageColumnId = msg.getData().getInt("messageColumnId");
					listView.loadingStop();
					// 更新底部状态栏状态
					footerView.setTextView(instance
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					@SuppressWarnings("unchecked")
					HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						// Boolean(String) yields true only for the text "true" in any letter case;
						// any other value, including null, gives false.
						isHashMore = new Boolean(String.valueOf(moreMap
								.get("hasMore"))).booleanValue();
					} else {
						isHashMore = false;
					}
					// Captured before the append, so it holds the size of the list before this
					// page.
					oldIndex = dataLists.size();
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && dataLists != null) {
							dataLists.addAll(moreList);
							DataAdapterFactory.setDataList(instance,
									dataLists, messageColumnId);
							DataAdapterFactory.setCurrentCounter(instance,
									dataLists.size());
						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(instance);
						thisRowNumber = readApp.currentCounter - 1;
						// Moves the paging cursor to the last article of the new page so the
						// following request continues after it.
						thisLastdocID = Integer.parseInt(moreList
								.get(moreCounter - 1).get("fileId"));
					}
					int newIndex = listView.getFirstItemIndex();
					updateAdapterView();
					// The footer is dropped when the server reports no more pages, and re-added
					// only when the list does not already have exactly one footer.
					if (!isHashMore) {
						listView.removeFooterView(footerView);
					} else {
						if (listView.getFooterViewsCount() != 1) {
							listView.addFooterView(footerView);
						}
					}

				}
			};
			new Thread() {
				@Override
				public void run() {
					// Logged-in users send credentials with the download; otherwise the shorter
					// overload is used, with the same paging values.
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(instance,
								readApp.columnServer, columnId, columnVersion,
								thisLastdocID, thisRowNumber,
								20,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(instance,
								readApp.columnServer, columnId, columnVersion,
								thisLastdocID, thisRowNumber,
								20,
								theParentColumnId);
					}
					// Reads the page from local storage whatever the download returned, so
					// previously stored articles can still be appended.
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(instance, columnId,
									thisLastdocID,
									20,
									FileUtils.getStorePlace(), theParentColumnId);
					Bundle data = new Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId);
					Message m = myHandler.obtainMessage(0, map);
					m.setData(data);
					myHandler.sendMessage(m);
				}
			}.start();
		}
	}

	/**
	 * Rebuilds the list on the UI thread after a pull-down refresh, repeating the loading steps of
	 * MyAsyncTask.doInBackground and onPostExecute for the first 20 articles.
	 */
	private void setListView(ListViewOfNews listView, int columnId) {
		int nDownLoadCnt = 20;
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				instance, columnId, 0, nDownLoadCnt,
				FileUtils.getStorePlace(), theParentColumnId);
		if (map != null) {
			// Saves the version reported with the stored page, or 0 when nothing could be read.
			updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")))
					.booleanValue();
		} else {
			isHashMore = false;
		}
		ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		// 将文章列表放入内存
		DataAdapterFactory.setDataList(instance, arr, columnId);
		dataLists = DataAdapterFactory.getDataList(instance, columnId);
		DataAdapterFactory.setCurrentCounter(instance,
				DataAdapterFactory.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		// 判断文章列表是否为空
		if (dataLists != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataLists.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			listView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.INVISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		// adapter 中加入文章列表
		dataLists = DataAdapterFactory.getDataList(instance, columnId);
		adapter = getColumnAdapter();
		// The footer is attached before setAdapter and removed afterwards if there are no more
		// pages.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		updateAdapterView();
		if (isHashMore) {
			footerView.setTextView(instance
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}

	}

	/**
	 * Synchronized on the activity because it runs from the background task and from the UI
	 * thread; each call opens and closes the helper around its single write.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * Sets columnVersion from the stored row, or to 0 when the column has no row; a null column
	 * leaves columnVersion unchanged.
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
	 * 获取栏目的列表
	 * 
	 * @return
	 */
	private BaseAdapter getColumnAdapter() {
		// Builds a new adapter over the current dataLists each time, so callers must assign
		// dataLists first.
		BaseAdapter result = null;
		{
			result = new YzyHomeAdapter(instance, dataLists,
					theParentColumnId, theParentColumnName, 0, thisColumnID,
					columnType, currentColumn, columns);
		}
		return result;
	}

	/**
	 * 更新页面，只显示列表中的前两条数据
	 */
	private void updateAdapterView() {
		// Copies at most the first two items into newdataLists. For example, five items give items
		// 0 and 1, one item gives just that item, and an empty list gives an empty display.
		// dataLists must not be null here.
		newdataLists.clear();
		int count = 0;
		for (int i = 0; i < dataLists.size(); i++) {
			if (dataLists.size() > 0) {
				if (count == 2) {
					break;
				} else {
					newdataLists.add(dataLists.get(i));
					count = count + 1;
				}
			}
		}
		if (adapter != null) {
			// Only these two adapter types receive the trimmed list; any other adapter is just
			// told to refresh.
			if (adapter instanceof YzyHomeAdapter) {
				((YzyHomeAdapter) adapter).setData(newdataLists);
			} else if (adapter instanceof ImageAdapter) {
				((ImageAdapter) adapter).setData(newdataLists);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 
	 * 描述 异步任务init
	 */
	private class MyAsyncTask extends
			AsyncTask<ListViewOfNews, Void, ListViewOfNews> {

		/**
		 * Taken from thisColumnID in onPreExecute, not from the constructor's column.
		 */
		int columnId;
		Handler updateView = null;
		Column column;
		boolean isTrue;

		// 构造函数
		public MyAsyncTask(Column column, int index, Handler hander) {
			updateView = hander;
			this.column = column;
			isTrue = false;
		}

		// 异步预执行加载数据
		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
			// Clears the paging cursor so the first page starts from the beginning.
			columnId = thisColumnID;
			thisColumnTopNum = 0;
			thisLastdocID = 0;
			thisRowNumber = 0;

			// 获取每个页面加载的id 放在点击事件中
			String event = theParentColumnId + "-" + columnId;
			// Logs a "columnClick" analytics event whose value is parent id, a dash and column id,
			// for example "0-12".
			MobclickAgent.onEvent(instance, "columnClick", event);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			// 读取对应栏目的id
			long oldVersion = ReaderHelper.getColumnVersionByType(instance,
					ReaderApplication.siteid, columnId);
			// Refreshes the sub-column list first, passing the version stored for this column.
			UpdateColumnsByVersion u = new UpdateColumnsByVersion(oldVersion);
			u.update(columnId);
			System.out.println("columns=====" + columns);
			int nDownLoadCnt = 20;
			ReaderApplication.isManualFlush = true;
			// Downloads only when a network is available; offline, the articles already stored are
			// read below.
			if (InfoHelper.checkNetWork(instance)) {
				ReaderHelper.columnTextFilesDocGenerate(instance,
						readApp.columnServer, columnId, columnVersion, 0,
						0, nDownLoadCnt, theParentColumnId);
			}
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					instance, columnId, 0, nDownLoadCnt,
					FileUtils.getStorePlace(), theParentColumnId);
			if (map != null) {
				// Runs on the worker thread, which is why updateColumnVersion is synchronized.
				updateColumnVersion(currentColumn,
						MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")))
						.booleanValue();
			} else {
				isHashMore = false;
			}
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);

			//另起dataList存入thisColumnId
			DataAdapterFactory.setDataList(instance, arr, columnId);
			//初始化文章列表
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
					.getDataList(instance, columnId);
			DataAdapterFactory.setCurrentCounter(instance,
					DataAdapterFactory.getDataList(instance, columnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(instance);
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList
						.get(thisRowNumber);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}
			// Hands the list view given to execute on to onPostExecute.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			// Runs on the UI thread and installs the data that doInBackground stored in
			// DataAdapterFactory.
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			if (result.getFooterViewsCount() != 1) {
				result.addFooterView(footerView);
			}

			dataLists = DataAdapterFactory.getDataList(instance, columnId);
			adapter = getColumnAdapter();
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			updateAdapterView();
			if (isHashMore) {
				footerView.setTextView(instance
						.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// Loads the version just saved into columnVersion, which later next-page downloads
			// send.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			// Lets onCreate's handler redraw the list once everything is set.
			updateView.sendEmptyMessage(1);
		}
	}

	/**
	 * 
	 * 描述 异步任务更新listView
	 */
	private class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {

		/**
		 * Shadows the activity's listView field; it is set by the one-argument constructor, and
		 * onPostExecute needs it non-null.
		 */
		ListViewOfNews listView;
		int columnId;

		public NewsListViewPagerRefresh() {
		}

		public NewsListViewPagerRefresh(ListViewOfNews lv) {
			listView = lv;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// -1 means no network or no parameters; otherwise it holds the download's result code.
			int iDownFlag = -1;
			int iSize = ((HashMap<String, Integer>[]) params.clone()).length;
			if (InfoHelper.checkNetWork(instance) && iSize > 0) {
				int iColumnId = ((HashMap<String, Integer>[]) params.clone())[0]
						.get("columnId");
				columnId = iColumnId;

				int iColumnVersion = ((HashMap<String, Integer>[]) params
						.clone())[0].get("columnVersion");

				int nDownLoadCnt = 20;
				ReaderApplication.isManualFlush = true;
				iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
						instance, readApp.columnServer, iColumnId,
						iColumnVersion, 0, 0, nDownLoadCnt,
						theParentColumnId);
			}
			try {
				// 休眠一秒
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {

			listView.onRefreshComplete();
			// -1 only hides the progress indicator and keeps the current list; 0 and 1 also
			// rebuild from local storage; any other code only ends the refresh.
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false,
						readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false,
						readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false,
						readApp.thisAttName);
				setListView(listView, columnId);
				break;
			}

		}
	}

	/**
	 * Refreshes the sub-columns of one column, starting from a stored version number.
	 */
	class UpdateColumnsByVersion {

		private long version = 0;

		public UpdateColumnsByVersion(long oldVersion) {
			version = oldVersion;
		}

		public void update(int columnId) {
			// Online only. Result codes 0 and 1 reload the outer columns list from local storage;
			// any other code, or no network, leaves it unchanged.
			if (InfoHelper.checkNetWork(instance)) {
				int newFlag = ReaderHelper.columnsDocGenerate(instance,
						readApp.columnServer, ReaderApplication.siteid,
						columnId, version);
				Log.i("AAA", "AAA-yzt-subcolumn:" + newFlag);
				if (newFlag == 0 || newFlag == 1) {
					columns = ReaderHelper.getColumnsByAttId(instance,
							ReaderApplication.siteid, columnId);
					for (Column cloumn : columns) {
						Log.i("AAA", "AAA-column-info-0:"
								+ cloumn.getColumnName() + " , "
								+ cloumn.getColumnTopNum());
					}
				}
			}
		}

	}

}
