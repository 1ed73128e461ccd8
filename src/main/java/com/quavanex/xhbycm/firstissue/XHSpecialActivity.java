/*
 * Lists one column's articles by title. onCreate builds a Column from the string extra named by
 * columnIdKey and from "parentColumnName", so a subclass changes only the key. A background thread
 * downloads the column's files when the network is up, then always reads the first PAGE_SIZE
 * articles back from local storage. The handler hides the spinner and refills the articles list
 * and the adapter titles in the same order, so row i is articles index i. An empty result shows
 * the network error toast and keeps the earlier list.
 */
package com.quavanex.xhbycm.firstissue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题: the articles of a special topic. The topic is a column whose id comes in the extra
 * "specialnodeid"; an article opens like one of any news list.
 */
public class XHSpecialActivity extends BaseActivity {

	/**
	 * Both the download and the local read ask for this many articles, starting at offset 0. There
	 * is no further paging.
	 */
	private static final int PAGE_SIZE = 20;

	protected Column column;
	private final ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
	private ArrayAdapter<String> adapter;
	private ProgressBar progressBar;

	/** The extra that names the topic's column. */
	protected String columnIdKey() {
		return "specialnodeid";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_activity);
		mContext = this;
		Bundle bundle = getIntent().getExtras();
		column = new Column();
		// The extra must be a decimal string; parseInt turns it into the column ID used by every
		// later call.
		column.setColumnID(Integer.parseInt(bundle.getString(columnIdKey())));
		column.setColumnName(bundle.getString("parentColumnName", ""));
		((TextView) findViewById(R.id.special_title)).setText(column.getColumnName());
		((Button) findViewById(R.id.special_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.special_progress);
		ListView list = (ListView) findViewById(R.id.special_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// articles and the adapter are filled in the same order, so the tapped row
				// position indexes articles directly.
				ReaderHelper.openNewsContentView(XHSpecialActivity.this, articles.get(position), column);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				int id = column.getColumnID();
				// Without a network the download is skipped, and whatever is already stored
				// locally is still read and shown.
				if (InfoHelper.checkNetWork(mContext)) {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.pubServer, id, 0, 0, 0, PAGE_SIZE, id);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, id, 0, PAGE_SIZE,
						FileUtils.getStorePlace(), id);
				handler.sendMessage(handler.obtainMessage(0, ReaderHelper.getColumnArticalsList(map)));
			}
		}).start();
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, String>> loaded = (ArrayList<HashMap<String, String>>) msg.obj;
			if (loaded.isEmpty()) {
				Toast.makeText(XHSpecialActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				return;
			}
			// The list is cleared and refilled rather than reassigned, because the click listener
			// reads this same final list.
			articles.clear();
			articles.addAll(loaded);
			adapter.clear();
			for (HashMap<String, String> m : loaded) {
				adapter.add(MapUtils.getString(m, "title"));
			}
		}
	};
}
