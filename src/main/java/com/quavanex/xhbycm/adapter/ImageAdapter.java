/*
 * Binds a list of picture items, each a map of string fields, to grid cells showing one image and,
 * in one of two layouts, a title. getView inflates a cell once, keeps its views in a Holder and
 * fills them per item: a fixed "more" entry gets text only, other items get a URL built from
 * server, size, resolution and column parameters. The image is first requested from
 * AsyncImageLoader, whose callback stores it through CacheUtils; if no drawable comes back at
 * once, the shared ImageLoader downloads it, subject to the static isChecked flag and the network
 * type found at construction.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.sideshow.SideShowView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageAdapter extends SimpleAdapter {
	
	private	String		 TAG = "ImageAdapter";
	private Context 		 mContext = null;
	private GridView		 imageGrid= null;
	private Activity		 activity=null;
	private	LayoutInflater 	 mInflater = null;
	private  AsyncImageLoader	asyncImageLoader= null;
	private  String				pubServer	= null;
	private  int					theParentColumnId=0;
	private  ArrayList<HashMap<String, String>>	images = null;

	ReaderApplication	readApp	= null;
	private	   SideShowView		myMoveView;
	/**
	 * Shared by every instance: false means images always download, true means only when is2Gor3G
	 * is false.
	 */
	public static boolean			isChecked = false;
	public final int defResID = R.drawable.waiting;
	private ImageLoader	imageLoader;
	private ImageLoadingListener animateFirstListener;
	private boolean 	is2Gor3G;
	private String imgListSize = "&size=";
	private Resources res = null;
	private String m_strColumnId = "&columnId=";


	/**
	 * imageGrid is kept for the async callback, which looks cells up in it by tag; pColumnId
	 * becomes theParentColumnId, part of the cache key, while URLs carry m_nColumnId, 0 until set.
	 * The denyNetworkDownloads call applies to the process-wide loader and is decided only here.
	 */
	public ImageAdapter(Activity activity,Context context, ArrayList<HashMap<String, String>> images,
			GridView imageGrid,int pColumnId) {
		super(context, images, pColumnId, null,null);

		this.activity = activity;
		this.mContext = context;
		this.images = images;
		this.imageGrid = imageGrid;
		this.asyncImageLoader = new AsyncImageLoader(mContext);
		this.imageLoader = ImageLoader.getInstance();
		
		animateFirstListener = new AnimateFirstDisplayListener();
		// 网络不可用时禁止从网络下载图片
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		
        readApp = (ReaderApplication)this.activity.getApplication();
        pubServer=readApp.pubServer;
        theParentColumnId = pColumnId;

        mInflater = LayoutInflater.from(mContext);
        imgListSize = imgListSize+mContext.getString(R.string.ImgGridImageSize)+"&resolution="+readApp.screenResolution;
        res=mContext.getResources();
        is2Gor3G = getNetType(mContext);
        Log.i(TAG, "is2Gor3G==="+is2Gor3G);
	}


	// 代表栏目Id
		private	int				m_nColumnId;
	public int getM_nColumnId() {
		return m_nColumnId;
	}

	public void setM_nColumnId(int m_nColumnId) {
		this.m_nColumnId = m_nColumnId;
	}
	/**
	 * 设置图片列表
	 * @param images
	 */
	public void setData(ArrayList<HashMap<String, String>> images){
		// Replaces only the list this class reads; the caller must call notifyDataSetChanged to
		// redraw.
		this.images = images;
	}

	public void setMyMoveView(SideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}

	public void setClear(){
		// Clears the list in place, so the caller's list and the one given to SimpleAdapter empty
		// too.
		if(images != null){
			images.clear();
		}
	}

	static class Holder {
		ImageView	imageView;
		TextView	textView;
		RelativeLayout gridLinearLayout;

	}


	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		int currentID = position;
			Log.i(TAG, "image执行了getview方法，position===" + position);
			
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();

				// An empty hasAttach string picks image_item, which supplies only the image view,
				// so textView stays null; otherwise grid_image_item also supplies the title view.
				if (mContext.getString(R.string.hasAttach).equals("")
						) {
					convertView = mInflater
							.inflate(R.layout.image_item, null);

					holder.imageView = (ImageView) convertView.findViewById(R.id.image_item_imageview);
					if (holder.imageView != null) {
						holder.imageView.setBackgroundResource(R.drawable.waiting);
					}
				} else {
					convertView = mInflater.inflate(
							R.layout.grid_image_item, null);

					holder.imageView = (ImageView) convertView
							.findViewById(R.id.image_item_imageview);
					holder.gridLinearLayout = (RelativeLayout) convertView
							.findViewById(R.id.grid_linearlayout);
					holder.textView = (TextView) convertView
							.findViewById(R.id.image_item_textview);
				}
				holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			Log.i(TAG, "image执行了getview方法，position===" + position);
			HashMap<String, String> imageMap = this.images.get(currentID);
			String strFileId = MapUtils.getString(imageMap, "fileId");
			String imageUrl = MapUtils.getString(imageMap, "imageUrl");
			String imageTilte = MapUtils.getString(imageMap, "title");
			
			// fileId #3003# with this exact title marks the "more" entry: its image is hidden and
			// fixed text shown. Its imageUrl must hold a decimal integer, as parseInt throws
			// otherwise.
			if("#3003#".equals(strFileId) &&"更多图片".equals(imageTilte)){
				
				int index=Integer.parseInt(imageUrl);
				holder.imageView.setVisibility(View.GONE);
				if (holder.textView != null) {
					holder.textView.setText("查看更多新闻");
				}			
			}else{
				
				if (!StringUtils.isBlank(imageUrl)) {
					// fileId must parse as an int; with theParentColumnId it keys the cached
					// drawable.
					int newsID = Integer.parseInt(strFileId);// 图档id

					// indexOf matches "http" anywhere in the string. Example: pic/1.jpg with
					// m_nColumnId 7 becomes pubServer + "pic/1.jpg" + imgListSize + "&columnId=7".
					if(imageUrl.indexOf("http")<0){
						imageUrl = pubServer + imageUrl;
					}
					
					if(!StringUtils.isBlank(imageUrl)){
						imageUrl=(imageUrl+imgListSize);
					}
	                // Rewritten on every call, so the field always reflects the current
	                // m_nColumnId.
	                m_strColumnId="&columnId="+m_nColumnId;
				    imageUrl=imageUrl+m_strColumnId;
					
					holder.imageView.setVisibility(View.VISIBLE);
					
					Drawable cacheDrawable = null;
					// The callback's imageUrl parameter shadows the local one; it finds the view
					// in imageGrid tagged with that URL, sets the drawable and saves it through
					// CacheUtils under the parent column and news id.
					cacheDrawable = asyncImageLoader.loadDrawable(
							theParentColumnId, newsID, imageUrl,
							imageUrl,
							new AsyncImageLoader.ImageCallback() {

								@Override
								public void imageLoaded(
										Drawable imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) imageGrid
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null
											&& imageDrawable != null) {
										imageViewByTag
												.setImageDrawable(imageDrawable);
										CacheUtils.saveDrawable(mContext, res,
												theParentColumnId, newsID,
												imageUrl, imageDrawable);
									}
								}
							});
					// A non-null drawable returned at once is shown without touching ImageLoader.
					if (cacheDrawable != null) {
						holder.imageView
								.setImageDrawable(cacheDrawable);
					} else {
						// The default picture stays unless a download is allowed: always when
						// isChecked is false, only off mobile networks when true.
						holder.imageView.setImageResource(R.drawable.default_grid);
						
						if (!isChecked) {// 未勾选时直接加载图片

							imageLoader.displayImage(imageUrl,
									holder.imageView, null,animateFirstListener);
						}else{
							if(!is2Gor3G){
								imageLoader.displayImage(imageUrl,
										holder.imageView, null,animateFirstListener);
							}
						}
						
					}
				} else {
					// A blank imageUrl gets the default picture and no load at all.
					holder.imageView.setImageResource(R.drawable.default_grid);
				}
				
				if (holder.textView != null) {
					holder.textView.setText(imageTilte);
				}
			}
		return convertView;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (images.size() == 0) {
			Log.i(TAG, "图片列表为0了");
		} else {
			Log.i(TAG, "images.size()===" + images.size());
		}
		count = images.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns false for a wifi type name and true for any other active network, also writing
	 * is2Gor3G; any exception, as with no active network, gives false.
	 */
	public boolean getNetType(Context context) {
	    boolean netType = false;
	    try {
	        ConnectivityManager cm = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo nf = cm.getActiveNetworkInfo();
	        if((nf.getTypeName()).toLowerCase().equalsIgnoreCase("wifi")){
	          is2Gor3G = false;
	        }else{
	        	nf.getExtraInfo().toLowerCase();
	        	is2Gor3G = true;
	        }
	        netType = is2Gor3G;
	    } catch (Exception e) {
	    }
	    return netType;
	}

	/**
	 * Fades each URI in over 100 ms only on its first completed load with a bitmap; the static
	 * list is shared by all instances of this listener.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}




}
