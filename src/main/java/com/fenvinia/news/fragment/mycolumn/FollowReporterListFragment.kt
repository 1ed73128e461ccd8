/*
 * Shows a paged list of articles from followed reporters, requested page by page through
 * ColumnViewModel.getFollowReporterArticleList; tapping a row opens the article detail. initData
 * calls refresh() for the first load once the base setup has run. LOGIN and LOGOUT events trigger
 * another refresh, so the list follows the signed-in account.
 */
package com.fenvinia.news.fragment.mycolumn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.EventFactory
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentFollowReporterListBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.ColumnViewModel

class FollowReporterListFragment : BaseRecyclerViewFragment<FragmentFollowReporterListBinding, ColumnViewModel>() {

    var page = 0

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_follow_reporter_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initAdapter() {
        mAdapter = NewsListItemAdapter(mutableListOf())
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Items are NewsModel because the adapter is a NewsListItemAdapter; the cast would
                // throw if another item type were ever put in it.
                val item = mAdapter?.getItem(position) as NewsModel
                DetailUtils.goNewsDetail(item)

            }

        })

    }

    /**
     * Inside this method page is the parameter, which shadows the page field declared above; the
     * field is not read here.
     */
    override fun getData(page: Int) {

        viewModel.getFollowReporterArticleList(page)
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)
        // A null event matches neither type through the safe calls and leaves the list as it is.
        if(event?.type== EventMessage.EventType.LOGIN||event?.type== EventMessage.EventType.LOGOUT){
            refresh()
        }
    }


    override fun initData() {
        super.initData()
        refresh()

    }


    override fun needShowUnLogin(): Boolean {
        return true
    }

}
