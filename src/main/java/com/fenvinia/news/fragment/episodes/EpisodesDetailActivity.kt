/*
 * Plays a short drama's episodes in a paged video list. On start it requests the drama; when the
 * drama arrives, it builds a ShortDreamVideoAdapter, applies the selected speed and a
 * network-based quality, and opens the requested or last-watched episode. Behavioral data is
 * passed to the adapter as it arrives, and speed and quality are picked through ChooseSpeedDialog.
 * A repeating ten-second coroutine saves the watch position to history, which onDestroy stops
 * after logging viewing time.
 */
package com.fenvinia.news.fragment.episodes

import android.os.Bundle
import cn.jzvd.Jzvd
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.NetworkUtils
import com.fenvinia.common.util.RxDataStoreUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.EpisodesFilterItem
import com.fenvinia.network.util.ArticleRecordUtil
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityEpisodesDetailBinding
import com.fenvinia.news.viewmodel.EpisodesViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EpisodesDetailActivity : BaseActivity<ActivityEpisodesDetailBinding, EpisodesViewModel>() {

    @JvmField
    var dreamId: String? = null

    var videoAdapter: ShortDreamVideoAdapter? = null

    @JvmField
    var episodeNo: Int? = 1  // 第几集 从1开始

    var chooseSpeedDialog: ChooseSpeedDialog? = null

    /**
     * Speed options: changeSpeed parses dictValue as the playback rate, and isSelect marks the
     * current option, which starts as 1. The list is kept for the activity's life, so the dialog's
     * choice survives reopening.
     */
    val speedList: MutableList<EpisodesFilterItem> = mutableListOf(
        EpisodesFilterItem.new("0.75", "0.75x", false),
        EpisodesFilterItem.new("1", "正常", true),
        EpisodesFilterItem.new("1.25", "1.25x", false),
        EpisodesFilterItem.new("1.5", "1.5x", false),
        EpisodesFilterItem.new("2", "2x", false),
    )

    /**
     * Holds the latest save loop; each startHistoryJob call replaces it, and onDestroy cancels it.
     */
    var historyJob: Job? = null

    /**
     * Set when the activity is constructed; dramaLog subtracts it to get the seconds spent on
     * screen.
     */
    var joinInTime = Date().time

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_episodes_detail
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        viewModel.getShortDreamDetail(dreamId)
        binding.ivBack.setOnClickListener {
            finish()
        }
        viewModel.shortDreamLiveData.observe(this@EpisodesDetailActivity) {
            // A drama with no uuid or no episodes closes the screen with a toast before any
            // adapter is built.
            if (it.uuid == null || it.episodes.isNullOrEmpty()) {
                ToastUtils.showShort("剧集已下架")
                finish()
                return@observe
            }
            viewModel.getNewsBehaviorData(it.uuid)
            videoAdapter = ShortDreamVideoAdapter(
                binding.rvVideo.recyclerView,
                binding.rvVideo,
                this@EpisodesDetailActivity,
                it,
                viewModel,
                EpisodeSelectedListener(this@EpisodesDetailActivity)
            )
            // Has to come after the adapter is created, because changeSpeed goes through
            // videoAdapter and would do nothing earlier.
            changeSpeed()
            //根据网络状态设置清晰度，wifi环境默认高清，其他网络默认标清
            if (NetworkUtils.isWifiConnected()) {
                videoAdapter?.videoQuality = "720p"
            } else {
                videoAdapter?.videoQuality = "480p"
            }
            videoAdapter?.dataList = it.episodes
            videoAdapter?.notifyDataSetChanged()
            binding.rvVideo.adapter = videoAdapter
            // Index 0 also means "not found", so an explicit episode found at index 0 can still be
            // overridden by the history lookup below. For example, episodeNo 3 at index 2 gives 2
            // and skips history.
            var selectPosition = 0
            if (episodeNo != null && episodeNo!! >= 1) {
                it.episodes.forEachIndexed { index, episodeModel ->
                    if (episodeNo == episodeModel.episodeNo) {
                        selectPosition = index
                    }
                }
            }
            if (selectPosition == 0) {
                val data = viewModel.getHistory().find { h -> h.uuid == it.uuid }
                if (data != null) {
                    // The labeled run makes return@loop stop at the first matching episode,
                    // whereas the loop above keeps the last match.
                    run loop@{
                        it.episodes.forEachIndexed { index, episodeModel ->
                            if (episodeModel.episodeNo == data.episodeNo) {
                                selectPosition = index
                                return@loop
                            }
                        }
                    }
                }
            }
            // Scrolling is needed only away from the first item; both branches activate the
            // selected page.
            if (selectPosition != 0) {
                binding.rvVideo.scrollToPosition(selectPosition)
                videoAdapter?.onPageSelected(selectPosition, null)
            } else {
                videoAdapter?.onPageSelected(selectPosition, null)
            }
            startHistoryJob()

        }
        // Data for the drama itself updates the adapter's drama-level view. Data matching an
        // episode uuid is stored on that episode and refreshes only its item.
        viewModel.behavioralDataLiveData.observe(this) { behavioralData ->
            if (behavioralData.objectid == viewModel.shortDreamLiveData.value?.uuid) {
                videoAdapter?.episodesBehavioralDataChange(behavioralData)
            }
            val currentData = videoAdapter?.dataList
            currentData?.forEachIndexed { index, episodeModel ->
                if (episodeModel.uuid == behavioralData.objectid) {
                    episodeModel.behavioralData = behavioralData
                    videoAdapter?.itemBehavioralDataChange(index)
                }
            }
        }
        binding.tvSpeed.setOnClickListener {
            // Created once and reused, so it keeps showing the same speedList, whose flags hold
            // the current choice.
            if (chooseSpeedDialog == null) {
                chooseSpeedDialog =
                    ChooseSpeedDialog(this, "倍速", speedList, SpeedChosenListener(this))
            }
            chooseSpeedDialog?.show()
        }
        binding.tvQuality.setOnClickListener {
            videoAdapter?.let { adapter ->
                val currentData = adapter.mCurrentData
                // Opens only when the current episode has video variants. The list is rebuilt on
                // every click and marks the variant whose definitionName equals videoQuality.
                if (!currentData?.videos.isNullOrEmpty()) {
                    val qualityList = mutableListOf<EpisodesFilterItem>()
                    videoAdapter?.mCurrentData?.videos?.forEach {
                        qualityList.add(
                            EpisodesFilterItem.new(
                                "",
                                it.definitionName,
                                it.definitionName == videoAdapter?.videoQuality
                            )
                        )
                    }
                    chooseQualityDialog = ChooseSpeedDialog(this, "分辨率", qualityList, QualityChosenListener(this))
                    chooseQualityDialog?.show()
                }

            }

        }
    }

    /**
     * Waits ten seconds, saves the episode and play position, then relaunches itself, so 30
     * seconds give three saves. If the adapter, its episode or the player is missing, the chain
     * stops until called again.
     */
    fun startHistoryJob() {
        historyJob = CoroutineScope(Dispatchers.Main).launch {
            delay(10000)
            val videoPlayer = videoAdapter?.getCurrentHolder()?.videoplayer
            if (videoAdapter?.shortDreamModel != null && videoAdapter?.mCurrentData != null && videoPlayer != null) {
                val seekOnPosition = videoPlayer.currentPositionWhenPlaying
                viewModel.saveHistory(
                    videoAdapter?.shortDreamModel!!,
                    videoAdapter?.mCurrentData!!,
                    seekOnPosition
                )
                startHistoryJob()
            }
        }
    }

    var chooseQualityDialog: ChooseSpeedDialog? = null

    fun changeSpeed() {
        // Applies each selected entry's rate in order, so if several are flagged the last one
        // wins.
        speedList.forEach { s ->
            if (s.isSelect && s.dictValue != null) {
                videoAdapter?.changeSpeed(s.dictValue?.toFloat())
            }
        }
    }

    override fun onDestroy() {
        // Logged first, so the measured duration ends at destroy time.
        dramaLog()
        super.onDestroy()
        Jzvd.releaseAllVideos()
        staticData = null
        shortDreamController = null
        // Stops the ten-second loop, so no further saves are scheduled after the screen is
        // destroyed.
        historyJob?.cancel()
    }

    /**
     * 记录短剧日志
     */
    fun dramaLog() {
        val shortDramaMap = mutableMapOf<String,String?>()
        // userId is sent only for a logged-in user; drama fields are sent only once the detail has
        // loaded.
        if (AccountManger.checkLogin(false)) {
            shortDramaMap["userId"]= AccountManger.getUserInfo()?.id
        }
        if (viewModel.shortDreamLiveData.value != null) {
            shortDramaMap["dramaId"]=viewModel.shortDreamLiveData.value?.uuid
            shortDramaMap["dramaName"]=viewModel.shortDreamLiveData.value?.dramaName
        }
        // Whole seconds since construction, truncated: 95,400 ms on screen gives "95".
        shortDramaMap["actualPlayDuration"]=((Date().time - joinInTime) / 1000).toInt().toString()
        shortDramaMap["definition"]=videoAdapter?.videoQuality
        shortDramaMap["deviceId"]=RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,"")
        shortDramaMap["osType"]="android"
        ArticleRecordUtil.recordShortDrama(shortDramaMap)
    }
}
