/*
 * Shows the city columns from the shared static list in SideXHNewsLocCurrentColumnFragment as a
 * grid and lets the user pick one. A tap stores the position under "citySelectedPos" in the
 * "readerMsg" preferences and finishes the activity. onPause then publishes that column back into
 * the fragment's static fields, sets isColumnChange, and saves its name as "savedCity" and in
 * readApp.savedLocName. The adapter rereads the stored position for every cell to decide which one
 * is highlighted. initData must run before initView, because initView sizes its arrays from
 * columns.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.sideshow.SideXHNewsLocCurrentColumnFragment;

import java.util.List;

/**
 * 选择城市类
 */
public class SwitchXHLocationActivity extends BaseActivity {
	private GridView gridView;
	private TextView mTextView;
	private List<Column> columns;
	private LinearLayout back;
	private TextView titleTextView;
	private String[] columnNanes;
	/**
	 * Static, so the value outlives this activity instance. getView overwrites it from preferences
	 * each time a cell is drawn.
	 */
	private static int selectedPos =0;//默认选中的是第一个

	private String TAG = "SwitchXHLocationActivity";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.switch_xh_location);
		mContext = this;
		readApp = (ReaderApplication)this.getApplication();
		readApp.addActivity(this);
		readerMsg = this.getSharedPreferences("readerMsg",
				Activity.MODE_PRIVATE);

		initData();
		initView();
	}

	private void initData() {
		// Shares the fragment's list by reference, not by copy. initView calls columns.size(), so
		// the fragment must have filled this list before the activity starts.
		columns =SideXHNewsLocCurrentColumnFragment.columns;
	
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gv_location);
		titleTextView = (TextView) findViewById(R.id.tv_title_location);
		titleTextView.setText(readApp.savedLocName);
		// Holds one name per column, in the same order as columns.
		columnNanes = new String[columns.size()];
		int i = 0;
		for (Column column : columns) {
			columnNanes[i] = column.getColumnName();

			i++;
		}
		final SwitchLocationAdapter switchLocationAdapter = new SwitchLocationAdapter();
		gridView.setAdapter(switchLocationAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				    // The grid position is also the index into columns, since getItemId returns
				    // the position unchanged.
				    selectedPos = position;
				//把选中的位置存储起来
					SharedPreferences.Editor welcomeInfo = readerMsg.edit();
					welcomeInfo.putInt("citySelectedPos", selectedPos);
					// commit writes synchronously, so the value is stored before finish() runs.
					welcomeInfo.commit();
					Log.i(TAG, "selectedPos==="+selectedPos);
				if (switchLocationAdapter != null) {
					switchLocationAdapter.notifyDataSetChanged();
				}
			// Finishing leads to onPause, which is where the choice is actually published to the
			// fragment.
			finish();//返回
			}

		});
		back = (LinearLayout) findViewById(R.id.switch_local_back2);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onPause() {
		// onPause also runs when the user leaves with the back button. In that case it republishes
		// whatever selectedPos holds, which is normally the stored preference read by getView.
		super.onPause();
		/** 当前的栏目为用户选择的城市区域
		  */
		if(selectedPos>=0 && selectedPos<columns.size()){
			SideXHNewsLocCurrentColumnFragment.isColumnChange=true;
			// Reads from the fragment's list, which is the same object as columns after initData.
			SideXHNewsLocCurrentColumnFragment.currentColumn=SideXHNewsLocCurrentColumnFragment.columns.get(selectedPos);
			readerMsg.edit().putString("savedCity", columns.get(selectedPos).getColumnName())
			.commit();
			readApp.savedLocName=columns.get(selectedPos).getColumnName();
			Log.i(TAG, "readApp.savedLocName==="+readApp.savedLocName);
		}
	}
	/**
	 * 定制gridView适配器
	 */
	public class SwitchLocationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives an empty grid instead of an exception.
			return columns == null ? 0 : columns.size();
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
			// A new view is inflated on every call and convertView is ignored, so every cell is
			// built from scratch.
			View gridItemView = View.inflate(SwitchXHLocationActivity.this, R.layout.switchloc_gridview_item, null);
			mTextView = (TextView) gridItemView
					.findViewById(R.id.custom_item_text);
			ImageView mImageView = (ImageView) gridItemView
					.findViewById(R.id.custom_item_image);
			mTextView.setText(columns.get(position).getColumnName());
			// Defaults to 0 when nothing is stored, so the first column is highlighted.
			selectedPos = readerMsg.getInt("citySelectedPos", 0);//默认的是第0个,即当前栏目
			Log.i(TAG, "selectedPos==="+selectedPos+",position==="+position);
			if (selectedPos == position) {
				mTextView
						.setBackgroundResource(R.drawable.border_bg_textview_cornner2);//选中样式,蓝色字体
				mTextView.setTextColor(Color.parseColor("#13AFFD"));
			} else {
				mTextView
						.setBackgroundResource(R.drawable.border_bg_textview_cornner);//未选中样式,黑色字体
				mTextView.setTextColor(Color.parseColor("#000000"));
			}
			return gridItemView;
		}

	}
}
