/*
 * Shows the signed-in user's own comments of one type, taken from the fragment arguments, in a
 * list that pages 20 at a time. onCreate picks the user id and onCreateView calls loadingData,
 * whose MyCommentTask downloads the first page and writes the JSON to a per-user, per-type file on
 * phone storage. Its onPostExecute then calls showData, which asks ReaderHelper for the stored map
 * and builds the adapter. Reaching the list bottom calls getNextData while isHashMore is true, and
 * a Handler appends the next page on the main thread. Tapping a row opens either the article
 * screen or the image viewer.
 */
package com.quavanex.xhbycm.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewGetBottomListener;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewRefreshListener;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MyCommentListFragment extends Fragment {
	private static String TAG = "MyCommentFragment";
	public static String jsonData;
	/**
	 * Static, so every instance shares the context set by the most recent onCreate.
	 */
	private static Context mContext;
	/**
	 * Static and shared across instances; the URL builders and the cache file name all read it.
	 */
	private static String userId = "0";
	private static boolean hasData = false;
	/**
	 * Sent as the "type" query parameter and used in the cache file name; the constants below give
	 * the two values 0 and 1.
	 */
	private int commentType;
	private RelativeLayout to_active_page;
	private View view;
	private Activity activity;
	private ReaderApplication readApp = null;
	private FooterView footerView = null;

	private String theContentUrl = "";
	private String articleType = "";
	private String theTitle = "";
	private String theShareUrl;
	private int theNewsID;
	/**
	 * Start offset for the next page request: reset to 0 by loadingData, then set to the number of
	 * comments held after each load.
	 */
	private int dataCount;
	/**
	 * True only when the last page came back with exactly 20 comments; the bottom listener fetches
	 * more only while it is true.
	 */
	private boolean isHashMore = false;
	/**
	 * Replaced by showData and appended to by getNextData; the adapter keeps the same list
	 * reference.
	 */
	private ArrayList<Comment> commentList = new ArrayList<Comment>();
	private ArrayList<HashMap<String, String>> imagesList = new ArrayList<HashMap<String, String>>();

	private static final int COMMENT_TYPE_PINGLUN = 0;
	private static final int COMMENT_TYPE_ZHUIWEN = 1;

	private String myCommentUrl;

	private String activityName;
	private boolean isOutTime;
	private TextView toActivity;
	private String entity;
	private NfProgressBar progress;
	private ListViewOfNews listView;
	private HomeMainView main_show_view;
	private LinearLayout myactivity_prepare_ll, myactivity_data_ll;
	private SharedPreferences user_info;

	private SharedPreferences sp;
	private LinearLayout prepareLL;
	private boolean hasMore;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private MyCommentAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		imageLoader = ImageLoader.getInstance();

		// getArguments() must not be null here; a missing "type" falls back to 0.
		commentType = getArguments().getInt("type", 0);
		animateFirstListener = new AnimateFirstDisplayListener();
		// The online check runs once at creation, so image downloads stay denied or allowed for
		// this instance's lifetime.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));

		// userId is set to "0" when no account is found, so an id left by an earlier instance is
		// not reused.
		Account account = Account.checkAccountInfo();
		if (account != null) {
			userId = account.getUserId();
		} else {
			userId = "0";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.member_center_mycomment, container, false);
		// initView must run before loadingData, because the task's onPostExecute uses progress,
		// listView and footerView.
		initView(view);
		loadingData();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView(View view) {
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		progress = (NfProgressBar) view.findViewById(R.id.member_center_mycomment_progress);
		progress.setVisibility(View.VISIBLE);
		prepareLL = (LinearLayout) view.findViewById(R.id.mycomment_prepare_ll);
		listView = (ListViewOfNews) view.findViewById(R.id.member_center_mycomment_lv);

		// Pull-to-refresh reloads from offset 0 through loadingData, replacing the whole list
		// rather than merging.
		listView.setonRefreshListener(new OnListViewRefreshListener() {
			@Override
			public void onRefresh() {
				loadingData();
			}
		});

		listView.setOnGetBottomListener(new OnListViewGetBottomListener() {
			@Override
			public void onGetBottom() {
				Log.i(TAG, "isHashMore===" + isHashMore);
				if (isHashMore) {
					getNextData();
				}
			}
		});
	}

	/**
	 * Opens the article screen for a comment's article. Integer.parseInt throws
	 * NumberFormatException if the article id is not numeric. For id "123", contentUrl is
	 * columnServer + "getArticleContent?articleId=123", and shareUrl joins CustomerId, siteid and
	 * 123 with File.separator, which is "/" on Android.
	 */
	private void doSomeThing(int position, Comment comment) {

		String contentUrl = readApp.columnServer + "getArticleContent" + "?articleId="
				+ comment.getArticleId();
		String shareUrl = readApp.columnServer + "getShareArticle" + File.separator
				+ ReaderApplication.CustomerId + File.separator + ReaderApplication.siteid
				+ File.separator + comment.getArticleId();
		int articleId = Integer.parseInt(comment.getArticleId());

		Bundle bundle = new Bundle();
		bundle.putInt("theNewsID", articleId);
		bundle.putString("imageUrl", "");
		bundle.putString("columnId", "");
		bundle.putInt("totalCounter", 1);
		bundle.putInt("currentID", position);
		bundle.putInt("thisParentColumnId", 0);
		bundle.putString("thisParentColumnName", "");
		bundle.putString("articleType", comment.getAttr());
		bundle.putString("theTitle", comment.getArticleTitle());
		bundle.putString("theAbstract", comment.getArticleTitle());
		bundle.putString("theShareUrl", shareUrl);
		bundle.putString("theContentUrl", contentUrl);
		bundle.putBoolean("isCollect", false);
		bundle.putBoolean("isTuiS", false);
		bundle.putBoolean("isPdf", false);
		bundle.putBoolean("isMyComment", true);
		Intent careIntent = new Intent();
		careIntent.putExtras(bundle);
		careIntent.setClass(activity, NewsContentViewActivity.class);
		startActivity(careIntent);
	}

	/**
	 * Builds the same two URLs as doSomeThing, but passes the article id as the string "fileId"
	 * and starts the image viewer through the activity.
	 */
	private void dealImageItemClick(int position, Comment comment) {
		String contentUrl = readApp.columnServer + "getArticleContent" + "?articleId="
				+ comment.getArticleId();
		String shareUrl = readApp.columnServer + "getShareArticle" + File.separator
				+ ReaderApplication.CustomerId + File.separator + ReaderApplication.siteid
				+ File.separator + comment.getArticleId();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		bundle.putString("shareUrl", shareUrl);
		bundle.putInt("position", position);
		bundle.putBoolean("isCollect", false);
		bundle.putBoolean("isTuiS", false);
		bundle.putBoolean("isPdf", false);
		bundle.putBoolean("isMyComment", true);
		bundle.putString("fileId", comment.getArticleId());
		bundle.putString("columnId", "");
		bundle.putInt("theParentColumnId", 0);
		bundle.putString("theParentColumnName", "");
		bundle.putString("theContentUrl", contentUrl);
		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Always requests the first page, e.g. myDiscuss?id=42&type=0&start=0&count=20 for user 42.
	 */
	private void loadingData() {
		dataCount = 0;
		myCommentUrl = readApp.commentServer + "myDiscuss?id=" + userId + "&type=" + commentType
				+ "&start=" + dataCount + "&count=" + 20;
		MyCommentTask activityTask = new MyCommentTask(myCommentUrl);
		activityTask.execute();
	}

	/**
	 * Reads back the stored data for the current user and type. A page of exactly 20 keeps the
	 * footer and allows paging; 7 comments remove the footer. An empty or missing map hides the
	 * list and shows the prepare layout instead.
	 */
	public void showData() {
		HashMap<String, Object> mCommentData = ReaderHelper.getmemberCenterMyCommentMap(mContext,
				userId, commentType, FileUtils.STORE_PLACE_PHONE);
		if (mCommentData != null && mCommentData.size() > 0) {
			if (mCommentData.containsKey("comments")) {
				commentList = (ArrayList<Comment>) mCommentData.get("comments");
			}
			if (commentList.size() == 20) {
				isHashMore = true;
			} else {
				isHashMore = false;
			}
			if (commentList != null && commentList.size() > 0) {
				dataCount = commentList.size();
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				}
				// A new adapter is created on each refresh, and it shares the commentList
				// reference.
				adapter = new MyCommentAdapter(commentList);
				listView.setAdapter(adapter);
			} else {
				listView.setVisibility(View.GONE);
				prepareLL.setVisibility(View.VISIBLE);
			}
		} else {
			listView.setVisibility(View.GONE);
			prepareLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches the next page on a plain thread. The Handler is created on the calling thread, the
	 * UI thread when the list listener fires, so handleMessage can touch views. Message 1 carries
	 * the parsed map; -1 means a null or blank response and only resets the footer.
	 */
	private void getNextData() {
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		final Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				if (message.what != -1) {
					HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
					ArrayList<Comment> moreCommentList = new ArrayList<Comment>();
					if (moreMap != null && moreMap.containsKey("comments")) {
						moreCommentList = (ArrayList<Comment>) moreMap.get("comments");
					}

					// Example: with 20 comments held, the request used start=20. If 20 more
					// arrive, dataCount becomes 40 and paging stays on; if 5 arrive, it becomes 25
					// and the footer is removed.
					if (moreCommentList.size() == 20) {
						isHashMore = true;
					} else {
						isHashMore = false;
					}
					if (moreCommentList != null && moreCommentList.size() > 0) {
						commentList.addAll(moreCommentList);
					}
					if (commentList != null && commentList.size() > 0) {
						dataCount = commentList.size();
						listView.loadingStop();
						adapter.setDatas(commentList);
						adapter.notifyDataSetChanged();
						if (!isHashMore) {
							listView.removeFooterView(footerView);
						} else {
							// A count other than 1 is taken to mean the footer is absent, so it is
							// re-added only when paging continues.
							if (listView.getFooterViewsCount() != 1) {
								listView.addFooterView(footerView);
							}
						}
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// Runs off the main thread and reads dataCount, which the handler updates after
				// each page, so offsets advance page by page.
				myCommentUrl = readApp.commentServer + "myDiscuss?id=" + userId + "&type="
						+ commentType + "&start=" + dataCount + "&count=" + 20;
				String jsonData = YxyUtils.getData(myCommentUrl);
				if (jsonData != null && !StringUtils.isBlank(jsonData)) {
					HashMap<String, Object> data = ReaderHelper.getmemberCenterMyCommentMapFromString(mContext, jsonData);
					Message message = Message.obtain();
					message.what = 1;
					message.obj = data;
					handler.sendMessage(message);
				} else {
					Message msg = Message.obtain();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * Downloads the first page in the background and writes the raw JSON to a file named after the
	 * user and type. For user 42 and type 1 the file is 42_type1_mycomment.txt under a
	 * MyCommentData folder. onPostExecute then lets showData read it.
	 */
	class MyCommentTask extends AsyncTask<Void, Void, Void> {
		String myorderUrl;
		String jsonData;

		public MyCommentTask(String myActiveUrl) {
			myorderUrl = myActiveUrl;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			jsonData = YxyUtils.getData(myorderUrl);
			String folderName = "FounderReader" + File.separator + "MyCommentData";
			String fileName = userId + "_type" + commentType + "_mycomment.txt";
			// A null response skips the write, so showData then works from whatever the file
			// already held.
			if (jsonData != null) {
				FileUtils.writeFile(mContext, folderName, fileName, jsonData.getBytes(),
						FileUtils.STORE_PLACE_PHONE);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progress.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.onRefreshComplete();
			// The footer is added before showData, so showData can drop it when the page has fewer
			// than 20 comments.
			if (listView.getFooterViewsCount() != 1) {
				listView.addFooterView(footerView);
			}
			showData();
		}
	}

	/**
	 * Fades an image in over 100 ms only the first time its URI finishes loading. The URI list is
	 * static and synchronized, so it is shared by all instances and only grows.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay && loadedImage != null) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * Binds comments to rows that reuse views through MyCommentHolder tags.
	 */
	class MyCommentAdapter extends BaseAdapter {

		private ArrayList<Comment> dataList;

		public MyCommentAdapter(ArrayList<Comment> dataList) {
			this.dataList = dataList;
		}

		/**
		 * Only swaps the reference; callers must call notifyDataSetChanged afterwards, as
		 * getNextData does.
		 */
		public void setDatas(ArrayList<Comment> datasList) {
			this.dataList = datasList;
		}

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Throws IndexOutOfBoundsException for a position outside the list.
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Comment comment;
			MyCommentHolder holder;
			if (convertView != null) {
				holder = (MyCommentHolder) convertView.getTag();
			} else {
				holder = new MyCommentHolder();
				convertView = View.inflate(mContext, R.layout.mycomment_listview_item, null);
				holder.author = (TextView) convertView.findViewById(R.id.mycomment_author);
				holder.time = (TextView) convertView.findViewById(R.id.mycomment_time);
				holder.content = (TextView) convertView.findViewById(R.id.mycomment_content);
				holder.diver = (ImageView) convertView.findViewById(R.id.mycomment_divider);
				holder.greatCount = (TextView) convertView.findViewById(R.id.mycomment_great_text);
				holder.imageView = (NewUIRoundImageView) convertView.findViewById(R.id.mycomment_user_photo);
				holder.relateArticle = (TextView) convertView.findViewById(R.id.mycomment_relate_article);
				convertView.setTag(holder);
			}
			// Each row shows the current user's photo from preferences, not a photo taken from the
			// comment.
			showUserPhoto(holder.imageView);
			comment = dataList.get(position);
			if (comment != null) {
				holder.author.setText(comment.getUserName());
				String publishtimeStr = comment.getCreated();
				String displayTime = DateUtils.transRelativeTime(publishtimeStr);
				holder.time.setText(displayTime);
				holder.content.setText(comment.getContent());
				// Appending "" turns the praise count into text, so setText(int) is not mistaken
				// for a resource id lookup.
				holder.greatCount.setText(comment.getCountPraise() + "");
				holder.relateArticle.setText("原文：" + comment.getArticleTitle());
			}
			// A new listener is set on every bind, so a recycled row always captures the position
			// and comment it currently shows. Article type 1 goes to the image viewer and any
			// other value goes to the article screen.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					Log.i(TAG, "点击了position===" + position);
					if (comment.getArticleType() == 1) {
						dealImageItemClick(position, comment);
					} else {
						doSomeThing(position, comment);
					}
				}
			});
			return convertView;
		}

	}

	class MyCommentHolder {
		TextView author;
		TextView time;
		TextView content;
		TextView greatCount;
		TextView relateArticle;
		ImageView diver;
		NewUIRoundImageView imageView;
	}

	/**
	 * 显示用户头像并做対应处理
	 */
	public void showUserPhoto(NewUIRoundImageView photo) {
		if (ReaderApplication.isLogin) {
			sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			if (sp != null) {
				String img = sp.getString("userPhoto", "");
				refreshUserPhoto(img, photo);
			}
		}
	}

	/**
	 * A null or blank URL shows the default userphoto drawable instead of loading. CENTER_CROP is
	 * applied in both cases, as long as the view is not null.
	 */
	public void refreshUserPhoto(String imageUrl, NewUIRoundImageView photo) {
		if (photo != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
				imageLoader.displayImage(imageUrl, photo, null, null);
			} else {
				photo.setImageResource(R.drawable.userphoto);
			}
			photo.setScaleType(ScaleType.CENTER_CROP);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext, "解析数据错误", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

}
