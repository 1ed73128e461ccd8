/*
 * Shows a list of people, each row a photo, a name and a duty line read from string maps under
 * "name", "url" and "duty", and opens a detail screen when a row is tapped. getView reuses rows
 * through a holder, then loads the photo with Glide unless the static isChecked and is2Gor3G flags
 * are both true, in which case only the placeholder is shown. A blank URL also clears any Glide
 * request on the row and shows the placeholder. The static flags are shared by all instances and
 * read on every bind, so callers set them before the list refreshes. The click handler passes the
 * row map, its photo URL and the Column from setCurrentColumn to the detail activity.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 政治形式adapter
 */
public class LocalPsLeaderAdapter extends BaseAdapter {
    public static final String BIG_TYPE_IMAGE = "";
    public static final String Middle_TYPE_IMAGE = "";
    public static final String SMALL_TYPE_IMAGE = "";
    private String TAG = "PoliticalSituationAdapter";
    private ArrayList<HashMap<String, String>> articles = null;
    private Context mContext = null;
    private ReaderApplication readApp = null;
    private Activity activity;
    public static boolean is2Gor3G ;
    public static boolean isChecked;

    private Column column;
    /**
     * The context is cast to Activity, so any other Context fails here with ClassCastException;
     * the activity scopes Glide requests and starts the detail screen.
     */
    public LocalPsLeaderAdapter(Context context, ReaderApplication readApp, ArrayList<HashMap<String, String>> articles) {
        mContext = context;
        activity = (Activity)context;
        this.readApp = readApp;
        this.articles = articles;
    }

    public void setCurrentColumn(Column column) {
        // Must be called before rows are tapped for the Column to reach the detail screen;
        // otherwise a null Column is put in the extras.
        this.column = column;
    }

    public void setData(ArrayList<HashMap<String, String>> lists) {
        // Replaces the list reference only; the rows do not change until notifyDataSetChanged
        // makes the list rebind.
        this.articles = lists;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LocalPsLeaderViewHolder holder;
        if (convertView == null) {
            holder = new LocalPsLeaderViewHolder();
            // Inflated against the parent with attachToRoot false, so the row's XML layout params
            // apply but the ListView still owns adding the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.politicalsituation_list, parent, false);
            holder.pslist_userphoto = (ImageView) convertView.findViewById(R.id.pslist_photo);
            holder.pslist_username = (TextView) convertView.findViewById(R.id.pslist_username);
            holder.pslit_userinfo = (TextView) convertView.findViewById(R.id.pslist_info);
            holder.pslist_group_divider = (ImageView) convertView.findViewById(R.id.pslist_group_divider);
            convertView.setTag(holder);
        } else {
            holder = (LocalPsLeaderViewHolder) convertView.getTag();
        }

        // Hidden on every bind, recycled rows included, so a divider never shows in this list.
        holder.pslist_group_divider.setVisibility(View.GONE);
        // Final so the click listener below captures the map of the position this row currently
        // shows.
        final HashMap<String, String> thisMap = articles.get(position);
        String title = MapUtils.getString(thisMap, "name");
        holder.pslist_username.setText(title);

        String imageUrl = MapUtils.getString(thisMap, "url");
        if (!StringUtils.isBlank(imageUrl)) {
            imageUrl = imageUrl + "";
            holder.pslist_userphoto.setVisibility(View.VISIBLE);
            // Three cases: isChecked false loads the photo whatever the network; isChecked true
            // with is2Gor3G true shows only the placeholder; isChecked true with is2Gor3G false
            // loads it as well.
            if(!isChecked){
                if (!StringUtils.isBlank(imageUrl)) {
                    Log.i(TAG, "TYPE_12===imageUrl===" + imageUrl);
                    Glide.with(activity)
                            .load(imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.drawable.images_album_default_ps_leader1)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(holder.pslist_userphoto);
                }
            }else {
                if(is2Gor3G){
                    // Clearing first cancels any Glide load still aimed at this recycled
                    // ImageView, so a late result for the previous row cannot replace the
                    // placeholder.
                    Glide.with(activity).clear(holder.pslist_userphoto);
                    holder.pslist_userphoto.setImageResource(R.drawable.images_album_default_ps_leader1);
                }else {
                    if (!StringUtils.isBlank(imageUrl)) {
                        Glide.with(activity)
                                .load(imageUrl).centerCrop()
                                .placeholder(R.drawable.images_album_default_ps_leader1)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.pslist_userphoto);
                    }
                }
            }
        } else {
            // Same clearing for rows without a URL, so a recycled row does not keep or later
            // receive the previous person's photo.
            Glide.with(activity).clear(holder.pslist_userphoto);
            holder.pslist_userphoto.setImageResource(R.drawable.images_album_default_ps_leader1);
        }
        String introtitle = MapUtils.getString(thisMap, "duty");
        // A blank duty sets empty text so a recycled row does not keep the previous person's line.
        if (!StringUtils.isBlank(introtitle)) {
            holder.pslit_userinfo.setText(introtitle);
        } else {
            holder.pslit_userinfo.setText("");
        }
        // A new listener is set on each bind so a reused row opens the person it now shows, not
        // the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dealPoliticalSituation(thisMap, MapUtils.getString(thisMap, "url"));
            }
        });
        return convertView;
    }

    /**
     * 处理显示政治人物的详细信息--显示领导者
     *
     * @param thisMap 每条新闻对象
     */
    protected void dealPoliticalSituation(HashMap<String, String> thisMap, String imageUrl) {
        // HashMap is Serializable and the Column is added the same way; the detail screen receives
        // the row's columnID under the key politicalsituationId.
        final Intent intent = new Intent(activity, PoliticalSituationArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("politicalsituationId", MapUtils.getString(thisMap, "columnID"));
        bundle.putSerializable("thisMap", thisMap);
        bundle.putString("imageUrl", imageUrl);
        bundle.putSerializable("column",column);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = loadedImage != null && !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 100);
                displayedImages.add(imageUri);
            }
        }
    }

    private class LocalPsLeaderViewHolder {
        ImageView pslist_userphoto;
        TextView pslist_username;
        TextView pslit_userinfo;
        ImageView pslist_group_divider;
    }
}
