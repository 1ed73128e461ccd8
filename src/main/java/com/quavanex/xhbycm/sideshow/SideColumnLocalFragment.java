/*
 * Shows the child columns of one parent column as a pull-to-refresh list in which each row carries
 * the column name and up to two article previews, and opens an article or a column page on tap.
 * onCreateView reads the parent id from the arguments and starts MyColumnVersionTask, which
 * regenerates the column document off the main thread and then takes either the server or the
 * local column list before building the adapter. A row with no articles starts one
 * ColumnDataAsyncTask per position, guarded by requestColumnData, which fetches the first 20
 * articles into the Column and refreshes the adapter. Worker threads write shared fields such as
 * columns, childColumns, currentColumn and columnVersion and report through handler and
 * handlerRefreash, which pick the list path or the tab bar path by listView visibility.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @title 本地栏目
 */
// 本地业务
public class SideColumnLocalFragment extends Fragment{
    private String TAG = "SideLocalServiceFragment";
    private Context mContext;
    private Activity activity;
    private SharedPreferences readerMsg;
    /**
     * Copied from ReaderApplication.siteid in onCreateView and used as the site key for the column
     * lookups and downloads below.
     */
    private int siteID = 0;
    /**
     * lastColumnID and lastColumnIndex hold the prior selection; initllistView and initColumnTab
     * read them to choose thisColumnID, thisColumnIndex and currentColumn.
     */
    private int lastColumnID = 0;
    private int lastColumnIndex = 0;
    private int thisColumnID = 0;
    private int thisColumnIndex = 0;
    private int thisColumnTopNum;
    private String thisColumnName = "";
    /**
     * Paging cursor for getNextData: the id of the last loaded article and its row number.
     * columnClick resets both to 0, so a newly chosen column starts from its first page.
     */
    private int thisLastdocID = 0;
    private int thisRowNumber = 0;
    /**
     * Set from the "hasMore" entry of the last page result, and false when that entry or the whole
     * result is missing.
     */
    private boolean isHashMore = false;
    private ImageView logImageView = null;
    private ListViewOfNews listView = null;
    private LocalColumnAdapter gridAdapter = null;
    private FooterView footerView = null;
    /**
     * Flags read and cleared by handler. It rebuilds the list only when isDownColumns is set,
     * which ColumnsDownThread does, and builds the tab bar only when isDownChildColumns is set.
     */
    private boolean isDownColumns = false;
    private boolean isDownChildColumns = false;
    private View progressView = null;
    private View columnView = null;
    /**
     * columns feeds the list adapter and childColumns feeds the tab bar; DownLoadColumnsByVersion
     * fills one or the other depending on listView visibility.
     */
    private ArrayList<Column> columns = null;
    private ArrayList<Column> childColumns = null;
    private ColumnHelper columnHelper = null;
    private Column currentColumn = null;
    /**
     * Stored version of the selected column, written by getVersionByColumn (0 when no row exists)
     * and passed to article downloads.
     */
    private long columnVersion = 0;
    private Toast oToast = null;
    /**
     * While set, it stops onResume from starting ColumnsDownThread; handler clears it on every
     * message.
     */
    private boolean isCreateDownLoad = false;
    private int theParentColumnId = 0;
    private String theParentColumnName = "";
    private AdvertView mAdverView = null;
    private ArrayList<HashMap<String, String>> itemsList = null;
    /**
     * Grid column count, 4 unless GetItemListPara finds a matching toolbar entry.
     */
    private int m_ColumnNum = 4;
    private String m_ItemOrizontation = null;
    private ReaderApplication readApp = null;
    private TabBarView mTabBarView;
    private View view;
    /**
     * True from onCreateView until onDestroy, and readable by other classes through the static
     * field.
     */
    public static boolean isLocalTopRunning = false;
    /**
     * Taken from the "myMoveView" argument, shared with the tab bar and passed on to opened column
     * pages. Its getNowState values 1 and 2 are treated as the side panel being open.
     */
    private HomeSideShowView myMoveView;
    //判断各栏目的数据是否已请求加载过
    private boolean[] requestColumnData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments bundle; without one, getArguments() returns null and this call
		// throws before any view is built.
		myMoveView = (HomeSideShowView) this.getArguments().getParcelable(
				"myMoveView");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters: initView sets readApp, which getParentColumnInfo reads, and
		// theParentColumnId must be known before GetItemListPara and the version task use it.
		mContext = this.getActivity();
		activity = this.getActivity();
		view = inflater.inflate(R.layout.side_column_local, container, false);
		HomeSideShowActivity.isMainView = false;
		isLocalTopRunning = true;
		initView();
		siteID = ReaderApplication.siteid;
		getParentColumnInfo();
		GetItemListPara(theParentColumnId);
		// Caches the current network type in NewsAdapter.is2Gor3G; setColumnArtical combines it
		// with NewsAdapter.isChecked to decide whether to skip image downloads.
		NewsAdapter.is2Gor3G = NewsAdapter.getNetType(mContext);
		// Runs on every view creation, so each return to this fragment checks the column version
		// again.
		MyColumnVersionTask verTask = new MyColumnVersionTask();
		verTask.execute();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		// Pairs with the MobclickAgent.onResume call in onResume so analytics sessions stay
		// balanced.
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
	}
	
	/**
	 * Must run before any method that touches readApp, listView, footerView or columnHelper,
	 * because this is where they are assigned.
	 */
	private void initView() {
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", 0);
		// tab
		mTabBarView = (TabBarView) view.findViewById(R.id.main_column);
		mTabBarView.SetMyMoveView(myMoveView);
		listView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
		// 设置下拉刷新监听器
		listView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull reruns the whole version check; MyColumnVersionTask.onPostExecute ends
				// the refresh animation through onRefreshComplete.
				MyColumnVersionTask verTask = new MyColumnVersionTask();
				verTask.execute();
			}
		});
		// Same id as mTabBarView, so setProgressBar hides and shows the tab bar itself.
		columnView = view.findViewById(R.id.main_column);
		progressView = view.findViewById(R.id.progressinner);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// Opened and closed on each call by getVersionByColumn and updateColumnVersion rather than
		// kept open.
		columnHelper = new ColumnHelper(mContext);
	}

	/**
	 * true swaps the tab bar for the inner progress view and false restores it; the list itself is
	 * left untouched.
	 */
	private void setProgressBar(boolean doing) {
		if (doing) {
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			columnView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * In three-level mode the parent id and name come from the argument keys parentColumnId and
	 * parentColumnName (id 0 when absent), and are read only when the host activity has an intent.
	 * Otherwise the id comes from thisAttID, again 0 when the key is missing, and the name stays
	 * empty.
	 */
	private void getParentColumnInfo() {
		// 针对三级栏目
		if (readApp.isColumnThree) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				Bundle bundle = getArguments();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else { // 针对二级栏目

			Bundle bundle = getArguments();
			theParentColumnId = bundle.containsKey("thisAttID") ? bundle
					.getInt("thisAttID") : 0;
		}
	}

	/**
	 * Parses the list_toolbar XML once, caches it in itemsList, then takes numColumn and
	 * itemOrizontation from the first entry whose id equals the given id. An entry with a
	 * non-numeric id or numColumn is logged and skipped. The catch resets m_ColumnNum to 2 only
	 * when it is already 0 or less, so with the default 4 a bad entry leaves 4. A matched
	 * numColumn of 0 is kept, since that path throws nothing.
	 */
	private void GetItemListPara(int id) {
		if (itemsList == null)
			itemsList = XmlParseUtils.getList(mContext,
					R.xml.list_toolbar, "item");
		if (itemsList != null) {
			for (int i = 0; i < itemsList.size(); i++) {
				HashMap<String, String> hm = itemsList.get(i);
				if (hm != null) {
					try {
						int nid = Integer.parseInt(hm.get("id"));
						if (id == nid) {
							String strNumColumn = hm.get("numColumn");
							m_ColumnNum = Integer.valueOf(strNumColumn);
							m_ItemOrizontation = hm.get("itemOrizontation");
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (m_ColumnNum <= 0)
							m_ColumnNum = 2;
					}
				}
			}
		}
	}

	/**
	 * lastColumnIndex is forced to 0 first, so for a non-empty list thisColumnIndex becomes 0 and
	 * currentColumn becomes the first column. thisColumnID keeps a previous lastColumnID when one
	 * exists, else the first column's id. A null or empty list returns early and leaves the
	 * current adapter in place. Each call builds a new adapter, because the adapter keeps its own
	 * list reference.
	 */
	private void initllistView() {
		lastColumnIndex = 0;
		if (columns == null || columns.size() == 0)
			return;
		if (lastColumnID != 0) {
			thisColumnID = lastColumnID;
		} else {
			currentColumn = columns.get(0);
			thisColumnID = currentColumn.getColumnID();
		}
		if (lastColumnIndex >= columns.size()) {
			thisColumnIndex = columns.size() - 1;
			currentColumn = columns.get(thisColumnIndex);
			lastColumnID = currentColumn.getColumnID();
		} else {
			thisColumnIndex = lastColumnIndex;
			currentColumn = columns.get(thisColumnIndex);
			lastColumnID = currentColumn.getColumnID();
		}
		gridAdapter = new LocalColumnAdapter(mContext, columns,
				thisColumnIndex);
		gridAdapter.setActivityType("SquaredPage");
		listView.setAdapter(gridAdapter);
		listView.setDivider(null);
	}


	/**
	 * Reads the stored version of the column into columnVersion, 0 when the helper has no row for
	 * it; a null column leaves columnVersion unchanged. It is synchronized on this fragment along
	 * with updateColumnVersion, so the open/select/close here and the open/write/close from
	 * ColumnDataAsyncTask threads do not interleave.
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
	 * Inserts or updates the stored version for the column. ColumnDataAsyncTask calls it with the
	 * version read from the downloaded page, or with 0 when no page map was produced.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * Treats the current index as the wanted one and clamps it to the child list: with
	 * thisColumnIndex 5 and three child columns, the tab at index 2 is selected. thisColumnID
	 * takes a previous lastColumnID when one is set. A single child column is opened at once,
	 * without building tabs.
	 */
	private void initColumnTab() {
		lastColumnIndex = thisColumnIndex;
		if (childColumns == null || childColumns.size() == 0) {
			return;
		}
		if (lastColumnID != 0) {
			thisColumnID = lastColumnID;
		} else {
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
		// 只有一个子栏目时直接打开
		if (childColumns.size() == 1) {
			columnClick(childColumns, 0);
		} 
		else {
			mTabBarView.setTabBar(mContext, childColumns, thisColumnIndex,
					theParentColumnId, myMoveView, new BaseActivity.ColumnCallBack() {

						@Override
						public void callBack(int index) {
							// States 1 and 2 mean the side panel is open; a tap then only slides
							// back to the main view and does not switch columns.
							int now_state = myMoveView.getNowState();
							// 侧边栏展开时先回到主界面
							if (now_state == 1 || now_state == 2) {
								myMoveView.moveToMain(true);
							} else {
								columnClick(childColumns, index);
							}
						}
					});
		}
	}

	/**
	 * Selects the column at index, which must lie within the list, mirrors its id and name into
	 * readApp and resets the paging cursor. It then reads the stored version and starts
	 * DocsDownThread with that id and version; the thread reports back through handler with code
	 * -2.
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
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// 栏目点击事件
			String tag = theParentColumnId + "-" + thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
			getVersionByColumn(currentColumn);
			Thread thread = new Thread(new DocsDownThread(
					thisColumnID, columnVersion));
			thread.start();
		}
	}

	/**
	 * Loads the next page of 20 articles after thisLastdocID and thisRowNumber. A background
	 * thread generates the page file, using the login credentials when logged in, reads it back as
	 * a map and posts it to a Handler created here. That Handler restores the footer, appends the
	 * page to the list cached in DataAdapterFactory under theParentColumnId and advances the
	 * cursor.
	 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		Handler handler = new Handler() {
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					// hasMore may be stored as any object; its string form is parsed, so only a
					// value whose text is true, in any letter case, yields true.
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(activity, theParentColumnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(activity, currentList,
								theParentColumnId);
						DataAdapterFactory.setCurrentCounter(activity,
								currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(activity);
					// Cursor update: with 20 rows cached and 20 more appended, the counter is 40,
					// so thisRowNumber becomes 39 and thisLastdocID becomes the fileId of the last
					// new article.
					thisRowNumber = readApp.currentCounter - 1;
					thisLastdocID = Integer.parseInt(moreList
							.get(moreCounter - 1).get("fileId"));
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber, 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID, thisRowNumber, 20,
							theParentColumnId);
				}
				// Reads the page back from local storage rather than using the generate call's
				// result. The map is posted even when it is null, and the Handler then sets
				// isHashMore to false.
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID, 20, FileUtils.getStorePlace(),
								theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		};
		thread.start();
	}

	/**
	 * With cached columns, it starts DownLoadColumnsByVersion with the stored version and the
	 * current index to fetch a newer column set in the background. With none, it shows the
	 * progress view and reads the cache again. It then builds the list if columns are found. If
	 * none are found and the device is online with no download flagged, it starts
	 * ColumnsDownThread. If offline, it hides the progress view and shows a network error toast.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		MobclickAgent.onResume(activity);
		// The column grid is only reloaded while the list is shown.
		if (listView.getVisibility() == View.VISIBLE) {
			columns = ReaderHelper.getColumnsByAttId(mContext,
					siteID, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				long oldVersion = ReaderHelper.getColumnVersionByType(
						mContext, ReaderApplication.siteid, theParentColumnId);
				Thread threadColumns = new Thread(new DownLoadColumnsByVersion(
						oldVersion, thisColumnIndex));
				threadColumns.start();
			} else {
				setProgressBar(true);
				columns = ReaderHelper.getColumnsByAttId(mContext,
						siteID, theParentColumnId);
				if (columns == null || columns.size() == 0) {
					if (InfoHelper.checkNetWork(mContext)) {
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(
									new ColumnsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					initllistView();
				}
			}
		}
	}

	/**
	 * 二级栏目列表的适配器
	 */
	public class LocalColumnAdapter extends BaseAdapter {
		public final String TAG = "LocalGridAdapter";
		protected Context mContext;
		/**
		 * Holds the list reference given to the constructor; later reassigning the fragment's
		 * columns field does not change it, so a new column set needs a new adapter, which
		 * initllistView builds.
		 */
		protected ArrayList<Column> columnList = new ArrayList<Column>();
		private LayoutInflater inflater;
		private int mCurrentIndex = 0;
		private ImageLoader imageLoader;// 加载图片工具类
		private ImageLoadingListener animateFirstListener;// 图片监听类

		public LocalColumnAdapter(Context mContext,
				ArrayList<Column> columnList, int currentIndex) {
			this.mContext = mContext;
			this.columnList = columnList;
			this.mCurrentIndex = currentIndex;
			inflater = LayoutInflater.from(mContext);
			imageLoader = ImageLoader.getInstance();
			animateFirstListener = new AnimateFirstDisplayListener();

			// The offline check runs once, at construction, and applies to the shared ImageLoader
			// instance, so other users of ImageLoader.getInstance() see the same setting until it
			// is changed again.
			imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		}

		private String activitytype;

		public void setActivityType(String activitytype) {
			this.activitytype = activitytype;
		}

		@Override
		public int getCount() {
			if(columnList!=null && columnList.size()==0)
				return 0;
			else
				return columnList.size();
		}

		@Override
		public Object getItem(int position) {
			return columnList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through a ViewHolder kept in the view tag. A column whose articles are
		 * loaded is drawn by setColumnArtical; otherwise both slots and the spinner are shown
		 * while the data is requested.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.local_column_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView.findViewById(R.id.image_item_textview);
				viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image_item_imageview1);
				viewHolder.image2 = (ImageView) convertView.findViewById(R.id.image_item_imageview2);
				viewHolder.time1 = (TextView) convertView.findViewById(R.id.local_column_time1);
				viewHolder.time2 = (TextView) convertView.findViewById(R.id.local_column_time2);
				viewHolder.title1 = (TextView) convertView.findViewById(R.id.local_column_title1);
				viewHolder.title2 = (TextView) convertView.findViewById(R.id.local_column_title2);
				viewHolder.readCount1 = (TextView) convertView.findViewById(R.id.local_column_readcount1);
				viewHolder.readCount2 = (TextView) convertView.findViewById(R.id.local_column_readcount2);
				viewHolder.column = (LinearLayout) convertView.findViewById(R.id.ll_loocal_column_column);
				viewHolder.item1 = (LinearLayout) convertView.findViewById(R.id.ll_loocal_column_item1);
				viewHolder.item2 = (LinearLayout) convertView.findViewById(R.id.ll_loocal_column_item2);
				viewHolder.progressBar1 = convertView.findViewById(R.id.local_column_progressbar1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Column column = columnList.get(position);
			setColumn(viewHolder, column);
			if(column.getArticals()!=null && column.getArticals().size()>0){
				setColumnArtical(viewHolder, column);
			}else{
				viewHolder.progressBar1.setVisibility(View.VISIBLE);
				viewHolder.item2.setVisibility(View.VISIBLE);
				viewHolder.item1.setVisibility(View.VISIBLE);
				// requestColumnData stays null until MyColumnVersionTask or handlerRefreash first
				// sizes it, so rows drawn before then request nothing.
				if(requestColumnData!=null){
					// Each position asks for its data at most once while this flag array lives.
					// The array is rebuilt in MyColumnVersionTask.onPostExecute and handlerRefreash, sized to the
					// column count, so a refresh clears every flag and a new load happens as rows
					// come back into view.
					if(!requestColumnData[position]){
						requestColumnData[position]=true;
						Log.i("LocalGridAdapter", "此处加载数据");
						// The index and handler arguments are passed as 0 and null; on completion
						// the task refreshes whichever adapter gridAdapter then holds.
						ColumnDataAsyncTask getListDataTask = new ColumnDataAsyncTask(column,0,null);
						getListDataTask.execute();
					}
				}
			}
			return convertView;
		}

		/**
		 * Fills slot 1 from the first article and slot 2 from the second, hiding a slot that has
		 * no article; only slot 1 hides the spinner. Each filled slot opens its article on tap,
		 * with position 0 or 1.
		 */
		private void setColumnArtical(final ViewHolder viewHolder, final Column column) {
			HashMap<String, String> artical1 = null;
			HashMap<String, String> artical2 = null;
			if(column.getArticals().size()>0){
				artical1 = column.getArticals().get(0);
			}
			if(column.getArticals().size()>1){
				artical2 = column.getArticals().get(1);
			}
			if (artical1 != null) {
				viewHolder.item1.setVisibility(View.VISIBLE);
				viewHolder.progressBar1.setVisibility(View.GONE);
				viewHolder.title1.setText(artical1.get("title"));
				viewHolder.readCount1.setText(artical1.get("readCount")+"人阅读");
				String publishtimeStr1 = MapUtils.getString(artical1,"publishtime");
				String displayTime1 = DateUtils.transRelativeTime(publishtimeStr1);
				viewHolder.time1.setText(displayTime1);
				String imageName = MapUtils.getString(artical1,"imageUrl");
				if (!StringUtils.isBlank(imageName)) {
					imageName = imageName + "";
					viewHolder.image1.setVisibility(View.VISIBLE);

					if (NewsAdapter.isChecked && NewsAdapter.is2Gor3G) {//勾选且是3G或2G网络时不加载图片
						viewHolder.image1.setImageResource(R.drawable.list_image_default);
					} else {
						String imageUrl;
						// A name without http anywhere in it is treated as relative and prefixed
						// with readApp.pubServer, then &columnId=<id> is appended. For example,
						// name pic/a.jpg, server base B and column 7 give Bpic/a.jpg&columnId=7.
						if (imageName.indexOf("http") < 0) {
							imageUrl = readApp.pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						// Setting the default image first clears any picture left in a recycled
						// row before the async load replaces it.
						viewHolder.image1.setImageResource(R.drawable.list_image_default);
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl = imageUrl + "&columnId=" + column.getColumnID();
							Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
							imageLoader.displayImage(imageUrl, viewHolder.image1, null,
									animateFirstListener);
						}
					}
				}
				viewHolder.item1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openContentPage(column, 0);
					}
				});
			} else {
				viewHolder.item1.setVisibility(View.GONE);
			}
			if (artical2 != null) {
				viewHolder.item2.setVisibility(View.VISIBLE);
				viewHolder.title2.setText(artical2.get("title"));
				viewHolder.readCount2.setText(artical2.get("readCount")+"人阅读");
				String publishtimeStr2 = MapUtils.getString(artical2,"publishtime");
				String displayTime2 = DateUtils.transRelativeTime(publishtimeStr2);
				viewHolder.time2.setText(displayTime2);
				String imageName = MapUtils.getString(artical2,"imageUrl");
				if (!StringUtils.isBlank(imageName)) {
					imageName = imageName + "";
					viewHolder.image2.setVisibility(View.VISIBLE);

					if (NewsAdapter.isChecked && NewsAdapter.is2Gor3G) {//勾选且是3G或2G网络时不加载图片
						viewHolder.image2.setImageResource(R.drawable.list_image_default);
					} else {
						String imageUrl;
						if (imageName.indexOf("http") < 0) {
							imageUrl = readApp.pubServer + imageName;
						} else {
							imageUrl = imageName;
						}
						viewHolder.image2.setImageResource(R.drawable.list_image_default);
						if (!StringUtils.isBlank(imageUrl)) {
							imageUrl = imageUrl + "&columnId=" + column.getColumnID();
							Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
							imageLoader.displayImage(imageUrl, viewHolder.image2, null,
									animateFirstListener);
						}
					}
				}
				viewHolder.item2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openContentPage(column, 1);
					}
				});
			} else {
				viewHolder.item2.setVisibility(View.GONE);
			}
		}

		/**
		 * 打开新闻内容页面
		 * 
		 * @param column
		 * @param position
		 */
		protected void openContentPage(Column column, int position) {
			// Sends an article-click event with the article's fileId and the column's full node
			// name, then opens either a web page or the native reader.
			Log.i(TAG, "点击了新闻");
			HashMap<String, String> thisMap = column.getArticals().get(position);
			readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap,"fileId"), column.getFullNodeName());
			String url = MapUtils.getString(thisMap,"contentUrl");
            // A contentUrl longer than 5 characters that does not contain getArticleContent opens
            // in InnerWebView; anything else, including null, opens NewsContentViewActivity.
            if (url != null && url.length() > 5 && !url.contains("getArticleContent")) {
                if (url.startsWith("HTTP://")) {
                    url = "http" + url.substring(4);
                } else if (url.startsWith("HTTPS://")) {
                    url = "https" + url.substring(5);
                }
                
				Intent intent = new Intent(activity, InnerWebView.class);
		        intent.putExtra("URL",url);
		        Bundle bundle = new Bundle();
				// shareUrl carries the unmodified contentUrl, not the scheme-adjusted one.
				bundle.putString("shareUrl", MapUtils.getString(thisMap,"contentUrl"));
				bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
				bundle.putString("title", MapUtils.getString(thisMap, "title"));
				bundle.putSerializable("column", column);
				// CLEAR_TOP together with NO_HISTORY means the web page is dropped from the back
				// stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		        intent.putExtras(bundle);
		       try {
		            activity.startActivity(intent);
		            activity.overridePendingTransition(R.anim.slide_left_in,
		                   R.anim.slide_left_out);
		        } catch (ActivityNotFoundException e) {
		            Log.w(TAG, "Nothing available to handle " + intent);
		        }
            } else {
            	 Log.i(TAG, "此新闻稿件中没有视频信息");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				Log.i(TAG, "点击查看新闻详情页");
				bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
				Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl===="
						+ MapUtils.getString(thisMap, "imageUrl"));
				// columnId is passed as a ready query fragment, &columnId=<id>, the same form that
				// is appended to image URLs.
				bundle.putString("columnId",
						"&columnId=" + column.getColumnID());
				String extproperty = MapUtils.getString(thisMap, "extproperty");
				boolean isScore = false;
				if (extproperty != null && !StringUtils.isBlank(extproperty) && extproperty.contains("integral")) {
				}
				bundle.putBoolean("isScore", isScore);

				bundle.putBoolean("isSearchResult", false);// 是否为搜索结果
				// totalCounter is the size of the column's loaded article list and currentID is
				// the tapped slot, 0 or 1.
				bundle.putInt("totalCounter",
						column.getArticals().size());// 总条目
				bundle.putInt("currentID", position);
				bundle.putInt("theNewsID",
						MapUtils.getInteger(thisMap, "fileId"));
				bundle.putInt("thisParentColumnId", theParentColumnId);
				bundle.putString("thisParentColumnName", column.getColumnName());
				bundle.putSerializable("column", column);
				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);
				activity.startActivityForResult(intent, 201);
			}
		}

		/**
		 * Tapping the column header opens SideNewsCurrentColumnActivity for that column. It passes
		 * the column's id as thisAttID, the parent id and name, and the shared myMoveView. Before
		 * starting, it sets readApp.thisAttName from the fragment's currentColumn.
		 */
		private void setColumn(ViewHolder viewHolder, final Column column) {
			viewHolder.title.setText(column.getColumnName());
			viewHolder.column.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					Bundle bdl = new Bundle();
					bdl.putInt("thisAttID", column.getColumnID());
					bdl.putSerializable("column", column);
					bdl.putInt("theParentColumnID",
							theParentColumnId);
					bdl.putString("theParentColumnName",
							theParentColumnName);
					bdl.putString("theCurrentColumnName", column.getColumnName());
					bdl.putParcelable("myMoveView", myMoveView);
					it.putExtras(bdl);
					it.setClass(activity.getBaseContext(),
							SideNewsCurrentColumnActivity.class);
					readApp.thisAttName = currentColumn.getColumnName();
					startActivity(it);
				}
			});
		}
	}

	/**
	 * Per-row cache of child views, stored in the row's tag by getView so that recycled rows skip
	 * findViewById.
	 */
	private static final class ViewHolder {
		TextView title = null;
		ImageView image1 = null;
		ImageView image2 = null;
		TextView time1;
		TextView time2;
		TextView title1;
		TextView title2;
		TextView readCount1;
		TextView readCount2;
		LinearLayout item2;
		LinearLayout item1;
		LinearLayout column;
		View progressBar1;
	}
	
	/**
	 * Downloads the full column set from version 0, reloads it from the cache and, for a non-empty
	 * set, also generates the first 20 articles of the first column. flag is -1 when no columns
	 * result, 1 on success, and stays 0 when offline. isDownColumns is set only when online.
	 */
	class ColumnsDownThread implements Runnable {
		int flag = 0;

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext,
						siteID, theParentColumnId);
				if (columns == null || columns.size() == 0) {
					flag = -1;
				} else {
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnID,
								columnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnID,
								columnVersion, 0, 0, 20, theParentColumnId);
					}
					flag = 1;
				}
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}
	
	/**
	 * Receives codes -1, 0 and 1 from ColumnsDownThread and -2 from DocsDownThread; -1 only hides
	 * the progress view. For any other code: if listView is INVISIBLE, it builds the tab bar when
	 * child columns were downloaded and otherwise hides the progress view; at any other
	 * visibility, it rebuilds the list only when isDownColumns is set. A -2 with the list visible
	 * and isDownColumns unset only hides the AndroidReader progress bar.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {// 默认
				if (listView.getVisibility() == View.INVISIBLE) {
					if (isDownChildColumns) {
						initColumnTab();
						isDownChildColumns = false;
					}
					else{
						setProgressBar(false);
					}
				} else { // 显示Content
					if (isDownColumns) {
						initllistView();
						isDownColumns = false;
						setProgressBar(false);
					}
				}
			} else { // 加载没有数据
				setProgressBar(false);
			}
		}
	};
	/**
	 * Captures the column id and version at construction, so later changes to the fragment's
	 * fields do not alter this download. It generates the first page of 20 articles when online,
	 * and in every case posts -2 to handler, so the progress indicator is cleared even when
	 * offline.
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
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "\u767b\u5f5522222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID,
							columnVersion, 0, 0, 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "\u975e\u767b\u5f5522222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0, 0,
							20, theParentColumnId);
				}
			}
			handler.sendEmptyMessage(-2);
		}
	}

	/**
	 * 根据版本判断是否更新栏目
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		/**
		 * Calls columnsDocGenerate with the stored version and goes on only when it returns 0. It
		 * then reloads columns when the list is visible and childColumns otherwise. Next it
		 * generates the first 20 articles for the first entry of columns, using the fragment's
		 * columnVersion, and posts index to handlerRefreash. Offline, or on any other return
		 * value, nothing is posted. currentColumn is taken from columns even on the tab path, so
		 * columns must be non-empty here.
		 */
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(
						mContext, readApp.columnServer, siteID,
						theParentColumnId, version);
				if (newFlag == 0) {
					if (listView.getVisibility() == View.VISIBLE) {
						columns = ReaderHelper.getColumnsByAttId(
								mContext, siteID, theParentColumnId);
					} else {
						childColumns = ReaderHelper.getColumnsByAttId(
								mContext, siteID, theParentColumnId);
						if (childColumns != null) {
							Log.i("aoa", "childColumns-------"
									+ childColumns.size());
						}
					}
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();

					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnID,
								columnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnID,
								columnVersion, 0, 0, 20, theParentColumnId);
					}
					handlerRefreash.sendEmptyMessage(index);
				}

			}
		}
	}

	class UpdateColumnsByVersion {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		/**
		 * Runs on the caller's thread: it asks for columns newer than version and, when the call
		 * returns 0, reloads childColumns only, with no handler message and no article download.
		 */
		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(
						mContext, readApp.columnServer, siteID,
						theParentColumnId, version);
				if (newFlag == 0) {
					childColumns = ReaderHelper.getColumnsByAttId(
							mContext, siteID, theParentColumnId);
				}
			}
		}
	}

	Handler handlerRefreash = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// With the list visible, resets requestColumnData to one false flag per column, so
			// every row asks for its articles again, and rebuilds the adapter; this needs columns
			// to be non-null. Otherwise it clears and rebuilds the tab bar.
			if (listView.getVisibility() == View.VISIBLE) {
				requestColumnData = new boolean[columns.size()];
				initllistView();
			} else {
				mTabBarView.clearTabBarView();
				initColumnTab();
			}
		}
	};

	/**
	 * Version check behind onCreateView and pull-to-refresh. In the background it reads the stored
	 * column version, regenerates the column document from it and fetches the server's version. On
	 * the main thread it stops the refresh animation, then takes the server column list when the
	 * two versions differ and the local list when they match. A non-empty result resets
	 * requestColumnData and rebuilds the list; an empty or null one leaves the current list
	 * unchanged.
	 */
	private class MyColumnVersionTask extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			oldVersion = ReaderHelper
					.getColumnVersionByType(mContext, siteID,
							theParentColumnId);
			ReaderHelper.columnsDocGenerate(mContext,
					readApp.columnServer, siteID, theParentColumnId,
					oldVersion);
			newVersion = ReaderHelper.getServiceColumnVer(mContext,
					siteID, theParentColumnId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listView.onRefreshComplete();
			if (oldVersion != newVersion) {
				columns = ReaderHelper.getServiceColumns(mContext,
						siteID, theParentColumnId);
			} else {
				columns = ReaderHelper.getColumnsByAttId(
						mContext, siteID, theParentColumnId);
			}
			if (columns != null && columns.size() != 0) {
				requestColumnData = new boolean[columns.size()];
				initllistView();
			}
		}
	}
	/**
	 * Written in doInBackground and read in onPostExecute of MyColumnVersionTask, which AsyncTask
	 * makes visible across threads. Their starting values, 0 and -1, differ, but both are
	 * overwritten before the comparison.
	 */
	private long oldVersion = 0;
	private long newVersion = -1;
	
	/**
	 * Fetches the first page of one column's articles for a single adapter row.
	 */
	class ColumnDataAsyncTask extends AsyncTask<Void, Void, Void> {
		int columnId;
		Handler updateView = null;
		Column column;
		boolean isTrue;
		public ColumnDataAsyncTask(Column column,int index,Handler hander) {
			updateView = hander;
			this.column = column;
			this.isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Uses the form without credentials and the fragment's columnVersion rather than a
			// per-column version, with offset 0 and 20 articles.
			ReaderHelper.columnTextFilesDocGenerate(mContext,
					readApp.columnServer, column.getColumnID(),
					columnVersion, 0, 0, 20, theParentColumnId);
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, column.getColumnID(), 0, 20, FileUtils.getStorePlace(), theParentColumnId);
			int versionNum=0;
			if(map!=null){
				// The page's version is stored through updateColumnVersion, or 0 when no map was
				// read, so the next getVersionByColumn call for this column returns it.
				versionNum=MapUtils.getInteger(map, "version");
				updateColumnVersion(column, versionNum);
			}else{
				updateColumnVersion(column, 0);
			}
			ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
			DataAdapterFactory.setDataList(activity, arr, column.getColumnID());
			// Articles are set on the same Column object the adapter holds, so the notify in
			// onPostExecute redraws the row through setColumnArtical. An empty list leaves the
			// spinner showing, and the row's requestColumnData flag prevents a retry until the
			// next refresh.
			column.setArticals(arr);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			gridAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}


	/**
	 * 图片首次显示时淡入
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every adapter and thread in the process:
		 * each URI fades in only the first time it loads, and later loads appear without
		 * animation.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			// The fade lasts 100 ms. A load that ends with a null bitmap is not recorded, so a
			// later successful load of that URI still fades in.
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

}
