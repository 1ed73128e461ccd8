/*
 * Base fragment for a paged list: pull-to-refresh and load-more gestures call getData for the
 * current page, and the view model's list and error LiveData then update the adapter, the
 * load-state layout and the page counter. Subclasses supply initAdapter and getData, and may
 * override the layout manager and the refresh, load-more and login switches. The page counter
 * starts at 0, goes back to 0 on refresh and advances only when a non-empty page arrives. Every
 * request goes through waitData, so getData always receives the index of the next page to fetch.
 */
package com.fenvinia.common.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenvinia.common.R
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.widget.LoadDataLayout
import java.util.ArrayList

/**
 * RecyclerView 管理类
 */

abstract class BaseRecyclerViewFragment<vb: ViewDataBinding, vm: BaseViewModel> : BaseFragment<vb, vm>() {
    @JvmField
    var mAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Index of the next page to request; while it is 0 the next result replaces the whole list
     * instead of being appended.
     */
    var mPage = 0
    var refreshLayout: SmartRefreshLayout? = null
    var rvContent: RecyclerView? = null
    var loadLayout: LoadDataLayout? = null
    var isShowEmpty = true
    var emptyText = "暂无数据"

    open fun setIsPaging(): Boolean {
        return true
    }

    override fun initCommonView() {
        super.initCommonView()

        // Views must be found and the adapter created before the adapter is attached and the
        // listeners below use the refresh layout.
        findViews()
        initAdapter()
        rvContent?.adapter = mAdapter
        loadLayout?.showLoading()
        setRecyclerLayoutManager()

        // 处理刷新
        refreshLayout?.setEnableRefresh(isRefreshEnabled())
        //处理加载更多
        refreshLayout?.setEnableLoadMore(isLoadMoreEnabled())

        refreshLayout?.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 0
                waitData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                waitData()
            }
        })

        refreshLayout?.setEnableHeaderTranslationContent(true)
        refreshLayout?.setEnableFooterTranslationContent(true)
        refreshLayout?.setEnableAutoLoadMore(true)
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)

        viewModel.errorLiveData.observe(this) { it: Throwable? ->
            onFail(it!!)
        }
        viewModel.listLiveData.observe(this) {
            onSuccess(it.content)
        }
    }

    abstract fun initAdapter()

    open fun setRecyclerLayoutManager() {
        rvContent?.layoutManager = LinearLayoutManager(context)
    }

    fun findViews() {
        refreshLayout = view?.findViewById(R.id.refresh_layout)
        rvContent = view?.findViewById(R.id.rv_content)
        loadLayout = view?.findViewById(R.id.load_view)
    }

    private fun onSuccess(list: Collection<*>?) {
        loadLayout?.showContent()
        refreshLayout?.setEnableLoadMore(isLoadMoreEnabled())
        refreshLayout?.setNoMoreData(false)
        refreshLayout?.finishRefresh()
        // Example: after a refresh mPage is 0, so a 10-item result replaces the list and mPage
        // becomes 1; the next load-more requests page 1 and appends to it.
        if (mPage == 0) {
            refreshLayout?.finishLoadMore(true)
            if (list == null || list.isEmpty()) {
                refreshLayout?.setEnableLoadMore(false)
                if (isShowEmpty) {
                    mAdapter?.setList(ArrayList())
                    loadLayout?.showEmpty(emptyText)
                }
            } else {
                mAdapter?.setList(list as Collection<Nothing>)
                mPage++
            }
        } else {
            refreshLayout?.finishLoadMore(true)
            if (list == null || list.isEmpty()) {
                // An empty later page ends paging; mPage is not advanced, so another load-more
                // asks for the same page again.
                refreshLayout?.finishRefreshWithNoMoreData()
            } else {
                mAdapter?.addData(list as Collection<Nothing>)
                mPage++
            }
        }
    }

    /**
     * mPage is unchanged on failure, so the next attempt retries the same page; with isShowEmpty
     * set, the list is cleared even when earlier pages were already shown.
     */
    private fun onFail(throwable: Throwable) {
        if (mPage == 0) refreshLayout?.finishRefresh()
        else {
            refreshLayout?.finishLoadMore(false)
        }
        if (isShowEmpty) {
            mAdapter?.setList(ArrayList())
            loadLayout?.showEmpty("网络不给力，请稍后重试~")
        }
    }

    fun refresh() {
        mPage = 0
        if (refreshLayout?.isRefreshing == false) {
            refreshLayout?.autoRefreshAnimationOnly()
        }
        waitData()
    }

    private fun waitData() {
        // When the subclass requires login and the user is not logged in, no request is made and
        // the no-login state is shown instead.
        if (needShowUnLogin() && !AccountManger.checkLogin(false)) {
            refreshLayout?.finishRefresh()
            loadLayout?.showNoLogin()
        } else {
            getData(mPage)
        }
    }

    open fun isRefreshEnabled(): Boolean {
        return true
    }

    open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    open fun needShowUnLogin(): Boolean {
        return false
    }

    abstract fun getData(page:Int)
}
