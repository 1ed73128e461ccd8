/*
 * Shows an audio special: a header with cover, title, description and episode count, an episode
 * list, and a like, collect and comment bar for newEntity. initData issues the one request made
 * directly, and everything else happens in the live data observers set up in initViewObservable.
 * The specialLiveData observer fills the header and asks for the episodes, which
 * childArticleLiveDate then delivers to audioAdapter. Each newsLiveData emission refetches
 * behavior data, whose observer sets the bar state and rebinds its click listeners.
 */
package com.fenvinia.news.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.BehaviorDataInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseDetailFragment
import com.fenvinia.news.databinding.FragmentAudioSpacialDetailBinding
import com.fenvinia.news.manager.TRSCustom
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class AudioSpecialDetailFragment :
    BaseDetailFragment<FragmentAudioSpacialDetailBinding, CompoDetailViewModel>() {

    /**
     * Created with the fragment and removed from AudioPlayManger's listeners in onDestroy, so that
     * playback callbacks stop after the fragment is gone.
     */
    val audioAdapter = AudioAdapter()

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_audio_spacial_detail

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        super.initData()
        binding!!.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding!!.ivShare.setOnClickListener {
            DialogUtils.getITEM().showShareDialog(
                requireActivity(),
                newEntity
            )
        }
        // The header and episode list are filled later by the observers in initViewObservable, not
        // from this call's return.
        viewModel.getSpecialDetail(newEntity.id)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Listeners are rebound on every emission, so each click handler works on the newest
        // dataBean, not a stale one.
        viewModel.behavioralDataLiveData.observe(this) { dataBean: BehaviorDataInfo ->
            binding!!.rlLike.isSelected = dataBean.praised
            binding!!.tvLike.text = if (dataBean.praised) "已点赞" else "点赞"
            binding!!.rlCllection.isSelected = dataBean.collected
            binding!!.tvCollection.text = if (dataBean.collected) "已收藏" else "收藏"
            binding!!.rlLike.setOnClickListener {
                val value = viewModel.newsLiveData.value
                // The closed-praise check runs first, so a closed article shows the toast even
                // when already liked or logged out.
                if (value != null && value.isClosePraise) {
                    ToastUtils.showShort("提示：当前稿件已关闭点赞")
                } else if (!dataBean.praised && AccountManger.checkLogin(true)) {
                    viewModel.postNewsZan(newEntity.id, "1")
                    // Liking only goes one way: this optimistic flag makes later taps on the same
                    // dataBean do nothing, and there is no unlike branch.
                    dataBean.praised = true
                    binding!!.rlLike.isSelected = true
                    binding!!.tvLike.text = "已点赞"
                    TRSCustom.TRSOnEvent(newEntity, "点赞", "A0021")
                }
            }
            binding!!.rlCllection.setOnClickListener {
                // The current collected flag is passed as is, and the bar's selected state and
                // label are left unchanged here.
                val isCollection = dataBean.collected
                val shouCangItemId = newEntity.id
                if (AccountManger.checkLogin(true)) {
                    viewModel.postNewsCollect(
                        shouCangItemId, isCollection, 1
                    )
                    TRSCustom.TRSOnEvent(newEntity, "收藏", "A0024")
                }
            }
            binding!!.rlComment.setOnClickListener {
                DetailUtils.showCommentList(newEntity)
            }
        }
        // Any new news value triggers a fresh behavior fetch, which then rebinds the bar through
        // the observer above.
        viewModel.newsLiveData.observe(this) {
            viewModel.getNewsBehaviorData(newEntity.id)
        }
        viewModel.specialLiveData.observe(this) {
            viewModel.getAudioSpecialArticle(it.uuid, 0)
            // Fallback order is icon, then cover image, then the news listCover. For example, an
            // empty icon and a cover of "a.jpg" load "a.jpg". If all three are missing, null is
            // passed to the loader.
            val imgUrl =
                if (!it.iconUrl.isNullOrEmpty()) it.iconUrl
                else if (!it.coverImageUrl.isNullOrEmpty()) it.coverImageUrl
                else {
                    viewModel.newsLiveData.value?.listCover
                }
            ImageLoadUtile.loadImageDefault(binding!!.ivCover, imgUrl)
            binding!!.tvTitle.text = it.name
            binding!!.tvDes.text = it.comment
        }
        // Each emission replaces the whole list. With 12 items the label reads "12期节目".
        viewModel.childArticleLiveDate.observe(this) {
            binding!!.tvCount.text = "${it.size}期节目"
            audioAdapter.setList(it)
            binding!!.rvAudio.adapter = audioAdapter
            binding!!.rvAudio.layoutManager = LinearLayoutManager(requireContext())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayManger.instance?.removeAudioPlayListener(audioAdapter)
    }
}
