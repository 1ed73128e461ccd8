/*
 * Shows the news of one parent column as swipeable pages, one ListViewOfNews per child column in a
 * ViewPager, with a TabBarView tab strip kept in step with the pager. onCreate reads the parent
 * column from the intent extras and loads its child columns from the local cache. If the cache is
 * empty, ColumnsAndDocsDownThread downloads them and the main-thread handler builds the pages.
 * Pages load lazily: page 0 loads when the pages are built, and every other page loads the first
 * time it is selected, each through a MyAsyncTask that downloads, reads the cache and binds a
 * NewsAdapter. Pull-to-refresh runs NewsListViewPagerRefresh, and reaching the bottom or clicking
 * the footer runs getNextData. Article lists are stored in DataAdapterFactory by column id, while
 * paging cursors and load flags are arrays indexed by page position, so columns, listViews, signs
 * and the cursor arrays must be rebuilt together whenever the columns change.
 */
package com.quavanex.xhbycm.activity;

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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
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

public class MyActivityActivity extends BaseActivity {

	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;

	private String TAG = "MyActivityActivity";
	private int siteID = 0;
	private int lastColumnID = 0;
	private int lastColumnIndex = 0;
	private int thisColumnID = 0;
	private int thisColumnIndex = 0;
	private String thisColumnName = "";
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	/**
	 * Paging cursors per page position: the fileId of the last loaded article and the row index of
	 * the last item. initViewPagerAdapterData resizes both to columns.size(); the one-element
	 * starting arrays only cover page 0 before that happens.
	 */
	private int[] thisLastdocID = new int[1];
	private int[] thisRowNumber = new int[1];
	/**
	 * Taken from the "hasMore" entry of the most recently loaded map. It is shared by all pages,
	 * so it reflects whichever page loaded last, and a missing entry or null map counts as false.
	 */
	private boolean isHashMore = false;
	/**
	 * Set by getNextData before it starts a worker and cleared in that call's handler, so only one
	 * next-page load runs at a time.
	 */
	private boolean isLoadingNext = false;	//是否正在加载下一页
	private ListViewOfNews listView = null;
	private FooterView footerView = null;

	private NewsAdapter adapter = null;
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
	private boolean isDownColumns = false;
	private View progressView = null;
	private View columnView = null;

	/**
	 * The columns shown as pages, in page order. Position i here matches listViews, signs,
	 * thisLastdocID and thisRowNumber at the same index.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Column list before filtering. compareToColumn2 falls back to it when filtering leaves
	 * nothing, and the download handler and onCreate set it to the same list object as columns.
	 */
	private ArrayList<Column> allColumns = new ArrayList<Column>();
	/**
	 * Scratch lists used by the city filtering: tempColumns gathers matched columns, and
	 * unChosenCustom gathers columns written to the "unChosenColumn" file.
	 */
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;
	private Column currentColumn = null;
	/**
	 * Column version read from ColumnHelper by getVersionByColumn. Downloads made without a login
	 * pass it to the server.
	 */
	private long columnVersion = 0;
	private Toast oToast = null;
	/**
	 * True while the create-time column download is running; onResume checks it so it does not
	 * start a second download.
	 */
	private boolean isCreateDownLoad = false;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";

	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;
	/**
	 * Static page index that onResume jumps to when it differs from the current page; -1 means no
	 * request. It is reset to -1 only after a jump.
	 */
	public static int onClickIndex = -1;
	private int scrollIndex = 0;
	private int columnID = 0;

	private ViewPager viewPager;
	private MyListPagerAdapter pageAdapter;
	private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

	private int thisColumnTopNum;
	private int oldIndex;
	/**
	 * One flag per page, set to true once a load task has started for it, so onPageSelected loads
	 * each page only on its first visit.
	 */
	private Boolean[] signs;
	private boolean isOnCreate = false;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	private ArrayList<String> columnIDs = new ArrayList<String>();
	private ArrayList<String> noShowColumnIDs = new ArrayList<String>();
	private Context mContext;
	Location location = null;
	private ReaderApplication readApp = null;
	protected TabBarView mTabBarView = null;
	/**
	 * Set when the parent's "ColumnType" value ends with "NewsPageActive". No code in this class
	 * sets it back to false, so it stays true for the rest of the activity's life.
	 */
	private boolean bActive = false;

	private AsyncImageLoader asyncImageLoader = null;
	private SharedPreferences readerMsg;

	private ImageView back;
	private Activity activity;

	/*
	 * weather variables
	 */
	private List<Map<String, Object>> CustomConfig;
	private DataService dataService;
	private String cityName;
	private AsyncTask<Void, Void, Void> weatherTask;

	// ========================处理手势变量==========================

	private GestureDetector mGestureDetector;// 点击屏幕监听事件
	private HorizontalScrollView mHorizontalScrollView;

	private Point current_point; // 当前点
	private Point start_point; // 按下点

	/**
	 * Side panel view passed in the extras; it may be null. When its state is 1 or 2, a tab click
	 * slides it back to the main view instead of switching pages.
	 */
	private HomeSideShowView myMoveView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up every view from it.
		setContentView(R.layout.main_news_myactivity);

		mContext = this;

		activity = this;
		readApp = (ReaderApplication) activity.getApplication();
		// Registers this activity with the application object, which keeps a list of open
		// activities.
		readApp.addActivity(activity);

		readerMsg = activity
				.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);

		// Ads may run while the activity is in the foreground; onPause and onDestroy set this flag
		// back to false.
		readApp.isAdContiune = true;
		asyncImageLoader = new AsyncImageLoader(mContext);

		Bundle bundle = getIntent().getExtras();
		// The caller must supply extras; without them, bundle is null and this line throws. Without
		// "myMoveView" (MyActivityFragment passes none) there is no side view.
		myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");

		// initView runs after myMoveView is read because it hands that view to the tab bar.
		initView();

		siteID = ReaderApplication.siteid;
		// theParentColumnId has to be known first, because it is the key for the cached column
		// lookup below.
		getParentColumnInfo();

		columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
				theParentColumnId);

		// With no cached columns, a progress view is shown and the download runs on a worker
		// thread; the field handler builds the pages once the download posts its result.
		if (columns == null || columns.size() == 0) {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			setProgressBar(true);
			isCreateDownLoad = true;
			Thread thread = new Thread(new ColumnsAndDocsDownThread());
			thread.start();
		} else {
			Log.i(TAG, "columns不为null");
			allColumns = columns;
			// The pages must be built before initColumnTab, which needs the columns to set up the
			// tabs.
			initViewPagerAdapterData();
			initColumnTab();
		}

		// setLists stores a reference to listViews rather than a copy. In the download path the
		// list is still empty here, and the pages appear when the handler rebuilds them and calls
		// notifyDataSetChanged.
		pageAdapter = new MyListPagerAdapter();
		pageAdapter.setLists(listViews);
		Log.i(TAG, "MyPageAdapter开始适配数据");
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(0);
	}

	private void initView() {
		// mTabBarView and columnView are the same R.id.main_column view, so setProgressBar hiding
		// columnView also hides the tab strip.
		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		mTabBarView.SetMyMoveView(myMoveView);
		columnView = findViewById(R.id.main_column);
		progressView = (View) findViewById(R.id.progressinner);
		// A single FooterView instance serves every page. Each page adds or removes it depending
		// on whether more articles exist.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		columnHelper = new ColumnHelper(mContext);
		mAdverView = (AdvertView) findViewById(R.id.advert_view);
		mAdverViewTop = (AdvertView) findViewById(R.id.advert_view_top);
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		back = (ImageView) findViewById(R.id.myactivity_activity_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	private View makeView(int layoutID) {
		View vi = View.inflate(activity, layoutID, null);
		return vi;
	}

	/**
	 * Builds the title bar from a layout that is looked up by name through InfoHelper. It sets up
	 * the weather WebView with JavaScript and wide viewport, starts a thread that fetches the city
	 * list when DataService reports the head version is not current, and wires up the optional
	 * home button.
	 */
	private void initTitleView() {
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);

		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(this,
				getString(R.string.app_title_bar)));
		titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView
				.getLayoutParams().width, titleBarView.getLayoutParams().height));

		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		titleProgressView = titleBarView
				.findViewById(R.id.title_bar_progress_view);

		weatherWebView = (WebView) titleBarView
				.findViewById(R.id.weatherWebView);

		WebSettings webSettings = weatherWebView.getSettings();
		WebSettings.ZoomDensity ZoomDensity = WebViewUtil
				.getWebViewZoomDensity(this);
		webSettings.setDefaultZoom(ZoomDensity);

		weatherWebView.setBackgroundColor(Color.TRANSPARENT); // 背景色
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		weatherWebView.setInitialScale(100);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);

		dataService = new DataService();

		Thread cityListThread = new Thread() {
			public void run() {
				if (!dataService.isHeadVersion()) {
					dataService.getCityListFromNet();
					dataService.getCityListVersion();
				}
			}
		};
		cityListThread.start();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView
				.findViewById(R.id.title_bar_image);

		// The "backhome" id is resolved at runtime. The null check below covers title layouts that
		// do not contain that view.
		int nId = -1;
		try {
			nId = this.getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView backhome = (ImageView) titleBarView.findViewById(nId);

		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.finish();

				}
			});
		}

		// Only in three-level column mode are the logo shown and the back-to-columns button
		// hidden; btnBackColumn is assigned only on this path.
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);

			btnBackColumn = (Button) titleBarView
					.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);

		}
	}

	public static Button btnBackColumn = null;

	/**
	 * 初始化viewpager的适配数据
	 */
	private void initViewPagerAdapterData() {

		// 初始化数据
		signs = new Boolean[columns.size()];
		// Both cursor arrays are replaced, so the cursors of every page start at zero. This method
		// appends to listViews, which is why the callers that rebuild clear listViews first so
		// positions line up with columns.
		thisLastdocID = new int[columns.size()];
		thisRowNumber = new int[columns.size()];

		for (int i = 0; i < columns.size(); i++) {
			signs[i] = false;

			// Each page's callbacks capture its own index and list view, so a refresh always
			// reloads the page that was pulled, whichever page is current.
			final int index = i;
			final ListViewOfNews lv = new ListViewOfNews(mContext);
			lv.setFocusable(true);
			lv.setClipToPadding(false);
			lv.setHeaderDividersEnabled(false);

			lv.setBackgroundResource(R.color.white);
			if (theParentColumnName != null) {
				Log.i(TAG, "theParentColumnName===" + theParentColumnName);
				// Under the parent named "活动" the list rows have no divider; any other name, or a
				// null name, uses the divider line drawable.
				if (theParentColumnName.equals("活动")) {
					lv.setDivider(null);
				} else {
					lv.setDivider(mContext.getResources().getDrawable(
							R.drawable.list_divider_line));
				}
			} else {
				lv.setDivider(mContext.getResources().getDrawable(
						R.drawable.list_divider_line));
			}
			lv.initColumnDateInfo(readerMsg, mContext);
			lv.setCacheColorHint(R.color.transparent);
			lv.setFadingEdgeLength(0);

			listViews.add(lv);
			/**
			 * 下拉刷新功能
			 */
			lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

				@Override
				public void onRefresh() {

					Log.i(TAG, "listview下拉刷新,index===" + index);

					HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();

					Log.i(TAG, "listview下拉刷新,columnId===" + columns.get(index).getColumnID());
					// The refresh passes this page's column id and version 0 to
					// NewsListViewPagerRefresh.
					currentColumnData.put("columnId", columns.get(index).getColumnID());
					currentColumnData.put("columnVersion", 0);
					NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(lv,index);
					mListViewRefresh.execute(currentColumnData);
				}
			});
			lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
				@Override
				public void onGetBottom() {

					// Reaching the bottom loads the next page for readApp.thisColumnID, the
					// currently shown column, and does nothing while isHashMore is false.
					if (isHashMore) {
						getNextData(readApp.thisColumnID, thisLastdocID,
								thisRowNumber);
					}
				}
			});

		}

		// Made here on the main thread; MyAsyncTask posts to it after binding page 0 so the list
		// redraws.
		Handler updateView = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				listViews.get(0).invalidate();
			}
		};

		// 适配第一个
		MyAsyncTask getListDataTask = new MyAsyncTask(columns, 0, updateView);
		// Only page 0 loads now, and signs[0] is set so selecting page 0 later does not load it
		// again. columns must be non-empty, which every caller checks first.
		getListDataTask.execute(listViews.get(0));

		signs[0] = true;
		thisColumnIndex = 0;
	}

	/**
	 * 由于自定义栏目文件内存储的是columnId,不存在则不显示
	 */
	private void compareToColumn() {
		// Keeps only the columns whose ids are listed in the "webColumn.plist" file for the
		// current city code or for "-1", in the order they are listed there, and writes the kept
		// and left-over lists as JSON. Example: listed ids "12","7" with columns [7,9,12] give
		// columns [12,7] and unChosenCustom [9]. With no file or no city code, the columns stay
		// unchanged.
		String above = "";
		String under = "";
		Log.i(TAG, "开始处理customColumn");
		String folderName = "FounderReader"
				+ File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName,
				fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();
		try {
			if (exists) {
				CustomConfig = (List<Map<String, Object>>) Plist
						.loadObject(customColumnConfig);
				if (SplashActivity.currentCityCode != null
						&& !SplashActivity.currentCityCode.equals("")) {
					for (int i = 0; i < CustomConfig.size(); i++) {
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

					for (int id = 0; id < columnIDs.size(); id++) {
						String columnID = columnIDs.get(id);
						for (int index = 0; index < columns.size(); index++) {
							if (Integer.parseInt(columnID) == columns
									.get(index).getColumnID()) {
								tempColumns.add(columns.get(index));
								columns.remove(index);
							}
						}
					}
					// The columns left after the matches are removed become unChosenCustom, and
					// the matched columns become the new page list.
					unChosenCustom = columns;// 此时column里的是需要放到自定义栏目里的columns,
					// 而那些选择的栏目还有顺序信息会持久化到文件里
					columns = tempColumns;
					if (unChosenCustom != null && unChosenCustom.size() > 0) {
						under = GsonUtils.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						// Both lists are written under "<parentId>/CustomColumn" in phone storage,
						// and a list is written only when it is non-empty.
						FileUtils.writeFile(
								mContext,
								theParentColumnId + File.separator
										+ "CustomColumn", "unChosenColumn",
								under.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
					if (columns != null && columns.size() > 0) {
						above = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(mContext,
								theParentColumnId + File.separator
										+ "CustomColumn", "chosenColumn",
								above.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
				} else

					return;

			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while parsing or writing falls back to the unfiltered cached columns.
			columns = ReaderHelper
					.getColumnsByAttId(mContext, siteID, theParentColumnId);
		}

	}

	/**
	 * 按城市编码整理栏目，并写入自定义栏目文件
	 */
	private void compareToColumn2() {
		String above = "";
		String under = "";
		Log.i(TAG, "开始处理customColumn");
		// Unlike compareToColumn, this keeps every column. Ids for "-1" codes are removed into the
		// unchosen set, and columns for the current city are moved to the end. If nothing remains,
		// it falls back to allColumns. When otherColumns is empty, nothing happens.
		if (readApp.otherColumns != null && readApp.otherColumns.size() > 0) {
			try {
				// Example: a current-city id "5", a "-1" id "9", and columns [5,9,3]. The city
				// pass gives temp [5] and columns [9,3]. The "-1" pass gives unChosenCustom [9]
				// and columns [3]. Appending temp then gives pages [3,5].
				allColumns = new ArrayList<Column>(columns);

				if (SplashActivity.currentCityCode != null
						&& !SplashActivity.currentCityCode.equals("")) {
					for (int i = 0; i < readApp.otherColumns.size(); i++) {
						Column configs = readApp.otherColumns.get(i);
						// If a column has a null city code, the equals calls throw, and the catch
						// below reloads the cached columns unfiltered.
						String code = configs.getCityCode();
						String columnId = configs.getColumnID() + "";

						if (code.equals(SplashActivity.currentCityCode)) {

							columnIDs.add(columnId);
						}
					}

				}

				for (int i = 0; i < readApp.otherColumns.size(); i++) {
					Column configs = readApp.otherColumns.get(i);
					String code = configs.getCityCode();
					String columnId = configs.getColumnID() + "";
					if (code.equals("-1")) {
						noShowColumnIDs.add(columnId);
					}
				}

				for (int id = 0; id < columnIDs.size(); id++) {
					String columnID = columnIDs.get(id);
					for (int index = 0; index < columns.size(); index++) {
						if (Integer.parseInt(columnID) == columns.get(index)
								.getColumnID()) {
							tempColumns.add(columns.get(index));
							columns.remove(index);
							// Stepping the index back re-checks the element that slides into the
							// removed slot, so adjacent duplicates are all moved.
							index--;
						}
					}
				}

				for (int id = 0; id < noShowColumnIDs.size(); id++) {
					String columnID = noShowColumnIDs.get(id);
					for (int index = 0; index < columns.size(); index++) {
						if (Integer.parseInt(columnID) == columns.get(index)
								.getColumnID()) {
							unChosenCustom.add(columns.get(index));
							columns.remove(index);
						}
					}
				}

				for (int i = 0; i < tempColumns.size(); i++) {
					columns.add(tempColumns.get(i));
				}

				// allColumns holds a copy taken before filtering, so this fallback shows every column.
				if (columns.size() == 0) {
					columns = allColumns;
				}

				if (unChosenCustom != null && unChosenCustom.size() > 0) {
					under = GsonUtils.arrayList2String(unChosenCustom);
					Log.i(TAG, "under===" + under);
					FileUtils.writeFile(mContext, theParentColumnId
							+ File.separator + "CustomColumn",
							"unChosenColumn", under.getBytes(),
							FileUtils.STORE_PLACE_PHONE);
				}
				if (columns != null && columns.size() > 0) {
					above = GsonUtils.arrayList2String(columns);
					Log.i(TAG, "above===" + above);
					FileUtils
							.writeFile(mContext, theParentColumnId
									+ File.separator + "CustomColumn",
									"chosenColumn", above.getBytes(),
									FileUtils.STORE_PLACE_PHONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
			}

		} else {
			return;

		}

	}

	@Override
	public void onResume() {
		super.onResume();

		Log.i(TAG, "SideNewsFragment===onResume");
		MobclickAgent.onResume(activity);
		readApp.isAdContiune = true;
		// CustomColumn.isEnterCustom is a static flag that is read and cleared here, so the
		// rebuild happens once per change.
		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			CustomColumn.isEnterCustom = false;
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);

			if (columns != null && columns.size() > 0) {
				Log.i(TAG, "NewsListActivity==onResume==columns.size=="
						+ columns.size());
				for (int index = 0; index < columns.size(); index++) {
					Log.i(TAG, "NewsListOnResume读取自定义栏目文件," + index + "=="
							+ columns.get(index).toString());
				}
				// 获取byParentType版本信息
				ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid,
						theParentColumnId);
				updateData();
				Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
				// updateData leaves thisColumnIndex at 0, because initViewPagerAdapterData and
				// initColumnTab both reset it, so the ads follow the first column.
				readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
				mAdverView.showAdInfoByColumnId(activity, columns.get(thisColumnIndex).getColumnID(),
						1, false);

				mAdverViewTop.showAdInfoByColumnId(activity, columns.get(thisColumnIndex).getColumnID(),
						0, false);
				
			} else {
				// With no columns, the UI is cleared and the progress view shown, then the cache
				// is read once more before a download is tried.
				mTabBarView.clearTabBarView();
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				setProgressBar(true);
				if (adapter != null) {
					adapter.setClear();
					adapter.notifyDataSetChanged();
				}
				// listView is never assigned in this class, so the call is skipped while it is null.
				if (footerView != null && listView != null) {
					listView.removeFooterView(footerView);
				}

				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);

				if (columns == null || columns.size() == 0) {

					Log.i(TAG, "onResume中取了二次以后column为null");

					if (InfoHelper.checkNetWork(mContext)) {
						// No second download starts while the create-time download is still
						// running.
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(
									new ColumnsAndDocsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.i(TAG, "onResume中连续取了二次以后column有值");
					// listViews is cleared before rebuilding so page positions match the reloaded
					// columns.
					listViews.clear();
					initViewPagerAdapterData();

					if (pageAdapter != null) {
						pageAdapter.notifyDataSetChanged();
					}
					initColumnTab();
				}

			}
		} else {
			Log.i(TAG, "用户没有修改过栏目,thisColumnIndex==" + thisColumnIndex);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

		}
		Log.i(TAG, "thisColumnIndex==" + thisColumnIndex);
		if (onClickIndex != -1) {
			// The jump also updates the tab strip, the current column id and both ads.
			// onClickIndex must be a valid index into columns.
			if (onClickIndex != thisColumnIndex) {
				Log.i(TAG, "从自定义栏目出来，应该显示的index===" + onClickIndex);
				mTabBarView.freshAnimalScroll(onClickIndex);
				scrollIndex = onClickIndex;
				thisColumnIndex = onClickIndex;
				viewPager.setCurrentItem(onClickIndex);
				readApp.thisColumnID = columns.get(onClickIndex).getColumnID();

				mAdverView.showAdInfoByColumnId(activity, columns.get(onClickIndex)
						.getColumnID(), 1, false);

				mAdverViewTop.showAdInfoByColumnId(activity, columns.get(onClickIndex)
						.getColumnID(), 0, false);
				onClickIndex = -1;
			}
		}
	}

	/**
	 * Clears the tab bar, the pages and the cached article lists in DataAdapterFactory, then
	 * rebuilds them. The first notify with an empty list, combined with getItemPosition returning
	 * POSITION_NONE, makes the pager drop its old pages before the new ones are added.
	 */
	private void updateData() {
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
	public void onPause() {
		super.onPause();
		Log.i(TAG, "NewsListActivity===onPause");
		readApp.isAdContiune = false;
		MobclickAgent.onPause(activity);
		if (oToast != null) {
			oToast.cancel();
		}
	}

	/**
	 * 初始化栏目划动条上的栏目信息
	 */
	private void initColumnTab() {
		// lastColumnIndex is reset, so the tab selection always starts at the first column.
		// Because the list is non-empty, the else branch below always runs, which sets
		// thisColumnIndex to 0 and lastColumnID to the first column's id.
		lastColumnIndex = 0;
		if ((columns != null) && (columns.size() != 0)) {

			if (lastColumnID != 0) {
				// thisColumnID keeps the id from the previous call when there is one, even if the
				// column list has changed since then.
				thisColumnID = (lastColumnID);
			} else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}
			if (lastColumnIndex >= columns.size()) {
				thisColumnIndex = (columns.size() - 1);
				currentColumn = (columns.get(thisColumnIndex));
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = (lastColumnIndex);
				currentColumn = (columns.get(thisColumnIndex));
				lastColumnID = currentColumn.getColumnID();
			}

			mTabBarView.setTabBar(mContext, columns, thisColumnIndex,
					theParentColumnId, myMoveView, new ColumnCallBack() {
						@Override
						public void callBack(int index) {
							// With no side view, the state counts as 0 and the click switches
							// pages.
							int now_state = myMoveView != null ? myMoveView.getNowState() : 0;
							if (now_state == 1 || now_state == 2) {
								myMoveView.moveToMain(true);

							} else {
								Log.i(TAG, "initColumnTab,点击栏目,index===" + index);
								scrollIndex = index;
								thisColumnIndex = index;
								viewPager.setCurrentItem(index);
								readApp.thisColumnID = columns.get(index)
										.getColumnID();

								mAdverView.showAdInfoByColumnId(activity, columns
										.get(index).getColumnID(),
										1, false);

								mAdverViewTop.showAdInfoByColumnId(activity, columns
										.get(index).getColumnID(),
										0, false);

							}

						}

					});
		}

		// Under the "活动" parent, a single column hides the tab strip and more than one shows it.
		// Other parents leave its visibility alone.
		if ("活动".equals(theParentColumnName)) {
			if (columns != null && columns.size() == 1) {
               mTabBarView.setVisibility(View.GONE);
			}else{
				mTabBarView.setVisibility(View.VISIBLE);
			}
		}
	}

	

	/**
	 * 取栏目版本号
	 * 
	 * @param column
	 */
	public synchronized void getVersionByColumn(Column column) {
		// Sets columnVersion to the version stored for this column, or to 0 when no row exists. It
		// is synchronized with updateColumnVersion, so the open/close pairs on columnHelper do not
		// interleave between the worker tasks and the main thread.
		if (column == null) {
			return;
		}
		columnHelper.open();
		Column columnInfo = columnHelper.select(column);

		if (columnInfo != null) {
			columnVersion = columnInfo.getColumnVersion();
		} else {
			columnVersion = 0;
		}
		columnHelper.close();
	}

	/**
	 * 更新栏目版本号
	 * 
	 * @param column
	 */
	public synchronized void updateColumnVersion(Column column,
			int iColumnVersion) {
		// Stores the version for the column, or creates the row. MyAsyncTask and setListView call
		// this after they read a cached page.
		if (column == null) {
			return;
		}
		columnHelper.open();
		columnHelper.updateOrCreate(column, iColumnVersion);
		columnHelper.close();
	}

	private void getParentColumnInfo() {

		// In three-level mode the parent comes from "parentColumnId" and "parentColumnName", where
		// the name is null if absent. Otherwise it comes from "thisAttID" and
		// "theParentColumnName", with 0 and "" as defaults. Both paths require the intent extras
		// to be present.
		if (readApp.isColumnThree) {

			Intent intent = activity.getIntent();
			if (intent != null) {

				Bundle bundle = this.getIntent().getExtras();

				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
			Bundle bundle = this.getIntent().getExtras();

			theParentColumnId = bundle.containsKey("thisAttID") ? bundle
					.getInt("thisAttID") : 0;
			theParentColumnName = bundle.containsKey("theParentColumnName") ? bundle
					.getString("theParentColumnName")
					: "";

		}

	}

	/**
	 * 下一页
	 * 
	 * @param columnId
	 * @param thisLastdocID
	 * @param thisRowNumber
	 */
	private void getNextData(final int columnId, final int[] thisLastdocID,
			final int[] thisRowNumber) {
		// Reaching the bottom and clicking the footer both call this; a call while a page load is
		// still running is ignored.
		if (isLoadingNext) {
			return;
		}
		isLoadingNext = true;
		// The page index is captured before the worker starts, so the result goes to the page that
		// asked even if thisColumnIndex changes in the meantime.
		final int index = thisColumnIndex;
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);

		Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message message) {
				isLoadingNext = false;
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				// A null map or a missing "hasMore" entry ends paging for now.
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(
							String.valueOf(moreMap.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(activity, columnId);

				oldIndex = currentList.size();
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				// New articles are appended to the stored list for this column, re-sorted for
				// "NewsPageActive" parents, and saved back to DataAdapterFactory with the new
				// count.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {

						currentList.addAll(moreList);

						String type = PListTypeXmlParser.GetValueById(
								theParentColumnId + "",
								"ColumnType", mContext,
								readApp.map_map_Id_Url);
						if (type.endsWith("NewsPageActive")) {
							bActive = true;
						}
						if (bActive) {
							sortByEndTime(currentList);
						}
						DataAdapterFactory.setDataList(activity, currentList,
								columnId);

						DataAdapterFactory.setCurrentCounter(activity,
								currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(activity);

					// Example: with 20 articles cached and 20 more loaded, currentCounter becomes
					// 40, so the row cursor is 39 and the last doc id is the fileId of the 20th
					// new item.
					thisRowNumber[index] = readApp.currentCounter - 1;
					thisLastdocID[index] = Integer
							.parseInt(moreList.get(moreCounter - 1).get(
									"fileId"));
				}
				// The scroll position is saved first, because setting a new adapter resets the
				// list; setSelection then restores it.
				int currentPosition = listViews.get(index)
						.getFirstItemIndex();

				adapter = new NewsAdapter(activity, currentList,
						theParentColumnId, theParentColumnName,
						thisColumnTopNum, columnId, null);
				listViews.get(index).setAdapter(adapter);
				Log.i(TAG, "oldIndex===" + oldIndex);
				listViews.get(index).setSelection(currentPosition);
				adapter.setData(currentList);
				adapter.setMyMoveView(myMoveView);
				adapter.notifyDataSetChanged();

				if (!isHashMore) {
					listViews.get(index).removeFooterView(footerView);
				} else {
					// The footer is added only when the list has none, so repeated loads never
					// stack footers.
					if (listViews.get(index).getFooterViewsCount() != 1) {
						listViews.get(index).addFooterView(
								footerView);
					}
				}

			}
		};

		// Downloading and reading the cache run off the UI thread; results return through the
		// handler above so views are only touched on the main thread. Both use the page that asked
		// for more, even if the user has switched pages in between.
		new Thread() {
			public void run() {
				// Each next-page request asks for 20 articles starting after the last doc id and
				// row number of that page.
				int nDownLoadCnt = 20;
				// The logged-in call also sends credentials and the app and customer ids, and the
				// other call omits them.
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[index],
							thisRowNumber[index], nDownLoadCnt,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[index],
							thisRowNumber[index], nDownLoadCnt,
							theParentColumnId);
				}

				// The handler always receives a message, with a null or empty map when nothing was
				// downloaded, so isLoadingNext is always cleared.
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, columnId,
								thisLastdocID[index], nDownLoadCnt,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();

	}

	/**
	 * 当正在联网加载数据显示的动画
	 */
	private void setProgressBar(boolean doing) {
		// thisColumnIndex must be a valid index into listViews when it is non-empty. While
		// loading, the current page and the tab strip are hidden.
		if (doing) {
			if (listViews != null && listViews.size() > 0) {
				listViews.get(thisColumnIndex).setVisibility(View.GONE);
			}
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			if (listViews != null && listViews.size() > 0) {
				listViews.get(thisColumnIndex).setVisibility(View.VISIBLE);
			}

			// A single column keeps the tab strip hidden when loading ends.
			if (columns != null && columns.size() == 1) {
				Log.i(TAG, "onCreate===columns只有一个栏目");

				columnView.setVisibility(View.GONE);
			} else {
				columnView.setVisibility(View.VISIBLE);

			}

			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebinds a page from the cache after a refresh. It reads 50 items for "NewsPageActive"
	 * parents and 20 otherwise, starting at offset 0. The version is stored against currentColumn,
	 * which is whichever column was set last, and the cursors are written at thisColumnIndex, the
	 * page currently shown.
	 */
	private void setListView(final ListViewOfNews listView, final int columnId) {
		int nDownLoadCnt = 20;
		String type = PListTypeXmlParser.GetValueById(theParentColumnId + "",
				"ColumnType", mContext, readApp.map_map_Id_Url);
		if (type.endsWith("NewsPageActive")) {
			bActive = true;
		}
		if (bActive) {
			nDownLoadCnt = 50;

		}

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),
				theParentColumnId);

		if (map != null) {
			updateColumnVersion(currentColumn,
					MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}

		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}


        ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		if (bActive) {
			sortByEndTime(arr);
		}
		DataAdapterFactory.setDataList(activity, arr, columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(activity, columnId);
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
				.getDataList(activity, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

		// The cursors are set only when the cache had items. An item without "fileId" keeps its
		// old last doc id.
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[thisColumnIndex] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList
					.get(thisRowNumber[thisColumnIndex]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[thisColumnIndex] = Integer.parseInt(lastItem.get(
						"fileId").toString());
			}

		} else {
			// With an empty cache the list is hidden and the progress view stays up.
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);

		}

		listView.setCacheColorHint(Color.TRANSPARENT);
		DataAdapterFactory.getDataList(activity, columnId);
		final NewsAdapter RefreshAdapter = new NewsAdapter(activity,
				DataAdapterFactory.getDataList(activity, columnId),
				theParentColumnId, theParentColumnName, thisColumnTopNum,
				columnId, null);

		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (RefreshAdapter != null) {
			RefreshAdapter.setMyMoveView(myMoveView);
			listView.setAdapter(RefreshAdapter);
		}

		RefreshAdapter.setData(DataAdapterFactory.getDataList(activity,
				columnId));
		RefreshAdapter.notifyDataSetChanged();

		// Whether the footer offers more is decided from the map that was just read; without more
		// articles the footer is removed from this list.
		if (isHashMore) {
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getNextData(readApp.thisColumnID, thisLastdocID,
							thisRowNumber);
				}
			});

			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		readApp.isAdContiune = false;
	}

	class ColumnsAndDocsDownThread implements Runnable {

		@Override
		public void run() {
			// The flag posted to the handler is 0 with no network, 1 when columns were downloaded
			// and found, and -1 when the download left no columns. The version 0 asks for the full
			// column list.
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid, theParentColumnId,
						oldVersion);
				// columns is replaced on this worker thread, and the main thread reads it only
				// after the message below arrives.
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
				Log.i(TAG, "ColumnsAndDocsDownThread===columns==="
						+ String.valueOf(columns));
				if (columns != null && columns.size() != 0) {
					currentColumn = columns.get(0);
					currentColumn.getColumnID();
					columnVersion = 0;
					flag = 1;
				} else {
					flag = -1;
				}
				// Set only after an attempt made with network, so the handler builds pages only in
				// that case.
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Created during field initialisation on the main thread, so its messages are handled on the
	 * UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {

				// isDownColumns is only true after a download attempt with network; otherwise the
				// branch rebuilds the single list view from cache, when there is one (listView is
				// never assigned in this class).
				if (isDownColumns) {
					if (columns != null && columns.size() > 0) {
						allColumns = columns;
						// When ReaderHelper.isExist is false, the downloaded columns are
						// rearranged by city code before pages are built.
						if (!ReaderHelper.isExist) {
							compareToColumn2();
						}

						// In the onCreate download path listViews is still empty here, so the new
						// pages line up with columns.
						initViewPagerAdapterData();
						pageAdapter.notifyDataSetChanged();
						initColumnTab();
						isDownColumns = false;
					} else {
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (listView != null) {
						setListView(listView, readApp.thisColumnID);
					}
					setProgressBar(false);
				}
			} else {
				setProgressBar(false);
				Toast.makeText(mContext, getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Rebuilds all pages and the tab strip from the current columns whenever a message arrives.
	 */
	Handler handlerRefreash = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mTabBarView.clearTabBarView();
			listViews.clear();
			initViewPagerAdapterData();
			initColumnTab();

		}
	};

	Handler showViewHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
			// msg.what is a page index; a value outside the column range is ignored.
			if (msg.what >= 0 && msg.what < columns.size()) {
				pageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(msg.what);
			}
		}
	};

	/**
	 * 初始化栏目信息的异步类
	 * 
	 */
	private class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		/**
		 * Loads the first batch of one page. onPreExecute makes that column current across the
		 * activity, doInBackground downloads when online and always reads the cache, and
		 * onPostExecute binds a new adapter to the list view and redraws it through the handler.
		 */
		int columnId;
		Handler updateView = null;
		ArrayList<Column> columnList;
		int index;
		boolean isTrue;

		public MyAsyncTask(ArrayList<Column> columnList, int index,
				Handler hander) {
			this.updateView = hander;
			this.columnList = columnList;
			this.index = index;
			this.isTrue = false;

		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// These assignments run on the main thread before the worker starts, so
			// readApp.thisColumnID and thisColumnIndex point at the loading page during the load.
			currentColumn = (columnList.get(index));
			columnId = columnList.get(index).getColumnID();
			thisColumnName = columnList.get(index).getColumnName();
			thisColumnTopNum = columnList.get(index).getColumnTopNum();
			readApp.thisColumnID = columnId;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnName===" + readApp.thisColumnName);
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnID===" + readApp.thisColumnID);
			thisColumnIndex = index;
			// The page's cursors are reset, because this task reloads from the first article.
			thisLastdocID[index] = 0;
			thisRowNumber[index] = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// The analytics tag is "<parentId>-<pageIndex>", for example "12-3".
			String tag = theParentColumnId + "-" +thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick",tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			// The first load asks for up to 50 articles.
			int nDownLoadCnt = 50;

			// Without network the download is skipped, but the cache is still read below, so
			// cached articles still show offline.
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					// The logged-in call passes ReaderApplication.columnVersion, and the call
					// without login passes this activity's columnVersion.
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							ReaderApplication.columnVersion, 0, 0, nDownLoadCnt,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion, 0,
							0, nDownLoadCnt, theParentColumnId);
				}

			}

			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, nDownLoadCnt,
					FileUtils.getStorePlace(), theParentColumnId);
			if (map != null) {
				updateColumnVersion(currentColumn,
						MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}

			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map
						.get("hasMore")));
			} else {
				isHashMore = false;
			}

			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);
			
			// As in setListView and getNextData, only "NewsPageActive" parents are sorted by end time.
			String type = PListTypeXmlParser.GetValueById(theParentColumnId + "",
					"ColumnType", mContext, readApp.map_map_Id_Url);
			if (type.endsWith("NewsPageActive")) {
				bActive = true;
			}
			if (bActive) {
				sortByEndTime(arr);
			}
			
			DataAdapterFactory.setDataList(activity, arr, columnId);

			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
					.getDataList(activity, columnId);

			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
					.getDataList(activity, columnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);
			// The cursors are set from the last cached item only when there are items, which lets
			// getNextData continue after it.
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber[index] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList
						.get(thisRowNumber[index]);
				if (lastItem != null
						&& lastItem.containsKey("fileId")) {
					thisLastdocID[index] = Integer.parseInt(lastItem.get(
							"fileId").toString());
				}
			}

			// The list view given to execute is passed on, so onPostExecute binds that page.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);

			dataLists = DataAdapterFactory.getDataList(activity, columnId);
			adapter = new NewsAdapter(activity, dataLists, theParentColumnId,theParentColumnName, thisColumnTopNum, columnId, null);
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			adapter.setData(DataAdapterFactory.getDataList(activity, columnId));
			adapter.setMyMoveView(myMoveView);
			adapter.notifyDataSetChanged();
			// columnVersion is read only after the background step has stored the new version, so
			// later downloads use it.
			getVersionByColumn(currentColumn);

			progressView.setVisibility(View.INVISIBLE);
			// The handler redraws the page it was created for.
			updateView.sendEmptyMessage(1);
		}
	}

	private class MyListPagerAdapter extends PagerAdapter {
		/**
		 * setLists replaces this reference with the activity's own listViews, so changes to that
		 * list show after notifyDataSetChanged.
		 */
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

		public void setLists(ArrayList<ListViewOfNews> listViews) {
			this.listViews = listViews;
		}

		public int getCount() {
			return listViews == null ? 0 : listViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the list view itself.
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		public Parcelable saveState() {
			// No pager state is saved, and restoreState does nothing.
			return null;
		}

		public void startUpdate(View arg0) {
		}

		public void finishUpdate(View arg0) {
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged drop and re-create all pages, which
			// is needed because rebuilds replace the list views.
			return POSITION_NONE;
		}

		/**
		 * The page is taken from object, because the list may have been cleared or rebuilt before
		 * ViewPager asks to destroy a page.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				((ViewPager) container).removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds the list view for this position to the pager and returns it as the page object;
		 * position must be below listViews.size().
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			Log.i(TAG, "instantiateItem===position===" + position);

			Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);

			((ViewPager) container).addView(listViews.get(position));
			return listViews.get(position);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
			// Scroll state 0 (idle) shows the progress view and 1 (dragging) hides it. Other
			// states leave it unchanged.
			if (arg0 == 0) {
				progressView.setVisibility(View.VISIBLE);
			} else if (arg0 == 1) {
				progressView.setVisibility(View.INVISIBLE);
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(final int position) {
			Log.i(TAG, "页面发生改变,position===" + position);
			// The tab strip, the current page index and readApp.thisColumnID follow the swipe
			// before the page loads.
			mTabBarView.freshAnimalScroll(position);
			thisColumnIndex = position;
			readApp.thisColumnID = columns.get(position).getColumnID();
			Log.i(TAG, "页面发生改变,columnId==" + columns.get(position).getColumnID());
			// A page's first visit starts its load task; later visits only redraw the list.
			if (signs[position] == false) {

				Handler updateView = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						listViews.get(position).invalidate();
					}
				};

				MyAsyncTask getListDataTask = new MyAsyncTask(columns,
						position, updateView);
				getListDataTask.execute(listViews.get(position));
				signs[position] = true;
			} else {
				viewPager.setCurrentItem(position);
				listViews.get(position).invalidate();
			}

			readApp.thisColumnID = columns.get(position).getColumnID();

			// Both ad views switch to the selected column, the bottom one with 1 and the top one
			// with 0, as they do in the other handlers.
			mAdverView.showAdInfoByColumnId(activity, columns.get(position)
					.getColumnID(), 1, false);

			mAdverViewTop.showAdInfoByColumnId(activity, columns.get(position)
					.getColumnID(), 0, false);

		}

	}

	
	/**
	 * 下拉刷新功能的实现
	 */
    class NewsListViewPagerRefresh extends
                    AsyncTask<HashMap<String, Integer>, Integer, Integer> {
            /**
             * The page's column id, its list view and its index. columnId is set only when the
             * download runs.
             */
            int columnId;
            ListViewOfNews listView;
            int index;

            public NewsListViewPagerRefresh() {

            }

            public NewsListViewPagerRefresh(ListViewOfNews lv, int position) {
                    listView = lv;
                    index  = position;
            }

            protected void onPreExecute() {
                    AndroidReader.progressBarDisplay(true, readApp.thisAttName);
                    super.onPreExecute();
            }

            @SuppressWarnings("unchecked")
            @Override
            protected Integer doInBackground(HashMap<String, Integer>... params) {
                    // It stays -1 when there is no network or no parameter map, and onPostExecute
                    // then only hides the progress bar.
                    int iDownFlag = -1;
                    // clone() returns an array of the same length, so iSize is the number of maps
                    // passed.
                    int iSize = (params.clone()).length;

                    if ((InfoHelper.checkNetWork(mContext)) && (iSize > 0)) {
                            int iColumnId = (Integer) ((HashMap[]) params.clone())[0].get("columnId");
                            columnId = iColumnId;
                            int iColumnVersion = (Integer) ((HashMap[]) params.clone())[0]
                                            .get("columnVersion");

                            Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion==="
                            				+ iColumnVersion);
                            Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId+ ",thisColumnIndex=="+thisColumnIndex);
                            // Refreshes ask for 20 articles, or 50 for "NewsPageActive" parents,
                            // from the start of the column.
                            int nDownLoadCnt = 20;
                            String type = PListTypeXmlParser.GetValueById(
                                            theParentColumnId + "", "ColumnType",
                                            mContext, readApp.map_map_Id_Url);
                            if (type.endsWith("NewsPageActive")) {
                                    bActive = true;
                            }
                            if (bActive) {
                                    nDownLoadCnt = 50;
                            }
                            // This static flag is also set by getNextData for manual loads.
                            ReaderApplication.isManualFlush = true;

                            if (LoginActivity.isLogin) {
                                    iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
                                                    readApp.columnServer, iColumnId, iColumnVersion, 0, 0,
                                                    nDownLoadCnt, theParentColumnId,
                                                    LoginActivity.userName, LoginActivity.passWord,
                                                    ReaderApplication.appID, ReaderApplication.CustomerId);
                            } else {
                                    iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,
                                                    readApp.columnServer, iColumnId, iColumnVersion, 0, 0,
                                                    nDownLoadCnt, theParentColumnId);
                            }
                    }

                    // 更新Columns文件
                    long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
                                    ReaderApplication.siteid, theParentColumnId);
                    // Whether or not the article download ran, the column list is checked against
                    // its stored version and reloaded, and the top count is taken for the page
                    // currently shown.
                    new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();

                    columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
                                    theParentColumnId);

                    thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum(); 
                    
                    try {
                            // The worker waits a fixed one second before returning the flag.
                            Thread.sleep(1000);
                    } catch (Exception e) {
                            e.printStackTrace();
                    }


                    return iDownFlag;
            }

            protected void onPostExecute(Integer result) {
                    // The pull indicator closes for every result.
                    listView.onRefreshComplete();

                    // Results 0 and 1 rebind the page from the cache, -1 only hides the progress
                    // bar, and any other value leaves the progress bar shown.
                    switch (result) {
                    case -1:

                            AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                            break;
                    case 0:
                            AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                            setListView(listView, columnId);
                            break;
                    case 1:
                            AndroidReader.progressBarDisplay(false, readApp.thisAttName);
                            setListView(listView, columnId);
                            break;
                    }
            }
    }
	
    /**
     * Moves every item whose "extproperty" endTime is already past to the end of the list, keeping
     * relative order within both groups. The "extproperty" value is stripped of its first and last
     * character before JSON parsing, so it must arrive wrapped in one extra character on each
     * side. If the JSON, the endTime key or the "yyyy-MM-dd HH:mm" parse fails, endDate stays null
     * and the item stays in place. An empty list is left unchanged.
     */
    private void sortByEndTime(ArrayList<HashMap<String, String>> arr) {
		ArrayList<HashMap<String,String>> arrOutDate = new ArrayList<HashMap<String,String>>();
		for (int i = 0; i < arr.size(); i++) {
			HashMap<String,String> thisMap = arr.get(i);
			String extproperty = MapUtils.getString(thisMap, "extproperty");
			// Example: a value like "[{...}]" becomes "{...}". A value shorter than two characters
			// (no extproperty) has no end time, and the item stays in place.
			if (extproperty.length() >= 2) extproperty = extproperty.substring(1, extproperty.length()-1);
			JSONObject jo  = null ;
			try {
				jo = new JSONObject(extproperty);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String endTime =  null;
			String startTime = null;
			try {
				endTime = jo.getString("endTime");
				// A JSON failure leaves jo null, so this throws and is caught, leaving endTime
				// null.
				startTime = jo.getString("stratTime");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date endDate = null;
			try {
				 endDate = sdf.parse(endTime);
			} catch (Exception e) {
			}
			
			// Example: items [A past, B no end time, C future, D past] end up as [B, C, A, D].
			if (endDate != null && endDate.before(date)) {
				arrOutDate.add(thisMap);
			}
			
		}
		for (int j = 0; j < arrOutDate.size(); j++) {
		  HashMap<String,String> outItem = 	arrOutDate.get(j);	
		  // remove uses HashMap equality, so each call drops the first map whose entries equal the
		  // expired one.
		  arr.remove(outItem);
		}
		arr.addAll(arrOutDate);
    }
    
    
	/**
	 * Checks the column list of the parent against a known version and reloads columns when the
	 * server reports a change.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void update() {
			// Without network nothing happens, and columns keeps its current value.
			if (InfoHelper.checkNetWork(mContext)) {

				// columns is reassigned on the calling worker thread when the flag is 0.
				int newFlag = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
						siteID, theParentColumnId, version);
				if (newFlag == 0) { // 更改或新加了栏目列表，需要跟新栏目列表
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without key repeat finishes the activity; the key is still passed to the superclass
		// afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
