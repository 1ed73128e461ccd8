/*
 * Holds one row view and looks up its title TextView once, at construction, so later binding can
 * reuse it.
 */
package com.fenvinia.news.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvinia.news.R

/**
 * 栏目banner相关
 */
class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mTextView: TextView

    init {
        mTextView = view.findViewById(R.id.service_list_item_title)
    }
}
