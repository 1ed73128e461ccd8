/*
 * Builds the right-hand side panel: a login link, a version label and a grid of icon items whose
 * click behaviour comes from each item's "name" and "activity" map entries. The constructor
 * inflates the layout and reads the version, but the widgets are only looked up and wired when
 * setData calls initView. So setData must come before setWidth or setViewFouse, which use
 * listView. Cache clearing runs on a CacheDeleteThread that reports back through the shared
 * handler, which shows the success toast.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.service.OfflineDownloadService;
import com.quavanex.xhbycm.thread.CacheDeleteThread;
import com.quavanex.xhbycm.weather.WeatherDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 右边视图
 * 
 */
public class RightView {
	private String TAG = "RightView";
	private Context context;
	private String title;
	private View mainView;
	private GridView listView;
	private TextView tv_version;

	private ArrayList<HashMap<String, String>> rightItemsList = null;// Item列表
	private Activity activity;
	private String version = "";
	private ReaderApplication readApp = null;
	private SharedPreferences sharedPreferences = null;
	/**
	 * Never changed here, so every item launched by class name gets the extra "isRight" set to
	 * true.
	 */
	private boolean isRight = true;

	public RightView() {
	}

	public RightView(Context context, String title, ReaderApplication readApp) {
		this.context = context;
		// The cast means the context passed in must be an Activity, or construction fails with a
		// ClassCastException.
		activity = (Activity) context;
		this.title = title;
		this.readApp = readApp;
		this.sharedPreferences = activity.getSharedPreferences("readerMsg",
				Activity.MODE_PRIVATE);
		mainView = LayoutInflater.from(context).inflate(
				R.layout.right_item_layout, null);
		// If the package lookup fails, version stays "" and the label later reads just the prefix.
		try {
			version = activity.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		TextView name = (TextView) mainView.findViewById(R.id.title_nickname);
		name.setText("立即登录");
		name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		});
		// The version text is set here from the value read in the constructor, not on every data
		// change.
		tv_version = (TextView) mainView.findViewById(R.id.right_tv_version);
		tv_version.setText("版本：" + version);
		listView = (GridView) mainView.findViewById(R.id.right_gridview);
		// A fresh adapter is attached on each setData call and reads rightItemsList directly, so
		// it sees the list passed last.
		listView.setAdapter(new ItemAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到事件
				String activityName = rightItemsList.get(position).get(
						"activity");
				String name = rightItemsList.get(position).get("name");

				// Items with no name are ignored even when an activity class is configured.
				if (name == null || name.equals("")) {
					return;
				}

				if (name.equals("offline")) {
					if (InfoHelper.checkNetWork(context)) {
						// A progress in [0, 100) means a download is running: 42 only shows the
						// toast, while -1 or 100 starts OfflineDownloadService again.
						if (ReaderApplication.OfflineDownProgress >= 0
								&& ReaderApplication.OfflineDownProgress < 100) {
							Toast.makeText(activity, "离线新闻已经在下载中",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "正在下载离线新闻",
									Toast.LENGTH_SHORT).show();

							Intent intent = new Intent(activity,
									OfflineDownloadService.class);
							activity.startService(intent);
						}
					} else {
						Toast.makeText(activity, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else if (name.equals("clear")) {
					DialogUtils.dialogBuilder(activity, "提示", "您需要清除缓存吗？",
							new DialogUtils.DialogCallBack() {
								@Override
								public void callBack() {
									// The static flag stays true after the first confirmed clear,
									// because no code here resets it.
									isClear = true;
									readApp.attColumnFilesCacheMap.clear();
									readApp.thisColumnID = 0;
									// This wipes every key in the "readerMsg" preferences, not
									// just cached entries.
									sharedPreferences.edit().clear().commit();
									// The sync manager instance is created before removeAllCookie
									// is called.
									CookieSyncManager
											.createInstance(activity
													.getApplicationContext());
									CookieManager.getInstance()
											.removeAllCookie();
									// 开启清除缓存线程
									Thread cdt = new Thread(
											new CacheDeleteThread(activity,
													ReaderApplication.appID,
													handler));
									cdt.start();
								}
							});
				} else if (name.equals("weather")) {
					/**
					 * 天气
					 */
					Intent whdetail = new Intent();
					Bundle data = new Bundle();
					data.putString("city", HomeSideShowActivity.cityName);
					whdetail.putExtras(data);
					whdetail.setClass(activity.getApplication()
							.getApplicationContext(),
							WeatherDetailActivity.class);
					// Request code 100 lets the hosting activity tell the weather result apart in
					// onActivityResult.
					activity.startActivityForResult(whdetail, 100);
				} else if (activityName == null || activityName.equals("")) {
					Log.i(TAG, "没有配置");
					return;
				} else
					try {
						// The class is loaded by reflection. An unknown name is only logged, so
						// the click does nothing.
						Intent intent = getIntent(Class.forName(activityName));
						intent.putExtra("isRight", isRight);

						activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
			}
		});
	}

	/**
	 * This resizes the grid only, not the whole panel. It requires setData to have run first.
	 */
	public void setWidth(int width) {
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = width;
		listView.setLayoutParams(layoutParams);
	}

	/**
	 * 设置列表数据，并初始化视图
	 */
	public void setData(ArrayList<HashMap<String, String>> rightItemsList) {
		this.rightItemsList = rightItemsList;
		initView();
	}

	public View getView() {
		return mainView;
	}

	/**
	 * 根据指定的类名生成跳转的INTENT
	 */
	private Intent getIntent(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		return intent;
	}

	/**
	 * This toggles the panel and the grid together. Grid items stop taking clicks while it is
	 * disabled.
	 */
	public void setViewFouse(boolean enabled) {
		mainView.setEnabled(enabled);
		mainView.setFocusable(enabled);
		listView.setEnabled(enabled);
	}

	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list reports zero items, so the grid renders empty instead of failing.
			return (rightItemsList == null) ? 0 : rightItemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return rightItemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call and convertView is never reused.
			View view = View.inflate(context,
					R.layout.side_right_gridveiw_item, null);
			ImageView image = (ImageView) view
					.findViewById(R.id.right_griditem_image);// 图片
			// The "icon" entry is turned into a drawable resource id by InfoHelper.getResID,
			// relative to this context.
			String images = rightItemsList.get(position).get("icon");
			image.setBackgroundDrawable(context.getResources().getDrawable(
					InfoHelper.getResID(context, images)));
			return view;
		}
	}

	/**
	 * This is static, so it is shared by every RightView instance and readable without one.
	 */
	public static boolean isClear = false;

	/**
	 * The handler ignores the message contents and shows the same toast for any message it
	 * receives.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Toast.makeText(activity.getApplicationContext(), "缓存清除成功",
					Toast.LENGTH_SHORT).show();
		};
	};
}
