/*
 * Lists the article titles of one column and opens the article that is tapped. onCreate reads the
 * column extras, sets up an empty list and starts ArticlesDownThread. That thread gets the stored
 * list, turns each row into an Article and posts the result to handler. handler then refills
 * articles and the adapter on the activity's thread, keeping both in one shared order.
 */
package com.quavanex.xhbycm.digital;

import android.content.Intent;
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
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数字报: the articles of one edition (columnID) of the digital paper; an article opens in
 * DigitalNewsContentViewActivity. Started from the splash (cover mode) and the cover flow with
 * the extras columnID, columnName and position.
 */
public class DigitalNewspaper extends BaseActivity {

	private static final int PAGE_SIZE = 20;

	private int columnID;
	private String columnName;
	private ListView articleList;
	private ProgressBar progressBar;
	private final ArrayList<Article> articles = new ArrayList<Article>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digital_newspaper);
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		// The starting Intent must carry extras, because getExtras returns null otherwise. A
		// missing columnID key reads as 0.
		Bundle bundle = getIntent().getExtras();
		columnID = bundle.getInt("columnID");
		columnName = bundle.getString("columnName");

		((TextView) findViewById(R.id.digital_newspaper_title)).setText(columnName);
		((Button) findViewById(R.id.digital_newspaper_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.digital_newspaper_progress);
		articleList = (ListView) findViewById(R.id.digital_newspaper_list);
		// The list starts empty; titles arrive only through handler once the download thread
		// finishes.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		articleList.setAdapter(adapter);
		articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is valid for articles because handler fills it and the adapter from the
				// same list in the same order.
				openArticle(articles.get(position));
			}
		});
		new Thread(new ArticlesDownThread()).start();
	}

	private void openArticle(Article article) {
		Intent intent = new Intent(this, DigitalNewsContentViewActivity.class);
		Bundle bundle = new Bundle();
		// isPdf is always true from this screen. The column id goes out both as text under
		// columnId and as an int under thisParentColumnId.
		bundle.putBoolean("isPdf", true);
		bundle.putInt("theNewsID", article.getFileId());
		bundle.putString("theContentUrl", article.getContentUrl());
		bundle.putString("theShareUrl", article.getShareUrl());
		bundle.putString("articleType", String.valueOf(article.getArticleType()));
		bundle.putString("imageUrl", article.getImageUrl());
		bundle.putString("columnId", String.valueOf(columnID));
		bundle.putInt("thisParentColumnId", columnID);
		bundle.putString("thisParentColumnName", columnName);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The Handler is created along with the activity on its main thread, so handleMessage runs
	 * there and may update views.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			// Only what 1 carries a list. The thread sends -1 when no article was found, which
			// shows the network error even if the device was online.
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				ArrayList<Article> loaded = (ArrayList<Article>) msg.obj;
				// articles is replaced rather than appended to, so repeated loads do not duplicate
				// rows.
				articles.clear();
				articles.addAll(loaded);
				adapter.clear();
				for (Article a : loaded) {
					adapter.add(a.getTitle());
				}
			} else {
				Toast.makeText(DigitalNewspaper.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Downloads the edition's article list (when online) and reads it back from the stored file,
	 * so a cached list is shown offline.
	 */
	class ArticlesDownThread implements Runnable {
		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.pubServer, columnID, 0, 0, 0, PAGE_SIZE, columnID);
			}
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnID, 0, PAGE_SIZE,
					FileUtils.getStorePlace(), columnID);
			ArrayList<Article> loaded = new ArrayList<Article>();
			for (HashMap<String, String> m : ReaderHelper.getColumnArticalsList(map)) {
				// Missing keys fall back through MapUtils: fileId and articleType become 0, and
				// the text fields become empty.
				Article article = new Article(MapUtils.getInteger(m, "fileId"), MapUtils.getString(m, "title"),
						MapUtils.getString(m, "attAbstract"), MapUtils.getString(m, "publishtime"),
						MapUtils.getString(m, "imageUrl"), MapUtils.getString(m, "phoneImageUrl"),
						MapUtils.getString(m, "videoUrl"), MapUtils.getString(m, "contentUrl"),
						MapUtils.getString(m, "shareUrl"), MapUtils.getString(m, "version"),
						MapUtils.getInteger(m, "articleType"));
				article.setColumnId(columnID);
				loaded.add(article);
			}
			// loaded is handed to the main thread here and is not touched again by this thread.
			handler.sendMessage(handler.obtainMessage(loaded.isEmpty() ? -1 : 1, loaded));
		}
	}
}
