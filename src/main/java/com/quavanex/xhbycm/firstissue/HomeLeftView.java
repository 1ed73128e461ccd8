/*
 * Builds and runs the app's left side menu. The menu holds a header with login state, nickname,
 * points and avatar, plus a search box, shortcut buttons, a weather web view and a list of columns
 * taken from the application's column list. The constructor only inflates the layout and stores
 * its collaborators; setDatas must run next, because it finds the child views and wires their
 * listeners, and most other methods use those views. Picking a column records it in static fields
 * and tells the main view to show it. Several views and values are static so that the static
 * refresh methods and changeColumn can update the menu from other classes. Third-party logout
 * clears stored user data on a background thread and reports back through a handler.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ModifyUserInfoActivity;
import com.quavanex.xhbycm.activity.MyMessageActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.activity.SearchNewsActivity;
import com.quavanex.xhbycm.activity.SettingActivity;
import com.quavanex.xhbycm.activity.SplashRePlayActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.integralmall.IntegralMallActivity;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.weather.DataService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HomeLeftView {
	/**
	 * Static so the static refresh and changeColumn methods can show toasts; each new instance
	 * overwrites it.
	 */
	private static Context context;
	private DataService dataService;
	private static WebView weatherWebView;
	private Button weatherinfo;
	private ReaderApplication readApp;
	/**
	 * Type of the last selected column: values above zero are shown, and 106 marks a column whose
	 * value is a URL.
	 */
	private static int activitytype;
	private LinearLayout mainLL;
	private static HomeMainView main_show_view;
	private View mainView;
	private FragmentManager fm;
	private HomeSideShowView myMoveView;
	/**
	 * Message codes read by mUIHandler; the logout thread sends LOG_OUT_SUCCESS.
	 */
	private final int LOG_OUT_SUCCESS = 0;
	private final int LOG_OUT_ERROR = 1;
	private String version = "";
	private String loginName = "";
	/**
	 * Set to 1 when logout deleted the local account file, otherwise 0; sent as arg1 of the logout
	 * message.
	 */
	private int isDel = 0;
	private static TextView nameTextView;
	private static TextView integralTextView;
	private SharedPreferences sp;
	private Activity activity;
	public static Column currentColumn;// 当前栏目
	/**
	 * ID of the column shown now. It starts at the int default 0, so a column whose ID is 0 counts
	 * as already shown until another column is picked.
	 */
	public static int thisAttID;

	private EditText mSearchEditText;
	private View mClearBtn;
	private ImageView searchImageView;
	private static NewUIRoundImageView userPhone;
	private static ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private static String TAG = "HomeLeftView";
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	public HomeLeftView() {
	}

	/**
	 * The application's column list must not be empty, since get(0) below would throw. The layout
	 * is inflated with no parent and returned later by getView.
	 */
	public HomeLeftView(Context context, HomeSideShowView myMoveView, HomeMainView main_show_view,
			FragmentManager fm, ReaderApplication readApp) {
		HomeLeftView.context = context;
		activity = (Activity) context;
		this.myMoveView = myMoveView;
		HomeLeftView.main_show_view = main_show_view;
		this.fm = fm;
		this.readApp = readApp;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Network image downloads are allowed or denied once, from the connection state at
		// construction time.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));
		sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Both selection markers start at the first column, so the list highlights it before any
		// click.
		judgeTitle = readApp.columns.get(0).getColumnName();
		currentColumn = readApp.columns.get(0);
		mainView = LayoutInflater.from(context).inflate(R.layout.left_item_layout, null);

	}

	/**
	 * Sets up the weather web view: transparent background, no scrollbars, scale 100, zoom density
	 * from WebViewUtil, and a wide viewport in overview mode so the page fits the view's width.
	 * JavaScript is enabled. No page is loaded here.
	 */
	private void initTitleView() {
		weatherWebView = (WebView) mainView.findViewById(R.id.sideleft_weatherWebView);
		weatherWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		weatherWebView.setInitialScale(100);
		WebSettings webSettings = weatherWebView.getSettings();

		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(activity.getApplication()
				.getApplicationContext());
		webSettings.setDefaultZoom(zoomDensity);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);// html5
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) mainView.findViewById(R.id.sideleft_weatherinfo);
		dataService = new DataService();

	}

	private ArrayList<HashMap<String, String>> itemsList = null;
	private ArrayList<HashMap<String, String>> downLeftItemsList = null;

	private ListView listView;// 上部list
	private ListView down_list;// 下部链接列表
	private ArrayList<HashMap<String, String>> itemsListr_serverbased = null;
	private ImageView gohome;
	private View left_bt_exchange;
	private View left_bt_message;
	private View left_bt_setting;
	private View llogin;

	/**
	 * Valid only after setDatas, because listView is null until initView runs.
	 */
	public void setWidth(int w) {
		android.view.ViewGroup.LayoutParams p = listView.getLayoutParams();
		p.width = w;
		listView.setLayoutParams(p);
	}

	/**
	 * Clears the clicked flag on every left column, then builds the views. initTitleView runs
	 * before initView, so the weather view exists before the list and listeners are set up.
	 */
	public void setDatas(ArrayList<HashMap<String, String>> itemsList,
			ArrayList<HashMap<String, String>> itemsListr_serverbased) {
		this.itemsList = itemsList;
		this.itemsListr_serverbased = itemsListr_serverbased;
		for (int i = 0; i < readApp.leftColumns.size(); i++) {
			readApp.leftColumns.get(i).setClicked(false);
		}
		initTitleView();
		initView();
	}

	public View getView() {
		return mainView;
	}

	private LinearLayout ll_toupiao;
	private LinearLayout ll_baoliao;
	private LinearLayout ll_saoma;

	private ArrayList<View> leftBackGrounds = new ArrayList<View>();
	private LinearLayout leftSearchBtn;
	private View.OnClickListener menuClickListener;
	private String activityName;
	private String title;

	/**
	 * Turns click handling on the column list on or off.
	 */
	public void setViewFouse(boolean enabled) {
		listView.setEnabled(enabled);
	}

	/**
	 * Each view is checked for null, so this may be called before any menu is built. A blank
	 * picture falls back to the default avatar. A blank score hides the points line; for example,
	 * score "120" shows "120积分".
	 */
	public static void refreshName(String nickName, String userPicture, String score) {
		if (nameTextView != null) {
			nameTextView.setText(nickName);
		}
		if (userPhone != null) {
			if (!StringUtils.isBlank(userPicture)) {
				imageLoader.displayImage(userPicture, userPhone, null, null);
				userPhone.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				userPhone.setImageResource(R.drawable.user);
			}
		}
		if (integralTextView != null) {
			if (!StringUtils.isBlank(score)) {
				integralTextView.setText(score + "积分");
				integralTextView.setVisibility(View.VISIBLE);
			} else {
				integralTextView.setVisibility(View.GONE);
			}
		}
	}

	private String cityName;
	public Location location = null;

	/**
	 * Finds the header, search, button and list views, fills the header from the saved account,
	 * wires every listener, and reports a click event for the first column.
	 */
	private void initView() {
		userPhone = (NewUIRoundImageView) mainView.findViewById(R.id.login_head_left);
		nameTextView = (TextView) mainView.findViewById(R.id.title_nickname_left);
		nameTextView.setText("立即登录");
		integralTextView = (TextView) mainView.findViewById(R.id.title_left_jifen);
		// When an account is found, its fields are copied into the "user_info" preferences and the
		// app is marked as logged in; commit writes them synchronously.
		Account accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			nameTextView.setText(accountInfo.getNickName());
			integralTextView.setVisibility(View.VISIBLE);
			integralTextView.setText(accountInfo.getScore() + "积分");
			loginName = accountInfo.getNickName();
			ReaderApplication.isLogin = true;
			ReaderApplication.isThirdParyLogin = accountInfo.isThirdPartyLogin();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("account", accountInfo.getLoginName());
			editor.putString("nickName", accountInfo.getNickName());
			editor.putString("loginName", accountInfo.getLoginName());
			editor.putString("userPhoto", accountInfo.getUserPhoto());
			editor.putBoolean("isLogin", true);
			editor.commit();
			// A null photo URL keeps the image set by the layout.
			if (accountInfo.getUserPhoto() != null) {
				imageLoader.displayImage(accountInfo.getUserPhoto(), userPhone, null, null);
				userPhone.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		} else {
			ReaderApplication.isLogin = false;
			nameTextView.setText("立即登录");
			integralTextView.setVisibility(View.GONE);
		}
		// One listener is shared by the shortcut buttons and dispatches on view ID to open the
		// points mall, messages or settings.
		menuClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				switch (v.getId()) {
				case R.id.left_bt_exchange:
					intent.setClass(activity, IntegralMallActivity.class);
					activity.startActivity(intent);
					break;
				case R.id.left_bt_message:
					intent.setClass(activity, MyMessageActivity.class);
					activity.startActivity(intent);
					break;
				case R.id.left_bt_setting:
					intent.setClass(activity, SettingActivity.class);
					activity.startActivity(intent);
					break;
				case R.id.bt_search_clearbt:
					if (mSearchEditText != null) {
						mSearchEditText.setText(""); // 清除按钮点击时清空搜索框输入的关键字
					}
					break;
				}
			}
		};
		left_bt_exchange = mainView.findViewById(R.id.left_bt_exchange);
		left_bt_exchange.setOnClickListener(menuClickListener);

		left_bt_message = mainView.findViewById(R.id.left_bt_message);
		left_bt_message.setOnClickListener(menuClickListener);

		left_bt_setting = mainView.findViewById(R.id.left_bt_setting);
		left_bt_setting.setOnClickListener(menuClickListener);

		llogin = mainView.findViewById(R.id.left_login);

		mSearchEditText = (EditText) mainView.findViewById(R.id.et_search_keyword);
		// Only the ACTION_DOWN of Enter is handled and consumed; its ACTION_UP and all other keys
		// return false and pass on.
		mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
			// Enter键监听
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String mKeyWordsStr;// 搜索关键字
				// 因为要判断两个条件所以用两个if
				if (keyCode == KeyEvent.KEYCODE_ENTER) {// 如果Enter键按下
					if (KeyEvent.ACTION_DOWN == event.getAction()) {// 并且Enter键按下了
						mKeyWordsStr = mSearchEditText.getText().toString();
						if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
							// 跳转到搜索结果界面
							Intent intent = new Intent();
							intent.putExtra("mKeyWordsStr", mKeyWordsStr);
							intent.setClass(context, SearchNewsActivity.class);
							activity.startActivity(intent);
						} else {
							Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
				}
				return false;
			}
		});
		searchImageView = (ImageView) mainView.findViewById(R.id.bt_search_searchbt_left);
		// Runs the same empty-keyword check and search launch as the Enter key.
		searchImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String mKeyWordsStr = mSearchEditText.getText().toString();
				if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
					// 跳转到搜索结果界面
					Intent intent = new Intent();
					intent.putExtra("mKeyWordsStr", mKeyWordsStr);
					intent.setClass(context, SearchNewsActivity.class);
					activity.startActivity(intent);
				} else {
					Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Not logged in opens the login screen. A third-party login asks to confirm logout. Any
		// other login opens the user info editor.
		llogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ReaderApplication.isLogin) {
					Intent intent = new Intent();
					intent.setClass(activity, NewLoginActivity.class);
					activity.startActivity(intent);
				} else {
					/**
					 * 如果登录成功之后点击登录区域：第三方登录弹出退出提示框；非第三方登录进入账号信息修改页面
					 */
					if (ReaderApplication.isThirdParyLogin) {
						new AlertDialog.Builder(context)
								.setTitle("确认")
								.setMessage("确定要退出吗？")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												dialog.cancel();
												// Runs off the UI thread, so it does no view work;
												// the header is reset by mUIHandler. The toast text
												// is the same whether or not the account file was
												// deleted.
												new Thread(new Runnable() {
													@Override
													public void run() {
														if (sp != null) {
															// loginName is read before the preferences are
															// cleared below, because afterwards only the default
															// would remain.
															loginName = sp.getString(
																	"loginName", "默认手机客户");
														}
														ReaderApplication.isLogin = false;
														SharedPreferences user_info = activity
																.getSharedPreferences(
																		"user_info",
																		Context.MODE_PRIVATE);
														SharedPreferences.Editor editor = user_info
																.edit();
														// Removes every key in "user_info", including those
														// written by initView.
														editor.clear();
														editor.commit();
														String re = "注销成功！";
														boolean isDeleted = deleteAccount();
														if (isDeleted) {
															isDel = 1;
														} else {
															isDel = 0;
														}

														Message msg = new Message();
														msg.what = LOG_OUT_SUCCESS;
														msg.arg1 = isDel;
														msg.obj = re;
														mUIHandler.sendMessage(msg);

													}
												}).start();
											}
										}).setNegativeButton("否", null).show();
					} else {
						Intent intent = new Intent(activity, ModifyUserInfoActivity.class);
						activity.startActivity(intent);
					}
				}
			}
		});
		listView = (ListView) mainView.findViewById(R.id.left_item_list);
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);

		// The position indexes readApp.columns, the same list the adapter draws from.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The state is set to 1 first. The check further down moves back to the main
				// screen only if the state is still 1 after the main view has switched.
				myMoveView.setNowState(1);
				int columnId = readApp.columns.get(position).getColumnID();
				currentColumn = readApp.columns.get(position);
				// Picking the column already shown only shows a toast and returns to the main
				// screen.
				if (thisAttID == columnId) {
					Toast.makeText(context,
							"当前已是" + readApp.columns.get(position).getColumnName(),
							Toast.LENGTH_SHORT).show();
					myMoveView.moveToMain(true);
				} else {
					currentIndex = position;
					readApp.eventSubmitUtil.submitColumnClickEvent(readApp.columns.get(position)
							.getFullNodeName());
					// thisAttID is updated before the type check. A column with type 0 or below
					// then counts as current, so clicking it again goes to the branch above.
					thisAttID = columnId;
					activitytype = readApp.columns.get(position).getColumnType();
					Log.i(TAG, "activitytype===" + activitytype);
					if (activitytype > 0) {
						/* 如果返回的对象skip属性为106,获取columnValue值为其url跳转地址 */
						if (activitytype == 106) {
							String url = readApp.columns.get(position).getColumnValue();
							HomeMainView.webUrl = url;
							Log.i(TAG, "url===" + url);
						}
						HomeMainView
								.setHomeTitle(readApp.columns.get(position).getColumnName());
						judgeTitle = readApp.columns.get(position).getColumnName();
						main_show_view.setCurrentIndex(position);
						main_show_view.showHomeView(readApp.columns.get(position));
						int now_state = myMoveView.getNowState();
						if (now_state == 1) {
							myMoveView.moveToMain(true);
						}
						// Redraws the rows so the highlight follows the new judgeTitle.
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(context, "请退出重试", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		gohome = (ImageView) mainView.findViewById(R.id.left_goHome);

		gohome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.i(TAG, "点击了返回首页图片");
				Intent intent = new Intent();
				final Bundle bundle = new Bundle();
				intent.setClass(context, SplashRePlayActivity.class);
				activity.startActivity(intent);
			}
		});
		// 提交第一个栏目的点击事件
		readApp.eventSubmitUtil.submitColumnClickEvent(readApp.columns.get(0).getFullNodeName());
	}

	public ItemAdapter adapter;

	/**
	 * Draws one row per column in readApp.columns; the item ID is simply the position.
	 */
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return readApp.columns == null ? 0 : readApp.columns.size();
		}

		@Override
		public Object getItem(int position) {
			return readApp.columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call rather than reusing convertView.
			View view = View.inflate(context, R.layout.side_left_list_item, null);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.left_item_ll);
			ll.setBackgroundResource(R.drawable.left_selected_trans);
			ImageView image = (ImageView) view.findViewById(R.id.left_item_image);
			TextView text = (TextView) view.findViewById(R.id.left_item_text);

			String title = readApp.columns.get(position).getColumnName();
			String imageUrl = readApp.columns.get(position).getColumnImgUrl();
			Log.i(TAG, "title===" + title + ",imageUrl===" + imageUrl);
			text.setText(title);
			if (StringUtils.isBlank(imageUrl)) {
				image.setBackgroundResource(R.drawable.list_image_default);
			} else {
				imageLoader.displayImage(imageUrl, image, null, animateFirstListener);
			}

			// Rows are matched by title, so every column whose name equals judgeTitle is
			// highlighted.
			if (judgeTitle.equals(title)) {
				ll.setBackgroundResource(R.drawable.left_selected);
			}

			return view;
		}
	}

	/**
	 * Name of the column shown now; ItemAdapter compares it with each row title to choose the
	 * selected background.
	 */
	private static String judgeTitle = "";
	/**
	 * Stays -1 until a different column is picked in the list.
	 */
	public static int currentIndex = -1;

	/**
	 * A Handler built without a Looper binds to the thread that creates this object, so the
	 * instance must be built on the UI thread for the view updates below to be legal.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String text = (String) msg.obj;
			switch (msg.what) {
			// Resets the header to its logged-out look and clears the photo on the main view too.
			case LOG_OUT_SUCCESS:
				nameTextView.setText("立即登录");
				integralTextView.setVisibility(View.GONE);
				userPhone.setImageResource(R.drawable.user);
				HomeMainView.refreshMainPhoto("");
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				break;
			case LOG_OUT_ERROR:
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Looks for the file "FounderReader/Account/<siteid>_account.txt" in SD card storage through
	 * FileUtils; with siteid 3 the name is "3_account.txt". It returns true once a regular file
	 * was found and delete was called.
	 */
	private boolean deleteAccount() {
		/** 删除本地保存的登录信息 */
		String shortName = "account.txt";
		String folderName = "FounderReader" + File.separator + "Account";
		String accountFileName = ReaderApplication.siteid + "_" + shortName;
		File accountInfo = FileUtils.getFile(context, folderName, accountFileName,
				FileUtils.STORE_PLACE_SDCARD);
		boolean isDeleted = false;
		if (accountInfo != null && accountInfo.exists() && !accountInfo.isDirectory()) {
			accountInfo.delete();
			isDeleted = true;
		}
		return isDeleted;
	}

	/**
	 * Same rule as the score part of refreshName: a blank score hides the line, otherwise it shows
	 * the value followed by "积分".
	 */
	public static void refreshScore(String score) {
		if (integralTextView != null) {
			if (!StringUtils.isBlank(score)) {
				integralTextView.setText(score + "积分");
				integralTextView.setVisibility(View.VISIBLE);
			} else {
				integralTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reloads whatever page the weather view holds; initTitleView must have run first, or
	 * weatherWebView is null.
	 */
	public static void refreshWeatherInfo() {
		Log.i(TAG, "refreshWeatherInfo");
		weatherWebView.reload();
	}

	/**
	 * Fades an image in only on the first successful load of its URI. Later loads of that URI
	 * appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of shown URIs is shared by every instance; the synchronized
		 * wrapper allows access from several threads.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null && !displayedImages.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * Lets other classes switch columns through the same type rules as a list click. It does not
	 * update thisAttID, currentColumn or currentIndex, does not move the side view and does not
	 * redraw the list. It needs a constructed instance, because main_show_view and context come
	 * from the constructor.
	 */
	public static void changeColumn(int index, Column column) {
		activitytype = column.getColumnType();
		Log.i(TAG, "activitytype===" + activitytype);
		if (activitytype > 0) {
			/* 如果返回的对象skip属性为106,获取columnValue值为其url跳转地址 */
			if (activitytype == 106) {
				String url = column.getColumnValue();
				HomeMainView.webUrl = url;
				Log.i(TAG, "url===" + url);
			}
			HomeMainView.setHomeTitle(column.getColumnName());
			judgeTitle = column.getColumnName();
			// 改变ViewPaget展示内容
			main_show_view.setCurrentIndex(index);
			main_show_view.showHomeView(column);
		} else {
			Toast.makeText(context, "请退出重试", Toast.LENGTH_SHORT).show();
		}
	}
}
