/*
 * Binds JhhInfo entries into item_follow_xc rows, setting the name, the cover and level images,
 * and a follow button whose selected state and label both follow item.focus.
 */
package com.fenvinia.news.fragment

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.R

class XcAdapter :
    BaseQuickAdapter<JhhInfo, BaseViewHolder>(R.layout.item_follow_xc, null) {

    init {
        // Registering tv_follow sends taps on the follow button to the adapter's child-click
        // listener instead of the row's item-click listener.
        addChildClickViewIds(R.id.tv_follow)
    }

    override fun convert(holder: BaseViewHolder, item: JhhInfo) {
        holder.setText(R.id.tv_name, item.entryname)
        ImageLoadUtile.getInstance().headImageDisplay(holder.getView<ImageView>(R.id.iv_cover), item.logo)
        ImageLoadUtile.loadImage(holder.getView<ImageView>(R.id.iv_logo), item.levelPic)
        holder.getView<View>(R.id.tv_follow).isSelected = item.focus!!
        holder.setText(R.id.tv_follow, if (item.focus == true) "已关注" else "+关注")
    }
}
