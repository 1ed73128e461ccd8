/*
 * Shows a web page in an in-app WebView, with the URL and first title taken from the launching
 * intent's extras. A loading overlay is toggled through mLoadHandler messages posted by the
 * WebViewClient. The page's own title replaces the first title once it arrives. When the URL
 * starts with the payment gateway prefix, InitParam first resolves a zone code from the saved city
 * (initCity) and then rewrites the URL with signed query parameters (subRequestString) before
 * onCreate loads it. Other members build a weather title bar and switch column tabs; ParseXml and
 * GetUrlById resolve column ids to URLs through a static map filled lazily from a plist file.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.quavanex.xhbycm.util.alipay.SignUtils;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;
import com.quavanex.xhbycm.weather.LocationUtil;
import com.quavanex.xhbycm.weather.WeatherDetailActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SideOutWebViewActivitySpecial extends BaseActivity
{
    /**
     * What codes for mLoadHandler: loading shows the overlay, finished hides it.
     */
    private final static int HANDLER_LOADING_URL = 0;
    private final static int HANDLER_FINISHED_URL = 1;
    /**
     * Key handed to SignUtils.sign when the gateway query is signed in subRequestString.
     */
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    private ColumnHelper columnHelper = null;

    /**
     * Set to true by ColumnsAndDocsDownThread once the network check passes, whether or not
     * columns were fetched.
     */
    private boolean isDownColumns = false;
    /**
     * Filled by getParentColumnInfo; it is the parent id passed to the tab bar and the lookup key
     * for GetUrlById when there is at most one column.
     */
    private int theParentColumnId = 0;
    private String theParentColumnName = ""; // 父栏目名称
    private ImageView back;
    private RelativeLayout close;

    private TextView titleView;
    private RelativeLayout loading;
    private NfProgressBar progressBarStyleSmallTitle;
    private WebView webView;
	/**
	 * Column name from the extras, shown as the title until onReceivedTitle replaces it.
	 */
	private String thisColumnName;
    /**
     * InitParam must run before the title is set and before loadUrl, because both read the fields
     * it fills; the local back view declared below shadows the ImageView field.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.side_out_web_viewspecial);
        this.mContext = this;
        readApp = (ReaderApplication) getApplication();
        // 将Activity添加到Activity管理器
        readApp.addActivity(this);

        InitParam();
        RelativeLayout back = (RelativeLayout)findViewById(R.id.side_outweb_back);
        titleView = (TextView)findViewById(R.id.side_outweb_title);
        titleView.setText(thisColumnName);
        loading = (RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);
        progressBarStyleSmallTitle = (NfProgressBar) findViewById(R.id.side_out_progress);
        webView = (WebView)findViewById(R.id.outwebview);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Walks back through the page history first and closes the activity only when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                	finish();
				}
            }
        });
        close = (RelativeLayout)findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // The web bar's listeners check webView only when clicked, so wiring them before settings
        // are applied is harmless.
        initWebBar();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded into this same view, and returning true stops the
                // system from handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                    Bitmap favicon) {
                // Visibility changes go through mLoadHandler rather than touching views here; each
                // page start is paired with the finish message below.
                mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("z","errorcode===>"+errorCode);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Overrides the column name set in onCreate with whatever title the page declares.
                titleView.setText(title);
            }
        });

		webView.loadUrl(m_url);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the on-screen back button: history first, then the default behaviour, which
        // finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    String m_url = "";
    /**
     * Reads url and columnName from the extras and leaves both unset when there are no extras;
     * only gateway URLs are rewritten, and initCity must come before subRequestString because it
     * sets the zone_code that the signed query embeds.
     */
    void InitParam() {
		Intent intent = getIntent();
		Bundle bdl = intent.getExtras();
		if (bdl != null) {
			m_url = bdl.getString("url");
			thisColumnName = bdl.getString("columnName");

			//-- 1.checkout url is alipay
			if (m_url.startsWith("https://mapi.alipay.com")) { //-- is alipay request
				initCity();
				m_url = subRequestString();
				Log.i("AAA", "===m_url===" + m_url);
			}
		}
	}
    /**
     * Holds the bare code after initCity; subRequestString later replaces it with its zone_code=
     * form.
     */
    private String zone_code = null;
	/**
	 * Uses three resource arrays: supported city names, plus a name array and a code array that
	 * must line up by index. For example, a saved city found in the supported list and at index 2
	 * of the names gets codes[2]; an unsupported city shows a toast and falls back to codes[0].
	 */
	private void initCity()
	{
		boolean isSupport = false;
		String[] local_city_support_city_name = getResources().getStringArray(R.array.city_services_support_city);
		String[] local_city_name = getResources().getStringArray(R.array.city_services_name);
		String[] local_city_code = getResources().getStringArray(R.array.city_services_code);
		
		SharedPreferences ReaderMsg = mContext.getSharedPreferences("readerMsg", MODE_PRIVATE);
		// The saved city falls back to the default name when the key is missing, null or empty.
		String tureCityNameTemp = ReaderMsg.getString("TureSavedCity", "南京");
		if(tureCityNameTemp == null || tureCityNameTemp.equals("")){
			tureCityNameTemp = "南京";
		}
		
		if(tureCityNameTemp != null && !tureCityNameTemp.equals("")){
			for (int i = 0; i < local_city_support_city_name.length; i++) {
				String local_city_support_city_name_temp = local_city_support_city_name[i];
				// The loop does not break, so a duplicate entry in the supported list just sets
				// the flag again.
				if(local_city_support_city_name_temp.equals(tureCityNameTemp)){
					isSupport = true;
				}
			}
			
			if(isSupport){
				// If the city is supported but absent from the name array, no code is assigned and
				// zone_code keeps its previous value.
				for (int i = 0; i < local_city_name.length; i++) {
					String city_name_temp = local_city_name[i];
					if(city_name_temp.equals(tureCityNameTemp)){
						zone_code = local_city_code[i];
						break;
					}
				}
			}else{
				// The toast text is the app name followed by the formatted unsupported-city
				// message, which has the city name filled in.
				String toast = getResources().getString(R.string.app_name) + getResources().getString(R.string.nocity_service_support_toast_text, tureCityNameTemp);
				Toast.makeText(mContext,toast,Toast.LENGTH_LONG).show();
				zone_code = local_city_code[0];
			}
		}else{
			zone_code = local_city_code[0];
		}
	}
	
	/**
	 * Signs charset, partner, service, timestamp and zone_code, joined by & in that order. It then
	 * appends them to the URL in a different order, with sign_type and the encoded sign added.
	 * sign_type is not part of the signed text. Only the signature is URL-encoded; the other
	 * values, including the timestamp's space and colons, are appended as they are.
	 */
	private String subRequestString() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(m_url);
		// Adds a separator only when the URL does not already end with one, so an existing "?" is
		// not doubled.
		if (!m_url.endsWith("?"))
			sb.append("?");
		String _input_charset = "_input_charset=utf-8";
		String partner = "partner=" + getString(R.string.alipay_partner);
		String service = "service=alipay.commerce.cityfacilitator.access";
		// The formatter uses the device's default time zone and locale, so the signed timestamp is
		// local time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long times = System.currentTimeMillis();
		Date date = new Date(times);
		String timestamp = format.format(date);
		timestamp = "timestamp=" + timestamp;
		// From here on the field holds the key=value form that both the signed string and the URL
		// use.
		zone_code = "zone_code=" + zone_code;
		
		//------------- 1.生成签名后的pair -------------//
		StringBuilder unsingSb = new StringBuilder();
		unsingSb.append(_input_charset).append("&").append(partner).append("&")
		.append(service).append("&").append(timestamp).append("&")
		.append(zone_code);
		String sign_type = "sign_type=RSA";
		// The signature covers this exact string, so changing any value or the order of the pairs
		// in unsingSb changes the result.
		String sign = SignUtils.sign(unsingSb.toString(), RSA_PRIVATE);
		try {
			// Encoded so the signature can sit inside a query string; if UTF-8 encoding fails, the
			// raw signature is appended instead.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		//------------- 2.生成新的url数组 -------------//
		sb.append(_input_charset).append("&")
		.append(sign_type).append("&")
		.append("sign=").append(sign).append("&")
		.append(timestamp).append("&")
		.append(service).append("&")
		.append(partner).append("&")
		.append(zone_code);
		
		return sb.toString();
	}

	/**
	 * Created during field initialisation, so the handler is bound to the thread that builds the
	 * activity and runs the view updates there.
	 */
	private Handler mLoadHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_LOADING_URL:
				loading.setVisibility(View.VISIBLE);
				progressBarStyleSmallTitle.setVisibility(View.VISIBLE);
				break;
			case HANDLER_FINISHED_URL:
				// The overlay becomes INVISIBLE and keeps its layout space, while the progress bar
				// becomes GONE and frees its space.
				loading.setVisibility(View.INVISIBLE);
				progressBarStyleSmallTitle.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	/**
	 * Inflates with no parent, so the caller must attach the view itself, as initTitleView does
	 * with addView.
	 */
	private View makeView(int layoutID)
	{
		return View.inflate(this, layoutID, null);
	}
	/**
	 * These title bar views are static, so every instance of this activity shares the last ones
	 * assigned by initTitleView.
	 */
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	/**
	 * Local weather template that is loaded after ReaderHelper.Unzip has run in the weather task.
	 */
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	private DataService dataService;
	private String cityName;
	private AsyncTask<Void, Void, Void> weatherTask;
	protected TabBarView mTabBarView = null;
	Location location = null;
	/**
	 * Inflates a title bar layout whose id is looked up by name, sets up weatherWebView, then
	 * starts weatherTask. The task gets the location on the UI thread, fetches the city name in
	 * the background, then unzips and loads the weather template and sets the details click. A
	 * separate thread refreshes the city list when DataService reports it is not the head version.
	 */
	private void initTitleView()
	{
		// 准备显示标题栏
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(mContext, getString(R.string.app_title_bar)));
		// The inflated bar takes its width and height from the container's own layout params.
		titleBarView.addView(ll, new android.widget.LinearLayout.LayoutParams(titleBarView.getLayoutParams().width, titleBarView.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView.findViewById(R.id.title_bar_refresh);
		titleProgressView = titleBarView.findViewById(R.id.title_bar_progress_view);
		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		//-- 将文字格式化为相应的大小
		WebSettings webSettings = weatherWebView.getSettings();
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
		weatherTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				location = LocationUtil.getLocation(SideOutWebViewActivitySpecial.this);
			}
			@Override
			protected Void doInBackground(Void... params) {
				String cityCode;
				// The code saved on ReaderApplication is used when it is set; otherwise the
				// default code from string resources.
				if (ReaderApplication.cityCode != "") {
					cityCode = ReaderApplication.cityCode;
				} else {
					cityCode=mContext.getString(R.string.cityCodeDefault);
				}
				cityName = dataService.getNetWeatherInfo(cityCode);
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// The template is unzipped before it is loaded, so strWeatherHtml points at a file
				// that exists by the time loadUrl runs.
				ReaderHelper.Unzip(mContext, FileUtils.getStorePlace(), 1);
				weatherWebView.loadUrl(strWeatherHtml);
				if (titleProgressView != null) {
					titleProgressView.setVisibility(View.GONE);
				}

				//设置天气信息
				weatherinfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent whdetail = new Intent();
						Bundle data = new Bundle();
						data.putString("city",cityName);
						whdetail.putExtras(data);
						whdetail.setClass(SideOutWebViewActivitySpecial.this,WeatherDetailActivity.class);
						startActivityForResult(whdetail, 100);
					}
				});
			}
		};
		weatherTask.execute();

		//头部城市列表不是最新版时从网络更新
		Thread cityListThread = new Thread(){
			@Override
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
		
		int nId = -1;
		try {
            // getIdentifier returns 0 when no view id has that name, and nId stays -1 only if the
            // lookup throws; the null check below covers both cases.
            nId = getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView backhome = (ImageView) titleBarView.findViewById(nId);
        if (backhome != null) {
        	backhome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// 对应三级栏目切换,显示上一级返回按键
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}


	/**
	 * Wires back, refresh and forward buttons directly to the WebView history; unlike the title
	 * back button, back here never closes the activity.
	 */
	private void initWebBar()
	{
		findViewById(R.id.imageButton_web_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView!=null){
					webView.goBack();
				}
			}
		});
		findViewById(R.id.imageButton_web_refresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView!=null){
					webView.reload();
				}
			}
		});
		findViewById(R.id.imageButton_web_forward).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView!=null){
					webView.goForward();
				}
			}
		});
	}
	
	// 获取父级栏目的id和名称
	private void getParentColumnInfo() {
		// 对应三级栏目切换,获取父栏目的id和name
		if (readApp.isColumnThree) {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // thisAttID arrives as a string and is parsed, so a non-numeric value makes
                // parseInt throw; a missing key gives 0.
                theParentColumnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
                myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");
            }

        }
	}
	private HomeSideShowView myMoveView;
	// 更新某一栏目的版本号
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (null != column) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}
	private ArrayList<Column> columns = new ArrayList<Column>();
	private int siteID = ReaderApplication.siteid;
	private Column currentColumn = null;
	private int columnVersion = 0;
	/* 处理子栏目请求结果 */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) { // 子栏目请求返回
            AndroidReader.progressBarDisplay(false, readApp.thisAttName);
            if (msg.what != -1) { // 返回值成功
            
            	if (map_Id_Url.size() == 0) {
        			String folderName = "FounderReader" + File.separator + "CustomColumn"; // 栏目配置
            		String fileName = "webColumn.plist";
        			File customColumnConfig = FileUtils.getFile(mContext, folderName, fileName, FileUtils.getStorePlace());
        			ParseXml(customColumnConfig, map_Id_Url);
        		}
            	
            	if (columns != null && columns.size() > 1) {
					
					mTabBarView = (TabBarView) findViewById(R.id.main_column);
										
					mTabBarView.setTabBar(mContext, columns, 0, theParentColumnId, myMoveView, new ColumnCallBack() {
						public void callBack(int index) {
							// While the side view reports state 1 or 2, a tab tap only calls
							// moveToMain(true) and does not switch column or load a page.
							int now_state = myMoveView.getNowState();
							
							if(now_state == 1 || now_state == 2){
								
								myMoveView.moveToMain(true);
								
							}else{
							readApp.thisColumnID = columns.get(index).getColumnID();
							// Keys are the column id as a string, matching the text ParseXml
							// stores from ColumnId.
							String url = (String) map_Id_Url.get(""	+ readApp.thisColumnID);
			                if (url != null) {
			                	webView.loadUrl(url);
							}

							}
						}
					});
						mTabBarView.setVisibility(View.VISIBLE);
						
				} else {
					// With zero or one column the page comes from the parent column id; nothing is
					// loaded if the map has no entry for it.
					String url = GetUrlById(""	+ theParentColumnId, getApplicationContext());
	                if (url != null) {
	                	webView.loadUrl(url);
					}
				}
            
            } else {
                Toast.makeText(mContext, "网络不给力，请退出重试", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    };

	/**
	 * Static, so the parsed plist is shared by all instances and by GetUrlById; a failed parse
	 * leaves it empty, so the next lookup tries the file again.
	 */
	private static Map map_Id_Url = new HashMap();
	
	/**
	 * Reads a plist where each dict alternates key and value children. For each dict, the child
	 * after the ColumnId key becomes id and the child after ColumnValue becomes url: a dict with
	 * key ColumnId, string 12, key ColumnValue and a page address maps "12" to that address.
	 * Exceptions are printed, and entries stored before the failure stay in the map.
	 */
	static void ParseXml(File customColumnConfig,Map mapId_Url) {
    	try {

			// 得到一个InputStream
			FileInputStream fis = new FileInputStream(customColumnConfig);
			// 得到一个DocumentBuilderFactory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 从factory获得DocumentBuilder
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 通过builder解析一个文件
			Document doc = builder.parse(fis);
			// 获得document的根元素
			Element rootElement = doc.getDocumentElement();

			NodeList items = rootElement.getElementsByTagName("dict");

			for (int i = 0; i < items.getLength(); i++) {
				Node item = items.item(i);
				NodeList nodeDictList = item.getChildNodes();
				
				// id and url are reset for every dict so a value from one entry never carries into
				// the next.
				String id = new String(),url = new String();

				for (int j = 0; j < nodeDictList.getLength(); j++) {
					Node property = nodeDictList.item(j);
		
					
					// Whitespace text nodes and empty elements have no first child and give null,
					// so they are skipped as keys.
					String nodeName = property.getFirstChild() != null ? property
							.getFirstChild().getNodeValue() : null;
							
					if(nodeName != null){
						if("ColumnId".equals(nodeName)){
							do {
								// The inner loop advances the outer index past whitespace until a
								// child with text is found, so the value is consumed and not read
								// again as a key.
								j++;
								if (j >= nodeDictList.getLength())
									break;
								Node idNode = nodeDictList.item(j);
								
								id = idNode.getFirstChild() != null ? idNode
										.getFirstChild().getNodeValue() : null;
							} while (null == id);
						}else if("ColumnValue".equals(nodeName) && j + 1 < nodeDictList.getLength()){
							do {
								j++;
								if (j >= nodeDictList.getLength())
									break;
								Node valueNode = nodeDictList.item(j);
								
								url = valueNode.getFirstChild() != null ? valueNode
										.getFirstChild().getNodeValue() : null;
							} while (null == url);
						}
					}
					
				}
				// Entries missing either an id or a URL, or with empty ones, are dropped; a
				// repeated id keeps the last URL.
				if (id != null && url!= null && id.length() > 0 && url.length() > 0) {
					mapId_Url.put(id, url);
				}

			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

	/**
	 * Returns null when the id has no entry, including when the file is missing or could not be
	 * parsed.
	 */
	public static String GetUrlById(String id,Context mContext) {
		if (map_Id_Url.size() == 0) {
			String folderName = "FounderReader" + File.separator
					+ "CustomColumn";
			String fileName = "webColumn.plist";

			File customColumnConfig = FileUtils.getFile(mContext,
					folderName, fileName, FileUtils.getStorePlace());
			ParseXml(customColumnConfig, map_Id_Url);
		}

		String url = (String) map_Id_Url.get(id);
		return url;
	}


    /* ****************************** 线程请求 ******************************* */
    class ColumnsAndDocsDownThread implements Runnable {

        /**
         * With a network connection and no column list, it generates the column document from the
         * server and reads the columns back; the handler is messaged in every case, including when
         * there is no network.
         */
        public void run() {
            int flag = 0;
            if (InfoHelper.checkNetWork(mContext)) { // 网络连接成功
                if (columns == null) {
                    int oldVersion = 0;
                    ReaderHelper.columnsDocGenerate(mContext,
                            readApp.columnServer,
                            ReaderApplication.siteid,
                            theParentColumnId, oldVersion);

                    columns = ReaderHelper.getColumnsByAttId(
                            mContext, siteID, theParentColumnId);
                }
                isDownColumns = true;
            }
            handler.sendEmptyMessage(flag);
        }
    }
}
