/*
 * Runs the full-screen launch screen: it records screen metrics, then a background thread loads
 * the app configuration and, when online, starts a second thread that reads and downloads the
 * launch page. Both threads report back only through mHandler, which shows the page as an image,
 * GIF, video or web page, or opens the next screen. Entering the app needs three flags, isADOver,
 * isColumnDownload and isTemplateDownload, which the threads, the video listener and the image
 * click set; isPprepared checks them on the main thread. intoAPP then picks the help screen, the
 * slideshow newspaper or a home activity, and finishes this one.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.SplashPage;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.common.SplashUtils;
import com.quavanex.xhbycm.digital.DigitalNewspaper;
import com.quavanex.xhbycm.digital.DigitalUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.gifview.GifView;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.sideshow.SideShowActivity;
import com.quavanex.xhbycm.view.VideoView;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动类
 */
public class SplashRePlayActivity extends BaseActivity {
	private ImageView imageView;
	private FrameLayout fl_webview;
	private VideoView videoView;
	private WebView webView;
	private GifView gifView;
	private ProgressBar progressBar;
	private Button skipButton;

	private DataService dataService;

	private Animation displaySplashAnim;

	private static final String TAG = "SplashRePlayActivity";

	// 执行初始化：启动页下载和FirstIssue下载，并判断其完成与否并作相应的处理
	private static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;
	// 广告页处理--完成或关闭
	private static final int EVENT_SPLASH_AD_CLOSE = 203;
	// 广告页处理--显示图片、GIF、视频、Web页
	private static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;
	/**
	 * Posted when configuration leaves no column list or a first column whose type is not
	 * positive; the handler shows a toast and closes.
	 */
	private static final int EVENT_SPLASH_ERROR = 204;
	private static final long SLEEP_TIME = 50;

	public static int sideTopHeight;
	public static boolean firstOpenApp = true;
	public static String weatherServer = "";
	public static int width = 0;

	// 显示页类型
	private final int PICTURE = 1;
	/**
	 * Page types 1 to 3 match SplashPage.getPageType(); values 5 to 8 go in Message.arg2 to tell
	 * displayAd which view to fill.
	 */
	private final int VIDEO = 2;
	private final int WEBLINK = 3;
	private final int BACK_JPG_PNG = 5;
	private final int BACK_GIF = 6;
	private final int BACK_VIDEO = 7;
	private final int BACK_HTML = 8;

	/**
	 * Passed on as an extra to the next screen; nothing in this class assigns it, so it carries
	 * its default 0.
	 */
	private int currentCounter;
	private int iFlag;
	private int currentAttID = 0;

	// 用于控制第一次启动时的引导页
	private int showHelp = 0;

	/**
	 * Written by the video completion listener with the clip length in milliseconds.
	 */
	private volatile int videoDuration;
	/**
	 * Set when the launch page is done: no page, offline start, video completed, or image tapped.
	 */
	private boolean isADOver = false;
	private boolean isColumnDownload = false;
	private boolean isTemplateDownload = false;

	/**
	 * Read from a string resource; only the exact value "yes" turns on the slideshow column
	 * download and the DigitalNewspaper start.
	 */
	private String coverFlow;
	private boolean isTuiS = false;

	private int isDownFlag;

	// 定位信息
	@SuppressWarnings("unused")
	private Location location = null;

	private List<Map<String, Object>> test;
	private SharedPreferences helpMsg = null;

	private int topnewsid = 0;
	private String columnId = "&columnId=";

	public static ArrayList<HashMap<String, String>> dataTopList;

	/**
	 * Starts empty and is filled by downLoadCoverFlowData; intoAPP reads index 0, so it must hold
	 * at least one entry when coverFlow is "yes".
	 */
	private ArrayList<Column> coverFlowColumns = new ArrayList<Column>();
	public static String currentCityCode;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate---------");

		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 加载启动界面
		setContentView(R.layout.splash);

		FrameLayout fl = (FrameLayout) findViewById(R.id.spalsh_framelayout);
		if (fl != null) {
			fl.setBackgroundResource(R.drawable.splash);
		}

		String model = getApplicationContext().getString(R.string.model);
		GlobalLabel.SetModel(model);

		// Sets the shared activity fields that the worker threads and handler read, so this must
		// run before the config thread starts.
		instance = this;
		mContext = this;
		readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);

		helpMsg = getSharedPreferences("helpMsg", MODE_PRIVATE);

		// Falls back to 0 when the preference has never been written.
		currentAttID = readerMsg.getInt("currentAttID", 0);

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);

		coverFlow = getString(R.string.coverFlow);
		isTuiS = getIntent().getBooleanExtra("isTuiS", false);
		Log.i(TAG, "SplashActivity===isTuiS===" + isTuiS);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;
		// This local shadows the static width for the rest of onCreate; both hold the same pixel
		// count.
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// 初始化启动页动画
		displaySplashAnim = AnimationUtils.loadAnimation(mContext, R.anim.splash_appear);
		// Fill-after keeps the image at the animation's final state, and the 500 ms offset delays
		// its start.
		displaySplashAnim.setFillAfter(true);
		displaySplashAnim.setStartOffset(500);

		// A 1920-pixel-tall screen gives 640 here.
		sideTopHeight = height / 3;
		Log.i(TAG, "height/3===" + (height / 3));

		StringBuffer strB = new StringBuffer();
		strB.append(width).append("*").append(height);
		// A 1080 by 1920 screen is stored as "1080*1920".
		readApp.screenResolution = strB.toString();
		readApp.screenHeight = height;
		readApp.screenWidth = width;

		// 设置应用程序ID
		ReaderApplication.appID = mContext.getString(R.string.app_Id);

		gifView = (GifView) findViewById(R.id.gif);
		imageView = (ImageView) findViewById(R.id.image);
		videoView = (VideoView) findViewById(R.id.videoView);
		fl_webview = (FrameLayout) findViewById(R.id.fl_webview);
		webView = new WebView(this);

		fl_webview.addView(webView);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		skipButton = (Button) findViewById(R.id.skip_bt);
		// Tapping skip just finishes this activity, without calling intoAPP.
		skipButton.setVisibility(View.VISIBLE);
		skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		// Config and file work runs off the main thread; every result returns as a message to
		// mHandler.
		new AppConfigDownloadThread().start();

	}

	/**
	 * Loads the app configuration from local storage instead of the network, then calls
	 * downAllColumns, whose body is empty.
	 */
	public void offlineRead() {
		Log.i(TAG, "离线模式");

		// 初始化应用配置
		ReaderHelper.setAppConfig(mContext, FileUtils.getStorePlace(), readApp);
		Log.i(TAG, "readApp.adConfigServer===" + readApp.adConfigServer);
		downAllColumns();
	}

	/**
	 * 提交登录任务
	 */
	public void submitLoginTask() {
		// 任务的ID为0
		taskSubmit(0);
	}

	/**
	 * 下载首页幻灯栏目
	 */
	public void downLoadCoverFlowData() {
		// 下载首页幻灯栏目的数据
		int result = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, ReaderApplication.siteid,
				readApp.homeColumns.get(0).getColumnID(), 0);
		Log.i(TAG, "result===" + result);

		// Needs readApp.homeColumns to have at least one column, since its first column ID is used
		// both for the download and for this lookup.
		coverFlowColumns = DigitalUtils.getNewCoverFlowColumns(mContext, ReaderApplication.siteid,
				readApp.homeColumns.get(0).getColumnID());
	}

	public void downAllColumns() {
	}

	/**
	 * Does the startup loading, then always posts exactly one message from finally, whether or not
	 * an exception was thrown.
	 */
	private class AppConfigDownloadThread extends Thread {
		@Override
		public void run() {
			try {

				// Online, the template flag is set at once and isADOver is left to the launch-page
				// flow; offline, both are set, so only the column flag remains.
				if (InfoHelper.checkNetWork(mContext)) {
					isTemplateDownload = true;
					downloadSplashPages();
				} else {
					offlineRead();
					isTemplateDownload = true;
					isADOver = true;
				}

				if (coverFlow != null && coverFlow.equals("yes")) {
					downLoadCoverFlowData();
				}
				// Reached only without an exception; after one this flag stays false, so
				// isPprepared returns false for the message below.
				isColumnDownload = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// For example, an empty column list, or a first column of type 0, both lead to
				// EVENT_SPLASH_ERROR.
				if (readApp.columns.size() > 0) {
					if (readApp.columns.get(0).getColumnType() > 0) {
						Message phoneMessage = mHandler.obtainMessage(EVENT_CONFIG_DOWNLOAD_FINISHED);
						phoneMessage.sendToTarget();
					} else {
						Message phoneMessage = mHandler.obtainMessage(EVENT_SPLASH_ERROR);
						phoneMessage.sendToTarget();
					}
				} else {
					Message phoneMessage = mHandler.obtainMessage(EVENT_SPLASH_ERROR);
					phoneMessage.sendToTarget();
				}
			}
		}
	}

	// 广告下载启动页处理
	private class ScreenChangeRunnable implements Runnable {

		@Override
		public void run() {
			Log.i(TAG, "加载启动的配置文件");

			// 读取启动页的配置文件
			SplashPage splashPage = SplashUtils.getSplashPages(mContext, FileUtils.getStorePlace());
			// 开始下载启动页的文件
			if (InfoHelper.checkNetWork(mContext)) {
				SplashUtils.downSplashFiles(mContext, 2, splashPage);
			}

			// A null page means there is nothing to show, so the else branch marks the ad as over
			// and posts EVENT_SPLASH_AD_CLOSE.
			if (splashPage != null) {
				String fileName = splashPage.getFileName();

				// A missing file only writes a log entry; the same page is still processed below.
				if (!SplashUtils.isFileExist(mContext, fileName, 2)) {
					Log.d(TAG, "for循环continue");
				}

				// Inside this branch splashPage is non-null, so storePlace always becomes 2, the
				// same location passed to downSplashFiles and isFileExist.
				int storePlace = 0;
				if (splashPage != null) {
					storePlace = 2;
					fileName = splashPage.getFileName();
				}

				splashPage.getDisplayOrder();
				Message adMsg = mHandler.obtainMessage(EVENT_SPLASH_AD_DOWNLOAD_FINISHED);
				// Page types other than PICTURE, VIDEO and WEBLINK post no message at all.
				switch (splashPage.getPageType()) {
				case PICTURE:
					int pageDelay = (splashPage).getResidenceTime();
					// 获取文件详细信息
					adMsg.arg1 = pageDelay;
					String articalURL = (splashPage).getWebLinkURL();
					int articleId = (splashPage).getArticleId();
					// The URL bundle is attached only for a non-zero article ID; displayAd makes
					// the image clickable only when that URL is not blank.
					if (articleId != 0) {
						Bundle articalBundle = new Bundle();
						articalBundle.putString("URL", articalURL);
						adMsg.setData(articalBundle);
					}
					// For an extension other than .gif, .png or .jpg, arg2 stays 0 and displayAd
					// matches no case, so nothing is shown.
					if (fileName.endsWith(".gif")) {
						Log.i(TAG, "showGif...");

						// gif格式显示
						byte[] fileBuffer = SplashUtils.getFileByteArray(mContext, fileName, storePlace);
						adMsg.arg2 = BACK_GIF;
						adMsg.obj = fileBuffer;
					}
					// 显示画面为jpg或png
					else if (fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
						// jpg or png格式显示
						Log.i(TAG, "showImage...");

						Bitmap bitmap = SplashUtils.getFilePicBitmap(mContext, fileName, storePlace);

						// The drawable is built on this worker thread and handed to the main
						// thread in obj.
						Drawable drawable = new BitmapDrawable(bitmap);

						adMsg.arg2 = BACK_JPG_PNG;
						adMsg.obj = drawable;
					}

					adMsg.sendToTarget();

					break;
				case VIDEO:
					// 视频格式显示
					Log.i(TAG, "showVideo...");

					String filePath = SplashUtils.getFilePath(mContext, fileName, storePlace);
					adMsg.arg2 = BACK_VIDEO;
					adMsg.obj = filePath;

					adMsg.sendToTarget();
					break;
				case WEBLINK:
					// html格式显示
					String url = (splashPage).getWebLinkURL();
					adMsg.arg2 = BACK_HTML;
					adMsg.obj = url;

					adMsg.sendToTarget();
					break;
				}
			} else {
				isADOver = true;
				Message closeMsg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
				closeMsg.sendToTarget();
			}

		}

	}

	/**
	 * 判断是否需要进入隐私页
	 * 
	 * @return
	 */
	private boolean checkPrivacy() {
		String hasPrivacyPage = getString(R.string.hasPrivacyPage);
		// Returns true when no privacy page is configured or it was accepted; otherwise it opens
		// PrivacyActivity, finishes this one and returns false.
		if (hasPrivacyPage != null && hasPrivacyPage.equals("yes")) {
			helpMsg = getSharedPreferences("helpMsg", MODE_PRIVATE);
			int acceptPrivacy = helpMsg.getInt("acceptPrivacy", 0);
			if (acceptPrivacy < 1) {
				Intent privacyIntent = new Intent();
				privacyIntent.setClass(this, PrivacyActivity.class);
				this.startActivity(privacyIntent);
				finish();
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart---------");
	}

	/**
	 * Static, so the saved video position outlives this instance; -1 means none, and 0 is also
	 * skipped by the check below.
	 */
	private static int position = -1;

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume---------");
		MobclickAgent.onResume(this);

		if (position > 0) {
			// Resumes the launch video where onPause left it.
			videoView.seekTo(position);
			videoView.start();
			Log.i(TAG, "onResume的位置position = " + position);
		}
	}

	/**
	 * Built in a field initializer with no looper argument, so it binds to the thread that creates
	 * the activity, normally the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 处理splash序列url
			case EVENT_CONFIG_DOWNLOAD_FINISHED:
			// Both messages lead to the same check; the app is entered only when all three flags
			// are set, and isPprepared clears them on success.
			case EVENT_SPLASH_AD_CLOSE:
				if (isPprepared()) {
					intoAPP();
				}
				break;
			case EVENT_SPLASH_AD_DOWNLOAD_FINISHED:
				displayAd(msg);
				break;

			// 网络异常处理
			case EVENT_SPLASH_ERROR:
				// 提示并关闭
				Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				// Kills background processes of this app's own package before finishing.
				ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
				am.killBackgroundProcesses(mContext.getPackageName());
				finish();
				break;

			default:
				break;
			}

		}

		private void displayAd(Message msg) {
			if (msg.arg2 == BACK_JPG_PNG || msg.arg2 == BACK_GIF) {
				long pageDelay = msg.arg1;
				Log.d(TAG, "图片显示时间pageDelay = " + pageDelay);
			}

			switch (msg.arg2) {
			// jpg or png格式显示
			case BACK_JPG_PNG:
				gifView.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);

				imageView.startAnimation(displaySplashAnim);
				imageView.setBackgroundDrawable((Drawable) msg.obj);

				Bundle bundle = msg.getData();
				if (bundle != null) {
					final String url = bundle.getString("URL");
					if (!StringUtils.isBlank(url)) {
						// A tap opens the app directly with the article URL, bypassing
						// isPprepared.
						imageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								HomeSideShowActivity.tuiSURL = url;
								isTuiS = true;
								isADOver = true;
								intoAPP();
							}

						});
					}
				}

				break;

			// gif格式显示
			case BACK_GIF:

				gifView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);

				// The GIF is scaled to the stored screen size.
				gifView.setGifImageType(GifView.GifImageType.COVER);
				gifView.setShowDimension(readApp.screenWidth, readApp.screenHeight);
				gifView.setGifImage((byte[]) msg.obj);

				break;

			// 视频格式显示
			case BACK_VIDEO:

				imageView.setVisibility(View.GONE);
				gifView.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				// The video is laid out to the full stored screen size.
				videoView.setLayoutParams(new FrameLayout.LayoutParams(readApp.screenWidth, readApp.screenHeight));
				videoView.destroyDrawingCache();
				File video = new File(msg.obj.toString());
				videoView.setVideoPath(video.getAbsolutePath());
				Log.i(TAG, "videoView.setVideoPath(filePath):--->");
				videoView.start();
				Log.i(TAG, "videoView.start():--->");

				// 在确认视频播放完成
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						isADOver = true;
						videoDuration = videoView.getDuration();

						Log.i(TAG, "isShowVideoOver:--->" + isADOver);
						Log.i(TAG, "videoDuration:--->" + videoDuration);

					}
				});
				break;

			// html格式显示
			case BACK_HTML:
				gifView.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);

				String url = (String) msg.obj;
				// Links clicked inside the page load in this same WebView.
				setWebView(webView);
				webView.loadUrl(url);
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause---------");
		MobclickAgent.onPause(this);

		// Pausing stores the playback position so onResume can seek back to it.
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
		// The WebView is detached from its container before it is destroyed.
		videoView.destroyDrawingCache();
		if (fl_webview != null) {
			fl_webview.removeAllViews();
		}
		webView.removeAllViews();
		webView.destroy();
		System.gc();
	}

	/**
	 * 开启读者应用程序主界面
	 */
	private void intoAPP() {
		// A resource value "no" marks help as shown up front, so the help screen is skipped.
		String isHelp = getString(R.string.isHelp);
		if (isHelp != null && isHelp.equals("no")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("showHelp", 1);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);
		}
		showHelp = helpMsg.getInt("showHelp", 0);

		// 如果showHelp为0，则进入帮助界面
		if (showHelp == 0) {
			Intent help = new Intent();
			help.setClass(this, HelpActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isTuiS", isTuiS);
			bundle.putInt("currentCounter", currentCounter);
			help.putExtras(bundle);
			startActivity(help);
			// showHelp is stored as 1 after starting the help screen, so it appears only on the
			// first launch.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("showHelp", 1);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);

			// 初始化手机端模板
			Log.i(TAG, "ReaderHelper.initNewsTemplate>>>>>>>>>>>>>"
					+ ReaderHelper.initNewsTemplate(mContext, FileUtils.getStorePlace()));
			finish();
		}
		// 首页幻灯栏目
		else if (coverFlow != null && coverFlow.equals("yes")) {
			Intent intent = new Intent();
			intent.putExtra("columnID", coverFlowColumns.get(0).getColumnID());
			intent.putExtra("columnName", coverFlowColumns.get(0).getColumnName());
			intent.putExtra("position", 0);
			intent.setClass(this, DigitalNewspaper.class);
			startActivity(intent);
			finish();
		} else {
			// A value other than 0 or 1 starts no activity, but this one is still finished below.
			if (GlobalLabel.GetSplashNextActivity() == 0) {
				Intent intent = new Intent();
				intent.setClass(getApplication().getApplicationContext(), HomeSideShowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isTuiS", isTuiS);
				bundle.putInt("currentCounter", currentCounter);
				intent.putExtras(bundle);
				// CLEAR_TOP removes any activities above an existing HomeSideShowActivity on the
				// back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

	/**
	 * 判断首次运行是否完成所有操作
	 */
	private boolean isPprepared() {
		// Completion needs all three flags set; a true result clears them, so a second call right
		// after returns false until the flags are set again. The handler enters the app when the
		// result is true.
		boolean processFinished = (isADOver && isColumnDownload && isTemplateDownload);

		if (processFinished) {
			isADOver = false;
			isColumnDownload = false;
			isTemplateDownload = false;
		}

		return processFinished;
	}

	/**
	 * Returns at once, so the config thread goes on to post its own message, possibly before the
	 * launch page has finished.
	 */
	public void downloadSplashPages() {

		Thread screenChange = new Thread(new ScreenChangeRunnable());
		screenChange.start();

	}

	protected void setWebView(WebView webView) {

		// Returning true after loadUrl keeps each navigation inside this WebView instead of
		// passing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

}
