/*
 * Shows one forum post and its replies as a paged list, with reply, like and share actions in a
 * bottom bar. onCreate reads the post id from the intent extras and builds the views. MyAsyncTask
 * then fetches the first 20 rows through ReaderHelper and reads them back from local storage. The
 * first row supplies the post's own details for the bar and for sharing. When scrolling stops at
 * the end, getNextData repeats the fetch on a thread for the next page and appends the rows. A
 * like is sent to the server, recorded in PriseProvider under a derived key so the liked icon
 * persists across visits, and reported to the caller through setResult.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.PostContentAdapter;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostContentActivity extends BaseActivity {

	private NfProgressBar progressinner;
	
	private LinearLayout view_btn_left;
	private ImageButton view_bottom_comment;
	private ImageView view_bottom_praise;
	private ImageView view_bottom_praise_cancle;  // 取消赞的图片
	private TextView view_bottom_showpraise; // 显示点赞的数量
	private ImageButton view_btn_share;
	private ListViewOfNews listview;
	private View view_frame_praise;

	/**
	 * Post id from the intent; used as root and parent for replies, as the page query key and in
	 * the share link.
	 */
	private int id;
	/**
	 * Offset of the next page to fetch; starts at 0 and grows by 20 after each page that leaves
	 * more to load.
	 */
	private int start;
	private boolean isFromMine; // 是否来自我的——我发布的内容
	private FooterView footerView = null;
	/**
	 * Cleared once a page comes back short, which stops the scroll listener from loading further
	 * pages.
	 */
	public boolean isHashMore = true;
	/**
	 * Guards getNextData so overlapping scroll events start only one load at a time.
	 */
	private boolean isLoadingNext = false;

	/**
	 * Rows of the post and its replies, where the first row describes the post itself; filled on
	 * the background thread of MyAsyncTask and read on the UI thread afterwards.
	 */
	private ArrayList<HashMap<String, String>> dataList;
	private ReaderApplication readApp;

	private int parentUserID;    // 发帖人的ID
	private PostContentAdapter adapter;
	private String abstractStr;    // 内容 
	private String imageUrl;
	private String shareUrl;
	private String title;
	/**
	 * Like count shown in the bar; raised locally by one after a successful like and handed back
	 * to the caller.
	 */
	private int countPraise;
	
	/**
	 * Passed through unchanged into the result intent so the caller can tell which of its items
	 * the new like count belongs to.
	 */
	private int currentId;    // 点赞的ID
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		readApp = (ReaderApplication) getApplicationContext();
		instance = this;
		readApp = (ReaderApplication) getApplication();
		setContentView(R.layout.post_content_activity);
		
		// getBundle must run before initView, which reads isFromMine, and initView must run before
		// the task, whose onPostExecute fills these views.
		getBundle();
		initView();
		new MyAsyncTask().execute();
	}

	/**
	 * Missing keys default to 0 or false, as Bundle.getInt and getBoolean do.
	 */
	private void getBundle() {

		Bundle bundle = getIntent().getExtras();
		id = bundle.getInt("id");
		isFromMine = bundle.getBoolean("isFromMine");
		currentId = bundle.getInt("currentId");   // 点赞
	}
	
	/**
	 * Copies the post's own fields from the first row and fits the bottom bar to them; must run
	 * after initView since it touches the bar views.
	 */
	public void setPostInfo(HashMap<String, String> map) {
		countPraise = MapUtils.getInteger(map, "countPraise");
		abstractStr =MapUtils.getString(map, "content");
		// Keeps only the first line of the content as the share abstract, so a two-line text keeps
		// its first line.
		if (abstractStr.indexOf("\n") != -1) {
			abstractStr = abstractStr.substring(0, abstractStr.indexOf("\n"));
		}
		// Longer abstracts are cut to their first 49 characters plus an ellipsis, so a
		// 60-character line becomes 50 characters.
		if (abstractStr.length() > 50) {
			abstractStr = abstractStr.substring(0, 49) + "…";
		}
		shareUrl = ReaderApplication.BBSShareUrl + "?id=" + id;
		// The attachments field holds a JSON array of maps; the url of its first entry becomes the
		// share thumbnail, and imageUrl stays null when there is none.
		ArrayList<Map<String,String>> list = JSONArray.parseObject(map.get("attachments"), 
				new TypeReference<ArrayList<Map<String,String>>>(){});
		if (list != null && list.size() > 0) {
			imageUrl = list.get(0).get("url"); // 缩略图
		}
		title = MapUtils.getString(map, "title");
		parentUserID = MapUtils.getInteger(map, "userID");
		
		// Posts opened from the user's own list hide comment, count, share and the like frame;
		// others show them, undoing the INVISIBLE set in initView.
		if (isFromMine) {
			view_bottom_comment.setVisibility(View.GONE);
			view_bottom_showpraise.setVisibility(View.GONE);
			view_btn_share.setVisibility(View.GONE);
			view_frame_praise.setVisibility(View.GONE);
		} else {
			view_bottom_comment.setVisibility(View.VISIBLE);
			view_bottom_showpraise.setVisibility(View.VISIBLE);
			view_btn_share.setVisibility(View.VISIBLE);
			view_frame_praise.setVisibility(View.VISIBLE);
		}
		
		setPriseButtonBg();
		
		view_bottom_showpraise.setText(countPraise + "");
	}

	/**
	 * Finds the views, hides the bottom bar until the post data arrives, and wires the back,
	 * reply, like, share and scroll handlers.
	 */
	private void initView() {
		listview = (ListViewOfNews) findViewById(R.id.post_content_lv);
		listview.setFooterDividersEnabled(false);
		progressinner = (NfProgressBar) findViewById(R.id.progressinner);
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		
		view_btn_left = (LinearLayout) findViewById(R.id.view_btn_left);
		
		view_bottom_comment = (ImageButton) findViewById(R.id.view_bottom_comment);
		view_bottom_comment.setVisibility(View.INVISIBLE);
		
		view_bottom_praise = (ImageView) findViewById(R.id.view_bottom_praise);
		view_bottom_praise.setVisibility(View.INVISIBLE);
		
		view_bottom_praise_cancle = (ImageView) findViewById(R.id.view_bottom_praise_cancle);
		
		view_bottom_praise_cancle.setVisibility(View.INVISIBLE);
		
		view_bottom_showpraise = (TextView) findViewById(R.id.view_bottom_showpraise);  // 赞
		view_bottom_showpraise.setVisibility(View.INVISIBLE);
		
		view_btn_share = (ImageButton) findViewById(R.id.view_btn_share);   // 分享
		view_btn_share.setVisibility(View.INVISIBLE);
		
		view_frame_praise = findViewById(R.id.view_frame_praise);
		
		
		// 点击返回
		view_btn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		view_bottom_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Replying needs a login; without one the login screen opens instead.
				if (!ReaderApplication.isLogin) {
					Intent intent = new Intent();
					intent.setClass(mContext, NewLoginActivity.class);
					startActivity(intent);
				} else {

					Intent intent = new Intent(mContext,
							BBSReplyActivity.class);
					Bundle bundle = new Bundle();

					// A reply to the post itself uses its id as both root and parent, with the
					// poster's id as parentUserID.
					bundle.putInt("rootID", id);
					bundle.putInt("parentID", id);
					bundle.putInt("parentUserID", parentUserID);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		
		// 赞
		view_bottom_praise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				prise();
			}
		});
		
		view_btn_share.setOnClickListener(new AlertClickListener());
		
		// 滑动监听
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				// 滑到底部停止时加载下一页

				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& isHashMore) {
					getNextData();
				}
			}

			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

			}

		});
		
		if (isFromMine) {
			view_bottom_comment.setVisibility(View.GONE);
			view_bottom_praise.setVisibility(View.GONE);
			view_btn_share.setVisibility(View.GONE);
		}
	}

	/**
	 * 用于判断 是否已经点过赞 来显示相应的图标
	 */
	private void setPriseButtonBg() {
		// Looks up the like record for this post under the key id + 2×10^8, so post 123 is stored
		// as 200000123.0, the same value prise inserts after a successful like. A matching row
		// means the post is already liked, so the cancel icon replaces the like button.
		Cursor cursor = getContentResolver().query(PriseProvider.CONTENT_URI, new String[] { "PRISED_NEWSID" },
				"PRISED_NEWSID = " + ((double) id + Math.pow(10, 8) * (double) 2), null, null);
		System.out.println((double) id + Math.pow(10, 8) * (double) 2);
		if (cursor.getCount() > 0) {
			view_bottom_praise.setVisibility(View.GONE);
			view_bottom_praise_cancle.setVisibility(View.VISIBLE);
			view_bottom_praise_cancle.setImageResource(R.drawable.toolbar_new_cancel_prise);
		} else {
			view_bottom_praise.setVisibility(View.VISIBLE);
			view_bottom_praise_cancle.setVisibility(View.GONE);
			view_bottom_praise.setImageResource(R.drawable.toolbar_new_prise);
		}
		cursor.close();
	}

	/**
	 * 计算支持
	 */
	private void prise() {
		
		// A logged-out user is sent as userID -1; the device id is sent in every case.
		Account acc = Account.checkAccountInfo();
		String userID = "-1";
		
		// 如果登录了,获取当前用户的userID
		if(acc != null){
			userID = acc.getUserId();
		}
		// The button stays unclickable after a success, so the post cannot be liked twice from
		// this screen; it is re-enabled only on failure.
		view_bottom_praise.setClickable(false);
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("id", id + ""));
		values.add(new BasicNameValuePair("type", "2"));
		values.add(new BasicNameValuePair("eventType", "1"));// eventType:1 表示点赞
		values.add(new BasicNameValuePair("userID", userID)); // 表示登录账号 -1表示未登录
		values.add(new BasicNameValuePair("userOtherID", readApp.deviceId));// 表示登录的设备号
		values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));// 内容的siteID
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... arg0) {
				// Runs the network call off the UI thread; onPostExecute then checks its success
				// field for the string "true".
				HashMap<String, String> resultJson = ReaderHelper.clickPrise(readApp.columnServer, values);

				return resultJson;
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				if (result.get("success").equals("true")) {

					// Stores the like under the same derived key that setPriseButtonBg queries, so
					// the post shows as liked on later visits.
					Uri uri = PriseProvider.CONTENT_URI;
					// 数据的键值对
					ContentValues values = new ContentValues();
					// 这样才唯一
					values.put("PRISED_NEWSID", (double) id + Math.pow(10, 8) * (double) 2);
					// 得到内容访问者
					ContentResolver contentResolver = getContentResolver();
					// 调用内容访问者的插入方法
					contentResolver.insert(uri, values);

					view_bottom_praise.setVisibility(View.GONE);
					view_bottom_praise_cancle.setVisibility(View.VISIBLE);
					
					// The count is raised locally rather than reloaded from the server.
					countPraise = countPraise + 1;
					
					view_bottom_praise_cancle.setImageResource(R.drawable.toolbar_new_cancel_prise);

					view_bottom_showpraise.setText(countPraise + "");  // 赞数量
					Intent intent = new Intent();
					intent.putExtra("currentId", currentId);
					
					intent.putExtra("countPraise", countPraise);
					// Result code 100 carries currentId and the new count back to the screen that
					// opened this one.
					setResult(100, intent);

				} else {
					ToastUtils.toastShow(mContext, R.string.prise_failed);
					view_bottom_praise.setClickable(true);
				}

			}

		}.execute();

	}
	/**
	 * Loads the page at start in two steps. A worker thread checks the network and calls
	 * getBBSDocList, whose return value travels in msg.what. The handler, created on the UI
	 * thread, then reads the page back with readBBSDocList and appends it. A what of -1 means no
	 * network and leaves the list unchanged.
	 */
	private void getNextData() {
		if (isLoadingNext) {
			return;
		}
		isLoadingNext = true;
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				// Cleared before the result is checked, so a failed load does not block later
				// scrolls.
				isLoadingNext = false;
				if (msg.what != -1) {
					HashMap<String, Object> r = ReaderHelper.readBBSDocList(
							mContext, id, start, 20, FileUtils.getStorePlace(),
							"forumView");

					ArrayList<HashMap<String, String>> tempList = ReaderHelper
							.getBBSArticalsList(r);

					// A page of fewer than 10 rows marks the end; start then stays where it is and
					// the footer is removed.
					if (10 > tempList.size()) {
						isHashMore = false;
					}

					// With more to load, start moves on by 20, for example from 20 to 40, for the
					// next call.
					if (isHashMore) {
						start += 20;

						footerView.setTextView(mContext
								.getString(R.string.newslist_more_text));
					} else {
						listview.removeFooterView(footerView);
					}
					// 如果获取到了而外的数据,刷新界面
					if (tempList != null && tempList.size() > 0) {
						dataList.addAll(tempList);
						adapter.setList(dataList);
						adapter.notifyDataSetChanged();
					}

				}

			}

		};

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				if (InfoHelper.checkNetWork(mContext)) {
					msg.what = ReaderHelper.getBBSDocList(mContext,readApp.
							columnServer, id, start, 20,
							"forumView");

				} else {

					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();

	}

	/**
	 * Loads the first page: the download and the local read run in the background, and
	 * onPostExecute fills the bar, footer and adapter on the UI thread.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Without a network dataList stays null, and onPostExecute only hides the spinner.
			if (InfoHelper.checkNetWork(mContext)) {
				ReaderHelper.getBBSDocList(mContext,readApp.
						columnServer, id, start, 20,
						"forumView");
				HashMap<String, Object> r = ReaderHelper.readBBSDocList(
						mContext, id, start, 20, FileUtils.getStorePlace(),
						"forumView");
				dataList = ReaderHelper.getBBSArticalsList(r);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// 无网络或没有数据时不再继续处理
			if (dataList == null || dataList.isEmpty()) {
				progressinner.setVisibility(View.GONE);
				return;
			}
			setPostInfo(dataList.get(0));
			progressinner.setVisibility(View.GONE);
			// Adds the footer only once; a count of 1 means it is already attached.
			if (listview.getFooterViewsCount() != 1) {

				listview.addFooterView(footerView);
			}

			// A first page of fewer than 20 rows means everything is shown, so the footer is
			// dropped; otherwise start becomes 20 for getNextData.
			if (20 > dataList.size()) {
				isHashMore = false;
			}
			if (isHashMore) {

				start += 20;

				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
			} else {
				listview.removeFooterView(footerView);
			}
			
			adapter = new PostContentAdapter(mContext, dataList);
			listview.setAdapter(adapter);
		}
	}

	/**
	 * Opens the share panel on Android 4.0 and later, and shows a toast on older systems.
	 */
	class AlertClickListener implements OnClickListener {

		private String shareText;

		@Override
		public void onClick(View arg0) {
			// Keeps the major and minor parts of the release string so it parses as a number. For
			// "4.4.2" the second dot is at index 3, giving "4.4", which passes the 3.9 check;
			// "2.3.6" becomes "2.3" and fails. A release with no second dot is used whole.
			String androidVersion = Build.VERSION.RELEASE;
			int end = androidVersion.indexOf('.');
			end = androidVersion.indexOf('.', end + 1);
			if (-1 != end) {
				androidVersion = androidVersion.substring(0, end);
			}

			if (Double.parseDouble(androidVersion) < 3.9) {

				Toast.makeText(getApplicationContext(),
						"此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();

			} else {
				showShare(false, null);

			}
		}

		/**
		 * Builds the share panel with the title, the abstract as text, the share link as title and
		 * page URL, a thumbnail and a copy-link button. silent and platform are passed on to
		 * OnekeyShare; onClick passes false and null, so the full platform list is shown.
		 */
		@SuppressLint("NewApi")
		private void showShare(boolean silent, String platform) {
			final OnekeyShare oks = new OnekeyShare();
			oks.setTitle(title);// 标题

			oks.addHiddenPlatform(TencentWeibo.NAME);//隐藏腾讯微博

			// 自定义按钮
			Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share_copylink);
			String labelCopyLink = getResources().getString(R.string.logo_share_copylink);
			// Puts the app name, a colon, a line break and the share link on the clipboard, with
			// the app name as the clip label.
			OnClickListener listenerCopyLink = new OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					// 自定义的“copy”按钮的单击时间

					String displayTest = shareUrl;
					ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(
							Context.CLIPBOARD_SERVICE);
					ClipData myClip = ClipData.newPlainText(
							mContext.getString(R.string.app_name_plus),
							mContext.getString(R.string.app_name_plus)
									+ ":\n" + displayTest);
					myClipboard.setPrimaryClip(myClip);
					Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();

				}
			};

			oks.setCustomerLogo(bitmapIcon, bitmapIcon, labelCopyLink, listenerCopyLink);
			// 自定义分享的内容
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

				// Appends the share link on its own line to the text for every platform except the
				// four named in needTextUrl.
				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					if (needTextUrl(platform.getName())) {
						String text = paramsToShare.getText();
						text = text + "\n" + PostContentActivity.this.shareUrl;
						paramsToShare.setText(text);
					}

				}

				private boolean needTextUrl(String name) {
					return !"Wechat".equals(name) && !"WechatMoments".equals(name)
							&& !QQ.NAME.equals(name) && !QZone.NAME.equals(name);
				}
			});
			shareText = getString(R.string.shareText);
			String text = abstractStr;
			oks.setText(text);
			oks.setTitleUrl(PostContentActivity.this.shareUrl);

			// Uses the post's first attachment when there is one; otherwise it sets a fixed web
			// image plus a locally cached logo file.
			if (!StringUtils.isBlank(imageUrl)) {
				oks.setImageUrl(imageUrl);

			} else {
				oks.setImageUrl(
						"http://h.hiphotos.baidu.com/baike/g%3D0%3Bw%3D268/sign=b9fb0793d2160924cc25a710a33a07cc/faf2b2119313b07ec58630cd0ed7912397dd8c3f.jpg"
						);
				setLocalImageShare(oks);
			}
			oks.setUrl(PostContentActivity.this.shareUrl);   // 分享得到的地址，代表所要分享内容的网页地址

			oks.setSilent(silent);
			// 直接分享到指定的平台
			if (platform != null) {
				oks.setPlatform(platform);
			}

			// The callback receives the post id as a string and a fixed section label.
			oks.setCallback(new OneKeyShareCallback(id+"", "论坛"));  // 定义分享回调函数

			// 显示分享列表
			oks.show(PostContentActivity.this.getApplicationContext());
		}

		/**
		 * Writes the share_logo drawable as a JPEG at quality 70 into a file named after the site
		 * id, but only when that file is missing, then hands its path to the panel. An IOException
		 * is printed and leaves the image path unset.
		 */
		private void setLocalImageShare(OnekeyShare oks) {
			String folderName = "FounderReader" + File.separator;
			String filename = ReaderApplication.siteid + "_"
					+ "nflogo";
			try {
				File file = FileUtils.getFile(mContext, folderName, filename,
						FileUtils.STORE_PLACE_PHONE);

				if (!file.exists()) {
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.share_logo);
					FileOutputStream out = new FileOutputStream(file);
					bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
					out.flush();
				}

				oks.setImagePath(file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
