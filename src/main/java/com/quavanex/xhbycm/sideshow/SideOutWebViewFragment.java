/*
 * Hosts a WebView page inside a side-sliding home screen: onCreateView reads the URL and display
 * flags from the fragment arguments, configures the WebView and wires the back and exit buttons,
 * and onResume then attaches the WebViewClient that drives the progress bar through mLoadHandler.
 * When the host activity asks for it, initTitleView builds a title bar with a small weather
 * WebView. A static map from column id to URL, parsed lazily from a plist-style XML file by
 * ParseXml, is shared by every instance; both the column handler and GetUrlById fill it on first
 * use. ColumnsAndDocsDownThread posts to handler, which either builds a tab bar whose taps load
 * mapped URLs or loads the parent column's URL directly.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

@SuppressLint({ "SdCardPath", "ClickableViewAccessibility",
		"HandlerLeak", "DefaultLocale" })
public class SideOutWebViewFragment extends Fragment{
	private String TAG = "SideOutWebViewFragment";
	// Static, so they are shared across all instances: the most recent call to initTitleView
	// overwrites them, and they stay null if no title bar was ever built.
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;					//设置标题字
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;

	public static WebView weatherWebView = null;
	public static Button weatherinfo=null;
	public static Button btnBackColumn = null;					//返回专栏列表按钮
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	private ColumnHelper columnHelper = null;
	private boolean isDownColumns = false;
	// Filled by getParentColumnInfo; the download thread and handler use it as the column to fetch
	// and as the lookup key for its URL.
	private int theParentColumnId = 0;				//获得点击图标对应的attId
	private String theParentColumnName = "";

	private String cityName;
	private DataService dataService;

	private WebView webView;
	private NfProgressBar nfprogress;
	private AsyncTask<Void, Void, Void> weatherTask;

	private Context mContext;
	private Activity activity;
	private View view;


	private HomeSideShowView myMoveView;
	private View top_divider_view;
	private ImageButton exit, goBack;
	private ImageView back;

	private static final int HANDLER_LOADING_URL = 0;
	private static final int HANDLER_FINISHED_URL = 1;
	private SharedPreferences readerMsg;
	// Keys are column ids as decimal strings and values are URLs. It is filled only while empty,
	// so a parse that adds nothing is retried on the next lookup.
	private static Map map_Id_Url = new HashMap();
	// Static and set only when the user is logged in, so otherwise it keeps whatever an earlier
	// instance stored.
	private static String userId = "";



	// When true, the toolbar is hidden and its scroll animation is not attached.
	private boolean isMainWeb;
	String m_url = "";
	public SideOutWebViewFragment() {

	}
	// 保存专栏信息
	private ArrayList<Column> columns = new ArrayList<Column>();
	private int siteID=0;
	private Column currentColumn = null;
	private long columnVersion = 0;

	protected TabBarView mTabBarView = null;
	Location location = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields hold the same host activity; onCreateView and the dialogs rely on them being
		// set here first.
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity=getActivity();
		if(ReaderApplication.isLogin){
			userId = Account.checkAccountInfo().getUserId();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Requires non-null arguments carrying "myMoveView", "url", "isMainWeb", "showTopDivider"
		// and "theParentColumnName"; missing booleans read as false.
		myMoveView = (HomeSideShowView) this.getArguments().getParcelable("myMoveView");
		view = inflater.inflate(R.layout.activity_out_web_view, container, false);
		// Must be assigned before initTitleView runs, because that method reads thisAttName from
		// it.
		readApp = (ReaderApplication)activity.getApplication();
		readApp.addActivity(activity);
		m_url=this.getArguments().getString("url");
		isMainWeb = this.getArguments().getBoolean("isMainWeb");

		boolean showTopDivider = this.getArguments().getBoolean("showTopDivider");
		if(showTopDivider){
			top_divider_view = (View) view.findViewById(R.id.top_divider_view);
			top_divider_view.setVisibility(View.VISIBLE);
		}


		theParentColumnName = this.getArguments().getString("theParentColumnName");
		Log.i(TAG, "theParentColumnName==="+theParentColumnName);
		Log.i(TAG, "sideF==url==="+m_url);
		HomeSideShowActivity.isMainView = true;
		if(m_url!=null){
			m_url.contains("http");
		}

		// The title bar is built only when the host intent's extra "notAgainShowTitleBar" is
		// exactly the string "true"; equals() treats a missing extra as false.
		Intent intent = activity.getIntent();
		if(intent!=null){
			Bundle bundle = intent.getExtras();
			if(bundle!=null){
				String bAgainShowTitleBar = bundle.getString("notAgainShowTitleBar");
				if("true".equals(bAgainShowTitleBar)){
					initTitleView();
				}
			}
		}

		nfprogress = (NfProgressBar) view.findViewById(R.id.nfprogress);
		webView=(WebView) view.findViewById(R.id.outwebview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);  	//是否使用插件
		webSettings.setSupportZoom(true);		//支持缩放
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// The chrome client only passes progress through; the visible progress bar is driven by
		// the WebViewClient callbacks instead.
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		// Only a URL without '?' is loaded here, so a URL such as "page?id=3" stays unloaded by
		// this method.
		if (m_url != null && !m_url.contains("?"))
			webView.loadUrl(m_url);

		LinearLayout toolBar=(LinearLayout) view.findViewById(R.id.toolBar_ll);
		if(isMainWeb){
			toolBar.setVisibility(View.GONE);
		}else{
			toolBar.setVisibility(View.VISIBLE);
		}
		exit=(ImageButton) view.findViewById(R.id.exitBtn);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		goBack = (ImageButton) view.findViewById(R.id.backBtn);
		// Steps back through the page history, and finishes the activity only when there is no
		// history left.
		goBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			if (!webView.canGoBack())
			activity.finish();
			else
			webView.goBack();
			}
			});
		if(!isMainWeb){
			AnimUtils.setObjectAnimator(webView, toolBar);
		}


		return view;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onResume() {
		super.onResume();
		// A new client is installed on every resume, replacing the previous one.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//在父栏目名称为“游戏”时调用第三方应用
				if (theParentColumnName!=null&&theParentColumnName.equals("游戏")) {
					// Any link followed under the games parent column goes to an external VIEW
					// intent; every other link loads in this same view. Returning true in both
					// branches means the WebView never handles the navigation itself.
					Log.i(TAG, "shouldOverrideUrlLoading===url==="+url);
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
				}
				else
					view.loadUrl(url);
				return true;
			}

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	// Message 0 shows the progress bar and message 1 hides it; see mLoadHandler.
            	mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
            	Log.i(TAG, "onPageStarted===url==="+url);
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
				Log.i(TAG, "onPageFinished===url==="+url);

				// The exit button appears only once the page has history, since the back button
				// already finishes the activity when there is none.
				if (view.canGoBack()) {
					exit.setVisibility(View.VISIBLE);
				}
				else {
					exit.setVisibility(View.GONE);
				}
            }
		});
	}

	// INVISIBLE rather than GONE keeps the progress bar's layout space, so the page does not shift
	// when loading ends.
	private Handler mLoadHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HANDLER_LOADING_URL:
				nfprogress.setVisibility(View.VISIBLE);
				break;
			case HANDLER_FINISHED_URL:
				nfprogress.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint("InflateParams")
	private void loginAlert() {

		LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.baoliao_cancel_alert, null);
		((TextView)layout.findViewById(R.id.txt_content)).setText("此操作需要登录");

		final Dialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.setCancelable(true);
		dialog.show();
		dialog.getWindow().setContentView(layout);

		Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewLoginActivity.class);
				activity.startActivity(intent);
				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	// Overwrites m_url from the host intent's "url" extra and leaves it unchanged when there are
	// no extras; the host intent must be non-null.
	void InitParam() {
		Intent intent = activity.getIntent();
		Bundle bdl = intent.getExtras();
		if (bdl != null) {
			m_url = bdl.getString("url");
		}
	}

	private View makeView(int layoutID) {
		return View.inflate(activity, layoutID, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initTitleView(){

		titleBarView = (LinearLayout) view.findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);

		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(mContext, getString(R.string.app_title_bar)));
		titleBarView.addView(ll, new LinearLayout.LayoutParams(
				titleBarView.getLayoutParams().width, titleBarView
				.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView.findViewById(R.id.title_bar_refresh);
		titleProgressView = (View) titleBarView.findViewById(R.id.title_bar_progress_view);


		weatherWebView = (WebView)titleBarView.findViewById(R.id.weatherWebView);

		WebSettings webSettings = weatherWebView.getSettings();
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);

		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		// The initial scale of 100 means 100 percent, so the weather page starts unscaled.
		weatherWebView.setInitialScale(100);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);


		dataService = new DataService();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);

		titleText.setText(readApp.thisAttName);

		int nId = -1;
		try {
			// The id is resolved by name at runtime. If it cannot be resolved, getIdentifier
			// returns 0 and the null check below skips the listener.
			nId = getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if(backhome != null){
			backhome.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		// In the three-level column layout the logo is shown and the return-to-columns button is
		// hidden.
		if(readApp.isColumnThree){
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button)titleBarView.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}
	/**
	 * 获得专栏的父栏目的ID和父栏目的名字
	 */
	private void getParentColumnInfo(){
		if(readApp.isColumnThree){
			Intent intent = activity.getIntent();
			if(intent != null){
				Bundle bundle = getArguments();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		}else{
			Bundle bundle = this.getArguments();
			theParentColumnId = bundle.containsKey("thisAttID")?bundle.getInt("thisAttID"):0;
		}
	}

	// Generates and reloads the column list only when columns is null and the network check
	// passes. It sends what 0 to handler in every case, so handler always takes its non-error
	// branch for this thread.
	class ColumnsAndDocsDownThread implements Runnable {
		@Override
		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				if (columns == null) {
					long oldVersion = 0;
					ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, ReaderApplication.siteid, theParentColumnId,
							oldVersion);
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				} 
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	};

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Hides the global progress bar first, whatever the message says.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			if (msg.what != -1) {

				// Same lazy load as GetUrlById: the plist is parsed only while the shared map is
				// empty.
				if (map_Id_Url.size() == 0)
				{
					String folderName = "FounderReader" + File.separator
							+ "CustomColumn";
					String fileName = "webColumn.plist";
					File customColumnConfig = FileUtils.getFile(mContext,
							folderName, fileName, FileUtils.getStorePlace());
					ParseXml(customColumnConfig,map_Id_Url);

				}

				// With two or more columns a tab bar is built, and each tap loads that column's
				// mapped URL; with zero or one column, the parent column's URL is loaded instead.
				if (columns != null && columns.size() > 1) {
					mTabBarView = (TabBarView) view
							.findViewById(R.id.main_column);
					mTabBarView.SetMyMoveView(myMoveView);
					mTabBarView.setTabBar(mContext, columns, 0,
							theParentColumnId,myMoveView,new BaseActivity.ColumnCallBack() {

								@Override
								public void callBack(int index) {
									int now_state = myMoveView.getNowState();
									// When the side view reports state 1 or 2, a tap moves it back
									// to the main view instead of switching columns.
									if (now_state == 1
											|| now_state == 2) {
										myMoveView.moveToMain(true);
									} else {

										// The chosen id is stored on the application and looked up
										// as a string, e.g. id 12 becomes key "12". An id with no
										// mapping leaves the current page as it is.
										readApp.thisColumnID = columns.get(index)
												.getColumnID();
										String url = (String) map_Id_Url
												.get("" + readApp.thisColumnID);
										if(url!=null)
											webView.loadUrl(url);


									}

								}
							});
					
					mTabBarView.setVisibility(View.VISIBLE);
			}
			else{
				String url=GetUrlById(""+theParentColumnId,activity.getApplicationContext());
				if(url!=null)
					webView.loadUrl(url);
				
			}


			}
			else
			{
				Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		}
	};


	/**
	 * 更新或者插入专栏的版本
	 * @param column
	 * @param iVersion
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion){
		if(column != null){
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}
	private ReaderApplication readApp = null;



	// Reads a plist-style file. In each dict, a child whose text is "ColumnId" takes the text of
	// the next child that has any as the id, and "ColumnValue" does the same for the URL. For
	// example, <key>ColumnId</key><integer>12</integer><key>ColumnValue</key><string>u</string>
	// yields "12" → "u". Whitespace text nodes have no first child, so they are skipped. Any
	// exception stops parsing but keeps the entries already added.
	static void ParseXml(File customColumnConfig,Map mapId_Url) {

		try {
			FileInputStream fis=new FileInputStream(customColumnConfig);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止解析外部实体
			try {
				// A parser that rejects these features throws, and that is swallowed so parsing
				// still proceeds.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc=builder.parse(fis);//输入流

			Element rootElement = doc.getDocumentElement();
			NodeList items = rootElement.getElementsByTagName("dict") ;//查找所有dict节点

			for(int i = 0 ; i < items.getLength() ; i++){


				Node item = items.item(i);//提取出来

				NodeList nodeDictList=item.getChildNodes();
				// Both start empty, so a dict missing either key produces an empty string and is
				// dropped by the length check below.
				String id=new String();
				String url=new String();
				for(int j=0;j<nodeDictList.getLength();j++)
				{
					Node property=nodeDictList.item(j);
					String nodeName;
					if(property.getFirstChild()!=null)
						nodeName=property.getFirstChild().getNodeValue();
					else
						nodeName=null;

					if(nodeName!=null)
					{
						if("ColumnId".equals(nodeName)){
							// Moves j forward until a child with text is found; running off the
							// end leaves id null, so that dict is skipped.
							do{
								j++;
								if(j>=nodeDictList.getLength())
									break;
								Node nodeId=nodeDictList.item(j);
								if(nodeId!=null)
								{
									Node nodeInt=nodeId.getFirstChild();
									if(nodeInt!=null)
										id=nodeInt.getNodeValue();
									else
										id=null;
								}
								else
									id=null;
							}
							while(id==null);
						}

						if("ColumnValue".equals(nodeName)){

							// This guard and the in-loop check both stop a trailing "ColumnValue"
							// key from reading past the last child.
							if(j+1<nodeDictList.getLength())
								do{
									j++;
									if(j>=nodeDictList.getLength())
										break;
									Node nodeUrl=nodeDictList.item(j);
									if(nodeUrl!=null)
									{
										Node nodeStr=nodeUrl.getFirstChild();
										if(nodeStr!=null)
											url=nodeStr.getNodeValue();
										else
											url=null;
									}
									else
										url=null;
								}
								while(url==null);
						}

					}

				}
				// Only pairs with both values non-empty enter the map; a repeated id overwrites
				// the earlier URL.
				if(id!=null&&url!=null)
				{
					if(id.length()>0&&url.length()>0)
						mapId_Url.put(id, url);
				}

			}


		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Returns null when the id has no entry, including when the file could not be read or parsed.
	public static String GetUrlById(String id,Context mContext)
	{
		if (map_Id_Url.size() == 0)
		{
			String folderName = "FounderReader" + File.separator
					+ "CustomColumn";
			String fileName = "webColumn.plist";
			File customColumnConfig = FileUtils.getFile(mContext,
					folderName, fileName, FileUtils.getStorePlace());
			ParseXml(customColumnConfig,map_Id_Url);

		}
		String url=(String) map_Id_Url.get(id);
		return url;
	}

	// Null until onCreateView has run.
	public WebView getWebView() {
		return webView;
	}
}
