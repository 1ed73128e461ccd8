/*
 * Shows one article's detail screen: its content images, official and reader comments, and bottom
 * bars for like, favorite and comment counts. onCreate reads the article fields from the intent
 * extras first, because the news id and content URL drive everything after. A background task then
 * fetches the article JSON for image URLs, caches those images and writes a fileMapping.js beside
 * them, and generates the first comment page before the adapter is built. Comment paging shares a
 * cursor (last comment id and row index) between the first load, the refresh in onResume and
 * load-more on scroll. Like and favorite state are stored through content providers keyed by the
 * news id.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.AppraisalAndAskAnswerAdapter;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.bean.XDKBComment;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks through onClick; the comment-count button has a separate listener
 * set in initView.
 */
public class AppraisalAndAskAnswerContent extends BaseActivity implements
		View.OnClickListener {
	/*
	 * 简介：该类为专家点评，点赞问答页面
	 */
	private String TAG = "AppraisalAndAskAnswerContent";
	private Context mContext;
	private Activity activity;
	// view
	private AppraisalAndAskAnswerAdapter adapter;
	private XDKBComment allComments;
	private ImageButton back;
	// 状态为初始化内容
	private LinearLayout contentIni;
	// listview
	private ListViewOfNews listView;
	private boolean isHashMore = false;
	/**
	 * Paging cursor: the id of the last loaded reader comment and its index in
	 * netFriendCommentList. Both are reset to 0 before a first-page load and moved to the list's
	 * last entry after each page.
	 */
	private int[] lastCommentID = new int[1];
	private int[] lastRowNumber = new int[1];
	// 底部控件
	private ImageButton priseBtn;
	private ImageButton canclePriseBtn;
	private TextView priseCountText;
	private ImageButton collect;
	private ImageButton cancle_collect;
	// 底部留言按钮
	private ImageButton writeComment;
	// 底部全部留言按钮
	private ImageButton comment;
	// 底部留言按钮数量
	private TextView commentCountText;

	private String type = "";
	private String theTitle = "";
	private String theShareUrl = "";
	private String imageUrl = "";
	private String theContentUrl = "";
	private String threePhotosUrl = "";
	private int theNewsID;
	/**
	 * Set in onCreate to the favorites provider URI; every favorites query, insert and delete uses
	 * it.
	 */
	private Uri mUri = null;
	private Intent intent = null;
	private boolean isCollect = false;
	/**
	 * Mirrors whether PriseProvider holds a row for theNewsID; prise() returns early while it is
	 * true.
	 */
	private boolean isPrised;
	private String theAbstract = "";
	private String theImageUrl = "";
	private String articleType = "";
	private int columnId = 0;
	private int theParentColumnId = 0;
	private String theParentColumnName;
	public int currentIndex = 0;
	/**
	 * Article fields from the intent extras, handed to the adapter. getImages may overwrite its
	 * attAbstract entry.
	 */
	private HashMap<String, String> thisMap = new HashMap<String, String>();
	private ArrayList<Comment> netFriendCommentList = new ArrayList<Comment>();
	private ArrayList<Comment> officialCommentList = new ArrayList<Comment>();
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private int greatCount = 0;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private int colectID;
	/**
	 * Set by the scroll listener; decides whether the comment-count button jumps down to the
	 * comments or back to the top.
	 */
	protected boolean isAtTop = true;
	public static boolean isFromCommentView;
	private int thecommentCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		activity = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(activity);
		intent = activity.getIntent();
		// The launching intent's data is replaced with the favorites URI and read back into mUri;
		// the extras read later in getParentColumnInfo are not affected.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);
		mUri = intent.getData();

		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// While offline, the image loader only serves images it already has cached.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));

		// Must run before the load task, which needs theNewsID and theContentUrl.
		getParentColumnInfo();
		setContentView(R.layout.appraisalandaskanswer_activity);
		initView();
		GetAppraisalAndAskAnswerComment task = new GetAppraisalAndAskAnswerComment();
		task.execute();
		// Needs the buttons bound by initView, so it has to follow it.
		setPriseButtonBg();
		// greatCount is still 0 here; the server value arrives through getNewsGreatCount in
		// onResume.
		priseCountText.setText(greatCount + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "isFromCommentView===" + isFromCommentView);
		// On the first resume the adapter is still null, because the load task creates it in
		// onPostExecute; so only a return to this screen triggers a refresh.
		if (adapter != null) {
			onRefreshComment();
		}
		// Counts and favorite state are re-read on every resume, since the comment screen may have
		// changed them.
		getNewsCommentCount();
		getNewsGreatCount();
		setCollectButtonBg();
	}

	private void initView() {
		// 头部
		back = (ImageButton) findViewById(R.id.appraisalandaskanswer_back);
		// 初始化
		contentIni = (LinearLayout) findViewById(R.id.appraisalandaskanswer_content_init);
		listView = (ListViewOfNews) findViewById(R.id.appraisalandaskanswer_listview);
		// 底部按钮
		priseBtn = (ImageButton) findViewById(R.id.appraisalandaskanswer_bottom_praise);
		canclePriseBtn = (ImageButton) findViewById(R.id.appraisalandaskanswer_bottom_praise_cancle);
		priseCountText = (TextView) findViewById(R.id.appraisalandaskanswer_bottom_showpraise);

		collect = (ImageButton) findViewById(R.id.appraisalandaskanswer_bottom_collect);
		cancle_collect = (ImageButton) findViewById(R.id.appraisalandaskanswer_bottom_collect_cancle);

		writeComment = (ImageButton) findViewById(R.id.appraisalandaskanswer_bottom_comment);
		comment = (ImageButton) findViewById(R.id.view_bottom_comment);
		commentCountText = (TextView) findViewById(R.id.view_bottom_comment_num);

		back.setOnClickListener(this);
		priseBtn.setOnClickListener(this);
		canclePriseBtn.setOnClickListener(this);
		collect.setOnClickListener(this);
		cancle_collect.setOnClickListener(this);
		writeComment.setOnClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The bottom is reached when the last visible position is the last index, e.g.
					// 24 with 25 items. Load-more then runs only if the server reported more
					// pages.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// Load more comments
						if (isHashMore) {
							getNextData();
						}
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				listView.getCount();
				System.out.println(listView.getCount() + " , " + totalItemCount
						+ " , " + firstVisibleItem + " , " + visibleItemCount);
				// Any position past the first two rows counts as no longer at the top.
				if (firstVisibleItem > 1) {
					isAtTop = false;
				} else {
					isAtTop = true;
				}
			}
		});

		comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Needs the adapter to hold more than one row. From the top it jumps to row 2, or
				// row 3 when the adapter has a government comment row, and otherwise returns to
				// row 0.
				if (adapter != null && adapter.getCount() > 1) {
					if (isAtTop) {
						if (adapter.hasGovComment) {
							listView.setSelection(3);
						} else {
							listView.setSelection(2);
						}
						isAtTop = false;
					} else {
						listView.setSelection(0);
						isAtTop = true;
					}
				}
			}
		});
	}

	/**
	 * Reloads the first comment page and replaces both comment lists wholesale. It waits half a
	 * second, asks ReaderHelper to generate a page of 20 starting at cursor 0, then reads the
	 * first 20 back through getComments. The cursor is rebuilt from the new list: with 20
	 * comments, lastRowNumber becomes 19 and lastCommentID the id of entry 19.
	 */
	private void onRefreshComment() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				lastCommentID[0] = 0;
				lastRowNumber[0] = 0;
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ReaderHelper.CommentDocGenerate(mContext,
						readApp.commentServer, theNewsID, lastCommentID[0],
						lastRowNumber[0], 20, 1);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				HashMap<String, Object> mCommentData = ReaderHelper
						.getComments(mContext, theNewsID, 0, 20);
				if (mCommentData != null && mCommentData.size() > 0) {
					if (mCommentData.containsKey("comments")) {
						netFriendCommentList = (ArrayList<Comment>) mCommentData
								.get("comments");
					}
					if (netFriendCommentList != null
							&& netFriendCommentList.size() > 0) {
						lastRowNumber[0] = netFriendCommentList.size() - 1;
						lastCommentID[0] = netFriendCommentList.get(
								lastRowNumber[0]).getId();
					}
					if (mCommentData.containsKey("officialComments")) {
						officialCommentList = (ArrayList<Comment>) mCommentData
								.get("officialComments");
					}
				}
				if (mCommentData != null && mCommentData.containsKey("hasMore")) {
					// The value is turned into a string and parsed, so only text equal to "true",
					// ignoring case, yields true.
					isHashMore = new Boolean(String.valueOf(mCommentData
							.get("hasMore")));
				} else {
					isHashMore = false;
				}
				// Safe only because onResume calls this method solely when the adapter exists.
				adapter.setDatas(thisMap, officialCommentList,
						netFriendCommentList);
				adapter.setMore(isHashMore);

				adapter.notifyDataSetChanged();
			}
		};
		task.execute();
	}

	/**
	 * 获取父栏目信息
	 */
	@SuppressLint("NewApi")
	private void getParentColumnInfo() {
		// Two key schemes are read, chosen by the isCollect extra. Entries opened from favorites
		// use theNewsID, datatype, theTitle, theUrl and theIcon; other entries use fileId,
		// attAbstract, articleType, title, shareUrl, contentUrl, threePhotosUrl and imageUrl. The
		// news id goes through Integer.parseInt without a catch, so a non-numeric id throws.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			boolean flag = bundle.getBoolean("isCollect", false);
			if (flag) {
				thisMap = (HashMap<String, String>) bundle
						.getSerializable("thisMap");
				if (thisMap != null && thisMap.size() > 0) {
					theNewsID = Integer.parseInt(thisMap.get("theNewsID"));
					articleType = MapUtils.getString(thisMap, "datatype");
					theTitle = MapUtils.getString(thisMap, "theTitle");
					theShareUrl = thisMap.get("theShareUrl");
					theAbstract = MapUtils.getString(thisMap, "theAbstract");
					theContentUrl = MapUtils.getString(thisMap, "theUrl");

					imageUrl = MapUtils.getString(thisMap, "theIcon");

					// Strips the outer brackets, e.g. "[a,b]" becomes "a,b". If there is no "]",
					// lastIndexOf gives -1 and substring throws; the catch keeps the old value. In
					// this branch threePhotosUrl is still "", so it stays "".
					try {
						threePhotosUrl = threePhotosUrl
								.substring(threePhotosUrl.indexOf("[") + 1,
										threePhotosUrl.lastIndexOf("]"));
						Log.i(TAG, "imageTemp===" + threePhotosUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i(TAG, "theContentUrl===" + theContentUrl);
					Log.i(TAG, "threePhotosUrl===" + threePhotosUrl);
				}
				// The column ids are read whether or not thisMap was present.
				theParentColumnId = bundle
						.getInt("theParentColumnId", 0);
				theParentColumnName = bundle.getString("theParentColumnName",
						"");
				columnId = bundle.getInt("columnId", 0);
			} else {
				thisMap = (HashMap<String, String>) bundle
						.getSerializable("thisMap");
				if (thisMap != null && thisMap.size() > 0) {
					theNewsID = Integer.parseInt(MapUtils.getString(thisMap,
							"fileId"));
					theAbstract = MapUtils
							.getString(thisMap, "attAbstract");
					articleType = MapUtils.getString(thisMap, "articleType");
					theTitle = MapUtils.getString(thisMap, "title");

					theShareUrl = MapUtils.getString(thisMap,
							"shareUrl");
					theContentUrl = MapUtils.getString(thisMap,
							"contentUrl");
					threePhotosUrl = MapUtils.getString(thisMap,
							"threePhotosUrl");
					imageUrl = MapUtils.getString(thisMap,
							"imageUrl");

					try {
						threePhotosUrl = threePhotosUrl
								.substring(threePhotosUrl.indexOf("[") + 1,
										threePhotosUrl.lastIndexOf("]"));
						Log.i(TAG, "imageTemp===" + threePhotosUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i(TAG, "theContentUrl===" + theContentUrl);
					Log.i(TAG, "threePhotosUrl===" + threePhotosUrl);
				}

				theParentColumnId = bundle.getInt("theParentColumnId", 0);

				theParentColumnName = bundle.getString("theParentColumnName",
						"");
				columnId = bundle.getInt("columnId", 0);
			}
		}
	}

	public ArrayList<String> getImages(String theContentUrl) {
		ArrayList<String> imageList = null;
		if (theContentUrl != null
				&& ("".equals(theContentUrl) || theContentUrl
						.startsWith("http://"))) {
			try {
				URL url = new URL(theContentUrl);
				// 获取链接
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				urlConn.setConnectTimeout(10 * 1000);
				urlConn.setReadTimeout(30 * 1000);
				byte[] buffer = FileUtils.toBytes(urlConn.getInputStream());
				String jsonContent = new String(buffer, "UTF-8");
				imageList = ReaderHelper
						.getAppraisalAndAskAnswerImageUrls(jsonContent);
				String attAbstract = ReaderHelper
						.getAppraisalAndAskAnswerAttAbstract(jsonContent);
				// The abstract is stored only when thisMap already has an attAbstract key; no new
				// key is added.
				for (Map.Entry<String, String> m : thisMap.entrySet()) {
					if (m.getKey().equals("attAbstract")) {
						thisMap.put(m.getKey(), attAbstract);
						break;
					}
				}

			} catch (Exception e) {
				imageList = null;
			}
		}

		return imageList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appraisalandaskanswer_back:
			finish();
			break;
		case R.id.appraisalandaskanswer_bottom_praise:
			prise();
			break;
		// Opens the comment composer for this article. The column id is passed as a String, while
		// the other ids are passed as ints.
		case R.id.appraisalandaskanswer_bottom_comment:
			Intent openCommentIntent = new Intent();
			Bundle commentBundle = new Bundle();
			commentBundle.putBoolean("isBollet", false);
			commentBundle.putInt("newsid", theNewsID);
			commentBundle.putString("newsTitle", theTitle);
			commentBundle.putString("shareUrl", theShareUrl);
			commentBundle.putInt("currentID", 0);
			commentBundle.putInt("colectID", colectID);
			commentBundle.putBoolean("isCollect", isCollect);
			commentBundle.putBoolean("isTopCommentBtn", false);
			commentBundle.putInt("theParentColumnId", theParentColumnId);
			commentBundle.putString("theParentColumnName",
					theParentColumnName);
			commentBundle.putString("columnId", columnId + "");
			openCommentIntent.putExtras(commentBundle);
			openCommentIntent.setClass(mContext, CommentCommitActivity.class);
			startActivity(openCommentIntent);
			break;
		// Both favorite buttons toggle through dealCollect, which reads isCollect to pick add or
		// remove.
		case R.id.appraisalandaskanswer_bottom_collect:
		case R.id.appraisalandaskanswer_bottom_collect_cancle:
			dealCollect();
			break;
		}
	}

	/**
	 * Sends one like for the article. The button stays unclickable while the request runs. On
	 * success the news id goes into PriseProvider, so setPriseButtonBg shows the liked state on
	 * later visits, and the shown count grows by one locally. On failure a toast appears and the
	 * button is clickable again.
	 */
	private void prise() {
		// 已点赞则不再提交
		if (isPrised == true) {
			return;
		}
		priseBtn.setClickable(false);

		final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("articleId", theNewsID + ""));
		// Type "0" is sent in every like request from this screen.
		values.add(new BasicNameValuePair("type", "0"));
		AsyncTask<Void, Void, Map<String, String>> task = new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {

				return ReaderHelper.clickPrise(readApp.columnServer, values);
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				if (result.get("success").equals("true")) {
					Uri uri = PriseProvider.CONTENT_URI;
					ContentValues values = new ContentValues();
					values.put("PRISED_NEWSID", theNewsID);

					ContentResolver resolver = getContentResolver();
					resolver.insert(uri, values);
					isPrised = true;
					priseBtn.setVisibility(View.GONE);
					canclePriseBtn.setVisibility(View.VISIBLE);
					greatCount = greatCount + 1;

					priseCountText.setText(greatCount + "");
				} else {
					ToastUtils.toastShow(mContext, R.string.prise_failed);
				}
				priseBtn.setClickable(true);
			}
		};
		task.execute();
	}

	/**
	 * 点击收藏按钮后
	 */
	private void dealCollect() {
		// Removal first checks that a favorites row exists for this news id, then deletes by
		// COLLECT_NEWSID. The button state flips only when at least one row was deleted.
		if (isCollect) {
			ContentValues values = new ContentValues();
			values.put("_id", colectID);
			Cursor cursor = activity.getContentResolver().query(mUri,
					CollectColumn.PROJECTION_COLLECT,
					"COLLECT_NEWSID = " + theNewsID, null,
					null);
			if (cursor.getCount() > 0) {
				Log.i(TAG, "收藏夹处理===移除收藏" + "mUri===" + mUri);
				int ret = activity.getContentResolver().delete(
						mUri,
						"COLLECT_NEWSID =" + theNewsID, null);
				if (ret > 0) {
					makeShortText(mContext, "已从我的收藏中移除");
					collect.setVisibility(View.VISIBLE);
					cancle_collect.setVisibility(View.GONE);
					isCollect = false;
				}
			}
			cursor.close();
		} else {
			// Builds the favorites row from the article fields. COLLECT_ACTIVE_TIME is null when
			// thisMap has no publishtime key, and the extra data is stored only for a non-empty
			// map.
			ContentValues values = new ContentValues();
			values.put("COLLECT_TITLE", theTitle);
			values.put("COLLECT_ABSTRACT", theAbstract);
			values.put("COLLECT_ICON", imageUrl);
			values.put("COLLECT_MIDDLE", "");
			values.put("COLLECT_URL", theContentUrl);
			values.put("COLLECT_NEWSID", theNewsID);
			values.put("COLLECT_SHARE_URL", theShareUrl);
			values.put("COLLECT_ATTID", theParentColumnId);
			values.put("COLLECT_DATATYPE", articleType);
			values.put("columnId", columnId);
			String collect_active_time = thisMap.get("publishtime");
			values.put("COLLECT_ACTIVE_TIME", collect_active_time);
			if (thisMap.size() > 0) {
				values.put("COLLECT_EXTRADATA", MapUtils.getString(
						thisMap, "extproperty"));
			}
			Log.i(TAG, "进行收藏处理，" + "mUri===" + mUri);

			Cursor cursor = activity.getContentResolver().query(mUri,
					CollectColumn.PROJECTION_COLLECT,
					"COLLECT_NEWSID = " + theNewsID, null,
					null);

			System.out.println(values);
			Uri uri = activity.getContentResolver().insert(mUri, values);

			Log.i(TAG, "进行收藏处理===添加收藏" + "mUri===" + mUri);
			// A null URI from insert means the row was not added, so the buttons and isCollect
			// stay as they were.
			if (uri != null) {
				MobclickAgent.onEvent(activity, "android_collect_news",
						readApp.thisColumnName);
				makeShortText(mContext, "已添加到我的收藏");
				collect.setVisibility(View.GONE);
				cancle_collect.setVisibility(View.VISIBLE);
				isCollect = true;
				MobclickAgent.onEvent(mContext, "add2Fav");
			}
			cursor.close();
		}
	}

	/**
	 * 设置收藏按钮的背景--自我判断
	 */
	private void setCollectButtonBg() {

		// 从数据库根据新闻id查找是否有记录，据此切换按钮显示
		Cursor cursor = activity.getContentResolver().query(mUri,
				CollectColumn.PROJECTION_COLLECT,
				"COLLECT_NEWSID = " + theNewsID, null, null);
		// Any stored row for this news id counts as a favorite, whatever the count.
		if (cursor.getCount() > 0) {
			isCollect = true;
			collect.setVisibility(View.GONE);
			cancle_collect.setVisibility(View.VISIBLE);
		} else {
			isCollect = false;
			collect.setVisibility(View.VISIBLE);
			cancle_collect.setVisibility(View.GONE);
		}
		cursor.close();
	}

	/**
	 * 设置点赞按钮的背景--自我判断
	 */
	private void setPriseButtonBg() {

		// 从数据库根据新闻id查找是否有记录，据此切换按钮显示
		System.out.println(mUri);
		// Works like setCollectButtonBg but reads the like table, and also sets whether the like
		// button is clickable.
		Cursor cursor = getContentResolver().query(PriseProvider.CONTENT_URI,
				new String[] { "PRISED_NEWSID" },
				"PRISED_NEWSID = " + theNewsID, null, null);
		if (cursor.getCount() > 0) {
			isPrised = true;
			priseBtn.setVisibility(View.GONE);
			priseBtn.setClickable(false);
			canclePriseBtn.setVisibility(View.VISIBLE);
		} else {
			isPrised = false;
			priseBtn.setVisibility(View.VISIBLE);
			priseBtn.setClickable(true);
			canclePriseBtn.setVisibility(View.GONE);
		}
		cursor.close();
	}

	/**
	 * 加载更多评论
	 */

	private void getNextData() {
		// Loads the next page of reader comments. A worker thread asks ReaderHelper to generate
		// the page after the current cursor, then messages a Handler. Because this runs from the
		// scroll listener, that Handler belongs to the main thread. The Handler reads 20 comments
		// after lastCommentID, appends them and moves the cursor: after a first page of 20 and a
		// second of 20, lastRowNumber goes from 19 to 39.
		ReaderApplication.isManualFlush = true;
		@SuppressLint("HandlerLeak")
		final Handler nexthandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (message.what == 1) {
					HashMap<String, Object> mCommentMoreData = ReaderHelper
							.getComments(mContext, theNewsID,
									lastCommentID[0], 20);
					ArrayList<Comment> netFriendCommentMoreList = null;
					if (mCommentMoreData.containsKey("comments")) {
						netFriendCommentMoreList = (ArrayList<Comment>) mCommentMoreData
								.get("comments");
					}
					// Unlike a full refresh, a reply without hasMore keeps the previous flag.
					if (mCommentMoreData != null
							&& mCommentMoreData.containsKey("hasMore")) {
						isHashMore = new Boolean(String.valueOf(mCommentMoreData
								.get("hasMore")));
					}
					// An empty page leaves the list, the adapter and the cursor unchanged.
					if (netFriendCommentMoreList != null
							&& netFriendCommentMoreList.size() != 0) {
						netFriendCommentList.addAll(netFriendCommentMoreList);
						adapter.reflushNetFriendDatas(netFriendCommentList);
						adapter.setMore(isHashMore);
						adapter.notifyDataSetChanged();
						lastRowNumber[0] = netFriendCommentList.size() - 1;
						lastCommentID[0] = netFriendCommentList.get(
								lastRowNumber[0]).getId();
					}

				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				ReaderHelper.CommentDocGenerate(mContext,
						readApp.commentServer, theNewsID, lastCommentID[0],
						lastRowNumber[0], 20, 1);
				Message meg = Message.obtain();
				meg.what = 1;
				nexthandler.sendMessage(meg);
			}
		}.start();
	}

	/**
	 * The like count comes back from a worker thread as the message's what field.
	 * setNewsGreatCount then overwrites greatCount, replacing any local increments made by
	 * prise().
	 */
	public void getNewsGreatCount() {
		@SuppressLint("HandlerLeak")
		final Handler inithandler = new Handler() {
			public void handleMessage(Message message) {
				setNewsGreatCount(message.what);
			}
		};
		new Thread() {
			public void run() {
				int count = ReaderHelper.getGreatCount(readApp.columnServer,
						theNewsID);
				// 赞次数
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}

	public void setNewsGreatCount(int count) {
		System.out.println("count" + count);
		greatCount = count;
		priseCountText.setText(count + "");
	}

	/**
	 * Fetches the comment count the same way and shows it on the comment-count button; the
	 * arguments 0, 0 and 1 are passed as given.
	 */
	public void getNewsCommentCount() {
		@SuppressLint("HandlerLeak")
		final Handler inithandler = new Handler() {
			public void handleMessage(Message message) {
				// 评论 留言次数 size
				setNewsCommentCount(message.what);
			}
		};
		new Thread() {
			public void run() {
				// 文章评论数
				int count = ReaderHelper.getCommentCountOfNews(
						readApp.commentServer, theNewsID, 0, 0, 1);
				inithandler.sendEmptyMessage(count);
			}
		}.start();
	}

	/**
	 * Also keeps the count in thecommentCount.
	 */
	public void setNewsCommentCount(int count) {
		commentCountText.setText(count + "");
		thecommentCount = count;
		commentCountText.invalidate();
	}

	// 加载asynctask
	private class GetAppraisalAndAskAnswerComment extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Shows the loading layout and resets the paging cursor before the first load.
		 */
		@Override
		protected void onPreExecute() {
			contentIni.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			lastCommentID[0] = 0;
			lastRowNumber[0] = 0;
		}

		/**
		 * Network work is done only when InfoHelper reports a connection. Without one, a toast is
		 * posted to the UI thread and onPostExecute still builds the list from whatever
		 * getComments returns from local data.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// 网络请求
			if (InfoHelper.checkNetWork(mContext)) {
				imageUrls.clear();
				// May assign null, which is then passed on to createFileMappingJs and the adapter.
				imageUrls = getImages(theContentUrl);
				createFileMappingJs(imageUrls);
				ReaderHelper.CommentDocGenerate(mContext,
						readApp.commentServer, theNewsID, lastCommentID[0],
						lastRowNumber[0], 20, 1);// 解析评论JSON
			} else {
				// 显示提示信息
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_LONG).show();
					}
				});
			}
			return null;
		}

		/**
		 * Runs once per activity instance and is the only place the adapter is created.
		 * onRefreshComment and getNextData depend on it having run.
		 */
		@Override
		protected void onPostExecute(Void result) {
			HashMap<String, Object> mCommentData = ReaderHelper.getComments(
					mContext, theNewsID, 0, 20);
			if (mCommentData != null && mCommentData.size() > 0) {
				if (mCommentData.containsKey("comments")) {
					netFriendCommentList = (ArrayList<Comment>) mCommentData
							.get("comments");
				}
				if (netFriendCommentList != null
						&& netFriendCommentList.size() > 0) {
					lastRowNumber[0] = netFriendCommentList.size() - 1;
					lastCommentID[0] = netFriendCommentList.get(
							lastRowNumber[0]).getId();
				}
				if (mCommentData.containsKey("officialComments")) {
					officialCommentList = (ArrayList<Comment>) mCommentData
							.get("officialComments");
				}

			}
			if (mCommentData != null && mCommentData.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(mCommentData
						.get("hasMore")));
			} else {
				isHashMore = false;
			}
			contentIni.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setFadingEdgeLength(0);
			adapter = new AppraisalAndAskAnswerAdapter(mContext, theNewsID,
					theParentColumnId, theParentColumnName, columnId);
			adapter.setDatas(thisMap, officialCommentList, netFriendCommentList);
			adapter.setMore(isHashMore);
			adapter.setContentImages(imageUrls);
			listView.setAdapter(adapter);

		}
	}

	private void createFileMappingJs(ArrayList<String> imageUrls) {

		if (imageUrls != null && imageUrls.size() > 0
				&& InfoHelper.checkNetWork(mContext)) {

			JSONArray images = new JSONArray();
			String folderName = "FounderReader" + File.separator
					+ theParentColumnId + File.separator + theNewsID;

			int imageLen = imageUrls.size();
			for (int i = 0; i < imageLen; i++) {
				Message msg = null;
				String imageUrl = imageUrls.get(i);
				String imageLocal = ReaderHelper.downLoadImageInfo(mContext,
						theParentColumnId, theNewsID, imageUrl);
				Log.i(TAG, "ImageDownThread:imageLocal=======" + imageLocal);

				if (!"".equals(imageLocal)) {
					Bundle bundle = new Bundle();
					bundle.putString("remoteUrl", imageUrl);
					bundle.putString("localUrl", "file://" + imageLocal);
					msg = new Message();
					msg.setData(bundle);
					msg.what = 333;
					// 如果缓存成功，写入json文件
					try {
						JSONObject image = new JSONObject();
						image.put("url", imageUrl);
						image.put("localPath_Thumbnail", "file://" + imageLocal);
						images.put(image);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
			String imageStr = images.toString();
			String fileMapping = "var fileMapping = " + imageStr + ";";
			Log.i(TAG, "ImageDownloadThread:fileMapping=======" + fileMapping);
			boolean flag = FileUtils.writeFile(mContext, folderName,
					"fileMapping.js", fileMapping.getBytes(),
					FileUtils.getStorePlace());
			Log.i(TAG, "ImageDownThread=====createfileMapping:" + "flag###########"
					+ flag + "######################");
		}
	}

	/**
	 * Fades an image in over 100 ms only the first time its URI finishes loading. The static
	 * synchronized list is shared by every instance for the life of the process, so an image shown
	 * before appears without the fade.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
