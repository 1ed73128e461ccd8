/*
 * A linear-layout ad slot that inflates an ad item into itself, shows a bean's drawable and sends
 * taps to an in-app screen. setAdItem inflates the item once, sets the image and the click
 * listener, and then makes the view visible. A bean with no drawable leaves the view unchanged.
 * When tapped, article type 67 opens a side news list keyed by a special node id taken from the
 * bean's JSON extension. Other types open the news content screen for URLs that contain
 * getArticleContent, or a web view for any other content URL, or the share URL when there is no
 * content URL.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.sideshow.SideNewsListActivity;
import com.quavanex.xhbycm.util.AdBarUtils;

import java.util.HashMap;

/**
 *
 *	广告位
 */
public class AdBarView extends LinearLayout {
	
	private static final String TAG = "AdBarView";

	public final static int TOP = 0;
	
	public final static int BOTTOM = 1;
		
	public static volatile Activity mActivity = null;
	
	private Context mContext = null;//上下文
	
	private ReaderApplication readApp = null;//app数据

	private View adItemView;
	
	private ImageView mImageView;
	
	private int position;
	
	public AdBarView(Context context,int pos) {
		super(context);
		
		mContext = context;
		readApp = (ReaderApplication)context.getApplicationContext();
		position=pos;
	}

	public AdBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		readApp = (ReaderApplication)context.getApplicationContext();
		
		getAdMsg(context, attrs);
	}

	/**
	 * Inflating with this view as root attaches the layout and returns the root, so adItemView is
	 * this view itself. The null check stops repeated setAdItem calls from adding a second copy.
	 */
	private void initView() {
		if (adItemView == null) {
			adItemView = LayoutInflater.from(mContext).inflate(R.layout.newslist_ad_item, this);
		}
	}
	
	//获得自定义属性
	private void getAdMsg(Context con, AttributeSet attrs) {
		
		TypedArray adArray = con.obtainStyledAttributes(attrs, R.styleable.AdBarView);
		
		// Reads index 0 of the styleable array. The fallback is the advertTime string resource
		// parsed as an int, which throws NumberFormatException if that string is not numeric.
		position = adArray.getInt(0, Integer.parseInt(con.getString(R.string.advertTime)));
	}
	
	public void setAdItem(final AdConfigBean bean){
		initView();
		Drawable imgDrawable = bean.getDrawAdImg();
		
		if (imgDrawable != null) {
			mImageView = (ImageView) adItemView.findViewById(R.id.img_ad_pic);
			mImageView.setImageDrawable(imgDrawable);

			mImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int articleType=bean.getArticleType();
					if(articleType==67)
					{
						String ext=bean.getExtproperty();

						String specialnodeid=null;
						HashMap<String, String> extproperty = null;
						// A blank extension string leaves the map null, so specialnodeid stays
						// null.
						if (!StringUtils.isBlank(ext)) {
							extproperty = JsonUtils.toHashMap(ext);
						}
						Log.i(TAG,"extproperty==="+extproperty);
						if (extproperty != null) {
							specialnodeid = MapUtils.getString(extproperty,
									"specialnodeid");
						}

						Intent it=new Intent();
						Bundle bdl = new Bundle();
						// String concatenation turns a null node id into the text "null" rather
						// than leaving the extra out.
						bdl.putString("thisAttID", ""+specialnodeid);
						bdl.putString("notAgainShowTitleBar","true");
						it.putExtras(bdl);
						it.setClass(mContext, SideNewsListActivity.class);
						// The title reaches the list screen through the shared application object,
						// not through the intent.
						readApp.thisAttName=bean.getStrAdTitle();
						mContext.startActivity(it);

					}
					else if(articleType!=67) {

					Intent intent = new Intent();
						String shareUrl=bean.getStrAdShareUrl();
						String contentUrl=bean.getStrAdContentUrl();

					// A null content URL falls back to the share URL for the web view.
					if(contentUrl!=null)
					{

							if(contentUrl.contains("getArticleContent"))
							{
								String  tuiSData =contentUrl;
								Log.i(TAG,"TuiSActivity===tuiSData==="+tuiSData);

								// Takes the text between the first "=" and the first "&" (or the
								// end when there is no "&") as the article id, so the URL must
								// carry "=" before any "&"; for example
								// "...?id=123&x=1" yields "123", which must parse as an int.
								int ampIndex = tuiSData.indexOf("&");
								String theNewsID = tuiSData.substring(tuiSData.indexOf("=") + 1, ampIndex >= 0 ? ampIndex : tuiSData.length());

								boolean isCollect = false;

								Bundle bundle = new Bundle();
								bundle.putInt("fileId", Integer.parseInt(theNewsID));
								bundle.putString("imageUrl", "");
								// The column comes from the application's current column. The
								// counters describe a list of one item at index 0, with no parent
								// column.
								bundle.putString("columnId", "" + readApp.thisColumnID);
								bundle.putInt("totalCounter", 1);
								bundle.putInt("currentID", 0);
								bundle.putInt("thisParentColumnId", 0);
								bundle.putString("thisParentColumnName", "");

								bundle.putString("theTitle",bean.getStrAdTitle());
								bundle.putString("theAbstract",bean.getStrAdTitle());
								bundle.putString("theShareUrl", "");
								bundle.putString("theContentUrl", contentUrl);
								bundle.putBoolean("isCollect", isCollect);

								bundle.putBoolean("isTuiS", true);

								intent.putExtras(bundle);
								intent.setClass(mContext, NewsContentViewActivity.class);

							} else {

								intent.putExtra("URL", contentUrl);
								intent.setClass(mContext, InnerWebView.class);
							}

					}
					else
					{
						intent.putExtra("URL", shareUrl);
						intent.setClass(mContext, InnerWebView.class);
					}

						// Both the web view and the content screen receive the ad title. The ad
						// rotation is stopped before the new screen starts.
						intent.putExtra("title", bean.getStrAdTitle());
						AdBarUtils.stopAd();
						mContext.startActivity(intent);
					}
				}
			});
			
			// This line runs only when a drawable exists.
			setVisibility(View.VISIBLE);
		}
	}
}
