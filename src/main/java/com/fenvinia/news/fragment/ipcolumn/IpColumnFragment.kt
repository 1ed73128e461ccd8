/*
 * Shows a paged list in a two-column grid under a full-width banner header. The base fragment
 * drives paging through getData(page), which forwards to the view model. initData triggers the
 * first refresh and then builds the header, whose banner is filled later from the view model's
 * banner live data.
 */
package com.fenvinia.news.fragment.ipcolumn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.flyco.banner.anim.select.ZoomInEnter
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.CardBookBanner
import com.fenvinia.news.databinding.FragmentIpColumnBinding
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.NewsListViewModel

class IpColumnFragment :
    BaseRecyclerViewFragment<FragmentIpColumnBinding, NewsListViewModel>() {
    override fun initAdapter() {
        mAdapter = IpColumnAdapter()
    }

    override fun getData(page: Int) {
        viewModel.getIpColumnList(page)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_ip_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        refresh()
        initHeader()
    }

    private fun initHeader() {
        val header = layoutInflater.inflate(R.layout.header_ip_colum, null)
        // If mAdapter is still null here, the header is never attached, and position 0 in the grid
        // would then be a list item.
        mAdapter?.addHeaderView(header)
        viewModel.getIPColumnBanner()
        // Each non-empty emission resets the banner source and restarts scrolling, while an empty
        // list leaves the banner untouched.
        viewModel.ipColumnBannerLiveData.observe(this) { data ->
            if (data.size > 0) {
                // 初始化轮播
                val banner = header.findViewById<CardBookBanner>(
                    R.id.banner
                )
                banner.setSelectAnimClass(ZoomInEnter::class.java).setSource(data)
                    .setDelay(3)
                    .setPeriod(3)
                banner.startScroll()
                banner.setOnItemClickL { position ->
                    DetailUtils.getDetailActivity(data[position])
                }
            }
        }
    }

    override fun setRecyclerLayoutManager() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the header and fills both spans, and every other item takes one,
                // so positions 1 and 2 share a row.
                return if (position == 0) 2 else 1
            }
        })
        rvContent?.layoutManager = layoutManager
    }
}
