/*
 * Binds mall goods into cards of a fixed width with a square cover. On each bind the root and the
 * cover are resized to itemWidth, then the cover image comes from url, the price text from extend
 * and the title from name.
 */
package com.fenvinia.news.fragment

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.R

class MallGoodsAdapter(val itemWidth: Int) : BaseQuickAdapter<XJSServiceModel, BaseViewHolder>(R.layout.item_mine_mall_goods) {

    override fun convert(holder: BaseViewHolder, item: XJSServiceModel) {
        val rootView = holder.getView<View>(R.id.ll_root)
        // The params are assigned back to the view because changing them in place does not make
        // the view request a new layout.
        rootView.layoutParams = rootView.layoutParams.apply {
            this.width = itemWidth
        }
        val coverView = holder.getView<ImageView>(R.id.iv_cover)
        coverView.layoutParams = coverView.layoutParams.apply {
            this.width = itemWidth
            // Height equals width, so the cover is square: an itemWidth of 300 px gives a 300 by
            // 300 image.
            this.height = itemWidth
        }
        //设置商品logo
        ImageLoadUtile.loadImageDefault(holder.getView(R.id.iv_cover), item.url)
        //设置商品价格
        holder.setText(R.id.tv_price, item.extend)
        //设置商品名
        holder.setText(R.id.tv_name, item.name)
    }
}
