/*
 * Shows a paged list of headline articles for one parent column given in the fragment arguments.
 * onCreate reads the column id and name, and onCreateView inflates the layout and starts
 * MyAsyncTask. That task refreshes the column's child columns and loads the first page of 20 rows
 * into dataList and a new adapter. Pull-to-refresh reruns the same task, and reaching the list
 * bottom calls getNextData, which loads the page after the last shown id and appends it. Paging
 * state is shared through the start offset and the isHashMore flag, which each load sets by
 * probing the following page.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.adapter.PoliticalSituationAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PoliticalSituationFragment extends Fragment {
	private String TAG = "PoliticalSituationFragment";
	private Context mContext;
	private Activity activity;
	private ReaderApplication readApp=null;
	private ListViewOfNews  listView;
	private NfProgressBar progressView;

	private int theParentColumnId=0;
	private String theParentColumnName="";

	private ArrayList<Column> columns=new ArrayList<Column>();;
	private int[] thisLastdocID = new int[1];
	private int[] thisRowNumber = new int[1];
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private PoliticalSituationAdapter adapter;
	/**
	 * True when the probe of the page after the last loaded one returned at least one row; both
	 * page loaders set it, and it decides whether the footer stays and whether getNextData does
	 * anything.
	 */
	private boolean isHashMore;
	
	/**
	 * Set by the pull-to-refresh listener so MyAsyncTask keeps the list visible and ends the
	 * refresh animation instead of showing the full-screen progress bar.
	 */
	private boolean onRefresh = false;
	private FooterView footerView = null;
	/**
	 * start is the row offset of the next page to fetch, moving in steps of 20; oldStart keeps the
	 * offset a loader used before advancing it.
	 */
	private int start = 0, oldStart = 0;
	
	private HomeSideShowView myMoveView;
	private String fullNodeName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.mContext=getActivity();
		this.activity=getActivity();
		readApp = (ReaderApplication) activity.getApplicationContext();

		// getArguments() must be non-null here, otherwise this line throws before the column id
		// and name are read.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");	

		// Only when hosted by the sliding-menu activity, the menu's touch mode above the content
		// is set to the margin mode.
		if (activity instanceof BaseSlidingFragmentActivity) {
			BaseSlidingFragmentActivity app = (BaseSlidingFragmentActivity) activity;
			app.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}	
		
		getParentColumnInfo();
		
		TabBarView.isFirst = true;
		HomeSideShowActivity.isMainView  = false;
	}
	
	private void getParentColumnInfo(){
		Bundle bundle = getArguments();
		
		// Missing keys fall back to column id 0 and an empty name; a key present with a null value
		// leaves the name null, which is why the trim below is guarded.
		theParentColumnId = bundle.containsKey("thisAttID")?bundle.getInt("thisAttID"):0;
		theParentColumnName = bundle.containsKey("theParentColumnName")?bundle.getString("theParentColumnName"):"";
		
		if(theParentColumnName !=null ){
			theParentColumnName = theParentColumnName.trim();
			
			fullNodeName = theParentColumnName;
		}
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localView = inflater.inflate(R.layout.politicalsituation, container, false);
		initView(localView);
		// On API 11 and below execute() is used, while later versions run the task on the thread
		// pool so it does not wait behind other AsyncTasks on the default serial executor.
		MyAsyncTask task = new MyAsyncTask();
		if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB_MR1) {
			task.execute();
		}else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return localView;
	}
	
	private ImageView topImageView;
	private ImageView goListImageView;
	private void initView(View localView){
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		
		listView = (ListViewOfNews) localView.findViewById(R.id.polits_newslist);
		progressView = (NfProgressBar)localView.findViewById(R.id.polits_progress);
		
		listView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// The flag must be set before the task starts, because onPreExecute reads it.
				onRefresh = true;
				MyAsyncTask task = new MyAsyncTask();

				if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB_MR1) {
					task.execute();
				}else {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		});

		listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				getNextData();
			}
		});

	}	
	private class MyAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each full load restarts paging at offset 0, so a refresh replaces the list rather
			// than appending to it.
			start = 0;
			if(!onRefresh){
				progressView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... arg0) {
			// Runs on a worker thread: the generate call for the parent column is made before its
			// child columns are read, and the columns field is replaced with that result.
			ReaderHelper.columnsDocGenerate(mContext,
					readApp.columnServer,
					ReaderApplication.siteid,
					theParentColumnId,
					(long) 0);
			
			columns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, theParentColumnId);

			ReaderApplication.isManualFlush = true;
			// dataList is replaced, not appended to; getNextData later takes its anchor id from
			// the last row of this list.
			dataList = getHeaderArticles();

			return dataList;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if(onRefresh){
				onRefresh = false;
				listView.onRefreshComplete();
			}
			// Adds the footer only when none is attached, so repeated loads never stack two
			// footers.
			if (listView.getFooterViewsCount() != 1) {
				listView.addFooterView(footerView);
			}
			if (result != null && result.size() > 0) {
				// Reads columns.get(0) and columns.get(1) below only when those child columns exist.
				Log.i(TAG, "result==="+result+",topNum==="+((columns != null && columns.size() > 0) ? columns.get(0).getColumnTopNum() : ""));
				adapter = new PoliticalSituationAdapter(mContext, readApp,result,theParentColumnName,theParentColumnId);
				Log.i(TAG, "readApp.columns==="+readApp.columns);
				// The current column is taken from the application's list, and only when that list
				// holds more than three entries; the third entry (index 2) is then used.
				if( readApp.columns !=null && readApp.columns.size()>3){
					adapter.setCurrentColumn(readApp.columns.get(2));
				}
				if (columns != null && columns.size() > 1) {
					adapter.setPSListColumn(columns.get(1));
				}
				listView.setAdapter(adapter);
				// The footer keeps the "more" text when the probe found a further page; otherwise
				// it is removed so the list bottom no longer suggests more rows.
				if (isHashMore) {
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
				} else {
					listView.removeFooterView(footerView);
				}

			} else {
				
				// On a null or empty result the previously bound adapter stays in place and only a
				// short notice is shown.
				Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
				
			}

			// Runs for both outcomes, so the spinner never stays over the list.
			progressView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 获取头条文章数据
	 * 
	 * @return list
	 */
	public ArrayList<HashMap<String, String>> getHeaderArticles() {
		// Loads the page at offset start with 20 rows and probes the next one. Example: a first
		// call with start 0 returns 20 rows, so start becomes 20, the page at offset 20 is
		// generated after the id of row 20, and isHashMore turns true if that page yields any row;
		// had the first page held 12 rows, start stays 0 and isHashMore becomes false.
		ArrayList<HashMap<String, String>> list;
		ReaderHelper.generateHeaderArtilceList(mContext,
				readApp.columnServer, start, 20, theParentColumnId);
		list = ReaderHelper.getHeaderAtricalsMap(mContext, start, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		
		oldStart = start;
		// A null list leaves isHashMore and start unchanged.
		if (list != null) {

			if (list.size() == 20) {
				start += 20;
				ReaderHelper.generateHeaderArtilceListForLastFieldId(mContext,
						readApp.columnServer, start, 20,
						theParentColumnId,
						MapUtils.getInteger(list.get(list.size() - 1), "id"));
				ArrayList<HashMap<String, String>> newsList = ReaderHelper
						.getHeaderAtricalsMap(mContext, start, 20,
								FileUtils.getStorePlace(), theParentColumnId);
				if (newsList != null && newsList.size() > 0) {
					isHashMore = true;
				} else {
					isHashMore = false;
				}

			} else {
				isHashMore = false;
			}
		}

		return list;
	}
	
	public  ArrayList<HashMap<String, String>> getHeaderArticlesForLastFileId(int lastFileId){
		ArrayList<HashMap<String, String>> list;
		// Mirrors getHeaderArticles with the calls swapped: the current page is generated after
		// lastFileId, and the probe of the following page uses the plain offset call. It relies on
		// start already pointing past the rows shown, as left by the previous load.
		ReaderHelper.generateHeaderArtilceListForLastFieldId(mContext,
						readApp.columnServer, start, 20,
						theParentColumnId,lastFileId);
		list = ReaderHelper.getHeaderAtricalsMap(mContext, start, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		oldStart = start;
		if (list != null) {
			if (list.size() == 20) {
				start += 20;
				ReaderHelper.generateHeaderArtilceList(mContext,
						readApp.columnServer, start, 20,
						theParentColumnId);
				ArrayList<HashMap<String, String>> newsList = ReaderHelper
						.getHeaderAtricalsMap(mContext, start, 20,
								FileUtils.getStorePlace(), theParentColumnId);
				if (newsList != null && newsList.size() > 0) {
					isHashMore = true;
				} else {
					isHashMore = false;
				}

			} else {
				isHashMore = false;
			}
		}
		return list;
	}	
	
	/**
	 * 动态调整ListView的高度，显示全部内容
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Example: three rows measured at 100 px with a 2 px divider give 300 + 2 × 2 = 304 px,
		// since dividers sit only between rows. Each row is built fresh with a null convertView
		// and measured with unspecified (0, 0) size specs.
		if (null != listAdapter) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View的宽、高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}	

	/**
	 * Fetches the next page in the background and appends it to the list on the UI thread.
	 */
	protected void getNextData() {
		ReaderApplication.isManualFlush = true;
		// Does nothing while no further page is known, so bottom events after the end of the data
		// are ignored.
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// Both values are captured on the UI thread before the task starts, so the worker uses
			// the id of the row last shown.
			final boolean hasRows = dataList!=null && dataList.size()>0;
			final int lastFileId = hasRows ? MapUtils.getInteger(dataList.get(dataList.size() - 1),"id") : 0;
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> task = new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
				@Override
				protected ArrayList<HashMap<String, String>> doInBackground(Void... arg0) {
					ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
					// With no rows there is no anchor id, so an empty list is returned and nothing
					// gets appended.
					if(hasRows)
						list = getHeaderArticlesForLastFileId(lastFileId);
					return list;
				}

				@Override
				protected void onPostExecute(ArrayList<HashMap<String, String>> list) {
					if(list !=null && dataList !=null)
						dataList.addAll(list);
					
					// The adapter is given the same, now longer, list and redrawn on the UI
					// thread.
					adapter.setData(dataList);
					adapter.notifyDataSetChanged();
					
					listView.loadingStop();
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					// isHashMore was just updated by the worker's probe, so the footer is dropped
					// at the end of the data and re-added only if it is absent.
					if (!isHashMore) {
						listView.removeFooterView(footerView);
					} else {
						if (listView.getFooterViewsCount() != 1) {
							listView.addFooterView(footerView);
						}
					}
				}
			};
			if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB_MR1) {
				task.execute();
			}else {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}
	}

	private String politicalsituationId;
	/**
	 * Records a click event, then opens the article screen. The special node id comes from the
	 * row's extproperty JSON; when that is blank or toHashMap gives null, the field keeps its
	 * previous value.
	 */
	private void dealPoliticalSituation(HashMap<String, String> thisMap) {
		readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap,"fileId"),
				fullNodeName);
		
		String extproperty = MapUtils.getString(thisMap, "extproperty");
		HashMap<String, String> property = null;
		if(!StringUtils.isBlank(extproperty)){
			property = JsonUtils.toHashMap(extproperty);
		}
		Log.i(TAG, "extproperty==="+property);
		if(property !=null ){
			politicalsituationId = MapUtils.getString(property, "specialnodeid");
		}
		
		Intent intent = new Intent(activity,
				PoliticalSituationArticleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("politicalsituationId", politicalsituationId);
		// The parent column is passed only when a child column exists.
		if (columns != null && columns.size() > 0) {
			bundle.putInt("parentColumnId",  columns.get(0).getColumnID());
			bundle.putString("parentColumnName", columns.get(0).getColumnName());
		}
		// The whole row map is passed along, so the article screen receives every field of the
		// tapped row.
		bundle.putSerializable("thisMap", thisMap);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		
	}
}
