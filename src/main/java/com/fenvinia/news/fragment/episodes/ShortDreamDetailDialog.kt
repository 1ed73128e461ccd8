/*
 * Shows a bottom sheet for one short drama with its name, episode count, cover and a share action,
 * plus a ViewPager whose tabs are built only after recommendations arrive from EpisodesViewModel.
 * The constructor sizes the window, then initView requests recommendations and observes the
 * LiveData, and each emission rebuilds the tab adapter. Callers set tabIndex before show(), which
 * refreshes the pager and jumps to that tab without animation.
 */
package com.fenvinia.news.fragment.episodes

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.R
import com.fenvinia.news.databinding.DialogShortDreamDetailBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.viewmodel.EpisodesViewModel

class ShortDreamDetailDialog(val c: Context, val shortDreamModel: ShortDreamModel, val viewModel: EpisodesViewModel) :
    Dialog(c, R.style.BottomDialog) {

    lateinit var binding: DialogShortDreamDetailBinding

    var tabIndex:Int=0
    init {
        binding = DialogShortDreamDetailBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        val windowLayout = window!!.attributes
        windowLayout.width = context.resources.displayMetrics.widthPixels
        // Height is 70% of the screen, truncated: a 2000 px tall display gives 1400 px.
        windowLayout.height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
        windowLayout.alpha = 1f // 透明度
        window.attributes = windowLayout
        initView()
    }
    private fun initView(){
        binding.tvName.text=shortDreamModel.dramaName
        binding.tvCount.text="共"+shortDreamModel.totalEpisodes+"集·已完结"
        ImageLoadUtile.loadImageDefault(binding.ivCover,shortDreamModel.coverImageUrl)
        viewModel.getRecommendShortDream(shortDreamModel.uuid)
        // The observer follows the hosting activity's lifecycle, so c must be a FragmentActivity
        // or the cast throws. Every new emission creates a new adapter and attaches the mediator
        // again.
        viewModel.recommendShortDreamLiveData.observe(c as FragmentActivity){
                initTab()
        }
        binding.tvShare.setOnClickListener {
            val model=NewsModel()
            model.type=Constant.Type.SHORT_DREAM
            model.id= shortDreamModel.uuid
            model.title="跟我一起免费看《${shortDreamModel.dramaName}》"
            model.realTime=""
            model.setaAbstract(shortDreamModel.synopsis)
            DialogUtils.getITEM().showShareDialog(c as FragmentActivity,model)
        }
    }
    private fun initTab() {
        val adapter = DetailTabAdapter(c,shortDreamModel,viewModel)
        binding.vp.adapter =adapter
        // Only positions 0 and 1 get titles, so any further page would have an empty tab.
        TabLayoutMediator(binding.tab, binding.vp){ tab, position ->
            if(position==0){
                tab.text="简介"
            }
            if(position==1){
                tab.text="选集"
            }
        }.attach()
        binding.vp.setCurrentItem(tabIndex,false)
    }

    override fun show() {
        super.show()
        // Until recommendations arrive the pager has no adapter, so this refresh and the tab jump
        // have nothing to act on. initTab applies tabIndex once the data comes.
        binding.vp.adapter?.notifyDataSetChanged()
        binding.vp.setCurrentItem(tabIndex,false)
    }

}
