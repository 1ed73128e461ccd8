/*
 * Binds SeeLiving items into a ListView of see_list_item rows, using recycled views with a tagged
 * ViewHolder. Each row gets author, title, relative publish time, a participant count, a distance
 * label from distanceMatch, an optional location, a head image and a background taken from the
 * first attachment. Images load through the shared ImageLoader with two option sets that differ
 * only in their placeholder drawable.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.helper.SeeHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class SeeAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<SeeLiving> list;
	private ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Background images are cached in memory and on disk and decoded as RGB_565 at the view's
	 * exact size. They are reset before loading, so a recycled view does not show the old picture
	 * in the meantime.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.showImageOnLoading(R.drawable.bg_shadow)
	.showImageForEmptyUri(R.drawable.bg_shadow)
	.showImageOnFail(R.drawable.bg_shadow)
	.imageScaleType(ImageScaleType.EXACTLY)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.considerExifParams(true)
	.resetViewBeforeLoading(true)
	.build();
	/**
	 * Same settings as options, except head images show comment_icon_head while loading, for an
	 * empty URI and on failure.
	 */
	private DisplayImageOptions options2 = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.showImageOnLoading(R.drawable.comment_icon_head)
	.showImageForEmptyUri(R.drawable.comment_icon_head)
	.showImageOnFail(R.drawable.comment_icon_head)
	.imageScaleType(ImageScaleType.EXACTLY)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.considerExifParams(true)
	.resetViewBeforeLoading(true)
	.build();
	
	/**
	 * Read once at construction, so an account change made later is not seen by this adapter.
	 */
	private Account mAccount;

	public SeeAdapter(Context context, ArrayList<SeeLiving> list) {
		mContext = context;
		this.list = list;
		mAccount = Account.checkAccountInfo();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position serves as the id, so ids follow list order rather than the items themselves.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.see_list_item, null);
			holder.head = (ImageView) convertView
					.findViewById(R.id.see_list_item_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.see_list_item_name);
			holder.title = (TextView) convertView
					.findViewById(R.id.see_list_item_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.see_list_item_join_time);
			holder.joinCount = (TextView) convertView
					.findViewById(R.id.see_list_item_join_count);
			holder.location = (TextView) convertView
					.findViewById(R.id.see_list_item_location);
			holder.locationIcon = (ImageView) convertView
					.findViewById(R.id.see_list_item_icon_location);
			
			holder.distance = (TextView) convertView
					.findViewById(R.id.see_list_item_distance);
			
			holder.bg = (ImageView) convertView
					.findViewById(R.id.see_list_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).user);
		holder.title.setText(list.get(position).title);
		holder.time.setText(DateUtils
				.transRelativeTime(list.get(position).publishtime));
		// A negative countDiscuss is shown as 0, and so is a null item; for example 12 becomes
		// "12人参与".
		if (list == null || list.size() <= 0) {
			holder.joinCount.setText("0人参与");
		}else{
			if(list.get(position) != null){
				int countDiscuss = list.get(position).countDiscuss;
				if(countDiscuss < 0){
					holder.joinCount.setText("0人参与");
				}else{
					holder.joinCount.setText(countDiscuss + "人参与");
				}
			}else{
				holder.joinCount.setText("0人参与");
			}
			
		}
		
		// An empty label, which distanceMatch returns for zero, negative or NaN distances, hides
		// the distance view.
		String distance = distanceMatch(list.get(position).distance);
		if (!"".equals(distance)) {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(distance);
		} else {
			holder.distance.setVisibility(View.GONE);
		}
		if (list == null || list.size() <= 0 || list.get(position) == null) {
        } else {  
        	String location = list.get(position).location;
        	// Location text is written only for values that pass checkValue; otherwise the
        	// location icon is hidden.
        	if(checkValue(location)){
        		holder.locationIcon.setVisibility(View.VISIBLE);
        		holder.location.setText(list.get(position).location);
    		}else{
    			holder.locationIcon.setVisibility(View.GONE);
    		}
        }
		
		String userIcon = list.get(position).userIcon;
		// The result is passed to the loader as the URI; a null or empty result falls back to the
		// default head drawable.
		String userIconUrl = CacheUtils.transformHeadUrlCacheKeyByHour(userIcon);
		Log.d("test", "userIconUrl = " + userIconUrl);
		if(!TextUtils.isEmpty(userIconUrl)){
			loader.displayImage(userIconUrl,holder.head,options2);
		}else{
			holder.head.setImageResource(R.drawable.comment_icon_head);
		}
		// Null or empty attachments show bg_shadow directly; otherwise only the first attachment's
		// url is used, after SeeHelper.matchImgSize with ".1".
		if (list.get(position).attachments == null || list.get(position).attachments.size() <= 0) {
			holder.bg.setImageResource(R.drawable.bg_shadow);
		} else {
			String bgImage = list.get(position).attachments.get(0).url;
			loader.displayImage(SeeHelper.matchImgSize(bgImage, ".1"), holder.bg, options);
		}
		return convertView;
	}
	
	/**
	 * True only for a non-null string that is not empty and is not "null" or "(null)" in any
	 * letter case.
	 */
	private boolean checkValue(String str){
		if(str != null && !"null".equalsIgnoreCase(str) && !"".equals(str) && !"(null)".equalsIgnoreCase(str)){
			return true;
		}
		return false;
	}
	
	/**
	 * Buckets a distance into labels with inclusive upper bounds at 100, 200, 500 and 1000, so
	 * exactly 100 gives "100米以内". Above 1000 the value is divided by 1000 and rounded half up:
	 * 2350 gives 2.35, shown as "2公里", and 2500 gives "3公里". Zero, negatives and NaN match no
	 * branch and return "".
	 */
	public static String distanceMatch(double distance) {
		String result = "";
		if (distance > 0 && distance <= 100) {
			result = "100米以内";
		}else if(distance > 100 && distance <= 200){
			result = "200米以内";
		}else if(distance > 200 && distance <= 500){
			result = "500米以内";
		}else if(distance > 500 && distance <= 1000){
			result = "1000米以内";
		}else if(distance > 1000){
			double duli = distance/100;
			double geshu = duli/10;
			result = Math.round(geshu) + "公里";
		}
		return result;
		
	}

	class ViewHolder {
		ImageView head;
		TextView name;
		TextView title;
		TextView time;
		TextView joinCount;
		TextView location;
		ImageView locationIcon;
		TextView content;
		TextView distance;
		ImageView bg;
	}
}
