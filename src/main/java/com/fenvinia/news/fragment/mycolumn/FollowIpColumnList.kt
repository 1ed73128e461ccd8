/*
 * Shows a paged list of articles from followed IP columns, filled through
 * ColumnViewModel.getIpColumnArticleList, and opens the article detail on tap. The first load is
 * the refresh() in initData, which runs after the base setup. The list reloads whenever a LOGIN or
 * LOGOUT event arrives, so its contents follow the current account. needShowUnLogin answers true
 * to the base class's hook of that name.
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

class FollowIpColumnList : BaseRecyclerViewFragment<FragmentFollowReporterListBinding, ColumnViewModel>() {
    override fun initAdapter() {
        mAdapter = NewsListItemAdapter(mutableListOf())
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Rows come from a NewsListItemAdapter, so each item is cast to NewsModel before
                // going to DetailUtils.goNewsDetail.
                val item = mAdapter?.getItem(position) as NewsModel
                DetailUtils.goNewsDetail(item)

            }

        })
    }

    /**
     * Override that receives the page number to fetch; results arrive through the view model, not
     * as a return value.
     */
    override fun getData(page: Int) {

        viewModel.getIpColumnArticleList(page)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_follow_reporter_list
    }

    override fun initData() {
        super.initData()

        refresh()



    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)

        // Through the safe calls a null event matches neither type, so only a login or logout
        // triggers a reload.
        if(event?.type== EventMessage.EventType.LOGIN||event?.type== EventMessage.EventType.LOGOUT){
            refresh()
        }
    }
    override fun needShowUnLogin(): Boolean {
        return true
    }
}
