/*
 * Shows a paged news list for the column whose id is the extendId of the routed AiMessageModel.
 * getData builds a NewsColumnModel from that id and asks NewsListViewModel for the current page.
 * Results arrive through mEvent: page 0 replaces the list, and later pages add only items whose id
 * is not already shown. The page field is shared by swipe refresh, load more and the observer, so
 * a second request sent before the first reply reuses the same page number.
 */
package com.fenvinia.news.fragment.aipeople

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityHotNewsBinding
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel
import com.fenvinia.news.fragment.aipeople.adapter.HotNewsDetailAdapter
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.NewsListViewModel

/**
 * 热点新闻详情
 */
class HotNewsActivity : BaseActivity<ActivityHotNewsBinding, NewsListViewModel>() {

    @Autowired
    @JvmField
    var info: AiMessageModel? = null

    /**
     * Next page to request. It starts at 0 and moves forward only in the observer, after a
     * non-empty reply.
     */
    var page: Int = 0

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_hot_news

    override fun initVariableId(): Int = BR.viewModel

    private val asItems = arrayListOf<NewsModel>()
    val mItemAdapter: HotNewsDetailAdapter = HotNewsDetailAdapter(asItems)

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Resetting page before getData makes the reply replace the list instead of adding to
            // it.
            page = 0
            getData()
        }
        initList()
        getData()
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(BaseApplication.getInstance())
        binding.newsList.layoutManager = layoutManager
        mItemAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            isEnableLoadMore = false //自动加载更多
            isEnableLoadMoreIfNotFullPage = false // 数据条数小于默认pageSize时，自动显示加载更多
            setOnLoadMoreListener {
                getData()
            }
        }
        binding.newsList.adapter = mItemAdapter
        mItemAdapter.setOnItemClickListener { _, _, i ->
            DetailUtils.goNewsDetail(mItemAdapter.getItem(i))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mEvent.observe(this) {
            // Every reply stops the refresh spinner, whether or not it has data.
            binding.swipeRefresh.isRefreshing = false
            if (page == 0) {
                asItems.clear()
                // A null list on page 0 leaves the list empty.
                it.data?.let { list -> asItems.addAll(list) }
            } else {
                val add = arrayListOf<NewsModel>()
                // Each incoming item is checked against asItems by id, so an item already shown
                // from an earlier page is not added twice.
                if (it.data != null && it.data.size > 0) {
                    for (temp in it.data) {
                        if (!isHaveEntity(temp!!)) {
                            add.add(temp)
                        }
                    }
                }
                asItems.addAll(add)
            }

            // A null or empty page ends load-more and leaves page as it is. For example, after
            // pages 0 and 1 load, page is 2, and an empty reply to page 2 keeps it at 2.
            if (it.data.isNullOrEmpty()) {
                mItemAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mItemAdapter.loadMoreModule.loadMoreComplete()
                page++
            }
            mItemAdapter.notifyDataSetChanged()
        }
    }

    fun getData() {
        val newsColumnModel = NewsColumnModel()
        // If info is null, the request is made with a null column id.
        newsColumnModel.id = info?.extendId
        viewModel.getNewsListByColumnAndPageNumber(newsColumnModel, page)
    }

    /**
     * 判断list中是否有对象
     */
    private fun isHaveEntity(entity: NewsModel): Boolean {
        // An item with a null id can never match, so it always counts as new.
        if (entity.id == null || asItems.isEmpty()) {
            return false
        }
        // This is a linear scan, so filtering a page of k items costs k passes over the whole
        // list.
        for (temp in asItems) {
            if (entity.id == temp.id) {
                return true
            }
        }
        return false
    }


}
