/*
 * Shows and edits the reader's settings screen: article font size, the typeface label, the
 * image-loading and push switches, cache clearing and social sign-in. onCreate opens three
 * SharedPreferences files, loads the stored values with getSetting and measures the cache with
 * getFileSize, and only then builds the views in initView, which reads both results. A font-size
 * choice comes back through onActivityResult or RadioOnClick; saveSetting turns it into a signed
 * offset and saves it. Cache deletion runs on a worker thread that is given handler, which
 * recomputes the size on the main thread, and sign-in results reach handlerAuth the same way.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.igexin.sdk.PushManager;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.ImageAdapter;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Collect;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.sideshow.AppAboutActivity;
import com.quavanex.xhbycm.thread.CacheDeleteThread;
import com.quavanex.xhbycm.view.sevenheaven.iosswitch.ShSwitchView;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingActivityV1 extends BaseActivity implements View.OnClickListener {
	private Context mContext;// 当前环境
	private TextView fontsizeset;// 字号大小标题
	private TextView fonstsize;// 字号大小
	private TextView fontstyleset;// 字体样式标题
	private TextView setFontStyleText;// 字体样式标题
	
	private String TAG = "SettingActivityV1";
	private TextView showFontStyleText;// 显示字体样式
	
	private TextView network_download_image_text;
	private TextView push_text;
	private TextView setting_clean;
	private TextView setting_feedback;
	private TextView  setting_aboutas;
	private TextView clearTV;// 清除缓存大小
	
	/**
	 * Starts at index 1, the position of 中 in areas, which matches the default fontsize.
	 */
	private RadioOnClick radioOnClick = new RadioOnClick(1);
	private FontStyleRadioOnClick fontStyleradioOnClick = new FontStyleRadioOnClick(0);// 字体样式
	private boolean checkState;
	private boolean pushState;
	/**
	 * Signed offset from the default article size: 0 means 中, negative values mean 小, and initView
	 * maps positive ranges back to the larger labels.
	 */
	private int contentSize = 0;
	private int fontStyle = 0;
	String fontsize = "中";
	/**
	 * Index into areas of the current size. It is passed to FontSizeActivity so it can mark the
	 * current choice, and is kept in step with fontsize.
	 */
	int nIndexParent = 0;
	int fontStyleIndex = 0;
	Handler handlerAuth = null;
	/**
	 * initView fills this with five labels in ascending order. Their positions are the indices
	 * used by nIndexParent, RadioOnClick and onActivityResult.
	 */
	private ArrayList<String> areas = new ArrayList<String>();
	private String versionName = "";
	/**
	 * Positions match the fontStyle values: 0 is the system font and 1 the bundled font.
	 */
	private String[] fontSytleAreas = new String[] { "系统默认字体", "方正兰亭纤黑" };
	protected SharedPreferences readerMsg;// 本地保存数据
	private SharedPreferences checkStateMsg;// 是否加载 网络图片 加载本地图片
	private SharedPreferences fontStyleMsg;// 字体样式设置
	private TextView setting_version;// 版本标题
	/**
	 * Formatted total cache size from getFileSize. It stays null until that method runs, so
	 * onCreate calls it before initView shows it.
	 */
	private String length;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_v1);
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(this);
		// 初始化本地SharedPreferences 保存状态
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		// All three files must be open before getSetting reads them. getSetting and the save
		// methods depend on these exact file names and keys.
		checkStateMsg = getSharedPreferences("checkStateMsg",
				Context.MODE_PRIVATE);
		fontStyleMsg = getSharedPreferences("fontSytleMsg",
				Context.MODE_PRIVATE);
		try {
			String pkName = this.getPackageName();
			// If the lookup fails, versionName stays empty and the screen shows just "V".
			versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Order matters: initView reads contentSize, checkState, pushState, fontStyle and length,
		// so getSetting and getFileSize must run first.
		getSetting();
		getFileSize();
		initView();
	}

	/**
	 * Bound to the main looper, because the activity builds it there. Any message shows the toast
	 * and refreshes the size; the message contents are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(getApplicationContext(), "缓存清除成功", Toast.LENGTH_SHORT)
					.show();
			// 重新计算缓存文件大小
			getFileSize();
			// Records that a clear happened. commit writes synchronously before the label is
			// updated.
			SharedPreferences.Editor editor = readerMsg.edit();
			editor.putBoolean("isClearCache", true);
			editor.commit();
			// clearTV is assigned in initView; the check covers a message that arrives before
			// that.
			if (clearTV != null) {
		        clearTV.setText(length);
			}
		};
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is used as the index into areas, so it must be 0 to 4. For example, 3 sets
		// fontsize to 超大 and nIndexParent to 3; any value outside that range throws
		// IndexOutOfBoundsException.
		fontsize = areas.get(resultCode);
		nIndexParent = resultCode;
		saveSetting();
	};
	
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_setting_fontsize:
			// Sends the label list and the current index. The chosen index comes back as
			// resultCode in onActivityResult.
			Intent intent2 = new Intent(mContext,FontSizeActivity.class);
		    Bundle bdLevelList = new Bundle();
		    bdLevelList.putStringArrayList("list", areas);
		    bdLevelList.putInt("index", nIndexParent);
		    intent2.putExtras(bdLevelList);
		    startActivityForResult(intent2, 0);
			
			break;
		case R.id.btn_setting_typeface:
			// Preselects fontStyleIndex, which initView sets. The listener only dismisses the
			// dialog when an item is tapped.
			AlertDialog typeface_ad = new AlertDialog.Builder(this)
					.setTitle("选择区域").setSingleChoiceItems(fontSytleAreas, fontStyleIndex, fontStyleradioOnClick).create();
			typeface_ad.show();
			break;
		case R.id.sina_wiperswitch:
			auth(SinaWeibo.NAME);
			break;
		case R.id.tencent_wiperswitch:
			auth(TencentWeibo.NAME);
			break;
		case R.id.btn_setting_clean:

			// Inflates a custom confirm layout and installs it after show(), replacing the default
			// alert content.
			final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.baoliao_cancel_alert, null);
			final Dialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			dialog.setCancelable(true);
			dialog.getWindow().setContentView(layout);
			
			TextView text_content = (TextView) layout.findViewById(R.id.txt_content);
			Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

			text_content.setText("您需要清除缓存吗？");
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 清空内存中的栏目文件映射表
					readApp.attColumnFilesCacheMap.clear();
					readApp.thisColumnID = 0;
					// 清理缓存
					CookieSyncManager.createInstance(getApplicationContext());
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeAllCookie();
					// Deletion runs off the main thread. CacheDeleteThread is given handler, whose
					// message triggers the toast and the size refresh.
					new Thread(
							new CacheDeleteThread(SettingActivityV1.this,
									ReaderApplication.appID, handler))
							.start();
					dialog.cancel();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			break;
		case R.id.btn_setting_feedback:
			// 意见反馈
			Intent intent = new Intent(this, FeedbackActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_setting_mine:
			Intent intent_about = new Intent(this, AppAboutActivity.class);
			startActivity(intent_about);
			break;
		}
	}

	private void setFontSize() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.setting, menu);
		return true;
	}

	/**
	 * Defaults when nothing is stored: offset 0 (中), network images off, push on, and style 0
	 * (system font).
	 */
	private void getSetting() {
		contentSize = readerMsg.getInt("contentViewFontSize", 0);
		// 获取是否加载网络图片， 显示 网络图片 or 加载 预制的图片
		checkState = checkStateMsg.getBoolean("checkState", false);
		pushState = checkStateMsg.getBoolean("pushState", true);
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);
	}

	private void saveSetting() {
		// Looks the size label up again; it is the same view that initView stores in fonstsize.
		TextView tv = (TextView) findViewById(R.id.fonstsize);
		if ("小".equals(fontsize)) {
			// Offsets are multiples of NewsContentViewActivity.fontSizeZoomRange: 小 is -2, 中 is 0,
			// 大 is 2, 超大 is 3 and 巨大 is 4. With a range of 5, 大 saves 10, which initView reads
			// back as 大 (1 to 10); 超大 saves 15 (11 to 15) and 巨大 saves 20 (16 to 20). An unknown
			// label leaves contentSize unchanged, but it is still saved.
			contentSize = (-NewsContentViewActivity.fontSizeZoomRange) * 2;
			tv.setText("小");
		} else if ("中".equals(fontsize)) {
			contentSize = 0;
			tv.setText("中");
		} else if ("大".equals(fontsize)) {
			contentSize = NewsContentViewActivity.fontSizeZoomRange * 2;
			tv.setText("大");
		} else if ("超大".equals(fontsize)) {
			contentSize = NewsContentViewActivity.fontSizeZoomRange * 3;
			tv.setText("超大");
		} else if ("巨大".equals(fontsize)) {
			contentSize = NewsContentViewActivity.fontSizeZoomRange * 4;
			tv.setText("巨大");
		}
		saveContentFontSize(contentSize);
	}

	/**
	 * 保存内容详情字体大小
	 * 
	 * @param fontSize
	 */
	private void saveContentFontSize(int fontSize) {
		HashMap<String, Object> mapFontSize = new HashMap<String, Object>();
		// The key must match the one getSetting reads back.
		mapFontSize.put("contentViewFontSize", fontSize);
		SharedPreferencesUtils.sharedPreferencesSave(readerMsg, mapFontSize);
	}

	private void initView() {
		// This order fixes indices 0 to 4, which are used everywhere else.
		areas.add("小");
		areas.add("中");
		areas.add("大");
		areas.add("超大");
		areas.add("巨大");

		TextView view = (TextView) findViewById(R.id.set_fonstsize);
		
		TextView tv = (TextView) findViewById(R.id.fonstsize);
		// Each of these routes to onClick, which switches on the view id.
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_setting_fontsize).setOnClickListener(this);
		findViewById(R.id.btn_setting_typeface).setOnClickListener(this);
		findViewById(R.id.sina_wiperswitch).setOnClickListener(this);
		findViewById(R.id.tencent_wiperswitch).setOnClickListener(this);
		findViewById(R.id.btn_setting_push).setOnClickListener(this);
		findViewById(R.id.btn_setting_clean).setOnClickListener(this);
		findViewById(R.id.btn_setting_feedback).setOnClickListener(this);
		findViewById(R.id.btn_setting_mine).setOnClickListener(this);
		clearTV = (TextView) findViewById(R.id.mysetting_clear_tv);
		clearTV.setText(length);
		
		fontsizeset = (TextView) findViewById(R.id.fontsizeset);
		fonstsize = (TextView) findViewById(R.id.fonstsize);
		fontstyleset = (TextView) findViewById(R.id.fontstyleset);
		network_download_image_text = (TextView) findViewById(R.id.network_download_image_text);
		push_text = (TextView) findViewById(R.id.push_text);
		setting_clean = (TextView) findViewById(R.id.setting_clean);
		setting_feedback = (TextView) findViewById(R.id.setting_feedback);
		setting_aboutas = (TextView) findViewById(R.id.setting_aboutas);

		// Maps the stored offset back to a label and index: 0 is 中, any negative value is 小, 1–10
		// is 大, 11–15 is 超大 and 16–20 is 巨大. Values above 20 match no branch, so the label keeps
		// its layout text and nIndexParent stays 0.
		if (contentSize == 0) {
			tv.setText("中");
			nIndexParent = 1;
		} else if (contentSize < 0) {
			tv.setText("小");
			nIndexParent = 0;
		} else if (contentSize > 0 && contentSize < 11) {
			tv.setText("大");
			nIndexParent = 2;
		} else if (10 < contentSize && contentSize < 16) {
			tv.setText("超大");
			nIndexParent = 3;
		} else if (15 < contentSize && contentSize < 21) {
			tv.setText("巨大");
			nIndexParent = 4;
		}
		ShSwitchView wiperSwitch = (ShSwitchView) findViewById(R.id.wiperSwitch1);
		// Shows the stored state. The listener is attached afterwards, so this call does not
		// trigger a save.
		wiperSwitch.setOn(checkState,true);
		wiperSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

			@Override
			public void onSwitchStateChange(boolean isOn) {
				Log.i(TAG, "checkState===" + isOn);
				// Writes the new value into the static flags on both adapters and also stores it.
				NewsAdapter.isChecked = isOn;
				ImageAdapter.isChecked = isOn;
				saveCheckState(isOn);
			}
		});
		
		
		ShSwitchView pushSwitch = (ShSwitchView) findViewById(R.id.push_wiperswitch);
		pushSwitch.setOn(pushState,true);
		pushSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

			@Override
			public void onSwitchStateChange(boolean isOn) {
				Log.i(TAG, "checkState===" + isOn);
				savePushState(isOn);
			}
		});

		setting_version = ((TextView) findViewById(R.id.setting_version));
        setting_version.setText("V"+versionName);
        
        setFontStyleText = (TextView) findViewById(R.id.set_fontstyle);
        showFontStyleText = (TextView) findViewById(R.id.fontstyle);
        // Only 0 and 1 are handled; any other stored value leaves fontStyleIndex at 0 and the
        // style label as laid out.
        if (fontStyle == 0) {
		    
			fontStyleIndex = 0;
			showFontStyleText.setText("系统默认字体");
		} else if (fontStyle == 1) {
			fontStyleIndex = 1;
			showFontStyleText.setText("方正兰亭纤黑");
		}
	}
	
	/**
	  * 存储通知栏消息的开关状态
	  */
	protected void savePushState(boolean isChecked) {
		// commit writes synchronously, and then the field is refreshed from the stored value.
		SharedPreferences.Editor editor = checkStateMsg.edit();
		editor.putBoolean("pushState", isChecked);
		editor.commit();
		pushState = checkStateMsg.getBoolean("pushState", true);
		if (isChecked) {
			// The push service calls take the application context, so they are not tied to this
			// activity.
			PushManager.getInstance().initialize(this.getApplicationContext());
			PushManager.getInstance().turnOnPush(this.getApplicationContext());
		}else{
			
			PushManager.getInstance().turnOnPush(this.getApplicationContext());
			PushManager.getInstance().stopService(this.getApplicationContext());
		}
	}

	/**
	 * 存储新闻列表开关状态
	 * @param checkState
	 */
	private void saveCheckState(boolean checkState) {
		SharedPreferences.Editor editor = checkStateMsg.edit();
		// Stored under the key that getSetting reads as checkState.
		editor.putBoolean("checkState", checkState);
		editor.commit();
		checkStateMsg.getBoolean("checkState", false);
	}
	// 字体样式设置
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

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
		}
		
	}
	
	// 选中区域时触发的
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
			fontsize = areas.get(index);
			nIndexParent = index;
			saveSetting();
			dialog.dismiss();
		}
	}
	/**
	 * 保存字体样式
	 * @param fontStyle
	 */
	public void saveFontStyleSetting(int fontStyle) {
		HashMap<String, Object> mapFontStyle = new HashMap<String, Object>();
		// Stored under fontSytle in the style file, the key that getSetting reads back.
		mapFontStyle.put("fontSytle", fontStyle);
		SharedPreferencesUtils.sharedPreferencesSave(fontStyleMsg,
				mapFontStyle);
	}
	/**
	 * Needs initView to have run, since every view field used here is assigned there. A style
	 * other than 0 or 1 changes nothing.
	 */
	public void changFontStyle(int fontStyle) {
	if (fontStyle == 0) {
		    Typeface type = Typeface.DEFAULT;
			showFontStyleText.setTypeface(type);
			fontsizeset.setTypeface(type);
			fonstsize.setTypeface(type);
			fontstyleset.setTypeface(type);
		    network_download_image_text.setTypeface(type);
		    push_text.setTypeface(type);
		    setting_clean.setTypeface(type);
		    setting_feedback.setTypeface(type);
		    setting_aboutas.setTypeface(type);
		    clearTV.setTypeface(type);
		} else if (fontStyle == 1) {
			
			// The font is loaded from assets on every call with style 1; if the asset file is
			// missing, createFromAsset throws.
			Typeface type = Typeface.createFromAsset(getAssets(),
					"fonts/FZLTZHUNH_GB18030_YS.ttf");
			showFontStyleText.setTypeface(type);
			fontsizeset.setTypeface(type);
			fonstsize.setTypeface(type);
			fontstyleset.setTypeface(type);
			network_download_image_text.setTypeface(type);
			push_text.setTypeface(type);
			setting_clean.setTypeface(type);
			setting_feedback.setTypeface(type);
			setting_aboutas.setTypeface(type);
			clearTV.setTypeface(type);
		}
	}
	private void getFileSize(){
			// Adds two sizes: what CacheUtils reports for this app given the collect list from
			// CacheDeleteThread, and the full size of the image loader's cache directory. The
			// formatted sum becomes length, and both walks run on the calling thread.
			ArrayList<Collect> collestIDList = CacheDeleteThread.getCollectIDs(this);
			long fileSize = CacheUtils.getCacheNewSize(mContext,
					ReaderApplication.appID, collestIDList);
			String fileLen = FileUtils.getFileSize(fileSize);
			Log.i(TAG, "fileLen===" + fileLen);
		    File cache = StorageUtils.getCacheDirectory(mContext);
		    long cacheSize = FileUtils.getFilesAndFolderSize(cache);
		    String cacheLen = FileUtils.getFileSize(cacheSize);
		    Log.i(TAG, "cacheLen===" + cacheLen);
			long zoneSize = fileSize + cacheSize;
			length = FileUtils.getFileSize(zoneSize);
			Log.i(TAG, "length===" + length);
		}
	
	// 调用ShareSDK执行授权
		private void performClick(int id) {
			// Maps the two checked-text views to their platforms; any other id does nothing.
			if (R.id.ctvSw == id) {
				auth(SinaWeibo.NAME);
			} else if (R.id.ctvTc == id) {
				auth(TencentWeibo.NAME);
			}

		}

		void auth(String plat) {
			// Each call replaces the previous handler. It is created on the calling thread, so
			// results posted by the listener run there and can touch views. arg1 carries 0 for
			// error, 1 for success and 2 for cancel.
			handlerAuth = new Handler() {
				public void handleMessage(android.os.Message msg) {
					Platform plat = (Platform) msg.obj;
					if (plat != null) {
						String text;
						switch (msg.arg1) {
						case 0: {
							// 失败
							text = plat.getName() + " 授权失败!";
							Toast.makeText(SettingActivityV1.this, text,
									Toast.LENGTH_SHORT).show();
						}
							break;
						case 1: {
							// 成功
							text = plat.getName() + " 授权成功!";
							Toast.makeText(SettingActivityV1.this, text,
									Toast.LENGTH_SHORT).show();
							// Picks the checked view for the platform. For any other platform, id
							// stays 0, and the null check below guards the lookup.
							int id = 0;
							if (plat.getName().equals(TencentWeibo.NAME)) {
								id = R.id.ctvTc;
							} else if (plat.getName().equals(SinaWeibo.NAME)) {
								id = R.id.ctvSw;
							}
							CheckedTextView ctvSW = ((CheckedTextView) findViewById(id));
							if (ctvSW != null) {
								ctvSW.setChecked(true);
								String userName = plat.getDb().get("nickname");
								// Falls back to the access token when the nickname is missing,
								// empty or the text "null".
								if (userName==null||userName.length() <= 0
										|| "null".equals(userName)) {
									userName = plat.getDb().getToken();
								}
								ctvSW.setText(userName);
							}
						}
							break;
						case 2: {
							// 取消
							text = plat.getName() + "授权已经被取消!";
							Toast.makeText(SettingActivityV1.this, text,
									Toast.LENGTH_SHORT).show();
						}
							break;
						}
					}
				}
			};
			// If ShareSDK returns no such platform, nothing happens and no toast appears.
			Platform current = ShareSDK.getPlatform(getApplicationContext(), plat);
			if (current != null) {
				current.setPlatformActionListener(new PlatformActionListener() {
					
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						// Each callback only wraps the platform in a message, so all view updates
						// happen in handlerAuth.
						Message msg = new Message();
						msg.arg1 = 0;
						msg.obj = arg0;
						handlerAuth.sendMessage(msg);
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						Message msg = new Message();
						msg.arg1 = 1;
						msg.obj = arg0;
						handlerAuth.sendMessage(msg);
					}
					
					@Override
					public void onCancel(Platform arg0, int arg1) {
						Message msg = new Message();
						msg.arg1 = 2;
						msg.obj = arg0;
						handlerAuth.sendMessage(msg);
					}
				});
				// Starts the sign-in; the result arrives through the listener set above.
				current.authorize();
			}
		}
}
