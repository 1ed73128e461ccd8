/*
 * Handles a push notification's extras when started as a service, then stops itself. If the app is
 * not in the foreground, all extras go to SplashActivity. Otherwise getActivityFromType parses the
 * "getuiData" JSON and picks the target screen and its extras from the "type" field.
 */
package com.quavanex.xhbycm.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.firstissue.XHSpecialActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service{
	
	private String getuiData;
	private Intent tuiIntent;
	private ReaderApplication readerAPP;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can be handed a null intent; in that case nothing is launched and
		// the service is not stopped here.
		if(intent != null){
			readerAPP = (ReaderApplication) this.getApplicationContext();
			if(!readerAPP.isAppOnForeground3(this)){
				tuiIntent = new Intent(this,SplashActivity.class);
				tuiIntent.putExtras(intent.getExtras());
				// Needed because the activity is started from a Service context, not from an
				// activity.
				tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(tuiIntent);
				Log.i("AAA", "AAA111111");
			}else{
				startActivity(getActivityFromType(intent));
				Log.i("AAA", "AAA2222222");
			}
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
		
	}
	
	private Intent getActivityFromType(Intent intent) {
		Intent tuiIntent = null;
		getuiData = intent.getExtras().getString("getuiData");
		Bundle bundle = new Bundle();
		// isFromGeTui is copied for every type, while the other keys depend on the branch.
		bundle.putBoolean("isFromGeTui", intent.getExtras().getBoolean("isFromGeTui"));
		JSONObject getuiDataJs;
		try {
			getuiDataJs = new JSONObject(getuiData);
			// optInt gives 0 when "type" is absent, so such payloads fall through to the
			// news-content branch. Example: {"type":3,"linkID":12} gives specialnodeid "12".
			int type = getuiDataJs.optInt("type");
			if(type==4){
				tuiIntent = new Intent(this,InnerWebView.class);
				bundle.putString("getui_title", getuiDataJs.getString("getui_title"));
//				theNewsID相当于FileID，linkurl用户点击的跳转地址
				bundle.putInt("theNewsID",getuiDataJs.getInt("theNewsID"));
				bundle.putString("linkurl", getuiDataJs.getString("linkurl"));
			}else if(type==1){
				tuiIntent = new Intent(this,ImageViewActivity.class);
				bundle.putString("getui_title", getuiDataJs.getString("getui_title"));
//				theNewsID相当于相册的FileID
				bundle.putString("fileId", getuiDataJs.getInt("theNewsID")+"");
			}else if(type==3){
				tuiIntent = new Intent(this,XHSpecialActivity.class);
//				linkID相当于专题的id
				bundle.putString("specialnodeid", getuiDataJs.getInt("linkID")+"");
			}else if(type==6){
				tuiIntent = new Intent(this, SeeListItemDetailActivity.class);
//				linkID相当于文章的fileID
				SeeLiving seeLiving = new SeeLiving();
				seeLiving.fileId = getuiDataJs.getString("linkID");
				seeLiving.title = getuiDataJs.getString("getui_title");
				bundle.putSerializable("seeLiving", seeLiving);
			}else{
				tuiIntent = new Intent(this,NewsContentViewActivity.class);
				bundle.putString("getui_title", getuiDataJs.getString("getui_title"));
				bundle.putInt("theNewsID",getuiDataJs.getInt("theNewsID"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tuiIntent.putExtras(bundle);
		tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return tuiIntent;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
