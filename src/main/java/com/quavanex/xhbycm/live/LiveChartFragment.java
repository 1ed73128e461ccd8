/*
 * Shows the comments for one news item in a list, with a header that appears when there are none
 * and a footer that loads further pages of 20. onCreateView runs initView, getData, initData and
 * initEvent in that order. initView sets readApp and the views, getData copies the news id and
 * related values from the fragment arguments, and only then can initData fetch. Each load first
 * calls ReaderHelper.CommentDocGenerate off the main thread, then reads the page back with
 * ReaderHelper.getComments on the main thread and updates the list, header and footer.
 * lastCommentID and lastRowNumber carry the paging position from one load to the next.
 */
package com.quavanex.xhbycm.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论列表
 */
public class LiveChartFragment extends Fragment {
	
	protected Activity activity ;
	private Context mContext;
	private Button commentBackBtn = null;
	private ImageButton commentBtn = null;
	private ImageView comment=null;
	protected LinearLayout linear_layout;
	private ListView comment_list = null;// 评论列表，每页20个评论
	ArrayList<Comment> commentList=null;
	private LiveChartAdapter mCommentAdapter;
	/**
	 * Whether the last load reported more comments; it decides whether the footer stays attached.
	 */
	private boolean hashMore=false;
	private int commentCount=0;//总评论条数
	/**
	 * Id of the last comment currently loaded; passed to getComments and CommentDocGenerate as the
	 * start point of the next page.
	 */
	private int lastCommentID=0;
	/**
	 * Index of the last loaded row, that is the loaded count minus one; with 20 comments loaded it
	 * is 19.
	 */
	private int lastRowNumber=0;
	private int currentCommentCount=0;
	private FooterView footerView = null;
	private FooterView headerview = null;
	private int theNewsID;
	private String theNewsTitle;
	private String theShareUrl;
	private boolean isCollect=false;
	private int currentID;
	private int colectID;
	private String columnId;
	private InputMethodManager inputMgr = null;
	/**
	 * Read by onKeyDown: while true, a back press only clears it and is consumed.
	 */
	boolean isCommentStatus = false;
	private int theParentColumnId=0;
	private String theParentColumnName="";
	private boolean isFromImage;// 是否来自图集的评论
	private boolean isBollet;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xdkb_comment_list, container, false);
		initView(view);
		getData();
		initData();
		initEvent();
		return view;
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// onCreateView has already called initData, so on first display the first page is
		// requested twice: once from onCreateView, then again here.
		initData();
	}

	protected String TAG = "XDKBCommentListActivity";
	private int commnetCount = 0;
	/**
	 * 初始化视图
	 */
	private void initView(View view) {
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		commentBackBtn = (Button) view.findViewById(R.id.view_btn_left);
		commentBtn = (ImageButton) view.findViewById(R.id.view_btn_commentlist);
		comment = (ImageView) view.findViewById(R.id.comment);
		// The reply button and the title bar are hidden, so this fragment shows only the list.
		comment.setVisibility(View.GONE);
		View titleBar = view.findViewById(R.id.xdkb_comment_title);
		titleBar.setVisibility(View.GONE);
		mCommentAdapter = new LiveChartAdapter(mContext);
		
		headerview = new FooterView(mContext);
		headerview.setTextView("暂无评论");
		headerview.setGravity(Gravity.CENTER);// 使txt居中
		headerview.setBackgroundResource(R.drawable.list_selector);
		headerview.setVisibility(View.GONE);
		
		footerView = new FooterView(mContext);
		footerView.setTextView("查看更多评论");
		footerView.setGravity(Gravity.CENTER);// 使txt居中
		footerView.setBackgroundResource(R.drawable.list_selector);
		footerView.setVisibility(View.GONE);
		
		comment_list = (ListView) view.findViewById(R.id.xdkb_comment_list);
		// Header and footer are attached before setAdapter, which older ListView versions require;
		// both start GONE until a load decides which to show.
		comment_list.addHeaderView(headerview);
		comment_list.addFooterView(footerView);
		comment_list.setAdapter(mCommentAdapter);
		comment_list.setSelector(android.R.color.transparent);// 设置点击时的背景透明
		comment_list.setBackgroundResource(R.color.newslist_bg_light_gray);
		inputMgr = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		commentList=new ArrayList<Comment>();
	}
	
	public void getData() {
		// No null check: the fragment must be created with an arguments bundle, or the first read
		// below throws.
		Bundle bundle = getArguments();
		isBollet=bundle.getBoolean("isBollet");
		System.out.println("CommentListActivity--"+isBollet);
		columnId=bundle.getString("columnId");
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		theShareUrl = bundle.getString("shareUrl");
		currentID = bundle.getInt("currentID");
		colectID=bundle.getInt("colectID");
		isCollect=bundle.getBoolean("isCollect");
		theParentColumnId=bundle.getInt("theParentColumnId");
		theParentColumnName = bundle.getString("theParentColumnName");
		// Unlike the other keys, an explicit default of false is given for isFromImage.
		isFromImage = bundle.getBoolean("isFromImage", false);
	}
	protected ReaderApplication readApp=null;
	private void initData() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// With a network connection, this requests the first page (start id 0, row 0, 20
				// items) and the total count; both calls block this background thread.
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.CommentDocGenerate(mContext, readApp.commentServer,
							theNewsID, 0, 0, 20, 1);
					commnetCount = ReaderHelper.getCommentCountOfNews(
							readApp.commentServer, theNewsID, 0, 0, 1);

				} else {
					// Without network, the view and toast calls are posted to the UI thread.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							headerview.setVisibility(View.VISIBLE);
							if (comment_list.getFooterViewsCount() > 0) {
								comment_list.removeFooterView(footerView);
							}
							Toast.makeText(mContext, R.string.network_error,
									Toast.LENGTH_LONG).show();
						}
					});
					
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread whether or not the network was available, reading
				// whatever getComments returns for this news id.
				HashMap<String, Object> mCommentData = ReaderHelper
						.getComments(mContext, theNewsID, 0, 20);
				if (mCommentData.containsKey("comments")) {
					commentList = (ArrayList<Comment>) mCommentData
							.get("comments");
				}
				commentCount = MapUtils.getInteger(mCommentData,
						"totalCount");
				if (mCommentData != null && mCommentData.containsKey("hasMore")) {
					// new Boolean(String) is true only for the text "true" in any letter case. A
					// stored Boolean.TRUE prints as "true" and passes, while a value of "1" gives
					// false.
					hashMore = new Boolean(
							String.valueOf(mCommentData.get("hasMore")));
				}

				// A non-empty page removes the "no comments" header for good and hands the list to
				// the adapter.
				if (commentList != null && commentList.size() != 0) {
					if (comment_list.getHeaderViewsCount() > 0) {
						comment_list.removeHeaderView(headerview);
					}
					currentCommentCount = commentList.size();
					mCommentAdapter.setData(commentList);
					mCommentAdapter.setCommentCount(commentCount);
					mCommentAdapter.notifyDataSetChanged();
					lastRowNumber = currentCommentCount - 1;
					// The id of the last item becomes the cursor: with 20 comments, row 19's id is
					// what getNextData passes on.
					lastCommentID = commentList.get(lastRowNumber).getId();

					Log.i(TAG, "hashMore===" + hashMore);
					if (hashMore==true) {
						footerView.setVisibility(View.VISIBLE);
						// footerView is the only footer this list ever gets, so a count other than
						// 1 means an earlier load removed it and it is added back.
						if (comment_list.getFooterViewsCount() != 1) {
							comment_list.addFooterView(footerView);
						}
					} else {
						if (comment_list.getFooterViewsCount() > 0) {
							comment_list.removeFooterView(footerView);
						}
					}
				} else {
					// A missing or empty list shows the "no comments" header and drops the footer.
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
				}
			}
		}.execute();
	}

	/**
	 * Same first-page reload as initData, but without the total-count request and without passing
	 * commentCount to the adapter.
	 */
	private void getNewcommentData() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.CommentDocGenerate(mContext, readApp.commentServer,
							theNewsID, 0, 0, 20, 1);

				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
					Toast.makeText(mContext, R.string.network_error,
							Toast.LENGTH_LONG).show();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				HashMap<String, Object> mCommentData = ReaderHelper
						.getComments(mContext, theNewsID, 0, 20);
				if (mCommentData.containsKey("comments")) {
					commentList = (ArrayList<Comment>) mCommentData
							.get("comments");
				}
				commentCount = MapUtils.getInteger(mCommentData,
						"totalCount");
				if (mCommentData != null && mCommentData.containsKey("hasMore")) {
					hashMore = new Boolean(
							String.valueOf(mCommentData.get("hasMore")));
				}

				if (commentList != null && commentList.size() != 0) {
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
						if (comment_list.getFooterViewsCount() != 1) {
							comment_list.addFooterView(footerView);
						}
					} else {
						if (comment_list.getFooterViewsCount() > 0) {
							comment_list.removeFooterView(footerView);
						}
					}
				} else {
					headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
				}
			}
		}.execute();
	}
	
	private void getNextData() {
		ReaderApplication.isManualFlush = true;// 点击查看更多的时候手动刷新请求
		footerView.setTextView("数据获取中..");
		footerView.setProgressVisibility(View.VISIBLE);
		// The Handler binds to the thread that creates it; getNextData runs from the footer click,
		// so handleMessage runs on the main thread, where the list and footer may be touched.
		Handler nexthandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					footerView.setProgressVisibility(View.GONE);
					HashMap<String, Object> mCommentMoreData = ReaderHelper
							.getComments(mContext, theNewsID, lastCommentID, 20);
					ArrayList<Comment> commentMoreList = null;

					if (mCommentMoreData.containsKey("comments")) {
						commentMoreList = (ArrayList<Comment>) mCommentMoreData
								.get("comments");
					}
					commentCount = MapUtils.getInteger(mCommentMoreData,
							"totalCount");
					if (mCommentMoreData != null
							&& mCommentMoreData.containsKey("hasMore")) {
						hashMore = new Boolean(
								String.valueOf(mCommentMoreData.get("hasMore")));
					}
					if (commentMoreList != null && commentMoreList.size() != 0) {
						// Appends to the same list instance the adapter already holds, so earlier
						// rows stay and the cursor then moves to the new last item.
						commentList.addAll(commentMoreList);
						mCommentAdapter.setData(commentList);
						mCommentAdapter.setCommentCount(commentCount);
						mCommentAdapter.notifyDataSetChanged();
						currentCommentCount = commentList.size();
						footerView.setProgressVisibility(View.INVISIBLE);
						lastRowNumber = currentCommentCount - 1;
						lastCommentID = commentList.get(lastRowNumber)
								.getId();

						if (hashMore) {
							footerView.setVisibility(View.VISIBLE);
							footerView.setTextView("更多评论");
						} else {
							if (comment_list.getFooterViewsCount() > 0) {
								comment_list.removeFooterView(footerView);
							}
						}
					} else {
						// An empty page ends paging by removing the footer, whatever hasMore said.
						if (comment_list.getFooterViewsCount() > 0) {
							comment_list.removeFooterView(footerView);
						}
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// Requests the 20 comments after the current cursor, then always sends message 1,
				// even if the request produced nothing.
				ReaderHelper.CommentDocGenerate(mContext, readApp.commentServer,
						theNewsID, lastCommentID, lastRowNumber,
						20, 1);
				nexthandler.sendEmptyMessage(1);
			}
		}.start();
	}
	
	private void initEvent() {

		commentBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes the hosting activity rather than just removing this fragment.
				activity.finish();
			}
		});

		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getNextData();
			}
		});
		
		// 点击跟帖按钮
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users go to the login screen. Logged-in users go to
				// CommentCommitActivity with the news values this fragment received, plus
				// isTopCommentBtn set to true.
				if (!ReaderApplication.isLogin) {
					Intent intent = new Intent();
					intent.setClass(mContext,
							NewLoginActivity.class);
					mContext.startActivity(intent);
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
					bundle.putInt("theParentColumnId",
							theParentColumnId);
					bundle.putString("columnId", columnId);
					bundle.putString("theParentColumnName",
							theParentColumnName);
					intent.putExtras(bundle);
					intent.setClass(mContext,
							CommentCommitActivity.class);
					startActivity(intent);
				}

			}

		});
	}

	
	/**
	 * Not a Fragment callback, so it runs only when something passes it a key event. A first back
	 * press is consumed if isCommentStatus is set; otherwise it finishes the activity. Every event
	 * not consumed is also passed on to activity.onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if(isCommentStatus){
				isCommentStatus = false;
				return true;
			}
			activity.finish();
		}
		return activity.onKeyDown(keyCode, event);
	}
}
