/*
 * Shows the state of the offline download, either a progress panel or a finished panel. At
 * creation it reads the shared static ReaderApplication.OfflineDownProgress to choose the panel.
 * While open, a broadcast receiver takes "progress" values, updates the bar and percentage, and
 * switches to the finished panel at 100. Cancel marks the shared progress as -1, clears
 * notification 0 and stops OfflineDownloadService. The receiver is registered in onCreate and
 * released in onDestroy.
 */
package com.quavanex.xhbycm.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.mobclick.android.MobclickAgent;

import java.util.Calendar;

/**
 * 离线下载的通知界面
 */
public class OfflineDownloadActivity extends BaseActivity {

	/**
	 * Looked up only when Cancel is clicked, since the text is changed only then.
	 */
	TextView mNotifyOfflineText;
	TextView mTextCancel;
	TextView mTextOK;
	TextView mProgressTip;
	TextView txtTime;
	ProgressBar mProgressBar;
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy, so the two calls must stay
	 * paired.
	 */
	private DownloadProgressReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifyactvity, R.layout.notifytitle);
		
		txtTime=(TextView)findViewById(R.id.finishtip);
		
		// 100 means the download is complete, so the finished panel and time tip are shown and
		// notification 0 is cleared at once.
		if (ReaderApplication.OfflineDownProgress == 100){
			addTimeTip();
			findViewById(R.id.notifyactivityfinish).setVisibility(View.VISIBLE);
			findViewById(R.id.notifyactivityoffline).setVisibility(View.GONE);
			
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Notification id 0 is the same id that both buttons cancel.
			nm.cancel(0);
		}else {
			mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
			mProgressBar.setProgress(ReaderApplication.OfflineDownProgress);
			
			mProgressTip= (TextView) findViewById(R.id.progresstip);
			// Negative values, such as the -1 written by Cancel, leave the percentage text as the
			// layout defines it instead of showing "-1%".
			if(ReaderApplication.OfflineDownProgress >= 0) {
				mProgressTip.setText(ReaderApplication.OfflineDownProgress + "%");
			}
			findViewById(R.id.notifyactivityfinish).setVisibility(View.GONE);
			findViewById(R.id.notifyactivityoffline).setVisibility(View.VISIBLE);
		}
		
		mTextCancel = (TextView) findViewById(R.id.btnCancel);
		mTextCancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mTextCancel.setTextColor(getResources().getColor(R.color.white));
				} else {
					mTextCancel.setTextColor(getResources().getColor(R.color.black));
				}
			}
        });  
		mTextCancel.setOnClickListener(new View.OnClickListener() {    
            @Override
            public void onClick(View v) {
            	mNotifyOfflineText= (TextView) findViewById(R.id.notifyofflinetext);
            	mNotifyOfflineText.setText("已取消下载");
            	mTextCancel.setVisibility(View.GONE);
            	// -1 marks the download as cancelled, so a later onCreate shows the progress panel
            	// without a percentage.
            	ReaderApplication.OfflineDownProgress = -1;
            	NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    			nm.cancel(0);
    			
    			// Stopping the service ends the download itself; clearing the shared value and the
    			// notification alone would not.
    			Intent intent1 = new Intent(OfflineDownloadActivity.this,OfflineDownloadService.class);
				stopService(intent1);
            	OfflineDownloadActivity.this.finish();
            }    
        });
		
		mTextOK = (TextView) findViewById(R.id.btnOK);
		mTextOK.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mTextOK.setTextColor(getResources().getColor(R.color.white));
				} else {
					mTextOK.setTextColor(getResources().getColor(R.color.black));
				}
			}
        });  
		mTextOK.setOnClickListener(new View.OnClickListener() {    
            @Override
            public void onClick(View v) {
            	OfflineDownloadActivity.this.finish();
            	NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    			nm.cancel(0);
            }    
        });
		
		receiver = new DownloadProgressReceiver();    
        IntentFilter filter = new IntentFilter();    
        // Only broadcasts with exactly this action string reach the receiver, so the sender must
        // use the same string.
        filter.addAction("android.intent.action.DownloadProgressReceiver"); 
        registerReceiver(receiver, filter);  
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {    
        super.onDestroy();    
        unregisterReceiver(receiver);
    }
	
	/**
	 * 广播接收器
	 * 回调方法更新进度信息
	 *
	 */
	private class DownloadProgressReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {    
			Bundle bundle = intent.getExtras();  
	        // getInt returns 0 when the extra is absent, so such a broadcast shows 0%.
	        int pro = bundle.getInt("progress"); 
			
	        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
			mProgressBar.setProgress(pro);
			
			mProgressTip= (TextView) findViewById(R.id.progresstip);
			mProgressTip.setText(pro + "%");
			
			// Unlike the path in onCreate, this branch leaves notification 0 in place; the OK
			// button clears it.
			if (pro == 100) {
				addTimeTip();
				findViewById(R.id.notifyactivityfinish).setVisibility(View.VISIBLE);
				findViewById(R.id.notifyactivityoffline).setVisibility(View.GONE);
			}
		}
    }  
	
	
	/**
	 * 添加时间 小提示
	 */
	private void addTimeTip() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Neither field is zero-padded, so 9:05 gives "9:5" and 14:30 gives "14:30".
		String time = hour + ":" + minute;
		
		// append adds to the layout's existing text, so each call adds another time.
		txtTime.append(time);
	}
}
