/*
 * Shows a two-column staggered list of video news, with a header holding up to three optional
 * sections fed by separate block data. Page loads go through the view model's getVideoColumnList,
 * and the base class fills the list adapter. Block data arrives separately through
 * videoBlockLiveData, and the observer chooses a section for each block by its orderTag.
 * initAdapter must run before initData, because the observer writes into headView, which
 * initAdapter inflates.
 */
package com.fenvinia.news.fragment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.flyco.banner.anim.select.ZoomInEnter
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.dp2px
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.CardBookBanner
import com.fenvinia.news.databinding.FragmentIpColumnBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsDataFactory
import com.fenvinia.news.viewmodel.NewsListViewModel

class VideoColumnFragment : BaseRecyclerViewFragment<FragmentIpColumnBinding, NewsListViewModel>() {
    /**
     * Set in initAdapter and used by the videoBlockLiveData observer, so it must exist before
     * block data arrives.
     */
    lateinit var headView: View

    override fun initAdapter() {
        mAdapter = VideoColumnAdapter()
        headView = layoutInflater.inflate(R.layout.header_video_column, null)
        // Added before any data loads, so the header always sits above the list items.
        mAdapter?.addHeaderView(headView)
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.getItem(position)
            // The cast assumes every list item is a NewsModel; any other type throws here.
            DetailUtils.goNewsDetail(item as NewsModel)
        }
    }

    override fun setRecyclerLayoutManager() {
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS // 防空白产生
        rvContent?.layoutManager = layoutManager
        // The span count passed here has to match the layout manager's 2 columns, and the 6dp gap
        // is converted to pixels for the current screen.
        rvContent?.addItemDecoration(
            StaggeredSpaceItemDecorationWithHeader(
                2, 6f.dp2px(requireContext())
            )
        )
    }

    override fun getData(page: Int) {
        // The base class supplies the page number, and results come back through the view model
        // rather than as a return value.
        viewModel.getVideoColumnList(page)
    }

    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_ip_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // Loads the first page of the list, while the header content comes separately from the
        // observer below.
        refresh()
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        viewModel.videoBlockLiveData.observe(this) {
            // The header is only shown when it is non-empty; otherwise its visibility stays as the
            // layout sets it.
            if (it?.isNotEmpty() == true) {
                headView.visibility = View.VISIBLE
            }
            for (info in it!!) {
                // A block with an empty or null storyList leaves its section as it was.
                if (info.orderTag == "1"){
                    if (info.storyList.isNullOrEmpty().not()) {
                        val images = NewsDataFactory.getNewsDataFactory().newsListToNewsModel(info.storyList)
                        val banner = headView.findViewById<CardBookBanner>(R.id.banner)
                        banner?.visibility = View.VISIBLE
                        val params = banner?.layoutParams as ViewGroup.LayoutParams
                        // Keeps the banner at 16:9 within the screen width minus 36dp. For
                        // example, 1080 px minus 108 px (36dp at density 3) leaves 972 px, so the
                        // height comes out near 546 px.
                        params.height =
                            (DensityUtil.getScreenWidth(context) - 36f.dp2px(context)) / 16 * 9
                        banner.layoutParams = params
                        banner!!.setSelectAnimClass(ZoomInEnter::class.java)
                            .setSource(images)
                            .setDelay(3)
                            .setPeriod(3)
                        banner.startScroll()
                        // The position indexes the same images list given to setSource, so the two
                        // must stay the same list.
                        banner.setOnItemClickL { position ->
                            DetailUtils.getDetailActivity(
                                images[
                                    position
                                ]
                            )
                        }
                    }
                }
                if (info.orderTag == "2"){
                    if (info.storyList.isNullOrEmpty().not()) {
                        val images: List<NewsModel>? = NewsDataFactory.getNewsDataFactory()
                            .newsListToNewsModel(info.storyList)
                        headView.findViewById<View>(R.id.rl_hVideo).visibility = View.VISIBLE
                        val recyclerview = headView.findViewById<RecyclerView>(R.id.rv_hVideo)
                        recyclerview.visibility = View.VISIBLE
                        headView.findViewById<TextView>(R.id.tv_title).text = info.name
                        val adapter = HorizontalAdapter()
                        recyclerview.adapter = adapter
                        // In a horizontal GridLayoutManager the span count sets the rows, so items
                        // fill two rows and scroll sideways.
                        recyclerview.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
                        adapter.setList(images)
                    }
                }
                if (info.orderTag == "3"){
                    if (info.storyList.isNullOrEmpty().not()) {
                        val images: List<NewsModel>? = NewsDataFactory.getNewsDataFactory()
                            .newsListToNewsModel(info.storyList)
                        headView.findViewById<View>(R.id.rl_vVideo).visibility = View.VISIBLE
                        val recyclerview = headView.findViewById<RecyclerView>(R.id.rv_vVideo)
                        recyclerview.visibility = View.VISIBLE
                        headView.findViewById<TextView>(R.id.tv_title2).text = info.name
                        val adapter = VerticalAdapter()
                        recyclerview.adapter = adapter
                        // Also a two-row sideways-scrolling grid, built the same way as the
                        // orderTag "2" section.
                        recyclerview.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
                        adapter.setList(images)
                    }
                }
            }
        }
    }

}
