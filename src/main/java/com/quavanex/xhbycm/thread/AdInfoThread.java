/*
 * Rotates advertisement images for the column currently on screen and posts them to a UI Handler.
 * All settings are static and shared: the constructor or SetAdInfoThread stores context, handler,
 * timings and article/list mode, then initAd reads string resources to decide which slots show and
 * how many ads go to the top slot. run loads the column-to-ad-column mapping once into dataList
 * and mReaderMsg.adDataListShow, then cycles over it forever. For the entry whose column id equals
 * cur_columnId, setAdDetials syncs its ads and alternates top and bottom images until the column
 * changes. Handler messages are what 0 with an AdShowBean (arg1 0 top, 1 bottom), what -1 to hide
 * slot arg1, and what -2 from setAdErro.
 */
package com.quavanex.xhbycm.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.bean.AdInfoBean;
import com.quavanex.xhbycm.bean.AdShowBean;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class AdInfoThread extends Thread {
	private static Context mContext = null;

	private static Handler mHandler = null;

	private static ReaderApplication mReaderMsg = null;

	private static boolean isByColumnId = false;

	/**
	 * Read by both loops on every step, so when another thread changes it the current rotation
	 * stops within one show interval and run moves to the matching entry.
	 */
	public static volatile int cur_columnId = 0;

	/**
	 * Milliseconds slept between ad changes, also slept between -2 messages while ads are switched
	 * off.
	 */
	private static int iAdShowTime = 0;

	/**
	 * Milliseconds slept once before the first ad of a column is shown.
	 */
	private static int iTime = 0;

	private static AsyncImageLoader asyncImageLoader = null;

	/**
	 * Ad configuration fetched once and reused by every later run; it also serves as the lock for
	 * that first load.
	 */
	private static ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	
	public static boolean bThreadIsOn = false;	//是否线程正在执行中
	/**
	 * Cached resource strings: the four slot strings enable a slot when they contain '1'; the two
	 * count strings hold either "half" or a number of top-slot ads.
	 */
	static String list_top_advertisement = null;
	static String list_below_advertisement= null;
	static String content_top_advertisement = null;
	static String content_below_advertisement = null;
	static String top_list_advertisement_count = null;
	static String top_content_advertisement_count = null;

	private static volatile boolean s_bArticle = false;
	static volatile boolean bshowtop = true;
	static volatile boolean bshowbelow = true;
	/**
	 * Number of ads given to the top slot; the rest go to the bottom slot. setAdDetials may
	 * overwrite it, and the new value stays until initAd runs again.
	 */
	static volatile int nCntUp = 0;
	static volatile boolean bHalfShowAdvertisement = true;	//是否显示一半的广告

	/**
	 * Writes the shared static settings, so they replace those of any other instance. mContext
	 * must be assigned before initAd runs, because initAd reads resources through it.
	 */
	public AdInfoThread(Context context, int time, int showTime,
			boolean isById, int id, Handler handler,
			ReaderApplication readerMsg, boolean bArticle) {
		mContext = context;
		mHandler = handler;
		mReaderMsg = readerMsg;
		isByColumnId = isById;
		iAdShowTime = showTime;
		iTime = time;
		this.s_bArticle = bArticle;
		this.initAd();
	}

	/**
	 * Resets settings without creating a thread. initAd recomputes the slot flags, so a rotation
	 * that is already running uses them from its next step.
	 */
	public static void SetAdInfoThread(Context context, int time, int showTime,boolean isById, int id, Handler handler,
			ReaderApplication readerMsg, boolean bArticle) {
		mContext = context;
		mHandler = handler;
		mReaderMsg = readerMsg;
		isByColumnId = isById;
		iAdShowTime = showTime;
		iTime = time;
		AdInfoThread.s_bArticle = bArticle;
		AdInfoThread.initAd() ;
	}

	/**
	 * True when at least one of the four slot strings contains '1'. Only these four strings are
	 * loaded here when they are still null.
	 */
	boolean IsNeedRunThread()
	{
		if( list_top_advertisement == null )
		{
			list_top_advertisement = mContext.getString(R.string.list_top_advertisement);
			list_below_advertisement = mContext.getString(R.string.list_below_advertisement);
			content_top_advertisement = mContext.getString(R.string.content_top_advertisement);
			content_below_advertisement = mContext.getString(R.string.content_below_advertisement);
		}

		return list_top_advertisement.indexOf('1') != -1
				|| list_below_advertisement.indexOf('1') != -1
				|| content_top_advertisement.indexOf('1') != -1
				|| content_below_advertisement.indexOf('1') != -1;
	}

	/**
	 * Derives bshowtop, bshowbelow, nCntUp and bHalfShowAdvertisement from the content strings in
	 * article mode and the list strings otherwise. Example: content_top "1" and count "3" give
	 * bshowtop true, half false and nCntUp 3. A count of "half" sets half true and leaves nCntUp
	 * at 0. An empty count also leaves 0. Any other non-numeric count throws
	 * NumberFormatException.
	 */
	static int initAd( )
	{
		if( list_top_advertisement == null )
		{
			list_top_advertisement = mContext.getString(R.string.list_top_advertisement);
			list_below_advertisement = mContext.getString(R.string.list_below_advertisement);
			content_top_advertisement = mContext.getString(R.string.content_top_advertisement);
			content_below_advertisement = mContext.getString(R.string.content_below_advertisement);
			top_list_advertisement_count = mContext.getString(R.string.top_list_advertisement_count);
			top_content_advertisement_count = mContext.getString(R.string.top_content_advertisement_count);
		}

		// All flags are cleared first so that a slot switched off in the resources ends up hidden.
		bshowtop = false;
		bshowbelow = false;
		nCntUp = 0;
		bHalfShowAdvertisement = false ;

		if( s_bArticle )
		{
			if( content_top_advertisement.indexOf('1') != -1 )
				bshowtop = true;

			if( content_below_advertisement.indexOf('1') != -1 )
				bshowbelow = true;

			if( top_content_advertisement_count.indexOf("half") != -1)
			{
				bHalfShowAdvertisement = true ;
			}
			else
			{
				bHalfShowAdvertisement = false ;
				if(top_content_advertisement_count.length() > 0)
					nCntUp = Integer.parseInt(top_content_advertisement_count);
			}
		}
		else
		{
			if( list_top_advertisement.indexOf('1') != -1 )
				bshowtop = true;

			if( list_below_advertisement.indexOf('1') != -1 )
				bshowbelow = true;

			if( top_list_advertisement_count.indexOf("half") != -1)
			{
				bHalfShowAdvertisement = true ;
			}
			else
			{
				bHalfShowAdvertisement = false ;
				if(top_list_advertisement_count.length() > 0)
					nCntUp = Integer.parseInt(top_list_advertisement_count);
			}
		}

		return 0;
	}

	public void run() {
		// Returns before loading anything when no slot is enabled.
		if( !IsNeedRunThread() )
		{
			return ;
		}

		// The static flag lets only one run loop at a time; a second run returns at once.
		if( bThreadIsOn )
		{
			return;
		}
		bThreadIsOn = true;

		try {
			synchronized (dataList) {
				if (dataList.size() == 0) {
					ArrayList<HashMap<String, String>> config = ReaderHelper.getAdConfig(mContext);
					// A null config clears the flag before returning, so a later run can try
					// again.
					if (config == null)		{
						bThreadIsOn = false;
						return;
					}
					dataList = config;
				}
			}

			if (dataList != null) {
				int i, j;

				synchronized (mReaderMsg.adDataListShow) {
					// Builds adDataListShow as a list parallel to dataList, where index i
					// describes entry i. It is built only when empty, so existing beans and their
					// versions are kept.
					if (mReaderMsg.adDataListShow.size() == 0) {
						for (i = 0; i < dataList.size(); i++) {
							final HashMap<String, String> adMap = dataList.get(i);
							AdInfoBean adInfoBean = new AdInfoBean();
							adInfoBean.setiColumnId(MapUtils.getInteger(
									adMap, "ColumnId"));
							adInfoBean.setiArticleAdvertColumnId(MapUtils
									.getInteger(adMap,
											"ArticleAdvertColumnId"));
							adInfoBean.setiAdColumnId(MapUtils.getInteger(
									adMap, "AdvertColumnId"));
							mReaderMsg.adDataListShow.add(i, adInfoBean);
						}
					}
				}

				// Loops forever: at the last index j becomes -1, then j++ makes it 0. With size 3,
				// the order is 0, 1, 2, 0, and so on. While isAdThread is false the loop spins
				// without sleeping.
				for (j = 0; j < dataList.size(); j++) {
					if (! mReaderMsg.isAdThread ){
						if (dataList.size() - 1 == j) {
							j = -1;
						}
						continue;
					}
					final AdInfoBean mAdBean = mReaderMsg.adDataListShow.get(j);

					if (cur_columnId == mAdBean.getiColumnId()){		//判断是否是当前栏目
							// Blocks for as long as this column stays current, so the other
							// entries are visited only after cur_columnId changes.
							setAdDetials(j, mAdBean);	//显示广告，直到切换到其他栏目

					}
					
					if (dataList.size() - 1 == j) {
						j = -1;
					}
				}
				
			} else {				//设置广告无效
				setAdErro();
			}
		} catch (Exception e) {
			// Any exception sends -2 and falls through to clear bThreadIsOn.
			setAdErro();
		}

		bThreadIsOn = false;
        return ;
	}
	
	/**
	 * Chooses the article or list ad column, loads the stored ad list, then asks the server for a
	 * newer version and reloads if one arrives. After that it splits the list between the top and
	 * bottom slots and shows them in turn until cur_columnId changes.
	 */
	private void setAdDetials(int i, final AdInfoBean mBean) {
		try {
			int nAdColumnId = 0;
			if( s_bArticle )
				nAdColumnId = mBean.getiArticleAdvertColumnId();		//文章广告栏目ID
			else
				nAdColumnId = mBean.getiAdColumnId();		//列表广告栏目ID

			ArrayList<AdConfigBean> adDetails = getAdDetailsMsg(i, nAdColumnId, mBean.getiColumnId());
			AdInfoBean mNewAdBean = mReaderMsg.adDataListShow.get(i);
			// Returns -1 when offline or switched off; otherwise it returns the result of
			// columnTextFilesDocGenerate. Only 0 causes a reload, which also refreshes the version
			// and count on the bean.
			int iDownFlag = this.downAdDetailsByVersion(nAdColumnId, 
					mNewAdBean.getiColumnId(),mNewAdBean.getiAdVersion());		//同步广告
			if ( iDownFlag == 0){
				adDetails = getAdDetailsMsg(i, nAdColumnId, mNewAdBean.getiColumnId());	//重新获取广告信息
				mNewAdBean = mReaderMsg.adDataListShow.get(i);
			}
			if (adDetails != null) {
				int j;
				int adDetialsSize = adDetails.size();
				
				//如果设置为显示一半的广告，则显示一半广告
				if( bHalfShowAdvertisement || nCntUp <= 0 || nCntUp >= adDetialsSize )
				{
					if( 1 == adDetialsSize )
					{
						nCntUp = adDetialsSize;
					}
					else
					{
						if( adDetialsSize <= 1)
							return ;
						nCntUp  = adDetialsSize/2;
					}
				}

				// 首次显示前等待
				Thread.sleep(iTime);

				while( mBean.getiColumnId() == cur_columnId)
				{
			        // The column check is repeated here so that a switch takes effect within one
			        // interval instead of after a full pass.
			        for (j = 0; mBean.getiColumnId() == cur_columnId && j < adDetialsSize; j++) {
						if (!mReaderMsg.isAdThread){		//如果开关关闭，则不显示广告
							// When switched off, the slot is marked invalid each interval rather
							// than the loop ending, so ads resume once the switch is on again.
							setAdErro();
							Thread.sleep(iAdShowTime);
							continue;
						}

						if( bshowtop && nCntUp >= 1)
						{
							// The top slot cycles through the first nCntUp ads and the bottom slot
							// through the rest. With 5 ads and nCntUp 2, j = 0 to 4 gives top
							// indices 0,1,0,1,0 and bottom indices 2,3,4,2,3.
							AdConfigBean beanDetailsUp = adDetails.get(j % nCntUp);
							mNewAdBean.setiAdShowIndex(j);
							setAdDetialsShow(mNewAdBean, beanDetailsUp, 0);
						}
						else		//否则隐藏广告,这样，如果上面的广告的设置由显示变成不显示时，能起作用
	        			{
							Message msg = mHandler.obtainMessage(-1,null);
							msg.arg1 = 0 ;
							mHandler.sendMessage(msg);
	        			}
						
						if( bshowbelow && adDetialsSize - nCntUp >= 1)
						{
							AdConfigBean beanDetailsDown = adDetails.get(nCntUp + j % (adDetialsSize - nCntUp));
							setAdDetialsShow(mNewAdBean, beanDetailsDown, 1);
						}
						else		//否则隐藏广告,这样，如果下面的广告的设置由显示变成不显示时，能起作用
	        			{
							Message msg = mHandler.obtainMessage(-1,null);
							msg.arg1 = 1 ;
							mHandler.sendMessage(msg);
	        			}

						Thread.currentThread();
						Thread.sleep(iAdShowTime);		//广告更换时间
					}
			        if( adDetialsSize == 0 )		//广告不存在，则设置广告无效
					{
						Thread.currentThread();
						Thread.sleep(10);

						setAdErro();
					}
				}

				//退出本函数
				setAdErro();
				return;
				
			}
		} catch (Exception e) {
			// Any exception, including an interruption while sleeping, ends the rotation with -2.
			setAdErro();
		}
	}
	
	/**
	 * Reads the stored article map for the ad column and turns each record into an AdConfigBean.
	 * It also records the version and count on the bean at index i. If the map or list is missing,
	 * version and count are set to 0 and the method returns null.
	 */
	private ArrayList<AdConfigBean> getAdDetailsMsg(int i, int nColumnId, int nAdColumnId) {
		ArrayList<AdConfigBean> mAdDetailsData = null;
		
		final AdInfoBean mBean = mReaderMsg.adDataListShow.get(i);

		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,
				nColumnId, 0, 5,
				FileUtils.getStorePlace(), nAdColumnId);

		if (map != null) {
			int iAdVersion = MapUtils.getInteger(map, "version");
			mBean.setiAdVersion(iAdVersion);
			ArrayList<HashMap<String, String>> dataList = ReaderHelper
					.getColumnArticalsList(map);

			if (dataList != null) {
				mAdDetailsData = new ArrayList<AdConfigBean>();
				int dataListSize = dataList.size();
				mBean.setiAdCount(dataListSize);

				for (int j = 0; j < dataListSize; j++) {
					final AdConfigBean mConfigBean = new AdConfigBean();

					HashMap<String, String> mapdata = dataList.get(j);
					int iAdColumnId = MapUtils.getInteger(mapdata,
							"fileId");
					mConfigBean.setiAdFileId(iAdColumnId);
					mConfigBean
							.setStrAdAttAbstract(MapUtils.getString(mapdata,
									"attAbstract"));
					mConfigBean
							.setStrAdContentUrl(MapUtils.getString(mapdata,
									"contentUrl"));
					mConfigBean.setStrAdImageUrl(MapUtils.getString(mapdata,
							"imageUrl"));
					mConfigBean.setStrAdPublishtime(MapUtils.getString(mapdata,
							"publishtime"));
					mConfigBean.setStrAdShareUrl(MapUtils.getString(mapdata,
							"shareUrl"));
					mConfigBean.setStrAdTitle(MapUtils.getString(mapdata,
							"title"));
					mConfigBean.setStrAdVideoUrl(MapUtils.getString(mapdata,
							"videoUrl"));
					mConfigBean.setStrPhoneImageUrl(MapUtils.getString(mapdata,
							"phoneImageUrl"));
					mConfigBean.setStrAdContentVersion(MapUtils.getString(
							mapdata, "version"));

					mAdDetailsData.add(j, mConfigBean);
				}
			} else {
				mBean.setiAdVersion(0);
				mBean.setiAdCount(0);
			}
		} else {
			mBean.setiAdVersion(0);
			mBean.setiAdCount(0);
		}
		
		// Writes the bean back at index i so the caller's later get(i) sees the updated version
		// and count.
		mReaderMsg.adDataListShow.set(i, mBean);
		
		return mAdDetailsData;
	}

	/**
	 * Returns -1 without network access or when ads are switched off, so the caller skips the
	 * reload.
	 */
	private int downAdDetailsByVersion(int nColumnId, int nAdColumnId,
			long iVersion) {
		int iFlag = -1;
		if( InfoHelper.checkNetWork(mContext))
		{
			if (mReaderMsg.isAdThread)
				iFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, mReaderMsg.columnServer,
					nColumnId, iVersion, 0, 0, 5, nAdColumnId);
		}
		return iFlag;
	}

	/**
	 * Returns the cached image for this key when there is one. Otherwise it downloads the image
	 * and saves it to the cache. It returns null when either string is blank, when ads are
	 * switched off, or when the download fails.
	 */
	private Drawable getAdDetailsImg(int imgColumnId, int imgFileId,
			String defaultImage, String imgUrl) {
		Drawable mAdDrawable = null;

		// 获取缓存图片
		if (!StringUtils.isBlank(defaultImage) && !StringUtils.isBlank(imgUrl)) {
			if( !mReaderMsg.isAdThread )
				return mAdDrawable;

			mAdDrawable = CacheUtils.getDrawable(mContext, imgColumnId,
					imgFileId, imgUrl);
			if (null == mAdDrawable) {
				
				if( !mReaderMsg.isAdThread )
					return mAdDrawable;

				mAdDrawable = loadImage(defaultImage);

				if (mAdDrawable != null) {
					CacheUtils.saveDrawable(mContext, mContext.getResources(),
							imgColumnId, imgFileId, imgUrl, mAdDrawable);
				}
			}
		}

		return mAdDrawable;
	}

	/**
	 * Returns null when offline or when opening or decoding throws; the stream is closed in every
	 * case.
	 */
	private Drawable loadImage(String imageUrl) {
		URL url;
		InputStream in = null;
		Drawable mDrawable = null;
		if( InfoHelper.checkNetWork(mContext))
		{
			try {
				url = new URL(imageUrl);
				in = url.openStream();
				if (in != null)
					mDrawable = Drawable.createFromStream(in, "src");

			} catch (Exception e) {
				e.getMessage();
			} catch (Error e) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return mDrawable;
	}

	/**
	 * Appends the size resource and screen resolution as extra '&' parameters. When no image comes
	 * back or ads are switched off, it sends -2 instead of a show message.
	 */
	private void setAdDetialsShow(AdInfoBean mBean, AdConfigBean bean, int pos) {
		Drawable cacheDrawable = null;
		String strImageUrl = bean.getStrAdImageUrl();
		if( !StringUtils.isBlank(strImageUrl) )
		{
			strImageUrl = strImageUrl + "&size=" + mContext.getString(R.string.adImageSize) + "&resolution="
					+ mReaderMsg.screenResolution;
		}
		cacheDrawable = getAdDetailsImg(mBean.getiAdColumnId(),
				mBean.getiColumnId(), strImageUrl, strImageUrl);
		if (cacheDrawable != null && mReaderMsg.isAdThread) {
			AdShowBean mAdShowBean = new AdShowBean();
			mAdShowBean.setmAdInfoBean(mBean);
			mAdShowBean.setmAdConfigBean(bean);
			mAdShowBean.setmAdDrawable(cacheDrawable);

			Message msg = mHandler.obtainMessage(0, mAdShowBean);
			msg.arg1 = pos;
			mHandler.sendMessage(msg);
		} else {
			setAdErro();
		}
	}

	/**
	 * Sends what -2, which the Handler receives for every failure, stop and empty case.
	 */
	private void setAdErro() {
		mHandler.sendEmptyMessage(-2);
	}
}
