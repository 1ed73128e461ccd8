/*
 * Shows the user's activities in one list split into ongoing and ended groups by end time.
 * onCreate builds the request URL from the user id. onCreateView shows the placeholder or the list
 * panel according to the static hasData, then MyActiveTask downloads the JSON, writes it to a
 * per-user cache file, and showData reads it back, parses it, sorts it and installs a new
 * ActiveAdapter. The static path (update, getMyActivityDataFromWeb, updateData) shares the static
 * lists, URL, context and user id; it rewrites the cache and refreshes the existing adapter, so it
 * relies on showData having created activeAdapter first. getNextData appends further pages to
 * allActivities and re-sorts everything.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.MyActivityActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.MyActivity;
import com.quavanex.xhbycm.bean.MyActivity.Active;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyActivityFragment extends Fragment {

	private String entity;
	private static final String TAG = "MyActivityFragment";
	/**
	 * Kept static so the static refresh methods can reach files and resources; it holds the
	 * activity set in the latest onCreate.
	 */
	private static Context mContext;
	private Activity activity;
	/**
	 * Holds the JSON most recently read from the cache or downloaded by the static refresh.
	 */
	public static String jsonData;
	private static ListViewOfNews activeList;
	private SharedPreferences sp;
	public static ActiveAdapter activeAdapter;
	private static String myActiveUrl;

	/**
	 * The ended and ongoing lists are cleared and refilled by each sortByEndTime call, and the
	 * adapter is handed these same list objects, so re-sorting changes what the list shows.
	 */
	private static List<Active> endActivities = new ArrayList<MyActivity.Active>();
	private static List<Active> startActivities = new ArrayList<MyActivity.Active>();
	private static String userId = "0";
	private SharedPreferences user_info;
	/**
	 * Static, so it survives recreation of the fragment and lets onCreateView pick the panel
	 * before the new download finishes.
	 */
	private static boolean hasData = false;
	private HomeMainView main_show_view;
	private View view;
	private LinearLayout myactivity_prepare_ll, myactivity_data_ll;
	private TextView toActivity;
	private ReaderApplication readApp = null;
	private RelativeLayout to_active_page;
	/**
	 * These are one-element arrays so the handler in getNextData can update them in place; they
	 * hold the last list index and that item's activity id.
	 */
	private int[] thisLastdocID = new int[1];
	private int[] thisRowNumber = new int[1];

	private FooterView footerView = null;

	private int startCounter;
	private boolean hasMore;
	/**
	 * Keeps the merged result of every page loaded so far, so each re-sort covers all pages rather
	 * than only the newest one.
	 */
	private List<Active> allActivities = new ArrayList<MyActivity.Active>();
	private boolean isOutTime;
	private String activityName;

	private int theNewsID;
	private String theContentUrl = "";
	private String articleType = "";
	private String theTitle = "";
	private String theShareUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();

		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		// Without an account, userId is set to "0". The cache file name depends on userId, so each
		// user gets a separate cache.
		Account account = Account.checkAccountInfo();
		if (account != null) {
			userId = account.getUserId();
		} else {
			userId = "0";
		}
		// Both paging values are still 0 at this point; for a user without an account the URL ends
		// in "getActivitiesByUserId?userId=0&count=50&lastActivityId=0&rowNumber=0".
		myActiveUrl = readApp.activityServer + "getActivitiesByUserId?userId="
				+ userId + "&count=" + 50 + "&lastActivityId="
				+ thisLastdocID[0] + "&rowNumber=" + thisRowNumber[0];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.member_center_myactivity, container,
				false);
		initView(view);
		// hasData comes from an earlier showData, so a user who already had cached activities sees
		// the list panel straight away.
		if (hasData) {
			myactivity_prepare_ll.setVisibility(View.GONE);
			myactivity_data_ll.setVisibility(View.VISIBLE);
		} else {
			myactivity_prepare_ll.setVisibility(View.VISIBLE);
			myactivity_data_ll.setVisibility(View.GONE);
		}
		// Starts the download; showData runs only after it ends, on the UI thread.
		loadingData();
		return view;
	}

	// 初始化
	private void initView(View view) {

		// The footer is only configured here; getNextData adds it to the list or removes it.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		myactivity_prepare_ll = (LinearLayout) view
				.findViewById(R.id.myactivity_prepare_ll);
		toActivity = (TextView) view.findViewById(R.id.toactivity);
		myactivity_data_ll = (LinearLayout) view
				.findViewById(R.id.myactivity_data_ll);
		to_active_page = (RelativeLayout) view
				.findViewById(R.id.to_active_page);
		activeList = (ListViewOfNews) view
				.findViewById(R.id.lv_member_center_active);
		// 到去参加活动，按钮
		toActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MyActivityActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("theParentColumnName", "活动");
				bundle.putInt("thisAttID", 23746);
				intent.putExtras(bundle);
				activity.startActivity(intent);

			}
		});
		to_active_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MyActivityActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("theParentColumnName", "活动");
				bundle.putInt("thisAttID", 23746);
				intent.putExtras(bundle);
				activity.startActivity(intent);

			}
		});
		// 点击某一项执行相应操作
		activeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// ActiveAdapter.getItemId returns the position itself, so doSomeThing receives the
				// row position, including the divider row.
				doSomeThing((int) ((Adapter) parent.getAdapter())
						.getItemId(position));

			}
		});
	}

	private void loadingData() {
		// The task copies the URL when it is created, so later changes to the static field do not
		// affect a download that is already running.
		MyActiveTask activityTask = new MyActiveTask(myActiveUrl);
		activityTask.execute();
	}

	/**
	 * Static refresh path: it downloads on a background thread, overwrites the per-user cache, and
	 * then calls updateData on the UI thread to refresh the adapter that showData created.
	 */
	public static void getMyActivityDataFromWeb() {

		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {

				Log.i(TAG, "myActiveUrl===" + myActiveUrl);
				jsonData = YxyUtils.getData(myActiveUrl);
				String folderName = "FounderReader" + File.separator
						+ "MyActivityData";
				// Uses the same per-user file name as MyActiveTask, showData and updateData, so
				// all four read and write one cache file per user id.
				String fileName = userId + "_myactivity.txt";
				// A failed request (null) leaves the cached copy as it was.
				if (jsonData != null) {
					FileUtils.writeFile(mContext, folderName, fileName,
							jsonData.getBytes(), FileUtils.STORE_PLACE_PHONE);
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				updateData();
			};

		}.execute();

	}

	/**
	 * Maps a row position onto the two lists in the adapter's order: with 2 ongoing and 3 ended
	 * activities, rows 0 and 1 are ongoing, row 2 is the divider and is ignored, and rows 3 to 5
	 * map to ended items 0 to 2.
	 */
	protected void doSomeThing(int position) {

		String endTime;
		String stratTime;
		String address;
		if (position < startActivities.size()) {
			theNewsID = startActivities.get(position).getArticleId();
			theContentUrl = readApp.columnServer + "getArticleContent?"
					+ "articleId=" + theNewsID + "&version="
					+ 0;
			theTitle = startActivities.get(position).getArticleTitle();
			articleType = 64 + "";
			endTime = startActivities.get(position).getEndTime();
			stratTime = startActivities.get(position).getStratTime();
			address = startActivities.get(position).getAddress();
			theShareUrl = startActivities.get(position).getArticleUrl();
			isOutTime = false;

		} else if (position == startActivities.size()) {
			return;
		} else {
			// Skips the ongoing rows and the one divider row; for example, row 4 with 2 ongoing
			// items gives ended index 4 - 2 - 1 = 1.
			int temp = position - startActivities.size() - 1;
			theNewsID = endActivities.get(temp).getArticleId();
			theContentUrl = readApp.columnServer + "getArticleContent?"
					+ "articleId=" + theNewsID + "&version="
					+ 0;
			theTitle = endActivities.get(temp).getArticleTitle();
			articleType = 64 + "";
			endTime = endActivities.get(temp).getEndTime();
			stratTime = endActivities.get(temp).getStratTime();
			address = endActivities.get(temp).getAddress();
			theShareUrl = endActivities.get(temp).getArticleUrl();
			isOutTime = true;

		}

		// Most extras are fixed values for a single article opened outside any column;
		// isMyActivity is always true here, and isOutTime records which group the row came from.
		Bundle bundle = new Bundle();
		bundle.putInt("theNewsID", theNewsID);
		bundle.putString("imageUrl", "");

		bundle.putString("columnId", 0 + "");
		bundle.putInt("totalCounter", 1);
		bundle.putInt("currentID", 0);
		bundle.putInt("thisParentColumnId", 0);
		bundle.putString("thisParentColumnName", "");
		bundle.putString("theTitle", theTitle);
		bundle.putString("theAbstract", theTitle);
		bundle.putString("theShareUrl", theShareUrl);
		bundle.putString("theContentUrl", theContentUrl);
		bundle.putString("articleType", articleType);
		bundle.putBoolean("isCollect", false);
		bundle.putBoolean("isTuiS", false);
		bundle.putBoolean("isMyActivity", true);
		bundle.putBoolean("isOutTime", isOutTime);
		bundle.putString("endTime", endTime);
		bundle.putString("stratTime", stratTime);
		bundle.putString("address", address);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, NewsContentViewActivity.class);
		startActivity(intent);

	}

	/**
	 * Rereads the cache, re-sorts it into the static lists and redraws the existing adapter.
	 * Unlike showData, it leaves the panels, hasData and the paging values unchanged.
	 */
	public static void updateData() {

		Gson gson = new Gson();
		String folderName = "FounderReader" + File.separator + "MyActivityData";
		String fileName = userId + "_myactivity.txt";
		File file = FileUtils.getFile(mContext, folderName, fileName,
				FileUtils.STORE_PLACE_PHONE);
		if (file != null && file.exists()) {
			jsonData = FileUtils.readJS(file);
			if (jsonData != null && !StringUtils.isBlank(jsonData)) {
				MyActivity myActivity;
				try {
					myActivity = gson.fromJson(jsonData, MyActivity.class);
				} catch (JsonSyntaxException e) {
					// A cached answer that is not JSON leaves the shown list as it is.
					e.printStackTrace();
					return;
				}
				// sortByEndTime accepts a null list and leaves both groups empty in that case.
				sortByEndTime(myActivity.getActivities());

				// The lists passed here are the same static objects the adapter already holds, so
				// the notify call is what actually triggers the redraw.
				activeAdapter.setData(startActivities, endActivities);
				activeAdapter.notifyDataSetChanged();
			}

		}

	}

	/**
	 * Runs after MyActiveTask and has three outcomes: with no cache file or a blank one it shows
	 * the placeholder; with unparseable JSON it switches to the list panel but posts a
	 * network-error toast; otherwise it sets the paging values, sorts, and installs a fresh
	 * adapter.
	 */
	public void showData() {
		Gson gson = new Gson();
		String folderName = "FounderReader" + File.separator + "MyActivityData";
		String fileName = userId + "_myactivity.txt";
		File file = FileUtils.getFile(mContext, folderName, fileName,
				FileUtils.STORE_PLACE_PHONE);
		if (file != null && file.exists()) {
			jsonData = FileUtils.readJS(file);
			if (jsonData != null && !StringUtils.isBlank(jsonData)) {
				hasData = true;
				myactivity_prepare_ll.setVisibility(View.GONE);
				myactivity_data_ll.setVisibility(View.VISIBLE);
				MyActivity myActivity = null;
				try {
					myActivity = gson.fromJson(jsonData, MyActivity.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (myActivity != null) {
					if (myActivity.getActivities() != null
							&& !myActivity.getActivities().isEmpty()) {
						// Paging points at the last item; for example, 50 activities give
						// rowNumber 49 and lastActivityId equal to the id of the 50th activity.
						thisRowNumber[0] = myActivity.getActivities().size() - 1;

						thisLastdocID[0] = myActivity.getActivities()
								.get(thisRowNumber[0]).getActivityId();
					}

					// Keeps the parsed list object itself, which getNextData later appends to.
					allActivities = myActivity.getActivities();

					sortByEndTime(myActivity.getActivities());
					// A new adapter is made on each call, but it wraps the same static lists as
					// any earlier one.
					activeAdapter = new ActiveAdapter(mContext, startActivities, endActivities);
					activeList.setAdapter(activeAdapter);

				} else {
					// A parse failure is reported through handle as what -1, which shows the
					// network-error toast.
					Message msg = Message.obtain();
					msg.what = -1;
					handle.sendMessage(msg);
				}

			} else {
				hasData = false;
				myactivity_prepare_ll.setVisibility(View.VISIBLE);
				myactivity_data_ll.setVisibility(View.GONE);
			}

		} else {
			hasData = false;
			myactivity_prepare_ll.setVisibility(View.VISIBLE);
			myactivity_data_ll.setVisibility(View.GONE);

		}
	}

	/**
	 * 从服务器获取更多活动数据
	 * 
	 * @param thisLastdocID
	 * @param thisRowNumber
	 */
	private void getNextData(final int[] thisLastdocID, final int[] thisRowNumber) {
		// Shows the loading state on the footer, fetches on a worker thread, and hands the result
		// to a Handler that is bound to the calling thread's looper, so this method must be called
		// on the UI thread.
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);

		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);

				// what -1 means an empty or null response; what 1 carries the parsed object, which
				// is null when the JSON did not parse.
				if (!(message.what == -1)) {

					MyActivity myActivity = (MyActivity) message.obj;

					if (myActivity != null) {
						hasMore = myActivity.isHasMore();

						// The footer count check keeps the footer from being added twice.
						if (activeList.getFooterViewsCount() != 1)
							activeList.addFooterView(footerView);
						// Appends the new page to the pages already loaded and makes the combined
						// list the object's list, so the paging values and the sort below cover
						// every page.
						allActivities.addAll(myActivity.getActivities());
						myActivity.setActivities(allActivities);
						thisRowNumber[0] = myActivity.getActivities().size() - 1;

						thisLastdocID[0] = myActivity.getActivities()
								.get(thisRowNumber[0]).getActivityId();
						// The footer stays only while the server reports hasMore.
						if (!hasMore) {
							activeList.removeFooterView(footerView);
						} else {
							if (activeList.getFooterViewsCount() != 1)
								activeList.addFooterView(footerView);
						}
						sortByEndTime(myActivity.getActivities());
						activeAdapter.setData(startActivities, endActivities);
						activeAdapter.notifyDataSetChanged();
					} else {

						Toast.makeText(mContext, "加载更多数据失败", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(mContext, "下载数据失败", Toast.LENGTH_SHORT)
							.show();
				}

			}
		};
		// Fetches the static myActiveUrl that onCreate built.
		new Thread() {
			public void run() {
				String json = YxyUtils.getData(myActiveUrl);
				if (json != null && !StringUtils.isBlank(json)) {

					Gson gson = new Gson();
					MyActivity myActivity = null;
					try {
						myActivity = gson.fromJson(json, MyActivity.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

					Message message = Message.obtain();
					message.what = 1;
					message.obj = myActivity;
					handler.sendMessage(message);

				} else {
					Message msg = Message.obtain();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			};

		}.start();

	}

	public void setHomeMainView(HomeMainView main_show_view) {
		this.main_show_view = main_show_view;
	}

	/**
	 * Clears both static lists, then files each activity by its end time parsed as "yyyy-MM-dd
	 * HH:mm". An end time before the current moment counts as ended, and a later or equal one
	 * counts as ongoing. A null, blank or unparseable end time also counts as ended. Items keep
	 * their input order within each group.
	 */
	public static void sortByEndTime(List<Active> activities) {

		endActivities.clear();
		startActivities.clear();
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		if (activities != null) {
			for (int i = 0; i < activities.size(); i++) {
				if (activities.get(i).getEndTime() != null
						&& !StringUtils.isBlank(activities.get(i)
								.getEndTime())) {
					Date date;
					try {
						date = sdf.parse(activities.get(i)
								.getEndTime());
						if (date.before(nowDate)) {
							endActivities.add(activities.get(i));
						} else {
							startActivities.add(activities.get(i));
						}
					} catch (ParseException e) {
						endActivities.add(activities.get(i));
						e.printStackTrace();
					}

				} else {
					endActivities.add(activities.get(i));
				}
			}
		}
	}

	/**
	 * Public static entry point for refreshing the list from outside; it only starts the static
	 * download.
	 */
	public static void update() {
		getMyActivityDataFromWeb();
	}

	/**
	 * Only what -1 produces output, a network-error toast; any other code is ignored.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Caches one item row's views in its tag, so a reused row needs no further lookups.
	 */
	static class ViewHolder {
		private TextView articleTitle;
		private TextView time;
		private TextView location;
		private ImageView diver;
	}

	/**
	 * Rows are the ongoing activities, then one divider row only when the ended list is not empty,
	 * then the ended activities. For example, 2 ongoing and 3 ended give 6 rows, and 2 ongoing
	 * with 0 ended give 2 rows.
	 */
	class ActiveAdapter extends BaseAdapter {

		private Context context;
		private List<Active> startList;
		private List<Active> endList;
		private String articleTitle;
		private String time;
		private String location;

		public ActiveAdapter(Context mContext, List<Active> startList,
				List<Active> endList) {
			this.context = mContext;
			this.startList = startList;
			this.endList = endList;

		}

		public void setData(List<Active> startList, List<Active> endList) {
			this.startList = startList;
			this.endList = endList;
		}

		@Override
		public int getCount() {
			if (endList.size() == 0)
				return startList.size();
			else
				return startList.size() + endList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			Object o = null;
			if (position < startList.size()) {
				o = startList.get(position);
			} else if (position == startList.size()) {
				o = null;
			} else {
				int temp = position - startList.size() - 1;
				o = endList.get(temp);
			}
			return o;
		}

		@Override
		public long getItemId(int position) {
			// doSomeThing relies on the id being equal to the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < startList.size()) {
				articleTitle = startList.get(position).getArticleTitle();
				time = startList.get(position).getEndTime();
				location = startList.get(position).getAddress();
			} else if (position == startList.size()) {
				// The divider row is inflated anew each time and gets no ViewHolder.
				return View.inflate(context,
						R.layout.member_center_active_end, null);
			} else {
				int temp = position - startList.size() - 1;
				articleTitle = endList.get(temp).getArticleTitle();
				time = endList.get(temp).getEndTime();
				location = endList.get(temp).getAddress();
			}
			ViewHolder viewHolder;
			// A recycled view is reused, and its tag read as a ViewHolder, only when it is a
			// RelativeLayout; any other recycled view is replaced by a newly inflated item row.
			if (convertView == null || !(convertView instanceof RelativeLayout)) {
				convertView = View.inflate(context,
						R.layout.member_center_active_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.time = (TextView) convertView
						.findViewById(R.id.tv_member_center_active_time);
				viewHolder.articleTitle = (TextView) convertView
						.findViewById(R.id.tv_member_center_item_title);
				viewHolder.location = (TextView) convertView
						.findViewById(R.id.tv_member_center_active_location);
				viewHolder.diver = (ImageView) convertView
						.findViewById(R.id.myActivity_diver);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.articleTitle.setText(articleTitle);
			// The time shown is the activity's end time, not its start time.
			viewHolder.time.setText("时间：" + time);
			viewHolder.location.setText("地点：" + location);
			return convertView;
		}

	}

	/**
	 * Downloads the list, caches it per user, then calls showData on the UI thread. A failed
	 * request (null response) leaves the earlier cache for showData to read.
	 */
	class MyActiveTask extends AsyncTask<Void, Void, Void> {
		/**
		 * These fields shadow the fragment's static jsonData and myActiveUrl, so this task never
		 * changes the static JSON.
		 */
		String jsonData;
		String myActiveUrl;

		public MyActiveTask(String myActiveUrl) {
			this.myActiveUrl = myActiveUrl;
		}

		@Override
		protected Void doInBackground(Void... params) {
			jsonData = YxyUtils.getData(myActiveUrl);

			String folderName = "FounderReader" + File.separator
					+ "MyActivityData";
			String fileName = userId + "_myactivity.txt";
			if (jsonData != null) {
				FileUtils.writeFile(mContext, folderName, fileName,
						jsonData.getBytes(), FileUtils.STORE_PLACE_PHONE);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after every download, whether it succeeded or not, so showData
			// falls back to any earlier cache.
			showData();
		}

	}
}
