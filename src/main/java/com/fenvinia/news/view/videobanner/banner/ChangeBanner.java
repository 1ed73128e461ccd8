/*
 * Adds nothing to the youth Banner beyond its three constructors, so it can be inflated from XML
 * and built in code. Its type parameters bind the item type T to an adapter BA of that item type
 * with any RecyclerView holder.
 */
package com.fenvinia.news.view.videobanner.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * The banner of the video banner row: its pages are changed by VideoBannerController (auto-loop
 * off), which waits for a page's video to end before it turns to the next page.
 */
public class ChangeBanner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {

    public ChangeBanner(Context context) {
        super(context);
    }

    public ChangeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
