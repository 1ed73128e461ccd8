/*
 * Binds each XJSServiceModel row of a BaseQuickAdapter list to the item_mine_activity layout by
 * loading only the model's url into the row's cover image.
 */
package com.fenvinia.news.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.R

class ActivityListAdapter : BaseQuickAdapter<XJSServiceModel, BaseViewHolder>(R.layout.item_mine_activity) {
    override fun convert(holder: BaseViewHolder, item: XJSServiceModel) {
        val ivCover: ImageView = holder.getView(R.id.iv_cover)
        ImageLoadUtile.loadImageDefault(ivCover, item.url)
    }
}
