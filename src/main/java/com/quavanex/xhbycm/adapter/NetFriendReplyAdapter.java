/*
 * Binds reply comments to a list, inflating a new row for each position and filling in the user
 * name, a relative creation time and the comment text. setReplyData swaps in the list without
 * notifying the list, so callers must call notifyDataSetChanged for the rows to update. The shared
 * image loader is told to skip network downloads when the device is offline at construction, and a
 * nested listener fades images in the first time each URI is shown.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.common.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NetFriendReplyAdapter extends BaseAdapter {
	
	private Context mContext;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
    private ArrayList<Comment> replyComments = new ArrayList<Comment>();
	
	public NetFriendReplyAdapter(Context context) {
		this.mContext = context;
		imageLoader = ImageLoader.getInstance(); 
		animateFirstListener = new AnimateFirstDisplayListener();
		// The online check runs only here, so a later change in connectivity does not change this
		// setting.
		imageLoader.denyNetworkDownloads((!HTTPUtils.isOnline(context)));
	}
	
	public void setReplyData(ArrayList<Comment> reply){
		// Keeps the caller's list itself, so later changes the caller makes to it show up in the
		// rows.
		replyComments = reply;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (replyComments == null ? 0 : replyComments.size());
	}

	@Override
	public Object getItem(int position) {
		return replyComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
				 	// A new row is inflated on every call and convertView is never reused.
				 	convertView = View.inflate(mContext, R.layout.netfriendreply_item, null);
				 	TextView netFriendName = (TextView) convertView.findViewById(R.id.netfriendreply_item_username);
				 	TextView netFriendReplyTime = (TextView) convertView.findViewById(R.id.netfriendreply_item_replytime);
				 	TextView netFriendReplyContent = (TextView) convertView.findViewById(R.id.netfriendreply_item_replycontent);
					LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.netfriendreply_item_replyimages); // 图片集
			
					Comment netFriendComment = replyComments.get(position);
					
					// A null entry leaves the row's text views as the layout defines them.
					if(netFriendComment != null){
						netFriendName.setText(netFriendComment.getUserName());
						String NFReplyTime = DateUtils.transRelativeTime(netFriendComment.getCreated()); 
						netFriendReplyTime.setText(NFReplyTime);
						netFriendReplyContent.setText(netFriendComment.getContent());
					}
			
		return convertView;
	}


	/**
	 * Fades in each image for 100 ms the first time its URI finishes loading.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of URIs already shown is shared by every listener
		 * instance and every thread, and persists for the life of the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
