/*
 * Shows the comments on one news item in a list, loading them 20 at a time and linking to the
 * comment-writing and image screens. onCreate reads the launch extras into fields. initData then
 * runs ReaderHelper.CommentDocGenerate on a worker thread and signals a Handler on the UI thread,
 * which reads the result through ReaderHelper.getComments and fills the adapter. The header view
 * appears when there are no comments. The footer view stays while the result reports more
 * comments; clicking it makes getNextData fetch the page after lastCommentID and append it to
 * commentList. The back button and the back key either reopen ImageViewActivity with rebuilt
 * extras or simply finish, depending on isFromImage.
 */
package com.quavanex.xhbycm.activity;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.CommentAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentListActivity extends BaseActivity {

	/** 返回 */
	private Button commentBackBtn = null;
	/** 评论 */
	private ImageButton commentBtn = null;

	private ListView comment_list = null;
	/** 评论适配器 */
	private CommentAdapter mCommentAdapter;
	/** 评论内容数组 */
	ArrayList<Comment> commentList = null;
	/**
	 * Set from the "hasMore" entry of each fetched result; it decides whether the footer is kept
	 * after a page loads.
	 */
	private boolean hashMore = false;
	/**
	 * Holds the "totalCount" entry of the latest result.
	 */
	private int commentCount = 0;
	/**
	 * Id of the last comment in commentList; getNextData passes it as the starting point for the
	 * next page.
	 */
	private int lastCommentID = 0;
	/**
	 * Index of the last loaded comment, always the list size minus one after a page loads; after a
	 * first page of 20 it is 19.
	 */
	private int lastRowNumber = 0;
	private int currentCommentCount = 0;
	private FooterView footerView = null;
	// 表头
	private FooterView headerview = null;
	/**
	 * Comment count passed in by the launching screen, kept apart from the count the server
	 * reports.
	 */
	private int thecommentCount = 0;
	private int theNewsID;
	private String theNewsTitle = "";
	private String theShareUrl = "";
	private int currentID; // 当前的id
	private int colectID;// 收藏id
	private boolean isCollect = false;
	private InputMethodManager inputMgr = null;
	/**
	 * When true, the next back press only clears this flag and is consumed.
	 */
	boolean isCommentStatus = false;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private String columnId;
	private int position = 0;
	private boolean isMore = false;
	private Context mContext;
	protected String TAG = "CommentListActivity";
	protected LinearLayout linear_layout;
	private boolean isBollet;

	private boolean isFromImage = false;
	private Column currentColumn = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		// getData must run before initData, which needs theNewsID from the extras, and initView
		// must run before initEvent, which attaches listeners to the views created here.
		initView();
		getData();
		initData();
		initEvent();
	}

	private void initView() {
		// The listeners and onKeyDown later start activities through instance, and the loaders
		// read readApp.commentServer.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);
		commentBackBtn = (Button) findViewById(R.id.view_btn_left);
		commentBtn = (ImageButton) findViewById(R.id.view_btn_commentlist);
		mCommentAdapter = new CommentAdapter(mContext);
		// 表头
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
		// Header and footer are added before setAdapter because ListView on older platforms
		// rejects them afterwards.
		comment_list.addHeaderView(headerview);
		comment_list.addFooterView(footerView);
		comment_list.setAdapter(mCommentAdapter);
		inputMgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		commentList = new ArrayList<Comment>();
	}

	/**
	 * 获取传递过来的值
	 */
	public void getData() {
		Bundle bundle = getIntent().getExtras();
		isBollet = bundle.getBoolean("isBollet");
		System.out.println("CommentListActivity--" + isBollet);
		columnId = bundle.getString("columnId");
		isMore = bundle.getBoolean("isMore");
		position = bundle.getInt("position");
		thecommentCount = bundle.getInt("commentCount");
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		theShareUrl = bundle.getString("shareUrl");
		currentID = bundle.getInt("currentID");
		colectID = bundle.getInt("colectID");
		isCollect = bundle.getBoolean("isCollect");
		theParentColumnId = bundle.getInt("theParentColumnId");
		theParentColumnName = bundle.getString("theParentColumnName");
		isFromImage = bundle.getBoolean("isFromImage", false);
		currentColumn = (Column) bundle.getSerializable("column");
	}

	/**
	 * 首次加载前20条评论
	 */
	private void initData() {
		// Created on the UI thread, so handleMessage runs there and may touch views; the worker
		// thread only prepares the data and sends 1 on success or -1 when there is no network.
		Handler inithandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// Reads the first 20 comments, starting from id 0, out of what
					// CommentDocGenerate prepared.
					HashMap<String, Object> mCommentData = ReaderHelper
							.getComments(mContext, theNewsID, 0, 20);
					if (mCommentData.containsKey("comments"))
						commentList = (ArrayList<Comment>) mCommentData
								.get("comments");
					commentCount = MapUtils
							.getInteger(mCommentData, "totalCount");
					if (mCommentData != null
							&& mCommentData.containsKey("hasMore")) {
						// The entry is turned into a string and parsed, so only a value that reads
						// "true", ignoring case, sets hashMore.
						hashMore = new Boolean(String.valueOf(mCommentData
								.get("hasMore")));
					}
					// A missing or empty list shows the header message and drops the footer, since
					// there is nothing further to load.
					if (commentList == null || commentList.size() == 0) {
						headerview.setVisibility(View.VISIBLE);
						if (comment_list.getFooterViewsCount() > 0)
							comment_list.removeFooterView(footerView);
					} else {
						if (comment_list.getHeaderViewsCount() > 0) {
							comment_list.removeHeaderView(headerview);
						}
						currentCommentCount = commentList.size();
						mCommentAdapter.setData(commentList);
						mCommentAdapter.notifyDataSetChanged();
						// With 20 comments, lastRowNumber becomes 19 and lastCommentID the id of
						// the twentieth comment.
						lastRowNumber = currentCommentCount - 1;
						lastCommentID = commentList.get(lastRowNumber).getId();

						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							// The count check keeps the footer from being added a second time.
							if (comment_list.getFooterViewsCount() != 1)
								comment_list.addFooterView(footerView);
						} else {
							if (comment_list.getFooterViewsCount() > 0)
								comment_list.removeFooterView(footerView);
						}
					}
				} else {
					// With no network, the screen shows the same empty state as a result with no
					// comments, plus an error toast.
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0)
						comment_list.removeFooterView(footerView);
					Toast.makeText(mContext, R.string.network_error,
							Toast.LENGTH_LONG).show();
				}
			}
		};
		new Thread() {
			public void run() {
				if (InfoHelper.checkNetWork(mContext)) {
					// The first page starts at comment id 0 and row 0 and asks for 20 items.
					ReaderHelper.CommentDocGenerate(mContext,
							readApp.commentServer, theNewsID, 0, 0, 20, 1);
					inithandler.sendEmptyMessage(1);
				} else
					inithandler.sendEmptyMessage(-1);
			}
		}.start();
	}

	/**
	 * 加载更多评论
	 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		// The footer shows a loading text and a progress indicator until the handler replaces
		// them.
		footerView.setTextView("数据获取中..");
		footerView.setProgressVisibility(View.VISIBLE);
		Handler nexthandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only 1 is ever sent to this handler, so there is no error branch.
				if (msg.what == 1) {
					footerView.setProgressVisibility(View.GONE);
					// Fetches the 20 comments that follow lastCommentID.
					HashMap<String, Object> mCommentMoreData = ReaderHelper
							.getComments(mContext, theNewsID, lastCommentID,
									20);
					ArrayList<Comment> commentMoreList = null;
					if (mCommentMoreData.containsKey("comments"))
						commentMoreList = (ArrayList<Comment>) mCommentMoreData
								.get("comments");
					commentCount = MapUtils.getInteger(mCommentMoreData,
							"totalCount");
					if (mCommentMoreData != null
							&& mCommentMoreData.containsKey("hasMore")) {
						hashMore = new Boolean(String.valueOf(mCommentMoreData
								.get("hasMore")));
					}
					// An empty page means the end has been reached, so the footer is removed.
					if (commentMoreList == null || commentMoreList.size() == 0) {
						if (comment_list.getFooterViewsCount() > 0)
							comment_list.removeFooterView(footerView);
					} else {
						// New comments are appended, and the whole list is given to the adapter
						// again.
						commentList.addAll(commentMoreList);
						mCommentAdapter.setData(commentList);
						mCommentAdapter.notifyDataSetChanged();
						currentCommentCount = commentList.size();
						footerView.setProgressVisibility(View.INVISIBLE);
						// After a first page of 20 and a second page of 15, the size is 35, so
						// lastRowNumber is 34.
						lastRowNumber = currentCommentCount - 1;
						lastCommentID = commentList.get(lastRowNumber).getId();
						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							footerView.setTextView("更多评论");
						} else if (comment_list.getFooterViewsCount() > 0)
							comment_list.removeFooterView(footerView);
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// Uses the lastCommentID and lastRowNumber left by the last page the handler
				// processed.
				ReaderHelper.CommentDocGenerate(mContext, readApp.commentServer,
						theNewsID, lastCommentID, lastRowNumber, 20, 1);
				nexthandler.sendEmptyMessage(1);
			}
		}.start();
	}

	private void initEvent() {
		commentBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Returning to the image screen means starting it again with its extras rebuilt
				// from this screen's fields, passing the news id as the string "fileId".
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
		// Each footer click loads one more page.
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getNextData();
			}
		});
		commentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Coming from the image screen, the commit screen gets isFromImage true and
				// isCollect false. Otherwise it gets isBollet, currentID, colectID and isCollect
				// exactly as this screen received them.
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
					bundle.putBoolean("isTopCommentBtn", true); // 标识是不是顶部的评论
					bundle.putBoolean("isFromImage", true);// 标识是不是从图片界面的评论按钮跳转过去的
					bundle.putSerializable("column", currentColumn);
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
					bundle.putBoolean("isTopCommentBtn", true); // 标识是不是顶部的评论
					bundle.putInt("theParentColumnId", theParentColumnId);
					bundle.putString("columnId", columnId);
					bundle.putString("theParentColumnName", theParentColumnName);
					bundle.putSerializable("column", currentColumn);
					intent.putExtras(bundle);
					intent.setClass(mContext, CommentCommitActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 点击返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; auto-repeat events from a held key are ignored.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (isCommentStatus) {
				isCommentStatus = false;
				return true;
			}

			if (isFromImage) {
				/** 返回图片的界面 */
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
		// Back presses handled above, and all other keys, are still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

}
