/*
 * Shows one news article in a WebView by loading a local HTML template that sits beside cached
 * article JSON and an image-mapping script, and lets the reader step through a list of articles,
 * collect, like, comment on, share and resize the text. onCreate reads the intent extras into
 * docList, currentID and the source flags, then loadUrl and dealUrlLoad pick the current entry and
 * either start NewsContentThread to download the article or reuse the cached copy before loading
 * the template. newsHandler runs on the UI thread and continues that flow when background threads
 * post 111 (article downloaded), 222 (image mapping written) or 333 (single image).
 * ImageDownThread downloads the article's images and writes fileMapping.js, which
 * isCurrentFileMapping copies into the template folder before loadImg asks the page to use it.
 * Collect and like states live in content providers keyed by theNewsID, and the font-size offset
 * and last currentID live in the readerMsg preferences.
 */
package com.quavanex.xhbycm.digital;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.JoinActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.activity.ShowBigPicActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReadStatusHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ShareHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.firstissue.XDKBCommentListActivity;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;
import com.quavanex.xhbycm.provider.NewsHelper;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalNewsContentViewActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "NewsContentViewActivity";
	/**
	 * Step added to or taken from the font-size offset by each zoom button press or pinch. Because
	 * it is public static, a change made anywhere applies to every instance.
	 */
	public static int fontSizeZoomRange = 5;
	private static final int M_ZOOM_RANGE = 5;
	private static final int H_ZOOM_RANGE = 10;
	private static final int L_SCREEN = 320;
	private static final int M_SCREEN = 480;
	private static final int H_SCREEN = 720;
	private static final int XH_SCREEN = 1080;
	/**
	 * Static, and rebuilt by LoadArticleUrl each time a page loads, so it always holds the
	 * template of the most recently shown article type.
	 */
	private static String TEMPLATE_URL;
	private WebView webView = null;
	private LinearLayout backBtn = null;
	private View commentBtn;
	private LinearLayout linear_btn_comment;
	private ImageButton collectBtn,collectBtnx;
	private ImageButton cancleCollectBtn,cancleCollectBtnx;
	private ImageButton shareBtn,shareBtnx;
	private ImageButton zoomOutBtn;
	private ImageButton zoomInBtn;
	private ImageButton priseBtn;
	private ImageButton canclePriseBtn;
	private TextView    priseCountText;
	private TextView    commentCountText;
	/**
	 * Id of the article on screen. It is the key for the collect and like provider queries and the
	 * second folder level of the cache paths, and dealUrlLoad replaces it whenever the reader
	 * moves to another entry.
	 */
	private int theNewsID;
	private String theNewsVersion;
	/**
	 * Version read from the article's cached newsVer.txt; isCurrentJson compares it with version
	 * to decide whether the shared articleJson.js can be kept.
	 */
	private String oldVer;
	/**
	 * Column id that forms the first folder level of every cache path, giving
	 * "<files>/.../<column>/<news>".
	 */
	private int theParentColumnIdOfNews = 0;
	private String theParentColumnNameOfNews = "";
	/**
	 * True when the screen was opened from the collection list; it selects where docList comes
	 * from and which key names dealUrlLoad reads from each row.
	 */
	private boolean isCollect = false;
	private boolean isPdf = false;
	/**
	 * When true, the whole article list arrives in the intent extra "dataList" instead of being
	 * loaded from DataAdapterFactory.
	 */
	private boolean isFromMainTop = false;
	/**
	 * Only forwarded to the comment screens in their extras.
	 */
	private boolean isBollet = false;
	/**
	 * Mirrors whether a like row exists for theNewsID. setPriseButtonBg and prise set it, and
	 * prise sends nothing while it is true.
	 */
	private boolean isPrised;
	private TextView textView;
	private Button joinActivity = null;   //参加活动
	private LinearLayout webViewInit = null;
	/**
	 * The launching intent; initParams overwrites its data and action but its extras stay readable
	 * afterwards.
	 */
	private Intent intent = null;
	/**
	 * Collect provider URI, read back from the intent after initParams stores it there, and used
	 * for every collect query, insert and delete.
	 */
	private Uri mUri = null;
	private String theTitle           = "";
	private String theAbstract        = "";
	private String thePublishTime     = "";
	private String theSource          = "";
	private String theContentUrl      = "";
	private String theContent         = "";
	private int    thecommentCount    = 0;
	private String theShareUrl        = "";
	private String theImageUrl        = "";
	private String imgUrl;
	private String imagePath;
	private String theShareImageUrl   = "";
	private ImageButton  Comments_btn;  //评论按钮
	private HashMap<String, Object> newContentMsg = null;
	private HashMap<String, ArrayList> imageMap = null;
	private HashMap<String, ArrayList> videoMap = null;
	private String strNewsContentHtml = "";
	ArrayList<String> imageUrls;
	private String defaultImg = "";
	private String addImg = "";
	private int siteId;
	private float xDown;
	private float xUp;
	private float yDown;
	private float yUp;
	
	private ImageView slideToLeft;
	private ImageView slideToRight;
	/**
	 * Index into docList of the article shown. dealUrlLoad clamps it to 0..currentCounter-1, and
	 * it is saved to readerMsg when the screen closes.
	 */
	private int currentID;    //当前显示新闻ID
	/**
	 * Row id of the article in the collect table; on the collect path it is reinserted as "_id" so
	 * a re-collected article keeps its row id.
	 */
	private int colectID;     //收藏本地ID
	private String imageUrl;  //新闻图片
	/**
	 * Column id string. initParams splits it on "=" and parses the second part, so "col=35"
	 * selects column 35. It is also appended to the image address passed to ShowBigPicActivity.
	 */
	private String columnId;   //栏目Id
	/**
	 * "64" marks an activity article, which shows the join panel and parses extproperty; "65"
	 * selects the food template.
	 */
	private String articleType = "";
	private boolean isTuiS = false;
	/**
	 * Number of selectable entries; 1 for a PDF launch, otherwise docList.size(). dealUrlLoad
	 * loads the bare template when it is 0 or less.
	 */
	private int currentCounter = 0;
	/**
	 * One string map per article. The key names differ by source: collect rows use "theNewsID" and
	 * "theContentUrl", list rows use "fileId" and "contentUrl".
	 */
	private ArrayList<HashMap<String, String>> docList = null;
	/**
	 * Fallback for the stored font-size offset when readerMsg has no "contentViewFontSize"; 0
	 * means no change from the template's size.
	 */
	public int i_DEFAULT_FONT_SIZE = 0;// 字体变化的中间值
	public int i_MAX_FONT_SIZE = 0;// 字体最大值
	public int i_MIX_FONT_SIZE = 0;// 字体最小值
	/**
	 * Font-size offset as last read or written; changeContentFontSize always reloads it from
	 * readerMsg before adjusting it.
	 */
	private int contentSize = 0;
	private float iScreenWidth = 0;
	private String[] shareTargetNameArr = null;
	private String[] shareTargetTitleArr = null;
	
	public NewsHelper newsHelper = null;
	public NewsBean oNewsBean = null;
	public int newsVersion = 0;
	private GestureDetector mGestureDetector;
	
	/**
	 * Press state of the slide arrows. newsNextPage sets it and position_x/position_y on
	 * ACTION_DOWN and compares them on ACTION_UP.
	 */
	private boolean isDownImage=false;
	private float position_x=0;
	private float position_y=0;
	/**
	 * Query suffix for image requests; initParams appends the configured size and the screen
	 * resolution to it.
	 */
	private String imgSize = "&size=";
	private Thread imageThread = null;
	
	private String	path = null;
	/**
	 * Preferences file "sharedImagePath". Its "imagePath" key holds the first cached thumbnail of
	 * the article, or null when none was found.
	 */
	private SharedPreferences sp=null;
	/**
	 * True once the article's fileMapping.js has been copied into the template folder. Page
	 * completion calls loadImg only when it is set.
	 */
	boolean isFileMappingExist = false;
	/**
	 * Set by GetActivityTimeOut; the join button starts JoinActivity only while it is true.
	 */
	Boolean bActivityStatusActive = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		
		sp = getSharedPreferences("sharedImagePath", MODE_PRIVATE);   //得到SharedPreferences对象
		
		// The order matters: initView creates the views that every later step touches, and
		// initParams sets mUri, docList and currentCounter, which setCollectButtonBg and loadUrl
		// read.
		initView();
		initParams();
		initComment();             //评论按钮初始化
		setCollectButtonBg();
		if(!InfoHelper.checkNetWork(mContext)) {
			ToastUtils.toastShow(mContext, R.string.network_error);
		}
		MobclickAgent.onEvent(mContext, "newsView");
		// An increment of 0 shows the entry at the currentID from the extras without moving.
		loadUrl(0);
		initShareParams();  //初始化分享参数
		initTounchListener();
		// Runs after loadUrl, whose synchronous dealUrlLoad has already replaced theNewsID with
		// the chosen entry, so the like state matches the shown article.
		setPriseButtonBg();     //初始化点赞按钮
	}
	/**
	 * 显示本地文件
	 */
	private void LoadArticleUrl(){
		// Template folder inside the app's files directory. isCurrentJson and isCurrentFileMapping
		// place articleJson.js and fileMapping.js in the same folder.
		String tmplate = "file://" + getApplicationContext().getFilesDir()
				+ "/FounderReader/localClientTemplate/";
		Log.i(TAG, "程序的稿件下载路径===" + getApplicationContext().getFilesDir());
		// Type "65" gets the food template; every other type, including null, gets the content
		// template.
		if (articleType != null && articleType.equals("65")) {
			TEMPLATE_URL = tmplate + "food_template.html";
		} else {
			TEMPLATE_URL = tmplate + "content_template.html";
		}
		// Activity articles (type "64") get the activity control bar instead of the normal bottom
		// bar. Both bars are only ever made visible here, never hidden.
		if (articleType != null && articleType.equals("64")) {// 活动文件显示方式
			findViewById(R.id.content_activity_control).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.content_botom).setVisibility(View.VISIBLE);
		}
		
		
		
		// The load finishes in the onProgressChanged callback that loadUrl installed, which swaps
		// the placeholder for the page.
		webView.loadUrl(TEMPLATE_URL);
	}
	
	/**
	 * 标记读取状态
	 */
	private void markReadStatus() {
		// Records the article as read only when the read-status feature is turned on.
		if (ReadStatusHelper.isReadStatusMarked(mContext)) {
			ReadStatusHelper.newsRead(instance, mContext, theNewsID);
		}
	}
	
	private void initView() {
		backBtn = (LinearLayout) findViewById(R.id.view_btn_left);
		commentBtn	   = findViewById(R.id.view_btn_comment);
		linear_btn_comment = (LinearLayout)findViewById(R.id.linear_btn_comment);
		collectBtn     = (ImageButton) findViewById(R.id.view_btn_collect);
		collectBtnx	   = (ImageButton) findViewById(R.id.view_btn_collectx);
		cancleCollectBtn= (ImageButton) findViewById(R.id.view_btn_collect_cancle);
		cancleCollectBtnx= (ImageButton) findViewById(R.id.view_btn_collect_canclex);
		shareBtn       = (ImageButton) findViewById(R.id.view_btn_share);
		shareBtnx       = (ImageButton) findViewById(R.id.view_btn_sharex);
		zoomOutBtn     = (ImageButton) findViewById(R.id.view_btn_zoomout);
		zoomInBtn      = (ImageButton) findViewById(R.id.view_btn_zoomin);
		priseBtn 		= (ImageButton) findViewById(R.id.view_bottom_praise);	// 点赞
		canclePriseBtn	 = (ImageButton) findViewById(R.id.view_bottom_praise_cancle);	// 点赞
		priseCountText 	=(TextView) findViewById(R.id.view_bottom_showpraise);	// 点赞数显示
		commentCountText = (TextView) findViewById(R.id.view_bottom_comment_num);  //评论数显示
		joinActivity = (Button) findViewById(R.id.join_activity);   //初始化参加活动
		webView       = (WebView) findViewById(R.id.content_view);
		webViewInit   = (LinearLayout) findViewById(R.id.content_init); 
		
		// 增加监听属性
		joinActivity.setOnClickListener(this);
		commentBtn.setOnClickListener(this);
		collectBtn.setOnClickListener(this);
		collectBtnx.setOnClickListener(this);
		cancleCollectBtn.setOnClickListener(this);
		cancleCollectBtnx.setOnClickListener(this);
		priseBtn.setOnClickListener(this);		// 点赞设置监听
		backBtn.setOnClickListener(this);
		
		shareBtn.setOnClickListener(new AlertClickListener());
		shareBtnx.setOnClickListener(new AlertClickListener());
		zoomOutBtn.setOnClickListener(this);
		zoomInBtn.setOnClickListener(this);

		// Each touch is passed on to onTouchEvent for pinch zooming. Returning false leaves the
		// event to the WebView, so scrolling and link taps still work.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onTouchEvent(event);
				return false;
			}
		});
		/**
		 * WebView设置
		 */
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposes DealClick to page scripts under the name "news"; its only method has an empty
		// body.
		webView.addJavascriptInterface(new DealClick(), "news");
		
		slideToLeft = (ImageView) findViewById(R.id.slide_to_left);
		slideToRight = (ImageView) findViewById(R.id.slide_to_right);
	    mGestureDetector = new GestureDetector(new MyOnGestureListener());
	}

	private void initComment() {
		Comments_btn = (ImageButton) findViewById(R.id.view_bottom_comment);
		
		// The extras are read when the button is clicked, so after sliding to another article they
		// describe the new one.
		Comments_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent CommentIntent = new Intent(mContext, XDKBCommentListActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putBoolean("isBollet", isBollet);
				mBundle.putInt("commentCount", thecommentCount);
				mBundle.putInt("newsid",theNewsID );
				mBundle.putString("newsTitle", theTitle);
				mBundle.putString("shareUrl", theShareUrl);
				mBundle.putInt("currentID", currentID);    //当前文件ID
				mBundle.putInt("colectID", colectID);      //收藏文件ID
				mBundle.putBoolean("isCollect", isCollect);//是否收藏
				mBundle.putBoolean("isTopCommentBtn", true);  //顶层评论按钮点击
				mBundle.putInt("theParentColumnId", theParentColumnIdOfNews);
				mBundle.putString("columnId", columnId);
				mBundle.putString("theParentColumnName", theParentColumnNameOfNews);

				CommentIntent.putExtras(mBundle);
				startActivity(CommentIntent);

			}
			
			
		});
	}
	public void initTounchListener()
	{
		// The left arrow moves to the next index (+1) and the right arrow to the previous one
		// (-1). The collect and like buttons are refreshed after every touch event, because an
		// ACTION_UP may have changed theNewsID. Returning true consumes the DOWN, so the UP is
		// delivered here too.
		slideToLeft.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				newsNextPage(slideToLeft, event,1);
				setCollectButtonBg();
				setPriseButtonBg();
				
				return true;
			}
		});
		
		// 向右上划
		slideToRight.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				newsNextPage(slideToRight, event,-1);
				setCollectButtonBg();
				setPriseButtonBg();
				return true;
			}
		});
	}
    /**
     * Treats a press on an arrow as a tap. DOWN dims the arrow to alpha 100 and records the point.
     * UP counts as a tap only when the finger drifted at most 30 px sideways and 375 px
     * vertically: DOWN at (10,50) and UP at (35,60) gives 25 and 10, so the article changes; UP at
     * (50,60) gives 40, so the arrow just resets.
     */
    public void newsNextPage(View view, MotionEvent event ,int flag) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	isDownImage=true;
            view.getBackground().setAlpha(100);
            view.invalidate();
            position_x=event.getX();
			position_y=event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	float xx=event.getX();
        	float yy=event.getY();
    		if(isDownImage && Math.abs(position_x-xx)>=0 && Math.abs(position_x-xx)<=30 && Math.abs(position_y-yy)<=375){
    			isDownImage=false;
                view.getBackground().setAlpha(0);
                view.invalidate();
                loadUrl(flag);
    		}else{
    			isDownImage=false;
    			position_x=0;
    			position_y=0;
                view.getBackground().setAlpha(0);
                view.invalidate();
    		}
        }
    }
	private void initParams() {
		instance = this;
		mContext = this;
		
		intent = getIntent();
		// Replaces the launching intent's data with the collect provider URI and its action with
		// INSERT, then reads the URI back as mUri; the extras are not affected.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);
		mUri = intent.getData();
		Log.i(TAG, "收藏用的mUri===" + mUri);

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		/**
		 * 创建数据库连接
		 */
		newsHelper = new NewsHelper(mContext);
		
		readerMsg = getSharedPreferences("readerMsg", 0);
		imageMap = new HashMap<String, ArrayList>();
		videoMap = new HashMap<String, ArrayList>();
		
		/**
		 * 得到传递数据
		 */
		Bundle bundle = intent.getExtras();
		// Requires the activity to be started with extras, because getExtras returns null
		// otherwise and this line would throw.
		currentID     = bundle.getInt("currentID");      // 本地文件ID
		theNewsID     = bundle.getInt("theNewsID");
		currentCounter= bundle.getInt("currentCounter");
		imageUrl = bundle.getString("imageUrl");
		columnId = bundle.getString("columnId");
		Log.i(TAG, "NewContentViewActivity===columnId===" + columnId);
		colectID = bundle.getInt("colectID");              //收藏id
		isCollect = bundle.getBoolean("isCollect");
		isPdf	  = bundle.getBoolean("isPdf");
		isTuiS = bundle.getBoolean("isTuiS", false);
		Log.i(TAG, "NewContentViewActivity===isTuiS===" + isTuiS);
		isFromMainTop = bundle.getBoolean("isFromMainTop", false);
		Log.i(TAG, "NewContentViewActivity===isFromMainTop===" + isFromMainTop);
		theParentColumnIdOfNews = bundle.getInt("thisParentColumnId");
		theParentColumnNameOfNews = bundle.getString("thisParentColumnName");
		
		// docList source: from the collection, list 100 from DataAdapterFactory; from the main top
		// area, the serialized "dataList"; from a push, a list with one empty map so index 0
		// exists; otherwise the column list.
		if (isCollect) {
			docList = DataAdapterFactory.getDataList(instance, 100);  //从收藏界面获取收藏的新闻稿件信息
			Log.i(TAG, "NewsContentViewActivity==========docList============" + docList);
			Log.i(TAG, "theParentColumnIdOfNews==============" + theParentColumnIdOfNews);
			System.out.println();
		} else {
			if (isFromMainTop) {
				docList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
				Log.i(TAG, "docList.size()===" + docList.size());
			} else if (!isCollect && isTuiS) {   //从推送进入
				docList = new ArrayList<HashMap<String, String>>();
				docList.add(new HashMap<String, String>());
			} else if (!isCollect && !isTuiS) {     //非收藏，非推送
				// For "col=35", str[1] is "35" and column 35's list is loaded, falling back to the
				// parent column when that list is null or empty. A columnId without "=" goes
				// straight to the parent column.
				String[] str = null;
				if (columnId != null) {
					str = columnId.split("=");
				}
				if (str != null && str.length >= 2) {
					docList = DataAdapterFactory.getDataList(instance, Integer.parseInt(str[1]));
					if (docList == null || docList.size() == 0) {
						docList = DataAdapterFactory.getDataList(instance, theParentColumnIdOfNews);
					}
				} else {
					docList = DataAdapterFactory.getDataList(instance, theParentColumnIdOfNews);
				}
				Log.i(TAG, "theParentColumnIdOfNews==============" + theParentColumnIdOfNews);

				// Reads the locally stored version of the article from the NewsHelper database, on
				// this list path only.
				getContentInfo(theNewsID);
			}
		}
		// The second if/else overrides the first, so the final count is 1 only for PDF launches
		// and docList.size() otherwise; a push launch still ends at 1 because its list has one
		// entry.
		if (isTuiS) {
			currentCounter = 1;
		} else {
			currentCounter = docList.size();       // 数据列表条数(稿件列表)
		}
		if (isPdf) {
			currentCounter = 1;
		} else {
			currentCounter = docList.size();       // 数据列表条数(稿件列表)
		}
		// Stored font offset, later reapplied by setDefaultContentSize each time a page finishes
		// loading.
		contentSize = readerMsg.getInt("contentViewFontSize", i_DEFAULT_FONT_SIZE);
		/**
		 * 拼接图片的URL
		 */
		imgSize = imgSize+mContext.getString(R.string.ContentViewImageSize)+"&resolution="+readApp.screenResolution;   //图片屏幕尺寸
	}
	
	private void initShareParams(){

		// The share target name and title arrays are cached on the application object, so only the
		// first opening of this screen builds them through ShareHelper.
		shareTargetNameArr = readApp.shareTargetNameArr;
		shareTargetTitleArr = readApp.shareTargetTitleArr;

		if(shareTargetNameArr == null) {
			shareTargetNameArr = ShareHelper.getShareArr(mContext, 1);
			readApp.shareTargetNameArr = shareTargetNameArr;
		}
		if(shareTargetTitleArr == null) {
			shareTargetTitleArr = ShareHelper.getShareArr(mContext, 2);
			readApp.shareTargetTitleArr = shareTargetTitleArr;
		}
	}
	
	/**
	 * @description 设置收藏按钮样式
	 * */
	private void setCollectButtonBg()
	{
		// A collect row matching COLLECT_NEWSID means the article is collected. Both button
		// variants, plain and "x", are switched together, and the cursor is closed on both paths.
		Cursor cursor2 = this.getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT, "COLLECT_NEWSID = " + theNewsID, null, null);
		if(cursor2.getCount() > 0)
		{
			collectBtn.setVisibility(View.GONE);
			collectBtnx.setVisibility(View.GONE);
			cancleCollectBtn.setVisibility(View.VISIBLE);
			cancleCollectBtnx.setVisibility(View.VISIBLE);
		}
		else
		{
			collectBtn.setVisibility(View.VISIBLE);
			collectBtnx.setVisibility(View.VISIBLE);
			cancleCollectBtn.setVisibility(View.GONE);
			cancleCollectBtnx.setVisibility(View.GONE);
		}
		cursor2.close();
	}
	
	private void initNewsParams() {
		// Called when a page finishes loading: makes both arrow backgrounds transparent again and
		// clears the recorded press point.
		slideToLeft.getBackground().setAlpha(0);
		slideToRight.getBackground().setAlpha(0);
		position_x=0;
		position_y=0;
	}
	/**
	 * 解码
	 * @param code
	 */
	private String EncodeReplace(String code) {
		// URL-decodes as UTF-8. It returns "" only if UnsupportedEncodingException is thrown.
		String decode = "";
		try {
			decode = URLDecoder.decode(code, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decode;
	}
	/** 识别"电话"或者"地图"链接 */
	private boolean onPhoneAndMapUrl(String url) {
		String token = EncodeReplace(url).replace("file:///", "");
		JSONObject jo = null;
		try {
			jo = new JSONObject(token); // 把url字符串转换JSON对象
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// Links that are not JSON return false, so shouldOverrideUrlLoading goes on to the image
		// and video handling.
		if (jo == null) {
			return false;
		}
		String urlmap = null;
		String urlphone = null;
		try {
			urlmap = jo.getString("map");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			urlphone = jo.getString("numbers");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// "map" wins over "numbers". The map opens in InnerWebView without a history entry, and
		// even a failed start returns true, so the link is consumed.
		if (urlmap != null) {
			Intent intent = new Intent(this, InnerWebView.class);
			intent.putExtra("URL", urlmap);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			try {
				startActivity(intent);
			} catch (Exception e) {
				return true;
			}
			return true;
		} else if (urlphone != null) {// 拨打电话
			// Only the first comma-separated number is used. ACTION_DIAL opens the dialer with the
			// number filled in and does not place the call.
			String[] phonearray = urlphone.split(",");
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.fromParts("tel", phonearray[0], null));
			startActivity(phoneIntent);
			return true;
		}
		return false;
	}
	private void loadUrl(final int increment)
	{
		// Dropping the reference does not stop a running ImageDownThread; it only clears the
		// field.
		if (imageThread != null) {
			imageThread = null;
		}
		// The page stays hidden behind the placeholder until onProgressChanged reports 100.
		webView.clearCache(true);
		webView.setVisibility(View.INVISIBLE);
		webViewInit.setVisibility(View.VISIBLE);
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// When loading completes, the arrows are set by position. With currentCounter 5,
				// index 0 shows only the left (next) arrow, index 4 only the right, and 1 to 3
				// show both. With a count of 1, index 0 takes the first branch, so the left arrow
				// still shows.
				if (newProgress == 100) {
					initNewsParams();
					webViewInit.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					
					Log.i(TAG, "setWebChromeClient.loadImg()");
					if (isFileMappingExist) {
						loadImg();
					}
					if(currentCounter > 0) {
						if(currentID == 0) {
							slideToRight.setVisibility(View.GONE);
							slideToLeft.setVisibility(View.VISIBLE);
						}else if(currentID == currentCounter - 1) {
							slideToLeft.setVisibility(View.GONE);
							slideToRight.setVisibility(View.VISIBLE);
						}else{
							slideToRight.setVisibility(View.VISIBLE);
							slideToLeft.setVisibility(View.VISIBLE);
						}
						// Counts are fetched only with a network; offline the last known
						// thecommentCount is shown and the like count is left as it was.
						if(InfoHelper.checkNetWork(mContext)){
							getNewsCommentCount();
							getNewsGreatCount();
						}else {
							setNewsCommentCount(thecommentCount);
						}
					}else{
						slideToRight.setVisibility(View.GONE);
						slideToLeft.setVisibility(View.GONE);
					}
					// The new page starts at the template's default size, so the stored offset is
					// sent to it again.
					setDefaultContentSize();
				}
			}
		});
		/**
		 * WebView进入页面点图片事件
		 */
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("pic", "shouldOverrideUrlLoading url = "+url);
				// Blank links and phone or map links are consumed before the image and video
				// checks run.
				if (StringUtils.isBlank(url) || onPhoneAndMapUrl(url)){
					return true;
				}
				//点击稿件图片
				if (url.contains("image")) {
					Bundle bundle = new Bundle();
					bundle.putInt("theNewsId", theNewsID);
					// Everything from the first "http" is forwarded as the image source with
					// columnId appended.
					bundle.putString("theImageSrc", url.substring(url.indexOf("http")) + columnId);
					bundle.putString("theNewsTitle", theTitle);
					bundle.putString("thePicTitle", "");
					bundle.putInt("theParentColumnId",theParentColumnIdOfNews);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(DigitalNewsContentViewActivity.this, ShowBigPicActivity.class);
					instance.startActivity(intent);
				} else if (url.contains("video")) { // 跳转第三方播放器进行播放视频
					Uri uri = Uri.parse(url.substring(url.indexOf("http")));
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setType("video/*");
					intent.setDataAndType(uri, "video/*");
					startActivityForResult(intent, 0xca);
				}
				// Always true, so the WebView never navigates away from the template on its own.
				return true;
			}
		});
		dealUrlLoad(increment);
	}
	void GetActivityTimeOut(HashMap<String, String> hashMap)
	{
		if((hashMap != null))  //活动
		{
			// extproperty carries one wrapping character on each side: "[{...}]" becomes "{...}"
			// after the substring below.
			String extproperty = MapUtils.getString(hashMap, "extproperty");     //extproperty为一串JSON,截取
			if(extproperty == null || extproperty.length() == 0)
				return;
			extproperty = extproperty.substring(1, extproperty.length() - 1);    
			JSONObject jo = null;
			/**
			 * extproperty解析
			 */
			try {
				jo = new JSONObject(extproperty);
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

			String endTime = null;
			
			try {
					// endTime must follow "yyyy-MM-dd HH:mm". A missing or unparseable value
					// leaves endDate null, and the activity counts as over.
					endTime = jo.getString("endTime");
					jo.getString("stratTime");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			
			Date date = new Date();    									//当前时间
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");   
			Date endDate = null;
			try {
			 endDate=sdf.parse(endTime);    //endDate 为活动结束时间
			}catch (Exception e)
			{
				
			}
			
			// 计算当前时间是否处于活动时间内
			if (endDate != null && endDate.after(date)) {
				bActivityStatusActive = true;
			}
			else {
				bActivityStatusActive = false;			
			}
			
			if (bActivityStatusActive==false){
				Button bt = (Button) findViewById(R.id.join_activity);
				if(bt != null)
				{
					bt.setVisibility(View.INVISIBLE);  //如果时间结束隐藏参加活动按钮
				}
			}
		}
	}
	/**
	 * Created on the UI thread, so handleMessage runs there and background threads can reach the
	 * WebView through it.
	 */
	Handler newsHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			/**
			 * 获取到新闻数据时，加载模板页面
			 */
			case 111:
				Log.i(TAG, "newsHandler.msg.what======" + msg.what);
				Bundle bundle = msg.getData();
				int attId = bundle.getInt("attId");
				int newsId = bundle.getInt("newsId");
				// Stores the field version set by dealUrlLoad before the download started, then
				// runs the cache-hit path for the downloaded article.
				saveArticleVersion(attId, newsId, version);
				loadLocalNews(attId, newsId);
				break;
			case 222:
				Log.i(TAG, "newsHandler.msg.what======" + msg.what);
				// After ImageDownThread finishes: if the mapping was copied, the loaded page is
				// asked to load its images; otherwise the template is loaded again.
				isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews, theNewsID);
				Log.i(TAG, "newsHandler.isFileMappingExistt======" + isFileMappingExist);
				if (!isFileMappingExist) {
					LoadArticleUrl();
				} else {
					loadImg();
				}
				break;
			/* 加载单张图片 */
			case 333:
				Log.i(TAG, "newsHandler.msg.what======" + msg.what);
				Bundle data = msg.getData();
				String remoteUrl = data.getString("remoteUrl");
				String localUrl = data.getString("localUrl");
				Log.i(TAG, "newsHandler.remoteUrl=====" + remoteUrl + "=======localUrl=======" + localUrl);
				Log.i(TAG, "newsHandler.loadSingleImg()");
				loadSingleImg(remoteUrl, localUrl);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Server version of the article, parsed from theContentUrl by ReaderHelper.getArticleVersion.
	 * It stays "0" until dealUrlLoad first runs.
	 */
	private String version = "0";
	/**
	 * @value currentID
	 * @value theNewsID 内容ID
	 * @value theContentUrl 内容路径
	 * */
	@SuppressLint("NewApi")
	private void dealUrlLoad(int increment) {
		Log.i(TAG, "dealUrlLoad:currentCounter#####################" + currentCounter);
		// With no entries to choose from, the template is loaded with whatever files the template
		// folder already holds.
		if (currentCounter <= 0) {
			LoadArticleUrl();
		} else {

			// 判断当前所处的ID
			if (increment != 0 && docList != null && currentCounter > 0) {
					currentID += increment;
				if (currentID < 0) {
					currentID = 0;
				} else if (currentID > currentCounter - 1) {
					currentID = currentCounter - 1;
				}
			}
			
			// Collect rows use their own key names ("theNewsID", "theContentUrl", "theIcon") and
			// also carry the column id and colectID.
			if (isCollect) {
				Log.i(TAG, "从收藏夹中查看新闻稿件信息");
				// 收藏本地的数据表的ID
				colectID = MapUtils.getInteger(docList.get(currentID), "colectID");
				theNewsID = MapUtils.getInteger(docList.get(currentID), "theNewsID");
				theContentUrl = MapUtils.getString(docList.get(currentID), "theContentUrl");
				Log.i(TAG, "NewsContentViewActivity===theContentUrl===" + theContentUrl);
				theShareUrl = MapUtils.getString(docList.get(currentID), "theShareUrl");
				theImageUrl = MapUtils.getString(docList.get(currentID), "theIcon"); // 新闻图片URL
				imgUrl		= theImageUrl;
				Log.i(TAG, "收藏夹进入===查看新闻的theImageUrl====" + theImageUrl);
				theParentColumnIdOfNews = MapUtils.getInteger(docList.get(currentID), "theParentColumnId");

				theTitle = MapUtils.getString(docList.get(currentID), "title");
				theAbstract = MapUtils.getString(docList.get(currentID), "attAbstract");
				articleType = MapUtils.getString(docList.get(currentID), "articleType");
			} else if (!isCollect && isTuiS) {
				Log.i(TAG, "从推送进入===");
				Bundle bundle = getIntent().getExtras();
				theNewsID = bundle.getInt("fileId");
				Log.i(TAG, "新闻稿件的theNewID===" + theNewsID);
				theContentUrl = bundle.getString("theContentUrl");         //内容原始路径
				Log.i(TAG, "NewsContentViewActivity===theContentUrl===" + theContentUrl);
				theShareUrl = bundle.getString("theShareUrl");			//分享路径
				theImageUrl = bundle.getString("imageUrl");
				imgUrl		= theImageUrl;
				Log.i(TAG, "推送进入===查看新闻的theImageUrl====" + theImageUrl);
				theParentColumnIdOfNews = bundle.getInt("thisParentColumnId");   //添加文章aid
				theTitle = bundle.getString("theTitle");    //文章标题
				theAbstract = bundle.getString("theAbstract");
				articleType = bundle.getString("articleType");
			} else if (!isCollect && isPdf) {
				Log.i(TAG, "aaa");
				Bundle bundle = getIntent().getExtras();
				theNewsID = bundle.getInt("theNewsID");
				theContentUrl = bundle.getString("theContentUrl");
				theShareUrl = bundle.getString("theShareUrl");
				articleType = bundle.getString("articleType");
			} else if (!isCollect && !isTuiS) {
				//不是从收藏的或推送的
				/* docList 是数据列表解析的文件 */
				theNewsID = MapUtils.getInteger(docList.get(currentID), "fileId");
				Log.i(TAG, "新闻稿件的theNewID===" + theNewsID);
				theContentUrl = MapUtils.getString(docList.get(currentID), "contentUrl");
				Log.i(TAG, "NewsContentViewActivity===theContentUrl===" + theContentUrl);
				theShareUrl = MapUtils.getString(docList.get(currentID), "shareUrl");
				theImageUrl = MapUtils.getString(docList.get(currentID), "imageUrl");
				imgUrl		= theImageUrl;
				Log.i(TAG, "非收藏夹进入===查看新闻的theImageUrl====" + theImageUrl);
				theTitle = MapUtils.getString(docList.get(currentID), "title");
				theAbstract = MapUtils.getString(docList.get(currentID), "attAbstract");
				articleType = MapUtils.getString(docList.get(currentID), "articleType");
			}
			
			/* 活动解析 */
			if (docList != null && articleType != null && articleType.equals("64")) {
				GetActivityTimeOut(docList.get(currentID));
			}
			markReadStatus();
			version = ReaderHelper.getArticleVersion(theContentUrl);
			oldVer  = getArticleVer(theParentColumnIdOfNews, theNewsID);	// 获取文章缓存版本
			Log.i(TAG, "即将下载新闻稿件theParentColumnIdOfNews===" + theParentColumnIdOfNews);
			// True means a usable article JSON is now in the template folder as articleJson.js.
			// isCurrentJson moves files as a side effect, so it must run before the template
			// loads.
			boolean isArticleJsonExist = isCurrentJson(theParentColumnIdOfNews, theNewsID, version, oldVer);
			Log.i(TAG, "dealUrlLoad:isArticleJsonExist=======" + isArticleJsonExist);
			// Downloads only when no cached copy exists and a network is available; otherwise the
			// cached copy is shown, even offline.
			if (!isArticleJsonExist && InfoHelper.checkNetWork(mContext)) {
				downLocalNewsContent(theParentColumnIdOfNews, theNewsID, theContentUrl);
			} else {
				isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews, theNewsID);
				Log.i(TAG, "dealUrlLoad:isFileMappingExist=======" + isFileMappingExist);
				if (!isFileMappingExist && InfoHelper.checkNetWork(mContext)) {
					// Images download in the background while the template loads at once; the
					// thread then posts 222 to newsHandler.
					new ImageDownThread(theParentColumnIdOfNews, theNewsID).start();
				}
				
				Log.i(TAG, "fileMapping.js文件存在");
				// 获取本地图片URL, 获取第一个图片
				String folderName = "FounderReader" + File.separator + theParentColumnIdOfNews + File.separator + theNewsID;
				String absolutePath = getFilesDir() + File.separator + folderName;
				File f = new File(absolutePath);
				if (f.isDirectory()) {
					File file[] = f.listFiles();
					for (File file2 : file) {
						String filename = file2.getName();
						// 是不是js文件
						if (filename.endsWith(".js")) {
							String fileContent = FileUtils.readJS(file2);
							if (fileContent != null && !"".equals(fileContent)) {
								String strcontent = fileContent.substring(fileContent.indexOf("=") + 1);
								// 只取[]之间的
								String content = strcontent.substring(strcontent.indexOf("[") + 1, strcontent.lastIndexOf("]"));
								
								try {
									JSONObject contentObj = new JSONObject(content);
									if (contentObj != null && contentObj.has("localPath_Thumbnail")) {
										Log.i(TAG, "contentObj====" + contentObj);
										String path = contentObj.getString("localPath_Thumbnail");
										String imagePath = path.substring(path.indexOf("/") + 2);
										Log.i(TAG, "dealUrlLoad=====imagePath====" + imagePath);
							             SharedPreferences.Editor editor = sp.edit();//获取编辑器   
							              editor.putString("imagePath", imagePath);
							              editor.commit();//提交修改  
								}
								} catch (JSONException e) {
									e.printStackTrace();
									Log.i(TAG, "内部转换json出错");
								}
							}
							// The loop stops at the first .js file whatever it held. Every non-.js
							// file seen before it clears imagePath, and File.listFiles does not
							// guarantee any order.
							break;
						} else {
							Log.i(TAG, "不是fileMapping.js文件");
							SharedPreferences.Editor editor = sp.edit();//获取编辑器   
				              editor.putString("imagePath", null);
				              editor.commit();//置空
						}
					}
				} else {
					Log.i(TAG, "file不是一个目录");
					SharedPreferences.Editor editor = sp.edit();//获取编辑器   
		              editor.putString("imagePath", null);
		              editor.commit();//置空
				}
				/**
				 * 加载本地模板
				 */
				LoadArticleUrl();
			}
		}
	}
	
	private void setDefaultContentSize() {
		Log.i("font", "##########setDefaultContentSize:contentSize11111111111111##########" + contentSize);
			// Sends the stored offset itself to the page script, while the zoom buttons send only
			// the step.
			contentSize = readerMsg.getInt("contentViewFontSize", i_DEFAULT_FONT_SIZE);//内容大小
			changeDefaultFontSize(contentSize);
		Log.i("font", "##########setDefaultContentSize:contentSize222222222222222##########" + contentSize);
	}
	
	@SuppressLint("NewApi")
	private boolean loadLocalNews(int attId, int newsId) {
		boolean flag = false;
		// Besides producing the return value, this call moves the downloaded article's cached JSON
		// into the template folder as articleJson.js before the template loads.
		if (isCurrentJson(attId, newsId, version, oldVer)) {
			flag = true;
		}
		
		
		// The rest repeats dealUrlLoad's cache-hit path: copy or fetch the image mapping, store
		// the first thumbnail path, and load the template.
		isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews, theNewsID);
		Log.i(TAG, "loadLocalNews:isFileMappingExist=======" + isFileMappingExist);
		if (!isFileMappingExist && InfoHelper.checkNetWork(mContext)) {
			new ImageDownThread(theParentColumnIdOfNews, theNewsID).start();
		}
		
		// 获取本地图片URL, 获取第一个图片
		String folderName = "FounderReader" + File.separator + theParentColumnIdOfNews + File.separator + theNewsID;
		String absolutePath = getFilesDir() + File.separator + folderName;
		File f = new File(absolutePath);
		if (f.isDirectory()) {
			File file[] = f.listFiles();
			for (File file2 : file) {
				String filename = file2.getName();
				// 是不是js文件
				if (filename.endsWith(".js")) {
					String fileContent = FileUtils.readJS(file2);
					if (fileContent != null && !"".equals(fileContent)) {
						String strcontent = fileContent.substring(fileContent.indexOf("=") + 1);
						// 只取[]之间的
						String content = strcontent.substring(strcontent.indexOf("[") + 1, strcontent.lastIndexOf("]"));

						try {
							JSONObject contentObj = new JSONObject(content);
							if (contentObj != null && contentObj.has("localPath_Thumbnail")) {
								String path = contentObj.getString("localPath_Thumbnail");
								String imagePath = path.substring(path.indexOf("/") + 2);
								Log.i(TAG, "loadLocalNews====imagePath====" + imagePath);
								SharedPreferences.Editor editor = sp.edit();//获取编辑器   
								editor.putString("imagePath", imagePath);
								editor.commit();//提交修改  
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(TAG, "内部转换json出错");
						}
					}
					break;
				} else {
					Log.i(TAG, "loadLocalNews===不是fileMapping.js文件");
					SharedPreferences.Editor editor = sp.edit();//获取编辑器   
					editor.putString("imagePath", null);
					editor.commit();//置空
				}
			}
		} else {
			Log.i(TAG, "loadLocalNews===file不是一个目录");
			SharedPreferences.Editor editor = sp.edit();//获取编辑器   
            editor.putString("imagePath", null);
            editor.commit();//置空
		}
		
		/**
		 * 加载本地模板
		 */
		LoadArticleUrl();
		return flag;
	}
	
	/**
	 * @value attId
	 * @value newsId
	 * @value versionId
	 * 查看本地文件是不是存在
	 * @return true存在
	 * 			false不存在
	 * */
	private boolean isCurrentJson(int attId, int newsId, String version, String oldVer) {
		// Each article keeps its own cached JSON under this name, while the template folder holds
		// one articleJson.js for the article on screen; switching articles is done by renaming
		// files between the two names.
		String cacheJson = ReaderHelper.getNewsFileName(attId, newsId) + "_articleJson.js";
		String targetJson = "articleJson.js";
		// A missing stored version counts as "0", so it matches a server version that is also "0".
		if(null == oldVer || StringUtils.isBlank(oldVer)) {
			oldVer = "0";
		}
		String folderName = "FounderReader" + File.separator + "localClientTemplate";
		File targetFile = FileUtils.getFile(mContext, folderName, targetJson, FileUtils.getStorePlace());
		int storePlace = FileUtils.getStorePlace();
		// When the versions match, an articleJson.js already in place is kept if its fileId is
		// this newsId. For {"fileId":"42",... the ':' is at index 9 and the first ',' at 14, so
		// the substring from 11 to 13 is "42". This relies on fileId being the first key and being
		// quoted.
		if (oldVer.equals(version)) {
			boolean articleJsonExist = FileUtils.isFileExist(mContext, folderName, targetJson, storePlace);
			if (articleJsonExist) {

				try {
					String jsonStr = FileUtils.inputStreamToString(new FileInputStream(targetFile));
					Log.i(TAG, "isCurrentJson:jsonStr===========" + jsonStr);
					String fileId = "";
					if (jsonStr != null && jsonStr.contains("fileId")) {
						fileId = jsonStr.substring(jsonStr.indexOf(":") + 2, jsonStr.indexOf(",") - 1);
					}
					Log.i(TAG, "isCurrentJson:fileId===========" + fileId + "========newsId=========" + newsId);
					if (!"".equals(fileId) && String.valueOf(newsId).equals(fileId)) {
						Log.i(TAG, "isCurrentJson:fileId==newsId>>>>return true");
						return true;
					}
					// A template file that belongs to another article is renamed back to its
					// per-article name, built from this call's attId and the fileId read above.
					String oldCacheJson = "attId_" + attId + "_newsId_" + fileId + "_articleJson.js";
					
					File oldCacheFile = FileUtils.getFile(mContext, folderName, oldCacheJson, storePlace);
					Log.i(TAG, "isCurrentJson:targetFile===========" + targetFile + "========renameTo:oldCacheFile=========" + oldCacheFile);
					targetFile.renameTo(oldCacheFile);
					
					
				} catch (FileNotFoundException e) {
					Log.i(TAG, "isCurrentJson : FileNotFoundException===error===" + e.toString());
					return false;
				}
			} 
			
			// The per-article cache, when present, is renamed into the template folder as
			// articleJson.js.
			boolean hasCacheJson = FileUtils.isFileExist(mContext, folderName, cacheJson, storePlace);
			Log.i(TAG, "isCurrentJson:hasCacheJson===========" + hasCacheJson);
			if (hasCacheJson) {
				File cacheFile = FileUtils.getFile(mContext, folderName, cacheJson, storePlace);
				Log.i(TAG, "isCurrentJson:cacheFile===========" + cacheFile + "========renameTo:targetFile=========" + targetFile);
				cacheFile.renameTo(targetFile);
				return true;
			}
		} 
		
		// When the versions differ, the existing template copy is not checked, but a per-article
		// cache still counts as current.
		boolean hasCacheJson = FileUtils.isFileExist(mContext, folderName, cacheJson, storePlace);
		Log.i(TAG, "isCurrentJson:hasCacheJson===========" + hasCacheJson);
		if (hasCacheJson) {
			File cacheFile = FileUtils.getFile(mContext, folderName, cacheJson, storePlace);
			Log.i(TAG, "isCurrentJson:cacheFile===========" + cacheFile + "========renameTo:targetFile=========" + targetFile);
			cacheFile.renameTo(targetFile);
			return true;
		}
		
		// False makes dealUrlLoad download the article when a network is available.
		return false;
	}
	
	/**
	 * @value attId
	 * @value newsId
	 * 查看本地文件是不是存在
	 * @return true存在  false不存在
	 * */
	private boolean isCurrentFileMapping(int attId, int newsId) {
		// When the article has its own fileMapping.js, the one in the template folder is deleted
		// and replaced by a copy. A failed copy returns false, so the page will not be asked to
		// load images.
		String folderName = "FounderReader" + File.separator + attId + File.separator + newsId;
		String targetFile = "fileMapping.js";
		int storePlace = FileUtils.getStorePlace();
		boolean current = FileUtils.isFileExist(mContext, folderName, targetFile, storePlace);
		Log.i(TAG, "isCurrentFileMapping:current=====" + current);
		if (current) {
			String templateFolder = "FounderReader" + File.separator + "localClientTemplate";
			boolean b = FileUtils.delete(mContext, templateFolder, targetFile, storePlace);
			Log.i(TAG, "isCurrentFileMapping:deletecurrent=====" + b);
			File sourceFile = FileUtils.getFile(mContext, folderName, targetFile, storePlace);
			File newFile = FileUtils.getFile(mContext, templateFolder, targetFile, storePlace);
			try {
				FileUtils.copyFile(sourceFile, newFile);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} 
		
		return false;
	}
	/**
	 * 下载新闻
	 * @param newsAttId 栏目ID
	 * @param newsId 新闻ID
	 * @param newsContentUrl 新闻路径
	 * */
	private void downLocalNewsContent(final int newsAttId, final int newsId,
			final String newsContentUrl) {
		// Starts nothing without a network or with a blank URL.
		if (InfoHelper.checkNetWork(mContext) && !StringUtils.isBlank(newsContentUrl)) {
			Thread newsThread = new Thread(new NewsContentThread(newsAttId, newsId, newsContentUrl)); 
			newsThread.start();
		}
	}
	
	/**
	 * 下载数据线程类
	 */
	class NewsContentThread implements Runnable {
		private int iAttId = 0;
		private int iNewId = 0;
		private String strContentUrl = "";

		NewsContentThread(int attId, int id, String url) {
			iAttId = attId;
			iNewId = id;

			strContentUrl = url;
		}

		@Override
		public void run() {
			Map<String, String> mapAddToContent = new HashMap<String, String>();
			// Passes the list thumbnail URL from the extras to the downloader along with the
			// content.
			mapAddToContent.put("imageUrl", imageUrl);   //添加图片信息
			ReaderHelper.downLoadNewsContent(mContext, iAttId, iNewId, strContentUrl, mapAddToContent);   //下载文章内容
			Bundle bundle = new Bundle();
			bundle.putInt("attId", iAttId);
			bundle.putInt("newsId", iNewId);
			Message msg = new Message();
			msg.setData(bundle);
			msg.what = 111;
			// 111 is posted once the download call returns, whether or not it succeeded, and
			// newsHandler then loads from the cache.
			newsHandler.sendMessage(msg);
		}
	}
	
	   class DealClick { 
		    public void showBigImage(String picTitle, String imgSrc){
		    }
		}
	/**
	 * @description 保存文章版本号
	 * */
	protected void saveArticleVersion(int attId, int newsId, String version) {
		// Writes the version beside the article's cache; getArticleVer reads it back for
		// isCurrentJson on the next visit.
		String folderName = "FounderReader" + File.separator + attId + File.separator + newsId;
		String fileName = "newsVer.txt";
		FileUtils.writeFile(mContext, folderName, fileName, version.getBytes(), FileUtils.getStorePlace());
	}
	
	/**
	 * @description 获取文章缓存版本
	 * */
	private String getArticleVer(int attId, int newsId) {
		String folderName = "FounderReader" + File.separator + attId + File.separator + newsId;
		String fileName = "newsVer.txt";
		
		File fileVer = FileUtils.getFile(mContext, folderName, fileName, FileUtils.getStorePlace());
		// "0" when the article has never been saved.
		String ver = "0";
		if(fileVer != null && fileVer.exists()) {
			ver = FileUtils.readJS(fileVer);
		}
		
		return ver;
	}
	private void loadSingleImg(String remoteUrl, String localUrl) {
		// Calls the page's loadImg with the remote and local URLs so the page can swap a single
		// image for its cached file.
		String baseJS = "javascript:loadImg('" + remoteUrl + "','" + localUrl + "')";
		webView.loadUrl(baseJS);
	}
	
	private void loadImg() {
		// The variant without arguments lets the page apply the whole fileMapping.js.
		String baseJS = "javascript:loadImg()";
		webView.loadUrl(baseJS);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
        case R.id.join_activity:
        	// Opens JoinActivity only while the activity end time is still in the future.
        	if(bActivityStatusActive) {     // 加载当前活动报名参加活动的内容
        		Intent intent1 = new Intent();
        		Bundle mBundle = new Bundle();
        		mBundle.putInt("articleId", theNewsID);
        		mBundle.putString("deviceId", getIMEI(mContext));
        		mBundle.putString("articleUrl", theContentUrl);
        		mBundle.putString("articleTitle", theTitle);
        		mBundle.putString("columnSource", theParentColumnNameOfNews);
        		mBundle.putString("columnId", columnId);   //添加栏目id

        		intent1.putExtras(mBundle);    // 添加消息传递
        		intent1.setClass(mContext, JoinActivity.class);  // 设置跳转类
        		startActivity(intent1);
            }
            break;
		case R.id.view_btn_collectx:    //收藏夹
		case R.id.view_btn_collect_canclex:
		case R.id.view_btn_collect:
		case R.id.view_btn_collect_cancle:  //取消收藏
			// Both branches toggle the same way: delete the matching row if one exists, otherwise
			// insert one. The collect branch reuses colectID as "_id", while the other branch adds
			// COLLECT_MIDDLE and the activity start time.
			if (isCollect) {
				ContentValues values = new ContentValues();
				values.put("COLLECT_TITLE", theTitle);
				values.put("COLLECT_ABSTRACT", theAbstract);
				values.put("COLLECT_ICON", theImageUrl);
				values.put("COLLECT_URL", theContentUrl);
				values.put("COLLECT_NEWSID", theNewsID);
				values.put("COLLECT_SHARE_URL", theShareUrl);
				values.put("COLLECT_ATTID", theParentColumnIdOfNews);
				values.put("columnId", columnId);
				values.put("_id", colectID);
				Log.i(TAG, "收藏夹处理mUri===" + mUri);
				Cursor cursor2 = this.getContentResolver().query(mUri,
						CollectColumn.PROJECTION_COLLECT,
						"COLLECT_NEWSID = " + theNewsID, null, null);
				if (cursor2.getCount() > 0) {
					Log.i(TAG, "收藏夹处理===移除收藏mUri===" + mUri);
					int ret = getContentResolver().delete(mUri,
							"COLLECT_NEWSID =" + theNewsID, null);
					if (ret > 0) {
						makeShortText(mContext, "已从我的收藏中移除");
						collectBtn.setVisibility(View.VISIBLE);
						collectBtnx.setVisibility(View.VISIBLE);
						cancleCollectBtn.setVisibility(View.GONE);
						cancleCollectBtnx.setVisibility(View.GONE);
					}
				} else {
					Uri uri = getContentResolver().insert(mUri, values);
					Log.i(TAG, "收藏夹处理===添加收藏mUri===" + mUri);
					if (uri != null) {
						MobclickAgent.onEvent(instance, "android_collect_news", readApp.thisColumnName);
						makeShortText(mContext, "已添加到我的收藏");
						collectBtn.setVisibility(View.GONE);
						collectBtnx.setVisibility(View.GONE);
						cancleCollectBtn.setVisibility(View.VISIBLE);
						cancleCollectBtnx.setVisibility(View.VISIBLE);
					}
					MobclickAgent.onEvent(mContext, "add2Fav");
				}
				cursor2.close();
			} else {
				ContentValues values = new ContentValues();
				values.put("COLLECT_TITLE", theTitle);
				values.put("COLLECT_ABSTRACT", theAbstract);
				values.put("COLLECT_ICON", theImageUrl);
				values.put("COLLECT_MIDDLE", "");
				values.put("COLLECT_URL", theContentUrl);
				values.put("COLLECT_NEWSID", theNewsID);
				values.put("COLLECT_SHARE_URL", theShareUrl);
				values.put("COLLECT_ATTID", theParentColumnIdOfNews); //添加文章aid
				values.put("columnId", columnId);  //添加栏目

				//添加活动收藏
				if (articleType != null && articleType.equals("64") && currentID < docList.size() && docList.get(currentID).get("extproperty") != null) {
					JSONObject jo = null;
					String extproperty = docList.get(currentID).get("extproperty");
					// Strips the one wrapping character at each end, as GetActivityTimeOut does.
					extproperty = extproperty.substring(1, extproperty.length() - 1);
					/**
					 * 收藏时候JSON解析
					 */
					try {
						jo = new JSONObject(extproperty);
					} catch (JSONException e2) {
						e2.printStackTrace();
					}

					String stratTime = null;
					try {
						jo.getString("endTime");
						stratTime = jo.getString("stratTime");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (stratTime != null && stratTime.length() > 0) {
						values.put("COLLECT_ACTIVE_TIME", stratTime);  //活动开始时间
					}
				}

				Log.i(TAG, "非收藏夹处理mUri===" + mUri);
				Cursor cursor2 = this.getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT,
						"COLLECT_NEWSID = " + theNewsID, null, null);
				if (cursor2.getCount() > 0) {
					Log.i(TAG, "非收藏夹处理===移除收藏mUri===" + mUri);
					int ret = getContentResolver().delete(mUri, "COLLECT_NEWSID =" + theNewsID, null);
					if (ret > 0) {
						makeShortText(mContext, "已从我的收藏中移除");
						collectBtn.setVisibility(View.VISIBLE);
						collectBtnx.setVisibility(View.VISIBLE);
						cancleCollectBtn.setVisibility(View.GONE);
						cancleCollectBtnx.setVisibility(View.GONE);
					}
				} else {
					Uri uri = getContentResolver().insert(mUri, values);
					Log.i(TAG, "非收藏夹处理===添加收藏mUri===" + mUri);
					if (uri != null) {

						MobclickAgent.onEvent(instance, "android_collect_news", readApp.thisColumnName);
						makeShortText(mContext, "已添加到我的收藏");
						collectBtn.setVisibility(View.GONE);
						collectBtnx.setVisibility(View.GONE);
						cancleCollectBtn.setVisibility(View.VISIBLE);
						cancleCollectBtnx.setVisibility(View.VISIBLE);
					}
					MobclickAgent.onEvent(mContext, "add2Fav");
				}
				cursor2.close();
			}
			break;
		case R.id.view_btn_left:
			// Same as onBackPressed: saves currentID to readerMsg before closing.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("currentID", currentID);
			SharedPreferencesUtils.sharedPreferencesSave(readerMsg, map);
			finish();
			break;
		case R.id.view_bottom_praise: // 点赞
		case R.id.view_bottom_praise_cancle: // 点赞
			prise();
			break;
		case R.id.view_btn_comment:
	
			// Writing a comment requires a login; otherwise the login screen opens.
			if (ReaderApplication.isLogin == false) {
				intent = new Intent();
				intent.setClass(this, NewLoginActivity.class);
				startActivity(intent);
		
			} else {
				Intent openCommentIntent = new Intent();
				Bundle commentBundle = new Bundle();
				
				commentBundle.putBoolean("isBollet", isBollet);
				commentBundle.putInt("newsid", theNewsID);
				commentBundle.putString("newsTitle", theTitle);
				commentBundle.putString("shareUrl", theShareUrl);
				commentBundle.putInt("currentID", currentID);
				commentBundle.putInt("colectID", colectID);
				commentBundle.putBoolean("isCollect", isCollect);
				commentBundle.putBoolean("isTopCommentBtn", false); //底层图标
				commentBundle.putInt("theParentColumnId", theParentColumnIdOfNews);
				commentBundle.putString("theParentColumnName", theParentColumnNameOfNews);
				commentBundle.putString("columnId", columnId);
				
				openCommentIntent.putExtras(commentBundle);
				openCommentIntent.setClass(mContext, CommentCommitActivity.class);    //发表评论界面
				startActivity(openCommentIntent);
			}
			break;
		// The page always receives the step, whatever changeContentFontSize returns. Starting from
		// a stored 0 with step 5: the page gets -5 and -5 is saved; a second press sends -5 again,
		// but -10 is outside ±5, so the stored value stays -5.
		case R.id.view_btn_zoomin: // 缩小字体
			Log.i("font", "##########zoomin:contentSize111111111##########" + contentSize);
			contentSize -= fontSizeZoomRange;
			changeDefaultFontSize(-fontSizeZoomRange);
			changeContentFontSize(-fontSizeZoomRange);
			Log.i("font", "##########zoomin:contentSize2222222222##########" + contentSize);
			break;
		case R.id.view_btn_zoomout: // 加大字体
			Log.i("font", "##########zoomout:contentSize1111111111##########" + contentSize);
			contentSize += fontSizeZoomRange;
			changeDefaultFontSize(fontSizeZoomRange);
			changeContentFontSize(fontSizeZoomRange);
			Log.i("font", "##########zoomout:contentSize2222222222##########" + contentSize);
			break;
		}
	}
    /**
     * @description 点赞
     */
    private void prise() {
		// A like is sent only once per article. The button is disabled until the request answers,
		// so repeated taps cannot send duplicates.
		if (!isPrised) { // 未点赞
			priseBtn.setClickable(false);
			final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("articleId", theNewsID + ""));   
			values.add(new BasicNameValuePair("type", "0"));

			// 点赞成功后改变界面并向ContentProvider插入数据
			new AsyncTask<Void, Void, Map<String, String>>() {

				@Override
				protected Map<String, String> doInBackground(Void... params) {
					HashMap<String, String> result = ReaderHelper
							.clickPrise(readApp.columnServer, values);
					return result;
				}

				// Runs on the UI thread. On "success" equal to "true" it records the like locally,
				// swaps the buttons and adds one to the shown count without fetching it again.
				protected void onPostExecute(Map<String, String> result) {

					if (result.get("success").equals("true")) {
						Uri uri = PriseProvider.CONTENT_URI;
						ContentValues values = new ContentValues();
						values.put("PRISED_NEWSID", theNewsID);

						ContentResolver resolver = getContentResolver();
						resolver.insert(uri, values);

						isPrised = true;
						priseBtn.setVisibility(View.GONE);
						canclePriseBtn.setVisibility(View.VISIBLE);
						greatCount ++;
						priseCountText.setText(greatCount + "");
					} else {
						ToastUtils.toastShow(mContext, R.string.prise_failed);
					}
					priseBtn.setClickable(true);
				};

			}.execute();
		}
	}
	
	/**
	 * @description 改变新闻正文字体
	 * @param fontSize
	 */
	private void fontSizeSet(int fontSize) {
		// Same script call as changeDefaultFontSize; the value is passed to the page as a string
		// argument.
		String baseJS = "javascript:changeFontSize('" + fontSize + "')";
		webView.loadUrl(baseJS);
	}
	/**
	 * @description 调用页面脚本改变字体大小
	 * @param iFontSizeZoom
	 */
	private void changeDefaultFontSize(int iFontSizeZoom) {
		String baseJS = "javascript:changeFontSize('" + iFontSizeZoom + "')";
		webView.loadUrl(baseJS);
	}
	private void saveContentFontSize(int fontSize) {
		HashMap<String, Object> mapFontSize = new HashMap<String, Object>();
		mapFontSize.put("contentViewFontSize", fontSize);
		SharedPreferencesUtils.sharedPreferencesSave(readerMsg, mapFontSize);
	}
	/**
	 * @description 改变字体大小
	 * @param ifontsizeZoom
	 * @return true:能变化,false:不能变化
	 */
	private boolean changeContentFontSize(int ifontsizeZoom) {
		//获取字体大小
		contentSize = readerMsg.getInt("contentViewFontSize",
				i_DEFAULT_FONT_SIZE);//内容大小
		contentSize = contentSize + ifontsizeZoom;

		// Keeps the stored offset within one step of zero. With step 5: 0+5 gives 5, which is
		// saved and returns true; 5+5 gives 10, and |10|>5 returns false without saving.
		if (Math.abs(contentSize) > Math.abs(ifontsizeZoom)) {
			return false;
		}
		saveContentFontSize(contentSize);
		return true;
	}

	public void getContentInfo(int newsid) {
		// Ids of 0 or less are ignored. A missing database row gives version 0, and the database
		// is opened and closed on every call.
		if (newsid > 0) {
			newsHelper.open();
			oNewsBean = newsHelper.select(newsid);
			if (oNewsBean == null) {
				newsVersion = 0;
			} else {
				newsVersion = oNewsBean.getNews_version();
			}
			newsHelper.close();
		}
	}

	/**
	 * Creates or updates the article's row in the NewsHelper database with the given version.
	 */
	public void upDateContent(int newsid, int newsversion) {
		if (newsid > 0) {
			NewsBean upNewsBean = new NewsBean();
			upNewsBean.setNews_id(newsid);
			upNewsBean.setNews_version(newsversion);
			newsHelper.open();
			newsHelper.updataOrCreate(upNewsBean, newsversion);
			newsHelper.close();
		}
	}
	// 获取评论数
	public void getNewsCommentCount() {
		// The handler is created on the calling UI thread, and the count travels in msg.what, so
		// setNewsCommentCount runs on the UI thread.
		final Handler inithandler = new Handler() {
			public void handleMessage(Message msg) {
				setNewsCommentCount(msg.what);
			}
		};
		new Thread() {
			public void run() {
				int count = ReaderHelper.getCommentCountOfNews(readApp.commentServer, theNewsID, 0, 0, 1);
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}
	
	public void setNewsCommentCount(int count) {
		commentCountText.setText(count + "");  //评论数量
		// The count is kept for offline display and for the comment-list extras.
		thecommentCount = count;
		commentCountText.invalidate();
	}
	
	// 获取点赞数
	public void getNewsGreatCount() {
		final Handler inithandler = new Handler() {
			public void handleMessage(Message msg) {
				setNewsGreatCount(msg.what);
			}
		};
		new Thread() {
			public void run() {
				int count = ReaderHelper.getGreatCount(readApp.columnServer, theNewsID);
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}
	
	private int greatCount;
	// 设置点赞数
	public void setNewsGreatCount(int count) {
		System.out.println("count" + count);
		// Any count of 0 or less is shown as 0.
		if (count > 0) {
			greatCount = count;
			priseCountText.setText(count + "");
		} else {
			greatCount = 0;
			priseCountText.setText("0");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Refreshes both counts when returning from the comment or login screens.
		if (InfoHelper.checkNetWork(mContext)) {
			getNewsCommentCount();
			getNewsGreatCount(); // 获取点赞数
		}
	}

	/** @description 设置点赞按钮样式 */
	private void setPriseButtonBg() {
		System.out.println(mUri);
		// A row in the like provider for theNewsID means the article is liked; the like button is
		// then hidden and made unclickable.
		Cursor cursor2 = this.getContentResolver().query(PriseProvider.CONTENT_URI,
				new String[] { "PRISED_NEWSID" },
				"PRISED_NEWSID = " + theNewsID, null, null);
		if (cursor2.getCount() > 0) {
			isPrised = true;
			priseBtn.setVisibility(View.GONE);
			priseBtn.setClickable(false);
			canclePriseBtn.setVisibility(View.VISIBLE);
		} else {
			isPrised = false;
			priseBtn.setVisibility(View.VISIBLE);
			priseBtn.setClickable(true);
			canclePriseBtn.setVisibility(View.GONE);
		}
		cursor2.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop:currentID===============" + currentID);
	}

	@Override
	public void onBackPressed() {
		// Saves the index of the current article under "currentID" in readerMsg before closing.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("currentID", currentID);
		SharedPreferencesUtils.sharedPreferencesSave(readerMsg,	map);
		finish();
	}
	/** 
     * 分享 
     *  
     */
    class AlertClickListener implements View.OnClickListener {
        
        public void onClick(View v)
        {
			// Cuts the release string to major.minor: "4.4.2" has its second dot at index 3,
			// giving "4.4"; "2.3.7" gives 2.3, which is below 3.9, so a toast is shown and no
			// share sheet opens.
			String strVer = Build.VERSION.RELEASE;
			int nIndex = strVer.indexOf('.', strVer.indexOf('.')+1);
			if(-1 != nIndex)
			{
				strVer = strVer.substring(0, nIndex);
			}
			if(Double.parseDouble(strVer) < 3.9)
			{
				Toast.makeText(getApplicationContext(), "此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();
				return;
			}

			showShare(false, null);

        	
        }    
        
        private void showShare(boolean silent, String platform) {
        	
			OnekeyShare oks = new OnekeyShare();
			
			oks.setTitle(theTitle);
			oks.addHiddenPlatform(TencentWeibo.NAME);  //隐藏腾讯微博分享
			
	 		String shareText = getString(R.string.shareText);
	 		
	 		//判断系统配置表是否有安装地址的值
			String text;
			// The app download address is added to the share text only when one is configured.
			if(readApp.shareAppAddressesUrl == null || readApp.shareAppAddressesUrl.equals("")){
				text = "\t//分享来自  "  + shareText + " \t" + theTitle + "\n"+ theShareUrl+"\t";
			}else{
				
				text = "\t//分享来自  "  + shareText + " \t" + theTitle + "\n"+ theShareUrl +"\t" 
						+ "\n客户端下载地址:"+readApp.shareAppAddressesUrl+"\t";
			}
			
	 		oks.setText(text);
	 		
	 		// The image and the link are attached only when the list thumbnail URL from the extras
	 		// is present.
	 		if(imageUrl != null)
	        {
	            oks.setImageUrl(imageUrl);
	            oks.setUrl(theShareUrl);
	        }
			
	 		oks.setSilent(silent);
	        if (platform != null) {
	        	oks.setPlatform(platform);
	        }
	        oks.setCallback(new OneKeyShareCallback(theNewsID +"", theParentColumnNameOfNews));  //处理分享返回内容
	        oks.show(getApplicationContext());
			 	
        }
    
    }
    
    /**
     * @description 双指缩放改变字体大小
     * */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// Pinch handling. Masking drops the pointer index, so any secondary finger going down
    	// matches. With exactly two pointers, the distance between them is stored at DOWN and
    	// compared at UP: (0,0),(30,40) gives 50, then (0,0),(60,80) gives 100, so the text grows
    	// one step.
    	int nCnt = event.getPointerCount();
    	 
    	event.getAction();
    	if( 
    		((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_1_DOWN )   
    		&& 2 == nCnt) {
        	for(int i = 0; i < nCnt; i++)
        	{
        		float x = event.getX(i);
        		float y = event.getY(i);
        		new Point((int)x, (int)y);
        	}

    		int xlen = Math.abs((int)event.getX(0)-(int)event.getX(1));
    		int ylen = Math.abs((int)event.getY(0)-(int)event.getY(1));
    		nLenStart = Math.sqrt((double)xlen*(double)xlen+(double)ylen*(double)ylen);
    		return true;
    	}else if(((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_1_UP )
    			&& 2 == nCnt){
        	for(int i = 0; i < nCnt; i++)
        	{
        		float x = event.getX(i);
        		float y = event.getY(i);
        		new Point((int)x, (int)y);
        	}

    		int xlen = Math.abs((int)event.getX(0)-(int)event.getX(1));
    		int ylen = Math.abs((int)event.getY(0)-(int)event.getY(1));
    		double nLenEnd = Math.sqrt((double)xlen*(double)xlen+(double)ylen*(double)ylen);
    		if(nLenEnd > nLenStart)
    		{
    			// Unlike the buttons, a pinch sends the step to the page only when the stored
    			// offset accepted it.
    			if(changeContentFontSize(fontSizeZoomRange)) {
    				changeDefaultFontSize(fontSizeZoomRange);
    			}
    		}else{
    			if(changeContentFontSize(-fontSizeZoomRange)) {
    				changeDefaultFontSize(-fontSizeZoomRange);
    			}
    			
    		}
    		return true;
    	}else{
    		return true;
    	}
    }
    /**
     * Distance between the two fingers when the second one went down, compared again when a finger
     * lifts.
     */
    double nLenStart = 0;
    
    
    private class ImageDownThread extends Thread {

    	int attId;
    	int newsId;
		ArrayList<String> imageUrls;
		public ImageDownThread(ArrayList<String> imageUrls, int attId, int newsId) {
			this.imageUrls = imageUrls;
			this.attId = attId;
			this.newsId = newsId;
		}
		public ImageDownThread(int attId, int newsId) {
			this.attId = attId;
			this.newsId = newsId;
		}

		/**
		 * Reads the cached article JSON, downloads every image it lists and writes the mapping,
		 * then always posts 222, even when nothing was written.
		 */
		@Override
		public void run() {
			//获取新闻稿件缓存json字符串
			String sourceJson = ReaderHelper.getNewsContentJson(attId, newsId, FileUtils.getStorePlace());
			//解析图片URL
			ArrayList<String> imageUrls = ReaderHelper.parseImageUrls(sourceJson);
			Log.i(TAG, "ImageDownThread:imageUrls=====" + imageUrls);
			createFileMappingJs(imageUrls);
			
			newsHandler.sendEmptyMessage(222);
		}
		
		/**
		 * 下载图片并生成fileMapping.js
		 * @param imageUrls 图片URL
		 */
		
		private void createFileMappingJs(ArrayList<String> imageUrls) {

			// Nothing is written when there are no images or no network; the 222 message still
			// follows.
			if(imageUrls == null || imageUrls.size() <= 0) {
				return;
			}
			if (!InfoHelper.checkNetWork(mContext)) {
				return;
			}
			JSONArray images = new JSONArray();
			String folderName = "FounderReader" + File.separator + attId + File.separator + newsId;
			int imageLen = imageUrls.size();
			for (int i = 0; i < imageLen; i++) {
				String imageUrl = imageUrls.get(i);
				// 下载图片
				String imageLocal = "";
				imageLocal = ReaderHelper.downLoadImageInfo(mContext, theParentColumnIdOfNews, theNewsID, imageUrl);
				Log.i(TAG, "ImageDownThread:imageLocal=======" + imageLocal);
				// Images that failed to download (empty local path) are left out. The first
				// image's local path is kept in imagePath and path.
				if(!"".equals(imageLocal)) {
					if(i == 0) {
					imagePath = imageLocal;
						path = imagePath;
					Log.i(TAG, "首次下载的imagePath====" + imagePath);
			        }
					Bundle bundle = new Bundle();
					bundle.putString("remoteUrl", imageUrl);
					bundle.putString("localUrl", "file://" + imageLocal);
					Message msg = new Message();
					msg.setData(bundle);
					msg.what = 333;
					
					
					// Each entry pairs the remote "url" with a "localPath_Thumbnail" file URL, the
					// key dealUrlLoad and loadLocalNews read back.
					JSONObject image = new JSONObject();
					try {
						image.put("url", imageUrl);
						image.put("localPath_Thumbnail", "file://" + imageLocal);
						images.put(image);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			
			String imageStr = images.toString();
			// Written as a script variable so the template can include it. The "=" and the square
			// brackets are what the substring parsing in dealUrlLoad relies on.
			String fileMapping = "var fileMapping = " + imageStr + ";";
			Log.i(TAG, "ImageDownloadThread:fileMapping=======" + fileMapping);
			boolean flag = FileUtils.writeFile(mContext, folderName, "fileMapping.js", fileMapping.getBytes(), FileUtils.getStorePlace());
			Log.i(TAG, "ImageDownThread=====createfileMapping:flag###########" + flag + "######################");

		}
		
	}
    
    /**
     *	滑屏手势处理
     * 
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener  
    {  
        /** 
         * 用户触摸滑动，由1个MotionEvent ACTION_DOWN, 
         * 多个ACTION_MOVE, 1个ACTION_UP触发 
         *  @param e1 第1个ACTION_DOWN MotionEvent 
         *  @param e2 最后一个ACTION_MOVE MotionEvent 
         *  @param velocityX X轴上的移动速度，像素/秒 
         *  @param velocityY Y轴上的移动速度，像素/秒 
         */   
        @Override 
        public boolean onFling(MotionEvent e1, MotionEvent e2, 
                float velocityX, float velocityY) 
        {
        	Log.i(TAG,"进入手势识别了");
            if (e1 == null || e2 == null) 
                return false; 
            // Pixel thresholds on the fling: a drag of more than 240 px to the left only logs;
            // more than 120 px to the right closes the screen (e1.x 100 and e2.x 260 gives 160);
            // otherwise a vertical change under 120 px only logs. Returning false leaves the event
            // unconsumed.
            if (e1.getX()-e2.getX() > 240)//向左 
            {
            	Log.i(TAG, "向左");
            } else if (e2.getX()-e1.getX() > 120)//向右 
            {
            		Log.i(TAG, "向右");
            		finish();
            } else if (e2.getY()-e1.getY() < 120) {//下拉刷新 
            	Log.i(TAG, "下拉刷新");
            }
            return false; 
        }
    }
}
