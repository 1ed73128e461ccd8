/*
 * Shows a paged list of comments for one news item, with up to three hot comments handed to the
 * adapter alongside. onCreate reads the launch extras, may open comment entry at once, and wires
 * the listeners; every onResume reloads the first page through initData. Each load fetches from
 * the comment server on a background thread, then reads the stored result through ReaderHelper on
 * the UI thread and updates the adapter, the empty-list header and the more-comments footer.
 * Scrolling to the bottom while hashMore is true clears it and calls getNextData, which appends
 * the next page of 20.
 */
package com.quavanex.xhbycm.firstissue;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.bean.XDKBComment;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields hold the launch extras plus the paging state that initData, getNextData and the scroll
 * listener share: start, lastFileId, hashMore and commentList.
 */
public class XDKBCommentListActivity extends BaseActivity {
	protected LinearLayout linear_layout;
	private XDKBCommentAdapter mCommentAdapter;
	private Context mContext;
	private View commentBackBtn = null;
	private ImageButton commentBtn = null;
	private ListView comment_list = null;
	// comment
	ArrayList<Comment> commentList = null;
	/**
	 * Set from each response's "hasMore" value; the scroll listener clears it before asking for a
	 * page, so a new page is only requested after a response sets it true again.
	 */
	private boolean hashMore = false;
	private int commentCount = 0;
	/**
	 * Kept as currentCommentCount - 1 after each non-empty load; 20 loaded comments give 19, and
	 * the id of that row becomes lastFileId.
	 */
	private int lastRowNumber = 0; // 最后一条数据
	private int currentCommentCount = 0; // 当前item的数量
	/**
	 * The footer reads "more comments" while idle and shows a progress bar with loading text
	 * during getNextData; the header is only made visible when the list is empty or the device is
	 * offline.
	 */
	private FooterView footerView = null;
	private FooterView headerview = null;
	private int thecommentCount = 0;
	private boolean isCollect = false;
	private int theNewsID, currentID, colectID;
	private String theNewsTitle, theShareUrl;
	private boolean isMore;
	// input
	private boolean isInput = false;
	private InputMethodManager inputMgr = null;
	private View comment;

	// item click
	boolean isCommentStatus = false;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private int position = 0;
	private boolean isFromImage;// 从哪个类跳过来的判断
	protected String TAG = "XDKBCommentListActivity";
	private String userId;
	private String columnId;
	private int source;
	private boolean isBollet;
	private ArrayList<Comment> hotComment = new ArrayList<Comment>();
	private XDKBComment hotComments;
	/**
	 * Passed with theNewsID to every YX5 fetch and XY5 read, so a fetch and its matching read use
	 * the same value.
	 */
	private int type;
	// 获取评论数量
	private int commnetCount = 0;
	// 根据下一个加载更多获取数据
	protected String lastFileId = "";
	private int start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first in
		// onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xdkb_comment_list);
		initView();
		// getData must run before getIntentInput, whose bundle is built from the fields it fills.
		getData();
		if (isInput) {
			getIntentInput();
		}

		initEvent();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first start and again each time the activity returns to the front, so the
		// list is replaced by a fresh first page rather than appended to.
		initData();
	}

	private void initView() {
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		commentBackBtn = (View) findViewById(R.id.backtoback);
		comment = findViewById(R.id.view_btn_comment);
		mCommentAdapter = new XDKBCommentAdapter(mContext);

		// Header and footer are two FooterView instances, configured the same way but with
		// different text.
		headerview = new FooterView(mContext);
		headerview.setTextView("暂无评论");
		headerview.setProgressVisibility(View.GONE);
		headerview.setGravity(Gravity.CENTER);
		headerview.setBackgroundResource(R.drawable.list_selector);
		headerview.setVisibility(View.GONE);
		footerView = new FooterView(mContext);
		footerView.setTextView("更多评论");
		footerView.setProgressVisibility(View.GONE);
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_selector);
		footerView.setVisibility(View.GONE);

		comment_list = (ListView) findViewById(R.id.xdkb_comment_list);
		// Header and footer are added before setAdapter, which older Android versions of ListView
		// require.
		comment_list.addHeaderView(headerview);
		comment_list.addFooterView(footerView);
		comment_list.setAdapter(mCommentAdapter);
		inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Starts non-null and empty; initData replaces it with the loaded first page.
		commentList = new ArrayList<Comment>();
		
	}

	public void getData() {

		// Assumes the launching intent carries extras; every field below is read from this bundle.
		Bundle bundle = XDKBCommentListActivity.this.getIntent().getExtras();
		isBollet = bundle.getBoolean("isBollet");
		isInput = bundle.getBoolean("isInput");
		System.out.println("CommentListActivity--" + isBollet);

		columnId = bundle.getString("columnId");
		this.isMore = bundle.getBoolean("isMore");
		this.position = bundle.getInt("position");
		this.thecommentCount = bundle.getInt("commentCount");
		this.theNewsID = bundle.getInt("newsid");
		this.theNewsTitle = bundle.getString("newsTitle");
		this.theShareUrl = bundle.getString("shareUrl");
		this.currentID = bundle.getInt("currentID");
		this.colectID = bundle.getInt("colectID");
		this.isCollect = bundle.getBoolean("isCollect");
		this.theParentColumnId = bundle.getInt("theParentColumnId");
		this.theParentColumnName = bundle.getString("theParentColumnName");
		this.isFromImage = bundle.getBoolean("isFromImage", false);
		
		// Missing extras fall back to 0 for source and to false for isFromImage.
		this.source = bundle.getInt("source", 0);
		// With no account, or a blank user id, userId becomes "-1"; e.g. a logged-out user sends
		// "-1" to both YX5 fetches.
		Account acc = Account.checkAccountInfo();
		if (acc != null) {
			this.userId = acc.getUserId();
		}
		if (StringUtils.isBlank(this.userId)){
			this.userId = "-1";
		}
	}

	private void initData() {

		// Each full reload starts again at offset 0 with no last-row cursor; start is the offset of
		// the next page to request.
		start = 0;
		lastFileId = "";
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// The generate calls fetch from the server in the background. onPostExecute then
				// reads the stored results through the matching getters, so the fetch must finish
				// before the read. The first page is asked for and read with the values set above,
				// not the fields, which a next page's answer still coming in may move on meanwhile.
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.HotCommentDocGenerateYX5(mContext,readApp.commentServer, theNewsID, type, 0,
							3, 1, userId, source);
					ReaderHelper.CommentDocGenerateYX5(mContext,readApp.commentServer, theNewsID, type, 0,
							0, 20, 1, userId, source, "");
					commnetCount = ReaderHelper.getCommentCountOfNewsYX5(readApp.commentServer,theNewsID, type, 0);
				} else {
					// Views may only be changed on the UI thread, so the offline path posts its
					// header and footer changes there; onPostExecute still runs afterwards and
					// reads whatever results are stored.
					runOnUiThread(new Runnable() {
						public void run() {
							headerview.setVisibility(View.VISIBLE);
							if (comment_list.getFooterViewsCount() > 0){
								comment_list.removeFooterView(footerView);
							}
						}
					});
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				// Hot comments are read from offset 0 with a page size of 3, before start is
				// moved on by the main page below.
				HashMap<String, Object> mHotCommentData = ReaderHelper.getHotComments2XY5(mContext,theNewsID, 0,3, type);
				// If the response has no "comments" key, hotComment keeps its earlier value.
				if (mHotCommentData.containsKey("comments")){
					hotComment = (ArrayList<Comment>) mHotCommentData.get("comments");
				}
				
				HashMap<String, Object> mCommentData = ReaderHelper.getCommentsXY5(mContext,theNewsID, 0,20, type);
				if (mCommentData.containsKey("comments")){
					commentList = (ArrayList<Comment>) mCommentData.get("comments");
					// start only moves on when the response holds a "comments" key: it becomes 20,
					// and the next page is then read from 20.
					start = 20;
				}
				commentCount = MapUtils.getInteger(mCommentData, "totalCount");
				// The value is turned into text and parsed, so only "true" in any letter case
				// gives true; e.g. "1" or "yes" gives false and hides the footer.
				if (mCommentData != null && mCommentData.containsKey("hasMore"))
					hashMore = new Boolean(String.valueOf(mCommentData.get("hasMore")));

				// A non-empty page drops the empty-list header; an empty or missing page shows the
				// header and drops the footer.
				if (commentList != null && commentList.size() != 0) {
					if (comment_list.getHeaderViewsCount() > 0) {
						comment_list.removeHeaderView(headerview);
					}
					currentCommentCount = commentList.size();

					mCommentAdapter.setData(commentList, hotComment);
					mCommentAdapter.setCommentCount(commentCount);

					mCommentAdapter.notifyDataSetChanged();

					lastRowNumber = currentCommentCount - 1;
					lastFileId = commentList.get(lastRowNumber).getId() + "";

					Log.i(TAG, "hashMore===" + hashMore);
					if (hashMore) {

						footerView.setVisibility(View.VISIBLE);
						// The footer may have been removed by an earlier load with no more pages;
						// a count other than 1 adds it back, e.g. 0 after such a removal.
						if (comment_list.getFooterViewsCount() != 1) {
							comment_list.addFooterView(footerView);
						}

					} else {
						if (comment_list.getFooterViewsCount() > 0){
							comment_list.removeFooterView(footerView);
						}

					}
				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0){
						comment_list.removeFooterView(footerView);
					}

				}

			}
		}.execute();

	}
	
	
	/**
	 * Loads the first 20 comments through the non-YX5 fetch and read, replacing commentList;
	 * unlike initData it does not pass the total count to the adapter.
	 */
	private void getNewcommentData() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.CommentDocGenerate(mContext, readApp.commentServer, theNewsID, 0, 0, 20, 1);
				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0){
						comment_list.removeFooterView(footerView);
					}
					
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				HashMap<String, Object> mCommentData = ReaderHelper.getComments(mContext, theNewsID, 0, 20);
				if (mCommentData.containsKey("comments"))
					commentList = (ArrayList<Comment>) mCommentData.get("comments");
				commentCount = MapUtils.getInteger(mCommentData, "totalCount");
				if (mCommentData != null && mCommentData.containsKey("hasMore"))
					hashMore = new Boolean(String.valueOf(mCommentData.get("hasMore")));

				if (commentList != null && commentList.size() != 0) {
					if (comment_list.getHeaderViewsCount() > 0) {
						comment_list.removeHeaderView(headerview);
					}
					currentCommentCount = commentList.size();
					mCommentAdapter.setData(commentList, hotComment);
					mCommentAdapter.notifyDataSetChanged();
					lastRowNumber = currentCommentCount - 1;
					lastFileId = commentList.get(lastRowNumber).getId() + "";
					if (hashMore) {
						footerView.setVisibility(View.VISIBLE);
						if (comment_list.getFooterViewsCount() != 1){
							comment_list.addFooterView(footerView);
						}

					} else {
						if (comment_list.getFooterViewsCount() > 0){
							comment_list.removeFooterView(footerView);
						}

					}
				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0){
						comment_list.removeFooterView(footerView);
					}

				}

			}
		}.execute();
	}

	/**
	 * Fetches up to 20 hot comments into hotComment; the adapter only picks them up at its next
	 * setData call.
	 */
	private void getHotPlacardData() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.HotCommentDocGenerate(mContext, readApp.commentServer, theNewsID, 0, 0, 20, 1);
				} else {
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				hotComments = ReaderHelper.getHotComments(mContext, theNewsID, 0, 20);
				if (hotComments != null) {
					hotComment = hotComments.getComments();
				} else {
					Toast.makeText(mContext, "热门跟帖获取失败", Toast.LENGTH_LONG).show();
				}
			}
		}.execute();
	}

	/*
	 * 获取下一页评论列表
	 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		final int from = start;
		final String after = lastFileId;
		// The footer switches to its loading text with a progress bar until the handler receives
		// the page.
		footerView.setVisibility(View.VISIBLE);
		footerView.setTextView("正在加载更多评论...");
		footerView.setProgressVisibility(View.VISIBLE);

		final Handler nexthandler = new Handler() {
			public void handleMessage(Message msg) {
				// 1 is the only message the fetch thread sends, after CommentDocGenerateYX5
				// returns.
				if (msg.what == 1) { // loaded
					footerView.setProgressVisibility(View.GONE);
					// Reads the page at from with a size of 20, the same offset and size the
					// thread fetched.
					HashMap<String, Object> mCommentMoreData = ReaderHelper.getCommentsXY5(mContext, theNewsID, from,20, type);
					ArrayList<Comment> commentMoreList = null;
					if (mCommentMoreData.containsKey("comments")){
						commentMoreList = (ArrayList<Comment>) mCommentMoreData.get("comments");
						// start moves on by 20 only when the response holds "comments"; e.g. after
						// the first page start is 20, this request uses from 20 and leaves start
						// at 40.
						start += 20;
					}
					commentCount = MapUtils.getInteger(mCommentMoreData, "totalCount");
					if (mCommentMoreData != null && mCommentMoreData.containsKey("hasMore"))
						hashMore = new Boolean(String.valueOf(mCommentMoreData.get("hasMore")));

					if (commentMoreList != null && commentMoreList.size() != 0) {
						// New rows are appended, so the adapter always receives the whole list
						// loaded so far, not just this page.
						commentList.addAll(commentMoreList);
						mCommentAdapter.setData(commentList, hotComment);
						mCommentAdapter.setCommentCount(commentCount);
						mCommentAdapter.notifyDataSetChanged();

						currentCommentCount = commentList.size();
						footerView.setProgressVisibility(View.GONE);
						lastRowNumber = currentCommentCount - 1;
						lastFileId = commentList.get(lastRowNumber).getId() + "";
						// With more pages the footer stays and its text is reset; hashMore being
						// true again re-arms the scroll listener.
						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							footerView.setTextView("更多评论");
						} else {
							if (comment_list.getFooterViewsCount() > 0){
								comment_list.removeFooterView(footerView);
							}

						}
					} else {
						if (comment_list.getFooterViewsCount() > 0){
							comment_list.removeFooterView(footerView);
						}

					}
				}

			}

		};
		// The network fetch runs off the UI thread. It passes start and lastFileId as they were when
		// the page was asked for, and the handler reads that same page, even if a reload on resume
		// has moved the fields on meanwhile.
		new Thread() {

			public void run() {
				ReaderHelper.CommentDocGenerateYX5(mContext,readApp.commentServer, theNewsID, type, from,
						from, 20, 1, userId, source, after);
				nexthandler.sendEmptyMessage(1);
			}
		}.start();

	}

	private void initEvent() {

		// When opened from the image view, back relaunches ImageViewActivity with the item id as a
		// "fileId" string and the list position, then finishes this activity.
		commentBackBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isFromImage) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("shareUrl", theShareUrl);
					bundle.putInt("position", position);
					bundle.putBoolean("isCollect", false);
					bundle.putBoolean("isMore", isMore);
					bundle.putString("fileId", theNewsID + "");
					bundle.putInt("theParentColumnId", theParentColumnId);
					bundle.putString("theParentColumnName", theParentColumnName);

					bundle.putString("columnId", columnId);

					intent.putExtras(bundle);
					intent.setClass(mContext, ImageViewActivity.class);
					instance.startActivity(intent);
					finish();
				} else {

					finish();
				}
			}
		});

		// 添加滚动事件用于加载更多
		comment_list.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last adapter row, header and footer included, is on screen; e.g.
				// 20 comments plus the footer make 21 rows, and first 13 with 8 visible gives 21.
				if (totalItemCount == firstVisibleItem + visibleItemCount) {
					if (hashMore) {
						// Cleared before the request so the stream of onScroll calls during
						// loading does not start more pages at once.
						hashMore = false;
						getNextData();// 加载下一页数据
					}
				}
			}
		});

		// 跳转到评论提交页面
		comment.setOnClickListener(new OnClickListener() {
			// From the image view the bundle marks isFromImage and sends no collect ids; otherwise
			// it carries isBollet, currentID, colectID and the collect state, the same bundle
			// getIntentInput builds.
			public void onClick(View v) {
				if (isFromImage) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("shareUrl", theShareUrl);
					bundle.putInt("position", position);
					bundle.putString("newsTitle", theNewsTitle);
					bundle.putBoolean("isCollect", false);
					bundle.putBoolean("isMore", isMore);
					bundle.putInt("newsid", theNewsID);
					bundle.putInt("theParentColumnId", theParentColumnId);
					bundle.putString("theParentColumnName", theParentColumnName);

					bundle.putString("columnId", columnId);
					bundle.putBoolean("isTopCommentBtn", true);
					bundle.putBoolean("isFromImage", true);

					intent.putExtras(bundle);
					intent.setClass(mContext, CommentCommitActivity.class);
					startActivity(intent);

				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					
					bundle.putBoolean("isBollet", isBollet);
					bundle.putInt("newsid", theNewsID);
					bundle.putString("newsTitle", theNewsTitle);
					bundle.putString("shareUrl", theShareUrl);
					bundle.putInt("currentID", currentID);
					bundle.putInt("colectID", colectID);
					bundle.putBoolean("isCollect", isCollect);
					bundle.putBoolean("isTopCommentBtn", true);
					bundle.putInt("theParentColumnId", theParentColumnId);

					bundle.putString("columnId", columnId);

					bundle.putString("theParentColumnName", theParentColumnName);
					intent.putExtras(bundle);
					intent.setClass(mContext, CommentCommitActivity.class);
					startActivity(intent);
				}

			}
		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press is handled; held-key repeats go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// In comment status, back only clears the flag and is consumed, leaving the activity
			// open.
			if (isCommentStatus) {
				isCommentStatus = false;

				return true;
			} else if (isFromImage) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("shareUrl", theShareUrl);
				bundle.putInt("position", position);
				bundle.putBoolean("isCollect", false);
				bundle.putBoolean("isMore", isMore);
				bundle.putString("fileId", theNewsID + "");
				bundle.putInt("theParentColumnId", theParentColumnId);
				bundle.putString("theParentColumnName", theParentColumnName);

				bundle.putString("columnId", columnId);

				intent.putExtras(bundle);
				intent.setClass(mContext, ImageViewActivity.class);
				instance.startActivity(intent);
				finish();
			} else {
				finish();
			}

		}
		// Keys other than back, repeated back presses and the back paths that call finish all
		// reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called from onCreate when the "isInput" extra is true, so CommentCommitActivity opens on top
	 * of the list straight away.
	 */
	public void getIntentInput() {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			
			bundle.putBoolean("isBollet", isBollet);
			bundle.putInt("newsid", theNewsID);
			bundle.putString("newsTitle", theNewsTitle);
			bundle.putString("shareUrl", theShareUrl);
			bundle.putInt("currentID", currentID);
			bundle.putInt("colectID", colectID);
			bundle.putBoolean("isCollect", isCollect);
			bundle.putBoolean("isTopCommentBtn", true);
			bundle.putInt("theParentColumnId", theParentColumnId);

			bundle.putString("columnId", columnId);

			bundle.putString("theParentColumnName", theParentColumnName);
			intent.putExtras(bundle);
			intent.setClass(mContext, CommentCommitActivity.class);
			startActivity(intent);
	}
}
