/*
 * Shows the sub-columns of one parent column as an icon grid, or as child tabs over a news list,
 * and loads each column's article list from the server into local storage. onCreateView reads the
 * parent column id from the fragment arguments, sets the grid width and starts
 * MyColumnVersionTask. That task fills the grid and chains FirstColumnArticlesTask, whose result
 * setTopView puts into the list. Worker Runnables download through ReaderHelper and then post to
 * handler or handlerRefreash, which rebuild the grid, tabs or list on the UI thread. Fields such
 * as columns, currentColumn, columnVersion and the paging cursor are written by both the UI thread
 * and these workers without locking.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.LocalTopAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.MaintainService;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public class SideLocalServiceFragment extends Fragment{

	/**
	 * Shared by every instance; this class only shuts it down in onDestroy, and only when it is
	 * non-null.
	 */
	public static ScheduledExecutorService scheduledExecutor;
	/**
	 * Set true in onCreateView and false in onDestroy, so it reports whether an instance currently
	 * has a live view.
	 */
	public static boolean isLocalTopRunning = false; //SideLocalService是否在运行
	//移动数据至二级目录
	private HomeSideShowView myMoveView;
	private Context mContext;
	private Activity activity;
	private View view;
	private SharedPreferences readerMsg;
	private String TAG = "SideLocalServiceFragment";
	
	/** 标志 栏目页面 **/
	private String activitytype;

	// 全局参数
	private int siteID = 0;
	/**
	 * Selected column id kept across re-initialisation; initlLocalGride and initColumnTab
	 * overwrite it with the id of the column they select.
	 */
	private int lastColumnID = 0;
	/**
	 * Index carried into initColumnTab so a tab rebuild keeps the current tab; initlLocalGride
	 * resets it to 0.
	 */
	private int lastColumnIndex = 0;
	private int thisColumnID = 0;
	private int thisColumnIndex = 0;
	private String thisColumnName = "";
	/**
	 * Number of pinned articles of the current column, handed to LocalTopAdapter or NewsAdapter.
	 */
	private int thisColumnTopNum; // 栏目顶置新闻条数
	/**
	 * Paging cursor: the fileId of the last loaded article, sent by getNextData to request the
	 * next 20; reset to 0 by columnClick.
	 */
	private int thisLastdocID = 0;
	/**
	 * Index of the last loaded article (list size minus one), sent with thisLastdocID as the
	 * paging position.
	 */
	private int thisRowNumber = 0;
	/**
	 * Parsed from the "hasMore" entry of a loaded map; decides whether the "more" footer stays
	 * attached.
	 */
	private boolean isHashMore = false;

	private ImageView logImageView = null; // 右上角logo
	private ListViewOfNews listView = null;
	private NewsAdapter newsAdapter = null; // Adapter
	private LocalTopAdapter topAdapter = null;

	private GridView localGride = null;
	private SideLocalGridAdapter gridAdapter = null; // Adapter
	private SideListColumnPageLocalAdapter listColumnPageAdapter = null; // adapter
	private FooterView footerView = null;

	/**
	 * Set by ColumnsDownThread just before it posts; handler rebuilds the grid only while it is
	 * true, then clears it.
	 */
	private boolean isDownColumns = false; // 是否下载了新的栏目
	private boolean isDownChildColumns = false;

	private View progressView = null;
	private View columnView = null;

	private ArrayList<Column> columns = null; // 栏目对象
	private ArrayList<Column> childColumns = null;

	private ColumnHelper columnHelper = null; // 栏目版本号数据库访问

	private Column currentColumn = null; // 当前栏目对象

	/**
	 * Version passed to columnTextFilesDocGenerate; getVersionByColumn sets it from the database
	 * (0 when the column has no row), and ColumnsDownThread and FirstColumnArticlesTask reset it
	 * to 0.
	 */
	private long columnVersion = 0; // 所有栏目、单个栏目版本号
	private Toast oToast = null;
	/**
	 * True while the ColumnsDownThread started by MyColumnVersionTask is pending; handler clears
	 * it, and onResume checks it so it does not start a second download thread.
	 */
	private boolean isCreateDownLoad = false; // 是否是初始化创建的下载线程
	/**
	 * Key for column lookups, for the article list held by DataAdapterFactory, and for every
	 * download call; 0 when the arguments carry no id.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private NewsListViewRefresh mListViewRefresh = null;

	private AdvertView mAdverView = null;
	private ArrayList<HashMap<String, String>> itemsList = null;
	private int m_ColumnNum = 4; // 每个item占用cell数量（列表1列为1，格子2列为2）触屏4列为4，默认为4列
	private String m_ItemOrizontation = null; // Item布局的排列方法，vertical垂直排列、其他为水平排列

	private ReaderApplication readApp = null;
	private TabBarView mTabBarView = null;
	
	/**
	 * Written by MyColumnVersionTask in the background and compared in onPostExecute; both are
	 * overwritten before the comparison, so the initial values only matter if the task fails.
	 */
	private long oldVersion = 0l;
	private long newVersion = -1l;

	/**
	 * Receives flags from ColumnsDownThread (1 loaded, -1 no columns, 0 when there was no network)
	 * and -2 from DocsDownThread. Any value other than -1 refreshes: with the grid hidden it
	 * rebuilds tabs or the list; with the grid shown, only a pending column download rebuilds it.
	 * Example: DocsDownThread posts -2 after a tab click, the grid is INVISIBLE and
	 * isDownChildColumns is false, so setListView reloads the cached list and the progress view is
	 * hidden.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, so the activity's progress indicator is cleared even on
			// failure.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName); // 隐藏进度框
			isCreateDownLoad = false;
			if (msg.what != -1) {
				if (localGride.getVisibility() == View.INVISIBLE) {
					// listView
					if (isDownChildColumns) {
						initColumnTab();
						isDownChildColumns = false;
					} else {
						setListView();
						setProgressBar(false);
					}
				} else {
					// gridView
					if (isDownColumns) {
						initlLocalGride();
						if (activitytype != null) {
							if (activitytype.equals("SquaredPage") || activitytype.equals("SquaredPage4")) {
								setTopView();
							}
						}
						isDownColumns = false;
						setProgressBar(false);
					}
				}
			} else {
				// 服务器访问失败
				setProgressBar(false);
				// setProgressBar(false) just made the list visible; in list mode a failed load
				// hides it again so no empty list shows.
				if (localGride.getVisibility() == View.INVISIBLE)
					listView.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Posted by DownLoadColumnsByVersion once newer columns were stored; the message's what value
	 * is not read. Grid mode rebuilds the icons and top list from columns; tab mode clears the tab
	 * bar and rebuilds it from childColumns.
	 */
	Handler handlerRefreash = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (localGride.getVisibility() == View.VISIBLE) {
				initlLocalGride();
				if (activitytype != null) {
					if (activitytype.equals("SquaredPage") || activitytype.equals("SquaredPage4")) {
						setTopView();
					}
				}
			} else {
				//清空栏目，重新初始化栏目，将位置回子栏目初始状态
				mTabBarView.clearTabBarView();
				initColumnTab();
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragment arguments must be set before creation; without a bundle getArguments() returns
		// null and this line throws a NullPointerException.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView"); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: initView needs activity and the inflated view, getParentColumnInfo
		// needs readApp from initView, and GetItemListPara needs theParentColumnId.
		mContext = getActivity();
		activity = getActivity();
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		view =inflater.inflate(R.layout.side_activity_local_service, container, false);
		HomeSideShowActivity.isMainView = true;
		
		isLocalTopRunning = true;
		// 初始化对象
		initView();
		siteID = ReaderApplication.siteid;
		getParentColumnInfo();
		// The argument value only reaches GetItemListPara's fallback; the next line overwrites it,
		// so every later branch sees "SquaredPage4" and the grid gets four columns, replacing any
		// numColumn read from the XML.
		activitytype = getArguments().getString("activitytype");
		GetItemListPara(theParentColumnId);
		activitytype = "SquaredPage4";
		GridView gv = (GridView) view.findViewById(R.id.main_local_gridview);
		if (gv != null) {
			if (activitytype != null && activitytype.equals("SquaredPage")) {
				// 判断是否是格子布局
				m_ColumnNum = 3; // 三列
			} else if (activitytype != null && activitytype.equals("SquaredPage4")) {
				// 判断是否是格子布局
				m_ColumnNum = 4; // 四列
			} else {
				m_ColumnNum = 1;
			}
			gv.setNumColumns(m_ColumnNum);
		}
		// Loading is asynchronous: the view is returned empty and filled when the task's
		// onPostExecute runs.
		MyColumnVersionTask verTask = new MyColumnVersionTask();
		verTask.execute();
		return view;
	}

	/**
	 * onPause：不能更新UI，也不能做太耗时的操作 一些数据的存储操作
	 */
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		MobclickAgent.onPause(activity);
		if (oToast != null) {
			oToast.cancel();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "SideLocalService===onDestroy");
		isLocalTopRunning = false;
		// Stops the shared executor for every holder of this static field, not only this instance.
		if (scheduledExecutor != null) scheduledExecutor.shutdown();
	}
	


	/**
	 * Wires views, preferences, the footer, the column version database helper and the grid click
	 * handling; it must run after the layout is inflated because every findViewById reads view.
	 */
	private void initView() {
		// 获取应用程序
		readApp = (ReaderApplication) activity.getApplication();
		// 将该activity添加到ReaderApplication的列表登记
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", 0); // 获取软件配置信息
		mTabBarView = (TabBarView) view.findViewById(R.id.main_column);
		mTabBarView.SetMyMoveView(myMoveView);

		listView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
		listView.initColumnDateInfo(readerMsg, mContext); // 对关键的栏目信息对象设为公有
		localGride = (GridView) view.findViewById(R.id.main_local_gridview);
		columnView = view.findViewById(R.id.main_column);
		progressView = view.findViewById(R.id.progressinner);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		columnHelper = new ColumnHelper(mContext);
		localGride.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 栏目事件

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// While the side menu is open (state 1 or 2) a tap only closes it;
						// navigation happens on a later tap.
						int now_state = myMoveView.getNowState();
						// 侧边菜单展开时先回到主界面
						if (now_state == 1 || now_state == 2) {
							myMoveView.moveToMain(true);
						} else {
							// Grid position p maps to columns[p + 1]; columns[0] is the column
							// setTopView loads into the list. Example: tapping the first cell
							// opens columns.get(1).
							currentColumn = columns.get(position + 1);
							thisColumnID = currentColumn.getColumnID();
							// Column type 206 opens the column's value as a URL in
							// SideOutWebViewActivity, clearing activities above it when
							// isColumnThree is set.
							if (mContext != null
									&& currentColumn.getColumnType() == 206) {
								// 打开外部链接
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("thisAttID",
										String.valueOf(thisColumnID));
								bundle.putString("URL",
										currentColumn.getColumnValue());
								bundle.putParcelable("myMoveView", myMoveView);
								intent.putExtras(bundle);
								intent.setClass(activity,
										SideOutWebViewActivity.class);
								if (readApp.isColumnThree)
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								readApp.thisAttName = currentColumn.getColumnName();
								startActivity(intent);
							} else if(currentColumn.getColumnName().equals("维修服务") || 
									currentColumn.getColumnName().equals("保洁服务") || 
									currentColumn.getColumnName().equals("特色服务")) {
								Intent intent = new Intent();
								Bundle bdl = new Bundle();
								bdl.putString("thisAttID", "" + thisColumnID);
								bdl.putString("notAgainShowTitleBar", "true");
								bdl.putParcelable("myMoveView", myMoveView);
								intent.putExtras(bdl);
								intent.setClass(activity.getBaseContext(),
										MaintainService.class);
								readApp.thisAttName = currentColumn.getColumnName();
								startActivity(intent);
							}else {
								Intent it = new Intent();
								Bundle bdl = new Bundle();
								bdl.putString("thisAttID", "" + thisColumnID);
								bdl.putString("notAgainShowTitleBar", "true");
								bdl.putParcelable("myMoveView", myMoveView);
								it.putExtras(bdl);
								it.setClass(activity.getBaseContext(),
										SideNewsListActivity.class);
								readApp.thisAttName = currentColumn.getColumnName();
								startActivity(it);
							}
						}
					}
				});
	}
	
	/**
	 * 显示进度条函数
	 * 
	 * @param doing
	 */
	private void setProgressBar(boolean doing) {
		if (doing) {
			// 显示进度条
			listView.setVisibility(View.GONE);
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			// 隐藏进度条
			listView.setVisibility(View.VISIBLE);
			columnView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获得父栏目相关信息
	 */
	private void getParentColumnInfo() {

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
		}
	}

	/**
	 * 查询版面列表中是否包含TopID的参数
	 */
	private void GetItemListPara(int id) {
		if (this.itemsList == null)
			this.itemsList = XmlParseUtils.getList(mContext, R.xml.list_toolbar,
					"item"); // 解析XML
		if (this.itemsList != null) {
			int nid = 0;
			for (int i = 0; i < itemsList.size(); i++) {
				HashMap<String, String> hm = itemsList.get(i);
				if (hm != null) {
					try {
						nid = Integer.parseInt(hm.get("id"));
						if (id == nid) {
							String strNumColumn = hm.get("numColumn");
							m_ColumnNum = Integer.valueOf(strNumColumn);
							m_ItemOrizontation = hm.get("itemOrizontation");
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Falls back on the layout type only when no positive column count has
						// been set.
						if (m_ColumnNum <= 0) {
							if (activitytype != null
									&& activitytype.equals("SquaredPage")) {
								// 判断是否是格子布局
								m_ColumnNum = 3; // 三列
							} else if (activitytype != null
									&& activitytype.equals("SquaredPage4")) {
								// 判断是否是格子布局
								m_ColumnNum = 4; // 四列
							} else {
								m_ColumnNum = 1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * With no columns it returns and leaves the old adapter in place. Otherwise it selects index
	 * 0, rebuilds the adapter for the layout type, and records columns[0] in lastColumnID.
	 */
	private void initlLocalGride() {
		lastColumnIndex = 0;
		if (columns == null || columns.size() == 0) {
			return;
		}
			if (lastColumnID != 0)
				thisColumnID = lastColumnID;
			else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}

			// lastColumnIndex was just set to 0 and columns is non-empty, so the else branch runs
			// and selects columns[0].
			if (lastColumnIndex >= columns.size()) { // 防越界处理
				thisColumnIndex = columns.size() - 1;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = lastColumnIndex;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}
			
			if (activitytype != null) {
				if (activitytype.equals("SquaredPage") || activitytype.equals("SquaredPage4")) {
					gridAdapter = new SideLocalGridAdapter(mContext, columns,
							thisColumnIndex);
					gridAdapter.setActivityType(activitytype);
					localGride.setAdapter(gridAdapter); // 设置栏目大图标
					// "vertical" gives vertically laid out items and any other value horizontal
					// ones; a null value leaves the adapter's default.
					if (m_ItemOrizontation != null) {

						if ("vertical".equals(m_ItemOrizontation)) {
							gridAdapter.setHorizontalItem(false);
						} else {
							gridAdapter.setHorizontalItem(true);
						}
					}
				} else {
					listColumnPageAdapter = new SideListColumnPageLocalAdapter(mContext,columns, thisColumnIndex, activitytype);
					localGride.setAdapter(listColumnPageAdapter); // 设置栏目
				}
			}
	}

	/**
	 * 查询当前栏目的版本号
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column columnInfo = columnHelper.select(column);
			if (columnInfo != null)
				columnVersion = columnInfo.getColumnVersion();
			else
				columnVersion = 0;
			columnHelper.close();
		}
	}

	/**
	 * 更新当前栏目的版本号
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 设置特定的顶部显示效果
	 */
	private void setTopView() { // 方形图布局
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columns.get(0).getColumnID(), 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		if (map != null)
			updateColumnVersion(columns.get(0),
					MapUtils.getInteger(map, "version"));
		else
			updateColumnVersion(columns.get(0), 0);
		DataAdapterFactory.setDataList(activity,
				ReaderHelper.getColumnArticalsList(map), theParentColumnId);
		// 如果数据列表为0则表示当前栏目没有新闻
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(activity, theParentColumnId);
		if (dataList != null && dataList.size() != 0) {
			DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory
					.getDataList(activity, theParentColumnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(activity);
			HashMap<String, String> lastItem;
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber = readApp.currentCounter - 1; // 设置顺序位置
				lastItem = dataList.get(thisRowNumber);
				if (lastItem != null && lastItem.containsKey("fileId"))
					thisLastdocID = Integer
							.parseInt(lastItem.get("fileId").toString());
			} else {
				listView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
			}
			listView.setCacheColorHint(Color.TRANSPARENT);
			thisColumnTopNum = columns.get(0).getColumnTopNum();
			topAdapter = new LocalTopAdapter(activity, DataAdapterFactory
					.getDataList(activity, theParentColumnId),
					theParentColumnId, theParentColumnName, columns.get(0)
							.getColumnID(), thisColumnTopNum);
			topAdapter.setMyMoveView(myMoveView);
			listView.setAdapter(topAdapter);
			listView.removeFooterView(footerView);
			topAdapter.setData(DataAdapterFactory.getDataList(activity,
					theParentColumnId));
			topAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the current tab index across rebuilds and clamps it when the child list shrank.
	 * Example: tab 4 was selected and a refresh returns 3 children, so thisColumnIndex becomes 2.
	 * An empty child list returns before anything changes.
	 */
	private void initColumnTab() {
		
		lastColumnIndex = thisColumnIndex;
		
		if(childColumns == null || childColumns.size() == 0){
			return;
		}
			if (lastColumnID != 0)
				thisColumnID = lastColumnID;
			else {
				currentColumn = childColumns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}
			if (lastColumnIndex >= childColumns.size()) {
				thisColumnIndex = childColumns.size() - 1;
				currentColumn = childColumns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = lastColumnIndex;
				currentColumn = childColumns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}
			// A single child gets no tab bar; its articles are loaded directly.
			if(childColumns.size() == 1){
				columnClick(childColumns, 0);
				listView.setSelection(0); // 默认显示第一条新闻
			}else{
				mTabBarView.setTabBar(mContext, childColumns,
						thisColumnIndex, theParentColumnId, myMoveView, new BaseActivity.ColumnCallBack() {
	
							@Override
							public void callBack(int columnIndext) {
								// Same rule as the grid: an open side menu is closed first, and
								// the tab is not switched on that tap.
								int now_state = myMoveView.getNowState();
								if (now_state == 1 || now_state == 2) {
									myMoveView.moveToMain(true);
								} else {
									columnClick(childColumns, columnIndext);
									listView.setSelection(0); // 默认显示第一条新闻
								}
							}
						});
			}
	}

	/**
	 * 监听栏目
	 */
	private void columnClick(ArrayList<Column> columns, int index) {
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
			AndroidReader.progressBarDisplay(true, readApp.thisAttName); // 显示进度条
			// Analytics tag "parentId-index"; parent 12 and tab 3 give "12-3".
			String tag = new StringBuilder(String.valueOf(theParentColumnId))
					.append("-").append(thisColumnIndex).toString();
			MobclickAgent.onEvent(mContext, "columnClick", tag);
			listView.setDateByColumnId(thisColumnID);
			setListView();
			getVersionByColumn(currentColumn);
			Thread thread = new Thread(new DocsDownThread(thisColumnID,
					columnVersion)); // 若生成新的Doc下载线程
			thread.start();
		}
	}

	/**
	 * 设置当前新闻标题列表
	 */
	private void setListView() { // 普通新闻列表布局

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, thisColumnID, 0, 20, FileUtils.getStorePlace(), theParentColumnId);
		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}

		if (map != null && map.containsKey("hasMore")) {
			// Only the text "true", in any case, gives true; a missing key or any other value
			// gives false.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}

		DataAdapterFactory.setDataList(activity, ReaderHelper.getColumnArticalsList(map), theParentColumnId);

		// 如果数据列表为0则表示当前栏目没有新闻
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, theParentColumnId);
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, theParentColumnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
		HashMap<String, String> lastItem;
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber = readApp.currentCounter - 1; // 设置顺序位置
			lastItem = dataList.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId"))
				thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
		} else {
			// An empty result hides the list and leaves the inner progress view showing until a
			// download refreshes it.
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		newsAdapter = new NewsAdapter(activity, DataAdapterFactory.getDataList(activity, theParentColumnId), theParentColumnId, theParentColumnName, thisColumnTopNum,
				theParentColumnId, columns.get(thisColumnIndex));
		// The count check keeps a repeated call from attaching the footer twice.
		if (listView.getFooterViewsCount() != 1)
			listView.addFooterView(footerView);
		listView.setAdapter(newsAdapter);
		newsAdapter.setData(DataAdapterFactory.getDataList(activity, theParentColumnId));
		newsAdapter.notifyDataSetChanged();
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

	/**
	 * 单击更多，获取后20条数据
	 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName); // 显示进度条
		// A Handler built without a Looper binds to the calling thread; getNextData runs from the
		// footer click on the UI thread, so handleMessage can touch views.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName); // 隐藏进度框
				setProgressBar(false);
				@SuppressWarnings("unchecked")
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(activity, theParentColumnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				// New items are appended and the cursor moves to the last one. Example: 20 loaded
				// plus 20 more gives counter 40, thisRowNumber 39 and thisLastdocID from
				// moreList[19]. With no new items the list and cursor stay as they were.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(activity, currentList, theParentColumnId);
						DataAdapterFactory.setCurrentCounter(activity, currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
					thisRowNumber = readApp.currentCounter - 1; // 设置顺序位置
					thisLastdocID = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}
				newsAdapter.setData(currentList);
				newsAdapter.notifyDataSetChanged();
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				} else {
					if (listView.getFooterViewsCount() != 1)
						listView.addFooterView(footerView);
				}
			}
		};
		new Thread() {
			public void run() {
				// 判断是否登录
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, thisColumnID, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, thisColumnID, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, thisColumnID, thisLastdocID, 20, FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			};
		}.start();
	}

	/**
	 * Acts only in grid mode. When columns are cached it refreshes them in the background against
	 * the stored version. Otherwise it shows progress and uses the local columns, or downloads
	 * them when the network is up and no download is pending. Without a network it shows a toast.
	 * It can run before MyColumnVersionTask finishes, while columns is still null.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		MobclickAgent.onResume(activity);
		if (localGride.getVisibility() == View.VISIBLE) {
			// gridView
			columns = ReaderHelper.getColumnsByAttId(mContext,
					siteID, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
						ReaderApplication.siteid, theParentColumnId);
				Thread threadColumns = new Thread(
						new DownLoadColumnsByVersion(oldVersion,thisColumnIndex));
				threadColumns.start();
			} else {
				setProgressBar(true);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,theParentColumnId);
				if (columns != null && columns.size() != 0) {
					initlLocalGride();
					FirstColumnArticlesTask t = new FirstColumnArticlesTask();
					t.execute();
				} else {
					if (InfoHelper.checkNetWork(mContext)) {
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(new ColumnsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	

	/**
	 * 下载栏目及第一个栏目对应的文章列表Doc文件的线程
	 */
	class ColumnsDownThread implements Runnable {

		int flag = 0;

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
						ReaderApplication.siteid, theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext,
						siteID, theParentColumnId);
				if (columns != null && columns.size() != 0) {
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20, theParentColumnId);
					}
					flag = 1;
				} else {
					flag = -1;
				}
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * 下载栏目对应的文章列表Doc文件的线程
	 */
	class DocsDownThread implements Runnable {

		private int columnID; // 栏目编号
		private long columnVersion;

		public DocsDownThread(int columnID, long columnVersion) {
			this.columnID = columnID;
			this.columnVersion = columnVersion;
		}

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				// 判断是否登录
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID,
							columnVersion, 0, 0, 20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0,
							0, 20, theParentColumnId);
				}
			}
			handler.sendEmptyMessage(-2);
		}
	}

	/**
	 * Asks for columns newer than the given version. Only when columnsDocGenerate returns 0 does
	 * it reload them and download the first page of columns[0]. It then notifies handlerRefreash.
	 * The grid visibility is read on this worker thread to choose between columns and
	 * childColumns. index is sent as the message's what and is not read.
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0l;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion,int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if (newFlag == 0) {
					if(localGride.getVisibility() == View.VISIBLE)
						columns = ReaderHelper.getColumnsByAttId(mContext,
							siteID,theParentColumnId);
					else {
						childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
						if (childColumns != null)
							Log.i("aoa", "childColumns-------" + childColumns.size());
					}
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20,theParentColumnId);
					}

					// 当有新的栏目更新时，发送消息
					handlerRefreash.sendEmptyMessage(index);
				}

			}
		}
	};

	/**
	 * 第一次从缓存获栏目数据库中取得版本号再从网络获取新的版本号，两者进行判定 从新更新 左右滚动的栏目列表
	 */
	private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID, theParentColumnId);
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
					siteID, theParentColumnId, oldVersion);
			newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID,
					theParentColumnId);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 第一次判断
			if (oldVersion != newVersion) {
				columns = ReaderHelper.getServiceColumns(mContext,
						siteID, theParentColumnId);
				
			} else {
				columns = ReaderHelper.getColumnsByAttId(mContext,
						siteID, theParentColumnId);
				
			}
			if (columns != null && columns.size() != 0) {
				initlLocalGride();
				FirstColumnArticlesTask t = new FirstColumnArticlesTask();
				t.execute();
			} else {
				AndroidReader.progressBarDisplay(true, readApp.thisAttName); // 显示进度条
				setProgressBar(true);
				// Set before the thread starts so onResume, which may run meanwhile, does not
				// start a second download.
				isCreateDownLoad = true;
				Thread thread = new Thread(new ColumnsDownThread()); // 开启下载线程
				thread.start();
			}
			listView.setSelection(0); // 默认显示第一条新闻
		}
	}

	/**
	 * Downloads the first 20 articles of columns[0] with version 0, then, for the square layouts,
	 * shows them through setTopView. activitytype is fixed to "SquaredPage4" in onCreateView, so
	 * that branch runs.
	 */
	private class FirstColumnArticlesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (columns != null && columns.size() != 0) {
				currentColumn = columns.get(0);
				int columnID = currentColumn.getColumnID();
				columnVersion = 0; // 第一次则为0
				ReaderApplication.isManualFlush = true; // 每次点击都为刷新状态
				// 判断是否登录
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0,
							0, 20, theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0,
							0, 20,theParentColumnId);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (activitytype != null) {
				if (activitytype.equals("SquaredPage") || activitytype.equals("SquaredPage4")) {
					setTopView();
				}
			}
		}

	}

	/**
	 * Takes one map with int "columnId" and "columnVersion" entries. The result is -1 when there
	 * is no network or no map, otherwise the flag from columnTextFilesDocGenerate. It also
	 * refreshes the child columns and their pinned count, then waits one second before finishing.
	 */
	class NewsListViewRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName); // 显示进度条
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {

			int iDownFlag = -1;
			int iSize = params.clone().length;

			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					int iColumnId = params.clone()[0].get("columnId");
					int iColumnVersion = params.clone()[0].get("columnVersion");
					// 判断是否登录
					if (LoginActivity.isLogin) {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId);
					}
				}
			}
			// 对栏目进行更新
			// 获取最老的版本号
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			// 判定是否需要更新
			(new UpdateColumnsByVersion(oldVersion,thisColumnIndex)).update(); // 栏目版本更新
			childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			// childColumns must be non-null and hold more than thisColumnIndex entries, or this
			// background step throws.
			thisColumnTopNum = childColumns.get(thisColumnIndex).getColumnTopNum();
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// 直到下载完毕后再停止刷新线程
			listView.onRefreshComplete();
			// 0 and 1 reload the list; -1 only hides the progress indicator; any other value
			// leaves it showing. Case 1 falls into default, which only breaks.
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
			default:
				break;
			}
		}

	}

	/**
	 * Runs on the caller's thread and posts nothing. When columnsDocGenerate returns 0 for the
	 * given version, it reloads only childColumns.
	 */
	class UpdateColumnsByVersion {
		private long version = 0l;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);
				if (newFlag == 0) {
					childColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				}

			}
		}
	}
}
