/*
 * Binds a list of news items, each a map of string fields, to list rows that show a title, counts,
 * a relative publish time and up to three thumbnails. getItemViewType reads a style number from
 * each item's JSON extproperty, and getView inflates the matching row layout once, keeps its views
 * in a Holder and refills them on every recycle. Thumbnail URLs are pulled from the item's
 * threePhotosUrl text, extended with size, resolution and column parameters, and passed to the
 * shared ImageLoader. The static isChecked flag and the network type found at construction decide
 * whether downloads start.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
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

public class GJDWImageAdapter extends SimpleAdapter {

	private static final int TYPE_L1R2 = 1;
	private static final int TYPE_L2R1 = 2;


	Context						 mContext = null;
	AbsListView					 imageGrid= null;
	protected	String			 m_strColumnId = "&columnId=";	// 栏目ID参数

	// 代表栏目Id
	protected	int				m_nColumnId;


	private Activity			 activity=null;
	private	String				 TAG = "ImageAdapter";
	protected	LayoutInflater 	 mInflater = null;


	protected  AsyncImageLoader		asyncImageLoader= null;
	protected  String				pubServer	= null;
	protected  int					theParentColumnId = 0;
	// 图片列表
	protected  ArrayList<HashMap<String, String>>	images = null;


	ReaderApplication				readApp	= null;
	private	   SideShowView			myMoveView;
	/**
	 * Shared by every instance of this class: when false thumbnails always load, when true they
	 * load only if is2Gor3G is false.
	 */
	public static boolean			isChecked = false;
	public final int 				defResID = R.drawable.waiting;
	protected ImageLoader 			imageLoader;
	protected ImageLoadingListener 	animateFirstListener;
	/**
	 * Set once by getNetType in the constructor and never refreshed, so a later switch between
	 * Wi-Fi and mobile data goes unseen here.
	 */
	protected boolean 				is2Gor3G;
	/**
	 * The constructor extends this to "&size=" plus the ImgGridImageSize string plus
	 * "&resolution=" plus the app's screenResolution; getView appends it to every thumbnail URL.
	 */
	protected String 				imgListSize = "&size=";

	Resources res = null;
	
	@Override
	public int getItemViewType(int position) {
		// Blank extproperty, or JSON that yields a null or empty map, keeps the default TYPE_L1R2;
		// otherwise headingChartStyle is returned as is. The list recycles rows per type index, so
		// the result must lie in 0 to VIEW_COUNTER - 1.
		String extp=MapUtils.getString(images.get(position), "extproperty");
		int h=TYPE_L1R2;
		if(extp==null || StringUtils.isBlank(extp)){
			
		}else{
			HashMap<String, String> map=JsonUtils.toHashMap(extp);
			if(map!=null&&map.size()>0){
				h=MapUtils.getInteger(map, "headingChartStyle");
			}
		}
		return h;
	}
	
	private static final int TYPE_BIG = 0;
	private static final int TYPE_T1B2 = 3;
	private static final int TYPE_T2B1 = 4;

	
	private static final int VIEW_COUNTER = 5;

	// 列表项布局的种类数
	@Override
	public int getViewTypeCount() {
		return VIEW_COUNTER;
	}
	
	/**
	 * The list is kept by reference and also handed to SimpleAdapter, so outside edits show up in
	 * getCount and getView. Image URLs carry m_nColumnId, which stays 0 until setM_nColumnId is
	 * called.
	 */
	public GJDWImageAdapter(Activity activity,Context context, ArrayList<HashMap<String, String>> images,
			AbsListView imageGrid,int pColumnId) {
		super(context, images, pColumnId, null,null);

		this.activity = activity;
		this.mContext = context;
		this.images = images;
		this.imageGrid = imageGrid;
		this.asyncImageLoader = new AsyncImageLoader(mContext);
		// getInstance returns the library's process-wide loader, so the denyNetworkDownloads call
		// below affects every image load in the app, decided from connectivity only at this
		// moment.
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
		// Replaces only the list this class reads, not the one given to SimpleAdapter; the caller
		// must call notifyDataSetChanged to redraw.
		this.images = images;
	}

	public void setMyMoveView(SideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}

	public void setClear(){
		if(images != null){
			images.clear();
		}
	}

	/**
	 * Stored as the row's tag so recycled rows skip findViewById; a field stays null when the
	 * layout lacks that id, hence the null checks in getView.
	 */
	static class Holder {
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		TextView textView;// 标题

		TextView count_pic_tv;// 图片张数
		TextView time;// 时间
		TextView commentCountTV;//评论数
		TextView readCount_tv;// 阅读数
		TextView tag;// 标签

		TextView abstract_tv;// 新闻简介

		RelativeLayout gridLinearLayout;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		int currentID = position;
		int  type= getItemViewType(position);

			Log.i(TAG, "image执行了getview方法，position===" + position);
			
			Holder holder = null;
			// The list hands back only rows of the same view type, so a recycled row's layout
			// already fits this item's style.
			if (convertView == null) {
				holder = new Holder();

				// TYPE_T1B2, TYPE_T2B1 and any other style reach default and use the TYPE_L1R2
				// layout.
				switch (type) {
				case TYPE_BIG: // 0,大横幅
					convertView = mInflater.inflate(R.layout.gjdw_imagelist_big1, null);
					
					break;
				case TYPE_L1R2: // 1,图左
					convertView = mInflater.inflate(R.layout.gjdw_imagelist_l1r2, null);
					
					break;

				case TYPE_L2R1: // 2
					convertView = mInflater.inflate(R.layout.gjdw_imagelist_l2r1, null);
					
					break;

				default:
					convertView = mInflater.inflate(R.layout.gjdw_imagelist_l1r2, null);
					break;
			
				}
			
				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.iamgelist_iv1);
				holder.commentCountTV = (TextView) convertView
						.findViewById(R.id.commentCount_tv);
				holder.imageView2 = (ImageView) convertView
						.findViewById(R.id.iamgelist_iv2);
				holder.imageView3 = (ImageView) convertView
						.findViewById(R.id.iamgelist_iv3);
				holder.gridLinearLayout = (RelativeLayout) convertView
						.findViewById(R.id.grid_linearlayout);
				holder.textView = (TextView) convertView
						.findViewById(R.id.image_item_textview);
				holder.count_pic_tv = (TextView) convertView
						.findViewById(R.id.count_pic_tv);

				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.readCount_tv = (TextView) convertView
						.findViewById(R.id.readCount_tv);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			Log.i(TAG, "image执行了getview方法，position===" + position);
			HashMap<String, String> imageMap = this.images.get(currentID);
			String strFileId = MapUtils.getString(imageMap, "fileId");
			String imageName = MapUtils.getString(imageMap, "imageUrl");
			String imageTilte = MapUtils.getString(imageMap, "title");
			String countPic = MapUtils.getString(imageMap, "picCount");
			String time = MapUtils.getString(imageMap, "publishtime");
			time = DateUtils.transRelativeTime(time);
			String readCount = MapUtils.getString(imageMap, "readCount");
			String commentCount = MapUtils.getString(imageMap, "commentCount");

			if (holder.commentCountTV != null) {
				holder.commentCountTV.setText(commentCount);
			}
			if (holder.textView != null) {
				holder.textView.setText(imageTilte);
			}
			if (holder.readCount_tv != null) {
				holder.readCount_tv.setText(readCount);
			}
			if (holder.time != null) {
				holder.time.setText(time);
			}

			if (holder.count_pic_tv != null) {
				holder.count_pic_tv.setText(countPic);
			}
			
			// Views are paired with URLs by index: first URL to imageView1, second to imageView2,
			// third to imageView3.
			ArrayList<String> imageUrls = new ArrayList<String>();
			ArrayList<ImageView> imageN = new ArrayList<ImageView>();
			imageN.add(holder.imageView1);
			imageN.add(holder.imageView2);
			imageN.add(holder.imageView3);
			// This local String shadows the images field for the rest of the method.
			String images = MapUtils.getString(imageMap, "threePhotosUrl");
			String imageTemp = "";
			// If threePhotosUrl is null or lacks brackets, the exception is printed and imageTemp
			// stays empty.
			try {
				imageTemp = images.substring(images.indexOf("[") + 1,
						images.lastIndexOf("]"));
				Log.i(TAG, "imageTemp===" + imageTemp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			imageName = MapUtils.getString(imageMap, "imageUrl");
			// Each part keeps the text between its first and last double quote, with \/ turned
			// into /. Example: ["a\/1.jpg","b.jpg"] gives a/1.jpg and b.jpg; an empty imageTemp
			// yields one part without quotes, so nothing is added.
			String[] imageParts = imageTemp.split(",");
			for (String imagename : imageParts) {
				int indexS = imagename.indexOf("\"");
				int indexE = imagename.lastIndexOf("\"");
				if (-1 != indexS && -1 != indexE) {
					imagename = imagename.substring(imagename.indexOf("\"") + 1,
							imagename.lastIndexOf("\""));
					imagename = imagename.replaceAll("\\\\/", "/");
					imageUrls.add(imagename);
				}
			}
			// With no URLs the texts are updated but the image views keep whatever they showed.
			if (imageUrls == null || imageUrls.size() <= 0) {
				return convertView;
			}
			for (int i = 0; i < imageUrls.size(); i++) {
				if (!isChecked) {// 未勾选时直接加载图片
					String imageUrl = imageUrls.get(i);
					if (!imageUrl.equals("")) {
						// The prefix depends on the item's imageUrl entry containing "http"
						// anywhere, not on the photo URL itself, so every photo in the row gets
						// the same treatment.
						if (imageName.indexOf("http") < 0) {
							imageUrl = pubServer + imageUrl;
						}
						imageN.get(i).setImageResource(
								R.drawable.list_image_default_logo);
						// Example: photo pic/1.jpg with m_nColumnId 7 becomes pubServer +
						// "pic/1.jpg" + imgListSize + "&columnId=7".
						imageUrl = (imageUrl + imgListSize) + "&columnId="
								+ this.m_nColumnId;
						imageLoader.displayImage(imageUrl, imageN.get(i),
								null, animateFirstListener);
					} else {
						imageN.get(i).setImageResource(
								R.drawable.list_image_default_logo);
					}
				}else{// 已勾选时按网络类型决定是否加载
					if(is2Gor3G){//2g 3g
						imageN.get(i).setImageResource(R.drawable.list_image_default_logo);
					}else{//非2g 3g网络
						String imageUrl = imageUrls.get(i);
						if (!imageUrl.equals("")) {
							if(imageName.indexOf("http")<0){
								imageUrl = pubServer + imageUrl;
							}
								imageUrl = (imageUrl + imgListSize)
										+ "&columnId=" + this.m_nColumnId;
								imageN.get(i).setImageResource(
										R.drawable.list_image_default_logo);
								imageLoader.displayImage(imageUrl, imageN.get(i),
										null, animateFirstListener);
						} else {
							imageN.get(i).setImageResource(
									R.drawable.list_image_default_logo);
						}
					}		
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
		// Returns the boxed position, not the item's map; callers must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns false for a network whose type name is wifi and true for any other active network,
	 * writing is2Gor3G as a side effect. Any exception, as when no network is active, is swallowed
	 * and gives false.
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
	 * Fades an image in over 100 ms only the first time its URI completes with a bitmap; the
	 * synchronized static list of shown URIs is shared by all instances of this listener.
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
