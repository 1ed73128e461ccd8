/*
 * Runs the settings screen. onCreate first reads the saved preferences and the stored account,
 * then computes the cache size, then binds the views, then starts the invitation-code lookup, and
 * it must run in that order: initView shows pushState and mCacheSize, and InvitationCodeTask uses
 * account. Two kinds of background work report back as Message objects to the handler created in
 * onCreate: cache deletion on a plain Thread and the invitation-code AsyncTask. That handler
 * updates the cache label and the invitation label. Sharing goes through OnekeyShare, and platform
 * authorization goes through ShareSDK with its own handlerAuth.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.StringUtils;
import com.igexin.sdk.PushManager;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Collect;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.sideshow.AppAboutActivity;
import com.quavanex.xhbycm.sideshow.SideNewsFragment;
import com.quavanex.xhbycm.thread.CacheDeleteThread;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Values of Message.what that the onCreate handler switches on; the handler is given to
	 * CacheDeleteThread and is used by InvitationCodeTask.onPostExecute.
	 */
	public static final int FINISH_CLEAN_CACHE = 1;
	public static final int FINISH_UPDATE_INVITATION_CODE = 2;
	private Context mContext;
	private String TAG = "SettingActivity";
	protected SharedPreferences readerMsg;
	/**
	 * Holds the "checkState" and "pushState" booleans; getSetting reads both and savePushState and
	 * saveCheckState write them.
	 */
	private SharedPreferences checkStateMsg;
	/**
	 * Opened under the name "fontSytleMsg" and read with the key "fontSytle", so that spelling
	 * must stay for saved values to be found.
	 */
	private SharedPreferences fontStyleMsg;
	/**
	 * Starts at index 1, which is areas[1] "中", the same label fontsize starts with.
	 */
	private RadioOnClick radioOnClick = new RadioOnClick(1); // 内容字号单选监听器
	private FontStyleRadioOnClick fontStyleradioOnClick = new FontStyleRadioOnClick(0);// 字体样式单选监听器
	private ToggleButton push;
	private TextView clearTV;
	private TextView vInvitationCodeView;
	private String code;

	private TextView setFontStyleText;// 设置字体样式
	private TextView showFontStyleText;// 显示字体
	private TextView fontsizeset;
	private TextView fonstsize;
	private TextView fontstyleset;
	/**
	 * Labels indexed 0 to 4 by the item RadioOnClick receives; a larger index would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] areas = new String[] { "小", "中", "大", "超大", "巨大" };
	private String[] fontSytleAreas = new String[] { "默认字体", "方正兰亭准黑" };// 字体类型

	/**
	 * Loaded from "contentViewFontSize" with default 0.
	 */
	private int contentSize = 0;
	private int fontStyle = 0;// 字体样式
	private boolean pushState;
	private boolean checkState;
	String fontsize = "中";
	// 父选项的序号
	int nIndexParent = 0;
	/**
	 * 字号样式
	 */
	int fontStyleIndex = 0;

	/**
	 * Replaced on every auth call, so only the latest platform's listener messages reach the
	 * current instance.
	 */
	Handler handlerAuth = null;
	/**
	 * Formatted total set by getFileSize and shown in clearTV.
	 */
	private String mCacheSize;

	/**
	 * Set by getSetting; InvitationCodeTask calls its methods, and showShare adds the code only
	 * when it is non-null.
	 */
	private Account account;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(this);
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		checkStateMsg = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
		fontStyleMsg = getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
		// Created on the main thread so work that finishes in the background updates views on the
		// UI thread; it must exist before the cache thread or the invitation task is started.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case FINISH_CLEAN_CACHE:
					Toast.makeText(SettingActivity.this.getApplicationContext(), "缓存清除成功", Toast.LENGTH_SHORT).show();
					// Recomputes the size after deletion so the label shows what is left, not the
					// value from onCreate.
					getFileSize();
					if (clearTV != null) {
						clearTV.setText(mCacheSize);
					}
					break;
				case FINISH_UPDATE_INVITATION_CODE:
					// Kept in a field so showShare can put it into the share text later.
					code = (String) msg.obj;
					if (StringUtils.isBlank(code)) {
						vInvitationCodeView.setText("");
					} else {
						vInvitationCodeView.setText("抽奖码：" + code);
					}
					break;
				default:
					break;
				}
			}
		};
		getSetting();
		getFileSize();
		initView();
		getInvitationCode();
	}

	private void getInvitationCode() {
		// Logged-out users skip the request, so the label keeps the empty text initView gave it.
		if (ReaderApplication.isLogin) {
			InvitationCodeTask task = new InvitationCodeTask();
			task.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_setting_self:
			if (ReaderApplication.isLogin) {
				Intent intent = new Intent(SettingActivity.this, PersonalInfoActivity.class);
				startActivity(intent);
			} else {
				// 注册登录
				Intent intent = new Intent(SettingActivity.this, NewLoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.wiperSwitch1:
			// isChecked already holds the state after the toggle, so it is saved as the new push
			// preference.
			savePushState(push.isChecked());
			break;
		case R.id.rl_setting_feedback:
			Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.rl_setting_share:
			showShare();
			break;
		case R.id.rl_setting_about:
			startActivity(new Intent(this, AppAboutActivity.class));
			break;
		case R.id.rl_setting_clear_cache:

			// The custom layout replaces the dialog's content on its window after show(), and its
			// OK and cancel buttons get their own listeners.
			LinearLayout layout = (LinearLayout) LayoutInflater.from(SettingActivity.this).inflate(R.layout.baoliao_cancel_alert, null);
			final Dialog dialog = new AlertDialog.Builder(SettingActivity.this).create();
			dialog.show();
			dialog.setCancelable(true);
			dialog.getWindow().setContentView(layout);
			TextView txt_content = ((TextView) layout.findViewById(R.id.txt_content));
			Button btn_ok = ((Button) layout.findViewById(R.id.btn_ok));
			Button btn_cancel = ((Button) layout.findViewById(R.id.btn_cancel));
			txt_content.setText("您需要清除缓存吗？");
			btn_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 清除栏目缓存
					readApp.attColumnFilesCacheMap.clear();
					readApp.thisColumnID = 0;
					// 清除 cookie
					CookieSyncManager.createInstance(getApplicationContext());
					CookieManager.getInstance().removeAllCookie();
					// 清除缓存
					new Thread(new CacheDeleteThread(SettingActivity.this, ReaderApplication.appID, handler)).start();
					dialog.cancel();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			break;
		case R.id.setting_quit:
			// Logout clears the flag and deletes the stored account file named by site id, for
			// example site id 3 gives "3_nfaccount.txt", then closes the screen.
			ReaderApplication.isLogin = false;
			String folderName = "FounderReader" + File.separator + "Account";
			String fileName = ReaderApplication.siteid + "_" + "nfaccount.txt";
			FileUtils.delete(mContext, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
			finish();
			break;
		case R.id.title_view_left_view:
			finish();
			break;
		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();

		oks.setTitle(getResources().getString(R.string.app_name_plus));// 标题
		// 设置不显示的平台
		oks.addHiddenPlatform(TencentWeibo.NAME);

		// 定制复制连接按钮
		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share_copylink);
		String label = getResources().getString(R.string.logo_share_copylink);

		View.OnClickListener listener = new View.OnClickListener() { // 复制链接的按钮操作
			@SuppressLint("NewApi")
			public void onClick(View v) {
				String displayTest = readApp.shareAppAddressesUrl;
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(mContext.getString(R.string.app_name_plus), displayTest);
				cmb.setPrimaryClip(clip);
				// 提示
				Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
			}
		};

		oks.setCustomerLogo(logo, logo, label, listener);

		// 针对不同平台设置不同的分享内容
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				Log.i(TAG, "Share Platform:" + platform.getName());
				Log.i(TAG, "ShareParams:" + paramsToShare);
				Log.i(TAG, "ShareCallBack");
				if (needTextUrl(platform.getName())) {
					String text = paramsToShare.getText();
					if (SinaWeibo.NAME.equals(platform.getName())) {
					}
					paramsToShare.setText(text);

					paramsToShare.setTitle(text);
					if (ShortMessage.NAME.equals(platform.getName())) {
						paramsToShare.setImageUrl(null);
						paramsToShare = new Platform.ShareParams();
						paramsToShare.setText(text);
					}

					if (Email.NAME.equals(platform.getName())) {
						paramsToShare.setImageUrl(null);
					}
				}
			}

			// Returns true for any platform name other than those four.
			private boolean needTextUrl(String name) {
				return !"Wechat".equals(name) && !"WechatMoments".equals(name) && !QQ.NAME.equals(name) && !QZone.NAME.equals(name);
			}
		});
		// 设置分享内容
		String text = "下载“交汇点新闻”客户端，一起来抽奖吧！";
		// With account present and code "AB12", the text becomes "使用我的抽奖码（AB12）," followed by the
		// default sentence; otherwise the default stays.
		if (account != null && !StringUtils.isBlank(code)) {
			text = "使用我的抽奖码（" + code + "）," + text;
		}
		oks.setText(text);
		oks.setTitle(text);
		oks.setTitleUrl(readApp.shareAppAddressesUrl);// 标题的超链接
		// Attaches a local image file; if that fails, the share goes out without an image path.
		setLocalImageShare(oks);
		oks.setUrl(readApp.shareAppAddressesUrl);
		oks.setSilent(false);
		oks.setCallback(new OneKeyShareCallback("", ""));
		oks.show(getApplicationContext());
	}

	/**
	 * 设置分享内容的本地图片
	 * 
	 * @param oks
	 */
	private void setLocalImageShare(OnekeyShare oks) {
		// The logo file is written once from share_logo as JPEG at quality 70 and reused on later
		// shares; an IOException is printed and no image path is set.
		String folderName = "FounderReader" + File.separator;
		String fileName = ReaderApplication.siteid + "_" + "nflogo";
		try {
			File f = FileUtils.getFile(mContext, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setting, menu);

		return true;
	}

	/**
	 * Defaults apply when nothing is saved: size 0, checkState false, and push on (true).
	 */
	private void getSetting() {
		// 获得内容字号的大小
		contentSize = readerMsg.getInt("contentViewFontSize", 0);
		checkState = checkStateMsg.getBoolean("checkState", false);
		pushState = checkStateMsg.getBoolean("pushState", true);
		// 获取字体样式系统设置
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);
		account = Account.checkAccountInfo();
	}

	/**
	 * Written under the same "contentViewFontSize" key that getSetting reads.
	 */
	private void saveContentFontSize(int fontSize) {
		HashMap<String, Object> mapFontSize = new HashMap<String, Object>();
		mapFontSize.put("contentViewFontSize", fontSize);
		SharedPreferencesUtils.sharedPreferencesSave(readerMsg, mapFontSize);
	}

	private void initView() {
		ImageView vBack = (ImageView) findViewById(R.id.title_view_left_view);
		vBack.setVisibility(View.VISIBLE);
		TextView vTitle = (TextView) findViewById(R.id.title);
		vTitle.setVisibility(View.VISIBLE);
		vTitle.setText("设置");
		PackageManager pm = getPackageManager();
		// If the package lookup fails, versionName stays empty and the label shows "(V)".
		String versionName = "";
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView version_name = (TextView) findViewById(R.id.version_name);
		version_name.setText("(V" + versionName + ")");
		View vSelf = findViewById(R.id.rl_setting_self);
		View vFeedBack = findViewById(R.id.rl_setting_feedback);
		View vClearCache = findViewById(R.id.rl_setting_clear_cache);
		View share = findViewById(R.id.rl_setting_share);
		View about = findViewById(R.id.rl_setting_about);

		push = (ToggleButton) findViewById(R.id.wiperSwitch1);
		Button vLogout = (Button) findViewById(R.id.setting_quit);
		// Logout is only offered when a user is logged in.
		if (!ReaderApplication.isLogin) {
			vLogout.setVisibility(View.GONE);
		} else {
			vLogout.setVisibility(View.VISIBLE);
		}
		clearTV = (TextView) findViewById(R.id.clear_cache_count);
		clearTV.setText(mCacheSize);
		// Reflects the saved push preference, which defaults to on.
		push.setChecked(pushState);

		vInvitationCodeView = (TextView) findViewById(R.id.invitation_code);
		vInvitationCodeView.setText("");

		vSelf.setOnClickListener(this);
		vBack.setOnClickListener(this);
		share.setOnClickListener(this);
		vFeedBack.setOnClickListener(this);
		vClearCache.setOnClickListener(this);
		vLogout.setOnClickListener(this);
		about.setOnClickListener(this);
		push.setOnClickListener(this);

	}

	protected void savePushState(boolean isChecked) {
		// commit writes the preference synchronously before the PushManager calls run.
		SharedPreferences.Editor editor = checkStateMsg.edit();
		editor.putBoolean("pushState", isChecked);
		editor.commit();
		if (isChecked) {
			PushManager.getInstance().initialize(getApplicationContext());
			PushManager.getInstance().turnOnPush(getApplicationContext());

		} else {
			PushManager.getInstance().turnOnPush(getApplicationContext());
			PushManager.getInstance().stopService(getApplicationContext());

		}
	}

	/**
	 * Dialog single-choice listener: whichButton is the chosen item, and it becomes the index into
	 * areas for fontsize and nIndexParent.
	 */
	class RadioOnClick implements DialogInterface.OnClickListener {
		private int index;

		public RadioOnClick(int index) {
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public void onClick(DialogInterface dialog, int whichButton) {
			setIndex(whichButton);
			SettingActivity.this.fontsize = areas[index];
			SettingActivity.this.nIndexParent = index;
			dialog.dismiss();
		}
	}

	private void saveCheckState(boolean checkState) {
		// Stores the boolean under "checkState", the key getSetting reads with default false.
		SharedPreferences.Editor editor = checkStateMsg.edit();
		editor.putBoolean("checkState", checkState);
		editor.commit();
		boolean pre = checkStateMsg.getBoolean("checkState", false);
	}

	// 字体样式单选监听器
	class FontStyleRadioOnClick implements DialogInterface.OnClickListener {
		private int index;

		public FontStyleRadioOnClick(int index) {
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public void onClick(DialogInterface dialog, int whichButton) {
			setIndex(whichButton);
			showFontStyleText.setText(fontSytleAreas[index]);
			fontStyleIndex = index;
			saveFontStyleSetting(index);
			changFontStyle(index);
			NewsAdapter.fontStyle = index;
			// The adapter is static and can be null when the side list has not been built, so the
			// refresh only runs when it exists.
			if (SideNewsFragment.adapter != null) {
				SideNewsFragment.adapter.notifyDataSetChanged();
			}

			dialog.dismiss();
		}
	}

	/**
	 * 保存字体样式设置
	 * 
	 * @param fontStyle
	 */
	public void saveFontStyleSetting(int fontStyle) {
		HashMap<String, Object> mapFontStyle = new HashMap<String, Object>();
		// Same "fontSytle" key getSetting reads, so the choice survives a restart.
		mapFontStyle.put("fontSytle", fontStyle);
		SharedPreferencesUtils.sharedPreferencesSave(fontStyleMsg, mapFontStyle);
	}

	/**
	 * 设置修改字号样式
	 * 
	 * @param fontStyle
	 */
	@SuppressWarnings("deprecation")
	public void changFontStyle(int fontStyle) {
		// 0 selects the system default, 1 loads the bundled asset font, and any other value leaves
		// the typefaces unchanged.
		if (fontStyle == 0) {
			// 修改为默认字体样式
			showFontStyleText.setTypeface(Typeface.DEFAULT);
			fontsizeset.setTypeface(Typeface.DEFAULT);
			fonstsize.setTypeface(Typeface.DEFAULT);
			fontstyleset.setTypeface(Typeface.DEFAULT);
		} else if (fontStyle == 1) { // 方正兰亭准黑
			// 修改为方正兰亭准黑字体
			Typeface type = Typeface.createFromAsset(getAssets(), "fonts/FZLTZHUNH_GB18030_YS.ttf");
			showFontStyleText.setTypeface(type);
			fontsizeset.setTypeface(type);
			fonstsize.setTypeface(type);
			fontstyleset.setTypeface(type);
		}
	}

	/**
	 * 获得缓存大小
	 */
	private void getFileSize() {
		// The reported size adds two parts: the news cache from CacheUtils, given the collect ids
		// from CacheDeleteThread, and the image loader's cache directory.
		ArrayList<Collect> collestIDList = CacheDeleteThread.getCollectIDs(this);
		long fileSize = CacheUtils.getCacheNewSize(mContext, ReaderApplication.appID, collestIDList);
		String fileLen = FileUtils.getFileSize(fileSize);
		Log.i(TAG, "fileLen===" + fileLen);

		File cache = StorageUtils.getCacheDirectory(mContext);
		long cacheSize = FileUtils.getFilesAndFolderSize(cache);
		String cacheLen = FileUtils.getFileSize(cacheSize);
		Log.i(TAG, "cacheLen===" + cacheLen);
		// Bytes are added before formatting, for example 1,048,576 + 524,288 = 1,572,864, and only
		// the sum is turned into a display string.
		long zoneSize = fileSize + cacheSize;
		mCacheSize = FileUtils.getFileSize(zoneSize);
		Log.i(TAG, "length===" + mCacheSize);
	}// 获得缓存大小end

	/**
	 * Maps a view id to the platform to authorize; other ids do nothing.
	 */
	private void performClick(int nIdPar) {
		if (R.id.ctvSw == nIdPar) {
			auth(SinaWeibo.NAME);
		} else if (R.id.ctvTc == nIdPar) {
			auth(TencentWeibo.NAME);
		}
	}

	/**
	 * 添加用户授权
	 * 
	 * @param name
	 */
	void auth(String name) {
		// The message's arg1 chooses the outcome: 0 error, 1 complete, 2 cancelled; a message with
		// a null platform is ignored.
		handlerAuth = new Handler() {
			public void handleMessage(Message msg) {
				Platform plat = (Platform) msg.obj;
				String text;
				if (null != plat) {
					switch (msg.arg1) {
					case 0: // 授权失败
					{
						text = plat.getName() + " 授权失败!";
						Toast.makeText(SettingActivity.this, text, Toast.LENGTH_SHORT).show();
					}
						break;
					case 1: // 成功
					{
						text = plat.getName() + " 授权成功!";
						Toast.makeText(SettingActivity.this, text, Toast.LENGTH_SHORT).show();
						// id stays 0 for platforms other than the two weibo ones, and the null
						// check below skips the view update when no view is found.
						int id = 0;
						if (plat.getName().equals(TencentWeibo.NAME)) {
							id = R.id.ctvTc;
						} else if (plat.getName().equals(SinaWeibo.NAME)) {
							id = R.id.ctvSw;
						}
						CheckedTextView ctvSW = (CheckedTextView) findViewById(id);
						if (null != ctvSW) {
							ctvSW.setChecked(true);
							String userName = plat.getDb().get("nickname");
							// Falls back to the access token when the nickname is null, empty or
							// the literal string "null".
							if (null == userName || userName.length() <= 0 || "null".equals(userName)) {
								userName = plat.getDb().getToken();
							}
							ctvSW.setText(userName);
						}
					}
						break;
					case 2: // 取消
					{
						text = plat.getName() + "授权已经被取消!";
						Toast.makeText(SettingActivity.this, text, Toast.LENGTH_SHORT).show();
					}
						break;
					}

				}
			}
		};

		Platform plat = ShareSDK.getPlatform(this.getApplicationContext(), name);
		if (null != plat) {
			// Each callback wraps the platform into a Message so the UI work runs in handlerAuth
			// on the thread that created it.
			plat.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					Message msg = new Message();
					msg.arg1 = 0;
					msg.obj = arg0;
					handlerAuth.sendMessage(msg);
				}

				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					Message msg = new Message();
					msg.arg1 = 1;
					msg.obj = arg0;
					handlerAuth.sendMessage(msg);
				}

				public void onCancel(Platform arg0, int arg1) {
					Message msg = new Message();
					msg.arg1 = 2;
					msg.obj = arg0;
					handlerAuth.sendMessage(msg);
				}
			});

			plat.authorize();
		}
	}

	/**
	 * Fetches the logged-in user's invitation code off the UI thread and hands it to the handler
	 * on completion.
	 */
	class InvitationCodeTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... params) {
			ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
			HttpUtils httpUtils = new HttpUtils();
			// Posts the user's id as "uid" to the member-center getInviteCode endpoint.
			data.add(new BasicNameValuePair("uid", account.getUserId()));
			String url = readApp.memberCenterServer + "amuc/api/member/getInviteCode";

			String result = httpUtils.httpPostList(url, data);
			String code = "";
			if (!StringUtils.isBlank(result)) {
				try {
					JSONObject json = new JSONObject(result);
					// A "code" of "0" means no code and becomes empty; the result is saved into
					// the account. A blank reply or a JSONException returns "".
					code = json.getString("code");
					if ("0".equals(code)) {
						code = "";
					}
					account.setInvitationCode(code);
					account.saveAccount(mContext, readApp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return code;
		}

		@Override
		protected void onPostExecute(String code) {
			// Routed through the handler so the label and the code field are updated in one place,
			// the same one that handles cache results.
			Message msg = handler.obtainMessage();
			msg.what = FINISH_UPDATE_INVITATION_CODE;
			msg.obj = code;
			msg.sendToTarget();
		}
	}
}
