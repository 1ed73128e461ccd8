/*
 * Shows the sub-columns of one parent column as a grid, with an article list for the first column
 * beneath it, and switches to a tab-bar list of child columns when the grid is hidden. Data is
 * first read from local storage through ReaderHelper. When nothing is stored, worker runnables
 * download columns or articles and post a result code to `handler` or `handlerRefreash`, which
 * rebuild the grid, tabs or list on the UI thread. Grid visibility is the mode switch: VISIBLE
 * means grid plus top list, INVISIBLE means child-column tab mode. Worker threads and the UI
 * thread both write the same fields (`columns`, `childColumns`, `currentColumn`, `columnVersion`,
 * paging cursor).
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.LocalGridAdapter;
import com.quavanex.xhbycm.adapter.LocalTopAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 本地服务Activity
 * 
 */
public class LocalServiceActivity extends BaseActivity {
	private static final String TAG = "LocalServiceActivity";
	/**
	 * lastColumnID/lastColumnIndex hold the previous selection, so initColumnTab can keep it after
	 * the child column list is reloaded; thisColumnTopNum is passed to NewsAdapter.
	 */
	private int siteID = 0, lastColumnID = 0, lastColumnIndex = 0,
			thisColumnID = 0, thisColumnIndex = 0, thisColumnTopNum;
	private String thisColumnName = "";
	/**
	 * Paging cursor sent with each next-page request: the fileId of the last loaded article and
	 * the index of the last row. columnClick resets both to 0; setListView, setTopView and
	 * getNextData move them forward.
	 */
	private int thisLastdocID = 0, thisRowNumber = 0;
	/**
	 * Read from the "hasMore" entry of a loaded page; it decides whether the "more" footer stays
	 * attached to the list.
	 */
	private boolean isHashMore= false;
	private ImageView logImageView = null;
	private ListViewOfNews listView = null;
	private NewsAdapter newsAdapter = null;
	private LocalTopAdapter topAdapter = null;
	private GridView localGride = null;
	private LocalGridAdapter gridAdapter = null;
	private FooterView footerView = null;
	/**
	 * Set by the download threads so `handler` knows whether to rebuild the grid or the tab bar,
	 * and cleared once that rebuild is done.
	 */
	private boolean isDownColumns = false, isDownChildColumns = false;
	private View progressView = null, columnView = null;
	private ArrayList<Column> columns = null; // 栏目列表
	private ArrayList<Column> childColumns = null; // 子栏目列表
	private ColumnHelper columnHelper = null;
	private Column currentColumn = null; // 当前显示的栏目信息
	/**
	 * Stored version of the current column, loaded by getVersionByColumn (0 when no row exists)
	 * and sent with article download requests.
	 */
	private long columnVersion = 0;

	private Toast oToast = null;
	/**
	 * True while the download started in onCreate is running, so onResume does not start a second
	 * ColumnsDownThread; `handler` clears it.
	 */
	private boolean isCreateDownLoad = false;

	/**
	 * Parent column taken from the launching Intent; it is the key for the column lookup, the
	 * toolbar config entry and the DataAdapterFactory lists.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	
	//首页整屏View
	private HomeSideShowView myMoveView;
	
	//自定义listView头部刷新事件
	private NewsListViewRefresh mListViewRefresh = null;
	//广告View
	private AdvertView mAdverView = null;
	
	/**
	 * Parsed once from R.xml.list_toolbar; each map is expected to carry "id", "numColumn" and
	 * "itemOrizontation".
	 */
	private  ArrayList<HashMap<String,String>>  itemsList = null;
	private int m_ColumnNum = 4 ;
	/**
	 * "vertical" makes grid items vertical, any other non-null value horizontal, and null leaves
	 * the adapter's default.
	 */
	private String m_ItemOrizontation = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		// 设置窗口显示方式，隐藏顶部通知栏
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_local_service);
		// initView must run first because it sets mContext, readApp and the views that every later
		// step uses.
		initView();

		siteID = ReaderApplication.siteid;
		// The parent id must be known before GetItemListPara and the column lookup below, both of
		// which are keyed by it.
		getParentColumnInfo();
		
		GetItemListPara(theParentColumnId) ;
		GridView gv = (GridView) findViewById(R.id.main_local_gridview);
		if(gv != null){
			gv.setNumColumns(m_ColumnNum);
		}
		
		initTitleView();
		columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);

		// With columns already stored, the grid and top list are shown at once; otherwise a
		// spinner is shown and ColumnsDownThread fetches them, reporting back through `handler`.
		if (columns != null && columns.size() != 0) {
			initlLocalGride(); 
			setTopView();
			setProgressBar(false);
		} else {
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				// 设置数据加载进度条显示
				setProgressBar(true);
				isCreateDownLoad = true;
				// 访问XML文件网络地址并下载XML文件
				Thread thread = new Thread(new ColumnsDownThread());
				thread.start();
		}
		listView.setSelection(0);
	}

    /**
     * Finds the toolbar config item whose id equals itemId, takes its column count and
     * orientation, and returns at the first match. Example: item {id "12", numColumn "3",
     * itemOrizontation "vertical"} with itemId 12 gives m_ColumnNum 3 and vertical items. If
     * nothing matches, 4 and null stay in place. An item whose id or numColumn does not parse is
     * skipped by the catch, and scanning goes on.
     */
    private void GetItemListPara(int itemId)
    {
		if(itemsList == null){
			itemsList = XmlParseUtils.getList(mContext, R.xml.list_toolbar, "item");
		}
		
		if(itemsList != null){	
			for(int i = 0 ; i <itemsList.size();i++){
				HashMap<String, String> hm = itemsList.get(i);
				if(hm != null){
					try{
						int nid = Integer.parseInt(hm.get("id"));
						if(itemId == nid){
							String strNumColumn = hm.get("numColumn");
							m_ColumnNum = Integer.valueOf(strNumColumn);
							m_ItemOrizontation = hm.get("itemOrizontation");
							return ;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						if(m_ColumnNum <= 0){
							m_ColumnNum = 4;
						}
					}
				}
			}
		}
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		MobclickAgent.onResume(this);
		if (localGride.getVisibility() == View.VISIBLE) {
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			if(columns!=null && columns.size()>0){
				long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
						ReaderApplication.siteid, theParentColumnId);
				Thread threadColumns = new Thread(new DownLoadColumnsByVersion(oldVersion,
						thisColumnIndex));
				threadColumns.start();
				
			}else{
				setProgressBar(true);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns != null && columns.size() != 0) {
					initlLocalGride();
					setTopView();
				}else{
					if(InfoHelper.checkNetWork(mContext)){
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(new ColumnsDownThread());
							threadColumns.start();
						}
					}else{
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		MobclickAgent.onPause(this);
		if (oToast != null) {
			oToast.cancel();
		}
	}

	private void initView() {
		// Fills the base-class fields (instance, mContext, readApp, readerMsg) that every other
		// method of this activity reads.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);

		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		listView = (ListViewOfNews) findViewById(R.id.main_newslist);
		listView.initColumnDateInfo(readerMsg, mContext);
		
		localGride = (GridView) findViewById(R.id.main_local_gridview);
		columnView = (View) findViewById(R.id.main_column);
		progressView = (View) findViewById(R.id.progressinner);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		columnHelper = new ColumnHelper(mContext);
		
		
		// 子栏目GirdView点击事件监听
		localGride
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// Grid position is offset by one into `columns`: tapping position 0 opens
						// columns.get(1). Index 0 is the column whose articles setTopView shows.
						currentColumn = columns.get(position + 1);
						thisColumnID = currentColumn.getColumnID();
						// Columns that have an entry in readApp.map_map_Id_Url open in
						// OutWebViewActivity; all others open in NewsListActivity. Both receive
						// the column id as the "thisAttID" string.
						if(mContext!=null && PListTypeXmlParser.GetValueById(""+thisColumnID,"ColumnValue",mContext,readApp.map_map_Id_Url)!=null){
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("thisAttID", String.valueOf(thisColumnID));
							bundle.putString("notAgainShowTitleBar", "true");
							intent.putExtras(bundle);
							intent.setClass(LocalServiceActivity.this, OutWebViewActivity.class);
							if (readApp.isColumnThree) {
								// 当返回时重用栈顶
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							}
							readApp.thisAttName=currentColumn.getColumnName();
							LocalServiceActivity.this.startActivity(intent);
						}else{
							Intent it = new Intent();
							Bundle bdl = new Bundle();
							bdl.putString("thisAttID", "" + thisColumnID);
							bdl.putString("notAgainShowTitleBar", "true");
							it.putExtras(bdl);
							it.setClass(LocalServiceActivity.this.getBaseContext(),
									NewsListActivity.class);
							readApp.thisAttName=currentColumn.getColumnName();
							LocalServiceActivity.this.startActivity(it);
						}
					}
				});
	}
	
	private void initTitleView(){
		if (AndroidReader.titleBarView != null) {
			AndroidReader.titleBarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 定位到与点击视图id相同的列表项
					for (int i = 0; i < listView.getChildCount(); i++) {
						if (listView.getChildAt(i).getId() == v.getId()) {
							listView.setSelection(i);
						}
					}
				}
			});
		}
		
		//查找返回按钮
		int nId = -1;
		try {
		   // The back button is looked up by resource name. getIdentifier returns 0 when the name
		   // is absent, and the null check below then skips wiring it.
		   nId =getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		ImageView backhome = (ImageView) AndroidReader.titleBarView.findViewById(nId);
		if(backhome != null){
		backhome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalServiceActivity.this.finish();
			}
		});
		}
		
		logImageView = (ImageView) AndroidReader.titleBarView
				.findViewById(R.id.title_bar_image);
		logImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In tab mode the logo brings back grid mode: it shows the grid, clears and hides
				// the tab bar, turns off pull refresh and reloads the top list. In grid mode it
				// closes the activity, the same as onKeyDown does for back.
				if (localGride.getVisibility() == View.INVISIBLE) {
					localGride.setVisibility(View.VISIBLE);
					mTabBarView.clearTabBarView();
					mTabBarView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setRefreshable(false);
					getParentColumnInfo();
					setTopView();
				}else{
					finish();
				}
			}
		});
		
	}

	/**
	 * 选中指定位置的子栏目
	 */
	private void initColumnList(final int index) {
		// Clamps the index into the list before selecting: with 5 child columns, 7 becomes 4 and
		// -2 becomes 0. A null or empty list selects nothing.
		if (childColumns != null && childColumns.size() != 0) {
			int position = index;
			if (position < 0) {
				position = 0;
			} else if (position >= childColumns.size()) {
				position = childColumns.size() - 1;
			}
			columnClick(childColumns, position);
		}
	}

	/**
	 * 初始化子栏目TopBar
	 */
	private void initColumnTab() {
		// Keeps the previously selected index, clamped to the last entry: a previous index of 5
		// with 3 child columns selects index 2. With a single child column it is selected directly
		// and no tab bar is built.
		lastColumnIndex = thisColumnIndex;
		if (childColumns != null && childColumns.size() != 0) {
			if (lastColumnID != 0) {
				thisColumnID = lastColumnID;
			} else {
				currentColumn = childColumns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}
			if (lastColumnIndex >= childColumns.size()) {
				// 如果当前栏目index大于新下载的栏目列表Size-1,则将当前栏目设置成最后一个
				thisColumnIndex = childColumns.size() - 1;
				currentColumn = childColumns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				// 否则保持当前栏目index
				thisColumnIndex = lastColumnIndex;
				currentColumn = childColumns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}
			if(childColumns.size() == 1){
				columnClick(childColumns,0);
				listView.setSelection(0);
			}else{
				// Tab taps come back through the callback, which selects that column and scrolls
				// the list to the top.
				mTabBarView.setTabBar(mContext, childColumns, thisColumnIndex,
						theParentColumnId, new ColumnCallBack() {
							@Override
							public void callBack(int index) {
								columnClick(childColumns, index);
								listView.setSelection(0);
							}
						});
			}
		}
	}

	/**
	 * 初始化一级栏目网格列表(GirdView)
	 */
	private void initlLocalGride() {
		// Because the index is reset to 0 here, a non-empty list always selects columns.get(0)
		// below.
		lastColumnIndex = 0;
		if (columns != null && columns.size() != 0) {
			if (lastColumnID != 0) {
				thisColumnID = lastColumnID;
			} else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}
			if (lastColumnIndex >= columns.size()) {
				// 如果当前栏目index大于新下载的栏目列表Size-1,则将当前栏目设置成最后一个
				thisColumnIndex = columns.size() - 1;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				// 否则保持当前栏目index
				thisColumnIndex = lastColumnIndex;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}
			gridAdapter = new LocalGridAdapter(mContext, columns,
					thisColumnIndex);
			localGride.setAdapter(gridAdapter);
			// 根据配置设置item的排列方向
			if(this.m_ItemOrizontation != null){
				if("vertical".equals(this.m_ItemOrizontation))
					gridAdapter.setHorizontalItem(false);
				else
					gridAdapter.setHorizontalItem(true);
			}
		}
	}

	/**
	 * 设置点击栏目后的信息显示
	 */
	private void columnClick(ArrayList<Column> columns, int index) {
		// columns.get(index) throws for an index out of range; initColumnList clamps its index,
		// and the other callers pass 0 or a tab index.
		if (columns != null) {
			currentColumn = columns.get(index);
			thisColumnID = columns.get(index).getColumnID();
			thisColumnName = columns.get(index).getColumnName();
			thisColumnTopNum = columns.get(index).getColumnTopNum();
			thisColumnIndex = index;
			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = thisColumnName;
			thisLastdocID = 0;
			thisRowNumber = 0;
			AndroidReader.progressBarDisplay(true,readApp.thisAttName);
			// Analytics tag is "parent-index", e.g. parent 30 and tab index 2 give "30-2".
			String tag = theParentColumnId + "-" + thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
			listView.setDateByColumnId(thisColumnID);
			// setListView shows the stored articles first and writes the stored version through
			// updateColumnVersion, so getVersionByColumn then reads back the version just written.
			// DocsDownThread fetches updates with that version.
			setListView();
			getVersionByColumn(currentColumn);
			// 访问XML文件网络地址并下载XML文件
			Thread thread = new Thread(new DocsDownThread(thisColumnID,
					columnVersion));
			thread.start();
		}
	}

	/**
	 * 根据Column对象获取版本号
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column columnInfo = columnHelper.select(column);
			if (columnInfo != null) {
				columnVersion = columnInfo.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * 根据栏目版本号更新栏目的版本号
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	private void getParentColumnInfo(){
		// The Intent has two formats. Three-level columns send an int "parentColumnId" (default 0)
		// and a name; otherwise a string "thisAttID" is parsed, e.g. "57" gives 57, and 0 is used
		// when the key is missing.
		if(readApp.isColumnThree){
			Intent intent = getIntent();  
		    if(intent != null){
		    	Bundle bundle = intent.getExtras();  
		    	theParentColumnId = bundle.getInt("parentColumnId", 0);  
		    	theParentColumnName = bundle.getString("parentColumnName");
		    }
		}else{
			Intent intent = getIntent();
			if(intent != null){
				Bundle bundle = intent.getExtras();
				theParentColumnId = bundle.containsKey("thisAttID")?Integer.parseInt(bundle.getString("thisAttID")):0;
			}
		}
	}
	/**
	 * 加载数据库中的数据并显示
	 */
	private void setListView() {
		// Loads up to 20 stored articles of the current column, starting from the beginning (last
		// doc id 0).
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,
				thisColumnID, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		
		
		if(map != null){
			updateColumnVersion(currentColumn, MapUtils.getInteger(map,"version"));
		}else{
			updateColumnVersion(currentColumn, 0);
		}			
		
		if(map!=null && map.containsKey("hasMore")){
			// new Boolean(String) is true only for "true", ignoring case; a missing value becomes
			// "null" through String.valueOf and gives false.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		}else{
			isHashMore = false;
		}
		// The list is registered in DataAdapterFactory under this activity and the parent id;
		// getNextData later appends to that same list.
		DataAdapterFactory.setDataList(instance, ReaderHelper.getColumnArticalsList(map),theParentColumnId);
		ArrayList<HashMap<String, String>> dataList= DataAdapterFactory.getDataList(instance,theParentColumnId);
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance,theParentColumnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		if (dataList != null && readApp.currentCounter > 0) {
			// Cursor example: 20 loaded rows give thisRowNumber 19 and thisLastdocID = fileId of
			// row 19.
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
			}
		}else{
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		
		listView.setCacheColorHint(Color.TRANSPARENT);
		newsAdapter = new NewsAdapter(this,
				DataAdapterFactory.getDataList(instance,theParentColumnId),theParentColumnId,theParentColumnName,thisColumnTopNum,theParentColumnId,null);
		
		// The footer is added before setAdapter, because older ListView versions require footers
		// to be added before the adapter is set. The count check avoids adding it twice.
		if(listView.getFooterViewsCount() != 1){
			listView.addFooterView(footerView);
		}
		listView.setAdapter(newsAdapter);
		newsAdapter.setData(DataAdapterFactory.getDataList(instance,theParentColumnId));
		newsAdapter.notifyDataSetChanged();
		
		if (isHashMore) {
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					getNextData();
				}
			});
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * 加载数据库中的数据并显示（本地服务TopView页面）
	 */
	private void setTopView() {
		// Same loading steps as setListView, but always for columns.get(0), which requires a
		// non-empty `columns`. The footer is removed here, so the top view has no paging.
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,
				columns.get(0).getColumnID(), 0,
				20, FileUtils.getStorePlace(),
                theParentColumnId);
		
		if(map != null){
			updateColumnVersion(columns.get(0), MapUtils.getInteger(map,"version"));
		}else{
			updateColumnVersion(columns.get(0), 0);
		}
		DataAdapterFactory.setDataList(instance,ReaderHelper.getColumnArticalsList(map),theParentColumnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, theParentColumnId);
		DataAdapterFactory.setCurrentCounter(instance,DataAdapterFactory.getDataList(instance, theParentColumnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
			}
		}else{
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}		
		listView.setCacheColorHint(Color.TRANSPARENT);
		topAdapter = new LocalTopAdapter(this,
				DataAdapterFactory.getDataList(instance,theParentColumnId),theParentColumnId,theParentColumnName,
				columns.get(0).getColumnID());
		topAdapter.setMyMoveView(myMoveView);
		listView.setAdapter(topAdapter);
		listView.removeFooterView(footerView);
		topAdapter.setData(DataAdapterFactory.getDataList(instance,theParentColumnId));
		
		topAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取下一页数据
	 */
	private void getNextData() {
		// Shows the loading footer, then a worker thread downloads the next 20 articles after the
		// cursor and reads them back from storage. The Handler is created on the UI thread (this
		// runs from a click), so the append runs there.
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true,readApp.thisAttName);
		// Appends the new page to the shared list and moves the cursor: 20 rows plus a 20-row page
		// give counter 40, thisRowNumber 39 and thisLastdocID = fileId of the page's last item.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false,readApp.thisAttName);
				setProgressBar(false);
				HashMap<String,Object> moreMap = (HashMap<String, Object>) message.obj;
				if(moreMap != null && moreMap.containsKey("hasMore")){
					isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
				}else{
					isHashMore = false;
				}			
				
				ArrayList<HashMap<String, String>> currentList= DataAdapterFactory.getDataList(instance,theParentColumnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if(moreCounter > 0){
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
					    DataAdapterFactory.setDataList(instance, currentList,theParentColumnId);	
					    DataAdapterFactory.setCurrentCounter(instance, currentList.size());	
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					thisRowNumber = readApp.currentCounter - 1;
					thisLastdocID = Integer.parseInt(moreList.get(moreCounter-1).get("fileId"));
				}
				newsAdapter.setData(currentList);
				newsAdapter.notifyDataSetChanged();
				// The footer is dropped when the server reports no more pages, and re-added only
				// if it is not already attached.
				if(!isHashMore){
					listView.removeFooterView(footerView);
				}else if(listView.getFooterViewsCount() != 1){
					listView.addFooterView(footerView);
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				// Logged-in users send their credentials and app/customer ids with the request;
				// otherwise the short overload is used.
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber,
							20,theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord,ReaderApplication.appID,ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber,
							20,theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
						mContext, thisColumnID, thisLastdocID,
						20, FileUtils.getStorePlace(), theParentColumnId);
				
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 添加、取消加载进度条(在第一次加载的时候显示进度提示，以免空数据时无提示)
	 */
	private void setProgressBar(boolean doing) {
		// true hides the list and column bar and shows the spinner; false does the reverse.
		if (doing) {
			listView.setVisibility(View.GONE);
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			columnView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
	}

	/** 完成栏目、列表、环境变量初始化后重新加载数据列表并显示 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AndroidReader.progressBarDisplay(false,readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {
				if (localGride.getVisibility() == View.INVISIBLE) {
					if (isDownChildColumns) {
						initColumnTab();
						isDownChildColumns = false;
					} else {
						setListView();
						setProgressBar(false);
					}
				} else {
					if (isDownColumns) {
						initlLocalGride();
						setTopView();
						isDownColumns = false;
						setProgressBar(false);
					}
				}
			} else {
				setProgressBar(false);
				if (localGride.getVisibility() == View.INVISIBLE)
					listView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 栏目下载线程
	 */
	class ColumnsDownThread implements Runnable {
		int flag = 0;
		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid, theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns != null && columns.size() != 0) {
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0,
								0, 20,theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,ReaderApplication.CustomerId);
					}else{
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0,
								0, 20,theParentColumnId);
					}
					flag = 1;
				}else{
					flag = -1;
				}
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * 子栏目下载线程
	 */
	class ColumnsAndDocsDownThread implements Runnable {

		@Override
		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid, theParentColumnId, oldVersion);
				childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (childColumns != null && childColumns.size() != 0) {
					currentColumn = childColumns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0,
								0, 20,theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,ReaderApplication.CustomerId);
					}else{
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0,
								0, 20,theParentColumnId);
					}
					flag = 1;
				}else{
					flag = -1;
				}
				isDownChildColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * 列表下载线程
	 */
	class DocsDownThread implements Runnable {
		/**
		 * Id and version are copied at construction, so later changes to the activity fields do
		 * not affect this download.
		 */
		private int columnID;
		private long columnVersion;

		public DocsDownThread(int columnID, long columnVersion) {
			this.columnID = columnID;
			this.columnVersion = columnVersion;
		}

		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录2222222222222222222222222222222");
					
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID,
							columnVersion, 0, 0,
							20,theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord,ReaderApplication.appID,ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录2222222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0, 0,
							20,theParentColumnId);
				}

			}

			// Always posts -2, even when offline, so `handler` still reloads the list from storage
			// in tab mode.
			handler.sendEmptyMessage(-2);
		}
	}
	
	
	/**
	 * Asks the server for the column list against the stored version. Only a return of 0 re-reads
	 * `columns` (grid mode) or `childColumns` (tab mode) and posts to handlerRefreash, which does
	 * not read the index.
	 */
	class DownLoadColumnsByVersion implements Runnable
	{	
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion,int index) {
			this.version = oldVersion;
			this.index = index;
		}
		
		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if(newFlag == 0){
					if(localGride.getVisibility() == View.VISIBLE){
						  columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
					}else{
					      childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
					      if(childColumns != null)
					    	  Log.i("aoa", "childColumns-------"+childColumns.size());
					}
					handlerRefreash.sendEmptyMessage(index);
				}				
			}
		}	
	}
	
	
    /**
     * Synchronous version of the check, meant to be called from a background thread; it refreshes
     * only childColumns.
     */
    class UpdateColumnsByVersion
    {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion,int index) {
			this.version = oldVersion;
			this.index = index;
		}
		
		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if(newFlag == 0){
					childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);

				}
			}	
		}	
    }
    
    
    /**
     * Rebuilds the grid in grid mode, or clears and rebuilds the tab bar in tab mode, after a
     * changed column list was read.
     */
    Handler handlerRefreash = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if(localGride.getVisibility() == View.VISIBLE){
					initlLocalGride();
				}else{
					mTabBarView.clearTabBarView();
					initColumnTab();
				}
				
			}  	
    };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Redraws the news rows when request 201 returns, whatever the result code.
		if (201 == requestCode && newsAdapter != null) {
			newsAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in tab mode returns to grid mode and consumes the event; in grid mode the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
        		&& localGride.getVisibility() == View.INVISIBLE) {
    		localGride.setVisibility(View.VISIBLE);
    		mTabBarView.clearTabBarView();
			mTabBarView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setRefreshable(false);
			getParentColumnInfo();
			setTopView();
            return true;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}
	
	/**
	 * 添加自定义的 刷新相关处理
	 * @ClassName: NewsListViewRefresh 
	 */
	class NewsListViewRefresh extends AsyncTask<HashMap<String, Integer> , Integer, Integer>{

		/**
		 * 下载成功；
		 */
		private static final int DOWN_SUCCED = 0;
		/**
		 * 下载失败
		 */
		private static final int DOWN_FAILED = -1;
		
		private static final int LOCAL_LOAD_SUCCED = 1;
		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true,readApp.thisAttName);
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = DOWN_FAILED;
			int iSize = params.clone().length;
			
			// Without network or params the result stays DOWN_FAILED; otherwise it is whatever
			// columnTextFilesDocGenerate returns.
			if(InfoHelper.checkNetWork(mContext) && iSize > 0){
				int iColumnId = params.clone()[0].get("columnId");
				int iColumnVersion = params.clone()[0].get("columnVersion");
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion,
							0, 0,
							20,theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,ReaderApplication.CustomerId);
				}else{
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion,
							0, 0,
							20,theParentColumnId);
				}
			}
			//栏目顺序有变化 在本处处理；
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid,theParentColumnId);
			
			new UpdateColumnsByVersion(oldVersion,thisColumnIndex).update();
			childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			// thisColumnIndex must still be inside the refreshed childColumns, or get throws.
			thisColumnTopNum=childColumns.get(thisColumnIndex).getColumnTopNum();			
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// Results 0 and 1 reload the list from storage, -1 only hides the progress bar, and
			// other values change nothing apart from ending the refresh.
			switch (result) {
				case DOWN_SUCCED:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView();
					break;
				case DOWN_FAILED:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					
					break;
                case LOCAL_LOAD_SUCCED:
                	AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView();				
					break;
				default:
					break;
			}
			
		}
	}
}
