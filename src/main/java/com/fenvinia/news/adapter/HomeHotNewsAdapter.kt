/*
 * Binds news titles into banner pages, and tapping a title opens the search screen with that title
 * as the hint. All pages share one text color that can be changed at runtime.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.youth.banner.adapter.BannerAdapter

class HomeHotNewsAdapter(data: MutableList<NewsModel>) : BannerAdapter<NewsModel, BannerViewHolder>(data) {
    /**
     * This color string goes to Color.parseColor on every bind, so it must be in a form that
     * parser accepts, such as #AARRGGBB.
     */
    var tc = "#ff888d92"

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_home_hot_news, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder?, data: NewsModel?, position: Int, size: Int) {
        holder?.mTextView?.setTextColor(Color.parseColor(tc))
        holder?.mTextView?.text = data?.title
        // When data is null, the search screen receives a null hint.
        holder?.mTextView?.setOnClickListener {
            ARouter.getInstance().build("/news/search/act")
                .withString("searchHint", data?.title).navigation()
        }
    }

    /**
     * Stores the color and redraws every page, because the color is applied only during binding.
     */
    fun setTextColor(color: String) {
        tc = color
        notifyDataSetChanged()
    }

}
