/*
 * Shows an app-recommendation web page in a JavaScript-enabled WebView under a title bar whose
 * back button closes the activity. onCreate first sets up readApp and then calls getUrl, which
 * looks through the application's webSiteLinks for the link named "showApps". Only after that does
 * it load the URL, so the built-in default is used only when no such link exists. The
 * WebViewClient keeps navigation inside the WebView and posts loading and finished messages to
 * mLoadHandler, which toggles the progress overlay.
 */
package com.quavanex.xhbycm.sideshow;

import android.graphics.Bitmap;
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

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用推荐
 */
public class ApplicationRecommendationActivity extends BaseActivity{
    private ColumnHelper columnHelper = null;
    static private Map map_Id_Url = new HashMap();
    private boolean isDownColumns = false;
    private int theParentColumnId = 0;
    private String theParentColumnName = "";
    /**
     * Default address, kept when getUrl finds no "showApps" entry or when webSiteLinks is null.
     */
    String m_url="http://www.reader.example";
    private ArrayList<Column> columns = new ArrayList<Column>();
    private AsyncTask<Void, Void, Void> weatherTask;
    private int siteID = 0;
    private Column currentColumn = null;
    private long columnVersion = 0;

    public static LinearLayout titleBarView = null;
    public static ImageView logoImageView = null;
    public static TextView titleText = null;
    public static View titleProgressView = null;
    public static ImageView titleRefreshBtn = null;
    public static WebView weatherWebView = null;
    public static Button weatherinfo = null;

    public static Button btnBackColumn = null;
    private WebView webView;
    private RelativeLayout loading;
    private String cityName;
    private DataService dataService;
    private ImageView back;
    protected TabBarView mTabBarView = null;

    public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
    Location location = null;

    private View backBtn;


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_recommendation_web_view,R.layout.title_back_progress);

        // mContext and readApp are not declared in this class, so they are fields inherited from
        // BaseActivity.
        mContext = this;
        readApp = (ReaderApplication) this.getApplication();
        readApp.addActivity(this);

        siteID = ReaderApplication.siteid;
        // getUrl reads readApp.webSiteLinks, so it must run after readApp is assigned and before
        // loadUrl at the end of onCreate, which uses m_url.
        getUrl();

        backBtn = findViewById(R.id.title_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });


        loading = (RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);
        webView = (WebView) findViewById(R.id.outwebview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on so that scripts in the recommendation page run; the about page
        // leaves it at the WebView default.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps every link inside this WebView.
                view.loadUrl(url);
                return true;// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器去打开
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged with their code; the page and the overlay state are
                // left to the later callbacks.
                Log.d("z", "errorcode===>" + errorCode);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);

            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        webView.loadUrl(m_url);

    }



    /**
     * Each entry in webSiteLinks is a map with "name" and "url" keys. The loop does not stop at a
     * match, so when several entries are named "showApps" the last one wins. Entries with no name
     * are skipped.
     */
    private void getUrl() {
        // 读取showApps对应的url
        if(readApp.webSiteLinks!=null){
            for (int i = 0; i < readApp.webSiteLinks.size(); i++) {
                String key = readApp.webSiteLinks.get(i).get("name");
                if (key != null && key.equals("showApps")) {
                    m_url = readApp.webSiteLinks.get(i).get("url");
                }
            }
        }
    }

    /**
     * Message codes shared by the WebViewClient callbacks and mLoadHandler's switch.
     */
    private static final int HANDLER_LOADING_URL = 0;
    private static final int HANDLER_FINISHED_URL = 1;
    private Handler mLoadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOADING_URL:
                    // 网页正在加载...
                    loading.setVisibility(View.VISIBLE);
                    break;
                case HANDLER_FINISHED_URL:
                    // 网页加载完成...
                    loading.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
