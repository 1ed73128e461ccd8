/*
 * Shows a spinner, loads the child columns of a parent column on a worker thread, then swaps in a
 * cover-flow gallery of those columns. When the network is up, the worker refreshes column data
 * through ReaderHelper and reads the list through DigitalUtils. It then reports to the main-thread
 * handler with message 1 for a non-empty list or -1 otherwise. The gallery and title views are
 * found, and listeners attached, only after message 1, so clicks and selections work only once
 * loading succeeds.
 */
package com.quavanex.xhbycm.digital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.CoverFlow;

import java.util.ArrayList;
import java.util.Map;

public class CoverFlowNewActivity extends BaseActivity {

	private String TAG = "CoverFlowNewActivity";
	private CoverFlow galleryFlow;
	private int widthLayout;
	private TextView mTextView;

	/**
	 * Static, so the parent column id is shared by every instance and overwritten by each
	 * onCreate.
	 */
	public static int theParentColumnId = 0;
	public static ArrayList<ColumnPdf> columnpdfList = null;
	/**
	 * Never changed here, so each load passes version 0 to columnsDocGenerate.
	 */
	private long oldVersion = 0;
	private ArrayList<Column> columns = new ArrayList<Column>();
	Map<String, Object> newspaperMap;

	String ArticleID;
	String ArticleTitle;
	String HotArea;
	private int siteID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readApp = (ReaderApplication)getApplication();
		siteID = ReaderApplication.siteid;
		// Android requires requestWindowFeature before any content view is set, hence its place
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ProgressBar bar = new ProgressBar(this);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(bar, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		setContentView(layout);

		mContext = this;
		widthLayout = ((ReaderApplication) getApplication()).screenWidth;
		// The extra must be a numeric string; anything else makes Integer.parseInt throw
		// NumberFormatException and creation fail.
		theParentColumnId = Integer.parseInt((String) getIntent().getExtras()
				.getString("thisAttID"));
		Log.i(TAG, "CoverFlowActivity===theParentColumnId===="
				+ theParentColumnId);
		new Thread(new PdfColumnsDownThread()).start();

	}

	/**
	 * Built during construction on the main thread, so messages sent from the worker are handled
	 * there and may touch views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Replaces the spinner layout; galleryFlow and mTextView exist only from this
				// point, which is why the listeners are attached after it.
				setContentView(R.layout.layout_gallery);
				galleryFlow = (CoverFlow) findViewById(R.id.Gallery);
				mTextView = (TextView) findViewById(R.id.ColumnName);
				galleryFlow.setAdapter(new ColumnCoverAdapter(mContext, columns, widthLayout));
				setOnItemListener();
				break;
			case -1:
				Toast.makeText(mContext, "网络不给力，请退出重试", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	class PdfColumnsDownThread implements Runnable {
		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int result;
				// The returned code is only logged; success is judged by whether the column list
				// read afterwards is non-empty.
				result = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId,
						oldVersion);
				Log.i(TAG, "result===" + result);
				columns = DigitalUtils.getNewCoverFlowColumns(mContext,siteID,
						theParentColumnId);
			}
			// Without network, columns keeps its initial empty list, and a null list from
			// DigitalUtils also leads to message -1.
			if (columns != null && columns.size() > 0) {
				handler.sendEmptyMessage(1);
			}else {
				handler.sendEmptyMessage(-1);
			}

		}

	}

	private void setOnItemListener() {
		galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// Passes the tapped column's id, name and gallery position to DigitalNewspaper.
				intent.putExtra("columnID",
						columns.get(position).getColumnID());
				intent.putExtra("columnName", columns.get(position)
						.getColumnName());
				intent.putExtra("position", position);
				intent.setClass(CoverFlowNewActivity.this,
						DigitalNewspaper.class);
				startActivity(intent);
				// 这个是新开一个Activity，并且将position的值传递给它
			}
		});
		galleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps the title text in step with the currently selected gallery item.
				mTextView.setText(columns.get(position).getColumnName());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
}
