/*
 * Marks the root view of the row whose position equals selectPos as selected and clears the mark
 * on every other row as it is bound. Changing selectPos alone does not rebind rows that are
 * already shown.
 */
package com.fenvinia.news.fragment.tab

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsColumnModel

class GroupHeadProcessAdapter :
    BaseQuickAdapter<NewsColumnModel, BaseViewHolder>(R.layout.item_group_head_process) {
    var selectPos = 0
    override fun convert(holder: BaseViewHolder, item: NewsColumnModel) {
        val root = holder.getView<View>(R.id.rl_root)
        root.isSelected = getItemPosition(item) == selectPos
    }
}
