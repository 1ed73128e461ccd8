/*
 * Shows recommendation entries in a list that looks endless. getItemCount reports Int.MAX_VALUE,
 * and each position maps back into the data by modulo. Each row shows an entry's lampWord, and
 * tapping it passes that word to the listener set through setClickListener, if one is set.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvinia.network.entity.RecommendEntryInfo
import com.fenvinia.news.R

/**
 * <pre>
 *     desc  : 推荐入口适配器
 * </pre>
 */
class RecommendEntryAdapter constructor(context: Context, data: List<RecommendEntryInfo>) :
    RecyclerView.Adapter<RecommendEntryHolder>() {
    lateinit var mContent: Context
    lateinit var mData: List<RecommendEntryInfo>
    var mListener: ((recommendInfo: String) -> Unit)? = null

    init {
        this.mContent = context
        this.mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendEntryHolder {
        val itemView: View =
            LayoutInflater.from(mContent).inflate(R.layout.item_recommend_entry, parent, false)
        return RecommendEntryHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecommendEntryHolder, position: Int) {
        // The position wraps around the data: with 3 entries, position 7 shows entry 1. An empty
        // list makes this a modulo by zero, which throws ArithmeticException.
        val info: RecommendEntryInfo = mData.get(position % mData.size)
        holder.tv.text = info.lampWord
        // mListener is read at tap time, not at bind time, so a listener set after binding still
        // gets taps.
        holder.tv.setOnClickListener {
            mListener?.let { listener ->
                listener(info.lampWord)
            }
        }
    }


    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    fun setClickListener(lis: (recommendInfo: String) -> Unit) {
        this.mListener = lis
    }
}
