/*
 * Shows the news columns under one parent column as pages of a ViewPager, one ListViewOfNews per
 * column, with a TabBarView kept in step with the pager. On view creation MyColumnVersionTask
 * chooses between the stored and the server column list, may filter it by city through
 * compareToColumn2, then builds the pages with initViewPagerAdapterData and the tabs with
 * initColumnTab. Articles load lazily: page 0 when the pages are built, other pages on first
 * selection, later pages on reaching the bottom, and the first batch again on pull-down. Worker
 * threads and AsyncTasks hand results back through Handlers on the UI thread. Paging state lives
 * in arrays indexed by column position, which must be reallocated whenever columns changes.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CustomColumn;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.SplashActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻内容
 */
public class SideNewsFragment extends Fragment {

		private String TAG = "SideNewsFragment";
		private Context mContext;
		private int siteID = 0;
		private int lastColumnID = 0;
		private int lastColumnIndex = 0;
		private int thisColumnID = 0;
		private int thisColumnIndex = 0;
		private String thisColumnName = "";
		/**
		 * Placeholders until initViewPagerAdapterData sizes both arrays to columns.size(). Entry i
		 * holds the fileId of the last article loaded for column i and that article's row index,
		 * and together they give the start point of the next page request.
		 */
		private int[] thisLastdocID = new int[1];
		private int[] thisRowNumber = new int[1];
		/**
		 * The NewsAdapter created by the most recent page load. It is replaced on every load, and
		 * it is static, so onResume can reach it after a rebuild.
		 */
		public static NewsAdapter adapter = null;
		private ListViewOfNews listView = null;
		/**
		 * Per column, whether the last load reported more articles. It comes from the "hasMore"
		 * entry of the loaded map and is false when that entry is missing.
		 */
		private boolean[] isHashMore;
		private int loadingNextIndex = -1;	//正在加载下一页的栏目索引，-1为没有
		private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
		/**
		 * Per column, whether its first load has already been started. onPageSelected checks this
		 * so each page is fetched once per rebuild, and initViewPagerAdapterData resets every
		 * entry to false.
		 */
		private Boolean[] signs;
		private Activity activity ;
		
		private boolean isDownColumns = false;
		private View progressView = null;
		private View columnView = null;
		/**
		 * columns2 keeps the list as first loaded and only drives tab-bar visibility in
		 * initColumnTab. columns is the list actually shown, with one page and one tab per entry
		 * in the same order.
		 */
		private ArrayList<Column> columns2 = new ArrayList<Column>();
		private ArrayList<Column> columns = new ArrayList<Column>();
		/**
		 * A snapshot of columns taken before city filtering. It is restored when filtering would
		 * leave nothing to show.
		 */
		private ArrayList<Column> allColumns = new ArrayList<Column>();
		/**
		 * Collects the columns matched to the current city code so they can be appended after the
		 * remaining columns.
		 */
		private ArrayList<Column> tempColumns = new ArrayList<Column>();
		/**
		 * Columns removed from display because their city code is "-1". They are saved as JSON to
		 * the unChosenColumn file.
		 */
		private ArrayList<Column> unChosenCustom = new ArrayList<Column>();
		private ColumnHelper columnHelper = null;
		private Column currentColumn = null;
		/**
		 * Version read from ColumnHelper for currentColumn by getVersionByColumn. It is 0 when
		 * nothing is stored, and it is passed to the next-page and non-login first-page requests.
		 */
		private long columnVersion = 0;
		private Toast oToast = null;
		/**
		 * True while a ColumnsAndDocsDownThread started by MyColumnVersionTask is running.
		 * onResume skips starting a second download while it is set, and the result handler clears
		 * it.
		 */
		private boolean isCreateDownLoad = false;
		/**
		 * Id and name of the parent column, read from the fragment arguments. The id keys every
		 * ReaderHelper request and the CustomColumn file paths.
		 */
		private int theParentColumnId = 0;
		private String theParentColumnName = "";
		
		private AdvertView mAdverView = null;
		private AdvertView mAdverViewTop = null;
		private int scrollIndex = 0;
		private ViewPager viewPager;//页卡内容 
		private int columnID = 0;
		private MyListPagerAdapter pageAdapter;
		/**
		 * One list per entry of columns, kept in the same order. pageAdapter holds this same list
		 * object through setLists, so clearing or refilling it changes the pager's pages on the
		 * next notifyDataSetChanged.
		 */
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();
		private boolean isOnCreate = false;
		private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String,String>>();
		private SharedPreferences readerMsg;
		private Point current_point;
		private Point start_point;
		private GestureDetector mGestureDetector;//定义一个手势处理的类
		private ArrayList<String> columnIDs = new ArrayList<String>();	//首页显示栏目列表
		private ArrayList<String> noShowColumnIDs = new ArrayList<String>(); //首页不显示栏目列表
		private List<Map<String, Object>> CustomConfig;
		
		Location location = null;
		private ReaderApplication readApp = null;
		protected TabBarView mTabBarView = null;
		private int thisColumnTopNum = 0;
		/**
		 * Size of the cached article list just before more articles are appended in getNextData.
		 * It is only logged.
		 */
		private int oldIndex = 0; //更新开始显示位置
		private HorizontalScrollView mHorizontalScrollView;
		public static LinearLayout titleBarView = null;
		public static ImageView logoImageView = null;
		public static TextView titleText = null;
		public static View titleProgressView = null;
		public static ImageView titleRefreshBtn = null;
		
		public static WebView weatherWebView = null;
		public static Button weatherinfo = null;
		private DataService dataService;
		private AsyncTask<Void, Void, Void> weatherTask;
	
		private String cityName;
		private boolean bActive = false;
		public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

		public static Button btnBackColumn = null;
		/**
		 * Stored column version and server column version, both filled in by MyColumnVersionTask.
		 * When they are equal the stored columns are used; otherwise the server columns are used.
		 */
		private long oldVersion = 0;
		private long newVersion = -1;
		
		/**
		 * Receives the flag sent by ColumnsAndDocsDownThread: -1 means no columns, 0 means no
		 * network, 1 means success. UpdateColumnsByVersion also posts Runnables through this
		 * handler.
		 */
		Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				isCreateDownLoad = false;
				// Every message first clears the download flag and the activity progress bar. -1
				// then shows the network error.
				if (msg.what == -1)
				{
					setProgressBar(false);
					Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				}
				else if (isDownColumns)
				{
					// isDownColumns is set by the thread whenever the network was reachable, so
					// this branch rebuilds pages and tabs from the freshly downloaded list. With
					// no network, flag 0 falls through to the last branch, which only redisplays
					// the current page from stored data.
					if (columns != null && columns.size() > 0)
					{
						// columns2 and columns refer to the same list object after this, so later
						// in-place edits to columns also show in columns2.
						columns2 = columns;
						// ReaderHelper.isExist being false is the condition for applying the city
						// filter, both here and in MyColumnVersionTask.
						if (!ReaderHelper.isExist)
						{
							compareToColumn2();
						}
						initViewPagerAdapterData();
						if (pageAdapter != null) {
							pageAdapter.notifyDataSetChanged();
						}
						// initColumnTab runs after the pages exist, because the tab callback
						// indexes viewPager and columns.
						initColumnTab();
						isDownColumns = false;
					}
					else
					{
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					// The index is checked because this branch can run before any page lists were
					// built.
					if (thisColumnIndex < listViews.size())
					{
						setListView(listViews.get(thisColumnIndex), readApp.thisColumnID);
					}
					setProgressBar(false);
				}
			}
		};
		
		/**
		 * Moves the pager to the page given by msg.what. Values outside 0..columns.size()-1 are
		 * ignored.
		 */
		Handler showViewHandle = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
				if (msg.what >= 0 && msg.what < columns.size())
				{
					pageAdapter.notifyDataSetChanged();
					viewPager.setCurrentItem(msg.what);
				}
			}
		};
		
		/**
		 * Reads the app state, the readerMsg preferences, the HomeSideShowView passed under
		 * "myMoveView" and the parent column ids. The fragment therefore needs non-null arguments.
		 * All of this must be ready before onCreateView, which hands myMoveView to the tab bar and
		 * starts the column loading.
		 */
		@Override  
	    public void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);
	        mContext = getActivity();
	        activity = getActivity();
	        
	        readApp = (ReaderApplication)activity.getApplication();
			readApp.addActivity(activity);
			
	        readerMsg = activity.getSharedPreferences("readerMsg", activity.MODE_PRIVATE);
	        
	        readApp.isAdContiune = true;
	        Log.i(TAG, "NewsListActivity===onCreate");
	        isOnCreate = true;
	        siteID = ReaderApplication.siteid;
	        
			// myMoveView is given to the tab bar, to each NewsAdapter and to the tab callback, and
			// that callback reads its state.
			myMoveView = (HomeSideShowView)this.getArguments().getParcelable("myMoveView");
	        getParentColumnInfo();
			TabBarView.isFirst = true;
			HomeSideShowActivity.isMainView = true;
			
	    }
	
	
		private HomeSideShowView myMoveView;
		/**
		 * Inflates main_news, wires the views, then starts MyColumnVersionTask, which later builds
		 * all pages. initView must come first because the task's onPreExecute shows progressView.
		 * The title bar is built only when the activity intent carries "notAgainShowTitleBar"
		 * equal to "true".
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			mContext = getActivity();
			activity = getActivity();
			View view = inflater.inflate(R.layout.main_news, container, false);
			initView(view);
		
		MyColumnVersionTask verTask = new MyColumnVersionTask();
		verTask.execute();
		
        Intent intent = activity.getIntent();
        if(intent!=null)
        {
            Bundle bundle = intent.getExtras();
            if(bundle!=null)
            {
                String bAgainShowTitleBar = bundle.getString("notAgainShowTitleBar");
                if("true".equals(bAgainShowTitleBar))
                {
        	        initTitleView(view);
                }
            }
        }
	        
			return view;
		}
	
		/**
		 * Both mTabBarView and columnView come from R.id.main_column, so when setProgressBar hides
		 * columnView it hides the tab bar.
		 */
		private void initView(View view)
		{
			mTabBarView = (TabBarView)view.findViewById(R.id.main_column);
			
			mTabBarView.SetMyMoveView(myMoveView);
			
			columnView = view.findViewById(R.id.main_column);
			progressView = view.findViewById(R.id.progressinner);

			columnHelper = new ColumnHelper(mContext);
			
			mAdverView = (AdvertView)view.findViewById(R.id.advert_view);
			mAdverViewTop = (AdvertView)view.findViewById(R.id.advert_view_top);
			
			viewPager = (ViewPager) view.findViewById(R.id.vp);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			
		}
	
		private View makeView(int layoutID) {
			return View.inflate(activity, layoutID, null);
		}
		
		/**
		 * Fills a title bar from the layout named by the app_title_bar string, then publishes its
		 * parts through static fields. It also configures the weather WebView with transparent
		 * background, no scroll bars, wide viewport and JavaScript enabled.
		 */
		private void initTitleView(View view) {
			
		    titleBarView = (LinearLayout)view.findViewById(R.id.title_bar);
		    titleBarView.setVisibility(View.VISIBLE);
		    LinearLayout ll = (LinearLayout)makeView(InfoHelper.getLayoutID(mContext, getString(R.string.app_title_bar)));
		    titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView.getLayoutParams().width,
		    		titleBarView.getLayoutParams().height));

		    titleRefreshBtn = (ImageView)titleBarView.findViewById(R.id.title_bar_refresh);
			titleProgressView = (View)titleBarView.findViewById(R.id.title_bar_progress_view);
			weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
			WebSettings webSettings = weatherWebView.getSettings();
			WebSettings.ZoomDensity zDensity = WebViewUtil.getWebViewZoomDensity(mContext);
	        webSettings.setDefaultZoom(zDensity);
			weatherWebView.setBackgroundColor(Color.TRANSPARENT);
			weatherWebView.setHorizontalScrollBarEnabled(false);
			weatherWebView.setVerticalScrollBarEnabled(false);			
			weatherWebView.setInitialScale(100);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setTextSize(WebSettings.TextSize.LARGER);
			
			weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);

			dataService = new DataService();
			
			titleText = (TextView)titleBarView.findViewById(R.id.title_bar_text);
			logoImageView = (ImageView)titleBarView.findViewById(R.id.title_bar_image);
			int nId = -1; 
			// backhome is looked up by name rather than by an R.id constant, so title-bar layouts
			// without it still work. The click listener is attached only when such a view is
			// found.
			try {
				nId = getResources().getIdentifier("backhome","id","com.quavanex.xhbycm");
			} 
			catch (Exception e) { 
				e.printStackTrace();
			}
			ImageView backhome = (ImageView)titleBarView.findViewById(nId);
			if (backhome != null)
			{
				backhome.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						activity.finish();
					}
				});
			}

			// For three-level column mode the logo is shown and the back-to-columns button is
			// hidden.
			if (readApp.isColumnThree)
			{
				logoImageView.setVisibility(View.VISIBLE);
				btnBackColumn = (Button)titleBarView.findViewById(R.id.btn_back_columns);
				btnBackColumn.setVisibility(View.GONE);
			}

		}
		
		/**
		 * 初始化ViewPager数据适配器数据
		 */
		private void initViewPagerAdapterData()
		{
			
			// Reallocates the per-column arrays to columns.size() and appends one configured list
			// per column to listViews, so callers clear listViews before a rebuild. It then starts
			// the first load for page 0 only, marks that page as started and selects index 0. It
			// expects columns to be non-empty, since page 0 is read unconditionally.
			signs = new Boolean[columns.size()];
			thisLastdocID = new int[columns.size()];
			thisRowNumber = new int[columns.size()];
			isHashMore = new boolean[columns.size()];
			for (int i = 0; i < columns.size(); i++) {//将listView加入到页卡的列表中
				signs[i] = false;
				// index is captured per list, so a pull-down refresh always refreshes its own
				// column whichever page is current.
				final int index = i;
				final ListViewOfNews lv = new ListViewOfNews(mContext);
				lv.setFocusable(true);
				// need disable clip to padding , when the listview has padding
				lv.setClipToPadding(false);
				lv.setHeaderDividersEnabled(false);
				lv.setBackgroundResource(R.color.white);
				// Lists under the parent column named "活动" have no divider; every other parent,
				// including a null name, gets the list_divider_line drawable.
				if (theParentColumnName != null) 
				{
					Log.i(TAG, "theParentColumnName===" + theParentColumnName);
					if (theParentColumnName.equals("活动")) 
					{
						lv.setDivider(null);
					}
					else
					{
						lv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_line));
					}
				}
				else
				{
					lv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_line));
				}
				lv.initColumnDateInfo(readerMsg, mContext);
				lv.setCacheColorHint(R.color.transparent);
				lv.setFadingEdgeLength(0);
				// Each page's list holds its own "more" footer, kept as the list's tag: a view
				// can sit in only one list.
				FooterView footerView = new FooterView(mContext);
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setGravity(Gravity.CENTER);
				footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
				lv.setTag(footerView);
				listViews.add(lv);
				// Pull-down refresh passes this column's id and version 0 to
				// NewsListViewPagerRefresh.
				lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

					@Override
					public void onRefresh() 
					{
						Log.i(TAG, "listview下拉刷新,index===" + index);
						HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
						Log.i(TAG, "listview下拉刷新,columnId===" + columns.get(index).getColumnID());
						currentColumnData.put("columnId", columns.get(index).getColumnID());
						currentColumnData.put("columnVersion", 0);
						NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(lv, index);
						mListViewRefresh.execute(currentColumnData);
						
					}
				});
				
				// The bottom listener does not use the captured index. getNextData works on
				// readApp.thisColumnID and thisColumnIndex, which is the page currently shown.
				lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

					@Override
					public void onGetBottom() 
					{
						getNextData(readApp.thisColumnID, thisLastdocID, thisRowNumber);
					}
				});
				
			}
			// After the page-0 load finishes, MyAsyncTask sends an empty message here and the
			// handler redraws page 0.
			Handler updateView = new Handler() {
				
				@Override
				public void handleMessage(Message msg) 
				{
					listViews.get(0).invalidate();
				}
			};
			MyAsyncTask getListDataTask = new MyAsyncTask(columns, 0, updateView);
			getListDataTask.execute(listViews.get(0));
			signs[0] = true;
			thisColumnIndex = 0;

		}
	
		/**
		 * Builds the shown list from the CustomColumn/webColumn.plist file. A column is kept when
		 * its entry's CityCode equals the current city or is "-1", in plist order; all other
		 * columns go to unChosenColumn. Both lists are written as JSON. Any exception falls back
		 * to the stored column list.
		 */
		private void compareToColumn() 
		{
			Log.i(TAG, "开始处理customColumn");
			String folderName = "FounderReader" + File.separator
					+ "CustomColumn";
			String fileName = "webColumn.plist";

			File customColumnConfig = FileUtils.getFile(mContext, folderName,
					fileName , FileUtils.getStorePlace());
			boolean exists = customColumnConfig.exists();

			try
			{
				if (exists)
				{
					// The plist must be a list of maps whose "CityCode" and "ColumnId" values are
					// strings. Any other shape throws a ClassCastException and lands in the catch.
					CustomConfig = (List<Map<String, Object>> ) Plist.loadObject(customColumnConfig);
					if(SplashActivity.currentCityCode!=null && !SplashActivity.currentCityCode.equals(""))
					{
						for (int i = 0; i < CustomConfig.size(); i++) 
						{
							Map<String, Object> configs = CustomConfig.get(i);
							String code = (String)configs.get("CityCode");
							String columnId = (String)configs.get("ColumnId");
							if (code.equals(SplashActivity.currentCityCode)) 
							{
								columnIDs.add(columnId);
							} 
							if (code.equals("-1"))
							{
								columnIDs.add(columnId);
							}
						}
					
						for (int id = 0; id < columnIDs.size(); id++) 
						{
							String columnID = columnIDs.get(id);
							for (int index = 0; index < columns.size(); index++) 
							{
								 // A ColumnId that is not numeric throws a NumberFormatException,
								 // which sends control to the catch that reloads stored columns.
								 if (Integer.parseInt(columnID) == columns.get(index).getColumnID()) 
								{
									 tempColumns.add(columns.get(index));
									 columns.remove(index);
								}
							}
						}
						// After this swap, unChosenCustom is the leftover original list and
						// columns is tempColumns.
						unChosenCustom = columns;
						columns = tempColumns;
				
						if(unChosenCustom != null && unChosenCustom.size() > 0)
						{
							String under = GsonUtils.arrayList2String(unChosenCustom);
							Log.i(TAG, "under===" + under);
							FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn",
									"unChosenColumn", under.getBytes(),
									FileUtils.STORE_PLACE_PHONE);
						}
				
						if (columns != null && columns.size() > 0) 
						{
							String above = GsonUtils.arrayList2String(columns);
							Log.i(TAG, "above===" + above);
							FileUtils.writeFile(mContext,
									theParentColumnId + File.separator + "CustomColumn",
									"chosenColumn", above.getBytes(),
									FileUtils.STORE_PLACE_PHONE);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			}
			
		}

		/**
		 * Filters columns using readApp.otherColumns. Columns whose city code equals the current
		 * city are moved to the end, and columns marked "-1" are hidden; the outcome is saved as
		 * chosenColumn and unChosenColumn JSON files. Example: columns [A,B,C], where B matches
		 * the city and C is "-1". Moving B gives temp [B] and columns [A,C]; removing C gives [A]
		 * with unChosen [C]; appending gives [A,B]. A null city code throws, and the catch then
		 * reloads the stored column list.
		 */
		private void compareToColumn2() 
		{
			Log.i(TAG, "开始处理customColumn");
			try
			{
				
				allColumns = new ArrayList<Column>(columns);
				//如果readApp.otherColumns为null，直接采用columns的栏目
				if(readApp.otherColumns!=null&&readApp.otherColumns.size()>0)
				{
					if(SplashActivity.currentCityCode!=null && !SplashActivity.currentCityCode.equals(""))
					{
						// City matches are collected only when a current city code is known.
						// Hidden ids are collected either way.
						for (int i = 0; i < readApp.otherColumns.size(); i++) 
						{
							Column configs = readApp.otherColumns.get(i);
							String code = configs.getCityCode();
							String columnId = configs.getColumnID()+"";
							if (code.equals(SplashActivity.currentCityCode)) 
							{
								columnIDs.add(columnId);
							} 
						}
					}
					
					// Entries with city code "-1" mark columns that are taken off the list.
					for (int j = 0; j < readApp.otherColumns.size(); j++) 
					{
						Column configs = readApp.otherColumns.get(j);
						String code = configs.getCityCode();
						String columnId = configs.getColumnID()+"";
						if (code.equals("-1"))
						{
							noShowColumnIDs.add(columnId);
						}
						
					}
					// Each id is compared with every remaining column. A match is removed and
					// appended to tempColumns, and the index steps back so the element shifted
					// into its slot is still checked.
					for (int id = 0; id < columnIDs.size(); id++) 
					{
						String columnID = columnIDs.get(id);
						for (int index = 0; index < columns.size(); index++) 
						{
							 if (Integer.parseInt(columnID) == columns.get(index).getColumnID()) 
							{
								 // Matched columns are moved out of their original position so
								 // each city column appears once, appended below.
								 tempColumns.add(columns.remove(index));
								 index--;
							}
						}
					}
					
					//将不显示栏目从栏目集合中删除
					for (int id = 0; id < noShowColumnIDs.size(); id++) 
					{
						String columnID = noShowColumnIDs.get(id);
						for (int index = 0; index < columns.size(); index++) 
						{
							 if (Integer.parseInt(columnID) == columns.get(index).getColumnID()) 
							{
								 // Removed columns are kept in unChosenCustom so they can be
								 // written to the unChosenColumn file.
								 unChosenCustom.add(columns.get(index));
								 columns.remove(index);
							}
						}
					}
					
					//将添加栏目元素加入到栏目集合中构成最终集合
					for (int i = 0; i < tempColumns.size(); i++) 
					{
						// City columns go after the columns not removed by the city step, in the
						// order their ids were found.
						columns.add(tempColumns.get(i));
					}
					//没有栏目时显示全部栏目
					if(columns.size()==0)
					{
						// If filtering left nothing, the unfiltered list is shown. allColumns
						// holds a copy taken before filtering.
						columns = allColumns;
					}
					// Both lists are written as JSON to phone storage under
					// "<theParentColumnId>/CustomColumn". An empty list is not written, so its
					// previous file is left as it was.
					if(unChosenCustom != null && unChosenCustom.size() > 0)
					{
						String under = GsonUtils.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn",
								"unChosenColumn", under.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}

					if (columns != null && columns.size() > 0) 
					{
						String above = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(mContext,
								theParentColumnId + File.separator + "CustomColumn",
								"chosenColumn", above.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// On any failure the filtered state is dropped and the stored column list for the
				// parent is used unfiltered.
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			}
			
		}
		
		/**
		 * After the user edits columns (CustomColumn.isEnterCustom), reloads the stored column
		 * list and rebuilds pages, tabs and adverts. If that list is empty, it clears the views
		 * and downloads the list again. Afterwards, a pending onClickIndex set elsewhere moves the
		 * pager to that column and then resets to -1.
		 */
		@Override
		public void onResume() 
		{
			super.onResume();
			Log.i(TAG, "SideNewsFragment===onResume");
			MobclickAgent.onResume(activity);
			readApp.isAdContiune = true;
			// The flag is cleared at once, so the rebuild happens only once per visit to the
			// column editor.
			if (CustomColumn.isEnterCustom) 
			{
				
				Log.i(TAG, "用户修改过栏目");
				CustomColumn.isEnterCustom = false;
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns!=null&&columns.size() > 0)
				{
					Log.i(TAG, "NewsListActivity==onResume==columns.size==" + columns.size());
					for(int index = 0; index < columns.size();index++)
					{
						Log.i(TAG, "NewsListOnResume读取自定义栏目文件," + index + "==" + columns.get(index).toString());
					}
					@SuppressWarnings("unused")
					long customVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid,
							theParentColumnId);
					
					// updateData leaves thisColumnIndex at 0, since both initViewPagerAdapterData
					// and initColumnTab select index 0, so the ads and readApp.thisColumnID below
					// follow the first column.
					updateData();
					Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
					readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
					mAdverView.showAdInfoByColumnId(activity, columns.get(thisColumnIndex).getColumnID(), 1, false);
					mAdverViewTop.showAdInfoByColumnId(activity, columns.get(thisColumnIndex).getColumnID(), 0, false);
				} 
				else 
				{			
					
					// This path runs when the stored list came back empty. The current list is
					// cleared and its footer is removed before the list is reloaded.
					mTabBarView.clearTabBarView();
					
					AndroidReader.progressBarDisplay(true, readApp.thisAttName);
					setProgressBar(true);
					if (adapter != null) {
						adapter.setClear();
						adapter.notifyDataSetChanged();
					}
		
					if (listView != null) {
						listView.removeFooterView((FooterView) listView.getTag());
					}
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
					if(columns == null || columns.size()==0){
						
						Log.i(TAG, "onResume中取了二次以后column为null");
						if(InfoHelper.checkNetWork(mContext)){
							// A download is not started while the one begun by MyColumnVersionTask
							// is still running. The result arrives at handler, which rebuilds the
							// pages.
							if (!isCreateDownLoad) {
								Thread threadColumns = new Thread(new ColumnsAndDocsDownThread());
								threadColumns.start();
							}
						}else {
							setProgressBar(false);
							Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Log.i(TAG, "onResume中连续取了二次以后column有值");
						// listViews is cleared first because initViewPagerAdapterData appends one
						// list per column.
						listViews.clear();
						initViewPagerAdapterData();
						if (pageAdapter != null) {
							pageAdapter.notifyDataSetChanged();
						}
						initColumnTab();
						
					}	
				}
				
			}
			else 
			{
				Log.i(TAG, "用户没有修改过栏目,thisColumnIndex=="+thisColumnIndex);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			
			Log.i(TAG, "thisColumnIndex==" + thisColumnIndex);
			// onClickIndex is an index into columns, so it must be smaller than columns.size()
			// when onResume runs.
			if(onClickIndex != -1 && onClickIndex != thisColumnIndex)
			{
				Log.i(TAG, "从自定义栏目出来，应该显示的index===" + onClickIndex);
				mTabBarView.freshAnimalScroll(onClickIndex);
				scrollIndex = onClickIndex;
				thisColumnIndex = onClickIndex;
				viewPager.setCurrentItem(onClickIndex);
				readApp.thisColumnID = columns.get(onClickIndex).getColumnID();
				mAdverView.showAdInfoByColumnId(activity, columns.get(onClickIndex).getColumnID(), 1, false);
				mAdverViewTop.showAdInfoByColumnId(activity, columns.get(onClickIndex).getColumnID(), 0, false);
				onClickIndex = -1;
			}
			
		}
		
		/**
		 * Index of the column to show on the next onResume. -1 means none. It is static so other
		 * screens can set it before returning here.
		 */
		public static int onClickIndex = -1;
		/**
		 * 更新栏目信息和列表数据
		 */
		private void updateData()
		{
			// Requires pageAdapter, so this may only run after MyColumnVersionTask has attached
			// it. Telling the adapter about the emptied list first makes the pager drop every old
			// page, because getItemPosition returns POSITION_NONE. The cached article lists are
			// then cleared and the pages and tabs rebuilt.
			mTabBarView.clearTabBarView();
			listViews.clear();
			
			pageAdapter.setLists(listViews);
			pageAdapter.notifyDataSetChanged();

			DataAdapterFactory.clearData(activity);
			initViewPagerAdapterData();
			pageAdapter.setLists(listViews);
			pageAdapter.notifyDataSetChanged();

			initColumnTab();		
		}
	
		@Override
		public void onPause()
		{
			super.onPause();
			
			Log.i(TAG, "NewsListActivity===onPause");
			// Adverts are told to stop while the fragment is paused; onResume sets the flag back.
			readApp.isAdContiune = false;
			
			MobclickAgent.onPause(activity);
			if (oToast != null)
			{
				oToast.cancel();
			}
		}

			/**
			 * Selects the first column and builds the tabs for columns. The tab bar is shown
			 * unless columns2 has exactly one entry.
			 */
			private void initColumnTab() 
			{
				// With lastColumnIndex reset to 0 and columns non-empty, the selection always
				// lands on index 0, and lastColumnID becomes that column's id.
				lastColumnIndex = 0;
			    if (columns != null && columns.size() != 0) 
			    {
					if(lastColumnID!=0)
					{
						thisColumnID = lastColumnID;
					}
				    else 
				    {
				    	currentColumn = columns.get(0);
				    	thisColumnID = currentColumn.getColumnID();
					}
				    if (lastColumnIndex >= columns.size()) {
						thisColumnIndex = columns.size()-1;
						currentColumn = columns.get(thisColumnIndex);
						lastColumnID = currentColumn.getColumnID();
					}
				    else {
				    	thisColumnIndex = lastColumnIndex;
				    	currentColumn = columns.get(thisColumnIndex);
				    	lastColumnID = currentColumn.getColumnID();
				    }
						
					// The tab callback switches the pager, readApp.thisColumnID and both advert
					// views to the tapped column.
					mTabBarView.setTabBar(mContext, columns, thisColumnIndex, theParentColumnId, myMoveView,new BaseActivity.ColumnCallBack() {
						
						@Override
						public void callBack(int index) {
							// When myMoveView reports state 1 or 2, a tab tap only calls
							// moveToMain(true) and the page does not change.
							int now_state = myMoveView.getNowState();
							if(now_state==1||now_state == 2){
								myMoveView.moveToMain(true);
							}else{
							Log.i(TAG, "initColumnTab,点击栏目,index===" + index);
							scrollIndex = index;
							thisColumnIndex = index;
							viewPager.setCurrentItem(index);
							readApp.thisColumnID = columns.get(index).getColumnID();
							mAdverView.showAdInfoByColumnId(activity, columns.get(index).getColumnID(),1, false);
							mAdverViewTop.showAdInfoByColumnId(activity, columns.get(index).getColumnID(), 0, false);
							}
						}
					});
				}
			// This check runs even when columns is empty; it relies on columns2, the list as
			// loaded before filtering.
			if(columns2!=null&&columns2.size()==1){
				mTabBarView.setVisibility(View.GONE);
			}else {
				mTabBarView.setVisibility(View.VISIBLE);
			}
		}
	/*
	读取栏目版本信息
	*/
	public synchronized void getVersionByColumn(Column column)
	{
		// A null column leaves columnVersion unchanged. The method is synchronized with
		// updateColumnVersion, so the open, select or update, close sequences on columnHelper from
		// the UI thread and from AsyncTask workers do not interleave on this fragment.
		if(column!=null)
		{
			columnHelper.open();
			Column version = columnHelper.select(column);
			if (version!=null)
			{
				columnVersion = version.getColumnVersion();
			}
			else {
				columnVersion = 0;
			}
		    columnHelper.close();

		}
	}
	
	
	/**
	 * 更新栏目版本信息
	 * @param column
	 * @param iVersion
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion)
	{
		// Writes the given version for the column through ColumnHelper.updateOrCreate. A null
		// column is ignored.
		if(column!=null)
		{
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
		    columnHelper.close();

		}
	}
	
		/**
		 * 获取到父栏目信息
		 */
		private void getParentColumnInfo()
		{
			// The two modes read different argument keys. Three-level mode reads parentColumnId
			// and parentColumnName, and only when the activity has an intent; the name may stay
			// null there. Otherwise thisAttID and theParentColumnName are read with defaults 0 and
			// "", and the name is trimmed.
			if(readApp.isColumnThree)
			{
				Intent intent = activity.getIntent();
				if (intent != null) 
				{
					Bundle bundle = this.getArguments();
					theParentColumnId = bundle.getInt("parentColumnId", 0);
					theParentColumnName = bundle.getString("parentColumnName");
				}
			}
			else {
				Bundle bundle = this.getArguments();
				// containsKey is used so a missing key gives 0 or "" instead of the bundle's own
				// default.
				theParentColumnId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
				theParentColumnName = bundle.containsKey("theParentColumnName") ? bundle
						.getString("theParentColumnName") : "";
				if(theParentColumnName!=null){
					theParentColumnName = theParentColumnName.trim();
				}
			}
		}
	
		
		private void getNextData(final int columnId, final int[] thisLastdocID, final int[] thisRowNumber)
		{
			// The page index is captured at call time. The reply handler uses it to update the
			// right column even if the user has swiped to another page by then.
			final int currentColumnIndex = thisColumnIndex;
			// Reaching the bottom and clicking the footer both call this; a call while this
			// column's page load is still running is ignored.
			if (loadingNextIndex == thisColumnIndex) {
				return;
			}
			// Sets ReaderApplication.isManualFlush to true before the footer and loading state are
			// updated.
			ReaderApplication.isManualFlush = true;
			// Nothing happens when the column has no more articles. The footer is normally already
			// removed in that case.
			if(isHashMore[thisColumnIndex])
			{
					loadingNextIndex = thisColumnIndex;
					// Each list keeps its own FooterView as its tag, set in
					// initViewPagerAdapterData.
					final FooterView footerView = (FooterView) listViews.get(currentColumnIndex).getTag();
					footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
					footerView.setProgressVisibility(View.VISIBLE);
					AndroidReader.progressBarDisplay(true, readApp.thisAttName);
					// The handler runs on the UI thread. It ends the loading state, stores the new
					// hasMore flag for the starting column, and appends the new articles only if
					// that column is still the one shown.
					final Handler handler = new Handler() 
					{
						@SuppressWarnings("unchecked")
						public void handleMessage(Message message)
						{
							int messageColumnIndex = message.getData().getInt("messageOldColumnIndex");
							int messageColumnId=message.getData().getInt("messageColumnId");
							// The busy marker is cleared only when it still belongs to this
							// column, so a newer load started on another page keeps its guard.
							if (loadingNextIndex == messageColumnIndex) {
								loadingNextIndex = -1;
							}
							Log.d(TAG,"接收处理消息线程:");
							Log.d(TAG, "messageColumnIndex:"+messageColumnIndex);
							Log.d(TAG, "thisColumnIndex:"+thisColumnIndex);
							Log.d(TAG, "messageColumnId:"+messageColumnId);
							Log.d(TAG, "columnId:"+columnId);
							listViews.get(messageColumnIndex).loadingStop();
							footerView.setTextView(mContext.getString(R.string.newslist_more_text));
							footerView.setProgressVisibility(View.GONE);
							AndroidReader.progressBarDisplay(false, readApp.thisAttName);
							setProgressBar(false);
							
							// The message object is the map read by the thread. It may be null,
							// which counts as "no more".
							HashMap<String, Object> moreMap = (HashMap<String, Object>)message.obj;
							if (moreMap != null && moreMap.containsKey("hasMore")) 
							{
								// The flag is written for the column that started the load.
								isHashMore[messageColumnIndex] = new Boolean(String.valueOf(moreMap.get("hasMore")));
							}
							else {
								isHashMore[messageColumnIndex] = false;
							}
							// Articles are appended to the cached list that DataAdapterFactory
							// holds for this column id.
							ArrayList<HashMap<String, String>> currentList = (ArrayList<HashMap<String, String>>)DataAdapterFactory.getDataList(activity, messageColumnId);
							//更新数据开始显示索引
							oldIndex = currentList.size();
							int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
							// If the user has left the page, the fetched articles are not appended
							// and the adapter is not rebuilt; only the hasMore flag and the
							// loading state were updated.
							if(messageColumnIndex==thisColumnIndex){
								if(moreCounter>0){
									ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
									if(moreList!=null&&currentList!=null){
										currentList.addAll(moreList);
										DataAdapterFactory.setDataList(activity, currentList, messageColumnId);
										DataAdapterFactory.setCurrentCounter(activity, currentList.size());
									}
									readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
									// Example: 20 cached plus 20 new articles gives currentCounter
									// 40, row 39, and the fileId of the 20th new item as the next
									// start point.
									thisRowNumber[messageColumnIndex] = readApp.currentCounter - 1;
									thisLastdocID[messageColumnIndex] = Integer.parseInt(moreList.get(moreCounter-1).get("fileId"));
								}
								Log.d(TAG, "我猜页面未切换");
								// The first visible position is read before the adapter is
								// replaced and restored after, so the list does not jump back to
								// the top.
								int currentPosition = listViews.get(thisColumnIndex).getFirstItemIndex();
								PListTypeXmlParser.GetValueById(""+columnId, "ColumnType",
										mContext, readApp.map_map_Id_Url);
								adapter = new NewsAdapter(activity, currentList, theParentColumnId, 
										theParentColumnName,thisColumnTopNum,columnId,0,currentColumn);
								listViews.get(thisColumnIndex).setAdapter(adapter);
								Log.i(TAG,"oldIndex==="+oldIndex);
								listViews.get(thisColumnIndex).setSelection(currentPosition);
								listViews.get(thisColumnIndex).loadingStop();
								adapter.setData(currentList);
								adapter.setMyMoveView(myMoveView);
								adapter.notifyDataSetChanged();
								// The footer stays only while more articles remain.
								// getFooterViewsCount guards against adding it twice.
								if (!isHashMore[thisColumnIndex]) 
								{
									listViews.get(thisColumnIndex).removeFooterView(footerView);
								}
								else {
									if (listViews.get(thisColumnIndex).getFooterViewsCount()!=1) {
										listViews.get(thisColumnIndex).addFooterView(footerView);
									}
								}
							}
							else{
								Log.d(TAG, "我猜页面已切换");
							}
						}
					};
					// Runs the network request off the UI thread and asks for 20 articles after
					// the last loaded fileId. Logged-in users also send their credentials, app id
					// and customer id.
					new Thread() {
						@Override
						public void run() 
						{
							HashMap<String, Object> map;
							
							if(LoginActivity.isLogin)
							{
								ReaderHelper.columnTextFilesDocGenerate(mContext,
										readApp.columnServer, columnId,
										columnVersion, thisLastdocID[thisColumnIndex],thisRowNumber[thisColumnIndex], 20,theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID,
										ReaderApplication.CustomerId);
							}
							else
							{
								ReaderHelper.columnTextFilesDocGenerate(mContext,
										readApp.columnServer, columnId,
										columnVersion, thisLastdocID[thisColumnIndex],thisRowNumber[thisColumnIndex], 20,theParentColumnId);
							}
							
							// The request result is read back from local storage as a map starting
							// at the same last fileId.
							map = ReaderHelper.getColumnAtricalsMap(mContext, 
									columnId, thisLastdocID[thisColumnIndex], 20, FileUtils.getStorePlace(),theParentColumnId);
							Bundle data = new Bundle();
							// Both the starting index and the index at send time go into the
							// Bundle; the handler uses only the starting one.
							data.putInt("messageOldColumnIndex", currentColumnIndex);
							data.putInt("messageColumnIndex", thisColumnIndex);
							data.putInt("messageColumnId", columnId);
							data.putInt("messageFinalColumnId", columnId);
							Log.d(TAG,"线程发送消息");
							Log.d(TAG,"thisColumnIndex:"+thisColumnIndex);
							Log.d(TAG,"columnId:"+columnId);
							Message message = handler.obtainMessage(0, map);
							message.setData(data);
							handler.sendMessage(message);
						}
					}.start();
			}
		}
		
		/**
		 * true hides the current page's list and the tab bar and shows the progress view; false
		 * reverses this, but keeps the tab bar hidden when there is exactly one column.
		 * thisColumnIndex must be within listViews when lists exist.
		 */
		private void setProgressBar(boolean doing)
		{
			if (doing) {
				if(listViews!=null&&listViews.size()>0){
					listViews.get(thisColumnIndex).setVisibility(View.GONE);
				}
				columnView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
			}
			else {
				if(listViews!=null&&listViews.size()>0){
					listViews.get(thisColumnIndex).setVisibility(View.VISIBLE);
				}
				if(columns!=null&&columns.size()==1){
					Log.i(TAG, "onCreate===columns只有一个栏目");
					columnView.setVisibility(View.GONE);
				}else {
					columnView.setVisibility(View.VISIBLE);
				}
				progressView.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Reloads the first batch of a column from local storage and rebinds it to the given list
		 * with a fresh adapter and footer. Writes the version, hasMore flag and paging start point
		 * for thisColumnIndex. Used after a download or refresh has saved new data, and does no
		 * network work itself.
		 */
		private void setListView(final ListViewOfNews listView, int columnId) 
		{
			FooterView footerView = (FooterView) listView.getTag();
			// The batch is 20 articles, or 50 once the parent column's ColumnType ends with
			// "NewsPageActive". bActive is never reset here, so it stays true for the rest of the
			// fragment's life.
			int nDownLoadCnt = 20;
			String type = PListTypeXmlParser.GetValueById("" + theParentColumnId, "ColumnType",
					mContext, readApp.map_map_Id_Url);
			if(type.endsWith("NewsPageActive")){
				bActive = true;
			}
			if(bActive){
				nDownLoadCnt = 50;
			}
			HashMap<String, Object> map;
			// Starting fileId 0 reads from the top of the stored column.
			map = ReaderHelper.getColumnAtricalsMap(mContext, 
					columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);
			if (map!=null)
			{
				// The version is saved under currentColumn, the column last set by MyAsyncTask or
				// ColumnsAndDocsDownThread. A missing map stores 0.
				updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
			}
			else {
				updateColumnVersion(currentColumn, 0);
			}
			// The paging arrays are written at thisColumnIndex, so the given list is expected to
			// be the current page.
			if (map != null && map.containsKey("hasMore")) 
			{
				isHashMore[thisColumnIndex] = new Boolean(String.valueOf(map.get("hasMore")));
			}
			else {
				isHashMore[thisColumnIndex] = false;
			}
			// For active-type parents, items whose end time has passed are moved to the end.
			ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
			if(bActive){
				sortByEndTime(arr);
			}
			DataAdapterFactory.setDataList(activity, arr, columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);
			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
			// Example: 20 cached items give row 19 and the fileId of item 19 as the next start
			// point. An item without "fileId" leaves the previous start point.
			if(dataList!=null&&readApp.currentCounter>0){
				thisRowNumber[thisColumnIndex] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber[thisColumnIndex]);
				
				if(lastItem != null && lastItem.containsKey("fileId"))
				{
					thisLastdocID[thisColumnIndex] = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			else {
				// With no cached articles the list is hidden and the spinner is shown instead.
				listView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
			}
			
			listView.setCacheColorHint(Color.TRANSPARENT);
			DataAdapterFactory.getDataList(activity, columnId);
			
			// Looks up the ColumnType for this column id in readApp.map_map_Id_Url.
			type = PListTypeXmlParser.GetValueById("" + columnId, "ColumnType",
					mContext, readApp.map_map_Id_Url);
			NewsAdapter RefreshAdapter = new NewsAdapter(activity, 
					DataAdapterFactory.getDataList(activity,
					columnId), theParentColumnId,
			theParentColumnName,thisColumnTopNum,columnId,0,currentColumn);
			
			// A list may carry only one footer, so the footer is added only when the count is not
			// already 1.
			if (listView.getFooterViewsCount()!=1) {
				listView.addFooterView(footerView);
			}
			if (RefreshAdapter != null) {
				RefreshAdapter.setMyMoveView(myMoveView);
				listView.setAdapter(RefreshAdapter);
			}
			
			RefreshAdapter.setData(DataAdapterFactory.getDataList(activity, columnId));
			RefreshAdapter.notifyDataSetChanged();
			// Clicking the footer loads the next page of the current column.
			if (isHashMore[thisColumnIndex])
			{
				footerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) 
					{
						getNextData(readApp.thisColumnID, thisLastdocID, thisRowNumber);
					}
					
				});
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			}
			else
			{
				listView.removeFooterView(footerView);
			}
			
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
			readApp.isAdContiune = false;
		}
		
		/**
		 * Downloads the full column list on a worker thread, using version 0, and then the first
		 * 20 articles of the first column. It reports 1 on success, -1 when no columns came back
		 * and 0 without network. It assigns columns and currentColumn from the worker; the handler
		 * then rebuilds the views on the UI thread.
		 */
		class ColumnsAndDocsDownThread implements Runnable {
			public void run() {
				// 向服务器发出请求，
				int flag = 0;
				if(InfoHelper.checkNetWork(mContext)){
					// This local version 0 hides the field of the same name and requests the
					// column list from version 0.
					long oldVersion = 0;
					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, ReaderApplication.siteid, theParentColumnId, oldVersion);
					
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
					Log.i(TAG,"ColumnsAndDocsDownThread===columns==="+columns);
					if (columns == null || columns.size()==0) {
						flag = -1;
					}
					else {
						// The first column becomes current and is reset to version 0, so its
						// articles are requested from the start.
						currentColumn = columns.get(0);
						int columnID = currentColumn.getColumnID();
						columnVersion = 0;
						if(LoginActivity.isLogin)
						{
							ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnID,
									columnVersion, 0, 0, 20,theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID,
									ReaderApplication.CustomerId);
						}
						else {
							ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnID,
									columnVersion, 0, 0, 20,theParentColumnId);
						}
						flag = 1;
					}
					// Set whenever the network was reachable, including when no columns came back.
					isDownColumns = true;
				}
				handler.sendEmptyMessage(flag);
			}
		}
		
		/**
		 * Rebuilds lists and tabs from columns without notifying pageAdapter.
		 */
		Handler handlerRefreash = new Handler()
		{
			public void handleMessage(Message msg) {
				mTabBarView.clearTabBarView();
				listViews.clear();
				 
				initViewPagerAdapterData();
				initColumnTab();
			}
		};
		
		//下拉刷新
		class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer>
		{

			/**
			 * Pull-down refresh of one page. On a worker thread it downloads the first batch,
			 * rechecks the column list, and reads the refreshed column's top count. onPostExecute
			 * ends the refresh animation and, on a download flag of 0 or 1, reloads the list from
			 * storage.
			 */
			ListViewOfNews listView;
			int index;
			int columnId;
			/**
			 * The no-argument constructor leaves listView null, and onPostExecute calls
			 * onRefreshComplete on it.
			 */
			public NewsListViewPagerRefresh() {
			}
			
			public NewsListViewPagerRefresh(ListViewOfNews lv , int position) {
				this.listView = lv;
				index = position;
				
			}
			
			/**
			 * Turns on the activity's progress bar before the worker runs; onPostExecute turns it
			 * off for flags -1, 0 and 1.
			 */
			@Override
			protected void onPreExecute()
			{
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				super.onPreExecute();
			}
			
			/**
			 * Returns the download flag. It stays -1 without network or without a parameter map,
			 * and any value other than -1, 0 or 1 leaves the progress bar on.
			 */
			@Override
			protected Integer doInBackground(HashMap<String, Integer>... params)
			{
				// params is the varargs array. Its length is 0 when execute was given no map.
				int iSize = ((HashMap[])params.clone()).length;
				int iColumnId = -1;
				int iColumnVersion = -1;
				int iDownFlag = -1;
				if(InfoHelper.checkNetWork(mContext))
				{
					if(iSize > 0)
					{
						iColumnId = (Integer) ((HashMap[])params.clone())[0].get("columnId");
						columnId = iColumnId;
						iColumnVersion = (Integer) ((HashMap[])params.clone())[0].get("columnVersion");
						Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion===" + iColumnVersion);
						Log.i(TAG, "下拉刷新,doInBackground==columnId=="+columnId+",thisColumnIndex=="+thisColumnIndex);
						int nDownLoadCnt = 20;
						
						// The batch grows from 20 to 50 for parent types ending with
						// "NewsPageActive", as in setListView.
						String type = PListTypeXmlParser.GetValueById("" + theParentColumnId, "ColumnType",
								mContext, readApp.map_map_Id_Url);
						if(type.endsWith("NewsPageActive")){
							bActive = true;
						}
						if(bActive){
							nDownLoadCnt = 50;
						}
						
						// Sets ReaderApplication.isManualFlush to true before the download
						// request.
						ReaderApplication.isManualFlush = true;
						if(LoginActivity.isLogin)
						{
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, 
									readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0,nDownLoadCnt, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID,
									ReaderApplication.CustomerId);
						}
						else
						{
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0, nDownLoadCnt,theParentColumnId);
						}
					}
				}
				
				// 刷新栏目
				long oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid,
						theParentColumnId);
				// update runs on this worker thread. Any column-list swap is posted to the UI
				// handler rather than done here.
				UpdateColumnsByVersion mUpdateColumns = new UpdateColumnsByVersion(oldVersion, thisColumnIndex);
				mUpdateColumns.update();

				// Only thisColumnTopNum is taken from the refreshed list; the shared columns field
				// is left for the UI thread.
				ArrayList<Column> refreshedColumns = ReaderHelper.getColumnsByAttId(mContext, siteID,theParentColumnId);
				
				// The top count is read from the refreshed entry of the column being refreshed;
				// the shared list is only replaced on the UI thread.
				if (refreshedColumns != null) {
					for (Column refreshed : refreshedColumns) {
						if (refreshed.getColumnID() == columnId) {
							thisColumnTopNum = refreshed.getColumnTopNum();
						}
					}
				}

				// onPostExecute, and so the end of the refresh animation, comes at least one
				// second after the download finishes.
				try {
					Thread.sleep(1000);
	        	} catch (Exception e) {
		        		e.printStackTrace();
	        	}
				return iDownFlag;
			}
			
			@Override
			protected void onPostExecute(Integer result)
			{
				listView.onRefreshComplete();
				
				// Flags 0 and 1 both reload the list from storage. -1 only turns the progress bar
				// off.
				switch(result)
				{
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
		 * First column load for the fragment. The worker reads the stored version, downloads
		 * changes since it, and reads the server version. The UI-thread step picks the column
		 * list, or falls back to a full download when that list is empty, then creates and
		 * attaches pageAdapter.
		 */
		private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> 
		{
			@Override
			protected void onPreExecute() 
			{
				progressView.setVisibility(View.VISIBLE);
			}

			@Override
			protected Void doInBackground(Void... arg0) 
			{
				// The calls run in sequence: the stored version is read, columns changed since
				// then are downloaded, and the server version is read.
				oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID,
						theParentColumnId);
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, oldVersion);
				newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID,
						theParentColumnId);
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) 
			{
				// Equal versions use the stored list; otherwise the server list is used.
				if(oldVersion == newVersion){
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,theParentColumnId);
				}
				else{
					columns = ReaderHelper.getServiceColumns(mContext, siteID,theParentColumnId);
				}
				// With no columns, the spinner stays and ColumnsAndDocsDownThread downloads
				// everything. Its handler later fills listViews and notifies the adapter created
				// below.
				if(columns == null || columns.size()==0){
					AndroidReader.progressBarDisplay(true, readApp.thisAttName);
					setProgressBar(true);
					isCreateDownLoad = true;
					Thread threadColumns = new Thread(new ColumnsAndDocsDownThread());
					threadColumns.start();
				}
				else {
					Log.i(TAG, "columns不为null");
					// columns2 becomes the same list object as columns, so filtering in
					// compareToColumn2 also changes columns2.
					columns2 = columns;
					if (!ReaderHelper.isExist) 
					{
						compareToColumn2();
					}
					initViewPagerAdapterData();
					initColumnTab();

				}
				progressView.setVisibility(View.GONE);
				/*
				 * 创建ViewPager适配器并发送数据
				 */
				pageAdapter = new MyListPagerAdapter();
				// The adapter is created after initViewPagerAdapterData has filled listViews, and
				// it is given the fragment's own list object.
				pageAdapter.setLists(listViews);//向MyListPagerAdapter适配器中加入数据source
				Log.i(TAG, "MyPageAdapter开始适配数据");
				// Attaching the adapter makes the pager call instantiateItem for the first pages;
				// setCurrentItem(0) then shows the first column.
				viewPager.setAdapter(pageAdapter);
				viewPager.setCurrentItem(0); 
			}
			
		}
		
		/** 
		 * 子页面ViewPager适配器
		 */
		private class MyListPagerAdapter extends PagerAdapter {  
			/**
			 * Replaced by setLists with the fragment's listViews, so both share one list object,
			 * not a copy.
			 */
			private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();
			
			public void setLists(ArrayList<ListViewOfNews> listViews) {
				this.listViews = listViews;
			}
			
		    /**
		     * An unset list counts as zero pages.
		     */
		    @Override
		    public int getCount() {  
		    	return listViews == null ? 0 : listViews.size();
		    }  
		      
		    /**
		     * Pages are identified by identity, because instantiateItem returns the ListViewOfNews
		     * itself as the key.
		     */
		    @Override  
		    public boolean isViewFromObject(View arg0, Object arg1) {  
		        return arg0 == arg1;  
		    }  
		      
		    /**
		     * Errors from removing a page are printed and ignored.
		     */
		    @Override  
		    public void destroyItem(ViewGroup container, int position, Object object) {
		    	try {
					// The page is taken from object, because the list may have been cleared or
					// rebuilt before the pager tears down its old pages.
					((ViewPager) container).removeView((View) object);
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }  
		      
		    /**
		     * The page's list view is added to the pager and returned as its key, so position must
		     * be within listViews.
		     */
		    @Override  
		    public Object instantiateItem(ViewGroup container, int position) {  
		    	Log.i(TAG, "instantiateItem===position===" + position);
		    	Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);
		        ((ViewPager) container).addView(listViews.get(position));
		    	return listViews.get(position);
		    }

			@Override
			public void finishUpdate(View arg0) {
				
			}

			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
				
			}

			/**
			 * No adapter state is saved, so nothing is restored after recreation.
			 */
			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View arg0) {
				
			}
			
			/**
			 * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so
			 * rebuilt lists replace the old ones.
			 */
			@Override
			public int getItemPosition(Object object) {
			 return POSITION_NONE;
			} 
		    
		   
		}  
		
		/** 
	     * 页卡切换监听 
	     *  
	     */  
	    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener 
	    {  
	    	
	    	/**
	    	 * Shows progressView when scrolling goes idle (state 0) and hides it while the user
	    	 * drags (state 1). Settling (state 2) leaves it unchanged.
	    	 */
	    	@Override
	    	public void onPageScrollStateChanged(int state)
	    	{
	    		if (state == 0) {
					progressView.setVisibility(View.VISIBLE);
				}
	    		else if (state == 1)
	    		{
	    			progressView.setVisibility(View.INVISIBLE);
				}
	    	}
	    	@Override
	    	public void onPageScrolled(int arg0, float arg1, int arg2)
	    	{
	    	}
	    	
	        /**
	         * Keeps the tab bar, thisColumnIndex, readApp.thisColumnID and both advert views on
	         * the selected column. A page's articles are fetched the first time it is selected;
	         * later selections only redraw it.
	         */
	        @Override  
	        public void onPageSelected(final int position) 
	        {
	        	Log.i(TAG, "页面发生改变,position===" + position);
	    		mTabBarView.freshAnimalScroll(position);
	        	thisColumnIndex = position;
	        	readApp.thisColumnID = columns.get(position).getColumnID();
	        	Log.i(TAG, "页面发生改变,columnId==" + columns.get(position).getColumnID());
	    		// signs is reset on every rebuild, so after a column change each page is loaded
	    		// again on first view.
	    		if (!signs[position]) 
	    		{
					Handler updateView = new Handler() 
					{
						@Override
						public void handleMessage(Message msg) {
							listViews.get(position).invalidate();
						}
					};
					MyAsyncTask getListDataTask = new MyAsyncTask(columns, position, updateView);
					getListDataTask.execute(listViews.get(position));
					signs[position] = true;
				}
	    		else 
	    		{
	    			// Calling setCurrentItem with the page already selected keeps the pager where
	    			// it is; the list is then redrawn.
	    			viewPager.setCurrentItem(position);
					listViews.get(position).invalidate();
				}
	    		readApp.thisColumnID = columns.get(position).getColumnID();
	    		mAdverView.showAdInfoByColumnId(activity, columns.get(position).getColumnID(), 1, false);
	    		mAdverViewTop.showAdInfoByColumnId(activity, columns.get(position).getColumnID(), 0, false);
	        }
		}
		

	
	/**
	 * Asks the server for column changes since the given version. When columnsDocGenerate returns
	 * 0, the stored list is reread and a rebuild is posted to the UI thread. index is only stored.
	 */
	class UpdateColumnsByVersion 
	{
		private long version = 0;
		private int index = 0; //未使用
		public UpdateColumnsByVersion(long oldVersion, int index) 
		{
			this.version = oldVersion;
			this.index = index;
		}
		
		/**
		 * Without network nothing is requested and the columns stay as they are.
		 */
		public void update()
		{
			if(InfoHelper.checkNetWork(mContext)){
				
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId,
						this.version);
				// The swap happens only when the reread list is non-empty, and updateData rebuilds
				// every page and tab for it.
				if (newFlag == 0) {
					final ArrayList<Column> newColumns = ReaderHelper.getColumnsByAttId(mContext, siteID,theParentColumnId);
					// The shared list is swapped and the pages rebuilt on the UI thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (newColumns != null && newColumns.size() > 0) {
								columns = newColumns;
								updateData();
							}
						}
					});
				}
			}
		}

	}
	
	
	/**
	 * First load of one page. onPreExecute makes the page's column current and resets its paging
	 * start. doInBackground downloads and reads the first batch, caches it in DataAdapterFactory
	 * and records where the next page starts. onPostExecute binds a new adapter and footer, reads
	 * the column version and signals updateView.
	 */
	private class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews>
	{
		int columnId;
		Handler updateView = null;
		ArrayList<Column> columnList;
		int index;
		boolean isTrue = false;
		
		public MyAsyncTask(ArrayList<Column> columnList, int index, Handler hander) 
		{
			updateView = hander;
			this.columnList = columnList;
			this.index = index;
			isTrue = false;
		}

		/**
		 * Runs on the UI thread before the worker, so the fragment's current-column fields already
		 * point at this page while it loads.
		 */
		@Override
		 protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// columnList is the list given at construction, usually the same object as columns,
			// and index must be within it.
			currentColumn = columnList.get(index);
			columnId = columnList.get(index).getColumnID();
			thisColumnName = columnList.get(index).getColumnName();
			thisColumnTopNum = columnList.get(index).getColumnTopNum();
			readApp.thisColumnID = columnId;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnName===" + readApp.thisColumnName);
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnID===" + readApp.thisColumnID);
			thisColumnIndex = index;
			// The paging start is reset to the top of the column before the first batch.
			thisLastdocID[index] = 0;
			thisRowNumber[index] = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			/**
			 * 用户行为统计
			 */
			String tag = ""+ theParentColumnId + "-" + thisColumnIndex;
			// Analytics tag "<parent id>-<index>"; for example, parent 12 and page 3 give "12-3".
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}
		
		

		/**
		 * doInBackground writes isHashMore, thisLastdocID and thisRowNumber at this task's own
		 * index, not at thisColumnIndex.
		 */
		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			
			int nDownLoadCnt = 20;
			
			String type = PListTypeXmlParser.GetValueById("" + theParentColumnId, "ColumnType",
					mContext, readApp.map_map_Id_Url);
			// The batch is 20, or 50 for parent types ending with "NewsPageActive".
			if(type.endsWith("NewsPageActive")){
				bActive = true;
			}
			if(bActive){
				nDownLoadCnt = 50;
			}
			if (InfoHelper.checkNetWork(mContext)) 
			{
				// Logged-in requests pass ReaderApplication.columnVersion and the user's
				// credentials; other requests pass the fragment's columnVersion.
				if(LoginActivity.isLogin)
				{
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							ReaderApplication.columnVersion, 0, 0, nDownLoadCnt,theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				}
				else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							columnVersion, 0, 0, nDownLoadCnt,theParentColumnId);
				}
			}
			HashMap<String, Object> map;
			// Reads the stored first batch even when there is no network, so cached articles are
			// still shown offline.
			map = ReaderHelper.getColumnAtricalsMap(mContext, 
					columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);
			if (map!=null)
			{
				updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
			}
			else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) 
			{
				// The server's "hasMore" value is read as text and parsed, so any value other than
				// "true" (case ignored) means false.
				isHashMore[index] = new Boolean(String.valueOf(map.get("hasMore")));
			}
			else {
				isHashMore[index] = false;
			}
			ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
			// Active-type parents never page: hasMore is forced off and expired items are moved to
			// the end.
			if(bActive){
				isHashMore[index] = false;
				sortByEndTime(arr);
			}
			DataAdapterFactory.setDataList(activity, arr, columnId);
			
			// Row and last fileId come from the cached list. Example: 20 items give row 19 and
			// that item's fileId.
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);
			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
			if(dataList!=null&&readApp.currentCounter>0){
				thisRowNumber[index] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber[index]);
				
				if(lastItem != null && lastItem.containsKey("fileId"))
				{
					thisLastdocID[index] = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			// Returns the list view passed to execute, so onPostExecute binds to the page that was
			// asked for.
			return params[0];
		}
		
		/**
		 * Runs on the UI thread. It sets the list's column date, adds the footer once, builds the
		 * adapter from the cached list, and keeps the footer only when more articles remain.
		 */
		@Override
		protected void onPostExecute(ListViewOfNews result) 
		{
			result.setDateByColumnId(columnId);
			FooterView footerView = (FooterView) result.getTag();
			result.setCacheColorHint(Color.TRANSPARENT);
			// The footer may already be attached from an earlier load, so it is added only when
			// the footer count is not 1.
			if (result.getFooterViewsCount()!=1) {
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			dataLists = DataAdapterFactory.getDataList(activity, columnId);
			
			PListTypeXmlParser.GetValueById(""+columnId,
					"ColumnType", mContext, readApp.map_map_Id_Url);
			adapter = new NewsAdapter(activity, 
					dataLists,theParentColumnId,
			theParentColumnName,thisColumnTopNum,columnId,0,columnList.get(index));
			if (adapter!=null) {
				result.setAdapter(adapter);
			}
			adapter.setData(DataAdapterFactory.getDataList(activity, columnId));
			adapter.setMyMoveView(myMoveView);
			adapter.notifyDataSetChanged();
			// The footer's click loads the next page of the current column; without more articles
			// the footer is removed.
			if (isHashMore[index])
			{
				footerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) 
					{
						getNextData(readApp.thisColumnID, thisLastdocID, thisRowNumber);
					}
					
				});
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			}
			else {
				result.removeFooterView(footerView);
			}
			
			// Reads back the version just stored for currentColumn, so the next-page request sends
			// it.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			// Tells the caller's handler to redraw the page.
			updateView.sendEmptyMessage(1);
		}

	}
	
	//对某个栏目下的数据按照endTime进行处理
	private void sortByEndTime(ArrayList<HashMap<String, String>> arr){
		// Moves items whose endTime is before now to the end, keeping the order within both
		// groups. Items with no readable end time stay in place. Example: [A past, B none, C
		// future] becomes [B, C, A].
		ArrayList<HashMap<String, String>> arrOutDate = new ArrayList<HashMap<String, String>>();
		for(int i=0;i<arr.size();i++){
			HashMap<String, String> thisMap = arr.get(i);
			String extproperty = MapUtils.getString(thisMap, "extproperty");
			// Drops the first and last character of extproperty before JSON parsing, so the stored
			// value is expected to carry one wrapping character on each side around the JSON
			// object; a string shorter than two characters (no extproperty) has no end time.
			if (extproperty.length() >= 2) extproperty = extproperty.substring(1, extproperty.length()-1);
			// A parse failure leaves jo null. The getString call below then throws, which is
			// caught, so endTime stays null.
			JSONObject jo = null;
			try {
				jo = new JSONObject(extproperty);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String endTime = null;
			try {
				// endTime is assigned before "stratTime" is read, so an item without stratTime
				// keeps its end time.
				endTime = jo.getString("endTime");
				jo.getString("stratTime");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Date date = new Date();
			// End times must be in "yyyy-MM-dd HH:mm" form. A null or differently formatted value
			// fails to parse, and the item stays in place.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date endDate = null;
			try {
				endDate = sdf.parse(endTime);
			} catch (Exception e) {

			}
			if(endDate != null && endDate.before(date)){
				arrOutDate.add(thisMap);
			}
		}
		// remove takes out the first map equal to the item. HashMap equality compares contents, so
		// of two identical items the first one is removed.
		for(int j=0;j<arrOutDate.size();j++){
			HashMap<String, String> outItem = arrOutDate.get(j);
			arr.remove(outItem);
		}
		// The expired items are added back at the end, in their original order.
		arr.addAll(arrOutDate);
	}


}
