/*
 * Shows a login page in a WebView and captures the signed-in user from it. The start URL is the
 * "ColumnValue" of the first "settingColumns" entry. After each page finishes, an injected script
 * hands the page's HTML to showSource through a JavaScript bridge. If the page's host is a login
 * host, ParserLoginHtml splits the passport string that follows LOGIN_PASSPORT_KEY into user
 * fields, saves them to the "user_info_web_login" preferences, notifies the application's login
 * handlers and closes. Static helpers read, clear and query those same preferences while keeping
 * the shared s_userInfo in step, and IsLogin_Alert offers a logout that calls CleanLogin.
 */
package com.quavanex.xhbycm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.TabBarView;

public class WebViewStyleLoginActivity extends BaseActivity {

	public static final String KeyName = "name";
	public static final String KeyUserId = "userid";
	public static final String KeyPhone = "phone";
	public static final String KeyIsLogin = "islogin";
	public static final String KeyImg = "img";

	public static final String StringType = "String";
	public static final String BooleanType = "Boolean";
	/**
	 * Shared user state across the app: GetUserInfo fills it from preferences, ParserLoginHtml
	 * writes into whatever instance is here, and CleanLogin replaces it with a fresh UserInfo.
	 */
	public static UserInfo s_userInfo = null;

	private RelativeLayout loading;
	private WebView webView;
	private ColumnHelper columnHelper = null;
	private boolean isDownColumns = false;

	String m_url = "";
	/**
	 * Written in onPageStarted on the UI thread and read in showSource, which the JavaScript
	 * bridge calls on a WebView thread, hence volatile.
	 */
	private volatile String mPageUrl = null;
	/**
	 * Marks where the passport string starts inside the page HTML; the host of this URL also
	 * counts as a login host.
	 */
	private static final String LOGIN_PASSPORT_KEY = "http://sso.news-portal.example/mp/sso/xxx.jsp?passport=";
	private long columnVersion = 0l;
	protected TabBarView mTabBarView = null;

	boolean bQuit = false;

	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null;

	public static WebView weatherWebView = null;

	public static Button weatherinfo = null;

	/**
	 * Held statically so the dialog's click listener can still reach the context and application
	 * after IsLogin_Alert has returned.
	 */
	public static Context cxt = null;
	public static ReaderApplication sreadApp = null;

	/**
	 * Returns true only when the stored state says logged in, and in that case also shows the
	 * logout confirmation; choosing confirm runs CleanLogin, and cancel leaves everything as is.
	 */
	public static boolean IsLogin_Alert(Context parcxt,ReaderApplication readApp) {
		cxt = parcxt;
		sreadApp = readApp;
		GetUserInfo(cxt);
		if (s_userInfo.bLogin) {
			AlertDialog builder = new AlertDialog.Builder(cxt).setTitle(
					"是否退出登录？")
					.setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CleanLogin(cxt,sreadApp);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows the loading overlay while a page loads and hides it when the page finishes;
	 * onPageStarted and onPageFinished send the messages.
	 */
	private Handler mLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_LOADING_URL:
				loading.setVisibility(View.VISIBLE);
				break;
			case HANDLER_FINISHED_URL:
				loading.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_view_style_login);
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this);
		initTitleView();
		InitParam();
		// The activity closes before any view is looked up unless the URL contains "http", so
		// loading and webView are only set on the path that continues.
		if (m_url == null || !m_url.contains("http")) {
			finish();
			return;
		}
		loading = (RelativeLayout) findViewById(R.id.outwebview_bar_progress_view);
		webView = (WebView) findViewById(R.id.outwebview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 支持js
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true); // 产生缩放效果

		// Exposed to page scripts as "local_obj"; it receives the full HTML from the script
		// injected in onPageFinished and parses it only when the current page is on a login host.
		final class InJavaScriptLocalObj {
			public void showSource(String html) {
				if (isLoginHost(mPageUrl))
					ParserLoginHtml(html);
			}
		}
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this WebView, so the page callbacks keep firing and
				// the passport page can still be caught after redirects.
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recorded before the page loads so that isLoginHost later checks the page whose
				// HTML arrives.
				mPageUrl = url;
				mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d("z", "errorcode===>" + errorCode);
			}

			// Wraps the document's innerHTML in head tags and sends it to showSource, where
			// ParserLoginHtml searches it for the passport prefix.
			public void onPageFinished(WebView view, String url) {
				// 把页面源码交给 local_obj.showSource 解析登录结果
				view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
						+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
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
	 * Compares hosts without regard to case, against either the start page's host or the passport
	 * prefix's host; a null URL or a URL without a host gives false.
	 */
	private boolean isLoginHost(String url) {
		if (url == null)
			return false;
		String host = Uri.parse(url).getHost();
		if (host == null)
			return false;
		return host.equalsIgnoreCase(Uri.parse(m_url).getHost())
				|| host.equalsIgnoreCase(Uri.parse(LOGIN_PASSPORT_KEY).getHost());
	}

	void InitParam()
	{
		m_url=readApp.arrMap.get("settingColumns").get(0)
		.get("ColumnValue");
	}

	/**
	 * Writes all five fields of s_userInfo under the Key names; commit writes synchronously, so
	 * the values are on disk before the handlers are notified.
	 */
	void Store() {
		SharedPreferences user_info = getSharedPreferences("user_info_web_login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putString(KeyName, s_userInfo.userName);
		editor.putString(KeyUserId, s_userInfo.userid);
		editor.putString(KeyPhone, s_userInfo.strPohone);
		editor.putString(KeyImg, s_userInfo.img);
		editor.putBoolean(KeyIsLogin, s_userInfo.bLogin);
		editor.commit();
	}

	/**
	 * Blanks every stored field and sends message 0 to both handlers, the same message a
	 * successful login sends, then resets s_userInfo so memory matches storage.
	 */
	public static void CleanLogin(Context cxt,ReaderApplication readApp) {
		SharedPreferences user_info = cxt.getSharedPreferences("user_info_web_login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putString(KeyName, "");
		editor.putString(KeyPhone, "");
		editor.putString(KeyImg, "");
		editor.putString(KeyUserId, "");
		editor.putBoolean(KeyIsLogin, false);
		editor.commit();
		if (readApp.loginHandler != null)
			readApp.loginHandler.sendEmptyMessage(0);
		if (readApp.loginhandler_home_main_persion != null)
			readApp.loginhandler_home_main_persion.sendEmptyMessage(0);
		s_userInfo = new UserInfo();
	}

	/**
	 * Stored values override a field only when their key exists; missing keys keep the current
	 * field, so before any login the UserInfo defaults remain.
	 */
	public static void GetUserInfo(Context cxt) {
		SharedPreferences user_info = cxt.getSharedPreferences("user_info_web_login",
				Context.MODE_PRIVATE);
		if (s_userInfo == null)
			s_userInfo = new UserInfo();
		s_userInfo.userName = user_info.getString(KeyName, s_userInfo.userName);
		s_userInfo.strPohone = user_info
				.getString(KeyPhone, s_userInfo.strPohone);
		s_userInfo.bLogin = user_info
				.getBoolean(KeyIsLogin, s_userInfo.bLogin);
		s_userInfo.img = user_info.getString(KeyImg, s_userInfo.img);
		s_userInfo.userid = user_info.getString(KeyUserId, s_userInfo.userid);
	}

	/**
	 * Takes the text after the prefix up to the first quote-and-angle-bracket and splits it on
	 * '#'; it needs exactly 10 parts. For example, "0#42#2#Li#4#5#6#/p.png#8#138&t=1" gives userid
	 * "42", userName "Li", phone "138" (cut at '&'), and an image path that gets the login server
	 * prefixed.
	 */
	void ParserLoginHtml(String html) {
		String strFirstKey = LOGIN_PASSPORT_KEY;

		int keyPos = html.indexOf(strFirstKey);
		// With no prefix in the HTML nothing happens and the page stays open for the user.
		if (-1 != keyPos) {
			String strContentAfterKey = html.substring(keyPos
					+ strFirstKey.length());
			int keyTailPos = strContentAfterKey.indexOf("\">");
			if (-1 == keyTailPos) {
				Toast.makeText(getBaseContext(), "登录服务器html格式不对", 1000).show();
				finish();
			} else {
				String strValue = strContentAfterKey.substring(0, keyTailPos);
				String arrKeyValue[] = strValue.split("#");
				if (arrKeyValue.length == 10) {
					s_userInfo.bLogin = true;
					s_userInfo.userName = arrKeyValue[3].trim();
					s_userInfo.userid = arrKeyValue[1].trim();
					s_userInfo.strPohone = arrKeyValue[9];
					if (s_userInfo.strPohone.indexOf('&') != -1)
						s_userInfo.strPohone = s_userInfo.strPohone.substring(
								0, s_userInfo.strPohone.indexOf('&'));
					s_userInfo.img = arrKeyValue[7];
					if (!s_userInfo.img.contains("http"))
						s_userInfo.img = "http://sso.news-portal.example"+s_userInfo.img;
					// Saved before the handlers run, so any handler reading preferences sees the
					// new login.
					Store();
					// 成功的回调
					if (readApp.loginHandler != null)
						readApp.loginHandler.sendEmptyMessage(0);
					if (readApp.loginhandler_home_main_persion != null)
						readApp.loginhandler_home_main_persion.sendEmptyMessage(0);
					finish();

				} else {
					Toast.makeText(getBaseContext(), "登录服务器html格式不对", 1000).show();
					finish();
				}
			}
		}
	}

	/**
	 * The type must be the StringType or BooleanType constant itself, since it is compared by
	 * reference; any other value returns null.
	 */
	public static Object GetUserInfo(String key, String type, Context cxt) {
		SharedPreferences user_info = cxt.getSharedPreferences("user_info_web_login",
				Context.MODE_PRIVATE);
		if (StringType == type) {
			return user_info.getString(key, "");
		} else if (BooleanType == type) {
			return user_info.getBoolean(key, false);
		}
		return null;
	}

	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}

	private static final int HANDLER_LOADING_URL = 0;
	private static final int HANDLER_FINISHED_URL = 1;

	private void initTitleView() {

		ImageView bt = (ImageView) findViewById(R.id.btn_left);
		if (bt != null)
			bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The back button reports result code 1, the same code the back key path sets.
					setResult(1);
					finish();
				}
			});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bFinish = false;
		// Handles only the first back-key press and only while the GlobalLabel flag is set; every
		// other key returns false.
		if (GlobalLabel.IsForbidenMoreActivityOnKeyDown() &&
				(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			setResult(1);
			finish();
			bFinish = true;
		}
		return bFinish;
	}

}
