/*
 * Shows a web page, taken from the launching intent's "url" extra, in a WebView with back, close,
 * back/forward/refresh controls and a header whose text follows the loaded page title.
 * WebViewClient page start and finish callbacks post messages to a main-thread Handler that shows
 * or hides a loading overlay. A static map from column id to URL is filled lazily by parsing a
 * plist-style XML file and is read both by GetUrlById and by the column handler. A worker Runnable
 * can refresh the column list over the network and then post to that handler, which either builds
 * a tab bar whose taps load each column's mapped URL or loads the parent column's URL directly. A
 * separate title-bar setup wires a weather WebView fed by an AsyncTask and a background thread
 * that refreshes the city list.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;
import com.quavanex.xhbycm.weather.LocationUtil;
import com.quavanex.xhbycm.weather.WeatherDetailActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SideFuliOutWebViewActivity extends BaseActivity {
	// member field
	private static final int HANDLER_LOADING_URL = 0;
	private static final int HANDLER_FINISHED_URL = 1;
	/**
	 * Shared by every instance and thread, keyed by column id as a decimal string. An empty map
	 * means not parsed yet, so a file that yields no entries is parsed again on each lookup.
	 */
	private static Map map_Id_Url = new HashMap();

	/**
	 * Static title-bar views are shared across instances, so whichever instance last ran
	 * initTitleView owns them.
	 */
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;	
	public static WebView weatherWebView=null;	
	public static Button weatherinfo=null;	
	public static Button btnBackColumn = null;
	/**
	 * Local template page that the weather task loads only after unzipping the template files into
	 * storage.
	 */
	public static String strWeatherHtml="file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	private WebView webView;
	private RelativeLayout close,loading;
	private ImageView back;
	private ColumnHelper columnHelper = null;
	private boolean isDownColumns = false; // 是否拖下载栏目
	private String thisColumnName; // 当前栏目名
	private int theParentColumnId = 0; // 父栏目Id
	private String theParentColumnName = "";
	
	/**
	 * Page to load. It stays "" when the intent carries no extras.
	 */
	String m_url = "";
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Captured once, when the activity object is constructed.
	 */
	private int siteID = ReaderApplication.siteid; // 站点ID
	private Column currentColumn = null; // 当前栏目
	private int columnVersion = 0; // 缓存文档版本
	private TextView titleView;
	protected TabBarView mTabBarView = null;
	Location location = null;
	private HomeSideShowView myMoveView;
	private DataService dataService;
	private String cityName;
	private AsyncTask<Void, Void, Void> weatherTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.side_out_web_viewspecial);
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this);
		// Must run before the title is set, because thisColumnName comes from the intent extras.
		// Without extras, the title is null.
		InitParam();
		RelativeLayout back=(RelativeLayout)findViewById(R.id.side_outweb_back);
		titleView=(TextView)findViewById(R.id.side_outweb_title);
		titleView.setText(thisColumnName);
		loading=(RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);
		
		webView = (WebView) findViewById(R.id.outwebview);
		// Steps back through the WebView history first and closes the activity only when there is
		// no history, matching onBackPressed.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(webView.canGoBack())
				{
					webView.goBack();
				}
				else {
					finish();
				}
			}
		});
		close = (RelativeLayout) findViewById(R.id.close);
		// 关闭当前页面
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initWebBar();
		
		WebSettings webSettings=webView.getSettings();
		// JavaScript, DOM storage and database support are enabled for pages that need them.
		// Overview mode combined with a wide viewport fits the page width to the screen.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		
		
		// Every link is loaded in this same WebView. Returning true stops the system from handing
		// the URL to another app.
		webView.setWebViewClient(new WebViewClient(){
			  @Override 
			   public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				   view.loadUrl(url);
				   return true;
			  }
			  // 开始加载网页的时候调用的
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The overlay change goes through mLoadHandler instead of touching the view here.
				mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
				
			}@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d("z", "errorcode===>"+errorCode);
			}

			// 加载显示完成后调用的
			@Override
			public void onPageFinished(WebView view, String url) {
				mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title replaces the column name set from the intent.
				titleView.setText(title);
			}
			
		});
		
		webView.loadUrl(m_url);

		
	}
	/**
	 * Created during construction on the UI thread, so messages run on the main looper. INVISIBLE
	 * hides the overlay but keeps its layout space.
	 */
	private Handler mLoadHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_LOADING_URL:
				loading.setVisibility(View.VISIBLE);
				break;
			case HANDLER_FINISHED_URL:
				loading.setVisibility(View.INVISIBLE);
				break;
			}
			super.handleMessage(msg);
		}

	};
	
	

	@Override
	public void onBackPressed() {
		if(webView.canGoBack())
		{
			webView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}

	/**
	 * Reads the "url" and "columnName" extras. Without extras, both keep their defaults ("" and
	 * null).
	 */
	void InitParam() {
		Intent intent = getIntent();
		Bundle bdl = intent.getExtras();
		if (bdl != null) {
			m_url = bdl.getString("url");
			thisColumnName = bdl.getString("columnName");
		}
	}
	/**
	 * Inflates without a parent, so the caller supplies layout params when adding the view.
	 */
	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}
	private void initTitleView() {
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		// The layout id is resolved through InfoHelper from the name held in the app_title_bar
		// string. It is added using the bar's own width and height.
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(
				mContext, this.getString(R.string.app_title_bar)));
		titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView
				.getLayoutParams().width, titleBarView.getLayoutParams().height));

		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		titleProgressView = (View) titleBarView
				.findViewById(R.id.title_bar_progress_view);
		
		weatherWebView = (WebView)titleBarView.findViewById(R.id.weatherWebView);
	      WebSettings webSettings = weatherWebView.getSettings();  
	      // Zoom density comes from WebViewUtil, and the initial scale is fixed at 100 percent.
	      WebSettings.ZoomDensity zoomDensity=WebViewUtil.getWebViewZoomDensity(mContext);
	      webSettings.setDefaultZoom(zoomDensity);
	      weatherWebView.setBackgroundColor(Color.TRANSPARENT);
	      weatherWebView.setHorizontalScrollBarEnabled(false);
	      weatherWebView.setVerticalScrollBarEnabled(false);
	      weatherWebView.setInitialScale(100);
		  webSettings.setLoadWithOverviewMode(true);
		  webSettings.setUseWideViewPort(true);
		  webSettings.setJavaScriptEnabled(true);
		  webSettings.setTextSize(WebSettings.TextSize.LARGER);
		 
		  weatherinfo=(Button)titleBarView.findViewById(R.id.weatherinfo);
		  
		  dataService=new DataService();
			// onPreExecute reads the location on the UI thread, and doInBackground fetches the
			// weather, keeping the returned city name. onPostExecute unzips the templates, loads
			// the local page, hides the progress view and only then enables the weatherinfo click,
			// so the detail screen cannot open before cityName is set.
			weatherTask=new AsyncTask<Void, Void, Void>() {

				@Override
				protected void onPreExecute() {
					location = LocationUtil.getLocation(SideFuliOutWebViewActivity.this);
				}

				@Override
				protected Void doInBackground(Void... params) {
					String cityCode;
					// "".equals(...) is false for null, so a null ReaderApplication.cityCode is
					// passed on as-is. Only an empty string falls back to the cityCodeDefault
					// resource.
					if(!"".equals(ReaderApplication.cityCode))			
						cityCode = ReaderApplication.cityCode;
					else
					    cityCode = mContext.getString(R.string.cityCodeDefault);
					cityName = dataService.getNetWeatherInfo(cityCode);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					ReaderHelper.Unzip(mContext, FileUtils.getStorePlace(), 1);
					weatherWebView.loadUrl(strWeatherHtml);
					if (titleProgressView != null)
						titleProgressView.setVisibility(View.GONE);
					weatherinfo.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent whdetail = new Intent();
							Bundle data = new Bundle();
							data.putString("city", cityName);
							whdetail.putExtras(data);
							whdetail.setClass(SideFuliOutWebViewActivity.this, WeatherDetailActivity.class);
							// Starts the detail screen with request code 100 and the fetched city
							// name.
							startActivityForResult(whdetail,100);
						}
					});
				}
			};
			weatherTask.execute();
			// Runs in parallel with weatherTask. The list and its version are fetched only when
			// dataService.isHeadVersion() returns false.
			Thread cityListThread=new Thread(){
				public void run() {
					if (!dataService.isHeadVersion()) {
						dataService.getCityListFromNet();
						dataService.getCityListVersion();						
					}
				}
			};
			cityListThread.start();
			
		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);
		// The id is looked up by name in the app package and stays -1 if the lookup throws. The
		// null check on backhome means a missing view just leaves no listener.
		int nId = -1;
		try {
			nId = getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
				}

			});
		}

		// Three-level column mode shows the logo and hides the back-to-columns button.
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);		
			btnBackColumn.setVisibility(View.GONE);
		}
	}
	/**
	 * Each listener checks webView at click time, so the buttons do nothing if no WebView is set.
	 */
	private void initWebBar() {
		findViewById(R.id.imageButton_web_back).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						// goBack()表示返回WebView的上一页面
						if (webView != null)
							webView.goBack();
					}
				});
		findViewById(R.id.imageButton_web_refresh).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						if (webView != null)
							webView.reload();
					}
				});
		findViewById(R.id.imageButton_web_forward).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						if (webView != null)
							webView.goForward();
					}
				});

	}
	/**
	 * In three-level mode, the parent id comes from the int extra "parentColumnId" (default 0).
	 * Otherwise it is parsed from the string extra "thisAttID" (for example "25" becomes 25, and 0
	 * if the key is absent), and the passed HomeSideShowView is kept for the tab callbacks.
	 */
	private void getParentColumnInfo() {
		if(readApp.isColumnThree)
		{
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		}
		else {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				theParentColumnId =  (bundle.containsKey("thisAttID"))?Integer.parseInt(bundle.getString("thisAttID")):0;
				HomeSideShowView myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");
				this.myMoveView = myMoveView;
			}
		}
	}
	/**
	 * 更新栏目最新版本号
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}
	/**
	 * Expects each dict to hold alternating key and value children. For
	 * <key>ColumnId</key><string>12</string><key>ColumnValue</key><string>u</string>, the map gets
	 * "12" mapped to u. Whitespace text nodes have no first child, so they are skipped. Any
	 * exception is printed and leaves the map holding whatever entries were added before it.
	 */
	static void ParseXml(File customColumnConfig,Map mapId_Url)
	{
		try {
			FileInputStream fis = new FileInputStream(customColumnConfig);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document doc = builder.parse(fis);
			Element rootElement = doc.getDocumentElement();

			// 取根节点下所有名为"dict"的节点
			NodeList items = rootElement.getElementsByTagName("dict");

			for (int i = 0; i < items.getLength(); i++) {
				Node item = items.item(i);
				NodeList nodeDictList = item.getChildNodes();
				// Both values start empty for each dict, so a dict missing either key fails the
				// length check below and adds nothing.
				String id = new String();
				String url = new String();
				for (int j = 0; j < nodeDictList.getLength(); j++) {
					Node property = nodeDictList.item(j);
					String nodeName;
					if (property.getFirstChild() != null)
						nodeName = property.getFirstChild().getNodeValue();
					else
						nodeName = null;
					if (nodeName != null) {
						if ("ColumnId".equals(nodeName)) {
							// Scans forward to the first following child that has text. Because
							// the loop advances j itself, the outer loop resumes after the value
							// node.
							while (true) {
								j++;
								if (j < nodeDictList.getLength()) {
									property = nodeDictList.item(j);
									if (property.getFirstChild() != null)
										id = property.getFirstChild()
												.getNodeValue();
									else
										id = null;
									if (id != null) {
										break;
									}
								} else
									break;
							}
						} else if ("ColumnValue".equals(nodeName)
								&& (j + 1) < nodeDictList.getLength()) {
							while (true) {
								j++;
								if (j < nodeDictList.getLength()) {
									property = nodeDictList.item(j);
									if (property.getFirstChild() != null)
										url = property.getFirstChild()
												.getNodeValue();
									else
										url = null;
									if (url != null) {
										break;
									}
								} else
									break;
							}
						}
					}
				}
				// A repeated id overwrites the URL stored by an earlier dict.
				if (id != null && url != null && id.length() > 0
						&& url.length() > 0)
					mapId_Url.put(id, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
}
	/**
	 * Parses FounderReader/CustomColumn/webColumn.plist under the store place on the first call,
	 * while the map is empty. Returns null for ids the file does not map.
	 */
	public static String GetUrlById(String id,Context mContext)
	{
		if (map_Id_Url.size() == 0) {			
			String folderName = "FounderReader" 
					+ File.separator + "CustomColumn";
			String fileName = "webColumn.plist";
			File customColumnConfig = FileUtils.getFile(mContext,
					folderName, fileName, FileUtils.getStorePlace());
			ParseXml(customColumnConfig, map_Id_Url);
		}
		String url = (String) map_Id_Url.get(id); 
		return url;
	}


	/**
	 * When the network check passes and columns is null, regenerates the parent column's list from
	 * the server starting at version 0, then reloads it. The message it posts always has what 0.
	 */
	class ColumnsAndDocsDownThread implements Runnable {
		@Override
		public void run() {
			int flag = 0;
			boolean choice = InfoHelper.checkNetWork(mContext);
			if (choice) {
				if (columns == null) { // 说明获取本地栏目没有该栏目
					int oldVersion = 0;
					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, ReaderApplication.siteid,
							theParentColumnId, oldVersion);//网络更新栏目
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,//获取新栏目
							theParentColumnId);
				} 
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Hides the progress bar and makes sure the id-to-URL map is loaded. Then it either builds
	 * tabs or loads the parent column's page, while what -1 shows a network toast instead.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//隐藏进度条
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			if (msg.what != -1) { 					
				
				if (map_Id_Url.size() == 0) {
					String folderName = "FounderReader" 
							+ File.separator + "CustomColumn";
					String fileName = "webColumn.plist";
					File customColumnConfig = FileUtils.getFile(mContext,
							folderName, fileName, FileUtils.getStorePlace());
					ParseXml(customColumnConfig, map_Id_Url);
				}
				// 栏目封装显示
				if (columns != null && columns.size()>1) {
					mTabBarView = (TabBarView) findViewById(R.id.main_column);
					mTabBarView.setTabBar(mContext, columns, 0,
								theParentColumnId,myMoveView,
								new ColumnCallBack() {

									@Override
									public void callBack(int index) {
										// If the side view is in state 1 or 2, a tap only returns
										// it to the main view. Otherwise the tapped column becomes
										// the app-wide current column and its mapped URL is
										// loaded, if one exists.
										int now_state=myMoveView.getNowState();//点击栏目的同时返回主菜单
										if(now_state==1 ||
											now_state==2){
											myMoveView.moveToMain(true);
										}else{
																					
											readApp.thisColumnID = columns.get(index)//传过来的ID
													.getColumnID();
											String url = (String) map_Id_Url.get(""
													+ readApp.thisColumnID);//栏目id对应的URL
											if (url != null) {
												webView.loadUrl(url);
											}
										}
									}
								});
						mTabBarView.setVisibility(View.VISIBLE);		
				} else {
					//不封装栏目
					String url = GetUrlById(""+theParentColumnId,getApplicationContext());
					if (url != null) {
						webView.loadUrl(url);
					}
				}			
			} else {
				Toast.makeText(mContext, "网络不给力，请退出重试", Toast.LENGTH_SHORT).show();
			}
		}
	};

}
