/*
 * Shows a paged list of replies under the post whose id arrives as the "parentId" extra. ReplyTask
 * loads the first page: it requests 10 rows in the background, then reads the stored result
 * through ReaderHelper.readBBSDocList on the UI thread and builds the adapter. After that,
 * stopping the scroll with the last item visible calls getNextData. getNextData fetches the next
 * page on a worker thread, and its Handler reads that page and appends it. All loads share start,
 * isHashMore and isRefresh, and a page shorter than 10 rows ends paging and removes the footer.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.PostReplyAdapter;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

public class PostReplyListActivity extends BaseActivity {

	private ReaderApplication readApp;

	private Context context;// 上下文
	private Activity activity;// Activity

	private ListView listView;
	private PostReplyAdapter adapter;
	private TextView titleView;// 新闻页面title
	private ProgressBar progressBar;// 进度条
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	/**
	 * True while a next-page load is in flight; the scroll listener checks it so a second scroll
	 * to the bottom cannot start an overlapping load, and the handler clears it on success and
	 * failure alike.
	 */
	private boolean isRefresh;
	/**
	 * Offset of the next page to request; reset to 0 before the first load and advanced by 10 only
	 * after a full page came back.
	 */
	private int start = 0;
	private FooterView footerView = null;// 列表尾部
	/**
	 * Cleared once a page holds fewer than 10 rows; from then on the footer is gone and scrolling
	 * loads nothing more.
	 */
	private boolean isHashMore = true;// 是否还有更多

	private ImageButton backBtn;// 回退
	private int parentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		context = getApplicationContext();
		readApp = (ReaderApplication) getApplication();
		activity = this;

		setContentView(R.layout.comment_reply_list_activity);

		// Requires extras with an int "parentId"; it keys every request and read below.
		parentId = getIntent().getExtras().getInt("parentId");

		initView();
		initListView();
		new ReplyTask().execute();
	}

	private void initView() {
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("回复");
		progressBar = (ProgressBar) findViewById(R.id.progressinner);
		RelativeLayout layout = ((RelativeLayout) findViewById(R.id.backBtn));
		layout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.reply_lv);
		View viewBtn = findViewById(R.id.view_btn_comment);
		backBtn = (ImageButton) findViewById(R.id.backtoback);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PostReplyListActivity.this.finish();
			}
		});
	}

	/**
	 * 初始化文列表控件
	 */
	private void initListView() {
		isRefresh = false;
		footerView = new FooterView(activity);
		footerView.setTextView(activity.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// Stays hidden until the first page arrives with rows, so an empty reply list shows no
		// load-more footer.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);

		listView.setHeaderDividersEnabled(false);
		// 屏蔽分隔线
		listView.setDivider(null);
		listView.setDividerHeight(0);

		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
					if (isHashMore && !isRefresh) {
						getNextData();
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 获取更多文章数据
	 */
	private void getNextData() {

		ReaderApplication.isManualFlush = true;
		isRefresh = true;

		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);

		// Created on the UI thread, so handleMessage runs there and may touch the adapter and
		// footer; the worker thread only fetches and posts msg.what.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				isRefresh = false;
				// -1 means the network check failed; nothing is read and the footer keeps its
				// loading text until the next scroll retries.
				if (msg.what != -1) {

					HashMap<String, Object> dataMap = null;
					// Reads the page just stored at the current start, before start is advanced.
					// Example: with start 10 and 4 rows back, isHashMore turns false, the footer
					// is removed, the 4 rows are appended and start stays 10.
					dataMap = ReaderHelper.readBBSDocList(activity, parentId,
							start, 10, FileUtils.getStorePlace(), "forumView");
					ArrayList<HashMap<String, String>> newDataList = ReaderHelper
							.getBBSArticalsList(dataMap);

					if (10 > newDataList.size()) {
						isHashMore = false;
					}
					if (isHashMore) {
						start += 10;
						footerView.setTextView(mContext
								.getString(R.string.newslist_more_text));
					} else {
						listView.removeFooterView(footerView);
					}

					if (null != newDataList && newDataList.size() > 0) {
						dataList.addAll(newDataList);
						adapter.setList(dataList);
						adapter.notifyDataSetChanged();
					}

				}
			}
		};

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				if (InfoHelper.checkNetWork(activity)) {
					msg.what = ReaderHelper.getBBSDocList(activity,
							readApp.columnServer, parentId, start, 10,
							"forumView");
				} else {
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();

	}

	/**
	 * 获取评论列表
	 */
	private class ReplyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			start = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// 加载数据
			if (InfoHelper.checkNetWork(activity)) {
				ReaderHelper.getBBSDocList(activity, readApp.columnServer,
						parentId, start, 10, "forumView");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressBar.setVisibility(View.GONE);

			HashMap<String, Object> dataMap = null;
			// Reads page 0 while start is still 0; start moves to 10 only afterwards, and only
			// when 10 rows came back.
			dataMap = ReaderHelper.readBBSDocList(activity, parentId, start,
					10, FileUtils.getStorePlace(), "forumView");
			dataList = ReaderHelper.getBBSArticalsList(dataMap);
			if (10 > dataList.size()) {
				isHashMore = false;
			}
			if (isHashMore) {
				start += 10;
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_loading_text));
				footerView.setProgressVisibility(View.VISIBLE);
			} else {
				listView.removeFooterView(footerView);
			}

			// 将解析成班的数据显示出来
			if (null != dataList && dataList.size() > 0) {
				adapter = new PostReplyAdapter(activity, dataList);
				listView.setAdapter(adapter);
				footerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
