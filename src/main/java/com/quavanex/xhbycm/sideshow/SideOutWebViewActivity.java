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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;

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

/**
 * Extends BaseActivity, whose mContext and readApp fields are assigned at the start of onCreate,
 * before any listener, thread or handler here reads them.
 */
public class SideOutWebViewActivity extends BaseActivity {

	/** 用来正在加载url */
	private static final int HANDLER_LOADING_URL = 0;
	/** 用来完成加载url */
	private static final int HANDLER_FINISHED_URL = 1;
	/**
	 * Request code passed to startActivityForResult for NewLoginActivity and matched again in
	 * onActivityResult; the name is used as it stands.
	 */
	public static final int REQUESR_LOGIN = 101;

	/**
	 * These static view fields are filled by initTitleView from the title_bar container; being
	 * static, each call overwrites the values seen through every instance of this class.
	 */
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	private ImageView back;
	private String cityName;
	private DataService dataService;
	private ImageButton exit;
	private ImageButton goBack;
	private WebView webView;
	private NfProgressBar loading;
	private String login_url;
	private HomeSideShowView myMoveView;
	private String thisColumnName;
	private AsyncTask<Void, Void, Void> weatherTask;

	private ColumnHelper columnHelper = null;
	/**
	 * Set to true by ColumnsAndDocsDownThread once the network check passes, whether or not any
	 * columns came back.
	 */
	private boolean isDownColumns = false;
	private int theParentColumnId = 0;// 点击的父栏目id
	private String theParentColumnName = "";// 点击的父栏目名字
	/**
	 * Page to show, from the "URL" extra: it stays "" when the intent has no extras and becomes
	 * null when the extra is absent, and the http check in onCreate treats both as non-web.
	 */
	String m_url = "";
	/**
	 * Child columns of theParentColumnId; the background thread may replace this list, after which
	 * handler and the tab callback read it on the main thread.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();
	private int siteID = 0;
	private Column currentColumn = null;
	private long columnVersion = 0;
	protected TabBarView mTabBarView = null;
	Location location = null;

	/** 存放Id和对应的URL */
	private static Map map_Id_Url = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.side_out_web_view);
		mContext = SideOutWebViewActivity.this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this);
		// Must run before the http check below, because that check reads m_url.
		InitParam();
		
		// 当URL为网页时，不加载mainColumn
		if (m_url == null || !m_url.contains("http")) {
			columnHelper = new ColumnHelper(mContext);

			getParentColumnInfo();

			// Copied so the download thread later queries columns for the same site id that was
			// passed to columnsDocGenerate.
			siteID = ReaderApplication.siteid;
			columns = ReaderHelper.getColumnsByAttId(mContext,
					ReaderApplication.siteid, theParentColumnId);

			// Columns already available go straight to handler with what 0; otherwise the download
			// runs on a new thread, which posts the same message when done.
			if (columns != null && columns.size() != 0) {
				handler.sendEmptyMessage(0);
			} else {
				Thread thread = new Thread(new ColumnsAndDocsDownThread());
				thread.start();
			}
		}
		
		TextView title = (TextView) findViewById(R.id.side_outweb_title);
		// A blank column name hides the whole title bar; the text is still set on the hidden
		// TextView.
		if(StringUtils.isBlank(thisColumnName)) {
			findViewById(R.id.rl_side_outweb_titlebar).setVisibility(View.GONE);
		}
		title.setText(thisColumnName);
		
		
		loading = (NfProgressBar) findViewById(R.id.outwebview_bar_progress_view);
		// Visible before the first load; afterwards mLoadHandler shows and hides it for each page.
		loading.setVisibility(View.VISIBLE);
		
		webView = (WebView) findViewById(R.id.outwebview);
		// 网页跳转栏
		LinearLayout layout = (LinearLayout) findViewById(R.id.toolBar_ll);
		exit = (ImageButton) findViewById(R.id.exitBtn);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		goBack = (ImageButton) findViewById(R.id.backBtn);
		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no history, this toolbar button closes the activity rather than doing
				// nothing.
				if (webView.canGoBack() == false) {
					finish();
				} else {
					webView.goBack();
				}
			}

		});
		initWebBar();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true); // 首先实现网页自适应宽度

		webView.setWebViewClient(new WebViewClient() {
			// nfapp:// 链接跳转到登录页，其它链接在当前webview中打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("nfapp://")) {
	                login_url = url.split("newurl=")[1];
	                Intent intent = new Intent();
	                intent.setClass(SideOutWebViewActivity.this.mContext,
	                        NewLoginActivity.class);
	                startActivityForResult(intent, REQUESR_LOGIN);
	            } else {
	                view.loadUrl(url);
	            }
				// Returning true means the app handled every URL, so ordinary links are loaded
				// into this same WebView instead of leaving it.
				return true;
			}

			// 页面开始加载
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d("z", "errorcode===>" + errorCode);
			}
			
			// 页面加载结束
			@Override
			public void onPageFinished(WebView view, String url) {
				// The exit button appears only when there is history, because with no history the
				// back button already closes the activity.
				mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);
				if (view.canGoBack()) {
					exit.setVisibility(View.VISIBLE);
				} else {
					exit.setVisibility(View.GONE);

				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
			}

		});
		// m_url is loaded even on the column path, where handler may later replace the page with a
		// column URL.
		webView.loadUrl(m_url);
	}

	void InitParam() {
		Intent intent = getIntent();
		Bundle bdl = intent.getExtras();
		if(bdl != null) {
			m_url = bdl.getString("URL");
			thisColumnName = bdl.getString("columnName");
		}
	}

	/**
	 * 用来更新加载进度条的handler
	 */
	private Handler mLoadHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// HANDLER_LOADING_URL shows the progress bar and HANDLER_FINISHED_URL hides it;
			// INVISIBLE keeps its layout space, so the page does not shift between loads.
			switch (msg.what) {
			case HANDLER_LOADING_URL: {
				loading.setVisibility(View.VISIBLE);
				break;
			}
			case HANDLER_FINISHED_URL: {
				loading.setVisibility(View.INVISIBLE);
				break;
			}
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Inflates with no parent, so the caller must add the view itself, as initTitleView does with
	 * the title bar layout.
	 */
	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}
	
	private void initTitleView() {
		// Adds the layout named by the app_title_bar string into title_bar, sized to the
		// container's own layout params, then looks up and configures the weather WebView and
		// title widgets inside it.
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(
				mContext, getString(R.string.app_title_bar)));
		titleBarView.addView(
				ll,
				new LinearLayout.LayoutParams(
						titleBarView.getLayoutParams().width,
						titleBarView.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		
		// 显示天气的控件
		titleProgressView = (View) titleBarView
				.findViewById(R.id.title_bar_progress_view);

		weatherWebView = (WebView) titleBarView
				.findViewById(R.id.weatherWebView);

		WebSettings webSettings = weatherWebView.getSettings();
		// The default zoom for the weather view comes from WebViewUtil, based on the context.
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);

		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		weatherWebView.setInitialScale(100);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);
		dataService = new DataService();

		

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView
				.findViewById(R.id.title_bar_image);

		titleText.setText(readApp.thisAttName);
		
		// The back-home view is looked up by name at runtime; if no such id exists, getIdentifier
		// returns 0, and the null check below then skips attaching the listener.
		int nId = -1;
		try {
			nId = getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView backhome = (ImageView) titleBarView.findViewById(nId);

		if (null != backhome) {
			backhome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}

			});
		}

		// 如果是第三代，只有main有返回按钮
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			// In this mode the column back button is hidden and the logo is shown in its place.
			btnBackColumn = (Button) titleBarView
					.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化webView导航条
	 */
	private void initWebBar() {
		// back
		findViewById(R.id.imageButton_web_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The null check guards clicks that could arrive while webView is still
						// unset.
						if (webView != null) {
							webView.goBack();
						}
					}
				});

		// refresh
		findViewById(R.id.imageButton_web_refresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (webView != null) {
							webView.reload();
						}
					}
				});

		// forward
		findViewById(R.id.imageButton_web_forward).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (webView != null) {
							webView.goForward();
						}
					}
				});
	}

	// 查找出当前是哪个父栏目
	private void getParentColumnInfo() {
		// In three-level mode the parent id comes from the int extra "parentColumnId"; otherwise
		// it is the string extra "thisAttID" parsed as an int, or 0 when absent, and myMoveView is
		// read as a Parcelable.
		if (readApp.isColumnThree) {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				// 栏目ID
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				// 父栏目ID
				theParentColumnId = (bundle.containsKey("thisAttID") ? Integer
						.parseInt(bundle.getString("thisAttID")) : 0);

				myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");
			}
		}

	}
	
	/*
	 * 更新栏目版本
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		// Synchronized so concurrent callers cannot interleave open, update and close on the
		// shared columnHelper; a null column is ignored.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	// 解析
	static void ParseXml(File customColumnConfig, Map mapId_Url) {
		// Scans each dict's children in order; a child whose text is ColumnId or ColumnValue makes
		// the next child with text become the id or the url. Whitespace text nodes have no first
		// child, so they are skipped. For example, a key ColumnId, whitespace, then a string 12
		// gives id "12". Any exception is printed, and entries added before it stay in the map.
		try {
			FileInputStream fis = new FileInputStream(customColumnConfig);
			// 获取XML解析工厂
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 获取文档解析类
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 解析字节输入流
			Document doc = builder.parse(fis);
			Element rootElement = doc.getDocumentElement();
			NodeList items = rootElement.getElementsByTagName("dict");
			// getElementsByTagName returns dict elements at every depth below the root, in
			// document order.
			for (int i = 0; i < items.getLength(); i++) {
				Node item = items.item(i);
				NodeList nodeDictList = item.getChildNodes();
				String id = new String();
				String url = new String();
				for (int j = 0; j < nodeDictList.getLength(); j++) {
					Node property = nodeDictList.item(j);
					String nodeValue = (property.getFirstChild() != null) ? property
							.getFirstChild().getNodeValue() : null; // Key
					if (nodeValue != null) {
						if ("ColumnId".equals(nodeValue)) {
							j++;
							for (; j < nodeDictList.getLength(); j++) {
								Node property1 = nodeDictList.item(j);
								id = (property1.getFirstChild() != null) ? property1
										.getFirstChild().getNodeValue() : null; // Value
								if (id != null) {
									break;
								}
							}
						} else if ("ColumnValue".equals(nodeValue)) {
							if (++j < nodeDictList.getLength()) {
								for (; j < nodeDictList.getLength(); j++) {
									Node property1 = nodeDictList.item(j);
									url = (property1.getFirstChild() != null) ? property1
											.getFirstChild().getNodeValue()
											: null; // Value
									if (url != null) {
										break;
									}
								}
							}
						}
					}
				}
				// Both id and url must be non-empty, so a dict missing either key adds nothing; a
				// repeated id overwrites the earlier url.
				if (id != null && url != null && id.length() > 0
						&& url.length() > 0) {
					mapId_Url.put(id, url);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据ID得到URL
	public static String GetUrlById(String id, Context mContext) {
		// Parses only while the map is empty, so a file that yields no entries is parsed again on
		// every call; an id not in the file returns null.
		if (map_Id_Url.size() == 0) {
			String folderName = "FounderReader" + File.separator
					+ "CustomColumn";
			String fileName = "webColumn.plist";
			File customColumnConfig = FileUtils.getFile(mContext, folderName,
					fileName, FileUtils.getStorePlace());
			ParseXml(customColumnConfig, map_Id_Url);
		}
		String url = (String) map_Id_Url.get(id);
		return url;
	}

	/**
	 * Runs on its own thread, writes columns and isDownColumns, then posts to handler, which reads
	 * those fields on the main thread.
	 */
	class ColumnsAndDocsDownThread implements Runnable {
		@Override
		public void run() {
			int flag = 0;

			if (InfoHelper.checkNetWork(mContext)) {
				// 下载栏目
				if (columns == null || columns.size() == 0) {
					long oldVersion = 0;

					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, ReaderApplication.siteid,
							theParentColumnId, oldVersion);

					// Re-reads the columns after columnsDocGenerate, using the siteID captured in
					// onCreate.
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				}
				isDownColumns = true;
			}

			handler.sendEmptyMessage(flag);
		}

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Hides AndroidReader's progress display on every message, whichever branch follows.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);

			if (msg.what == -1) {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else {
				// The same lazy parse as GetUrlById, done here first so the tab callback below can
				// read map_Id_Url directly without triggering a parse.
				if(map_Id_Url.size() == 0){
					String folderName = "FounderReader" + File.separator
							+ "CustomColumn";
					String fileName = "webColumn.plist";
					File customColumnConfig = FileUtils.getFile(mContext, folderName,
							fileName, FileUtils.getStorePlace());
					ParseXml(customColumnConfig, map_Id_Url);
				}
				
				// With zero or one child column no tab bar is built; a parent id of 25, for
				// example, is looked up as the string "25", and its URL, if found, replaces the
				// page.
				if (columns == null || columns.size() <= 1) {
					String url = GetUrlById(theParentColumnId+"", getApplicationContext());
					if (url != null) {
						webView.loadUrl(url);
					}
				} else {
					// 创建tab bar view
					mTabBarView = (TabBarView) findViewById(R.id.main_column);

					mTabBarView.setTabBar(mContext, columns, 0,
							theParentColumnId, myMoveView, new ColumnCallBack() {
					
								@Override
								public void callBack(int index) {
									// While myMoveView reports state 1 or 2, a tap only calls
									// moveToMain(true) and does not switch columns; with no
									// myMoveView the state is taken as 0.
									int now_state = myMoveView != null ? myMoveView.getNowState() : 0;
									if(now_state == 1 || now_state == 2) {
										myMoveView.moveToMain(true);
									} else {
										// The tapped column's id becomes the application-wide
										// current column, and its string form is the map key; a
										// column missing from the plist leaves the page unchanged.
										readApp.thisColumnID = columns.get(index).getColumnID();
										String url = (String) map_Id_Url.get(readApp.thisColumnID + "");
										if (url != null) {
											webView.loadUrl(url);
										}
									}
								}
					});
					mTabBarView.setVisibility(View.VISIBLE);
				}
			}

		}
	};

	/**
	 * 设置web webview的回退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; only when there is no history does the key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login loads the saved target; a cancelled login leaves the current
		// page as it is.
		if (requestCode == REQUESR_LOGIN && resultCode == RESULT_OK
				&& login_url != null) {
			webView.loadUrl(login_url);
		}
	}

	/**
	 * 画面暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView after super.onDestroy; no call on webView is valid after this
		// point.
		webView.destroy();
		System.gc();
	}

}
