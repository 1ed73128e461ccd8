/*
 * Shows the articles of one column, which the launching Intent supplies as a Serializable
 * "currentColumn". onCreate reads that column, builds the views, then runs MyAsyncTask. That task
 * refreshes the sub-column list, downloads the first page of 20 articles when online, reads the
 * page back from local storage, stores the column version and binds an adapter to the list.
 * Pull-to-refresh runs NewsListViewPagerRefresh, which downloads again and rebuilds the list
 * through setListView. Reaching the bottom calls getNextData, which fetches the next 20 on a
 * worker thread and appends them. dataLists, thisLastdocID, thisRowNumber, isHashMore and
 * columnVersion are shared by all three paths and act as the paging cursor.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class AgencyActivity extends BaseActivity {
    // fields=========================================================
       private  NfProgressBar progressView;
       /** 文章列表控件 */
       private  ListViewOfNews listView;
       /** 父栏目的ID */
       private int theParentColumnId = 0;
       /** 标题名称 */
       private TextView titleView;
       private String theParentColumnName;
       private int columnType;
       /** 是否显示 */
       private boolean isShow = true;
       /** 更多控件 */
       private FooterView footerView = null;
       /** 视图数据 */
       public ArrayList<HashMap<String, String>> dataLists;
       /**
        * Rebuilt by updateAdapterView to hold at most the first two entries of dataLists; this
        * list, not dataLists, is what the adapter is given.
        */
       public ArrayList<HashMap<String, String>> newdataLists = new ArrayList<HashMap<String, String>>();
       /**
        * Filled by getVersionByColumn once the first load finishes, and passed to the download
        * request in getNextData.
        */
       public long columnVersion;
       public BaseAdapter adapter = null;
       /**
        * Opened and closed around each use inside the synchronized version methods below.
        */
       private ColumnHelper columnHelper = null;
       /** 列表数据(适配器) */
       public ArrayList<Column> columns = new ArrayList<Column>();
       /** 拿到当前的栏目信息 */
        private Column currentColumn;
       /** 最后一篇doc的ID */
       public int thisLastdocID;
       /** 元素数 */
       public int thisRowNumber;
       /** ColumnTop */
       public int thisColumnTopNum;
       /** 是否有多搞记录 */
       private boolean isHashMore;
       /** 判断是否执行动画 */
       protected boolean isAnim;
       /** 旧的索引 */
       protected int oldIndex;
       /**
        * Copied from the Intent's column; used as the column for the first load, refresh, paging
        * and the adapter.
        */
       private int thisColumnID;
       private ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // Must come before setContentView on the next lines; Android rejects window features
     // requested after content is added.
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     // mContext, instance, readApp and readerMsg are fields inherited from BaseActivity, so they
     // must be set before any method below uses them.
     mContext = this.getApplicationContext();
     instance = this;
     readApp = (ReaderApplication) getApplication();
     columnHelper = new ColumnHelper(instance);
     readerMsg = instance.getSharedPreferences("readerMsg",
    		    Activity.MODE_PRIVATE);
     setContentView(R.layout.activity_agency);
     // getColumnInfo must run first: initView reads currentColumn for the title, and MyAsyncTask
     // uses currentColumn and thisColumnID.
     getColumnInfo();
     initView();
     //异步加载数据
		Handler updateView = new Handler() {

			// Created on the main thread, so this runs there when onPostExecute of MyAsyncTask
			// sends its empty message, redrawing the list.
			public void handleMessage(Message msg) {
				listView.invalidate();
			}
		};
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0,
				updateView);
		// The list view is the task's only parameter; doInBackground hands it on unchanged to
		// onPostExecute.
		getListDataTask.execute(listView);
    }

@Override
    protected void onResume() {
        super.onResume();
    }
   

// new methods====================================================
    /**
     * 初始化视图
     */
    private void initView() {
        progressView = (NfProgressBar) findViewById(R.id.progressinner);
		// The spinner stays visible until MyAsyncTask's onPostExecute, or setListView with an
		// empty result, hides it.
		progressView.setVisibility(View.VISIBLE);
        // The footer is only built here; setListView and onPostExecute attach it to the list and
        // remove it again when there are no more articles.
        footerView = new FooterView(instance);
		footerView.setTextView(instance.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        listView = (ListViewOfNews) findViewById(R.id.yzt_home_listview);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(currentColumn.getColumnName());
        backBtn = (ImageButton)findViewById(R.id.bottom_backBtn);
        // The header back button and red line are hidden; the bottom back button wired below takes
        // their place.
        View vGone=findViewById(R.id.backBtn);
        vGone.setVisibility(View.GONE);
        View vInvisibale=findViewById(R.id.red_line);
        vInvisibale.setVisibility(View.GONE);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AgencyActivity.this.onBackPressed();
			}
		});
        initListView(listView);
    }
    
    private void initListView(ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		// Passes the "readerMsg" preferences to the list, which receives the column ID through
		// setDateByColumnId after the first load.
		lv.initColumnDateInfo(readerMsg, instance);
		// 平滑过渡
		lv.setCacheColorHint(R.color.transparent);

		lv.setFadingEdgeLength(0);
		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh request always asks for version 0, whatever version is stored for
				// the column.
				HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
				currentColumnData.put("columnId", thisColumnID);
				currentColumnData.put("columnVersion", 0);
				// A new task is built for each pull, because an AsyncTask instance can only be
				// executed once.
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
						listView);
				mListViewRefresh.execute(currentColumnData);
			}
		});

		lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				// Reaching the bottom of the list triggers the next page for the same column.
				getNextData(thisColumnID);
			}
		});
    }

 			/**
 			 * 加载栏目数据
 			 */
 			@SuppressWarnings("unused")
 			private void getColumnInfo() {
 				// Requires the launching Intent to carry extras holding the "currentColumn"
 				// Serializable; without extras getExtras returns null and this line throws.
 				currentColumn = (Column) getIntent().getExtras().getSerializable("currentColumn");
 				System.out.println(currentColumn);
 				thisColumnID = currentColumn.getColumnID();
 				theParentColumnName = currentColumn.getColumnName();
 				columnType = currentColumn.getColumnType();
 			}
 	
 			/**
 			 * 加载文章数据
 			 * @param columnId
 			 */
 			private void getNextData(final int columnId) {
 				ReaderApplication.isManualFlush = true;
 				// Pages are requested only while the last response said there were more articles;
 				// isHashMore starts false until a first load sets it.
 				if (isHashMore == true) {
 					footerView.setTextView(instance
 							.getString(R.string.newslist_more_loading_text));
 					footerView.setProgressVisibility(View.VISIBLE);
 					AndroidReader.progressBarDisplay(true, readApp.thisAttName);
 					// Built on the thread that calls getNextData, the UI thread from the bottom
 					// listener, so the list updates below run there.
 					final Handler handler = new Handler() {
 						public void handleMessage(Message message) {
 							int messageOldColumnIndex = message.getData().getInt(
 									"messageOldColumnIndex");
 							int messageColumnId = message.getData().getInt(
 									"messageColumnId");
 							listView.loadingStop();
 							footerView
 									.setTextView(instance
 											.getString(R.string.newslist_more_text));
 							footerView.setProgressVisibility(View.GONE);
 							AndroidReader.progressBarDisplay(false,
 									readApp.thisAttName);
 							// The worker's map arrives as the message object; it may be null when
 							// nothing was read from storage.
 							HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
 							if (moreMap != null
 									&& moreMap.containsKey("hasMore") == true) {
 								// hasMore is turned into text and parsed, so only a value whose
 								// text is "true", ignoring case, keeps paging on.
 								isHashMore = new Boolean(String.valueOf(moreMap
 										.get("hasMore")));
 							} else {
 								isHashMore = false;
 							}
 							// The list size before appending, so it marks where the new rows
 							// start.
 							oldIndex = dataLists.size();
 							int moreCounter = ReaderHelper
 									.getColumnArticalsCount(moreMap);
 							// Worked example: with 20 rows loaded and 20 more received, the
 							// counter becomes 40, thisRowNumber 39 and thisLastdocID the fileId of
 							// the last new row, which becomes the cursor of the next request.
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
 								// fileId must be numeric text; anything else throws
 								// NumberFormatException here on the UI thread.
 								thisLastdocID = Integer.parseInt(moreList
 										.get(moreCounter - 1).get(
 												"fileId"));
 							}
 							@SuppressWarnings("unused")
 							int index = listView.getFirstItemIndex();
 							updateAdapterView();
 							// The footer comes off once the server reports no more articles, and
 							// is re-added only if it is missing.
 							if (isHashMore == false) {
 								listView.removeFooterView(footerView);
 							} else {
 								if (listView.getFooterViewsCount() != 1) {
 									listView.addFooterView(footerView);
 								}
 							}
 						}
 					};
 					// Download and file reading run off the UI thread; the result is handed back
 					// only through the handler.
 					new Thread() {
 						@Override
 						public void run() {
 							// When logged in, the same request also carries the user name,
 							// password, app ID and customer ID.
 							if (LoginActivity.isLogin == true) {
 								ReaderHelper.columnTextFilesDocGenerate(instance,
 										readApp.columnServer, columnId,
 										columnVersion, thisLastdocID, thisRowNumber,
 										20, theParentColumnId, LoginActivity.userName,
 										LoginActivity.passWord, ReaderApplication.appID,
 										ReaderApplication.CustomerId);
 							} else {
 								ReaderHelper.columnTextFilesDocGenerate(instance,
 										readApp.columnServer, columnId,
 										columnVersion, thisLastdocID, thisRowNumber,
 										20, theParentColumnId);
 							}
 							// The page is always read from local storage after the download step,
 							// so cached files are still shown if the download produced nothing
 							// new.
 							HashMap<String, Object> map = ReaderHelper
 									.getColumnAtricalsMap(instance, columnId,
 											thisLastdocID, 20, FileUtils.getStorePlace(),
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
 	 * 设置栏目的列表数据
 	 * 
 	 * @param listView
 	 * @param columnId
 	 */
 	private void setListView(ListViewOfNews listView, int columnId) {
 		// Rebuilds the list from the first stored page of 20 on the UI thread; it is called after
 		// a refresh download.
 		int nDownLoadCnt = 20;
 
 		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
 				instance, columnId, 0, nDownLoadCnt,
 				FileUtils.getStorePlace(), theParentColumnId);
 		// The version from the page map is saved for the column, or 0 when nothing could be read.
 		if (map != null) {
 			updateColumnVersion(currentColumn, MapUtils.getInteger(map,
 					"version"));
 		} else {
 			updateColumnVersion(currentColumn, 0);
 		}
 		if (map != null && map.containsKey("hasMore")) {
 			isHashMore = new Boolean(String.valueOf(map
 					.get("hasMore")));
 		} else {
 			isHashMore = false;
 		}
 
 		ArrayList<HashMap<String, String>> arr = ReaderHelper
 				.getColumnArticalsList(map);
 		// The page is stored in DataAdapterFactory under this activity and column ID, then read
 		// back, so dataLists is whatever the factory keeps.
 		DataAdapterFactory.setDataList(instance, arr, columnId);
 		dataLists = DataAdapterFactory.getDataList(instance, columnId);
 		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
 				.getDataList(instance, columnId).size());
 		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
 		// Worked example: 20 rows give thisRowNumber 19 and take thisLastdocID from row 19,
 		// resetting the paging cursor to the end of the first page.
 		if (dataLists != null && readApp.currentCounter > 0) {
 			thisRowNumber = readApp.currentCounter - 1;
 			HashMap<String, String> lastItem = dataLists.get(thisRowNumber);
 			if (lastItem != null
 					&& lastItem.containsKey("fileId")) {
 				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
 						.toString());
 			}
 		} else {
 			// With no rows the list is still shown and the spinner hidden, so the screen does not
 			// stay on the loading state.
 			listView.setVisibility(View.VISIBLE);
 			progressView.setVisibility(View.INVISIBLE);
 		}
 		// 平滑过渡
 		listView.setCacheColorHint(Color.TRANSPARENT);
 		dataLists = DataAdapterFactory.getDataList(instance, columnId);
 		adapter = getColumnAdapter();
 		// The footer is added before setAdapter; older ListView versions only accept footers added
 		// before an adapter is set.
 		if (listView.getFooterViewsCount() != 1) {
 			listView.addFooterView(footerView);
 		}
 		if (adapter != null) {
 			listView.setAdapter(adapter);
 		}
 		updateAdapterView();
 		if (isHashMore == true) {
 			footerView.setTextView(instance
 					.getString(R.string.newslist_more_text));
 		} else {
 			listView.removeFooterView(footerView);
 		}
 	}
 	
 	/**
 	 * @param column
 	 *            设置Column的版本号
 	 * @param iVersion
 	 */
 	public synchronized void updateColumnVersion(Column column, int iVersion) {
 		// A null column is skipped. Synchronized because this runs both on MyAsyncTask's worker
 		// thread and on the UI thread.
 		if (column != null) {
 			columnHelper.open();
 			columnHelper.updateOrCreate(column, iVersion);
 			columnHelper.close();
 		}
 	}
 	
 	/**
 	 * 读取栏目的版本号
 	 * 
 	 * @param column
 	 */
 	public synchronized void getVersionByColumn(Column column) {
 		// Loads the stored version into columnVersion, falling back to 0 when the database has no
 		// row for the column.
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
 	 * 返回一个栏目适配器
 	 */
 	private BaseAdapter getColumnAdapter() {
 		// The adapter is built from the sub-column list filled by UpdateColumnsByVersion, not from
 		// dataLists.
 		BaseAdapter result = new AgencyColumnAdapter(instance,columns , thisColumnID, currentColumn);
 		return result;
 	}
 	
 	private void updateAdapterView() {
 		
		// Worked example: five rows in dataLists leave newdataLists with the first two; one row
		// leaves just that row. dataLists must already be set or the loop throws.
		newdataLists.clear();
		// 只取前两条数据
		int n = 0;
		for (int i = 0; i < dataLists.size(); i++) {
			if (dataLists.size()>0) {
				if (n == 2) {
					break;
				}
				newdataLists.add(dataLists.get(i));
				n++;
			}
			
		}
 		// The trimmed list is handed over only if the adapter is a YzyHomeAdapter or ImageAdapter;
 		// in either case it is then told to refresh.
 		if (adapter != null) {
 			if (adapter instanceof YzyHomeAdapter) {
 				((YzyHomeAdapter) adapter).setData(newdataLists);
 			} else if (adapter instanceof ImageAdapter) {
 				((ImageAdapter) adapter).setData(newdataLists);
 			}
 			adapter.notifyDataSetChanged();
 		}
 	}


 			/**
 			 * First load of the column: onPreExecute runs on the UI thread, doInBackground does
 			 * the network and storage work, and onPostExecute binds the results to the list.
 			 */
 			private class MyAsyncTask extends
 			AsyncTask<ListViewOfNews, Void, ListViewOfNews> {

 		Column column;
 		Handler updateView = null;
 		int columnId;
 		boolean isTrue;

 		public MyAsyncTask(Column column, int index, Handler hander) {
 			updateView = hander;
 			this.column = column;
 			this.isTrue = false;
 		}

 		/**
 		 * Resetting the cursor fields to 0 makes the first load start at the top of the column.
 		 */
 		@Override
 		protected void onPreExecute() {
 			progressView.setVisibility(View.VISIBLE);
 			columnId = thisColumnID;
 			thisColumnTopNum = 0;
 			thisLastdocID = 0;
 			thisRowNumber = 0;

 			// The analytics tag is the parent and column ID joined by a dash, e.g. "0-15" for
 			// parent 0 and column 15.
 			String tag = theParentColumnId + "-" + columnId;
 			MobclickAgent.onEvent(instance, "columnClick", tag);
 		}

 		@Override
 		protected ListViewOfNews doInBackground(ListViewOfNews... params) {

 			// 以下是获取数据
 			long oldVersion = ReaderHelper.getColumnVersionByType(instance,
 					ReaderApplication.siteid, columnId);
 			UpdateColumnsByVersion updateColumnsByVersion = new UpdateColumnsByVersion(
 				oldVersion);
 			// Refreshes the sub-column list before the articles, so the columns field is ready
 			// when onPostExecute builds the adapter.
 			updateColumnsByVersion.update(columnId);
 			System.out.println("columns====="+columns);
 			int nDownLoadCnt = 20;
 			ReaderApplication.isManualFlush = true;
 			// Offline, the download is skipped and only what is already stored is read below.
 			if (InfoHelper.checkNetWork(instance)) {
 				ReaderHelper.columnTextFilesDocGenerate(instance,readApp.columnServer, columnId, columnVersion,
 						0, 0, nDownLoadCnt, theParentColumnId);
 			}
 			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
 					instance, columnId, 0, nDownLoadCnt,
 					FileUtils.getStorePlace(), theParentColumnId);
 			if (map != null) {
 				updateColumnVersion(currentColumn, MapUtils.getInteger(map,
 						"version"));
 			} else {
 				updateColumnVersion(currentColumn, 0);
 			}
 			if (map != null && map.containsKey("hasMore")) {
 				isHashMore = new Boolean(String.valueOf(map
 						.get("hasMore")));
 			} else {
 				isHashMore = false;
 			}
 			ArrayList<HashMap<String, String>> arr = ReaderHelper
 					.getColumnArticalsList(map);
 			DataAdapterFactory.setDataList(instance, arr, columnId);
 			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
 					.getDataList(instance, columnId);
 			DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
 					.getDataList(instance, columnId).size());
 			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
 			if (dataList != null && readApp.currentCounter > 0) {
 				thisRowNumber = readApp.currentCounter - 1;
 				HashMap<String, String> lastItem = dataList.get(thisRowNumber);
 				if (lastItem != null
 						&& lastItem.containsKey("fileId")) {
 					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
 							.toString());
 				}
 			}  
 			// Returns the list view it was given so onPostExecute can configure it.
 			return params[0];
 		}

 		@Override
 		protected void onPostExecute(ListViewOfNews result) {
 			result.setDateByColumnId(columnId);
 			// 平滑过渡
 			result.setCacheColorHint(Color.TRANSPARENT);
 			// The footer is added before setAdapter for the same ListView reason as in
 			// setListView.
 			if (result.getFooterViewsCount() != 1) {
 				result.addFooterView(footerView);
 			}
 			dataLists = DataAdapterFactory.getDataList(instance, columnId);
 			adapter = getColumnAdapter();
 			if (adapter != null) {
 				result.setAdapter(adapter);
 			}
 			updateAdapterView();

 			if (isHashMore == true) {
 				footerView
 						.setTextView(instance
 								.getString(R.string.newslist_more_text));
 			} else {
 				result.removeFooterView(footerView);
 			}
 			// Reads back the version just stored so later paging requests in getNextData send it.
 			getVersionByColumn(currentColumn);
 			progressView.setVisibility(View.INVISIBLE);
 			// The message value is not read; any message makes the handler in onCreate redraw the
 			// list.
 			updateView.sendEmptyMessage(1);
 		}
 			}
 	
 	/**
 	 * 下拉刷新栏目的文章列表
 	 */
 	private class NewsListViewPagerRefresh extends
 			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
 		/**
 		 * Set in doInBackground only when a download was attempted; onPostExecute reads it for
 		 * setListView.
 		 */
 		int columnId;
 		ListViewOfNews listView;

 		public NewsListViewPagerRefresh() {

 		}

 		public NewsListViewPagerRefresh(ListViewOfNews lv) {
 			this.listView = lv;
 		}

 		@Override
 		protected void onPreExecute() {
 			super.onPreExecute();
 		}

 		@Override
 		protected Integer doInBackground(HashMap<String, Integer>... params) {
 			// Stays -1 when there is no network or no request map, so the switch below only hides
 			// the progress bar.
 			int iDownFlag = -1;
 			HashMap<String, Integer>[] aValues;
 			aValues = params.clone();
 			int iSize = aValues.length;
 			if (InfoHelper.checkNetWork(instance) && iSize > 0) {
 				int iColumnId = params.clone()[0].get("columnId");
 				columnId = iColumnId;
 				int iColumnVersion = params.clone()[0].get("columnVersion");
 				int nDownLoadCnt = 20;
 				ReaderApplication.isManualFlush = true;
 				iDownFlag = ReaderHelper.columnTextFilesDocGenerate(instance,
 						readApp.columnServer, iColumnId, iColumnVersion, 0, 0,
 						nDownLoadCnt, theParentColumnId);
 			}
 			try {
 				// Holds the background step for one extra second, so the refresh indicator stays
 				// up at least that long.
 				Thread.sleep(1000);
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
 			return iDownFlag;
 		}

 		@Override
 		protected void onPostExecute(Integer result) {
 			// The pull indicator is closed for every result, before the result code is handled.
 			listView.onRefreshComplete();
 			// Codes 0 and 1 rebuild the list from storage; -1 only hides the progress bar; other
 			// codes change nothing more.
 			switch (result) {
 				case -1:
 					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
 					break;
 				case 0:
 					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
 					setListView(this.listView, this.columnId);
 					break;
 				case 1:
 					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
 					setListView(this.listView, this.columnId);
 					break;
 				default:
 					break;
 			}
 		}

 	}
 	
 	/**
 	 * Reloads the sub-columns under a column, sending the stored version with the request. It runs
 	 * on MyAsyncTask's worker thread and writes the shared columns field.
 	 */
 	class UpdateColumnsByVersion {
 		private long version = 0;

 		public UpdateColumnsByVersion(long oldVersion) {
 			this.version = oldVersion;
 		}

 		public void update(int columnId) {

 			if (InfoHelper.checkNetWork(instance)) {
 				int newFlag = ReaderHelper.columnsDocGenerate(instance,
 						readApp.columnServer, ReaderApplication.siteid,
 						columnId, version);
 				// Only download results 0 and 1 replace columns with the stored list; any other
 				// result, or no network, keeps the previous list.
 				if (newFlag == 0
 						|| newFlag == 1) {
 					columns = ReaderHelper.getColumnsByAttId(instance,
 							ReaderApplication.siteid, columnId);
 					for (Column column : columns) {
 					}
 				}
 			}
 		}

 	}
 			}
