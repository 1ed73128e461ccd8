/*
 * Shows the comments on one news item in a ListView, loads more of them on request, and lets the
 * user go back to the article or open the comment form. onCreate must call initView, getData,
 * initData and initEvent in that order: the views and adapter exist before the first load posts
 * its result, and theNewsID comes from the intent before any request uses it. Each load runs
 * ReaderHelper.CommentDocGenerate on a worker thread. A Handler then reads the result with
 * ReaderHelper.getComments and updates commentList, the paging cursor and the header and footer
 * views. Leaving the screen builds a fresh bundle from the saved extras, starts the next activity
 * and finishes this one.
 */
package com.quavanex.xhbycm.digital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

//评论列表
public class DigitalCommentListActivity extends BaseActivity {

	private Context mContext;

	private Button commentBackBtn = null;
	private ImageButton commentBtn = null;
	private ListView comment_list = null;
	private DigitalCommentAdapter mCommentAdapter;
	protected LinearLayout linear_layout;
	/**
	 * Every comment loaded so far; getNextData appends each new page here and hands this same list
	 * to the adapter.
	 */
	ArrayList<Comment> commentList = null;
	/**
	 * Last "hasMore" value from the server; it decides whether the load-more footer stays in the
	 * list.
	 */
	private boolean hashMore = false;
	/**
	 * Paging cursor sent with the next request. After a first page of 20, lastRowNumber is 19 and
	 * lastCommentID is the id of commentList.get(19).
	 */
	private int commentCount = 0, lastCommentID = 0, lastRowNumber = 0,
			currentCommentCount = 0;

	private FooterView footerView = null;
	/**
	 * A FooterView used as the list header to show the empty-list message; it starts GONE and is
	 * shown only when a first load returns nothing or fails.
	 */
	private FooterView headerview = null;
	private int theNewsID;
	private String theNewsTitle;
	private String theShareUrl;
	private int thecommentCount = 0;
	private boolean isCollect = false;
	private int currentID;
	private int colectID;

	private InputMethodManager inputMgr = null;
	private boolean isBollet;

	/**
	 * When true, the back key only clears this flag and consumes the event instead of leaving the
	 * screen.
	 */
	boolean isCommentStatus = false;

	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private String journalName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.digital_comment_list);
		initView();
		getData();
		initData();
		initEvent();
	}

	private void initView() {
		// instance and readApp are not declared in this class, so they come from BaseActivity;
		// registering here lets the application track this activity.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);

		commentBackBtn = (Button) findViewById(R.id.view_btn_left);
		commentBtn = (ImageButton) findViewById(R.id.view_btn_commentlist);
		mCommentAdapter = new DigitalCommentAdapter(mContext);
		headerview = new FooterView(mContext);
		headerview.setTextView("暂无评论");
		headerview.setGravity(Gravity.CENTER);
		headerview.setBackgroundResource(R.drawable.list_selector);
		headerview.setVisibility(View.GONE);

		footerView = new FooterView(mContext);
		footerView.setTextView("更多评论");
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_selector);
		footerView.setVisibility(View.GONE);
		comment_list = (ListView) findViewById(R.id.comment_list);

		// Header and footer are attached before setAdapter, which older ListView versions require.
		comment_list.addHeaderView(headerview);
		comment_list.addFooterView(footerView);
		comment_list.setAdapter(mCommentAdapter);

		inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		commentList = new ArrayList<Comment>();

	}

	/**
	 * Reads the extras passed by the caller. A missing int key gives 0, a missing boolean gives
	 * false and a missing string gives null.
	 */
	public void getData() {
		Bundle bundle = this.getIntent().getExtras();
		isBollet = bundle.getBoolean("isBollet");
		System.out.println("CommentListActivity--" + isBollet);
		thecommentCount = bundle.getInt("commentCount");
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		theShareUrl = bundle.getString("shareUrl");
		currentID = bundle.getInt("currentID");
		colectID = bundle.getInt("colectID");
		isCollect = bundle.getBoolean("isCollect");

		theParentColumnId = bundle.getInt("theParentColumnId");
		theParentColumnName = bundle.getString("theParentColumnName");
		journalName = bundle.getString("journalName");
	}

	private void initData() {

		Handler inithandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// what == 1 means the network check passed and the comment document was generated;
				// any other value means there was no network.
				if (msg.what == 1) {
					HashMap<String, Object> mCommentData = ReaderHelper
							.getComments(mContext, theNewsID, 0, 20);
					if (mCommentData.containsKey("comments")) {
						commentList = (ArrayList<Comment>) mCommentData
								.get("comments");
					}

					commentCount = MapUtils.getInteger(mCommentData,
							"totalCount");

					if (mCommentData != null
							&& mCommentData.containsKey("hasMore")) {
						// Goes through String.valueOf, so a Boolean or the string "true" in any
						// case gives true, and any other value gives false.
						hashMore = new Boolean(String.valueOf(mCommentData
								.get("hasMore")));
					}

					// With nothing to show, the empty message appears and the footer is removed,
					// so no further page can be asked for.
					if (commentList == null || commentList.size() == 0) {
						headerview.setVisibility(View.VISIBLE);

						if (comment_list.getFooterViewsCount() > 0) {
							comment_list.removeFooterView(footerView);
						}
					} else {
						// With comments present, the header is detached so it takes no row above
						// them.
						if (comment_list.getHeaderViewsCount() > 0) {
							comment_list.removeHeaderView(headerview);
						}
						currentCommentCount = commentList.size();
						mCommentAdapter.setData(commentList);
						mCommentAdapter.notifyDataSetChanged();

						lastRowNumber = currentCommentCount - 1;
						lastCommentID = commentList.get(lastRowNumber).getId();

						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							// Re-adds the footer only if it is not already attached, so a repeated
							// load does not add it twice.
							if (comment_list.getFooterViewsCount() != 1) {
								comment_list.addFooterView(footerView);
							}
						} else {
							if (comment_list.getFooterViewsCount() > 0) {
								comment_list.removeFooterView(footerView);
							}
						}
					}

				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
					Toast.makeText(mContext, R.string.network_error,
							Toast.LENGTH_LONG).show();
				}
			}
		};

		new Thread() {
			@Override
			public void run() {
				// The first page is generated with cursor 0, row 0 and page size 20.
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.CommentDocGenerate(mContext,
							readApp.commentServer, theNewsID, 0, 0, 20, 1);
					inithandler.sendEmptyMessage(1);
				} else {
					inithandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	/**
	 * Fetches the page that follows lastCommentID and appends it to the list. The footer shows a
	 * loading text and a spinner until the handler runs.
	 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		footerView.setTextView("数据获取中..");
		footerView.setProgressVisibility(View.VISIBLE);

		Handler nexthandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					footerView.setProgressVisibility(View.GONE);

					ArrayList<Comment> commentMoreList = null;
					// Reads the next 20 comments after the current cursor.
					HashMap<String, Object> mCommentMoreData = ReaderHelper
							.getComments(mContext, theNewsID, lastCommentID,
									20);
					if (mCommentMoreData.containsKey("comments")) {
						commentMoreList = (ArrayList<Comment>) mCommentMoreData
								.get("comments");
					}

					commentCount = MapUtils.getInteger(mCommentMoreData,
							"totalCount");

					if (mCommentMoreData != null
							&& mCommentMoreData.containsKey("hasMore")) {
						hashMore = new Boolean(String.valueOf(mCommentMoreData
								.get("hasMore")));
					}

					// An empty page removes the footer, which ends paging on this screen.
					if (commentMoreList == null || commentMoreList.size() == 0) {
						if (comment_list.getFooterViewsCount() > 0) {
							comment_list.removeFooterView(footerView);
						}
					} else {
						// The page is appended rather than replacing the list, so the cursor moves
						// to the new last row. After 20 + 20 comments, lastRowNumber is 39.
						commentList.addAll(commentMoreList);
						mCommentAdapter.setData(commentList);
						mCommentAdapter.notifyDataSetChanged();
						currentCommentCount = commentList.size();
						footerView.setProgressVisibility(View.INVISIBLE);

						lastRowNumber = currentCommentCount - 1;
						lastCommentID = commentList.get(lastRowNumber).getId();

						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							// Restores the footer label that was swapped for the loading text when
							// this load started.
							footerView.setTextView("更多评论");
						} else {
							if (comment_list.getFooterViewsCount() > 0) {
								comment_list.removeFooterView(footerView);
							}
						}
					}
				}
			}
		};

		new Thread() {
			@Override
			public void run() {
				// No network check is made here, so the handler always receives 1 and reads
				// whatever getComments returns.
				ReaderHelper.CommentDocGenerate(mContext,
						readApp.commentServer, theNewsID, lastCommentID,
						lastRowNumber, 20, 1);
				nexthandler.sendEmptyMessage(1);
			}
		}.start();
	}

	private void initEvent() {
		commentBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back to the article with the extras it needs to reopen. Here the column id
				// and name go under thisParentColumnId and thisParentColumnName, while the commit
				// screen gets theParentColumnId and theParentColumnName.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putBoolean("isBollet", isBollet);
				bundle.putInt("newsid", theNewsID);
				bundle.putInt("currentID", currentID);
				bundle.putInt("colectID", colectID);
				bundle.putInt("thisParentColumnId", theParentColumnId);
				bundle.putString("thisParentColumnName", theParentColumnName);
				bundle.putBoolean("isCollect", isCollect);
				bundle.putString("journalName", journalName);

				intent.putExtras(bundle);
				intent.setClass(mContext, DigitalNewsContentViewActivity.class);
				startActivity(intent);
				finish();
			}
		});

		footerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getNextData();
			}
		});

		commentBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putBoolean("isBollet", isBollet);
				bundle.putInt("newsid", theNewsID);
				bundle.putString("newsTitle", theNewsTitle);
				bundle.putString("shareUrl", theShareUrl);
				bundle.putInt("currentID", currentID);
				bundle.putInt("colectID", colectID);
				bundle.putBoolean("isCollect", isCollect);
				// Marks that the comment form was opened from this list's top button.
				bundle.putBoolean("isTopCommentBtn", true);

				bundle.putInt("theParentColumnId", theParentColumnId);
				bundle.putString("theParentColumnName", theParentColumnName);
				intent.putExtras(bundle);
				intent.setClass(mContext, DigitalCommentCommitActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, so a held back key does not start the article screen more
		// than once.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (isCommentStatus) {
				isCommentStatus = false;
				return true;
			} else {
				Intent commentIntent = new Intent();

				commentIntent.setClass(mContext, DigitalNewsContentViewActivity.class);
				Bundle commentBundle = new Bundle();

				commentBundle.putBoolean("isBollet", isBollet);
				commentBundle.putInt("newsid", theNewsID);
				commentBundle.putInt("currentID", currentID);
				commentBundle.putInt("colectID", colectID);
				commentBundle.putBoolean("isCollect", isCollect);
				commentBundle.putInt("thisParentColumnId", theParentColumnId);
				commentBundle.putString("thisParentColumnName", theParentColumnName);
				commentBundle.putString("journalName", journalName);

				commentIntent.putExtras(commentBundle);
				startActivity(commentIntent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
