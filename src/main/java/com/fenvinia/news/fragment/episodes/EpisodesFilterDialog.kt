/*
 * Shows a bottom dialog where the user picks episode filters in three groups (genre, channel and
 * episode count), starting from the filter held in the view model's LiveData. Each group's items
 * are copied with copy() before display, so taps change only the dialog's copies. Genre allows up
 * to five picks and shows a counter, while channel and count allow at most one pick each. Clear
 * resets the LiveData's own items, and Sure posts a new response built from the adapter lists.
 * Both buttons then dismiss the dialog.
 */
package com.fenvinia.news.fragment.episodes

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenvinia.network.entity.EpisodesFilterResp
import com.fenvinia.news.R
import com.fenvinia.news.databinding.DialogEpiodesFilterBinding
import com.fenvinia.news.viewmodel.EpisodesViewModel

class EpisodesFilterDialog(val c: Context, val viewModel: EpisodesViewModel) : Dialog(c, R.style.BottomDialog) {
    init {
        window?.setGravity(Gravity.BOTTOM)
    }
    lateinit var binding: DialogEpiodesFilterBinding

    init {
        binding = DialogEpiodesFilterBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        // Sets the window to full screen width and 70% of screen height, for example 1680px on a
        // screen 2400px tall. Assigning the edited attributes back makes the window apply them.
        window!!.attributes.apply {
            width = context.resources.displayMetrics.widthPixels
            height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
            alpha = 1f
            window!!.attributes = this
        }

        initView()
    }

    private fun initView() {
        val filter = viewModel.episodesFilterLiveData.value

        // A null filter or a null list gives an empty list, so the adapter shows no items.
        val mGenreList = filter?.drama_genre_tag?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        val mChannelList = filter?.channel_type?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        val mCountList = filter?.episode_count_type?.map { it.copy() }?.toMutableList() ?: mutableListOf()

        binding.rvGenre.layoutManager = FlexboxLayoutManager(context)
        val genreAdapter = GenreAdapter(30f)
        genreAdapter.setList(mGenreList)
        binding.rvGenre.adapter = genreAdapter
        genreAdapter.setOnItemClickListener { adapter, view, position ->
            val item = genreAdapter.getItem(position)
            if (item.isSelect) {
                item.isSelect = false
            } else {
                // At most five genres can be selected
                if (genreAdapter.data.getSelectList().size >= 5) return@setOnItemClickListener
                item.isSelect = true
            }
            // The counter is recounted after each tap, so three picks show 3/5. A refused sixth
            // pick returns before this line and leaves the label as it was.
            binding.tvGenre.text = "类型（${genreAdapter.data.getSelectList().size}/5）"
            genreAdapter.notifyDataSetChanged()
        }


        binding.rvChannel.layoutManager = FlexboxLayoutManager(context)
        val channelAdapter = GenreAdapter(30f)
        channelAdapter.setList(mChannelList)
        binding.rvChannel.adapter = channelAdapter
        channelAdapter.setOnItemClickListener { adapter, view, position ->
            val item = channelAdapter.getItem(position)
            if (item.isSelect) {
                item.isSelect = false
            } else {
                // Clearing every flag before setting the tapped one makes this group
                // single-choice. Tapping the picked item again leaves the group with no pick.
                channelAdapter.data.forEach { it.isSelect = false }
                item.isSelect = true
            }
            channelAdapter.notifyDataSetChanged()
        }


        binding.rvCount.layoutManager = FlexboxLayoutManager(context)
        val countAdapter = GenreAdapter(30f)
        countAdapter.setList(mCountList)
        binding.rvCount.adapter = countAdapter
        countAdapter.setOnItemClickListener { adapter, view, position ->
            val item = countAdapter.getItem(position)
            if (item.isSelect) {
                item.isSelect = false
            } else {
                countAdapter.data.forEach { it.isSelect = false }
                item.isSelect = true
            }
            countAdapter.notifyDataSetChanged()
        }

        // Sets the first counter from picks carried over in the earlier filter.
        binding.tvGenre.text = "类型（${genreAdapter.data.getSelectList().size}/5）"

        binding.ivFilter.setOnClickListener {
            dismiss()
        }

        binding.tvClear.setOnClickListener {
            // Clears the flags on the LiveData's current items in place, not on the dialog's
            // copies, then posts that same object so observers are told of the change.
            val empty = viewModel.episodesFilterLiveData.value
            empty?.drama_genre_tag?.forEach {
                it.isSelect = false
            }
            empty?.channel_type?.forEach {
                it.isSelect = false
            }
            empty?.episode_count_type?.forEach {
                it.isSelect = false
            }
            viewModel.episodesFilterLiveData.postValue(empty)
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            val sure = EpisodesFilterResp()
            // These lists hold the copied items with their current isSelect flags. Any other field
            // keeps the value that EpisodesFilterResp() gives it.
            sure.drama_genre_tag = genreAdapter.data
            sure.channel_type = channelAdapter.data
            sure.episode_count_type = countAdapter.data

            // postValue hands the value to the main thread later, so observers receive the new
            // filter after this click handler has finished.
            viewModel.episodesFilterLiveData.postValue(sure)
            dismiss()
        }
    }
}
