/*
 * Shows a paged news list for one column, whose id is the injected info's extendId, under a header
 * of cover image, icon and title filled from specialDetailLiveData. getData asks the view model
 * for the page held in page. The mEvent observer then either replaces the list (page 0) or appends
 * only items whose id is not already shown. It advances page only when the response had items.
 * Pull-to-refresh resets page to 0 before asking again.
 */
package com.fenvinia.news.fragment.aipeople

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.ActivitySpecialColumnBinding
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.NewsListViewModel

class SpecialColumnActivity : BaseActivity<ActivitySpecialColumnBinding, NewsListViewModel>() {
    /**
     * Backing list shared with mItemAdapter, so changing it and then calling notifyDataSetChanged
     * is what updates the screen.
     */
    private val asItems: MutableList<NewsModel> = ArrayList()
    val mItemAdapter = NewsListItemAdapter(asItems)

    @JvmField
    @Autowired
    var info: AiMessageModel? = null

    /**
     * Index of the next page to request; 0 means the next response replaces the list instead of
     * being merged.
     */
    var page = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_special_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Reset before requesting so the observer clears the old items rather than appending
            // to them.
            page = 0
            this.getData()
        }
        initList()
        getData()
        //专题详情
        viewModel.getSpecialDetail(info?.extendId)
        viewModel.specialDetailLiveData.observe(this){
            ImageLoadUtile.display(binding.ivBg, it.coverImageUrl)
            ImageLoadUtile.display(binding.ivIcon, it.iconUrl)
            binding.tvTitle.text = it.name
        }
    }


    private fun initList() {
        val manager = LinearLayoutManager(BaseApplication.getInstance())
        binding.newsList.layoutManager = manager
        mItemAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mItemAdapter.loadMoreModule.isEnableLoadMore = false
        mItemAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mItemAdapter.loadMoreModule.setOnLoadMoreListener {
            getData()
        }
        binding.newsList.adapter = mItemAdapter
        mItemAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mItemAdapter.getItem(position)
            DetailUtils.goNewsDetail(model)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mEvent.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            // Example: after a refresh page is 0 and the list is replaced; a non-empty first page
            // moves page to 1, so the next response goes through the duplicate-filtering branch.
            if (page == 0) {
                asItems.clear()
                it.data?.let { d -> asItems.addAll(d) }
            } else {
                val addItems = ArrayList<NewsModel>()
                if (it.data != null && it.data!!.isNotEmpty()) {
                    for (entity in it.data!!) {
                        if (!isHaveEntity(entity)) {
                            addItems.add(entity)
                        }
                    }
                }
                asItems.addAll(addItems)
            }
            // A null or empty page signals the end of loading and leaves page unchanged, so a
            // later getData asks for the same page again.
            if (it.data != null && it.data!!.isNotEmpty()) {
                mItemAdapter.loadMoreModule.loadMoreComplete()
                page++
            } else {
                mItemAdapter.loadMoreModule.loadMoreEnd()
            }

            mItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 请求列表数据
     */
    fun getData() {
        val model = NewsColumnModel()
        // A null info leaves the column id null for the request.
        model.id = info?.extendId
        viewModel.getNewsListByColumnAndPageNumber(model, page)

    }

    /**
     * True only when asItems already holds an item with the same non-null id; items with a null id
     * are never treated as duplicates, and each check scans the whole list.
     */
    private fun isHaveEntity(entity: NewsModel): Boolean {
        if (entity.id == null || asItems.isEmpty()) {
            return false
        }
        for (model in asItems) {
            if (entity.id == model.id) {
                return true
            }
        }
        return false
    }
}
