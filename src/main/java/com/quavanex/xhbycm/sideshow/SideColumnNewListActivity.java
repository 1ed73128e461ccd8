/*
 * Shows one column's articles in a pull-to-refresh list, loading a first page of 20 on create and
 * on every refresh, and appending pages of 20 when the list reaches its bottom while more are
 * reported. Both paths work the same way. When there is network, they first regenerate the
 * column's local files from the column server. They then read the articles back through
 * ReaderHelper and keep the list in DataAdapterFactory under this column's ID. Finally they record
 * the last row index and last fileId as the cursor for the next page. isHashMore comes from each
 * response's "hasMore" value and decides whether the footer stays and whether bottom events load
 * more. The paging handler uses the adapter built in onPostExecute, so it expects a first load to
 * have finished.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public class SideColumnNewListActivity extends BaseActivity {
	private static final String TAG = "SideColumnNewListActivity"; // 用于打印log
	// 当前站点ID
	private int siteID = 0;
	// 上次刷新的最后一条文章ID
	private int[] thisLastdocID = new int[1];
	// 上次刷新的行数
	private int[] thisRowNumber = new int[1];
	private int columnId;
	/**
	 * True only when the last response held "hasMore" whose text parses as Boolean true, ignoring
	 * case; a missing key or a null map gives false.
	 */
	private boolean isHashMore = false;
	private ListViewOfNews listView = null;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	private FooterView footerView = null;
	private NewsAdapter adapter = null;
	private View progressView = null;
	private String columnName = "";
	private TextView columnTV;
	/**
	 * Set by pull-to-refresh and never reset here, so once set, every later load keeps the list
	 * visible and calls onRefreshComplete.
	 */
	private boolean isRefresh;
	private ImageView back;
	private int theParentColumnId;
	private Column currentColumn;
	private HomeSideShowView myMoveView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);
		siteID = ReaderApplication.siteid;
		isRefresh = false;
		// Must run before initView, which puts columnName into the title view.
		getIntentData();
		setContentView(R.layout.side_column_news);
		initView();
		// First load, with isRefresh still false, so the progress view covers the list until
		// onPostExecute.
		MyAsyncTask myAsyncTask = new MyAsyncTask();
		myAsyncTask.execute();
	}

	/**
	 * Bundle.getString with a default argument is the API 12 overload, hence the NewApi
	 * suppression.
	 */
	@SuppressLint("NewApi")
	private void getIntentData() {
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				// Missing extras fall back to 0 or "", while currentColumn and myMoveView stay
				// null.
				this.columnId = bundle.getInt("columnId", 0);
				this.columnName = bundle.getString("columnName","");
				this.theParentColumnId = bundle.getInt("thisParentColumnId",0);
				this.currentColumn = (Column)bundle.getSerializable("currentColumn");
				this.myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");
			}
		}
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.side_column_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		this.columnTV = (TextView)findViewById(R.id.side_column_title);
		this.columnTV.setText(this.columnName);
		this.progressView = findViewById(R.id.progressinner);
		this.listView = (ListViewOfNews) findViewById(R.id.column_newslist);
		// The footer is built here but only attached to the list in onPostExecute or the paging
		// handler.
		this.footerView = new FooterView(mContext);
		this.footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		this.footerView.setGravity(Gravity.CENTER);
		this.footerView
				.setBackgroundResource(R.drawable.list_footer_view_bg);
		// An AsyncTask instance runs only once, so each refresh starts a fresh full first-page
		// load.
		listView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
					@Override
					public void onRefresh() {
						isRefresh = true;
						// 执行数据加载
						MyAsyncTask task = new MyAsyncTask();
						task.execute();
					}
				});
		// Bottom events are ignored once the server reports no more articles.
		listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
					@Override
					public void onGetBottom() {
						if (isHashMore) {
							// 底端处理
							getNextData();
						}
					}
		});
	}
	
	private void getNextData() {
		// Copied into the message as messageOldColumnIndex, which the handler only logs.
		final int currentColumnIndex = columnId;
		ReaderApplication.isManualFlush = true;
		if (isHashMore) {
			// 分页刷新
			this.footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
			this.footerView.setProgressVisibility(View.VISIBLE);

			// 遮罩层
			AndroidReader.progressBarDisplay(true,readApp.thisAttName);

			// 抓取服务器数据并且返回
			final Handler myHandler = new Handler() {
				// 处理分页加载返回的数据
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					final int messageColumnIndex = msg.getData().getInt(
							"messageOldColumnIndex");
					final int messageColumnId = msg.getData().getInt(
							"messageColumnId");
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + columnId);

					// Loading indicators are cleared first so they stop even when the response is
					// empty.
					listView.loadingStop();
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(
							false,readApp.thisAttName);
					HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;
					// Each page replaces the more-flag, so a page without "hasMore" ends paging.
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// 加载当前adapter数据
					ArrayList<HashMap<String, String>> currentDataLists = DataAdapterFactory.getDataList(
							instance, columnId);
					// 添加加载到的更多数据到datalist
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// Example: 20 rows loaded plus 20 appended gives currentCounter 40 and
					// thisRowNumber 39, and thisLastdocID becomes the fileId of the 20th appended
					// article.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> appendArticalsList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (appendArticalsList != null && currentDataLists != null) {
							currentDataLists.addAll(appendArticalsList);
							DataAdapterFactory.setDataList(
									instance, currentDataLists,
									columnId);
							DataAdapterFactory.setCurrentCounter(instance,
									currentDataLists.size());
						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(instance);
						thisRowNumber[0] = readApp.currentCounter - 1;
						HashMap<String, String> thisLastArtical = appendArticalsList
								.get(moreCounter - 1);
						thisLastdocID[0] = Integer.parseInt(thisLastArtical
								.get("fileId"));
					}
					// 更新视图数组
					listView.loadingStop();
					// Hands the merged list to the existing adapter instead of building a new one,
					// so the scroll position is kept.
					adapter.setMyMoveView(myMoveView);
					adapter.setData(currentDataLists);
					adapter.notifyDataSetChanged();
					// 如果hasMore为false，移除footerView
					if (!isHashMore) {
						// Without more pages the footer goes; otherwise it is re-added only when
						// the count is not 1, so it is never attached twice.
						listView.removeFooterView(footerView);
					} else {
						if (listView.getFooterViewsCount() != 1) {
							listView.addFooterView(footerView);
						}
					}
				}
			};

			// 获取更多数据
			new Thread() {
				@Override
				public void run() {
					// Asks the server for the page that follows the current cursor, giving the
					// last fileId, the last row index and a page size of 20.
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							ReaderApplication.columnVersion, thisLastdocID[0],
							thisRowNumber[0], 20,theParentColumnId);
					// Reads back up to 20 stored articles after the cursor's fileId, giving the
					// map that handleMessage parses.
					HashMap<String, Object> appendMap = ReaderHelper.getColumnAtricalsMap(
							mContext, columnId, thisLastdocID[0],
							20,
							FileUtils.getStorePlace(),theParentColumnId);

					Bundle b = new Bundle();
					b.putInt("messageOldColumnIndex", currentColumnIndex);
					b.putInt("messageColumnId", columnId);
					b.putInt("messageFinalColumnId", columnId);
					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + columnId);
					// The map travels as msg.obj and is processed on the thread that created
					// myHandler, where the list views are touched.
					Message threadMsg = myHandler.obtainMessage(0, appendMap);
					threadMsg.setData(b);
					myHandler.sendMessage(threadMsg);
				}
			}.start();
		}
	}
	/**
	 * Full reload of the first page. onPreExecute resets the cursor, doInBackground fetches and
	 * stores the page and sets the cursor, and onPostExecute rebuilds the adapter.
	 */
	@SuppressWarnings("rawtypes")
	private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// A refresh keeps the list on screen because the pull-to-refresh header already shows
			// progress.
			if (!isRefresh) {
				progressView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			// 设置加载数据
			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Without network it skips regeneration and reads whatever articles were stored
			// earlier.
			if (InfoHelper.checkNetWork(mContext)) {
				// 有网络时生成并存储栏目文章数据
				Log.i("KKKKKKKKKKKKKK", "\u975e\u767b\u5f5522222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, columnId,
						ReaderApplication.columnVersion, 0, 0, 20,theParentColumnId);
			}
			HashMap<String, Object> artMap = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, 20,
					FileUtils.getStorePlace(),theParentColumnId);

			if (artMap != null && artMap.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(artMap.get("hasMore")));
			} else {
				isHashMore = false;
			}
			// Replaces this column's list outright rather than appending, so a refresh drops
			// earlier pages.
			DataAdapterFactory.setDataList(
					instance, ReaderHelper.getColumnArticalsList(artMap),
					columnId);
			// 加载当前adapter数据
			ArrayList<HashMap<String, String>> currentDataLists = DataAdapterFactory.getDataList(
					instance, columnId);
			// 当前已加载数据数目刷新
			DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
					.getDataList(instance, columnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(instance);
			// Example: 20 articles gives thisRowNumber 19 and, if that row has "fileId",
			// thisLastdocID is that value; with no rows the cursor stays at 0.
			if (currentDataLists != null && readApp.currentCounter > 0) {
				thisRowNumber[0] = readApp.currentCounter - 1;
				HashMap<String, String> lastDataMap = currentDataLists
						.get(thisRowNumber[0]);
				if (lastDataMap != null && lastDataMap.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(lastDataMap
							.get("fileId").toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (isRefresh) {
				// 刷新完毕
				listView.onRefreshComplete();
			}
			// Re-adds the footer that an earlier load without more pages removed, unless one is
			// already present.
			if (listView.getFooterViewsCount() != 1) {
				listView.addFooterView(footerView);
			}
			progressView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			dataLists = DataAdapterFactory.getDataList(instance, columnId);
			// A new adapter per load, which uses currentColumn's top number and IDs.
			adapter = new NewsAdapter(
					instance, dataLists,theParentColumnId, "",
					currentColumn.getColumnTopNum(), columnId, currentColumn);
			listView.setAdapter(adapter);
			// Removed again here when the first page reports nothing further.
			if (!isHashMore) {
				listView.removeFooterView(footerView);
			}
		}
	}
}
