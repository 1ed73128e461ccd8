/*
 * Binds each service entry to a row showing only its cover image, loaded from urlTwo; before
 * loading, each bind clones the row's constraints and sets the image's aspect ratio.
 */
package com.fenvinia.news.fragment.mine

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.R

internal class GameListAdapter : BaseQuickAdapter<XJSServiceModel, BaseViewHolder>(R.layout.item_mine_game) {
    override fun convert(holder: BaseViewHolder, item: XJSServiceModel) {
        val image = holder.getView<ImageView>(R.id.iv_cover)
        val root = holder.getView<ConstraintLayout>(R.id.root)
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        // "h,4:1" computes the height from the width at a 4:1 width-to-height ratio; for example,
        // 400 px wide gives 100 px tall.
        constraintSet.setDimensionRatio(image.id, "h,4:1")
        constraintSet.applyTo(root)
        ImageLoadUtile.loadImageDefault(image, item.urlTwo)
    }
}
