/*
 * Shows the user's collected articles as a paged list with an edit mode for removing them. A tap
 * either toggles a row's isChecked in edit mode or opens the article detail. The delete buttons
 * turn checked rows, or all loaded rows, into CollectBody requests for
 * ColumnViewModel.delNewsModelCollection, and a true value on deleteLiveData then triggers
 * refresh(). A host calls setEdit to switch modes, and login or logout events also reload the
 * list.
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
import com.fenvinia.network.entity.CollectBody
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentMyCollectBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.ColumnViewModel

class MyCollectFragment :
    BaseRecyclerViewFragment<FragmentMyCollectBinding, ColumnViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_my_collect
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initAdapter() {
        mAdapter = NewsListItemAdapter(mutableListOf())
        // This listener is replaced by the one set below, because a BaseQuickAdapter holds a
        // single item-click listener.
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = mAdapter?.getItem(position) as NewsModel
                DetailUtils.goNewsDetail(item)

            }

        })
        with(mAdapter as NewsListItemAdapter) {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position) as NewsModel
                    // The adapter's edit flag is read at tap time, so one listener serves both
                    // modes; notifyDataSetChanged rebinds the rows so the checkbox shows the
                    // flipped flag.
                    if ((adapter as NewsListItemAdapter).isEdit()) {
                        item.isChecked = !item.isChecked
                        adapter.notifyDataSetChanged()
                    } else {
                        DetailUtils.goNewsDetail(item)
                    }
                }

            })
        }
    }

    override fun getData(page: Int) {

        viewModel.getCollect(page)
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)
        if(event?.type== EventMessage.EventType.LOGIN||event?.type== EventMessage.EventType.LOGOUT){
            refresh()
        }
    }

    override fun initData() {
        super.initData()

        refresh()
        // Only checked rows become requests, e.g. rows A, B and C with A and C checked send two
        // bodies carrying A.id and C.id.
        binding.delItem.setOnClickListener {
            val list = mutableListOf<CollectBody>()
            (mAdapter as NewsListItemAdapter).data.forEach {
                if (it.isChecked) {
                    list.add(CollectBody().apply {
                        this.articleid = it.id
                    })
                }
            }

            // With nothing checked, no request is sent.
            if (list.isNotEmpty()) {
                viewModel.delNewsModelCollection(list, 1)
            }
        }

        // Sends every row the adapter currently holds, which covers only the items loaded into it
        // so far.
        binding.delAll.setOnClickListener {
            val list = mutableListOf<CollectBody>()
            (mAdapter as NewsListItemAdapter).data.forEach {
                    list.add(CollectBody().apply {
                        this.articleid = it.id
                    })
            }

            if (list.isNotEmpty()) {
                viewModel.delNewsModelCollection(list, 1)
            }
        }
        // The fragment is the lifecycle owner here; each true result calls refresh() so removed
        // rows leave the list, while false leaves it unchanged.
        viewModel.deleteLiveData.observe(this) {
            if (it) {
                refresh()
            }
        }

    }


    /**
     * The isEdit argument only controls the delete menu's visibility. The adapter's setEdit is
     * called without it, and the following notifyDataSetChanged rebinds every row to the adapter's
     * new state.
     */
    fun setEdit(isEdit: Boolean) {

        (mAdapter as NewsListItemAdapter).setEdit()
        (mAdapter as NewsListItemAdapter).notifyDataSetChanged()
        if (isEdit) {
            binding.linearLayoutMenu.visibility = View.VISIBLE
        } else {
            binding.linearLayoutMenu.visibility = View.GONE
        }
    }

    override fun needShowUnLogin(): Boolean {
        return true
    }
}
