/*
 * Shows each subject's name with a tag icon chosen from its tags string. "hot" and "new" each show
 * their own icon. Any other value, null included, hides the icon.
 */
package com.fenvinia.news.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.FriendModel
import com.fenvinia.news.R

/**
 * The list passed in becomes the adapter's data.
 */
class RecommendSubjectAdapter(d: MutableList<FriendModel.SubjectModel>) : BaseQuickAdapter<FriendModel.SubjectModel, BaseViewHolder>(R.layout.item_recommend_subject, d) {
    override fun convert(holder: BaseViewHolder, item: FriendModel.SubjectModel) {
        holder.setText(R.id.service_list_item_title, item.name)
        // A null tags value fails both comparisons and ends in the hidden case.
        if ("hot" == item.tags) {
            holder.setImageResource(R.id.iv_tag, R.drawable.ic_subject_hot)
            holder.getView<ImageView>(R.id.iv_tag).visibility = View.VISIBLE
        } else if ("new" == item.tags) {
            holder.setImageResource(R.id.iv_tag, R.drawable.ic_subject_new)
            holder.getView<ImageView>(R.id.iv_tag).visibility = View.VISIBLE
        } else {
            // The image is still reset while hidden, so a reused view keeps no stale icon.
            holder.setImageResource(R.id.iv_tag, R.drawable.ic_subject_new)
            holder.getView<ImageView>(R.id.iv_tag).visibility = View.GONE
        }
    }
}
