/*
 * Lets the user link Sina Weibo and Tencent Weibo accounts through ShareSDK, and offers optional
 * entries that start an offline news download or clear cached data. A click on either weibo entry
 * is mapped by view id to a platform name. auth then registers a listener whose callbacks post a
 * Message (arg1 1 success, 2 cancel, 0 failure, obj the platform) to a Handler. That Handler shows
 * a toast and, on success, checks the matching entry and labels it with the account name. The
 * cache entry confirms through a dialog, then resets application caches, preferences and cookies
 * and deletes files on a background thread.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.quavanex.xhbycm.thread.CacheDeleteThread;

import java.util.ArrayList;
import java.util.HashMap;

public class SideShareAuthActivity extends BaseActivity implements View.OnClickListener{

    private SharedPreferences sharedPreferences = null;
	private ReaderApplication readApp = null;
	private ArrayList<HashMap<String, String>> itemsList = null;
    private View backBtn = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Inflates the content layout together with a title bar that holds the back button found
        // below.
        setContentView(R.layout.side_page_auth, R.layout.title_back_progress);
        
        CheckedTextView ctvSW = (CheckedTextView)this.findViewById(R.id.ctvSw);
        ctvSW.setOnClickListener(this);
        
        CheckedTextView ctvTC = (CheckedTextView)this.findViewById(R.id.ctvTc);
        ctvTC.setOnClickListener(this);

        backBtn = (View) this.findViewById(R.id.title_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // The same private "readerMsg" file is wiped when the user confirms clearing the cache.
        sharedPreferences = SideShareAuthActivity.this.getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);
    	readApp = (ReaderApplication)getApplication();
        
        // The offline-download and clear-cache entries are optional in the layout, so each
        // listener is attached only when findViewById finds the view.
        TextView tv = (TextView)findViewById(R.id.offlineread);
        if( tv != null ){
        	tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if( InfoHelper.checkNetWork(getApplicationContext()) ){
						//读取离线新闻
						if( ReaderApplication.OfflineDownProgress >= 0 && ReaderApplication.OfflineDownProgress <100  ){
							Toast.makeText(SideShareAuthActivity.this, "离线新闻已经在下载中", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(SideShareAuthActivity.this, "正在下载离线新闻", Toast.LENGTH_SHORT).show();
				    		Intent intent = new Intent(SideShareAuthActivity.this,OfflineDownloadService.class);
				            startService(intent);
						}
					}else{
						Toast.makeText(SideShareAuthActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				}
			});
        }
        
        TextView tv1 = (TextView)findViewById(R.id.cleancache);
        if( tv1 != null ){
			tv1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			        DialogUtils.dialogBuilder(SideShareAuthActivity.this, "提示", "您需要清除缓存吗？", new DialogUtils.DialogCallBack(){
			
						@Override
						public void callBack() {
			                // In-memory column cache and selected column are reset before
			                // preferences, cookies and files, so the app no longer points at data
			                // being removed.
			                readApp.attColumnFilesCacheMap.clear();
			                readApp.thisColumnID = 0;
			                if (null != sharedPreferences) {
			                	sharedPreferences.edit().clear().commit();
			                }
			            	// The sync manager singleton is created before the cookie manager is
			            	// asked to drop all cookies.
			            	CookieSyncManager.createInstance(getApplicationContext());
			                CookieManager.getInstance().removeAllCookie();
			
			                // File deletion runs on its own thread; the Handler is created here on
			                // the UI thread, so the completion toast is shown there when
			                // CacheDeleteThread sends a message.
			                Thread thread = new Thread(new CacheDeleteThread(SideShareAuthActivity.this, ReaderApplication.appID, new Handler(){
			
			    	            @SuppressLint("ShowToast")
								@Override
			    	            public void handleMessage(Message msg) {
			    	                Toast.makeText(SideShareAuthActivity.this.getApplicationContext(), "清理完成", 500)
			    	                        .show();
			    	            }
			    	        }));
			    	
			    	        thread.start();
						}
					});
				}
			});
        }
    }
    
    //点击事件
    public void onClick(View v) {
        if (v != null) {
            performClick(v.getId());
        }
    }
    
    /**
     * Maps a clicked view id to a platform name; ids other than the two weibo entries are ignored.
     */
    private void performClick(int nIdPar) {
        if (R.id.ctvSw == nIdPar) {
            auth(SinaWeibo.NAME);
        }
        else if (R.id.ctvTc == nIdPar) {
            auth(TencentWeibo.NAME);
        }
    }
    
    
    /*------授权--------*/
    Platform plat = null;
    /**
     * Reassigned on every auth call; the listener reads this field when a callback arrives, so
     * results are delivered to the most recently created Handler.
     */
    Handler handlerAuth = null;
    void auth(String name) {
        // Built without a Looper argument, so it runs on the thread that calls auth, here the UI
        // thread from onClick; this lets the listener callbacks update views through it.
        handlerAuth = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Uses the platform carried in the message, which shadows the field of the same
                // name.
                Platform plat = (Platform) msg.obj;
                if (plat != null) {
                    String text = null;
                    switch (msg.arg1) {
                        case 1: {
                            // 成功
                            text = plat.getName() + " 授权成功!";
                            Toast.makeText(SideShareAuthActivity.this, text, Toast.LENGTH_SHORT).show();
                            // Picks the entry to mark from the platform name; nId stays 0 for any
                            // other name.
                            int nId = 0;
                            if (plat.getName().equals(TencentWeibo.NAME)) {
                                nId = R.id.ctvTc;
                            }  else if (plat.getName().equals(SinaWeibo.NAME)) {
                                nId = R.id.ctvSw;
                            }
                            CheckedTextView ctvSW = (CheckedTextView) findViewById(nId);
                            if (ctvSW != null){
                                ctvSW.setChecked(true);

                                String userName = plat.getDb().get("nickname");
                                // Falls back to the access token when the stored nickname is
                                // missing, empty or the literal text "null".
                                if (userName == null || userName.length() <= 0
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
                            Toast.makeText(SideShareAuthActivity.this, text, Toast.LENGTH_SHORT).show();
                        }
                            break;
                        case 0: {
                            // 失败
                            text = plat.getName() + " 授权失败!";
                            Toast.makeText(SideShareAuthActivity.this, text, Toast.LENGTH_SHORT).show();
                        }
                            break;
                    }
                }
            }
        };
        
        // Does nothing if ShareSDK returns no platform for the name.
        plat = ShareSDK.getPlatform(getApplicationContext(),name);
        if (plat != null) {
            plat.setPlatformActionListener(new PlatformActionListener() {
                
                public void onError(Platform plat, int action, Throwable t) {
                    // 操作失败的处理代码
                    Message msg = new Message();
                    msg.arg1 = 0;
                    msg.obj = plat;
                    handlerAuth.sendMessage(msg);
                }
                
                public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                    // 操作成功的处理代码
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.obj = plat;
                    handlerAuth.sendMessage(msg);
                }
                
                public void onCancel(Platform plat, int action) {
                    // 操作取消的处理代码
                    Message msg = new Message();
                    msg.arg1 = 2;
                    msg.obj = plat;
                    handlerAuth.sendMessage(msg);
                }
            });
            // Starts authorization; the outcome arrives later through one of the three listener
            // callbacks.
            plat.authorize();
        }
        
    }

        
}
