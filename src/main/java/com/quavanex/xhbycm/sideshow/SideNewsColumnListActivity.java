/*
 * Shows the article list of one news column inside a side-show screen, with a title bar that
 * carries a weather widget. onCreate reads the target column from the intent and builds the list,
 * footer and title bar. It then starts MyColumnVersionTask, which regenerates and reads back the
 * first page of 20 items for theParentColumnId and checks whether more exist. Paging state is held
 * in thisRowNumber[0] (rows loaded) and thisLastdocID[0] (fileId of the last row). setListView,
 * getNextData and the refresh tasks update these values, and isHashMore decides whether the shared
 * footer is attached and whether reaching the bottom loads another page. Background tasks write
 * these fields, and UI-thread callbacks read them afterwards.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.weather.DataService;
import com.quavanex.xhbycm.weather.LocationUtil;
import com.quavanex.xhbycm.weather.WeatherDetailActivity;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SideNewsColumnListActivity extends BaseActivity {

	private static final String TAG = "SideNewsColumnListActivity";
	private int siteID = 0, lastColumnID = 0, lastColumnIndex = 0,
			thisColumnID = 0, thisColumnIndex = 0, thisColumnTopNum,
			scrollIndex;
	private String thisColumnName = "";
	/**
	 * Only index 0 of each array is used. Every "more" check and next-page request sends both
	 * values, so they must be recomputed whenever the list contents are replaced or extended.
	 */
	private int[] thisLastdocID = new int[1], thisRowNumber = new int[1];// 当栏目内容按页面加载时当前页的最后一条docid,当前总页面数，

	/**
	 * Set to true only when getColumnArticleMore returns a non-empty list, and written from
	 * background threads. The bottom listener reads it to decide whether to call getNextData, and
	 * the post-execute callbacks read it to attach or detach the footer.
	 */
	private boolean isHashMore = false;

	/**
	 * One footer instance is shared by every adapter this screen creates. Most add paths first
	 * check getFooterViewsCount() != 1 so the footer is not added twice.
	 */
	private FooterView footerView = null;

	private ListViewOfNews listView;
	private NewsAdapter adapter = null;
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
	private boolean isDownColumns = false;
	private View progressView = null;

	private ArrayList<Column  > columns = new ArrayList<Column>();
	private ArrayList<Column  > columns2 = new ArrayList<Column>();
	private ArrayList<Column  > tempColumns = new ArrayList<Column>();
	private ArrayList<Column  > unChosenCustom = new ArrayList<Column>(); // 自定义栏目中没有被选择的栏目

	private ColumnHelper columnHelper = null;
	private Column currentColumn = null;
	private int columnVersion = 0;
	private Toast oToast = null;

	private boolean isCreateDownLoad = false;

	/**
	 * Parsed from the "thisAttID" extra and 0 when that key is absent. It is used both as the
	 * column id for most loads and as the key under which DataAdapterFactory stores this screen's
	 * list.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private int columnID = 0;
	/**
	 * Replaced with the factory's list each time MyColumnVersionTask finishes.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	Location location = null;
	private int oldVersion = 0;
	private int newVersion = -1;
	private AsyncTask<Void, Void, Void> weatherTask;

	private HomeSideShowView myMoveView;

	// 重写标题栏
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	/**
	 * Local page loaded into weatherWebView once the weather task finishes and the extraction step
	 * has run.
	 */
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	private String cityName;
	private DataService dataService;
	private HorizontalScrollView mHorizontalScrollView;
	private Point start_point, current_point;
	private GestureDetector mGestureDetector;
	
	 @Override
	   protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
			setContentView(R.layout.news_currentcolumn);	
			// Order matters. initView dereferences currentColumn, so getParentColumnInfo must run
			// first. initTitleView uses mContext and readApp, which initView assigns.
			getParentColumnInfo() ;  //获取当前栏目及父栏目信息
			initView();
			initTitleView();
			
			// 获取myMoveView从上一个activity
			myMoveView = (HomeSideShowView) getIntent().getParcelableExtra(
					"myMoveView");
			if (myMoveView != null) {
				mTabBarView.SetMyMoveView(myMoveView);
			}
		 
			//设置数据   
			MyColumnVersionTask verTask=new MyColumnVersionTask();
			verTask.execute();
	 }
	 
	   //初始化标题栏
		   private void initTitleView() {
		
				titleBarView = (LinearLayout) findViewById(R.id.title_bar);
				titleBarView.setVisibility(View.VISIBLE);
				LinearLayout ll = (LinearLayout) makeView(InfoHelper
						.getLayoutID(mContext,
								getString(R.string.app_title_bar)));
				titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView
						.getLayoutParams().width, titleBarView
						.getLayoutParams().height));
				titleRefreshBtn = (ImageView) titleBarView
						.findViewById(R.id.title_bar_refresh);
				titleProgressView = (View) titleBarView
						.findViewById(R.id.title_bar_progress_view);
				// 加载天气插件
				weatherWebView = (WebView) titleBarView
						.findViewById(R.id.weatherWebView);
				// Configures the widget page to fit the small view: transparent background, no
				// scrollbars, overview mode with a wide viewport, JavaScript on and larger text.
				WebSettings webSettings1 = weatherWebView.getSettings();
				WebSettings.ZoomDensity myZoom1 = WebViewUtil
						.getWebViewZoomDensity(mContext);
				webSettings1.setDefaultZoom(myZoom1);// 网页缩放
				weatherWebView.setBackgroundColor(Color.TRANSPARENT);
				weatherWebView.setHorizontalScrollBarEnabled(false);
				weatherWebView.setVerticalScrollBarEnabled(false);
				weatherWebView.setInitialScale(100);
				webSettings1.setLoadWithOverviewMode(true);
				webSettings1.setUseWideViewPort(true);
				// 启用js
				webSettings1.setJavaScriptEnabled(true);
				webSettings1.setTextSize(WebSettings.TextSize.LARGER);
				weatherinfo = (Button) titleBarView
						.findViewById(R.id.weatherinfo);
				dataService = new DataService();

				// The weather lookup has three stages. The location is read on the UI thread, the
				// forecast is fetched for a city code off the UI thread, and the local page is
				// loaded back on the UI thread.
				weatherTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						location = LocationUtil
								.getLocation(SideNewsColumnListActivity.this);
					}

					@Override
					protected Void doInBackground(Void... params) {
						String cityCode;
						// "".equals(null) is false, so a null global code is not replaced by the
						// default and is passed on as is. Only an empty string falls back to
						// cityCodeDefault.
						if (!"".equals(ReaderApplication.cityCode)) {
							cityCode = ReaderApplication.cityCode;
						} else {
							cityCode = mContext
									.getString(R.string.cityCodeDefault);
						}
						// The returned name is kept in cityName for the detail screen's "city"
						// extra. It stays null until this call returns.
						cityName = dataService.getNetWeatherInfo(cityCode);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Extraction runs on the UI thread in the same callback, immediately
						// before the local page is loaded.
						ReaderHelper.Unzip(mContext, FileUtils.getStorePlace(), 1); // 解压文件
						weatherWebView.loadUrl(strWeatherHtml);
						if (titleProgressView != null) {
							titleProgressView.setVisibility(View.GONE);
						}

						// The click handler is attached only after the fetch completes, so tapping
						// before then starts nothing from this code. The detail screen is opened
						// with request code 100.
						weatherinfo
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent whdetail = new Intent();
										Bundle data = new Bundle();
										data.putString("city", cityName);
										whdetail.putExtras(data);
										whdetail.setClass(
												SideNewsColumnListActivity.this,
												WeatherDetailActivity.class);
										startActivityForResult(
												whdetail, 100);
									}
								});
					}

				};
				weatherTask.execute();
				// Runs in parallel with weatherTask and is not joined. It downloads the city list
				// and its version only when isHeadVersion reports false.
				new Thread() {
					public void run() {
						if (!dataService.isHeadVersion()) {
							dataService.getCityListFromNet();
							dataService.getCityListVersion();
						}
					}
				}.start();

				titleText = (TextView) titleBarView
						.findViewById(R.id.title_bar_text);
				logoImageView = (ImageView) titleBarView
						.findViewById(R.id.title_bar_image);
				titleText.setText(readApp.thisAttName);

				// 添加一个返回按钮
				int nId = -1;
				// getIdentifier looks up the "backhome" view id by name at run time. The null
				// check below covers the case where no view in the title bar matches.
				try {
					nId = getResources().getIdentifier("backhome", "id",
							"com.quavanex.xhbycm");
				} catch (Exception e) {
					e.printStackTrace();
				}
				ImageView backhome = (ImageView) titleBarView
						.findViewById(nId);
				if (backhome != null) {
					backhome.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}

				// 单张图显示第三方栏目
				if (readApp.isColumnThree) {
					logoImageView.setVisibility(View.VISIBLE);
					btnBackColumn = (Button) titleBarView
							.findViewById(R.id.btn_back_columns);
					btnBackColumn.setVisibility(View.GONE);
				}
			}

	  
	  
		/**
		 * Inflates with no parent, so the caller must supply layout params when adding the view.
		 */
		private View makeView(int layoutID) {
			return View.inflate(this, layoutID, null);
		}
	  
	   
	   @Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			Log.i(TAG, "NewsListActivity===onPause");
			// Clearing this flag on pause means it is true only while the screen is in front;
			// initView sets it again on creation.
			readApp.isAdContiune = false;
			MobclickAgent.onPause(this);
			if (oToast != null) {
				oToast.cancel();
			}
		}

	   
	   //初始化页面
	   private void  initView(){
		    // Fills the base-class fields instance, mContext, readApp and readerMsg that the rest
		    // of this class and the factory calls depend on. It also registers the activity with
		    // the application.
		    instance = this;
			mContext = this;
			readApp = (ReaderApplication) getApplication(); // 获取全局变量
			readApp.addActivity(instance);
			siteID = ReaderApplication.siteid;// 从全局变量获取siteID
			readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE); // 获取配置文件变量
			readApp.isAdContiune = true;
			// Throws if getParentColumnInfo found no "currentColumn" extra.
			thisColumnID = currentColumn.getColumnID();
			progressView = findViewById(R.id.progressinner);
            footerView = new FooterView(mContext);
			footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
			footerView.setGravity(Gravity.CENTER);
			footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
			listView = (ListViewOfNews) findViewById(R.id.main_currentcolumn_newslist);
			// Reaching the bottom loads the next page only while isHashMore is true. Otherwise the
			// event is ignored.
			listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
				public void onGetBottom() {
					if (isHashMore) {
						getNextData();
					}
				}
			});
	   
			LinearLayout back = (LinearLayout) findViewById(R.id.news_currentcolumn_back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

	   }
	   

	   //获取父栏目
	   private void  getParentColumnInfo(){
		   // Runs before any view exists. A non-numeric "thisAttID" value makes parseInt throw,
		   // and logging currentColumn.toString() requires the "currentColumn" extra to be
		   // present.
		   Intent intent = getIntent(); 
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					theParentColumnId=bundle.containsKey("thisAttID")?Integer.parseInt(bundle.getString("thisAttID")):0;
					currentColumn = (Column  ) bundle.getSerializable("currentColumn");
					Log.i(TAG, "currentColumn===" +currentColumn.toString());
				}
			} 
	   }
	   
	   /**
	    * Rebuilds the list from the local store for thisColumnID (offset 0, 20 items) but files
	    * the result under theParentColumnId. It then resets the paging values, installs a fresh
	    * adapter and checks for more in the background. NewsListViewRefresh calls it after a
	    * result of 0 or 1.
	    */
	   private void setListView() {
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, thisColumnID, 0, 20, FileUtils.getStorePlace(),
					theParentColumnId);
			DataAdapterFactory.setDataList(instance,
					ReaderHelper.getColumnArticalsList(map), theParentColumnId); // 设置数据
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
					.getDataList(instance, theParentColumnId);

			DataAdapterFactory.setCurrentCounter(instance,
					DataAdapterFactory.getDataList(instance, theParentColumnId)
							.size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(instance);

			// For example, 20 stored items give thisRowNumber[0] = 20 and thisLastdocID[0] = the
			// fileId of item 19. An empty list leaves both values as they were.
			if (dataList != null && readApp.currentCounter > 0) {
				this.thisRowNumber[0] = readApp.currentCounter;// 获取最大行数
				HashMap<String, String> lastItem = dataList
						.get(thisRowNumber[0] - 1);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}

			}
			listView.setCacheColorHint(Color.TRANSPARENT);
			ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
					.getDataList(instance, theParentColumnId);
			Log.i(TAG, "dataLists.size===="+dataLists.size());
			thisColumnTopNum = currentColumn.getColumnTopNum();
			adapter = new NewsAdapter(this, DataAdapterFactory.getDataList(
					instance, theParentColumnId), theParentColumnId,
					theParentColumnName, thisColumnTopNum, thisColumnID,
					currentColumn);
			// The footer is attached before setAdapter. On older platform versions, ListView
			// accepts footers only before an adapter is set.
			if (listView.getFooterViewsCount() != 1) {
				listView.addFooterView(footerView);
			}
			// 传入tabbar中的控制是否显示箭头的控制布局
			adapter.setMyMoveView(myMoveView);
			listView.setAdapter(adapter);

			adapter.setData(DataAdapterFactory.getDataList(instance,
					theParentColumnId));
			adapter.notifyDataSetChanged();

			// Asks the server whether anything exists after the last loaded row. The footer is
			// shown or removed on the UI thread once the answer arrives.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					ArrayList<HashMap<String, String>> isMore = ReaderHelper
							.getColumnArticleMore(mContext,
									readApp.columnServer, thisColumnID,
									columnVersion, thisLastdocID[0],
									thisRowNumber[0], 20,theParentColumnId);

					if (isMore != null && isMore.size() > 0) {
						isHashMore = true;
					} else {
						isHashMore = false;
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (isHashMore) {
						if (listView.getFooterViewsCount() != 1) {
							listView.addFooterView(footerView);
						}
					} else {
						listView.removeFooterView(footerView);
					}
				}

			}.execute();

		}
	   
	   
	   /**
	    * Initial load for theParentColumnId, which serves as both the column and the parent key.
	    * When the network check fails, doInBackground does nothing and onPostExecute shows
	    * whatever list the factory already holds for that key.
	    */
	   private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				progressView.setVisibility(View.VISIBLE);
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The network work and the "more" check happen only when a connection is reported.
				// Otherwise isHashMore keeps its previous value.
				if (InfoHelper.checkNetWork(mContext)) {
					// 首先刷新一次当前选定栏目的首页数据
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, theParentColumnId,
							columnVersion, 0, 0, 20,theParentColumnId);
					// 更改数据
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext, theParentColumnId, 0,
									20, FileUtils.getStorePlace(),
									theParentColumnId);
					DataAdapterFactory
							.setDataList(instance,
									ReaderHelper.getColumnArticalsList(map),theParentColumnId);// 设置了当前的数据

					ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
							.getDataList(instance, theParentColumnId);
					DataAdapterFactory.setCurrentCounter(instance,
							DataAdapterFactory.getDataList(instance,theParentColumnId)
									.size());
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(instance);
					

					// The paging values must reflect the refreshed first page before the "more"
					// check below uses them.
					if (dataList != null && readApp.currentCounter > 0) {
						thisRowNumber[0] = readApp.currentCounter;
						HashMap<String, String> lastItem = dataList
								.get(thisRowNumber[0] - 1);// 获取刷新后的最后一项内容
						if (lastItem != null
								&& lastItem.containsKey("fileId")) {
							thisLastdocID[0] = Integer.parseInt(lastItem.get(
									"fileId").toString());
						}
					}

					// 并且根据更新获取是否有更多
					ArrayList<HashMap<String, String>> isMore = ReaderHelper
							.getColumnArticleMore(mContext,
									readApp.columnServer, theParentColumnId,
									columnVersion, thisLastdocID[0],
									thisRowNumber[0], 20,theParentColumnId);
					if (isMore != null && isMore.size() > 0) {
						isHashMore = true;
					} else {
						isHashMore = false;
					}

				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
			

				Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" +theParentColumnId);
				dataLists = DataAdapterFactory.getDataList(instance,theParentColumnId);
				thisColumnTopNum = currentColumn.getColumnTopNum();
			
				adapter = new NewsAdapter(SideNewsColumnListActivity.this,
						dataLists, theParentColumnId, theParentColumnName,
						thisColumnTopNum, theParentColumnId,currentColumn);
				// 传入tabbar中的控制是否显示箭头的控制布局
				if (adapter != null) {
					adapter.setMyMoveView(myMoveView);
					listView.setAdapter(adapter);
				}
				adapter.setData(dataLists);
				adapter.notifyDataSetChanged();

				if (isHashMore) {
					listView.addFooterView(footerView);
				} else {
					listView.removeFooterView(footerView);
				}
				progressView.setVisibility(View.INVISIBLE);
			}

		}
	   
	   
	   /**
	    * Pull-to-refresh for the single list. The first parameter map must contain "columnId" and
	    * "columnVersion", because unboxing a missing key throws.
	    */
	   class NewsListViewRefresh extends
				AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		   @Override
		   protected void onPreExecute() {
			    AndroidReader.progressBarDisplay(true,readApp.thisAttName);
				super.onPreExecute();
			}

			@Override
			protected Integer doInBackground(HashMap<String, Integer>... params) {
				// The flag stays -1 when offline or when no map is passed, so onPostExecute only
				// hides the progress bar. Values 0 and 1 reload through setListView(), and any
				// other value leaves the progress bar shown.
				int iDownFlag = -1;

				int iSize = params.clone().length;
				if (InfoHelper.checkNetWork(mContext)) {
					if (iSize > 0) {
						int iColumnId = params.clone()[0].get("columnId");
						int iColumnVersion = params.clone()[0]
								.get("columnVersion");
						
						// Logged-in users pass their credentials and app identifiers to the
						// generator. Otherwise the anonymous overload is used.
						if (LoginActivity.isLogin) {
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
									mContext, readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0, 20,theParentColumnId,
									LoginActivity.userName, LoginActivity.passWord,
									ReaderApplication.appID,
									ReaderApplication.CustomerId);
						} else {
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
									mContext, readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0, 20,theParentColumnId);

						}
						
					}
				}
				
				thisColumnTopNum = currentColumn.getColumnTopNum();
				try {
					// Holds the task for a second before the result is delivered.
					Thread.sleep(1000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return iDownFlag;
			}

			@Override
			protected void onPostExecute(Integer result) {
				listView.onRefreshComplete();
				switch (result) {
				case -1:
					AndroidReader
							.progressBarDisplay(false,readApp.thisAttName);
					break;
				case 0:

					AndroidReader
							.progressBarDisplay(false,readApp.thisAttName);
					setListView();
					break;
				case 1:
					AndroidReader
							.progressBarDisplay(false,readApp.thisAttName);
					setListView();
					break;
				default:
					break;
				}
			}
		}
	   
	   
	   //栏目内更多
	   private void getNextData() {
			ReaderApplication.isManualFlush = true;
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
			// 显示loading
			AndroidReader
					.progressBarDisplay(true,readApp.thisAttName);
			// A Handler created without a looper binds to the calling thread's looper.
			// handleMessage updates views, so getNextData must be called on the UI thread.
			final Handler handler = new Handler() {
				public void handleMessage(Message message) {
					footerView.setTextView(mContext
							.getString(R.string.newslist_more_text));
					footerView.setProgressVisibility(View.GONE);
					AndroidReader.progressBarDisplay(
							false,readApp.thisAttName);
					// 去除主题加载效果
					setProgressBar(false);
					
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
							.getDataList(instance, theParentColumnId);
					int moreCounter = ReaderHelper
							.getColumnArticalsCount(moreMap);
					// A count of 0 clears isHashMore, but the follow-up check below can set it
					// again.
					if (moreCounter > 0) {
						ArrayList<HashMap<String, String>> moreList = ReaderHelper
								.getColumnArticalsList(moreMap);

						if (moreList != null && currentList != null) {
							// 正确获取
							currentList.addAll(moreList);
							DataAdapterFactory.setDataList(instance,
									currentList,theParentColumnId);
							DataAdapterFactory.setCurrentCounter(instance,
									currentList.size());

						}
						readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(instance);
						thisRowNumber[0] = readApp.currentCounter;
						// This assumes getColumnArticalsCount equals the size of moreList, since
						// it indexes the last entry with moreCounter - 1.
						thisLastdocID[0] = Integer.parseInt(moreList.get(
								moreCounter - 1).get("fileId"));
					} else {
						isHashMore = false;
					}
					adapter.setMyMoveView(myMoveView); // 传入tabbar中的bar用
					adapter.setData(currentList);
					adapter.InitTopListIndex();
					adapter.notifyDataSetChanged();
					// Re-checks for more items using the updated paging values, then attaches or
					// detaches the footer accordingly.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							ArrayList<HashMap<String, String>> isMore = ReaderHelper
									.getColumnArticleMore(mContext,
											readApp.columnServer, theParentColumnId,
											columnVersion, thisLastdocID[0],
											thisRowNumber[0], 20,theParentColumnId);
							if (isMore != null && isMore.size() > 0) {
								isHashMore = true;
							} else {
								isHashMore = false;
							}
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							if (!isHashMore) {

								listView.removeFooterView(footerView);
							} else {
								if (listView.getFooterViewsCount() != 1) {
									listView.addFooterView(footerView);
								}
							}
						}
					}.execute();

				}

			};

			new Thread() {
				@Override
				public void run() {
					// Generation must finish before the local read, because the read takes 20
					// items after thisLastdocID[0] from the store the generator writes.
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, theParentColumnId, columnVersion,
							 thisLastdocID[0], thisRowNumber[0], 20,theParentColumnId);

					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(mContext,theParentColumnId, thisLastdocID[0],
									20, FileUtils.getStorePlace(),theParentColumnId);
					Message message = handler.obtainMessage(0, map);
					handler.sendMessage(message);
				}

			}.start();
		}
	   
	   
	   /**
	    * Pull-to-refresh for a given list among several. Its listView field shadows the activity's
	    * own list. Use the two-argument constructor, because onPostExecute calls
	    * listView.onRefreshComplete() on this field.
	    */
	   class NewsListViewPagerRefresh extends
				AsyncTask<HashMap<String, Integer>, Integer, Integer> {

			int columnId;
			ListViewOfNews listView;
			int index; // 针对多视图时获取当前listView位置

			public NewsListViewPagerRefresh() {
			}

			public NewsListViewPagerRefresh(ListViewOfNews lv, int position) {
				this.listView = lv;
				this.index = position;

			}

			@Override
			protected void onPreExecute() {
				AndroidReader.progressBarDisplay(true,readApp.thisAttName);
				super.onPreExecute();
			}

			@Override
			protected Integer doInBackground(HashMap<String, Integer>... params) {
				int iDownFlag = -1;

				int iSize = params.clone().length;
				if (InfoHelper.checkNetWork(mContext)) {
					if (iSize > 0) {
						int iColumnId = params.clone()[0].get("columnId");
						// columnId is set only when the network is up and a map is passed. In
						// other cases the result is -1, so the reload that reads columnId is
						// skipped.
						columnId = iColumnId;
						int iColumnVersion = params.clone()[0].get("columnVersion");
						Log.i(TAG,"下拉刷新==="+ "columnId===" + iColumnId + "columnVersion===" +iColumnVersion);
						Log.i(TAG, "下拉刷新,doInBackground==" + "columnId==" + columnId + ",thisColumnIndex=="+ thisColumnIndex);
						// Marks the refresh as user-triggered before the generator runs.
						ReaderApplication.isManualFlush = true;

						if (LoginActivity.isLogin)
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0, 20, theParentColumnId,LoginActivity.userName,LoginActivity.passWord,
									ReaderApplication.appID,ReaderApplication.CustomerId); // 刷新最前面的一页数据
						else
							iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
									iColumnVersion, 0, 0, 20, theParentColumnId); // 刷新最前面的一页数据
					}
				}

				// 读取当前栏目版本号，结果未被使用
				int latestVersion = (int) ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid,theParentColumnId);
				thisColumnTopNum = currentColumn.getColumnTopNum();
				try {
					Thread.sleep(1000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return iDownFlag;
			}

			@Override
			protected void onPostExecute(Integer result) {
				listView.onRefreshComplete();
				switch (result) {
				case -1:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					break;
				case 0:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView(listView, columnId);
					break;
				case 1:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView(listView, columnId);
					break;
				default:
					break;

				}

			}
		};
		
		 //控制进度条
	   private void setProgressBar(boolean doing) { 
			// true hides the list and shows the progress view; false does the reverse. Both
			// branches tolerate a null list.
			if (doing) { 
				if (listView != null) { 
					listView.setVisibility(View.GONE); 
				}  
				progressView.setVisibility(View.VISIBLE);
			} else { 
				
				if (listView != null) { 
					listView.setVisibility(View.VISIBLE); 
				} 
				progressView.setVisibility(View.GONE);
			} 
		}   
		

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only request code 201 is handled. Results for code 100 from the weather detail
			// screen fall through without action.
			if (201 == requestCode) {
				if (adapter != null) {
					adapter.setMyMoveView(myMoveView);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		@Override
		   protected void onDestroy() {
		   super.onDestroy();
		   // Clears the same flag onPause clears, in case destruction happens without a pause.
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
		 * Variant of setListView for a given list and column. The data is stored and read under
		 * columnId rather than theParentColumnId. For example, 5 stored items give
		 * thisRowNumber[0] = 5 and thisLastdocID[0] = the fileId of item 4. An empty result hides
		 * the list and shows the progress view.
		 */
		private void setListView(ListViewOfNews listView,
			final int columnId) {

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0, 20, FileUtils.getStorePlace(),theParentColumnId);
		DataAdapterFactory.setDataList(instance,
				ReaderHelper.getColumnArticalsList(map), columnId); // 设置数据
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, columnId);

		DataAdapterFactory.setCurrentCounter(instance,
				DataAdapterFactory.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter;
			HashMap<String, String> lastItem = dataList
					.get(thisRowNumber[0] - 1);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}

		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			
		}

		listView.setCacheColorHint(Color.TRANSPARENT);
		// 先得到dataList;
		@SuppressWarnings("unused")
		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
				.getDataList(instance, columnId);

		// A new adapter is built from the list just stored under columnId and uses the
		// thisColumnTopNum captured during the refresh.
		NewsAdapter RefreshAdapter = new NewsAdapter(this, DataAdapterFactory
				.getDataList(instance, columnId), theParentColumnId,
				theParentColumnName, thisColumnTopNum, columnId,currentColumn);
		RefreshAdapter.setMyMoveView(myMoveView);
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		if (RefreshAdapter != null) {
			listView.setAdapter(RefreshAdapter);
		}

		RefreshAdapter.setData(DataAdapterFactory.getDataList(instance,
				columnId));
		RefreshAdapter.notifyDataSetChanged();

		// Checks for more items after the last row of columnId, then shows or removes the shared
		// footer on this list.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				ArrayList<HashMap<String, String>> isMore = ReaderHelper
						.getColumnArticleMore(mContext,
								readApp.columnServer, columnId,
								columnVersion, thisLastdocID[0],
								thisRowNumber[0], 20,theParentColumnId);

				if (isMore != null && isMore.size() > 0) {
					isHashMore = true;
				} else {
					isHashMore = false;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (isHashMore) {
					if (listView.getFooterViewsCount() != 1) {
						listView.addFooterView(footerView);
					}
				} else {
					listView.removeFooterView(footerView);
				}
			}

		}.execute();
	} 
	   
}
