package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.common.AddFocusAuthorAsyncTask;
import com.quavanex.xhbycm.common.AddFocusAuthorAsyncTask.AddFocusAuthorListener;
import com.quavanex.xhbycm.common.CancelFocusAuthorAsyncTask;
import com.quavanex.xhbycm.common.CancelFocusAuthorAsyncTask.CancelFocusAuthorListener;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReadStatusHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ShareHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.XDKBCommentListActivity;
import com.quavanex.xhbycm.integralmall.FillInfoActivity;
import com.quavanex.xhbycm.integralmall.GetExchangeCodeActivity;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;
import com.quavanex.xhbycm.provider.NewsHelper;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.quavanex.xhbycm.view.AdBarView;
import com.quavanex.xhbycm.view.BottomDialog;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.arcbutton.ArcMenu;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives most button clicks through its own onClick and implements the two author-follow
 * listener interfaces, whose start callbacks block new follow requests and whose end callbacks
 * apply the server result.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NewsContentViewActivity extends BaseActivity implements OnClickListener,
		AddFocusAuthorListener,CancelFocusAuthorListener{

	/**
	 * Request code for the login screen opened from the comment button; onActivityResult acts only
	 * on request 10084, so the result of this request changes no state.
	 */
	private static final int REQUEST_CODE_LOGIN = 101;
	/**
	 * Static, so every instance shares it; LoadArticleUrl rewrites it with the chosen template
	 * path before each load.
	 */
	private static String TEMPLATE_URL = "";
	private static final String TAG = "NewsContentViewActivity";
	// 初始缩放值
	public static int fontSizeZoomRange = 5;
	public static final int REQUSET = 1;
	private static final int H_SCREEN = 720;
	private static final int M_SCREEN = 480;
	private static final int L_SCREEN = 320;
	private static final int XH_SCREEN = 1080;
	private static final int H_ZOOM_RANGE = 10;
	private static final int M_ZOOM_RANGE = 5;
	private WebView webView = null;
	private LinearLayout webViewInit = null;
	private Button joinActivity = null;
	private Intent intent = null;
	private Uri mUri = null;
	
	/**
	 * Article data type code; "65" selects food_template.html, "70" selects
	 * content_template_gift.html, "64" shows the activity bar, "69" shows the vote bar and any
	 * other value uses the standard template and bar.
	 */
	private String articleType = "";
	
	private String theTitle = "";
	private String theAbstract = "";
	@SuppressWarnings("unused")
	private String thePublishTime = "";
	private String theSource = "";
	private String theContentUrl = "";
	/**
	 * Link used only in the copy-link text built for quick-column articles.
	 */
	private String articleIDUrl = "";
	private String theContent = "";
	private int thecommentCount = 0;
	/**
	 * Filled from the list entry or extras; when still blank, loadLocalNews and
	 * updateSubscribeInfo take it from the cached article JSON.
	 */
	private String theShareUrl = "";
	private String theImageUrl = "";
	private String theShareImageUrl = "";
	private HashMap<String, Object> newContentMsg = null;
	private HashMap<String, ArrayList> imageMap = null;

	@SuppressWarnings("unused")
	private HashMap<String, ArrayList> videoMap = null;

	private String strNewsContentHtml = "";
	
	private String defaultImg = "";
	private String addImg = "";
	
	/**
	 * Column id that forms the first folder level of FounderReader/<column>/<article>, where
	 * versions, mappings and images are stored.
	 */
	private int theParentColumnIdOfNews = 0;
	private String theParentColumnNameOfNews = "";

	/**
	 * Read both as the launch mode (the article list comes from favourites) and as the current
	 * article's favourite state; setCollectButtonBg and dealCollect update it.
	 */
	private boolean isCollect = false;
	private boolean isPdf = false;
	private boolean isFromMainTop = false;
	private boolean isMyActivity = false;
	private boolean isSearchResult = false;
	private boolean isMyFocus = false;
	private String fullNodeName = null;

	/**
	 * Font offset picked in the size dialog; it is only written to contentSize and the preferences
	 * when OK is pressed.
	 */
	private int selecterSize = 0;
	
	/**
	 * Id read from quick-column extras; kept for the quick-subscription lookup.
	 */
	private int quickFileId = -1;
	// 是否是从推送进入
	private boolean isFromGeTui = false;
	private boolean isHasAdArticalContent = false;
	private LinearLayout linear_btn_comment;

	protected ReaderApplication contentReadApp = null;


	private boolean isTuiS;

	private boolean isBollet;

	private boolean isQuickColumn;
	/**
	 * Number of articles paging may cover; it sets the arrow visibility and the clamp in
	 * dealUrlLoad, and a value of 0 or less makes dealUrlLoad load the template without choosing
	 * an article.
	 */
	private int currentCounter = 0;

	/**
	 * Article maps that paging walks through with currentID as the index; its source depends on
	 * the launch flags read in initParams.
	 */
	private ArrayList<HashMap<String, String>> docList = null;

	public int i_DEFAULT_FONT_SIZE = 0;
	public int i_MAX_FONT_SIZE = 0;
	public int i_MIX_FONT_SIZE = 0;

	// 控制字号（-5，0，5，10）
	private int contentSize = 0;
	private float iScreenWidth = 0.0f;

	private String[] shareTargetNameArr = null;
	private String[] shareTargetTitleArr = null;

	public NewsHelper newsHelper = null;
	public NewsBean oNewsBean = null;
	public int newsVersion = 0;
	private ImageButton Comments_btn = null;
	private ImageButton view_bottom_commont_show = null;

	/**
	 * True between a touch-down and touch-up on a slide arrow; position_x and position_y hold the
	 * down point.
	 */
	private boolean isDownImage = false;
	private float position_x = 0;
	private float position_y = 0;
	/**
	 * Query suffix that initParams extends with the size resource and the screen resolution.
	 */
	private String imgSize = "&size=";
	private Thread imageThread = null;
	private String path = null;
	private SharedPreferences sp = null;
	/**
	 * Article version parsed from theContentUrl; it is compared with oldVer, written to
	 * newsVer.txt after a download and passed to the image viewer.
	 */
	private String version = "0";
	private int fontStyle;
	/**
	 * Version read from newsVer.txt before loading; "0" when the article was never stored.
	 */
	private String oldVer;
	private SharedPreferences fontStyleMsg;

	// 触屏事件
	private float xDown; // 触屏时X坐标
	private float yDown; // 触屏时Y坐标
	private float xUp;
	private float yUp;

	private View loadingmask;
	private LinearLayout backBtn,backBtnActivity;
	private View commentBtn;
	private ImageButton collectBtn,collectBtnx,collectBtnxVote;
	private ImageButton cancleCollectBtn,cancleCollectBtnx,cancleCollectBtnVote;
	private ImageButton shareBtn,shareBtnx,shareBtnVote;
	private ImageButton zoomInBtn,zoomOutBtn;
	private ImageButton audioBtn,cancleAudioBtn;
	private ImageView priseBtn;
	private ImageView canclePriseBtn;
	private TextView priseCountText;
	private TextView commentCountText;
	private Button voteBtn;
	/**
	 * Set by isCurrentFileMapping; true once the article's fileMapping.js has been copied into the
	 * template folder.
	 */
	boolean isFileMappingExist = false;
	private FrameLayout frame_audio;
	private FrameLayout ll_webview;
	// Handler用来接收消息，来发送下载图片成功的消息
	Handler newsHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent by NewsContentThread after the article JSON has been saved: the new version is
			// recorded before loadLocalNews, so the next visit finds matching versions and skips
			// the download.
			case 111:
				Bundle b = msg.getData();
				int attId = b.getInt("attId");
				int newsId = b.getInt("newsId");
				saveArticleVersion(attId, newsId, version);
				loadLocalNews(attId, newsId);
				isDataCorrect = true;
				break;
			// Sent by ImageDownThread after it wrote fileMapping.js; the mapping is copied into
			// the template folder, and if the copy is missing the template is reloaded.
			case 222:// 检测在线的新闻稿件中的fileMapping文件是否存在
				isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews,theNewsID);
				if(!isFileMappingExist){
					LoadArticleUrl();
				}else {
					loadImg();
				}
				break;
			// One image finished downloading; loadSingleImg tells the page to swap the remote URL
			// for the local file.
			case 333:
				Bundle data = msg.getData();
				String remoteUrl = data.getString("remoteUrl");
				String localUrl = data.getString("localUrl");
				loadSingleImg(remoteUrl, localUrl);
				break;
			// Sent on any load failure; clearing isDataCorrect keeps the WebView hidden when
			// progress reaches 100, so the error text stays visible.
			case 444:
				isDataCorrect = false;
				LoaderError("文章加载失败，请返回查看其他新闻");
				break;
				
			// Shows the help overlay; a tap hides it and stores "subscriptHelp" as false in
			// helpMsg.
			case SHOW_HELP:
				helpImage.setImageResource(R.drawable.sub_help);		
				helpImage.setVisibility(View.VISIBLE);
				helpImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						helpImage.setVisibility(View.GONE);
						helpMsg.edit().putBoolean("subscriptHelp", false).commit();
					}
				});
				break;
				
			default:
				break;
			}
		};
	};
	
	private String userId ;
	private String userPhone;
	private String userName;
	private Messenger mMessenger;
	private Messenger rMessenger;
	private Account accountInfo;
	private NfProgressBar progressBar1;
	private ProgressDialog progressdialog;
	private TextView votecount;
	/**
	 * Shared with the exchange task; it is replaced by the POST response, or gets "success" =
	 * "false" when the server or the parameters are missing.
	 */
	private HashMap<String,String> result = new HashMap<String, String>();
	/**
	 * False after code 444; the chrome client then leaves the WebView hidden.
	 */
	private boolean isDataCorrect = true;
	private View newBottom;
	/**
	 * Set by getContentAudios from the "audios" array; controls whether the audio frame is shown.
	 */
	private boolean hasAudio = false;
	private boolean isPlay = false;
	/**
	 * Mirrors the local like record from PriseProvider; setNewsGreatCount adds one to server
	 * counts while it is true.
	 */
	private boolean isPrised = false;
	private int greatCount = 0;
	/**
	 * Cleared when the article JSON has discussClosed "1" or when no cached JSON exists; hides
	 * both comment buttons.
	 */
	private boolean isDiscuss = true;
	private ImageView slideToLeft;
	private ImageView slideToRight;
	
	private AdBarView advert_view_top;
	private AdBarView advert_view_bottom;

	private boolean isTop;

	private boolean isOutTime;
	/**
	 * Vote count parsed from extproperty for type "69"; after a successful vote the label shows
	 * this value plus one.
	 */
	int voteCountInt;
	/**
	 * Favourite row id, index into docList, and article id; dealUrlLoad rewrites the last two for
	 * each article shown.
	 */
	private int colectID;
	private int currentID;
	private int theNewsID;
	private String theNewsVersion;
	/**
	 * Column id string in a "key=value" form; callers use the text after "=".
	 */
	private String columnId;
	private int columnIdInt;
	private String contentText;
	private String imageUrl;
	private String imagePath;
	private String imgUrl;
	private int haveSharedCount;
	private boolean isBound;
	private int siteId;
	private TextView textView;
	
	private GestureDetector mGestureDetector;
	private int day;
	private int month;
	private int year;

	boolean isSubscri = false;
	
	private Column subcolumn = null;
	private boolean isRelatedArticle =false;
	private String inteType;
	private FocusData focusData = null;  //关注的作者信息
	private boolean isSubAuthor = false;  //是否已经关注过该作者
	private String authorInfoId,authorInfoName;
	
	private boolean AddOrCancelFlag = true ;  //true为可点击
	private boolean isBindGetData = false;
	
	String stratTime;
	String endTime;
	
	private SharedPreferences helpMsg;
	protected ImageView helpImage;
	
	private boolean isRefreshAuthorStatus = false;  //是否在返回时刷新关注状态
	
	/**
	 * Filled by getContentAudios from the article JSON "related" array; judgeArticleType searches
	 * it when a related-article link is tapped.
	 */
	private ArrayList<HashMap<String,String>> relatedArticles = new ArrayList<HashMap<String,String>>();
	String address;
	
	/**
	 * Message code for the help overlay in newsHandler.
	 */
	protected static final int SHOW_HELP = 0x78;

	private boolean isScore;
	private boolean isMyComment;

	private ImageView img_setfontsize_1;
	private ImageView img_setfontsize_2;
	private ImageView img_setfontsize_3;
	private ImageView img_setfontsize_4;
	private TextView preVireText;

	/**
	 * True only when endTime parses as "yyyy-MM-dd HH:mm" and lies after the current time; the
	 * join button does nothing while it is false.
	 */
	Boolean bActivityStatusActive = false ;
	/**
	 * Distance between the two fingers at the second pointer-down; onTouchEvent compares it with
	 * the distance at pointer-up.
	 */
	double nLenStart = 0.0;
	
	/**
	 * Handles only the return from MyFocusDetaileActivity (request 10084, result 1005) and copies
	 * the follow state into focusData and the page; focusData must be non-null then, since it was
	 * passed to that screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("AAA", "AAAAAA---requestCode--:"+requestCode+":resultCode:"+resultCode);
		if(requestCode == 10084 && resultCode == 1005 ){
			Bundle bundle = data.getExtras();
			isSubAuthor = bundle.getBoolean("isSubAuthorInt");
			focusData.setIsSubAuthor(isSubAuthor);
			setFocusStatus(isSubAuthor);
		}
	}
	
	
	/**
	 * Set in onDestroy and cleared in onCreate and onResume; LoadArticleUrl checks it so that a
	 * late handler message does not load into a destroyed WebView.
	 */
	private boolean ActivityIsDestroy =false;
	
	/**
	 * The order matters: initView creates the WebView and buttons that initParams and loadUrl use,
	 * initParams fills docList and the ids before loadUrl(0) selects the article, and the share
	 * arrays are cached afterwards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		
		// Holds the "imagePath" of the article thumbnail that dealUrlLoad and loadLocalNews read
		// from fileMapping.js.
		sp = getSharedPreferences("sharedImagePath", 0);
		this.fontStyleMsg = getSharedPreferences("fontSytleMsg", 0);
		// A stored value of 1 makes the chrome client switch the page font once loading completes.
		this.fontStyle = this.fontStyleMsg.getInt("fontSytle", 0);
		mContext = this;
		contentReadApp = (ReaderApplication) getApplicationContext();
		Log.e("AAA", "AAAAAA----contentReadApp-0:"+contentReadApp);
		Log.e("AAA", "AAAAAA----contentReadApp-1:"+contentReadApp.columnServer);
		ActivityIsDestroy = false;
		// No account leaves userId null, and the follow-author paths then skip their requests
		// because they need a non-empty userId.
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			userId = accountInfo.getUserId();
			userPhone = accountInfo.getPhone();
			userName = accountInfo.getNickName();
		}
		hasAudio = false;
		isSubscri = false;
		initView();
		initParams();
		initComment();
		if (!InfoHelper.checkNetWork(mContext)) {
			ToastUtils.toastShow(mContext, R.string.network_error);
		}
		MobclickAgent.onEvent(mContext, "newsView");

		// Flag 0 loads the article at currentID without moving to a neighbour.
		loadUrl(0);

		initShareParams();
		initTounchListener();
		if (ReaderApplication.isLogin) {
			readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		}
	}
	
	/**
	 * Refreshes title, author, image and share URL from articleJson.js, picks the template by
	 * articleType, shows the matching bottom bar and loads the template; for example articleType
	 * "70" loads content_template_gift.html with the standard bottom bar.
	 */
	private void LoadArticleUrl() {
		updateSubscribeInfo();
		String tmplate = "file://"+getApplicationContext().getFilesDir()+"/FounderReader/localClientTemplate/";
		if(articleType != null && articleType.equals("65")){
			TEMPLATE_URL =tmplate + "food_template.html";			
			
		}else if(articleType != null && articleType.equals("70")){
			TEMPLATE_URL = tmplate  + "content_template_gift.html";			
			
		}else{
			TEMPLATE_URL = tmplate + "content_template.html";
		}
		
		// Only one bar is made visible per call; the others keep their current visibility.
		if (articleType != null && articleType.equals("64")) {
			findViewById(R.id.content_activity_control).setVisibility(View.VISIBLE);
		}else if (articleType != null && articleType.equals("69")) {
			findViewById(R.id.content_vote_botom).setVisibility(View.VISIBLE);
			// extproperty is expected to carry one wrapping character on each side, e.g.
			// "[{\"voteCount\":12}]" becomes "{\"voteCount\":12}" and shows "12票"; any parse error
			// is only printed and the previous count stays.
			String extproperty = MapUtils.getString(docList.get(currentID),"extproperty");
			JSONObject jo;
			try {
				jo = new JSONObject(extproperty.substring(1, extproperty.length()-1));
				voteCountInt = jo.getInt("voteCount");
				votecount.setText(voteCountInt+"票");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else {
			findViewById(R.id.content_botom).setVisibility(View.VISIBLE);
		}

		// A blank template path or a destroyed activity skips the load.
		if ( null != webView && TEMPLATE_URL !=null && !TEMPLATE_URL.trim().equals("")&& !ActivityIsDestroy) {
			Log.i(TAG, "NewsContentViewActivityTEMPLATE_URL===" + TEMPLATE_URL);
			webView.loadUrl(TEMPLATE_URL);
		}
	}

	/**
	 * 点听新闻的同时进行阅读新闻的标记
	 */
	private void markReadStatus() {
		// 判断开关是否打开
		if (ReadStatusHelper.isReadStatusMarked(mContext)) {
			// Marks the article read only while the read-status switch is on.
			ReadStatusHelper.newsRead(instance, mContext, theNewsID);
		}
	}

	/**
	 * Builds the WebView in code inside ll_webview so onDestroy can detach it, wires the click
	 * listeners and configures the WebView settings; each share button gets its own
	 * AlertClickListener.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		this.backBtn = (LinearLayout) findViewById(R.id.view_btn_left);
		this.backBtnActivity = (LinearLayout) findViewById(R.id.activity_btn_left);
		this.commentBtn = findViewById(R.id.view_btn_comment);
		this.linear_btn_comment = (LinearLayout) findViewById(R.id.linear_btn_comment);
		this.frame_audio = (FrameLayout) findViewById(R.id.content_view_audio);
		this.loadingmask = findViewById(R.id.loading_mask);
		
		this.collectBtn = (ImageButton) findViewById(R.id.view_btn_collect);
		this.collectBtnx = (ImageButton) findViewById(R.id.view_btn_collectx);
		this.collectBtnxVote = (ImageButton) findViewById(R.id.view_btn_collect_votebar);
		this.cancleCollectBtn = (ImageButton) findViewById(R.id.view_btn_collect_cancle);
		this.cancleCollectBtnx = (ImageButton) findViewById(R.id.view_btn_collect_canclex);
		this.cancleCollectBtnVote = (ImageButton) findViewById(R.id.view_btn_collect_cancle_votebar);
		this.shareBtn = (ImageButton) findViewById(R.id.view_btn_share);
		this.shareBtnx = (ImageButton) findViewById(R.id.view_btn_sharex);
		this.shareBtnVote = (ImageButton) findViewById(R.id.view_btn_share_votebar);
		this.zoomOutBtn = (ImageButton) findViewById(R.id.view_btn_zoomout);
		this.zoomInBtn = (ImageButton) findViewById(R.id.view_btn_zoomin);
		this.audioBtn = (ImageButton) findViewById(R.id.view_btn_audio);
		
		helpImage = (ImageView) findViewById(R.id.help);
		this.cancleAudioBtn = (ImageButton) findViewById(R.id.view_btn_audio_cancle);

		this.votecount = (TextView) findViewById(R.id.view_text_votecount_votebar);
		this.joinActivity = (Button) findViewById(R.id.join_activity);
		this.voteBtn = (Button) findViewById(R.id.view_btn_vote_votebar);
		ll_webview = (FrameLayout) findViewById(R.id.ll_webview);
		webView = new WebView(this);
		ll_webview.addView(webView);
		webViewInit = (LinearLayout) findViewById(R.id.content_init);
		this.priseBtn = (ImageView) findViewById(R.id.view_bottom_praise);
		this.canclePriseBtn = (ImageView) findViewById(R.id.view_bottom_praise_cancle);
		this.priseCountText = (TextView) findViewById(R.id.view_bottom_showpraise);
		this.commentCountText = (TextView) findViewById(R.id.view_bottom_comment_num);
		this.progressBar1 = (NfProgressBar) findViewById(R.id.content_init_progressbar);

		this.loadingmask.setOnClickListener(this);
		this.joinActivity.setOnClickListener(this);
		this.voteBtn.setOnClickListener(this);
		this.commentBtn.setOnClickListener(this);
		this.collectBtn.setOnClickListener(this);
		this.collectBtnx.setOnClickListener(this);
		this.collectBtnxVote.setOnClickListener(this);
		this.cancleCollectBtn.setOnClickListener(this);
		this.cancleCollectBtnx.setOnClickListener(this);
		this.cancleCollectBtnVote.setOnClickListener(this);
		this.backBtn.setOnClickListener(this);
		this.backBtnActivity.setOnClickListener(this);
		this.cancleAudioBtn.setOnClickListener(this);
		this.canclePriseBtn.setOnClickListener(this);
		this.shareBtn.setOnClickListener(new AlertClickListener());
		this.shareBtnx.setOnClickListener(new AlertClickListener());
		this.shareBtnVote.setOnClickListener(new AlertClickListener());
		this.zoomOutBtn.setOnClickListener(this);
		this.zoomInBtn.setOnClickListener(this);
		this.audioBtn.setOnClickListener(this);
		this.priseBtn.setOnClickListener(this);
		// Passes every touch to the activity's onTouchEvent for pinch-to-resize; returning false
		// lets the WebView still scroll.
		webView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onTouchEvent(event);

				return false;
			}
		});
		this.newBottom = findViewById(R.id.content_botom);
		
		// 设置WEBVIEW缩放比例
		int screenDensity = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}

		// 进行WebView设置
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		// Exposes a DealClick instance to page scripts under the name "news".
		webView.addJavascriptInterface(new DealClick(), "news");
		webSettings.setDefaultZoom(zoomDensity);
		webView.setScrollbarFadingEnabled(false);

		slideToLeft = (ImageView) findViewById(R.id.slide_to_left);
		slideToRight = (ImageView) findViewById(R.id.slide_to_right);
		advert_view_top = (AdBarView) findViewById(R.id.advert_top);

		mGestureDetector = new GestureDetector(new MyOnGestureListener());
		// java.util.Date.getDay returns the weekday (0 = Sunday), getMonth is 0-based and getYear
		// counts from 1900.
		java.util.Date date = new Date();
		this.day = date.getDay();
		this.month = date.getMonth();
		this.year = date.getYear();
	}
	
	/**
	 * 实现圆形弹出的菜单
	 */
	private void initArcMenu() {
		// Rebuilds the three-item arc menu: position 0 opens the font dialog, 1 toggles the
		// favourite and 2 toggles night mode; both toggles swap the tapped item's icon.
		ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu_2);
		arcMenu.removeAllButton();
		View menu_mask = findViewById(R.id.menu_mask);
		arcMenu.setMaskView(menu_mask);
		
		
		// The icon is picked from isCollect at build time; a collected article starts with
		// toolbar_new_collect.
		int collectDrawableId = R.drawable.toolbar_new_collect;
		if( isCollect ){
			collectDrawableId = R.drawable.toolbar_new_collect;
		}else{
			collectDrawableId = R.drawable.toolbar_new_cancle_collect;
		}
		
		int isNightDrawableId = R.drawable.toolbar_new_notnight;
		if( readApp.isNight ){
			isNightDrawableId =	 R.drawable.toolbar_new_notnight;
		}else {
			isNightDrawableId =	 R.drawable.toolbar_new_isnight;
		}
		
		int itemDrawables[] = {
				R.drawable.toolbar_new_font, 
				collectDrawableId,
				isNightDrawableId
				};
		int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
    		ImageView item = new ImageView(this);
            item.setImageResource(itemDrawables[i]);
           
            // Final copy of the loop index so each listener knows its own slot.
            final int position = i;
            arcMenu.addItem(item, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( 2 == position ){
					
					boolean isNight = readApp.isNight;
					int nightdrawable = R.drawable.toolbar_new_isnight;
					if( isNight ){
						readApp.nightModeOff(instance,maskView);
						nightdrawable = R.drawable.toolbar_new_isnight;
					}else{
						readApp.nightModeOn(instance,maskView);
						nightdrawable = R.drawable.toolbar_new_notnight;
					}
					((ImageView)v).setImageResource(nightdrawable);
					
				}else if(  0 == position ){
					alertTextsizeDialog();

					
				}else if(  1 == position ){
					// The icon is flipped from the state before dealCollect runs, e.g. a collected
					// article shows toolbar_new_cancle_collect after the tap.
					int newdrawable = R.drawable.toolbar_new_collect;
					if( isCollect ){
						newdrawable  = R.drawable.toolbar_new_cancle_collect;

					}else{
						newdrawable  = R.drawable.toolbar_new_collect;
					}
					((ImageView)v).setImageResource(newdrawable);
					dealCollect();
				}else{
					Toast.makeText(mContext,"position:"+position, Toast.LENGTH_SHORT).show();
				}
			}
		});
		}
		
	}
	
	/**
	 * 文字大小设置弹出框
	 */
	protected void alertTextsizeDialog() {
		// Opens the bottom font dialog with the current level highlighted; icon taps go through
		// onClick, which sets selecterSize and the preview size, and OK applies the change.
		View childView = View.inflate(mContext,R.layout.text_size_edit, null);
		final BottomDialog dialog = new BottomDialog(mContext).builder()  
        .setView(childView)  
        .setCanceledOnTouchOutside(true); 
	    dialog.show();
	    
	    img_setfontsize_1 = (ImageView)childView.findViewById(R.id.img_setfontsize_1);
		 img_setfontsize_2 = (ImageView)childView.findViewById(R.id.img_setfontsize_2);
		 img_setfontsize_3 =(ImageView)childView.findViewById(R.id.img_setfontsize_3);
		 img_setfontsize_4 = (ImageView) childView.findViewById(R.id.img_setfontsize_4);
		 View btn_textsize_ok = childView.findViewById(R.id.btn_textsize_ok);
		 preVireText = (TextView)childView.findViewById(R.id.tv_textsize_preview);
		 // Seeding with the current size means OK without a choice sends a change of 0.
		 selecterSize = contentSize;
	    
		 // A contentSize outside -5, 0, 5 and 10 leaves all four icons as the layout draws them.
		 switch (contentSize) {
		case -5:		//小
			img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_on);
			img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			break;
		case 0:			//中
			img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_on);
			img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			break;
		case 5:			//大
			img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_on);
			img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			break;
		case 10:		//超大
			img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_on);
			break;

		default:
			break;
		}
		 
		 
		img_setfontsize_1.setOnClickListener(this);
		img_setfontsize_2.setOnClickListener(this);
		img_setfontsize_3.setOnClickListener(this);
		img_setfontsize_4.setOnClickListener(this);
		
		btn_textsize_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The page receives the difference, e.g. current 0 and chosen 10 send
				// changeFontSize('10') and save 10.
				int changeSize = selecterSize-contentSize;
				// 保存字号值
				saveContentFontSize(selecterSize);
				// 处理更改字号后页面的变化
				fontSizeSet(changeSize);
				contentSize = selecterSize;
				dialog.dismiss();
			}

		});
	    
	}

	/**
	 * 初始化评论控件
	 */
	private void initComment() {

		// Both buttons open the comment list with the same extras, except isInput: true for the
		// compose button and false for the view-only button.
		Comments_btn = (ImageButton) findViewById(R.id.view_bottom_comment);
		
		view_bottom_commont_show = (ImageButton) findViewById(R.id.view_bottom_commont_show);
		this.Comments_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent commentIntent = new Intent(mContext,
						XDKBCommentListActivity.class);
				Bundle commentBundle = new Bundle();
				
				commentBundle.putBoolean("isInput", true);
				commentBundle.putBoolean("isBollet", isBollet);
				commentBundle.putInt("commentCount",thecommentCount);
				commentBundle.putInt("newsid", theNewsID);
				commentBundle.putString("newsTitle", theTitle);
				commentBundle.putString("shareUrl", theShareUrl);
				commentBundle.putInt("currentID", currentID);
				commentBundle.putInt("colectID", colectID);
				commentBundle.putBoolean("isCollect", isCollect);
				commentBundle.putBoolean("isTopCommentBtn", true);
				commentBundle.putInt("theParentColumnId", theParentColumnIdOfNews);
				commentBundle.putString("columnId", columnId);
				commentBundle.putString("theParentColumnName",theParentColumnNameOfNews);

				
				commentIntent.putExtras(commentBundle);
				startActivity(commentIntent);
			}
		});
		
		view_bottom_commont_show.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent commentIntent = new Intent(mContext,
						XDKBCommentListActivity.class);
				Bundle commentBundle = new Bundle();
				commentBundle.putBoolean("isInput", false);
				commentBundle.putBoolean("isBollet", isBollet);
				commentBundle.putInt("commentCount",thecommentCount);
				commentBundle.putInt("newsid", theNewsID);
				commentBundle.putString("newsTitle", theTitle);
				commentBundle.putString("shareUrl", theShareUrl);
				commentBundle.putInt("currentID", currentID);
				commentBundle.putInt("colectID", colectID);
				commentBundle.putBoolean("isCollect", isCollect);
				commentBundle.putBoolean("isTopCommentBtn", true);
				commentBundle.putInt("theParentColumnId", theParentColumnIdOfNews);
				commentBundle.putString("columnId", columnId);
				commentBundle.putString("theParentColumnName",theParentColumnNameOfNews);

				
				commentIntent.putExtras(commentBundle);
				startActivity(commentIntent);
			}
		});
	}

	/**
	 * 滑动事件监听
	 */
	public void initTounchListener() {

		// The left arrow moves forward (+1) and the right arrow backward (-1); every touch event
		// also rereads the favourite state for the article shown.
		this.slideToLeft.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				newsNextPage(slideToLeft, event, 1);
				setCollectButtonBg();
				return true;
			}
		});

		this.slideToRight.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				newsNextPage(slideToRight, event, -1);
				setCollectButtonBg();
				return true;
			}
		});

	}

	/**
	 * * 滑动事件处理，文章左右滚动标识位 * @param view * @param event * @param flag
	 */
	public void newsNextPage(View view, MotionEvent event, int flag) {

		// A press dims the arrow (alpha 100) and records the point; a release counts as a tap only
		// within 30 px horizontally and 375 px vertically, e.g. down at x=10 and up at x=35 moves
		// to the neighbour, while up at x=50 only resets.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.isDownImage = true;
			view.getBackground().setAlpha(100);
			view.invalidate();
			this.position_x = event.getX();
			this.position_y = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float xx = event.getX();
			float yy = event.getY();

			if (this.isDownImage
					&& Math.abs(this.position_x - xx) >= 0.0f
					&& Math.abs(this.position_x - xx) <= 30.0f
					&& Math.abs(this.position_y - yy) <= 375.0f) {
				this.isDownImage = false;
				view.getBackground().setAlpha(0);
				view.invalidate();
				loadUrl(flag);
			} else {
				this.isDownImage = false;
				this.position_x = 0;
				this.position_y = 0;

				view.getBackground().setAlpha(0);
				view.invalidate();
			}
		}
	}

	/**
	 * * 获取传递过来的参数 * @param * @return void
	 */
	private void initParams() {
		// Reads the launch extras; the first matching flag picks the docList source: favourites, a
		// passed dataList, a one-entry placeholder for push or my-comment launches, an empty list
		// for my-activity launches, or the column lists.
		instance = this;
		mContext = this;
		
		this.intent = getIntent();
		// The Intent's data is replaced with the favourites provider URI, and mUri then serves
		// every favourites query, insert and delete.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);
		this.mUri = intent.getData();
		Log.i(TAG, "收藏用的mUri===" + mUri);

		readApp = (ReaderApplication) getApplication();
		this.newsHelper = new NewsHelper(mContext);
		this.readerMsg = getSharedPreferences("readerMsg", 0);

		this.imageMap = new HashMap<String, ArrayList>();
		this.videoMap = new HashMap<String, ArrayList>();

		// 初始化参数
		Bundle bundle = this.intent.getExtras();
		// Assumes the launch Intent carries extras; getExtras returning null would throw here.
		isTop = bundle.getBoolean("isTop", false);
		currentID = bundle.getInt("currentID");
		theNewsID = bundle.getInt("theNewsID");
		currentCounter = bundle.getInt("currentCounter");
		imageUrl = bundle.getString("imageUrl");
		columnId = bundle.getString("columnId");
		greatCount = bundle.getInt("countPraise");
		Log.i(TAG, "NewsContentViewActivity==theNewsID=initParams="+ theNewsID);
		
		this.helpMsg = getSharedPreferences("helpMsg", 0);
		
		if (!StringUtils.isBlank(columnId)) {
			
			// Takes the text after the first "=" and then after the next one, e.g. "col=12" gives
			// "12" twice and "a=b=12" gives "b=12" then "12"; a non-numeric result throws in
			// Integer.valueOf.
			String columnIdStr = (String) columnId.subSequence( columnId.indexOf("=")+1 ,columnId.length() );
			String columnIdStr1 = (String) columnIdStr.subSequence(columnIdStr.indexOf("=")+1, columnIdStr.length());
			if (!StringUtils.isBlank(columnIdStr1)) {
				columnIdInt = Integer.valueOf(columnIdStr1);
			}
		}
		Log.i(TAG, "NewContentViewActivity===columnId===" + columnId);

		this.colectID = bundle.getInt("colectID");
		this.isCollect = bundle.getBoolean("isCollect");
		this.isPdf = bundle.getBoolean("isPdf");
		this.isTuiS = bundle.getBoolean("isTuiS", false);
		this.isQuickColumn = bundle.getBoolean("isQuickColumn", false);
		this.isRelatedArticle = bundle.getBoolean("isRelatedArticle", false);
		this.isFromGeTui = bundle.getBoolean("isFromGeTui", false);
		this.isHasAdArticalContent = bundle.getBoolean("isHasAdArticalContent",false);
		this.isFromMainTop = bundle.getBoolean("isFromMainTop", false);
		this.isMyActivity = bundle.getBoolean("isMyActivity", false);
		this.isSearchResult = bundle.getBoolean("isSearchResult", false);
		this.isMyFocus = bundle.getBoolean("isMyFocus", false);
		this.isScore = bundle.getBoolean("isScore", false);
		this.isMyComment = bundle.getBoolean("isMyComment", false);

		Log.i(TAG, "NewContentViewActivity===isHasAdArticalContent==="+ isHasAdArticalContent);
		Log.i(TAG, "NewContentViewActivity===isFromGeTui===" + isFromGeTui);
		Log.i(TAG, "NewContentViewActivity===isMyActivity===" + isMyActivity);
		Log.i(TAG, "NewContentViewActivity===isFromMainTop===" + isFromMainTop);

		this.theParentColumnIdOfNews = bundle.getInt("thisParentColumnId");
		this.theParentColumnNameOfNews = bundle.getString("thisParentColumnName");
		// Node name sent with the view, favourite, share and return events; falls back to the
		// parent column name.
		String fullNodeName = bundle.getString("fullNodeName");
		if(!StringUtils.isBlank(fullNodeName)){
			this.fullNodeName = fullNodeName;
		}else{
			this.fullNodeName = this.theParentColumnNameOfNews;
		}
		if (isCollect) {
			this.docList = DataAdapterFactory.getDataList(instance,100);
			Log.i(TAG, "NewsContentViewActivity==========docList============"+ this.docList);
			Log.i(TAG, "theParentColumnIdOfNews==============" + theParentColumnIdOfNews);
			System.out.println();
		} else if (isFromMainTop) {
			docList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
			Log.i(TAG, "docList.size()===" + docList.size());
		} else if (isScore) {
			docList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
		} else if (!isCollect && !isMyActivity && isTuiS) {
			this.docList = new ArrayList<HashMap<String, String>>();
			this.docList.add(new HashMap<String, String>());
		} else if (!isCollect && !isMyActivity && !isTuiS && isMyComment) {
			this.docList = new ArrayList<HashMap<String, String>>();
			this.docList.add(new HashMap<String, String>());
		} else if (!isCollect && !isTuiS && isMyActivity) {
			this.docList = new ArrayList<HashMap<String, String>>();
		} else if (!isCollect && !isTuiS && !isMyActivity) {
			// Fallback chain for column lists: the list for the id after "=", then the parent
			// column list, then search results or the followed author's list; because && binds
			// tighter than ||, a null list enters each later fallback whatever the flags.
			String[] columnParts = null ;
			if (columnId != null) {
				columnParts = columnId.split("=");
			}
			if (columnParts != null && columnParts.length >= 2) {

				this.docList = DataAdapterFactory.getDataList(instance, Integer.parseInt(columnParts[1]));
				if (docList == null || docList.size() == 0) {
					docList = DataAdapterFactory.getDataList(instance,theParentColumnIdOfNews);
				}
				if (docList == null || docList.size() == 0 && isSearchResult) {
					docList = DataAdapterFactory.getSearchList(this);
				}
				if (docList == null || docList.size() == 0&& isMyFocus) {
					focusData = (FocusData) bundle.getSerializable("myfocusData");
					Log.i("AAA", "AAA--- is from my focus:"+focusData.getId());
					docList = DataAdapterFactory.getAuthorList(this,focusData.getId()+"");
					Log.i("AAA", "AAA--- is from my focus:"+docList);
					
				}

			} else {
				this.docList = DataAdapterFactory.getDataList(instance,theParentColumnIdOfNews);
			}
			Log.i(TAG, "theParentColumnIdOfNews==============" + theParentColumnIdOfNews);
			// Loads the stored version of this article into newsVersion.
			getContentInfo(theNewsID);
		}

		// A quick-column article opened from a push with ad content keeps the counter passed in
		// the Intent.
		if (isQuickColumn && isFromGeTui && isHasAdArticalContent) {
		} else {
			// Each if/else pair rewrites the counter, so the last pair decides: 1 for my-activity
			// launches and docList.size() otherwise, e.g. 1 for the one-entry push placeholder.
			if (isTuiS) {
				this.currentCounter = 1;
			} else {
				this.currentCounter = this.docList.size();
			}

			if (isPdf) {
				this.currentCounter = 1;
			} else {
				this.currentCounter = this.docList.size();
			}
			if (isMyComment) {
				this.currentCounter = 1;
			} else {
				this.currentCounter = this.docList.size();
			}

			if (isMyActivity) {
				this.currentCounter = 1;
				theTitle = bundle.getString("theTitle");
				theAbstract = bundle.getString("theAbstract");
				endTime = bundle.getString("endTime");
				address = bundle.getString("address");
				stratTime = bundle.getString("stratTime");
				// Hides the join button when the activity's end time has passed.
				GetActivityTimeOut(stratTime,endTime);

			} else {
				this.currentCounter = this.docList.size();
			}
		}

		this.contentSize = this.readerMsg.getInt("contentViewFontSize",this.i_DEFAULT_FONT_SIZE);
		// The result has the form "&size=<ContentViewImageSize>&resolution=<screenResolution>".
		imgSize = imgSize+mContext.getString(R.string.ContentViewImageSize)+"&resolution="+readApp.screenResolution;   //获取图片尺寸
	}

	/**
	 * * 准备分享选项 * @return void
	 */
	private void initShareParams() {
		// Share target arrays are cached on the application object, so ShareHelper builds them
		// once per process.
		shareTargetNameArr = readApp.shareTargetNameArr;
		shareTargetTitleArr = readApp.shareTargetTitleArr;
		if (shareTargetNameArr == null) {
			shareTargetNameArr = ShareHelper.getShareArr(mContext, 1);
			readApp.shareTargetNameArr = shareTargetNameArr;
		}
		if (shareTargetTitleArr == null) {
			shareTargetTitleArr = ShareHelper.getShareArr(mContext, 2);
			readApp.shareTargetTitleArr = shareTargetTitleArr;
		}
	}

	/**
	 * * 如果稿件收藏过，则显示取消收藏按钮 * @return void
	 */
	private void setCollectButtonBg() {

		// A favourites row for theNewsID shows the three remove buttons and sets isCollect; no row
		// shows the three add buttons and leaves isCollect as it was.
		Cursor cursor = getContentResolver().query(this.mUri, CollectColumn.PROJECTION_COLLECT,"COLLECT_NEWSID = " + this.theNewsID, null, null);
		if (cursor.getCount() > 0) {
			this.isCollect = true;
			this.collectBtn.setVisibility(View.GONE);
			this.collectBtnx.setVisibility(View.GONE);
			this.collectBtnxVote.setVisibility(View.GONE);
			this.cancleCollectBtn.setVisibility(View.VISIBLE);
			this.cancleCollectBtnx.setVisibility(View.VISIBLE);
			this.cancleCollectBtnVote.setVisibility(View.VISIBLE);
		} else {
			this.collectBtn.setVisibility(View.VISIBLE);
			this.collectBtnx.setVisibility(View.VISIBLE);
			this.collectBtnxVote.setVisibility(View.VISIBLE);
			this.cancleCollectBtn.setVisibility(View.GONE);
			this.cancleCollectBtnx.setVisibility(View.GONE);
			this.cancleCollectBtnVote.setVisibility(View.GONE);
		}

		cursor.close();
	}
	
	/**
	 * * 如果这篇文章已点赞，则显示已点赞状态  * @return void
	 */
	private void setPriseButtonBg() {
		// The local PriseProvider record decides the liked look; a liked article's like button is
		// made unclickable.
		Cursor cursor = getContentResolver().query(PriseProvider.CONTENT_URI, 
											    new String[]{"PRISED_NEWSID"},
												"PRISED_NEWSID = " + this.theNewsID, 
												null, null);
		if (cursor.getCount() > 0) {
			isPrised = true;
			priseBtn.setVisibility(View.GONE);
			priseBtn.setClickable(false);
			canclePriseBtn.setVisibility(View.VISIBLE);
			priseCountText.setTextColor(getResources().getColor(R.color.jhd_theme_blue));
		} else {
			priseBtn.setVisibility(View.VISIBLE);
			priseBtn.setClickable(true);
			canclePriseBtn.setVisibility(View.GONE);
			priseCountText.setTextColor(getResources().getColor(R.color.dark_gray));
		}

		cursor.close();
	}
	
	/**
	 * Clears the arrow highlight and the tap origin after a page has loaded.
	 */
	private void initNewsParams() {
		slideToLeft.getBackground().setAlpha(0);
		slideToRight.getBackground().setAlpha(0);

		this.position_x = 0;
		this.position_y = 0;
	}

	/**
	 * URL-decodes as UTF-8, e.g. "%7B" becomes "{" and "+" becomes a space; returns "" if the
	 * charset is unsupported.
	 */
	private String EncodeReplace(String url) {
		String urlNew = "";
		try {
			urlNew = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlNew;
	}
	
	private boolean onPhoneAndMapUrl(String url) {
		url = EncodeReplace(url);
		boolean isHandle = false;
		String urlTmp = url.replace("file:///", "");
		String urlMap = null;
		String phone = null;
		JSONObject jo = null;
		if (url.startsWith("http")) {
			Intent intent = new Intent(NewsContentViewActivity.this, InnerWebView.class);
			intent.putExtra("URL", url);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			Bundle b = new Bundle();
			b.putString("isHasShare", "false");
			intent.putExtras(b);
			try {
				// Failures to start the viewer are swallowed and the link still counts as handled.
				startActivity(intent);
			} catch (Exception e) {
			}
			isHandle = true;
		} else {
			try {
				jo = new JSONObject(urlTmp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jo == null)
				isHandle = false;
			else {
				try {
					urlMap = jo.getString("map");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// When both keys exist, "map" wins; e.g. {"numbers":"123, 456"} dials 123.
					phone = jo.getString("numbers");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (urlMap != null) {
				Intent intent = new Intent(NewsContentViewActivity.this,InnerWebView.class);
				intent.putExtra("URL", urlMap);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				try {
					startActivity(intent);
				} catch (Exception e) {
				}
				isHandle = true;
			} else if (phone != null) {
				String[] phonearray = phone.split(",");
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL,Uri.fromParts("tel", phonearray[0].trim(), null));
				startActivity(phoneIntent);
				isHandle = true;
			} else {
				isHandle = false;
			}
		}
		return isHandle;

	}

	/**
	 * Hides the WebView behind the loading panel, installs new chrome and view clients that
	 * replace those of earlier calls, calls funFromjs on the page still shown, then lets
	 * dealUrlLoad choose and load the article.
	 */
	private void loadUrl(final int flag) {

		// Only drops the reference; a running image thread is not stopped.
		if (imageThread != null) {
			imageThread = null;
		}
		webView.clearCache(true);
		webView.setVisibility(View.INVISIBLE);
		webViewInit.setVisibility(View.VISIBLE);
		progressBar1.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// All post-load work waits for 100% progress: font size, follow state, view event,
				// arrow reset and loader hiding, then the values read from the cached JSON.
				if (newProgress == 100) {
					NewsContentViewActivity.this.setDefaultContentSize();
					setFocusStatus(isSubAuthor);
					// 提交文章浏览事件
					readApp.eventSubmitUtil.submitArticleViewEvent(theNewsID+"",fullNodeName);
					initNewsParams();
					webViewInit.setVisibility(View.GONE);
					progressBar1.setVisibility(View.GONE);

					// Must run before the checks below because it sets hasAudio, isDiscuss and
					// relatedArticles from the cached article JSON.
					getContentAudios();
					
					if(hasAudio){
						frame_audio.setVisibility(View.VISIBLE);
					}else{
						frame_audio.setVisibility(View.GONE);
					}
					
					if(isDiscuss){
						Comments_btn.setVisibility(View.VISIBLE);
						view_bottom_commont_show.setVisibility(View.VISIBLE);
					} else {
						Comments_btn.setVisibility(View.GONE);
						view_bottom_commont_show.setVisibility(View.GONE);
					}
					
					// The font name is passed to the page unchanged.
					if(NewsContentViewActivity.this.fontStyle == 1){
						NewsContentViewActivity.this.setFontStyle("FZLTZHUNH--GB1-4-YS");
					}
					
					Log.i(TAG, "setWebChromeClient.loadImg()");
					if(isFileMappingExist){
						loadImg();
					}
					Log.i(TAG, "BBBBB---currentCounter:"+currentCounter);
					// Arrow choice by index, e.g. with 3 articles index 0 shows only the left
					// (next) arrow, index 2 only the right (previous) arrow, and index 1 both.
					if (currentCounter > 0) {
						if (currentID == 0) {
							NewsContentViewActivity.this.slideToRight.setVisibility(View.GONE);
							NewsContentViewActivity.this.slideToLeft.setVisibility(View.VISIBLE);
						} else if (currentID == currentCounter - 1) {
							NewsContentViewActivity.this.slideToLeft.setVisibility(View.GONE);
							NewsContentViewActivity.this.slideToRight.setVisibility(View.VISIBLE);
						} else {
							NewsContentViewActivity.this.slideToRight.setVisibility(View.VISIBLE);
							NewsContentViewActivity.this.slideToLeft.setVisibility(View.VISIBLE);
						}
					} else {
						NewsContentViewActivity.this.slideToRight.setVisibility(View.GONE);
						NewsContentViewActivity.this.slideToLeft.setVisibility(View.GONE);
					}

					if(isDataCorrect){
						webView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				webViewInit.setVisibility(View.VISIBLE);
				progressBar1.setVisibility(View.VISIBLE);
				webView.setVisibility(View.INVISIBLE);
				((TextView) findViewById(R.id.content_init_text)).setText("正在处理文章模板\n"
								+ "请尝试重新进入客户端");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				Log.d("pic", "shouldOverrideUrlLoading url = " + url);
				isRelatedArticle =false;
				if(!StringUtils.isBlank(url)){
					
					if(url.startsWith("http://") || url.startsWith("https://")){
						Log.i(TAG, "NewsContentViewActivity-shouldOverrideUrlLoading-url-"+ url);
					}
					if (url.contains("relatedarticle")) {
						String relatedarticleID = url.substring("relatedarticle:///".length(), url.length()-3);
							Log.i(TAG, "AAA"+relatedarticleID);
							
						if (relatedarticleID != null && !relatedarticleID.equals("")) {
							int articleID = Integer.valueOf(relatedarticleID);
							if (articleID >= -1) {
								String contentUrl = readApp.commentServer + "getArticleContent?articleId=" + articleID;
								Log.i(TAG, "AAA---newurl:"+contentUrl);
								isRelatedArticle =true;
								
								// Type "4" opens ad content with its relUrl, "1" opens the image
								// viewer and other types open a news page; an id not found in
								// relatedArticles opens a news page with a blank title.
								HashMap<String,String> relArticleMap = judgeArticleType(articleID);
								Log.i(TAG, "AAA---relArticleMap:"+relArticleMap);
								if (relArticleMap != null && relArticleMap.size() >0) {
									String relId = relArticleMap.get("relId");
									String artileTypeString = relArticleMap.get("articleType");
									String relArtilceUrlTitle = relArticleMap.get("title");
									if (!StringUtils.isBlank(artileTypeString)) {
										if (artileTypeString.equals("4")) {
											String relArtilceUrlString = relArticleMap.get("relArticleUrl");
											NewsContentViewActivity.this.readApp.startAdContent(instance, relId, articleID, relArtilceUrlString, relArtilceUrlTitle);
										}else if (artileTypeString.equals("1")) {
											NewsContentViewActivity.this.readApp.startImageContent(mContext, contentUrl, articleID, relArtilceUrlTitle, theParentColumnIdOfNews);
										}else {
											NewsContentViewActivity.this.readApp.startNewsContent(mContext, contentUrl, articleID, "",relArtilceUrlTitle,-1,isRelatedArticle);
										}
									}
								}else {
									NewsContentViewActivity.this.readApp.startNewsContent(mContext, contentUrl, articleID, "","",-1,isRelatedArticle);
								}
							}
						}
					} else if (url.contains("showauthorlist")) {
						ToFocusDetaileActivity(); // 跳转到关注详情界面
					} else if (url.contains("relatedauthor")) {
						// Passing the current state means true cancels the follow and false adds
						// it.
						AddOrCancelFocusAuthor(isSubAuthor);
					} else if (url.contains("exchange")) {// 兑换
						// inteType "0" submits the exchange at once; other values open
						// FillInfoActivity with the column id taken after "=".
						if(inteType != null && inteType.equals("0")){
							dealIntegralMallArticle(readApp.columnServer,
									getIntegralMap());
						}else {
							Log.i(TAG, "columnId==="+columnId);
							String temp = columnId;
							if(columnId.contains("=")){
								temp = columnId.split("=")[1];
							}
							Intent intent = new Intent(mContext,FillInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("theNewsID", theNewsID+"");
							bundle.putString("columnId",temp);
							bundle.putString("theContentUrl", theContentUrl);
							bundle.putString("theTitle", theTitle);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
					else {
						if (!onPhoneAndMapUrl(url)) {
							if (url.contains("image")) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								
								bundle.putString("shareUrl", theShareUrl);
								bundle.putString("title", theTitle);
								bundle.putBoolean("isCollect", false);
								bundle.putBoolean("isMore", false);
								bundle.putString("fileId", theNewsID + "");
								bundle.putString("theNewsID", theNewsID + "");
								bundle.putInt("theParentColumnId",theParentColumnIdOfNews);
								bundle.putString("theParentColumnName",theParentColumnNameOfNews);
								bundle.putString("columnId", ""+columnId);
								bundle.putString("version", version);
								bundle.putString("theContentUrl", theContentUrl);
								bundle.putString("newsTitle", theTitle);
								bundle.putString("articleType", articleType);
								
								String[] httpURLtemp = url.split("http:");
								String httpURL = null;
								if(httpURLtemp.length>0){
									httpURL = "http:"+httpURLtemp[httpURLtemp.length-1];
								}
								bundle.putString("currentImageUrl", httpURL);

								intent.putExtras(bundle);
								System.out.println("bundle____"+bundle);
								intent.setClass(mContext,ImageViewActivity.class);
								intent.setClass(mContext,ImageViewActivity.class);
								mContext.startActivity(intent);
							} else if (url.contains("video")) {
								Uri.parse(url.substring(url.indexOf("http")));

								Intent intent = new Intent();
								intent.setClass(NewsContentViewActivity.this,
										VideoViewActivity.class);
								intent.putExtra("url",
										url.substring(url.indexOf("http")));
								// The viewer receives the URL from the first "http" onward.
								startActivityForResult(intent, 202);
							}
						}

					}
				}

				// Always true: the WebView never navigates by itself. http(s) links are opened
				// in InnerWebView by onPhoneAndMapUrl.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});

		if (webView != null) {
			// Runs funFromjs in the page currently shown, before dealUrlLoad loads the next
			// template.
			webView.loadUrl("javascript:funFromjs()");
		}
		dealUrlLoad(flag);
	}

	/**
	 * Linear search of relatedArticles by "relId"; returns relId, articleType, relArticleUrl and
	 * title of the first match, or an empty map when nothing matches.
	 */
	protected  HashMap<String,String> judgeArticleType(int articleID) {
		HashMap<String,String> relateArticleTypeString = new HashMap<String,String>();  
		if (relatedArticles != null && relatedArticles.size()>0) {
			int relateArtileSize = relatedArticles.size();
			for(int i = 0 ; i < relateArtileSize ; i++ ){
				HashMap<String,String> articleMap = relatedArticles.get(i);
				Log.i(TAG, "NewsContentViewActivity-judgeArticleType-articleMap:"+articleMap.toString());
				if (articleMap != null && articleMap.size() > 0) {
					int relateId = MapUtils.getInteger(articleMap, "relId");
					if (articleID == relateId) {
						String relId = MapUtils.getString(articleMap, "relId");
						String articleType = MapUtils.getString(articleMap, "articleType");
						String relArticleUrl = MapUtils.getString(articleMap, "relUrl");
						String title = MapUtils.getString(articleMap, "title");
						relateArticleTypeString.put("relId", relId);
						relateArticleTypeString.put("articleType", articleType);
						relateArticleTypeString.put("relArticleUrl", relArticleUrl);
						relateArticleTypeString.put("title", title);
						return relateArticleTypeString;
					}
				}
			}
			return relateArticleTypeString;
		}
		return relateArticleTypeString;
	}
	/**
	 * Posts the exchange form to server + "commitIntegral" behind a progress dialog; "success"
	 * equal to "true" opens GetExchangeCodeActivity with "uuId", otherwise errorInfo or a default
	 * failure message is shown.
	 */
	protected void dealIntegralMallArticle(final String server,
			final ArrayList<NameValuePair> IntegralInfoMap) {
		new AsyncTask<Void, Void, HashMap<String, String>>() {

			protected void onPreExecute() {
				progressdialog = ProgressDialog.show(mContext, "", "正在兑换...");
			};

			@Override
			protected HashMap<String, String> doInBackground(Void... params) {
				if (server != null && !StringUtils.isBlank(server)
						&& IntegralInfoMap != null) {
					String integralServer = server+ "commitIntegral";
					HttpUtils httpUtils = new HttpUtils();
					result = httpUtils.httpPostForm(integralServer,IntegralInfoMap);
				} else {
					// Writes into the shared result field so onPostExecute reports failure.
					result.put("success", "false");
				}
				return result;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				progressdialog.dismiss();
				if (result != null && result.size() > 0) {
					String success = MapUtils.getString(result, "success");
					String info = MapUtils.getString(result, "errorInfo");
					if (success != null && success.equals("true")) {
						String exchangeCode = MapUtils.getString(result,"uuId");
						Intent intent = new Intent(mContext,
								GetExchangeCodeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("exchangeCode", exchangeCode);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						if (!StringUtils.isBlank(info)) {
							Toast.makeText(mContext, info, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(mContext, "兑换失败", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else {
					Toast.makeText(mContext, "兑换失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * Builds the exchange form: user, article, customer, the column id after "=", the user's
	 * phone, article URL and title; address and real name are sent empty.
	 */
	private ArrayList<NameValuePair> getIntegralMap() {
		ArrayList<NameValuePair> loginInfo = new ArrayList<NameValuePair>();
		loginInfo.add(new BasicNameValuePair("userId", userId));
		loginInfo.add(new BasicNameValuePair("articleId", theNewsID + ""));
		loginInfo.add(new BasicNameValuePair("customerId",ReaderApplication.CustomerId));
		
		Log.i(TAG, "columnId==="+columnId);
		String temp = columnId;
		if(columnId.contains("=")){
			temp = columnId.split("=")[1];
		}
		
		loginInfo.add(new BasicNameValuePair("columnId", temp));
		loginInfo.add(new BasicNameValuePair("address", ""));
		loginInfo.add(new BasicNameValuePair("phone", userPhone));
		loginInfo.add(new BasicNameValuePair("realName", ""));
		loginInfo.add(new BasicNameValuePair("articleUrl", theContentUrl));
		loginInfo.add(new BasicNameValuePair("articleTitle", theTitle));
		return loginInfo;
	}
	/**
	 * Parses only endTime with the pattern "yyyy-MM-dd HH:mm"; a null or unparsable value leaves
	 * the activity inactive and hides the join button.
	 */
	void GetActivityTimeOut(String stratTime,String endTime){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		bActivityStatusActive = false;
		if (endTime != null) {
			try {
				Date parse = sdf.parse(endTime);
				Date date2 = parse;
				if( date2.after(date) ){
					bActivityStatusActive = true;
				}
				
			} catch (Exception e) {
				Log.i(TAG, "endTime is null!");
			}

		}
		
		
		//取得状态中信息，如果过期，不显示参加按钮
		if (!bActivityStatusActive) {
			// 根据id查找到该按钮的控件
			Button bt = (Button) findViewById(R.id.join_activity);
			if (bt != null) {
				bt.setVisibility(View.INVISIBLE);
			}
		}

	}
	/**
	 * Reads endTime and stratTime from a list entry's extproperty, removing a leading "[" and the
	 * last character; when parsing fails, jo stays null, getString throws inside the try, and both
	 * times stay null, so the button is hidden.
	 */
	void GetActivityTimeOut(HashMap<String ,String > articlePropertyMap){
		if( articlePropertyMap != null ){
			String extproperty = MapUtils.getString(articlePropertyMap,"extproperty");
			if(extproperty==null||extproperty.length()==0){
				return;
			}
			if (extproperty.startsWith("[")) {
				extproperty = extproperty.substring(1,extproperty.length() - 1);
			}
			JSONObject jo = null;
			try {
				jo = new JSONObject(extproperty);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String endTime = null , stratTime = null;
			try {
				endTime = jo.getString("endTime");
				stratTime = jo.getString("stratTime");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			GetActivityTimeOut(stratTime, endTime);
			
		}
	}

	/**
	 * Moves currentID by flag within [0, currentCounter - 1], fills the article fields from the
	 * first matching source, updates the join button, marks the article read, then either
	 * downloads the article JSON or loads the template from cached files.
	 */
	@SuppressLint("NewApi")
	private void dealUrlLoad(int flag) {
		Log.i(TAG, "dealUrlLoad:currentCounter#####################" + currentCounter);
		Log.i(TAG, "isQuickColumn#####################" + isQuickColumn);
		// Nothing to page and no push, ad or quick-column source: the template is loaded as is.
		if (!isHasAdArticalContent && !isFromGeTui && !isQuickColumn && currentCounter <= 0) {
			LoadArticleUrl();
		} else {

			// Clamp example: 5 articles, currentID 4 and flag +1 give 5, which is set back to 4.
			if (flag != 0 && docList != null && currentCounter > 0) {
				this.currentID = this.currentID + flag;
				if (this.currentID < 0) {
					this.currentID = 0;
				} else if (this.currentID > currentCounter - 1) {
					this.currentID = currentCounter - 1;
				}
			}

			if (isCollect) {
				Log.i(TAG, "从收藏夹中查看新闻稿件信息");
				this.colectID = MapUtils.getInteger(docList.get(currentID),"colectID");
				this.theNewsID = MapUtils.getInteger(docList.get(currentID),"theNewsID");
				this.theContentUrl = MapUtils.getString(docList.get(currentID),"theContentUrl");
				Log.i(TAG, "NewsContentViewActivity===theContentUrl==="+ theContentUrl);

				this.theShareUrl = MapUtils.getString(docList.get(currentID),"theShareUrl");
				this.theImageUrl = MapUtils.getString(docList.get(currentID), "theIcon");
				this.imageUrl = this.theImageUrl;
				Log.i(TAG, "收藏夹进入===查看新闻的theImageUrl====" + this.theImageUrl);

				this.theParentColumnIdOfNews = MapUtils.getInteger(docList.get(currentID),"theParentColumnId");
				theTitle = MapUtils.getString(docList.get(currentID), "title");
				theAbstract = MapUtils.getString(docList.get(currentID), "attAbstract");
				articleType = MapUtils.getString(docList.get(currentID), "datatype");
				// In favourites entries the type "64" extproperty is parsed directly as a JSON
				// object, with no characters stripped.
				if (articleType != null && articleType.equals("64")) {
					String	extproperty = docList.get(currentID).get("extproperty");
						JSONObject jo;
						try {
							jo = new JSONObject(extproperty );							
							endTime = jo.getString("endTime");
							stratTime = jo.getString("stratTime");
							GetActivityTimeOut(stratTime, endTime);
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			} else if (isFromGeTui) {
				Bundle bundleGetui = getIntent().getExtras();
				this.theTitle = bundleGetui.getString("getui_title");
				this.theNewsID = bundleGetui.getInt("theNewsID");
				Log.i(TAG, "NewsContentViewActivity==theNewsID==" + theNewsID);
				this.theContentUrl = readApp.pubServer + "getArticleContent"
						+ "?articleId=" + theNewsID;
				Log.i(TAG, "NewsContentViewActivity==theContentUrl=="
						+ theContentUrl);
				this.imageUrl = null;

				// Push data is one-shot: clearing the flag makes later page moves use the other
				// branches.
				this.isFromGeTui = false;

			} else if (isHasAdArticalContent) {
				Bundle bundleGetui = getIntent().getExtras();
				this.theTitle = bundleGetui.getString("title");
				this.theNewsID = bundleGetui.getInt("theNewsID");
				this.theContentUrl = bundleGetui.getString("contentUrl");
				this.imageUrl = null;

				this.isHasAdArticalContent = false;
			} else if (!isCollect && !isMyActivity && this.isTuiS) {
				Log.i(TAG, "从推送进入===");
				Bundle bundle = getIntent().getExtras();
				this.theNewsID = bundle.getInt("fileId");
				Log.i(TAG, "新闻稿件的theNewID===" + theNewsID);
				this.theContentUrl = bundle.getString("theContentUrl");
				Log.i(TAG, "NewsContentViewActivity===theContentUrl==="
						+ theContentUrl);
				this.theShareUrl = bundle.getString("theShareUrl");
				this.theImageUrl = bundle.getString("imageUrl");
				this.imageUrl = this.theImageUrl;
				Log.i(TAG, "推送进入===查看新闻的theImageUrl====" + theImageUrl);
				this.theParentColumnIdOfNews = bundle.getInt("thisParentColumnId");
				theTitle = bundle.getString("theTitle");
				theAbstract = bundle.getString("theAbstract");
				articleType = bundle.getString("articleType");

			} else if (!isCollect && !isMyActivity && this.isPdf) {

				Bundle bundle = getIntent().getExtras();
				this.theNewsID = bundle.getInt("theNewsID");
				this.theContentUrl = bundle.getString("theContentUrl");
				this.theShareUrl = bundle.getString("theShareUrl");
				this.articleType = bundle.getString("articleType");
			} else if (!isCollect && !isMyActivity && !isPdf && isMyComment) {

				Bundle bundle = getIntent().getExtras();
				this.theNewsID = bundle.getInt("theNewsID");
				this.theContentUrl = bundle.getString("theContentUrl");
				this.theShareUrl = bundle.getString("theShareUrl");
				this.articleType = bundle.getString("articleType");
			} else if (!isCollect && !isTuiS && isMyActivity) {
				Bundle bundle = getIntent().getExtras();
				this.theNewsID = bundle.getInt("theNewsID");
				this.theContentUrl = bundle.getString("theContentUrl");
				articleType = bundle.getString("articleType");
				this.theShareUrl = bundle.getString("theShareUrl");
				this.imageUrl = null;
				isOutTime = bundle.getBoolean("isOutTime", false);
			} else if (isQuickColumn) {
				Bundle bundle = getIntent().getExtras();
				this.theTitle = bundle.getString("quick_item_title");
				this.theNewsID = bundle.getInt("theNewsID");
				this.articleIDUrl = bundle.getString("articleIDUrl");
				this.theContentUrl = bundle.getString("theContentUrl"); 
				this.quickFileId = bundle.getInt("quickFileId");
				this.imageUrl = null;
			} else if (!isCollect && !isTuiS && !isMyActivity) {
				
				HashMap<String, String> thisMap = findDataById(theNewsID,docList);
				
				Log.i(TAG, "新闻稿件的theNewID===" + theNewsID);
				String version = MapUtils.getString(thisMap,"version");
				// The version is appended to the content URL, where ReaderHelper.getArticleVersion
				// reads it back for the cache check.
				this.theContentUrl =  MapUtils.getString(thisMap,"contentUrl")+"&version="+version;
				Log.i(TAG, "NewsContentViewActivity===theContentUrl==="+ theContentUrl);

				this.theShareUrl = MapUtils.getString(thisMap,"shareUrl");
				// Image preference: picSmall, then picMiddle, then picBig.
				if (!StringUtils.isBlank(MapUtils.getString(thisMap,"picSmall"))) {
					this.theImageUrl = MapUtils.getString(thisMap,"picSmall");
				} else if (!StringUtils.isBlank(MapUtils.getString(thisMap,"picMiddle"))) {
					this.theImageUrl = MapUtils.getString(thisMap,"picMiddle");
				} else {
					this.theImageUrl = MapUtils.getString(thisMap,"picBig");
					
				}
				this.imageUrl = this.theImageUrl;
				Log.i(TAG, "非收藏夹进入===查看新闻的theImageUrl====" + theImageUrl);

				theTitle = MapUtils.getString(thisMap, "title");
				theAbstract = MapUtils.getString(thisMap, "attAbstract");
				Log.i(TAG, "非收藏夹进入===theTitle====" + theTitle);
				Log.i(TAG, "非收藏夹进入===docList====" + this.docList.toString());
				articleType = MapUtils.getString(thisMap, "articleType");
				// For score articles, inteType from extproperty later decides between direct
				// exchange and the fill-in form.
				if (isScore) {
					String extproperty = MapUtils.getString(thisMap, "extproperty");
					if (extproperty != null && !StringUtils.isBlank(extproperty)) {
						HashMap<String, String> ext = JsonUtils.toHashMap(extproperty);
						if (ext != null && ext.size() > 0) {
							inteType = MapUtils.getString(ext, "inteType");
						}
					}
				}
			}
			
			if (isMyActivity) {

				if (isOutTime) {
					Button bt = (Button) findViewById(R.id.join_activity);
					if (bt != null) {
						bt.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				// My-comment launches use a placeholder entry, so no activity time is read from
				// it.
				if( docList != null && docList.size() > 0 && !isMyComment ){
					GetActivityTimeOut( docList.get(currentID)) ;
				}
			}
			
			markReadStatus();
			version = ReaderHelper.getArticleVersion(this.theContentUrl);
			oldVer = getArticleVer(theParentColumnIdOfNews, theNewsID);
			Log.i(TAG,"即将下载新闻稿件theParentColumnIdOfNews==="+theParentColumnIdOfNews);
			boolean isCurrentJson = isCurrentJson(this.theParentColumnIdOfNews,this.theNewsID, version, oldVer);
			Log.i(TAG,"dealUrlLoad:isArticleJsonExist======="+isCurrentJson);
			// A stale or missing cache with a network starts the download; without a network the
			// cached files are used even if stale.
			if(!isCurrentJson && InfoHelper.checkNetWork(mContext) ){
				downLocalNewsContent(theParentColumnIdOfNews,theNewsID, theContentUrl);
			}else{

				// Copies the article's fileMapping.js into the template folder; when it is missing
				// and the network is up, images are downloaded in the background.
				isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews,theNewsID);
				Log.i(TAG,"dealUrlLoad:isFileMappingExist======="+isFileMappingExist);
				if (!isFileMappingExist && InfoHelper.checkNetWork(mContext)) {
					new ImageDownThread(theParentColumnIdOfNews,theNewsID).start();
				}
				Log.i(TAG,"fileMapping.js文件存在");
				String folderName = "FounderReader"+File.separator+theParentColumnIdOfNews+File.separator+theNewsID;
				String absolutePath = getFilesDir()+File.separator+folderName;
				Log.i(TAG, "NewsContentViewActivityabsolutePath===="+absolutePath);

				File f = new File(absolutePath);

				Log.i(TAG, absolutePath+"是否是一个目录："+f.isDirectory());
				if (f.isDirectory()) {
					File[] files = f.listFiles();
					// File.listFiles has no defined order: non-.js files met before the first .js
					// file clear "imagePath", and only that first .js file is read.
					for (File file : files) {
						String filename = file.getName();
						Log.i(TAG, "NewsContentViewActivityfilename===="+filename);
						if (filename.endsWith(".js")) {
							String fileContent = FileUtils.readJS(file);
							Log.i(TAG, "fileMaping.js文件的内容==="+fileContent);
							if (fileContent !=null
									&&!"".equals(fileContent)) {
								String strcontent = fileContent.substring(fileContent.indexOf("=")+1);
								String content = strcontent.substring(strcontent.indexOf("[")+1, strcontent.lastIndexOf("]"));
								try {
									JSONObject contentObj;
									contentObj = new JSONObject(content);
									if (contentObj != null && contentObj.has("localPath_Thumbnail")) {
										Log.i(TAG, "contentObj===="+contentObj);
										String path = contentObj.getString("localPath_Thumbnail");
										String imagePath = path.substring(path.indexOf("/") + 2);
										Log.i(TAG, "dealUrlLoad====="+"imagePath===="+imagePath);
										Editor edit = sp.edit();
										edit.putString("imagePath",imagePath);
										edit.commit();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Log.i(TAG, "内部转换json出错");
								}
							}
							break;
						}else {
							Log.i(TAG, "不是fileMapping.js文件");
							Editor edit = sp.edit();
							edit.putString("imagePath", null);
							edit.commit();
						}
					}
				}else {
					Log.i(TAG, "file不是一个目录");
					Editor edit = sp.edit();
					edit.putString("imagePath", null);
					edit.commit();
				}
				LoadArticleUrl();
			}
		}
	}

	/**
	 * * 查找数据对应的位置，通过FileId来获取该数据 * @param theNewsID 稿件ID
	 * * @param docList 数据源集合
	 * * @return 该稿件对应的数据
	 */
	private HashMap<String, String> findDataById(int theNewsID,ArrayList<HashMap<String, String>> docList) {
		// Linear search by "fileId"; returns null when no entry matches.
		HashMap<String, String> result = null;
		for (HashMap<String, String> data : docList) {
			int dataId = MapUtils.getInteger(data, "fileId");
			if (dataId == theNewsID) {
				result = data;
				break;
			}
		}
		return result;
	}

	/**
	 * Sends the saved absolute offset to the page after each load, unlike the zoom paths, which
	 * send differences.
	 */
	private void setDefaultContentSize() {
		Log.i("font", "##########setDefaultContentSize:contentSize11111111111111##########"+contentSize);
		this.contentSize = this.readerMsg.getInt("contentViewFontSize",this.i_DEFAULT_FONT_SIZE);
		changeDefaultFontSize(this.contentSize);
		Log.i("font", "##########setDefaultContentSize:contentSize222222222222222##########"+contentSize);
	}

	/**
	 * Runs after a download finished: checks the cache (which may post 444), copies or downloads
	 * the image mapping, reads the thumbnail path and a missing share URL from the first .js file,
	 * then loads the template; the returned flag is the result of the cache check.
	 */
	@SuppressLint("NewApi")
	private boolean loadLocalNews(int attId, int newsId) {
		boolean flag = false;
		if (isCurrentJson(attId, newsId, version, oldVer)) {
			flag = true;
		}

		isFileMappingExist = isCurrentFileMapping(theParentColumnIdOfNews,theNewsID);
		Log.i(TAG,"loadLocalNews:isFileMappingExist======="+isFileMappingExist);
		if (!isFileMappingExist && InfoHelper.checkNetWork(mContext)) {
			new ImageDownThread(theParentColumnIdOfNews,theNewsID).start();
		}

		String folderName = "FounderReader"+File.separator+theParentColumnIdOfNews+File.separator+theNewsID;
		String absolutePath = getFilesDir()+File.separator+folderName;
		Log.i(TAG, "absolutePath===="+absolutePath);
		File f = new File(absolutePath);
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (File file : files) {
				String filename = file.getName();
				if (filename.endsWith(".js")) {

					String fileContent = FileUtils.readJS(file);
					if (fileContent !=null
							&&!"".equals(fileContent)) {
						// The whole file text is parsed as JSON, so the share URL is found only in
						// a file holding a bare JSON object; otherwise the exception is printed
						// and theShareUrl stays blank.
						if (StringUtils.isBlank(theShareUrl)) {
							try {
								theShareUrl = new JSONObject(fileContent)
										.optString("shareUrl");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
				String strcontent = fileContent.substring(fileContent.indexOf("=")+1);
				String content = strcontent.substring(strcontent.indexOf("[")+1, strcontent.lastIndexOf("]"));
				try {
					JSONObject contentObj;
					contentObj = new JSONObject(content);
					if (contentObj != null && contentObj.has("localPath_Thumbnail")) {
						String path = contentObj.getString("localPath_Thumbnail");
						String imagePath = path.substring(path.indexOf("/") + 2);
						Log.i(TAG, "loadLocalNews====="+"imagePath===="+imagePath);
						Editor edit = sp.edit();
						edit.putString("imagePath",imagePath);
						edit.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.i(TAG, "内部转换json出错");
				}
					}
					break;
				}else {
					Log.i(TAG, "loadLocalNews===不是fileMapping.js文件");
					Editor edit = sp.edit();
					edit.putString("imagePath", null);
					edit.commit();
				}
			}
		}else {
			Log.i(TAG, "loadLocalNews===file不是一个目录");
			Editor edit = sp.edit();
			edit.putString("imagePath", null);
			edit.commit();
		}
		LoadArticleUrl();
		return flag;
	}

	/**
	 * * 判断当前是不是最新稿件的JSON * @param attId 栏目ID * @param newsId 稿件ID
	 * * @param version 稿件版本号 * @return 返回当前JSON的状态
	 */
	private boolean isCurrentJson(int attId, int newsId, String version,String oldVer) {
		// The cache check goes like this: with equal versions, an existing template articleJson.js
		// for the same fileId is kept, otherwise the column cache copy is copied in; then a cache
		// file already in the template folder is moved in; otherwise 444 is posted and false
		// returned.
		String cacheJson = ReaderHelper.getNewsFileName(attId, newsId)+ "_articleJson.js";
		Log.i(TAG, "cacheJson==========="+cacheJson);
		String targetJson = "articleJson.js";
		// A missing version counts as "0".
		if (oldVer == null || StringUtils.isBlank(oldVer)) {
			oldVer = "0";
		}
		String folderName = "FounderReader"+File.separator+"localClientTemplate";

		File targetFile = FileUtils.getFile(mContext, folderName, targetJson,FileUtils.getStorePlace());
		Log.i(TAG, "targetFile==========="+targetFile);

		if (oldVer.equals(version)) {
			boolean isFileExist = FileUtils.isFileExist(mContext, folderName,targetJson, FileUtils.getStorePlace());
			if (isFileExist) {
				try {
					String jsonStr = FileUtils.fileInputStreamToString(new FileInputStream(targetFile));
					Log.i(TAG, "isCurrentJson:jsonStr==========="+jsonStr);
					String fileId="";
					if (jsonStr != null && jsonStr.contains("fileId")) {
						// Reads the value between the first ":" and the first ",", dropping the
						// quotes, e.g. {"fileId":"123",... gives "123"; this works only when
						// fileId is the first field.
						fileId = jsonStr.substring(jsonStr.indexOf(":")+2, jsonStr.indexOf(",")-1);
					}
					Log.i(TAG, "isCurrentJson:fileId==========="+fileId+"========newsId========="+newsId);
					if (!"".equals(fileId)) {

						if(String.valueOf(newsId).equals(fileId)){
							Log.i(TAG, "isCurrentJson:fileId==newsId>>>>return true");
							return true;
						}
					}
				} catch (FileNotFoundException e) {
					Log.i(TAG, "isCurrentJson : FileNotFoundException===error==="+ e.toString());
					return false;
				}
			}

			// 版本一致时，从栏目缓存目录复制稿件JSON
			String cacheFolderName = "FounderReader"+File.separator+attId;
			boolean hasCacheJson = FileUtils.isFileExist(mContext, cacheFolderName,cacheJson, FileUtils.getStorePlace());
			Log.i(TAG, "isCurrentJson:hasCacheJson==========="+hasCacheJson);
			if (hasCacheJson) {
				File cacheFile = FileUtils.getFile(mContext, cacheFolderName,cacheJson, FileUtils.getStorePlace());
				Log.i(TAG, "isCurrentJson:cacheFile==========="+ cacheFile + "========renameTo:targetFile========="+ targetFile);
				try {
					FileUtils.copyFile(cacheFile, targetFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}
		}

		boolean hasCacheJson = FileUtils.isFileExist(mContext, folderName,cacheJson, FileUtils.getStorePlace());
		Log.i(TAG, "isCurrentJson:hasCacheJson==========="+ hasCacheJson);
		if (hasCacheJson) {
			File cacheFile = FileUtils.getFile(mContext, folderName,cacheJson, FileUtils.getStorePlace());
			Log.i(TAG, "isCurrentJson:cacheFile==========="+ cacheFile + "========renameTo:targetFile========="+ targetFile);
			// renameTo moves the file, so the cached copy in the template folder is used up.
			cacheFile.renameTo(targetFile);
			return true;
		}

		// 如果在缓存中没有过相关内容时，不存在当前JSON缓存文件
		newsHandler.sendEmptyMessage(444);

		return false;
	}

	/**
	 * Reads the article JSON from the column folder to set relatedArticles, hasAudio, isDiscuss
	 * and the share text, then rewrites the file with "isAttention" set to true; with no file,
	 * audio and comments are both hidden.
	 */
	private void getContentAudios() {

		String fileName = ReaderHelper.getNewsFileName(theParentColumnIdOfNews, theNewsID);
		String folderName = "FounderReader"+File.separator+theParentColumnIdOfNews;
		File fileAudio = FileUtils.getFile(mContext, folderName, fileName,FileUtils.getStorePlace());
		
		if ( fileAudio != null && fileAudio.exists() ) {
			String stemp = FileUtils.readJS(fileAudio);
			Log.i(TAG, "getContentAudios===stemp==="+stemp);
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONArray audios = new JSONArray();
			if (!StringUtils.isBlank(stemp)) {
				try {
					JSONObject jsonObj = new JSONObject(stemp);
					relatedArticles = getRelatedArticles(jsonObj.opt("related"));
					map.put("audios", jsonObj.opt("audios"));
					jsonObj.put("isAttention", true);
					String isDiscussStr = jsonObj.optString("discussClosed");
					contentText = jsonObj.optString("content");
			 		// Removes tags and keeps the text up to and including the first "。", e.g.
			 		// "<p>Ab。Cd。</p>" gives "Ab。"; text without "。" gives "" because indexOf
			 		// returns -1.
			 		contentText = contentText.replaceAll("</?[^<]+>", "");
			 		contentText = contentText.substring(0,contentText.indexOf("。")+1);
					JSONArray AudioArray = (JSONArray) jsonObj.opt("audios");
					if( AudioArray != null && AudioArray.length() > 0 ){
						hasAudio = true;
						
					}else{
						hasAudio = false;
					}
					// The new JSON is written only after the old file was deleted.
					if (FileUtils.deleteFile(fileAudio.toString())) {
						FileUtils.writeFile(mContext, fileAudio, jsonObj.toString().getBytes());
					}
					jsonObj.toString().getBytes();
					
					// A missing key gives "" from optString, so comments stay enabled.
					if( isDiscussStr.trim().equals("1") ){
						isDiscuss = false;
					} else {
						isDiscuss = true;
					}
					
				} catch (Exception e) {
					e.printStackTrace();				}
			}
		} else {
			hasAudio = false;
			isDiscuss = false;
		}
	}
	/**
	 * Turns the "related" array into maps of string values, one per non-empty object; null or a
	 * value that is not an array gives an empty list.
	 */
	private ArrayList<HashMap<String, String>> getRelatedArticles(Object object) {
		ArrayList<HashMap<String,String>> datas = new ArrayList<HashMap<String,String>>();
		try {
			JSONArray relatedArray = new JSONArray();
			relatedArray = (JSONArray) object;
			if( relatedArray != null && relatedArray.length() > 0 ){
				Log.i(TAG, "relatedArray==="+relatedArray);
				int listSize = relatedArray.length();
				for (int i = 0; i < listSize; i++) {
					JSONObject jsonObj = new JSONObject(relatedArray.get(i).toString());
				HashMap<String, String> relatedArticleMap = new HashMap<String, String>();  
				Iterator iter = jsonObj.keys();
				while (iter.hasNext()) {
					String key = iter.next().toString();
					String value = jsonObj.get(key).toString();
					relatedArticleMap.put(key, value);
				}
				if (relatedArticleMap.size() >0) {
					datas.add(relatedArticleMap);
				}
				}
				return datas;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return datas; 
	}
	
	/**
	 * Reads articleJson.js from the template folder to set the title, to fill imageUrl and
	 * theShareUrl only when blank, and to parse the author into focusData before querying the
	 * follow state.
	 */
	private void updateSubscribeInfo() {
		
		String targetJson = "articleJson.js";
		String folderName = "FounderReader"+File.separator+"localClientTemplate";
		File targetFile = FileUtils.getFile(mContext, folderName, targetJson,FileUtils.getStorePlace());
		if ( targetFile != null && targetFile.exists() ) {
			String stemp = FileUtils.readJS(targetFile);
			Log.i(TAG, "stemp==="+stemp);
			String stempToJS ;
			// Extracts the JSON between "articleJson =" and ";var imageUrl", or to the end, e.g.
			// "var articleJson ={...};var imageUrl=..." gives "{...}".
			if(stemp.indexOf(";var imageUrl") != -1){
				stempToJS=stemp.substring(stemp.indexOf("articleJson =")+"articleJson =".length(),stemp.indexOf(";var imageUrl"));
			}else{
				stempToJS = stemp.substring(stemp.indexOf("articleJson =")+"articleJson =".length());
			}
			if (!StringUtils.isBlank(stemp)) {
				try {
					JSONObject js = new JSONObject(stempToJS);

					theTitle = js.optString("title");
					
					String columnIdstring = js.optString("columnID");
					String authorInfo =  js.optString("author");
					if(StringUtils.isBlank(imageUrl)){
						imageUrl = js.optString("imageUrl");
					}
					if(StringUtils.isBlank(theShareUrl)){
						theShareUrl = js.optString("shareUrl");
					}
					
					Log.i("AAAAA", "AAA--AuthorInfo--0--:"+authorInfo);
					try {
						Gson gson=new Gson();
						// Gson returns null for empty input, so an article without author data
						// makes getId throw inside this try and authorInfoId keeps its earlier
						// value.
						focusData = gson.fromJson(authorInfo, FocusData.class);
						authorInfoId = focusData.getId()+"";
						authorInfoName = focusData.getName();
						if (authorInfoId != null && !authorInfoId.equals("") && userId != null && !userId.equals("") ) {
							// Up to API 12, execute is used; later versions use the thread pool so
							// the query does not wait behind other AsyncTasks on the default
							// serial executor.
							if (Build.VERSION.SDK_INT <= 12) {
								new getIsSubAuthor().execute(authorInfoId);
							}else {
								new getIsSubAuthor().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, authorInfoId);
							}
						}
					} catch (Exception e) {
						Log.i("AAAAA", "AAA--AuthorInfo--e--:"+e);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * * 判断当前fileMapping.js文件 * @param attId 栏目ID * @param newsId 稿件ID
	 * * @return 返回当前fileMapping.js的状态
	 */
	private boolean isCurrentFileMapping(int attId, int newsId) {
		// If the article folder has fileMapping.js, the template copy is replaced with it and true
		// is returned; otherwise false is returned and the template folder keeps whatever mapping
		// it held.
		boolean isCurrentFileMapping = false;
		String folderName = "FounderReader"+File.separator+attId+File.separator+newsId;
		String targetFile = "fileMapping.js";
		int storePlace = FileUtils.getStorePlace();
		boolean current = FileUtils.isFileExist(mContext, folderName,targetFile, storePlace);
		if (current) {
			String templateFolder = "FounderReader"+File.separator+"localClientTemplate";
			FileUtils.delete(mContext, templateFolder, targetFile, storePlace);
			
			File sourceFile = FileUtils.getFile(mContext, folderName, targetFile, storePlace);
			File newFile = FileUtils.getFile(mContext, templateFolder, targetFile, storePlace);
			try {
				FileUtils.copyFile(sourceFile, newFile);
				isCurrentFileMapping=true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isCurrentFileMapping;
	}

	/**
	 * * 下载新闻的详细内容 * @param newsId 稿件ID * @param newsContentUrl 稿件内容URL
	 * * @return void
	 */
	private void downLocalNewsContent(int newsAttId, int newsId,String newsContentUrl) {
		// Skips the download when the network is down or the URL is blank.
		if(InfoHelper.checkNetWork(mContext) && !StringUtils.isBlank(newsContentUrl)){
			Thread newsThread = new Thread(new NewsContentThread(newsAttId,newsId,newsContentUrl));
			newsThread.start();
		}
	}

	/**
	 * * 服务器请求不到稿件时，做错误处理 * @param error 错误信息 * @return void
	 */
	private void LoaderError(String error) {
		// Hides the page and shows the message in the loading panel.
		webView.setVisibility(View.GONE);
		((TextView) findViewById(R.id.content_init_text)).setText(error);
	}

	/**
	 * * 存储新闻稿件的版本文件 * @param attId 栏目ID * @param newsId 稿件ID
	 * * @param version 缓存文件的版本号
	 */
	protected void saveArticleVersion(int attId, int newsId, String version) {
		// Writes the version string to newsVer.txt in the article folder, where getArticleVer
		// reads it back.
		String folderName = "FounderReader"+File.separator+attId+File.separator+newsId;
		String fileName = "newsVer.txt";
		FileUtils.writeFile(mContext, folderName, fileName,version.getBytes(), FileUtils.getStorePlace());
	}

	/**
	 * * 获取当前稿件的版本 * @param attId 栏目ID * @param newsId 稿件ID * @return String
	 */
	private String getArticleVer(int attId, int newsId) {
		// Returns "0" when newsVer.txt is missing, so a first visit compares "0" with the URL
		// version.
		String ver = null;
		String folderName = "FounderReader"+File.separator+attId+File.separator+newsId;
		String fileName = "newsVer.txt";
		File fileVer = FileUtils.getFile(mContext, folderName, fileName,FileUtils.getStorePlace());
		if (fileVer != null && fileVer.exists()) {
			ver = FileUtils.readJS(fileVer);
		} else {
			ver = "0";
		}
		return ver;
	}

	/**
	 * * 下载图片列表 * @param attId 栏目ID * @param newsId 稿件ID
	 * * @return void
	 */
	private class ImageDownThread extends Thread {

		ArrayList<String> imageUrls;
		int attId;
		int newsId;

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
		 * Parses the image URLs from the stored article JSON; stored text "null" or blank posts
		 * 444, and otherwise images are downloaded and 222 is posted, but only when theImageUrl is
		 * non-blank, because the mapping is built only then.
		 */
		@Override
		public void run() {

			String sourceJson = ReaderHelper.getNewsContentJson(attId, newsId,FileUtils.getStorePlace());
			if (sourceJson != null && sourceJson.trim().length() > 0) {
				if (sourceJson.trim().equals("null")) {
					newsHandler.sendEmptyMessage(444);
				} else {
					ArrayList<String> imageUrls  = ReaderHelper.parseImageUrls(sourceJson);
					if (imageUrls != null
							&& theImageUrl != null
							&& theImageUrl.trim().length() > 0
							&& !theImageUrl.equals("null")&&
							!StringUtils.isBlank(theImageUrl)) {
						//如果theImageUrl不为空，则将theImageUrl添加到图片列表
						imageUrls.add(theImageUrl);
						createFileMappingJs(imageUrls);
						newsHandler.sendEmptyMessage(222);
					}
				}
			} else {
				newsHandler.sendEmptyMessage(444);
			}
		}

		private void createFileMappingJs(ArrayList<String> urls) {
			if (urls != null && urls.size() > 0
					&& InfoHelper.checkNetWork(mContext)) {
				JSONArray images = new JSONArray();
				String folderName = "FounderReader"+File.separator+attId+File.separator+newsId;
				int imageLen = urls.size();
				for (int i = 0; i < imageLen; i++) {
					String imageUrl = urls.get(i);
					String imageLocal = ReaderHelper
							.downLoadImageInfo(mContext, theParentColumnIdOfNews, theNewsID,imageUrl);
					Log.i(TAG,"ImageDownThread:imageLocal======="+imageLocal);
					if (!"".equals(imageLocal)) {
						//如果首次加载
						if (i == 0) {
							imagePath = imageLocal;
							path = imagePath;
							Log.i(TAG,"首次下载的imagePath===="+imagePath);
						}

						Bundle bundle = new Bundle();
						bundle.putString("remoteUrl", imageUrl);
						bundle.putString("localUrl", "file://" + imageLocal);
						Message msg = new Message();
						msg.setData(bundle);
						msg.what = 333;
						newsHandler.sendMessage(msg);
						try {
							JSONObject image = new JSONObject();
							image.put("url", imageUrl);
							image.put("localPath_Thumbnail", "file://" + imageLocal);
							images.put(image);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				String imageStr = images.toString();
				String fileMapping = "var fileMapping = " + imageStr + ";";
				Log.i(TAG,"ImageDownloadThread:fileMapping======="+fileMapping);
				FileUtils.writeFile(mContext, folderName, "fileMapping.js",fileMapping.getBytes(), FileUtils.getStorePlace());
			}
		}

	}

	/**
	 * * 新闻内容下载 * @param iAttId 栏目ID * @param iNewId 稿件ID * @param strContentUrl 稿件内容地址
	 * * @return void
	 */
	class NewsContentThread implements Runnable {

		private int iAttId;
		private int iNewId;
		private String strContentUrl;

		NewsContentThread(int iAttId, int iNewId, String strContentUrl) {
			this.iAttId = iAttId;
			this.iNewId = iNewId;
			this.strContentUrl = strContentUrl;
		}

		/**
		 * Downloads the article JSON with imageUrl passed along; -1 posts 444, any other result
		 * posts 111 with the column and article ids.
		 */
		public void run() {
			Map<String, String> mapAddToContent = new HashMap<String, String>();
			mapAddToContent.put("imageUrl", imageUrl);
			final int contentImage = ReaderHelper.downLoadNewsContent(mContext,iAttId, iNewId, strContentUrl, mapAddToContent);
			if (contentImage != -1) {
				Bundle bundle = new Bundle();
				bundle.putInt("attId", this.iAttId);
				bundle.putInt("newsId", this.iNewId);
				Message msg = new Message();
				msg.setData(bundle);
				msg.what = 111;
				newsHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 444;
				newsHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * * 下载快速订阅的详细内容
	 * * @return void
	 */
	class QuickSubInfoThread extends Thread {
		
		private String strContentUrl;
		private int quickFileId;

		QuickSubInfoThread(int quickFileId) {
			this.quickFileId = quickFileId;
		}

		/**
		 * Builds the topicSubView URL from the quick file id and user id, then downloads it on
		 * this thread.
		 */
		public void run() {
			this.strContentUrl = readApp.pubServer + "topicSubView"
					 + "?id="+quickFileId+"&userID="+userId;

			ReaderHelper.downLoadQuickSubInfo(mContext,this.strContentUrl);
		}
	}

	/**
	 * Central click dispatch; the font-selector cases depend on alertTextsizeDialog having created
	 * those views.
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.activity_btn_left:
			finish();
			break;
		case R.id.join_activity: {
			// The join button acts only while the activity is running; logged-out users go to
			// login instead.
			if (bActivityStatusActive) {
				if (ReaderApplication.isLogin) {
					Intent open_commentIntent = new Intent();
					Bundle commentBundle = new Bundle();
					commentBundle.putInt("articleId", theNewsID);
					commentBundle.putString("deviceId", getIMEI(mContext));
					commentBundle.putString("articleUrl", theShareUrl);
					commentBundle.putString("articleTitle", theTitle);
					commentBundle.putString("columnSource",theParentColumnNameOfNews);
					commentBundle.putString("columnId", columnId);
					
					open_commentIntent.putExtras(commentBundle);
					open_commentIntent
							.setClass(mContext, JoinActivity.class);
					this.startActivity(open_commentIntent);
				} else {
					Intent intent = new Intent();
					intent.setClass(mContext, NewLoginActivity.class);
					startActivity(intent);
				}
			}
		}
		break;
		// All six favourite buttons share the same toggle.
		case R.id.view_btn_collectx:
		case R.id.view_btn_collect_canclex:
		case R.id.view_btn_collect:
		case R.id.view_btn_collect_cancle:
		case R.id.view_btn_collect_votebar:
		case R.id.view_btn_collect_cancle_votebar:
			dealCollect();

			break;

		case R.id.view_btn_left: // 返回键
			finish();
			break;
		case R.id.view_bottom_praise:
		// Both like icons call prise, which does nothing once the article is liked.
		case R.id.view_bottom_praise_cancle:
			prise();
			break;
		case R.id.view_btn_comment: 
			if (!ReaderApplication.isLogin) {
				Intent intent = new Intent();
				intent.setClass(this, NewLoginActivity.class);
				startActivityForResult(intent, REQUEST_CODE_LOGIN);
			} else {

				Intent open_commentIntent = new Intent();
				Bundle commentBundle = new Bundle();
				commentBundle.putBoolean("isBollet", isBollet);
				commentBundle.putInt("newsid", theNewsID);
				commentBundle.putString("newsTitle", theTitle);
				commentBundle.putString("shareUrl", theShareUrl);
				commentBundle.putInt("currentID", currentID);
				commentBundle.putInt("colectID", colectID);
				commentBundle.putBoolean("isCollect", isCollect);
				commentBundle.putBoolean("isTopCommentBtn", false);
				commentBundle.putInt("theParentColumnId",
						theParentColumnIdOfNews);
				commentBundle.putString("theParentColumnName",
						theParentColumnNameOfNews);
				commentBundle.putString("columnId", columnId);
				
				open_commentIntent.putExtras(commentBundle);
				open_commentIntent
						.setClass(mContext, CommentCommitActivity.class);
				startActivity(open_commentIntent);
			}
			break;
			
		case R.id.view_btn_audio:
			isPlay = true;
			audioBtn.setVisibility(View.GONE);
			cancleAudioBtn.setVisibility(View.VISIBLE);
			break;
		case R.id.view_btn_audio_cancle:
			isPlay = false;
			audioBtn.setVisibility(View.VISIBLE);
			cancleAudioBtn.setVisibility(View.GONE);
			break;
		// Decreases the offset by one step; changeContentFontSize then rereads the saved value and
		// saves the new one only inside [-5, 11], while the page is sent the step either way.
		case R.id.view_btn_zoomin:
			this.contentSize -= (fontSizeZoomRange);
		       changeDefaultFontSize(-fontSizeZoomRange);
		  changeContentFontSize(-fontSizeZoomRange);
		  break;
		  case R.id.view_btn_zoomout:
		   // Example: saved 5 gives 10 saved and changeFontSize('5') sent to the page.
		   this.contentSize += (fontSizeZoomRange);
		   changeDefaultFontSize(+fontSizeZoomRange);
		  changeContentFontSize(fontSizeZoomRange);
		   break;
		case R.id.view_btn_vote_votebar:
			dealvote();
			break;
		case R.id.img_setfontsize_1:
			selecterSize = -5;
			this.img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_on);
			this.img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			this.img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			this.img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			// Preview sizes of 14, 16, 18 and 20 sp match the offsets -5, 0, 5 and 10.
			this.preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			break;
		case R.id.img_setfontsize_2:

			selecterSize = 0;
			this.img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			this.img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_on);
			this.img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			this.img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			this.preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.img_setfontsize_3:

			selecterSize = 5;
			this.img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			this.img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			this.img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_on);
			this.img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
			this.preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			break;
		case R.id.img_setfontsize_4:

			selecterSize = 10;
			this.img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
			this.img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
			this.img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
			this.img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_on);
			this.preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the favourites row for theNewsID when collected; otherwise inserts a row with the
	 * article fields and, for activities, the times and extra data; success updates the buttons
	 * and events.
	 */
	private void dealCollect() {
		if (isCollect) {

			ContentValues values = new ContentValues();
			values.put("_id", colectID);
			final Cursor cursor = getContentResolver().query(mUri,CollectColumn.PROJECTION_COLLECT,"COLLECT_NEWSID = " + theNewsID, null, null);

			if (cursor.getCount() > 0) {
				Log.i(TAG, "收藏夹处理===移除收藏mUri===" + mUri);
				int ret = getContentResolver().delete(mUri,"COLLECT_NEWSID =" + theNewsID, null);
				if (ret > 0) {
					makeShortText(mContext, "已从我的收藏中移除");
					this.collectBtn.setVisibility(View.VISIBLE);
					this.collectBtnx.setVisibility(View.VISIBLE);
					this.cancleCollectBtn.setVisibility(View.GONE);
					this.cancleCollectBtnx.setVisibility(View.GONE);
					isCollect = false;
				}
			}

		} else {

			ContentValues values = new ContentValues();
			values.put("COLLECT_TITLE", theTitle);
			values.put("COLLECT_ABSTRACT", theAbstract);
			values.put("COLLECT_ICON", theImageUrl);
			values.put("COLLECT_MIDDLE", "");
			values.put("COLLECT_URL", theContentUrl);
			values.put("COLLECT_NEWSID", theNewsID);
			values.put("COLLECT_SHARE_URL", theShareUrl);
			values.put("COLLECT_ATTID", theParentColumnIdOfNews);
			values.put("COLLECT_DATATYPE",articleType);
			values.put("columnId", columnId);
			
			if(docList.size()>0){
				// Extra data comes from the list entry at currentID; for my-activity launches of
				// type "64" it is replaced with a JSON object holding the type, the times and the
				// address.
				values.put("COLLECT_EXTRADATA",MapUtils.getString(docList.get(currentID),"extproperty"));
			}
			if(articleType != null && articleType.equals("64")){ 
				JSONObject jo = null;
				JSONObject objest = new JSONObject();
				if(isMyActivity){
					try {
						objest.put("type","activity");
						objest.put("endTime",endTime);
						objest.put("stratTime",stratTime);
						objest.put("address",address);
						values.put("COLLECT_EXTRADATA",objest.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				String extproperty;
				if(currentID <docList.size() && docList.get(currentID).get("extproperty") != null){
					extproperty = docList.get(currentID).get("extproperty");
					// Removes one wrapping character on each side before parsing, as in
					// LoadArticleUrl.
					extproperty = extproperty.substring(1, extproperty.length()-1);
				try {
					jo = new JSONObject(extproperty);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				}else{
					jo = objest;
				}
				
				try {
					endTime = jo.getString("endTime");
					stratTime = jo.getString("stratTime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The activity start time is stored only when present.
				if(stratTime !=null && stratTime.length()>0){
					values.put("COLLECT_ACTIVE_TIME", stratTime);
				}
					
			}
			
			Log.i(TAG, "进行收藏处理，mUri===" + mUri);
			final Cursor cursor = getContentResolver().query(mUri,CollectColumn.PROJECTION_COLLECT,"COLLECT_NEWSID = " + theNewsID, null, null);

			Uri uri = getContentResolver().insert(mUri, values);

			Log.i(TAG, "进行收藏处理===添加收藏mUri===" + mUri);
			if (uri != null) {
				// 文章收藏事件统计
				readApp.eventSubmitUtil.submitArticleFavoriteEvent(theNewsID+"",fullNodeName);
				MobclickAgent.onEvent(instance, "android_collect_news",readApp.thisColumnName);

				makeShortText(mContext, "收藏成功");
				this.collectBtn.setVisibility(View.GONE);
				this.collectBtnx.setVisibility(View.GONE);
				this.cancleCollectBtn.setVisibility(View.VISIBLE);
				this.cancleCollectBtnx.setVisibility(View.VISIBLE);
				isCollect = true;
				MobclickAgent.onEvent(mContext, "add2Fav");

			}
			cursor.close();

		}
	}
	
	/**
	 * Sends the like with id, type 0, event type 1, user id ("-1" when logged out), device id and
	 * site id; on success it records the like in PriseProvider and raises the count, e.g. 12345 is
	 * shown as "1万+" because of integer division.
	 */
	private void prise(){
		if (!isPrised) {
			Account acc = Account.checkAccountInfo();
			String userID = "-1";
			if (acc != null) {
				userID = acc.getUserId();
			}
			// Disabling the button until the task ends prevents a second request.
			priseBtn.setClickable(false);
			final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id",theNewsID+""));
			values.add(new BasicNameValuePair("type","0"));
			values.add(new BasicNameValuePair("eventType","1"));
			values.add(new BasicNameValuePair("userID", userID));
			values.add(new BasicNameValuePair("userOtherID",readApp.deviceId));
			values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
			
			new AsyncTask<Void, Void, Map<String, String>>() {
			@Override
			protected Map<String, String> doInBackground(Void... params) {
				HashMap<String,String> result =ReaderHelper.clickPrise(readApp.columnServer,values);
				return result;
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Map<String, String> result) {
				if (result.get("success").equals("true")) {
					Uri uri = PriseProvider.CONTENT_URI;
					ContentValues values = new ContentValues();
					values.put("PRISED_NEWSID",theNewsID);
					ContentResolver resolver = getContentResolver();
					resolver.insert(uri, values);
					isPrised = true;
					
					priseBtn.setVisibility(View.GONE);
					canclePriseBtn.setVisibility(View.VISIBLE);
					
					greatCount += 1;
					priseCountText.setTextColor(getResources().getColor(R.color.jhd_theme_blue));
					if (greatCount < 10000) {
						priseCountText.setText(greatCount+"");
					} else {
						priseCountText.setText(greatCount/10000+"万+");
					}
				} else {
					ToastUtils.toastShow(mContext, R.string.prise_failed);
				}
				priseBtn.setClickable(true);
			}
		}.execute();
		}
	}
	
	/**
	 * The local VotePreferences flag keyed by the article id blocks repeat votes from this device.
	 */
	private  void dealvote() {
		SharedPreferences sp = getSharedPreferences("VotePreferences", MODE_PRIVATE);
		boolean isVoted = sp
				.getBoolean(String.valueOf(theNewsID), false);
		if (!isVoted) {
			VoteAsyncTask voteTask = new VoteAsyncTask(NewsContentViewActivity.this);
			voteTask.execute();
		}else {
			Toast.makeText(mContext, "您已投过票，请勿重复投票", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Posts the vote with the column id after "=" and the article id as the option; on success it
	 * sets the local flag and shows the count plus one.
	 */
	class VoteAsyncTask extends AsyncTask<Void, Integer, Integer>{

		private Context context ; 
		HashMap<String,String> voteResult ;
		VoteAsyncTask(Context context){
			this.context = context ;
		}
		
		@Override
		protected void onPreExecute() {
			loadingmask.setVisibility(View.VISIBLE);
		}
		@Override
		protected Integer doInBackground(Void... params) {
			HttpUtils mHttp = new HttpUtils();
			ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("columnId",columnId.substring(columnId.indexOf("=")+1, columnId.length())));
			data.add(new BasicNameValuePair("optionIds",theNewsID+""));
			String strServerUrl = readApp.columnServer+"voteItem";
			voteResult = mHttp.httpPostForm(strServerUrl, data);
			return null;
		}
		@Override
		protected void onPostExecute(Integer integer) {
			loadingmask.setVisibility(View.GONE);
			if (voteResult.get("success").equals("true")) {
				Toast.makeText(context, "投票成功！", Toast.LENGTH_LONG).show();
				SharedPreferences sp = context.getSharedPreferences("VotePreferences", MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putBoolean(String.valueOf(theNewsID), true);
				editor.commit();
				// 改变投票数
				votecount.setText((voteCountInt+1)+"票");
			} else {
				Toast.makeText(context, "投票失败，请稍后重试。", Toast.LENGTH_LONG).show();
			}
		}
		
	}

	/**
	 * Sends a size difference to the page script, e.g. -5 gives javascript:changeFontSize('-5').
	 */
	private void fontSizeSet(int i){
		String baseJS = "javascript:changeFontSize(\'"+i+"\')";
		if (webView != null){
			webView.loadUrl(baseJS);

  }
	  
	 }
	
	//初始默认的文字大小
	private void changeDefaultFontSize(int i){
		// Sends the value to the same page function as fontSizeSet.
		String baseJS = "javascript:changeFontSize(\'"+i+"\')";
		if (webView != null){
			webView.loadUrl(baseJS);
		}
	}
	//初始默认文字字体
	private void setFontStyle(String name){
		// Asks the page to switch to the given font name.
		String js = "javascript:changeFontName(\'"+name+"\')";
		if(webView != null){
			webView.loadUrl(js);
		}
	}

	// 保存稿件内容字号
	private void saveContentFontSize(int fontSize) {
		// Stores the offset under "contentViewFontSize" in readerMsg, which setDefaultContentSize
		// reads on every load.
		HashMap<String, Object> mapFontSize = new HashMap<String, Object>();
		mapFontSize.put("contentViewFontSize", fontSize);
		SharedPreferencesUtils.sharedPreferencesSave(this.readerMsg, mapFontSize);
	}

	// 在已保存的字号上增减，超出范围时不保存
	private boolean changeContentFontSize(int fontSizeChange) {
		// Accepts sums in [-5, 11] only, e.g. saved 10 plus 5 gives 15, which returns false and
		// saves nothing.
		this.contentSize = this.readerMsg.getInt("contentViewFontSize",this.i_DEFAULT_FONT_SIZE);
		this.contentSize += fontSizeChange;
		if (this.contentSize >= -5 && this.contentSize <= 11) {
			saveContentFontSize(this.contentSize);
			return true;
		}
		return false;
	}
	
	           /**
	            * Calls loadImg(remote, local) in the page, wrapping each URL in single quotes.
	            */
	           private void loadSingleImg(String remoteUrl, String localUrl) {
		String baseJS = "javascript:loadImg(" + "\'" + remoteUrl + "\',"+ "\'" + localUrl + "\'" + ")";
		if (webView != null){
			webView.loadUrl(baseJS);
		}
	}

	private void loadImg() {
		Log.e("AAA", "AAA---loadImg:");
	}

	/**
	 * Pauses the WebView through reflection, so no direct call to WebView.onPause is needed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		callHiddenWebViewMethod("onPause");
	}

	/**
	 * Re-enables the share buttons that were disabled when sharing opened, rereads the like and
	 * favourite records, and after a login redirect reloads the account and queries the follow
	 * state again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("newscontentviewactivity", "onResume");
		ActivityIsDestroy =false;
		this.shareBtn.setClickable(true);
		this.shareBtnVote.setClickable(true);
		this.shareBtnx.setClickable(true);
		MobclickAgent.onResume(this);
		callHiddenWebViewMethod("onResume");
		boolean wasPrised = isPrised;
		setPriseButtonBg();
		setCollectButtonBg();
		// setNewsGreatCount adds one while liked, so one is removed first, e.g. count 8 including
		// the user's like gives 7 in and 8 out.
		setNewsGreatCount(wasPrised ? greatCount - 1 : greatCount);
		InfoHelper.checkNetWork(mContext);
		if(isRefreshAuthorStatus){
			if (authorInfoId != null && !authorInfoId.equals("") ) {
				//重新登录之后刷新状态
				accountInfo = Account.checkAccountInfo();
				if (accountInfo != null) {
					userId = accountInfo.getUserId();
					userPhone = accountInfo.getPhone();
					userName = accountInfo.getNickName();
				}
				if (android.os.Build.VERSION.SDK_INT <= 12) {
					new getIsSubAuthor().execute(authorInfoId);
				}else {
					new getIsSubAuthor().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, authorInfoId);
				}
			}
		}
	}

	/**
	 * Calls a public no-argument WebView method by name; a missing method only logs.
	 */
	private void callHiddenWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				Log.i("No such method: " + name, e.toString());
			} catch (IllegalAccessException e) {
				Log.i("Illegal Access: " + name, e.toString());
			} catch (InvocationTargetException e) {
				Log.d("Invocation Target Exception: " + name, e.toString());
			}
		}
	}

	/**
	 * Detaches the WebView from its container before destroying it and submits the return event.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityIsDestroy = true;
		// 文章返回事件统计
		readApp.eventSubmitUtil.submitArticleReturnEvent(theNewsID+"",fullNodeName);
		Log.i(TAG, "newscontentviewactivity===onDestroy");
		hasAudio = false;
		isRelatedArticle =false;
		isRefreshAuthorStatus =false;
		focusData = null;
		if (ll_webview != null) {
			ll_webview.removeAllViews();
		}
		webView.destroyDrawingCache();
		ll_webview.destroyDrawingCache();

		webView.clearCache(true);
		webView.clearHistory();
		webView.removeAllViews();
		webView.destroy();
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Saves currentID and returns focusData with result 10086 so the caller can refresh the follow
	 * state.
	 */
	@Override
	public void onBackPressed() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("currentID", currentID);
		SharedPreferencesUtils.sharedPreferencesSave(this.readerMsg, map);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("contentToFocusDetaile", focusData);
		intent.putExtras(bundle);
		setResult(10086, intent);
		finish();
	}
	  
	 /**
	  * Detects a two-finger pinch: the distance at the second pointer-down is compared with the
	  * distance at pointer-up, spreading adds a step and pinching removes one, and the page
	  * changes only when the new size is saved.
	  */
	 @SuppressLint("NewApi")
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
	  int nCnt = event.getPointerCount();
	  int nAct = event.getAction();
	    if(((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) && 2 == nCnt)
	     {
	      for(int i=0; i<nCnt; i++)
	      {
	       float x = event.getX(i);
	       float y = event.getY(i);
	       Point pt = new Point((int)x, (int)y);
	       
	      }
	       
	      int xlen = Math.abs((int)event.getX(0)-(int)event.getX(1));
	      int ylen = Math.abs((int)event.getY(0)-(int)event.getY(1));
	       
	      // Euclidean distance, e.g. 60 and 80 px apart give 100.
	      nLenStart = Math.sqrt((double)xlen*xlen+(double)ylen*ylen);
	       
	      return true;
	     }
	      
	     if(((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) && 2 == nCnt)
	     {
	      for(int i=0; i<nCnt; i++)
	      {
	       float x = event.getX(i);
	       float y = event.getY(i);
	       Point pt = new Point((int)x, (int)y);
	       
	      }
	       
	      int xlen = Math.abs((int)event.getX(0)-(int)event.getX(1));
	      int ylen = Math.abs((int)event.getY(0)-(int)event.getY(1));
	       
	      double nLenEnd = Math.sqrt((double)xlen*xlen+(double)ylen*ylen);
	       
	      if( nLenEnd > nLenStart)
	      {
	    	  if (this.changeContentFontSize(fontSizeZoomRange)) {
			        changeDefaultFontSize(fontSizeZoomRange);
			       }
	      }else
	      {
	    	  if (this.changeContentFontSize(-fontSizeZoomRange)) {
			        changeDefaultFontSize(-fontSizeZoomRange);
			       }
	      }
	       
	      return true;
	     }
	     
	    return true;
	 }

	/**
	 * Copies the column fields into a channel item as strings, marks it as a sub-column, and uses
	 * "0" as the selected value when isSubColumn is "-1".
	 */
	public ChannelItem columnToChannel(Column channelModel, String isSubColumn) {
		ChannelItem channelItem = new ChannelItem();
		channelItem.setColumnImgUrl(channelModel.getColumnImgUrl());
		channelItem.setColumnTopNum(channelModel.getColumnTopNum() + "");
		channelItem.setColumnType(channelModel.getColumnType() + "");
		channelItem.setColumnValue(channelModel.getColumnValue());
		channelItem.setColumnVersion(channelModel.getColumnVersion() + "");
		channelItem.setId(channelModel.getColumnID() + "");
		channelItem.setName(channelModel.getColumnName());
		
		channelItem.setOrderId(channelModel.getColumnID() + "");
		channelItem.setIsSubColumn("1");
		if ("-1".equals(isSubColumn)) {
			channelItem.setSelected("0");
		} else {
			channelItem.setSelected(isSubColumn);
		}
		return channelItem;
	}

	/**
	 * Parses each numeric field only when checkValue accepts it; a non-numeric value still throws
	 * in parseInt.
	 */
	public Column channelItemToColumn(ChannelItem channelItem) {
		Column columnModel = new Column();
		if (checkValue(channelItem.getId())) {
			columnModel.setColumnID(Integer.parseInt(channelItem.getId()));
		}
		columnModel.setColumnImgUrl(channelItem.getColumnImgUrl());
		if (checkValue(channelItem.getColumnTopNum())) {
			columnModel.setColumnTopNum(Integer.parseInt(channelItem
					.getColumnTopNum()));
		}
		if (checkValue(channelItem.getColumnType())) {
			columnModel.setColumnType(Integer.parseInt(channelItem
					.getColumnType()));
		}
		if (checkValue(channelItem.getColumnVersion())) {
			columnModel.setColumnVersion(Integer.parseInt(channelItem
					.getColumnVersion()));
		}
		columnModel.setColumnName(channelItem.getName());
		return columnModel;
	}

	/**
	 * Rejects null, "" and "null" in any case.
	 */
	public boolean checkValue(String oValue) {
		if (oValue != null && !"null".equalsIgnoreCase(oValue)
				&& !"".equals(oValue)) {
			return true;
		}
		return false;
	}

	/**
	 * A left fling over 240 px only logs; a right fling over 120 px closes the screen.
	 */
	class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.i(TAG, "进入手势识别了");
			if (e1 != null && e2 != null) {
				if (e1.getX() - e2.getX() > 240) {// 向左
					Log.i(TAG, "向左");
				} else if (e2.getX() - e1.getX() > 120) {// 向右
					Log.i(TAG, "向右");
					finish();
				} else if (e2.getY() - e1.getY() < 120) {// 下拉刷新
					Log.i(TAG, "下拉刷新");

				}

			}
			return false;
		}
	}

	/**
	 * Object exposed to page scripts as "news".
	 */
	class DealClick {

		public void showBigImage(String picTitle, String imgSrc) {
		}
	}
	
	/**
	 * Reads the stored version of the article into newsVersion, or 0 when no record exists; ids of
	 * 0 or less leave it unchanged.
	 */
	public void getContentInfo(int fileId) {
		if (fileId > 0) {
			this.newsHelper.open();
			this.oNewsBean = this.newsHelper.select(fileId);
			if (this.oNewsBean == null) {
				this.newsVersion = 0;
			} else {
				this.newsVersion = this.oNewsBean.getNews_version();
			}
			this.newsHelper.close();
		}
	}
	/**
	 * 更新稿件的版本记录
	 * @param fileId 稿件ID
	 * @param version 稿件的版本
	 */
	public void upDateContent(int fileId,int version) {
		
		// Writes the article version through NewsHelper, which is opened and closed around the
		// call.
		if (fileId > 0) {
			
			NewsBean oNewsSetBean = new NewsBean();
			oNewsSetBean.setNews_id(fileId);
			oNewsSetBean.setNews_version(version);
			this.newsHelper.open();
			this.newsHelper.updataOrCreate(oNewsSetBean,version);
			this.newsHelper.close();
		}
	}
	
	/**
	 * 获取评论数
	 */
	public void getNewsCommentCount() {
		// The Handler is bound to the calling thread's Looper, so this must be called from a
		// Looper thread; the count travels as the message code.
		final Handler inithandler = new Handler() {
			public void handleMessage(android.os.Message message) {
				NewsContentViewActivity.this.setNewsCommentCount(message.what);
			}
		};

		new Thread() {
			@Override
			public void run() {
				int count = ReaderHelper.getCommentCountOfNews(
						readApp.commentServer, theNewsID, 0,0,1);
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}
	
	/**
	 * The stored count is passed to the comment list screens.
	 */
	public void setNewsCommentCount(int what) {
		commentCountText.setText( what+"");
		thecommentCount = what;
		this.commentCountText.invalidate();
	}

	/**
	 * 获取赞的数量
	 */
	
	public void getNewsGreatCount(){
		// Same pattern as the comment count, fed to setNewsGreatCount.
		final Handler inithandler = new Handler() {
			public void handleMessage(android.os.Message message) {
				NewsContentViewActivity.this.setNewsGreatCount(message.what);
			}
		};
		
		new Thread() {
			@Override
			public void run() {
				int count = ReaderHelper.getGreatCount(readApp.columnServer,theNewsID);
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}
	
	/**
	 * Adds one while liked; counts of 10000 or more are shown in units of 10000, e.g. 25000 gives
	 * "2万+"; 0 or less shows "0" and leaves greatCount unchanged.
	 */
	public void setNewsGreatCount(int what){
		System.out.println("count"+what);
		if(isPrised){
			what = what + 1;
		}
		if (what > 0) {
			
			greatCount = what;
			if (greatCount < 10000) {
				priseCountText.setText(greatCount+"");
			} else {
				priseCountText.setText(greatCount/10000+"万+");
			}
			
		} else {
			priseCountText.setText("0" );
		}
		
	}

	/**
	 * 已关注则取消关注，未关注则添加关注；未登录时跳转登录
	 */
	private void AddOrCancelFocusAuthor(boolean isAdd) {
		// A login redirect sets isRefreshAuthorStatus so onResume queries the follow state again;
		// while a request runs, AddOrCancelFlag blocks another.
		if (ReaderApplication.isLogin) {
			isRefreshAuthorStatus = false;
			if (!isAdd) {
				Log.e("AAA", "AddOrCancelFocusAuthor-2：" + authorInfoId + " , userId: " + userId);
				if (authorInfoId != null && !authorInfoId.equals("") && userId != null && !userId.equals("")
						&& AddOrCancelFlag) {
					if (Build.VERSION.SDK_INT <= 12) {
						new AddFocusAuthorAsyncTask(this, this, ReaderApplication.siteid, userId, userName,
								authorInfoId, authorInfoName).execute(new String[0]);
					} else {
						new AddFocusAuthorAsyncTask(this, this, ReaderApplication.siteid, userId, userName,
								authorInfoId, authorInfoName)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					}
				}
			} else if (authorInfoId != null && !authorInfoId.equals("") && userId != null && !userId.equals("")
					&& AddOrCancelFlag) {
				if (Build.VERSION.SDK_INT <= 12) {
					new CancelFocusAuthorAsyncTask(this, this, ReaderApplication.siteid, userId, authorInfoId)
							.execute(new String[0]);
				} else {
					new CancelFocusAuthorAsyncTask(this, this, ReaderApplication.siteid, userId, authorInfoId)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				}
			}
		} else {
			isRefreshAuthorStatus = true;
			Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(this, NewLoginActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Called when the follow request starts; no further request starts until the end callback.
	 */
	@Override
	public void startAddFocusAuthor() {
		AddOrCancelFlag = false;
	}
	
	/**
	 * A result without "success" leaves isSubAuthor unchanged; the flag stored through
	 * saveMyFocusListIsRefresh is false after a successful follow and true after a failed one, and
	 * focusData must be non-null here.
	 */
	@Override
	public void endAddFocusAuthor(HashMap<String, String> result) {
		AddOrCancelFlag = true;
		Log.e("AAAA", "AAAAAAA-----3:"+result);
		if (result.containsKey("success")) {
			if (result.get("success").equals("true")) {
				isSubAuthor = true;
				setFocusStatus(true);
				saveMyFocusListIsRefresh(false);
				Toast.makeText(mContext, "添加关注成功", Toast.LENGTH_SHORT).show();
			}else {
				isSubAuthor = false;
				setFocusStatus(false);
				saveMyFocusListIsRefresh(true);
				Toast.makeText(mContext, "添加关注失败,请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
		focusData.setIsSubAuthor(isSubAuthor);
		
	}

	@Override
	public void startCancelFocusAuthor() {
		AddOrCancelFlag = false;
	}

	/**
	 * Mirror of endAddFocusAuthor for cancelling a follow.
	 */
	@Override
	public void endCancelFocusAuthor(HashMap<String, String> result) {
		AddOrCancelFlag = true;
		Log.e("AAAA", "AAAAAAA-----5:"+result);
		if (result.containsKey("success")) {
			if (result.get("success").equals("true")) {
				isSubAuthor = false;
				setFocusStatus(false);
				saveMyFocusListIsRefresh(true);
				Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
			}else {
				isSubAuthor = true;
				setFocusStatus(true);
				saveMyFocusListIsRefresh(false);
				Toast.makeText(mContext, "取消失败,请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
		focusData.setIsSubAuthor(isSubAuthor);
		
	}
	
	/**
	 * Shares the article through OnekeyShare unless the Android release is below 3.9; the clicked
	 * button stays disabled until onResume.
	 */
	class AlertClickListener implements OnClickListener {

		private String shareText;
		
		@Override
		public void onClick(View v) {
			String strVer = Build.VERSION.RELEASE;
			// Keeps major.minor, e.g. "4.4.2" becomes "4.4"; a release without a second dot is
			// kept whole.
			int nIndex = strVer.indexOf('.', strVer.indexOf('.') + 1);
			if (-1 != nIndex) {
				strVer = strVer.substring(0, nIndex);
			}
			// 若系统版本小于4.0，弹窗提示不能使用分享功能。
			if (Double.parseDouble(strVer) < 3.9) {
				Toast.makeText(getApplicationContext(), "此功能支持andriod4.0以上系统，请升级系统版本。", 3000)
						.show();
			}else {
			showShare(false, null);
			v.setClickable(false);
		}
	}
		
		/**
		 * Sets the title, a copy-link button, per-platform text, the image, the URL and the result
		 * callback, then shows the share panel.
		 */
		@SuppressLint("NewApi")
		private void showShare(boolean silent, String platform) {
			 OnekeyShare oks = new OnekeyShare();
			// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
			oks.setTitle(theTitle);
			
			oks.addHiddenPlatform(TencentWeibo.NAME);
		
			Bitmap	logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share_copylink);
			String label = getResources().getString(R.string.logo_share_copylink);
			OnClickListener listener = new OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					String displayTest ;
					// Quick-column text carries the link with the user id, name and photo, filled
					// with defaults when there is no account; other articles copy the title and
					// share URL.
					if (isQuickColumn) {
						Account account = Account.checkAccountInfo();
						String userId = null ;
						String loginName = null ;
						String userPhoto = null ;
						if (account != null) {
							userId = account.getUserId();
							loginName =account.getLoginName();
							userPhoto = account.getUserPhoto();
						}
						if(userId == null || userId.equals("")){
							userId = "2015";
						}
						if(loginName == null || loginName.equals("")){
							loginName ="晨读";
						}
						if (userPhoto == null || userPhoto.equals("")) {
							userPhoto ="http://ww1.sinaimg.cn/mw690/6577d7ddjw8e4mqm2du1oj209x09x0t6.jpg";
						}
						
						displayTest = "晨读已为您定制了此条新闻:"+theTitle
								+ ".\n"+articleIDUrl+"?"+userId+"&u="+loginName+"&uicon="+userPhoto;
					}else {
						displayTest = theTitle
								+ " \n" + theShareUrl;
					}
					// 得到剪切板管理器
					ClipboardManager cmb = (ClipboardManager) mContext
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(
							mContext.getString(R.string.app_name_plus),
							displayTest);
					cmb.setPrimaryClip(clip);
					Toast.makeText(
							mContext,"所选内容已成功复制到剪贴板",
							Toast.LENGTH_SHORT).show();
				}
			};
			oks.setCustomerLogo(logo, logo, label, listener);
				 
				 
			// SMS and email get no image; platforms outside the four excluded in needTextUrl get
			// text with the URL, and for SinaWeibo.NAME the URL is added to the existing text.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

				@Override
				public void onShare(Platform platform,
						Platform.ShareParams paramsToShare) {
					Log.i(TAG, "Share Platform:" + platform.getName());
					Log.i(TAG, "ShareParams:" + paramsToShare);
					Log.i(TAG, "ShareCallBack");
					if (ShortMessage.NAME.equals(platform.getName())) {// 短信
						paramsToShare.setImageUrl(null);
					} else if (Email.NAME.equals(platform.getName())) {// 邮件
						paramsToShare.setImageUrl(null);
					}

					// text是分享文本，所有平台都需要这个字段
					if (needTextUrl(platform.getName())) {
						if (SinaWeibo.NAME.equals(platform.getName())) {
							paramsToShare.setText(paramsToShare.getText()
									+ theShareUrl);
						} else {
							String text = theTitle + " \n"
									+ theShareUrl;
							paramsToShare.setText(text);
						}
					}
				}

				private boolean needTextUrl(String platformName) {
					return (!"Wechat".equals(platformName)
							&& !"WechatMoments".equals(platformName)
							&& !QQ.NAME.equals(platformName) &&  !QZone.NAME.equals(platformName));
				}
				
				
			});


		shareText = getString(R.string.app_name_plus);
		// text是公用的字段，为每个平台提供的文本不同时，在调用平台后相关接口后再设置
		oks.setText(contentText);
		// titleUrl在微信朋友圈、Linked-In、QQ空间和微信收藏使用
		oks.setTitleUrl(theShareUrl);
	
		// Image preference: imageUrl, then theImageUrl, then a fixed remote image plus a local
		// logo file.
		if (StringUtils.isBlank(imageUrl)) {
			if (StringUtils.isBlank(theImageUrl)) {
				oks.setImageUrl("http://h.hiphotos.baidu.com/baike/g%3D0%3Bw%3D268/sign=b9fb0793d2160924cc25a710a33a07cc/faf2b2119313b07ec58630cd0ed7912397dd8c3f.jpg");
				setLocalImageShare(oks);
			} else {
				oks.setImageUrl(theImageUrl);
			}
		} else {
			oks.setImageUrl(imageUrl);
		}
		
		oks.setUrl(theShareUrl);
		Log.i(TAG, "theShareUrl==="+theShareUrl);
		 
		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		 
		//监听回调
		oks.setCallback(new OneKeyShareCallback(theNewsID+"",fullNodeName));
		oks.show(NewsContentViewActivity.this);
	}
		/**
		 * 在本地保存用于分享的图片
		 * @param oks
		 */
		private void setLocalImageShare(OnekeyShare oks) {
			
			// Writes share_logo once as a JPEG at quality 70 to FounderReader/<siteid>_nflogo in
			// phone storage and hands its path to the share panel.
			String folderName = "FounderReader"+File.separator;
			String fileName =String.valueOf(ReaderApplication.siteid)+"_"+"nflogo";
			File f;
			try {
				f = FileUtils.getFile(NewsContentViewActivity.this, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
				if (!f.exists()) {
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
					FileOutputStream out = new FileOutputStream(f);
					bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
					out.flush();
				}
				oks.setImagePath(f.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Queries whether the user follows the author: "true" gives true, and any other reply or null
	 * gives false; the result updates the page and focusData.
	 */
	private class getIsSubAuthor extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			// Cleared first so the state is "not following" until the server answers.
			isSubAuthor = false;
		}

		@Override
		protected Boolean doInBackground(String... param) {
			ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("userID", userId));
			data.add(new BasicNameValuePair("authorID", param[0]));
			String result = ReaderHelper.getIsSubAuthor(NewsContentViewActivity.this,data);
			Log.i("AAA", "AAAA--sub--result:"+result);
			if (result != null) {
				if (result.equals("true")) {
					return true;
				}else {
					return false;
				}
			}else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			isSubAuthor = result ;
			setFocusStatus(result);
			if (focusData != null) {
				focusData.setIsSubAuthor(isSubAuthor);
			}
		}

	}
	
	//跳转到关注详情界面
	private void ToFocusDetaileActivity() {
			// Opens the author detail with request 10084, whose result onActivityResult applies.
			if (authorInfoId != null && !authorInfoId.equals("")) {
				Intent intent = new Intent();
				intent.setClass(mContext, MyFocusDetaileActivity.class);
				Bundle bundel = new Bundle(); 
				bundel.putSerializable("current_focus_data",focusData);
				intent.putExtras(bundel);
				startActivityForResult(intent, 10084);
			}
	}
	/**
	 * 设置关注的状态
	 */
	private void setFocusStatus(boolean isFocus) {
		// Tells the page the follow state as 1 or 0 through changeFollowImg.
		int flag = isFocus?1:0;
		if (webView != null) {
			String baseJS = "javascript:changeFollowImg(" + flag + ")";
			Log.i("AAA", "AAAAAA---setFocusStatus--:"+baseJS);
			webView.loadUrl(baseJS);
		}
	}
	
	/**
	 * Stores "isRefresh" in the "helpMsg" preferences, the same file that holds the help-overlay
	 * flag.
	 */
	private void saveMyFocusListIsRefresh(Boolean isRefresh) {
		SharedPreferences sp = getSharedPreferences("helpMsg", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isRefresh", isRefresh);
		editor.commit();
	}
}
