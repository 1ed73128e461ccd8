/*
 * Shows the child columns of one parent column as ViewPager pages, each a pull-to-refresh picture
 * grid or a video news list chosen by ReaderHelper.isImageColumn on the column name.
 * MyColumnVersionTask loads the column list, compareToColumn2 may move city columns,
 * initImageViewPager builds one page per column and initColumnTab builds the tabs; with no
 * columns, ColumnsAndDocsDownThread downloads them and the handler field builds the same UI. Each
 * page's first batch is fetched by MyAsyncTask on first display, tracked in signs, then drawn by
 * initData. Article lists sit in DataAdapterFactory per column id, while the paging cursor,
 * isHashMore and isLoadingNext are shared by all pages.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.xmlwise.Plist;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CustomColumn;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.SplashActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.VideoAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.PullToRefreshBase;
import com.quavanex.xhbycm.view.PullToRefreshGridView;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs an arguments Bundle holding the "myMoveView" parcelable and the parent column keys read by
 * getParentColumnInfo; onCreate and onCreateView read it without a null check.
 */
public class SideImageFragment extends Fragment {
	private String TAG = "SideImageFragment";

	/**
	 * Side-menu host view; while its getNowState() is 1 or 2, taps on grid items and tabs call
	 * moveToMain(true) instead of acting.
	 */
	private HomeSideShowView myMoveView;

	private Context mContext;
	private Activity activity;
	private SharedPreferences readerMsg;
	private ListViewOfNews lv;
	private PullToRefreshGridView RefreshGridView;
	private GridView imageGrid;
	private ViewPager imageViewPager;// 图片滑动

	private int lastColumnID = 0;// 上次所选的栏目ID
	private int lastColumnIndex = 0;// 上次所选的栏目在列表中的位置
	private int thisColumnIndex = 0;// 当前栏目在列表中的位置
	private int thisColumnID = 0;// 当前栏目ID
	private int thisColumnTopNum;// 记录当前栏目顶图个数
	private String columnName = "";// 当前栏目名称

	private LinearLayout lineaGridImage = null;
	private LinearLayout lineaListVideo = null;
	private View progressView = null;
	private PullToRefreshGridView refreshImageGrid = null;
	private ListViewOfNews videoListView = null;

	private ImageAdapter imageAdapter = null;
	private VideoAdapter videoAdapter = null;

	/**
	 * Replaced as a whole by several paths (database, server, compareToColumn2); images and signs
	 * are indexed in the same order, so any change to it has to be followed by rebuilding the
	 * pages.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();// 当前所用栏目列表数据
	/**
	 * Assigned the same list object as columns, not a copy, just before compareToColumn2 runs, so
	 * it sees that method's in-place removals; onResume's reload does not update it.
	 */
	private ArrayList<Column> columns2 = new ArrayList<Column>();// 保留上一次栏目列表数据
	/**
	 * Set to true by ColumnsAndDocsDownThread only when online and never reset here; the handler
	 * field builds pages only while it is true.
	 */
	private boolean isDownColumns = false;// 是否已下载栏目列表

	private ColumnHelper columnHelper = null;// 数据库帮助类
	/**
	 * Column whose stored version updateColumnVersion writes; set by MyAsyncTask.onPreExecute and
	 * by the download thread.
	 */
	private Column currentColumn = null;
	/**
	 * Sent as the version when fetching further pages; MyAsyncTask.onPreExecute resets it to 0
	 * each time a page load starts.
	 */
	private long columnVersion = 0l;
	/**
	 * Single-element arrays so anonymous listeners and worker threads can read and update the
	 * paging cursor through a final reference; every page shares this one cursor, so it describes
	 * whichever page loaded last.
	 */
	private int[] thisLastdocID = new int[1];// 最后一条数据的fileId
	private int[] thisRowNumber = new int[1];// 最后一条数据的行号
	/**
	 * Shared by all pages; each first-page read and each next-page result overwrites it from the
	 * map's "hasMore" value.
	 */
	private boolean isHashMore = false;// 是否还有更多数据
	/**
	 * Set before a next-page worker starts and cleared when its Handler runs; getNextData,
	 * getMoreVideo and getMoreImageInfo all check this one flag, so only one page load runs at a
	 * time.
	 */
	private boolean isLoadingNext = false;// 是否正在加载下一页
	/**
	 * Set true by the column-download handler and false by MyAsyncTask.onPreExecute; while true, a
	 * column with zero articles gets its list footer removed or its grid adapter cleared.
	 */
	private boolean isNoticalInfo = false;// 是否下载栏目信息状态
	/**
	 * One footer view shared by every video list, so adding it to one list and removing it from
	 * another act on the same object; each list checks getFooterViewsCount before adding it.
	 */
	private FooterView footerView = null;// listview脚布局
	private int isFlagOfImage = 0;
	/**
	 * Set before ColumnsAndDocsDownThread is started by initColumnAndNewsData or
	 * MyColumnVersionTask and cleared by the handler field; onResume and the grid refresh do not
	 * start another download while it is true.
	 */
	private boolean isCreateDownLoad = false;
	/**
	 * Parent column id used in every database lookup, download and storage path in this fragment;
	 * 0 when the arguments do not supply it.
	 */
	private int theParentColumnId = 0;// 父栏目的id
	private String theParentColumnName = "";

	/**
	 * Created by whichever path builds the pages first; updateData uses it without a null check,
	 * so it has to exist before onResume handles a custom-column change.
	 */
	private MyImagePagerAdapter pageAdapter;
	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;

	/**
	 * Working lists for compareToColumn and compareToColumn2; they are fields and those methods
	 * append to them without clearing them first, so a repeated call also sees entries from
	 * earlier calls.
	 */
	private ArrayList<String> columnIDs = new ArrayList<String>();
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();
	private ArrayList<String> noShowColumnIDs = new ArrayList<String>();
	private ArrayList<Column> allColumns = new ArrayList<Column>();

	/**
	 * One flag per page, true once that page's first load has been started; initImageViewPager
	 * recreates it with the column count, and onPageSelected checks it so each page is fetched
	 * once.
	 */
	private Boolean[] signs;
	/**
	 * One view per column, in the same order as columns; the pager adapter holds this same list
	 * object, so clearing or refilling it changes the pages after notifyDataSetChanged.
	 */
	private ArrayList<View> images = new ArrayList<View>();

	/**
	 * Page currently shown in the pager, set by onPageSelected, tab taps and onResume;
	 * thisColumnIndex instead tracks the column whose data MyAsyncTask last requested.
	 */
	private int currentIndex = 0;
	/**
	 * Entries parsed from webColumn.plist by compareToColumn, each a map with "CityCode" and
	 * "ColumnId" strings.
	 */
	private List<Map<String, Object>> CustomConfig;
	private ReaderApplication readApp = null;
	protected TabBarView mTabBarView = null;

	/**
	 * Stored and server column versions from MyColumnVersionTask; newVersion starts at -1 so the
	 * two differ until the task sets it, and a difference makes onPostExecute take the server
	 * column list.
	 */
	private long oldVersion = 0L;
	private long newVersion = -1L;

	/**
	 * Resets SideNewsFragment.onClickIndex to -1, so onResume jumps to a column only when another
	 * screen sets that index after this fragment is created.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HomeSideShowActivity.isMainView = false;
		myMoveView = (HomeSideShowView) getArguments()
				.getParcelable("myMoveView");
		SideNewsFragment.onClickIndex = -1;
	};

	/**
	 * Binds the views first, because getParentColumnInfo needs readApp from initParams and
	 * MyColumnVersionTask needs theParentColumnId; the column load runs asynchronously, so the
	 * returned view starts with no pages.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		activity = getActivity();
		// TOUCHMODE_MARGIN lets the sliding menu be dragged open only from the screen edge,
		// leaving swipes elsewhere to the ViewPager.
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu()
					.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		View view = inflater.inflate(R.layout.main_image, container, false);
		initParams(view);

		getParentColumnInfo();

		// 异步获取栏目版本并加载栏目
		MyColumnVersionTask verTask = new MyColumnVersionTask();
		verTask.execute();

		return view;
	}

	/**
	 * Handles two kinds of return: after the custom-column screen changed the columns, it reloads
	 * them from the database and rebuilds every page, and when SideNewsFragment.onClickIndex names
	 * another valid column, it moves pager, tabs and adverts to that column.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(activity);

		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			// Cleared first so the rebuild happens once per change.
			CustomColumn.isEnterCustom = false;

			// 先从数据库中获得，看看有没有
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				ReaderHelper.getColumnVersionByType(
						mContext, ReaderApplication.siteid, theParentColumnId);
				// Rebuilds pages and tabs from the reloaded list; MyAsyncTask.onPreExecute and
				// initColumnTab both set thisColumnIndex to 0 on the way, so the adverts below
				// show the first column.
				updateData();
				mAdverView.showAdInfoByColumnId(activity,
						columns.get(thisColumnIndex).getColumnID(), 1, false);
				mAdverViewTop.showAdInfoByColumnId(activity,
						columns.get(thisColumnIndex).getColumnID(), 0, false);
			} else {
				// 栏目没有数据，重新向服务端请求栏目
				mTabBarView.clearTabBarView();
				if (footerView != null) {
					videoListView.removeFooterView(footerView);
				}

				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				if (InfoHelper.checkNetWork(mContext)) {
					if (!isCreateDownLoad) {
						Thread thread = new Thread(
								new ColumnsAndDocsDownThread());
						thread.start();
					}
				} else {
					// Flag 1 restores the picture layout in place of the progress view.
					setProgressBar(false, 1);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					Toast.makeText(mContext, R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Example: onClickIndex 2, thisColumnIndex 0 and four columns pass all three checks, so
		// pager, tabs, readApp.thisColumnID and both advert views switch to column 2; an index
		// past the last column is ignored.
		if (SideNewsFragment.onClickIndex != -1
				&& SideNewsFragment.onClickIndex != thisColumnIndex
				&& SideNewsFragment.onClickIndex <= columns.size() - 1) {
			Log.i(TAG, "从自定义栏目出来，应该显示的index===" + SideNewsFragment.onClickIndex);
			currentIndex = SideNewsFragment.onClickIndex;
			thisColumnIndex = SideNewsFragment.onClickIndex;
			mTabBarView.freshAnimalScroll(thisColumnIndex);
			imageViewPager.setCurrentItem(thisColumnIndex);
			readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
			mAdverView.showAdInfoByColumnId(activity,
					columns.get(thisColumnIndex).getColumnID(), 1, false);
			mAdverViewTop.showAdInfoByColumnId(activity,
					columns.get(thisColumnIndex).getColumnID(), 0, false);

			// Reset so the jump is applied once.
			SideNewsFragment.onClickIndex = -1;
		}
	}

	/**
	 * 更新数据
	 */
	private void updateData() {
		// Empties the shared images list and notifies the adapter first, so the pager drops the
		// old pages before DataAdapterFactory's lists are cleared and initImageViewPager refills
		// the same list object; the second notify then creates the new pages. Needs pageAdapter to
		// exist and columns to be non-empty.
		mTabBarView.clearTabBarView();
		images.clear();
		pageAdapter.setLists(images);
		pageAdapter.notifyDataSetChanged();

		DataAdapterFactory.clearData(activity);

		initImageViewPager();

		pageAdapter.setLists(images);
		pageAdapter.notifyDataSetChanged();
		initColumnTab();
	}

	/**
	 * 初始化组件
	 */
	private void initParams(View view) {
		// Reads the "readerMsg" preferences in private mode (0) and registers the host activity
		// with the application object; readApp has to be set here before getParentColumnInfo uses
		// it.
		readerMsg = activity.getSharedPreferences("readerMsg", 0);
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		lineaGridImage = (LinearLayout) view
				.findViewById(R.id.Linear_grid_images);
		lineaListVideo = (LinearLayout) view
				.findViewById(R.id.Linear_list_video);

		mAdverView = (AdvertView) view.findViewById(R.id.advert_view_imggrid);
		mAdverViewTop = (AdvertView) view
				.findViewById(R.id.advert_view_top_imggrid);

		videoListView = (ListViewOfNews) view.findViewById(R.id.main_votelist);
		videoListView.initColumnDateInfo(readerMsg, mContext);

		mTabBarView = (TabBarView) view.findViewById(R.id.main_column);
		mTabBarView.SetMyMoveView(myMoveView);

		progressView = view.findViewById(R.id.progressinner);

		columnHelper = new ColumnHelper(mContext);
		// Created once here and later attached to whichever video list is being filled.
		footerView = new FooterView(mContext);
		footerView.setTextView("更多视频");
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_selector);

		imageViewPager = (ViewPager) view.findViewById(R.id.image_vp);

	}

	/**
	 * 获得父栏目信息
	 */
	private void getParentColumnInfo() {
		// In three-level column mode the parent comes from the "parentColumnId"/"parentColumnName"
		// arguments, otherwise from "thisAttID"/"theParentColumnName", trimmed; a missing id
		// leaves 0. The intent check only gates the read; the values still come from the fragment
		// arguments.
		if (readApp.isColumnThree) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				Bundle bundle = getArguments();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
			Bundle bundle = getArguments();
			theParentColumnId = bundle.containsKey("thisAttID") ? bundle
					.getInt("thisAttID") : 0;
			theParentColumnName = bundle.getString("theParentColumnName");
			if (theParentColumnName != null) {
				theParentColumnName = theParentColumnName.trim();
			}
		}
	}

	/**
	 * 显示当前栏目数据
	 */
	private void initData(View view, int position) {
		// Relies on columnName and thisColumnID naming this page's column, as
		// MyAsyncTask.onPreExecute sets them just before its Handler calls here; the cast of the
		// page view to grid or list follows from the same name test initImageViewPager used when
		// creating the view.
		Log.i(TAG, "initData");

		if (ReaderHelper.isImageColumn(activity, columnName)) // 图片
		{
			((PullToRefreshGridView) images.get(position))
					.setDateByColumnId(thisColumnID);
			initImageGrid((PullToRefreshGridView) images.get(position),
					thisColumnID);
		} else // 视频
		{
			((ListViewOfNews) images.get(position))
					.setDateByColumnId(thisColumnID); 
			initListView((ListViewOfNews) images.get(position), thisColumnID);
		}
	}

	// 有线程下载栏目
	private void initColumnAndNewsData() {
		// Same flow as MyColumnVersionTask.onPostExecute but without the version check: use the
		// database columns if there are any, otherwise mark a download as pending and fetch them
		// on a worker thread whose result reaches the handler field.
		columns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, theParentColumnId); // 从数据库中获得
		if (columns == null || columns.size() == 0) {
			// 数据库中没有栏目时下载栏目
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			isCreateDownLoad = true;
			Thread thread = new Thread(new ColumnsAndDocsDownThread());
			thread.start();
		} else {
			columns2 = columns;
			if (!ReaderHelper.isExist) {
				compareToColumn2();
			}

			// 初始化界面控件
			initImageViewPager();
			initColumnTab();
			// 设置页面适配器
			pageAdapter = new MyImagePagerAdapter();
			pageAdapter.setLists(images);
			imageViewPager.setAdapter(pageAdapter);

			imageViewPager.setCurrentItem(0);
		}
	}

	/**
	 * Rebuilds a video list from the stored first page after a pull refresh: it writes the column
	 * version, sets isHashMore, stores the articles under columnId and points the cursor at the
	 * last row. Example: 20 articles give thisRowNumber 19 and thisLastdocID from row 19's fileId;
	 * zero articles hide the list and show the progress view. The footer's click then calls
	 * getNextData from that cursor.
	 */
	private void setListView(final ListViewOfNews listView, final int columnId) {

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		// A missing map records version 0 for currentColumn.
		if (map != null) {
			int version = MapUtils.getInteger(map, "version");
			updateColumnVersion(currentColumn, version);
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			// The value goes through String.valueOf and Boolean(String), so only a
			// case-insensitive "true" gives true; anything else, including null, gives false.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}

		// 读取栏目下新闻
		DataAdapterFactory.setDataList(activity,
				ReaderHelper.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(activity, columnId);
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
				.getDataList(activity, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

		// 记录当前读取的新闻的行数
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);

			if (lastItem != null && lastItem.containsKey("fileId")) {
				// A fileId that is not numeric throws NumberFormatException here, and this method
				// does not catch it.
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);

		DataAdapterFactory.getDataList(activity, columnId);
		final VideoAdapter RefreshAdapter = new VideoAdapter(
				activity,
				DataAdapterFactory.getDataList(activity, columnId),
				listView,
				theParentColumnId,
				theParentColumnName,
				columnId,
				columns.get(thisColumnIndex));
		// 绑定脚布局
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView); // 设置列表脚
		}

		if (RefreshAdapter != null) {
			listView.setAdapter(RefreshAdapter);
		}
		RefreshAdapter
				.setData(DataAdapterFactory.getDataList(activity, columnId));

		RefreshAdapter.setMyMoveView(myMoveView);
		RefreshAdapter.setFormVideo(true);
		RefreshAdapter.notifyDataSetChanged();

		// Without more data the footer is removed, so this list shows no "more" row until a later
		// load adds it back.
		if (isHashMore) {
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getNextData(listView, RefreshAdapter, columnId,
							thisLastdocID);
				}
			});
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));

		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * 更新栏目版本号
	 * 
	 * @param column
	 *            当前栏目
	 * @param iVersion
	 *            最新版本号
	 */
	public void updateColumnVersion(Column column, int iVersion) {
		// Writes the version for the given column through ColumnHelper, opening and closing the
		// database around the single call; a null column, as before any page has loaded, writes
		// nothing.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 获得更多
	 */
	private void getNextData(final ListViewOfNews listView,
			final VideoAdapter adapter, final int columnId,
			final int[] thisLastdocID) {
		// Reaching the end of the list and tapping the "more" footer both call this; a call while a
		// page load is still running is ignored.
		if (isLoadingNext) {
			return;
		}
		// Marks the load as running and shows the loading text; a worker thread then fetches the
		// next 20 articles after thisLastdocID[0]/thisRowNumber[0] and posts the parsed map to the
		// Handler below, which runs on the thread that called this method.
		isLoadingNext = true;
		ReaderApplication.isManualFlush = true;

		footerView
				.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		final Handler handler = new Handler() {
			public void handleMessage(android.os.Message message) {
				// Cleared as soon as any result arrives, even an empty one, so the next request
				// can run.
				isLoadingNext = false;
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);

				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(activity, columnId);

				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);

				// Only a non-empty batch moves the cursor; an empty one leaves it at the previous
				// last row, so a retry asks for the same range.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						// Appends in place to the list stored for this column, then stores it back
						// with the new count.
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(activity, currentList,
								columnId);
						DataAdapterFactory.setCurrentCounter(activity,
								currentList.size());
					}

					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(activity);
					// Example: 20 shown plus 20 fetched gives currentCounter 40, thisRowNumber 39
					// and thisLastdocID from the last fetched item.
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList
							.get(moreCounter - 1).get("fileId"));
				}
				adapter.setData(currentList);
				adapter.notifyDataSetChanged();

				// The footer follows isHashMore: it is removed when the server reports no more,
				// otherwise re-added at most once.
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				} else {
					if (listView.getFooterViewsCount() != 1) {
						listView.addFooterView(footerView);
					}
				}
			};

		};

		Thread thread = new Thread() {
			public void run() {
				// Logged-in users fetch with their credentials and app ids; everyone else uses the
				// shorter overload.
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[0], thisRowNumber[0],
							20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[0], thisRowNumber[0],
							20, theParentColumnId);
				}
				// Reads the stored result of that fetch, starting after the last known fileId, and
				// hands it to the Handler.
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, columnId,
								thisLastdocID[0],
								20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		};

		thread.start();

	}

	/**
	 * 初始化各栏目的页面
	 */
	private void initImageViewPager() {
		// Recreates signs with one false entry per column and appends one page view per column to
		// images, in column order; page 0 then starts loading at once. Needs at least one column,
		// since signs[0] is set at the end.
		signs = new Boolean[columns.size()];
		for (int i = 0; i < columns.size(); i++) {

			signs[i] = false;
			// Picture columns get a single-column grid stretched to full width with 23-pixel
			// spacing; all other columns get a ListViewOfNews.
			if (ReaderHelper.isImageColumn(activity, columns.get(i)
					.getColumnName())) {
				// 创建grid
				final PullToRefreshGridView RefreshGridView = new PullToRefreshGridView(
						mContext);
				FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				RefreshGridView.setLayoutParams(flParams); // 设置布局
				RefreshGridView.setBackgroundColor(getResources().getColor(
						R.color.white));

				GridView imageView = RefreshGridView.getRefreshableView();
				FrameLayout.LayoutParams gvParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				imageView.setLayoutParams(gvParams); // 设置布局
				imageView.setBackgroundResource(R.color.white); // 背景颜色
				imageView.setGravity(Gravity.CENTER); // 重力居中
				imageView.setColumnWidth(230); // Grid组件每列的宽度
				imageView.setHorizontalSpacing(23); // 水平间隔
				imageView.setVerticalSpacing(23); // 垂直间隔
				imageView.setPadding(0, 16, 0, 0);
				imageView.setSelector(R.color.newsGridImg);
				imageView.setNumColumns(1); // 列数
				imageView.setFadingEdgeLength(0); // 渐变框宽度
				imageView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 设置列之间的拉伸模式
				imageView.setScrollBarStyle(GridView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条样式
				images.add(RefreshGridView);

				// 下拉刷新
				RefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull refresh on a grid: offline it only closes the header with a toast;
						// with no columns it downloads them unless a download is pending;
						// otherwise MyAsyncTask refetches the visible page and its Handler redraws
						// it with initData.
						if (InfoHelper.checkNetWork(mContext)) {
							ReaderApplication.isManualFlush = true;

							int isColumnNull = columns == null ? 0 : columns
									.size();
							if (isColumnNull == 0) {
								if (!isCreateDownLoad) {
									Thread thread = new Thread(
											new ColumnsAndDocsDownThread());
									thread.start();
								}
							} else {

								Handler updateView = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										initData(images.get(currentIndex),
												currentIndex);
										images.get(currentIndex)
												.performClick();
									}
								};

								MyAsyncTask task = new MyAsyncTask(columns,
										currentIndex, updateView);
								task.execute();
							}
						} else {
							RefreshGridView.onRefreshComplete();
							Toast.makeText(mContext, R.string.network_error,
									Toast.LENGTH_SHORT).show();

						}
					}
				});
			} else {
				final ListViewOfNews lv = new ListViewOfNews(mContext);
				lv.setFocusable(true);
				lv.setBackgroundResource(R.color.white);
				lv.setFadingEdgeLength(0);
				lv.setDivider(null);
				images.add(lv);

				// 顶部刷新处理
				lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

					@Override
					public void onRefresh() {

						Log.i(TAG, "listview下拉刷新,index===" + currentIndex);
						HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
						Log.i(TAG,
								"listview下拉刷新,columnId==="
										+ columns.get(currentIndex)
												.getColumnID());
						currentColumnData.put("columnId", columns.get(
								currentIndex).getColumnID());
						currentColumnData.put("columnVersion", 0);

						Handler updateView = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								initData(images.get(currentIndex), currentIndex);
								images.get(currentIndex).performClick();
							}
						};

						VideoListViewPagerRefresh mListViewRefresh = new VideoListViewPagerRefresh(
								lv, currentIndex, updateView);
						mListViewRefresh
								.execute(new HashMap[] { currentColumnData });
					}
				});

				// 底部刷新
				lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
					@Override
					public void onGetBottom() {
						getMoreVideo(lv, videoAdapter, thisColumnID,
								thisRowNumber, thisLastdocID);
					}
				});
			}
		}

		// Only page 0 is loaded here; other pages load on first selection in MyColumnVersionTask's
		// page listener.
		Handler updateView = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				images.get(0).invalidate();
				initData(images.get(0), 0);
			}
		};
		MyAsyncTask task = new MyAsyncTask(columns, 0, updateView);
		task.execute();
		signs[0] = true;
	}

	/**
	 * Reads webColumn.plist from FounderReader/CustomColumn in the store place and collects column
	 * ids whose CityCode matches SplashActivity.currentCityCode or is "-1". Matching columns move
	 * into tempColumns and the rest are kept as unChosenCustom; both lists are written as JSON
	 * under <parent id>/CustomColumn on phone storage. A missing file changes nothing.
	 */
	private void compareToColumn() {
		Log.i(TAG, "开始处理customColumn");
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName,
				fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();

		try {
			if (exists) {
				CustomConfig = (List<Map<String, Object>>) Plist
						.loadObject(customColumnConfig);
				// currentCityCode is set just before the test, so the test below passes whenever
				// the file exists.
				SplashActivity.currentCityCode = "792";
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
							if (Integer.parseInt(columnID) == columns.get(index)
									.getColumnID()) {
								tempColumns.add(columns.get(index));
								columns.remove(index);
							}
						}
					}
					// unChosenCustom takes the remaining list object itself, and columns becomes
					// tempColumns.
					unChosenCustom = columns;
					columns = tempColumns;

					if (unChosenCustom != null && unChosenCustom.size() > 0) {
						String under = GsonUtils
								.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						FileUtils.writeFile(mContext, theParentColumnId
								+ File.separator + "CustomColumn",
								"unChosenColumn", under.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}

					if (columns != null && columns.size() > 0) {
						String above = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(mContext, theParentColumnId
								+ File.separator + "CustomColumn",
								"chosenColumn", above.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);
		}
	}

	/**
	 * Runs only when readApp.otherColumns has entries. Columns listed there with the current city
	 * code are moved to the end, and those with city code "-1" are taken out into unChosenCustom.
	 * Example: columns [A,B,C], B for the current city and C with "-1" give columns [A,B] and
	 * unChosenCustom [C]. If nothing is left, allColumns is restored. Both lists are then written
	 * as JSON under <parent id>/CustomColumn on phone storage.
	 */
	private void compareToColumn2() {
		Log.i(TAG, "开始处理customColumn");
		if (readApp.otherColumns != null && readApp.otherColumns.size() > 0) {

			try {
				// A copy, not the same object, so the removals below leave it whole and it can
				// restore the full list.
				allColumns = new ArrayList<Column>(columns);
				if (SplashActivity.currentCityCode != null
						&& !SplashActivity.currentCityCode.equals("")) {
					for (int i = 0; i < readApp.otherColumns.size(); i++) {
						Column configs = readApp.otherColumns.get(i);
						// A null city code throws here, and the catch below then reloads the
						// database list.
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
					// Matching columns are moved out here and re-added at the end, after the "-1"
					// pass, so a city column appears only once.
					for (int index = 0; index < columns.size(); index++) {
						if (Integer.parseInt(columnID) == columns.get(index)
								.getColumnID()) {
							tempColumns.add(columns.get(index));
							columns.remove(index);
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
				if (columns.size() == 0) {
					columns = allColumns;
				}

				if (unChosenCustom != null && unChosenCustom.size() > 0) {
					String under = GsonUtils
							.arrayList2String(unChosenCustom);
					Log.i(TAG, "under===" + under);
					FileUtils.writeFile(mContext, theParentColumnId
							+ File.separator + "CustomColumn",
							"unChosenColumn", under.getBytes(),
							FileUtils.STORE_PLACE_PHONE);

				}

				if (columns != null && columns.size() > 0) {
					String above = GsonUtils.arrayList2String(columns);
					Log.i(TAG, "above===" + above);
					FileUtils.writeFile(mContext, theParentColumnId
							+ File.separator + "CustomColumn", "chosenColumn",
							above.getBytes(), FileUtils.STORE_PLACE_PHONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, theParentColumnId);
			}
		}

	}

	/**
	 * 初始化视频新闻列表
	 */
	private void initListView(final ListViewOfNews lv, int columnId) {
		// Fills a video page from the stored first page of thisColumnID: it records the version,
		// sets isHashMore, stores the list under columnId, sets the cursor to the last row and
		// creates videoAdapter for this list. initData passes thisColumnID as columnId, so both
		// keys match. Any exception ends in a network-error toast.
		try {
			// 栏目信息校验
			HashMap<String, Object> videoMap = ReaderHelper
					.getColumnAtricalsMap(mContext, thisColumnID, 0,
							20,
							FileUtils.getStorePlace(), theParentColumnId);
			if (videoMap != null && videoMap.size() > 0) {
				int newImageVersion = MapUtils.getInteger(videoMap, "version");
				updateColumnVersion(currentColumn, newImageVersion);
			} else {
				updateColumnVersion(currentColumn, 0);
			}

			if (videoMap != null && videoMap.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(videoMap
						.get("hasMore")));
			} else {
				isHashMore = false;
			}

			// 视频列表信息并刷新
			DataAdapterFactory.setDataList(activity, ReaderHelper
					.getColumnArticalsList(videoMap), columnId);

			// The counter here comes from the map's article count, whereas setListView and
			// initImageGrid use the stored list's size.
			DataAdapterFactory.setCurrentCounter(activity, ReaderHelper
					.getColumnArticalsCount(videoMap));
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);

			// With no articles nothing is bound, and the footer is removed only once column info
			// has been downloaded (isNoticalInfo).
			if (readApp.currentCounter > 0) {
				thisRowNumber[0] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = DataAdapterFactory
						.getDataList(activity, columnId).get(thisRowNumber[0]);

				thisLastdocID[0] = MapUtils.getInteger(lastItem, "fileId");

				lv.setCacheColorHint(Color.TRANSPARENT);

				videoAdapter = new VideoAdapter(
						activity,
						DataAdapterFactory.getDataList(activity, columnId),
						lv,
						theParentColumnId,
						theParentColumnName,
						thisColumnID,
						columns.get(thisColumnIndex));
				videoAdapter.setFormVideo(true);

				// 绑定脚布局
				if (lv.getFooterViewsCount() != 1) {
					lv.addFooterView(footerView); // 设置列表脚
				}

				lv.setAdapter(videoAdapter);
				videoAdapter.setData(DataAdapterFactory.getDataList(activity,
						columnId));
				videoAdapter.setMyMoveView(myMoveView);
				videoAdapter.notifyDataSetChanged();

				if (isHashMore) {
					footerView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getMoreVideo(lv, videoAdapter, columnId,
									thisRowNumber, thisLastdocID);
						}
					});
				} else {
					lv.removeFooterView(footerView);
				}
			} else if (isNoticalInfo && readApp.currentCounter == 0) {
				lv.removeFooterView(footerView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Video counterpart of getNextData, with the same guard, footer text and append logic. Its
	 * worker always uses the non-login fetch and reads thisColumnID rather than columnId, and a
	 * result without "hasMore" keeps the previous isHashMore instead of clearing it.
	 */
	private void getMoreVideo(final ListViewOfNews lv,
			final VideoAdapter adapter, final int columnId,
			final int[] thisRowNumber, final int[] thisLastdocID) {
		// Reaching the end of the list and tapping the "more" footer both call this; a call while a
		// page load is still running is ignored.
		if (isLoadingNext) {
			return;
		}
		isLoadingNext = true;
		footerView.setTextView("更多视频获取中..");
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		final Handler moreVideoHhandler = new Handler() {
			public void handleMessage(android.os.Message message) {
				isLoadingNext = false;
				footerView.setTextView("更多视频");
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);

				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(activity, columnId);

				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);

					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(activity, currentList,
								columnId);
						DataAdapterFactory.setCurrentCounter(activity,
								currentList.size());
					}

					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(activity);
					// Example: 20 rows plus 20 fetched gives thisRowNumber 39 and thisLastdocID
					// from the last fetched item.
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList
							.get(moreCounter - 1).get("fileId"));
				}
				adapter.setData(currentList);
				adapter.setMyMoveView(myMoveView);
				adapter.setFormVideo(true);
				adapter.notifyDataSetChanged();

				if (isHashMore) {
					if (lv.getFooterViewsCount() != 1) {
						lv.addFooterView(footerView);
					}
				} else {
					lv.removeFooterView(footerView);
				}
			};

		};

		Thread thread = new Thread() {
			public void run() {
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, thisColumnID, columnVersion,
						thisLastdocID[0], thisRowNumber[0],
						20, theParentColumnId);

				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID[0],
								20,
								FileUtils.getStorePlace(), theParentColumnId);

				Message message = moreVideoHhandler.obtainMessage(0, map);
				moreVideoHhandler.sendMessage(message);
			}
		};
		thread.start();
	}

	/**
	 * 初始化图片信息列表
	 */
	private void initImageGrid(final PullToRefreshGridView RefreshGridView,
			final int columnId) {

		// Fills a picture page from the stored first page: it records the version, sets isHashMore
		// and the cursor, and when more exist appends the placeholder row from setImageMore.
		// Example: 20 images with more give a stored list of 21 and counter 21, while
		// thisRowNumber stays 19, so the next fetch starts after the last real image. Taps play a
		// video, load more from the placeholder or open ImageViewActivity.
		HashMap<String, Object> imageMap = ReaderHelper.getColumnAtricalsMap(
				mContext, thisColumnID, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		// A missing map is logged as size 0.
		Log.i(TAG, "imageMap.size()==="
				+ (imageMap == null ? 0 : imageMap.size()));
		// 图片信息校验
		if (imageMap != null && imageMap.size() > 0) {
			int newImageVersion = MapUtils.getInteger(imageMap, "version");
			updateColumnVersion(currentColumn, newImageVersion);
		} else {
			updateColumnVersion(currentColumn, 0);
		}

		if (imageMap != null && imageMap.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(imageMap.get("hasMore")));
		} else {
			isHashMore = false;
		}
		ArrayList<HashMap<String, String>> imagesList = ReaderHelper
				.getColumnArticalsList(imageMap);
		// 读取栏目数据并显示
		DataAdapterFactory.setDataList(activity, imagesList, columnId);
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
				.getDataList(activity, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);

		if (imagesList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = DataAdapterFactory.getDataList(
					activity, columnId).get(thisRowNumber[0]);

			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = MapUtils.getInteger(lastItem, "fileId");
			}

			Log.i(TAG, "initImageGrid===");
			if (isHashMore) {
				// The placeholder is added after the cursor is set, so the cursor points at the
				// last real image and not at the placeholder.
				HashMap<String, String> moreImage = setImageMore();
				ArrayList<HashMap<String, String>> demoList = DataAdapterFactory
						.getDataList(activity, columnId);
				demoList.add(moreImage);
				int demoCount = DataAdapterFactory
						.getCurrentCounter(activity);
				DataAdapterFactory.setDataList(activity, demoList, columnId);
				DataAdapterFactory.setCurrentCounter(activity, demoCount + 1);
			}
			ArrayList<HashMap<String, String>> ImageLists = DataAdapterFactory
					.getDataList(activity, columnId);
			Log.i(TAG, "ImageLists.size()===" + ImageLists.size());
			imageAdapter = new ImageAdapter(
					activity,
					mContext,
					DataAdapterFactory.getDataList(activity, columnId),
					RefreshGridView.getRefreshableView(),
					theParentColumnId);
			imageAdapter.setM_nColumnId(thisColumnID);
			RefreshGridView.getRefreshableView().setAdapter(imageAdapter);
			RefreshGridView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);

			imageAdapter.notifyDataSetChanged();
			RefreshGridView.initRefreshDate();
			RefreshGridView.onRefreshComplete();

			RefreshGridView.getRefreshableView().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parentView,
								View view, int position, long id) {
							// While the side menu is open (state 1 or 2), a tap only closes it.
							int now_state = myMoveView.getNowState();
							if (now_state == 1
									|| now_state == 2) {
								myMoveView.moveToMain(true);
							} else {

								HashMap<String, String> item = new HashMap<String, String>();
								ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
										.getDataList(activity, columnId);
								Log.i(TAG, "OnItemClick单击了图片");
								// An out-of-range position leaves item empty, so the containsKey
								// check below ignores the tap.
								if (dataList != null && position < dataList.size()) {
									item = dataList.get(position);
								}

								if (item != null && item.containsKey("fileId")) {
									// Reports the article click with the current column's full
									// node name before deciding what to open.
									readApp.eventSubmitUtil
											.submitArticleClickEvent(
													MapUtils.getString(item,
															"fileId"),
													columns.get(
															thisColumnIndex)
															.getFullNodeName());

									String itemFileId = MapUtils.getString(
											item, "fileId");
									String itemTitle = MapUtils.getString(item,
											"title");
									String contentUrl = MapUtils.getString(
											item, "contentUrl");
									String shareUrl = MapUtils.getString(item,
											"shareUrl");
									String videoUrl = MapUtils.getString(item,
											"videoUrl");
									MapUtils.getString(item, "version");

									Log.i(TAG, "要播放的url====" + videoUrl);
									if (videoUrl != null
											&& !videoUrl.equals("")) {
										Log.i(TAG, "有视频信息，就优先播放视频");
										if (InfoHelper.checkNetWork(mContext)) {

											Uri uri = Uri.parse(videoUrl);
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

											intent.setType("video/*");
											intent.setDataAndType(uri,
													"video/*");
											try {
												startActivityForResult(intent,
														202);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(mContext,
														"该视频无法播放",
														Toast.LENGTH_SHORT)
														.show();
											}
										} else {
											Toast.makeText(
													mContext,
													mContext.getString(R.string.network_error),
													Toast.LENGTH_SHORT).show();
										}
									} else {
										Log.i(TAG, "没有视频信息");

										// Matches the placeholder row built by setImageMore, so
										// tapping it loads more images instead of opening a
										// viewer.
										if ("#3003#".endsWith(itemFileId)
												&& "更多图片".endsWith(itemTitle)) {
											getMoreImageInfo(imageAdapter,
													columnId, thisLastdocID,
													thisRowNumber);
										} else {
											if (InfoHelper
													.checkNetWork(mContext)) {

												// 打开图片列表详情
												{
													Intent intent = new Intent();
													Bundle bundle = new Bundle();
													bundle.putString("title",
															itemTitle);
													bundle.putString(
															"shareUrl",
															shareUrl);
													bundle.putInt("position",
															position);

													bundle.putString(
															"theContentUrl",
															contentUrl);
													bundle.putBoolean(
															"isCollect", false);
													bundle.putBoolean(
															"isMore",
															isHashMore);
													bundle.putString("fileId",
															itemFileId);
													bundle.putInt(
															"theParentColumnId",
															theParentColumnId);
													bundle.putString(
															"theParentColumnName",
															theParentColumnName);
													// The column id is passed as a "&columnId=" query
													// fragment rather than as a number.
													bundle.putString(
															"columnId",
															"&columnId="
																	+ thisColumnID);
													intent.putExtras(bundle);
													intent.setClass(
															mContext,
															ImageViewActivity.class);
													// In three-level mode the viewer is started from the
													// parent activity with request code 203; otherwise
													// this activity starts it without asking for a
													// result.
													if (readApp.isColumnThree) {
														intent.setClass(
																activity.getParent(),
																ImageViewActivity.class);
														activity.getParent()
																.startActivityForResult(
																		intent,
																		203);
													} else {
														Log.i(TAG,
																"shareUrl="
																		+ shareUrl
																		+ ",itemFileId="
																		+ itemFileId
																		+ ",theParentColumnId="
																		+ theParentColumnId
																		+ ",theParentColumnName="
																		+ theParentColumnName
																		+ ",thisColumnID="
																		+ thisColumnID
																		+ ",position="
																		+ position);
														intent.setClass(
																mContext,
																ImageViewActivity.class);
														activity.startActivity(intent);
													}
												}
											} else {
												Toast.makeText(
														mContext,
														mContext.getResources()
																.getString(
																		R.string.network_error),
														Toast.LENGTH_LONG)
														.show();
											}
										}
									}
								}

							}

						}
					});

			RefreshGridView
					.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
						@Override
						public void onLastItemVisible() {
							getMoreImageInfo(imageAdapter, columnId,
									thisLastdocID, thisRowNumber);

						}
					});
		} else if (isNoticalInfo && readApp.currentCounter == 0
				&& imageAdapter != null) {
			imageAdapter.setClear();
			imageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Picture counterpart of getNextData. Its Handler expects the stored list to end with the
	 * setImageMore placeholder: it removes that row, appends the new batch, recomputes the cursor
	 * from the last real item and re-adds the placeholder while more remain.
	 */
	private void getMoreImageInfo(final ImageAdapter imageAdapter,
			final int columnId, final int[] lastFileId, final int[] lastRowNumber) {
		// Reaching the grid's last item and tapping the "更多图片" row both call this; a call while
		// a page load is still running is ignored.
		if (isLoadingNext) {
			return;
		}
		isLoadingNext = true;
		// 下载更多数据
		final Handler MoreHandler = new Handler() {
			public void handleMessage(android.os.Message message) {
				isLoadingNext = false;
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
							.getDataList(activity, columnId);

					int currenCount = DataAdapterFactory
							.getCurrentCounter(activity);
					if (currentList != null && currenCount > 0) {
						// Drops the last entry, the placeholder, before appending; with an empty
						// list nothing is removed or appended.
						currentList.remove(currenCount - 1);
					}

					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null
							&& currenCount > 0) {
						currentList.addAll(moreList);
					}

					if (currentList != null) {
						// Example: 20 images plus the placeholder (21 rows) and a batch of 20:
						// removal leaves 20, the append gives 40, thisRowNumber becomes 39, the
						// placeholder makes 41 and the counter is set to 39 + 2 = 41.
						thisRowNumber[0] = currentList.size() - 1;
						thisLastdocID[0] = MapUtils.getInteger(
								currentList.get(thisRowNumber[0]), "fileId");

						if (isHashMore) {
							HashMap<String, String> moreImage = setImageMore();
							currentList.add(moreImage);
						}

						DataAdapterFactory.setDataList(activity, currentList,
								columnId);
						DataAdapterFactory.setCurrentCounter(activity,
								thisRowNumber[0] + 2);
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);

						imageAdapter.setData(DataAdapterFactory.getDataList(
								activity, columnId));
						imageAdapter.notifyDataSetChanged();
					}
				}
			};
		};

		Thread thread = new Thread() {
			public void run() {

				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID[0], thisRowNumber[0],
							20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID[0], thisRowNumber[0],
							20, theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID[0],
								20,
								FileUtils.getStorePlace(), theParentColumnId);

				Message message = MoreHandler.obtainMessage(0, map);
				MoreHandler.sendMessage(message);
			}
		};

		thread.start();

	}

	/**
	 * Builds the placeholder row for the picture grid: fileId "#3003#" and title "更多图片" mark it
	 * for the click handler, imageUrl holds the default_more drawable resource id as text, and the
	 * other fields are empty.
	 */
	public HashMap<String, String> setImageMore() {
		HashMap<String, String> moreImage = new HashMap<String, String>();
		moreImage.put("fileId", "#3003#");
		moreImage.put("title", "更多图片");
		moreImage.put("attAbstract", "更多图片");
		moreImage.put("publishtime", "");
		moreImage.put("imageUrl", String.valueOf(R.drawable.default_more));
		moreImage.put("videoUrl", "");
		moreImage.put("contentUrl", "");
		moreImage.put("shareUrl", "");
		return moreImage;
	}

	/**
	 * 初始化栏目及tabbar中布局元素
	 */
	private void initColumnTab() {
		// Because lastColumnIndex is set to 0 here, the branches below always settle on index 0
		// and the first column's id; an empty column list returns before the tab bar is touched.
		lastColumnIndex = 0;

		if (columns == null || columns.size() == 0) {
			return;
		}
		// Tested on columns2 rather than columns; when it holds exactly one column the tab bar is
		// hidden.
		if (columns2.size() == 1) {
			Log.i(TAG, "initColumnTab===columns只有一个栏目");
			mTabBarView.setVisibility(View.GONE);
		}
		if (lastColumnID != 0) {
			thisColumnID = lastColumnID;
		} else {
			thisColumnID = columns.get(0).getColumnID();
		}

		if (lastColumnIndex != 0) {
			if (lastColumnIndex < 0) {
				thisColumnIndex = 0;
				thisColumnID = columns.get(0).getColumnID();
			} else if (lastColumnIndex >= columns.size()) {
				thisColumnIndex = columns.size() - 1;
				thisColumnID = columns.get(thisColumnIndex).getColumnID();
			} else {
				thisColumnID = lastColumnID;
				thisColumnIndex = lastColumnIndex;
			}
		} else {
			thisColumnIndex = 0;
			thisColumnID = columns.get(0).getColumnID();
		}

		// A tab tap moves the pager to that index, which fires onPageSelected and its first-load
		// logic when the page changes, and updates readApp.thisColumnID and both advert views;
		// while the side menu is open a tap only closes it.
		mTabBarView.setTabBar(mContext, columns, thisColumnIndex,
				theParentColumnId, myMoveView, new BaseActivity.ColumnCallBack() {
					@Override
					public void callBack(int index) {
						int now_state = myMoveView.getNowState();
						if (now_state == 1
								|| now_state == 2) {
							myMoveView.moveToMain(true);
						} else {
							currentIndex = index;
							SideShowView.startPosition = index;
							imageViewPager.setCurrentItem(index);
							readApp.thisColumnID = columns.get(index)
									.getColumnID();
							mAdverView
									.showAdInfoByColumnId(
											activity,
											columns.get(index).getColumnID(), 1,
											false);
							mAdverViewTop
									.showAdInfoByColumnId(
											activity,
											columns.get(index).getColumnID(), 0,
											false);
						}
					}
				});
	}

	/**
	 * Toggles between the progress view and the content. flag 1 means picture, anything else means
	 * video. refreshImageGrid is never assigned in this class, so it is skipped when null, as is
	 * a missing current page.
	 */
	private void setProgressBar(boolean doing, int flag) {
		// current is looked up by currentIndex and is null while the pages are not built yet.
		View current = currentIndex < images.size() ? images.get(currentIndex)
				: null;
		if (doing) {
			lineaGridImage.setVisibility(View.GONE);
			if (refreshImageGrid != null)
				refreshImageGrid.setVisibility(View.GONE);
			if (current != null)
				current.setVisibility(View.GONE);
			lineaListVideo.setVisibility(View.GONE);
			if (current != null)
				current.setVisibility(View.GONE);
			// isFlagOfImage holds the requested kind while the progress view is shown and returns
			// to 0 afterwards.
			isFlagOfImage = flag;
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
			if (flag == 1) // 图片
			{
				lineaGridImage.setVisibility(View.VISIBLE);
				if (refreshImageGrid != null)
					refreshImageGrid.setVisibility(View.VISIBLE);
				if (current != null)
					current.setVisibility(View.VISIBLE);
				lineaListVideo.setVisibility(View.GONE);
				if (current != null)
					current.setVisibility(View.GONE);
				isFlagOfImage = 0;
			} else // 视频
			{
				lineaGridImage.setVisibility(View.GONE);
				if (refreshImageGrid != null)
					refreshImageGrid.setVisibility(View.GONE);
				if (current != null)
					current.setVisibility(View.GONE);
				lineaListVideo.setVisibility(View.VISIBLE);
				if (current != null)
					current.setVisibility(View.VISIBLE);
				isFlagOfImage = 0;
			}
		}
	}

	/**
	 * 显示图片栏目信息数据
	 */
	private class MyImagePagerAdapter extends PagerAdapter {

		/**
		 * After setLists this holds the fragment's images list by reference, so edits to that list
		 * reach the pager on the next notifyDataSetChanged.
		 */
		private ArrayList<View> images = new ArrayList<View>();

		public void setLists(ArrayList<View> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key: instantiateItem returns the view it adds, so an
			// identity comparison pairs them.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object object) {

			try {
				// The page object is the view itself, so it is removed even after updateData has
				// cleared the list.
				((ViewPager) viewPager).removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			((ViewPager) viewPager).addView(images.get(position));

			return images.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored either.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
			// pages, which updateData relies on after replacing the views.
			return POSITION_NONE;
		}

	}

	/**
	 * 异步启动，进入下载数据
	 */
	class ColumnsAndDocsDownThread implements Runnable {
		/**
		 * 下载栏目信息，然后根据thisColumnID的栏目信息，下载相关新闻
		 */
		@Override
		public void run() {
			// Sends 0 to the handler when offline, 1 after downloading the column list and the
			// first 20 articles of its first column, or -1 when the downloaded list is empty.
			// columns, currentColumn and the column id are written on this worker thread and read
			// by the handler once the message arrives.
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				// Passes version 0 rather than the stored version that MyColumnVersionTask passes.
				long oldVersion = 0;
				// 读取栏目xml并解析
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, oldVersion);

				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, theParentColumnId);

				if (columns != null && columns.size() != 0) {
					// 默认进入第1栏目
					thisColumnIndex = 0;

					currentColumn = columns.get(0);
					thisColumnID = currentColumn.getColumnID();
					columnName = currentColumn.getColumnName();

					columnVersion = 0;// 版本号默认为0开始下载
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, thisColumnID,
								columnVersion, 0, 0,
								20,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, thisColumnID,
								columnVersion, 0, 0,
								20,
								theParentColumnId);
					}

					flag = 1;
				} else {
					flag = -1;
				}
				isDownColumns = true;
			}
			// Sent in every case, so the handler always clears the pending flag and hides the
			// progress bar.
			handler.sendEmptyMessage(flag);
		}
	}

	// 使用handler更新栏目列表
	Handler handler = new Handler() {
		// Runs on the thread that created this fragment instance. For -1 it shows a failure toast;
		// otherwise it marks column info as downloaded and, when columns were fetched, builds
		// pages, tabs and a new pager adapter the same way MyColumnVersionTask does, or else only
		// closes a grid refresh header.
		public void handleMessage(Message msg) {
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {
				isNoticalInfo = true;
				// isDownColumns stays true after the first online run, so a later offline result
				// with flag 0 also rebuilds the pages from the current columns.
				if (isDownColumns) {
					if (columns == null || columns.size() == 0) {
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					} else {
						columns2 = columns;
						if (!ReaderHelper.isExist) {
							compareToColumn2();
						}
						// 初始化界面控件
						initImageViewPager();
						initColumnTab();
						// 设置页面适配器
						pageAdapter = new MyImagePagerAdapter();
						pageAdapter.setLists(images);
						imageViewPager.setAdapter(pageAdapter);

						imageViewPager.setCurrentItem(0);
					}
				} else {
					if (RefreshGridView != null)
						RefreshGridView.onRefreshComplete();
				}
			} else {
				if (RefreshGridView != null)
					RefreshGridView.onRefreshComplete();
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();

			}
		}

	};

	/**
	 * Pull-refresh task for a video page: takes a map with "columnId" and "columnVersion", fetches
	 * the first 20 articles, refreshes the stored column list, rebuilds the list through
	 * setListView and finally signals updateView, whose Handler redraws the page with initData.
	 */
	class VideoListViewPagerRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		Handler updateView = null;
		ListViewOfNews listView;
		int index;
		int columnId;

		public VideoListViewPagerRefresh() {

		}

		public VideoListViewPagerRefresh(ListViewOfNews lv, int index,
				Handler hander) {
			this.listView = lv;
			this.index = index;
			updateView = hander;
		}

		@Override
		protected void onPreExecute() {

			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		/**
		 * 下载栏目中的内容信息数据
		 */
		@Override
		protected Integer doInBackground(HashMap<String, Integer>... hm) {
			// Stays -1 when offline or when no map is passed, which makes onPostExecute skip
			// setListView.
			int iDownFlag = -1;
			int iSize = hm.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = (Integer) hm.clone()[0].get("columnId");
				this.columnId = iColumnId;
				int iColumnVersion = (Integer) hm.clone()[0].get("columnVersion");

				Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion==="
						+ iColumnVersion);

				Log.i(TAG, "下拉刷新,doInBackground==columnId==" + this.columnId
						+ ",thisColumnIndex==" + thisColumnIndex);

				ReaderApplication.isManualFlush = true;
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0,
							20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
							mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0,
							20, theParentColumnId);

				}

			}

			// Runs even when offline; UpdateColumnsByVersion then does nothing.
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			UpdateColumnsByVersion updateColumnsByVersion = new UpdateColumnsByVersion(
					oldVersion, thisColumnIndex);
			updateColumnsByVersion.update();

			ArrayList<Column> latestColumns = ReaderHelper.getColumnsByAttId(
					mContext, ReaderApplication.siteid, theParentColumnId);
			if (latestColumns != null) {
				// Reads the top-item count of the column at thisColumnIndex from the refreshed
				// list.
				thisColumnTopNum = latestColumns.get(thisColumnIndex)
						.getColumnTopNum();
			}

			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer iDownFlag) {
			listView.onRefreshComplete();
			// Results 1 and 0 both rebuild the list from storage, while -1 only hides the progress
			// bar; updateView is signalled in every case.
			switch (iDownFlag) {
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case 0:
				// 无论有没有下载到新文章都刷新列表
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			default:
				break;
			}
			updateView.sendEmptyMessage(1);
		}

	}

	/**
	 * Regenerates the stored column list for the parent column from the given version; update runs
	 * on the caller's thread, here inside doInBackground.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				// Only the stored columns are regenerated; the shown columns are not replaced
				// from this worker thread.
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, version);
			}
		}
	}

	/**
	 * Fetches the first page of one column. onPreExecute runs on the calling thread as soon as
	 * execute is called, so the column fields and the reset cursor are in place before any later
	 * code reads them; doInBackground downloads 20 articles, and onPostExecute signals the Handler
	 * unless the result is -1.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Integer> {
		ArrayList<Column> columnList;
		int index;
		boolean isTrue;
		Handler updateView = null;

		public MyAsyncTask(ArrayList<Column> columnList, int index,
				Handler hander) {
			this.columnList = columnList;
			this.index = index;
			isTrue = false;
			updateView = hander;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			currentColumn = columnList.get(index);

			thisColumnID = columnList.get(index).getColumnID();
			columnName = columnList.get(index).getColumnName();
			thisColumnIndex = index;
			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = columnName;
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnName==="
					+ readApp.thisColumnName);
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnID==="
					+ readApp.thisColumnID);
			isNoticalInfo = false;
			thisRowNumber[0] = 0;
			thisLastdocID[0] = 0;
			// The cursor and columnVersion restart at 0 so that next-page requests begin after
			// this fresh first page.
			columnVersion = 0l;

			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			int result = 0;
			// Offline the result stays 0, so onPostExecute still redraws from whatever is already
			// stored.
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					// Uses the static ReaderApplication.columnVersion, not the columnVersion field
					// reset above.
					result = ReaderHelper
							.columnTextFilesDocGenerate(
									mContext,
									readApp.columnServer,
									thisColumnID,
									ReaderApplication.columnVersion,
									0,
									0,
									20,
									theParentColumnId,
									LoginActivity.userName,
									LoginActivity.passWord,
									ReaderApplication.appID,
									ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					result = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							ReaderApplication.columnVersion, 0, 0,
							20, theParentColumnId);
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (result != -1) {
				Log.i(TAG, "MyAsyncTask===onPostExecute");
				// The message is only queued, so the performClick below runs before the Handler
				// draws the page.
				updateView.sendEmptyMessage(1);
				images.get(currentIndex).performClick();
			} else {
				Toast.makeText(mContext, R.string.network_error, 10000).show();
			}
		}

	}

	/**
	 * 下载栏目信息
	 */
	private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {

		/**
		 * 下载栏目信息
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// The stored version is passed to columnsDocGenerate, then the server's version is
			// read back for the comparison in onPostExecute.
			oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId); // 栏目数据版本信息
			// 读取栏目信息并解析
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
					ReaderApplication.siteid, theParentColumnId, oldVersion);
			newVersion = ReaderHelper.getServiceColumnVer(mContext,
					ReaderApplication.siteid, theParentColumnId);

			return null;
		}

		/**
		 * Chooses the server column list when the versions differ and the database one otherwise,
		 * starts a column download when the list is empty, or builds pages, tabs and a fresh
		 * adapter. The page listener is attached in both cases, so pages built later by the
		 * handler field also use it.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (oldVersion != newVersion) {
				columns = ReaderHelper.getServiceColumns(mContext,
						ReaderApplication.siteid, theParentColumnId);
			} else
				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, theParentColumnId);
			if (columns == null || columns.size() == 0) {

				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				isCreateDownLoad = true;
				Thread thread = new Thread(new ColumnsAndDocsDownThread());
				thread.start();
			} else {
				columns2 = columns;
				if (!ReaderHelper.isExist) {
					compareToColumn2();
				}

				// 初始化界面控件
				initImageViewPager();
				initColumnTab();
				// 设置页面适配器
				pageAdapter = new MyImagePagerAdapter();
				pageAdapter.setLists(images);
				imageViewPager.setAdapter(pageAdapter);

				imageViewPager.setCurrentItem(0);
			}
			imageViewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						public void onPageScrolled(final int position,
								float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}

						@Override
						public void onPageSelected(final int position) {
							// Example: the first swipe to page 2 finds signs[2] false, starts
							// MyAsyncTask for column 2 and sets the flag; returning to page 2
							// later skips the fetch and keeps the data already shown.
							currentIndex = position;
							mTabBarView.freshAnimalScroll(position);
							thisColumnID = columns.get(position).getColumnID();
							columnName = columns.get(position).getColumnName();

							if (!signs[position]) {
								Handler updateView = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										initData(images.get(position), position);
										images.get(currentIndex).performClick();
									}
								};

								MyAsyncTask task = new MyAsyncTask(columns,
										position, updateView);
								task.execute();
								signs[position] = true;
							} else {
								imageViewPager.setCurrentItem(position);
							}

						}
					});

		}
	}

}
