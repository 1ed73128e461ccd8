/*
 * Application subclass that holds process-wide state for the reader app. onCreate publishes this
 * instance through the static applicationContext, loads a typeface from assets, and creates the
 * event and task submitters, the image loader, the location helper and several list holders; it
 * also reads a few preferences and resources. Most other fields are public values that other
 * classes read and write directly, such as server addresses, column lists and ad data.
 * appActivityResume and appActivityStop time foreground use, keep a daily total in the
 * "timeStatistics" preferences, and can submit a browse-time task once per process. The remaining
 * methods manage a view list and a night-mode overlay window, and start content screens with
 * Bundle extras.
 */
package com.quavanex.xhbycm;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quavanex.xhbycm.weather.DataService;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.bean.AdInfoBean;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.dao.SQLHelper;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.util.EventSubmitUtil;
import com.quavanex.xhbycm.util.LocationUtil;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends Application {

	private static String TAG = "ReaderApplication";
	/**
	 * Set at the start of onCreate. Static helpers such as getBBSCategory and getInstace depend on
	 * it, so they only work after the Application has been created.
	 */
	public static ReaderApplication applicationContext;
	public static int siteid = 0;
	public static String CustomerId = "0";
	public static ArrayList<HashMap<String, String>> categoryList;// 讨论区Cat，缓存

	public static String appID = "";
	public static int OfflineDownProgress = -1;
	public static String cityCode = "";// 根据经纬度定位到的城市代码
	public static long columnVersion;// 栏目版本号
	public static boolean isLogin = false;
	public static boolean isAutoLogin = false;// 默认用户没有自动登录
	public static boolean isThirdParyLogin = false;// 默认不是第三方登录
	public static boolean isForget = false;

	public static String uploadForArticleServer = null;
	public static String BBSShareUrl = "";
	public static String liveShareUrl = "";
	public static boolean isManualFlush = false; // 是否手动向下滑刷新
	public static int isFirst = 0;

	public LocationUtil locationUtil; // 定位工具类
	public String savedLocName; // 保存的定位名称
	public String deviceId;
	// 数据库,为了初始化调用
	SQLHelper sqlHelper;

	public ArrayList<HashMap<String, String>> webSiteLinks;
	public HashMap<String, ArrayList<HashMap<String, String>>> attColumnFilesCacheMap = null;
	public int thisAttID = 0;
	public String thisAttName = "";
	public int thisColumnID = 0;
	public String thisColumnName = "";
	public int currentCounter = 0;
	public boolean isRunning = false;
	public boolean isAdContiune = false;
	public String pubServer = null;
	public String columnServer = null;
	public String commentServer = null;
	public String activityServer;
	public String disclosureServer = null;
	public String voteServer = null;
	public String uploadServer = null;
	public String fileServer = null;
	public String configServer = null;
	public String weatherForeast = "";

	public String mallUrl;
	public String activityUrl;
	public String entertainmentUrl;
	public String lotteryUrl;
	public String shareJumpUrl;

	public String androidPushServer;
	public String memberCenterServer;
	public String originalstyleServer = null;
	public String newOriginalstyleServer;
	public String eventSubmitServer = ""; // 用户行为事件服务器
	public String contentTemplate = "";
	public String weatherTemplate = "";

	public String siteName = "";// 网站名称
	public boolean isColumnThree = false;// 栏目是否上下结构，默认为常规
	public String[] shareTargetNameArr = null;
	public String[] shareTargetTitleArr = null;
	public String weatherServer;
	private List<Activity> mainActivity = null; // 当前应用中的Activity
	public ActivityGroup mActivityGroup = null;
	public ArrayList<View> mListView = null;

	public String adConfigServer = "";
	public ArrayList<AdInfoBean> adDataListShow = null;
	public ArrayList<AdConfigBean> adDetailsMsg = null;
	public boolean isAdThread = false; // 广告接口是否被调用过

	public String screenResolution = ""; // 屏幕分辨率
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Default ratio of the action bar to the image. Other classes can overwrite it, like the other
	 * public fields.
	 */
	public float mainViewRatio = 0.76f; // actionBar与image的比例
	public String registServer;// 注册server
	// 投诉电话
	public String disclosurePhone = "";
	public String disclosureBackImage = "";// 投诉背景频道
	public String shareAppAddressesUrl = ""; // 站点分享地址
	public String WebColumnRelation = ""; // 站点对应栏目
	/**
	 * Only the reference is volatile; the inner HashMaps are plain maps, so reads and writes of
	 * their contents are not made visible across threads by this keyword.
	 */
	public volatile HashMap<String, HashMap<String, String>> map_map_Id_Url = new HashMap<String, HashMap<String, String>>();
	
	public ArrayList<Column> columns = new ArrayList<Column>();// 一级栏目
	public HashMap<String, List<HashMap<String, String>>> arrMap = new HashMap<String, List<HashMap<String, String>>>();
	public ArrayList<Column> leftColumns = new ArrayList<Column>();
	public ArrayList<Column> homeColumns = new ArrayList<Column>();
	public ArrayList<Column> otherColumns = new ArrayList<Column>();
	public boolean bNineScrollMenuPage = false;// 九宫格
	private Typeface typeface;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else so that code running later in onCreate, such as the
		// LocationUtil constructor, can already reach the instance through the static field.
		applicationContext = (ReaderApplication) getApplicationContext();
		// Gives DataService a direct handle to this application so it can read the fields held
		// here.
		DataService.readApp = this;
		typeface = Typeface.createFromAsset(applicationContext.getAssets(),
				"fonts/FZLTXHK-GBK_YS.ttf");
		Log.e(TAG, "AAA--ReaderApplication--time");

		// 打点
		eventSubmitUtil = new EventSubmitUtil(this);
		taskSubmitUtil = new TaskSubmitUtil();
		// These containers are created here rather than at declaration, so they are null until
		// onCreate has run.
		attColumnFilesCacheMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
		// 应用
		mainActivity = new ArrayList<Activity>();
		mListView = new ArrayList<View>();
		adDataListShow = new ArrayList<AdInfoBean>();
		adDetailsMsg = new ArrayList<AdConfigBean>();

		// bugly第三方统计
		CrashReport.initCrashReport(this, "900013376", false);
		// 采用新的图片加载器
		String imageCachePath = "/FounderReader/Images/";
		ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper
				.getInstance(this);
		ImageLoaderConfiguration configuration = imageLoaderHelper
				.getImageLoaderConfiguration(imageCachePath);
		// The image loader must be initialised once per process before any image is requested; the
		// configuration uses the cache path given on the line above.
		ImageLoader.getInstance().init(configuration);

		((ReaderApplication) this.getApplicationContext()).locationUtil = new LocationUtil(
				this);
		// Restores the last saved city name from the "readerMsg" preferences. It stays null when
		// nothing has been stored.
		this.savedLocName = getSharedPreferences("readerMsg", 0).getString(
				"savedCity", null);
		// 初始化字体
		fontStyleMsg = getSharedPreferences("fontSytleMsg", 0);
		HashMap<String, Object> mapFontStyle = new HashMap<String, Object>();
		mapFontStyle.put("fontSytle", 1);
		// Every launch writes fontSytle = 1 into the "fontSytleMsg" preferences, so any value
		// stored there earlier is replaced on each start.
		SharedPreferencesUtils.sharedPreferencesSave(fontStyleMsg,
				mapFontStyle);

		try {
			String mac = applicationContext.getResources().getString(
					R.string.modelineSquare);
			// Only the exact resource text "true" turns on the nine-grid menu; any other value, or
			// an exception while reading the resource, leaves it false.
			if ("true".equals(mac)) {
				bNineScrollMenuPage = true;
			}
		} catch (Exception e) {
			bNineScrollMenuPage = false;
		}
	}

	/**
	 * Fetches categories only when InfoHelper reports a network connection, and caches the result
	 * in categoryList. With no network it returns null and leaves the previous cache as it was.
	 */
	public static ArrayList<HashMap<String, String>> getBBSCategory() {
		ArrayList<HashMap<String, String>> retArr = null;
		if (com.galvovex.mobile.common.InfoHelper
				.checkNetWork(applicationContext)) {
			retArr = ReaderHelper.getBBSCategory(applicationContext,
					applicationContext.columnServer, 1,
					FileUtils.getStorePlace());
			categoryList = retArr;
		} else {
			retArr = null;
		}

		return retArr;
	}

	public static ReaderApplication getInstace() {
		return applicationContext;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	/** 记录此时应用中 Activity 的状态 */
	public List<Activity> MainActivity() {
		return mainActivity;
	}

	/** 记录，压栈 */
	public void addActivity(Activity act) {
	}

	/** 删除,出栈 */
	public void removeActivity(Activity act) {
		mainActivity.remove(act);
	}

	/** 关闭程序，销毁当前的所有Activity */
	public void finishAll() {
		for (Activity act : mainActivity) {
			if (act != null && !act.isFinishing()) {
				act.finish();
			}
		}
		mainActivity.clear();
		clearActGroup();
	}

	/** 清除ActivityGroup中所有的Activity对应的View */
	public void clearActGroup() {
		if (this.mListView != null)
			this.mListView.clear();
	}

	/** 统计ActivityGroup中所有的Activity对应的View个数 */
	public int getGroupCount() {
		int iCount = 0;
		if (this.mListView != null)
			iCount = this.mListView.size();
		return iCount;
	}

	/** 根据索引获取ActivityGroup中的某一个Activity对应的View */
	public View getViewByIndex(int iIndex) {
		View view = null;
		// Only the upper bound is checked, so callers must pass a non-negative index; an index at
		// or past the count returns null.
		if (iIndex < getGroupCount())
			view = this.mListView.get(iIndex);
		return view;
	}

	/** 删除 -> 某一个对应View */
	public void removeViewById(int ipos) {
		// An out-of-range position is silently ignored, and the same non-negative precondition
		// applies. Removing shifts every later view down by one index.
		if (ipos < getGroupCount())
			this.mListView.remove(ipos);
	}

	/**
	 * 上传用户行为 用户行为（应用的启动和关闭时间，文章进入和关闭时间）
	 * 
	 */
	public EventSubmitUtil eventSubmitUtil;
	public TaskSubmitUtil taskSubmitUtil;
	private SharedPreferences timeStatisticsSp;
	private long startTimeMillis;
	private boolean isActive = false;

	/**
	 * 应用进入前台
	 */
	public void appActivityResume() {
		// The isActive flag makes repeated resumes while the app is already active keep the first
		// start time. For example, two resumes at 10:00 and 10:05 still count from 10:00.
		if (this.isActive == false) {
			this.isActive = true;
			startTiming();
		}
	}

	/**
	 * 应用进入后台
	 */
	public void appActivityStop() {
		// Moving between the app's own activities leaves the process in the foreground, so timing
		// continues. The timer only stops once isAppOnForeground reports false.
		if (!this.isAppOnForeground()) {
			this.isActive = false;
			stopTiming();
		}
	}

	// 统计浏览新闻总时长，若超过20min,则任务完成
	private void startTiming() {
		startTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Kept only in memory, so it resets with each new process. The task can therefore be submitted
	 * again after a restart even on the same day.
	 */
	private boolean isTwenty;

	/**
	 * Adds the time since the last startTiming() to today's running total in the "timeStatistics"
	 * preferences. The total resets when the day changes. startTiming() runs first: isActive
	 * starts false, so the first appActivityResume() of a process sets startTimeMillis.
	 */
	private void stopTiming() {
		long endTimeMillis = System.currentTimeMillis();
		if (timeStatisticsSp == null) {
			timeStatisticsSp = getSharedPreferences("timeStatistics", 0);
		}
		long durationTilllast = 0L;
		// The day boundary is computed in GMT+8, independent of the device's time zone.
		Time time = new Time("GMT+8");
		time.setToNow();   //取得系统时间
		int dayOfYear = time.yearDay;   //一年中的第多少天  
		int lastdayOfYear = timeStatisticsSp.getInt("dayOfYear",-1);
		// Example: the stored day matches and the stored duration is 15 minutes. A 6-minute
		// session gives 21 minutes, which is over 20 * 60 * 1000 ms, so a logged-in user triggers
		// the task once. On a new day the old total is dropped and the sum starts from 0.
		if (dayOfYear== lastdayOfYear) {
			durationTilllast = timeStatisticsSp.getLong("duration", 0L);
		} else {
			timeStatisticsSp.edit().putInt("dayOfYear", dayOfYear).commit();
		}
		// This relies on startTimeMillis having been set by startTiming. If stopTiming ran before
		// any resume, startTimeMillis would still be 0 and the duration would equal the current
		// epoch time.
		long duration = endTimeMillis - startTimeMillis + durationTilllast;
		timeStatisticsSp.edit().putLong("duration", duration).commit();
		if (isLogin && duration > 20 * 60 * 1000 && !isTwenty) {
			isTwenty = true;// 保证只提交一次任务
			taskSubmitUtil.submitTask(this, TaskSubmitUtil.TaskType.BROWSE_NEWS_TIME);
		}
	}

	/**
	 * 应用进入后台
	 */
	private void appBackgroundEvent() {
		Log.i(TAG, "应用进入后台！~！~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

		// 用户关闭应用事件
		eventSubmitUtil.submitAppCloseEvent();
	}

	/**
	 * 应用进入前台
	 */
	private void appForegroundEvent() {
		Log.i(TAG, "应用进入前台！~！~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

		// 用户启动应用事件
		eventSubmitUtil.submitAppInitEvent();
	}

	/**
	 * 判断App处于前台或者后台
	 */
	public boolean isAppOnForeground() {
		// The result stays false when the process list is null or when no entry both matches this
		// package name and has foreground importance. A process whose name differs from the
		// package name is not counted.
		boolean runningState = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses != null) {
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)) {
					// BACKGROUND=400 EMPTY=500 FOREGROUND=100
					// GONE=1000 PERCEPTIBLE=130 SERVICE=300 ISIBLE=200
					if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						runningState = true;
						break;
					}
				}
			}
		}
		return runningState;
	}

	/**
	 * 判断App处于前台或者后台
	 */
	public boolean isAppOnForeground2(Context context) {
		String packageName = context.getApplicationContext().getPackageName();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager
				.getRunningTasks(1);
		// Looks only at the single top task and compares the package of its top activity with the
		// context's package.
		if (tasksInfo.size() > 0) {
			System.out.println("---------------包名-----------"
					+ tasksInfo.get(0).topActivity.getPackageName());
			// 应用程序位于堆栈的顶层
			if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public boolean isAppOnForeground3(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			ComponentName cn = tasksInfo.get(0).topActivity;
			String currentPackageName = cn.getPackageName();
			// Same test as isAppOnForeground2, but it compares with this application's package
			// name and treats an empty package name as not in the foreground.
			if (!TextUtils.isEmpty(currentPackageName)
					&& currentPackageName.equals(getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 当前用户选择的字体样式
	 */
	public int fontStyle;
	private SharedPreferences fontStyleMsg;
	public boolean isNight = false;

	/**
	 * night mode on
	 * 
	 * @param ac
	 *            - activity
	 * @param mView
	 *            - lightView
	 * */
	public void nightModeOn(Activity ac, View mView) {
		WindowManager mWindowManager = (WindowManager) ac
				.getSystemService(Context.WINDOW_SERVICE);
		// A full-screen overlay that can't take focus or touches, so input still reaches the
		// activity underneath while mView tints the screen.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 不获得Focus，不接受触屏响应事件
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.BOTTOM;
		params.y = 10;
		try {
			// A failed addView is only printed. isNight is still set and saved below, so the saved
			// flag can say night even when no overlay is shown.
			mWindowManager.addView(mView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isNight = true;
		SharedPreferences spMsg = getSharedPreferences("readerMsg", 0);
		spMsg.edit().putBoolean("isNight", isNight).commit();
	}

	/** night mode off */
	public void nightModeOff(Activity ac, View lightView) {
		WindowManager mWindowManager = (WindowManager) ac
				.getSystemService(Context.WINDOW_SERVICE);
		try {
			// Removal errors, such as the view not being attached, are swallowed, and the flag is
			// cleared and saved regardless.
			mWindowManager.removeView(lightView);
		} catch (Exception e) {

		}
		isNight = false;
		SharedPreferences spMsg = getSharedPreferences("readerMsg", 0);
		spMsg.edit().putBoolean("isNight", isNight).commit();
	}

	public void startNewsContent(Context context, String theContentUrl,
			int theNewsID, String articleIDUrl, String quick_item_title,
			int quickFileId) {
		Bundle bundle = new Bundle();
		bundle.putString("theContentUrl", theContentUrl);
		bundle.putInt("theNewsID", theNewsID);
		bundle.putString("articleIDUrl", articleIDUrl);
		bundle.putString("quick_item_title", quick_item_title);
		bundle.putInt("quickFileId", quickFileId);
		bundle.putBoolean("isQuickColumn", true);
		bundle.putBoolean("isMyComment", false);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The target activity is named by a string, so a renamed class only fails when
		// startActivity runs. Extras mark the launch as a quick-column item that is not from the
		// user's comments.
		intent.setClassName(context, "com.quavanex.xhbycm.activity.NewsContentViewActivity");
		context.startActivity(intent);

	}

	public void startNewsContent(Context context, String theContentUrl,
			int theNewsID, String articleIDUrl, String quick_item_title,
			int quickFileId, boolean isRelatedArticle) {
		Bundle bundle = new Bundle();
		bundle.putString("theContentUrl", theContentUrl);
		bundle.putInt("theNewsID", theNewsID);
		bundle.putString("articleIDUrl", articleIDUrl);
		bundle.putString("quick_item_title", quick_item_title);
		bundle.putInt("quickFileId", quickFileId);
		bundle.putBoolean("isQuickColumn", true);
		// Identical to the shorter overload except that this one also passes isRelatedArticle.
		bundle.putBoolean("isRelatedArticle", isRelatedArticle);
		bundle.putBoolean("isMyComment", false);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClassName(context, "com.quavanex.xhbycm.activity.NewsContentViewActivity");
		context.startActivity(intent);

	}

	
	/** 启动广告URL的WebView，公告，投诉，网站分站使用 */
	public void startAdContent(Activity act, String relId, int fileId,
			String relArtilceUrlString, String relArtilceUrlTitle) {
		Log.i(TAG, TAG + "-startAdContent:" + relArtilceUrlString);
		Intent i = new Intent().setClassName(act, "com.quavanex.xhbycm.activity.InnerWebView");
		i.putExtra("URL", relArtilceUrlString);
		Bundle b = new Bundle();
		// relId must be a decimal integer string. parseInt throws NumberFormatException for
		// anything else, and only ActivityNotFoundException is caught below.
		b.putInt("fileId", Integer.parseInt(relId));
		b.putString("shareUrl", relArtilceUrlString);
		b.putString("title", relArtilceUrlTitle);
		b.putString("fullNodeName", "");
		b.putString("isHasShare", "true");
		i.putExtras(b);
		try {
			act.startActivity(i);
			// The slide animation is applied only after startActivity succeeds, since a failure
			// jumps straight to the catch block.
			act.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "Nothing available to handle " + i);
		}

	}

	/** 广告图片点击内容 */
	public void startImageContent(Context context, String adPropertiesUrl,
			int adPropertiesId, String adPropertiesNewsTitle,
			int theParentColumnIdOfNews) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("shareUrl", adPropertiesUrl);
		bundle.putString("theContentUrl", adPropertiesUrl);
		bundle.putBoolean("isCollect", false);
		// Unlike the other launchers, fileId is put as a String here, so the receiving screen must
		// read it with getString.
		bundle.putString("fileId", "" + adPropertiesId);
		bundle.putString("title", adPropertiesNewsTitle);
		bundle.putInt("theParentColumnId", theParentColumnIdOfNews);
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		context.startActivity(intent);
	}

	/**
	 * @desc 获取栏目对象
	 * @method getColumnByStyleType
	 * @param typeColumnLocal
	 * @return Column
	 */
	public Column getColumnByStyleType(int typeColumnLocal) {
		Column result = null;
		// Returns the first column in list order whose style matches, or null when none does or
		// the list is empty.
		for (Column c : columns) {
			if (c.getColumnStyle() == typeColumnLocal) {
				result = c;
				break;
			}
		}
		return result;
	}

	/**
	 * 获取数据库对象
	 * 
	 * @method getSQLHelper
	 * @return SQLHelper
	 */
	public SQLHelper getSQLHelper() {
		// The helper is created on first use and the same instance is returned afterwards.
		if (sqlHelper == null)
			sqlHelper = new SQLHelper(ReaderApplication.this);
		return sqlHelper;
	}

	/** 登录跳转handler */
	public Handler loginHandler = null;
	/** 主菜单页-个人中心loginHandler */
	public Handler loginhandler_home_main_persion = null;
}
