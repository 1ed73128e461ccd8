/*
 * Shows the leaders of one local politics subcolumn chosen on the previous screen. The subcolumn
 * id and name arrive as intent extras, and the name becomes the title. A background task fetches
 * leader data for that id through ReaderHelper and turns the JSON array of objects into a list of
 * string maps. It then hands the list to LocalPsLeaderAdapter, or shows a toast when the list is
 * empty. The task is cancelled when the activity is destroyed.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.adapter.LocalPsLeaderAdapter;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalPSleaderActivity extends BaseActivity{
	
	private String TAG = "LocalPSleaderActivity";
	private LinearLayout back;
	private TextView textView_local_ps_leader;
	private ListView local_ps_header_list;
	
	private LocalPsLeaderAdapter mLocalPsLeaderAdapter;
	private String localPsName;//地方政情子栏目名字
	private int localPsID ;//地方政情子栏目ID
	
	private int currentColumnId;
	
	private MyGetLocLeaderAsyncTask task;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		instance = this;
		readApp = (ReaderApplication)getApplication();
		readApp.addActivity(instance);
		
		
		// Must run before initView, which puts localPsName into the title view.
		getParentColumnInfo();
		
		setContentView(R.layout.localps_leader_activity);
		initView();
		initListener();
		getData();
	}
	private void initView(){
		
		back = (LinearLayout) findViewById(R.id.locps_left);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
		textView_local_ps_leader = (TextView) findViewById(R.id.textView_local_ps_leader);
		local_ps_header_list = (ListView) findViewById(R.id.local_ps_header_list);
		
		textView_local_ps_leader.setText(localPsName);
		
	}
	
	// 得到栏目的信息
	private void getParentColumnInfo() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				localPsName = bundle.getString("localPsName");
				// getInt falls back to 0 when the extra is missing, so the fetch then asks for id
				// 0.
				localPsID = bundle.getInt("localPsID");
				Log.i(TAG, "localPsID==localPsName=="+localPsID+" , "+localPsName);
			}
		}
	}
	
	private void initListener(){
		

	}
	@SuppressLint("NewApi")
	private void getData() {
		
		task = new MyGetLocLeaderAsyncTask();
		// API level 12 and lower use plain execute; newer levels run the task on the shared thread
		// pool, and executeOnExecutor needs API 11, which the NewApi suppression covers.
		if (Build.VERSION.SDK_INT <= 12) {
			task.execute();
		} else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	private class MyGetLocLeaderAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>{
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			HashMap<String, String> leaderMap = null;
			ArrayList<HashMap<String, String>> leaderList = new ArrayList<HashMap<String,String>>();
						
			String ps_leader_str = ReaderHelper.getLoaclPsLeader(instance, localPsID);
			// A null or empty response skips parsing and yields an empty list, which onPostExecute
			// reports with the no-data toast.
			if (ps_leader_str!=null && ps_leader_str.length()>0) {
				try {
					JSONArray docsList = new JSONArray(ps_leader_str);
					int listSize = docsList.length();
					
					for(int i=0;i<listSize;i++){					
						
						// Each array element is turned back into text and reparsed as an object,
						// and every value is stored through toString; for example
						// [{"name":"A","id":3},{}] gives one map with name "A" and id "3", and the
						// empty object is skipped.
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
						
						leaderMap = new HashMap<String, String>();
						Iterator iter = jsonObj.keys();
						while(iter.hasNext()){
							
							String key = iter.next().toString();
							
							String value = jsonObj.get(key).toString();
							
							leaderMap.put(key, value);
							
						}
						if (leaderMap.size()>0) {
							leaderList.add(leaderMap);
						}
					}
					// If parsing fails partway, the catch falls through to the final return, so
					// the maps already built for earlier elements are still shown.
					return leaderList;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
			return leaderList;
			
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			
			if (result!=null && result.size()>0) {					
					
					mLocalPsLeaderAdapter = new LocalPsLeaderAdapter(mContext, readApp, result);
					local_ps_header_list.setAdapter(mLocalPsLeaderAdapter);
					
			} else {
				Toast.makeText(mContext, "地方政情没有数据", Toast.LENGTH_SHORT).show();
			}			
		}	
	}
		
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with interrupt stops the fetch, and a cancelled AsyncTask skips
		// onPostExecute, so the list of a destroyed activity is not touched.
		if (task!=null && !task.isCancelled()) {
			task.cancel(true);
		}
	}
}
