/*
 * Screen that lists audio columns. It binds fragment_audio_column with the viewModel variable and
 * uses AudioColumnArticleAdapter. Each page request goes to ColumnViewModel.getAudioList. After
 * every list update, the view model's lastIndex is copied into the adapter.
 */
package com.fenvinia.news.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentAudioColumnBinding
import com.fenvinia.news.viewmodel.ColumnViewModel

class AudioColumnFragment : BaseRecyclerViewFragment<FragmentAudioColumnBinding, ColumnViewModel>() {
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_audio_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initAdapter() {
        // initData casts mAdapter to this type, so it must stay an AudioColumnArticleAdapter.
        mAdapter = AudioColumnArticleAdapter()
    }

    override fun getData(page: Int) {
      viewModel.getAudioList(page)
    }

    override fun initData() {
        super.initData()
        refresh()

        // The delivered list itself is unused here. No notify is issued, so the new lastIndex
        // shows only when rows are bound again.
        viewModel.listLiveData.observe(this) { resp ->
            val adapter=mAdapter as AudioColumnArticleAdapter
            adapter.lastIndex=viewModel.lastIndex
        }
    }
}
