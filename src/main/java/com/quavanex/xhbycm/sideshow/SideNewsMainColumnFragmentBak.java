/*
 * Shows one news column as a zooming list with an optional image pager header, a "load more"
 * footer and a background refresh task. onCreate reads the column from the arguments and picks the
 * data type: 501 for type 201 columns, 502 for type 204, otherwise 0. onCreateView then runs
 * MyAsyncTask, which downloads the first 20 items when online and always reads the stored copy. On
 * the main thread it builds the adapter and header. The fields dataLists, isHashMore,
 * thisLastdocID and thisRowNumber are shared by the first load, getNextData paging and the refresh
 * task, which all rewrite them as pages arrive.
 */
package com.quavanex.xhbycm.sideshow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.CirclePageIndicator;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.view.zoomlistview.PagerHeaderContainer;
import com.quavanex.xhbycm.view.zoomlistview.ZoomListView;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SideNewsMainColumnFragmentBak extends Fragment {
	/**
	 * Log tag for every message from this fragment; its text differs from the class name.
	 */
	private String TAG = "SideNewsCurrentColumnFragment";
	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	protected Activity activity;
	protected Context mContext;
    protected Fragment fragment;
	/**
	 * Filled from ReaderApplication.siteid in onCreate and used when column lists are regenerated
	 * or re-read for this site.
	 */
	private int siteID = 0;
	/**
	 * Starts as the column's own ID; getColumnInfo replaces it with the first ';'-separated number
	 * of the column value for type 201 columns.
	 */
	private int thisColumnID = 0;
	String thisColumnName = "";

	protected String activityType = "";
	protected int theParentColumnId = 0;
	private String theParentColumnName = "";

	/**
	 * Paging cursor: thisLastdocID is the fileId of the last loaded item and thisRowNumber is its
	 * index, so 20 loaded items give thisRowNumber 19; getNextData sends both to fetch the next
	 * page.
	 */
	int thisLastdocID = 0;
	int thisRowNumber = 0;

	private ZoomListView dataView = null;
	private FooterView footerView = null;
	public NewsAdapter adapter = null;
	private NfProgressBar progressView = null;
	public ArrayList<Column> columns = new ArrayList<Column>();
	private ImageButton frameBackBtn;

	// 栏目表Helper用于对数据库执行操作
	private ColumnHelper columnHelper = null;
	// 用于保存点击的栏目
	protected Column currentColumn = null;
	public boolean isNewsView = false;
	/**
	 * Stored column version, reloaded from the database by getVersionByColumn after the first load
	 * and passed to the download helpers.
	 */
	long columnVersion = 0;
	private int scrollIndex = 0;
	/**
	 * Whether the server reports more items; it decides if the footer stays attached and whether
	 * getNextData does anything.
	 */
	boolean isHashMore;
	private int columnStyle;
	private int oldIndex;// 标记增加新的数据项之前的索引；
	private boolean isOnCreate = false;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	int thisColumnTopNum;
	private LayoutInflater mInflater;
	protected ReaderApplication readApp = null;

	/**
	 * Stays 0 for column types other than 201 and 204, which sends downloads to the regular
	 * columnTextFilesDocGenerate branch.
	 */
	private int columnDataType;// 用于标记栏目数据类型 501=最新 502=推荐
	private long oldVersion = 0;
	private long newVersion = -1;
	private boolean showBackBtn = false;
	private Animation inAnimation;
	private Animation outAnimation;
	private SharedPreferences readerMsg;
	private ImageLoader imageLoader;
	private AnimateFirstDisplayListener animateFirstListener;
	private ArrayList<HashMap<String, String>> topData;
	/**
	 * Number of header items that have an image; the pager adapter reports it as its page count.
	 */
	private int topCount;
	/**
	 * Last visible list position seen at the first touch scroll; the title bar background fades
	 * out only once the list is scrolled back up to or above it.
	 */
	private int visibleItemNumber = 0;
	private boolean firstScroll = false;
	/**
	 * Index of the header page currently selected, updated by the page-change listener set in
	 * initListHeader.
	 */
	private int headerIndex = 0;
	private boolean isShowCreateButtonColumn;
	private int theNewestColumnParentId;


	private HorizontalScrollView mHorizontalScrollView;

	private HomeSideShowView myMoveView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
        // Context and activity are taken again in onCreateView, so both refer to the current host
        // activity.
        mContext=getActivity();
        activity=getActivity();
        fragment = this;
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);
		// Sets an application-wide flag shared with other screens.
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");
		isOnCreate = true;
		// The site ID comes from a static application field, not from the fragment arguments.
		siteID = ReaderApplication.siteid;
		// The parcelable view from the arguments is later handed to the adapter on every
		// updateAdapterView call.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		// Sets the sliding menu's touch mode to TOUCHMODE_MARGIN, but only when the host activity
		// is a sliding activity.
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		// Must run before onCreateView, because the load task reads currentColumn, thisColumnID
		// and columnDataType that it sets.
		getColumnInfo();
		TabBarView.isFirst = true;
		HomeSideShowActivity.isMainView = false;
		
		imageLoader=ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// While the device is offline, the image loader only serves images it already has and does
		// not download new ones.
		imageLoader.denyNetworkDownloads(!HTTPUtils
				.isOnline(mContext));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        mContext=getActivity();
        activity=getActivity();

		mInflater = inflater;

		View view = inflater.inflate(R.layout.main_news_maincolumn, container,
				false);
		
		
		initView(view);

			// Runs on the main thread after MyAsyncTask.onPostExecute sends message 1, redrawing
			// the list once the adapter and header are in place.
			Handler updateView = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					dataView.invalidate();
				}
			};
			MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0,
					updateView);
			// execute runs onPreExecute right away on this thread, so the progress view and paging
			// cursor are reset before the view is returned.
			getListDataTask.execute(dataView);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title style is set only when the shared title bar view already exists.
		if(HomeMainView.title_bar_view!=null){
			HomeMainView.setTitleStyle(HomeMainView.TitleStyle.MainPage);
		}

	}

	protected void getCurrentColumnInfo() {

	}

	/**
	 * Shows the progress view first; MyAsyncTask.onPostExecute hides it again.
	 */
	protected void initView(View view) {
		progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
		progressView.setBackgroundResource(R.drawable.background);
		progressView.setVisibility(View.VISIBLE);
		dataView = (ZoomListView) view.findViewById(R.id.main_newslist);
		// 初始化FooterView
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		columnHelper = new ColumnHelper(mContext);
		initListView(dataView);
		// The back button is looked up and shown only when the arguments set showBackBtn;
		// otherwise it keeps its layout visibility.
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
	}

	private void setNewsClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(TAG, "此新闻稿件中没有视频信息");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				Log.i(TAG, "点击查看新闻详情页");
				// Subtracts one from the list position to index dataLists, so the row at position
				// 1 opens the first entry; currentID uses the same shifted index.
				HashMap<String, String> dataMap = (HashMap<String, String>) dataLists
						.get(position - 1);
				bundle.putString("imageUrl",
						MapUtils.getString(dataMap, "imageUrl"));
				// The column ID is passed as a ready-made query fragment, for example
				// "&columnId=12".
				bundle.putString("columnId", "&columnId=" + thisColumnID);
				boolean isSearchResult = false;
				bundle.putBoolean("isSearchResult", isSearchResult);

				// The receiver gets the full list size and the clicked index, which allows it to
				// page through neighbouring articles.
				bundle.putInt("totalCounter", dataLists.size());
				bundle.putInt("currentID", position - 1);
				bundle.putInt("theNewsID",
						MapUtils.getInteger(dataMap, "fileId"));
				bundle.putInt("thisParentColumnId", theParentColumnId);
				bundle.putString("thisParentColumnName", theParentColumnName);
				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);

				// Opened for a result with request code 201 through the host activity, so the
				// result goes to the activity, not to this fragment.
				activity.startActivityForResult(intent, 201);

			}
		});
	}

	private void initListView(ZoomListView lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.setHeaderDividersEnabled(false);
		// A non-null column name lets the column style decide the divider; with a null name the
		// divider line is always shown.
		if (theParentColumnName != null) {
			Log.i(TAG, "theParentColumnName===" + theParentColumnName);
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

		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);

	}

	/**
	 * 初始化列表头部
	 * 
	 * @param listView
	 *            ListView
	 */
	private void initListHeader(final ZoomListView listView) {
		// Inflated with the list's header view as parent only for layout parameters; it is
		// attached later through setHeaderContentView.
		View headerView = mInflater.inflate(R.layout.pager_header_container,
				listView.getHeaderView(), false);
		final CirclePageIndicator circlePageIndicator = (CirclePageIndicator) headerView
				.findViewById(R.id.indicator);
		final View logoView=headerView.findViewById(R.id.logo_image);
		// Header items are the first entries that have an image, capped by the column's top
		// number.
		topData = getTopData(dataLists);
		topCount=topData.size();
		// When no entry has an image, nothing below runs: no pager, no indicator and no scroll
		// listener, so the title bar fade is not installed.
		if(topCount>0){
			// One default placeholder drawable per header page, which sets how many header image
			// views the list creates.
			int[] bgResource=new int[topCount];
			for (int i = 0; i < topCount; i++) {
				
				bgResource[i]=R.drawable.list_image_default;
			}
			listView.setHeaderResources(bgResource);
	        listView.getHeaderView().setLogoView(logoView);
	        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
	        	@Override
	        	public void onPageSelected(int arg0) {
	        		headerIndex = arg0;
	        	}
	        
	        	@Override
	        	public void onPageScrolled(int arg0, float arg1, int arg2) {
	        	}
	        
	        	@Override
	        	public void onPageScrollStateChanged(int arg0) {
	        	}
	        };
	        if (listView.getHeaderView() instanceof PagerHeaderContainer) {
	        	((PagerHeaderContainer) listView.getHeaderView())
	        			.setOnPageChangeListener(onPageChangeListener);
	        }
	        final ImageView[] imageViews = listView.getImageViews();
	        //取得带图片的头部数据，给imageView加载图片
	        initHeaderImage(imageViews);
			ViewPager viewPager = listView.getViewPager();
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return topCount;
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// Pages reuse the prepared image views by position instead of creating new
					// ones, and destroyItem only detaches them.
					ImageView imageView = imageViews[position];
					container.addView(imageView);
					return imageView;
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
					container.removeView((View) object);
				}
			});
			circlePageIndicator.setViewPager(viewPager);
			// The indicator forwards page changes to the header container's listener, so
			// headerIndex keeps following the selected page after the indicator is bound to the
			// pager.
			circlePageIndicator.setOnPageChangeListener(listView.getPagerHeaderContainer().getOnPageChangeListener());
			listView.setHeaderContentView(headerView);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				private int lvIndex;
				@SuppressLint("NewApi")
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// When scrolling stops, the last visible position is compared with the one
					// recorded when the touch began: a larger value means the list moved down.
					if (scrollState == SCROLL_STATE_IDLE) {
						scrollIndex = view.getLastVisiblePosition();
						Log.i(TAG, "SCROLL_STATE_IDLE===scrollIndex===" + scrollIndex);
						if (scrollIndex > lvIndex) {// 列表往下滑动
							Log.i(TAG, "向下");
							Log.i(TAG, "scrollIndex===" + scrollIndex);
							// Fades the title bar background in over 500 ms only if it is hidden,
							// so repeated downward scrolls do not restart the animation.
							if(HomeMainView.title_bar_selfbg.getVisibility()==View.GONE){
								HomeMainView.title_bar_selfbg.setVisibility(View.VISIBLE);
								ObjectAnimator animator=ObjectAnimator.ofFloat(HomeMainView.title_bar_selfbg, "alpha", 0,1);
								animator.setDuration(500);
								animator.start();
								HomeMainView.title_bar_selfbg.setVisibility(View.VISIBLE);
							}
							
				        } else {// 列表往上滑动
				        	Log.i(TAG, "向上");
							Log.i(TAG, "scrollIndex===" + scrollIndex + "，visibleItemNumber===" + visibleItemNumber);
							// Fades out only near the top: if the first touch saw position 6,
							// stopping at position 6 or less after an upward scroll hides the
							// background.
							if(scrollIndex<=visibleItemNumber&&HomeMainView.title_bar_selfbg.getVisibility()==View.VISIBLE){
								ObjectAnimator animator=ObjectAnimator.ofFloat(HomeMainView.title_bar_selfbg, "alpha", 1,0);
								animator.setDuration(500);
								animator.addListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										// Visibility becomes GONE only after the fade finishes, so
										// the alpha animation stays visible while it runs.
										HomeMainView.title_bar_selfbg.setVisibility(View.GONE);
									}
									@Override
									public void onAnimationStart(Animator animation) {
										super.onAnimationStart(animation);
									}
								});
								animator.start();
							}
							
				        }
						
					}else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
						// Records where the drag began; the first drag also saves this position as
						// the top threshold, and later drags leave that threshold unchanged.
						lvIndex=view.getLastVisiblePosition();
						if(!firstScroll){
							visibleItemNumber=lvIndex;
							firstScroll=true;
						}
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					
				}
			});
		}
		
	}
	
	private void initHeaderImage(ImageView[] imageViews){
		// 依次尝试大图、中图、小图
		for (int i=0;i<imageViews.length;i++) {
			final HashMap<String, String> dataMap=topData.get(i);
			imageViews[i].setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			imageViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ReaderHelper.openNewsContentView(mContext,
							dataMap,
							currentColumn);
				}
			});
			String imageName=MapUtils.getString(dataMap, "picBig");
			if (StringUtils.isBlank(imageName)) {
				imageName=MapUtils.getString(dataMap, "picMiddle");
			}
			if (StringUtils.isBlank(imageName)) {
				imageName=MapUtils.getString(dataMap, "picSmall");
			}
			// With no image URL the view gets the default drawable as background; otherwise the
			// loader loads it and fades it in the first time.
			if(StringUtils.isBlank(imageName)){
				imageViews[i].setBackgroundResource(R.drawable.list_image_default);
			}else{
				imageLoader.displayImage(imageName, imageViews[i],null,animateFirstListener);
			}
		}
	}
	
	private ArrayList<HashMap<String, String>> getTopData(ArrayList<HashMap<String, String>> dataLists){
		ArrayList<HashMap<String, String>> result=new ArrayList<HashMap<String, String>>();
		// Scans in list order and stops once enough items are found. With topNum 3 and images only
		// on items 0, 2, 4 and 5, it returns items 0, 2 and 4; a top number of 0 or less returns
		// an empty list.
		int maxTopNum=Math.min(dataLists.size(), thisColumnTopNum);
		for (int i=0;i<dataLists.size() && result.size()<maxTopNum;i++) {
			HashMap<String, String> dataMap=dataLists.get(i);
			String imageName=MapUtils.getString(dataMap, "picBig");
			if (StringUtils.isBlank(imageName)) {
				imageName=MapUtils.getString(dataMap, "picMiddle");
			}
			if (StringUtils.isBlank(imageName)) {
				imageName=MapUtils.getString(dataMap, "picSmall");
			}
			// An entry is kept if any one of the three picture fields is non-blank.
			if(!StringUtils.isBlank(imageName)){
				result.add(dataMap);
			}
		}
		return result;
	}

	
	
	private boolean hasDivider(){
		// Column styles 202, 203 and 205 get no divider; every other value, including the default
		// 0, keeps it.
		if((202==columnStyle)||(205==columnStyle)||(203==columnStyle)){
			return false;
		}else{
			return true;
		}
	}

	private View makeView(int layoutID) {
		View newView = View.inflate(activity, layoutID, null);
		return newView;
	}

	/**
	 * 根据栏目取出该栏目的版本号，没有记录时为0
	 * 
	 * @param column
	 */
	public synchronized void getVersionByColumn(Column column) {
		// Opens the helper, reads, and closes it again within one synchronized call; a column with
		// no stored record gives version 0. A null column leaves columnVersion unchanged.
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
	 * 更新该栏目的版本号
	 * 
	 * @param column
	 * @param iVersion
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			// Writes the version or creates the row when the column has none.
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	private void getColumnInfo() {
		Bundle bundle = getArguments();
		currentColumn = (Column) bundle.getSerializable("column");
		showBackBtn = bundle.getBoolean("showBackBtn", false);
		// The parent column ID defaults to 0 when the argument is absent.
		theParentColumnId =  bundle.containsKey("theParentColumnID")?bundle
				.getInt("theParentColumnID"):0;

		thisColumnID = currentColumn.getColumnID();
		// The current column's own trimmed name is used as the parent column name passed to
		// adapters, intents and the recommend download.
		theParentColumnName = currentColumn.getColumnName();
		if (theParentColumnName != null) {
			theParentColumnName = theParentColumnName.trim();
		}
		columnStyle = currentColumn.getColumnType();
		if (201 == columnStyle) {
			try {
				String columnValue = currentColumn.getColumnValue();
				columnValue.split(";");
				// For a value such as "37;abc" the first part, 37, becomes the column ID. If the
				// value is null or its first part is not a number, the exception is caught: the ID
				// stays as it was and the data type stays 0.
				thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
				columnDataType = 501;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (204 == columnStyle) {// 推荐栏目
			columnDataType = 502;
		}

	}

	/**
	 * 设置列表详细内容
	 * 
	 * @param listView
	 *            View 栏目列表视图
	 * @param columnId
	 */
	private void setListView(ZoomListView listView, int columnId) {
		// Reads only what is already stored locally, starting at item 0, for the same 20 items
		// that the refresh task downloads.
		int nDownLoadCnt = 20;
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0,
				nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId);
		// 更新该栏目的版本号
		if (map != null) {
			// A missing map stores version 0, which resets the saved column version.
			updateColumnVersion(currentColumn,
					MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			// Only the text "true", in any letter case, gives true; any other value, including a
			// missing key, ends paging.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		ArrayList<HashMap<String, String>> arr = ReaderHelper
				.getColumnArticalsList(map);
		// The list is stored by column ID in DataAdapterFactory and read back, so dataLists is the
		// factory's copy for this column.
		DataAdapterFactory.setDataList(activity, arr, columnId);
		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		DataAdapterFactory.setCurrentCounter(
				activity,
				DataAdapterFactory.getDataList(activity, columnId)
						.size());
		readApp.currentCounter = DataAdapterFactory
				.getCurrentCounter(activity);
		// Sets the paging cursor from the last item. An empty result hides the list and shows the
		// progress view instead.
		if (dataLists != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataLists
					.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {// 无数据时，隐藏listview，显示progressView
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);

		dataLists = DataAdapterFactory.getDataList(activity, columnId);
		adapter = getColumnAdapter();
		initListHeader(listView);
		// The footer is added only when the list has no footer yet, so repeated refreshes do not
		// stack footers.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		updateAdapterView();
		// The footer keeps the "more" text only while the server reports more items; otherwise it
		// is detached from the list.
		if (isHashMore) {
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * Passes the shared view and the current dataLists to the adapter before asking it to redraw.
	 */
	private void updateAdapterView() {
		if (adapter != null) {
			adapter.setMyMoveView(myMoveView);
			adapter.setData(dataLists);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取列表适配器
	 */
	private NewsAdapter getColumnAdapter() {
		// The adapter gets the top number and column style from the last load task, so a refresh
		// that changes the top number takes effect on the next adapter rebuild.
		NewsAdapter result = new NewsAdapter(activity, dataLists,
				theParentColumnId, theParentColumnName, thisColumnTopNum,
				thisColumnID,columnStyle,currentColumn);
		return result;
	}

	/**
	 * 用于加载更多数据
	 * 
	 * @param columnId
	 * 
	 */
	private void getNextData(int columnId) {
		// The manual-refresh flag is set even when there is nothing more to load.
		ReaderApplication.isManualFlush = true;
		// Does nothing while isHashMore is false, so a new page is requested only when the server
		// reported more.
		if (isHashMore) {// footerView可见
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);

			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// Created on the calling thread, so the result is handled on that thread's looper;
			// this method therefore has to be called from the main thread.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					int messageColumnIndex = message.getData().getInt(
							"messageOldColumnIndex");
					// 后台线程下载完毕之后，用messageColumnId保存加载出来的数据
					final int messageColumnId = message.getData().getInt(
							"messageColumnId");
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + columnId);

					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);

					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;

					// The hasMore flag is parsed with the same rule as the first load: only "true"
					// keeps paging.
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap
								.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// Saves the list size before new items are appended.
					oldIndex = dataLists.size();
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// When the new page is empty, only the footer state and the adapter are
					// refreshed.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);
						if (moreList != null && dataLists != null) {
								dataLists.addAll(moreList); 
								DataAdapterFactory.setDataList(activity, dataLists,
										messageColumnId);
								DataAdapterFactory.setCurrentCounter(activity,
										dataLists.size());
						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);
						thisRowNumber = readApp.currentCounter - 1;
						// Moves the cursor to the last new item. This relies on the count from
						// getColumnArticalsCount matching the size of the returned list.
						thisLastdocID = Integer.parseInt(moreList
								.get(moreCounter - 1).get("fileId"));

					}
					Log.d(TAG, "我猜页面未切换");
					updateAdapterView();
					// With no more data the footer is removed; otherwise it is added back if it
					// was missing.
					if (!isHashMore) {// 无加载多时，删除footerView
						dataView.removeFooterView(footerView);
					} else if(dataView.getFooterViewsCount() != 1){
						dataView.addFooterView(footerView);
					}
				}
			};

			Thread msgThread = new Thread() {
				@Override
				public void run() {
					// The download branch matches the first load, but here it passes the paging
					// cursor instead of 0, 0. The recommend branch still starts at 0.
					if (501 == columnDataType) {
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						ReaderHelper
								.subColumnTextFilesDocGenerate(
										mContext,
										readApp.columnServer,
										columnId,
										columnVersion,
										thisLastdocID,
										thisRowNumber,
										20,
										theParentColumnId);
					} else if (502 == columnDataType) {// 推荐栏目
						ReaderHelper
								.recommendColumnTextFilesDocGenerate(
										mContext,
										readApp.columnServer,
										columnId,
										theParentColumnName,
										columnVersion,
										theParentColumnId,
										readApp,
										0,
										20);
					} else {
						if (LoginActivity.isLogin) {
							ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnId,
									columnVersion, thisLastdocID, thisRowNumber,
									20,
									theParentColumnId, LoginActivity.userName,
									LoginActivity.passWord,
									ReaderApplication.appID,
									ReaderApplication.CustomerId);
						} else {
							ReaderHelper
									.columnTextFilesDocGenerate(
											mContext,
											readApp.columnServer,
											columnId,
											columnVersion,
											thisLastdocID,
											thisRowNumber,
											20,
											theParentColumnId);
						}
					}
					// Runs after any branch, even if the download failed, and reads the stored
					// items after thisLastdocID so the handler gets whatever is on disk.
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, columnId,
									thisLastdocID,
									20,
									FileUtils.getStorePlace(),
									theParentColumnId);
					Bundle data = new Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId);
					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + columnId);
					// The article map travels as the message object and the column ID in its
					// bundle; the handler adds the page to this fragment's dataLists.
					Message message = handler.obtainMessage(0, map);
					message.setData(data);
					handler.sendMessage(message);
				}
			};
			msgThread.start();

		}

	}

	/**
	 * 图片首次显示时渐显的监听器
	 */

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized: the list is shared by every listener instance and filled from
		 * image loader threads, so each URL fades in once per process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Only the first successful load of a URL fades in over 100 ms; later loads of
					// the same URL show at once, and failed loads are not recorded.
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	class MyAsyncTask extends AsyncTask<ZoomListView, Void, ZoomListView> {
		int columnId;

		Handler updateView = null;
		Column column;

		public MyAsyncTask(Column column, int index, Handler hander) {
			this.updateView = hander;
			this.column = column;
			isTrue = false;
		}

		boolean isTrue;
		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// Copies the column ID as resolved by getColumnInfo, so a type 201 column loads data
			// for the ID parsed from its value.
			columnId = thisColumnID;
			thisColumnName = column.getColumnName();
			thisColumnTopNum = column.getColumnTopNum();
			// Replaces the column type from getColumnInfo with the column's style. The divider was
			// already chosen with the type value, but the adapter gets this one.
			columnStyle = column.getColumnStyle();
			// Resets the paging cursor so the first page starts from the top.
			thisLastdocID = 0;
			thisRowNumber = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// The analytics event tag joins the parent and column IDs, for example "3-12".
			String tag = theParentColumnId + "-" + columnId;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ZoomListView doInBackground(ZoomListView... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			int nDownLoadCnt = 20;
			/* 是否手动刷新 */
			ReaderApplication.isManualFlush = true;
			// Offline, the download is skipped but the stored copy is still read below, so cached
			// items still appear.
			if (InfoHelper.checkNetWork(mContext)) {
				// 最新
				if (501 == columnDataType) {
					Log.i("KKKKKKKKKKKKKK", "最新栏目数据获取");
					ReaderHelper
							.subColumnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnId,
									columnVersion, 0, 0,
					nDownLoadCnt, theParentColumnId);
				} else if (502 == columnDataType) {// 推荐栏目
					Log.i("KKKKKKKKKKKKKK", "推荐栏目数据获取");
					ReaderHelper.recommendColumnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, theParentColumnName,
							columnVersion, theParentColumnId, readApp, 0, nDownLoadCnt);
				} else {
					if (LoginActivity.isLogin) {
						Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
						// The logged-in branch passes the static ReaderApplication.columnVersion;
						// the other branches use this fragment's columnVersion.
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, ReaderApplication.columnVersion,
								0, 0, nDownLoadCnt,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, columnVersion,
								0, 0,
								nDownLoadCnt, theParentColumnId);
					}
				}

			}

			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0,
					nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId);
			// 更新该栏目的版本号
			if (map != null) {
				// The version from the stored map is saved before the list is built; onPostExecute
				// reads it back into columnVersion.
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
			DataAdapterFactory.setDataList(activity, arr, columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);
			DataAdapterFactory.setCurrentCounter(
					activity,
					DataAdapterFactory.getDataList(activity,
							columnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);
			// Sets the paging cursor for getNextData from the last stored item, when there is one.
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}

			params[0].setCacheColorHint(Color.TRANSPARENT);
			return params[0];
		}

		@Override
		protected void onPostExecute(ZoomListView result) {
			// The footer is added first so it exists before the adapter is set; it is removed
			// again below when no more items exist.
			if(result.getFooterViewsCount()!=1){
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			dataLists = DataAdapterFactory.getDataList(
					activity, columnId);
			adapter = getColumnAdapter();
			adapter.hiddenTopViewpager();
			// Builds the header from the freshly loaded dataLists, so its images match the items
			// shown in the list.
			initListHeader(dataView);
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			updateAdapterView();
			if (isHashMore) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// Loads the newly saved version into columnVersion for later paging requests.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			// Hides progress and asks the handler from onCreateView to redraw the list.
			updateView.sendEmptyMessage(1);
			
		}

	}

	/**
	 * 设置并控制下拉刷新子线程
	 */
	class NewsListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * Taken from the parameter map in doInBackground and passed to setListView on success; it
		 * stays 0 when offline, but then no rebuild happens.
		 */
		int columnId;
		ZoomListView listView;

		public NewsListViewPagerRefresh() {

		}

		public NewsListViewPagerRefresh(ZoomListView lv) {
			this.listView = lv;
		}

		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(
				HashMap<String, Integer>... sortTypeHashMap) {
			// Stays -1 when offline or when no parameter map is given, which onPostExecute treats
			// as "hide progress only".
			int iDownFlag = -1;

			int iSize = sortTypeHashMap.length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {

				// The map must contain both "columnId" and "columnVersion", because unboxing a
				// missing value throws NullPointerException.
				int iColumnId = sortTypeHashMap[0].get("columnId");
				columnId = iColumnId;
				int iColumnVersion = sortTypeHashMap[0].get("columnVersion");
				Log.i(TAG, "下拉刷新===" + "columnId===" + iColumnId
						+ "columnVersion===" + iColumnVersion);
				Log.i(TAG, "下拉刷新,doInBackground==" + "columnId==" + columnId
						+ ",thisColumnIndex==" + columnId);

				int nDownLoadCnt = 20;

				/* 是否手动刷新 */
				ReaderApplication.isManualFlush = true;

				if (501 == columnDataType) {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					iDownFlag = ReaderHelper.subColumnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
				} else if (502 == columnDataType) {// 推荐栏目
					// The recommend branch uses the field columnId, just set to the passed ID, and
					// the fragment's columnVersion instead of the passed version.
					iDownFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnId,
										theParentColumnName, columnVersion,
										theParentColumnId, readApp, 0, nDownLoadCnt);
				} else {
					if (LoginActivity.isLogin) {
						iDownFlag = ReaderHelper
								.columnTextFilesDocGenerate(
										mContext, readApp.columnServer,
										iColumnId, iColumnVersion,0, 0,
											nDownLoadCnt, theParentColumnId,
											LoginActivity.userName,
											LoginActivity.passWord,
											ReaderApplication.appID,
											ReaderApplication.CustomerId);
					} else {

						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0,
										nDownLoadCnt, theParentColumnId);
					}
				}
			}
			/* 取得更新了的版本 */
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
						ReaderApplication.siteid, theParentColumnId);
			/* 更新栏目 */
			UpdateColumnsByVersion updateColumnsByVersion = new UpdateColumnsByVersion(
						oldVersion);
			updateColumnsByVersion.update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
			// Finds the current column again by ID in the reloaded list; if none matches, the
			// previous currentColumn is kept.
			for (Column cloumn : columns) {
				if (cloumn.getColumnID() == thisColumnID) {
					currentColumn = cloumn;
					break;
				}
			}
			// The refreshed top number controls how many header items the next setListView builds.
			thisColumnTopNum = currentColumn.getColumnTopNum();
			try {
					// Holds the background thread for one second before returning the flag.
					Thread.sleep(1000);
			} catch (Exception e) {
					e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Flags 0 and 1 rebuild the list from the stored data and -1 only hides progress; any
			// other value leaves the progress bar as it is.
			switch (result) {
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 生成该站点下的栏目列表
	 */
	class UpdateColumnsByVersion {
		/**
		 * The column-list version to compare with; it is set once by the constructor and passed on
		 * to columnsDocGenerate.
		 */
		private long version = 0;

		public UpdateColumnsByVersion(long oldVersion) {
			this.version = oldVersion;
		}

		/**
		 * Downloads the column list only when online. A result of 0 reloads the shared columns
		 * field from storage; any other result leaves it unchanged.
		 */
		public void update() {

			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				}
			}

		}
	}

}
