/*
 * Shows rotating ad banners above and below a page. setAd reads on/off flags, index windows and
 * timing from string resources into static fields, and startAd must follow it. A load thread
 * matches the column to ad settings, fetches or reads cached ad details, caches their images, then
 * posts MSG_DOWNLOAD_FINISHED to mAdHandler. The handler then starts a switch thread, which posts
 * MSG_SWITCH_IMAGE every perAdTimes seconds until totalTimes is used up and then posts
 * MSG_AD_STOP. All state is static, so a later setAd replaces the bars and settings of an earlier
 * one.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.bean.AdInfoBean;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.AdBarView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdBarUtils {

	/**
	 * Set only when the matching flag resource reads "yes"; otherwise it keeps its earlier value
	 * (null at first), and the show, hide and switch methods skip a null bar.
	 */
	private static AdBarView mAdBarViewTop, mAdBarViewBottom;

	/**
	 * Inclusive index windows into adDetails, one per bar, clamped to the loaded ad count by
	 * setIndex.
	 */
	private static int topStartIndex, topEndIndex, bottomStartIndex, bottomEndIndex;

	/**
	 * perAdTimes is the seconds each ad stays shown; totalTimes is the total seconds before
	 * stopping, and 0 means no limit.
	 */
	private static int perAdTimes, totalTimes;

	/**
	 * mAdType picks which ad column id of AdInfoBean getAdDetails uses: the content-page one or
	 * the list-page one.
	 */
	private static int mColumnID, mAdType;

	private static boolean hasTopAdView, hasBottomAdView;

	private static ReaderApplication mReadApp;

	private static Context mContext;

	/**
	 * Written by the load thread and read on the handler's thread by switchAds.
	 */
	private static List<AdConfigBean> adDetails;

	private static List<HashMap<String, String>> adsConfig;

	public final static int MSG_SWITCH_IMAGE = 8;
	public final static int MSG_AD_STOP = 7;
	public final static int MSG_DOWNLOAD_FINISHED = 9;
	public final static int ADTYPE_LIST_PAGE = 11;
	public final static int ADTYPE_CONTENT_PAGE = 12;

	private final static String TAG = "AdBarUtils";

	/**
	 * currentCount counts switches since class load; both current indexes are derived from it.
	 */
	private static int topCurrentIndex, bottomCurrentIndex, currentCount;

	/**
	 * Window sizes computed by setIndex; switchAds takes currentCount modulo these.
	 */
	private static int topTotalIndex, bottomTotalIndex;

	private static AdsLoadThread mLoadThread;

	private static AdsSwithPicThread mSwitchThread;

	/**
	 * 设置广告栏
	 * 
	 * @param context
	 * @param adBarTop
	 * @param adBarBottom
	 * @param columnID
	 * @param adType
	 */
	public AdBarUtils(Context context, AdBarView adBarTop, AdBarView adBarBottom, int columnID, int adType) {

	}

	public static void setAd(Context context, AdBarView adBarTop, AdBarView adBarBottom, int columnID, int adType) {

		mContext = context;
		mAdType = adType;
		mReadApp = (ReaderApplication) context.getApplicationContext();

		// Any resource value other than exactly "yes" turns that bar off.
		hasTopAdView = mReadApp.getString(R.string.adbar_top).equals("yes");
		hasBottomAdView = mReadApp.getString(R.string.adbar_bottom).equals("yes");

		// Integer.valueOf throws NumberFormatException if a resource is not a plain integer.
		topStartIndex = Integer.valueOf(mReadApp.getString(R.string.adbar_top_start_index));
		topEndIndex = Integer.valueOf(mReadApp.getString(R.string.adbar_top_end_index));
		bottomStartIndex = Integer.valueOf(mReadApp.getString(R.string.adbar_bottom_start_index));
		bottomEndIndex = Integer.valueOf(mReadApp.getString(R.string.adbar_bottom_end_index));

		adsConfig = ReaderHelper.getAdConfig(mContext);

		// With both bars off, the column id and timings are left unchanged from any earlier call.
		if (hasTopAdView || hasBottomAdView) {

			mColumnID = columnID;

			if (hasTopAdView) {
				mAdBarViewTop = adBarTop;
			}
			if (hasBottomAdView) {
				mAdBarViewBottom = adBarBottom;
			}
			perAdTimes = Integer.valueOf(mReadApp.getString(R.string.adbar_per_ad_times));
			totalTimes = Integer.valueOf(mReadApp.getString(R.string.adbar_total_times));
		}
	}

	/**
	 * 启动广告加载线程
	 */
	public static void startAd() {
		// Interrupting only flags the old thread; a new one is then started for the current
		// mColumnID.
		if (mLoadThread != null) {
			mLoadThread.interrupt();
		}
		mLoadThread = new AdsLoadThread(mColumnID);
		mLoadThread.start();
	}

	/**
	 * 广告开始显示
	 */
	protected static void startShowAds() {
		// Interrupting the old switch thread wakes it from sleep with InterruptedException, ending
		// its loop, so only one thread posts switch messages.
		if (mSwitchThread != null) {
			mSwitchThread.interrupt();
		}
		mSwitchThread = new AdsSwithPicThread();
		if (!mSwitchThread.isAlive()) {
			mSwitchThread.start();
		}
		showAds();
	}

	/**
	 * 显示广告位
	 */
	private static void showAds() {
		if (mAdBarViewTop != null) {
			mAdBarViewTop.setVisibility(View.VISIBLE);
		}

		if (mAdBarViewBottom != null) {
			mAdBarViewBottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Example: adCount 3, window 0..5, so the end becomes 2 and the total is 3; a window 4..6
	 * becomes 0..2.
	 */
	public static void setIndex(int adCount) {
		// A start at or past adCount is reset to 0, so each window holds at least one ad.
		if (topStartIndex >= adCount)
			topStartIndex = 0;
		// The end is clamped to the last valid index.
		if (topEndIndex >= adCount)
			topEndIndex = adCount - 1;
		topTotalIndex = topEndIndex - topStartIndex + 1;

		if (bottomStartIndex >= adCount)
			bottomStartIndex = 0;

		if (bottomEndIndex >= adCount)
			bottomEndIndex = adCount - 1;
		bottomTotalIndex = bottomEndIndex - bottomStartIndex + 1;

	}

	/**
	 * 获取指定栏目下的广告信息
	 * 
	 * @param i
	 * @param mBean
	 * @return
	 */
	public static List getAdDetails(int i, AdInfoBean mBean) {

		// Stays 0 when mAdType is neither known type.
		int adColumnId = 0;

		try {
			if (mAdType == ADTYPE_CONTENT_PAGE) {
				adColumnId = mBean.getiArticleAdvertColumnId();
			} else if (mAdType == ADTYPE_LIST_PAGE) {
				adColumnId = mBean.getiAdColumnId();
			}
			// 开启广告更新线程后，下载广告栏配置信息
			AdInfoBean localBean = mReadApp.adDataListShow.get(i);
			// A return of 0 means fresh data was downloaded; the default -1 means no network or ad
			// updates are switched off.
			int downFlag = downAdDetailsByVersion(adColumnId, localBean.getiColumnId(), localBean.getiAdVersion());
			// Both branches read the locally stored column data through getAdDetailsMsg; the
			// download only refreshes that store first.
			if (downFlag == 0) {
				// 若广告更新线程下载成功，读取最新广告信息
				adDetails = getAdDetailsMsg(i, adColumnId, localBean.getiColumnId());
				localBean = mReadApp.adDataListShow.get(i);
			} else {
				// 若广告更新线程下载失败，读取上次缓存数据
				adDetails = getAdDetailsMsg(i, adColumnId, mBean.getiColumnId());
			}
		} catch (Exception e) {
		}
		// If anything above throws, the previous adDetails value is returned unchanged.
		return adDetails;
	}

	/**
	 * 获取广告明细信息
	 * 
	 * @param i
	 * @param adColumnId
	 * @param columnId
	 * @return
	 */
	public static ArrayList<AdConfigBean> getAdDetailsMsg(int i, int adColumnId, int columnId) {
		// Stays null when there is no stored map or no article list.
		ArrayList<AdConfigBean> adreturn = null;

		// 获取广告设置信息
		AdInfoBean mBean = mReadApp.adDataListShow.get(i);
		// Reads the stored column data for this ad column from the current storage place.
		HashMap<String, Object> adMap = ReaderHelper.getColumnAtricalsMap(mContext, adColumnId, 0, 5,
				FileUtils.getStorePlace(), columnId);
		if (adMap != null) {
			// 取得广告版本号
			int adVersion = MapUtils.getInteger(adMap, "version");
			// Saved on the bean so the next downAdDetailsByVersion call sends this version.
			mBean.setiAdVersion(adVersion);
			// 获得详细列表
			ArrayList<HashMap<String, String>> adList = ReaderHelper.getColumnArticalsList(adMap);

			if (adList != null) {
				adreturn = new ArrayList<AdConfigBean>();
				// 获取广告详细
				int summary = adList.size();
				mBean.setiAdCount(summary);
				for (int k = 0; k < summary; k++) {
					AdConfigBean acb = new AdConfigBean();
					HashMap<String, String> map = (HashMap<String, String>) adList.get(k);
					acb.setiAdFileId(MapUtils.getInteger(map, "fileId"));
					acb.setStrAdAttAbstract(MapUtils.getString(map, "attAbstract"));
					acb.setStrAdContentUrl(MapUtils.getString(map, "contentUrl"));
					acb.setStrAdImageUrl(MapUtils.getString(map, "imageUrl"));
					acb.setStrAdPublishtime(MapUtils.getString(map, "publishtime"));
					acb.setStrAdShareUrl(MapUtils.getString(map, "shareUrl"));
					acb.setStrAdTitle(MapUtils.getString(map, "title"));
					acb.setStrAdVideoUrl(MapUtils.getString(map, "videoUrl"));
					acb.setStrPhoneImageUrl(MapUtils.getString(map, "phoneImageUrl"));
					acb.setStrAdContentVersion(MapUtils.getString(map, "version"));
					acb.setArticleType(MapUtils.getInteger(map, "articleType"));
					acb.setExtproperty(MapUtils.getString(map, "extproperty"));

					// Since k equals the list size each time, this appends in server order.
					adreturn.add(k, acb);
				}

			} else {
				// A version of 0 here makes the next download request start from version 0.
				mBean.setiAdVersion(0);
				mBean.setiAdCount(0);
			}
		} else {
			mBean.setiAdVersion(0);
			mBean.setiAdCount(0);
		}
		// Writes the updated version and count back into slot i of the shared list.
		mReadApp.adDataListShow.set(i, mBean);
		return adreturn;
	}

	/**
	 * 根据版本广告版本号更新广告信息
	 * 
	 * @param adColumnId
	 * @param columnId
	 * @param version
	 */
	private static int downAdDetailsByVersion(int adColumnId, int columnId, long version) {
		// 判断是否有网络
		int iFlag = -1;
		// Both network access and the application's isAdThread flag are needed before a download
		// is tried.
		if (InfoHelper.checkNetWork(mContext) && mReadApp.isAdThread) {
			iFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, mReadApp.columnServer, adColumnId, version, 0,
					0, 5, columnId);
		}
		return iFlag;
	}

	/**
	 * 隐藏广告位
	 */
	protected static void hiddenAds() {
		if (mAdBarViewTop != null) {
			mAdBarViewTop.setVisibility(View.GONE);
		}

		if (mAdBarViewBottom != null) {
			mAdBarViewBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * 定时发送切换图片消息，超过总时长后停止广告
	 */
	static class AdsSwithPicThread extends Thread {

		private final static String TAG = "AdsSwithPicThread";

		public void run() {

			// times counts seconds of display handed out so far.
			int times = 0;
			Log.d(TAG, "广告切换线程开始工作");
			try {
				while (!isInterrupted()) {
					// Example: perAdTimes 5, totalTimes 12; times runs 0, 5, 10 with a switch
					// each, then 15 exceeds 12 and the stop message is sent.
					if (times <= totalTimes || totalTimes == 0) {
						times += perAdTimes;
						Message msg = mAdHandler.obtainMessage();
						msg.what = MSG_SWITCH_IMAGE;
						msg.sendToTarget();
						sleep(perAdTimes * 1000);
					} else {
						Message msg = mAdHandler.obtainMessage();
						msg.what = MSG_AD_STOP;
						msg.sendToTarget();
						// Self-interrupt ends the loop; the posted stop message makes stopAd
						// interrupt it again, which has no further effect.
						this.interrupt();
					}
				}
			} catch (InterruptedException e) {
				Log.i(TAG, "广告切换已终止");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 切换到下一条广告
	 */
	protected static void switchAds() {

		// A local reference keeps one list for the whole method even if the load thread replaces
		// adDetails.
		List<AdConfigBean> details = adDetails;
		if (details == null) {
			return;
		}
		// Example: topStartIndex 1, topTotalIndex 3, currentCount 0..4 gives indexes 1, 2, 3, 1,
		// 2.
		topCurrentIndex = topStartIndex + currentCount % topTotalIndex;
		bottomCurrentIndex = bottomStartIndex + currentCount % bottomTotalIndex;

		if (mAdBarViewTop != null) {
			mAdBarViewTop.setAdItem(details.get(topCurrentIndex));
		}

		if (mAdBarViewBottom != null) {
			mAdBarViewBottom.setAdItem(details.get(bottomCurrentIndex));
		}

		// Not reset by stopAd or a new load, so a reload resumes mid-cycle.
		currentCount++;
	}

	private static Drawable getAdDetailsImg(int adColumnId, int fileId, String strImageUrl, String name) {

		Drawable adImg = null;

		// A blank URL or name returns null without any lookup.
		if (!StringUtils.isBlank(strImageUrl) && !StringUtils.isBlank(name)) {
			// Tries the disk cache first, then the network, and saves a network result to the
			// cache.
			adImg = CacheUtils.getDrawable(mContext, adColumnId, fileId, name);
			if (adImg == null) {
				adImg = loadImage(strImageUrl);
				if (adImg != null) {
					CacheUtils.saveDrawable(mContext, mContext.getResources(), adColumnId, fileId, name, adImg);
				}
			}
		}
		return adImg;
	}

	private static Drawable loadImage(String imageUrl) {
		Drawable bitmap = null;
		InputStream is = null;

		// 判断是否有网络，既能应用
		if (InfoHelper.checkNetWork(mContext)) {
			try {
				URL m = new URL(imageUrl);
				is = (InputStream) m.openStream();
				if (is != null) {
					bitmap = Drawable.createFromStream(is, "src");
				}
			} catch (Exception ex) {
				// Any Exception or Error leaves bitmap null.
				ex.getMessage();
			} catch (Error er) {

			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {

				}
			}
		}
		return bitmap;
	}

	static class AdsLoadThread extends Thread {

		private final static String TAG = "AdsLoadThread";

		private static int columnId;

		AdsLoadThread(int id) {
			columnId = id;
		}

		public void run() {
			Log.d(TAG, "栏目广告加载线程启动");
			try {
				// An empty config list is fetched again under its lock before the column beans are
				// built.
				synchronized (adsConfig) {
					if (adsConfig.size() == 0) {
						adsConfig = ReaderHelper.getAdConfig(mContext);
						if (adsConfig == null) {
							return;
						}
					}
				}

				if (adsConfig == null) {
					Message msg = mAdHandler.obtainMessage();
					msg.what = MSG_AD_STOP;
					msg.sendToTarget();
					return;
				}
				// 初始化广告过程中用到的DTO对象
				AdInfoBean adbeanc = null;

				// Built once from the config, so slot i of adDataListShow matches entry i of
				// adsConfig; getAdDetails relies on that shared index.
				synchronized (mReadApp.adDataListShow) {
					if (mReadApp.adDataListShow.size() == 0) {
						for (int i = 0; i < adsConfig.size(); i++) {
							HashMap<String, String> map = (HashMap<String, String>) adsConfig.get(i);
							AdInfoBean adbean = new AdInfoBean();
							adbean.setiColumnId(MapUtils.getInteger(map, "ColumnId"));
							adbean.setiArticleAdvertColumnId(MapUtils.getInteger(map, "ArticleAdvertColumnId"));
							adbean.setiAdColumnId(MapUtils.getInteger(map, "AdvertColumnId"));
							mReadApp.adDataListShow.add(i, adbean);
						}
					}
				}

				// On a match the loop breaks and adbeanc stays the matched bean; with no match
				// adDetails ends null.
				for (int i = 0; i < adsConfig.size(); i++) {
					adbeanc = mReadApp.adDataListShow.get(i);
					if (mColumnID == adbeanc.getiColumnId()) {
						adDetails = getAdDetails(i, adbeanc);
						break;
					} else {
						adDetails = null;
					}
				}

				// With no ads nothing is posted, so the bars keep their current visibility.
				if (adDetails == null || adDetails.size() <= 0)
					return;

				setIndex(adDetails.size());

				// 缓存广告栏图片文件
				Drawable drawAdImg;
				for (int i = 0; i < adDetails.size(); i++) {
					AdConfigBean acb = adDetails.get(i);
					String strImgUrl = acb.getStrAdImageUrl();
					// Size and resolution are appended as query parameters, and the full URL also
					// serves as the cache name.
					if (!StringUtils.isBlank(strImgUrl)) {
						strImgUrl += "&size=" + mContext.getString(R.string.adImageSize) + "&resolution="
								+ mReadApp.screenResolution;
					}
					drawAdImg = getAdDetailsImg(adbeanc.getiAdColumnId(), adbeanc.getiColumnId(), strImgUrl, strImgUrl);
					acb.setDrawAdImg(drawAdImg);
					acb.setAdColumnId(adbeanc.getiAdColumnId());
					acb.setColumnId(adbeanc.getiColumnId());
				}

				// Posting here keeps the view work on the handler's thread.
				Message msg = mAdHandler.obtainMessage();
				msg.what = MSG_DOWNLOAD_FINISHED;
				msg.sendToTarget();
			} catch (Exception ex) {
			}
		}

		public void setColumnId(int id) {
			columnId = id;
		}
	}

	/**
	 * Created without a Looper argument, so it handles messages on the looper of the thread that
	 * first initialises this class.
	 */
	private static Handler mAdHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_DOWNLOAD_FINISHED:
				Log.d(TAG, "下载完成，开始循环显示");
				startShowAds();
				break;
			case MSG_SWITCH_IMAGE:
				Log.d(TAG, "定时切换图片");
				switchAds();
				break;
			case MSG_AD_STOP:
				Log.d(TAG, "停止广告显示，结束所有线程");
				stopAd();
				break;
			}
		}
	};

	/**
	 * Interrupts both threads and hides the bars; adDetails and currentCount are kept.
	 */
	public static void stopAd() {
		if (mLoadThread != null) {
			mLoadThread.interrupt();
		}
		if (mSwitchThread != null) {
			mSwitchThread.interrupt();
		}
		hiddenAds();
	}
}
