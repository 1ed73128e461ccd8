/*
 * Supplies a GridView with thumbnail cells, one per entry in a list of content images. The
 * constructor fixes the server prefix, the size-and-resolution query suffix and the column id.
 * getView then turns each entry's image URL into a full request URL and hands it to the shared
 * Universal Image Loader instance. Network downloads are allowed or denied once, from the
 * connectivity seen at construction. The list is held by reference, so setData and setClear act on
 * the caller's own list.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public	class ThumbImageAdapter extends BaseAdapter{
 	public final int defResID = R.drawable.waiting;
 	private Activity activity = null;
    private Context mContext = null;
    private GridView imageGrid = null;
    private LayoutInflater mInflater = null;
    private AsyncImageLoader asyncImageLoader = null;
    private String pubServer = null;
    private int	attId = 0;	//父栏目id，由构造参数传入
    private ArrayList<NewsContentImages> images = null;
    ReaderApplication readApp = null;
    private String imgListSize="&size=";
    private Resources res = null;

    String columnId;
    private ImageLoader	imageLoader;
    private ImageLoadingListener animateFirstListener;
    
    public 	ThumbImageAdapter(Activity activity,Context context,ArrayList<NewsContentImages> images,GridView imageGrid,int parentColumId,String columnId){
    	this.activity = activity;
    	this.mContext = context;
    	this.images = images;
    	this.imageGrid = imageGrid;
        this.asyncImageLoader = new AsyncImageLoader(this.mContext);
    	this.columnId = columnId;
       	this.readApp = (ReaderApplication)this.activity.getApplication();
   		pubServer = this.readApp.pubServer;
   		attId = parentColumId;
        mInflater = LayoutInflater.from(mContext);
        // Builds the fixed query suffix. For example, a size string "200" and resolution
        // "720x1280" turn "&size=" into "&size=200&resolution=720x1280".
        this.imgListSize += mContext.getString(R.string.ThumbImageSize)+"&resolution="+this.readApp.screenResolution;
        res = this.mContext.getResources();
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        // Connectivity is checked only here, so the loader keeps this setting until something
        // changes it again.
        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
    }
    /** 
     * 更新数据 
     *  
     * @param images 
     */  
    public void setData(ArrayList<NewsContentImages> images) {  
        // Only swaps the reference; the grid shows the new data after the caller invokes
        // notifyDataSetChanged.
        this.images = images;  
    }  
    
    /**
     * setClear:清除所有当前数据
     */
    public void setClear(){
    	if(images != null){
    		// Clears in place, so the list the caller passed in is emptied too.
    		images.clear();
    	}
    }
    
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		int currentID = position;
		// A new cell inflates the layout and caches its ImageView in a Holder; a recycled cell
		// reuses the cached one.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.thumb_grid_item, null);
			holder = new Holder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.thumb_imageview);
			if(holder.imageView != null){
				holder.imageView.setBackgroundResource(defResID);
			}
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		NewsContentImages imageMap = images.get(currentID);
		
		int strFileId = attId;
		String imageUrl =  imageMap.getImageUrl();
		String imageTilte = imageMap.getImageTitle();
		
		if ("#3003#".equals(strFileId) && "更多图片".equals(imageTilte)) {
			int resId = Integer.parseInt(imageUrl);
			holder.imageView.setImageResource(resId);
			
			return convertView;
		}
		
		
		//拼装图片地址
		if(imageUrl.indexOf("http")<0){
			imageUrl = pubServer + imageUrl;
		}
		
		// The size and resolution suffix is added only to a non-blank URL, while columnId is
		// appended in every case.
		if (! StringUtils.isBlank(imageUrl)) {
			imageUrl+=imgListSize;
		}	
		imageUrl+=columnId;
		
		// Resets a recycled cell to the placeholder so its previous thumbnail does not show while
		// the new one loads.
		holder.imageView.setImageResource(defResID);

		// With null options the loader uses its configured defaults; the listener fades the image
		// in on its first display.
		imageLoader.displayImage(imageUrl, holder.imageView, null, animateFirstListener);
		
		return convertView;
	}
    
	/**
	 * Caches the cell's ImageView so findViewById runs only when a cell is inflated.
	 */
	static class Holder {
		ImageView imageView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so all adapters share it: a URI fades in only the first time it loads in the
		 * process, and later loads appear at once.
		 */
		final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}

	}

	public int getCount() {
		// Requires images to be non-null.
		return images.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the NewsContentImages entry.
		return position;
	}

	public long getItemId(int position) {

		return position;
	}
	
}
