/*
 * Shows a paged list of forum posts for one column, rebuilt from a locally stored copy after an
 * optional network download. onCreate reads the column from the fragment arguments. onCreateView
 * then starts MyAsyncTask, which downloads the first page, reads it back from storage, parks the
 * rows in DataAdapterFactory under BBS_INDEX and binds a fresh MshdAdapter. Pull-to-refresh runs
 * NewsListViewPagerRefresh, and reaching the bottom runs getNextData on a worker thread that
 * reports back through a Handler. All three paths share start, isHashMore and urlMethodName, and
 * each full reload resets start to 0. Title and publish clicks open popups that switch the list
 * mode or launch BBSPublishActivity.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BBSPublishActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.MshdAdapter;
import com.quavanex.xhbycm.adapter.TagGroupAdapter;
import com.quavanex.xhbycm.adapter.TitleGroupAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewGetBottomListener;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewRefreshListener;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SideBBSFragment extends Fragment implements OnClickListener {

	/**
	 * Used only as the log tag for this fragment's log lines.
	 */
	private String TAG = "SideNewsCurrentColumnFragment"; 
	
	protected Context mContext;
	/**
	 * Copied from ReaderApplication.siteid in onCreate and used only by UpdateColumnsByVersion.
	 */
	private int siteID = 0;              
	/**
	 * Starts as the argument column's id; for column type 201 it becomes the first ';'-separated
	 * field of the column value, so "12;x" gives 12.
	 */
	private int thisColumnID = 0;
	/**
	 * Set by MyAsyncTask from the downloaded map and handed to every adapter built afterwards.
	 */
	private int thisColumnTopNum;
	String thisColumnName = "";
	protected String activityType = "";
	// 当前栏目所对应的父栏目或上级栏目 ID
	protected int theParentColumnId = 0;
	// 及其父栏目名称
	private String theParentColumnName = "";
	// 至该栏目最新的新闻ID
	int thisLastdocID = 0;
	// 加载的记录起点视图索引
	int start = 0;			
	/**
	 * Cleared whenever a page comes back with fewer than 20 rows; once false, getNextData does
	 * nothing and the footer is removed.
	 */
	boolean isHashMore = true;		//标识是否有更多 
	/**
	 * Set before the load-more thread starts and cleared in its Handler on the main thread, so a
	 * second bottom event cannot start a parallel page load.
	 */
	private boolean isLoadingNext = false;	//是否正在加载下一页
	// 分类标签名称 
	public static String BBSTitle = "全部";
	// 栏目页面切换刷新时访问记录的SharedPreferences对象名称值
	private final static String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	private ListViewOfNews dataView = null;
	private FooterView footerView = null;
	/**
	 * Replaced by a new instance on every full load, so outside code holding this reference can
	 * end up with a stale adapter.
	 */
	public MshdAdapter adapter = null;			// 适配器
	private NfProgressBar progressView = null;
	public boolean isNewsView;				
	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;
	protected Column currentColumn = null;
	long columnVersion = 0;
	private boolean isOnCreate = false;
	/**
	 * Rows shown in the list: replaced on a full load and appended to on load-more;
	 * onActivityResult edits it by row index.
	 */
	private ArrayList<HashMap<String,String>> dataList = new ArrayList<HashMap<String,String>>();
	//获取申请的实例ReaderApplication  
	protected ReaderApplication readApp = null;
	private Animation outAnimation=null, inAnimation=null;	
	private int columnType, columnDataType;
	private int oldVersion = 0;
	private int newVersion =-1;	
	private SharedPreferences readerMsg ; 
	private HomeSideShowView myMoveView;// 拖动   
	protected Activity activity;
	protected Fragment fragment;
	private PopupWindow titlePopupWindow,tagPopupWindow;
	/**
	 * Handed unchanged to every MshdAdapter this fragment builds.
	 */
	private ArrayList<HashMap<String,String>> reportList = new ArrayList<HashMap<String,String>>();
	
	private ListView lv_group,tag_group;
	
	private ArrayList<HashMap<String,String>> tagGroups;
	
	/**
	 * Popup labels; index i here pairs with index i of urlMethodGroups.
	 */
	private List<String> groups;
	private TextView titleText;
	private List<String> urlMethodGroups;
    /**
     * Method name sent with every list download and read; changed only from the title popup.
     */
    private String urlMethodName="forumView";
	private ImageButton publishBtn;
	private View view, tagView;
	/**
	 * Slot key under which this list's rows are stored in DataAdapterFactory.
	 */
	private static final int BBS_INDEX = 1;
	private boolean isShowCreateButtonColumn;
	private int theNewestColumnParentId;
	/**
	 * Holds the row count from just before the last load-more append.
	 */
	private int oldIndex ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mContext = getActivity();
		activity = getActivity();	
		fragment = this;
		// Registers the host activity with the application object.
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity); 
		readerMsg = activity.getSharedPreferences("readerMsg",Context.MODE_PRIVATE);	
		readApp.isAdContiune = true;	
		Log.i(TAG, "NewsListActivity===onCreate"); 
		isOnCreate = true;	
		siteID = ReaderApplication.siteid;
		// The arguments must exist and carry "myMoveView"; if they are missing, getArguments() is
		// null and this line throws.
		myMoveView = (HomeSideShowView)this.getArguments().getParcelable("myMoveView");
		if ( activity instanceof BaseSlidingFragmentActivity) {	  
			 BaseSlidingFragmentActivity fca =  (BaseSlidingFragmentActivity)activity;	 
			 // The sliding-menu touch mode is changed only when the host is a
			 // BaseSlidingFragmentActivity.
			 fca.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);	
		}         
		// Must run before onCreateView, because the first load reads currentColumn and
		// thisColumnID.
		getColumnInfo();  
        TabBarView.isFirst = true;
		 HomeSideShowActivity.isMainView = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		activity = getActivity();			
		 View view = inflater.inflate(R.layout.bbs_fragment,
				container, false);		
		initView(view);	
		// First page load; onPreExecute resets start to 0, and the list view passed to execute
		// comes back to onPostExecute.
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn,0,updateView);
		getListDataTask.execute(new ListViewOfNews[] { dataView });
		
		return view;

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 carries an updated praise count for one row. If either extra is missing
		// it defaults to -1 and nothing changes. For example, currentId 3 and countPraise 7 set
		// row 3's "countPraise" to "7".
		switch(resultCode){
		case 100:
			int countPraise = data.getIntExtra("countPraise", -1);
			int currentId = data.getIntExtra("currentId", -1);
			if(countPraise>-1 && currentId >-1){
				dataList.get(currentId).put("countPraise", new StringBuilder(String.valueOf(countPraise)).toString());
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
			}		
			break;
		// Result code 160 needs no handling.
		case 160:
            break;
		}
	}

	/**
	 * Built when the fragment is constructed. MyAsyncTask sends it message 1 after binding, and it
	 * repaints the list and turns off header dividers.
	 */
	Handler updateView = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dataView.invalidate();
			dataView.setHeaderDividersEnabled(false);
		}
	};	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	protected void getCurrentColumnInfo() {
		
	}

	
	
	protected void initView(View view) {
		
		// Order must match groups, so popup position 0 selects "forumView" and position 1 selects
		// "forumGood".
		urlMethodGroups=new ArrayList<String>();
		urlMethodGroups.add("forumView");
		urlMethodGroups.add("forumGood");
		progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);

		dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);

		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		columnHelper = new ColumnHelper(mContext);
	
		publishBtn = (ImageButton) view.findViewById(R.id.bbs_publish_btn);
		publishBtn.setOnClickListener(this);
		
		// The title and dropdown-arrow views are static fields of SideBBSActivity; their clicks
		// are routed to this fragment's onClick.
		SideBBSActivity.title.setOnClickListener(this);
		SideBBSActivity.img_top_xiala.setOnClickListener(this);

		// The list needs readerMsg from onCreate, so this must run after onCreate.
		initListView(dataView);
	}
			
	private void initListView(ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.initColumnDateInfo(readerMsg,mContext);
		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0); 
		// 设置自定义刷新的监听器
		lv.setonRefreshListener(new OnListViewRefreshListener() {

			@Override
			public void onRefresh() {
				Log.i(TAG, "listview下拉刷新");
				// 调用异步任务刷新ListView
				HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
				Log.i(TAG, "listview下拉刷新,columnId===" + thisColumnID);
				currentColumnData.put("columnId", thisColumnID);
				currentColumnData.put("columnVersion", 0);
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
						dataView);
				mListViewRefresh.execute(currentColumnData);

			}
		});

		lv.setOnGetBottomListener(new OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				// Runs each time the list reports reaching its bottom; repeat calls are ignored
				// while a page is loading or when no more pages exist.
				getNextData(thisColumnID);

			}
		});
	}

	

	/**
	 * Reads the stored version into columnVersion, or 0 when the helper finds no row. A null
	 * column leaves columnVersion unchanged. columnHelper is created in initView, so that must run
	 * first.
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
	 * Writes the given version for the column, or creates its row. Every load in this fragment
	 * passes 0.
	 */
	public synchronized void updateColumnVersion(Column column,
			int iColumnVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iColumnVersion);
			columnHelper.close();
		}
	}

	private void getColumnInfo() {
		// Labels for the title popup, indexed the same way as urlMethodGroups.
		groups = new ArrayList<String>();
		groups.add("全部");
		groups.add("精华");
		
		// Shares the application's category list rather than copying it.
		tagGroups = ReaderApplication.categoryList;
		
		Bundle bundle = getArguments();
		currentColumn = (Column) bundle.getSerializable("column");
		if (currentColumn != null) {
			// The parent id defaults to 0 when the arguments carry none.
			if(bundle.containsKey("theParentColumnID")){   //判断是否有父栏目		
			    theParentColumnId = bundle.getInt("theParentColumnID");
			}else{
				theParentColumnId = 0;    //否则，值为零
			}
			thisColumnID = currentColumn.getColumnID();
			theParentColumnName = currentColumn.getColumnName();
			if (theParentColumnName != null) {
				theParentColumnName = theParentColumnName.trim();
			}
			columnType = currentColumn.getColumnType();			
			// For type 201 the id comes from the column value. If reading or parsing that value
			// throws, the error is logged, thisColumnID keeps the plain column id and
			// columnDataType stays 0.
			if(201 == columnType){	
				try{
				String columnValue = currentColumn.getColumnValue();
				String[] columnStrings = columnValue.split(";");
				thisColumnID = Integer.valueOf(columnValue.split(";")[0]);	
				columnDataType = 501;
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(204==columnType){
				columnDataType = 502;
			}

		}
	}

	// 根据栏目分类id给listview设值
	private void setListView(ListViewOfNews listView, int columnId) {
		// Used after pull-to-refresh has downloaded the data: it reads only stored data at the
		// current start, which the refresh task set to 0, and rebuilds the adapter.
		isHashMore = true;
		int nDownLoadCnt = 20;	
		// 提供列表数据到适配器
		HashMap<String, Object> map;
		map = ReaderHelper.readBBSDocList(mContext, 0, start, nDownLoadCnt,FileUtils.getStorePlace(),urlMethodName);
		updateColumnVersion(currentColumn,0);
		dataList = ReaderHelper.getBBSArticalsList(map);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 提供列表数据到适配器
		adapter = getColumnAdapter();
		//设置页尾视图（显示更多视图）
		if(listView.getFooterViewsCount()!=1){
			listView.addFooterView(footerView);
		}	
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		updateAdapterView();			
		// With 20 requested, 13 rows returned clear isHashMore and remove the footer; a full 20
		// rows moves start from 0 to 20.
		if(nDownLoadCnt>dataList.size())
			isHashMore = false;
			
		// 去除底部【更多】视图
		if(isHashMore){
			start += nDownLoadCnt;
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		}
		else{
			listView.removeFooterView(footerView);
		}
	}

	private void updateAdapterView() {
		if (adapter != null) {		
			adapter.notifyDataSetChanged();
		}
	}

	

	/**
	 * Builds the adapter from the fields' current values, including thisColumnTopNum from the most
	 * recent MyAsyncTask.
	 */
	private MshdAdapter getColumnAdapter() {
		MshdAdapter result;
		result = new MshdAdapter(activity, fragment, dataList, theParentColumnId,
				theParentColumnName, thisColumnTopNum, thisColumnID, reportList);
		return result;
	}	

	// 加载更多
	private void getNextData(int index) {
		// Set before the guard, so it is raised even when no page is loaded.
		ReaderApplication.isManualFlush = true;
		if(isHashMore && !isLoadingNext){
			isLoadingNext = true;
			footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);	
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// Created on the calling thread, which is the list's UI callback, so handleMessage
			// runs on the main thread and may touch views.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					// 取得从另外一个线程传递过来的采集的数据
					isLoadingNext = false;
					dataView.loadingStop();
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);	
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					//更新Adapter绑定数据
					@SuppressWarnings("unchecked")
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					// Records the row count before the new page is appended.
					oldIndex = dataList.size();	
					ArrayList<HashMap<String,String>> moreList = new ArrayList<HashMap<String,String>>();
						moreList = ReaderHelper.getBBSArticalsList(moreMap);
						// The merged list and its size are written back to DataAdapterFactory so
						// that store matches what is shown.
						if (moreList != null&&dataList!=null) {
							dataList.addAll(moreList);
							DataAdapterFactory.setDataList(activity, dataList, BBS_INDEX);
							DataAdapterFactory.setCurrentCounter(activity, dataList.size());
						}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);	
					updateAdapterView();	
					
					// Same paging rule as a full load: at start 20 a full page moves start to 40,
					// while 5 rows end paging and drop the footer.
					if(moreList.size()<20)
						isHashMore = false;
					// 去除底部【更多】视图
					if(isHashMore){
						start += 20;
						footerView.setTextView(mContext.getString(R.string.newslist_more_text));
					}else{
						dataView.removeFooterView(footerView);
					}
				}
			};

			// Downloads the page at the current start when the network is up, then always reads
			// that page from storage and posts the map as message.obj.
			Thread t = new Thread() {
				public void run() {
					HashMap<String, Object> columnsMap = new HashMap<String, Object>();
					int nDownLoadCnt = 20;
					if (InfoHelper.checkNetWork(mContext)) {
						ReaderApplication.isManualFlush = true;
						// 先去检查网络服务器时候需要更新
						if (InfoHelper.checkNetWork(mContext)) {
							ReaderHelper.getBBSDocList(mContext,
									readApp.columnServer,
									0, start, nDownLoadCnt,urlMethodName);
						}
					}
					// 读取该页面所对应栏目ID的数据集合
					HashMap<String, Object> map = ReaderHelper.readBBSDocList(mContext, 0, start, nDownLoadCnt,FileUtils.getStorePlace(),urlMethodName);
					Bundle bundle = new Bundle();
					Message message = handler.obtainMessage(0, map);
					handler.sendMessage(message);

				}
			};
			t.start();
		}

	}
	
	/**
	 * Builds the popup once and reuses it. Its width is one fifth of the display width, and xPos
	 * centres it: on a 1080-pixel display the width is 216 and xPos is 540 - 108 = 432.
	 */
	private void showTitleWindow(View parent) {
		
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

		if (titlePopupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			 view = layoutInflater.inflate(R.layout.title_popup, null);

			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			TitleGroupAdapter groupAdapter = new TitleGroupAdapter(activity, groups);
			lv_group.setAdapter(groupAdapter);

			titlePopupWindow = new PopupWindow(view, windowManager.getDefaultDisplay().getWidth() / 5,
					LayoutParams.WRAP_CONTENT);
		}
		// On dismiss, restores the header views and the arrow icon that the show step changed.
		titlePopupWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				SideBBSActivity.blackView.setVisibility(View.GONE);
				SideBBSActivity.redView.setVisibility(View.VISIBLE);
				SideBBSActivity.img_top_xiala.setBackgroundResource(R.drawable.icon_spread);
			}
		});
		titlePopupWindow.setFocusable(true);
		titlePopupWindow.setOutsideTouchable(true);
		// A background drawable is what lets outside touches and the back key dismiss a
		// PopupWindow.
		titlePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2- titlePopupWindow.getWidth() / 2;

		SideBBSActivity.blackView.setVisibility(View.VISIBLE);
		SideBBSActivity.redView.setVisibility(View.INVISIBLE);
			// Shown under the red view, 24 pixels higher than its bottom edge.
			titlePopupWindow.showAsDropDown(parent,xPos, -24);
		
		// The position indexes both groups and urlMethodGroups. A full reload runs only when the
		// chosen method differs from the current one, and MyAsyncTask then resets start to 0.
		lv_group.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SideBBSActivity.title.setText(groups.get(position));
				String newMethod=urlMethodGroups.get(position);
				if(!urlMethodName.equals(newMethod)){				
					urlMethodName=newMethod;
					isHashMore = true;
					new MyAsyncTask(currentColumn, 0, updateView).execute(new ListViewOfNews[] { dataView });
				}
				
				if(titlePopupWindow!=null){
					titlePopupWindow.dismiss();
				}
				
			}
		});

	}
	
	/**
	 * Builds a full-screen tag chooser once and reuses it; tapping its background view dismisses
	 * it.
	 */
	private void showBBSTagWindow(View parent) {

		if (tagPopupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			tagView = layoutInflater.inflate(R.layout.bbs_tag_popup, null);
			// 设置点击事件
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (tagPopupWindow != null) {
						tagPopupWindow.dismiss();
					}
				}
			});

			tag_group = (ListView) tagView.findViewById(R.id.lvGroup);
			tag_group.setDividerHeight(2);
			TagGroupAdapter groupAdapter = new TagGroupAdapter(activity, tagGroups);
			tag_group.setAdapter(groupAdapter);
			

			tagPopupWindow = new PopupWindow(tagView, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		}
		tagPopupWindow.setFocusable(true);
		tagPopupWindow.setOutsideTouchable(true);
		tagPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		tagPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);

		tag_group.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions inside tagGroups launch the publish screen, passing the
				// category's "catName" as "tag".
				if(position<tagGroups.size()){
					Intent intent = new Intent(activity,
							BBSPublishActivity.class);		
					Bundle bundle = new Bundle();
					bundle.putString("tag",tagGroups.get(position).get("catName"));
					intent.putExtras(bundle);
					startActivity(intent);
				}
				if (tagPopupWindow != null) {
					tagPopupWindow.dismiss();
				}

			}
		});

	}
	

	@Override
	public void onClick(View v) {
		// The title text and the dropdown arrow both open the title popup and switch the arrow
		// icon.
		switch (v.getId()) {
		case R.id.bbs_publish_btn:	
			showBBSTagWindow(dataView);
			break;
		case R.id.title_text:
		case R.id.img_top_xiala:
			showTitleWindow(SideBBSActivity.redView);
			SideBBSActivity.img_top_xiala.setBackgroundResource(R.drawable.icon_spread_no);
			break;	

		}
	}
	
	/**
	 * Runs a full reload from offset 0: a download when the network is up, a read from storage,
	 * then rebuilding the adapter and footer on the main thread.
	 */
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {

		// 更新列表视图调用的Handler
		Handler updateView = null;
		// 当前栏目
		Column column = null;
		// 是否刷新本地数据广播
		boolean isTrue = false;
		// 列表显示项取信息的栏目ID
		int columnId;
		

		public MyAsyncTask(Column column, int iSelectIndex,
				Handler updateViewHandler) {

			this.updateView = updateViewHandler;
			this.column = column;
			this.isTrue = false;

		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// Captures the column id at start and resets the paging offset, so the first page is
			// always read.
			columnId = thisColumnID;
			thisLastdocID = 0;
			start = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// Sends an analytics event named "columnClick" tagged "parentId-columnId", for example
			// "5-12".
			String tag = new StringBuilder(String.valueOf(theParentColumnId))
                    .append("-")
                    .append(columnId)
                    .toString();
            MobclickAgent.onEvent(mContext,"columnClick",tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			int nDownLoadCnt = 20;
			
				ReaderApplication.isManualFlush = true;
				if (InfoHelper.checkNetWork(mContext)) {
						ReaderHelper.getBBSDocList(mContext,
								readApp.columnServer,
								0, start, nDownLoadCnt,urlMethodName);
				}
				HashMap<String, Object> map =ReaderHelper.readBBSDocList(mContext, 0, start, nDownLoadCnt,FileUtils.getStorePlace(), urlMethodName);
				thisColumnTopNum = ReaderHelper.getBBSArticalsTopNum(map);
				updateColumnVersion(currentColumn,0);
				ArrayList<HashMap<String,String>> arr = ReaderHelper.getBBSArticalsList(map);			
				DataAdapterFactory.setDataList(activity, arr, BBS_INDEX);
				DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, BBS_INDEX).size());	
			
			// Returns the list view passed to execute, so onPostExecute binds to that same view.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {		
			// 为了新的栏目设置新的栏目数据
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			//设置页尾视图（显示更多视图）
			
				if(result.getFooterViewsCount()!=1){
					// Adds the footer only when exactly one is not already present.
					result.addFooterView(footerView);
				}				
				dataList = DataAdapterFactory.getDataList(activity, BBS_INDEX);	
				adapter = getColumnAdapter();		
				// 提供列表数据到适配器
				if (adapter != null) {
					result.setAdapter(adapter);
				}
				updateAdapterView();			
				// Same rule as the other loads: fewer than 20 rows end paging, and a full page
				// advances start by 20.
				if(20>dataList.size())
					isHashMore = false;
					
				// 去除底部【更多】视图
				if(isHashMore){
					start += 20;
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				}else{
					result.removeFooterView(footerView);
				}			
				getVersionByColumn(currentColumn);					
				progressView.setVisibility(View.INVISIBLE);
				// 更新界面上的新闻数据，
				updateView.sendEmptyMessage(1);		
		};
	}

	// 开启一个异步任务去刷新ListView
	class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * Pull-to-refresh task. It saves start and resets it to 0, downloads the first page, and
		 * rebuilds the list through setListView only when the download flag is 0 or 1.
		 */
		int columnId;
		ListViewOfNews listView;
		int savedStart;

		public NewsListViewPagerRefresh() {
			super();
		}
		
		public NewsListViewPagerRefresh(ListViewOfNews lv) {
			listView = lv;
		}

		// 第一个执行方法
		@Override
		protected void onPreExecute() {
			// The download must begin at offset 0; the saved value is restored if the refresh does
			// not rebuild the list.
			savedStart = start;
			start = 0;
		}

		// 第二个执行方法,onPreExecute()执行完后执行
		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// Stays -1 when there is no network or no map was passed.
			int iDownFlag = -1;
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext)&&iSize>0) {
				int nDownLoadCnt = 20;	
				ReaderApplication.isManualFlush = true;
				if (InfoHelper.checkNetWork(mContext)) {
					iDownFlag = ReaderHelper.getBBSDocList(mContext,
							readApp.columnServer,
							0, start, nDownLoadCnt,
							urlMethodName);
				}
			
				try {
					// Holds the worker for one second before onPostExecute ends the refresh.
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return iDownFlag;// 该返回参数供onPostExecute参数使用
		}

		// 第三个执行方法,onPreExecute()与doInBackground执行完后执行
		@Override
		protected void onPostExecute(Integer result) {
			// Ends the refresh state for every result code.
			listView.onRefreshComplete();
			// For any result other than 0 or 1, start returns to its saved value and the list is
			// left as it was; for example -1 restores a start of 40 and only hides the progress
			// bar.
			if (result != 0 && result != 1) {
				start = savedStart;
			}
			switch (result) {
			case -1:		
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);	
				break;
			case 0: // 网络数据下载成功
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);			
				setListView(listView, columnId);
				break;
			case 1: //手机网络不能下载
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			default:
				break;
			}
		}
	
	}
	
	/**
	 * 根据栏目版本更新栏目列表
	 */
	class UpdateColumnsByVersion{
		/**
		 * Column version sent to the server when asking for column updates.
		 */
		private long version = 0;
		
		public UpdateColumnsByVersion(long oldVersion){
			version = oldVersion;
		}
		
		/**
		 * Runs the network request on the calling thread. When it returns 0, columns is reloaded
		 * for this site and parent column; any other flag leaves columns unchanged.
		 */
		public void update(){
			if (InfoHelper.checkNetWork(mContext)) {
				
				
							int newFlag = ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer,
									siteID ,
									theParentColumnId, version);
					
					
				if(newFlag==0){
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID , theParentColumnId);
				}
			}
		}
	}	
	
}
