/*
 * Shows the saved collection entries in a swipeable list. onCreate caches the host activity, then
 * onCreateView inflates the layout, and initView points the activity's intent at
 * CollectProvider.CONTENT_URI before setAdapter fills the list. getCollectList queries on every
 * call, turns each row into a string map, and hands the list to DataAdapterFactory as well as
 * returning it. onResume and a successful context-menu delete both reload that list into the
 * adapter, so the rows on screen follow the provider after each change. initView must run before
 * getCollectList, because the query reads mUri.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.CollectAdapterV1;
import com.quavanex.xhbycm.adapter.CollectDataAdapter;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;
import com.quavanex.xhbycm.view.swipelist.SlideListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends Fragment {
	private String TAG = "MyCollectFragment";
	private Context mContext;
	private Activity activity;
	private ReaderApplication readApp = null;
	private Cursor cursor = null;
	private Uri mUri = null;
	private CollectAdapterV1 adapter = null;
	private SlideListView collectListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		activity = this.getActivity();
		// The application object is cast to ReaderApplication, so the host must run under that
		// application class; the activity is then registered with it.
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collect_list, container, false);
		initView(view);
		return view;
	}

	/**
	 * 初始化界面
	 * 
	 * @param view
	 */
	private void initView(View view) {

		collectListView = (SlideListView) view.findViewById(R.id.collect_listview);

		Intent intent = activity.getIntent();
		// This rewrites the host activity's own intent, so its data and action change for anything
		// else that reads it; mUri is read back from it and equals CollectProvider.CONTENT_URI.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_PICK);
		mUri = intent.getData();
		setAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter is null until setAdapter has run from onCreateView; once it is set, the list is
		// queried again so changes made while the fragment was paused show on return.
		if (adapter != null) {
			adapter.setData(getCollectList());  
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 读取数据返回集合
	 * 
	 * @return ArrayList列表
	 */
	private ArrayList<HashMap<String, String>> getCollectList() {

		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		String orderBy = "COLLECT_TIME desc";
		// Rows come back newest first by COLLECT_TIME; the cursor is kept in a field but is closed
		// before this method returns.
		cursor = activity.getContentResolver().query(mUri,
				CollectColumn.PROJECTION_COLLECT, null, null, orderBy);

		// 将查询的结果集，封装成一个ArrayList
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HashMap<String, String> info = new HashMap<String, String>();

				// 把数据的各个值放到map中
				info.put("colectID", String.valueOf(cursor.getInt(0)));
				// Values are read by column index, so the order of
				// CollectColumn.PROJECTION_COLLECT decides which key gets which column; theUrl and
				// theContentUrl both take index 5, and the ids at 0, 7 and 9 are read as ints and
				// then turned into strings.
				info.put("theUrl", cursor.getString(5));
				info.put("theIcon", cursor.getString(3));
				info.put("theAbstract", cursor.getString(2));
				info.put("theTitle", cursor.getString(1));
				info.put("theNewsID", String.valueOf(cursor.getInt(7)));
				info.put("middlePicPath", cursor.getString(4));
				info.put("theShareUrl", cursor.getString(8));
				info.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
				info.put("theContentUrl", cursor.getString(5));
				info.put("columnId", cursor.getString(10));
				info.put("activeTime", cursor.getString(11));
				info.put("time", cursor.getString(6));
				info.put("datatype",cursor.getString(12));
				info.put("extproperty",cursor.getString(13));
				Log.i("AAAAA", "AAAA---Tile---:"+ cursor.getString(1));
				data.add(info);
				cursor.moveToNext();
			}
		}
		// The cursor is closed on both paths; with zero rows the loop is skipped and an empty list
		// is still handed on and returned.
		cursor.close();
		// 保存到全局数据
		DataAdapterFactory.setDataList(activity, (ArrayList) data, 100);

		return data;
	}

	private void setAdapter() {
		// The query runs once here to build the adapter, which is also given the list view; slide
		// mode RIGHT is set after the adapter is attached.
		adapter = new CollectAdapterV1(activity, getCollectList(),
				collectListView);
		collectListView.setAdapter(adapter);
		collectListView.setSlideMode(SlideListView.SlideMode.RIGHT);
	}

	private static final int TOOLBAR0 = 0;
	private static final int TOOLBAR1 = 1;

	private static final int CONTEXTITEM0 = Menu.FIRST;// 删除该条收藏

	/**
	 * ContextMenu对应的响应事件
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only the first context item deletes; for any other id nothing changes and the superclass
		// result is returned.
		if (item.getItemId() == CONTEXTITEM0) {
			// 获取uri
			Uri uri = Uri
					.parse("content://com.quavanex.xhbycm.provider.collectprovider/collectlib");
			// 添加ID到最后
			Uri theUri = ContentUris.withAppendedId(uri,
					CollectDataAdapter.collectID);

			int ret = activity.getContentResolver()
					.delete(theUri, null, null);

			// ret is the number of rows deleted; when it is 0, no toast is shown and the list is
			// not reloaded.
			if (ret > 0) {
				Toast.makeText(mContext, "已从我的收藏中移除", Toast.LENGTH_SHORT)
						.show();
				if (adapter != null) {
					adapter.setData(getCollectList());  //修改后，重新获取数据源，去掉删除项，刷新
					adapter.notifyDataSetChanged();
				}
			}
		}
		return super.onContextItemSelected(item);
	}
}
