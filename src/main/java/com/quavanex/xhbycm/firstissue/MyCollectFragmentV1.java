/*
 * Shows the saved collection entries in a plain list, with a placeholder layout in its place when
 * there are none. onCreate caches the host activity. initView binds both views and points the
 * activity's intent at CollectProvider.CONTENT_URI, then setAdapter queries and picks which view
 * is visible. getCollectList queries on every call, maps each row to strings and hands the list to
 * DataAdapterFactory as well. onResume, the clear-all menu item and a successful single delete all
 * reload the list, and onResume also builds the adapter once rows exist.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.CollectAdapterV1;
import com.quavanex.xhbycm.adapter.CollectDataAdapter;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragmentV1 extends Fragment {
	private String TAG = "MyCollectFragment";
	private Context mContext;
	private Activity activity;
	private ReaderApplication readApp = null;
	private Cursor cursor = null;
	private Uri mUri = null;
	private CollectAdapterV1 adapter = null;
	private ListView collectListView;

	private LinearLayout myCollect_prepare_ll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		activity = this.getActivity();
		// The application is cast to ReaderApplication and the host activity is registered with
		// it; the activity cached here is what initView and every query use later.
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collect_list_v1, container, false);
		initView(view);
		return view;
	}

	/**
	 * 初始化界面
	 * 
	 * @param view
	 */
	private void initView(View view) {

		myCollect_prepare_ll = (LinearLayout) view
				.findViewById(R.id.mycollect_prepare_ll);

		collectListView = (ListView) view.findViewById(R.id.collect_listview);

		Intent intent = activity.getIntent();
		// This rewrites the host activity's own intent; mUri is read back from it, equals
		// CollectProvider.CONTENT_URI, and must be set before any call to getCollectList.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_PICK);
		mUri = intent.getData();
		setAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter stays null when the list was empty at view creation, so it is built here once
		// rows exist.
		if (adapter != null) {
			adapter.setData(getCollectList());
			adapter.notifyDataSetChanged();
		} else {
			setAdapter();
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
		// Rows come back newest first by COLLECT_TIME; the cursor field is closed before return,
		// including when the result has zero rows and an empty list is returned.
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
				// theContentUrl both take index 5.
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
				info.put("datatype", cursor.getString(12));
				info.put("extproperty", cursor.getString(13));
				data.add(info);
				cursor.moveToNext();
			}
		}
		cursor.close();
		// 保存到全局数据
		DataAdapterFactory.setDataList(activity, (ArrayList) data, 100);

		return data;
	}

	private void setAdapter() {
		ArrayList<HashMap<String, String>> data = getCollectList();
		// The adapter is created only when the query returns at least one row. With none, it stays
		// null, the list is hidden and myCollect_prepare_ll is shown. Example: no rows at view
		// creation, then one row added before the next onResume, makes that onResume call
		// setAdapter, build the adapter and show the list.
		if (data != null && data.size() > 0) {
			adapter = new CollectAdapterV1(activity, data,
					collectListView);
			collectListView.setAdapter(adapter);
			collectListView.setVisibility(View.VISIBLE);
			myCollect_prepare_ll.setVisibility(View.GONE);
		} else {
			collectListView.setVisibility(View.GONE);
			myCollect_prepare_ll.setVisibility(View.VISIBLE);
		}
	}

	private static final int TOOLBAR0 = 0;
	private static final int TOOLBAR1 = 1;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// TOOLBAR0 serves both as the group id of each item and as the id of the first item; the
		// third argument sets display order 1 and 2.
		menu.add(TOOLBAR0, TOOLBAR0, 1, "返回首页").setIcon(
				android.R.drawable.ic_menu_revert);
		menu.add(TOOLBAR0, TOOLBAR1, 2, "清空收藏").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only TOOLBAR0 finishes the host; every other id, TOOLBAR1 included, deletes all rows at
		// mUri with no selection.
		if (item.getItemId() == TOOLBAR0) {
			activity.finish();
		} else {
			activity.getContentResolver().delete(mUri, null, null);
			// After a clear the reload yields an empty list; adapter is null only if there were no
			// rows when the view was set up.
			if (adapter != null) {
				adapter.setData(getCollectList());
				adapter.notifyDataSetChanged();
			}
		}

		return super.onOptionsItemSelected(item);
	}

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

			// ret counts the deleted rows; with 0, no toast is shown and the list is not reloaded.
			if (ret > 0) {
				Toast.makeText(mContext, "已从我的收藏中移除", Toast.LENGTH_SHORT)
						.show();
				if (adapter != null) {
					adapter.setData(getCollectList());
					adapter.notifyDataSetChanged();
				}
			}
		}
		return super.onContextItemSelected(item);
	}
}
