/*
 * Shows the shared audio play queue as a list, keeps it in step with playback and fills in
 * per-item behavior data. initData binds an adapter to the queue held by the AudioPlayManger
 * singleton and requests behavior data for the first item. It then registers this fragment as a
 * playback listener and may start playing newEntity. Playback callbacks scroll the list, append
 * items and pass progress to the adapter. initViewObservable writes each behavior result into
 * matching entries, and onDestroy removes the listener.
 */
package com.fenvinia.news.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.Constant
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseDetailFragment
import com.fenvinia.news.databinding.FragmentAudioDetailLayoutBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayListener
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class AudioFragment : BaseDetailFragment<FragmentAudioDetailLayoutBinding, CompoDetailViewModel>(),
    AudioPlayListener {

    private var curNewsModel: NewsModel? = null
    private var mAdapter: AudioListAdapter? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_audio_detail_layout
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(activity)
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }

        mAdapter =
            AudioListAdapter(binding.rvAudio.recyclerView, requireContext(), viewModel) { position ->
                try {
                    viewModel.getNewsBehaviorData(AudioPlayManger.getInstance()?.dataList?.get(position)?.id)
                } catch (e: Exception) {
                }
            }
        // The adapter is given the manager's queue list itself, and the !! throws if the manager
        // or its list is null.
        mAdapter?.dataList = AudioPlayManger.getInstance()?.dataList!!
        mAdapter?.notifyDataSetChanged()
        binding.rvAudio.setAdapter(mAdapter)
        // position = 0
        if (AudioPlayManger.getInstance().dataList.size > 0) {
            val newsEntity = AudioPlayManger.getInstance().dataList[0]
            if (newsEntity?.type == Constant.Type.VIDEO)
                binding.tvListenVideo.visibility = View.VISIBLE
            else
                binding.tvListenVideo.visibility = View.GONE
            viewModel.getNewsBehaviorData(AudioPlayManger.getInstance()?.dataList?.get(0)?.id)
        }
        AudioPlayManger.getInstance().addAudioPlayListener(this)
        // Play this news when the queue is empty or another news is currently playing
        if (AudioPlayManger.getInstance()?.dataList.isNullOrEmpty()) {
            val dataList = mutableListOf<NewsModel>()
            dataList.add(newEntity)
            AudioPlayManger.getInstance()?.startPlayAudio(
                dataList = dataList,
                index = 0
            )
        } else {
            if (AudioPlayManger.getInstance()?.curNewsModel != null) {
                if (AudioPlayManger.getInstance()?.curNewsModel?.id != newEntity.id) {
                    val dataList = mutableListOf<NewsModel>()
                    dataList.add(newEntity)
                    AudioPlayManger.getInstance()?.startPlayAudio(
                        dataList = dataList,
                        index = 0
                    )
                }
            }
        }

        binding.rvAudio.scrollToPosition(AudioPlayManger.getInstance().curPosition)
        // isInit stays false until 500 ms after setup, when the initial scroll has already been
        // posted.
        binding.rvAudio.postDelayed({
            mAdapter?.isInit = true
        }, 500)
    }

    override fun onNewsChange(newsModel: NewsModel?) {
        binding.rvAudio.smoothScrollToPosition(AudioPlayManger.getInstance().curPosition)
    }

    override fun onNewData(newData: MutableList<NewsModel>) {
        mAdapter?.addNewData(newData)
    }

    override fun progressChange(cur: Float, max: Float) {
        mAdapter?.progressChange(cur, max)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every entry whose id equals the result's objectid is updated. Only adapter rows are
        // redrawn; queue entries just receive the data.
        viewModel.behavioralDataLiveData.observe(this, Observer {
            mAdapter?.dataList?.forEachIndexed { index, newsEntity ->
                if (it.objectid == newsEntity.id) {
                    newsEntity.setBehavioralData(it)
                    mAdapter?.notifyItemChanged(index)
                }
            }
            AudioPlayManger.getInstance()?.dataList?.forEach { newsModel ->
                if (it.objectid == newsModel.id) {
                    newsModel.setBehavioralData(it)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the manager from calling this fragment's binding after it is
        // destroyed.
        AudioPlayManger.getInstance()?.removeAudioPlayListener(this)
    }
}
