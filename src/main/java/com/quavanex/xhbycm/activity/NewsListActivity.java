/*
 * Shows a parent column's child columns as swipeable pages: a ViewPager holds one ListViewOfNews
 * per column, and a TabBarView strip follows the current page. Column lists are read from
 * ReaderHelper's local store. When none exist, a worker thread downloads the columns and the first
 * column's articles, then reports through the main handler, which builds the pages and tabs. Each
 * page's articles are loaded by MyAsyncTask the first time that page is selected, tracked by the
 * signs flags. A shared footer view pages in further articles using the last fileId and row number
 * kept in one-element arrays that UI callbacks and worker threads both update.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.xmlwise.Plist;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity {
	private static final String TAG = "NewsListActivity";
	
	/**
	 * Copied from ReaderApplication.siteid in onCreate and passed to ReaderHelper whenever the
	 * column list is read again.
	 */
	private int siteID = 0;
	// 上一次栏目对应的栏目ID
	private int lastColumnID = 0;
    // 上一次 选择的栏目在globalColumns中的位置（索引）(0)
    private int lastColumnIndex = 0;	
	// 当前页面所对应栏目的ID(cms栏目的ID)
	private int thisColumnID = 0;
	// 当前所要获取的条目对应栏目的全局变量列索引(0),path=thisColumnID;参数
	private int thisColumnIndex = 0;	 
	// 当前所要获取的条目对应栏目名称
	private String thisColumnName = "";
	// 当前所要获取的条目对应栏目的置顶数
	private int thisColumnTopNum = 0x00;
	// 二级节点的ID
	private int theParentColumnId = 0;
	// 二级节点的NAME
	private String theParentColumnName = "";
	// 当前所要获取的条目对应的条目最后一个的ID（列表中最后一个FileId）
	private int[] thisLastdocID = new int[1];
	// 当前所要获取的条目对应的条目最后一个的的排序Index
	private int[] thisRowNumber = new int[1];
	// 标识条目是否还有更多
	private boolean isHashMore = false;
	// 适配条目的ListView属性
	private ListViewOfNews listView = null;

	// 自动加载条目的点击事件提示
	private FooterView footerView = null;
	// 条目ListView的适配器
	private NewsAdapter adapter = null;
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();

	// 是否读取栏目标识变量
	private boolean isDownColumns = false;
	// 进度动画view
	private View progressView = null;
    // 栏目view
	private View columnView = null;	
    // 当前节点所属的栏目(其实是cms端栏目的全局变量)
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Collects the columns matched by the custom-column config in compareToColumn, in config
	 * order; afterwards it becomes the columns list itself.
	 */
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	/**
	 * Holds the columns that compareToColumn did not move into tempColumns; it is serialised to
	 * the "unChosenColumn" file.
	 */
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();
	
	/**
	 * Each entry is a plist dictionary from which compareToColumn reads the "CityCode" and
	 * "ColumnId" strings.
	 */
	private List<Map<String, Object>> CustomConfig;
	
	// 栏目类对象
	private ColumnHelper columnHelper = null;
	// 当前栏目的类对象
	private Column currentColumn = null;
	// 当前所要获取的条目对应栏目的版本号
	private long columnVersion = 0;
	
	/**
	 * Cancelled in onPause when non-null, so a queued message does not stay on screen after the
	 * activity leaves the foreground.
	 */
	private Toast oToast = null;
	/** 标记下载栏目的线程是否执行 */
	private boolean isCreateDownLoad = false;

	private GestureDetector mGestureDetector;
	/**
	 * These static title-bar views stay null until initTitleView runs, which happens only when the
	 * launching intent asks for the title bar.
	 */
	public static LinearLayout titleBarView = null;
	public static  ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View  titleProgressView = null;

	public static ImageView  titleRefreshBtn = null;
	
	/**
	 * Index of the column last reached by a tab tap, columnClick or a slip call; it is passed to
	 * listView.setColumnIndex.
	 */
	private int scrollIndex = 0;
	
	private int columnID = 0;
	
	/**
	 * Bottom and top advert views; both are re-pointed at the current column's ads with slot
	 * arguments 1 and 0 on every page change, tab tap and custom-column reload.
	 */
	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;
	
	//Weather
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	private DataService dataService;
	private String cityName;
	private Point current_point;
	private Point start_point;
	
	//回栏目按钮Button     
	public static Button btnBackColumn = null;
	
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
		
	/**
	 * One page per column, at the same index as columns. The same list object is handed to
	 * pageAdapter through setLists, so clearing and refilling it changes the pager's pages once
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<ListViewOfNews> listViews  = new ArrayList<ListViewOfNews>();
	
	
	private boolean isOnCreate = false;
	
	/**
	 * Last article list bound to a NewsAdapter in MyAsyncTask.onPostExecute.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String,String>>();
	
	//HorizontalScrollView
	private HorizontalScrollView mHorizontalScrollView;
	
	/**
	 * Column id strings from the custom config that match the current city code or the catch-all
	 * code "-1".
	 */
	private ArrayList<String> columnIDs = new ArrayList<String>();
	
	/**
	 * Per-page flag set once MyAsyncTask has been started for that page. It is reallocated, all
	 * false, each time initViewPagerAdapterData rebuilds the pages.
	 */
	private Boolean signs[];
	
	private ViewPager viewPager;
	
	Location location = null;
	private AsyncTask<Void, Void, Void> weatherTask;
	
	/**
	 * Receives ColumnsAndDocsDownThread's flag (1 on success, -1 when offline or no columns) and
	 * DocsDownThread's -2. Anything but -1 either builds pages and tabs, when the column download
	 * set isDownColumns, or reloads the current list from cache. The handler is created on the
	 * main thread, so its messages run only after onCreate has returned and pageAdapter exists.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The global progress bar is hidden and isCreateDownLoad cleared before branching, so
			// onResume may start a new column download whatever the outcome.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);	
			isCreateDownLoad = false;
			if (msg.what != -1) {
				if (isDownColumns) { //初始化异步task
					initViewPagerAdapterData();
					pageAdapter.notifyDataSetChanged();
					initColumnTab();
					// Reset here so a later -2 from DocsDownThread takes the setListView branch
					// instead of rebuilding every page.
					isDownColumns = false;					
				} else {
					setListView();
					setProgressBar(false);
				}

			} else {
				setProgressBar(false);
				Toast.makeText(mContext,
				getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				
			}
		}
	};
	
	/**重新加载栏目后，重建各栏目页面与栏目标签*/
	Handler handlerRefreash = new Handler(){
		// Tabs and pages are cleared first because initViewPagerAdapterData only appends, so
		// without the clear every page would appear twice. msg.what carries the index sent by
		// DownLoadColumnsByVersion but is not read.
		public void handleMessage(Message msg) {
			mTabBarView.clearTabBarView();
			listViews.clear();
			initViewPagerAdapterData();
			pageAdapter.notifyDataSetChanged();
			initColumnTab();
			
		};
	};
	
	Handler showViewHandle = new Handler() {
		public void handleMessage(Message msg) {
			Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
			// msg.what is a page index; values outside the column list are ignored, so no page
			// switch happens.
			if ((msg.what >= 0) && (msg.what < columns.size())) {
				pageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(msg.what);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen flags and the no-title feature are set before setContentView; Android
		// requires requestWindowFeature to come before the content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.i(TAG, "NewsListActivity===onCreate");
		
		setContentView(R.layout.main_news);
		isOnCreate = true;
		// initView assigns instance, mContext, readApp and the views, so it must run before any
		// step that reads them.
		initView();
		siteID = ReaderApplication.siteid;
						
		// Gives theParentColumnId its value, which the column lookup on the next step needs as its
		// key.
		getParentColumnInfo();							
    	
		columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
		// 处理客户化栏目问题
		if(!ReaderHelper.isExist){
			compareToColumn();
		}
		if (columns == null || columns.size() == 0) {			
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		    setProgressBar(true);
		    // Marks the download as running so onResume does not start a second
		    // ColumnsAndDocsDownThread before the handler clears the flag.
		    isCreateDownLoad = true;   //标识下载栏目的线程正在执行
    		    
			Thread thread = new Thread(new ColumnsAndDocsDownThread());			
	        thread.start();			
			
		} else {
			Log.i(TAG, "columns不为null");
			// Pages are built here before pageAdapter exists. MyAsyncTask for page 0 is already
			// queued, but its onPostExecute cannot run until onCreate returns and the adapter is
			// set.
			initViewPagerAdapterData();
			initColumnTab();
		}
		
		pageAdapter = new MyListPagerAdapter();
		// The adapter keeps the activity's listViews reference, so pages added later by the
		// handler show up after a notify call without another setLists.
		pageAdapter.setLists(listViews);
		Log.i(TAG, "MyPageAdapter开始适配数据");
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(0);
		Intent itent = getIntent();
		if(itent != null){
			Bundle bundle = itent.getExtras();
			String bAgainShowTitleBar = bundle.getString("notAgainShowTitleBar");
			// Comparing against the literal also handles a missing extra, since equals on "true"
			// returns false for null.
			if("true".equals(bAgainShowTitleBar)){
				initTitleView();
			}
		}
	}
	
	private View makeView(int layoutID) {
		View v = View.inflate(this, layoutID, null);
		return v;
	}
	
	/**
	 * Makes the title bar visible and fills it with a layout whose id InfoHelper resolves from the
	 * name in R.string.app_title_bar. It then finds the refresh, progress, weather, text and logo
	 * views inside it. The weather WebView gets a transparent background, no scrollbars, an
	 * initial scale of 100, wide-viewport overview mode so the page fits the width, JavaScript and
	 * larger text.
	 */
	private void initTitleView(){
		
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(mContext,getString(R.string.app_title_bar)));
		// The inflated bar gets the same width and height values as the title_bar container's own
		// layout params.
		titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView.getLayoutParams().width,titleBarView.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView.findViewById(R.id.title_bar_refresh);
		
		titleProgressView = titleBarView.findViewById(R.id.title_bar_progress_view);
		
		weatherWebView = (WebView)titleBarView.findViewById(R.id.weatherWebView);
		WebSettings webSettings = weatherWebView.getSettings();//返回值一个当前WebView的 WebSettings.这个对象可以用来控制WEB的设置
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);
		
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);  //背景全部透明
		weatherWebView.setHorizontalScrollBarEnabled(false);  //设置横向滚动条是否可以使用
		weatherWebView.setVerticalScrollBarEnabled(false); //设置纵向滚动条是否可以使用
		weatherWebView.setInitialScale(100);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);   //是否可以执行js代码
		webSettings.setTextSize(WebSettings.TextSize.LARGER);
		weatherinfo = (Button)titleBarView.findViewById(R.id.weatherinfo);
		dataService = new DataService();
		    	
		titleText = (TextView)titleBarView.findViewById(R.id.title_bar_text);
		
		logoImageView = (ImageView)titleBarView.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);
		
		int nId = -1;
		try {
			// The back-home id is looked up by name at runtime so the inflated layout may leave it
			// out; when no view matches, backhome is null and no back action is attached.
			nId = this.getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");		
		} catch (Exception e) {
			e.printStackTrace();
		}
		  
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}
		// In the three-level column mode the logo is shown and the back-to-columns button is
		// hidden.
		if(readApp.isColumnThree){
			logoImageView.setVisibility(View.VISIBLE);	
			btnBackColumn = (Button)titleBarView.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}
	

	private MyListPagerAdapter pageAdapter;

	
	/**
	 * Builds one ListViewOfNews per column and appends it to listViews; callers clear the list
	 * first when pages already exist. Only page 0 gets its articles loaded right away, and
	 * signs[0] is set so selecting page 0 later does not start a second load. Other pages load on
	 * first selection in onPageSelected.
	 */
	private void initViewPagerAdapterData() {
		signs = new Boolean[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			signs[i] = false;
			// Copied into a final local so each page's pull-to-refresh listener keeps its own
			// column index; the loop variable cannot be captured.
			final int index = i;
			final ListViewOfNews lv = new ListViewOfNews(mContext);							
			lv.setFocusable(true);
			lv.setClipToPadding(false);
			lv.setHeaderDividersEnabled(false);	
			lv.setBackgroundResource(R.color.newslist_bg);
			lv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_line));
						
			// Each page reads its column date information from the readerMsg shared preferences.
			lv.initColumnDateInfo(readerMsg,mContext);
			listViews.add(lv);
			lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener(){

					@Override
					public void onRefresh() {
						Log.i(TAG, "listview下拉刷新,index===" + index);
						HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
						Log.i(TAG, "listview下拉刷新,columnId===" + columns.get(index).getColumnID());
						currentColumnData.put("columnId", columns.get(index).getColumnID());
						// Pull-to-refresh always passes version 0, not the cached columnVersion,
						// to NewsListViewPagerRefresh.
						currentColumnData.put("columnVersion", 0);
						NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(lv, index);
						mListViewRefresh.execute(currentColumnData);
					}
				}
			);			
		}
		// Page 0's load is tied to listViews.get(0); MyAsyncTask returns this same view and binds
		// its adapter to it.
		MyAsyncTask getListDataTask = new MyAsyncTask(columns, 0);
		getListDataTask.execute(listViews.get(0));
		signs[0] = true;
	}
	
	/******处理客户化栏目*********/
	private void compareToColumn(){
		// Filters columns by the "webColumn.plist" config. Entries whose CityCode equals the
		// current city code, or is "-1", supply column ids. Matching columns move from columns
		// into tempColumns in config order, and what remains becomes unChosenCustom. Example:
		// columns [A10, B20, C30], config {"0571","30"} and {"-1","10"}, city "0571" gives
		// columnIDs ["30","10"], columns [C30, A10] and unChosenCustom [B20]. Nothing changes when
		// the file is missing or the city code is empty.
		Log.i(TAG,"开始处理customColumn");
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName, fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();
		try {
			if (exists) {
				// If the plist root is not a list of dictionaries, the cast fails and the catch
				// block restores the unfiltered columns.
				CustomConfig = (List<Map<String, Object>>) Plist.loadObject(customColumnConfig);
				if(SplashActivity.currentCityCode != null && !SplashActivity.currentCityCode.equals("")){	
				//获取符合当前城市多对应的栏目id数组
				for (int i  = 0; i < CustomConfig.size(); i++) {
					Map<String, Object> configs = CustomConfig.get(i);
					String code = (String) configs.get("CityCode");
					String columnId = (String) configs.get("ColumnId");
					if (code.equals(SplashActivity.currentCityCode)) {
						columnIDs.add(columnId);
					}
					if (code.equals("-1")) {
						columnIDs.add(columnId);
					}
				}
				//将栏目id对应的栏目添加到栏目临时数组
				for (int id = 0; id < columnIDs.size(); id++) {
					String columnID = columnIDs.get(id);
					for (int index = 0;index < columns.size();index++) {
						// A non-numeric ColumnId throws NumberFormatException, which also lands in
						// the catch block and reloads the columns.
						if (Integer.parseInt(columnID) == columns.get(index).getColumnID()){
							tempColumns.add(columns.get(index));
							columns.remove(index);
						}
					}
				}
				// unChosenCustom now refers to the original list object, which at this point
				// contains only the columns that were not matched.
				unChosenCustom = columns;
				columns = tempColumns;
				
				if(unChosenCustom != null && unChosenCustom.size() > 0){
					String under = GsonUtils.arrayList2String(unChosenCustom);
					Log.i(TAG, "under===" + under);
					// Both lists are saved as Gson strings under "<parentColumnId>/CustomColumn"
					// on phone storage; an empty list is not written.
					FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn", "unChosenColumn", under.getBytes(), FileUtils.STORE_PLACE_PHONE);
				}
				 //columns数组中存的是经过过滤已选择自定义栏目
				if(columns != null && columns.size() >0){
					String above = GsonUtils.arrayList2String(columns);
					Log.i(TAG, "above===" + above);
					FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn", "chosenColumn",above.getBytes(), FileUtils.STORE_PLACE_PHONE);
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards the partial filtering and reloads the full stored column list.
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
		}	
	}

	@Override
	protected void onResume() {
		// Resumes the MobclickAgent session and lets adverts run again. If
		// CustomColumn.isEnterCustom is set, the flag is cleared so the reload happens once, then
		// columns are re-read and all pages and tabs are rebuilt. If no columns are stored, the
		// screen shows progress, and a column download starts when the network is up and none is
		// running; otherwise an error toast appears.
		super.onResume();
		Log.i(TAG, "NewsListActivity===onResume");
		MobclickAgent.onResume(this);
		readApp.isAdContiune = true;
		
		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			CustomColumn.isEnterCustom = false;										
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				Log.i("NewsListActivity", "NewsListActivity==onResume==columns.size==" + columns.size());
				for(int index =0; index < columns.size(); index++){
					Log.i("NewsListActivity", "NewsListOnResume读取自定义栏目文件," + index + "==" + columns.get(index).toString());
				}
				ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid,theParentColumnId);
				// updateData ends in initColumnTab, which resets thisColumnIndex to 0, so the
				// column id and adverts set next come from the first column.
				updateData();
				Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
				readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
				mAdverView.showAdInfoByColumnId(instance, columns.get(thisColumnIndex).getColumnID(), 1, false);
				mAdverViewTop.showAdInfoByColumnId(instance, columns.get(thisColumnIndex).getColumnID(), 0, false);
				
			} else {				
				// With no columns, the tabs are removed and the old list is emptied before a
				// second read of the store.
				mTabBarView.clearTabBarView();				
				
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);				
				setProgressBar(true);
				if (adapter != null) {
					adapter.setClear();
					adapter.notifyDataSetChanged();
				}
				if (footerView != null && listView != null) {
					listView.removeFooterView(footerView);
				}
			    columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns != null && columns.size() != 0) {
					Log.i("NewsListActivity", "onResume中连续取了二次以后column有值");
					if (pageAdapter != null) {
						pageAdapter.notifyDataSetChanged();
					}	
					listViews.clear();
					initViewPagerAdapterData();
					pageAdapter.notifyDataSetChanged();
					initColumnTab();
				} else {
					Log.i("NewsListActivity", "onResume中取二次以后column为null");
					if (InfoHelper.checkNetWork(mContext)) {
						// isCreateDownLoad stays true while onCreate's download is running, so
						// only one ColumnsAndDocsDownThread runs at a time.
						if (!isCreateDownLoad) {
	   						Thread threadColumns = new Thread(new ColumnsAndDocsDownThread());						
	   						threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error,Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			Log.i("NewsListActivity", "用户没有修改过栏目,thisColumnIndex==" + thisColumnIndex);			
			// Without column edits, nothing is reloaded; the last adapter is only redrawn.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private void updateData(){
		// The pager is first notified with an empty page list so the old views are removed;
		// getItemPosition returns POSITION_NONE, so every page is recreated. The activity's cached
		// article data is cleared before the pages are rebuilt and the pager is notified again.
		mTabBarView.clearTabBarView();
		listViews.clear();
		pageAdapter.setLists(listViews);
		pageAdapter.notifyDataSetChanged();
		DataAdapterFactory.clearData(instance);
		initViewPagerAdapterData();
		pageAdapter.setLists(listViews);
		pageAdapter.notifyDataSetChanged();		
		initColumnTab();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "NewsListActivity===onPause");
		// Adverts stop when the screen is paused; onResume turns the flag back on.
		readApp.isAdContiune = false;
		
		MobclickAgent.onPause(this);
		if (oToast != null) {
			oToast.cancel();
		}
	}



	private void initView() {
		// Sets the shared context fields that almost every other method relies on, and registers
		// the activity with the application. mTabBarView and columnView are the same
		// R.id.main_column view under two types. The single footerView is configured once here and
		// moved between pages by the add and remove calls elsewhere.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
		readApp.isAdContiune = true;

		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		columnView = (View) this.findViewById(R.id.main_column);		
		progressView = (View) this.findViewById(R.id.progressinner);		
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);	
		columnHelper = new ColumnHelper(mContext);

		mAdverView = (AdvertView) findViewById(R.id.advert_view);
		mAdverViewTop = (AdvertView)findViewById(R.id.advert_view_top);
		
		viewPager = (ViewPager) findViewById(R.id.vp);
		// All page switches, whether by swipe or by tab tap, go through this listener.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// ViewPager scroll state 0 is idle and 1 is dragging: progress shows when the pager
			// settles and hides while the user drags. State 2 (settling) leaves it as it is.
			if(arg0 == 0){
				progressView.setVisibility(View.VISIBLE);
			}
			else if(arg0 == 1){
				progressView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			Log.i(TAG, "页面发生改变,position===" + position);
			// Moves the tab highlight, records the index and column id, then loads the page. A
			// first visit runs MyAsyncTask, which downloads first. Later visits rebuild the list
			// from the local cache only, with no download.
			mTabBarView.freshAnimalScroll(position);
			thisColumnIndex = position;
			readApp.thisColumnID = columns.get(position).getColumnID();
			Log.i(TAG, "页面发生改变,columnId==" + columns.get(position).getColumnID());
			if(!signs[position]){
				MyAsyncTask getListDataTask = new MyAsyncTask(columns, position);
				getListDataTask.execute(listViews.get(position));
				signs[position] = true;
			}else{
				viewPager.setCurrentItem(position);
				setListView(listViews.get(position),columns.get(position).getColumnID());
			}
			readApp.thisColumnID = columns.get(position).getColumnID();
			mAdverView.showAdInfoByColumnId(instance,columns.get(position).getColumnID(), 1, false);
			mAdverViewTop.showAdInfoByColumnId(instance, columns.get(position).getColumnID(), 0, false);
		}
		
	}
	
	/**
	 * Clamps the index into the column range before switching pages: with 5 columns, 7 becomes 4
	 * and -2 becomes 0. Nothing happens when there are no columns.
	 */
	private void initColumnList(int position) {
		if (columns != null && columns.size() != 0) {
			if (position < 0) {
				position = 0;
			} else if (position >= columns.size()) {
				position = columns.size() - 1;
			}
			viewPager.setCurrentItem(position);
		}
	}
	
	/**
	 * Because lastColumnIndex is reset to 0 first and the outer check needs at least one column,
	 * thisColumnIndex always ends at 0. thisColumnID takes the id remembered by the previous call,
	 * or the first column's id on the first call; lastColumnID is then refreshed from the first
	 * column. A tap on a tab sets the indices and switches the pager, and the page listener then
	 * loads the data. The strip is hidden when exactly one column exists.
	 */
	private void initColumnTab() {
		// 默认选择第一个栏目
		this.lastColumnIndex = 0;
 	    // 创建栏目TAB
		if (columns != null && columns.size() != 0) {
		    // 默认选择第一个栏目
  		    if (this.lastColumnID != 0) {
			    thisColumnID = this.lastColumnID;
		    } else {
			   currentColumn = this.columns.get(0);
			   thisColumnID = currentColumn.getColumnID();
		    }
		    
		    if (this.lastColumnIndex >= this.columns.size()) {
			    this.thisColumnIndex = this.columns.size() - 1;
			    currentColumn = this.columns.get(this.thisColumnIndex);
			    this.lastColumnID = currentColumn.getColumnID();
		    } else {
			   this.thisColumnIndex = this.lastColumnIndex;
			   currentColumn = this.columns.get(this.thisColumnIndex);
			   this.lastColumnID = currentColumn.getColumnID();
		    }
			   
		    mTabBarView.setTabBar(mContext, this.columns, this.thisColumnIndex,this.theParentColumnId, new ColumnCallBack() {
				   @Override
				   public void callBack(int position) {
					  Log.i(TAG, "initColumnTab,点击栏目,index===" + position);	 
					  scrollIndex = position;
					  thisColumnIndex = position;
					  viewPager.setCurrentItem(position);
					  readApp.thisColumnID = columns.get(position).getColumnID();
					  mAdverView.showAdInfoByColumnId(instance, columns.get(position).getColumnID(), 1, false);
					  mAdverViewTop.showAdInfoByColumnId(instance, columns.get(position).getColumnID(), 0, false);					  
				   }
			    });
		    	    	
		   }	 
		
	    if (columns != null && columns.size() == 1){	
	    	mTabBarView.setVisibility(View.GONE);
	    }
		else{	     
	    	mTabBarView.setVisibility(View.VISIBLE);
	    }
		
	}

	

	/**
	 * 栏目滚动条目
	 * 
	 * @param columns
	 * @param index
	 */
	private void columnClick(ArrayList<Column> columns, int index) {
		// Reached from slipToLeft and slipToRight. It resets both paging cursors to 0 so the next
		// request starts from the top of the column, and sends the analytics value
		// "parentId-index", for example "12-3". It rebuilds the list from cache, reads the cached
		// version from ColumnHelper, then starts DocsDownThread. That thread's -2 message makes
		// the handler reload the list once the download ends.
		if (columns != null) {
			currentColumn = columns.get(index);
			thisColumnID = columns.get(index).getColumnID();
			thisColumnName = columns.get(index).getColumnName();
			thisColumnTopNum = columns.get(index).getColumnTopNum();
			
			thisColumnIndex = index;
			scrollIndex = index;
			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "点击了" + thisColumnName + "栏目==index==" + index + ",栏目id==="+  thisColumnID);
			// 清空上次下载的最后一个条目的ID
			thisLastdocID[0] = 0;// 点击栏目时候默认得起始值为0
			thisRowNumber[0] = 0;// 点击栏目时候默认得起始值为0
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// 友盟统计设置
			String value = theParentColumnId + "-"+ this.thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", value);
								
		    listView.setColumnIndex(scrollIndex);
		    listView.setColumns(columns);
		    listView.setDateByColumnId(thisColumnID);
			// 设置条目
		    setListView();
			// 获取栏目条目的版本号，为下载条目做准备
			getVersionByColumn(currentColumn);
			Thread thread = new Thread(new DocsDownThread(thisColumnID,columnVersion));			
			thread.start();			
		}
	}

	/**
	 * 根据栏目，查找栏目，获取栏目的数据库缓存版本号
	 * 
	 * @param column
	 *            栏目
	 */
	public synchronized void getVersionByColumn(Column column) {
		// synchronized on the activity because ColumnHelper is opened and closed here on the UI
		// thread, while updateColumnVersion is also called from MyAsyncTask's worker thread. A
		// null column leaves columnVersion unchanged; a column with no stored row gives 0.
		Column columnInfo;
		if (column != null) {
			columnHelper.open();
			columnInfo = columnHelper.select(column);
			if (columnInfo != null) {
				columnVersion = columnInfo.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}


	/**
	 * 更新cnfcolumntable版本号，用于下次请求条目 从与xml交换数据的Handler中获取版本号
	 * 
	 * @param column
	 *            栏目
	 * @param iVersion
	 *            版本号
	 */
	public synchronized void updateColumnVersion(Column column,int iVersion) {
		// Writes the version for the column through ColumnHelper, opening and closing the helper
		// around the single call; a null column is skipped.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column,iVersion);
			columnHelper.close();
		}
	}

	private void getParentColumnInfo(){		
		// In three-level mode, the id and name come from the int extra "parentColumnId" (default
		// 0) and the string extra "parentColumnName". Otherwise the string extra "thisAttID" is
		// parsed, so "37" gives 37, and a missing key gives 0.
		int parentColumnId = 0;				
	    if(readApp.isColumnThree){    	
	    	Intent intent = getIntent();
	    	if (intent != null) {	
	    		Bundle bundle = intent.getExtras();
	    		theParentColumnId = bundle.getInt("parentColumnId", 0);
	    		theParentColumnName = bundle.getString("parentColumnName");	    	
	    	}
	    }
	    else{   //via intent
    	    Intent intent = getIntent();
		    if (intent != null) {
		        Bundle bundle = intent.getExtras();	
		        parentColumnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;	       				
			    theParentColumnId = parentColumnId;
			}
	    }	
	}
	

	/**
	 * 获取要显示的动态数组，
	 * 同时，获取这个列表对应的数据库缓存版本
	 */
	private void setListView() {
		// Rebuilds the single listView from the first 20 cached articles of thisColumnID, storing
		// the list in DataAdapterFactory under theParentColumnId. Paging cursors come from the
		// last row: with 20 items, thisRowNumber becomes 19 and thisLastdocID the fileId of item
		// 19. An empty list hides the list and shows progress. The footer stays and triggers
		// getNextData only when the cache reports more items.
		HashMap<String, Object> map;
		/* 获取条目 begin */
 		map = ReaderHelper.getColumnAtricalsMap(mContext,thisColumnID, 0, 20,FileUtils.getStorePlace(), theParentColumnId);
		/* 获取条目 end */
		/* 获取条目对应新栏目版本号 begin */
		if (map != null){
			// The stored version, or 0 when nothing is cached, is written for currentColumn so the
			// next download request uses it.
			updateColumnVersion(currentColumn,MapUtils.getInteger(map, "version"));
	   }else{	
	    	updateColumnVersion(currentColumn,0);
	   }
		/* 获取条目对应新栏目版本号 end */
	
		if (map != null && map.containsKey("hasMore")) {
			// hasMore is parsed from its string form, so a Boolean true or the string "true" both
			// count; any other value gives false.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// 将条目的动态数组放入内存
		DataAdapterFactory.setDataList(instance,ReaderHelper.getColumnArticalsList(map), theParentColumnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, theParentColumnId);
		// 获取条目的数量，用于标准适配器载入数据使用
		DataAdapterFactory.setCurrentCounter(instance,
				DataAdapterFactory.getDataList(instance, theParentColumnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);		 
		
		// 获取本次下载条目的最后一个ID，用于下次请求条目提供参数
		if (dataList != null && readApp.currentCounter > 0) {
			// 获取本次下载条目的最后一个排序ID值，用于下次请求条目提供参数
			thisRowNumber[0] = readApp.currentCounter - 1;
			// 获取本次下载条目的最后一个ID值，用于下次请求条目提供参数
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
			}
		} else {	            
				listView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);

		}
		// 缓存背景色设为透明
		listView.setCacheColorHint(Color.TRANSPARENT); 

		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory.getDataList(instance,theParentColumnId);
		Log.i(TAG, "dataLists.size===="+dataLists.size());
		adapter = new NewsAdapter(this,DataAdapterFactory.getDataList(instance,theParentColumnId), theParentColumnId, theParentColumnName,
								  thisColumnTopNum,thisColumnID, columns.get(thisColumnIndex));
		// The count check keeps one footer on the list even when setListView runs again on the
		// same view.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		 adapter.setData(DataAdapterFactory.getDataList(instance,theParentColumnId));	 
		 // 刷新数据
		 adapter.notifyDataSetChanged();

		if (isHashMore) {			
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					getNextData();
				}
			});
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);	
		}


	}

	private void getNextData() {
		// Shows the loading state in the footer, then a worker thread downloads the next 20
		// articles after thisLastdocID and thisRowNumber and reads them from cache. The Handler is
		// created on the UI thread that handles the footer click, so its handleMessage runs there.
		// The new items are appended to the stored list and both cursors advance. For example,
		// with 20 shown and 15 received, the counter is 35, thisRowNumber 34 and thisLastdocID the
		// fileId of the fifteenth new item.
		ReaderApplication.isManualFlush = true;
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);		
		Handler handler = new Handler() {
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
				} else {
					isHashMore = false;
				}

				// The stored list is appended to in place and then stored again, so the adapter
				// keeps showing the full list, not only the new page.
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(NewsListActivity.this.instance,theParentColumnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance,currentList, theParentColumnId);
						DataAdapterFactory.setCurrentCounter(instance,currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					// 获取本次下载条目的最后一个排序ID值，用于下次请求条目提供参数
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}
				adapter.setData(currentList);
				adapter.notifyDataSetChanged();
				// The footer is removed once the server reports no more items, and added back only
				// if it is missing.
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				} else {
					if (listView.getFooterViewsCount() != 1) {
						listView.addFooterView(footerView);
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// Logged-in requests also send the user name, password, app id and customer id;
				// the anonymous variant sends only the column and paging values.
				if(LoginActivity.isLogin){
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, thisColumnID, columnVersion,
     					thisLastdocID[0], thisRowNumber[0],20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				}else{
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, thisColumnID, columnVersion,
					thisLastdocID[0], thisRowNumber[0],20,theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,thisColumnID,thisLastdocID[0],20,FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}
	
	private void  getNextData(final NewsAdapter adapter, final int columnId, final int[] thisLastdocID, final int[] thisRowNumber){
		// Works like getNextData() but for one page: data is keyed by columnId, and the footer is
		// handled on the page at thisColumnIndex. The arrays passed in are the activity's own
		// cursor arrays, so the advanced values are seen by later loads.
		ReaderApplication.isManualFlush = true;
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);		
		Handler handler = new Handler() {
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(NewsListActivity.this.instance,columnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance,currentList, columnId);
						DataAdapterFactory.setCurrentCounter(instance,currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					// 获取本次下载条目的最后一个排序ID值，用于下次请求条目提供参数
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}
				
				   adapter.setData(currentList);
				   adapter.notifyDataSetChanged();
	
				if (!isHashMore) {
					listViews.get(thisColumnIndex).removeFooterView(footerView);
				} else {				
					if (listViews.get(thisColumnIndex).getFooterViewsCount() != 1) {
						listViews.get(thisColumnIndex).addFooterView(footerView);						
					}
				}
			}
		};
		new Thread() {
			public void run() {
				if(LoginActivity.isLogin){
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, columnVersion,
     					thisLastdocID[0], thisRowNumber[0],20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				}else{
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, columnVersion,
					thisLastdocID[0], thisRowNumber[0],20,theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,columnId,thisLastdocID[0],20,FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}



	/**
	 * true hides the current page and the tab strip and shows the progress view; false reverses
	 * this, except that the tab strip stays hidden when there is only one column.
	 */
	private void setProgressBar(boolean doing) {
		if (doing) {		
			if(listViews != null && listViews.size() > 0){
				listViews.get(thisColumnIndex).setVisibility(View.GONE);
			}
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {			
			if (listViews != null && listViews.size() > 0) {
					listViews.get(thisColumnIndex).setVisibility(View.VISIBLE);
			}
			if (columns != null && columns.size() == 1) {
				Log.i(TAG, "onCreate===columns只有一个栏目");
				columnView.setVisibility(View.GONE);
			} else {
				columnView.setVisibility(View.VISIBLE);
			}
			progressView.setVisibility(View.GONE);
		}

	}

	class ColumnsAndDocsDownThread implements Runnable {
		/**
		 * flag stays -1 when offline or when the download leaves no columns. Otherwise the columns
		 * are fetched with version 0 and re-read, and the first column's first 20 articles are
		 * downloaded with version 0. isDownColumns is set whenever the network was available, so
		 * the handler takes the page-building branch.
		 */
		public void run() {
			int flag = -1;
			if (InfoHelper.checkNetWork(mContext)) {	
				long oldVersion = 0;
				// 加载栏目
				ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer, ReaderApplication.siteid, theParentColumnId,oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				Log.i(TAG,"ColumnsAndDocsDownThread===columns==="+String.valueOf(columns));
				if (columns != null && columns.size() != 0) {				
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;					
					if(LoginActivity.isLogin){
						ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnID, columnVersion, 0,0, 20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
					}else{
						ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnID, columnVersion, 0,0, 20, theParentColumnId);
					}
					flag = 1;
				} else {
					flag = -1;
				}

				// Set before the message is sent, so the handler, running on the main thread, sees
				// it when it processes the message.
				isDownColumns = true;

			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * 下载对应栏目下的条目
	 */
	class DocsDownThread implements Runnable {
		private int columnID;
		private long columnVersion;

		public DocsDownThread(int columnID, long columnVersion) {
			this.columnID = columnID;
			this.columnVersion = columnVersion;
		}

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				if(LoginActivity.isLogin){
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnID, columnVersion,
		 					 0, 0,20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				}else{
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnID, columnVersion,
							 0, 0, 20,theParentColumnId);
				}
			}
			handler.sendEmptyMessage(-2);
		}
	}
	
	/**
	 * Runs synchronously on the calling thread, here an AsyncTask's worker thread. It refreshes
	 * the column list only when columnsDocGenerate returns 0 for the given old version.
	 */
	class UpdateColumnsByVersion{
		private long version = 0;
		private int index = 0;
		public UpdateColumnsByVersion(long oldVersion, int index){
			this.version = oldVersion;
			this.index = index;
		}
		public void update(){
			// 按版本号更新栏目
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer, siteID, theParentColumnId, version);				
				if(newFlag == 0){    //更新成功
					columns = ReaderHelper.getColumnsByAttId(mContext,siteID, theParentColumnId);
				}  
			}  
		}
		
	}
	
	/**
	 * 重新加载栏目的线程
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void run() {
			// 按版本号更新栏目
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if (newFlag == 0) {					
					columns = ReaderHelper.getColumnsByAttId(mContext,
							siteID, theParentColumnId);
					handlerRefreash.sendEmptyMessage(index);
				}  
			}  
		}
	}

	/**
	 * 刷新结束后，再显示数据
	 * 
	 * @param listView
	 * @param columnId
	 */
	private void setListView(ListViewOfNews listView, int columnId) {		
		HashMap<String, Object> map;
		/* 获取条目 begin */
		map = ReaderHelper.getColumnAtricalsMap(mContext,columnId, 0, 20,FileUtils.getStorePlace(), theParentColumnId);
		/* 获取条目 end */
		/* 获取条目对应新栏目版本号 begin */
		if (map != null){
			updateColumnVersion(currentColumn,MapUtils.getInteger(map, "version"));
		}else{	
			updateColumnVersion(currentColumn,0);
		}	
		/* 获取条目对应新栏目版本号 end */

		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// 将条目的动态数组放入内存
		DataAdapterFactory.setDataList(instance,
				ReaderHelper.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, columnId);
		// 获取条目的数量，用于标准适配器载入数据使用
		DataAdapterFactory.setCurrentCounter(instance,
				DataAdapterFactory.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory
				.getCurrentCounter(instance);

		// 获取本次下载条目的最后一个ID，用于下次请求条目提供参数
		if (dataList != null && readApp.currentCounter > 0) {
			// 获取本次下载条目的最后一个排序ID值，用于下次请求条目提供参数
			thisRowNumber[0] = readApp.currentCounter - 1;
			// 获取本次下载条目的最后一个ID值，用于下次请求条目提供参数
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {

				listView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);

		}
		// 缓存背景色设为透明
		listView.setCacheColorHint(Color.TRANSPARENT);

		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
				.getDataList(instance, columnId);
		//辅一个新adapter进行刷新
		NewsAdapter RefreshAdapter = new NewsAdapter(this,
				DataAdapterFactory.getDataList(instance, columnId),theParentColumnId, theParentColumnName, thisColumnTopNum, columnId, columns.get(thisColumnIndex));
		if (listView.getFooterViewsCount() != 1) {
			     listView.addFooterView(footerView);
		    }
		if (RefreshAdapter != null) {
		    listView.setAdapter(RefreshAdapter);
		} 
		// 刷新数据
		RefreshAdapter.setData(DataAdapterFactory.getDataList(instance,
					columnId));
		RefreshAdapter.notifyDataSetChanged();

		if (isHashMore) {
			final NewsAdapter nAdapter = RefreshAdapter;
			final int cId = columnId;
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					getNextData(nAdapter, cId,thisLastdocID,thisRowNumber);
				}
			});
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * Moves to the column after index, for example from 2 to 3, through columnClick, then moves
	 * the tab highlight to match.
	 */
	public void slipToLeft(ArrayList<Column> columns, int index) {
		this.columnClick(columns, index + 1);
		mTabBarView.freshAnimalScroll(index + 1);
		this.scrollIndex = index + 1;
	}

	/**
	 * Moves to the column before index, for example from 2 to 1, in the same way as slipToLeft.
	 */
	public void slipToRight(ArrayList<Column> columns, int index) {
		this.columnClick(columns, index - 1);
		mTabBarView.freshAnimalScroll(index - 1);
		this.scrollIndex = index - 1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 201 only redraw the current adapter; other codes are ignored.
		if (201 == requestCode) {
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops adverts for this screen once it is destroyed.
		readApp.isAdContiune = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "NewsListActivity===onStart");
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "NewsListActivity===onStop");
	}

	/**
	 * Pull-to-refresh for one page. When online, it downloads the first 20 articles and keeps the
	 * download result as its return flag. It then updates the column list by its stored version,
	 * re-reads columns and refreshes thisColumnTopNum. After a one-second sleep, onPostExecute
	 * closes the refresh header and rebuilds the page on result 0 or 1. Offline, the flag stays -1
	 * and the page is left as it was.
	 */
	class NewsListViewPagerRefresh extends  AsyncTask<HashMap<String, Integer>, Integer, Integer>{
		ListViewOfNews listView;		
		int columnId;
		int index;
		public NewsListViewPagerRefresh(){}
		public NewsListViewPagerRefresh(ListViewOfNews lv, int position){
			listView = lv;
			index = position;
		}
		
		@Override			
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1;
			// length of the varargs array: 0 when execute was called without a map, which skips
			// the download.
			int iSize = params.clone().length;

			// 判断网络是否连接
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = params.clone()[0].get("columnId");
				// columnId is set only in the online branch; when it is not set the result stays
				// -1, and onPostExecute then does not read it.
				columnId = iColumnId;
				int iColumnVersion = params.clone()[0].get("columnVersion");
				Log.i(TAG,"下拉刷新===columnId===" + iColumnId + "columnVersion===" + iColumnVersion );
				Log.i(TAG,"下拉刷新,doInBackground==columnId==" + columnId + ",thisColumnIndex==" + thisColumnIndex);
				if (LoginActivity.isLogin) {					
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion, 0, 0,20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {					
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion, 0, 0,20,theParentColumnId);
				}
			}
			
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);
			
			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);  
			
			// The top count is taken from the column at the current index in the re-read list.
			thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();
			
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {
			// Runs on the UI thread and always closes the refresh header first, whatever the
			// result.
			listView.onRefreshComplete();
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);				
				setListView(listView,columnId);							
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView,columnId);
				break;
			}

		}
	
	}
	
	/**
	 * Same refresh as NewsListViewPagerRefresh, but it completes and rebuilds the single listView
	 * field through setListView() instead of a given page.
	 */
	class NewsListViewRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer> {

		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1;
			int iSize = params.clone().length;

			// 判断网络是否连接
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = params.clone()[0].get("columnId");
				int iColumnVersion = params.clone()[0].get("columnVersion");
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion, 0, 0,20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, iColumnId, iColumnVersion, 0, 0,20,theParentColumnId);
				}
			}

			long oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);

			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);

			thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();

			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			}

		}

	}
	
	/**
	 * The pages are the ListViewOfNews objects themselves, so isViewFromObject compares identity.
	 * getItemPosition returns POSITION_NONE so each notifyDataSetChanged recreates every page,
	 * which the rebuild code needs because it replaces all list views. saveState returns null, so
	 * the pager keeps no page state.
	 */
	private class MyListPagerAdapter extends PagerAdapter {
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

		public void setLists(ArrayList<ListViewOfNews> listViews) {
			this.listViews = listViews;
		}

		public int getCount() {
			// A null list reports zero pages, so the pager shows nothing.
			return listViews == null ? 0 : listViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void destroyItem(ViewGroup viewPager, int position, Object object) {
			// Errors while removing a page are printed and ignored, so a teardown problem does not
			// stop the pager update.
			try {
				((ViewPager) viewPager).removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds the page's list view to the container and returns it as the page key that
		 * isViewFromObject compares against.
		 */
		public Object instantiateItem(ViewGroup viewPager, int position) {
			
			Log.i(TAG, "instantiateItem===position===" + position);
			Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);
			((ViewPager) viewPager).addView(listViews.get(position));
			
			return listViews.get(position);
		}

		public void finishUpdate(View arg0) {
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}
		
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}	
	
/**
 * First load of one page. onPreExecute, on the UI thread, sets the current column, resets both
 * paging cursors and sends the analytics event. doInBackground downloads, then caches the list
 * under the column id and sets the cursors from the last item. onPostExecute binds a new
 * NewsAdapter to the page passed to execute and sets up the footer.
 */
private class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews>{
	boolean isTrue ;
	ArrayList<Column> columnList;
	int columnId;
	int index;
	
	public MyAsyncTask(ArrayList<Column> columnList, int index){
		this.columnList = columnList;
		this.index = index;
		this.isTrue = false;
	}
	
	@Override
	protected void onPreExecute() {
		Log.i(TAG, "MyAsyncTask===onPreExecute");
		progressView.setVisibility(View.VISIBLE);		
		currentColumn = columnList.get(index);
		columnId = columnList.get(index).getColumnID();
		thisColumnName = columnList.get(index).getColumnName();
		thisColumnTopNum = columnList.get(index).getColumnTopNum();
		// The application-wide column id is set before the download, so other code reading it sees
		// the column being loaded.
		readApp.thisColumnID = columnId;
		readApp.thisColumnName = thisColumnName;
		Log.i(TAG, "MyAsyncTask===readApp.thisColumnName===" + readApp.thisColumnName);
		Log.i(TAG, "MyAsyncTask===readApp.thisColumnID===" + readApp.thisColumnID);
		thisLastdocID[0] = 0;
		thisRowNumber[0] = 0;
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// 友盟统计设置
		String value = theParentColumnId + "-"+ thisColumnIndex;
		MobclickAgent.onEvent(mContext, "columnClick", value);
	}

	@Override
	protected ListViewOfNews doInBackground(ListViewOfNews... params) {
		Log.i(TAG, "MyAsyncTask===doInBackground");
		if (InfoHelper.checkNetWork(mContext)) {
			if(LoginActivity.isLogin){
				Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
				// The logged-in request passes ReaderApplication.columnVersion, while the
				// anonymous request passes this activity's columnVersion.
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, ReaderApplication.columnVersion, 0,
	 					0,20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
			}else{
				Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, columnVersion, 0,
				0, 20, theParentColumnId);
			}
		}
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,columnId, 0, 20,FileUtils.getStorePlace(), theParentColumnId);
		/* 获取条目对应新栏目版本号 begin */
		if (map != null){
			// Runs on the worker thread; updateColumnVersion is synchronized against the UI-thread
			// ColumnHelper calls.
			updateColumnVersion(currentColumn,MapUtils.getInteger(map, "version"));
		}else{	
			updateColumnVersion(currentColumn,0);
		}

		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// 将条目的动态数组放入内存
		DataAdapterFactory.setDataList(instance,ReaderHelper.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, columnId);
		// 获取条目的数量，用于标准适配器载入数据使用
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

		// 获取本次下载条目的最后一个ID，用于下次请求条目提供参数
		if (dataList != null && readApp.currentCounter > 0) {
			// 获取本次下载条目的最后一个排序ID值，用于下次请求条目提供参数
			thisRowNumber[0] = readApp.currentCounter - 1;
			// 获取本次下载条目的最后一个ID值，用于下次请求条目提供参数
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
			}
		} 
		// Returns the list view that execute received, so execute must be given the page that
		// matches index.
		return params[0];
	}
	@Override
	protected void onPostExecute(ListViewOfNews result) {
		result.setDateByColumnId(columnId);
		// 缓存背景色设为透明
		result.setCacheColorHint(Color.TRANSPARENT);
		// Adds the shared footer only when this page has none yet; if there are no more items it
		// is removed again below.
		if (result.getFooterViewsCount() != 1) {
			result.addFooterView(footerView);
	    }
		Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
		dataLists = DataAdapterFactory.getDataList(instance, columnId);		
		adapter = new NewsAdapter(NewsListActivity.this,dataLists,theParentColumnId, theParentColumnName,
				                     			   thisColumnTopNum,columnId, columns.get(thisColumnIndex));
		if (adapter != null) {
			result.setAdapter(adapter);
		} 		
		adapter.setData(DataAdapterFactory.getDataList(instance,columnId));		
		adapter.notifyDataSetChanged();
		
		
		
		if (isHashMore) {
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// adapter here is the activity field read at click time, while columnId is
					// this task's field, so the click pages into whichever NewsAdapter was built
					// last.
					getNextData(adapter, columnId,thisLastdocID,thisRowNumber);
				}
			});
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {						
			result.removeFooterView(footerView);
		}
		// Reads back the version just written for currentColumn into columnVersion, which the next
		// paging request sends.
		getVersionByColumn(currentColumn);		
		progressView.setVisibility(View.INVISIBLE);
		readApp.thisColumnID = columnId;
	}
}
}
