/*
 * Runs the main tab screen. onCreate reads the toolbar items, or in nine-square mode one column
 * from the launching intent, and adds one TabHost tab per item plus a final "progress" tab. It
 * then builds a RadioGroup whose buttons switch those tabs. The current tab index, item ID and
 * title are copied into the shared ReaderApplication and saved to the "readerMsg" preferences on
 * pause and stop, and getCurrentTab reads the index back from the intent or from those
 * preferences. Title-bar views, including a weather WebView, sit in public static fields that the
 * static setters use. When started from a push message it also opens the pushed news item.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ConfigHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.thread.VerCheckThread;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AndroidReader extends TabActivity {

	private final static String TAG = "AndroidReader";
	private Activity instance = null;
	private Context mContext = null;
	/**
	 * The header views are static and are filled in by initTitleView. They stay null until an
	 * instance has run onCreate, and each new instance overwrites them.
	 */
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;// ----两边按钮和标题同为首页界面专享
	public static TextView titleText = null;// 标题名称
	public static View titleProgressView = null;// refresh, progress
	public static ImageView titleRefreshBtn = null;// refresh button
	public static WebView weatherWebView = null;// 天气面板
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";// 天气面板路径

	public static String title;
	/**
	 * tuiSURL and title are static inputs to the push branch of onCreate. The news ID is the text
	 * after the first '=' in tuiSURL, so "x?id=42" gives "42".
	 */
	public static String tuiSURL = "";
	private boolean isTuiS;

	private static LinearLayout deleteOptionsLayout;// 栏目左右滑动删除时的选项
	private static FrameLayout refreshBottom;// 下拉刷新

	private RadioGroup radioGroup = null;

	private TabHost mTabHost = null;
	private SharedPreferences sharedPreferences = null;

	/**
	 * 定位信息
	 */
	Location location = null;

	private int currentTab = 0;
	private int currentAttID = 0;
	private String currentTitle = "";
	/**
	 * Items parsed from R.xml.list_toolbar. Each map is read for the keys id, title, name, icon,
	 * iconselect and activity, and an item's list index is also its tab and radio button index.
	 */
	private ArrayList<HashMap<String, String>> itemsList = null;

	private ReaderApplication readApp = null;

	private RadioButton initSelected = null;
	/**
	 * Tab style number parsed from R.string.app_tab_bar. It keys ConfigHelper.getConfigMap, and
	 * the value 1 selects the icon-swapping style in radioButtonInit and radioButtonClicked.
	 */
	private int tabConfig = 1;
	private Map<String, Object> tuiSData = new HashMap<String, Object>();

	// 获取删除时的布局
	public static LinearLayout getDeleteOptionsLayout() {
		return deleteOptionsLayout;
	}

	public static FrameLayout getRefreshBottom() {
		return refreshBottom;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");

		// This has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);
		isTuiS = this.getIntent().getBooleanExtra("isTuiS", false);
		Log.i(TAG, "AndroidReader===isTuiS===" + isTuiS);
		// Throws NumberFormatException if the string resource is not an integer.
		tabConfig = Integer
				.parseInt(getString(R.string.app_tab_bar));
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(this);

		// initView sets mContext and mTabHost, which every later step uses. initTitleView reads
		// readApp, which is assigned just above.
		initView();
		initTitleView();

		// Loaded before getCurrentTab, which reads the saved tab from it in mode 1.
		sharedPreferences = getSharedPreferences("readerMsg",
				MODE_PRIVATE);

		currentTab = getCurrentTab();
		if (!readApp.bNineScrollMenuPage) {

			Log.i(TAG, "readApp.isColumnThree===" + readApp.isColumnThree);

			if (readApp.isColumnThree) {
				itemsList = XmlParseUtils.getList(mContext, R.xml.list_toolbar,
						"item");
			} else {
				itemsList = XmlParseUtils.getList(mContext, R.xml.list_toolbar,
						"item");
			}

			// For example, a saved index 5 with 4 toolbar items falls back to tab 0.
			if (currentTab >= itemsList.size()) {
				// tab页数小于存储的数据，防止越界
				currentTab = 0;
			}

			// The id value must parse as an integer, or onCreate throws.
			currentAttID = Integer.parseInt(itemsList.get(currentTab).get("id")
					.toString());
			currentTitle = itemsList.get(currentTab).get("title").toString();

			readApp.thisAttID = currentAttID;
			readApp.thisAttName = currentTitle;

			// Tabs and radio buttons must exist before setCurrentTab and getChildAt, because both
			// index into the children created here.
			initTabHost();
			initRadioGroup();

			mTabHost.setCurrentTab(currentTab);
			initSelected = (RadioButton) radioGroup.getChildAt(currentTab);
			initSelected.setChecked(true);
		} else {
			// Nine-square mode has one content tab plus the progress tab, so index 0 is the
			// column's tab. The title comes from the extra stored under the empty key.
			initTabHostScrollNineSquare();
			currentTitle = getIntent().getStringExtra("");
			readApp.thisAttID = 0;
			readApp.thisAttName = currentTitle;
			mTabHost.setCurrentTab(0);
		}
		if (titleText != null) {
			titleText.setText(currentTitle);
		}
		// On the "更多" tab the refresh button is removed from the layout.
		if("更多".equals(currentTitle)){
			if(titleRefreshBtn != null){
				titleRefreshBtn.setVisibility(View.GONE);
			}
		}

		// 检测网络
		ReaderHelper.netWorkCheck(mContext);

		// 检测是否更新新版本
		if (GlobalLabel.IsCheckNewVersion()) {
			// 检测是否更新新版本
			VerCheckThread ver = new VerCheckThread(instance, mContext,
					sharedPreferences);
			// The check runs on its own thread and gets the activity, context and preferences.
			ver.start();
		}

		// 推送进入时打开推送的新闻
		if (isTuiS) {
			// The news screen opens only when the flag allows it and tuiSURL and tuiSData are both
			// set. An empty tuiSURL leaves just the tab screen.
			if (GlobalLabel.IsStartTuisongActivity()) {
				if (tuiSURL.equals("") || tuiSURL == null
						|| tuiSData == null) {
				} else {
					Log.i(TAG, "AndroidReader===tuiSData===" + tuiSData);
					String theNewsID = tuiSURL.substring(tuiSURL
							.indexOf("=") + 1);
					// The bundle describes a one-item list (totalCounter 1, currentID 0) with no
					// parent column. The static title is used as both title and abstract.
					Bundle bundle = new Bundle();
					bundle.putString("fileId", theNewsID);
					bundle.putString("imageUrl", "");
					bundle.putString("columnId", "" + readApp.thisColumnID);

					bundle.putInt("totalCounter", 1);
					bundle.putInt("currentID", 0);
					// 父类相关属性
					bundle.putInt("thisParentColumnId", 0);
					bundle.putString("thisParentColumnName", "");

					bundle.putString("theTitle", title);
					bundle.putString("theAbstract", title);
					bundle.putString("theShareUrl", "");
					bundle.putString("theContentUrl", tuiSURL);

					bundle.putBoolean("isCollect", false);
					bundle.putBoolean("isTuiS", true);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(this, NewsContentViewActivity.class);
					this.startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.i(TAG, "onPause");

		MobclickAgent.onPause(this);

		// Saves the same three values as onStop, so the state is kept even if the process ends
		// after a pause.
		HashMap<String, Object> sharedMap = new HashMap<String, Object>();
		sharedMap.put("currentTab", currentTab);
		sharedMap.put("currentAttID", currentAttID);
		sharedMap.put("currentAttName", currentTitle);
		SharedPreferencesUtils.sharedPreferencesSave(sharedPreferences, sharedMap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		MobclickAgent.onResume(this);
		if (!readApp.bNineScrollMenuPage) {
			// This also runs right after onCreate. It re-reads the index, which a radio click may
			// have written into the intent, and checks the matching button again.
			currentTab = getCurrentTab();

			// The tab count includes the extra progress tab, so it is one more than the number of
			// radio buttons. The index is therefore checked against the toolbar item count.
			int nCnt = mTabHost.getTabWidget().getChildCount();
			if (currentTab >= itemsList.size()) {
				Log.i("", "currentTab = " + currentTab + "mTabHost child count:"
						+ nCnt);
				currentTab = 0;
			}
			mTabHost.setCurrentTab(currentTab);
			initSelected = (RadioButton) radioGroup.getChildAt(currentTab);
			initSelected.setChecked(true);

			// Copies this screen's item ID and title back into the shared application state.
			readApp.thisAttID = currentAttID;
			readApp.thisAttName = currentTitle;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i(TAG, "onStop");

		HashMap<String, Object> sharedMap = new HashMap<String, Object>();
		sharedMap.put("currentTab", currentTab);
		sharedMap.put("currentAttID", currentAttID);
		sharedMap.put("currentAttName", currentTitle);
		SharedPreferencesUtils.sharedPreferencesSave(sharedPreferences, sharedMap);
	}

	private void initView() {
		instance = this;
		// The application context is stored and is used for resources and helper calls.
		mContext = this.getApplicationContext();
		mTabHost = getTabHost();
		radioGroup = (RadioGroup) AndroidReader.this.findViewById(R.id.main_tab);
		if (!GlobalLabel.IsAndroidReaderActivityRadioGroupVisible()) {
			radioGroup.setVisibility(View.GONE);
		}
	}

	private void initTitleView() {
		// Inflates the layout named by R.string.app_title_bar into title_bar, sized like that
		// container. It then looks up the refresh, progress, weather, title and logo views inside
		// it.
		titleBarView = (LinearLayout) AndroidReader.this
				.findViewById(R.id.title_bar);
		LinearLayout.LayoutParams layoutPara = new LinearLayout.LayoutParams(
				titleBarView.getLayoutParams().width,
				titleBarView.getLayoutParams().height);
		titleBarView.addView(makeView(InfoHelper.getLayoutID(mContext,
				this.getString(R.string.app_title_bar))), layoutPara);
		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		titleProgressView = titleBarView
				.findViewById(R.id.title_bar_progress_view);

		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		WebSettings webSettings = weatherWebView.getSettings();

		// 根据手机屏幕分辨率加载页面
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);// 水平不显示拖动条
		weatherWebView.setVerticalScrollBarEnabled(false);// 垂直不显示拖动条
		weatherWebView.setInitialScale(100);// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);// 任意比例缩放
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);
		weatherinfo = (Button)titleBarView.findViewById(R.id.weatherinfo);

		dataService = new DataService();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);

		// getIdentifier returns 0 when no such ID exists, and the null check below then skips the
		// listener.
		int nId = -1;
		try {
			nId = this.getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AndroidReader.this.finish();
				}
			});
		}

		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
		// In three-level column mode the logo shows and the back-to-columns button starts hidden.
		// setColumnThreed swaps the two.
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView
					.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
		titleBarView.setVisibility(View.VISIBLE);
	}

	private DataService dataService;
	private String cityName;

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.i(TAG, "onActivityResult");

		// Only RESULT_OK is handled. The chosen city is stored and logged but is not passed on to
		// the reload. After a 2-second pause on a background thread, the reload runs through
		// runOnUiThread, because views must be touched on the UI thread.
		switch (resultCode) {
		case Activity.RESULT_OK:
			cityName = data.getExtras().getString("city");
			Log.i(TAG, "onActivityResult---cityName:--->" + cityName);

			new Thread() {
				@Override
				public void run() {
					try {
						Thread.currentThread().sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							refreshWeatherInfo();
						}
					});
				}
			}.start();

			break;
		default:
			break;
		}
	}

	/**
	 * 更新天气信息
	 */
	private void refreshWeatherInfo() {
		// Reloads whatever page the panel currently holds. The toast is shown whether or not the
		// reload succeeds.
		Log.i(TAG, "refreshWeatherInfo");
		weatherWebView.reload();
		Toast.makeText(AndroidReader.this, "当前已是最新天气", Toast.LENGTH_LONG)
				.show();
	}

	private AsyncTask<Void, Void, Void> weatherTask;

	private Dialog login;

	/**
	 * Builds a tab's content intent. A negative attID gives a bare intent, as used for
	 * ProgressActivity with -1. Otherwise the ID is passed as the string extra thisAttID, and
	 * FLAG_ACTIVITY_CLEAR_TOP is added in three-level mode. This overload is separate from the
	 * no-argument Activity.getIntent().
	 */
	private Intent getIntent(int attID, Class<?> cls) {
		Intent intent = null;
		if (attID < 0) {
			intent = new Intent();
			intent.setClass(this, cls);
		} else {
			intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("thisAttID", String.valueOf(attID));
			intent.putExtras(bundle);
			intent.setClass(this, cls);
			if (readApp.isColumnThree) {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

		}
		return intent;
	}

	/**
	 * 底部的TAB初始化
	 */
	private void initTabHost() {

		// Item i becomes tab i. An item with a bad id or an unknown activity class is skipped
		// after its stack trace is printed, and later tabs then move down one index.
		for (int i = 0; i < itemsList.size(); i++) {
			String title = itemsList.get(i).get("title");
			int resID = InfoHelper.getResID(mContext, itemsList.get(i).get("icon"));
			try {
				mTabHost.addTab(buildTabSpec(
						itemsList.get(i).get("name"),
						title,
						resID,
						getIntent(
								Integer.parseInt(itemsList.get(i).get("id")
										.toString()),
								Class.forName(itemsList.get(i).get("activity")))));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		// The progress tab comes after all item tabs, at index itemsList.size(). NewListener
		// switches to that index in three-level mode.
		mTabHost.addTab(buildTabSpecNotIcon("0", "progress",
				getIntent(-1, ProgressActivity.class)));
	}

	// 从九宫格栏目进入时的TAB初始化
	private void initTabHostScrollNineSquare() {
		// columnindex must be a valid index into readApp.columns. With the -1 default, get throws.
		int nColIndex = getIntent().getIntExtra("columnindex", -1);
		Column coln = readApp.columns.get(nColIndex);
		String strclass = getIntent().getStringExtra("activity");
		String title = coln.getColumnName();
		int resID = InfoHelper.getResID(mContext, "tab_1_item_select");
		int columnID = getIntent().getIntExtra("id", -1);
		try {
			mTabHost.addTab(buildTabSpec(title, title, resID,
					getIntent(columnID, Class.forName(strclass))));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		mTabHost.addTab(buildTabSpecNotIcon("0", "progress",
				getIntent(-1, ProgressActivity.class)));
	}

	private void initRadioGroup() {
		// Each radio button gets its own listener holding its index, item ID, the item count and
		// the button itself.
		class NewListener implements View.OnClickListener {
			private int theIndex = 0;
			private int theID = 0;
			private int itemsSize = 0;
			private RadioButton radioButton;

			public NewListener(int index, int id, int size, RadioButton rb) {
				theIndex = index;
				theID = id;
				itemsSize = size;
				radioButton = rb;
			}

			public void onClick(View v) {
				// In three-level mode it first moves to the progress tab, so the setCurrentTab
				// below switches tabs even when the same button is pressed again. It also resets
				// the header to the logo.
				if(readApp.isColumnThree) {
					mTabHost.setCurrentTab(itemsList.size());
					logoImageView.setVisibility(View.VISIBLE);
					btnBackColumn = (Button)titleBarView.findViewById(R.id.btn_back_columns);
					btnBackColumn.setVisibility(View.GONE);
				}
				currentTab = theIndex;
				// Writes the index into the launching intent so getCurrentTab can restore it in
				// mode 0.
				getIntent().putExtra("currentTab", currentTab);
				currentAttID = theID;
				currentTitle = itemsList.get(currentTab).get("title").toString();

				readApp.thisAttID = theID;
				readApp.thisAttName = currentTitle;
				// currentCounter is set to the size of the data list for the newly chosen ID.
				readApp.currentCounter = DataAdapterFactory.getDataList(
						instance, readApp.thisAttID).size();
				radioButtonClicked(radioButton, itemsSize, theIndex);

				mTabHost.setCurrentTab(currentTab);

				if (titleText != null) {
						titleText.setText(currentTitle);
				}
				if("更多".equals(currentTitle)){
					if(titleRefreshBtn != null){
						titleRefreshBtn.setVisibility(View.INVISIBLE);
					}
				}
			}
		};

		// 得到屏幕宽度
		WindowManager manage = getWindowManager();
		Display display = manage.getDefaultDisplay();
		// Each button's minimum width is an equal share of the screen, for example 480 px over 4
		// items gives 120.
		int screenWidth = display.getWidth();
		int itemsSize = itemsList.size();
		for (int i = 0; i < itemsSize; i++) {
			int theIndex = i;
			int theID = Integer.parseInt(itemsList.get(i).get("id"));
			String icon = itemsList.get(i).get("icon").toString();
			String iconSelected = itemsList.get(i).get("iconselect").toString();
			String theTitle = itemsList.get(i).get("title").toString();

			// 得到主要的TAB
			RadioButton radioButton = (RadioButton) getLayoutInflater()
					.inflate(
							(Integer) ConfigHelper.getConfigMap(tabConfig).get(
									"itemLayoutXml"), null);
			radioButton.setTag(i);
			radioButton.setText(theTitle);
			radioButton.setBackgroundResource((Integer) ConfigHelper
					.getConfigMap(tabConfig).get("itemDrawableXml"));
			radioButton.setMinWidth(screenWidth / itemsSize);

			radioButtonInit(radioButton, theIndex, icon, iconSelected);
			radioButton.setOnClickListener(new NewListener(theIndex, theID,
					itemsSize, radioButton));

			radioGroup.addView(radioButton);
		}
	}

	private void radioButtonInit(RadioButton radioButton, int theIndex,
			String icon, String iconSelected) {
		// The button at currentTab gets the itemIconOn background. In style 1 it also shows its
		// iconselect drawable, while the other buttons get itemIconOff and their normal icon.
		// Other styles always show the normal icon.
		if (tabConfig == 1) {
			// 按以前的方式显示，只显示图片
			if (theIndex == currentTab) {
				// init the selected tab
				radioButton.setBackgroundResource((Integer) ConfigHelper
						.getConfigMap(tabConfig).get("itemIconOn"));
				radioButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								InfoHelper.getResID(mContext, iconSelected)),
						null, null);

			} else {
				radioButton.setBackgroundResource((Integer) ConfigHelper
						.getConfigMap(tabConfig).get("itemIconOff"));
				radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(InfoHelper.getResID(mContext, icon)),
						null, null);
			}
		} else {
			if (theIndex == currentTab) {
				// init the selected tab
				radioButton.setBackgroundResource((Integer) ConfigHelper
						.getConfigMap(tabConfig).get("itemIconOn"));
			}
			radioButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							InfoHelper.getResID(mContext, icon)), null, null);
		}
	}

	private void radioButtonClicked(RadioButton radioButton, int itemsSize,
			int theIndex) {
		Log.i(TAG, "点击了频道" + ",itemSize===" + itemsSize + ",theIndex==="
				+ theIndex + ",tabConfig===" + tabConfig);
		// Style 1 highlights the clicked button, then resets every other button found by index
		// through currentTab, which the listener has already set to theIndex. Setting
		// channel_tab_color replaces the itemIconOn background set just before it.
		if (tabConfig == 1) {
			// 按以前的方式显示，只显示图片
			radioButton.setBackgroundResource((Integer) ConfigHelper
					.getConfigMap(tabConfig).get("itemIconOn"));
			radioButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							InfoHelper.getResID(mContext, itemsList.get(theIndex).get(
									"iconselect"))), null, null);
			int nColor = this.getApplicationContext().getResources()
					.getColor(R.color.channel_tab_color);
			radioButton.setBackgroundColor(nColor);
			RadioButton member = null;
			for (int j = 0; j < itemsSize; j++) {
				if (j != currentTab) {
					member = (RadioButton) radioGroup.getChildAt(j);
					member.setBackgroundResource((Integer) ConfigHelper
							.getConfigMap(tabConfig).get("itemIconOff"));
					member.setCompoundDrawablesWithIntrinsicBounds(
							null,
							getResources().getDrawable(
									InfoHelper.getResID(mContext, itemsList.get(j).get(
											"icon"))), null, null);
				}
			}
		} else {
			// Other styles only reset initSelected, the button checked at create or resume, to the
			// normal drawable.
			initSelected.setBackgroundResource((Integer) ConfigHelper
					.getConfigMap(tabConfig).get("itemDrawableXml"));
		}
	}

	/**
	 * Builds a tab with tag, indicator text and icon, whose content is the given activity intent.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, String indicator,
			int resIcon, final Intent content) {
		return mTabHost.newTabSpec(tag)
				.setIndicator(indicator, getResources().getDrawable(resIcon))
				.setContent(content);
	}

	private TabHost.TabSpec buildTabSpecNotIcon(String tag, String indicator,
			final Intent content) {
		return mTabHost.newTabSpec(tag).setIndicator(indicator)
				.setContent(content);
	}

	public static void progressBarDisplay(boolean isDisplay, String title) {
	}

	/**
	 * The static header switches use fields set by initTitleView. btnBackColumn is assigned only
	 * in three-level mode, so these need that mode.
	 */
	public static void setColumnSecond(String strName) {
		btnBackColumn.setVisibility(View.GONE);
		logoImageView.setVisibility(View.VISIBLE);
		titleText.setText(strName);
	}

	public static void setColumnThreed(String strName) {
		titleText.setText(strName);
		logoImageView.setVisibility(View.GONE);
		btnBackColumn.setVisibility(View.VISIBLE);
	}

	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
	}

	private int getCurrentTab() {
		int currentTab = 0;
		// Place setting 0 reads the intent extra and 1 reads the saved preference. Any other value
		// yields 0.
		if (GlobalLabel.GetAndroidReaderActivityCurrentTabPalce() == 0) {
			currentTab = getIntent().getIntExtra("currentTab", 0);
		} else if (GlobalLabel.GetAndroidReaderActivityCurrentTabPalce() == 1) {
			currentTab = sharedPreferences.getInt("currentTab", 0);
		}

		return currentTab;
	}

	private void GetScrollMenuPage(HashMap<String, String> map) {
		// Copies the launching intent's "activity" extra into the given map.
		String activityName = getIntent().getStringExtra("activity");
		map.put("activity", activityName);
	}
}
