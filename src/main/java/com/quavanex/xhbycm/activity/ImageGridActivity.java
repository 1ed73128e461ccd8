/*
 * Shows the child columns of one parent column as swipeable pages in a ViewPager, with a tab bar
 * kept in step. Each page is either a pull-to-refresh grid for image columns or a ListViewOfNews
 * for other columns, chosen by ReaderHelper.isImageColumn on the column name. Columns come from
 * the local store, or are first downloaded by ColumnsAndDocsDownThread, whose result handler
 * builds the pages. Selecting a page for the first time runs MyAsyncTask to download its first 20
 * articles, after which initData rebuilds that page's adapter from local data cached in
 * DataAdapterFactory. Shared fields (thisColumnID, columnName, currentIndex and the paging cursor
 * thisLastdocID/thisRowNumber) must be set before any fill or load-more runs, and every handler
 * here runs on the UI thread while downloads run on worker threads.
 */
package com.quavanex.xhbycm.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.xmlwise.Plist;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.VideoAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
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

public class ImageGridActivity extends BaseActivity {
	/**
	 * Entries loaded from the column plist in compareToColumn; each map is read for the string
	 * values "CityCode" and "ColumnId".
	 */
	private List<Map<String, Object>> CustomConfig;
	private ViewPager imageViewPager;
	private MyImagePagerAdapter pageAdapter;// ViewPager的适配器
	private PullToRefreshGridView RefreshGridView;
	private GridView imageGrid;
	private ListViewOfNews lv;
	/**
	 * One flag per page, true once a MyAsyncTask has been started for that page;
	 * initImageViewPager re-creates it with columns.size() entries, so it must be rebuilt whenever
	 * columns changes length.
	 */
	private Boolean[] signs;
	/**
	 * Set in VideoListViewPagerRefresh.doInBackground from the column at thisColumnIndex after the
	 * column list is reloaded.
	 */
	private int thisColumnTopNum;
	private int lastColumnID = 0;//记住最后一次选中Column的ColumnID
	private int lastColumnIndex = 0;// 记住最后一次选中的Column的序号，条件是columnList不为空
	private int thisColumnIndex = 0;// 当前栏目序号
	private int thisColumnID = 0;// 当前栏目ID
	private String columnName = "";
	private LinearLayout lineaGridImage = null;
	private LinearLayout lineaListVideo = null;
	/**
	 * Shown by setProgressBar(true, ...) and by setListView when a refreshed list has no items.
	 */
	private View progressView = null;
	private PullToRefreshGridView refreshImageGrid = null;
	private ListViewOfNews videoListView = null;
	/**
	 * Adapter most recently built by initImageGrid; getMoreImageInfo and the empty-data branch act
	 * on this latest instance, whichever page it belongs to.
	 */
	private ImageAdapter imageAdapter = null;
	/**
	 * Adapter most recently built by initListView; onActivityResult redraws it after video
	 * playback returns.
	 */
	private VideoAdapter videoAdapter = null;
	/**
	 * Child columns of theParentColumnId in page order; position i matches images.get(i) and
	 * signs[i]. Reloads replace the whole list rather than editing it, and compareToColumn may
	 * filter and reorder it.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * True after ColumnsAndDocsDownThread ran with network, telling handler to build the pager;
	 * NewsDocsDownThread sets it false so handler only ends the grid refresh.
	 */
	private boolean isDownColumns = false;
	private ColumnHelper columnHelper = null;
	private Column currentColumn = null;
	private long columnVersion = 0;// 列表版本
	/**
	 * Together with thisRowNumber this is the paging cursor: the fileId of the last loaded item,
	 * passed to columnTextFilesDocGenerate and getColumnAtricalsMap to fetch the next 20.
	 */
	private int thisLastdocID = 0;// 最后一条新闻ID
	/**
	 * Zero-based index of the last loaded item; columnClick and MyAsyncTask.onPreExecute reset it
	 * to 0 so the next load starts from the first page.
	 */
	private int thisRowNumber = 0;// 第一次为0
	/**
	 * Parsed from a map's "hasMore" value through String.valueOf and new Boolean, so only text
	 * equal to "true" in any letter case gives true.
	 */
	private boolean isHashMore = false;// 标记是否有“获取更多”,默认无
	/**
	 * When true and a load yields zero items, the page's adapter is cleared so old items
	 * disappear; MyAsyncTask.onPreExecute and columnClick set it false again.
	 */
	private boolean isNoticalInfo = false;// 标记是否需要提示无信息公告
	private FooterView footerView = null;
	private int isFlagOfImage = 0;// 默认是“第一个”栏目类型是Image
	/**
	 * Guards against a second ColumnsAndDocsDownThread; set true in initColumnAndNewsData before
	 * starting one and cleared by handler when any download result arrives.
	 */
	private boolean isCreateDownLoad = false;
	private int theParentColumnId = 0;// 某个版块的父栏目ID
	private String theParentColumnName = "";// 某个版块的父栏目名称
	protected String TAG = "ImageGridActivity";
	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;

	/**
	 * Work lists of compareToColumn: chosen ids from the plist, the columns matched to them, and
	 * the columns left over.
	 */
	private ArrayList<String> columnIDs = new ArrayList<String>();
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();

	/**
	 * Page views, one per column in columns order; MyImagePagerAdapter holds this same list after
	 * setLists, so clearing it here empties the pager once notifyDataSetChanged runs.
	 */
	private ArrayList<View> images = new ArrayList<View>();
	/**
	 * Index of the page in view, set by onPageSelected and the tab callback; MyAsyncTask fills its
	 * page only if this still equals its index when it finishes.
	 */
	private int currentIndex = 0;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_image);

		// initParams must run first because it binds readApp, mContext and the views the next two
		// calls use, and the parent id must be known before its columns are read.
		initParams();
		getParentColumnInfo();
		initColumnAndNewsData();

		// Keeps the tab bar, the current column fields and the page content in step whenever the
		// user swipes or the tab callback moves the pager.
		imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				currentIndex = arg0;
				// Moves the tab bar highlight to the selected page.
				mTabBarView.freshAnimalScroll(arg0);
				// columnName is set here because initData(View, int) below chooses grid or list
				// from it.
				thisColumnID = columns.get(arg0).getColumnID();
				columnName = columns.get(arg0).getColumnName();
				// First visit downloads through MyAsyncTask, which fills the page when done; signs
				// is set at once so swiping back before the download ends does not start a second
				// task. Later visits refill from local data immediately.
				if (!signs[arg0]) {
					MyAsyncTask asynTask = new MyAsyncTask(columns, arg0);
					asynTask.execute();
					signs[arg0] = true;
				} else {
					// initData looks the page up in images by index, so arg0 must be within
					// images, which holds one page per column.
					imageViewPager.setCurrentItem(arg0);
					initData(images.get(arg0), arg0);
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the analytics session that onPause pauses.
		MobclickAgent.onResume(this);
		// 判断是否有用户修改栏目
		if (CustomColumn.isEnterCustom) {
			// CustomColumn raises a static flag after the user edits the column choice; clearing
			// it here makes the rebuild happen once per edit.
			Log.i(TAG, "用户修改过栏目");
			CustomColumn.isEnterCustom = false;
			// Rereads the edited column list for this parent from the local store.
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				long oldVersion = ReaderHelper.getColumnVersionByType(
						mContext, ReaderApplication.siteid, theParentColumnId);
				// Rebuilds all pages and the tab bar for the new list; it also starts the page 0
				// download.
				updateData();
				// initColumnTab inside updateData has just set thisColumnIndex to 0, so both
				// banners show the ads of the first column; the bottom view is passed 1 and the
				// top view 0.
				mAdverView
						.showAdInfoByColumnId(
								instance,
								columns.get(thisColumnIndex).getColumnID(), 1,
								false);
				mAdverViewTop
						.showAdInfoByColumnId(
								instance,
								columns.get(thisColumnIndex).getColumnID(), 0,
								false);
			} else {
				// 没有本地数据
				// 清除数据
				mTabBarView.clearTabBarView();
				// No local columns are left: empty the tab bar and both adapters before
				// downloading again.
				if (imageAdapter != null) {
					imageAdapter.setClear();
					imageAdapter.notifyDataSetChanged();
				}
				if (videoAdapter != null) {
					videoAdapter.setClear();
					videoAdapter.notifyDataSetChanged();
				}

				if (footerView != null) {
					// Detaches the shared "more" footer from the video list so no stale footer
					// stays while data is missing.
					videoListView.removeFooterView(footerView);
				}

				// The progress display stays on until handler receives the download result.
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				if (InfoHelper.checkNetWork(mContext)) {
					// Skips the download when one started from initColumnAndNewsData has not yet
					// reported back.
					if (!isCreateDownLoad) {
						Thread colDocsDownThread = new Thread(
								new ColumnsAndDocsDownThread());
						colDocsDownThread.start();
					}
				} else {
					// With type 1 the page at currentIndex is touched only when it exists, so this
					// call holds even with no pages.
					setProgressBar(false, 1);
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}
		}
		// 刷新按钮
		AndroidReader.titleRefreshBtn.setOnClickListener(new View.OnClickListener() {
			// The listener is bound again on every resume; with no columns it downloads them,
			// otherwise it re-selects the current column, which rereads stored articles through
			// columnClick without downloading.
			public void onClick(View v) {
				if (InfoHelper.checkNetWork(mContext)) {
					int isColumnNull = 0;
					isColumnNull = columns != null ? columns.size() : 0;

					if (isColumnNull == 0) {// 检查是否有栏目信息
						if (!isCreateDownLoad) {
							Thread colDocsDownThread = new Thread(
									new ColumnsAndDocsDownThread());
							colDocsDownThread.start();
						}
					} else {
						columnClick(columns, thisColumnIndex);
					}
				} else {
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 返回按钮
		if (readApp.isColumnThree) {
			// Only the three-level layout has a back button here; setBackView swaps the activity
			// group's content back to the previous view.
			AndroidReader.btnBackColumn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setBackView();
				}
			});
		}
	}

	/**
	 * Order matters: the pages are emptied and the adapter notified first so the pager drops every
	 * old view (getItemPosition returns POSITION_NONE), then DataAdapterFactory's cached lists for
	 * this activity are cleared before new pages and tabs are built.
	 */
	private void updateData() {
		mTabBarView.clearTabBarView();
		images.clear();
		pageAdapter.setLists(images);
		pageAdapter.notifyDataSetChanged();
		
		DataAdapterFactory.clearData(instance);
		// Appends one new page per column to the now empty images list and starts the page 0
		// download.
		initImageViewPager();
		pageAdapter.setLists(images);
		pageAdapter.notifyDataSetChanged();
		initColumnTab();
	}

	/**
	 * Same emptying as the first half of updateData, but no pages are rebuilt, so the pager ends
	 * with zero pages.
	 */
	private void clearData() {
		images.clear();
		DataAdapterFactory.clearData(instance);
		pageAdapter.setLists(images);
		pageAdapter.notifyDataSetChanged();
	}

	private void compareToColumn() {
		// Splits columns by the plist on storage: entries whose CityCode equals
		// SplashActivity.currentCityCode, or equals "-1" for every city, name the chosen columns;
		// the chosen and the remaining columns are both saved as JSON under
		// "<parentId>/CustomColumn" for the custom-column screen. With no plist file, columns is
		// left as it is; on any exception the full local list is reloaded.
		Log.i(TAG, "开始处理customColumn");
		String folderName = "FounderReader" + File.separator
				+ "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName,
				fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();
		if (exists) {
			try {
				CustomConfig = (List<Map<String, Object>>) Plist
						.loadObject(customColumnConfig);

				// The city code is assigned just before the check, so the filter below runs with
				// this value.
				SplashActivity.currentCityCode = "792";
				if (SplashActivity.currentCityCode != null
						&& !SplashActivity.currentCityCode.equals("")) {
					// Each entry is read as strings; an entry without CityCode throws a
					// NullPointerException, which the catch below turns into a reload of the full
					// list.
					for (int i = 0; i < CustomConfig.size(); i++) {
						Map<String, Object> configs = (Map<String, Object>) CustomConfig
								.get(i);
						String code = (String) configs.get("CityCode");
						String columnId = (String) configs.get("ColumnId");

						if (code.equals(SplashActivity.currentCityCode)) {
							columnIDs.add(columnId);
						}

						if (code.equals("-1")) {
							columnIDs.add(columnId);
						}
					}

					// 保存不选择的栏目
					for (int id = 0; id < columnIDs.size(); id++) {
						String columnID = columnIDs.get(id);
						for (int index = 0; index < columns.size(); index++) {
							if (Integer.parseInt(columnID) == columns.get(
									index).getColumnID()) {
								tempColumns.add(columns.get(index));
								columns.remove(index);
							}
						}
					}

					// Example: columns [A(1), B(2), C(3)] with chosen ids "3" then "1" gives
					// tempColumns [C, A] and leaves [B] as unChosenCustom.
					unChosenCustom = columns;
					columns = tempColumns;
					// 保存默认不选择栏目
					if (unChosenCustom != null && unChosenCustom.size() > 0) {
						// Serialised with GsonUtils and written with getBytes, which uses the
						// platform default charset.
						String under = GsonUtils
								.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						FileUtils.writeFile(
								mContext,
								theParentColumnId + File.separator
										+ "CustomColumn", "unChosenColumn",
								under.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}

					// 保存默认选择栏目
					if (columns != null && columns.size() > 0) {
						String above = GsonUtils
								.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(
								mContext,
								theParentColumnId + File.separator
										+ "CustomColumn", "chosenColumn",
								above.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

				// Any failure while reading or splitting falls back to the unfiltered column list
				// for this parent.
				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, theParentColumnId);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 参数初始化
	 */
	private void initParams() {
		// instance and mContext are set first because most later calls pass them; addActivity
		// registers this activity so readApp.finishAll from the exit dialog also closes it.
		instance = this;
		mContext = this;
		readerMsg = this.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);

		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);

		lineaGridImage = (LinearLayout) findViewById(R.id.Linear_grid_images);
		lineaListVideo = (LinearLayout) findViewById(R.id.Linear_list_video);
		mAdverView = (AdvertView) findViewById(R.id.advert_view_imggrid);
		mAdverViewTop = (AdvertView) findViewById(R.id.advert_view_top_imggrid);

		videoListView = (ListViewOfNews) findViewById(R.id.main_votelist);
		// Gives the shared list its preferences so it can show the last refresh date.
		videoListView.initColumnDateInfo(readerMsg, mContext);

		mTabBarView = (TabBarView) findViewById(R.id.main_column);

		progressView = findViewById(R.id.progressinner);

		columnHelper = new ColumnHelper(mContext);
		// One footer view serves every list page; a view can sit in only one list at a time, which
		// is why detachFooterFromOtherLists exists.
		footerView = new FooterView(mContext);
		footerView.setTextView("更多视频");
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_selector);
		
		imageViewPager = (ViewPager) findViewById(R.id.image_vp);
	}

	/**
	 * 提取父栏目栏目信息
	 */
	private void getParentColumnInfo() {
		// In the three-level layout the parent comes as the int extra "parentColumnId" with its
		// name; otherwise only the id comes, as the string extra "thisAttID".
		if (readApp.isColumnThree) {
			Intent it = this.getIntent();
			if (it != null) {
				Bundle bundle = it.getExtras();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
		    Intent it = this.getIntent();
		    if(it != null){
		        Bundle bundle = it.getExtras();
		        // Example: "thisAttID" of "57" gives 57; without the key the id is 0, and a
		        // non-numeric string makes parseInt throw.
		        theParentColumnId = (bundle.containsKey("thisAttID")) ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
		    }
		}
	}

	/**
	 * 初始化数据
	 */
	private void initColumnAndNewsData() {
		// With local columns the pager is built at once; otherwise progress is shown and a
		// background download runs, and handler builds the pager when it reports back.
		columns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, theParentColumnId);
		if (columns != null && columns.size() != 0) {
			// When ReaderHelper.isExist is false, the plist filtering runs before any page is
			// built, so pages follow the filtered list.
			if (!ReaderHelper.isExist) {
				compareToColumn();
			}
			// initImageViewPager fills images and signs and starts the page 0 download; the tab
			// bar is built next, and the adapter is set only once the pages exist.
			initImageViewPager();
			initColumnTab();
			pageAdapter = new MyImagePagerAdapter();
			pageAdapter.setLists(images);
			imageViewPager.setAdapter(pageAdapter);
			imageViewPager.setCurrentItem(0);
		} else {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// Marks a download in progress so onResume and the refresh button do not start another
			// before handler clears the mark.
			isCreateDownLoad = true;
			Thread colDocsDownThread = new Thread(new ColumnsAndDocsDownThread());
			colDocsDownThread.start();
		}
	}

	/**
	 * 下载栏目及第一个栏目新闻列表的线程
	 * 
	 */
	class ColumnsAndDocsDownThread implements Runnable {
		/**
		 * Runs off the UI thread: downloads the column list, then the first 20 articles of the
		 * first column, and posts the outcome to handler. what stays 0 without network
		 * (isDownColumns then remains as before), becomes -1 when the store still has no columns,
		 * and 1 on success.
		 */
		public void run() {
			int flag = 0;// 默认刷新从服务器没有新闻数据
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, theParentColumnId);
				if (columns == null || columns.size() == 0) {// 没有从本地数据库中获取到信息
					flag = -1;
				} else {
					// These fields are written on the worker thread and read on the UI thread
					// after handler receives the message.
					thisColumnIndex = 0;// 第一次为0
					currentColumn = columns.get(0);
					thisColumnID = currentColumn.getColumnID();
					columnName = currentColumn.getColumnName();
					columnVersion = 0;

					// 退出或登录状态，获取新闻列表
					if (LoginActivity.isLogin) {
						ReaderHelper
								.columnTextFilesDocGenerate(mContext,
										readApp.columnServer, thisColumnID,
										columnVersion, 0, 0,
										20,
										theParentColumnId,
										LoginActivity.userName,
										LoginActivity.passWord,
										ReaderApplication.appID,
										ReaderApplication.CustomerId);
					} else {
						ReaderHelper
								.columnTextFilesDocGenerate(mContext,
										readApp.columnServer, thisColumnID,
										columnVersion, 0, 0,
										20,
										theParentColumnId);
					}
					flag = 1;
				}
				// Tells handler to build the pager instead of only ending a refresh.
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * 下载数据栏目数据
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;// 启动时，本地栏目版本号
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		/**
		 * Downloads the column list if newer than version; on a result of 0 it reloads columns and
		 * posts index to handlerRefreash, which rebuilds the tab bar on the UI thread.
		 */
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				// 退出或登录状态，获取栏目列表
				int flag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, this.version);

				if (flag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext,
							ReaderApplication.siteid, theParentColumnId);
					handlerRefreash.sendEmptyMessage(this.index);
				}
			}
		}
	}

	/**
	 * 线程处理Handler ui刷新
	 */
	Handler handler = new Handler() {
		// Created on the UI thread, so results posted from the download threads are handled there;
		// the progress display and the download mark are cleared whatever the result.
		@Override
		public void handleMessage(Message msg) {
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {// 下载成功
				// Any later load that finds no items will now clear its adapter.
				isNoticalInfo = true;// 如果有刷新，且没有数据，就需要显示“无信息”
				// After a column download the pager is built exactly as in initColumnAndNewsData;
				// after an article-only download it only ends the grid's pull-to-refresh.
				if (isDownColumns) {
					if (columns == null || columns.size() == 0) {
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT)
								.show();
					} else {
						if (!ReaderHelper.isExist) {
							compareToColumn();
						}
						initImageViewPager();
						initColumnTab();
						pageAdapter = new MyImagePagerAdapter();
						pageAdapter.setLists(images);
						imageViewPager.setAdapter(pageAdapter);
						imageViewPager.setCurrentItem(0);
					}
				} else {
					if (RefreshGridView != null) {
						RefreshGridView.onRefreshComplete();
					}
				}
			} else { // 下载失败
				// A failed download still ends the pull-to-refresh so the spinner does not stay
				// on.
				if (RefreshGridView != null) {
					RefreshGridView.onRefreshComplete();
				}
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 页栏目初始化
	 */
	private void initColumnTab() {

		// Because lastColumnIndex is set to 0 here, the final else branch below runs and the first
		// column becomes the selected tab.
		lastColumnIndex = 0;// 记住最后一次选中的Column的序号,条件columnList不为空
		if (columns == null || columns.size() == 0) {
			return;
		} else {
			// A single column hides the tab bar; the pager still shows its one page.
			if (columns.size() == 1) {
				Log.i(TAG, "initColumnTab===columns只有一个栏目");
				mTabBarView.setVisibility(View.GONE);
			}

			thisColumnID = (lastColumnID != 0) ? lastColumnID : columns.get(0)
					.getColumnID();
			if (lastColumnIndex != 0) {
				if (lastColumnIndex < 0) {// 如果小于0，就默认为第一个栏目
					thisColumnIndex = 0;// 为默认0
					thisColumnID = columns.get(0).getColumnID();
				} else if (lastColumnIndex >= columns.size()) {// 如果最后一次选中的ColumnIndex大于最后一栏目的序号，就默认为最后一个栏目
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

			// A tab tap moves the pager, whose onPageSelected does the download or fill; the
			// callback itself only updates the shared column id and both ad banners.
			mTabBarView.setTabBar(mContext, columns, thisColumnIndex,
					theParentColumnId, new ColumnCallBack() {

						@Override
						public void callBack(int index) {
							// currentIndex is updated before moving the pager so a MyAsyncTask
							// finishing meanwhile compares against the page being opened.
							currentIndex = index;
							imageViewPager.setCurrentItem(index);
							
							readApp.thisColumnID = columns.get(index)
									.getColumnID();
							mAdverView
									.showAdInfoByColumnId(instance,
											columns.get(index).getColumnID(),
											1, false);
							mAdverViewTop
									.showAdInfoByColumnId(instance,
											columns.get(index).getColumnID(),
											0, false);
						}
					});
		}
	}

	/**
	 * 切换到指定栏目
	 */
	private void columnClick(ArrayList<Column> columnList, int index) {
		// Makes the column at index current and refills its page from stored data; index is not
		// range-checked here, and initColumnList clamps it before calling.
		if (columnList == null || columnList.size() == 0) {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		} else {
			currentColumn = columnList.get(index);
			thisColumnID = columnList.get(index).getColumnID();
			columnName = columnList.get(index).getColumnName();
			thisColumnIndex = index;// 当前选中的ColumnIndex

			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = columnName;
			readApp.thisColumnID = thisColumnID;

			mAdverView
					.showAdInfoByColumnId(instance, thisColumnID, 1, false);
			mAdverViewTop.showAdInfoByColumnId(
					instance, thisColumnID, 0, false);

			// Resets the paging cursor so the next "more" request starts from the first page of
			// the new column.
			isNoticalInfo = false;// 默认不需要提示信息
			thisRowNumber = 0;// 第一次为0
			thisLastdocID = 0;// 最后一条新闻ID
			columnVersion = 0;// 列表版本
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// initData(int) also hides the progress display turned on just above.
			initData(index);
		}
	}

	/**
	 * Appends one page per column to images, so callers must empty images first when rebuilding;
	 * signs is re-created with every flag false.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	private void initImageViewPager() {
		// images栏目为图片或视频

		signs = new Boolean[columns.size()];

		for (int i = 0; i < columns.size(); i++) {
			signs[i] = false;
			// Image columns get a grid page, every other column a list page.
			if (ReaderHelper.isImageColumn(this, columns.get(i).getColumnName())) {
				// A local final grid hides the field of the same name so the refresh listener
				// below can end this page's own refresh.
				final PullToRefreshGridView RefreshGridView = new PullToRefreshGridView(
						this.mContext);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				GridView imageView = RefreshGridView.getRefreshableView();
				imageView.setBackgroundResource(R.color.white);
				imageView.setGravity(Gravity.CENTER);
				imageView.setColumnWidth(230);
				imageView.setHorizontalSpacing(23);
				imageView.setVerticalSpacing(23);
				imageView.setPadding(16, 16, 16, 0);
				imageView.setSelector(R.color.newsGridImg);
				// With one column and STRETCH_COLUMN_WIDTH the single column is stretched to the
				// grid's full inner width, so each image spans the page between the 16-pixel side
				// paddings.
				imageView.setNumColumns(1);
				imageView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				imageView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				images.add(RefreshGridView);

				// Pulling the grid re-downloads: with no columns the column list is fetched again,
				// otherwise MyAsyncTask reloads the page in view, which then refills it.
				RefreshGridView
						.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
							public void onRefresh() {
								if (InfoHelper.checkNetWork(mContext)) {
									int isColumnNull = 0;
									isColumnNull = (columns == null) ? 0
											: columns.size();

									if (isColumnNull == 0) {// 检查是否有栏目信息
										if (!isCreateDownLoad) {
											Thread colDocsDownThread = new Thread(
													new ColumnsAndDocsDownThread());
											colDocsDownThread.start();
										}
									} else {
										MyAsyncTask asynTask = new MyAsyncTask(columns,
												currentIndex);
										asynTask.execute();
									}
								} else {
									// Without network the pull is ended at once and a toast is
									// shown.
									RefreshGridView.onRefreshComplete();
									Toast.makeText(mContext,
											R.string.network_error, Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
			} else {
				// Non-image columns use a news list; final so the refresh callback can hand this
				// exact list to the refresh task.
				final ListViewOfNews lv = new ListViewOfNews(this.mContext);
				lv.setFocusable(true);
				lv.setBackgroundResource(R.color.newslist_bg);
				lv.setDivider(mContext.getResources().getDrawable(
						R.drawable.list_divider_line));
				images.add(lv);
				lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

					@Override
					public void onRefresh() {
						Log.i(TAG, "listview下拉刷新,index===" + currentIndex);
						// The refresh always asks for version 0 of the column in view, given by
						// currentIndex.
						HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
						Log.i(TAG, "listview下拉刷新,columnId==="
								+ columns.get(currentIndex).getColumnID());
						currentColumnData.put("columnId", columns.get(
								currentIndex).getColumnID());
						currentColumnData.put("columnVersion", 0);
						VideoListViewPagerRefresh mListViewRefresh = new VideoListViewPagerRefresh(
								lv, currentIndex);
						mListViewRefresh.execute(currentColumnData);
					}
				});

			}
		}

		// The pager does not report selection of its first page, so page 0 is downloaded and
		// marked here; callers only get here with at least one column.
		MyAsyncTask asynTask = new MyAsyncTask(columns, 0);
		asynTask.execute();
		signs[0] = true;
	}

	/**
	 * Uses the grid page at index for image columns, or the shared videoListView field otherwise. The
	 * choice depends on columnName, which the caller must have already set.
	 */
	private void initData(int index) {
		if (ReaderHelper.isImageColumn(this, columnName)) {
			((PullToRefreshGridView) images.get(index)).setDateByColumnId(thisColumnID);
		} else {
			videoListView.setDateByColumnId(thisColumnID);
		}
		// Closes the progress display that columnClick opened.
		AndroidReader.progressBarDisplay(false, readApp.thisAttName);
	}

	/**
	 * The page is taken from images by index; columnName, set by the caller, decides whether it is
	 * cast to a grid or a list.
	 */
	private void initData(View view, int index) {
		if (ReaderHelper.isImageColumn(this, columnName)) {
			((PullToRefreshGridView) images.get(index))
					.setDateByColumnId(thisColumnID);
			initImageGrid(((PullToRefreshGridView) images.get(index)),
					thisColumnID);
		} else {
			((ListViewOfNews) images.get(index)).setDateByColumnId(thisColumnID);
			initListView((ListViewOfNews) images.get(index), thisColumnID);
		}
	}

	/**
	 * Reads the first 20 stored articles of thisColumnID (callers pass that same id as columnId),
	 * records the version for currentColumn, caches the list in DataAdapterFactory under columnId,
	 * appends a "more" tile when more exist, and binds a new ImageAdapter with click handling.
	 */
	private void initImageGrid(PullToRefreshGridView RefreshGridView,
			int columnId) {
		HashMap<String, Object> imageMap = ReaderHelper.getColumnAtricalsMap(
				mContext, thisColumnID, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		// A null or empty map records version 0.
		if (imageMap != null && imageMap.size() > 0) {
			int newImageVersion = MapUtils.getInteger(imageMap, "version");
			updateColumnVersion(currentColumn, newImageVersion);// 设置最新版本
		} else {
			updateColumnVersion(currentColumn, 0);// 设置最新版本
		}

		if (imageMap != null && imageMap.containsKey("hasMore")) {
			// Example: a stored Boolean true or the text "TRUE" both give true; "1" gives false.
			isHashMore = new Boolean(String.valueOf(imageMap.get("hasMore")));
		} else {
			isHashMore = false;
		}

		ArrayList<HashMap<String, String>> imagesList = ReaderHelper
				.getColumnArticalsList(imageMap);
		DataAdapterFactory.setDataList(instance, imagesList, columnId);
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
				.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

		// Example: 20 stored items give thisRowNumber 19 and thisLastdocID the fileId of item 19;
		// the "more" tile is added afterwards, so the counter becomes 21 while the cursor stays on
		// item 19.
		if (imagesList != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = DataAdapterFactory
					.getDataList(instance, columnId).get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = MapUtils.getInteger(lastItem, "fileId");
			}

			if (isHashMore) {
				// The tile from setImageMore carries the sentinel fileId that the click handler
				// below recognises.
				HashMap<String, String> moreImage = setImageMore();// 添加更多标识符
				ArrayList<HashMap<String, String>> demoList = DataAdapterFactory
						.getDataList(instance, columnId);
				demoList.add(moreImage);
				int demoCount = DataAdapterFactory.getCurrentCounter(instance);
				DataAdapterFactory.setDataList(instance, demoList, columnId);
				DataAdapterFactory.setCurrentCounter(instance, demoCount + 1);
			}

			// imageAdapter now points to this page's adapter, which getMoreImageInfo updates
			// later.
			imageAdapter = new ImageAdapter(
					instance,
					mContext,
					DataAdapterFactory.getDataList(instance, columnId),
					RefreshGridView.getRefreshableView(), theParentColumnId);
			imageAdapter.setM_nColumnId(thisColumnID);
			RefreshGridView.getRefreshableView().setAdapter(imageAdapter);
			RefreshGridView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
			RefreshGridView.initRefreshDate();// 设置上次更新日期

			// Ends a pull-to-refresh in case this fill followed a pull.
			RefreshGridView.onRefreshComplete();
			RefreshGridView
					.getRefreshableView()
					.setOnItemClickListener(new GridView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parentView,
								View view, int position, long id) {
							// An empty map is the default so a position outside the list leads to
							// no action.
							HashMap<String, String> item = new HashMap<String, String>();
							ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
									.getDataList(instance, columnId);
							Log.i(TAG, "OnItemClick单击了图片");
							if (dataList != null && position < dataList.size()) {
								item = dataList.get(position);
							}

							if (item != null && item.containsKey("fileId")) {
								String itemFileId = MapUtils.getString(item,
										"fileId");
								String itemTitle = MapUtils
										.getString(item, "title");
								String shareUrl = MapUtils.getString(item,
										"shareUrl");
								String videoUrl = MapUtils.getString(item,
										"videoUrl");
								Log.i(TAG, "要播放的url====" + videoUrl);
								if (videoUrl != null && !videoUrl.equals("")) {// 如果视频Url不为空，就优先播放视频
									Log.i(TAG, "有视频信息，就优先播放视频");
									if (InfoHelper
											.checkNetWork(mContext)) {
										Uri uri = Uri.parse(videoUrl);
										Intent it = new Intent(
												Intent.ACTION_VIEW);
										it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										it.setType("video/*");
										it.setDataAndType(uri, "video/*");
										try {
											startActivityForResult(it,
													202);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(mContext,
													"该视频无法播放", Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(
												mContext,
												mContext.getString(R.string.network_error),
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Log.i(TAG, "没有视频信息");
									// Matches the tile from setImageMore, whose fileId and title
									// equal these literals; such a tile loads the next page
									// instead of opening a viewer.
									if ("#3003#".endsWith(itemFileId)
											&& "更多图片".endsWith(itemTitle)) {// 如果是获取更多图片项
										getMoreImageInfo(thisLastdocID,
												thisRowNumber);
									} else {
										if (InfoHelper
												.checkNetWork(mContext)) {// 有网络时
											// Other items open ImageViewActivity with the
											// position, "more" state and column info; the columnId
											// extra is a query fragment of the form
											// "&columnId=<id>".
											Intent it = new Intent();
											Bundle bundle = new Bundle();
											bundle.putString("shareUrl",
													shareUrl);
											bundle.putInt("position", position);
											bundle.putBoolean("isCollect", false);
											bundle.putBoolean("isMore",
													isHashMore);
											bundle.putString("fileId",
													itemFileId);
											bundle.putInt(
													"theParentColumnId",
													theParentColumnId);
											bundle.putString(
													"theParentColumnName",
													theParentColumnName);
											bundle.putString("columnId", "&columnId="
							                        + thisColumnID);
											it.putExtras(bundle);
											it.setClass(
													mContext,
													ImageViewActivity.class);
											// In the three-level layout the parent activity starts
											// the viewer with request 203, so the result goes to
											// the parent; otherwise this activity starts it
											// directly.
											if (readApp.isColumnThree) {// 判断是哪个版本
												it.setClass(
														instance.getParent(),
														ImageViewActivity.class);
												instance.getParent().startActivityForResult(
														it,
														203);
											} else {
												Log.i(TAG, "shareUrl="+shareUrl+",itemFileId="+itemFileId+",theParentColumnId="+theParentColumnId+",theParentColumnName="+theParentColumnName+",thisColumnID="+thisColumnID+",position="+position);
												it.setClass(
														mContext,
														ImageViewActivity.class);
												instance.startActivity(it);
											}
										} else {
											makeLongText(
													mContext,
													getString(R.string.network_error));
										}
									}
								}
							}
						}
					});
		} else {
			// A refresh that found nothing clears the last grid adapter so old images do not stay
			// on screen.
			if (isNoticalInfo && readApp.currentCounter == 0) {
				if (imageAdapter != null) {
					imageAdapter.setClear();
					imageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 获取更多图片信息
	 */
	private void getMoreImageInfo(int lastFileId, int lastRowNumber) {
		// Created on the UI thread (this runs from a click), so the merge below runs there; the
		// worker thread below downloads the next 20 from the cursor and reads them back from the
		// local store.
		Handler MoreHandler = new Handler() {

			@Override
			public void handleMessage(Message message) {
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				// The merge drops the last list item, which is the "more" tile, appends the new
				// items, and adds a new tile if more remain.
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
							.getDataList(instance, thisColumnID);
					int currenCount = DataAdapterFactory
							.getCurrentCounter(instance);
					// Example: 20 items plus the tile give a counter of 21, so index 20 is
					// removed; 20 new items make 40, thisRowNumber becomes 39, and the counter is
					// set to 41 to count the new tile.
					if (currentList != null && currenCount > 0) {
						currentList.remove(currenCount - 1);
					}
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null
							&& currenCount > 0) {
						currentList.addAll(moreList);
					}

					if (currentList != null) {
						// 重新设置数据
						thisRowNumber = currentList.size() - 1;
						thisLastdocID = MapUtils.getInteger(currentList
								.get(thisRowNumber), "fileId");
						if (isHashMore) {
							HashMap<String, String> moreImage = setImageMore();
							currentList.add(moreImage);
						}
						// 重设成功
						DataAdapterFactory.setDataList(instance, currentList,
								thisColumnID);
						DataAdapterFactory.setCurrentCounter(instance,
								thisRowNumber + 2);
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(instance);
						imageAdapter
								.setData(DataAdapterFactory.getDataList(
										instance, thisColumnID));
						imageAdapter.notifyDataSetChanged();
					}
				}
			}
		};

		// The thread reads the cursor fields when it runs; only the handler above moves them
		// afterwards.
		new Thread() {

			public void run() {
				if (LoginActivity.isLogin) {// 检测是否已登陆
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber,
							20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber,
							20,
							theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID,
								20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = MoreHandler.obtainMessage(0, map);
				MoreHandler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * The list-page counterpart of initImageGrid: reads the first 20 stored items, records the
	 * version, sets hasMore and the cursor, binds a new VideoAdapter and shows the shared footer
	 * only when more exist. Any exception ends in a network-error toast.
	 */
	private void initListView(ListViewOfNews lv, int columnId) {
		// 获取栏目的视频列表信息
		try {
			HashMap<String, Object> videoMap = ReaderHelper
					.getColumnAtricalsMap(mContext, thisColumnID, 0,
							20,
							FileUtils.getStorePlace(), theParentColumnId);
			if (videoMap != null && videoMap.size() > 0) {
				int newImageVersion = MapUtils.getInteger(videoMap, "version");
				updateColumnVersion(currentColumn, newImageVersion);// 设置最新版本
			} else {
				updateColumnVersion(currentColumn, 0);// 设置最新版本
			}

			if (videoMap != null && videoMap.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(videoMap.get("hasMore")));
			} else {
				isHashMore = false;
			}
			DataAdapterFactory.setDataList(instance,
					ReaderHelper.getColumnArticalsList(videoMap), columnId);
			// Here the counter comes from the article count in the map rather than from the cached
			// list size.
			DataAdapterFactory.setCurrentCounter(instance, ReaderHelper
					.getColumnArticalsCount(videoMap));
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(instance);
			if (readApp.currentCounter > 0) {// 如果本地有数据
				thisRowNumber = readApp.currentCounter - 1;
				thisLastdocID = MapUtils.getInteger(
						DataAdapterFactory.getDataList(instance, columnId).get(
								thisRowNumber), "fileId");
				lv.setCacheColorHint(Color.TRANSPARENT);
				// The adapter receives the column at thisColumnIndex, which must be within
				// columns.
				videoAdapter = new VideoAdapter(this,
						DataAdapterFactory.getDataList(instance, columnId), lv,
						theParentColumnId, theParentColumnName, thisColumnID,
						columns.get(thisColumnIndex));
				// The shared footerView is first taken off any other page list. It is then added
				// only when it is not already the single footer, so repeated refreshes do not
				// stack duplicates.
				detachFooterFromOtherLists(lv);
				if (lv.getFooterViewsCount() != 1) {// 判断当前footerViews个数
					lv.addFooterView(footerView);
				}
				// The footer is added before setAdapter because older ListView versions accept
				// footers only before an adapter is set.
				lv.setAdapter(videoAdapter);
				videoAdapter.setData(DataAdapterFactory.getDataList(instance,
						columnId));
				videoAdapter.notifyDataSetChanged();

				if (isHashMore) {// 如果有更多信息，就显示
					// A footer tap loads the next page into this list through its own adapter.
					footerView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View view) {
							getMoreVideo(lv, videoAdapter);
						}
					});
				} else {
					lv.removeFooterView(footerView);
				}
			} else {
				// A refresh that found nothing clears the adapter and removes the footer.
				if (isNoticalInfo && readApp.currentCounter == 0) {
					if (videoAdapter != null) {
						videoAdapter.setClear();
						videoAdapter.notifyDataSetChanged();
					}
					lv.removeFooterView(footerView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Takes the shared footerView off every page list other than lv.
	 */
	private void detachFooterFromOtherLists(ListViewOfNews lv) {
		for (View page : images) {
			// Only list pages can carry the footer; removeFooterView on a list that lacks it has
			// no effect.
			if (page != lv && page instanceof ListViewOfNews) {
				((ListViewOfNews) page).removeFooterView(footerView);
			}
		}
	}

	/**
	 * 获取更多视频
	 */
	private void getMoreVideo(final ListViewOfNews lv, final VideoAdapter adapter) {
		// The footer shows a loading text and spinner until the handler below restores them.
		footerView.setTextView("更多视频获取中..");
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);

		Handler moreVideoHhandler = new Handler() {

			@Override
			public void handleMessage(Message message) {
				footerView.setTextView("更多视频");
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				// Without a "hasMore" entry, isHashMore keeps its previous value here.
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, thisColumnID);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				// New items are appended to the cached list, and the cursor moves to the last new
				// item: e.g. 20 cached plus 20 new gives counter 40, thisRowNumber 39 and that
				// item's fileId.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList,
								thisColumnID);
						DataAdapterFactory.setCurrentCounter(instance,
								currentList.size());
					}
					// 重设成功
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(instance);
					thisRowNumber = readApp.currentCounter - 1;
					thisLastdocID = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}

				// The adapter is given the list and redrawn even when nothing new arrived.
				adapter.setData(currentList);
				adapter.notifyDataSetChanged();
				// The footer stays only while more exist, and is added once.
				if (isHashMore) {
					if (lv.getFooterViewsCount() != 1) {
						lv.addFooterView(footerView);
					}
				} else {
					lv.removeFooterView(footerView);
				}
			}
		};
		new Thread() {

			public void run() {
				// This fetch always uses the overload without user credentials.
				ReaderHelper.columnTextFilesDocGenerate(mContext,
						readApp.columnServer, thisColumnID, columnVersion,
						thisLastdocID, thisRowNumber,
						20,
						theParentColumnId);
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID,
								20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = moreVideoHhandler.obtainMessage(0, map);
				moreVideoHhandler.sendMessage(message);
			}

		}.start();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 202 is the video playback started from the image grid; on return the video list
		// is redrawn.
		if (202 == requestCode) {
			if (null != videoAdapter) {
				videoAdapter.notifyDataSetChanged();
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unless GlobalLabel disables it, the first Back press (repeat count 0) asks to exit;
		// confirming calls finishAll, which closes every activity registered with readApp.
		// Returning true consumes the key; other keys fall through.
		if (!GlobalLabel.IsForbidenImageGridActivityOnKeyDown())
			if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) {
				dialogBuilder(instance, getString(R.string.exit_dialog_title),
						getString(R.string.exit_dialog_message),
						new DialogUtils.DialogCallBack() {
							public void callBack() {
								readApp.finishAll();
							}
						});
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * flag true shows the progress view and hides the content. flag false hides the progress view
	 * and shows the grid when type is 1, otherwise the list. images must hold a page at
	 * currentIndex, except when flag is false and type is 1.
	 */
	private void setProgressBar(boolean flag, int type) {
		if (flag) {
			lineaGridImage.setVisibility(View.GONE);
			refreshImageGrid.setVisibility(View.GONE);
			images.get(currentIndex).setVisibility(View.GONE);
			lineaListVideo.setVisibility(View.GONE);
			images.get(currentIndex).setVisibility(View.GONE);

			// The type is kept while progress is shown and reset to 0 when it is hidden.
			isFlagOfImage = type;
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
			if (type == 1) {
				lineaGridImage.setVisibility(View.VISIBLE);
				// Both calls target the page at currentIndex, so that page ends hidden while
				// lineaGridImage is shown.
				if (currentIndex < images.size()) {
					images.get(currentIndex).setVisibility(View.VISIBLE);
				}
				lineaListVideo.setVisibility(View.GONE);
				if (currentIndex < images.size()) {
					images.get(currentIndex).setVisibility(View.GONE);
				}

				isFlagOfImage = 0;
			} else {
				lineaGridImage.setVisibility(View.GONE);
				refreshImageGrid.setVisibility(View.GONE);
				images.get(currentIndex).setVisibility(View.GONE);
				lineaListVideo.setVisibility(View.VISIBLE);
				images.get(currentIndex).setVisibility(View.VISIBLE);

				isFlagOfImage = 0;
			}
		}
	}

	/**
	 * 栏目最后一次下载完成后的版本号
	 */
	public void getVersionByColumn(Column column) {
		// Reads the stored version of column into columnVersion, 0 when none is stored; a null
		// column leaves columnVersion unchanged.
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
	 * 更新版本号
	 */
	public void updateColumnVersion(Column column, int iVersion) {
		// Opens the store for each write and closes it after; a null column, such as before any
		// column was made current, writes nothing.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 添加更多图片URI
	 */
	public HashMap<String, String> setImageMore() {
		// Builds the "more" tile; its keys mirror a real article entry so the adapter can draw it,
		// and imageUrl holds a drawable resource id as a decimal string.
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

	public void setBackView() {
		// The activity group keeps a stack of views: with 3 views it shows index 1 and removes
		// index 2. Without a previous view it starts NewsColumnSecondActivity inside the group and
		// shows its decor view.
		int j = readApp.getGroupCount();
		View view = readApp.getViewByIndex(j - 2);
		if (view != null) {
			readApp.removeViewById(j - 1);
			AndroidReader.setColumnSecond(readApp.thisAttName);
			readApp.mActivityGroup.setContentView(view);
		} else {
			Intent it = new Intent();
			it.setClass(this.instance, NewsColumnSecondActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window w = readApp.mActivityGroup.getLocalActivityManager()
					.startActivity("NewsColumnSecondActivity", it);
			View mView = w.getDecorView();
			readApp.mActivityGroup.setContentView(mView);
		}
	}

	private void initColumnList(int index) {
		// Clamps index into range before switching: with 4 columns, -1 becomes 0 and 9 becomes 3.
		if (columns == null || columns.size() == 0) {
			return;
		} else {
			if (index < 0) {// 如果小于0，就默认为第一个栏目
				index = 0;// 为默认0
			} else if (index >= columns.size()) {// 如果序号大于最后一栏目的序号，就默认为最后一个栏目
				index = columns.size() - 1;
			}

			if (columns.size() == 1) {
				Log.i(TAG, "initColumnTab===columns只有一个栏目");
			}
			columnClick(columns, index);
		}
	}

	/**
	 * 刷新后重新设置视频列表
	 */
	@SuppressWarnings("deprecation")
	private void setListView(final ListViewOfNews listView, final int columnId) {
		// Rebuilds a list page from stored data after a pull refresh: version, hasMore, cursor, a
		// new VideoAdapter and the shared footer, whose tap loads the next page through
		// getNextData.
		HashMap<String, Object> map = null;
		map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0,
				20, FileUtils.getStorePlace(),
				theParentColumnId);
		// Unlike initListView, any non-null map records its version, even an empty one.
		if (map != null) {
			updateColumnVersion(currentColumn,
					MapUtils.getInteger(map, "version"));// 设置最新版本
		} else {
			updateColumnVersion(currentColumn, 0);// 设置最新版本
		}

		if (map != null && map.containsKey("hasMore")) {// 判断是否有更多新闻
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		DataAdapterFactory.setDataList(instance,
				ReaderHelper.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, columnId);// 获取新加的新闻列表

		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
				.getDataList(instance, columnId).size());// 存储总数
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		if (dataList != null && readApp.currentCounter > 0) {
			// This local index hides the field, so only thisLastdocID changes here.
			int thisRowNumber = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			// With no items the list is hidden and the progress view shown in its place.
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		ArrayList<HashMap<String, String>> itemArrayList = DataAdapterFactory
				.getDataList(instance, columnId);
		final VideoAdapter RefreshAdapter = new VideoAdapter(this,
				DataAdapterFactory.getDataList(instance, columnId), listView,
				theParentColumnId, theParentColumnName, columnId,
				columns.get(thisColumnIndex));
		// Same footer handling as in initListView: detach from other lists, then add once before
		// setAdapter.
		detachFooterFromOtherLists(listView);
		if (listView.getFooterViewsCount() != 1) {// 判断当前footerViews个数
			listView.addFooterView(footerView);
		}
		if (RefreshAdapter != null) {
			listView.setAdapter(RefreshAdapter);
		}
		RefreshAdapter.setData(DataAdapterFactory
				.getDataList(instance, columnId));
		RefreshAdapter.notifyDataSetChanged();

		if (isHashMore) {// 如果有更多信息，就显示
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// thisLastdocID here is the field as it stands at tap time, so each tap
					// continues from the latest cursor.
					getNextData(listView, RefreshAdapter, columnId,
							thisLastdocID);
				}
			});
			// The footer gets its standard "more" text again.
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * 获取下一页新闻
	 */
	private void getNextData(final ListViewOfNews listView,
			final VideoAdapter adapter, final int columnId,
			final int thisLastdocID) {
		// The parameter thisLastdocID hides the field: the worker thread sends the value passed
		// in, and the handler writes the field through ImageGridActivity.this.
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);

		// Created on the UI thread, so the merge below runs there after the worker thread posts
		// its map.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {// 判断是否有更多新闻
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, columnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList,
								columnId);
						DataAdapterFactory.setCurrentCounter(instance,
								currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(instance);// 重设成功
					thisRowNumber = readApp.currentCounter - 1;
					// Moves the field cursor to the last new item so the next footer tap continues
					// after it.
					ImageGridActivity.this.thisLastdocID = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}

				adapter.setData(currentList);
				adapter.notifyDataSetChanged();
				// The footer is removed when nothing more exists, otherwise it is kept as the
				// single footer.
				if (!isHashMore) {// 没有更多信息，就取消footerview显示
					listView.removeFooterView(footerView);
				} else if (listView.getFooterViewsCount() != 1) {// 判断当前footerViews个数
					listView.addFooterView(footerView);
				}
			}
		};
		new Thread() {
			// Logged-in users fetch with credentials; both paths then read the stored items after
			// the cursor back for the handler.
			public void run() {
				if (LoginActivity.isLogin) {// 检测是否已登陆
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID, thisRowNumber,
							20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID, thisRowNumber,
							20,
							theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, columnId,
								thisLastdocID,
								20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}

	Handler handlerRefreash = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Rebuilds the tab bar after a column-list reload; msg.what carries the index, reset
			// to 0 if the new list is shorter.
			mTabBarView.clearTabBarView();
			thisColumnIndex = msg.what;
			if (thisColumnIndex >= columns.size()) {
				thisColumnIndex = 0;
			}
			initColumnTab();
		}
	};

	/**
	 * A synchronous form of DownLoadColumnsByVersion: update() does network work and must run off
	 * the UI thread; on a result of 0 it reloads columns from the local store.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;// 启动时，本地栏目版本号
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				// 退出或登录状态，获取栏目列表
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, this.version);

				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext,
							ReaderApplication.siteid, theParentColumnId);
				}
			}
		}
	}

	/**
	 * 异步任务处理新闻下拉刷新
	 */
	class NewsListViewRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {

		/**
		 * Downloads the first page of the column named in the parameter map, waits one second,
		 * then ends the pull-to-refresh of the page in view; -1 means no network or no parameters,
		 * and every result only hides the progress display.
		 */
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1;
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					// The map must hold both "columnId" and "columnVersion"; unboxing a missing
					// value throws a NullPointerException.
					int iColumnId = params.clone()[0].get("columnId");
					int iColumnVersion = params.clone()[0].get("columnVersion");
					if (LoginActivity.isLogin) {// 检测是否已登陆
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0,
								20,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0,
								20,
								theParentColumnId);
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		/**
		 * The page at currentIndex is cast to ListViewOfNews to end its refresh.
		 */
		protected void onPostExecute(Integer result) {
			((ListViewOfNews) images.get(currentIndex)).onRefreshComplete();
			switch (result.intValue()) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			}
		}
	}

	class VideoListViewPagerRefresh
			extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * The list that was pulled and the column it shows; columnId is filled in doInBackground.
		 */
		ListViewOfNews listView;
		int columnId;
		int index;

		public VideoListViewPagerRefresh() {
		}

		public VideoListViewPagerRefresh(ListViewOfNews lv, int index) {
			listView = lv;
			this.index = index;
		}

		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1;
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					int iColumnId = params.clone()[0].get("columnId");
					columnId = iColumnId;
					int iColumnVersion = params.clone()[0].get("columnVersion");
					Log.i(TAG, "下拉刷新===columnId===" + iColumnId
							+ "columnVersion===" + iColumnVersion);
					Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId
							+ ",thisColumnIndex==" + thisColumnIndex);
					if (LoginActivity.isLogin) {// 检测是否已登陆
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0,
								20,
								theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0,
								20,
								theParentColumnId);
					}
				}
			}

			// The column list is then refreshed by version and reloaded from the local store on
			// this worker thread; update() checks the network itself.
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			UpdateColumnsByVersion updateColumns = new UpdateColumnsByVersion(
					oldVersion, thisColumnIndex);
			updateColumns.update();
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);
			// thisColumnIndex must still be within the reloaded list.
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
			// Results 0 and 1 both rebuild the list from stored data; -1 only ends the refresh and
			// hides progress.
			switch (result.intValue()) {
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
	 * Downloads the first 20 articles of columnList[index] and fills that page while it is still
	 * the current one; otherwise its next selection fills it from local data. onPreExecute makes
	 * the column current on the UI thread before doInBackground reads thisColumnID. Any result
	 * other than -1, including 0 with no network, rebuilds the page from local data.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Integer> {
		ArrayList<Column> columnList;
		int index;
		boolean isTrue;

		public MyAsyncTask(ArrayList<Column> columnList, int index) {
			this.columnList = columnList;
			this.index = index;
			this.isTrue = false;
		}

		// 该方法运行在UI线程中
		@Override
		protected void onPreExecute() {
			// 一些初始化工作
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			// execute() runs onPreExecute on the calling UI thread before returning, so these
			// fields are current before doInBackground reads thisColumnID.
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

			isNoticalInfo = false;// 默认不需要提示信息
			thisRowNumber = 0;// 第一次为0
			thisLastdocID = 0;// 最后一条新闻ID
			columnVersion = 0;// 列表版本

			AndroidReader
					.progressBarDisplay(true, readApp.thisAttName);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			int result = 0;
			// The download passes ReaderApplication.columnVersion, not the columnVersion field
			// reset above.
			if (InfoHelper.checkNetWork(mContext)) {
				// 如果已登录
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					result = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							ReaderApplication.columnVersion, 0, 0,
							20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					result = ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							ReaderApplication.columnVersion, 0, 0,
							20,
							theParentColumnId);
				}
			}
			// Without network the result stays 0, so onPostExecute still refills the page from
			// stored data.
			return result;
		}

		// 此方法运行在UI线程中，参数为doInBackground的返回值
		@Override
		protected void onPostExecute(Integer result) {
			if (result != -1) {
				// A result for a page no longer in view is dropped.
				if (index == currentIndex) {
					initData(images.get(index), index);
				}
			} else {
				Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		}

	}

	class NewsDocsDownThread implements Runnable {
		/**
		 * Downloads the first page of the current column, clears isDownColumns and posts what 0 to
		 * handler after two seconds, so handler only ends the grid refresh.
		 */
		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				// 退出或登录状态，获取报道列表
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							ReaderApplication.columnVersion, 0, 0,
							20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							ReaderApplication.columnVersion, 0, 0,
							20,
							theParentColumnId);
				}
			}
			isDownColumns = false;
			handler.sendEmptyMessageDelayed(flag, 2000);
		}
	}

	private class MyImagePagerAdapter extends PagerAdapter {

		/**
		 * After setLists this is the activity's own images list, not a copy held here.
		 */
		private ArrayList<View> images = new ArrayList<View>();

		public void setLists(ArrayList<View> imageLists) {
			images = imageLists;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return (images == null) ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its view, so identity decides the match.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// The list may already be emptied by updateData or clearData while the pager still
				// destroys old positions, so the page is removed through its own key. The catch
				// keeps that teardown from throwing.
				if (object instanceof View) {
					container.removeView((View) object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A view can have only one parent, which is why destroyItem must remove each page
			// before it is added again.
			container.addView(images.get(position));
			return images.get(position);
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored after recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and re-add all pages, which
			// updateData and clearData rely on when they swap or empty the list.
			return PagerAdapter.POSITION_NONE;
		}

	}

}
