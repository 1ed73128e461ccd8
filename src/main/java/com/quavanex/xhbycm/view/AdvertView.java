/*
 * Runs up to two ad slots, indexed 0 and 1, whose views live in static arrays and are filled by a
 * background AdInfoThread through a Handler. showAdInfoByColumnId registers this view for its slot
 * and inflates the ad item once. It then hides a slot and either reconfigures the running thread
 * or starts a new one for the column. The handler, on the thread that built the view, acts on
 * three codes: what 0 shows an ad in slot arg1 only if its column matches the current column, -1
 * hides one slot, and -2 hides both. A tapped ad opens the ad content screen for result 203 from
 * the last activity passed in.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AdContentViewActivity;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.bean.AdInfoBean;
import com.quavanex.xhbycm.bean.AdShowBean;
import com.quavanex.xhbycm.thread.AdInfoThread;

public class AdvertView extends LinearLayout{
	
	public final static int top = 0;
	
	public final static int below = 1;
		
	/**
	 * One view per slot, shared by all instances, so a view registered later for a slot replaces
	 * the earlier one.
	 */
	private static volatile AdvertView[] instance = new AdvertView[2]; 
	
	/**
	 * Static, so stopAdInfo interrupts whichever thread was started last, whatever view started
	 * it.
	 */
	public static AdInfoThread mAdInfoThread = null;
	
	private static volatile View[] adItemView = new View[2]; 
		
	public static volatile Activity mActivity = null;
	
	private Context mContext = null;//上下文
	private int iAdShowTime = 0;//广告显示时长
	private int iAdTime = 0;//广告轮询时长
	private boolean isAdByColumnId = false;
	
	private ReaderApplication readApp = null;//app数据

	public AdvertView(Context context) {
		super(context);
	}

	public AdvertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		getAdMsg(context, attrs);
	}
	
	/**
	 * Must run before setAdItem or the handler can act on this slot, because both check
	 * instance[showpos]. showpos must be 0 or 1.
	 */
	private void initAdInfo(Context context, int showpos) {
		 instance[showpos] = this;
		 mContext = context;
		 readApp = (ReaderApplication)context.getApplicationContext();
		 
		 LayoutInflater inflater = LayoutInflater.from(mContext);
         // The item is inflated into this view once and its root kept per slot, so setAdItem can find
         // the image view by position.
         if (findViewById(R.id.img_ad_pic) == null) {
             inflater.inflate(R.layout.newslist_ad_item, instance[showpos]);
         }
         adItemView[showpos] = instance[showpos];

	}
	
	//获得自定义属性
	private void getAdMsg(Context con, AttributeSet attrs) {
		
		TypedArray adArray = con.obtainStyledAttributes(attrs, R.styleable.Advert);
		
		// Attribute indices 0 to 2 hold the poll interval, the show duration and the per-column
		// flag. The first two fall back to string resources parsed as ints.
		iAdTime = adArray.getInt(0, Integer.parseInt(con.getString(R.string.advertTime)));
		iAdShowTime = adArray.getInt(1, Integer.parseInt(con.getString(R.string.advertShowTime)));
		isAdByColumnId = adArray.getBoolean(2, false);
	}
	
	/**
	 * Does not call initAdInfo, so readApp and mContext must already have been set by an earlier
	 * showAdInfoByColumnId. The thread receives column id -1.
	 */
	public void showAdInfo(Activity act, int m_showpos, boolean bArticle) {
		
		mActivity = act;
		
		readApp.isAdThread = true;
		mAdInfoThread = new AdInfoThread(mContext, iAdTime, iAdShowTime, isAdByColumnId, -1, mHandler, readApp, bArticle);
		mAdInfoThread.start();
	}
	
	public void showAdInfoByColumnId(Activity act, int id, int m_showpos, boolean bArticle) {
		
		initAdInfo(act.getApplicationContext(), m_showpos);
		
		// An empty message carries arg1 0, so this hides slot 0 until the thread posts an ad.
		mHandler.sendEmptyMessage(-1);
		
		readApp.isAdThread = true;
		
		// The column is set before the thread is touched, so the handler drops ads still arriving
		// for the previous column.
		AdInfoThread.cur_columnId = id;
		mActivity = act;
		
		// When the static flag shows a thread is running, it is reconfigured in place instead of
		// starting a second one.
		if (AdInfoThread.bThreadIsOn) {
			AdInfoThread.SetAdInfoThread(mContext, iAdTime, iAdShowTime, isAdByColumnId, id, mHandler, readApp, bArticle);
		}
		else {
			mAdInfoThread = new AdInfoThread(mContext, iAdTime, iAdShowTime, isAdByColumnId, id, mHandler, readApp, bArticle);
			mAdInfoThread.start();
		}
	}
	
	/**
	 * Clears the shared flag and interrupts the last thread started. Any exception is caught and
	 * ignored.
	 */
	public void stopAdInfo() {
		try {
			 readApp.isAdThread = false;
			 if (mAdInfoThread != null) {
					mAdInfoThread.interrupt();					
				}

		} catch (Exception e) {
			e.getStackTrace();
		}
	}
	
	/**
	 * nPos must be 0 or 1, and nothing happens while that slot is unregistered. A bean with no
	 * drawable hides the slot.
	 */
	public void setAdItem(final AdShowBean bean, int nPos) {
		if (instance[nPos] != null) {
			Drawable imgDrawable = bean.getmAdDrawable();
			final AdInfoBean mInfoBean = bean.getmAdInfoBean();
			final AdConfigBean mConfigBean = bean.getmAdConfigBean();
			
			if (imgDrawable != null) {
				instance[nPos].setVisibility(View.VISIBLE);
				
				ImageView mImageView = (ImageView) adItemView[nPos].findViewById(R.id.img_ad_pic);
				mImageView.setImageDrawable(imgDrawable);
				
				mImageView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(mContext, AdContentViewActivity.class);
						
						Bundle mBundle = new Bundle();
						mBundle.putInt("columnId", mInfoBean.getiColumnId());
						mBundle.putInt("adColumnId", mInfoBean.getiAdColumnId());
						mBundle.putInt("adFileId", mConfigBean.getiAdFileId());
						mBundle.putString("adTitle", mConfigBean.getStrAdTitle());
						mBundle.putString("adAbstract", mConfigBean.getStrAdAttAbstract());
						mBundle.putString("adPublishtime", mConfigBean.getStrAdPublishtime());
						mBundle.putString("adImageUrl", mConfigBean.getStrAdImageUrl());
						mBundle.putString("ContentUrl", mConfigBean.getStrAdContentUrl());
						mBundle.putString("adShareUrl", mConfigBean.getStrAdShareUrl());
						mBundle.putString("adPhoneImageUrl", mConfigBean.getStrPhoneImageUrl());
						mBundle.putString("adContentVersion", mConfigBean.getStrAdContentVersion());
						intent.putExtras(mBundle);
						
						// Uses the static activity from the latest show call, so the result goes
						// to that activity with request code 203.
						mActivity.startActivityForResult(intent, 203);
					}
				});
			}
			else {
				instance[nPos].setVisibility(View.GONE);
			}
		}
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			int iAdFlag = msg.what;
			
			// Every message is dropped when the slot named in arg1 is unregistered, and that
			// includes -2, which would hide both slots.
			if (instance[msg.arg1] != null) {
				switch (iAdFlag) {
				case 0:
					AdShowBean mAdShowBean = (AdShowBean) msg.obj;
					// An ad for a different column is ignored. For example, a late ad for column 5
					// is ignored after a switch to column 7.
					if(mAdShowBean.getmAdInfoBean().getiColumnId() == AdInfoThread.cur_columnId){
						setAdItem(mAdShowBean , msg.arg1);
					}
					break;

				// Hides only the slot given in arg1. Any value other than 0 is treated as slot 1.
				case -1:
					final int nHideWhich = msg.arg1;
					if (nHideWhich == 0) {
						instance[0].setVisibility(View.GONE);
					} else {
						instance[1].setVisibility(View.GONE);
					}
					break;
				case -2:
					if (instance[0] != null) {
						instance[0].setVisibility(View.GONE);
					}
					if (instance[1] != null) {
						instance[1].setVisibility(View.GONE);
					}
					break;
				default:
					break;
				}
			}
		}
	};
}
