/*
 * Shows followed people from a FocusData list in my_focus_item rows, with a ViewHolder kept in
 * each row's tag. setFocusData swaps in a new list and triggers a redraw. getView writes the name,
 * an optional bracketed duty and the description, and loads the avatar through Glide with a local
 * fallback. The image loader and fade-in listener are stored at construction but are not used by
 * getView.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyFocusListAdapter extends BaseAdapter{

	private Context mContext;
	private List<FocusData> data;
	private ImageLoader imageLoader;
	private  ImageLoadingListener animateFirstListener ;
	public MyFocusListAdapter(Context mContext,ImageLoader imageLoader,List<FocusData> data){
		this.mContext = mContext;
		this.imageLoader = imageLoader;
		this.data = data;
		animateFirstListener =  new AnimateFirstDisplayListener();
	}
	/**
	 * Replaces the list reference and redraws right away, so callers need not call
	 * notifyDataSetChanged themselves.
	 */
	public void setFocusData(List<FocusData> data){
		this.data = data;
		notifyDataSetChanged();

	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_focus_item, parent, false);
			viewHolder.photo = (NewUIRoundImageView)convertView.findViewById(R.id.img_myfocus_photo);
			viewHolder.text_myfocus_title = (TextView)convertView.findViewById(R.id.text_myfocus_name);
			viewHolder.text_myfocus_duty = (TextView)convertView.findViewById(R.id.text_myfocus_duty);
			viewHolder.text_myfocus_info = (TextView)convertView.findViewById(R.id.text_myfocus_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The row is bound from the list position directly, because getItem returns null and
		// cannot be used for this.
		FocusData mFocusData = data.get(position);
		Log.i("BBB", "BBBB---mFocusData--id:"+mFocusData.getId());
		  viewHolder.text_myfocus_title.setText(mFocusData.getName());
		  if(mFocusData.getName() != null && !mFocusData.getName().trim().equals("")){
		  viewHolder.text_myfocus_title.setText(mFocusData.getName());
		  }
		  // Duty and description are cleared when blank, so a recycled row does not keep the previous
		  // item's text.
		  if(mFocusData.getDuty() != null && !mFocusData.getDuty().trim().equals("")){
			  // A non-blank duty is shown after the name in brackets with a leading space, e.g.
			  // "Editor" becomes " (Editor)".
			  viewHolder.text_myfocus_duty.setText(" ("+mFocusData.getDuty()+")");
		  }else{
			  viewHolder.text_myfocus_duty.setText("");
		  }
		  if(mFocusData.getDescription() != null && !mFocusData.getDescription().trim().equals("")){
			  viewHolder.text_myfocus_info.setText(mFocusData.getDescription()); 
		  }else{
			  viewHolder.text_myfocus_info.setText("");
		  }
		  // Glide replaces any earlier request on a reused ImageView. A blank or null URL loads
		  // the local user drawable, while a URL shows me_icon_head until its download finishes.
		  if(mFocusData.getUrl() != null && !mFocusData.getUrl().trim().equals("")){
			  Glide.with(mContext).asBitmap().load(mFocusData.getUrl())
			    .centerCrop()
			    .placeholder(R.drawable.me_icon_head)
			    .into(viewHolder.photo);
		  }else{  
			  Glide.with(mContext).asBitmap().load(R.drawable.user)
			    .centerCrop()
			    .into(viewHolder.photo);
		  }

		return convertView;
	}
	private class ViewHolder {
		NewUIRoundImageView photo;
		TextView text_myfocus_title;
		TextView text_myfocus_duty;
		TextView text_myfocus_info;
	}

	/**
	 * The URI list is static and synchronized, so it is shared by every adapter instance and
	 * thread. A URI fades in over 100 ms only the first time it finishes loading with a bitmap,
	 * and the list keeps one entry for each distinct URI.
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
