/*
 * Shows the comments, or the follow-up questions when the type argument is 1, for one news item as
 * a paged list inside a fragment. onCreateView reads the launch arguments, builds the list with an
 * empty-state header and a "more" footer, and then loads the first page. Each load asks
 * ReaderHelper to fetch in the background, then reads the results on the UI thread through a
 * getter keyed by the same news id, offset and type. The offset start, lastFileId, hashMore and
 * commentList are shared by the first load, the pull-to-refresh reload and the next-page load, so
 * each load advances start by 20 and records the last comment id for the next request.
 */
package com.quavanex.xhbycm.comment;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.bean.XDKBComment;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.XDKBCommentAdapter;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Arguments must be set before the view is created, because getData reads them from getArguments()
 * with no null check.
 */
public class CommentCommentListFragment extends Fragment {
	
    protected Activity activity;
	private ImageView back;
	
	private boolean canReply;													//能否回复
	private int colectID;		//当前栏目id
	private String columnId;
	
	private View commentFrame;
	private View commentSubmit;
	private int currentID;		//新闻id
	private XDKBComment hotComments;									//热门跟帖列表集合
	private boolean isBollet;													//是小喇叭
	private boolean isFromImage;												//是图集
	protected LinearLayout linear_layout;
	private Context mContext;
	/**
	 * Offset of the next page to read. initData resets it to 0, and each page that returns
	 * comments raises it by 20, so it is 20 after the first page and 40 after the second.
	 */
	private int start;
	private int theNewsID;

	// 新闻标题
	private String theNewsTitle;
	
	private String theShareUrl;												//新闻分享地址
	private int type;				//0为跟帖，1为追问
	
	private ListViewOfNews comment_list = null;
	ArrayList<Comment> commentList = null;
	/**
	 * Set from the "hasMore" entry of each page result, and decides whether the "more" footer
	 * stays in the list.
	 */
	private boolean hashMore = false;	//新闻是否有更多的评论
	private boolean isLoadingNext = false;	//是否正在加载下一页
	
	private int commentCount = 0;
	
	/**
	 * Id of the last comment currently in commentList; it is recomputed after every page that
	 * returns comments.
	 */
	private int lastCommentID = 0;
	
    //最新评论列表的最后一行行号
    private int lastRowNumber = 0;			//最后一行的行号
    private int currentCommentCount = 0;
    
    private FooterView footerView = null;//查看更多评论footview
    private FooterView headerview = null;//没有评论footview
    
	private boolean isCollect = false;
	private InputMethodManager inputMgr = null;							//输入法服务
	boolean isCommentStatus = false;
	private int theParentColumnId = 0;													//父栏目Id
	private String theParentColumnName = "";									//父栏目名称
	
	protected String TAG = "XDKBCommentListActivity";
	
	/**
	 * Passed together with commentList into every adapter setData call, so the adapter always
	 * receives the most recent hot list.
	 */
	private ArrayList<Comment> hotComment = new ArrayList<Comment>();													//热门跟帖列表
	
	private int commnetCount = 0;										//跟帖和回复数
    private Column currentColumn = null;
    private String fullNodeName = null;
    
	// 阅读器应用类
	protected ReaderApplication readApp = null;
	
	/**
	 * Sent with every fetch request; it stays "-1" when no account is found or its id is blank.
	 */
	private String userId = "-1";										//用户id
	private boolean showSubmitFrame = false;						//是否显示评论、分享等			
	
	private int source = 0;
	private XDKBCommentAdapter mCommentAdapter;	
	
    /**
     * Id of the last comment received, as a string; each fetch request sends it so the server can
     * continue after that comment.
     */
    protected String lastFileId = "";

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	//取得上下文
    	mContext = getActivity();
    	activity = getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comment_list, container, false);
		//获取参数
		getData();
		//初始化view
		initView(view);
		//获取初始化数据
		initData();
		//事件
		initEvent();
	
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	private void initView(View view) {
		 readApp = (ReaderApplication)activity.getApplication();
		
		// Empty-state row with no spinner; it stays hidden until a load finds no comments or no
		// network.
		headerview=new FooterView(mContext);
		headerview.setProgressVisibility(View.GONE);
		headerview.setGravity(Gravity.CENTER);
		headerview.setBackgroundResource(R.drawable.list_selector);
		headerview.setVisibility(View.GONE);
		
		footerView = new FooterView(mContext);
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_selector);
		footerView.setVisibility(View.GONE);
		
		// Type 0 lists comments and is the only case that passes canReply to the adapter; any
		// other value lists follow-up questions.
		if( type == 0){
			 mCommentAdapter = new XDKBCommentAdapter(mContext,"评论");
			 mCommentAdapter.canReply(canReply);
			 mCommentAdapter.setNewsId(theNewsID);
			headerview.setTextView("暂无评论");
			footerView.setTextView("查看更多评论");
		}else{
			 mCommentAdapter = new XDKBCommentAdapter(mContext,"追问");
			 mCommentAdapter.setNewsId(theNewsID);
			headerview.setTextView("暂无追问");
			footerView.setTextView("查看更多追问");
		}

		 comment_list = (ListViewOfNews)view.findViewById(R.id.comment_list);
		 // Header and footer are added before setAdapter, so the list is built with both rows from
		 // the start.
		 comment_list.addHeaderView(headerview);
		 comment_list.addFooterView(footerView);
		 comment_list.setAdapter(mCommentAdapter);
		 comment_list.setDivider(null);
		 // Reaching the bottom and clicking the footer both call getNextData(), which ignores a
		 // call while a page load is still running.
		 comment_list.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
				public void onGetBottom() {
					getNextData();
				}
			});
			//下拉刷新
			comment_list.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
				public void onRefresh() {					
					Log.i(TAG, "listview下拉刷新");	
					 initData();
				}
			}); 
		 inputMgr = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		 commentList = new ArrayList<Comment>();

		 
	}
	public void getData(){

		// 从参数中获取到相关的栏目信息，文章ID，文章标题，分享的URL... 
		Bundle bundle = getArguments();
		// Missing int keys read as 0 and missing booleans as false, except canReply, which
		// defaults to true, and source, whose default is 0.
		isBollet = bundle.getBoolean("isBollet");
		// 栏目Id
		columnId = bundle.getString("columnId");
		// 文章ID
		theNewsID = bundle.getInt("newsid");
		
		// 文章标题
		theNewsTitle = bundle.getString("newsTitle");
		
		// 文章的分享连接
		theShareUrl = bundle.getString("shareUrl");
		// 当前的文章ID
		currentID = bundle.getInt("currentID");
		colectID = bundle.getInt("colectID");
		isCollect = bundle.getBoolean("isCollect");
		theParentColumnId = bundle.getInt("theParentColumnId");				//父栏目id
		theParentColumnName = bundle.getString("theParentColumnName"); //父栏目名称
		isFromImage = bundle.getBoolean("isFromImage", false); 					//判断是否图集
		canReply = bundle.getBoolean("canReply",true);
		currentColumn = (Column)bundle.getSerializable("column");
		source = bundle.getInt("source", 0);
		
		type = bundle.getInt("type");

		// The full node name comes from the passed column when there is one, otherwise from the
		// parent column name.
		if (currentColumn != null){
			fullNodeName = currentColumn.getFullNodeName();
		}else{
			fullNodeName = theParentColumnName;
		}
		
        Account acc = Account.checkAccountInfo();
        if (acc != null){
        	userId = acc.getUserId();
        }
        if (StringUtils.isBlank(userId)){
        	userId = "-1";
        }
	}
	
	/**
	 * 获取数据
	 */
	// 线程1，通过后台线程加载数据，UI线程上显示数据
	@SuppressLint("HandlerLeak")
	private void initData(){

		// Reset before the task starts, so both the background request and the read in
		// onPostExecute use offset 0.
		start =0;

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// With a network, this requests 3 hot comments and the first 20 regular ones, and
				// stores the server's total in commnetCount; without one, nothing is fetched.
				if (InfoHelper.checkNetWork(mContext)) {
				
					ReaderHelper.HotCommentDocGenerateYX5(mContext, readApp.commentServer, theNewsID, type, start, 3, 1, userId, source);
					ReaderHelper.CommentDocGenerateYX5(mContext, readApp.commentServer, theNewsID,type, 0, start, 20, 1,  userId, source,lastFileId);
			    	commnetCount = ReaderHelper.getCommentCountOfNewsYX5(readApp.commentServer, theNewsID,type,0);
				} 
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				// The network is checked again on the UI thread. When offline, the empty header is
				// shown and the footer removed, but the reads below still run.
				if (!InfoHelper.checkNetWork(mContext)) {
	                headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
				}
				// Ends the pull-to-refresh indicator whatever the outcome of the load.
				comment_list.onRefreshComplete();

				 
			    // hotComment is replaced only when the result has a "comments" entry; otherwise
			    // the previous hot list is kept.
			    HashMap<String, Object> mHotCommentData = ReaderHelper.getHotComments2XY5(mContext, theNewsID, start, 3,type);
				
			    if (mHotCommentData.containsKey("comments")) {
			    	
			    	 hotComment = (ArrayList<Comment>) mHotCommentData.get("comments");
					 

				} 
			
				HashMap<String, Object> mCommentData = ReaderHelper.getCommentsXY5(mContext, theNewsID, start, 20,type);
				
				
				 // start advances only when a page came back, for example from 0 to 20 after the
				 // first load.
				 if (mCommentData.containsKey("comments")) {
					 commentList = (ArrayList<Comment>) mCommentData.get("comments");
					 start=start+20;
				}
				 commentCount = MapUtils.getInteger(mCommentData, "totalCount");
				 if (mCommentData != null
	  						&& mCommentData.containsKey("hasMore")) {
					// Boolean(String) gives true only for "true" in any letter case, so "false",
					// "null" or any other text gives false. A missing key keeps the previous
					// value.
					hashMore = new Boolean(String.valueOf(mCommentData
	  									.get("hasMore")));
	  			} 
				
				
				
				 
				if (commentList != null && commentList.size() != 0) {
					 // The last comment's id becomes lastFileId, so the next page request
					 // continues after it.
					 lastFileId = commentList.get(commentList.size()-1).getId()+"";

					 if (comment_list.getHeaderViewsCount() > 0) {
							comment_list.removeHeaderView(headerview);
					}

	                // 取评论列表的大小
	                currentCommentCount = commentList.size();
	                mCommentAdapter.setData(commentList,hotComment);
	                mCommentAdapter.setCommentCount(commentCount);
	                mCommentAdapter.notifyDataSetChanged();
	                
		            // 取列表里面最后一行的行号
		            lastRowNumber = currentCommentCount - 1;

		            // 获取当前的最后一个ID
		            lastCommentID = (commentList.get(lastRowNumber)).getId();

		            Log.i(TAG, "hashMore==="+hashMore);
		            // 判断是否显示更多评论
		            if (hashMore) {
		               	footerView.setVisibility(View.VISIBLE);
		                // The footer is added back only when the list does not already hold
		                // exactly one footer, for example after an earlier load removed it.
		                if (comment_list.getFooterViewsCount() != 1) {
		    				comment_list.addFooterView(footerView);		
		                }
		            } else {
		                if (comment_list.getFooterViewsCount() > 0) {
		                	comment_list.removeFooterView(footerView);
		            }
		            }

				}else{
	                // No comments were returned, so the empty header is shown and the "more"
	                // footer is taken away.
	                headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
				}

			}
			
		}.execute();
	}
	/**
	 * Reloads the first 20 comments from offset 0 and reads them back through getComments. It does
	 * not change start, does not set the adapter's comment count, and keeps the current
	 * hotComment.
	 */
	private void getNewcommentData() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				if (InfoHelper.checkNetWork(mContext)) {
					
					ReaderHelper.CommentDocGenerateYX5(mContext, readApp.commentServer, theNewsID,type, 0, 0, 20, 1,  userId, source,lastFileId);
			    	
				} else {
	                headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
			
        
				// The read uses fixed offset 0 and size 20, so the list is replaced rather than
				// extended.
				HashMap<String, Object> mCommentData = ReaderHelper.getComments(mContext, theNewsID, 0, 20);
				
				
				if (mCommentData.containsKey("comments")) {
					commentList = (ArrayList<Comment>) mCommentData
							.get("comments");
				}
				commentCount = MapUtils.getInteger(mCommentData, "totalCount");
				 if (mCommentData != null
	  						&& mCommentData.containsKey("hasMore")) {
					hashMore = new Boolean(String.valueOf(mCommentData
	  									.get("hasMore")));
	  			} 
				
				
				if (commentList != null && commentList.size() != 0) {
					 lastFileId = commentList.get(commentList.size()-1).getId()+"";

					 if (comment_list.getHeaderViewsCount() > 0) {
							comment_list.removeHeaderView(headerview);
					}

	                // 取评论列表的大小
	                currentCommentCount = commentList.size();
			    	
	                mCommentAdapter.setData(commentList,hotComment);
	                mCommentAdapter.notifyDataSetChanged();
		            // 取列表里面最后一行的行号
		            lastRowNumber = currentCommentCount - 1;
		            // 获取当前的最后一个ID
		            lastCommentID = (commentList.get(lastRowNumber)).getId();

		            // 判断是否显示更多评论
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

				}
				else{
	                headerview.setVisibility(View.VISIBLE);
					if (comment_list.getFooterViewsCount() > 0) {
						comment_list.removeFooterView(footerView);
					}				
				}
			}
		}.execute();
	}
	
	/**
	 * Requests up to 20 hot comments and replaces hotComment with them, or shows a toast when the
	 * read returns null. The adapter receives the new list on its next setData call.
	 */
	private void getHotPlacardData() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				if (InfoHelper.checkNetWork(mContext)) {
					
					ReaderHelper.HotCommentDocGenerateYX5(mContext, readApp.commentServer, theNewsID, type, 0, 20, 1, userId, source);
			    	
				} else {
					
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
				}
				
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
			
            
			    
			    hotComments = ReaderHelper.getHotComments(mContext, theNewsID, 0, 20);
			    
			    if(hotComments !=null){
			    	 hotComment = hotComments.getComments();									
				}else{
					Toast.makeText(mContext, "热门跟帖获取失败", Toast.LENGTH_LONG).show();
				}
				
			}
		}.execute();
	}
	/**
	 * 获取下一条
	 */

	private void getNextData() {
		// This guard lets the bottom listener and the footer click share the method without
		// starting two page loads. The flag is cleared only in the handler, after the fetch thread
		// has finished.
		if (isLoadingNext) {
			return;
		}
		isLoadingNext = true;
		ReaderApplication.isManualFlush = true;

		// The footer shows a loading text and spinner until the handler runs.
		footerView.setTextView("数据获取中..");
		footerView.setProgressVisibility(View.VISIBLE);
		// Created on the calling thread, the UI thread for both listeners, so handleMessage
		// updates views safely. It runs when the worker thread sends message 1.
		final Handler nexthandler = new Handler() {
			public void handleMessage(Message message) {
				if (message.what == 1) {
					isLoadingNext = false;
					comment_list.loadingStop();
					footerView.setProgressVisibility(View.GONE);
					// This reads the page at the current start, the same offset the worker thread
					// just requested, and then advances start by 20 if comments came back.
					HashMap<String, Object> mCommentMoreData = ReaderHelper.getCommentsXY5(mContext, theNewsID, start, 20,type);
					ArrayList<Comment> commentMoreList =null;
					
				
					
					if (mCommentMoreData.containsKey("comments")) {
						commentMoreList = (ArrayList<Comment>) mCommentMoreData
								.get("comments");
						start=start+20;
					}
				
					commentCount = MapUtils.getInteger(mCommentMoreData, "totalCount");
					 if (mCommentMoreData != null
		  						&& mCommentMoreData.containsKey("hasMore")) {
						hashMore = new Boolean(String.valueOf(mCommentMoreData
		  									.get("hasMore")));
		  			} 
					
					

					if (commentMoreList != null && commentMoreList.size() != 0) {
						 lastFileId = commentMoreList.get(commentMoreList.size()-1).getId()+"";
						// New comments are appended to the existing list rather than replacing it.
						// The whole list is then handed to the adapter again together with
						// hotComment.
						commentList.addAll(commentMoreList);
						mCommentAdapter.setData(commentList,hotComment);
		                mCommentAdapter.setCommentCount(commentCount);
		                mCommentAdapter.notifyDataSetChanged();
		                currentCommentCount = commentList.size();	              
		                footerView.setProgressVisibility(View.INVISIBLE);
	            	   // 取列表里面最后一行的行号
					    lastRowNumber = currentCommentCount - 1;
	
					    // 获取当前的最后一个ID
					    lastCommentID = (commentList.get(lastRowNumber)).getId();
				
				   
	                // 判断是否显示更多评论
	                if (hashMore) {
	                	footerView.setVisibility(View.VISIBLE);
	                	// After the first extra page, the footer label changes from the
	                	// type-specific text to this generic one.
	                	footerView.setTextView("更多评论");
	                } else {
	                    if (comment_list.getFooterViewsCount() > 0) {
	                    	comment_list.removeFooterView(footerView);
	                    }
	                }
				}else{
					// An empty page removes the footer, so no further page can be requested until
					// a reload adds it back.
					if (comment_list.getFooterViewsCount() > 0) {
                    	comment_list.removeFooterView(footerView);
                    }
				}
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				// start is passed in two argument positions, together with lastFileId from the
				// previous page.
				ReaderHelper.CommentDocGenerateYX5(mContext, readApp.commentServer, theNewsID, type, start, start, 20, 1,  userId, source,lastFileId);
				nexthandler.sendEmptyMessage(1);
			}
		}.start();
	}
	
	private void initEvent() {
		footerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				getNextData();
			}
		});
		// The submit and back buttons are wired only when showSubmitFrame is true.
		if(showSubmitFrame){
			commentSubmit.setOnClickListener(new View.OnClickListener() {			//跟帖按钮监听
				public void onClick(View v) {
					//跳转到评论发布页面
					Intent intent = new Intent();       						
	       			Bundle bundle = new Bundle(); 
	       			// Forwards the fragment's own arguments to the commit screen, and adds
	       			// isTopCommentBtn set to true and sourceType set to "1".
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
	       			bundle.putSerializable("column", currentColumn);
	       			bundle.putString("sourceType", "1");
	       			intent.putExtras(bundle);
					intent.setClass(mContext, CommentCommitActivity.class);
					startActivity(intent);			
				}
			});
			back.setOnClickListener(new View.OnClickListener() {				//返回按钮监听
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
	}
	/**
	 * On the first back press, with a repeat count of 0, this leaves comment mode and consumes the
	 * key if isCommentStatus is set; otherwise it finishes the host activity. Every other key, and
	 * the finishing path, falls through to the activity's onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(isCommentStatus){
				isCommentStatus = false;
				return true;
			}else{
				activity.finish();
			}
		}
		return activity.onKeyDown(keyCode,
				event);
	}
}
