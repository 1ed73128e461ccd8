/*
 * Shows the launch screen: loads app configuration and column lists on a background thread, shows
 * an optional splash advert (picture, GIF or web page), then opens the next screen once both are
 * done. Worker threads, timers and click listeners hand results to the UI by posting event codes
 * to the Handler built in the constructor. Three flags record whether the advert is over, the
 * columns are ready and the template is ready. Each finishing event checks them through
 * isPprepared, which clears them once all three are true, and intoAPP then runs unless back was
 * pressed. If a privacy page is configured and not yet accepted, no download starts and the
 * privacy screen opens instead.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.igexin.sdk.PushManager;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.SplashPage;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.common.SplashUtils;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.digital.DigitalNewspaper;
import com.quavanex.xhbycm.digital.DigitalUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.gifview.GifView;
import com.quavanex.xhbycm.gifview.GifView.GifImageType;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.sideshow.SideShowActivity;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.quavanex.xhbycm.view.VideoView;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面
 * 
 */
public class SplashActivity extends BaseActivity {
	/** 日志标签 */
	private static final String TAG = "SplashActivity";
	/** 启动广告下载完成事件代号 */
	private static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;
	/** 配置数据下载完成事件代号 */
	private static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;
	/** 启动广告播放完成事件 */
	private static final int EVENT_SPLASH_AD_CLOSE = 203;
	/** 应用启动错误 */
	private static final int EVENT_SPLASH_ERROR = 204;
	/** 睡眠时长 */
	private static final long SLEEP_TIME = 50;
	/** 启动页面 */
	private SplashPage splashPage;
	/** 事件处理器 */
	private Handler mHandler;
	/**
	 * Recycled in onDestroy if it is set and not already recycled.
	 */
	private Bitmap bitmap;
	/**
	 * Passed on to the next screen under "currentCounter".
	 */
	private int currentCounter;
	/**
	 * Resource flag; the value "yes" makes startup fetch cover-flow columns and open the digital
	 * newspaper on its first column instead of the home screen.
	 */
	private String coverFlow;
	public static boolean firstOpenApp = true;
	/**
	 * Copied from the application's weather server setting after the configuration loads.
	 */
	public static String weatherServer = "";
	/**
	 * Screen width in pixels, written in onCreate for other screens to read.
	 */
	public static int width = 0;
	/**
	 * One third of the screen height in pixels, e.g. 640 on a 1920-pixel-high screen.
	 */
	public static int sideTopHeight;

	/**
	 * Set in onPause and read in onResume, which resumes video only when the value is greater than
	 * zero.
	 */
	private static int position = -1;	// 视频暂停时的播放位置
	
	
	/**
	 * Page types returned by SplashPage.getPageType; displaySplashPage handles PICTURE and
	 * WEBLINK, and any other type ends the advert at once.
	 */
	private final int PICTURE = 0;
	private final int VIDEO = 2;
	private final int WEBLINK = 1;
	
	/**
	 * Values for arg2 of the advert-ready message, telling the handler which view to show.
	 */
	private final int BACK_JPG_PNG = 5;
	private final int BACK_GIF = 6;
	private final int BACK_VIDEO = 7;
	private final int BACK_HTML = 8;
	private ImageView imageView;
	/**
	 * Id of the first-level column; 0 means none is saved yet, in which case onCreate takes the
	 * first item of the toolbar XML.
	 */
	private int currentAttID = 0;
	private GifView gifView;
	private VideoView videoView;
	private FrameLayout fl_webview;
	private WebView webView;
	private ProgressBar progressBar;
	private int showHelp = 0;
	private SharedPreferences checkStateMsg;
	private Button skipButton;
	/**
	 * Readiness flags checked together by isPprepared: advert finished, columns loaded, article
	 * template handled. They are written from worker threads, timers and click listeners.
	 */
	private boolean isADOver = false;
	private boolean isColumnDownload = false;
	private boolean isTemplateDownload = false;
	private Animation displaySplashAnim;
	/**
	 * Set from the launch intent, and also set to true when an advert picture with a link is
	 * tapped; forwarded to the next screen.
	 */
	private boolean isTuiS = false;
	private boolean isFromGeTui = false;
	public static String currentCityCode;
	private Location location = null;

	private DataService dataService;
	private SharedPreferences helpMsg = null;
	private SharedPreferences saveChannel = null;
	private int iFlag;
	private int isDownFlag;
	private int topnewsid = 0;
	private String columnId = "&columnId=";
	private ArrayList<Column> coverFlowColumns = new ArrayList<Column>();
	private boolean isbackPress = false;//判断是否按了回退键

	private String getui_title;
	private int theNewsID;
	private String getuiData;
	private boolean pushState;
	
	/**
	 * True once the user taps an advert picture that carries article info; intoAPP then passes
	 * that info on.
	 */
	private boolean isHasAdArticalContent = false;
	
	/**
	 * Written from the video completion callback.
	 */
	private volatile int videoDuration;

	/**
	 * Runs its setup in order: full screen and layout, model label, preferences and push extras,
	 * screen metrics, views and skip button, default column, then the privacy check. The download
	 * thread starts last, because it and the handler read the fields set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate---------");
		
		ShareSDK.initSDK(this);
		// 全屏显示
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		// 判断是日报或是周报
		String model = (getApplicationContext()).getString(R.string.model);
		// 设置日报或周报
		GlobalLabel.SetModel(model);
		instance = this;
		mContext = this;
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		helpMsg = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
		saveChannel = getSharedPreferences("saveChannel", Context.MODE_PRIVATE);
		checkStateMsg = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
		// Saved column id; 0 when it was never saved.
		currentAttID = readerMsg.getInt("currentAttID", 0);
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);
		readApp.isNight = readerMsg.getBoolean("isNight", false);

		coverFlow = this.getString(R.string.coverFlow);
		pushState = checkStateMsg.getBoolean("pushState", false);
		Log.i("AAA", "spalash-------checkState:" + pushState);
		PushManager.getInstance().initialize(this.getApplicationContext());
		// Extras set when the app was launched from a push notification; each one is forwarded to
		// the next screen.
		isTuiS = getIntent().getBooleanExtra("isTuiS", false);
		isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
		getui_title = getIntent().getStringExtra("getui_title");
		theNewsID = getIntent().getIntExtra("theNewsID", -1);
		getuiData = getIntent().getStringExtra("getuiData");
		Log.i("SplashActivity", "SplashActivity===isTuiS===" + isTuiS);
		// 取得当前手机分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		// This local copy shadows the static width for the rest of the method; both hold the same
		// value.
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		displaySplashAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.splash_appear);
		displaySplashAnim.setFillAfter(true);
		// The animation waits 500 ms before it starts and keeps its end state, so the skip button
		// or picture stays visible after fading in.
		displaySplashAnim.setStartOffset(500);
		sideTopHeight = height / 3;
		Log.i("SplashActivity", "height/3===" + height / 3);

		/**
		 * 这里修改分辨率的格式为：宽*高
		 */
		StringBuffer strB = new StringBuffer();
		// Stored as width*height, e.g. 1080*1920.
		strB.append(width).append("*").append(height);
		readApp.screenResolution = strB.toString();
		readApp.screenHeight = height;
		readApp.screenWidth = width;
		isbackPress = false;
		// A missing or non-numeric aspect ratio resource only logs the error and leaves
		// readApp.mainViewRatio as it was.
		try {
			String mainviewAspectRatio = this.getResources().getString(
					R.string.mainviewAspectRatio);
			Float mainViewRatio = Float.valueOf(mainviewAspectRatio);
			readApp.mainViewRatio = mainViewRatio;
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReaderApplication.appID = mContext.getString(R.string.app_Id);
		// 背景图片
		gifView = (GifView) findViewById(R.id.gif);
		imageView = (ImageView) findViewById(R.id.image);
		videoView = (VideoView) findViewById(R.id.videoView);
		fl_webview = (FrameLayout) findViewById(R.id.fl_webview);
		// The WebView is created in code and added to its container, so onDestroy can remove it
		// and destroy it.
		webView = new WebView(SplashActivity.this);
		fl_webview.addView(webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		skipButton = (Button) findViewById(R.id.skip_bt);

		// Skipping marks the advert as over and sends the same close event as the timer; the app
		// opens only if the configuration is also ready.
		skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				skipButton.setVisibility(View.GONE);
				isADOver = true;
				Message msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
				msg.sendToTarget();
			}
		});

		// 集成友盟未捕获异常分析
		MobclickAgent.onError(this);

		// A resource value of "1" turns on the three-column layout flag.
		readApp.isColumnThree = mContext.getString(R.string.is_app_columns_three).equals("1");
		
		// 首栏ID为第一次进入时的默认值
		if (currentAttID == 0) {
			Log.i("SplashActivity", "第一次启动");
			ArrayList<HashMap<String, String>> itemsList = XmlParseUtils
					.getList(mContext, R.xml.list_toolbar, "item");
			Log.i("SplashActivity", "SplashActivity===itemsList存放一级栏目的数组==="
					+ itemsList);
			// Throws if the toolbar XML has no items or the first id is not a number.
			currentAttID = Integer.parseInt(itemsList.get(0).get("id"));
			Log.i("SplashActivity", "SplashActivity====itemsList===currentAttID==="
					+ currentAttID);
		}
		// 检查隐私总则.
		boolean check = checkPrivacy();
		if (check == true) {
			new AppConfigDownloadThread().start();	
		}
	}

	/**
	 * Shows the skip button once; the visibility test stops repeated advert events from restarting
	 * its fade-in.
	 */
	private void skipScreenChange() {
		if (skipButton.getVisibility() != View.VISIBLE) {
			skipButton.setVisibility(View.VISIBLE);
			skipButton.startAnimation(displaySplashAnim);
		}

	}

	/**
	 * 显示启动广告
	 */
	private void displaySplashPage() {
		// Runs on the config download thread. It reads the stored splash page and posts either an
		// advert-ready message (arg1 = seconds to show, arg2 = display kind, obj = GIF bytes or
		// page URL) or a close event with isADOver already set, so a missing or unusable advert
		// does not hold up startup.
		splashPage = SplashUtils.getSplashPages(mContext,
				FileUtils.getStorePlace());
		if (splashPage != null) {
			Message msg = mHandler.obtainMessage(EVENT_SPLASH_AD_DOWNLOAD_FINISHED);

			switch (splashPage.getPageType()) {
			case PICTURE: // 显示图片
				int time = splashPage.getResidenceTime();
				String imageURL = splashPage.getFileUrl();

				// A residence time of 0 or 1 seconds, or a blank picture URL, skips the advert.
				if (time <= 1 || StringUtils.isBlank(imageURL)) {
					isADOver = true;
					Message msg2 = mHandler
							.obtainMessage(EVENT_SPLASH_AD_CLOSE);
					msg2.sendToTarget();
					return;
				}

				int pageDelay = splashPage.getResidenceTime();
				// Seconds; the handler multiplies by 1000, so 3 becomes a 3000 ms timer.
				msg.arg1 = pageDelay;
				String articalURL = splashPage.getWebLinkURL();
				int articleId = splashPage.getArticleId();
				// A non-zero article id attaches the web link, which the handler turns into a
				// click target on the picture.
				if (articleId != 0) {
					Bundle articalBundle = new Bundle();
					articalBundle.putString("URL", articalURL);
					msg.setData(articalBundle);
				} 
				
				// The GIF test checks the URL ending with its case unchanged, while PNG and JPG
				// are matched anywhere in the lower-cased URL; anything else closes the advert.
				if (imageURL.endsWith(".gif")) {
					Log.i("SplashActivity", "showGif...");
					// The GIF view plays bytes, so the picture is first stored in the splash folder;
					// this runs on the config download thread.
					SplashUtils.downSplashFiles(mContext, FileUtils.getStorePlace(), splashPage);
					msg.obj = SplashUtils.getFileByteArray(mContext, splashPage.getFileName(), FileUtils.getStorePlace());
					msg.arg2 = BACK_GIF;
				} else if (imageURL.toLowerCase().contains(".png")
						|| imageURL.toLowerCase().contains(".jpg")) {
					Log.i("SplashActivity", "showImage...");
					// Glide loads the picture from the URL later in the handler, so nothing is
					// downloaded here.
					msg.arg2 = BACK_JPG_PNG;
				} else {
					isADOver = true;
					// Replaces the prepared message, so the close event is the one sent below.
					msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
				}
				msg.sendToTarget();
				break;
			// No timer is started for web pages, so this advert ends when the skip button is
			// pressed.
			case WEBLINK: // 显示网页
				String url = splashPage.getWebLinkURL();
				msg.arg2 = BACK_HTML;
				msg.obj = url;
				msg.sendToTarget();
				break;

			default:
				isADOver = true;
				mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
				break;
			}
		} else {
			isADOver = true;
			Message msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
			msg.sendToTarget();
		}
	}

	/**
	 * 下载应用的栏目信息
	 */
	public void offlineRead() {
		// Used when there is no network and when no columns were loaded: loads the stored
		// configuration into readApp, then runs downAllColumns on it.
		Log.i("SplashActivity", "离线模式");
		ReaderHelper.setAppNfConfig(mContext, FileUtils.getStorePlace(),
				readApp);
		Log.i("SplashActivity", "readApp.adConfigServer===" + readApp.adConfigServer);
		downAllColumns();
	}

	/**
	 * 提交登录任务
	 */
	public void submitLoginTask() {
		taskSubmit(0, false);
	}
	
	public void downLoadCoverFlowData(){
		// Builds the column document for the first home column, then reads the cover-flow columns
		// for it; intoAPP opens the first entry, and homeColumns must be non-empty here.
		int result = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, ReaderApplication.siteid, readApp.homeColumns.get(0).getColumnID(), 0);
		
		Log.i("SplashActivity", "result===" + result);
		coverFlowColumns = DigitalUtils.getNewCoverFlowColumns(mContext,
				ReaderApplication.siteid, readApp.homeColumns.get(0).getColumnID());
	}

	/**
	 * 下载所有的栏目
	 */
	public void downAllColumns() {
		// With no cached columns, the column document is fetched and parsed before this returns.
		// With a cache, the cached columns are used at once and ConfigDownloadThread refreshes the
		// configuration and columns in the background.
		long oldVersion = 0;
		readApp.columns = ReaderHelper.getServiceColumns(mContext, ReaderApplication.siteid, 0);	
		if(readApp.columns == null || readApp.columns.size() == 0){
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
				ReaderApplication.siteid, 0, oldVersion);
			readApp.columns = ReaderHelper.getServiceColumns(mContext,
				ReaderApplication.siteid, 0);
		}else{
			new ConfigDownloadThread().start();
		}
		ArrayList<Column> unShowColumns = new ArrayList<Column>();
		for (int i = 0; i < readApp.columns.size(); i++) {
			Column c = readApp.columns.get(i);
			Log.i("SplashActivity", "column[" + i + "]===" + c.toString());
			// Columns for which isShowcolumn() returns true are collected, then removed from
			// readApp.columns in a second loop, so the list is not changed while it is being
			// indexed.
			if(c.isShowcolumn()){
				unShowColumns.add(c);
			}
		}
		for (int j = 0; j < unShowColumns.size(); j++) {
			Column c = unShowColumns.get(j);
			readApp.columns.remove(c);
		}
		// the hidden columns (the points mall's among them) are the other columns
		readApp.otherColumns = unShowColumns;
	}

	/**
	 * 下载并解压文章模板
	 */
	private void downLoadContentTemplate() {
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {

				// Runs on a background thread; a result above -1 counts as downloaded and posts
				// the config-finished event right away.
				isDownFlag = ReaderHelper.downClientTemplateByVersion(
						mContext, Integer.parseInt(ReaderApplication.appID),
						ReaderApplication.siteid, FileUtils.getStorePlace(),
						readApp.contentTemplate, 0);
				if (isDownFlag > -1) {
					isTemplateDownload = true;
					Message msg = mHandler
							.obtainMessage(EVENT_CONFIG_DOWNLOAD_FINISHED);
					msg.sendToTarget();
				}
				return isDownFlag;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Result 0 unpacks the template into storage, passing the bundled font asset
				// stream to Unzip; the stream is closed in finally even if opening or unzipping
				// fails.
				if (result == 0) {
				    InputStream    is      = null;
					try {
					    is =  SplashActivity.this.getAssets().open("fonts/FZLTXHK-GBK_YS.ttf");     
						iFlag = ReaderHelper.Unzip(mContext, FileUtils.getStorePlace(), 0, is);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
					    if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
					
					if (iFlag == 0) {
						Log.i(TAG, "文章模板解析成功");
					}

				}
				// Whatever the result, the template step is marked done and the event is posted
				// again; once isPprepared has succeeded and cleared the flags, the extra event
				// does not open the app a second time unless all three are set again.
				isTemplateDownload = true;
				Message msg = mHandler
						.obtainMessage(EVENT_CONFIG_DOWNLOAD_FINISHED);
				msg.sendToTarget();
			}

		}.execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart---------");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume---------");
		 MobclickAgent.onResume(this); 
		 
		 // Resumes video from where onPause stopped it; 0 or -1 means there is nothing to resume.
		 if(position > 0) {
			 videoView.seekTo(position);
			 videoView.start();
			 Log.i(TAG, "onResume的位置position = " + position);
		 }
		 
		 
	}

	/**
	 * ************
	 * 
	 * 檢查協議書.
	 */
	private boolean checkPrivacy() {
		// Returns true when no privacy page is configured or the saved acceptPrivacy is at least
		// 1; otherwise opens PrivacyActivity, finishes this screen and returns false.
		boolean acctetped = false;

		String hasPrivacyPage = getString(R.string.hasPrivacyPage);
		if (hasPrivacyPage != null && hasPrivacyPage.equals("yes")) {
			//如果配置了版權頁.
			helpMsg = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
			int acceptPrivacy = helpMsg.getInt("acceptPrivacy", 0);
			
			if (acceptPrivacy < 1) {
				Intent privacyIntent = new Intent();
				privacyIntent.setClass(this, PrivacyActivity.class);
				startActivity(privacyIntent);
				finish();
			} else {
				acctetped = true;
			}
		} else {
			//没有配置版权页接收true
			acctetped = true;
		}
		return acctetped;
	}



	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause---------");
		 MobclickAgent.onPause(this); 
		 // The position is static, so a paused video continues from this point in onResume.
		 videoView.pause();
		 position = videoView.getCurrentPosition();
		Log.i(TAG, "onPause的位置position = " + position);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop---------");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy---------");
		// Releases the bitmap, the cover-flow list and the web view; the WebView is detached from
		// its container before it is destroyed.
		coverFlowColumns.clear();
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		videoView.destroyDrawingCache();
		if(fl_webview != null) {
			fl_webview.removeAllViews();
		}
		
		webView.removeAllViews();
		webView.destroy();
		System.gc();
	}

	/**
	 * 进入应用
	 */
	private void intoAPP() {
		// Picks the next screen and finishes this one. The guide screen opens when the installed
		// package file is newer than the stored install time; otherwise the cover-flow, home or
		// side-show screen opens. Push extras and advert article info go into the bundle for the
		// guide and home screens.
		long last_installed_time = 0;
		Account account = Account.checkAccountInfo();
		// A stored account with a user id counts as logged in, which submits the app-start task.
		if (account != null && !StringUtils.isBlank(account.getUserId())) {
			ReaderApplication.isLogin = true;
		}
		if (ReaderApplication.isLogin) {
			readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.APP_START);
		}
		String isHelp = this.getString(R.string.isHelp);
		// When help is turned off in resources, showHelp 1 is saved; the install-time check below
		// overrides it whenever the package info can be read.
		if (isHelp != null && isHelp.equals("no")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("showHelp", 1);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);
		}
		showHelp = helpMsg.getInt("showHelp", 0);
		Log.i("AAA", "AAA----intoAPP():" + showHelp);
		
		//当apk软件被删除重新安装后，显示引导页面
		try {
			PackageManager pm = this.getPackageManager();  
			ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(), 0);  
			String appFile = appInfo.sourceDir;  
			last_installed_time = new File(appFile).lastModified(); 
			 long last_installed_time_temp = helpMsg.getLong("last_installed_time", 0);  
			 Log.i("AAA", "AAA----last_installed_time_temp:"+last_installed_time_temp);
			 // A stored time of 0 (never saved) is smaller than any real file time, so a first
			 // start shows the guide; the file time is handed on as an extra, not saved here.
			 if (last_installed_time > last_installed_time_temp) {
				 showHelp = 0;
			 } else {
				 showHelp = 1;
			 }
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
		if (showHelp == 0) {
			// 启动快速定制
			Intent first_quick_intent = new Intent();
			first_quick_intent.setClass(getApplication()
					.getApplicationContext(),
					FirstQuickCustomizeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isTuiS", isTuiS);
			bundle.putBoolean("isFromGeTui", isFromGeTui);
			bundle.putString("getui_title", getui_title);
			bundle.putInt("theNewsID", theNewsID);
			bundle.putString("getuiData", getuiData);
			if(isHasAdArticalContent) {
				bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
				bundle.putString("AdArticalContent", splashPage.getAdArticalInfo());
			}
			bundle.putLong("last_installed_time", last_installed_time);
			bundle.putInt("currentCounter", currentCounter);

			first_quick_intent.putExtras(bundle);
			startActivity(first_quick_intent);
			Log.i("SplashActivity", "ReaderHelper.initNewsTemplate>>>>>>>>>>>>>"
					+ ReaderHelper.initNewsTemplate(mContext,
							FileUtils.getStorePlace()));
			finish();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Saves isGetNewColumn as 0 before leaving.
			map.put("isGetNewColumn", 0);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);
			
			if ((coverFlow != null) && coverFlow.equals("yes")) {
				// 封面模式进入数字报
				Intent intent = new Intent();
				// Needs at least one cover-flow column, loaded by the config thread when coverFlow
				// is "yes".
				intent.putExtra("columnID", coverFlowColumns.get(0).getColumnID());
				intent.putExtra("columnName", coverFlowColumns.get(0).getColumnName());
				intent.putExtra("position", 0);
				intent.setClass(this, DigitalNewspaper.class);
				startActivity(intent);
				finish();
			} else {
				// GlobalLabel chooses the next screen: 0 opens the home side show with every push
				// extra, 1 opens SideShowActivity with isTuiS only, and any other value just
				// finishes.
				if (GlobalLabel.GetSplashNextActivity() == 0) {
					Intent intent = new Intent();
					intent.setClass(getApplication().getApplicationContext(),
							HomeSideShowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isTuiS", isTuiS);
					bundle.putBoolean("isFromGeTui", isFromGeTui);
					if(isHasAdArticalContent) {
						bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
						bundle.putString("AdArticalContent", splashPage.getAdArticalInfo());
					}
					bundle.putString("getui_title", getui_title);
					bundle.putInt("theNewsID", theNewsID);
					
					bundle.putString("getuiData", getuiData);
					bundle.putInt("currentCounter", currentCounter);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (GlobalLabel.GetSplashNextActivity() == 1) {
					Intent intent = new Intent();
					intent.setClass(this, SideShowActivity.class);
					intent.putExtra("isTuiS", isTuiS);
					startActivity(intent);
				}
				finish();
			}
		}
	}

	/**
	 * 配置数据是否下载完成
	 * 
	 * @return 是否下载完成
	 */
	private boolean isPprepared() {
		// Returns true only when all three flags are set, and clears them in that case, so a later
		// duplicate event does not open the app a second time unless all three are set again.
		boolean flag = false;
		if (isADOver && isColumnDownload && isTemplateDownload) {
			flag = true;
		} else {
			flag = false;
		}
		if (flag) {
			isADOver = false;
			isColumnDownload = false;
			isTemplateDownload = false;
		}

		return flag;
	}

	@Override
	public void onBackPressed() {
		// Sets isbackPress so a pending ready event does not open the next screen, then ends the
		// process.
		super.onBackPressed();
		isbackPress = true;
		finish();
		System.exit(0);
	}

	/**
	 * App配置下载线程
	 * 
	 */
	private class AppConfigDownloadThread extends Thread {
		@Override
		public void run() {
			// With network, the stored configuration is used if setAppNfConfig succeeds; otherwise
			// it is fetched from the server and loaded again. Columns, template, advert and
			// weather template then follow in that order. Without network everything comes from
			// storage, and the advert and template flags are set at once.
			try {
				if (InfoHelper.checkNetWork(mContext)) {
					boolean getstartConfig = ReaderHelper.setAppNfConfig(
							mContext, FileUtils.getStorePlace(), readApp);
					if (!getstartConfig) {
						Log.e(TAG, "开始请求服务器获取接口信息");
						ReaderHelper.getAppConfig(mContext,
								ReaderApplication.appID,
								FileUtils.getStorePlace());
						ReaderHelper.setAppNfConfig(
								mContext, FileUtils.getStorePlace(), readApp);
					}
					weatherServer = readApp.weatherServer;
					GexinSdkMsgReceiver.androidPushServer = readApp.androidPushServer;

					downAllColumns();
					if (!StringUtils.isBlank(readApp.contentTemplate)) {
						downLoadContentTemplate();
					}
					
					displaySplashPage();
					ReaderHelper.initWeatherTemplate(mContext,
							FileUtils.getStorePlace());

					// Set here and again after the cover-flow step.
					isColumnDownload = true;
					
					readApp.eventSubmitUtil.submitAppInitEvent();
				} else {
					offlineRead();
					isTemplateDownload = true;
					isADOver = true;
				}
				if ((coverFlow != null) && coverFlow.equals("yes")) {
					downLoadCoverFlowData();
				}
				isColumnDownload = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block decides the outcome: loaded columns post the ready event, and
				// an empty list retries offline loading and posts the error event.
				if (readApp.columns.size() > 0) {
					isColumnDownload = true;
					Message msg = mHandler
							.obtainMessage(EVENT_CONFIG_DOWNLOAD_FINISHED);
					msg.sendToTarget();
				} else {
					offlineRead();
					Message msg = mHandler.obtainMessage(EVENT_SPLASH_ERROR);
					msg.sendToTarget();
				}
			}
		}
	}
	
	/**
	 * 栏目下载线程
	 * 
	 */
	private class ConfigDownloadThread extends Thread {
		@Override
		public void run() {
			// Refreshes the app configuration and the column document from the server into
			// storage; this thread does not reassign readApp.columns.
			Log.e(TAG, "下载启动配置及栏目");
			ReaderHelper.getAppConfig(mContext,
					ReaderApplication.appID,
					FileUtils.getStorePlace());
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
					ReaderApplication.siteid, 0, 0);
			Log.e(TAG, "下载启动配置及栏目完成");
		}
	}

	/**
	 * 设置Webview
	 * 
	 * @param webview
	 */
	protected void setWebView(WebView webview) {
		// Keeps link navigation inside the advert WebView by loading each clicked URL itself and
		// returning true.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	/**
	 * 事件触发器
	 */
	public SplashActivity() {
		// Created in the constructor, so it is bound to the looper of the thread that builds the
		// activity; events posted by threads, timers and listeners are handled here.
		mHandler = new Handler() {
			@SuppressLint("NewApi")
			@Override
			public void handleMessage(final Message msg) {
				switch (msg.what) {
				case EVENT_SPLASH_AD_DOWNLOAD_FINISHED:
					skipScreenChange();
					
					// Only pictures and GIFs get a timer; it fires on a timer thread, sets
					// isADOver and posts the close event.
					if (msg.arg2 == BACK_JPG_PNG || msg.arg2 == BACK_GIF) {
						long pageDelay = ((long) msg.arg1) * 1000;
						Log.d(TAG, "图片显示时间pageDelay = " + pageDelay);
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								isADOver = true;
								Message msg = mHandler
										.obtainMessage(EVENT_SPLASH_AD_CLOSE);
								msg.sendToTarget();
							}
						}, pageDelay);
					}
					
					switch (msg.arg2) {
					case BACK_JPG_PNG:
						gifView.setVisibility(View.GONE);
						videoView.setVisibility(View.GONE);
						imageView.setVisibility(View.VISIBLE);
						imageView.startAnimation(displaySplashAnim);
						imageView.setBackgroundColor(Color
								.parseColor("#FFFFFF"));
						imageView.setScaleType(ScaleType.FIT_XY);
						Log.i(TAG, "SplashActivitysplashPage.getAdArticalInfo()-"+splashPage.getAdArticalInfo());
						// Glide shows the splash drawable until the picture at the URL loads, and
						// caches it on disk.
						Glide.with(getApplicationContext()).load(splashPage.getFileUrl())
								.placeholder(R.drawable.splash).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
						// A listener set below for a link URL replaces this one, since a view
						// holds a single click listener.
						if (splashPage.getAdArticalInfo() != null){
							imageView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
							Log.i(TAG, "SplashActivitysplashPage-isHasAdArticalContent-"+isHasAdArticalContent);
									isADOver = true;
									isHasAdArticalContent = true;
									Message msg = mHandler
											.obtainMessage(EVENT_SPLASH_AD_CLOSE);
									msg.sendToTarget();
								}
							});
						}
						Bundle bundle = msg.getData();
						if(bundle != null) {
							final String url = bundle.getString("URL");
							if(!StringUtils.isBlank(url)) {
								imageView.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Hands the link to HomeSideShowActivity through its
										// static field and sets isTuiS, which intoAPP forwards.
										HomeSideShowActivity.tuiSURL = url;
										isTuiS = true;
										isADOver = true;
										Message msg = mHandler
												.obtainMessage(EVENT_SPLASH_AD_CLOSE);
										msg.sendToTarget();
									}
								});
							}
						}

						break;
					case BACK_GIF:
						gifView.setVisibility(View.VISIBLE);
						imageView.setVisibility(View.GONE);
						videoView.setVisibility(View.GONE);
						gifView.setGifImageType(GifImageType.COVER);
						gifView.setShowDimension(readApp.screenWidth,
								readApp.screenHeight);
						// Plays the bytes that displaySplashPage read after storing the GIF.
						gifView.setGifImage((byte[]) msg.obj);
						break;
					case BACK_HTML:
						gifView.setVisibility(View.GONE);
						videoView.setVisibility(View.GONE);
						imageView.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						String url = (String)msg.obj;
						setWebView(webView);
						webView.loadUrl(url);
						break;
					case BACK_VIDEO:
						imageView.setVisibility(View.GONE);
						gifView.setVisibility(View.GONE);
						// Plays the file whose path is in msg.obj; completion only sets isADOver
						// and records the duration, without posting a close event.
						videoView.setVisibility(View.VISIBLE);
						videoView.setLayoutParams(new FrameLayout.LayoutParams(readApp.screenWidth, readApp.screenHeight));
						videoView.destroyDrawingCache();
						File video = new File(msg.obj.toString()); 
		                videoView.setVideoPath(video.getAbsolutePath());
		                Log.i(TAG, "videoView.setVideoPath(filePath):--->");
		                videoView.start();
		                Log.i(TAG, "videoView.start():--->");
		                videoView.setOnCompletionListener(new OnCompletionListener() {
		                    @Override
		                    public void onCompletion(MediaPlayer mp) {
		                        isADOver = true;
		                        videoDuration = videoView.getDuration();
		                        Log.i(TAG, "isShowVideoOver:--->" + isADOver);
		                        Log.i(TAG, "videoDuration:--->" + videoDuration);
		                    }
		                });
						break;
					}

					break;
				case EVENT_CONFIG_DOWNLOAD_FINISHED:
				case EVENT_SPLASH_AD_CLOSE:
					// 广告结束、数据准备完成且未按返回键时才进入应用
					if (isPprepared() && !isbackPress) {
							intoAPP();
					}
					break;
				case EVENT_SPLASH_ERROR:
					// The configuration gave no columns: show the network error, stop the app's
					// background processes and close.
					Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					ActivityManager am = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
					am.killBackgroundProcesses(mContext.getPackageName());
					finish();
					break;
				default:
					break;
				}
			}

		};
	}
}
