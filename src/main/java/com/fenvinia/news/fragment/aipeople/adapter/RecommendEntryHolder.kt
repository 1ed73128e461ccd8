/*
 * Holds the single text view, found by id once when the holder is created, that
 * RecommendEntryAdapter fills with an entry's word and makes clickable.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvinia.news.R

/**
 * <pre>
 *     desc  : 推荐入口Holder
 * </pre>
 */
class RecommendEntryHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    var tv: TextView = view.findViewById(R.id.tv_name)
}
