/*
 * Android service that downloads news for offline reading on a background thread and reports
 * progress through a status-bar notification and a broadcast. For each toolbar item except the
 * last with a positive id, it generates the column file, then for each subcolumn fetches the
 * article list, thumbnails, content and content images into local storage. setProgress records
 * progress in mProgress and ReaderApplication.OfflineDownProgress and posts to the handler that
 * redraws the notification. Network loss or a -1 result from a ReaderHelper step marks the run
 * interrupted and shows an error notification; onDestroy sets the cancelled flag that every loop
 * checks.
 */
package com.quavanex.xhbycm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：离线下载服务
 */
public class OfflineDownloadService extends Service {
	private static final String TAG = "OfflineDownloadService";

	private ReaderApplication readApp = null;
	private AsyncImageLoader asyncImageLoader = null;
	/**
	 * Suffix appended to each content image URL; completed once in onCreate with the big-image
	 * size and screen resolution.
	 */
	private String imgSize = "&size=";

	/**
	 * 100 / 4 gives 25 progress points per toolbar item.
	 */
	private static final int DOWN_COLUMN_NUM = 4;
	private static final int DOWN_COLUMN_PROGRESS = 100;

	private PendingIntent mPendingIntent; // 开启通知栏所要执行的程序
	private PendingIntent mErrorPendingIntent; // 开启通知栏所要执行的程序

	private NotificationManager mNotificationManager; // 状态栏通知管理
	private RemoteViews mRemoteViews; // 在状态栏中显示的通知视图的布局
	private RemoteViews mErrorRemoteViews; // 断网在状态栏中显示的通知视图的布局
	private RemoteViews mRemoteViews2;
	private Notification notification; // 状态栏通知

	/**
	 * Static, so the value is shared by every instance of the service rather than held per
	 * instance.
	 */
	private static int mProgress = 0; // 下载进度
	/**
	 * Set only by onDestroy; this flag and interruptted are checked in every download loop
	 * condition and in setProgress.
	 */
	private boolean cancelled = false;
	private boolean interruptted = false;

	Thread mDownThread;

	/**
	 * Cleared by onDestroy or by a cancelled setProgress; the download thread checks it before
	 * starting and before finishing.
	 */
	private boolean mThreadAlive = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		readApp = (ReaderApplication) this.getApplication();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// One Notification object is reused and reposted with id 0, so each update replaces the
		// previous one.
		notification = new Notification(R.drawable.more_5_item_down,
				"正在下载离线新闻", System.currentTimeMillis()); // 当启动通知的时候显示在状态栏的提示文字
		// 下载过程中通知常驻
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		asyncImageLoader = new AsyncImageLoader(readApp.getApplicationContext());
		imgSize += readApp.getString(R.string.ShowBigImageSize)
				+ "&resolution=" + readApp.screenResolution;

		// 创建新的Layout
		mRemoteViews = new RemoteViews(getPackageName(), R.layout.notifyoffdown);
		mRemoteViews2 = new RemoteViews(getPackageName(),
				R.layout.notifyfinish);

		mPendingIntent = PendingIntent.getActivity(this, 0, new Intent().setClassName(this,
				"com.quavanex.xhbycm.activity.OfflineDownloadActivity"), 0);

		mErrorRemoteViews = new RemoteViews(getPackageName(),
				R.layout.notifyerror);
		// The error notification opens the system wireless settings screen, addressed by explicit
		// component.
		Intent intent = new Intent("/");
		ComponentName cm = new ComponentName("com.android.settings",
				"com.android.settings.WirelessSettings");
		intent.setComponent(cm);
		intent.setAction("android.intent.action.VIEW");

		mErrorPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Each onStart starts a new download thread; after offlineDownload returns, the run is
		// finished with 100 and the service stopped only if progress passed 90, the network is up
		// and the service was not cancelled.
		mDownThread = new Thread(new Runnable() {
			public void run() {
				if (mThreadAlive) {
					offlineDownload();
					if (mProgress > 90
							&& OfflineDownloadService.checkNetWork(OfflineDownloadService.this)
							&& mThreadAlive) {
						setProgress(100);
						stopSelf();
					}
				}
			}
		});
		mDownThread.start();
	}

	/**
	 * Created in a field initializer with no Looper, so it is bound to the thread that constructs
	 * the service, the main thread, letting the download thread post notification updates there.
	 */
	Handler offlineDownloadHandler = new Handler() {
		public void handleMessage(Message msg) {
			// At 100 the finish layout is shown and the notification becomes dismissable.
			if (mProgress == 100) {
				notification.contentView = mRemoteViews2; // 通知要显示的视图
				notification.tickerText = "已经成功下载离线新闻";
				notification.flags = Notification.FLAG_AUTO_CANCEL;
			} else {
				// 错误处理
				if (interruptted && msg.obj != null
						&& "Error".equalsIgnoreCase(msg.obj + "")) {
					notification.tickerText = "离线新闻下载失败";
					notification.contentView = mErrorRemoteViews; // 通知要显示的视图
					notification.contentIntent = mErrorPendingIntent; // 点击通知后要启动的程序的Intent
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					mNotificationManager.notify(0, notification);
					super.handleMessage(msg);
					return;
				}

				mRemoteViews.setProgressBar(R.id.progressBar, 100, mProgress,
						false);
				mRemoteViews.setTextViewText(R.id.progresstip, mProgress + "%");

				notification.contentView = mRemoteViews; // 通知要显示的视图
				notification.tickerText = "正在下载离线新闻";
			}
			notification.contentIntent = mPendingIntent; // 点击通知后要启动的程序的Intent
			mNotificationManager.notify(0, notification);
			super.handleMessage(msg);
		}
	};

	/**
	 * Values above 100 are clamped. An interrupted run resets progress to 0, sets
	 * OfflineDownProgress to -1, posts the error message and stops the service; a cancelled run
	 * resets the same values and clears mThreadAlive without notifying. Otherwise the value is
	 * stored, an empty message refreshes the notification, and the "progress" extra is broadcast.
	 */
	private void setProgress(int progress) {
		if (progress > 100) {
			progress = 100;
		}

		// The progress argument is ignored on this path, which is why callers pass 0 after setting
		// interruptted.
		if (cancelled || interruptted) {

			if (interruptted) {
				ReaderApplication.OfflineDownProgress = -1;
				mProgress = 0;
				Message message = new Message();
				message.what = -1;
				message.obj = "Error";
				offlineDownloadHandler.sendMessage(message);
				stopSelf();
			} else if (cancelled) {
				ReaderApplication.OfflineDownProgress = -1;
				mProgress = 0;
				mThreadAlive = false;
			}
		} else {
			ReaderApplication.OfflineDownProgress = progress;
			mProgress = progress;
			offlineDownloadHandler.sendMessage(new Message());

			Intent intent = new Intent();
			// 设置Action
			intent.setAction("android.intent.action.DownloadProgressReceiver");
			intent.putExtra("progress", mProgress);

			// 发送广播
			sendBroadcast(intent);
		}
	}

	private void offlineDownload() {
		// Progress for item i is i*25 plus the share of its subcolumns finished so far.
		int oneColumnProgress = DOWN_COLUMN_PROGRESS / DOWN_COLUMN_NUM;
		setProgress(0);
		ArrayList<HashMap<String, String>> itemsList = XmlParseUtils.getList(
				this, R.xml.list_toolbar, "item");
		int itemSize = itemsList.size();
		// 最后一项不下载
		for (int i = 0; !cancelled && !interruptted && i < itemSize - 1; i++) {
			// A missing or non-numeric id makes parseInt throw NumberFormatException, which is not
			// caught here.
			int currentAttID = Integer
					.parseInt(itemsList.get(i).get("id") + "");

			if (currentAttID > 0) {// 如果attid不是0
				// 第一步，查看网络是否可用，不可用情况下提示网络不可用停止下载
				if (!checkNetWork(this)) {
					interruptted = true;
					setProgress(0);
					return;
				}
				// 生成栏目文件
				int columnsDocGenerateResult = ReaderHelper.columnsDocGenerate(
						this, readApp.columnServer, ReaderApplication.siteid,
						currentAttID, 0L);
				// -1 aborts the run as interrupted, 0 clears the flag, and any other value
				// continues without changing it.
				if (columnsDocGenerateResult == -1) {
					interruptted = true;
					setProgress(0);
					return;
				} else if (columnsDocGenerateResult == 0) {
					interruptted = false;
				}

				ArrayList<Column> columnsDemo = ReaderHelper.getColumnsByAttId(
						this, ReaderApplication.siteid, currentAttID);

				// Progress is set to the start of this item's share before its subcolumns are
				// processed.
				setProgress(i * oneColumnProgress);
				if (columnsDemo != null && columnsDemo.size() > 0) {// 如果子栏目不为空
					int columnSize = columnsDemo.size();
					for (int j = 0; !cancelled && !interruptted
							&& j < columnSize; j++) {
						Column column = columnsDemo.get(j);
						Log.d("getColumnTopNum",
								column.getColumnTopNum() + "");
						if (!checkNetWork(this)) {
							interruptted = true;
							setProgress(0);
							return;
						}
						String columnId = "&columnId="
								+ column.getColumnID();
						String columnName = column.getColumnName();

						int columnTextFilesDocGenerateResult = ReaderHelper
								.columnTextFilesDocGenerate(this,
										readApp.columnServer,
										column.getColumnID(),
										column.getColumnVersion(), 0, 0, 20,
										currentAttID);
						if (columnTextFilesDocGenerateResult == -1) {
							interruptted = true;
							setProgress(0);
							return;
						} else if (columnTextFilesDocGenerateResult == 0) {
							interruptted = false;
						}

						if (!checkNetWork(this)) {
							interruptted = true;
							setProgress(0);
							return;
						}

						HashMap<String, Object> newsListMap = ReaderHelper
								.getColumnAtricalsMap(this,
										column.getColumnID(), 0, 20,
										FileUtils.getStorePlace(),
										currentAttID);

						JSONArray jsonarray = MapUtils.getJSONArray(
								newsListMap, "articles");
						for (int x = 0; !cancelled && !interruptted
								&& jsonarray != null
								&& x < jsonarray.length(); x++) {
							try {
								if (!checkNetWork(this)) {
									interruptted = true;
									setProgress(0);
									return;
								}
								JSONObject json_data = (JSONObject) jsonarray
										.get(x);
								int theNewsID = json_data.getInt("fileId");
								String imageUrl = json_data
										.getString("imageUrl");
								String theContentUrl = json_data
										.getString("contentUrl");

								int returnValue = 0;
								// Image columns use the grid size for every article; other columns
								// use the top-image size for the first getColumnTopNum articles
								// and the list size for the rest.
								if (ReaderHelper.isImageColumn(
										readApp.getApplicationContext(),
										columnName)) {
									// 新的加载模式需要单独处理图片栏目
									imageUrl = imageUrl + "&size="
											+ getString(R.string.ImgGridImageSize)
											+ "&resolution="
											+ readApp.screenResolution;
								} else {// 非图片栏目
									// 计算图片分辨率
									if (x < column.getColumnTopNum()) {
										// 大图
										imageUrl = imageUrl
												+ "&size="
												+ getString(R.string.NewsListTopImageSize)
												+ "&resolution="
												+ readApp.screenResolution;
									} else {
										// 小图
										imageUrl = imageUrl
												+ "&size="
												+ getString(R.string.NewsListImageSize)
												+ "&resolution="
												+ readApp.screenResolution;
									}
								}

								// Filled only when the content step returns 0; otherwise the
								// mapping script is built from an empty list.
								ArrayList<String> imageUrls = new ArrayList<String>();
								// Both thumbnail variants are attempted, and a failure in either
								// is only logged, so it never stops the article.
								try {
									// 下载新的图片
									ReaderHelper
											.downLoadThumbnailImage(this,
													currentAttID, theNewsID,
													imageUrl, columnId);
								} catch (Exception ex) {
									Log.i(TAG,
											"downLoadThumbnailImage: "
													+ imageUrl);
								}

								try {
									// 下载老的图片
									ReaderHelper
											.downLoadThumbnailImageOld(this,
													currentAttID, theNewsID,
													imageUrl, columnId);
								} catch (Exception ex) {
									Log.i(TAG,
											"downLoadThumbnailImageOld: "
													+ imageUrl);
								}

								// 下载新闻内容（视频除外）
								if (!StringUtils.isBlank(theContentUrl)
										&& !isVideo(theContentUrl)) {
									returnValue = ReaderHelper
											.downLoadNewsContent(this,
													currentAttID, theNewsID,
													theContentUrl, null);
								} else {
									returnValue = 0;
								}

								if (returnValue == -1) {
									interruptted = true;
									setProgress(0);
									return;
								} else if (returnValue == 0) {
									interruptted = false;
								}

								// 如果下载内容加载id解析成功
								if (returnValue == 0) {
									String sourceJson = ReaderHelper
											.getNewsContentJson(currentAttID,
													theNewsID, FileUtils
															.getStorePlace());
									imageUrls.addAll(ReaderHelper
											.parseImageUrls(sourceJson));
								}

								Log.d("imageUrls = ", imageUrls.toString());
								ReaderHelper
										.createFileMappingJs(imageUrls, this,
												currentAttID, theNewsID,
												columnId);

								// Each content image is fetched with the column fragment and
								// big-image suffix, then saved to the cache under this item and
								// news id.
								for (String currentImageUrl : imageUrls) {
									String imgBigUrl = currentImageUrl
											+ columnId + imgSize;

									Drawable userImage = asyncImageLoader
											.loadImage(imgBigUrl);

									CacheUtils.saveDrawable(getBaseContext(),
											getResources(), currentAttID,
											theNewsID, imgBigUrl, userImage);
								}

							} catch (Exception ex) {
								Log.i(TAG, ex.toString());
							}
						}
						// Example with 4 subcolumns and i=1: after j=0 progress is 25 +
						// (int)(25*0.25) = 31, after j=3 it is 50.
						setProgress(
								i
										* oneColumnProgress
										+ (int) (oneColumnProgress * ((j + 1) * 1.0F / columnSize)));
					}
				} else {
					// An item with no subcolumns counts as finished at once.
					setProgress(i * oneColumnProgress + oneColumnProgress);
				}
			}
		}
	}

	// 判断是否为视频
	private static boolean isVideo(String strURL) {
		// The URL is lowercased before the suffix test, so "CLIP.MP4" also counts as video.
		if (strURL.toLowerCase().endsWith(".mp4")
				|| strURL.toLowerCase().endsWith(".3gp")) {
			return true;
		}
		return false;
	}

	public static boolean checkNetWork(Context context) {
		boolean _isConnected = false;
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connected only when an active network exists and reports itself available.
		if (connectManager.getActiveNetworkInfo() != null
				&& connectManager.getActiveNetworkInfo().isAvailable()) {
			_isConnected = true;
		}
		if (!_isConnected) {
			Log.i(TAG, "The network is not to force!");
		}
		return _isConnected;
	}

	@Override
	public void onDestroy() {
		// The thread is not interrupted; it stops at the next check of cancelled, so a download
		// already in progress finishes first.
		super.onDestroy();

		// 取消下载,线程停止
		cancelled = true;
		mThreadAlive = false;
	}
}
