/*
 * HomeMainView builds the main screen from the home_mainview layout: a title bar, a five-tab
 * bottom menu, a left drawer with account shortcuts, and a popup for customizing news columns. A
 * bottom-tab tap sets currentIndex and passes a Column to performClickForScrollModel. That Column
 * is either readApp.columns at that index or a synthetic style-5003 column for the user tab.
 * performClickForScrollModel sets the title and calls showHomeView, which hides every cached
 * fragment and shows or lazily adds the one matching the column style in home_side_container. Many
 * views live in static fields, assigned in initNewView or initView, so that static helpers such as
 * setTitleStyle, setHomeTitle and refreshMainLoginSucess can update them. The constructor inflates
 * mainView and the popup layout before initNewView looks views up, and that order is required.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.MyMemberCenterActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.activity.PersonalInfoActivity;
import com.quavanex.xhbycm.activity.SearchNewsActivity;
import com.quavanex.xhbycm.activity.SettingActivityV1;
import com.quavanex.xhbycm.activity.SwitchLocationActivity;
import com.quavanex.xhbycm.adapter.CustomAboveColumnAdapter;
import com.quavanex.xhbycm.adapter.CustomUnderColumnAdapter;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.fragment.MeFragment;
import com.quavanex.xhbycm.fragment.SideSeeFragment;
import com.quavanex.xhbycm.sideshow.PoliticalSituationFragment;
import com.quavanex.xhbycm.sideshow.SideCoverFlowNewFragment;
import com.quavanex.xhbycm.sideshow.SideCustomerizeNewsFragment;
import com.quavanex.xhbycm.sideshow.SideFuliOutWebViewFragment;
import com.quavanex.xhbycm.sideshow.SideLocalServiceFragment;
import com.quavanex.xhbycm.sideshow.SideMshdFragment;
import com.quavanex.xhbycm.sideshow.SideNewsLocCurrentColumnFragment;
import com.quavanex.xhbycm.sideshow.SideNewsMainColumnFragment;
import com.quavanex.xhbycm.sideshow.SideNewsMorePageFragment;
import com.quavanex.xhbycm.sideshow.SideXHLocalServiceFragment;
import com.quavanex.xhbycm.store.SideStoreFragment;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.CustomGridView;
import com.quavanex.xhbycm.view.DragGridView;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.weather.DataService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HomeMainView extends ViewGroup implements View.OnClickListener {
	/**
	 * Log tag used for every Log.i call in this class.
	 */
	private String TAG = "HomeMainView";

	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;

	/**
	 * Assigned in initNewView; setHomeTitle and changeHomeTitleTest write its text, and
	 * setTitleStyle toggles its visibility.
	 */
	public static TextView titleView ;
	public static View title_bar_view;
	private View home_mainview_split;
	public static View title_bar_selfbg;
	public static View titleProgressView = null;

	public static ImageView helpImage,titleRefreshBtn;

	public static WebView weatherWebView = null;

	public static Button weatherinfo;

	public static Button btnBackColumn = null;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	/**
	 * Holds the link URL of the most recent style-206 column passed to performClickForScrollModel.
	 */
	public static String webUrl = "";
	/**
	 * Set to true when the user reorders or adds a column in the customization popup; the popup's
	 * dismiss listener reads it to reset the news pages, then clears it.
	 */
	public static boolean isEnterCustom = false;

	/**
	 * Button that opens the column customization popup. The news tab makes it visible; the
	 * service, political and welfare tabs hide it, and the user tab leaves it unchanged.
	 */
	public static RelativeLayout show_right_bn;
	/**
	 * The home_side_container layout, assigned only in initView and used by setViewFouse.
	 */
	public static LinearLayout l;
	/**
	 * Static so the static refreshMainLoginSucess can pass it to Glide; each call to the main
	 * constructor overwrites it for every instance.
	 */
	private static Context context;
	private ArrayList<HashMap<String, String>> itemsList = null;
	private ReaderApplication readApp = null;
	Location location = null;
	private SharedPreferences sharedPreferences = null;
	private SharedPreferences sp;

	private Activity activity;

	private String activityName = "ImageGridActivity";

	/**
	 * Column ID of the column last shown by showHomeView, which also copies it into
	 * HomeLeftView.thisAttID.
	 */
	private int thisAttID = -1;

	/**
	 * Selected bottom tab, 0 to 4. Tabs 0 to 3 use it as an index into readApp.columns, and
	 * showHomeView passes it to the store fragment.
	 */
	public int currentIndex = 0;

	PointF downP = new PointF();
	PointF curP = new PointF();

	private String activitytype;

	/**
	 * Side-show host view: its getNowState decides what the left and right buttons do, and it is
	 * passed as a Parcelable argument to most fragments.
	 */
	private HomeSideShowView myMoveView;
	public static View blackView;
	private ImageView right_Image;
	private RelativeLayout show_left_bn;
	/**
	 * Drawer holding the account shortcuts; the left button opens it from the left edge.
	 */
	public static DrawerLayout mDrawerLayout;
	private View.OnClickListener menuClickListener; // 底部菜单点击事件

	private TextView title_bar;

	private int currentCounter;
	private String columnId;
	/**
	 * Customization popup; setViewPop exposes it. It is null until the right button first opens it
	 * and is replaced on each later opening.
	 */
	private static PopupWindow popup;
	/**
	 * Manager used by showHomeView for every transaction; setFragmentManager can replace it, while
	 * fmtemp keeps the one given to the constructor.
	 */
	private FragmentManager fm;
	private FragmentManager fmtemp;
	/**
	 * Root view inflated from home_mainview; getView hands it to the host, and every view lookup
	 * in initNewView and initView searches it.
	 */
	private View mainView;
	/**
	 * The xhcustomcolumn layout, inflated once and reused as the popup content each time the popup
	 * opens.
	 */
	private View inflate;
	private String imageUrl = "";

	/**
	 * Data list for readApp.columns' first column, fetched once in the constructor.
	 */
	private ArrayList<HashMap<String, String>> dataList;
	private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<HashMap<String, String>>();
	private AnimateFirstDisplayListener animateFirstListener;
	/**
	 * Avatar image on the title bar, assigned in initView and updated by the static
	 * refreshMainPhoto.
	 */
	private static NewUIRoundImageView photo;

	public static TextView text_bottom_welfare;
	// 底部菜单
	private ImageView img_bottom_news, img_bottom_service,
			img_bottom_politicalsituation, img_bottom_welfare,
			img_bottom_user;

	private TextView text_bottom_news, text_bottom_service,
			text_bottom_politicalsituation,  text_bottom_user;
	public String[] pagetitles;
	private LinearLayout bottomNews, bottomService,
			bottomPoliticalSituation,  bottomWelfare, bottomUser;
	/**
	 * One cached fragment per column style: showHomeView creates each on first need and reuses it
	 * afterwards, and hideFragments hides every non-null one before a fragment is shown.
	 */
	private SideNewsMorePageFragment newsMoreFragment;
	private SideLocalServiceFragment localService;
	private SideXHLocalServiceFragment xhLocalService;
	private SideFuliOutWebViewFragment outWebView;
	private PoliticalSituationFragment politSFragment;
	private SideCoverFlowNewFragment newCoverFlow;
	private SideStoreFragment store;
	private SideMshdFragment mshdFragment;
	private SideSeeFragment mSeeFragment;
	private SideCustomerizeNewsFragment cstFragment; // 定制
	private Fragment cityFragment; // 同城
	private MeFragment mMeFragment;

	private String cityName;
	// 侧滑的内容
	private LinearLayout myComment, myCollect, myFocus, myMsg, mySearch,
			mySetting;
	/**
	 * Drawer header views, static so refreshMainLoginSucess and refreshScore can update them;
	 * initNewView assigns them.
	 */
	private static NewUIRoundImageView login_head_left;
	private static TextView title_nickname_left, title_left_jifen;
	private Account mAccount;
	private AsyncTask<Void, Void, Void> weatherTask;
	private DataService dataService;
	private Bundle bundle;
	/**
	 * Adapter for the unchosen-column grid, rebuilt each time the popup opens.
	 */
	public CustomUnderColumnAdapter underColumnAdapter;
	private CustomAboveColumnAdapter aboveAdapter;
	/**
	 * Grid of chosen columns; dragging an item reorders custom_above_columns through the onChange
	 * listener set when the popup opens.
	 */
	private DragGridView custom_gridview_above;
	/**
	 * Grid of unchosen columns; tapping an item moves it into the chosen list.
	 */
	private CustomGridView custom_gridview_under;
	private TextView topTitle, title_invitation_code;
	private HashMap<String, String> noticeDataMap;
	private ArrayList<HashMap<String, String>> itemsListr_serverbased;

	/**
	 * Only resets HomeLeftView.thisAttID; nothing is inflated, so getView returns null for an
	 * instance built this way.
	 */
	public HomeMainView(Context context) {
		super(context);

		HomeLeftView.thisAttID = -1;
	}

	/**
	 * Requires context to be an Activity because of the cast, and readApp.columns to hold at least
	 * one entry. The bottom tabs also read indexes 1 to 3. The first column is shown before the
	 * constructor returns.
	 */
	public HomeMainView(Context context,
			HomeSideShowView myMoveView,
			ArrayList<HashMap<String, String>> itemsList,
			ReaderApplication readApp, FragmentManager fm, int currentCounter,
			String columnId) {

		super(context);
		// Assigns the static field, so the latest instance's context is the one the static helpers
		// use.
		this.context = context;
		this.activity = (Activity) context;
		this.myMoveView = myMoveView;
		this.itemsList = itemsList;
		this.readApp = readApp;
		this.fm = fm;
		this.fmtemp = fm;
		this.currentCounter = currentCounter;
		this.columnId = columnId;
		Log.i(TAG, "currentIndex===" + currentIndex);

		// Reset before initNewView, whose call to showHomeView sets it again to the first column's
		// ID.
		HomeLeftView.thisAttID = -1;

		mainView = LayoutInflater.from(context).inflate(R.layout.home_mainview,
				null);

		// Inflated against mainView only for layout parameters and not attached to it, because it
		// becomes the popup's content view.
		inflate = LayoutInflater.from(context).inflate(
				R.layout.xhcustomcolumn, (ViewGroup) mainView, false);
		animateFirstListener = new AnimateFirstDisplayListener();

		dataList = DataAdapterFactory.getDataList(activity, readApp
				.columns.get(0).getColumnID());
		Log.i(TAG, "columnId===" + readApp.columns.get(0).getColumnID());
		Log.i(TAG, "dataList==" + dataList.size());
		HomeSideShowActivity.isRunning = true;
		// Must run last, because it reads mainView, inflate and readApp set above.
		initNewView();

	}

	/**
	 * Looks up and wires every view, shows the first column, sets up the drawer and the
	 * customization button, and fills the drawer header when a login is already stored.
	 */
	@SuppressLint("NewApi")
	private void initNewView() {
		// 初始化title
		titleView = (TextView) mainView.findViewById(R.id.home_sidetitle_bar_tv);
		title_bar_view = mainView.findViewById(R.id.title_bar);
		home_mainview_split = mainView.findViewById(R.id.home_mainview_split);
		title_bar_selfbg = mainView.findViewById(R.id.title_bar_selfbg);
		// 初始化底部菜单
		bottomNews = (LinearLayout) mainView.findViewById(R.id.bottom_news);
		bottomService = (LinearLayout) mainView
				.findViewById(R.id.bottom_service);
		bottomPoliticalSituation = (LinearLayout) mainView
				.findViewById(R.id.bottom_politicalsituation);
		bottomWelfare = (LinearLayout) mainView
				.findViewById(R.id.bottom_welfare);

		bottomUser = (LinearLayout) mainView.findViewById(R.id.bottom_user);

		img_bottom_news = (ImageView) mainView.findViewById(R.id.img_bottom_news);
		img_bottom_service = (ImageView) mainView
				.findViewById(R.id.img_bottom_service);
		img_bottom_politicalsituation = (ImageView) mainView
				.findViewById(R.id.img_bottom_politicalsituation);
		img_bottom_welfare = (ImageView) mainView
				.findViewById(R.id.img_bottom_welfare);

		img_bottom_user = (ImageView) mainView
				.findViewById(R.id.img_bottom_user);
		text_bottom_news = (TextView) mainView.findViewById(R.id.text_bottom_news);
		text_bottom_service = (TextView) mainView.findViewById(R.id.text_bottom_service);
		text_bottom_politicalsituation = (TextView) mainView
				.findViewById(R.id.text_bottom_politicalsituation);
		text_bottom_welfare = (TextView) mainView
				.findViewById(R.id.text_bottom_welfare);

		text_bottom_user = (TextView) mainView.findViewById(R.id.text_bottom_user);
		helpImage = (ImageView) mainView.findViewById(R.id.main_help);

		// 头像
		login_head_left = (NewUIRoundImageView) mainView
				.findViewById(R.id.login_head_left);
		// Avatar and nickname taps are handled by this class's onClick, which routes to login,
		// logout or personal info.
		login_head_left.setOnClickListener(this);
		title_nickname_left = (TextView) mainView
				.findViewById(R.id.title_nickname_left);
		title_nickname_left.setOnClickListener(this);
		title_left_jifen = (TextView) mainView
				.findViewById(R.id.title_left_jifen);
		// 我的评论
		myComment = (LinearLayout) mainView.findViewById(R.id.left_my_comment);
		myComment.setOnClickListener(this);
		// 我的收藏
		myCollect = (LinearLayout) mainView.findViewById(R.id.left_my_collect);
		myCollect.setOnClickListener(this);
		// 我的关注
		myFocus = (LinearLayout) mainView.findViewById(R.id.left_my_focus);
		myFocus.setOnClickListener(this);
		// 消息中心
		myMsg = (LinearLayout) mainView.findViewById(R.id.left_my_msg);
		myMsg.setOnClickListener(this);
		// 新闻搜索
		mySearch = (LinearLayout) mainView.findViewById(R.id.left_search);
		mySearch.setOnClickListener(this);
		// 设置
		mySetting = (LinearLayout) mainView.findViewById(R.id.left_setting);
		mySetting.setOnClickListener(this);
		// 输入邀请码
		title_invitation_code = (TextView) mainView
				.findViewById(R.id.title_invitation_code);
		title_invitation_code.setOnClickListener(this);
		mDrawerLayout = (DrawerLayout) mainView
				.findViewById(R.id.newsmorepage_drawerlayout);
		mDrawerLayout.setScrimColor(Color.TRANSPARENT);// 将遮罩背景设置为透明
		// 底部菜单点击事件初始化
		menuClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tab except news does nothing when it is already selected. Tapping news
				// again refreshes it instead. Example: on tab 2, tapping news sets currentIndex to
				// 0, shows readApp.columns.get(0), highlights icon 0, hides the split line and
				// restores the news title.
				switch (v.getId()) {
				case R.id.bottom_news:
					show_right_bn.setVisibility(View.VISIBLE);
					// Second tap on the news tab: resets the pager to its first page and reloads
					// it rather than switching fragments.
					if (currentIndex == 0) {
						if (newsMoreFragment != null) {
							// 刷新数据
							newsMoreFragment.setPage(0);
							newsMoreFragment.refreashMainView();
						}
					} else {
						currentIndex = 0;
						// performClickForScrollModel may already set a title. The setHomeTitle
						// call after it puts back the news fragment's title in any case.
						performClickForScrollModel(readApp.columns.get(0));
						setBottomIcon(currentIndex);
						if (newsMoreFragment != null) {
							// 刷新数据
							newsMoreFragment.refreashMainView();
						}
						home_mainview_split.setVisibility(View.GONE);
						setTitleStyle(TitleStyle.MainPageWithTitle);
						HomeMainView.setHomeTitle(SideNewsMorePageFragment.titleName);
					}
					break;
				case R.id.bottom_service:
					show_right_bn.setVisibility(View.INVISIBLE);
					if (currentIndex != 1) {
						currentIndex = 1;
						performClickForScrollModel(readApp.columns.get(1));
						// Called after performClickForScrollModel so this fixed tab label replaces
						// whatever title that call set.
						setHomeTitle("服务");
						setBottomIcon(currentIndex);
						setTitleStyle(TitleStyle.MainPageWithTitle);
						home_mainview_split.setVisibility(View.VISIBLE);
					}

					break;
				case R.id.bottom_politicalsituation:
					show_right_bn.setVisibility(View.INVISIBLE);
					if (currentIndex != 2) {
						currentIndex = 2;
						performClickForScrollModel(readApp.columns.get(2));
						Log.i(TAG, "政情==="+readApp.columns.get(2).toString());
						setBottomIcon(currentIndex);
						setHomeTitle("政情");
						setTitleStyle(TitleStyle.MainPageWithTitle);
						home_mainview_split.setVisibility(View.VISIBLE);
					}

					break;
				case R.id.bottom_welfare:
					show_right_bn.setVisibility(View.INVISIBLE);
					if (currentIndex != 3) {
						currentIndex = 3;
						performClickForScrollModel(readApp.columns.get(3));
						setBottomIcon(currentIndex);
						setHomeTitle("福利");
						setTitleStyle(TitleStyle.MainPageWithTitle);
						home_mainview_split.setVisibility(View.VISIBLE);						
					}
					break;
				case R.id.bottom_user:
					if (currentIndex != 4) {
						currentIndex = 4;
						// The user tab has no entry in readApp.columns; only the style is set, and
						// style 5003 routes showHomeView to MeFragment.
						Column c = new Column();
						c.setColumnStyle(5003);
						performClickForScrollModel(c);
						setBottomIcon(currentIndex);
						// Hides the bar, the title text and the self background together.
						setTitleStyle(TitleStyle.HiddenTitle);
					}
					break;
				}
			}
		};
		// The same listener serves all five tabs and dispatches on the view ID.
		bottomNews.setOnClickListener(menuClickListener);
		bottomService.setOnClickListener(menuClickListener);
		bottomPoliticalSituation.setOnClickListener(menuClickListener);
		bottomWelfare.setOnClickListener(menuClickListener);
		
		bottomUser.setOnClickListener(menuClickListener);
		// Shows the first column at startup; currentIndex is already 0, so a later news tap
		// refreshes instead of switching.
		performClickForScrollModel(readApp.columns.get(0));
		
		// The news tab keeps the split line hidden; the other column tabs make it visible.
		home_mainview_split.setVisibility(View.GONE);
		mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

		});
		show_left_bn = (RelativeLayout) mainView.findViewById(R.id.home_slideleft);
		// Opens the drawer from the left edge. initView, if called later, replaces this listener.
		show_left_bn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.LEFT);

			}
		});

		// Icon inside the right button that plays the open and close animations.
		right_Image = (ImageView) mainView.findViewById(R.id.home_main_persion);
		custom_gridview_under = (CustomGridView) inflate
				.findViewById(R.id.custom_gridview_under);
		custom_gridview_above = (DragGridView) inflate
				.findViewById(R.id.custom_gridview_above);

		// 底部留出虚拟导航栏的间距
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The bottom margin equals the navigation bar height plus 8 px; with a real height of
			// 1920 and a usable height of 1794, the margin is 126 + 8 = 134 px.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0,
					getNavigationBarHeight(activity) + 8);

			custom_gridview_under.setLayoutParams(lp);

		}

		// Turns off the overscroll glow for both grids; setOverScrollMode exists from API 9.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			custom_gridview_above
					.setOverScrollMode(View.OVER_SCROLL_NEVER);
			custom_gridview_under
					.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		show_right_bn = (RelativeLayout) mainView.findViewById(R.id.home_slideright);
		// Each tap starts the button2 animation on the icon. It then opens the customization
		// popup, unless the side view's state says to return to the main view instead.
		show_right_bn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Animation operatingAnim = AnimationUtils.loadAnimation(context,
						R.anim.button2);

				right_Image.setAnimation(operatingAnim);

				// When getNowState reports 1 or 2, the tap only calls moveToMain; any other state
				// may open the popup.
				int now_state = myMoveView.getNowState();
				if (now_state != 1 && now_state != 2) {
					// isOpen stops a second popup from being built while one is showing; the
					// dismiss listener clears it.
					if (!isOpen) {
						// 打开栏目定制弹窗
						isOpen = true;
						// Stores the news pager's current position in the adapter's static field.
						// newsMoreFragment must exist here; showHomeView creates it for any column
						// style that reaches its default branch.
						CustomAboveColumnAdapter.currentIndex = newsMoreFragment.getCurrentPosition();
						// Reloads both column lists from storage each time, so the popup starts
						// from the last saved state.
						getIntentData();
						// Fresh adapters on every opening. The chosen-column adapter gets both
						// lists plus references to the unchosen adapter and grid.
						aboveAdapter = new CustomAboveColumnAdapter(context, theParentColumnId);
						underColumnAdapter = new CustomUnderColumnAdapter(context);
						aboveAdapter.setAdboveAdapterData(custom_above_columns, custom_under_columns);
						custom_gridview_above.setGridViewAdapter(aboveAdapter, underColumnAdapter);
						aboveAdapter.setUnderAdapter(underColumnAdapter);
						aboveAdapter.setUnderGridView(custom_gridview_under);
						custom_gridview_above.setAdapter(aboveAdapter);
						custom_gridview_above.setOnChangeListener(new DragGridView.OnChanageListener() {

							@Override
							public void onChange(int from, int to) {
								Log.i(TAG, "onChange");
								isEnterCustom = true;
								// Moves an item by adjacent swaps. Example: from 1 to 4 on
								// [A,B,C,D,E], swapping indexes 1-2, 2-3 and 3-4 gives
								// [A,C,D,E,B]. set(to, column) then writes B at index 4.
								Column column = custom_above_columns.get(from);
								if (from < to) {
									for (int i = from; i < to; i++) {
										Collections.swap(custom_above_columns, i, i + 1);
									}
								} else if (from > to) {
									for (int i = from; i > to; i--) {
										Collections.swap(custom_above_columns, i, i - 1);
									}
								}
								custom_above_columns.set(to, column);
								// Marks the item at its new position through the adapter's
								// setItemHide.
								aboveAdapter.setItemHide(to);
								// 保存已选栏目
								String above = GsonUtils.arrayList2String(custom_above_columns);
								Log.i(TAG, "above===" + above);
								FileUtils.writeFile(context, theParentColumnId + File.separator + "CustomColumn",
										"chosenColumn", above.getBytes(), FileUtils.STORE_PLACE_PHONE);
							}
						});
						underColumnAdapter.setUnderAdapterData(custom_under_columns);
						custom_gridview_under.setAdapter(underColumnAdapter);
						// Moves the tapped unchosen column into the chosen list, then saves both
						// lists.
						custom_gridview_under.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								isEnterCustom = true;
								// When the first unchosen entry has column ID -1 and more entries
								// exist, the position shifts by one, so tapping position 0 picks
								// index 1.
								if (custom_under_columns.size() > 1
										&& custom_under_columns.get(0).getColumnID() == -1) {
									position++;
								}
								// Columns are matched by name, not ID; isAdd becomes true when the
								// chosen list already holds a column with the tapped name.
								boolean isAdd = false;
								Column tempColumn = custom_under_columns.get(position);
								// Goes through an Iterator so entries named by the literal in the
								// second check can be removed mid-loop without a
								// ConcurrentModificationException.
								Iterator<Column> iterator = custom_above_columns.iterator();
								while (iterator.hasNext()) {
									Column column = iterator.next();
									if (column.getColumnName().equals(tempColumn.getColumnName())) {
										isAdd = true;
									}
									if (column.getColumnName().equals("测试")) {
										iterator.remove();
									}
								}
								// The column is appended only when no same-named entry exists, but
								// it is removed from the unchosen list either way.
								if (!isAdd) {
									custom_above_columns.add(tempColumn);
								}
								custom_under_columns.remove(position);
								aboveAdapter.notifyDataSetChanged();
								underColumnAdapter.notifyDataSetChanged();
								// 保存已选和未选栏目
								String above = GsonUtils.arrayList2String(custom_above_columns);
								Log.i(TAG, "above===" + above);
								FileUtils.writeFile(context, theParentColumnId + File.separator + "CustomColumn",
										"chosenColumn", above.getBytes(), FileUtils.STORE_PLACE_PHONE);
								// Saves the unchosen list next to the chosen one, as file
								// unChosenColumn in the same folder.
								String under = GsonUtils.arrayList2String(custom_under_columns);
								Log.i(TAG, "under===" + under);
								FileUtils.writeFile(context, theParentColumnId + File.separator + "CustomColumn",
										"unChosenColumn", under.getBytes(), FileUtils.STORE_PLACE_PHONE);
							}
						});
						// Full-screen popup; the true argument makes it focusable so it receives
						// key and touch input.
						popup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, true);
						popup.setAnimationStyle(R.style.AnimationFade);
						popup.setOutsideTouchable(true);
						// A background drawable is set because on older Android versions a
						// PopupWindow without one does not dismiss on outside touches or Back.
						popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
						// Anchored below the right button that opened it.
						popup.showAsDropDown(view);
						popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
								// Clears isOpen so the next tap can build a new popup. Resets the
								// news pages only if the user changed something, clears the
								// adapter's static isLong flag and plays the closing animation.
								isOpen = false;
								if (isEnterCustom) {
									newsMoreFragment.resetViewPage();
									isEnterCustom = false;
								}
								CustomAboveColumnAdapter.isLong = false;
								Animation operatingAnim = AnimationUtils.loadAnimation(context,
										R.anim.button);
								right_Image.setAnimation(operatingAnim);
							}
						});
					}
				} else {
					myMoveView.moveToMain(true);
				}
			}
		});
		// Looked up but not otherwise used in this class; it is exposed through the static
		// blackView field.
		blackView = mainView.findViewById(R.id.black_view);

		// With a login already stored, fills the drawer header from the saved account's nickname,
		// photo and user ID.
		if (ReaderApplication.isLogin) {
			Account account = Account.checkAccountInfo();
			if (account != null) {
				refreshMainLoginSucess(account.getNickName(), account
						.getUserPhoto(), account.getUserId());
			}
		}
	}

	/**
	 * Returns the real display height minus the usable height in pixels: for example, 1920 - 1794
	 * = 126. The result is 0 below API 17, where getRealMetrics is missing, or when the two
	 * heights match.
	 */
	@SuppressLint("NewApi")
	public static int getNavigationBarHeight(Activity activity) {
		int navigationBarHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// 可用屏幕的高度
			int usableHeight = metrics.heightPixels;
			// 屏幕的实际高度
			activity.getWindowManager().getDefaultDisplay()
					.getRealMetrics(metrics);
			int realHeight = metrics.heightPixels;

			// The guard keeps the result from going negative.
			if (realHeight > usableHeight) {
				navigationBarHeight = realHeight - usableHeight;
			}

		}
		return navigationBarHeight;
	}

	/**
	 * Sets the drawer's score label with its unit suffix; a blank score, or a call before
	 * initNewView, leaves the label unchanged.
	 */
	public static void refreshScore(String score) {
		if (title_left_jifen != null && !StringUtils.isBlank(score)) {
			title_left_jifen.setText(score + "交子");
			title_left_jifen.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles drawer header and drawer item taps. The labelled break sw leaves the whole switch
	 * from inside a nested if, skipping the startActivity that follows.
	 */
	@Override
	public void onClick(View v) {
		sw: switch (v.getId()) {
		case R.id.login_head_left:
		case R.id.title_nickname_left:
			Intent intent2 = new Intent();
			// Not logged in: opens login. Logged in through a third-party account: asks to log out
			// and starts nothing. Otherwise: opens personal info.
			if (!ReaderApplication.isLogin) {// 未登录，进入登录页面
				intent2.setClass(activity, NewLoginActivity.class);
			} else {
				Account account = Account.checkAccountInfo();
				// 第三方账号登录时提示退出，否则进入个人中心
				if(account!=null && account.isThirdPartyLogin()){
					// Shows the logout dialog in place of navigation; the break skips
					// startActivity(intent2).
					logoutThirdAccount();
					break sw;
				} else {
					intent2.setClass(activity, PersonalInfoActivity.class);
				}				
			}
			activity.startActivity(intent2);
			break;

		case R.id.left_my_comment:
			// 我的评论
			Intent intent3 = new Intent();
			Bundle bundle3 = new Bundle();
			// Comments and focus require login and redirect to NewLoginActivity otherwise;
			// collection and messages do not check login here.
			if (!ReaderApplication.isLogin) {
				intent3.setClass(activity, NewLoginActivity.class);
				activity.startActivity(intent3);
				break sw;
			}
			intent3.setClass(activity, MyMemberCenterActivity.class);
			bundle3.putInt("mctype", 1);
			intent3.putExtras(bundle3);
			activity.startActivity(intent3);
			break;
		case R.id.left_my_collect:
			// 我的收藏
			Intent intent1 = new Intent();
			Bundle bundle1 = new Bundle();
			// MyMemberCenterActivity chooses its page from the mctype extra; each drawer entry
			// passes its own value.
			intent1.setClass(activity, MyMemberCenterActivity.class);
			bundle1.putInt("mctype", 4);
			intent1.putExtras(bundle1);
			activity.startActivity(intent1);
			break;
		case R.id.left_my_focus:
			//我的关注

			Intent intent4 = new Intent();
			Bundle bundle4 = new Bundle();

			if (!ReaderApplication.isLogin) {
				intent4.setClass(activity, NewLoginActivity.class);
				activity.startActivity(intent4);
				break sw;
			}
			intent4.setClass(activity, MyMemberCenterActivity.class);
			bundle4.putInt("mctype", 10);
			intent4.putExtras(bundle4);
			activity.startActivity(intent4);
			break;

		case R.id.left_my_msg:
			// 消息中心
			Intent intent5 = new Intent();
			Bundle bundle5 = new Bundle();
			intent5.setClass(activity, MyMemberCenterActivity.class);
			bundle5.putInt("mctype", 7);
			intent5.putExtras(bundle5);
			activity.startActivity(intent5);
			break;
		case R.id.left_search:
			// 搜索
			Intent intent8 = new Intent();
			Bundle bundle8 = new Bundle();
			// Search passes columnId "0" as a string; the empty bundle added next merges into the
			// extras without removing it.
			intent8.putExtra("columnId", "0");
			intent8.setClass(activity, SearchNewsActivity.class);
			intent8.putExtras(bundle8);
			activity.startActivity(intent8);
			break;
		case R.id.left_setting:
			// 设置
			Intent intent7 = new Intent();
			Bundle bundle7 = new Bundle();
			intent7.setClass(activity, SettingActivityV1.class);
			intent7.putExtras(bundle7);
			activity.startActivity(intent7);
			break;
		case R.id.title_invitation_code:
			Intent intentcode = new Intent();
			Bundle bundlecode = new Bundle();
			// Opens the invitation page in InnerWebView with sharing turned off, the invitation
			// flag set and a fixed title.
			intentcode.setClass(activity, InnerWebView.class);
			bundlecode.putString("URL",
					"http://app.example/amucsite/invite/invite.html");
			bundlecode.putString("isHasShare", "false");
			bundlecode.putBoolean("isInVitation", true);
			bundlecode.putString("title", "输入邀请码");
			intentcode.putExtras(bundlecode);
			activity.startActivity(intentcode);
			break;
		}
	}
	
	/**
	 * Shows a confirm dialog built from baoliao_cancel_alert; confirming clears the stored login,
	 * while cancelling only closes the dialog.
	 */
	private void logoutThirdAccount() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.baoliao_cancel_alert, null);
		TextView textView = (TextView) layout.findViewById(R.id.txt_content);
		textView.setText("是否退出第三方账号登录");
		final Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(true);
		dialog.show();
		// The content is set after show(), because AlertDialog installs its own layout when first
		// shown and would overwrite content set earlier.
		dialog.getWindow().setContentView(layout);
		Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		btn_ok.setOnClickListener(new OnClickListener() {// 点击确定按钮,退出第三方账号

					@Override
					public void onClick(View v) {
						// Clears the login flag, then deletes this site's account file, named
						// siteid_nfaccount.txt, in FounderReader/Account on phone storage.
						ReaderApplication.isLogin = false;
						/** 账户退出的时候需要清空登录信息 */
						String folderpath = "FounderReader"+ File.separator + "Account";
						String currentFileName = ReaderApplication.siteid + "_"+ "nfaccount.txt";
						FileUtils.delete(activity, folderpath, currentFileName, FileUtils.STORE_PLACE_PHONE);
						// Blank photo and user ID reset the header: the default head image, and
						// the earn-points prompt instead of a score fetch.
						refreshMainLoginSucess("立即登录", "", "");
						dialog.dismiss();
					}
				});
		btn_cancel.setOnClickListener(new OnClickListener() {// 点击取消按钮, 返回

					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
	}

	/**
	 * 改变底部菜单图标
	 *
	 * @param currentIndex
	 */
	private void setBottomIcon(int currentIndex) {
		// Each case resets all five icons and text colours, so only the selected tab is
		// highlighted; an index outside 0 to 4 changes nothing.
		switch (currentIndex) {
		case 0:
			img_bottom_news.setImageResource(R.drawable.bottom_new_press);
			img_bottom_service.setImageResource(R.drawable.bottom_quic_nomal);
			img_bottom_politicalsituation.setImageResource(R.drawable.bottom_see_nomal);
			img_bottom_welfare.setImageResource(R.drawable.bottom_city_nomal);
			img_bottom_user.setImageResource(R.drawable.bottom_user_nomal);
			text_bottom_news.setTextColor(getResources().getColor(R.color.bottom_bar_text_focus));
			text_bottom_service.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_politicalsituation.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_welfare.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_user.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			break;
		case 1:
			img_bottom_news.setImageResource(R.drawable.bottom_new_nomal);
			img_bottom_service.setImageResource(R.drawable.bottom_quic_press);
			img_bottom_politicalsituation.setImageResource(R.drawable.bottom_see_nomal);
			img_bottom_welfare.setImageResource(R.drawable.bottom_city_nomal);
			img_bottom_user.setImageResource(R.drawable.bottom_user_nomal);
			text_bottom_news.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_service.setTextColor(getResources().getColor(R.color.bottom_bar_text_focus));
			text_bottom_politicalsituation.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_welfare.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_user.setTextColor(getResources().getColor(R.color.bottom_bar_text));

			break;
		case 2:
			img_bottom_news.setImageResource(R.drawable.bottom_new_nomal);
			img_bottom_service.setImageResource(R.drawable.bottom_quic_nomal);
			img_bottom_politicalsituation.setImageResource(R.drawable.bottom_see_press);
			img_bottom_welfare.setImageResource(R.drawable.bottom_city_nomal);
			img_bottom_user.setImageResource(R.drawable.bottom_user_nomal);
			text_bottom_news.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_service.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_politicalsituation.setTextColor(getResources().getColor(R.color.bottom_bar_text_focus));
			text_bottom_welfare.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_user.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			break;
		case 3:
			img_bottom_news.setImageResource(R.drawable.bottom_new_nomal);
			img_bottom_service.setImageResource(R.drawable.bottom_quic_nomal);
			img_bottom_politicalsituation.setImageResource(R.drawable.bottom_see_nomal);
			img_bottom_welfare.setImageResource(R.drawable.bottom_city_press);
			img_bottom_user.setImageResource(R.drawable.bottom_user_nomal);
			text_bottom_news.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_service.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_politicalsituation.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_welfare.setTextColor(getResources().getColor(R.color.bottom_bar_text_focus));
			text_bottom_user.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			break;
		case 4:
			img_bottom_news.setImageResource(R.drawable.bottom_new_nomal);
			img_bottom_service.setImageResource(R.drawable.bottom_quic_nomal);
			img_bottom_politicalsituation.setImageResource(R.drawable.bottom_see_nomal);
			img_bottom_welfare.setImageResource(R.drawable.bottom_city_nomal);
			img_bottom_user.setImageResource(R.drawable.bottom_user_press);
			text_bottom_news.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_service.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_politicalsituation.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_welfare.setTextColor(getResources().getColor(R.color.bottom_bar_text));
			text_bottom_user.setTextColor(getResources().getColor(R.color.bottom_bar_text_focus));
			break;
		}
	}

	/**
	 * Maps the column style to a fragment: 5000 custom, 5001 see, 205 same-city, 5003 me, 103
	 * local service, 206 web link, 108 political, 102 cover flow, 105 store, 104 mshd; any other
	 * style shows the news pager. Fragments are cached per style, not per column, so two columns
	 * sharing a style reuse the first one's fragment and arguments.
	 */
	public void showHomeView(Column column) {
		activityName.lastIndexOf(".");
		thisAttID = column.getColumnID();
		String title = column.getColumnName();
		Log.i(TAG, "showHomeView===activityName===" + activityName
				+ ",thisAttID===" + thisAttID);

		// Uses whichever manager fm currently holds.
		FragmentTransaction ft = fm.beginTransaction();
		// Copies the shown column's ID into HomeLeftView.
		HomeLeftView.thisAttID = thisAttID;

		// Hides every cached fragment first, so only the one shown or added below stays visible.
		hideFragments(ft);

		// The column ID as a string serves both as the fragment tag and as its key in
		// HomeSideShowActivity.addedFragments.
		String id = thisAttID + "";
		if (column.getColumnStyle() == 5000) {
			// 定制
			if (cstFragment != null) {
				ft.show(cstFragment);
			} else {

				cstFragment = new SideCustomerizeNewsFragment();
				Bundle args = new Bundle();
				args.putInt("thisAttID", thisAttID);
				args.putString("theParentColumnName", title);
				args.putParcelable("myMoveView", myMoveView);
				args.putSerializable("column", column);
				cstFragment.setArguments(args);
				ft.add(R.id.home_side_container, cstFragment, id);
				HomeSideShowActivity.addedFragments.put(id, cstFragment);
			}
		} else if (column.getColumnStyle() == 5001) {
			if (mSeeFragment != null) {
				ft.show(mSeeFragment);
			} else {

				mSeeFragment = new SideSeeFragment();
				ft.add(R.id.home_side_container, mSeeFragment, id);
				HomeSideShowActivity.addedFragments.put(id, mSeeFragment);

			}
		} else if (column.getColumnStyle() == 205) { // 同城
			if (cityFragment != null) {
				ft.show(cityFragment);
			} else {
				cityFragment = new SideNewsLocCurrentColumnFragment();
				Bundle args = new Bundle();
				args.putInt("theParentColumnID", column.getColumnID());
				args.putString("theParentColumnName", column.getColumnName());
				args.putSerializable("column", column);
				cityFragment.setArguments(args);
				ft.add(R.id.home_side_container, cityFragment, id);
				HomeSideShowActivity.addedFragments.put(id, cityFragment);
			}

		} else if (column.getColumnStyle() == 5003) { // 个人中心
			if (mMeFragment != null) {
				ft.show(mMeFragment);
			} else {
				mMeFragment = new MeFragment();
				ft.add(R.id.home_side_container, mMeFragment, id);
				HomeSideShowActivity.addedFragments.put(id, mMeFragment);
			}
		} else if (column.getColumnStyle() == 103) { // 本地服务
			if (xhLocalService != null) {
				ft.show(xhLocalService);
			} else {
				xhLocalService = new SideXHLocalServiceFragment();
				Bundle args = new Bundle();
				args.putString("activitytype", activitytype);
				args.putInt("thisAttID", thisAttID);
				args.putParcelable("myMoveView", myMoveView);
				xhLocalService.setArguments(args);
				ft.add(R.id.home_side_container, xhLocalService, id);
				HomeSideShowActivity.addedFragments.put(id, xhLocalService);
			}

		} else if (column.getColumnStyle() == 206) {
			// 外连到动态页面

			if (outWebView != null) {

				ft.show(outWebView);
			} else {
				outWebView = new SideFuliOutWebViewFragment();
				Bundle args = new Bundle();
				args.putInt("thisAttID", thisAttID);
				args.putParcelable("myMoveView", myMoveView);
				args.putString("theParentColumnName", title);
				args.putString("url", column.getLinkUrl());
				args.putBoolean("isMainWeb", true);
				args.putBoolean("showTopDivider", true);
				outWebView.setArguments(args);
				ft.add(R.id.home_side_container, outWebView, id);
				HomeSideShowActivity.addedFragments.put(id, outWebView);
			}

		} else if (column.getColumnStyle() == 108) {

			if (politSFragment != null) {
				ft.show(politSFragment);
			} else {
				politSFragment = new PoliticalSituationFragment();
				Bundle args = new Bundle();

				args.putInt("thisAttID", thisAttID);
				args.putString("theParentColumnName", title);
				args.putParcelable("myMoveView", myMoveView);
				politSFragment.setArguments(args);
				ft.add(R.id.home_side_container, politSFragment, id);
				HomeSideShowActivity.addedFragments.put(id, politSFragment);
			}

		} else if (column.getColumnStyle() == 102) {
			// 新栏目
			if (newCoverFlow != null) {
				ft.show(newCoverFlow);
			} else {

				newCoverFlow = new SideCoverFlowNewFragment();
				Bundle newcover = new Bundle();
				newcover.putInt("thisAttID", thisAttID);
				newCoverFlow.setArguments(newcover);
				ft.add(R.id.home_side_container, newCoverFlow, id);
				HomeSideShowActivity.addedFragments.put(id, newCoverFlow);
			}
		} else if (column.getColumnStyle() == 105) {

			// 商城
			if (store != null) {
				ft.show(store);
			} else {
				store = new SideStoreFragment();
				Bundle args = new Bundle();
				args.putInt("thisAttID", thisAttID);
				args.putInt("currentIndex", currentIndex);
				// currentIndex must be a valid index into readApp.columns when the store fragment
				// is first created.
				args.putInt("thisColumnTopNum",
						readApp.columns.get(currentIndex)
								.getColumnTopNum());
				args.putParcelable("myMoveView", myMoveView);
				store.setArguments(args);
				ft.add(R.id.home_side_container, store, id);
				HomeSideShowActivity.addedFragments.put(id, store);
			}

		} else if (column.getColumnStyle() == 104) {

			// 民生互动
			if (mshdFragment != null) {
				ft.show(mshdFragment);
			} else {
				mshdFragment = new SideMshdFragment();
				Bundle args = new Bundle();

				args.putInt("thisAttID", thisAttID);
				args.putString("theParentColumnName", title);
				args.putParcelable("myMoveView", myMoveView);
				mshdFragment.setArguments(args);
				ft.add(R.id.home_side_container, mshdFragment, id);
				HomeSideShowActivity.addedFragments.put(id, mshdFragment);
			}

		} else {
			// Reusing the news pager resets it to the first page.
			if (newsMoreFragment != null) {

				ft.show(newsMoreFragment);
				newsMoreFragment.getCurrentPosition();
				newsMoreFragment.setPage(0);
				setTitleStyle(TitleStyle.MainPageWithTitle);

			} else {
				newsMoreFragment = new SideNewsMorePageFragment();
				Bundle args = new Bundle();

				args.putInt("thisAttID", thisAttID);
				args.putString("theParentColumnName", title);
				args.putParcelable("myMoveView", myMoveView);
				newsMoreFragment.setArguments(args);
				ft.add(R.id.home_side_container, newsMoreFragment, id);
				HomeSideShowActivity.addedFragments.put(id, newsMoreFragment);
				setTitleStyle(TitleStyle.MainPageWithTitle);
			}
		}
		// commitAllowingStateLoss does not throw if the activity's state is already saved; the
		// change can then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Adds a hide step to the caller's transaction for each fragment created so far; the caller
	 * commits it.
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (newsMoreFragment != null) {
			ft.hide(newsMoreFragment);
		}
		if (localService != null) {
			ft.hide(localService);
		}
		if (xhLocalService != null) {
			ft.hide(xhLocalService);
		}
		if (politSFragment != null) {
			ft.hide(politSFragment);
		}
		if (outWebView != null) {
			ft.hide(outWebView);
		}
		if (newCoverFlow != null) {

			ft.hide(newCoverFlow);
		}
		if (store != null) {

			ft.hide(store);
		}
		if (mshdFragment != null) {
			ft.hide(mshdFragment);
		}
		if (mSeeFragment != null) {
			ft.hide(mSeeFragment);
		}
		if (cstFragment != null) {
			ft.hide(cstFragment);
		}
		if (cityFragment != null) {
			ft.hide(cityFragment);
		}
		if (mMeFragment != null) {
			ft.hide(mMeFragment);
		}
	}

	/**
	 * Later showHomeView transactions use the given manager.
	 */
	public void setFragmentManager(FragmentManager fm) {
		this.fm = fm;
	}

	/**
	 * Shortcut that passes only a title; does nothing before titleView is assigned.
	 */
	public static void setHomeTitle(String title) {
		setHomeTitle(title, null, null, null);
	}

	/**
	 * Writes the title text into titleView when it exists.
	 */
	public static void setHomeTitle(String title, Drawable leftDrawable,
			Drawable rigthDrawable, OnClickListener rigthListener) {

		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setActivitytype(String activitytype) {
		this.activitytype = activitytype;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Alternative setup. The left button hides the keyboard and toggles the side view; the avatar
	 * and container are looked up, and the first column is shown. Called after initNewView, it
	 * replaces the left button's drawer listener.
	 */
	public void initView() {
		// 侧滑
		show_left_bn = (RelativeLayout) mainView.findViewById(R.id.home_slideleft);
		show_left_bn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// peekDecorView returns null when the window has no decor yet, so the keyboard is
				// hidden only when a window token exists.
				View view = activity.getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
							0);
				}

				// State 0 moves to the left view; any other state returns to the main view.
				int now_state = myMoveView.getNowState();
				{
					if (now_state == 0) {
						myMoveView.moveToLeft(true);
					} else {
						myMoveView.moveToMain(true);
					}
				}
			}
		});

		// 侧滑
		show_right_bn = (RelativeLayout) mainView.findViewById(R.id.home_slideright);
		/** 头像 */
		photo = (NewUIRoundImageView) mainView.findViewById(R.id.home_main_persion);
		// Must follow the photo lookup, because refreshMainPhoto skips work while photo is null.
		this.showUserPhoto();

		// Assigned here only; setViewFouse needs this call to have run.
		l = (LinearLayout) mainView.findViewById(R.id.home_side_container);
		performClickForScrollModel(readApp.columns.get(0));
	}

	public View getView() {
		return mainView;
	}

	private View makeView(int layoutID) {
		return View.inflate(context, layoutID, null);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mainView = LayoutInflater.from(context).inflate(R.layout.sidemain, null);
	}

	/**
	 * Returning false lets touches pass on to child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * Enables or disables the column container and root view together; requires initView to have
	 * set l.
	 */
	public void setViewFouse(Boolean focusable) {
		l.setFocusable(focusable);
		l.setEnabled(focusable);
		l.setClickable(focusable);
		mainView.setEnabled(focusable);
		mainView.setClickable(focusable);
	}

	/**
	 * 底部菜单点击事件或者最外层的home按钮点击事件
	 *
	 * @param column
	 */
	private void performClickForScrollModel(Column column) { // 点击侧滑栏目处理
		// A null column shows the loading-error toast; a column with style -1 shows the
		// network-error toast; any other column is shown.
		if (column != null) {
			String title = column.getColumnName();
			// Same-city columns use the saved location name as their title and build a listener
			// that opens SwitchLocationActivity. Other columns use the news fragment's static
			// title if it is not blank, else keep the current title.
			if (column.getColumnStyle() == 205) {
				OnClickListener rigthListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(context, SwitchLocationActivity.class);
						context.startActivity(i);
					}
				};
				Drawable location = getResources().getDrawable(R.drawable.location);
				Drawable trangle = getResources().getDrawable(R.drawable.icon_spread);
				setHomeTitle(readApp.savedLocName, location, trangle, rigthListener);
			} else {
				Log.i(TAG, "title===" + title + ",SideNewsMorePageFragment.titleName==="
						+ SideNewsMorePageFragment.titleName);
				if (!StringUtils.isBlank(SideNewsMorePageFragment.titleName)) {
					setHomeTitle(SideNewsMorePageFragment.titleName);
				}
			}
			// Records the link URL before showing the column, so webUrl matches the web fragment's
			// column.
			if (column.getColumnStyle() == 206) {
				webUrl = column.getLinkUrl();
				Log.i(TAG, "url===" + webUrl);
			}
			if (column.getColumnStyle() != -1) {

				showHomeView(column);
			} else {
				Toast.makeText(context,
						context.getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();

			}
		}

		else {
			Toast.makeText(context,
					context.getResources().getString(R.string.loading_error),
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Only when logged in: reads userPhoto from the user_info preferences; a missing value yields
	 * an empty string, which shows the default avatar.
	 */
	public void showUserPhoto() {
		if (ReaderApplication.isLogin) {
			sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			if (sp != null) {
				String img = sp.getString("userPhoto", "");
				refreshMainPhoto(img);
			}
		}
	}

	/**
	 * Does nothing until initView has assigned photo. A blank URL shows the bundled avatar;
	 * otherwise ImageLoader loads the URL. Both paths use center-crop.
	 */
	public static void refreshMainPhoto(String imageUrl) {
		if (photo != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();

			if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {

				imageLoader.displayImage(imageUrl, photo, null, null);
			} else {
				photo.setImageResource(R.drawable.persion);
			}
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * 更新登录后的信息
	 *
	 * @param nickName
	 *            呢称
	 * @param userPhoto
	 *            头像
	 * @param userId
	 *            用户id
	 */
	public static void refreshMainLoginSucess(String nickName, String userPhoto,
			final String userId) {

		// Loads a non-blank photo URL with Glide, showing the default head image while loading; a
		// blank URL sets the default head image directly.
		if (userPhoto != null && !StringUtils.isBlank(userPhoto.trim())) {
			if (login_head_left != null) {
				Glide.with(context).asBitmap().load(userPhoto).centerCrop()
						.placeholder(R.drawable.me_icon_head).into(login_head_left);
			}

		} else {
			if (login_head_left != null) {
				login_head_left.setImageResource(R.drawable.me_icon_head);
			}
		}

		// A blank nickname leaves the previous text; otherwise the text goes through
		// YxyUtils.conversionMobile first.
		if (nickName != null && !StringUtils.isBlank(nickName)) {
			title_nickname_left.setText(YxyUtils.conversionMobile(nickName));
		}

		// A non-blank user ID fetches the score off the main thread; onPostExecute runs on the
		// main thread and writes the label. A blank ID shows the earn-points prompt instead.
		if (!StringUtils.isBlank(userId)) {
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					// Queries the score with a fixed app label and this user's ID.
					String result = ReaderHelper.getAccountScore("交汇点APP", userId);

					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					title_left_jifen.setText(result + "交子");
				}
			}.execute();
		} else {
			title_left_jifen.setText("登录赚交子");
		}
	}

	/**
	 * Title bar modes applied by setTitleStyle.
	 */
	public enum TitleStyle {
		MainPage, MainPageWithTitle, DisplayTitle, HiddenTitle
	}

	/**
	 * Sets the title directly, so titleView must already be assigned.
	 */
	public static void changeHomeTitleTest(String columnName) {
		titleView.setText(columnName);
	}

	/**
	 * Requires the title views assigned in initNewView. MainPage shows the bar and its self
	 * background but hides the title text; MainPageWithTitle and DisplayTitle behave identically;
	 * HiddenTitle hides all three.
	 */
	@SuppressLint("NewApi")
	public static void setTitleStyle(TitleStyle sytle) {
		switch (sytle) {
		case MainPage: // 首页透明度变化
			title_bar_view.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
			// The background alpha comes from SideNewsMainColumnFragment's static titleAlpha.
			title_bar_selfbg.setAlpha(SideNewsMainColumnFragment.titleAlpha);
			title_bar_selfbg.setVisibility(View.VISIBLE);
			break;
		case MainPageWithTitle: // 首页有标题
			title_bar_view.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			title_bar_selfbg.setVisibility(View.GONE);
			break;
		case DisplayTitle:
			title_bar_view.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			title_bar_selfbg.setVisibility(View.GONE);
			break;
		case HiddenTitle: // 隐藏标题
			title_bar_view.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			title_bar_selfbg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the chosen and unchosen column lists for a fixed parent ID of 8; the popup edits these
	 * lists and saves them under 8/CustomColumn.
	 */
	@SuppressLint("NewApi")
	private void getIntentData() {

		Log.i("AAA", "AAA--side-more--results:getIntentData");

		theParentColumnId = 8;

		custom_above_columns = ReaderHelper.getCustomChosenColumns(context,
				theParentColumnId);
		custom_under_columns = ReaderHelper.getCustomUnChosenColumns(context,
				theParentColumnId);
	}

	/**
	 * Both lists are replaced by getIntentData each time the popup opens.
	 */
	private ArrayList<Column> custom_above_columns = new ArrayList<Column>();

	public ArrayList<Column> custom_under_columns = new ArrayList<Column>();

	/**
	 * Parent column ID; it names the storage folder and is passed to the chosen-column adapter.
	 */
	private int theParentColumnId;

	private String theParentColumnName = "";

	private int oldPosition = 0;

	boolean isMove = false;

	/**
	 * True while the customization popup is showing.
	 */
	private boolean isOpen = false;

	/**
	 * Image-loading listener that fades an image in the first time its URI is displayed, and sets
	 * a fallback drawable when loading fails.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the fade plays once per URI for all listener instances in
		 * the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		/**
		 * Null unless assigned by a caller; only onLoadingFailed reads it.
		 */
		public ImageLoader imageLoader = null;

		@Override
		public void onLoadingStarted(String imageUri, View view) {

			super.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			// With a loader set, a failed URI is requested again through this same listener. The
			// fallback image is then set immediately.
			if (imageLoader != null) {
				imageLoader.displayImage(imageUri, (ImageView) view, null, this);
			}

			((ImageView) view).setImageResource(R.drawable.user);

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			ImageView imageView = (ImageView) view;
			// The URI is recorded only after a successful load, so a failed first attempt can
			// still fade in later.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				// Fade lasts 100 ms.
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * Returns the static popup: null before the first opening, otherwise the one built most
	 * recently by any instance.
	 */
	public static PopupWindow setViewPop() {

		return popup;
	}
}
