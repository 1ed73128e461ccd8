/*
 * Shows one column's article list inside a sliding-menu screen, with a button that opens an ask
 * screen and another that opens a personnel screen. getColumnInfo reads the fragment arguments in
 * onCreate and may swap the column id and type for a ColumnsNewsPage redirect. The resulting
 * columnType decides which item-click handler initView installs. MyAsyncTask does the first load:
 * ReaderHelper fetches the column from the server, then a "depArticle" list and a pinned list are
 * read back and shown with the pinned rows first in dataLists. Pull-to-refresh rebuilds the list
 * through NewsListViewPagerRefresh and setListView, and reaching the bottom appends a page via
 * getNextData; all three paths share isHashMore, columnVersion, the list fields and the
 * thisLastdocID/thisRowNumber cursor, written from background steps as well as the main thread.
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
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.MshdAskActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.activity.PersonnelActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.MshdAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.sortlistview.SortListActivity;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SideMshdFragment extends Fragment {
	private String TAG = "SideMshdFragment";
	
	/**
	 * Column type whose ColumnValue points at another column as "id;type": getColumnInfo turns
	 * "123;ImagePage" into thisColumnID 123 and columnType ImagePage.
	 */
	static private final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";	
	protected Context mContext;// 上下文
	protected Activity activity;
	protected Fragment fragment;
	/**
	 * Copied from the static ReaderApplication.siteid in onCreate; used with theParentColumnId to
	 * fetch the column list.
	 */
	private int siteID = 0;
	/**
	 * Can be replaced in getColumnInfo by a ColumnsNewsPage redirect; the first load, refresh,
	 * paging and click bundles all read the replaced id.
	 */
	private int thisColumnID = 0;// 当前column id
	String thisColumnName = "";// 当前column Name
	/**
	 * 501 after a redirect that parsed fully, 502 when the parent column name is 推荐, otherwise 0.
	 */
	private int columnDataType;// 分类标识
	private Animation inAnimation;
	private Animation outAnimation;
	private HorizontalScrollView mHorizontalScrollView;	
	protected String activityType = "";
	/**
	 * Also sent with every server request and in the bundles the click handlers pass on.
	 */
	protected int theParentColumnId = 0;// 上一层的栏目ID
	private String theParentColumnName = "";// 上一层的栏目name
	private String theParentColumnType="";
	private int theNewestColumnParentId;
	/**
	 * Read from the "myMoveView" parcelable argument; setImageClick checks its state before
	 * opening anything.
	 */
	private HomeSideShowView myMoveView;
	
	int thisLastdocID = 0;// 滑动到底部时，用于显示下一页使用的startdocid==最后一个docid
	/**
	 * With 3 pinned and 20 other items after a load, thisRowNumber is 19 and thisLastdocID is the
	 * fileId of the 20th non-pinned item; getNextData sends both to ask for the following page.
	 */
	int thisRowNumber = 0;// 滑动到底部时，用于显示下一页使用的rownubmber==总条数-1
	private ListViewOfNews dataView = null;

	/**
	 * Kept as the list's single footer: added when the footer count isn't 1, removed once
	 * isHashMore is false; both click handlers ignore taps on it.
	 */
	private FooterView footerView = null;// 列表底部的视图，加载更多，共多少条等
	public MshdAdapter adapter = null;
	private NfProgressBar progressView = null;
	
	public boolean isNewsView;
	/**
	 * The list ReaderHelper returns for siteID and theParentColumnId; reloaded during a refresh.
	 */
	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;
	/**
	 * The entry of columns whose id equals thisColumnID, or null while none has matched; with
	 * null, the version reads and writes do nothing and the ask screen gets an empty typeStr.
	 */
	protected Column currentColumn = null;
	/**
	 * Stays 0 until getVersionByColumn reads the stored version at the end of the first load, so
	 * that load's requests that use this field send 0.
	 */
	long columnVersion = 0;
	private int scrollIndex=0;
	/**
	 * Parsed from the "hasMore" entry through Boolean(String): only a case-insensitive "true"
	 * gives true, so a missing map, missing key or other text turns paging off.
	 */
	boolean isHashMore;// 判断是否更多

	private boolean isOnCreate = false;
	/**
	 * Rows the adapter shows, pinned items first; replaced on each full load and grown in place by
	 * getNextData. Click positions index into it.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Items read without the "depArticle" argument; their count becomes thisColumnTopNum.
	 */
	private ArrayList<HashMap<String, String>> ballotLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Items read with "depArticle"; after a load it is the same object as dataLists, so it also
	 * holds the prepended pinned items.
	 */
	private ArrayList<HashMap<String, String>> questionLists = new ArrayList<HashMap<String, String>>();
	protected ReaderApplication readApp = null;
	private int oldIndex;
	private long oldVersion = 0;// 老版本号
	private long newVersion = -1;// 新版本号
	/**
	 * Private "readerMsg" preferences, handed to the list view in initListView.
	 */
	private SharedPreferences readerMsg;	
	private LinearLayout questionBtn;
	private LinearLayout searchDepBtn;
	/**
	 * Set true only for AppraisalPage and AskAnswerPage columns.
	 */
	private boolean isShowCreateButtonColumn;
	/**
	 * Set in getColumnInfo; picks the click handler in initView and is passed to each MshdAdapter.
	 */
	private String columnType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		
		mContext = getActivity();// 上下文
		activity = getActivity();
		fragment = this;
		// The host activity's application must be a ReaderApplication, or this cast throws
		// ClassCastException.
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);// 初始化系统配置参数
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");
		isOnCreate = true;
		siteID = ReaderApplication.siteid;
		// The fragment must be created with an arguments Bundle: this line and getColumnInfo read
		// it without a null check.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		
		// Only a sliding-menu host has its above-content touch mode set to margin; other hosts are
		// left as they are.
		if (activity instanceof BaseSlidingFragmentActivity) {
			BaseSlidingFragmentActivity fa = (BaseSlidingFragmentActivity) activity;
			fa.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		// Must run here, before onCreateView: initView branches on columnType and
		// getCurrentColumnInfo matches thisColumnID, both possibly rewritten by the redirect.
		getColumnInfo();
		
		 TabBarView.isFirst = true;//判断是不是第一次进入应用
		 HomeSideShowActivity.isMainView=false;
	}

	/**
	 * 创建列表视图，从网络取最新一页数据
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();// 上下文
		activity = getActivity();
		//获取栏目类型
		activityType=PListTypeXmlParser.GetValueById("" + theParentColumnId, "ColumnType", activity.getApplicationContext(), readApp.map_map_Id_Url);
		Log.i(TAG, "activitytype===" + activityType);

		View view = inflater.inflate(R.layout.side_fragment_mshd, container, false);
		// Creates columnHelper, which the task's version reads and writes need, so it has to run
		// before the task starts.
		initView(view);
		//获取当前栏目信息
		getCurrentColumnInfo();
		
		//创建handler对象，用户异步线程处理完毕之后相应的其他操作
		Handler updateView = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dataView.invalidate();
			}
		};

		// The index 0 is ignored by the constructor; dataView passed to execute comes back from
		// doInBackground into onPostExecute.
		MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn, 0, updateView);
		getListDataTask.execute(dataView);
		
		return view;
	}	

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 获取当前栏目对象
	 */
	protected void getCurrentColumnInfo() {

		columns = ReaderHelper.getServiceColumns(mContext, siteID, theParentColumnId);
		for (Column cloumn : columns) {
			// With no matching id, currentColumn keeps its previous value, null on the first call.
			if (cloumn.getColumnID() == thisColumnID) {
				currentColumn = cloumn;
				break;
			}

		}
	}

	/**
	 * Besides finding views and wiring the two buttons, installs an item-click handler by
	 * columnType: ImageViewPage and ImagePage get setImageClick, GoodArtcilePage gets
	 * setNewsClick, and any other type, including the two that set isShowCreateButtonColumn, gets
	 * none here.
	 */
	protected void initView(View view) {
		progressView = (NfProgressBar) view.findViewById(R.id.progressinner);
		progressView.setVisibility(View.VISIBLE);		
		dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);		
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);		
		// Must exist before any getVersionByColumn or updateColumnVersion call, since both open
		// and close it.
		columnHelper = new ColumnHelper(mContext);
		initListView(dataView);	
		questionBtn=(LinearLayout)view.findViewById(R.id.mshd_btn_question);
		searchDepBtn=(LinearLayout)view.findViewById(R.id.mshd_btn_searchdep);
		questionBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickQuestion();
				
			}
		});
		
		searchDepBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens PersonnelActivity with no extras.
				Intent intent=new Intent(mContext, PersonnelActivity.class);
				startActivity(intent);
				
			}
		});
		
		if ("ImageViewPage".equals(columnType)) {// 确认栏目类型
			setImageClick();
		//多图
		} else if ("ImagePage".equals(columnType)) {
			setImageClick();			
		} else if ("GoodArtcilePage".equals(columnType)) {
			setNewsClick();		
		} else if("AppraisalPage".equals(columnType)){//读者点评
			isShowCreateButtonColumn=true;			
		}else if("AskAnswerPage".equals(columnType)){//提问回答
			isShowCreateButtonColumn=true;
		}
	}
	
	/**
	 * 提问回答
	 */
	protected void onClickQuestion(){
		
		// The current column is sent as parentColumnId, and typeStr is its column value, or empty
		// when currentColumn is null.
		Intent intent=new Intent(getActivity(),MshdAskActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("siteid", siteID);
		bundle.putInt("parentColumnId", thisColumnID);
		bundle.putString("typeStr", currentColumn == null ? "" : currentColumn.getColumnValue());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	protected void onClickSearch(){
		// Opens SortListActivity for the current column with request code 0.
		Intent intent = new Intent(getActivity(), SortListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("parentColumnId", thisColumnID);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}
	
	
	private void setNewsClick() {
		// 列表项的点击事件，打开新内容查看页面
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i(TAG, "此新闻稿件中没有视频信息");

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				HashMap<String, String> dataMap;
				Log.i(TAG, "点击查看新闻详情页");
				// The "load more" footer row is no article; a tap on it opens nothing.
				if (view == footerView) {
					return;
				}
				// List positions run one ahead of dataLists indices: a tap on position 1 reads
				// dataLists[0] and sends currentID 0; pinned rows count too, as they lead
				// dataLists.
				dataMap = dataLists.get(position - 1);
				// 传值到详情页，显示
				String imageUrl = MapUtils.getString(dataMap, "imageUrl");

				bundle.putString("imageUrl", imageUrl);
				// The column id travels as a query fragment, e.g. "&columnId=34".
				bundle.putString("columnId", "&columnId=" + thisColumnID);
				bundle.putBoolean("isSearchResult", false);
				bundle.putInt("totalCounter", dataLists.size());
				bundle.putInt("currentID", position - 1);// 下标0
				bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));
				bundle.putInt("thisParentColumnId", theParentColumnId);
				bundle.putString("thisParentColumnName", theParentColumnName);

				intent.putExtras(bundle);
				intent.setClass(activity, NewsContentViewActivity.class);
				// Started from the host activity with request code 201, so the result goes to the
				// activity's onActivityResult, not this fragment's.
				activity.startActivityForResult(intent, 201);// 进入一新闻内页
			}
		});

	}

	private void setImageClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				int now_state=myMoveView.getNowState();
				// In state 1 or 2 the tap only calls moveToMain(true) and opens no item.
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}else{
					String shareUrl = "";
					String contentUrl = "";
					String fileId = "";
					String title = "";
					HashMap<String, String> itemMap = new HashMap<String, String>();
					
					Log.i(TAG, "OnItemClick单击了图片");
					// position - 1 is only taken when it stays within dataLists and the row is not
					// the "load more" footer; otherwise itemMap stays empty and the tap does nothing.
					if (dataLists != null && position <= dataLists.size() && view != footerView) {
						itemMap = dataLists.get(position - 1);
					}
					// 传值进行图片播放
					if (itemMap != null && itemMap.containsKey("fileId")) {
						
						String extproperty = MapUtils.getString(itemMap, "extproperty");
						// detailsStyle 为1时打开新闻详情页，否则打开图片浏览页
						int detailsStyle=0;
						
						// When extproperty is blank, or its JSON gives an empty map, detailsStyle
						// stays 0 and the image viewer opens; a "detailsStyle" of 1 opens the news
						// detail page.
						if (extproperty != null && !StringUtils.isBlank(extproperty)) {
							HashMap<String, String> extContent = JsonUtils.toHashMap(extproperty);
							if (extContent != null && extContent.size() > 0) {
								detailsStyle=MapUtils.getInteger(extContent, "detailsStyle");
							}
						}						
						fileId = MapUtils.getString(itemMap, "fileId");
						title = MapUtils.getString(itemMap, "title");
						contentUrl = MapUtils.getString(itemMap, "contentUrl");
						shareUrl = MapUtils.getString(itemMap, "shareUrl");
						MapUtils.getString(itemMap, "videoUrl");
						MapUtils.getString(itemMap, "version");
						// Without network neither screen opens; a long toast shows the network
						// error instead.
						if (InfoHelper.checkNetWork(mContext)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							if (detailsStyle==1) {
								String imageUrl = MapUtils.getString(itemMap, "imageUrl");

								bundle.putString("imageUrl", imageUrl);
								bundle.putString("columnId", "&columnId=" + thisColumnID);
								bundle.putBoolean("isSearchResult", false);
								bundle.putInt("totalCounter", dataLists.size());
								bundle.putInt("currentID", position - 1);// 下标0
								bundle.putInt("theNewsID", MapUtils.getInteger(itemMap, "fileId"));
								bundle.putInt("thisParentColumnId", theParentColumnId);
								bundle.putString("thisParentColumnName", theParentColumnName);
								intent.putExtras(bundle);
								intent.setClass(activity, NewsContentViewActivity.class);
								activity.startActivityForResult(intent, 201);// 进入一新闻内页
							} else {
								// isCollect用于判断是否显示收藏按钮
								bundle.putString("title", title);
								bundle.putString("shareUrl", shareUrl);
								// Unlike currentID on the news path, the viewer gets the raw list
								// position, e.g. 1 for the first row.
								bundle.putInt("position", position);
								bundle.putString("theContentUrl", contentUrl);
								bundle.putBoolean("isCollect", false);
								bundle.putBoolean("isMore", isHashMore);
								bundle.putString("fileId", fileId);
								bundle.putInt("theParentColumnId", theParentColumnId);
								bundle.putString("theParentColumnName", theParentColumnName);
								bundle.putString("columnId", "&columnId=" + thisColumnID);
	
								intent.putExtras(bundle);
	
								intent.setClass(mContext, ImageViewActivity.class);
								// With isColumnThree the viewer is started from the host's parent
								// activity with request code 203; otherwise it starts without a
								// result request.
								if (readApp.isColumnThree) {
									intent.setClass(activity.getParent(), ImageViewActivity.class);
									activity.getParent().startActivityForResult(intent, 203);
								} else {
	
									Log.i(TAG, "shareUrl=" + shareUrl + ",itemFileId=" + fileId + ",theParentColumnId=" + theParentColumnId + ",theParentColumnName=" + theParentColumnName + ",thisColumnID=" + thisColumnID + ",position=" + position);
									intent.setClass(mContext, ImageViewActivity.class);
									activity.startActivity(intent);
	
								}
							}
						} else {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
						}
	
					}
				}
				
			}
		});
	}

	private void initListView(ListViewOfNews lv) {
		lv.setFocusable(true);
		lv.setClipToPadding(false);
		lv.initColumnDateInfo(readerMsg, mContext);
		lv.setCacheColorHint(R.color.transparent);
		lv.setFadingEdgeLength(0);
		lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {// 下拉框的下拉
		
					public void onRefresh() {
						Log.i(TAG, "listview下拉刷新");
						HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
						Log.i(TAG, "listview下拉刷新,columnId===" + thisColumnID);
						currentColumnData.put("columnId", thisColumnID);// 当前访问的栏目id
						// The 0 version only reaches the task's log; its server requests use the
						// columnVersion field.
						currentColumnData.put("columnVersion", 0);// 当前访问的栏目version
						NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(dataView);
						mListViewRefresh.execute(currentColumnData);
					}
				});

		// 如果滚动到了底部,显示加载的对话框
		lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
			public void onGetBottom() {
				// Reads thisColumnID when the bottom is reached, not when the listener is set.
				getNextData(thisColumnID);
			}
		});
	}


	// 实例化，填充指定特定資源的視圖
	private View makeView(int layoutID) {

		// With a null root the view is inflated unattached and gets no layout params from a
		// parent.
		return View.inflate(activity, layoutID, null);
	}

	/**
	 * 根据栏目获取栏目version
	 * 
	 * @param column
	 */
	public synchronized void getVersionByColumn(Column column) {
		// Synchronized on the fragment with updateColumnVersion, so the open/select/close and
		// open/update/close pairs on the shared columnHelper don't interleave between worker and
		// main thread. A null column leaves columnVersion unchanged; no stored row resets it to 0.
		if (column != null) {
			columnHelper.open();
			Column columnInfo = columnHelper.select(column);
			if (columnInfo != null)
				columnVersion = columnInfo.getColumnVersion();
			else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * 根据栏目更新栏目version
	 * 
	 * @param column
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		// With a null column nothing is stored, so the fetched version is lost until currentColumn
		// matches.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	private void getColumnInfo() {
		Bundle bundle = getArguments();// 获取传递的参数
		// Each key is optional; a missing one keeps the field's default of 0 or empty string.
		if (bundle.containsKey("theParentColumnID")) {
			this.theParentColumnId = bundle.getInt("theParentColumnID");
		}
		if (bundle.containsKey("thisAttID")) {
			this.thisColumnID = bundle.getInt("thisAttID");
		}
		if (bundle.containsKey("theParentColumnName")) {
			this.theParentColumnName = bundle.getString("theParentColumnName");
		}
		if(bundle.containsKey("parentColumnType")){
			this.theParentColumnType=bundle.getString("parentColumnType");
		}
		// getString can return null for a stored null, so the trim is guarded.
		if (theParentColumnName != null) {
			theParentColumnName = theParentColumnName.trim();
		}
		// Looked up by the column id from the arguments, before any redirect.
		columnType=PListTypeXmlParser.GetValueById(""+thisColumnID, "ColumnType", mContext, readApp.map_map_Id_Url);
		if(COLYMNS_NEWS_PAGE.equals(columnType)){
			try {
				String columnValue=PListTypeXmlParser.GetValueById(""+thisColumnID, "ColumnValue", mContext, readApp.map_map_Id_Url);
				// Failures leave partial state: a null value or a non-numeric id changes nothing,
				// but "123" with no second part sets thisColumnID to 123, then throws, so
				// columnType stays ColumnsNewsPage and columnDataType stays 0.
				columnValue.split(";");
				thisColumnID = Integer.valueOf(columnValue.split(";")[0]);
				columnType=columnValue.split(";")[1];
				columnDataType=501;//设置栏目标识
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if("推荐".equals(theParentColumnName)){
			columnDataType=502;
		}
	
	}

	/**
	 * Called after a successful refresh; rebuilds the list from what ReaderHelper has stored,
	 * asking for 20 depArticle items and 20 pinned items from offset 0, then stores the version,
	 * resets the paging cursor and installs a new adapter.
	 */
	private void setListView(ListViewOfNews listView, int columnId) {

		// 设置请求的新闻数目
		PListTypeXmlParser.GetValueById("" + theParentColumnId, "ColumnType", mContext, readApp.map_map_Id_Url);

		int nDownLoadCnt = 20;
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId,"depArticle");

		HashMap<String, Object> ballotMap = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);

		ArrayList<HashMap<String, String>> bollotArr = ReaderHelper.getColumnArticalsList(ballotMap);
		// Both lists pass through DataAdapterFactory under the same columnId: the pinned list is
		// stored and read back first, then the depArticle list is stored and read back as
		// questionLists.
		DataAdapterFactory.setDataList(activity, bollotArr, columnId);
		ballotLists = DataAdapterFactory.getDataList(activity, columnId);
		thisColumnTopNum = ballotLists.size()  ;//置顶区数目
		ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
		DataAdapterFactory.setDataList(activity, arr, columnId);
		questionLists = DataAdapterFactory.getDataList(activity, columnId);
		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// The factory counter takes the depArticle list size alone, while readApp.currentCounter
		// on the next line also counts pinned items.
		DataAdapterFactory.setCurrentCounter(activity, DataAdapterFactory.getDataList(activity, columnId).size());
		readApp.currentCounter = (ballotLists == null ? 0 : ballotLists.size())+(questionLists == null ? 0 : questionLists.size());
		if (questionLists != null && questionLists.size() > 0) {
			// This is the last index of the depArticle list: 3 pinned and 20 others give 23 - 1 -
			// 3 = 19.
			thisRowNumber = readApp.currentCounter - 1 - ballotLists.size();
			HashMap<String, String> lastItem = questionLists.get(thisRowNumber);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
			}
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		dataLists=questionLists;
		// dataLists and questionLists are one object, so this prepend changes both;
		// thisColumnTopNum is passed so the adapter gets the count of leading pinned rows.
		dataLists.addAll(0, ballotLists);
		adapter = new MshdAdapter(activity, this.dataLists, 
				theParentColumnId, theParentColumnName,
				thisColumnTopNum, thisColumnID,
				columnType);
		// The footer is added only while the count isn't already 1, so repeated refreshes don't
		// stack footers.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		updateAdapterView();
		if (isHashMore) {
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	private void updateAdapterView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	int  thisColumnTopNum;
	/**
	 * Builds the same adapter setListView does from the current dataLists.
	 */
	private BaseAdapter getColumnAdapter(){
		return new MshdAdapter(activity, this.dataLists, theParentColumnId, theParentColumnName,thisColumnTopNum, thisColumnID, columnType);
	}
	// 滚动到底部时加载下一页数据
	private void getNextData(int columnId) {
		// Set before the isHashMore check, so even a bottom scroll with nothing more to load sets
		// it.
		ReaderApplication.isManualFlush = true;
		// With no more pages nothing loads and the footer is left as it is.
		if (isHashMore) {
			footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// Created on the thread that calls getNextData, so handleMessage runs there after the
			// worker posts its message.
			Handler handler = new Handler() {
				// 显示加载的数据
				public void handleMessage(Message msg) {
					int messageColumnIndex = msg.getData().getInt("messageOldColumnIndex");
					int messageColumnId = msg.getData().getInt("messageColumnId");
					Log.d(TAG, "接收处理消息线程:");
					Log.d(TAG, "messageColumnIndex:" + messageColumnIndex);
					Log.d(TAG, "messageColumnId:" + messageColumnId);
					Log.d(TAG, "columnId:" + columnId);
					dataView.loadingStop();// 改变“加载文字”背景颜色
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));// 恢复“加载更多”字样
					footerView.setProgressVisibility(View.GONE);// 隐藏进度
					AndroidReader.progressBarDisplay(false, readApp.thisAttName);
					HashMap<String, Object> moreMap = (HashMap<String, Object>) msg.obj;
					if (moreMap != null && moreMap.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(moreMap.get("hasMore")));
					} else {
						isHashMore = false;
					}
					// Size before the append, i.e. the index of the first new row.
					oldIndex = dataLists.size();
					int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
					// With zero new items the cursor stays put, so the next bottom scroll asks
					// from the same place if hasMore was still true.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
						if (moreList != null && dataLists != null) {
							dataLists.addAll(moreList);
							DataAdapterFactory.setDataList(activity, dataLists, messageColumnId);
							DataAdapterFactory.setCurrentCounter(activity, dataLists.size());
						}
						readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
						// The counter is now dataLists.size(): 3 pinned, 20 loaded and 20 appended
						// give 43, so thisRowNumber is 42 and thisLastdocID is the fileId of the
						// last appended item.
						thisRowNumber = readApp.currentCounter - 1;
						thisLastdocID = Integer.parseInt(moreList.get(moreCounter-1).get("fileId"));
					}
					Log.d(TAG, "我猜页面未切换");
					dataView.getFirstItemIndex();
					updateAdapterView();
					// 没有更多时移除底部视图
					if (!isHashMore) {
						dataView.removeFooterView(footerView);//
					} else if (dataView.getFooterViewsCount() != 1) {
						dataView.addFooterView(footerView);
					}
				}
			};
			
			// Fetches the next 20 items after thisLastdocID and thisRowNumber, reads that page
			// back from the store starting at thisLastdocID, and hands the map to the handler as
			// msg.obj; the fields are read when the thread runs.
			new Thread() {
				public void run() {

					ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
							columnVersion, thisLastdocID, thisRowNumber, 20,theParentColumnId);

					HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId,
							thisLastdocID, 20, FileUtils.getStorePlace(),theParentColumnId);
					Bundle data = new Bundle();
					data.putInt("messageColumnId", columnId);
					data.putInt("messageFinalColumnId", columnId);
					Log.d(TAG, "线程发送消息");
					Log.d(TAG, "columnId:" + columnId);
					Message message = handler.obtainMessage(0, map);
					message.setData(data);
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * First load from the top of the column, 20 items at offset 0; isTrue is set but not read in
	 * this class.
	 */
	class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		int columnId;
		Handler updateView = null;
		Column column;
		boolean isTrue;

		public MyAsyncTask(Column column, int index, Handler hander) {
			updateView = hander;
			this.column = column;
			isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// Taken from the field at execute time, so later changes to thisColumnID don't affect
			// this load.
			columnId = thisColumnID;
			// A column missing from the stored list (none cached yet, or a ColumnsNewsPage target)
			// keeps the name and pinned count it had.
			if (column != null) {
				thisColumnName = column.getColumnName();
				thisColumnTopNum = column.getColumnTopNum();
			}
			thisLastdocID = 0;// 当前显示N条新闻的时候最后一条新闻
			thisRowNumber = 0;// 由于后台是从0开始取N条进栏目数,故与第N条新闻对应的栏目ordernumber为N-1
			AndroidReader.progressBarDisplay(true, readApp.thisAttName); 
			// For parent 12 and column 34 the analytics tag is "12-34".
			String tag = theParentColumnId + "-" + columnId;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {

			Log.i(TAG, "MyAsyncTask===doInBackground");
			int nDownLoadCnt = 20;// 真正下载的数据条数
			// The network check guards only the depArticle fetch; the plain column fetch runs
			// either way, with login credentials and ReaderApplication.columnVersion when
			// LoginActivity.isLogin is set, otherwise with this fragment's columnVersion.
			if (InfoHelper.checkNetWork(mContext)) {
				Log.i("KKKKKKKKKKKKKK", "最新栏目数据获取");
				ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
						columnVersion, 0, 0, nDownLoadCnt, theParentColumnId,"depArticle");
			}
			if (LoginActivity.isLogin) {
				Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
						ReaderApplication.columnVersion, 0, 0, nDownLoadCnt, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID,ReaderApplication.CustomerId);
			} else {
				Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
				ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
						columnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
			}
			// Reads back from local storage what the requests above wrote, with and without the
			// "depArticle" argument.
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0,
					nDownLoadCnt, FileUtils.getStorePlace(), theParentColumnId,"depArticle");
			System.out.println(map);
			
			//加载置顶数据
			HashMap<String, Object> ballotMap = ReaderHelper.getColumnAtricalsMap(mContext,columnId, 0,
							nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);
			// Runs on the worker thread; updateColumnVersion is synchronized so it can't overlap a
			// main-thread getVersionByColumn.
			if (map != null) {
				updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
			} else {
				isHashMore = false;
			}
			ArrayList<HashMap<String, String>> bollotArr = ReaderHelper.getColumnArticalsList(ballotMap);
			DataAdapterFactory.setDataList(activity, bollotArr, columnId);
			ballotLists = DataAdapterFactory.getDataList(activity, columnId);
			thisColumnTopNum = ballotLists.size() ;//置顶区数目
			ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
			DataAdapterFactory.setDataList(activity, arr, columnId);
			
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(activity, columnId);
			readApp.currentCounter = (ballotLists==null?0:ballotLists.size()) + (dataList == null ? 0 : dataList.size());
			if (dataList != null && dataList.size() > 0) {
				// Same cursor rule as setListView: the last index of the non-pinned list, e.g. 19
				// for 3 pinned and 20 others.
				thisRowNumber = readApp.currentCounter -1-ballotLists.size();
				HashMap<String, String> lastItem = dataList.get(thisRowNumber);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			// Hands back the ListViewOfNews given to execute.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			// Runs on the main thread, where the list view, footer and adapter may be touched.
			result.setDateByColumnId(columnId);// * 设置刷新的栏目主题(显示最后的刷新时间)
			result.setCacheColorHint(Color.TRANSPARENT);
			if (result.getFooterViewsCount() != 1) {
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			// Read again from DataAdapterFactory; prepending the pinned items then changes
			// questionLists and dataLists alike, as they are one object.
			questionLists=DataAdapterFactory.getDataList(activity, columnId);
			dataLists=questionLists;
			dataLists.addAll(0, ballotLists);
			
			adapter = new MshdAdapter(activity, dataLists, theParentColumnId, theParentColumnName,
					thisColumnTopNum, thisColumnID, columnType);
			
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			updateAdapterView();
			if (isHashMore) {
				
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// Loads the just-stored version so later refresh and paging requests send it.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			// Triggers the invalidate in the handler made in onCreateView.
			updateView.sendEmptyMessage(1);
		}
	}
	
	
	
	
	/**
	 * 下啦列表View刷新
	 */
	class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		/**
		 * columnId is assigned in doInBackground only on the network path.
		 */
		ListViewOfNews listView;
		int columnId;

		public NewsListViewPagerRefresh() {
			super();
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

			int iDownFlag1 = -1;
			int iDownFlag2 = -1;

			// clone copies the varargs array; only the first map is read.
			int iSize = params.clone().length;
			// Without network both flags stay -1, so the result is -1.
			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					int iColumnId = params.clone()[0].get("columnId");
					columnId = iColumnId;
					// Only logged; the requests below use the columnVersion field.
					int iColumnVersion = params.clone()[0].get("columnVersion");

					Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion===" + iColumnVersion);
					Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId + ",thisColumnIndex==" + columnId);

					// 设置请求的新闻数目
					int nDownLoadCnt = 20;
					ReaderApplication.isManualFlush = true;

					if (InfoHelper.checkNetWork(mContext)) {
						Log.i("KKKKKKKKKKKKKK", "最新栏目数据获取");
						iDownFlag1 = ReaderHelper
								.subColumnTextFilesDocGenerate(mContext,
										readApp.columnServer, columnId,
										columnVersion, 0, 0, nDownLoadCnt,
										theParentColumnId, "depArticle");
					}
					if (LoginActivity.isLogin) {
						Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
						iDownFlag2 = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnId,
								ReaderApplication.columnVersion, 0, 0,
								nDownLoadCnt, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						iDownFlag2 = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, columnId,
								columnVersion, 0, 0, nDownLoadCnt,
								theParentColumnId);
					}
				}
			}

			// Runs whatever the fetch outcome: refreshes column versions, asks
			// UpdateColumnsByVersion with version 0, then reloads columns.
			ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			UpdateColumnsByVersion modifyColumns = new UpdateColumnsByVersion(
					0);
			modifyColumns.update();
			columns = ReaderHelper.getServiceColumns(mContext, siteID, theParentColumnId);
			for (Column cloumn : columns) {
				// With no match, currentColumn keeps its earlier value.
				if (cloumn.getColumnID() == thisColumnID) {
					currentColumn = cloumn;
					System.out.println(currentColumn.getColumnValue());
					break;
				}

			}
			try {
				// Waits one second before returning the result.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only when neither request changed its flag from -1 is the result -1; e.g. iDownFlag1
			// -1 and iDownFlag2 0 give 0 and the list is rebuilt.
			return (iDownFlag1 == -1 && iDownFlag2 == -1) ? -1 : 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Ends the pull-to-refresh state for every result, before any rebuild.
			listView.onRefreshComplete();
			switch (result) {
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName); 
				setListView(listView, columnId);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName); 
				setListView(listView, columnId);
				break;
			// The list is not rebuilt, so without network setListView is never called with the
			// unset columnId of 0.
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName); 
				break;
			}
		}
	}

	/**
	 * Asks the server for the column list of siteID and theParentColumnId, sending version, and
	 * reloads columns from ReaderHelper when the call returns 0; without network it does nothing.
	 */
	class UpdateColumnsByVersion
	{
		private long version = 0;
		
		public UpdateColumnsByVersion(long oldVersion) 
		{
			// Used only as the version argument of columnsDocGenerate.
			this.version = oldVersion;
		}
		
		public void update(){
			
			if (InfoHelper.checkNetWork(mContext))
			{
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId, version);

				if (newFlag == 0)
				{
					columns = ReaderHelper.getServiceColumns(mContext, siteID, theParentColumnId);
				}
	
				
			}
		
		}
	}
	
}
