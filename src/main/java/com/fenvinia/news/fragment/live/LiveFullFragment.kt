/*
 * Shows a live broadcast full screen: it plays or displays the first live link, fills a comment
 * list, keeps the comment list and viewer count up to date, and wires the like, share and comment
 * buttons. initData runs video setup, then comments, then buttons; detailData and newEntity must
 * be assigned before then, because the button setup dereferences newEntity with !! and throws if
 * it is null. Older comments are loaded page by page through pull-down refresh, tracked by the
 * page counter. New comments and the viewer count are polled every 30 seconds. The view model's
 * userJoinTime and lastRefreshTime carry the polling start point between initComment and
 * startUpdate.
 */
package com.fenvinia.news.fragment.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JZDataSource
import com.lorronex.media.JZMediaAliyun
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.LiveLinkInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentLiveFullBinding
import com.fenvinia.news.manager.TRSCustom
import com.fenvinia.news.model.NewsDetailModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.CommentUtils
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.utils.ShareUtil
import com.fenvinia.news.viewmodel.CompoDetailViewModel
import java.util.Date
import kotlin.math.floor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFullFragment : BaseFragment<FragmentLiveFullBinding, CompoDetailViewModel>() {

    var liveCommentAdapter = LiveCommentAdapter()

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_live_full

    override fun initVariableId() = BR.viewModel

    /**
     * The order matters: initComment records userJoinTime before startUpdate copies it into
     * lastRefreshTime.
     */
    override fun initData() {
        super.initData()
        initVideo()
        initComment()
        initClick()
    }

    private fun initClick() {
        viewModel.getNewsBehaviorData(newEntity!!.getId())
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.tvTitle.text = detailData?.title
        // All click listeners are set again on each behaviour-data emission, so the buttons do
        // nothing until the first emission arrives. A count of 2500 is divided by 1000 and floored
        // to 2, giving "2k+". Counts up to 1000 show unchanged, and zero hides the label.
        viewModel.behavioralDataLiveData.observe(this, {
            if (it.acountpraise > 0) {
                val num =
                    if (it.acountpraise > 1000) (floor((it.acountpraise / 1000).toDouble()).toInt()).toString() + "k+" else it.acountpraise.toString()
                binding.tvZanCount.text = num
                binding.tvZanCount.visibility = View.VISIBLE
            } else {
                binding.tvZanCount.visibility = View.GONE
            }
            if (it.praised) {
                binding.ivZan.setImageResource(R.drawable.ic_full_video_zan_s)
            } else {
                binding.ivZan.setImageResource(R.drawable.ic_full_video_zan_n)
            }
            binding.ivMore.setOnClickListener {
                DialogUtils.getITEM().showShareDialog(activity, newEntity)
            }
            binding.ivBottomMore.setOnClickListener {
                ShareUtil(activity!!, newEntity!!, viewModel).show()
            }
            binding.ivShare.setOnClickListener {
                DialogUtils.getITEM().showShareDialog(activity, newEntity)
            }
            binding.ivZan.setOnClickListener {
                if (newEntity!!.isClosePraise) {
                    ToastUtils.showShort("提示：当前稿件已关闭点赞")
                    return@setOnClickListener
                }

                // A like is posted only when behaviour data exists and the item is not yet
                // praised. The tracking event below is sent on every tap that gets past the
                // closed-praise check.
                if (viewModel.behavioralDataLiveData.value != null && !viewModel.behavioralDataLiveData.value!!.praised) {
                    viewModel.postNewsZan(newEntity!!.getId(), "1")
                }
                TRSCustom.TRSOnEvent(newEntity, "点赞", "A0021")
            }
            binding.ivComment.setOnClickListener {
                DetailUtils.showCommentList(newEntity)
            }
            binding.ivSendComment.setOnClickListener {
                if (newEntity!!.isCloseComment) {
                    ToastUtils.showShort("提示：当前稿件已关闭评论")
                    return@setOnClickListener
                }
                if (AccountManger.checkLogin(true)) {
                    CommentUtils.getITEM().showInput(context, binding.viewModel, "", newEntity)
                }
            }
        })
        // After a successful like, the held object is changed in place and set back onto the same
        // LiveData. Setting it again notifies the observer above, which redraws the count and the
        // filled icon.
        viewModel.postZanLiveData.observe(this, {
            if (it && viewModel.behavioralDataLiveData.value != null) {
                viewModel.behavioralDataLiveData.value!!.praised = true
                viewModel.behavioralDataLiveData.value!!.acountpraise =
                    viewModel.behavioralDataLiveData.value!!.acountpraise + 1
                viewModel.behavioralDataLiveData.value =
                    viewModel.behavioralDataLiveData.value
            }
        })
    }

    /**
     * Returns early without touching the player when detailData, liveInfo or liveLinks is null, or
     * when liveLinks is empty. Status 2 sets an ended message and hides the viewer count; status 1
     * sets a network-retry message.
     */
    private fun initVideo() {
        if (detailData != null) {
            if (detailData?.liveInfo != null && detailData?.liveInfo?.liveLinks != null) {
                if (detailData?.liveInfo?.liveLinks?.isEmpty() == true) {
                    return
                }
            } else {
                return
            }
            if (detailData?.liveInfo?.status != null && detailData?.liveInfo?.status == 2) {
                binding.player.setErrorText("直播已结束")
                binding.tvNum.visibility = View.GONE
            }
            if (detailData?.liveInfo?.status != null && detailData?.liveInfo?.status == 1) {
                binding.player.setErrorText("网络不稳定，请重试")
            }
            binding.player.posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Only the first link is used; the checks above ensure the list has at least one
            // entry.
            val liveLink: LiveLinkInfo = detailData!!.liveInfo!!.liveLinks!![0]
            // Type 0 is a still image: the player is hidden and the cover view shows the link
            // image. Types 1 and 2 play through JZMediaAliyun, from linkVideo's URL or from
            // linkAdd.
            if (liveLink.linkType == 0) {
                ImageLoadUtile.getInstance().dynamicImageDisplay(binding.player.posterImageView, liveLink.linkImage!!.url)
                binding.player.visibility = View.GONE
                binding.ivCover.visibility = View.VISIBLE
                ImageLoadUtile.getInstance().dynamicImageDisplay(binding.ivCover, liveLink.linkImage!!.url)
            } else if (liveLink.linkType == 1) {
                val source = JZDataSource(liveLink.linkVideo!!.url)
                // The single element passed in objects is 2 when b_aspectFillLive is true and 0
                // otherwise. The same choice is made for type 2 below.
                if (detailData?.property?.b_aspectFillLive == true) {
                    source.objects = arrayOf<Any>(2)
                } else {
                    source.objects = arrayOf<Any>(0)
                }
                binding.player.setUp(source, 0, JZMediaAliyun::class.java)
                binding.player.startVideo()

                ImageLoadUtile.getInstance().dynamicImageDisplay(binding.player.posterImageView, liveLink.linkImage!!.url)
                // A video narrower than it is tall, such as 720 by 1280, switches the player to
                // vertical.
                if (liveLink.linkVideo!!.width < liveLink.linkVideo!!.height) {
                    binding.player.setVertical(true)
                } else {
                    binding.player.setVertical(false)
                }
            } else if (liveLink.linkType == 2) {
                val source = JZDataSource(liveLink.linkAdd)
                if (detailData?.property?.b_aspectFillLive == true) {
                    source.objects = arrayOf<Any>(2)
                } else {
                    source.objects = arrayOf<Any>(0)
                }
                binding.player.setUp(source, 0, JZMediaAliyun::class.java)
                binding.player.startVideo()

                ImageLoadUtile.getInstance().dynamicImageDisplay(binding.player.posterImageView, liveLink.linkImage!!.url)
            }
        }
    }

    /**
     * The next history page to request. It starts at 0 and rises only when a non-empty page
     * arrives, so an empty or failed page is requested again on the next pull.
     */
    var page = 0

    private fun initComment() {
        binding.rvComment.adapter = liveCommentAdapter
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        // The join time is taken before the first history request, and startUpdate later uses it
        // as the first refresh point.
        viewModel.userJoinTime = Date().time
        viewModel.getCommentHistory(detailData?.id, page)
        viewModel.historyComment.observe(this, {
            // A null or empty page marks the header as having no more, after which pulls finish at
            // once without a request.
            binding.refreshLayout.finishRefresh(true)
            if (it == null || it.isEmpty()) {
                binding.refreshHeader.setNoMore()
            } else {
                // History arrives newest first; prepend in chronological order
                val asReversed = it.reversed()
                liveCommentAdapter.addData(0, asReversed)
                // Only the first page scrolls to the end, so the newest comment is visible. Later
                // pages are prepended without moving the view.
                if (page == 0) {
                    val position = liveCommentAdapter.itemCount - 1
                    binding.rvComment.scrollToPosition(position)
                }
                page++
            }
        })

        // Load-more is disabled, so older history is fetched only by pulling down.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            if (binding.refreshHeader.isNoMore) {
                binding.refreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            viewModel.getCommentHistory(detailData?.id, page)
        }
        binding.refreshLayout.setEnableHeaderTranslationContent(true)
        binding.refreshLayout.setEnableFooterTranslationContent(true)

        // Polled comments are appended at the end and the list scrolls to the last item.
        viewModel.updateComment.observe(this, {
            if (it != null && it.isNotEmpty()) {
                liveCommentAdapter.addData(it)
                val position = liveCommentAdapter.itemCount - 1
                binding.rvComment.scrollToPosition(position)
            }
        })
        viewModel.liveNumLiveData.observe(this, {
            binding.tvNum.text = it
        })
        startUpdate()

        viewModel.getLiveRoomNum(detailData?.id)
        // The viewer count is hidden here when the b_hideLiveViewerCount property is set.
        // initVideo also hides it for an ended broadcast.
        if (detailData != null && detailData?.property?.b_hideLiveViewerCount == true) {
            binding.tvNum.visibility = View.GONE
        }
    }


    /**
     * The loop runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. The first
     * poll happens 30 seconds after start, then every 30 seconds.
     */
    private fun startUpdate() {
        viewModel.lastRefreshTime = viewModel.userJoinTime
        lifecycleScope.launch {
            delay(30 * 1000)
            while (true) {
                viewModel.getLiveCommentUpdate(detailData?.id)
                viewModel.getLiveRoomNum(detailData?.id)
                delay(30 * 1000)
            }
        }
    }

    /**
     * detailData supplies the live info, title and comment id. When it is null, initVideo does
     * nothing and the comment requests receive a null id.
     */
    var detailData: NewsDetailModel? = null
    var newEntity: NewsModel? = null

}
