package com.fenvinia.news.utils

import com.fenvinia.news.model.NewsModel

/**
 * Callbacks for playlist replacement, current item change and playback progress.
 */
interface AudioPlayListener {
    fun onNewData(newData: List<NewsModel?>?)
    fun onNewsChange(newsModel: NewsModel?)
    fun progressChange(cur: Float, max: Float)
}
