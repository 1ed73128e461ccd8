/*
 * Shows the child columns of one parent column in a grid, inside a host activity group, and keeps
 * them in step with the server. Each time the screen resumes, onResume reads the locally stored
 * columns for mParentColumnId. If there are any, it shows them and starts a refresh. If there are
 * none, it starts a first download from version 0. DownLocalSColumns does the network work on a
 * background thread and posts a result flag to downHandle, which reloads the grid on the UI thread
 * or shows a toast. Tapping a cell opens ImageGridActivity or NewsListActivity in the group's
 * LocalActivityManager and makes its window the group's content.
 */
package com.quavanex.xhbycm.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.ColumnAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

public class NewsColumnSecondActivity extends BaseActivity {
	private Bundle mBundle = null;
	private GridView mGridView = null;
	private ColumnAdapter mColumnAdapter = null;
	/**
	 * The list the grid shows; item clicks index into it by position, so it must match the data
	 * last given to the adapter.
	 */
	private ArrayList<Column> mDataColumns;
	private View mProgress = null;
	/**
	 * Parent column whose children are loaded; it is also the key for the stored column version.
	 */
	public int mParentColumnId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.column_second_view);
		// initView must run before initParams because the ColumnAdapter constructor receives
		// mGridView.
		initView();
		initParams();
		getIntentData();
		initListener();
		setProgressBar(true);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		AndroidReader.setColumnSecond(readApp.thisAttName);
		// Runs on every resume, so returning to this screen re-reads the local store.
		mDataColumns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, mParentColumnId);
		if (mDataColumns != null && mDataColumns.size() > 0) {
			setProgressBar(false);
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			setColumnsInfo();
			// Passing isFirst as false means a failed refresh (-1) shows nothing and leaves the
			// current grid in place.
			downLoadColumnsReash(mParentColumnId, false);
		} else {
			// Version 0 with isFirst true requests a full first download, and a failure hides the
			// spinner with a toast.
			downLocalColumnsByVersion(0, mParentColumnId, true);
		}
		// The title refresh button is shared, so its listener is set again on each resume to point
		// at this screen's column.
		AndroidReader.titleRefreshBtn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						downLoadColumnsReash(mParentColumnId, false);
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void getIntentData() {
		Intent mIntent = getIntent();
		mBundle = mIntent.getExtras();
	}

	/**
	 * 初始化项目参数等
	 */
	private void initParams() {
		this.instance = this;

		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);

		mContext = this;

		mColumnAdapter = new ColumnAdapter(instance, mContext, mGridView);
	}

	/**
	 * 初始化控件及对应的变量
	 */
	private void initView() {
		mGridView = (GridView) findViewById(R.id.grid_columns);
		mProgress = findViewById(R.id.linear_column_progress);
	}

	/**
	 * 设置进度条显示状态
	 */
	private void setProgressBar(boolean doing) {
		if (doing) {
			mGridView.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
		} else {
			mGridView.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view,
					int position, long id) {
				Column itemData = mDataColumns.get(position);
				int iColumnId = itemData.getColumnID();
				String sColumnName = itemData.getColumnName();
				AndroidReader.setColumnThreed(sColumnName);
				AndroidReader.btnBackColumn.setText(readApp.thisAttName);
				// 照片特殊处理单独处理
				String sImageColumnName = mContext
						.getString(R.string.image_column_columnname);
				Intent intent = new Intent();
				LocalActivityManager actManager = readApp.mActivityGroup
						.getLocalActivityManager();
				/* 设置跳转页面传递参数 */
				if (mBundle == null) {
					mBundle = new Bundle();
				}
				mBundle.putInt("parentColumnId", iColumnId);
				mBundle.putString("parentColumnName", sColumnName);
				intent.putExtras(mBundle);
				Window w;
				// The photo column is picked out by matching its name to a string resource and
				// gets the image grid instead of the news list.
				if (sImageColumnName.equals(sColumnName)) {
					intent.setClass(instance, ImageGridActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					w = actManager.startActivity("ImageGridActivity", intent);
				} else {
					intent.setClass(instance, NewsListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					w = actManager.startActivity("NewsListActivity", intent);
				}
				// The child runs embedded, so its decor view replaces the activity group's content
				// instead of a normal activity switch.
				View mView = w.getDecorView();
				readApp.mActivityGroup.setContentView(mView);
			}
		});
	}

	/***
	 * 监听BACK 关闭阅读器
	 */
	@Override
	public void onBackPressed() {
		// The dialog is built on the parent group because this activity is embedded; confirming
		// closes every activity registered with readApp.
		dialogBuilder(instance.getParent(),
				getString(R.string.exit_dialog_title),
				getString(R.string.exit_dialog_message),
				new DialogUtils.DialogCallBack() {
					@Override
					public void callBack() {
						readApp.finishAll();
					}
				});
	}

	/**
	 * 读取本地栏目数据
	 */
	private void getLocalColumnData(int parentId) {
		// The spinner is hidden before reading, so an empty result leaves a visible empty grid
		// plus the error toast.
		setProgressBar(false);
		mDataColumns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, parentId);
		if (mDataColumns != null && mDataColumns.size() > 0) {
			setColumnsInfo();
		} else {
			Toast.makeText(instance.getParent(), "数据错误!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 设置栏目属性
	 */
	private void setColumnsInfo() {
		mGridView.setAdapter(mColumnAdapter);
		mColumnAdapter.setData(mDataColumns);
		mColumnAdapter.notifyDataSetInvalidated();
	}

	/**
	 * 刷新栏目数据
	 */
	private void downLoadColumnsReash(int parentId, boolean isFirst) {
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// Unlike the first download, which passes 0, a refresh passes the version already stored
		// locally.
		long localVersion = ReaderHelper.getColumnVersionByType(mContext,
				ReaderApplication.siteid, mParentColumnId);
		Thread threadColumns = new Thread(new DownLocalSColumns(localVersion,
				parentId, isFirst));
		threadColumns.start();
	}

	/**
	 * 通过刷新获得数据
	 */
	private void getLocalColumnDataByReash(int parentId) {
		ArrayList<Column> columns = ReaderHelper.getColumnsByAttId(mContext,
				ReaderApplication.siteid, parentId);
		// An empty or null reload keeps the previous list on screen instead of clearing it.
		if (columns != null && columns.size() > 0) {
			mDataColumns = columns;
			mColumnAdapter.setData(mDataColumns);
			mColumnAdapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * 下载配置信息
	 */
	private void downLocalColumnsByVersion(long oldVersion, int parentId,
			boolean isFirst) {
		setProgressBar(true);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		Thread threadColumns = new Thread(new DownLocalSColumns(oldVersion,
				parentId, isFirst));
		threadColumns.start();
	}

	/**
	 * 更新配置文件线程方法
	 */
	class DownLocalSColumns implements Runnable {
		private long version = 0;
		private int parentId = 0;
		private boolean isMFirst = false;

		public DownLocalSColumns(long oldVersion, int parentId, boolean isFirst) {
			this.version = oldVersion;
			this.parentId = parentId;
			this.isMFirst = isFirst;
		}

		public void run() {
			// Result codes read by downHandle: 0 success, -1 failure, -2 no network; the first two
			// come from columnsDocGenerate.
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				flag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						parentId, version);
			} else {
				flag = -2;
			}
			// The results travel in a Bundle because this runs off the UI thread and must not
			// touch views.
			Bundle bundle = new Bundle();
			bundle.putInt("flag", flag);
			bundle.putInt("parentId", parentId);
			bundle.putBoolean("isFirst", isMFirst);
			Message msg = new Message();
			msg.setData(bundle);
			downHandle.sendMessage(msg);
		}
	}

	/**
	 * 下载配置文件处理
	 */
	Handler downHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int iFlag = data.getInt("flag");
			int parentId = data.getInt("parentId");
			boolean isFirst = data.getBoolean("isFirst");
			// The title spinner is cleared for every flag, including ones the switch ignores.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			switch (iFlag) {
			case 0:
				if (isFirst) {
					Toast.makeText(instance.getParent(), "下载成功!",
							Toast.LENGTH_SHORT).show();
					getLocalColumnData(parentId);
				} else {
					Toast.makeText(instance.getParent(), "更新成功!",
							Toast.LENGTH_SHORT).show();
					getLocalColumnDataByReash(parentId);
				}
				break;
			case -1:
				// A failed refresh is silent; only a failed first load hides the grid spinner and
				// reports it.
				if (isFirst) {
					setProgressBar(false);
					Toast.makeText(instance.getParent(), "下载失败!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case -2:
				// With no network, the grid spinner is hidden whether this was a first load or a
				// refresh.
				setProgressBar(false);
				Toast.makeText(instance.getParent(), R.string.network_error,
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
}
