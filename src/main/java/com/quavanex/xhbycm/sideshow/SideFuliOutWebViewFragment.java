/*
 * Hosts a WebView page inside a side-menu screen, driven by fragment arguments. onCreateView
 * builds the view, and onResume loads the URL with a memberID query taken from the login state. A
 * WebViewClient routes every link click according to isMainWeb and the parent column name. A
 * second path, ColumnsAndDocsDownThread feeding handler, turns column ids into URLs through a
 * static cache parsed from a plist file. It then either builds a tab bar over the columns or loads
 * a single mapped page. userId and the id-to-URL map are static, so every instance of this
 * fragment shares them.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.AnimUtils;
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

public class SideFuliOutWebViewFragment extends Fragment {


	private String TAG = "SideOutWebViewFragment";
	private Context mContext;
	private WebView webView;
	private ImageButton exit, goBack;
	private NfProgressBar nfprogress;
	private FrameLayout fr_webview_show, fl_webview;
	private LinearLayout ll_wifi_disableLayout;
	/**
	 * Page address from the "url" argument; onResume adds the memberID query to it, and InitParam
	 * can overwrite it from the activity intent.
	 */
	String m_url = "";
	/**
	 * When true, the toolbar stays hidden and every link tap leaves this page, going either to
	 * login or to a new activity.
	 */
	private boolean isMainWeb;
	/**
	 * Message codes for mLoadHandler: LOADING shows the progress bar and hides the page, FINISHED
	 * does the reverse.
	 */
	private static final int HANDLER_LOADING_URL = 0;
	private static final int HANDLER_FINISHED_URL = 1;
	private Activity activity;
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	private ImageView back;
	public static ImageView titleRefreshBtn = null;
	private View view;
	/**
	 * Static cache from a column id string to a URL, shared by all instances and by GetUrlById; it
	 * is filled from the plist only while empty, so a parse that yields nothing is retried on
	 * every lookup.
	 */
	private static Map map_Id_Url = new HashMap();
	private ColumnHelper columnHelper = null;
	private boolean isDownColumns = false;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	/**
	 * Static, so it outlives this fragment; onResume compares it with the current account to
	 * decide which URL form to load.
	 */
	static private String userId = "";

	// 显示天气用
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	private String cityName;
	private DataService dataService;
	private AsyncTask<Void, Void, Void> weatherTask;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	public static Button btnBackColumn = null;

	private HomeSideShowView myMoveView;

	private ArrayList<Column> columns = new ArrayList<Column>(); // 客户端分类目录

	private int siteID = 0;
	private Column currentColumn = null;
	private long columnVersion = 0;
	protected TabBarView mTabBarView = null;
	private SharedPreferences readerMsg;

	private View top_divider_view;

	Location location = null;

	private ReaderApplication readApp = null;
	
	/**
	 * Captures the host activity before onCreateView uses it, and seeds userId from the account
	 * when the app reports a login.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = getActivity();
		activity = getActivity();
		columnHelper = new ColumnHelper(mContext);

		if (ReaderApplication.isLogin) {
			Account account = Account.checkAccountInfo();
			if (account != null) {
				userId = account.getUserId();
			}
		}

	}

	/** 处理urlLoading与缓冲圈的显示隐藏 */
	private Handler mLoadHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case HANDLER_LOADING_URL:
				nfprogress.setVisibility(View.VISIBLE);
				webView.setVisibility(View.INVISIBLE);
				break;
			// onPageFinished sends this 500 ms late, so the page stays hidden briefly after
			// loading finishes.
			case HANDLER_FINISHED_URL:
				nfprogress.setVisibility(View.INVISIBLE);
				webView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Needs non-null arguments holding "myMoveView", "url", "isMainWeb", "showTopDivider" and
	 * "theParentColumnName"; the activity field must already be set by onCreate.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myMoveView = (HomeSideShowView) getArguments().getParcelable(
				"myMoveView");
		view = inflater.inflate(R.layout.activity_out_web_view, container,
				false);
		
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		
		m_url = getArguments().getString("url");
		isMainWeb = getArguments().getBoolean(
				"isMainWeb");
		
		if (getArguments().getBoolean("showTopDivider")) {
			top_divider_view = view.findViewById(R.id.top_divider_view);
			top_divider_view.setVisibility(View.VISIBLE);
		}
		
		theParentColumnName = getArguments().getString("theParentColumnName");
		Log.i(TAG, "theParentColumnName==="+theParentColumnName);
		Log.i(TAG, "sideF==url==="+m_url);
		
		HomeSideShowActivity.isMainView = true;
		Intent intent = activity.getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				String bAgainShowTitleBar = bundle.getString("notAgainShowTitleBar");
				// The title bar is built only when the activity intent carries the extra
				// "notAgainShowTitleBar" set to the string "true"; otherwise the static title
				// fields stay as they were.
				if("true".equals(bAgainShowTitleBar)) {
					initTitleView();
				}
			}
		}	
		
		fr_webview_show = (FrameLayout) view.findViewById(R.id.webview_show_data);
		ll_wifi_disableLayout = (LinearLayout) view
				.findViewById(R.id.webview_wifi_disable);
		// The retry layout replaces the page after onReceivedError; tapping it swaps the views
		// back and reloads the failed page.
		ll_wifi_disableLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "重新加载");
				fr_webview_show.setVisibility(View.VISIBLE);
				ll_wifi_disableLayout.setVisibility(View.GONE);
				webView.reload();
			}
		});
		
		fr_webview_show.setVisibility(View.VISIBLE);
		ll_wifi_disableLayout.setVisibility(View.GONE);
		
		nfprogress = (NfProgressBar) view.findViewById(R.id.nfprogress);
		fl_webview = (FrameLayout) view.findViewById(R.id.fl_webview);
		// The WebView is created in code and added to fl_webview, so getWebView returns null until
		// this runs.
		webView = new WebView(mContext);
		fl_webview.addView(webView);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}
		});

		LinearLayout toolBar = (LinearLayout) view
				.findViewById(R.id.toolBar_ll);
		if (isMainWeb) {
			toolBar.setVisibility(View.GONE);
		} else {
			toolBar.setVisibility(View.VISIBLE);
		}

		exit = (ImageButton) view.findViewById(R.id.exitBtn);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});

		goBack = (ImageButton) view.findViewById(R.id.backBtn);
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Steps back through the WebView history while there is any, and closes the host
				// activity once there is none.
				if (!webView.canGoBack()) {
					activity.finish();
				} else {
					webView.goBack();
				}
			}
		});
		if (!isMainWeb) {
			AnimUtils.setObjectAnimator(webView, toolBar);
		}

		return view;
	}

	/**
	 * Loads the page on every resume, so returning from login reloads it with the new memberID.
	 * For example, m_url "x" and userId "42" give "x?memberID=42".
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Hidden until the delayed FINISHED message shows it again.
		webView.setVisibility(View.INVISIBLE);
		if(ReaderApplication.isLogin){
			Account account = Account.checkAccountInfo();
			if(account != null) {
				String newUserId = account.getUserId();
				if(!newUserId.equals(userId)){
					userId = newUserId;
				}
				// An existing account always loads with its id; userId is just refreshed first if
				// the account has changed.
				webView.loadUrl(m_url+"?memberID="+userId);
			}	
		}else{
			// Logged out: a blank userId still loads with an empty memberID value, while a
			// leftover id from an earlier login is cleared and the bare URL is loaded.
			if(StringUtils.isBlank(userId)){
				webView.loadUrl(m_url+"?memberID="+userId);
			}else{
				userId = "";
				webView.loadUrl(m_url);
			}
		}
		// A fresh client replaces the previous one on each resume; all callbacks below use this
		// fragment's fields.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The main page never navigates itself: without a user id it opens login, and
				// otherwise it opens the tapped URL in SideFuliOutWebViewActivity under the "url"
				// extra.
				if (isMainWeb) {
					if(StringUtils.isBlank(userId)){
						
						Intent intent = new Intent(mContext,NewLoginActivity.class);
						activity.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext,SideFuliOutWebViewActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else {
					// Pages under the column named "游戏" hand links to an external viewer through
					// ACTION_VIEW; every other column loads them in place.
					if(theParentColumnName != null && theParentColumnName.equals("游戏")){
						Log.i(TAG, "shouldOverrideUrlLoading===url==="+url);
						Intent intent = new Intent();        
				        intent.setAction("android.intent.action.VIEW");    
				        Uri content_url = Uri.parse(url);   
				        intent.setData(content_url);  
						startActivity(intent);
					}else{
						view.loadUrl(url);
					}
				}
				// Returning true in every branch means the WebView never handles the navigation
				// itself.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
				Log.i(TAG, "onPageStarted===url==="+url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d(TAG, "errorcode===" + errorCode + ",description"
						+ description);
				// Hides the page frame and shows the retry layout whose click handler calls
				// reload.
				fr_webview_show.setVisibility(View.GONE);
				ll_wifi_disableLayout.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mLoadHandler.sendEmptyMessageDelayed(HANDLER_FINISHED_URL, 500);
				Log.i(TAG, "onPageFinished===url==="+url);

				// The exit button appears only once the page has history to go back through.
				if (view.canGoBack()) {
					exit.setVisibility(View.VISIBLE);
				} else {
					exit.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * Shows a two-button login prompt: OK opens NewLoginActivity and dismisses, and Cancel just
	 * dismisses.
	 */
	private void loginAlert() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.baoliao_cancel_alert, null);
		TextView txtContent = (TextView) layout
				.findViewById(R.id.txt_content);
		txtContent.setText("此操作需要登录");
		final Dialog dialog = new AlertDialog.Builder(mContext)
				.create();

		dialog.setCancelable(true);
		// The custom layout is set on the window after show(), since the AlertDialog sets its own
		// content when shown.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		final Button btn_ok = (Button) layout
				.findViewById(R.id.btn_ok);
		final Button btn_cancel = (Button)layout.findViewById(R.id.btn_cancel);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,NewLoginActivity.class);
				activity.startActivity(intent);
				dialog.dismiss();
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Overwrites m_url with the activity intent's "url" extra when the intent has extras.
	 */
	void InitParam() {
		Intent intent = activity.getIntent();
		Bundle bdl = intent.getExtras();
		if (bdl != null) {
			m_url = bdl.getString("url");
		}
	}

	@SuppressLint("NewApi") private View makeView(int layoutID) {

		return View.inflate(activity, layoutID, null);
	}

	/**
	 * Builds the title bar from a layout resolved by InfoHelper and publishes its widgets through
	 * static fields. It only wires them up: the weather view is configured but nothing loads into
	 * it here, and dataService is just created.
	 */
	@SuppressLint("NewApi") private void initTitleView() {
		titleBarView = (LinearLayout)view.findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) makeView(InfoHelper
				.getLayoutID(mContext,getString(R.string.app_title_bar)));
		// The inflated bar gets the same width and height params as its container.
		titleBarView.addView(ll, new LinearLayout.LayoutParams(
				titleBarView.getLayoutParams().width, titleBarView
						.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView.findViewById(R.id.title_bar_refresh);
		titleProgressView = (View) titleBarView
				.findViewById(R.id.title_bar_progress_view);

		// 显示天气用
		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		WebSettings webSettings = weatherWebView.getSettings();

		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);

		webSettings.setDefaultZoom(zoomDensity);

		weatherWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色 0透明
		weatherWebView.setHorizontalScrollBarEnabled(false);// 去除webview右边的滑动条
		weatherWebView.setVerticalScrollBarEnabled(false);

		weatherWebView.setInitialScale(100);// 设置initScale为100%
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings
				.setTextSize(android.webkit.WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);
		dataService = new DataService();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);
		
		// The "backhome" view is looked up by name; when it does not exist in the inflated bar,
		// the null check below skips the click wiring.
		int nId = -1;
		try {
			nId = getResources().getIdentifier("backhome", "id",
		    		"com.quavanex.xhbycm");
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome!=null) {
			backhome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
	    }
		
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}

	/**
	 * In column-three mode it reads "parentColumnId" (default 0) and "parentColumnName" from the
	 * arguments. Otherwise it reads only "thisAttID", using 0 when the key is absent.
	 */
	private void getParentColumnInfo() {
		if (readApp.isColumnThree) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				Bundle bundle = getArguments();
				theParentColumnId = bundle.getInt("parentColumnId",
						0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
			Bundle bundle = getArguments();
			theParentColumnId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID")
					: 0;
		}
	}

	/**
	 * Background job. It downloads and reads columns only when the list is null, and then always
	 * posts to handler on the thread that created handler.
	 */
	class ColumnsAndDocsDownThread implements Runnable {

		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				if (columns == null) {
					long oldVersion = 0L;
					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer,
							ReaderApplication.siteid, theParentColumnId,
							oldVersion);
					columns = ReaderHelper.getColumnsByAttId(mContext,
							siteID, theParentColumnId);
				}
				isDownColumns = true;
			}
			// flag is the message code; handler treats -1 as a network failure and every other
			// value as success.
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Synchronized so that concurrent callers do not interleave open, update and close on the
	 * shared columnHelper; a null column does nothing.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();

			columnHelper.updateOrCreate(column, iVersion);

			columnHelper.close();
		}
	}

	/**
	 * Runs after the download thread finishes: it hides the reader progress bar and makes sure the
	 * id-to-URL cache is loaded. It then picks the tab bar or a single page.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			AndroidReader
					.progressBarDisplay(
							false,
							readApp.thisAttName);
			if (msg.what != -1) {
				if (map_Id_Url.size() == 0) {
					String folderName = "FounderReader"
							+ File.separator + "CustomColumn";
					String fileName = "webColumn.plist";
					File customColumnConfig = FileUtils.getFile(mContext,
							folderName, fileName, FileUtils.getStorePlace());
					ParseXml(customColumnConfig, map_Id_Url);
				}

				// Two or more columns get a tab bar whose callback loads each tab's mapped URL;
				// zero or one column falls through to the parent column's page.
				if (columns != null && columns.size() > 1) {
					mTabBarView = (TabBarView) view
							.findViewById(R.id.main_column);
					mTabBarView.SetMyMoveView(myMoveView);
					mTabBarView.setTabBar(mContext,
							columns, 0,
							theParentColumnId,
							myMoveView,
							new BaseActivity.ColumnCallBack() {
								public void callBack(int index) {

									// States 1 and 2 of the side view mean it is moved off the
									// main view; a tap there only moves it back and does not
									// switch columns.
									int now_state = myMoveView.getNowState();

									// side menu is open: return to the main view first
									if (now_state == 1
											|| now_state == 2) {
										myMoveView.moveToMain(true);
									} else {
										readApp.thisColumnID = columns
												.get(index)
												.getColumnID();
										// Keys are strings, so column id 7 is looked up as "7";
										// columns without an entry leave the current page
										// unchanged.
										final String url = (String) map_Id_Url
												.get(readApp.thisColumnID
														+ "");

										if (url != null) {
											webView.loadUrl(url);
										}
									}
								}
							});
					mTabBarView.setVisibility(View.VISIBLE);
				} else {

					// For example, theParentColumnId 5 loads the URL stored under "5", and nothing
					// loads when there is none.
					final String url = GetUrlById(theParentColumnId + "",
							activity.getApplicationContext());
					if (url != null) {
						webView.loadUrl(url);
					}
				}
			} else {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		};
	};

	/**
	 * Reads plist-style dict elements into mapId_Url. Any exception is printed and ends the parse,
	 * keeping the pairs stored so far.
	 */
	static void ParseXml(File customColumnConfig, Map mapId_Url) {

		try {
			FileInputStream fis = new FileInputStream(customColumnConfig);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// keep external entities and DTDs out where the parser supports it
			String[] secureFeatures = {
					"http://xml.org/sax/features/external-general-entities",
					"http://xml.org/sax/features/external-parameter-entities",
					"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
			// Each external-entity feature is turned off where the parser accepts it; features it
			// rejects throw and are skipped one by one.
			for (String feature : secureFeatures) {
				try {
					factory.setFeature(feature, false);
				} catch (Exception ignored) {
				}
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(fis);
			Element rootElement = doc.getDocumentElement();
			// Matches dict elements at any depth under the root, each of which is expected to hold
			// one key/value pair list.
			NodeList items = rootElement.getElementsByTagName("dict");
			for (int i = 0; i < items.getLength(); i++) {
				Node item = items.item(i);
				NodeList nodeDictList = item.getChildNodes();

				// Start as empty strings, so a dict without both keys fails the length checks
				// below and adds nothing.
				String id = new String();
				String url = new String();

				for (int j = 0; j < nodeDictList.getLength(); j++) {
					String nodeValue = null;
					Node property = nodeDictList.item(j);
					// Whitespace text nodes between elements have no child, so they leave
					// nodeValue null and are passed over.
					if (property.getFirstChild() != null) {
						nodeValue = property.getFirstChild().getNodeValue();
					}
					if (nodeValue != null) {
						if ("ColumnId".equals(nodeValue)) {
							// Moves on to the next child that has text and takes that text as the
							// id; if none is found before the end, id ends as null.
							while (++j < nodeDictList.getLength()) { // 寻找ColumnId的节点
								Node next = nodeDictList.item(j);
								id = null;
								if (next.getFirstChild() != null) {
									id = next.getFirstChild().getNodeValue();
								}
								if (id != null) {
									break;
								}
							}
						} else if ("ColumnValue".equals(nodeValue)) {
							// A "ColumnValue" key that is the last child ends the scan of this
							// dict with url still empty.
							if (j + 1 >= nodeDictList.getLength())
								break; // 没有ColumnValue节点的设置
							while (++j < nodeDictList.getLength()) { // 寻找Value的节点
								url = null;
								Node next = nodeDictList.item(j);
								if (next.getFirstChild() != null) {
									url = next.getFirstChild().getNodeValue();
								}
								if (url != null) {
									break;
								}
							}
						}
					}
				}
				// For example, key "ColumnId" followed by "12", then key "ColumnValue" followed by
				// a URL, stores "12" mapped to that URL; a later dict with the same id replaces
				// it.
				if (id != null && url != null && id.length() > 0
						&& url.length() > 0) {
					mapId_Url.put(id, url);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static lookup that fills the shared cache first when it is empty; it returns null when the
	 * id has no entry or the file could not be parsed.
	 */
	public static String GetUrlById(String id, Context mContext) {
		String url = null;
		if (map_Id_Url.size() == 0) {
			String folderName = "FounderReader" + File.separator
					+ "CustomColumn";
			String fileName = "webColumn.plist";
			File customColumnConfig = FileUtils.getFile(mContext, folderName, fileName,
							FileUtils.getStorePlace());

			ParseXml(customColumnConfig, map_Id_Url);
		}
		url = (String) map_Id_Url.get(id);
		return url;
	}


	/**
	 * Null before onCreateView has created the WebView.
	 */
	public WebView getWebView() {
		return webView;
	}
}
