/*
 * Binds XJSServiceModel tiles whose image ratio and picture depend on the total item count and the
 * tile's position.
 */
package com.fenvinia.news.fragment

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.R

class GameListAdapter : BaseQuickAdapter<XJSServiceModel, BaseViewHolder>(R.layout.item_mine_game) {
    override fun convert(holder: BaseViewHolder, item: XJSServiceModel) {
        val ivCover: ImageView = holder.getView(R.id.iv_cover)
        val root: ConstraintLayout = holder.getView(R.id.root)
        val set = ConstraintSet()
        set.clone(root)

        val position = holder.layoutPosition
        val itemCount = itemCount
        // wide banner image by default; half-width tiles use the 2:1 ratio
        var no = "h,4:1"
        var imageUrl = item.url
        // One item gets a 4:1 image from urlTwo. With 3 items, positions 0 and 1 are 2:1 and
        // position 2 is 4:1 with urlTwo. With 5 items, positions 0 to 3 are 2:1 and position 4 is
        // 4:1 with urlTwo. Any even count makes every tile 2:1 with url.
        when (itemCount) {
            1 -> {
                imageUrl = item.urlTwo
            }
            3 -> {
                if (position == 2) {
                    imageUrl = item.urlTwo
                } else {
                    no = "h,2:1"
                }
            }
            else -> {
                if (itemCount > 4 && itemCount % 2 == 1 && position == itemCount - 1) {
                    imageUrl = item.urlTwo
                } else {
                    no = "h,2:1"
                }
            }
        }
        // "h,W:H" makes ConstraintLayout derive the height from the width. The ratio is set again
        // on every bind because a recycled holder keeps its previous one.
        set.setDimensionRatio(ivCover.id, no)
        set.applyTo(root)

        ImageLoadUtile.loadImageDefault(ivCover, imageUrl)
    }
}
