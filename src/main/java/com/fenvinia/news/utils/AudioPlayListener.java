/*
 * AudioPlayManger calls onNewData with the whole queue when it replaces it, but with only the new
 * items after loading more.
 */
package com.fenvinia.news.utils;

import com.fenvinia.news.model.NewsModel;

import java.util.List;

/**
 * Callbacks for playlist replacement, current item change and playback progress.
 */
public interface AudioPlayListener {
    void onNewData(List<NewsModel> newData);
    void onNewsChange(NewsModel newsModel);
    void progressChange(float cur, float max);
}
