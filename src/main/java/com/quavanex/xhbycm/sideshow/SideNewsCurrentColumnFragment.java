/*
 * Shows one news column's articles in a pull-to-refresh ListViewOfNews, with the column passed in
 * as a Serializable in the fragment arguments. onCreate reads that Column through getColumnInfo;
 * onCreateView builds the list and calls initData, whose LoadLocalDataTask shows stored articles
 * and then starts MyAsyncTask to download and show the first 20. Pulling down runs
 * NewsListViewPagerRefresh, and reaching the bottom runs getNextData, which uses a worker thread
 * and a Handler to append the next page. All of these share dataLists, the paging cursor
 * (thisLastdocID, thisRowNumber) and hasMore, which together decide what is shown and whether the
 * "more" footer is attached. columnDataType (501 sub-column, 502 recommended, otherwise plain with
 * or without login) selects which ReaderHelper download call each path makes.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.GJDWImageAdapter;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class SideNewsCurrentColumnFragment extends Fragment {
	private String TAG = "SideNewsCurrentColumnFragment"; // LOG标志
	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";

	/**
	 * Copied from ReaderApplication.siteid in onCreate and passed to columnsDocGenerate and
	 * getColumnsByAttId by UpdateColumnsByVersion.
	 */
	private int siteID = 0;
	/**
	 * For style 201, getColumnInfo replaces it with the first id in the column value, so it can
	 * differ from currentColumn.getColumnID().
	 */
	private int thisColumnID = 0; // 正文中新闻对应栏目Id
	String thisColumnName = ""; // 栏目的名字
	protected String activityType = "";
	protected int theParentColumnId = 0; // 当前父栏目Id值
	private int theNewestColumnParentId = 0;
	private String theParentColumnName = ""; // 栏目的名字
	/**
	 * Read from the Column in getColumnInfo and overwritten in MyAsyncTask.onPreExecute; 202
	 * selects the image adapter and image click handler, while 201 and 204 set columnDataType.
	 */
	private int columnStyle; // 栏目样式
	/**
	 * Left at 0 for other styles, so every download path then uses columnTextFilesDocGenerate,
	 * with login credentials when LoginActivity.isLogin is set.
	 */
	private int columnDataType; // 栏目数据类型 501:读取子栏目数据, 502:读取推荐栏目的信息
	/**
	 * Together with thisRowNumber this is the paging cursor sent to ReaderHelper; setListView,
	 * MyAsyncTask and the getNextData handler set it from the last loaded item.
	 */
	int thisLastdocID = 0; // 当前栏目中最后一条新闻的Id
	int thisRowNumber = 0; // 当前栏目中新闻个数

	protected Activity activity;
	protected Context mContext;
	protected Fragment fragment;

	private ListViewOfNews dataView = null;
	private FooterView footerView = null;
	public BaseAdapter adapter = null;
	NfProgressBar progressView = null;

	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;
	/**
	 * Read by the adapters and both click handlers; entry i is drawn at list position i + 1
	 * because of the refresh header.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>(); // 文章列表信息
	protected Column currentColumn = null;

	protected ReaderApplication readApp = null;

	private boolean isShowTitleBar; // 是否显示title_bar
	private boolean isShowCreateButtonColumn;

	private SharedPreferences readerMsg;
	
	private long oldVersion = 0;
	private long newVersion = -1;

	private boolean needLoad; // 是否需要加载数据
	private SharedPreferences helpMsg; // 新手引导
	private boolean needCustomerHelp; // 是否需要新手引导功能
	private boolean needIndecator; // 是否需要指示点

	private Animation inAnimation;
	private Animation outAnimation;
	private View indecator;
	private boolean showBackBtn = false;
	private ImageButton frameBackBtn;

	/**
	 * Cleared by initData after the first local load starts, so a recreated view reuses dataLists
	 * instead of loading again.
	 */
	private boolean firstLoading = true;
	private HomeSideShowView myMoveView;
	/**
	 * Written on background threads by the AsyncTasks and read on the UI thread; it is also set to
	 * true whenever the network is down, so the footer stays in that case.
	 */
	boolean hasMore;
	public boolean isNewsView; // 是不是新闻列表界面
    
	/**
	 * Created in onCreateView before initData; what 400 shows a network toast, while the 0 sent
	 * when offline and the 1 sent by MyAsyncTask only invalidate the list.
	 */
	private Handler initDataHandler;

    private View titleBar;
    /**
     * Filled by getVersionByColumn from the local column table after MyAsyncTask finishes; it is 0
     * until then and when the table has no row for the column.
     */
    long columnVersion = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// Application context at first; onCreateView replaces it with the activity itself.
		mContext = getActivity().getApplicationContext();
		activity = getActivity();
		fragment = this;
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", 0);
		helpMsg = mContext.getSharedPreferences("helpMsg", 0);
		// Defaults to true until a tap on the help overlay in MyAsyncTask stores false.
		needCustomerHelp = helpMsg.getBoolean("mainHelp", true); // 主界面数据引导
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");

		siteID = ReaderApplication.siteid;
		// Side menu view passed in the arguments; the image click handler and NewsAdapter query
		// its state and move it.
		myMoveView = getArguments().getParcelable("myMoveView");
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu()
					.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		// Must run here, before onCreateView, because initView, initListView and getColumnAdapter
		// read columnStyle, isShowTitleBar, showBackBtn and thisColumnID, which it sets.
		getColumnInfo();

        HomeSideShowActivity.isMainView = false;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mContext = getActivity();
		activity = getActivity();
		View view = inflater.inflate(R.layout.main_news_currentcolumn, container,
				false);
		initView(view);
		// The handler must exist before initData, since the loading tasks post to it from
		// background threads.
		initDataHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				dataView.invalidate();
				if (msg.what == 400) {
					ToastUtils.toastShow(mContext, "网络不给力,请稍后重试");
				}
			};
		};

		initData();

		
		// On the first view dataLists is still empty here; LoadLocalDataTask and MyAsyncTask later
		// swap in a filled adapter.
		adapter = getColumnAdapter();
		if (adapter != null) {
			dataView.setAdapter(adapter);
		}
		// Uses the column's own id, which for style 201 is not the thisColumnID used for loading.
		dataView.setDateByColumnId(currentColumn.getColumnID());
		dataView.setVisibility(View.VISIBLE);
		return view;
	}
    
    @Override
    public void onResume() {
    	// Relies on currentColumn having been set by getColumnInfo in onCreate.
    	Log.i(TAG, currentColumn.getColumnName()+"Fragment onResumeonResumeonResumeonResumeonResumeonResume"+this.toString());
    	super.onResume();
    }
    
    /**
     * Empty; being protected, a subclass can give it a body.
     */
    protected void getCurrentColumnInfo() {
	}

	protected void initView(View view) {
		progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
		progressView.setVisibility(View.GONE);
        
		titleBar = view.findViewById(R.id.titleBarBg);
		dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
        // Created here, but the loading tasks attach it to the list only while hasMore is true.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext
                .getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// Needed by getVersionByColumn, which MyAsyncTask calls after each full load.
		columnHelper = new ColumnHelper(mContext);
		initListView(dataView);

		if (isShowTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
		}

		// Style 202 uses GJDWImageAdapter (see getColumnAdapter), so it gets the image click
		// handler.
		if (columnStyle == 202) {
			setImageClick();
		}
		
		// The back button closes the host activity rather than only this fragment.
		if (showBackBtn) {
			frameBackBtn = (ImageButton) view.findViewById(R.id.frameBackBtn);
			frameBackBtn.setVisibility(View.VISIBLE);
			frameBackBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}

	};
	
	/**
	 * 设置新闻列表点击事件
	 */
	private void setNewsClick() {
		// Opens the article detail screen with the list size and index, so that screen can page
		// through dataLists.
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(TAG, "此新闻稿件中没有视频信息");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				Log.i(TAG, "点击查看新闻详情页");
				// The "load more" footer row is no article; a tap on it opens nothing.
				if (view == footerView) {
					return;
				}
				// List positions are offset by one because row 0 is the pull-to-refresh header of
				// ListViewOfNews, so position 1 maps to dataLists index 0. Apart from the footer
				// check above there is no bounds check here, unlike the image click handler.
				HashMap<String, String> dataMap = dataLists.get(position - 1);
				bundle.putString("imageUrl",
						MapUtils.getString(dataMap, "imageUrl"));
				// Sent as a query fragment, e.g. column 35 gives "&columnId=35".
				bundle.putString("columnId", "&columnId=" + thisColumnID);
				bundle.putBoolean("isSearchResult", false);
				bundle.putInt("totalCounter", dataLists.size());
				bundle.putInt("currentID", position - 1);// 现在在list中位置
				bundle.putInt("theNewsID",
						MapUtils.getInteger(dataMap, "fileId"));
				bundle.putInt("thisParentColumnId", theParentColumnId);
				bundle.putString("thisParentColumnName", theParentColumnName);
				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);
				// Request code 201 is also used by the detail branch of the image click handler.
				activity.startActivityForResult(intent, 201);
			}
		});
	}

	/**
	 * 设置图片列表点击事件
	 */
	private void setImageClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view,
					int position, long id) {
				int now_state = myMoveView.getNowState();
				// 侧边栏展开时先回到主界面
				if (now_state == 1 || now_state == 2) {
					myMoveView.moveToMain(true);
					return;
				}
				// Starts as an empty map, so a tap outside 1..size (the header at 0 or the footer
				// at size + 1) finds no fileId and does nothing.
				HashMap<String, String> item = new HashMap<String, String>();
				Log.i(TAG, "OnItemClick单击了图片");
				if (dataLists != null && position > 0 && position <= dataLists.size()) {
					item = dataLists.get(position - 1) != null ? dataLists
							.get(position - 1) : null;
				}
				if (item != null && item.containsKey("fileId")) {
					// The click event is submitted before the network check, so taps are counted
					// even when offline.
					readApp.eventSubmitUtil.submitArticleClickEvent(
							MapUtils.getString(item, "fileId"),
							currentColumn.getFullNodeName());
					String extproperty = MapUtils.getString(item, "extproperty");
					int detailsStyle = 0;
					// detailsStyle comes from the item's JSON extproperty; only 1 opens the text
					// detail screen, and 0, a missing key or any other value opens
					// ImageViewActivity.
					if (extproperty != null && !StringUtils.isBlank(extproperty)) {
						HashMap<String, String> ext = JsonUtils
								.toHashMap(extproperty);
						if (ext != null && ext.size() > 0) {
							detailsStyle = MapUtils.getInteger(ext,
									"detailsStyle");
						}
					}
					String itemFileId = MapUtils.getString(item, "fileId");
					String itemTitle = MapUtils.getString(item, "title");
					String contentUrl = MapUtils.getString(item, "contentUrl");
					String shareUrl = MapUtils.getString(item, "shareUrl");
					String videoUrl = MapUtils.getString(item, "videoUrl");
					String version = MapUtils.getString(item, "version");
					// Both launch paths need a network connection; offline only a long toast is
					// shown.
					if (InfoHelper.checkNetWork(mContext)) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						if (detailsStyle == 1) {
							// 新闻详情频道
							bundle.putString("imageUrl",
									MapUtils.getString(item, "imageUrl"));
							bundle.putString("columnId", "&columnId="
									+ thisColumnID);
							bundle.putBoolean("isSearchResult", false);
							bundle.putInt("totalCounter", dataLists.size());
							bundle.putInt("currentID", position - 1);
							bundle.putInt("theNewsID",
									MapUtils.getInteger(item, "fileId"));
							bundle.putInt("thisParentColumnId", theParentColumnId);
							bundle.putString("thisParentColumnName",
									theParentColumnName);
							bundle.putSerializable("column", currentColumn);
							intent.putExtras(bundle);
							intent.setClass(activity,
									NewsContentViewActivity.class);
							activity.startActivityForResult(intent, 201);
						} else {
							bundle.putString("title", itemTitle);
							bundle.putString("shareUrl", shareUrl);
							// Unlike currentID in the other branch, this is the raw list position,
							// one higher than the dataLists index.
							bundle.putInt("position", position);
							bundle.putString("theContentUrl", contentUrl);
							bundle.putSerializable("column", currentColumn);
							bundle.putBoolean("isCollect", false);
							bundle.putBoolean("isMore", hasMore);
							bundle.putString("fileId", itemFileId);
							bundle.putInt("theParentColumnId", theParentColumnId);
							bundle.putString("theParentColumnName",
									theParentColumnName);
							bundle.putString("columnId", "&columnId="
									+ thisColumnID);
							bundle.putString("articleType",
									MapUtils.getString(item, "articleType"));
							intent.putExtras(bundle);
							intent.setClass(mContext, ImageViewActivity.class);
							// With isColumnThree the parent activity launches the viewer with
							// request code 203; otherwise it starts without asking for a result.
							if (readApp.isColumnThree) {
								intent.setClass(activity.getParent(),
										ImageViewActivity.class);
								activity.getParent().startActivityForResult(
										intent, 203);
							} else {
								Log.i(TAG, "shareUrl=" + shareUrl + ",itemFileId="
										+ itemFileId + ",theParentColumnId="
										+ theParentColumnId
										+ ",theParentColumnName="
										+ theParentColumnName + ",thisColumnID="
										+ thisColumnID + ",position=" + position);
								intent.setClass(mContext, ImageViewActivity.class);
								activity.startActivity(intent);
							}

						}
					} else {
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.network_error),
								Toast.LENGTH_LONG).show();
					}
				}
			}

		});
	}

	/**
	 * Sets the list's look plus its pull-to-refresh and bottom-reached callbacks; both callbacks
	 * check the network first.
	 */
	private void initListView(final ListViewOfNews lv) {

		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		if (theParentColumnName != null) {
			Log.i(TAG, "theParentColumnName===" + theParentColumnName);
			// hasDivider returns false in every branch, so a named column gets no divider; only a
			// null name keeps the line drawable.
			if (hasDivider()) {
				lv.setDivider(mContext.getResources().getDrawable(
						R.drawable.list_divider_line));
			} else {
				lv.setDivider(null);
			}
		} else {
			lv.setDivider(mContext.getResources().getDrawable(
					R.drawable.list_divider_line));
		}

		// Hands the list the readerMsg preferences, from which it reads column date info.
		lv.initColumnDateInfo(readerMsg, mContext);

		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);
		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@SuppressLint("NewApi")
			public void onRefresh() {
				Log.i(TAG, "listview下拉刷新");
				if (InfoHelper.checkNetWork(mContext)) {
					HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
					Log.i(TAG, "listview下拉刷新,columnId===" + thisColumnID);
					// Version 0 is sent with the id; NewsListViewPagerRefresh uses it for the
					// plain and sub-column downloads.
					currentColumnData.put("columnId", thisColumnID);
					currentColumnData.put("columnVersion", 0);
					// On API 12 and lower execute() is used; above that the thread pool executor
					// is named so this task runs alongside other AsyncTasks instead of queuing on
					// the default serial executor.
					if (Build.VERSION.SDK_INT <= 12) {
						NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
								dataView);
						mListViewRefresh.execute(currentColumnData);
					} else {
						NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
								dataView);
						mListViewRefresh.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								currentColumnData);
					}
				} else {
					// Offline, the pulled header is reset at once and no task runs.
					lv.onRefreshComplete();
					ToastUtils.toastShow(mContext, "网络不给力,请稍后重试");
				}
			}

		});

		lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
			@Override
			public void onGetBottom() {
				if (InfoHelper.checkNetWork(mContext)) {
					// Appends the next page at the current cursor; getNextData does nothing when
					// hasMore is false.
					getNextData(thisColumnID);
				} else {
					lv.onRefreshComplete();
					ToastUtils.toastShow(mContext, "网络不给力,请稍后重试");
				}
			}

		});
	}

	/**
	 * Every branch returns false, whatever the style.
	 */
	private boolean hasDivider() {
		if (202 == columnStyle || 205 == columnStyle) {
			return false;
		} else if (203 == columnStyle) {
			return false;
		}
		return false;
	}

	private View makeView(int layoutID) {
		return View.inflate(activity, layoutID, null);
	}

	/**
	 * 根据栏目获取版本号
	 */
	public synchronized void getVersionByColumn(Column column) {
		// A null column leaves columnVersion untouched; otherwise the helper is opened, the stored
		// row read and the helper closed, and a missing row gives 0.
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
	 * 更新或创建栏目的版本号
	 * 
	 * @param column
	 * @param iVersion
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		// Does nothing for a null column; otherwise writes iVersion for it through ColumnHelper
		// between open and close, synchronized on the fragment like getVersionByColumn.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	private void getColumnInfo() {// 获取该栏目的父栏目的id等信息
		Bundle bundle = getArguments();
		// The arguments must hold a Column under "column"; without it getSerializable returns null
		// and the next uses throw a NullPointerException.
		currentColumn = (Column) bundle.getSerializable("column");
		isShowTitleBar = bundle.getBoolean("isShowTitleBar", false);
		showBackBtn = bundle.getBoolean("showBackBtn", false);
        //当前父栏目的id值
		theParentColumnId = bundle.containsKey("theParentColumnID") ? bundle
				.getInt("theParentColumnID") : 0;
		thisColumnID = currentColumn.getColumnID();
		// This holds the current column's own name, trimmed; it is later passed on as the parent
		// name to the adapters, detail screens and the recommended download.
		theParentColumnName = currentColumn.getColumnName();
		if (theParentColumnName != null) {
			theParentColumnName = theParentColumnName.trim();
		}
		//栏目样式 204是推荐
		columnStyle = currentColumn.getColumnStyle();
		// Style 201 keeps semicolon-separated column ids in columnValue and the first one is
		// loaded, e.g. "128;129" gives thisColumnID 128 and type 501. A null or non-numeric value
		// is caught, which keeps the column's own id and type 0.
		if (201 == columnStyle) {
			try {
				String columnValue = currentColumn.getColumnValue();
				String[] valuestr = columnValue.split(";");
				thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
				columnDataType = 501;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (204 == columnStyle) {
			columnDataType = 502;
		}
		needIndecator = bundle.getBoolean("needIndecator", false);
	}

	/**
	 * 设定数据
	 * 
	 * @param listView
	 * @param columnId
	 */
	@SuppressLint("NewApi")
	private void setListView(final ListViewOfNews listView, final int columnId) {
		int nDownLoadCnt = 20;
		// Reads up to 20 articles from local storage at offset 0 and stores them in
		// DataAdapterFactory, keyed by activity and column, before reading them back.
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,
				columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),
				theParentColumnId);
		int theColumnCounter = ReaderHelper.getColumnArticalsCount(map);
		ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		DataAdapterFactory.setDataList(activity, arr, columnId);
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		DataAdapterFactory.setCurrentCounter(activity, dataLists.size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

		// Moves the cursor to the end of the list, e.g. 20 rows whose last fileId is "9051" give
		// thisRowNumber 20 and thisLastdocID 9051; an empty list leaves both as they were.
		if (dataLists != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter;
			HashMap<String, String> lastItem = dataLists.get(thisRowNumber - 1);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		}

		listView.setCacheColorHint(Color.TRANSPARENT);
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		// A fresh adapter is built on every reload, and updateAdapterView then pushes dataLists
		// into it and notifies the list.
		adapter = getColumnAdapter();
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
        updateAdapterView();

		// Both branches ask the server in the background whether anything exists past the cursor
		// and differ only in executor; a non-empty answer, or no network, sets hasMore.
		if (Build.VERSION.SDK_INT <= 12) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(
							mContext, readApp.columnServer, columnId,
							columnVersion, thisLastdocID, thisRowNumber,
							20, theParentColumnId);
					// 网络不好时默认显示还有更多
					if (((isMore != null && isMore.size() > 0)
							|| !InfoHelper.checkNetWork(mContext))) {
						// Offline also sends what 0 to initDataHandler, which only invalidates the
						// list.
						hasMore = true;
						if (!InfoHelper.checkNetWork(mContext)) {
							initDataHandler.sendEmptyMessage(0);
						}
					} else {
						hasMore = false;
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (hasMore) {
						footerView.setTextView(mContext
								.getString(R.string.newslist_more_text));
						// Adds the footer only when the list does not already have exactly one, so
						// repeated loads do not stack it.
						if(listView.getFooterViewsCount() != 1){
				            listView.addFooterView(footerView);
				        }
					} else {

                        listView.removeFooterView(footerView);
					}
				}

			}.execute();
		} else {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(
							mContext, readApp.columnServer, columnId,
							columnVersion, thisLastdocID, thisRowNumber,
							20, theParentColumnId);
					// 网络不好时默认显示还有更多
					if (((isMore != null && isMore.size() > 0)
							|| !InfoHelper.checkNetWork(mContext))) {
						hasMore = true;
						if (!InfoHelper.checkNetWork(mContext)) {
							initDataHandler.sendEmptyMessage(0);
						}
					} else {
						hasMore = false;
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (hasMore) {
						footerView.setTextView(mContext
								.getString(R.string.newslist_more_text));
						if(listView.getFooterViewsCount() != 1){
				            listView.addFooterView(footerView);
				        }
					} else {
                        listView.removeFooterView(footerView);
					}
				}

			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * 刷新适配器数据后调用notifyDataSetChanged
	 */
	private void updateAdapterView() {
		// NewsAdapter also receives the side menu view; an adapter of neither type keeps the list
		// it was built with and is only notified.
		if (adapter != null) {
			if (adapter instanceof NewsAdapter) {
				((NewsAdapter) adapter).setMyMoveView(myMoveView);
				((NewsAdapter) adapter).setData(dataLists);
			} else if (adapter instanceof ImageAdapter) {
				((ImageAdapter) adapter).setData(dataLists);
			}
			adapter.notifyDataSetChanged();
		}
	}

	private BaseAdapter getColumnAdapter() {
		BaseAdapter result;
		// Style 202 builds GJDWImageAdapter; every other style builds NewsAdapter with the
		// column's top count, id, style and Column.
		if (columnStyle == 202) {
			result = new GJDWImageAdapter(activity, mContext, dataLists,
					dataView, theParentColumnId);
		} else {
			result = new NewsAdapter(activity, dataLists, theParentColumnId,
					theParentColumnName, currentColumn.getColumnTopNum(),thisColumnID,columnStyle,currentColumn);
		}
		return result;
	}

	private void getNextData(final int columnId) {
		// Marks the load as manual, as the refresh and full-load tasks do.
		ReaderApplication.isManualFlush = true;
		if (hasMore) {
			// The footer shows loading text and a spinner until the handler restores it.
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			final int columnId1 = columnId;
			// Created on the calling UI thread, so handleMessage runs there and may touch views
			// after the worker thread posts the page.
			final Handler handler = new Handler() {
				@SuppressLint("NewApi")
				public void handleMessage(Message message) {
					int messageColumnIndex = message.getData().getInt(
							"messageOldColumnIndex");
					int messageColumnId = message.getData().getInt("messageColumnId");
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + columnId);
					dataView.loadingStop();
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);

					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					// message.obj is the local-store map the worker thread read after downloading.
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// A non-empty page is appended and the cursor moves to its last item, e.g. 20
					// loaded rows plus 20 new ones give thisRowNumber 40 and thisLastdocID from
					// the twentieth new row.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && dataLists != null) {
							dataLists.addAll(moreList);
							DataAdapterFactory.setDataList(activity,
									dataLists, messageColumnId);
							DataAdapterFactory.setCurrentCounter(activity,
									dataLists.size());
						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);
						thisRowNumber = readApp.currentCounter;
						thisLastdocID = Integer
								.parseInt(moreList.get(moreCounter - 1).get(
										"fileId"));
					} else {
						// An empty page clears hasMore, though the check below recomputes it from
						// the server.
						hasMore = false;
					}
					// 网络不好时默认显示还有更多
					if (Build.VERSION.SDK_INT <= 12) {
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(
										mContext, readApp.columnServer,
										columnId, columnVersion, thisLastdocID,
										thisRowNumber, 20, theParentColumnId);
								// 网络不好时默认显示还有更多
								if (((isMore != null && isMore.size() > 0) || !InfoHelper
										.checkNetWork(mContext))) {
									hasMore = true;
									if (!InfoHelper.checkNetWork(mContext)) {
										initDataHandler.sendEmptyMessage(0);
									}
								} else {
									hasMore = false;
								}
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								if (!hasMore) {
									dataView.removeFooterView(footerView);
								} else {
									if(dataView.getFooterViewsCount() != 1){
										dataView.addFooterView(footerView);
							        }
								}
							}

						}.execute();
					} else {
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(
										mContext, readApp.columnServer,
										columnId, columnVersion, thisLastdocID,
										thisRowNumber, 20, theParentColumnId);
								// 网络不好时默认显示还有更多
								if (((isMore != null && isMore.size() > 0) || !InfoHelper
										.checkNetWork(mContext))) {
									hasMore = true;
									if (!InfoHelper.checkNetWork(mContext)) {
										initDataHandler.sendEmptyMessage(0);
									}
								} else {
									hasMore = false;
								}
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								if (!hasMore) {
									dataView.removeFooterView(footerView);
								} else {
									if(dataView.getFooterViewsCount() != 1){
										dataView.addFooterView(footerView);
							        }
								}
							}

						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}

					int firstItemIndex = dataView.getFirstItemIndex();
					// Pushes the grown dataLists into the adapter after the more-check has been
					// started.
					updateAdapterView();

				}
			};
			// Downloads the next page on a plain thread, choosing the call by columnDataType; the
			// recommended branch passes offset 0 and count 20 rather than the cursor.
			new Thread() {
				@Override
				public void run() {
					if (501 == columnDataType) {
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						// 根据columnId取得该栏目文章文件地址
						int flowFlag = ReaderHelper.subColumnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								columnId, columnVersion, thisLastdocID,
								thisRowNumber, 20, theParentColumnId);
					} else if (502 == columnDataType) {
						int flowFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								columnId, theParentColumnName, columnVersion,
								theParentColumnId, readApp, 0, 20);
					} else {
						if (LoginActivity.isLogin) {
							// 根据columnId取得该栏目文章文件地址
							int flowFlag = ReaderHelper.columnTextFilesDocGenerate(
									mContext, readApp.columnServer,
									columnId, columnVersion, thisLastdocID,
									thisRowNumber, 20, theParentColumnId,
									LoginActivity.userName,
									LoginActivity.passWord, ReaderApplication.appID,
									ReaderApplication.CustomerId);
						} else {
							// 根据columnId取得该栏目文章文件地址
							int flowFlag = ReaderHelper.columnTextFilesDocGenerate(
									mContext, readApp.columnServer,
									columnId, columnVersion, thisLastdocID,
									thisRowNumber, 20, theParentColumnId);
						}

					}

					// Then reads up to 20 local articles after thisLastdocID and posts them, with
					// the column id in the bundle, to the handler.
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, columnId,
									thisLastdocID, 20,
									FileUtils.getStorePlace(),
									theParentColumnId);

					Bundle data = new Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId1);
					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + columnId);
					// what is 0 and obj is the map; the handler reads only obj and the bundle.
					Message message = handler.obtainMessage(0, map);
					message.setData(data);
					handler.sendMessage(message);
				}
			}.start();

		}
	}
	/**
	 * Full first-page load for the column: resets the cursor, downloads when online, reads the
	 * local store, sets the cursor and hasMore, then rebuilds the adapter and reports to the given
	 * handler.
	 */
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		int columnId;
		Handler updateView = null;
		Column column;
		boolean isTrue;

		public MyAsyncTask(Column column, int index, Handler hander) {
			updateView = hander;
			this.column = column;
			this.isTrue = false;

		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			// Starts from thisColumnID and a zero cursor, so the download below fetches the first
			// page.
			columnId = thisColumnID;
			thisColumnName = column.getColumnName();
			columnStyle = column.getColumnStyle();
			thisLastdocID = 0;
			thisRowNumber = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// The analytics tag joins parent and column id with a dash, e.g. 3 and 35 give "3-35".
			String tag = theParentColumnId + "-" + columnId;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");

			int nDownLoadCnt = 20;
			ReaderApplication.isManualFlush = true;
			// 有网络更新
			if (InfoHelper.checkNetWork(mContext)) {
				if (501 == columnDataType) {
					Log.i("KKKKKKKKKKKKKK", "最新栏目数据获取");
					// 根据columnId取得该栏目文章文件地址
					int flowFlag = ReaderHelper.subColumnTextFilesDocGenerate(
							mContext, readApp.columnServer,
							columnId, columnVersion, 0, 0, nDownLoadCnt,
							theParentColumnId);
				} else if (502 == columnDataType) {
					Log.i("KKKKKKKKKKKKKK", "推荐栏目数据获取");
					int flowFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(
							mContext, readApp.columnServer,
							columnId, theParentColumnName, columnVersion,
							theParentColumnId, readApp, 0, nDownLoadCnt);
				} else {
					if (LoginActivity.isLogin) {
						Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
						// 根据columnId取得该栏目文章文件地址
						int flowFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								columnId, ReaderApplication.columnVersion, 0,
								0, nDownLoadCnt, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						// 根据columnId取得该栏目文章文件地址
						int flowFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								columnId, columnVersion, 0, 0, nDownLoadCnt,
								theParentColumnId);
					}

				}

			}

			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, nDownLoadCnt,
					FileUtils.getStorePlace(), theParentColumnId);
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);
			DataAdapterFactory.setDataList(activity, arr, columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);

			DataAdapterFactory.setCurrentCounter(activity, dataList.size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);

			// Same cursor update as setListView, applied to the freshly stored list.
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter;
				HashMap<String, String> lastItem = dataList
						.get(thisRowNumber - 1);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}

			ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(
					mContext, readApp.columnServer, columnId,
					columnVersion, thisLastdocID, thisRowNumber, 20,
					theParentColumnId);
			// 网络不好时默认显示还有更多
			if (((isMore != null && isMore.size() > 0) || !InfoHelper
					.checkNetWork(mContext))) {
				hasMore = true;
				if (!InfoHelper.checkNetWork(mContext)) {
					initDataHandler.sendEmptyMessage(0);
				}
			} else {
				hasMore = false;
			}

			// Returns the list view it was given, which onPostExecute then fills.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			result.onRefreshComplete();
			// The help overlay appears only on the first entry while the preference allows;
			// tapping it hides it and stores mainHelp false so it stays off.
			if (needCustomerHelp && SideNewsMorePageFragment.isFirstComeIn) {
				SideNewsMorePageFragment.isFirstComeIn = false;
				if (HomeMainView.helpImage != null) {
					HomeMainView.helpImage.setVisibility(View.VISIBLE);
					HomeMainView.helpImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							HomeMainView.helpImage.setVisibility(View.GONE);
							helpMsg.edit().putBoolean("mainHelp", false).commit();
						}
					});
				}

			}
			// The footer is added here and removed again below when hasMore is false, so it
			// remains only while more articles exist.
			if(result.getFooterViewsCount() != 1){
	            result.addFooterView(footerView);
	        }
			 

			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			dataLists = DataAdapterFactory.getDataList(activity, columnId);
			for (int i = 0; i < dataLists.size(); i++) {
				Log.i("BBB", "BBB---dataLists---" + dataLists.get(i));
			}

			adapter = getColumnAdapter();
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			
			updateAdapterView();
			if (hasMore) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// Refreshes columnVersion from the local table for later page and more requests;
			// message 1 then makes initDataHandler invalidate the list.
			getVersionByColumn(currentColumn);
			updateView.sendEmptyMessage(1);
		}
	}

	/**
	 * 下拉刷新栏目新闻列表的异步类
	 * 
	 */
	class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * Set from the request only when online; offline it stays 0, but the result is then -1 and
		 * setListView is not reached.
		 */
		int columnId;
		ListViewOfNews listView;

		public NewsListViewPagerRefresh() {

		}

		public NewsListViewPagerRefresh(ListViewOfNews lv) {
			listView = lv;
		}

		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// Stays -1 when offline or called without a map, which onPostExecute treats as nothing
			// to reload.
			int iDownFlag = -1;
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				// Both keys are unboxed from Integer, so a map lacking either would throw;
				// onRefresh always puts both.
				int iColumnId = params.clone()[0].get("columnId");
				columnId = iColumnId;
				int iColumnVersion = params.clone()[0].get("columnVersion");
				Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion==="
						+ iColumnVersion);
				Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId
						+ ",thisColumnIndex==" + columnId);

				int nDownLoadCnt = 20;

				ReaderApplication.isManualFlush = true;
				if (501 == columnDataType) {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					// 根据columnId取得该栏目文章文件地址
					iDownFlag = ReaderHelper.subColumnTextFilesDocGenerate(
							mContext, readApp.columnServer,
							iColumnId, iColumnVersion, 0, 0, nDownLoadCnt,
							theParentColumnId);
				} else if (502 == columnDataType) {
					// The recommended branch uses the field columnId, equal to the requested id
					// here, and the fragment's columnVersion rather than the one in the map.
					iDownFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(
							mContext, readApp.columnServer, columnId,
							theParentColumnName, columnVersion,
							theParentColumnId, readApp, 0, nDownLoadCnt);
				} else {
					if (LoginActivity.isLogin) {
						// 根据columnId取得该栏目文章文件地址
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								iColumnId, iColumnVersion, 0, 0, nDownLoadCnt,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						// 根据columnId取得该栏目文章文件地址
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer,
								iColumnId, iColumnVersion, 0, 0, nDownLoadCnt,
								theParentColumnId);
					}

				}

			}
			// After the download the chosen columns for the parent are reloaded and the one
			// matching thisColumnID becomes currentColumn; if none matches, currentColumn is kept.
			columns = ReaderHelper.getCustomChosenColumns(mContext,
					theParentColumnId);
			
			for(Column cloumn: columns){
				Log.i("AAA", "AAA-column-info-1:" + cloumn.getColumnName());
				if(cloumn.getColumnID() == thisColumnID){
					currentColumn = cloumn;
					break;
				}
			}
			
			try {
				// Holds the task for one second before returning; an interruption is only printed.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// Flags 0 and 1 reload the list from local storage through setListView; -1 only hides
			// the progress bar, and other values do neither.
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

			default:
				break;
			}

		}
	}

	/**
	 * Startup loader: checks whether stored articles exist for the column, shows them, then starts
	 * MyAsyncTask to fetch fresh ones when online.
	 */
	class LoadLocalDataTask extends AsyncTask<Void, Integer, Integer> {
		ListViewOfNews listView;

		public LoadLocalDataTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Integer result) {
			// doInBackground returns only 0 or -1, so case 1 is not reached from this task.
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(dataView, thisColumnID);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(dataView, thisColumnID);
				break;

			default:
				break;
			}
			// Shows the refresh header while MyAsyncTask runs; its onPostExecute completes it, and
			// when offline it is completed at once.
			dataView.onRefreshing();
			if (InfoHelper.checkNetWork(mContext)) {
				if (android.os.Build.VERSION.SDK_INT <= 12) {
					MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn,
							0, initDataHandler);
					getListDataTask.execute(dataView);
				} else {
					MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn,
							0, initDataHandler);
					getListDataTask.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, dataView);
				}

			} else {
				dataView.onRefreshComplete();
			}
		}

		@Override
		protected Integer doInBackground(Void... params) {

			// Reads up to 20 local articles; a non-empty map means there is stored data to show.
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, thisColumnID, 0, 20,
					FileUtils.getStorePlace(), theParentColumnId);
			if (map != null && map.size() > 0) {
				return 0;
			}
			return -1;
		}

	}
	
	/**
	 * Asks the server for the column list of this site and parent when online; a flag of 0 means a
	 * newer list was stored, so columns is reloaded from the database.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;

		public UpdateColumnsByVersion(long oldVersion) {
			this.version = oldVersion;
		}

		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId,
						version);
				// 有最新版本时要修改数据库,重新取得下数据库信息
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				}
			}
		}
	}

	public boolean isNeedLoad() {
		return needLoad;
	}

	public void setNeedLoad(boolean needLoad) {
		this.needLoad = needLoad;
	}
	
	@SuppressLint("NewApi")
	public void initData() {
		// Runs once per fragment instance; later onCreateView calls only get an adapter over the
		// existing dataLists.
		if (firstLoading) {
			if (android.os.Build.VERSION.SDK_INT <= 12) {
				new LoadLocalDataTask().execute();
			} else {
				new LoadLocalDataTask()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			firstLoading = false;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After the view is destroyed, reflection sets the support Fragment's private
		// mChildFragmentManager field to null. The field name must match the support library in
		// use; a missing or inaccessible field is rethrown as a RuntimeException.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			Object object = null;
			childFragmentManager.set(this, object);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
