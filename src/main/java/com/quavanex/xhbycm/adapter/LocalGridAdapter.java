/*
 * Supplies a grid of column tiles, each a title and an icon, from a list of Column objects whose
 * first entry is never shown: count, item and id are all shifted by one, so grid position 0 shows
 * list element 1. getView inflates the item layout for each new view, lays its container out
 * horizontally or vertically by the horizontal flag, and caches the title and image views in a
 * ViewHolder tag. Images come from the shared ImageLoader singleton, and a static listener fades
 * each URL in only the first time it loads. A flag change reaches only views inflated afterwards,
 * because recycled views keep the orientation they were built with.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LocalGridAdapter extends BaseAdapter {
    public final String TAG = "LocalGridAdapter";
    protected Context mContext = null;
    private LayoutInflater inflater;
    protected ArrayList<Column> columnList = new ArrayList<Column>();
    private ImageLoadingListener animateFirstListener;
    private ImageLoader imageLoader;
    private int mCurrentIndex = 0;
    private boolean m_bHorizontalItem = false;

    public boolean isHorizontalItem() {
        return m_bHorizontalItem;
    }

    public void setHorizontalItem(boolean m_bHorizontal) {
        this.m_bHorizontalItem = m_bHorizontal;
    }

    public LocalGridAdapter(Context context, ArrayList<Column> thisColumnList, int CurrentIndex) {
        mContext = context;
        // Keeps the caller's list reference itself, so later edits to that list appear once the
        // grid redraws.
        columnList = thisColumnList;
        mCurrentIndex = CurrentIndex;
        inflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        // The flag is set on the process-wide loader instance, so this offline check also governs
        // every other user of that loader until someone sets it again.
        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));
    }

    @Override
    public int getCount() {
        // One less than the list size because element 0 is skipped: 5 columns give 4 tiles, and an
        // empty list gives 0 rather than -1.
        if (columnList != null && columnList.size() == 0) {
            return 0;
        } else {
            return columnList.size() - 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Offset by one to match getCount, so position 0 returns the second column.
        return columnList.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position + 1;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // item layout's root.
            convertView = inflater.inflate(R.layout.grid_local_item, null);
            if (m_bHorizontalItem) {
                LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.itemContainer);
                if (ll != null) {
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    TextView title = (TextView) convertView.findViewById(R.id.title_item);
                    // Only the left padding becomes 30 pixels; the other three are read back so
                    // they keep their layout values.
                    title.setPadding(30, title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
                }
            } else {
                LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.itemContainer);
                if (ll != null) {
                    ll.setOrientation(LinearLayout.VERTICAL);
                }
            }
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title_item);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Same one-position offset as getItem; each lookup below reads the column at position + 1.
        viewHolder.title.setText(columnList.get(position + 1).getColumnName());

        String imageUrl = columnList.get(position + 1).getColumnImgUrl();
        Log.i(TAG, "columnId:----" + columnList.get(position + 1).getColumnID() + "-----imageUrl----" + imageUrl);

        int drawableId = R.drawable.icon_home;
        // The default icon is set before any load, so a recycled tile does not keep the previous
        // column's picture, and it stays when the URL is blank.
        viewHolder.image.setImageResource(drawableId);
        if (!StringUtils.isBlank(imageUrl)) {
            imageLoader.displayImage(imageUrl, viewHolder.image, null, animateFirstListener);
        }

        return convertView;
    }

    private static final class ViewHolder {
        TextView title = null;
        ImageView image = null;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so faded-in URLs are remembered across every instance of this adapter for the
         * life of the process; the synchronized wrapper keeps concurrent checks and adds from
         * corrupting the list.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            // A URL fades in only on its first completed load with a bitmap; later loads of the
            // same URL, such as when a tile is recycled, appear without animation.
            boolean firstDisplay = loadedImage != null && !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 100);
                displayedImages.add(imageUri);
            }
        }
    }
}
