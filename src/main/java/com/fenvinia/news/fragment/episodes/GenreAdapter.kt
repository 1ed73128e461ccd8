/*
 * Binds genre filter items into a selectable list. Each row shows dictLabel, copies isSelect into
 * the view's selected state, and takes the height passed to the constructor.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.dp2px
import com.fenvinia.network.entity.EpisodesFilterItem
import com.fenvinia.news.R
import com.fenvinia.news.utils.dp2px

class GenreAdapter(val itemHeight:Float) : BaseQuickAdapter<EpisodesFilterItem, BaseViewHolder>(R.layout.item_episodes_filter) {
    override fun convert(holder: BaseViewHolder, item: EpisodesFilterItem) {
        holder.setText(R.id.tv_name,item.dictLabel)
        val view = holder.getView<View>(R.id.rl_root)

        view.isSelected = item.isSelect

        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.height = itemHeight.dp2px(context)
        // Only a height of exactly 24 adds an 8dp left margin. For example, GenreAdapter(24f)
        // gives 24dp rows spaced 8dp apart, while other heights leave the existing margins
        // untouched.
        if(itemHeight == 24f){
            params.setMargins(8.dp2px(context),0,0,0)
        }
        view.layoutParams = params
    }

}
