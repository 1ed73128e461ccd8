/*
 * Holds one eagerly created instance, reached through getmNewsModelUtil, with two read-only
 * helpers. getThumbnailUrl guards every null step down to the first image's URL, and
 * isThumbnailUrl builds on it, so the two always agree on what counts as having a thumbnail.
 */
package com.fenvinia.news.utils;

import android.text.TextUtils;

import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;

import java.util.List;

/**
 * Reads a news item's list thumbnail: the first of its thumbnails.
 */
public class NewsModelUtil {

    private static final NewsModelUtil mNewsModelUtil = new NewsModelUtil();

    public static NewsModelUtil getmNewsModelUtil() {
        return mNewsModelUtil;
    }

    /**
     * The first thumbnail's address, or "" when the item has none.
     */
    public String getThumbnailUrl(NewsModel model) {
        if (model == null) {
            return "";
        }
        List<NewsImageModel> thumbnails = model.getThumbnails();
        // Only the first entry is checked: if the first entry has no URL, the result is empty even
        // when later entries have one.
        if (thumbnails == null || thumbnails.isEmpty() || thumbnails.get(0) == null
                || thumbnails.get(0).getImageUrl() == null) {
            return "";
        }
        return thumbnails.get(0).getImageUrl();
    }

    /**
     * Whether the item has a thumbnail with an address.
     */
    public boolean isThumbnailUrl(NewsModel model) {
        // An empty URL string counts the same as a missing one here.
        return !TextUtils.isEmpty(getThumbnailUrl(model));
    }
}
