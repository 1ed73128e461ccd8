/*
 * Wraps one shelf item's root view and finds each child widget by id on first request, keeping it
 * for later calls so repeated binds skip the lookup. A lookup that finds nothing leaves the field
 * null, so the next call searches again.
 */
package com.quavanex.dpsstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

public class ViewHolder {
    /**
     * Public tag strings for the item's parts; their use is not in this class.
     */
    public static final String TAG_TV      = "tv";
    public static final String TAG_BAR     = "bar";
    public static final String TAG_IMAGE   = "image";
    public static final String TAG_IMAGE_COVER = "imagecover";
    public static final String TAG_IMAGE_DELETE ="imagedelete";

    private View baseView;
    private ImageView mImageCover;
    private ImageView mImageView;
    private ProgressBar mDownloadProgressBar;
    private TextView mDownloadprogressValue;
    private TextView mIssuename;
    private TextView mPublishDate;
    private ImageView mDeleteImage;

    /**
     * Every accessor searches inside this view, so it must be the root of the item layout.
     */
    public ViewHolder(View view) {
        this.baseView = view;
    }

    public ImageView ImageCover() {
        // Lazy lookup: the first call searches the tree, later calls return the cached widget.
        if(mImageCover == null) mImageCover = (ImageView) baseView.findViewById(R.id.imagecover);
        return mImageCover;
    }

    public ImageView ImageView() {
        if(mImageView == null) mImageView = (ImageView) baseView.findViewById(R.id.imageview);
        return mImageView;
    }

    public ProgressBar DownloadProgressBar() {
        if(mDownloadProgressBar == null) mDownloadProgressBar = (ProgressBar) baseView.findViewById(R.id.prg_download);
        return mDownloadProgressBar;
    }

    public TextView DownloadprogressValue() {
        if(mDownloadprogressValue == null) mDownloadprogressValue = (TextView) baseView.findViewById(R.id.text_value);
        return mDownloadprogressValue;
    }

    public TextView Issuename() {
        if(mIssuename == null) mIssuename = (TextView) baseView.findViewById(R.id.issue_name);
        return mIssuename;
    }
    public TextView PublishDate() {
        if(mPublishDate == null) mPublishDate = (TextView) baseView.findViewById(R.id.publish_date);
        return mPublishDate;
    }

    public ImageView DeleteImage() {
        if(mDeleteImage == null) mDeleteImage = (ImageView) baseView.findViewById(R.id.delete_icon);
        return mDeleteImage;
    }
}
