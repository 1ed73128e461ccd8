/*
 * Lists the replies to one parent comment, whose parentId comes from the intent extras, in pages
 * of 20. Each page takes two steps. readCommentReplyYX5 runs off the UI thread with start and
 * lastFileId, then getCommentReplyXY5 on the UI thread returns a map whose "comments" entry holds
 * the rows. ReplyTask loads the first page and creates the adapter. Scrolling the footer into view
 * calls getNextData, which appends later pages. start, lastFileId, isRefresh and isHashMore hold
 * the paging state shared by both paths.
 */
package com.quavanex.xhbycm.comment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.adapter.ReplyAdapter;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.NfProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentReplyListActivity extends BaseActivity {

	private Context context;
	private Activity activity;
	private ArrayList<Comment> dataList = new ArrayList<Comment>();
	private NfProgressBar progressBar;
	private ImageView backBtn;
	private ReplyAdapter adapter;
	private ListView listView;
	private int start = 0;
	private FooterView footerView = null;
	/**
	 * isRefresh is true while a next-page load runs. isHashMore starts true and turns false once a
	 * page returns fewer than 20 rows.
	 */
	private boolean isRefresh, isHashMore = true;// 是否还有更多
	private int parentId;
	/**
	 * Id of the last reply loaded, sent with each read. It is empty before the first page.
	 */
	protected String lastFileId="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContext = this;
		context = getApplicationContext();
		activity = this;
		setContentView(R.layout.comment_reply_list_activity);
		// The extras must be present. A missing key gives parentId 0.
		parentId=getIntent().getExtras().getInt("parentId");
		initView();
		initListView();
		ReplyTask rt = new ReplyTask();
		rt.execute();
	}

	private void initView() {
		progressBar = (NfProgressBar) findViewById(R.id.progressinner);
		listView = (ListView) findViewById(R.id.reply_lv);
		findViewById(R.id.view_btn_comment).setVisibility(View.GONE);
		backBtn = (ImageView) findViewById(R.id.backtoback);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initListView() {
		isRefresh = false;
		footerView = new FooterView(activity);
		footerView.setTextView(activity.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// Hidden until a non-empty first page arrives.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setHeaderDividersEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// getCount includes the footer, so this fires when the footer row is visible
					// after scrolling stops.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if (isHashMore && !isRefresh)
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

	private void getNextData() {
		// Set before the thread starts so that later idle events do not start a second load. The
		// handler clears it.
		isRefresh = true;
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);

		AndroidReader.progressBarDisplay(true, readApp.thisAttName);

		final Handler inithandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				isRefresh = false;
				footerView.setTextView(activity
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);

				// -1 means no network. Only the footer and flags reset, and isHashMore stays as it
				// was, so scrolling again retries.
				if (msg.what != -1) {
					HashMap<String, Object> resultMap = ReaderHelper
							.getCommentReplyXY5(activity, ReaderApplication.siteid,
									parentId, start, 20);
					ArrayList<Comment> mylist = null;
					if (resultMap != null) {
						if (resultMap.containsKey("comments")) {
							mylist = (ArrayList<Comment>) resultMap.get("comments");
						}
					}
					if (mylist != null && mylist.size() > 0) {
						lastFileId=mylist.get(mylist.size() -1).getId()+"";
						dataList.addAll(mylist);
						adapter.setList(dataList);
						adapter.notifyDataSetChanged();
						// start advances only after a non-empty page, for example from 20 to 40.
						start = start + 20;
					}
					// A full page, more than 19 rows, means more may follow. A short or null page
					// ends paging and removes the footer.
					if (mylist != null
							&& mylist.size() > 19) {
						isHashMore = true;
					} else {
						isHashMore = false;
					}
					if (!isHashMore) {
						listView.removeFooterView(footerView);
					}
				}

			}
		};
		new Thread() {
			public void run() {
				Message msg = inithandler.obtainMessage();
				if (InfoHelper.checkNetWork(activity)) {
					msg.what = ReaderHelper.readCommentReplyYX5(activity,
							readApp.commentServer, ReaderApplication.siteid,
							parentId, start, 20, lastFileId);
				} else {
					msg.what = -1;
				}
				inithandler.sendMessage(msg);
			};
		}.start();
	}

	private class ReplyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// The first page always begins at offset 0.
			start = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The read's result is not used here. When offline, the read is skipped but
			// onPostExecute still queries getCommentReplyXY5.
			if (InfoHelper.checkNetWork(activity)) {
				ReaderHelper.readCommentReplyYX5(activity,
						readApp.commentServer, ReaderApplication.siteid,
						parentId, start, 20, lastFileId);
			}
			return null;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Void result) {
			progressBar.setVisibility(View.GONE);
			HashMap<String, Object> resultMap = ReaderHelper
					.getCommentReplyXY5(activity, ReaderApplication.siteid,
							parentId, start, 20);

			if (resultMap != null) {
				if (resultMap.containsKey("comments")) {
					// Replaces the list. If the key is missing, the empty initial list remains.
					dataList = (ArrayList<Comment>) resultMap.get("comments");
				}
			}
			if (dataList != null
					&& dataList.size() > 19) {
				isHashMore = true;
			} else {
				isHashMore = false;
			}
			if (!isHashMore) {
				listView.removeFooterView(footerView);
			}

			if (dataList != null && dataList.size() > 0) {
				lastFileId=dataList.get(dataList.size() -1).getId()+"";
				// The adapter exists only after a non-empty first page. getNextData relies on it
				// when appending.
				adapter = new ReplyAdapter(activity, dataList);
				listView.setAdapter(adapter);
				footerView.setVisibility(View.VISIBLE);
				start = start + 20;
			}

		}
	}
}
