/*
 * Shows the user's activity list filtered by a status string taken from the fragment arguments.
 * Pages are requested through the view model and arrive on historyActivity. Each page is turned
 * into a list of ActivityModel rows and handed on through listLiveData, while the full
 * HistoryActivityModel records are kept in mData. A tapped row's full record is then opened on the
 * history screen, and login or logout reloads the list.
 */
package com.fenvinia.news.epai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.BaseListResp
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.EventFactory
import com.fenvinia.network.entity.ActivityModel
import com.fenvinia.network.entity.HistoryActivityModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.ActivityNowAdapter
import com.fenvinia.news.databinding.FragmentMyActivityListBinding
import com.fenvinia.news.viewmodel.NewsListViewModel

/**
 * 我的活动列表
 */
class MyActivityListFragment : BaseRecyclerViewFragment<FragmentMyActivityListBinding, NewsListViewModel>() {

    private var status: String? = null
    /**
     * Must stay in the same order as the adapter rows, because the click position i is used
     * directly as an index into it.
     */
    private var mData: MutableList<HistoryActivityModel>? = mutableListOf()

    override fun initAdapter() {
        mAdapter = ActivityNowAdapter()
        mAdapter?.setOnItemClickListener { _, _, i ->
            val activity = mData?.get(i)
            ARouter.getInstance().build("/activity/my/history")
                .withObject("item", activity)
                .navigation()
        }
    }

    override fun getData(page: Int) {
        viewModel.getMyActivityListByParams(status, page)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_my_activity_list

    override fun initVariableId(): Int = BR.viewModel

    override fun initParam() {
        super.initParam()
        // Stays null when the fragment was created without a "status" argument, and is then passed
        // to the request as null.
        status = arguments?.getString("status")
    }

    override fun initData() {
        super.initData()
        refresh()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.historyActivity.observe(this) { data ->
            val list = mutableListOf<ActivityModel?>()
            if (data.size > 0) {
                for (bean in data) {
                    // A null activity is still added, so row positions match the positions in
                    // mData that the click handler reads.
                    list.add(bean.activity)
                }
            }

            // 第一页时替换缓存数据，否则追加
            if (mPage == 0) {
                mData?.clear()
                mData?.addAll(data)
            } else {
                mData?.addAll(data)
            }

            // An empty page still produces an empty content list, and on page 0 it also clears
            // mData.
            val listResp = BaseListResp<ActivityModel?>()
            listResp.setContent(list)
            viewModel.listLiveData.postValue(listResp)
        }
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)
        // The list belongs to the signed-in user, so any change of account reloads it from the
        // first page.
        if (event?.type == EventMessage.EventType.LOGIN || event?.type == EventMessage.EventType.LOGOUT) {
            refresh()
        }
    }

    override fun needShowUnLogin(): Boolean = true
}
