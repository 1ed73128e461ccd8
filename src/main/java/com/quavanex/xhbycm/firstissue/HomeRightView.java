/*
 * Builds and drives the right-hand side panel of the home screen: a user header with avatar,
 * nickname and points, plus a list or grid of configured menu entries. The constructor inflates
 * one of two layouts, chosen by the newVersionRight string resource, and setData repeats that
 * check to wire the matching set of views through initNewView or initView. Taps on menu entries
 * are dispatched on each item's "name" key to offline download, cache clearing or weather, and
 * otherwise to an activity started by reflection from its "activity" key. Logout runs on a
 * background thread and posts to mUIHandler, which resets the header views. The header views, the
 * activity and the image loader are static, so the static refreshName and refreshScore update
 * whichever instance ran setData last.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.ModifyUserInfoActivity;
import com.quavanex.xhbycm.activity.MyMemberCenterActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.activity.SettingActivity;
import com.quavanex.xhbycm.activity.WebViewStyleLoginActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.integralmall.IntegralMallActivity;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.quavanex.xhbycm.thread.CacheDeleteThread;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.weather.WeatherDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One instance owns one inflated panel; its static fields are overwritten by every new instance
 * and every setData call.
 */
public class HomeRightView {
	private String TAG = "RightView";
	private Context context; // 上下文对象
	private View mainView; // 当前view对象
	private GridView listView; // 栏目属性gridView对象
	private ListViewOfNews newListView; // 栏目属性listView对象
	/**
	 * Each map supplies the keys "name", "activity", "icon", "title" and "show". The list stays
	 * null until setData runs, and both adapters report zero rows while it is null.
	 */
	private ArrayList<HashMap<String, String>> rightItemsList = null; // 栏目属性list
	/**
	 * Filled from the package versionName in the constructor; it stays empty when that lookup
	 * fails.
	 */
	private String version = ""; // 版本号

	private ReaderApplication readApp = null; // 应用程序对象
	/**
	 * Set to true once the user confirms cache clearing, and set back to false by handler when
	 * CacheDeleteThread reports back.
	 */
	public static boolean isClear = false;
	/**
	 * Static and reassigned by each constructor, so the handlers, listeners and static methods
	 * always use the activity of the newest instance.
	 */
	private static Activity activity;
	/**
	 * The static header views are assigned in initNewView or initView; refreshName and
	 * refreshScore null-check them because they can be called before any panel has been wired.
	 */
	private static NewUIRoundImageView userPhone;

	private static TextView name;
	private SharedPreferences sp;
	private View myCommentBtn;
	private View myOrderBtn;
	private View myDiscloseBtn;
	private View myActivityBtn;
	private String newView;
	private static TextView title1;// 第一行，积分等内容
	private static TextView title2;// 第二行，去兑换文字
	private FrameLayout into_integralmall;// 第三行，积分商城
	private static ImageLoader imageLoader = null;

	private SharedPreferences sharedPreferences = null;
	private String title;
	/**
	 * Sent as the "isRight" extra to every activity that is launched by reflection from a menu
	 * entry; nothing in this class changes it.
	 */
	private boolean isRight = true; // 是否是右侧滑动栏

	/**
	 * logout replaces this map with the HTTP response, or writes success=false into it when the
	 * server address or the parameters are missing.
	 */
	private HashMap<String, String> result = new HashMap<String, String>();// 客户端向服务器发送注销数据返回的结果
	/**
	 * Starts from "user_info" preferences, is overwritten with the nickname when an account is
	 * restored, and is re-read from preferences in the logout threads before getLogoutMap sends
	 * it.
	 */
	private String loginName = "";// 手机客户端登陆的登陆号
	/**
	 * Values of Message.what read by mUIHandler.
	 */
	private final int LOG_OUT_SUCCESS = 0;
	private final int LOG_OUT_ERROR = 1;
	/**
	 * 页面用户信息的提示文字
	 */
	private String re = "";
	/**
	 * Set to 1 when deleteAccount found and removed the local account file, otherwise 0; it is
	 * carried in arg1 of the success message.
	 */
	private int isDel = 0;
	/**
	 * Passed to CacheDeleteThread. Any message it receives, whatever its what, is treated as
	 * completion: it shows the success toast, clears isClear and rebuilds the news template under
	 * FileUtils.getStorePlace().
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(activity.getApplicationContext(), "缓存清除成功", Toast.LENGTH_SHORT)
					.show();
			HomeRightView.isClear = false;
			ReaderHelper
					.initNewsTemplate(context, FileUtils.getStorePlace());
		}
	};
	/**
	 * Background logout threads post here because views may only be changed on the thread that
	 * owns them. msg.obj always carries the toast text.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			String msg_err = (String) msg.obj;
			switch (msg.what) {
			// Puts the header back into the logged-out state: prompt text, default avatar, points
			// hint, a hidden title2 and an empty photo passed to HomeMainView. name is not
			// null-checked, so setData must already have run.
			case LOG_OUT_SUCCESS:
				name.setText("立即登录");
				if (userPhone != null) {
					userPhone.setImageResource(R.drawable.user);
				}
				if (title1 != null) {
					title1.setText("登录赢积分，抢大礼！");
				}
				if (title2 != null) {
					title2.setVisibility(View.GONE);
				}
				HomeMainView.refreshMainPhoto("");
				Toast.makeText(context, msg_err, Toast.LENGTH_SHORT).show();
				break;
			case LOG_OUT_ERROR:
				Toast.makeText(context, msg_err, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	private ImageView setup;
	private TextView tv_version;
	private View.OnClickListener myClickListener = new MyOnClickListener();

	/**
	 * Fields that setData needs, such as mainView and sp, are assigned only by the three-argument
	 * constructor.
	 */
	public HomeRightView() {

	}

	/**
	 * 构造函数
	 * 
	 * @param cxt
	 *            :上下文对象
	 * @param parTitle
	 *            :标题
	 * @param par_readApp
	 *            :应用程序对象
	 */
	public HomeRightView(Context cxt, String parTitle,
			ReaderApplication par_readApp) {
		context = cxt;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		activity = (Activity) context;
		this.title = parTitle;
		this.readApp = par_readApp;
		imageLoader = ImageLoader.getInstance();
		// "readerMsg" holds reader settings and is wiped by cache clearing, while "user_info" (sp)
		// holds the login state and is wiped by logout.
		sharedPreferences = activity.getSharedPreferences("readerMsg",
				Activity.MODE_PRIVATE);
		sp = activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
		if (sp != null) {
			// The fallback string is used when no login name has been stored yet.
			loginName = sp.getString("loginName", "喀什手机客户");
		}

		newView = activity.getString(R.string.newVersionRight);
		// Only the exact value "yes" selects the new layout. setData must reach the same choice,
		// otherwise the findViewById calls would look up ids that are missing from the inflated
		// layout.
		if (newView != null && newView.equals("yes")) {
			mainView = LayoutInflater.from(cxt).inflate(
					R.layout.new_right_item_layout, null);
		} else {
			mainView = LayoutInflater.from(cxt).inflate(
					R.layout.right_item_layout, null);
		}

		try {
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(cxt.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the new layout. The four member-center buttons share myClickListener, and the avatar,
	 * points-mall row, settings icon and list each get their own handler. Any stored account is
	 * restored into the header and into preferences.
	 */
	private void initNewView() {
		// ImageView Login
		userPhone = (NewUIRoundImageView) mainView
				.findViewById(R.id.right_login_head);
		myCommentBtn = mainView.findViewById(R.id.right_myVote);
		myOrderBtn = mainView.findViewById(R.id.right_myOrder);
		myDiscloseBtn = mainView.findViewById(R.id.right_myDisclose);
		myActivityBtn = mainView.findViewById(R.id.right_myActivity);
		myCommentBtn.setOnClickListener(myClickListener);
		myOrderBtn.setOnClickListener(myClickListener);
		myDiscloseBtn.setOnClickListener(myClickListener);
		myActivityBtn.setOnClickListener(myClickListener);
		// 显示登录信息，如果没有就显示“立即登录”
		name = (TextView) mainView.findViewById(R.id.title_nickname);
		name.setText("立即登录");
		title2 = (TextView) mainView.findViewById(R.id.title2);
		title1 = (TextView) mainView.findViewById(R.id.title1);
		into_integralmall = (FrameLayout) mainView
				.findViewById(R.id.into_integralmall);
		// 本地登录信息，本地存的loginName

		Account account = Account.checkAccountInfo();
		// A restored account marks the app as logged in and copies its fields into "user_info";
		// commit writes synchronously, so later reads in this process already see them. The
		// third-party flag set here decides what a tap on the avatar does.
		if (account != null) {
			name.setText(account.getNickName());
			loginName = account.getNickName();
			ReaderApplication.isLogin = true;
			ReaderApplication.isThirdParyLogin = account.isThirdPartyLogin();
			Editor editor = sp.edit();
			editor.putString("account", account.getLoginName());
			editor.putString("nickName", account.getNickName());
			editor.putString("loginName", account.getLoginName());
			editor.putString("userPhoto", account.getUserPhoto());
			editor.putBoolean("isLogin", true);
			editor.commit();
			imageLoader.displayImage(account.getUserPhoto(), userPhone, null,
					null);
			userPhone.setScaleType(ScaleType.CENTER_CROP);
		} else {
			ReaderApplication.isLogin = false;
			name.setText("立即登录");
		}

		// When logged out, a tap opens NewLoginActivity. A third-party login gets a confirm-logout
		// dialog, and any other login opens ModifyUserInfoActivity.
		userPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ReaderApplication.isLogin) {
					Intent intent2 = new Intent();
					intent2.setClass(activity, NewLoginActivity.class);
					activity.startActivity(intent2);
				} else {
					if (ReaderApplication.isThirdParyLogin) {
						new AlertDialog.Builder(context)
								.setTitle("确认")
								.setMessage("确定要退出吗？")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												// A third-party logout is purely local and sends no
												// server request: it clears "user_info", removes the
												// ShareSDK authorizations for QZone, SinaWeibo and
												// Wechat, deletes the local account file and then
												// always reports LOG_OUT_SUCCESS.
												new Thread(new Runnable() {

													@Override
													public void run() {
														if (sp != null) {
															loginName = sp
																	.getString(
																			"loginName",
																			"默认手机客户");
														}
														ReaderApplication.isLogin = false;
														SharedPreferences sp1 = activity
																.getSharedPreferences(
																		"user_info",
																		Activity.MODE_PRIVATE);
														Editor editor = sp1
																.edit();
														editor.clear()
																.commit();
														re = "注销成功！";
														Platform p = ShareSDK
																.getPlatform(QZone.NAME);
														// Each platform is removed only when ShareSDK
														// returns an object for it.
														if (p != null) {
															p.removeAccount(true);
														}
														p = ShareSDK
																.getPlatform(SinaWeibo.NAME);
														if (p != null) {
															p.removeAccount(true);
														}
														p = ShareSDK
																.getPlatform(Wechat.NAME);
														if (p != null) {
															p.removeAccount(true);
														}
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
														mUIHandler
																.sendMessage(msg);
													}
												}).start();
											}
										}).setNegativeButton("否", null).show();
					} else {
						Intent intent = new Intent(activity,
								ModifyUserInfoActivity.class);
						activity.startActivity(intent);
					}

				}
			}
		});

		// The points mall requires a login; without one the tap opens NewLoginActivity instead.
		into_integralmall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ReaderApplication.isLogin) {
					Intent intent2 = new Intent();
					intent2.setClass(activity, NewLoginActivity.class);
					activity.startActivity(intent2);
				} else {
					Intent intent = new Intent(activity,
							IntegralMallActivity.class);
					activity.startActivity(intent);
				}
			}
		});

		setup = (ImageView) mainView.findViewById(R.id.right_setup);
		setup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SettingActivity.class);
				activity.startActivity(intent);
			}
		});

		tv_version = (TextView) mainView.findViewById(R.id.right_tv_version);
		tv_version.setText("Version " + version + " newsapp.example");

		newListView = (ListViewOfNews) mainView.findViewById(R.id.right_list);
		newListView.setAdapter(new NewItemAdapter());
		newListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// NewItemAdapter returns the position as the item id, so realpos equals position
				// and indexes rightItemsList directly.
				int realpos = (int) ((Adapter) parent.getAdapter())
						.getItemId(position);
				doSomething(realpos);
			}
		});
	}

	/*
	 * 各个按钮的点击事件处理
	 */
	private void doSomething(int position) {
		// 获取当前item的signal值
		String activityName = rightItemsList.get(position).get("activity");
		// The local name shadows the static TextView name inside this method.
		String name = rightItemsList.get(position).get("name");
		// An entry with a blank name is ignored even when its "activity" key is set.
		if ((name == null) || (name.equals(""))) {
			return;
		}
		// The fixed names "offline", "clear" and "weather" are checked before the "activity" key,
		// so an entry with one of those names never reaches the reflective launch.
		if (name.equals("offline")) {
			if (InfoHelper.checkNetWork(context)) {
				// A progress value in [0, 100) means a download is already running. For example,
				// 40 only shows a toast, while 100 or a negative value starts
				// OfflineDownloadService.
				if (ReaderApplication.OfflineDownProgress >= 0
						&& ReaderApplication.OfflineDownProgress < 100) {
					Toast.makeText(activity, "离线新闻已经在下载中", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(activity, "正在下载离线新闻", Toast.LENGTH_SHORT)
							.show();
					Intent offLineDownService = new Intent(activity,
							OfflineDownloadService.class);
					activity.startService(offLineDownService);
				}
			} else {
				Toast.makeText(activity, R.string.network_error,
						Toast.LENGTH_SHORT).show();
			}
		} else if (name.equals("clear")) {
			// After the user confirms, the steps run in order: clear the in-memory column file
			// map, reset thisColumnID to 0, wipe "readerMsg", drop all WebView cookies, then
			// delete files on a CacheDeleteThread that reports to handler. CookieSyncManager is
			// created first, as older Android versions require before CookieManager is used.
			DialogUtils.dialogBuilder(activity, "提示", "您需要清除缓存吗？",
					new DialogUtils.DialogCallBack() {

						@Override
						public void callBack() {
							isClear = true;
							// 清空内存中的栏目文件映射表
							readApp.attColumnFilesCacheMap.clear();
							readApp.thisColumnID = 0;
							sharedPreferences.edit().clear().commit();
							// 清除webview的缓存
							CookieSyncManager.createInstance(activity
									.getApplicationContext());
							CookieManager.getInstance().removeAllCookie();
							new Thread(new CacheDeleteThread(activity,
									ReaderApplication.appID, handler)).start();
						}
					});
		} else if (name.equals("weather")) {
			Intent whdetail = new Intent();
			Bundle data = new Bundle();
			// The city is read from the static HomeSideShowActivity.cityName at the moment of the
			// tap.
			data.putString("city", HomeSideShowActivity.cityName);
			whdetail.putExtras(data);
			whdetail.setClass(activity.getApplication().getApplicationContext(),
					WeatherDetailActivity.class);
			// The result is returned to the hosting activity's onActivityResult with request code
			// 100.
			activity.startActivityForResult(whdetail, 100);// 返回天气界面
		} else if ((activityName != null) && (!activityName.equals(""))) {
			try {
				Intent intent;
				Class<?> fileName;
				// Class.forName needs the fully qualified class name. A missing class is only
				// logged, so a misconfigured entry does nothing when tapped.
				fileName = Class.forName(activityName);
				intent = getIntent(fileName);
				intent.putExtra("isRight", isRight);
				activity.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "没有配置");
		}
	}

	/**
	 * Wires the old layout: a grid of icons and a login area whose behaviour depends on the login
	 * string resource. Unlike initNewView, it stores no userPhoto and leaves the third-party flag
	 * as it is.
	 */
	private void initView() {
		LinearLayout llogin;
		llogin = (LinearLayout) mainView.findViewById(R.id.right_login);

		// 显示登录信息，如果没有就显示“立即登录”
		name = (TextView) mainView.findViewById(R.id.title_nickname);
		name.setText("立即登录");

		// 本地登录信息，本地存的loginName
		Account account = Account.checkAccountInfo();
		if (account != null) {
			name.setText(account.getNickName());
			loginName = account.getNickName();
			ReaderApplication.isLogin = true;
			Editor editor = sp.edit();
			editor.putString("account", account.getLoginName());
			editor.putString("nickName", account.getNickName());
			editor.putString("loginName", account.getLoginName());
			editor.putBoolean("isLogin", true);
			editor.commit();
		} else {
			ReaderApplication.isLogin = false;
			name.setText("立即登录");
		}

		String signal_login = activity.getString(R.string.login);
		// 定制登录接口
		if (signal_login != null && signal_login.equals("xdkb")) {
			// 在线程中刷新登录信息
			Handler m_loginHandler = new Handler() {
				public void handleMessage(Message msg) {
					// Only what == 0 refreshes the header. An empty name falls back to the prompt
					// text, and an empty image URL falls back to the default user drawable.
					if (msg.what == 0) {
						TextView title = (TextView) mainView
								.findViewById(R.id.title_nickname);
						String nick = (String) WebViewStyleLoginActivity
								.GetUserInfo("name", "String",
										mainView.getContext());
						if (nick == null || nick.length() == 0)
							nick = "立即登录";
						title.setText(nick);
						ImageView iv = (ImageView) mainView
								.findViewById(R.id.right_login_head);
						if (iv != null) {
							ImageLoader imageLoader = ImageLoader.getInstance();
							String img = (String) WebViewStyleLoginActivity
									.GetUserInfo("img", "String",
											mainView.getContext());

							if (img == null || img.length() == 0) {
								iv.setImageResource(R.drawable.user);
							} else {
								imageLoader.displayImage(img, iv, null, null);
							}
							iv.setScaleType(ScaleType.CENTER_CROP);
						}
					}
				}
			};
			readApp.loginHandler = m_loginHandler;
			m_loginHandler.sendEmptyMessage(0);

			// 响应登录区域点击事件
			class CLoginClick implements OnClickListener {
				private ReaderApplication readApp = null;
				private Context cxt = null;

				public CLoginClick(Context parcxt,
						ReaderApplication par_readApp) {
					readApp = par_readApp;
					cxt = parcxt;
				}

				/**
				 * WebViewStyleLoginActivity opens only when IsLogin_Alert returns false; otherwise
				 * that call handles the tap itself.
				 */
				@Override
				public void onClick(View view) {
					// 登陆
					Intent intent = new Intent();
					intent.setClass(activity, WebViewStyleLoginActivity.class);
					Bundle bundle = new Bundle();
					if (!WebViewStyleLoginActivity.IsLogin_Alert(cxt, readApp))
						activity.startActivity(intent);
				}
			}
			// The same listener instance serves both the login area and the avatar.
			OnClickListener loginResponse = new CLoginClick(activity, readApp);
			llogin.setOnClickListener(loginResponse);
			ImageView iv = (ImageView) mainView
					.findViewById(R.id.right_login_head);
			if (iv != null) {
				iv.setOnClickListener(loginResponse);
			}
		} else {
			// When logged out, a tap opens LoginActivity. When logged in, the user confirms and a
			// server logout runs on a background thread.
			llogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!ReaderApplication.isLogin) {
						Intent intent2 = new Intent();
						intent2.setClass(activity, LoginActivity.class);
						activity.startActivity(intent2);
					} else {
						new AlertDialog.Builder(context)
								.setTitle("确认")
								.setMessage("确定要退出吗？")

								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												new Thread(new Runnable() {

													@Override
													public void run() {
														if (sp != null) {
															loginName = sp
																	.getString(
																			"loginName",
																			"默认手机客户");
														}
														// Posts loginName and customerId to registServer +
														// "logout". Only a response whose "success" value
														// equals "true" clears the login flags and
														// preferences; this path also turns off isAutoLogin.
														HashMap<String, String> reback = logout(
																readApp.registServer,
																getLogoutMap());
														if (reback
																.containsKey("success")
																&& reback.get(
																		"success")
																		.equals("true")) {
															ReaderApplication.isLogin = false;
															ReaderApplication.isAutoLogin = false;
															SharedPreferences sp1 = activity
																	.getSharedPreferences(
																			"user_info",
																			Activity.MODE_PRIVATE);
															Editor editor = sp1
																	.edit();
															editor.clear()
																	.commit();
															re = "注销成功！";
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
															mUIHandler
																	.sendMessage(msg);
														} else {
															// On failure the login state stays as it was, and
															// the toast asks the user to retry.
															re = "注销失败，请重试！";
															Message msg = new Message();
															msg.what = LOG_OUT_ERROR;
															msg.obj = re;
															mUIHandler
																	.sendMessage(msg);
														}

													}
												}).start();
											}
										}).setNegativeButton("否", null).show();
					}
				}
			});
		}

		tv_version = (TextView) mainView.findViewById(R.id.right_tv_version);

		tv_version.setText("版本：" + version);

		// right Item list
		listView = (GridView) mainView.findViewById(R.id.right_gridview);

		listView.setAdapter(new ItemAdapter());
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The same dispatch as doSomething, except that position indexes rightItemsList
				// directly.
				String activityName = rightItemsList.get(position).get(
						"activity");
				String name = rightItemsList.get(position).get("name");
				if ((name == null) || (name.equals(""))) {
					return;
				}
				if (name.equals("offline")) {
					if (InfoHelper.checkNetWork(context)) {
						if (ReaderApplication.OfflineDownProgress >= 0
								&& ReaderApplication.OfflineDownProgress < 100) {
							Toast.makeText(activity, "离线新闻已经在下载中",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "正在下载离线新闻",
									Toast.LENGTH_SHORT).show();
							Intent offLineDownService = new Intent(activity,
									OfflineDownloadService.class);
							activity.startService(offLineDownService);
						}
					} else {
						Toast.makeText(activity, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else if (name.equals("clear")) {
					DialogUtils.dialogBuilder(activity, "提示", "您需要清除缓存吗？",
							new DialogUtils.DialogCallBack() {

								@Override
								public void callBack() {
									isClear = true;
									// 清空内存中的栏目文件映射表
									readApp.attColumnFilesCacheMap.clear();
									readApp.thisColumnID = 0;
									sharedPreferences.edit().clear().commit();
									// 清除webview的缓存
									CookieSyncManager
											.createInstance(activity
													.getApplicationContext());
									CookieManager.getInstance()
											.removeAllCookie();
									new Thread(new CacheDeleteThread(activity,
											ReaderApplication.appID, handler))
											.start();
								}
							});
				} else if (name.equals("weather")) {
					Intent whdetail = new Intent();
					Bundle data = new Bundle();
					data.putString("city", HomeSideShowActivity.cityName);
					whdetail.putExtras(data);
					whdetail.setClass(activity.getApplication()
							.getApplicationContext(),
							WeatherDetailActivity.class);
					activity.startActivityForResult(whdetail, 100);
				} else if ((activityName != null) && (!activityName.equals(""))) {
					try {
						Intent intent;
						Class<?> fileName;
						fileName = Class.forName(activityName);
						intent = getIntent(fileName);
						intent.putExtra("isRight", isRight);
						activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Log.i(TAG, "没有配置");
				}
			}
		});
	}

	/**
	 * Looks for FounderReader/Account/<siteid>_account.txt on the SD-card store place; for
	 * example, siteid 7 gives 7_account.txt. It returns true once a regular file was found there
	 * and delete() was called on it.
	 */
	private boolean deleteAccount() {
		boolean isDeleted = false;
		String folderName = "FounderReader" + File.separator
				+ "Account";
		String fileName = ReaderApplication.siteid + "_"
				+ "account.txt";

		File file = FileUtils.getFile(context, folderName, fileName,
				FileUtils.STORE_PLACE_SDCARD);
		if (null != file && file.exists() && !file.isDirectory()) {
			file.delete();
			isDeleted = true;
		}
		return isDeleted;
	}

	/**
	 * 设置view的宽度
	 * 
	 * @param w
	 */
	public void setWidth(int w) {

		// Resizes only the GridView, which is assigned only in initView, so this needs setData to
		// have run with the old layout.
		ViewGroup.LayoutParams p = listView.getLayoutParams();
		p.width = w;
		listView.setLayoutParams(p);
	}

	/**
	 * Grid cells show only an icon, whose "icon" name is resolved to a drawable through
	 * InfoHelper.getResID. Each call inflates a fresh cell and does not reuse convertView.
	 */
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rightItemsList == null ? 0 : rightItemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return rightItemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					R.layout.side_right_gridveiw_item, null);
			ImageView image = (ImageView) view
					.findViewById(R.id.right_griditem_image);
			String icon = rightItemsList.get(position).get("icon");
			image.setBackgroundDrawable(context.getResources().getDrawable(
					InfoHelper.getResID(context, icon)));
			return view;
		}

	}

	/**
	 * List rows show the "icon" drawable and the "title" text. The info badge is visible only when
	 * "show" equals "true".
	 */
	public class NewItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rightItemsList == null ? 0 : rightItemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return rightItemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.new_right_listveiw_item,
					null);
			ImageView image = (ImageView) view
					.findViewById(R.id.right_listitem_image);
			String icon = rightItemsList.get(position).get("icon");
			image.setBackgroundDrawable(context.getResources().getDrawable(
					InfoHelper.getResID(context, icon)));

			TextView title = (TextView) view
					.findViewById(R.id.right_listitem_title);
			String text = rightItemsList.get(position).get("title");
			title.setText(text);

			ImageView info = (ImageView) view
					.findViewById(R.id.right_listitem_info);
			String show = rightItemsList.get(position).get("show");
			if ((show != null) && (show.equals("true"))) {
				info.setVisibility(View.VISIBLE);
			} else {
				info.setVisibility(View.GONE);
			}
			return view;
		}

	}

	/**
	 * Must run after the three-argument constructor and before the panel is used. Each call stores
	 * the list, creates new adapters and re-attaches every listener.
	 */
	public void setData(ArrayList<HashMap<String, String>> rightList) {
		rightItemsList = rightList;
		newView = activity.getString(R.string.newVersionRight);
		if (newView != null && newView.equals("yes")) {
			initNewView();
		} else {
			initView();
		}

	}

	/**
	 * 获取当前view对象
	 * 
	 * @return 当前view对象
	 */
	public View getView() {
		// The root view exists from construction, but its children are wired only after setData.
		return mainView;
	}

	private Intent getIntent(Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		return intent;
	}

	/**
	 * 设置view是否获得焦点
	 * 
	 * @param is
	 *            true--获得，false--失去
	 */
	public void setViewFouse(boolean is) {
		// The enabled state is applied to the root view and the grid only.
		mainView.setEnabled(is);
		mainView.setFocusable(is);
		listView.setEnabled(is);
	}

	/**
	 * Updates the most recently wired panel. A non-blank score becomes the first line plus a shown
	 * title2; for example, "120" gives "120积分  去兑换>>". A blank score shows the login hint and
	 * hides title2. userPhone is assigned only by initNewView.
	 */
	public static void refreshName(String nickName, String userPicture,
			String score) {
		if (name != null)
			name.setText(nickName);
		if (userPhone != null) {
			if (!StringUtils.isBlank(userPicture)) {
				imageLoader.displayImage(userPicture, userPhone, null, null);
				userPhone.setScaleType(ScaleType.CENTER_CROP);
			} else {
				userPhone.setImageResource(R.drawable.user);
			}
		}
		if (title1 != null) {
			if (!StringUtils.isBlank(score)) {
				title1.setText(score + "积分" + "  去兑换>>");
				title2.setVisibility(View.VISIBLE);
			} else {
				title1.setText("登录赢积分，抢大礼！");
				title2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Uses the same score rule as refreshName and leaves the name and avatar as they are.
	 */
	public static void refreshScore(String score) {
		if (title1 != null) {
			if (!StringUtils.isBlank(score)) {
				title1.setText(score + "积分" + "  去兑换>>");
				title2.setVisibility(View.VISIBLE);
			} else {
				title1.setText("登录赢积分，抢大礼！");
				title2.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * 客户端向服务器发送注销数据，访问服务器logout方法
	 */
	private HashMap<String, String> logout(String loginServer,
			ArrayList<NameValuePair> logoutInfoMap) {
		// The path is appended by plain concatenation, so the base address must already end with
		// its separator; for example, "base/" becomes "base/logout".
		if (loginServer != null) {
			if (!StringUtils.isBlank(loginServer) && logoutInfoMap != null) {
				loginServer += "logout";
				// 向服务器发送数据
				HttpUtils httpUtils = new HttpUtils();
				result = httpUtils.httpPostForm(loginServer, logoutInfoMap);
			} else {
				result.put("success", "false");
			}
		} else {
			result.put("success", "false");
		}

		return result;
	}

	private ArrayList<NameValuePair> getLogoutMap() {
		ArrayList<NameValuePair> logoutInfo = new ArrayList<NameValuePair>();
		// These are the two form fields the logout endpoint receives.
		logoutInfo.add(new BasicNameValuePair("loginName", loginName));
		logoutInfo.add(new BasicNameValuePair("customerId",
				ReaderApplication.CustomerId));
		return logoutInfo;
	}
	
	
	
	
	/**
	 * Shared by the four member-center buttons. Without a login it opens NewLoginActivity;
	 * otherwise it opens MyMemberCenterActivity, with "mctype" chosen by the tapped view's id.
	 */
	public class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if (!ReaderApplication.isLogin) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, NewLoginActivity.class);
				activity.startActivity(intent2);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, MyMemberCenterActivity.class);
				Bundle bundle = new Bundle();
				switch (v.getId()) {
				case R.id.right_myVote:
					bundle.putInt("mctype", 1);
					break;
				// The order button adds no "mctype", so MyMemberCenterActivity receives an empty
				// bundle.
				case R.id.right_myOrder:
					break;
				case R.id.right_myDisclose:
					bundle.putInt("mctype", 2);
					break;
				case R.id.right_myActivity:
					bundle.putInt("mctype", 5);
					break;

				default:
					break;
				}
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
		
	}
}
