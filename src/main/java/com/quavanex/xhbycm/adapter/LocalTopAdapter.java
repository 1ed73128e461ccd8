/*
 * Presents a headline carousel as a single list row: getCount is 1 whenever data is present, and
 * getView builds one LocalHeaderView, then on every call rebuilds an ImageView and title for each
 * of the first thisColumnTopNum maps. Each image URL is made absolute against the application's
 * pubServer when it lacks "http", then has the size, resolution and column id parameters appended.
 * Article type and content URL pick what a tap does: type "61" opens the image viewer, a content
 * URL containing "getArticleContent" opens the article screen for a result, and any other map
 * opens its URL in the in-app web view. Only the six-argument constructor sets thisColumnTopNum;
 * with the five-argument one it stays 0 and no headlines are built.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.LocalHeaderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LocalTopAdapter extends ArrayAdapter<HashMap<String, String>> {
    /**
     * The hosting activity, or its parent when there is one; it starts every screen opened from a
     * tap.
     */
    Activity activity;
    Context mContext;
    /**
     * Replaced with new objects on every getView and pushed into the header view, so any outside
     * reference goes stale after the next bind.
     */
    public List<ImageView> imageViews;
    public String[] pagetitles;
    private static final String TAG = "TopArticleAdapter";
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> dataList = null;
    private String pubServer = null;
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private ReaderApplication readApp = null;
    /**
     * Starts as a bare size key; the constructor appends the size string resource and the screen
     * resolution, giving "&size=S&resolution=R" for resource value S and resolution R.
     */
    private String imageTopSize = "&size=";
    private String imageListSize = "&size=";
    /**
     * After construction this holds the whole fragment, e.g. column 12 gives "&columnId=12"; it is
     * appended to image URLs and also sent as the columnId extra in that form.
     */
    private String columnId = "&columnId=";
    private ImageLoadingListener animateFirstListener;
    private ImageLoader imageLoader;
    /**
     * Handed to a LocalHeaderView only when one is created, so it must be set before the first
     * getView to reach the carousel.
     */
    private HomeSideShowView myMoveView;
    /**
     * Caps how many maps become headlines; only the six-argument constructor sets it.
     */
    private int thisColumnTopNum;// 一页显示的条数
    public int currentID;

    public LocalTopAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, int columnId) {
        super(activity, 0, dataList);
        // When this activity is hosted inside a parent, the parent starts screens and supplies the
        // application, while mContext stays the child for inflating and reading strings.
        this.activity = (activity.getParent() == null) ? activity : activity.getParent();
        this.mContext = activity;
        inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.columnId = this.columnId + columnId;
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
        thisParentColumnId = iParentId;
        thisParentColumnName = iParentName;
        imageTopSize += mContext.getString(R.string.LocalTopImageSize) + "&resolution=" + readApp.screenResolution;
        imageListSize += mContext.getString(R.string.LoacaListImageSize) + "&resolution=" + readApp.screenResolution;
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
    }

    public LocalTopAdapter(Activity activity, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, int columnId, int thisColumnTopNum) {
        super(activity, 0, dataList);
        this.activity = (activity.getParent() == null) ? activity : activity.getParent();
        this.mContext = activity;
        inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.columnId = this.columnId + columnId;
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
        thisParentColumnId = iParentId;
        thisParentColumnName = iParentName;
        this.thisColumnTopNum = thisColumnTopNum;
        imageTopSize += mContext.getString(R.string.LocalTopImageSize) + "&resolution=" + readApp.screenResolution;
        imageListSize += mContext.getString(R.string.LoacaListImageSize) + "&resolution=" + readApp.screenResolution;
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
    }

    public void setMyMoveView(HomeSideShowView myMoveView) {
        this.myMoveView = myMoveView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewCacheHeadLine viewCache;
        if (convertView == null) {
            // The headline list is copied only when a header view is created; a recycled header
            // keeps the list it was built with, and only its images and titles are refreshed
            // below.
            final ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
            if (dataList != null && dataList.size() >= 0) {
                for (int i = 0; i < Math.min(thisColumnTopNum, dataList.size()); i++) {
                    topDataList.add(dataList.get(i));
                }
            }
            // Built with the public imageViews and pagetitles as they stand now, which are null on
            // the very first bind because they are assigned only after this; the loop below then
            // fills it through updateDataSet.
            convertView = new LocalHeaderView(mContext, imageViews, pagetitles, topDataList, thisParentColumnId, thisParentColumnName, columnId, thisColumnTopNum, myMoveView);
            viewCache = new ViewCacheHeadLine();
            viewCache.headerView = (LocalHeaderView) convertView;
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCacheHeadLine) convertView.getTag();
        }
        imageViews = new ArrayList<>();
        // Sized to the whole data list but filled only for the headlines, so with 10 maps and a
        // cap of 4 the entries at indexes 4 to 9 remain null.
        pagetitles = new String[dataList.size()];
        for (int i = 0; i < Math.min(thisColumnTopNum, dataList.size()); i++) {
            if (i >= thisColumnTopNum) break;
            final HashMap<String, String> dataMap = dataList.get(i);
            String imageName = MapUtils.getString(dataMap, "imageUrl");
            String imageUrl = null;
            final HashMap<String, String> data = dataMap;
            // Captured per iteration so each image's listener sends its own headline index as
            // currentID.
            final int currentId = i;
            if (!StringUtils.isBlank(imageName)) {
                // A name without "http" anywhere is taken as relative: "pic/a.jpg" becomes
                // pubServer + "pic/a.jpg" before the size and column fragments are added.
                if (imageName.indexOf("http") < 0) {
                    imageUrl = pubServer + imageName;
                } else {
                    imageUrl = imageName;
                }
                if (!StringUtils.isBlank(imageUrl)) {
                    // Absolute and relative names both get the size, resolution and column id
                    // parameters appended directly.
                    imageUrl += imageTopSize + columnId;
                }
            }

            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
            // With no image URL the default logo is set as the background and no load starts; the
            // click listener is attached all the same.
            if (StringUtils.isBlank(imageUrl)) {
                imageView.setBackgroundResource(R.drawable.list_image_default_logo);
            } else {
                imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String headerType = MapUtils.getString(data, "articleType");

            // The type check is case-insensitive and runs before the content URL check, so a type
            // "61" headline opens the image viewer whatever its content URL.
            if (headerType.equalsIgnoreCase("61")) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealImageItemClick(null, null, data, currentId);
                    }
                });
            } else if (MapUtils.getString(data, "contentUrl").contains("getArticleContent")) {


                // The decorated image URL, with size and column parameters, is captured for the
                // article screen; it is null when the map has no image name.
                final String url = imageUrl;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealItemClick(null, null, data, currentId, url);
                    }
                });
            } else {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealAdItemClick(null, null, data, currentId);
                    }
                });
            }

            imageViews.add(imageView);
            pagetitles[i] = MapUtils.getString(dataMap, "title");
            // Runs once per headline with the growing lists, so after the last iteration the
            // header holds every built image and title.
            viewCache.headerView.updateDataSet(imageViews, pagetitles);
        }
        // The selector background is set again on each bind, whether the row is new or recycled.
        convertView.setBackgroundResource(R.drawable.list_selector);
        return convertView;
    }

    public void setData(ArrayList<HashMap<String, String>> dataList) {
        // Replaces only this field; the ArrayAdapter superclass keeps the list passed to its
        // constructor, but getCount, getItem and getView all read this field.
        this.dataList = dataList;
    }

    public void setClear() {
        if (dataList != null) {
            // Clears the list in place, which is the caller's own list and the one the superclass
            // holds when setData was never called.
            dataList.clear();
        }
    }

    @Override
    public int getCount() {
        // The whole carousel is one row, so any non-empty list counts as 1: 7 maps give a count of
        // 1.
        if (dataList != null && dataList.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        // With a count of 1 only position 0 is requested, which returns the first headline map.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    private static final class ViewCache {
        TextView titleView = null;
        TextView abstractView = null;
        ImageView imageView = null;
    }

    private static final class ViewCacheHeadLine {
        LocalHeaderView headerView = null;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so faded-in URLs are remembered across all instances for the life of the
         * process; each distinct URL fades in once.
         */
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


    /**
     * Opens the article content view for a tapped headline image.
     */
    protected void dealItemClick(final TextView title, final TextView abstractTxt, HashMap<String, String> thisMap, final int currentID, final String imageUrl) {
        // totalCounter is the size of the whole data list, not the headline count, and request
        // code 201 returns to the resolved activity, which is the parent when this activity is
        // hosted in one.
        final Intent intent = new Intent();
        // 產 生 一 個 Bundle 物 件
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnId);
        bundle.putInt("totalCounter", dataList.size());
        bundle.putInt("currentID", currentID);
        bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);// 当前页的父ID
        bundle.putString("thisParentColumnName", thisParentColumnName);// 当前页的父名称
        intent.putExtras(bundle);
        intent.setClass(activity, NewsContentViewActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    protected void dealImageItemClick(final TextView title, final TextView abstractTxt, HashMap<String, String> thisMap, final int currentID) {
        final Intent intent = new Intent();
        // 產 生 一 個 Bundle 物 件
        Bundle bundle = new Bundle();
        // These keys differ from the article screen's: theParentColumnId and theParentColumnName
        // instead of the thisParent names, and fileId is sent as a string rather than an integer.
        bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
        bundle.putBoolean("isCollect", false);
        bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
        bundle.putInt("theParentColumnId", thisParentColumnId);// 当前页的父ID
        bundle.putString("theParentColumnName", thisParentColumnName);// 当前页的父名称
        intent.putExtras(bundle);

        intent.setClass(mContext, ImageViewActivity.class);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 处理外链
     */
    protected void dealAdItemClick(final TextView title, final TextView abstractTxt, HashMap<String, String> thisMap, final int currentID) {
        // 处理大小写的问题
        String url = MapUtils.getString(thisMap, "contentUrl");
        if (url.startsWith("HTTP://")) {
            url = "http" + url.substring(4);
        } else if (url.startsWith("HTTPS://")) {
            url = "https" + url.substring(5);
        }
        Intent intent = new Intent(activity, InnerWebView.class);
        intent.putExtra("URL", url);
        // setFlags replaces any existing flags before NO_HISTORY is added; CLEAR_TOP reuses an
        // InnerWebView already in the task by closing the activities above it, and NO_HISTORY
        // keeps the web view off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
            // The slide transition runs only after a successful start; if nothing can handle the
            // intent, the exception is logged and no screen opens.
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nothing available to handle " + intent);
        }
    }
}
