/*
 * Share settings screen that links the Sina Weibo and Tencent Weibo accounts through ShareSDK and
 * also offers offline news download and cache clearing. Tapping either checked row calls auth,
 * which builds a fresh handlerAuth and registers a listener on the platform. That listener turns
 * each error, completion or cancel into a Message whose arg1 is 0, 1 or 2 and whose obj is the
 * platform. handlerAuth shows a toast for each outcome, and on success it also checks the matching
 * row and shows the account name.
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.quavanex.xhbycm.thread.CacheDeleteThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 分享设置
 * 
 */
public class ShareAuthActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Opened on the "readerMsg" file in onCreate; the cache-clear confirmation wipes every key in
	 * it.
	 */
	private SharedPreferences sharedPreferences = null;

	private ArrayList<HashMap<String, String>> itemsList = null;

	Platform plat = null;

	/**
	 * Replaced on every auth call, so listener callbacks post to whichever handler is current when
	 * they fire.
	 */
	Handler handlerAuth = null;

	private Button backBtn;

	private TextView textTitle;

	private View pageView;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_page_auth, R.layout.title_back_progress);
		
		CheckedTextView ctvSW = (CheckedTextView) findViewById(R.id.ctvSw);
		ctvSW.setOnClickListener(this);

		CheckedTextView ctvTC = (CheckedTextView) findViewById(R.id.ctvTc);
		ctvTC.setOnClickListener(this);
		initTitleView("分享设置");

		sharedPreferences = this.getSharedPreferences("readerMsg",
				Context.MODE_PRIVATE);

		//offline news reading
		readApp = (ReaderApplication) getApplication();
		 // Both extra rows are optional in the layout, so each listener is attached only when
		 // findViewById finds the view.
		 TextView tv=(TextView)findViewById(R.id.offlineread);
		if(tv!=null){
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 判断是否联网
					if (InfoHelper.checkNetWork(getApplicationContext())) {
						// A progress value in 0..99 counts as a running download. For example, 40
						// only shows the already-downloading toast, while 100 or a negative value
						// starts OfflineDownloadService again.
						if (readApp.OfflineDownProgress >=0
								&& readApp.OfflineDownProgress <100) {
							Toast.makeText( ShareAuthActivity.this, "离线新闻已经在下载中",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText( ShareAuthActivity.this, "正在下载离线新闻",
									Toast.LENGTH_SHORT).show();
							Intent startDownload = new Intent( ShareAuthActivity.this,
									OfflineDownloadService.class);
							startService(startDownload);
						}
					} else {
						Toast.makeText(ShareAuthActivity.this, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			
		}
		
		
		//缓存清理
		 tv=(TextView)findViewById(R.id.cleancache);
		if(tv!=null){
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogUtils.dialogBuilder(ShareAuthActivity.this,
						    "提示", "您需要清除缓存吗？",
						    new DialogUtils.DialogCallBack() {
								
								@Override
								public void callBack() {
									
									// 清除栏目文件缓存
										 readApp.attColumnFilesCacheMap.clear();
										 // Resetting the current column id together with the map
										 // means no column is treated as already loaded.
										 readApp.thisColumnID = 0;
										// 清空配置文件
										if( sharedPreferences != null) {
											sharedPreferences.edit().clear().commit();
										}
										
										// 清除Cookies
										CookieSyncManager.createInstance(getApplicationContext());
										CookieManager.getInstance().removeAllCookie();
										
										// 清除App缓存
										new Thread(
												new CacheDeleteThread(
														ShareAuthActivity.this,
														ReaderApplication.appID,
														new Handler() {
															@Override
															public void handleMessage(android.os.Message msg) {
																Toast.makeText(
																		getApplicationContext(),
																		"清理完成", 500)
																		.show();
															}
														})).start();
								}
								});
					
				}
			});
			
			
		}
	}

	@Override
	public void onClick(View v) {
		if (null != v) {
			// Click handling is routed by view id, so the same listener serves both checked rows.
			this.performClick(v.getId());
		}
	}

	/**
	 * Only the two account rows map to a platform name; any other id does nothing.
	 */
	private void performClick(int nIdPar) {
		if (R.id.ctvSw == nIdPar) {
			auth(SinaWeibo.NAME);
		} else if (R.id.ctvTc == nIdPar) {
			auth(TencentWeibo.NAME);
		}
	}

	void auth(String name) {

		// arg1 codes used by the listener below: 0 is an error, 1 is a completed authorization, 2
		// is a cancel. A message without a platform is ignored.
		handlerAuth = new Handler() {
			public void handleMessage(Message msg) {
				Platform plat = (Platform) msg.obj;
				if (null != plat) {
					switch (msg.arg1) {
					case 0: {
						// 失败
						String text = plat.getName() + " 授权失败!";
						Toast.makeText(ShareAuthActivity.this, text,
								Toast.LENGTH_SHORT).show();
					}
						break;
					case 1: {
						// 成功
						String text = plat.getName() + " 授权成功!";
						Toast.makeText(ShareAuthActivity.this, text,
								Toast.LENGTH_SHORT).show();

						// For a platform other than the two known names, id stays 0 and the null
						// check below skips the row update.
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
							// A nickname that is null, empty or the literal text "null" falls back
							// to the stored token. For example, a nickname of "null" shows the
							// token instead.
							if (null == userName || userName.length() <= 0
									|| "null".equals(userName)) {
								userName = plat.getDb().getToken();
							}
							ctvSW.setText(userName);
						}
					}
						break;
					case 2: {
						// 取消
						String text = plat.getName() + "授权已经被取消!";
						Toast.makeText(ShareAuthActivity.this, text,
								Toast.LENGTH_SHORT).show();
					}
						break;
					}
				}
			}
		};

		// If ShareSDK returns no platform for the name, no listener is set and no authorization
		// starts.
		plat = ShareSDK.getPlatform(getApplicationContext(), name);
		if (null != plat) {
			plat.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform platform, int action,
						Throwable arg2) {
					// The action code and the error are dropped; only the outcome code and the
					// platform reach the handler.
					Message msg = new Message();
					msg.arg1 = 0;
					msg.obj = platform;
					handlerAuth.sendMessage(msg);
				}

				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					Message msg = new Message();
					msg.arg1 = 1;
					msg.obj = platform;
					handlerAuth.sendMessage(msg);
				}

				public void onCancel(Platform platform, int action) {
					Message msg = new Message();
					msg.arg1 = 2;
					msg.obj = platform;
					handlerAuth.sendMessage(msg);
				}
			});
			// The result is not returned here; it arrives later through the listener above.
			plat.authorize();
		}
	}
	

}
