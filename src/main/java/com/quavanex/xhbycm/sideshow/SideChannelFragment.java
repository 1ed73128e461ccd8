/*
 * Shows one news column's article list and pages through it. On creation it reads the fragment
 * arguments; a background task then refreshes the column structure and the first page of twenty
 * articles, stores that list in DataAdapterFactory under the column id, and on the UI thread
 * builds a NewsAdapter over it. Pull-to-refresh reruns the task, and reaching the list bottom
 * calls getNextData, which loads the next twenty on a plain thread and hands them to a Handler
 * that appends them to the stored list. thisLastdocID and thisRowNumber carry the paging cursor
 * between these paths, and isHashMore decides whether the footer and further loads stay available.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public class SideChannelFragment extends Fragment {
	 private String TAG = "SideChannelFragment";
	 private Context mContext;
	 private Activity activity;
	 private ReaderApplication readApp = null;
	 private ListViewOfNews listView; // 新闻列表
	 private NewsAdapter adapter;
	 
	 private int siteID = 0;                           // 网站站点
	 /**
	  * One-element arrays hold the paging cursor: the fileId of the last loaded article and the
	  * index of the last row. Both start at 0, the same values the first-page fetch passes.
	  */
	 private int[] thisLastdocID = new int[1];
	 private int[] thisRowNumber = new int[1];
	 public ArrayList<Column> columns = new ArrayList<Column>();
	 private Column column = null;
	 private boolean isRefresh;                      // 是否刷新；默认不是刷新
	 private ArrayList<HashMap<String, String>>	dataLists=new ArrayList<HashMap<String,String>>();
	 private int theColumnId = 0;
	 /**
	  * The two versions start unequal and are overwritten in doInBackground; onPostExecute
	  * compares them to choose where the column list comes from.
	  */
	 private long oldVersion  = 0;
	 private long newVersion  = -1;
	 private FooterView footerView = null; // footerview自定义类
	 /**
	  * Set from the "hasMore" entry of each fetched map; false when the map is null or lacks that
	  * key.
	  */
	 private boolean isHashMore;
	 private boolean needIndecator; // 是否需要指示器
	 private HomeSideShowView myMoveView;
	 private boolean isShowTitleBar;
	 private View indecator,titleBar;
	 

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 mContext = getActivity();	
		 activity = getActivity();
		 readApp = (ReaderApplication)activity.getApplication();
		 readApp.addActivity(activity);
		 siteID = ReaderApplication.siteid;
         HomeSideShowActivity.isMainView = false;
		 // getArguments() must be non-null here and in getParentColumnInfo, or onCreate fails.
		 myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		 if( activity instanceof BaseSlidingFragmentActivity){
				BaseSlidingFragmentActivity sfra = (BaseSlidingFragmentActivity)activity;
				// Only when hosted by a sliding-menu activity is the menu's above-content touch
				// mode set to margin.
				sfra.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);  
			}
	    // Must run before onCreateView starts the task, since the task reads theColumnId and
	    // onPostExecute dereferences column.
	    getParentColumnInfo();
	 }
	
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_news_currentcolumn, container, false);
		 initView(view);
		 if(isShowTitleBar){
			 titleBar.setVisibility(View.VISIBLE);
		 }
		 // False so that onPostExecute does not end a refresh gesture on the initial load.
		 isRefresh = false;
		 MyColumnVersionTask task = new MyColumnVersionTask();
		 task.execute();
		return view;
	} 
		
		

	/**
	 * 
	 * 初始化组件
	 */
	private void initView(View view) {
		listView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
		footerView = new FooterView(mContext);
		titleBar = view.findViewById(R.id.titleBarBg);
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		listView
				.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
					public void onRefresh() {
						// Marks this run as a refresh so onPostExecute calls onRefreshComplete;
						// the flag is only cleared again in onCreateView.
						isRefresh = true;
						MyColumnVersionTask task = new MyColumnVersionTask();
						task.execute();

					}
				});
		listView
				.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
					public void onGetBottom() {
						// "滑动到底部"触发的方法
						if (isHashMore) {
							getNextData();
						}

					}
				});
	
	}
	


	//获得父栏目信息
		private void getParentColumnInfo(){
			Bundle bundle = getArguments();
			needIndecator = bundle.getBoolean("needIndecator", false);
			column = (Column) bundle.getSerializable("column");
			isShowTitleBar = bundle.getBoolean("isShowTitleBar", false);
			// A missing "thisAttID" leaves the column id at 0.
			theColumnId = bundle.containsKey("thisAttID")?bundle.getInt("thisAttID"):0;
		}
	
	/**
	 * 
	 * 加载下一页（加载更多）内容
	 */
	private void getNextData() {
		// Captured and sent back as "messageOldColumnIndex", but the handler only logs it.
		final int currentColumnIndex = theColumnId;
		ReaderApplication.isManualFlush = true;
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// The Handler binds to the thread that calls getNextData (the list's bottom callback),
			// so handleMessage updates views on that thread. It calls methods on adapter, which
			// only onPostExecute creates.
			final Handler handler = new Handler() {
				@SuppressWarnings({ "unchecked" })
				@Override
				public void handleMessage(Message msg) {
					int messageColumnIndex = msg.getData().getInt(
							"messageOldColumnIndex");
					int messageColumnId = msg.getData().getInt("messageColumnId");
					
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + theColumnId);
						
					listView.loadingStop();
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;// 该线程中新的静态列表的文件

					// String.valueOf then new Boolean means any value other than "true", ignoring
					// case, yields false.
					if (moreMap != null
							&& moreMap.containsKey("hasMore"))
						isHashMore = new Boolean(
								String.valueOf(moreMap
										.get("hasMore")));
					else
						isHashMore = false;

					ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
							.getDataList(activity, theColumnId);
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// Example: with 20 rows stored and 20 more arriving, the list grows to 40,
					// thisRowNumber becomes 39 and thisLastdocID becomes the fileId of moreList's
					// 20th entry, the cursor for the next page.
					if (moreCounter > 0) {
						// 将该最新的列表文件中读取到的新的文章内容的数量传递给全局变量currentCounter
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && currentList != null) {
							currentList.addAll(moreList);
							DataAdapterFactory.setDataList(activity, currentList, theColumnId);
							DataAdapterFactory.setCurrentCounter(activity, currentList.size());
						}
						// The counter is read back from DataAdapterFactory after being set to the
						// merged list size, so the row index follows the stored list.
						readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
						thisRowNumber[0] = readApp.currentCounter - 1;// 确定当前列表中增加的新的文章的位置
						thisLastdocID[0] = Integer.parseInt(moreList.get(
								moreCounter - 1).get(
								"fileId"));
					}

					listView.loadingStop();
					// 加入列表适配器等
					adapter.setChannelColumns(columns);
					adapter.setChannelData(currentList);
					adapter.setMyMoveView(myMoveView);
                    adapter.notifyDataSetChanged();
					
					if (!isHashMore)
						listView.removeFooterView(footerView);
					else
					{
                        // The footer is added only when the footer count is not exactly 1, so a
                        // present footer is not added twice.
                        if( listView.getFooterViewsCount() != 1){
                        	listView.addFooterView(footerView);
                        }
                    }

				}
			};
			new Thread() {
				public void run() {

					// Generates files for the page after the current cursor (20 items), then reads
					// them back from the store place into a map starting after thisLastdocID.
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, theColumnId,
							ReaderApplication.columnVersion,
							thisLastdocID[0], thisRowNumber[0],
							20, 0);

					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, theColumnId,
									thisLastdocID[0],
									20,
									FileUtils.getStorePlace(), 0);
					Bundle data = new Bundle();
					data.putInt("messageOldColumnIndex", currentColumnIndex);
					data.putInt("messageColumnId", theColumnId);
					data.putInt("messageFinalColumnId", theColumnId);

					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + theColumnId);

					// The article map travels as msg.obj and the ids in the Bundle; the handler
					// reads both.
					Message msg = handler.obtainMessage(0, map);
					msg.setData(data);
					handler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * Loads column versions, structure and the first article page off the UI thread, then binds
	 * the list on the UI thread.
	 */
	private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The version is read before and after columnsDocGenerate; a difference means the
			// structure changed and server columns are used.
			oldVersion = ReaderHelper
					.getColumnVersionByType(mContext, siteID, theColumnId);
			// 从服务器获取栏目结构
			ReaderHelper.columnsDocGenerate(mContext,
					readApp.columnServer, siteID, theColumnId,
					oldVersion);
			newVersion = ReaderHelper.getServiceColumnVer(mContext,
					siteID, theColumnId);
			//从服务器得到新的数据
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, theColumnId, ReaderApplication.columnVersion, 0, 0, 20, 0);
	
			
			HashMap<String, Object> map = ReaderHelper
					.getColumnAtricalsMap(mContext, theColumnId, 0,
							20, FileUtils.getStorePlace(), 0);

			if (map != null
					&& map.containsKey("hasMore"))
				isHashMore = new Boolean(
						String.valueOf(map.get("hasMore")));
			else
				isHashMore = false;
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);
			// Replaces the stored list rather than appending, so a refresh discards pages loaded
			// by getNextData.
			DataAdapterFactory.setDataList(activity, arr, theColumnId);
			return null;
		}

		// 在主UI线程中加载所有的View
		@Override
		protected void onPostExecute(Void unused) {

			if (isRefresh) {
				listView.onRefreshComplete();
			}
			// The footer is added before the adapter is set, then removed below if there is
			// nothing more.
			if (listView.getFooterViewsCount() != 1) {

				listView.addFooterView(footerView);
			}
			if (oldVersion != newVersion)
				columns = ReaderHelper.getServiceColumns(mContext,
						siteID, theColumnId);
			else
				columns = ReaderHelper.getColumnsByAttId(mContext,
						siteID, theColumnId);
			dataLists = DataAdapterFactory.getDataList(activity, theColumnId);
			// With a null or empty list the cursor keeps its previous values.
			if (dataLists != null && dataLists.size() > 0) {
				// Example: 20 rows give row index 19, and that row's fileId becomes thisLastdocID.
				thisRowNumber[0] = dataLists.size() - 1;
				HashMap<String, String> lastItem = dataLists
						.get(thisRowNumber[0]);
				if (lastItem != null
						&& lastItem.containsKey("fileId"))
					thisLastdocID[0] = Integer.parseInt(lastItem
							.get("fileId").toString());

				
			}

			// Fixed type passed to NewsAdapter as is.
			int columnType = 209;
			// column comes from the "column" argument; a missing argument makes
			// column.getColumnTopNum() fail here.
			adapter = new NewsAdapter(
					activity, dataLists, 0, "", column.getColumnTopNum(), theColumnId,
					columnType, column);
			adapter.setChannelColumns(columns);

			listView.setAdapter(adapter);
			if (!isHashMore) {
				listView.removeFooterView(footerView);
			}
		}
	}

}
