/*
 * Shows the signed-in user's customised topics as a paged list. onCreate builds a placeholder
 * column, sets up the views, then calls getTpopicData, which starts a MyAsyncTask. The task
 * downloads a page of topics starting at offset start, appends it to dataList and counts recently
 * finished topics. It then updates the adapter and footer and messages updateHandler to redraw the
 * list. Pull-to-refresh resets the paging state and reloads from offset 0; clicking the footer
 * fetches the next page with the current offset.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.MyQuickCustomerizeNewsAdapter;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.TopicBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyQuickCustomerizeNewsActivity extends Activity {
	private String TAG = "SideNewsCurrentColumnFragment";
	private int siteID = 0; // 应用ID
	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	private int thisColumnID = 0;
	String thisColumnName = ""; // 当前栏目名称
	protected Activity activity = null;
	protected String activityType = "";
	protected Context mContext;

	protected int theParentColumnId = 0; // 父栏目id
	private String theParentColumnName = ""; // 父栏目名称

	int thisColumnTopNum; // 当前要显示的文章个数
	int thisRowNumber = 0; // 列表显示的条数

	private ListViewOfNews dataView = null;
	private FooterView footerView = null;
	public BaseAdapter adapter = null;
	private SharedPreferences readerMsg;

	private NfProgressBar progressView = null;
	private RelativeLayout backBtn = null;
	private TextView title_text = null;
	private TextView text_my_quick_column = null;
	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null; // 数据库操作

	private int columnType; // 栏目样式
	private int columnDataType; // 栏目数据类型
	protected Column currentColumn = null; // 当前栏目数据
	long columnVersion = 0; // 栏目版本
	private boolean isOnCreate = false; // 判断是刚进入还是从其他页面返回

	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

	protected ReaderApplication readApp = null;

	// 下面参数用于更新栏目 start
	private long oldVersion = 0; // 旧的版本
	private long newVersion = -1; // 新的版本

	private boolean isShowCreateButtonColumn; // 判断是否显示定制按钮
	private int oldIndex;

	private HorizontalScrollView mHorizontalScrollView;

	/**
	 * Topics from every page loaded so far, in arrival order; the adapter is given this list; it
	 * is set to null in onDestroy.
	 */
	private List<TopicBean> dataList = new ArrayList<TopicBean>();
	private int theNewestColumnParentId;
	Handler updateHandler;
	/**
	 * Accumulates across pages and is reset to 0 only by pull-to-refresh, so it counts every
	 * loaded topic that qualified, not only the latest page.
	 */
	private int finishCountFor24 = 0; // 24小时完成的个数

	public boolean isNewsView;
	/**
	 * Offset passed to the topic download; it grows by 20 after each full page and goes back to 0
	 * on pull-to-refresh.
	 */
	private int start = 0;
	private boolean isLoadMore = false;
	/**
	 * Once set by a pull-to-refresh it is not cleared again here, so later loads leave the
	 * progress bar as it is.
	 */
	private boolean isPullRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myquick_main_news_currentcolumn);
		Log.d(TAG, "onCreate");

		mContext = this;
		activity = this;

		// to handle close application quickly
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(activity);

		// get note share ref
		readerMsg = activity.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");

		isOnCreate = true;
		siteID = ReaderApplication.siteid;
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		/**
		 * 这里获取了定制的数据信息
		 */
		getColumnInfo();
		initView();

		// Receives the empty message sent at the end of MyAsyncTask.onPostExecute and forces the
		// list to redraw.
		updateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dataView.invalidate();
			}
		};
		// Must run after initView and after updateHandler is created, because the task and the
		// logged-out branch use dataView, progressView, text_my_quick_column and updateHandler.
		getTpopicData();
	}

	/**
	 * Builds the column in memory rather than reading one, with parent id 0. Only a type of 201 or
	 * 204 changes the data type; for 201 the id is the text before the first ';', so "37;x" gives
	 * 37, and a parse failure keeps the earlier values.
	 */
	private void getColumnInfo() {
		Column column = new Column();
		column.setColumnName("定制");
		column.setColumnStyle(5000);
		this.currentColumn = column;
		this.theParentColumnId = 0;
		thisColumnID = currentColumn.getColumnID();
		theParentColumnName = currentColumn.getColumnName();
		if (theParentColumnName != null) {
			theParentColumnName = theParentColumnName.trim();
		}
		columnType = currentColumn.getColumnType();
		if (201 == columnType) {
			try {
				String columnValue = currentColumn.getColumnValue();
				String[] result = columnValue.split(";");
				thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
				this.columnDataType = 501;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (204 == columnType) {
			this.columnDataType = 502;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * initialize views
	 */
	protected void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		text_my_quick_column = (TextView) findViewById(R.id.text_my_quick_column);
		backBtn = (RelativeLayout) findViewById(R.id.backBtn);
		progressView = (NfProgressBar) findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);
		dataView = (ListViewOfNews) findViewById(R.id.main_newslist);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		columnHelper = new ColumnHelper(mContext);
		title_text.setText("我的定制");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initListView(dataView);
	}

	private void initListView(final ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		lv.setDivider(null);
		lv.initColumnDateInfo(readerMsg, mContext);
		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);

		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// 还原
				MyQuickCustomerizeNewsActivity.this.start = 0;
				isPullRefresh = true;
				isLoadMore = false;
				// Reset with the list because the count is derived from the topics it holds.
				finishCountFor24 = 0;
				if (footerView != null) {
					lv.removeFooterView(footerView);
				}
				if (dataList != null) {
					dataList.clear();
				}
				// A null adapter makes onPostExecute create and attach a new one instead of
				// calling setData on the old one.
				if (adapter != null) {
					adapter = null;
				}

				getTpopicData();
			}
		});
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses the current start, which the previous full page already advanced, so the
				// new topics are appended to dataList.
				isLoadMore = true;
				getTpopicData();
			}
		});
	}

	/**
	 * 从数据库读取栏目版本号
	 * 
	 * @param column
	 */
	public synchronized void getVersionByColumn(Column column) {
		// The helper is opened and closed on each call; a column with no stored row gives version
		// 0.
		if (null != column) {
			columnHelper.open();// 这里应该在Provider里面操作数据库更合理
			Column columnInfo = columnHelper.select(column);
			if (null != columnInfo) {
				this.columnVersion = columnInfo.getColumnVersion();
			} else {
				this.columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * 更新或者添加栏目数据
	 * 
	 * @param column
	 * @param iVersion
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (null != column) {
			columnHelper.open();// 这里应该在Provider里面操作数据库更合理
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 加载完毕之后的操作
	 * 
	 * @param listView
	 * @param columnId
	 */
	private void setListView(ListViewOfNews listView, int columnId) {
		// Reads articles at offset 0, up to nDownLoadCnt, for columnId, stores the returned
		// version, and routes the list through DataAdapterFactory keyed by this activity and the
		// column id.
		int nDownLoadCnt = 20;// 每次展示的量
		HashMap<String, Object> map;
		map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),
				theParentColumnId);
		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
		} else
			updateColumnVersion(currentColumn, 0);
		dataLists = ReaderHelper.getColumnArticalsList(map);
		DataAdapterFactory.setDataList(activity, dataLists, columnId);
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		DataAdapterFactory.setCurrentCounter(activity,
				DataAdapterFactory.getDataList(activity, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
		if (dataLists != null && readApp.currentCounter > 0) {
			// Index of the last row: a counter of 20 gives 19.
			thisRowNumber = readApp.currentCounter - 1;
		} else {
			listView.setVisibility(View.GONE);// 没有数据的时候进行的一些处理
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		 dataLists = DataAdapterFactory.getDataList(activity,
		 columnId);
		// The adapter is built from the topic list dataList, not from the article maps loaded
		// above.
		adapter = getColumnAdapter();
		// Adds the footer only when the list does not already have exactly one footer, so repeated
		// calls do not stack footers.
		if (listView.getFooterViewsCount() != 1)
			listView.addFooterView(footerView);
		if(adapter!=null)
		listView.setAdapter(adapter);
	}

	/**
	 * 创建定制列表适配器
	 * 
	 * @return
	 */
	private BaseAdapter getColumnAdapter() {
		BaseAdapter result = null;
		// The adapter receives finishCountFor24 by value at creation; later counts reach it only
		// through setData.
		result = new MyQuickCustomerizeNewsAdapter(mContext, dataList, finishCountFor24);
		return result;
	}

	/****************************** START 内部类 ***********************************/
	/**
	 * 异步改变栏目与标题
	 * 
	 */
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		int columnId;
		Handler updateView = null;
		String userId = null;
		Column column;
		boolean isTrue;
		/**
		 * Size of the page read in this run; onPostExecute uses it to decide whether another page
		 * may exist.
		 */
		int pageCount = 0;

		public MyAsyncTask(Column column, int nVersion, Handler hander, String userId) {
			super();
			this.updateView = hander;
			this.column = column;
			this.userId = userId;
			this.isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			// On a pull-to-refresh the full-screen progress bar is not shown.
			if (!isPullRefresh) {
				progressView.setVisibility(View.VISIBLE);
			}
			columnId = thisColumnID;
			thisColumnName = column.getColumnName();
			thisColumnTopNum = column.getColumnTopNum(); // 要显示的文章个数
			columnType = column.getColumnType();
			thisRowNumber = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// The event tag is the parent column id, a hyphen, then the column id.
			String tag = theParentColumnId + "-" + columnId;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			ReaderApplication.isManualFlush = true;
			if (InfoHelper.checkNetWork(mContext)) {

				// Without network the download is skipped, but the topic list is still read below.
				ReaderHelper.getMyTopicDocGenerate(activity, userId,start);

			}
			// The current time is formatted and then parsed for each topic, so "now" has the same
			// whole-second precision as the parsed publish times.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String nowTimeStr = df.format(new Date());
			Date publicTime = null;
			Date nowTime = null;
			List<TopicBean> newdataList = ReaderHelper.getMyTopicList(activity);
			pageCount = newdataList.size();
			List<TopicBean> targetList = dataList;
			// dataList is null only after onDestroy; nothing is appended then, and onPostExecute
			// returns early.
			if (targetList == null) {
				return params[0];
			}
			for (TopicBean topicBean : newdataList) {
				try {

					publicTime = df.parse(topicBean.getPublishtime());
					nowTime = df.parse(nowTimeStr);
					// The window is 86,400,000 ms: a finished topic published 23 hours ago is
					// counted, one published 25 hours ago is not.
					if ((nowTime.getTime() - publicTime.getTime()) < 24 * 60 * 60 * 1000
							&& topicBean.isFinishCreate()) {
						finishCountFor24++;
					}
					// Inside the try, so a topic whose publish time fails to parse is neither
					// counted nor added.
					targetList.add(topicBean);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Log.i("AAA", "AAA->time-" + publicTime + " , " + nowTime);
			}

			Log.i("AAA",
					"AAA->mytopic-mytopic.size:" + targetList.size() + "  , data: " + targetList.toString());
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(this.columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			if (dataList == null) {
				return;
			}
			Log.i("AAA",
					"AAA----dataList.size()-:" + dataList.size());
			// With no topics at all, the empty hint is shown and the footer is taken away.
			if (dataList != null && dataList.size() <= 0) {
				text_my_quick_column.setVisibility(View.VISIBLE);
				isLoadMore = false;
				result.removeFooterView(footerView);
			} else {

				// A fetched page of 20 or more items is treated as a full page, and the next request
				// starts 20 further on. For example, start goes from 0 to 20.
				if (pageCount >= 20) {
					isLoadMore = true;
					start = start + 20;
				} else {
					isLoadMore = false;
				}
				text_my_quick_column.setVisibility(View.GONE);
				
				// The first page, or the first page after a refresh, attaches a new adapter; later
				// pages pass the grown list and count to the existing one.
				if (adapter==null) {
					adapter = getColumnAdapter();
					result.setAdapter(adapter);
				} else {
					((MyQuickCustomerizeNewsAdapter) adapter).setData(dataList, finishCountFor24);
				}
				
			}
			
			dataView.onRefreshComplete();
			// Example: a first page of 20 sets isLoadMore and the footer is added; a following
			// page of 7 clears isLoadMore, so the footer is removed.
			if (result.getFooterViewsCount() != 1&&isLoadMore &&dataList.size()>=20) {
				result.addFooterView(footerView);
			}else{
				result.removeFooterView(footerView);
			}

			getVersionByColumn(currentColumn);

			if (!isPullRefresh) {
				progressView.setVisibility(View.INVISIBLE);
			}
			// Runs on the main thread after the list and footer changes, so the redraw reflects
			// them.
			updateView.sendEmptyMessage(1);

		}
	}

	/**
	 * Refreshes the column list from the server using the version given at construction; columns
	 * is replaced only when the download call returns 0.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;

		public UpdateColumnsByVersion(long oldVersion) {
			this.version = oldVersion;
		}

		public void update() {
			// 这会获取最新的栏目数据
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID,
						theParentColumnId, version);
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				}
			}
		}
	}

	/****************************** END 内部类 ***********************************/
	private void getTpopicData() {
		// Only a signed-in account starts a load; each call creates a new task, because an
		// AsyncTask instance can run only once.
		Account account = Account.checkAccountInfo();
		if (account != null) {
			MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0, updateHandler,
					account.getUserId());
			getListDataTask.execute(dataView);
		} else {
			text_my_quick_column.setText("您没有登录，请返回登录后再定制查看我的定制.");
			progressView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter = null;
		}
		if (dataList != null) {
			// Clearing and nulling the list makes any task still running skip its append and its
			// UI updates.
			dataList.clear();
			dataList = null;
		}
	}

}
