/*
 * Shows local politics columns as two linked lists: the left list holds the top-level categories
 * and the right list holds the children of the selected one. A background task fetches the column
 * tree through ReaderHelper and parses it with GsonUtils into LocalPsBean objects. It then fills
 * the left list and shows the children of the first category on the right. Selection is tracked by
 * name in two static strings that the adapters compare against when drawing rows. Tapping a child
 * opens LocalPSleaderActivity with the child's id and name under the extra keys that activity
 * reads.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.LocalPsBean;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class LocalPoliticalSituationActivity extends BaseActivity{
	
	
	private String TAG = "LocalPoliticalSituationActivity";
	
	/**
	 * Replaced by the parsed list in the background task; the click handlers index into it by
	 * left-list position, so it must hold the same items the left adapter shows.
	 */
	private ArrayList<LocalPsBean> localPsBean = new ArrayList<LocalPsBean>();
	
	
	private LinearLayout back;
	private ListView locPSListViewLeft;
	private ListView locPSListViewRight;
	
	private MyLeftLocPSAdapter leftLocPSAdapter;
	private MyRightLocPSAdapter rightLocPSAdapter;
	
	private int currentColumnId;
	private int theParentColumnId;
	
	private int leftFirstColumnId;
	private int rightParentColumnId;
	
	private HashMap<Integer, ArrayList<Column>> rightColumns = new HashMap<Integer, ArrayList<Column>>();
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String,String>>();
	private HashMap<Integer,ArrayList<HashMap<String, String>>> datas = new HashMap<Integer, ArrayList<HashMap<String,String>>>();
	/**
	 * Static, so the selected names outlive this activity instance; rightCcurrentName is not reset
	 * on load and keeps highlighting any child whose name matches one picked on an earlier visit.
	 */
	private static String leftCcurrentName="";
	private static String rightCcurrentName="";
	
	private MyGetLocAsyncTask task;
	public int fontStyle;
	private SharedPreferences fontStyleMsg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		instance = this;
		readApp = (ReaderApplication)getApplication();
		readApp.addActivity(instance);
		fontStyleMsg = getSharedPreferences("fontSytleMsg", MODE_PRIVATE);
		// Defaults to 0 when no font style has been saved.
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);
		
		getParentColumnInfo();
		
		setContentView(R.layout.localpolitialsituation_activity);
		initView();
		
		// Same launch as in LocalPSleaderActivity: plain execute up to API level 12, the shared
		// thread pool above it.
		task = new MyGetLocAsyncTask();
		if (Build.VERSION.SDK_INT <= 12) {
			task.execute();
		} else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		
		
		
	}
	private void initView(){
		
		back = (LinearLayout) findViewById(R.id.locps_left);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
		
		locPSListViewLeft = (ListView) findViewById(R.id.locps_newslist1);
		locPSListViewRight = (ListView) findViewById(R.id.locps_newslist2);
		
		locPSListViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemId returns the position itself, so leftposition equals position.
				int leftposition=(int) ((Adapter) parent.getAdapter()).getItemId(position);
				Log.i(TAG, "leftposition==="+leftposition);
				leftCcurrentName=localPsBean.get(leftposition).getCatName();
				// Repaints the left list so the highlight moves to the tapped row.
				leftLocPSAdapter.notifyDataSetChanged();
				rightParentColumnId=localPsBean.get(leftposition).getCatID();
				
				// A category without children clears the right list; with categories A (children
				// a1, a2) and B (no children), tapping B empties the right side and tapping A
				// shows a1 and a2.
				if (localPsBean.get(leftposition).getChildren()!=null) {
					
					// The right adapter is normally created in onPostExecute after a successful
					// load, and is created here only if it is still missing.
					if(rightLocPSAdapter==null){
						rightLocPSAdapter=new MyRightLocPSAdapter();
					}
					
					rightLocPSAdapter.setData(localPsBean, leftposition);
					
					locPSListViewRight.setAdapter(rightLocPSAdapter);
					
					rightLocPSAdapter.notifyDataSetChanged();
				}else{
					locPSListViewRight.setAdapter(null);
				}
				
			}				
			
		});
		
		locPSListViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
		
				// Items of the right adapter are ChildrenEntity objects of the currently selected
				// category.
				LocalPsBean.ChildrenEntity c = (LocalPsBean.ChildrenEntity) rightLocPSAdapter.getItem(position);
				rightCcurrentName=c.getCatName();
				Intent it =new Intent(instance, LocalPSleaderActivity.class);
				Bundle bdl = new Bundle();
				// These keys must match the ones read in
				// LocalPSleaderActivity.getParentColumnInfo.
				bdl.putInt("localPsID", c.getCatID());
				bdl.putString("localPsName", c.getCatName());
				it.putExtras(bdl);
				instance.startActivity(it);
				// Repaints so the tapped child shows the highlight colour.
				rightLocPSAdapter.notifyDataSetChanged();
				
				
			}
		});
	}
	
	// 得到栏目的信息
		private void getParentColumnInfo() {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Both ids default to -1 when the extras lack them.
					theParentColumnId = bundle.getInt("theParentColumnId", -1);
					currentColumnId = bundle.getInt("currentColumnId", -1);
					Log.i(TAG, "currentColumnId==="+currentColumnId);
				}
			}
		}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task!=null && !task.isCancelled()) {
			task.cancel(true);
		}
		
		
	}
	
	private class MyGetArticleTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
	}
	
	private class MyGetLocAsyncTask extends AsyncTask<Void, Void, ArrayList<LocalPsBean>>{

		@Override
		protected ArrayList<LocalPsBean> doInBackground(Void... params) {
			String ps_column = ReaderHelper.getLocalPsColumn(instance);
			// Runs off the main thread and replaces the field the click handlers read;
			// onPostExecute receives this same list object.
			localPsBean = GsonUtils.string2arrayList1(ps_column, LocalPsBean.class);
			return localPsBean;
			
		}
		@Override
		protected void onPostExecute(ArrayList<LocalPsBean> result) {

			if (result!=null && result.size()>0) {
				for (LocalPsBean mLocalPsBean : result) {
					Log.i(TAG, "onPostExecute-ChildrenEntity==="+mLocalPsBean.getCatName()+"-ChildrenEntity-"+mLocalPsBean.getChildren());
				}
				leftLocPSAdapter = new MyLeftLocPSAdapter();
				leftLocPSAdapter.setData(result);
				locPSListViewLeft.setAdapter(leftLocPSAdapter);
				
				// Selects the first category by name so its row is drawn highlighted, and the
				// right list starts with its children.
				leftCcurrentName=localPsBean.get(0).getCatName();
				Log.i(TAG, "leftFirstColumnId==="+leftFirstColumnId);
				rightLocPSAdapter=new MyRightLocPSAdapter();
				rightLocPSAdapter.setData(result, 0);
				locPSListViewRight.setAdapter(rightLocPSAdapter);
				
				
			}else {
				Toast.makeText(mContext, "地方政情没有数据", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
	}
	
	private class MyGetRightColumnTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
		}	
	}
	
	
	private class MyLeftLocPSAdapter extends BaseAdapter{
		
		private ArrayList<LocalPsBean> columns = new ArrayList<LocalPsBean>();
		private void setData(ArrayList<LocalPsBean> tempC){
			// Keeps the caller's list object itself, so later changes to that list show up here.
			this.columns = tempC;
		}		
		@Override
		public int getCount() {
			
			// A null list counts as empty.
			return columns==null? 0:columns.size();
		}
		@Override
		public Object getItem(int position) {
			
			return columns.get(position);
		}
		@Override
		public long getItemId(int position) {
			
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			if (convertView==null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.locps_list_item2, parent,false);
				holder = new ViewHolder();  
				holder.line = convertView.findViewById(R.id.line);
				holder.locName = (TextView) convertView.findViewById(R.id.locps_listitem_text2);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			LocalPsBean c = (LocalPsBean) columns.get(position);
			if (c!=null) {
				holder.locName.setText(c.getCatName());
			}
			
			String columnName = c.getCatName();
			Log.i(TAG, "getView-getView===");
			// Matching is by name, not by position.
			if (leftCcurrentName.equals(columnName)) {
				Log.i(TAG, "getView-leftCcurrentName==="+leftCcurrentName);
				holder.locName.setTextColor(Color.parseColor("#13AFFD"));
				convertView.setBackgroundResource(R.drawable.left_selected);
				holder.line.setBackgroundColor(Color.parseColor("#13AFFD"));
			}else {
				// Colour, background and divider are reset because a recycled row may still carry
				// an earlier highlight.
				holder.locName.setTextColor(Color.BLACK);
				convertView.setBackgroundResource(0);
				holder.line.setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;
		}
		
		private class ViewHolder {  
			TextView locName;
			
			View line;
	   }
		
	}
	
	private class MyRightLocPSAdapter extends BaseAdapter{
		/**
		 * Index into columns of the category whose children this adapter lists; setData and
		 * setDataPositon change it.
		 */
		private int parentPositon=0;
		private ArrayList<LocalPsBean> columns = new ArrayList<LocalPsBean>();
		private void setData(ArrayList<LocalPsBean> tempC,int position){
			this.columns = tempC;
			this.parentPositon = position;
		}
		private void setDataPositon(int position){
			this.parentPositon = position;
		}
		private void clearData(){
			// Clears the list stored by setData, which is the caller's own list object.
			columns.clear();
		}
		
		@Override
		public int getCount() {
			// 没有子栏目时显示空列表
			if (columns.get(parentPositon).getChildren() == null) {
				return 0;
			}
			return columns.get(parentPositon).getChildren().size();
		}
		@Override
		public Object getItem(int position) {
			
			return columns.get(parentPositon).getChildren().get(position);
		}
		@Override
		public long getItemId(int position) {
			
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			if (convertView==null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.locps_list_item, parent,false);
				holder = new ViewHolder();  
				holder.locName = (TextView) convertView.findViewById(R.id.locps_listitem_text);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows always come from the children of the category at parentPositon.
			LocalPsBean c = (LocalPsBean) columns.get(parentPositon);		
			
			if (c != null&& c.getChildren()!=null) {
				holder.locName.setText(c.getChildren().get(position).getCatName());
			
			}
			
			// Reset to black first because a recycled row may still have the highlight colour.
			holder.locName.setTextColor(Color.parseColor("#000000"));
			
			String columnName = c.getChildren().get(position).getCatName();
			if (rightCcurrentName.equals(columnName)) {
				holder.locName.setTextColor(Color.parseColor("#13AFFD"));
			}
			
			return convertView;
		}
		
		private class ViewHolder {  
			TextView locName;
	   }
		
	}
	
}
