/*
 * Shows the article list of one sub-column under a parent column, with a first load,
 * pull-to-refresh and load-more paging. onCreate reads the parent and column ids from the
 * launching intent, finds the matching Column, builds the list view and runs MyAsyncTask, which
 * downloads the first 20 articles, reads them back from the store and binds an MshdAdapter. A
 * pull-to-refresh runs NewsListViewPagerRefresh, which downloads again, refreshes the parent's
 * column list and then rebuilds the list in setListView. Reaching the bottom calls getNextData,
 * which downloads the next page on a worker thread and appends it through a Handler. All of these
 * paths share dataList, isHashMore and the paging cursor thisLastdocID/thisRowNumber, and each
 * full load resets that cursor.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.MshdAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewGetBottomListener;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewRefreshListener;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MshdDepActivity extends BaseActivity {
	private Activity activity;
	private NfProgressBar progressView;
	private ListViewOfNews listView;
	private Column currentColumn;

	/**
	 * Rows currently shown; each full load replaces it with the list held by DataAdapterFactory,
	 * while getNextData appends to this same object and then notifies the adapter built from it.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	/**
	 * Row count just before the last load-more append, i.e. the index of the first appended row.
	 */
	protected int oldIndex;
	private String theParentColumnName;
	private int theParentColumnId;
	private int thisColumnId;
	private String thisColumnName;
	/**
	 * Paging cursor: fileId of the last loaded row, sent to the next-page download so it continues
	 * after that article.
	 */
	private int thisLastdocID;
	/**
	 * Paging cursor: index of the last loaded row, e.g. 19 after a first page of 20 rows.
	 */
	private int thisRowNumber;
	private ColumnHelper columnHelper = null;
	/**
	 * Local version of the current column, read by getVersionByColumn; 0 when the store has no row
	 * for it, and passed to the download when not logged in.
	 */
	private long columnVersion;
	private ArrayList<Column> columns = new ArrayList<Column>();
	public String columnType;
	public BaseAdapter adapter;
	private FooterView footerView = null;
	/**
	 * Parsed from the "hasMore" key of the last loaded page; decides whether the footer stays and
	 * whether getNextData fetches anything.
	 */
	private boolean isHashMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mshd_dep, R.layout.title_back_progress);
		mContext = getApplicationContext();
		instance = this;
		activity = this;
		readApp = (ReaderApplication) getApplication();
		readerMsg = activity.getSharedPreferences("readerMsg", MODE_PRIVATE);
		columnHelper = new ColumnHelper(mContext);
		// 初始化UI
		getParentColumnInfo();
		getCurrentColumnInfo();
		initView();
		// Created on the main thread so that onPostExecute's message invalidates the list there.
		final Handler updateView = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				listView.invalidate();
			}
		};
		// 初始化数据
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0,
				updateView);
		// The list view passed here comes back as the result in onPostExecute.
		getListDataTask.execute(listView);
	}

	private void initView() {
		initTitleView(thisColumnName);
		listView = (ListViewOfNews) findViewById(R.id.dep_listview);
		progressView = (NfProgressBar) findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		listView.setFocusable(true);
		listView.setClipToPadding(false);
		listView.initColumnDateInfo(readerMsg, this.activity);
		listView.setCacheColorHint(R.color.transparent);

		listView.setFadingEdgeLength(0);
		listView.setonRefreshListener(new OnListViewRefreshListener() {
			public void onRefresh() {
				HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
				currentColumnData.put("columnId", thisColumnId);
				// The refresh always asks with columnVersion 0.
				currentColumnData.put("columnVersion", 0);
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
						listView);
				mListViewRefresh.execute(currentColumnData);
			}
		});

		listView.setOnGetBottomListener(new OnListViewGetBottomListener() {
			public void onGetBottom() {
				// Loads the next page for the column this activity opened with.
				getNextData(MshdDepActivity.this.thisColumnId);
			}
		});
	}

	private void getParentColumnInfo() {
		Bundle bundle = getIntent().getExtras();
		// A missing name becomes an empty string; missing ids become 0.
		this.theParentColumnName = bundle.containsKey("theParentColumnName") ? bundle
				.getString("theParentColumnName") : "";
		this.theParentColumnId = bundle.getInt("theParentColumnId", 0);
		this.thisColumnId = bundle.getInt("thisColumnId", 0);
	}

	private void getCurrentColumnInfo() {
		// Loads the parent's child columns and keeps the one whose id matches; if none matches,
		// currentColumn and thisColumnName keep their previous values.
		columns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, theParentColumnId);
		for (Column cloumn : columns) {
			if (cloumn.getColumnID() == thisColumnId) {
				this.currentColumn = cloumn;
				thisColumnName = currentColumn.getColumnName();
				break;
			}
		}
	}

	/**
	 * 更新Column版本
	 * 
	 * @param _column
	 * @param newVersion
	 */
	public synchronized void updateColumnVersion(Column _column, int newVersion) {
		// synchronized because both the main thread and the task threads call it on the shared
		// columnHelper, and each call opens and closes it; a null column writes nothing.
		if (_column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(_column, newVersion);
			columnHelper.close();
		}
	}

	/**
	 * 通过Column获得Column版本
	 * 
	 * @param _column
	 */
	public synchronized void getVersionByColumn(Column _column) {

		// Reads the stored version into columnVersion, falling back to 0 when the column has no
		// local row; a null column leaves columnVersion unchanged.
		if (_column != null) {
			columnHelper.open();
			Column _localColumn = columnHelper.select(_column);
			if (_localColumn != null) {
				columnVersion = _localColumn.getColumnVersion();
			} else {
				columnVersion = 0;
			}

			columnHelper.close();
		}
	}

	// 功能： 栏目页数据获取
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		Handler updateView = null;
		int columnId;
		Column column;
		boolean isTrue;

		public MyAsyncTask(Column column, int index, Handler hander) {
			this.updateView = hander;
			this.column = column;
			this.isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
			// The id comes from thisColumnId, not from the column passed to the constructor.
			this.columnId = thisColumnId;
			thisColumnName = column.getColumnName();
			// 初始化 lastArticalID,rowNumber
			thisLastdocID = 0;
			thisRowNumber = 0;

			// UM统计代码： 某个栏目的点击细数
			String columnID = theParentColumnId + "-" + columnId;
			MobclickAgent.onEvent(mContext, "columnClick", columnID);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			// Page size used for the download and for the read-back.
			int nDownLoadCnt = 20;
			// The logged-in branch sends credentials and the application-wide column version; the
			// other branch sends this activity's columnVersion.
			if (LoginActivity.isLogin) {
				Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, this.columnId,
						ReaderApplication.columnVersion, 0, 0,
						nDownLoadCnt, theParentColumnId,
						LoginActivity.userName, LoginActivity.passWord,
						ReaderApplication.appID, ReaderApplication.CustomerId);
			} else {
				Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, this.columnId, columnVersion, 0,
						0, nDownLoadCnt, theParentColumnId);
			}
			// Reads the downloaded page back from local storage, starting at offset 0 and taking
			// up to 20 articles.
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, nDownLoadCnt,
					FileUtils.getStorePlace(), theParentColumnId);
			// Stores the page's "version" for the column, or 0 when nothing could be read.
			if (map != null) {
				updateColumnVersion(currentColumn,
						MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) {
				// Boolean(String) is true only for "true", ignoring case; any other text,
				// including "null", gives false.
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
			} else {
				isHashMore = false;
			}
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);
			// Hands the rows to the factory for this activity and column, then reads back the list
			// the factory keeps.
			DataAdapterFactory.setDataList(activity, arr, columnId);
			dataList = DataAdapterFactory.getDataList(activity, columnId);

			readApp.currentCounter = dataList == null ? 0 : dataList.size();
			// Sets the cursor from the last row: 20 rows give thisRowNumber 19 and thisLastdocID
			// equal to row 19's "fileId"; an empty list leaves the reset values of 0.
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}
			// Returns the list view given to execute so onPostExecute works on it.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			// Adds the footer only when the list does not already have exactly one, so repeated
			// loads do not stack footers.
			if (result.getFooterViewsCount() != 1) {
				result.addFooterView(footerView);
			}
			dataList = DataAdapterFactory.getDataList(activity, columnId);
			System.out.println("dataList+++++++ " + String.valueOf(dataList));
			adapter = new MshdAdapter(activity, dataList, theParentColumnId,
					theParentColumnName, 0, thisColumnId, columnType);
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// With more pages the footer shows the "more" text; otherwise it is removed so the
			// bottom shows no load prompt.
			if (isHashMore) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// Re-reads the just-written version into columnVersion for later non-login downloads.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			updateView.sendEmptyMessage(1);
		}
	}

	/**
	 * Runs a pull-to-refresh: downloads page one again, reloads the parent's column list, and
	 * returns a flag that onPostExecute uses to choose whether to rebuild the list.
	 */
	class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		int columnId;
		ListViewOfNews listView;

		public NewsListViewPagerRefresh() {
		}

		public NewsListViewPagerRefresh(ListViewOfNews lv) {
			listView = lv;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// Stays -1 when there is no network or no parameter map, so nothing is downloaded.
			int iDownFlag = -1;
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = params.clone()[0].get("columnId");
				// Kept for onPostExecute, which rebuilds the list for this id.
				columnId = iColumnId;
				params.clone()[0].get("columnVersion").intValue();
				int nDownLoadCnt = 20;
				ReaderApplication.isManualFlush = true;

				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							ReaderApplication.columnVersion, 0, 0,
							nDownLoadCnt, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							columnVersion, 0, 0, nDownLoadCnt,
							theParentColumnId);
				}
			}
			// Runs whether or not the download happened: updates the parent's column data, then
			// finds the current column again in the refreshed list.
			ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			new UpdateColumnsByVersion(0).update();
			columns = ReaderHelper.getServiceColumns(mContext,
					ReaderApplication.siteid, theParentColumnId);
			for (Column cloumn : columns) {
				if (cloumn.getColumnID() == thisColumnId) {
					currentColumn = cloumn;
					System.out.println(currentColumn.getColumnValue());
					break;
				}
			}
			try {
				// Holds the task for one second before it returns.
				Thread.sleep(1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {
			/*
			 * -1：网络不可用，未请求; 0、1：请求完成，刷新列表
			 */
			listView.onRefreshComplete();
			// -1 only hides the progress bar; 0 and 1 also rebuild the list; any other value only
			// ends the refresh animation.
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
	 * Rebuilds the list on the main thread from data already in the store, with the same steps as
	 * MyAsyncTask's background and post-execute parts, including resetting footer, version and
	 * paging cursor.
	 */
	private void setListView(ListViewOfNews listView, int columnId) {
		PListTypeXmlParser.GetValueById(""
				+ theParentColumnId, "ColumnType", mContext,
				readApp.map_map_Id_Url);
		int nDownLoadCnt = 20;

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0, nDownLoadCnt,
				FileUtils.getStorePlace(), theParentColumnId);
		ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		DataAdapterFactory.setDataList(activity, arr, columnId);
		dataList = DataAdapterFactory.getDataList(activity, columnId);

		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils
					.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// Records the factory's list size as the current counter for this activity.
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
				.getDataList(activity, columnId).size());

		readApp.currentCounter = dataList == null ? 0 : dataList.size();
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new MshdAdapter(activity, dataList, theParentColumnId, theParentColumnName, 0,
				thisColumnId, this.columnType);
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * Fetches one more page after thisLastdocID; when isHashMore is false it sets the flag and
	 * does nothing else.
	 */
	private void getNextData(final int columnId) {
		ReaderApplication.isManualFlush = true;
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true,
					readApp.thisAttName);
			// Bound to the thread that calls getNextData, so the list and footer updates in
			// handleMessage do not run on the download thread.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					msg.getData().getInt("messageOldColumnIndex");
					int messageColumnId = msg.getData().getInt("messageColumnId");
					listView.loadingStop();

					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false,
							readApp.thisAttName);
					HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap
								.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// Remembers where the new rows begin before appending.
					oldIndex = dataList.size();
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// Appends only a non-empty page, then advances the cursor: 20 rows plus 20
					// more give a counter of 40, thisRowNumber 39 and thisLastdocID from the new
					// last row.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && dataList != null) {
							dataList.addAll(moreList);
							DataAdapterFactory.setDataList(activity, dataList, messageColumnId);
							DataAdapterFactory.setCurrentCounter(activity, dataList.size());
						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);
						thisRowNumber = readApp.currentCounter - 1;
						thisLastdocID = Integer.parseInt(moreList.get(
								moreCounter - 1).get("fileId"));
					}
					listView.getFirstItemIndex();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					// Without more pages the footer goes away; otherwise it is re-added if the
					// list does not have exactly one.
					if (isHashMore == false) {
						listView.removeFooterView(footerView);
					} else {
						if (listView.getFooterViewsCount() != 1) {
							listView.addFooterView(footerView);
						}
					}
				}
			};

			// Downloads the page that follows thisLastdocID/thisRowNumber, reads up to 20 articles
			// from that id, and posts the map as msg.obj with the column id in the message data.
			new Thread() {
				public void run() {
					ReaderHelper.subColumnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID, thisRowNumber,
							20, theParentColumnId);
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, columnId,
									thisLastdocID, 20,
									FileUtils.getStorePlace(),
									theParentColumnId);
					Bundle data = new Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId);
					Message message = handler.obtainMessage(0, map);
					message.setData(data);
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * 此类封装了通过栏目版本更新栏目的调用过程
	 */
	class UpdateColumnsByVersion {
		// 栏目版本号
		private long version = 0;

		/**
		 * The version given here is sent with the column download; the refresh path passes 0.
		 */
		public UpdateColumnsByVersion(long oldVersion) {
			version = oldVersion;
		}

		/**
		 * 更新栏目
		 */
		public void update() {
			// With no network nothing is downloaded and columns keeps its current list; a result
			// of 0 from the download reloads columns from the store.
			int newFlag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid, theParentColumnId,
						version);
				// 如果返回0,则更新数据栏目数据
				if (newFlag == 0) {
					columns = ReaderHelper.getServiceColumns(mContext,
							ReaderApplication.siteid, theParentColumnId);
				}
			}
		}
	}

}
