/*
 * Binds drama cards in one of two forms, chosen per item by isListHistory. One is a compact
 * watch-history row with cover, name and progress. The other is a full card with name, joined
 * tags, episode count and a cover sized to half the usable screen width. Each branch shows its own
 * container and hides the other, so recycled views switch correctly between forms.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.common.util.dp2px
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.R

class ShortDreamAdapter() :
    BaseQuickAdapter<ShortDreamModel, BaseViewHolder>(R.layout.item_short_dream) {

    override fun convert(holder: BaseViewHolder, item: ShortDreamModel) {
        if (item.isListHistory){
            holder.getView<View>(R.id.ll_episodes).visibility = View.GONE
            holder.getView<View>(R.id.rl_history).visibility = View.VISIBLE
            ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover_small),item.coverImageUrl)
            holder.setText(R.id.tv_name_small,item.dramaName)
            holder.setText(R.id.tv_progress,"已看到${item.episodeNo}/${item.totalEpisodes}集")
        }else{
            holder.getView<View>(R.id.ll_episodes).visibility = View.VISIBLE
            holder.getView<View>(R.id.rl_history).visibility = View.GONE
            holder.setText(R.id.tv_name,item.dramaName)
            // Tags are joined with a middle dot, so [a, b] shows as "a·b"; an empty list gives an
            // empty label.
            holder.setText(R.id.tv_tags,item.tags.joinToString(separator = "·"))
            holder.setText(R.id.tv_dreamCount,"${item.totalEpisodes}集")
            val view = holder.getView<RelativeLayout>(R.id.rl_cover)
            val params = view.layoutParams as ViewGroup.LayoutParams
            // Width is (screen width − 35dp) / 2 in integer pixels. Height follows the cover's
            // height-to-width ratio, falling back to 13:10 when either size is 0, which also
            // prevents dividing by zero. Example at 3x density, where 35dp is 105px: (1080 − 105)
            // / 2 = 487. A cover 800 high and 600 wide gives 487 * 800 / 600 = 649, and the
            // fallback gives 487 * 13 / 10 = 633.
            if(item.coverImageHeight != 0 && item.coverImageWidth !=0){
                params.width = (DensityUtil.getScreenWidth(context) - 35f.dp2px(context)) /2
                params.height = (DensityUtil.getScreenWidth(context) - 35f.dp2px(context))/2 * item.coverImageHeight / item.coverImageWidth
            }else{
                params.width = (DensityUtil.getScreenWidth(context) - 35f.dp2px(context)) /2
                params.height = (DensityUtil.getScreenWidth(context) - 35f.dp2px(context))/2 * 13 / 10
            }
            view.layoutParams = params

            ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover),item.coverImageUrl)
        }
    }

}
