/*
 * Full-screen activity that shows a web page in a WebView, with a back, refresh and forward bar
 * and a loading overlay. When the "url" extra holds no "http", it finds the parent column id from
 * the extras and reads that column's children from local storage. If none are stored, it downloads
 * them on a background thread. The handler then builds a tab bar when there is more than one
 * column, each tab mapping a column id to a URL through PListTypeXmlParser; otherwise it loads the
 * parent column's URL. A title bar with a weather WebView is added only when the
 * "notAgainShowTitleBar" extra is "true", and its views are kept in public static fields.
 */
package com.quavanex.xhbycm.activity;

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
import android.view.WindowManager;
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
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;

import java.util.ArrayList;

public class OutWebViewActivity extends BaseActivity {
	
	// 加载 外部 网页
	private WebView webView ; 
	
	private ColumnHelper columnHelper = null;
	private boolean isDownColumns = false;
	//主栏目的ID
	private int theParentColumnId = 0;
	/**
	 * Filled only in the isColumnThree branch of getParentColumnInfo.
	 */
	private String theParentColumnName = "";
	
	/**
	 * Stays "" when the intent has no extras, and is null when the extras lack "url".
	 */
	String m_url = "";
	
	private ArrayList<Column> columns = new ArrayList<Column>();
	private int siteID = 0;		 
	private Column currentColumn = null;
	/**
	 * Passed to columnsDocGenerate as the version to fetch; nothing shown changes it from 0.
	 */
	private long columnVersion = 0L;

	/*================================================================*/
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;//天气webview
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	private ImageView back;
	private String cityName;
	private DataService dataService;
	private RelativeLayout loading;
	private AsyncTask<Void, Void, Void> weatherTask;
	protected TabBarView mTabBarView = null;
	Location location = null;

	/*************设置加载的状态********************/
	private static final int HANDLER_LOADING_URL = 0;
	private static final int HANDLER_FINISHED_URL = 1;	
	
	/**
	 * Gets its messages from the WebViewClient callbacks and runs on the main thread, so it can
	 * show or hide the overlay from there.
	 */
	private Handler	 mLoadHandler=new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case HANDLER_LOADING_URL:
				{
					loading.setVisibility(View.VISIBLE);
					break;
				}
				case HANDLER_FINISHED_URL:
				{
					loading.setVisibility(View.INVISIBLE);
					break;
				}				
			}	
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_out_web_view);
		mContext = this;
		readApp = (ReaderApplication) getApplication(); 
		readApp.addActivity(this);

		InitParam();

		// A null or non-http url means the page comes from the column configuration instead of a
		// direct link.
		if (m_url == null || !m_url.contains("http")) {
			// 得到自己本身的栏目及ID
			columnHelper = new ColumnHelper(mContext);
			getParentColumnInfo();
			siteID = ReaderApplication.siteid;
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);
			// With no stored columns the list is downloaded off the main thread, and the handler
			// is reached when the thread finishes.
			if (columns == null || columns.size() == 0) {
				// 本地没有栏目时下载栏目信息
				Thread thread = new Thread(new ColumnsAndDocsDownThread());
				thread.start();
			} else {
				// The message is queued, not handled at once, so handleMessage runs after onCreate
				// returns, by which time webView and loading are assigned.
				handler.sendEmptyMessage(0);
			}
		}
		
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// getExtras can return null, so this relies on the caller always putting extras in the
			// intent.
			String bAgainShowTitleBar = bundle
					.getString("notAgainShowTitleBar");
			if ("true".equals(bAgainShowTitleBar)) {
				initTitleView();// 显示 标题view 
			}
		}

		loading = (RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);
		webView = (WebView)findViewById(R.id.outwebview);
		// 初始化 浏览器 工具栏
		initWebBar();
				
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true); 
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this view and returning true keeps navigation inside the
				// activity instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
			//onPageStarted 和 onPageFinished 这两个方法中载入了一个progressBar，
			//在页面加载完时让progressBar消失.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d("z", "errorcode===>"+errorCode);
			}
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
		});
		// Runs in every case; for the column path the handler loads the mapped URL afterwards.
		webView.loadUrl(m_url);		
	}
	
	
	/**
	 * 得到activity传递过来的参数
	 */
	void InitParam() {
		Intent intent = this.getIntent();
		Bundle bdl = intent.getExtras();
		if (bdl!=null)
		{
			// getString returns null for a missing key, which is why onCreate tests for null.
			m_url = bdl.getString("url");
		}
	}
 

	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}

	/**
	 * Inflates the title bar layout whose name comes from R.string.app_title_bar, sets up the
	 * weather WebView, and wires the back button when the layout has one.
	 */
	private void initTitleView() {
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);// 标题 可见
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(mContext,
						getString(R.string.app_title_bar)));
		titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView
				.getLayoutParams().width, titleBarView.getLayoutParams().height));
		
		//================初始化控件 start================
				titleRefreshBtn = (ImageView) titleBarView
						.findViewById(R.id.title_bar_refresh);
				// 对title中的进度条进行初始化
				titleProgressView = titleBarView
						.findViewById(R.id.title_bar_progress_view);
				// 对天气webview进行初始化
				weatherWebView = (WebView) titleBarView
						 .findViewById(R.id.weatherWebView);
				WebSettings webSettings = weatherWebView.getSettings();
				WebSettings.ZoomDensity zoomDensity = WebViewUtil
						.getWebViewZoomDensity(mContext);
				webSettings.setDefaultZoom(zoomDensity);// 设置WebView放大倍数
				weatherWebView.setBackgroundColor(Color.TRANSPARENT); // 设置图片背景和底色
				weatherWebView.setHorizontalScrollBarEnabled(false);// 屏蔽水平滚动条
																// 垂直滚动条
				weatherWebView.setVerticalScrollBarEnabled(false);
				// With an initial scale of 100 and the wide viewport and overview mode below, the
				// weather page fits the small title area.
				weatherWebView.setInitialScale(100);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setUseWideViewPort(true);
				webSettings.setJavaScriptEnabled(true); // 对其中的js进行解析。
				webSettings.setTextSize(WebSettings.TextSize.LARGER); // 设置文字大小。
				weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);
				dataService = new DataService();
				
				titleText = (TextView) (titleBarView
						.findViewById(R.id.title_bar_text));
				logoImageView = (ImageView) titleBarView
						.findViewById(R.id.title_bar_image);
				titleText.setText(readApp.thisAttName);
				
				int nId = -1;
				try{

					// Resolved by name at runtime because not every title bar layout has a
					// "backhome" view; getIdentifier returns 0 when none exists.
					nId = getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");
					
				}
				catch (Exception e) {

					e.printStackTrace();
				
				}

				//返回按钮监听
				ImageView backhome = (ImageView)titleBarView
						.findViewById(nId);
				
				// The null check covers layouts without a backhome view.
				if (backhome != null){
					backhome.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v){
							OutWebViewActivity.this.finish();
							
						}
					});
				}
				
				// In the three-level column mode the logo is shown and the return-to-main-column
				// button is hidden.
				if (readApp.isColumnThree) {
					logoImageView.setVisibility(View.VISIBLE);//logo显示
					btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);// 主栏目返回按钮
					btnBackColumn.setVisibility(View.GONE);
				}
			}
	
	
	/**
	 * 初始化 web bar
	 */
	private void initWebBar(){
		findViewById(R.id.imageButton_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null){
					webView.goBack();
				}
			}
		});
		findViewById(R.id.imageButton_web_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null){
					webView.reload();
				}
			}
		});
		findViewById(R.id.imageButton_web_forward).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null){
					webView.goForward();
				}
			}
		});
	}
	
	
	private void getParentColumnInfo() {
        if (readApp.isColumnThree) {
            // 得到主栏目的ID和名称
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // In three-level mode the caller passes the parent id as an int; it defaults to 0.
                theParentColumnId = bundle.getInt("parentColumnId", 0);
                theParentColumnName = bundle.getString("parentColumnName");
            }
        } else {
            // 得到本身的栏目ID
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // In the other mode the id arrives as a String under "thisAttID"; parseInt throws
                // NumberFormatException if it is not numeric.
                theParentColumnId = bundle.containsKey("thisAttID") ? Integer
                        .parseInt(bundle.getString("thisAttID")) : 0;
            }
        }
    }
	
	/**
	 * Synchronized so that two callers cannot interleave the open, update and close on the shared
	 * columnHelper; a null column does nothing.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {

		if (column == null) {
			return;
		}

		columnHelper.open();
		columnHelper.updateOrCreate(column, iVersion);
		columnHelper.close();
	}
	
	// 加载数据
	class ColumnsAndDocsDownThread implements Runnable {
		@Override
		public void run() {

			// Sent to the handler as msg.what; only -1 makes it show the network error toast.
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
			
				// columns is re-fetched when null or empty.
				if (columns == null || columns.size() == 0) {
					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, ReaderApplication.siteid,
							theParentColumnId, columnVersion);
					// Re-read from local storage, so columns holds whatever columnsDocGenerate
					// stored.
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				}
				isDownColumns = true;
			}
			// Sent both with and without network, so the handler always runs and hides the
			// progress bar.
			handler.sendEmptyMessage(flag);
		}
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hides the progress display first, whatever the message.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			if (msg.what != -1) {
				// One column needs no tabs, so the single-column and empty cases both fall through
				// to the parent column's URL.
				if (columns != null && columns.size() > 1) {
					mTabBarView = (TabBarView) findViewById(R.id.main_column);
					mTabBarView.setTabBar(mContext, columns, 0,
							theParentColumnId, new ColumnCallBack() {

								@Override
								public void callBack(int index) {
									// Sets the app-wide current column before its URL is looked
									// up, so other screens see the chosen tab.
									readApp.thisColumnID = columns.get(index)
											.getColumnID();
									// The int id is turned into a String key by concatenation with
									// "". A null result means no URL is configured, and the page
									// is then left as it is.
									String url = PListTypeXmlParser.GetValueById(""+readApp.thisColumnID, "ColumnValue", getApplicationContext(), readApp.map_map_Id_Url);
									if (url != null){
										webView.loadUrl(url);
									}
								}
							});
					mTabBarView.setVisibility(View.VISIBLE);
				}else {
					String url = PListTypeXmlParser.GetValueById(""+theParentColumnId, "ColumnValue", getApplicationContext(), readApp.map_map_Id_Url);
					if (url != null){
						webView.loadUrl(url);
					}
				}
			} else {
				// Reached only when msg.what is -1.
				Toast.makeText(mContext, getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
}
