/*
 * Binds chat rows in one of two layouts, chosen by each model's item type. Every row shows the
 * message text. Type-2 rows also load an avatar, taken from the preloaded user info each time a
 * row is bound, so the avatar follows whatever that holder returns at bind time.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.UserInfoModel
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.AiTalkModel
import com.fenvinia.news.R

class AiTalkAdapter() : BaseMultiItemQuickAdapter<AiTalkModel, BaseViewHolder>(null) {

    init {
        // 1: AI reply, 2: user message
        addItemType(1, R.layout.item_ai_talk_ai)
        addItemType(2, R.layout.item_ai_talk_user)
    }

    override fun convert(holder: BaseViewHolder, item: AiTalkModel) {
        holder.setText(R.id.tv_content, item.content)
        // Only user rows look up and load the avatar; AI rows bind their text alone.
        if (item.itemType == 2) {
            val userInfo: UserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel()
            ImageLoadUtile.displayRoundImgByFile(
                holder.getView<ImageView>(R.id.iv_header),
                userInfo.icon,
                R.drawable.ic_user_header_def,
                R.drawable.ic_user_header_def
            )
        }
    }

}
