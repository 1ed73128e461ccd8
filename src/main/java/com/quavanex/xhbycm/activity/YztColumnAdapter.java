/*
 * Builds one list row per column, showing the column name and an optional image, and opens a
 * screen chosen by the column when the row is tapped. The columns list and parent column id are
 * taken in the constructor and read as they stand on each call. A tap opens the personnel screen
 * for one fixed column name, a web view for column style 206, and the column news screen for every
 * other column, which alone receives the parent id. Images load through the shared ImageLoader,
 * and a static listener fades each URI in only the first time it finishes loading.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.sideshow.SideNewsCurrentColumnActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class YztColumnAdapter extends BaseAdapter {
	
	private ArrayList<Column> columns;
	private Activity  context;
	/**
	 * Passed on only to the column news screen, as the parent of whichever column was tapped.
	 */
	protected int theParentColumnId;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	
	public YztColumnAdapter(Activity context,ArrayList<Column> columns,int theParentColumnId){
		this.context = context;
		this.columns = columns;
		this.theParentColumnId = theParentColumnId;
		this.imageLoader = ImageLoader.getInstance();
		this.animateFirstListener = new AnimateFirstDisplayListener();
		// Network downloads are allowed or denied from connectivity, here and again each time a
		// row view is built. The setting lives on the shared ImageLoader instance, so it also
		// applies to every other user of that loader until something changes it.
		this.imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));
	}

	@Override
	public int getCount() {
		return columns.size();
	}

	@Override
	public Object getItem(int position) {
		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's defaults.
		View view = View.inflate(context, R.layout.yzt_column_item, null);
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));
		final Column column = columns.get(position);
		ImageView img = (ImageView) view.findViewById(R.id.yzt_column_item_img);	
		TextView name = (TextView) view.findViewById(R.id.yzt_column_item_text);	
		name.setText(column.getColumnName());	
		String imgUrl = column.getColumnImgUrl();
		// A blank URL starts no load, so the image view keeps whatever the layout gives it.
		if(!StringUtils.isBlank(imgUrl)){
			imageLoader.displayImage(imgUrl, img, null, animateFirstListener);
		}			
		view.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				// The column name is matched exactly against a fixed string before the style is
				// checked, so this name wins over style 206.
				if(column.getColumnName().equals("人事查询")){
					Intent intent = new Intent(context,PersonnelActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("thisAttID", column.getColumnID());
					bundle.putInt("columnStyle", column.getColumnStyle());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					if(column.getColumnStyle() == 206){
						Log.i("AAA", "AAA-BBB-0");
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// Unlike the other two targets, the id goes in as a String here, so the
						// web view screen must read it as a string.
						bundle.putString("thisAttID", String.valueOf(column.getColumnID()));
						bundle.putString("URL", column.getLinkUrl());
						intent.putExtras(bundle);
						intent.setClass(context, SideOutWebViewActivity.class);
						context.startActivity(intent);
					}else{
						Log.i("AAA", "AAA-BBB-1");
						Intent intent1 = new Intent(context,SideNewsCurrentColumnActivity.class);			
						Bundle bundle1 = new Bundle();
						bundle1.putInt("thisAttID", column.getColumnID());
						// The whole column object travels in the bundle, which needs Column to be
						// Serializable.
						bundle1.putSerializable("column", column);	
						Log.i("AAA", "AAA-BBB-2:"+column.getColumnTopNum());
						bundle1.putInt("theParentColumnID",theParentColumnId);
						bundle1.putString("theCurrentColumnName",column.getColumnName());
						bundle1.putBoolean("showBackBtn", true);
						intent1.putExtras(bundle1);						
						context.startActivity(intent1);
					}					
				}					
			}
		});

		return view;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the set of already-faded URIs is shared by every adapter in the process;
		 * entries are only ever added here.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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

}
