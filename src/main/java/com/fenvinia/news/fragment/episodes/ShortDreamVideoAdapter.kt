/*
 * Drives a page-by-page player for the episodes of one short drama. dataList holds the episodes,
 * and each bound item shows the drama info and the like, collect, report and share controls over a
 * Jzvd player. onPageSelected handles every page change: it records the episode, notifies
 * onItemSelectListener and, after a 300 ms debounce, calls startPlay. startPlay sets up the
 * current item's player with the chosen quality, speed and saved position, and moves on to the
 * next episode when playback completes. Like state lives on each EpisodeModel, while collect state
 * is one drama-wide BehaviorDataInfo copied into every visible item.
 */
package com.fenvinia.news.fragment.episodes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.miratro.library.media.VideoPlayAdapter
import com.lorronex.media.JZMediaExo
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.BehaviorDataInfo
import com.fenvinia.network.entity.EpisodeModel
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.network.entity.ShortDreamVideoModel
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ItemShortDreamVideoBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.BindingViewHolder
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.utils.MyVideoPlayRecyclerView
import com.fenvinia.news.view.PlayVideo
import com.fenvinia.news.viewmodel.EpisodesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds whichever ShortDreamVideoAdapter was constructed most recently, because each init
 * overwrites it.
 */
var shortDreamController: ShortDreamController?=null
/**
 * Set in onPageSelected to the episode just selected.
 */
var staticData: EpisodeModel?=null

//短剧视频播放
class ShortDreamVideoAdapter(
    val recyclerView: RecyclerView,
    val videoRv: MyVideoPlayRecyclerView,
    val context: Context,
    val shortDreamModel: ShortDreamModel,
    val viewModel: EpisodesViewModel,
    val onItemSelectListener: (EpisodeModel) -> Unit
) : VideoPlayAdapter<BindingViewHolder>(), ShortDreamController {

    var dataList: List<EpisodeModel> = ArrayList()
    var mCurrentData: EpisodeModel? = null
    /**
     * Index into dataList of the page being played; getCurrentHolder and scrollToNext read it.
     */
    var mCurrentPosition = 0
    private var videoSpeed = 1f
    /**
     * Preferred definitionName. getCurVideo overwrites it with the first video's name when no
     * video matches.
     */
    var videoQuality: String? = "720p"

    //延迟启动播放的任务
    var playJob: Job? = null

    var episodesBehaviorDataInfo: BehaviorDataInfo? = null
    /**
     * Created on first use by showDetailDialog and reused afterwards.
     */
    var detailDialog: ShortDreamDetailDialog? = null

    //底部详情页面是否收起
    var isDismissController: Boolean = false


    init {
        shortDreamController = this@ShortDreamVideoAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemShortDreamVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = dataList[position]
        val binding = holder.binding as ItemShortDreamVideoBinding

        binding.tvName.text = shortDreamModel.dramaName
        binding.tvDes.text = shortDreamModel.synopsis
        binding.tvTotal.text = "选集·全${shortDreamModel.totalEpisodes}集"


        //item视频播放
        val jzDataSource = JZDataSource(getCurVideo()?.playUrl)
        // The data source object is chosen from screenType: 1001 stores 2 and anything else stores
        // 0. startPlay applies the same rule.
        if (shortDreamModel.screenType == 1001) {
            jzDataSource.objects = arrayOf(2)
        } else {
            jzDataSource.objects = arrayOf(0)
        }
        binding.videoplayer?.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)

        // A freeEpisodes of 0 makes every episode free. Otherwise episodes up to that number are
        // free: with 5 free, episode 5 is free and episode 6 is not.
        if(shortDreamModel.freeEpisodes == 0 || model.episodeNo <= shortDreamModel.freeEpisodes){
            binding.videoplayer?.isFree = true
        }else{
            binding.videoplayer?.isFree = false
        }

        //item封面
        ImageLoadUtile.loadImage(binding.videoplayer?.posterImageView, model.videos?.firstOrNull()?.playUrl + "&x-oss-process=video/snapshot,t_1000,m_fast")


        //点击右侧详情按钮
        binding.rlDetail.setOnClickListener { showDetailDialog(1) }

        //点击底部详情区域
        binding.tvName.setOnClickListener { showDetailDialog(0) }
        binding.tvDes.setOnClickListener { showDetailDialog(0) }


        //收起详情
        binding.ivDismissController.setOnClickListener {
            // Toggles one adapter-wide flag that hides or shows the side and description panels of
            // every item.
            if (isDismissController) {
                isDismissController = false
            } else {
                isDismissController = true
            }
            // Only items that have a live view holder are refreshed here. The rest read
            // isDismissController when they are next bound.
            for ((index, data) in dataList.withIndex()) {
                val holder = recyclerView.findViewHolderForAdapterPosition(index) as BindingViewHolder?
                val binding = holder?.binding as ItemShortDreamVideoBinding?
                binding?.let {
                    initItemBehavioralData(dataList[index], binding)
                }
            }
        }

        //初始化滚动到此item的一些行为数据
        initItemBehavioralData(model, binding)

        //初始化剧集收藏
        initCollect(binding)

    }

    /**
     * Shows the drama-wide collect state in one item and installs its click handler. With no info
     * loaded yet, it shows 0 and the unselected icon.
     */
    private fun initCollect(binding: ItemShortDreamVideoBinding) {
        if (episodesBehaviorDataInfo != null) {
            binding.tvCollectCount.text = episodesBehaviorDataInfo!!.collectCount.toString()
            if (episodesBehaviorDataInfo!!.collected) {
                binding.ivCollect.setImageResource(R.drawable.ic_short_dream_collect_s)
            } else {
                binding.ivCollect.setImageResource(R.drawable.ic_short_dream_collect_n)
            }
        } else {
            binding.tvCollectCount.text = "0"
            binding.ivCollect.setImageResource(R.drawable.ic_short_dream_collect_n)

        }
        //收藏
        binding.llCollect.setOnClickListener {
            // Clicks are ignored until behavior info has been loaded.
            if (episodesBehaviorDataInfo == null) return@setOnClickListener
            if (AccountManger.checkLogin(true)) {
                // The request receives the state from before the toggle. The local state then
                // flips without waiting for the response, so collected with 10 becomes not
                // collected with 9.
                viewModel.postNewsCollect(shortDreamModel.uuid, episodesBehaviorDataInfo!!.collected, shortDreamModel.uuid)

                if (episodesBehaviorDataInfo!!.collected) {
                    episodesBehaviorDataInfo!!.collected = false
                    episodesBehaviorDataInfo!!.collectCount = episodesBehaviorDataInfo!!.collectCount - 1
                } else {
                    episodesBehaviorDataInfo!!.collected = true
                    episodesBehaviorDataInfo!!.collectCount = episodesBehaviorDataInfo!!.collectCount + 1
                }
                // Pushes the changed info to every item so all pages show the same count.
                episodesBehavioralDataChange(episodesBehaviorDataInfo)
            }
        }
    }

    //初始化滚动到此item的一些行为数据
    private fun initItemBehavioralData(item: EpisodeModel, binding: ItemShortDreamVideoBinding) {
        // Like state is per episode and kept on item.behavioralData. A missing value shows 0 and
        // the unselected icon.
        if (item.behavioralData != null) {
            binding.tvLikeCount.text = item.behavioralData!!.acountpraise.toString()
            if (item.behavioralData!!.praised) {
                binding.ivLike.setImageResource(R.drawable.ic_short_dream_like_s)
            } else {
                binding.ivLike.setImageResource(R.drawable.ic_short_dream_like_n)
            }
        } else {
            binding.tvLikeCount.text = "0"
            binding.ivLike.setImageResource(R.drawable.ic_short_dream_like_n)
        }
        //点赞
        binding.llLike.setOnClickListener {
            if (item.behavioralData == null) return@setOnClickListener

            // An episode can be liked at most once, and no path removes a like.
            if (item.behavioralData!!.praised) return@setOnClickListener

            if (AccountManger.checkLogin(true)) {
                // After the login check the count rises locally without waiting for the request,
                // so 3 becomes 4.
                viewModel.postNewsZan(item.uuid)
                item.behavioralData!!.praised = true
                binding.ivLike.setImageResource(R.drawable.ic_short_dream_like_s)
                item.behavioralData!!.acountpraise = item.behavioralData!!.acountpraise + 1
                binding.tvLikeCount.text = item.behavioralData!!.acountpraise.toString()
            }
        }

        binding.llReport.setOnClickListener {
            val newsModel = NewsModel()
            newsModel.id = item.uuid
            newsModel.title = "剧名:${shortDreamModel.dramaName}-第${item.episodeNo}集"
            // The report screen gets the episode uuid and a title naming the drama and the episode
            // number.
            ARouter.getInstance().build("/article/report").withSerializable("newsModel", newsModel).navigation()

        }
        binding.llShare.setOnClickListener {
            val newsModel = NewsModel()
            newsModel.type = Constant.Type.SHORT_DREAM
            newsModel.id = shortDreamModel.uuid
            newsModel.title = "跟我一起免费看《${shortDreamModel.dramaName}》"
            newsModel.realTime = ""
            newsModel.setaAbstract(shortDreamModel.synopsis)
            DialogUtils.getITEM().showShareDialog(context as FragmentActivity, newsModel)
        }

        // Visibility is applied again on every bind, so recycled views follow the current flag.
        if (isDismissController) {
            binding.llRight.visibility = View.GONE
            binding.llDes.visibility = View.GONE
        } else {
            binding.llRight.visibility = View.VISIBLE
            binding.llDes.visibility = View.VISIBLE
        }

    }

    /**
     * Rebinds the like, report, share and visibility state for one position, but only if that item
     * currently has a view holder.
     */
    fun itemBehavioralDataChange(position: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as BindingViewHolder?
        val binding = holder?.binding as ItemShortDreamVideoBinding?
        binding?.let {
            initItemBehavioralData(dataList[position], binding)
        }
    }

    /**
     * Stores the drama-wide info and applies it to each position. Bound items are updated in
     * place; the others are marked changed so onBindViewHolder applies it later.
     */
    fun episodesBehavioralDataChange(behaviorDataInfo: BehaviorDataInfo?) {
        episodesBehaviorDataInfo = behaviorDataInfo

        for ((index, data) in dataList.withIndex()) {
            val holder = recyclerView.findViewHolderForAdapterPosition(index) as BindingViewHolder?
            val binding = holder?.binding as ItemShortDreamVideoBinding?
            if (binding != null) {
                initCollect(binding)
            } else {
                //如果获取不到binding,说明recyclerview还未绑定数据 加入到绑定数据项
                notifyItemChanged(index)
            }

        }
    }


    override fun getItemCount() = dataList.size

    /**
     * Called by the paging view and also directly by scrollToEpisodeNo and scrollToNext.
     * itemPosition must be a valid index into dataList.
     */
    override fun onPageSelected(itemPosition: Int, itemView: View?) {
        mCurrentPosition = itemPosition
        mCurrentData = dataList[mCurrentPosition]
        //切换界面，先更新静态数据
        staticData = mCurrentData!!
        onItemSelectListener.invoke(mCurrentData!!)

        // Cancelling the pending job means that quick successive page changes start only the last
        // one, 300 ms after it.
        playJob?.cancel()
        playJob = CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            startPlay()
        }

    }


    //开始播放
    fun startPlay() {
        val binding = getCurrentHolder()
        // Returns when the current episode has no videos, before any other player is released.
        if (mCurrentData?.videos.isNullOrEmpty()) {
            return
        }
        //先释放其它视频
        Jzvd.releaseAllVideos()
        // All players are released first so only one plays. The URL follows the selected quality
        // through getCurVideo.
        val jzDataSource = JZDataSource(getCurVideo()?.playUrl)
        // For screenType 1001 the fullscreen button is also hidden.
        if (shortDreamModel.screenType == 1001) {
            jzDataSource.objects = arrayOf(2)
            binding?.videoplayer?.fullscreenButton?.visibility = View.GONE
        } else {
            jzDataSource.objects = arrayOf(0)
            binding?.videoplayer?.fullscreenButton?.visibility = View.VISIBLE
        }

        binding?.videoplayer?.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        //重播之后 保留上次的播放速度
        binding?.videoplayer?.changeSpeed(videoSpeed)
        //重播之后 跳转到历史播放时间点
        val detailHistory = viewModel.getHistory().firstOrNull { it.uuid == shortDreamModel.uuid && it.episodeNo == mCurrentData?.episodeNo }
        // A saved readTime for this drama and episode is applied before startVideo, so playback
        // resumes there. A value of 0 or less starts from the beginning.
        detailHistory?.let { history ->
            if (history.readTime > 0) {
                binding?.videoplayer?.historyPosition = history.readTime
            }
        }

        binding?.videoplayer?.startVideo()

        //监听播放结束 播放下一个
        binding?.videoplayer?.setEventListen(object : PlayVideo.EventListen {
            override fun play() {
            }

            override fun stop() {
            }

            // Reaching the end moves to the next episode, which then starts its own playback.
            override fun onCompletion() {
                scrollToNext()
            }

        })


    }


    /**
     * Returns the video whose definitionName equals videoQuality, taking the last one if several
     * match. Otherwise it falls back to the first video and adopts that video's name as
     * videoQuality, or null when there are no videos.
     */
    fun getCurVideo(): ShortDreamVideoModel? {
        var video: ShortDreamVideoModel? = null
        if (mCurrentData != null && mCurrentData!!.videos != null) {
            for (v in mCurrentData!!.videos!!) {
                if (v.definitionName == videoQuality) {
                    video = v
                }
            }
        }
        if (video == null) {
            if (mCurrentData != null && mCurrentData!!.videos != null) {
                video = mCurrentData!!.videos!!.firstOrNull()
            }
            videoQuality = video?.definitionName
        }
        return video
    }


    //拿到当前item的视图绑定
    fun getCurrentHolder(): ItemShortDreamVideoBinding? {
        // Null when the current position has no bound view holder, which is why callers treat the
        // player as optional.
        return (recyclerView.findViewHolderForAdapterPosition(mCurrentPosition) as BindingViewHolder?)
            ?.binding as ItemShortDreamVideoBinding?
    }


    /**
     * Builds the dialog once and reuses it, changing only tabIndex: 1 from the detail button, 0
     * from the name or description.
     */
    fun showDetailDialog(tabIndex: Int) {
        if (detailDialog == null) {
            detailDialog = ShortDreamDetailDialog(context, shortDreamModel, viewModel)
        }

        detailDialog?.tabIndex = tabIndex
        detailDialog?.show()
    }

    fun changeSpeed(speed: Float?) {
        // speed must not be null, or this throws. startPlay applies the stored value again for
        // each new episode.
        videoSpeed = speed!!
        val binding = getCurrentHolder()
        binding?.videoplayer?.changeSpeed(videoSpeed)
    }

    fun changeQuality(quality: String?) {
        videoQuality = quality
        val binding = getCurrentHolder()
        // Switches the current player to the URL for the new quality, or to the first video if
        // that quality is missing.
        binding?.videoplayer?.switchUrl(getCurVideo()?.playUrl)
    }

    override fun scrollToEpisodeNo(no: Int) {
        //recyclerview滚动到指定index
        var index = 0
        // The last episode with a matching episodeNo wins. If none matches, index stays 0.
        dataList.forEachIndexed { i, episodeModel ->
            if (episodeModel.episodeNo == no) {
                index = i
            }
        }
        detailDialog?.dismiss()
        recyclerView.scrollToPosition(index)
        // onPageSelected is called directly, so the episode starts even without a page-change
        // callback from scrolling.
        onPageSelected(index, null)
    }

    fun scrollToNext() {
        // Does nothing on the last episode. Otherwise it scrolls videoRv one page ahead and
        // selects that page.
        if (mCurrentPosition < dataList.size - 1) {
            videoRv.scrollToPosition(mCurrentPosition + 1)
            onPageSelected(mCurrentPosition + 1, null)
        }
    }


}
