/*
 * Shows the short-drama page of the collection screen as a paged list filled by
 * EpisodesViewModel.getCollect, with an adapter that also reads that view model's history.
 * Deletion goes through a separate ColumnViewModel built here; when its deleteLiveData reports
 * true, the list reloads. The parent CollectFragment calls setEdit to show or hide the menu that
 * holds both delete buttons.
 */
package com.fenvinia.news.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.network.entity.CollectBody
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentCollectShortDreamBinding
import com.fenvinia.news.viewmodel.ColumnViewModel
import com.fenvinia.news.viewmodel.EpisodesViewModel

class CollectShortDreamFragment :
    BaseRecyclerViewFragment<FragmentCollectShortDreamBinding, EpisodesViewModel>() {
    override fun initAdapter() {
        // The adapter needs the view model to look up watch history while it binds rows.
        mAdapter = CollectShortDreamAdapter(viewModel as EpisodesViewModel)
    }

    override fun getData(pageNum: Int) {
        // pageNum is passed straight to the view model; the base class decides which page to ask
        // for.
        viewModel.getCollect(pageNum)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_collect_short_dream
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        refresh()

        // A new ColumnViewModel instance is made on each initData, separate from any other view
        // model of this screen; its deleteLiveData is observed below.
        val model = ColumnViewModel(
            requireActivity().application!!

        )

        binding.delItem.setOnClickListener {
            // Only entries with isSelect set are sent, each as a CollectBody carrying just its
            // articleid; an empty selection sends no request.
            val list = arrayListOf<CollectBody>()
            (mAdapter as CollectShortDreamAdapter)
                .data
                .forEach {
                    if (it.isSelect) {
                        list.add(CollectBody().also { body ->
                            body.articleid = it.articleid
                        })
                    }
                }
            if (list.isNotEmpty()) {
                model.delNewsModelCollection(list, 3)
            }
        }
        binding.delAll.setOnClickListener {
            // This gathers every entry currently loaded in the adapter, selected or not; entries
            // on pages not yet loaded are not included.
            val list = arrayListOf<CollectBody>()
            (mAdapter as CollectShortDreamAdapter)
                .data
                .forEach {
                    list.add(CollectBody().also { body ->
                        body.articleid = it.articleid
                    })
                }
            if (list.isNotEmpty()) {
                model.delNewsModelCollection(list, 3)
            }
        }
        // The fragment is the lifecycle owner here, and a false result leaves the list as it is.
        model.deleteLiveData.observe(this) {
            if (it) {
                refresh()
            }
        }
    }

    fun setEdit(isEdit: Boolean) {
        (mAdapter as CollectShortDreamAdapter).apply {
            this.isEdit = !this.isEdit
        }.notifyDataSetChanged()
        // Menu visibility follows the argument.
        if (isEdit) {
            binding.linearLayoutMenu.visibility = View.VISIBLE
        } else {
            binding.linearLayoutMenu.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on resume picks up history changes, because convert reads getHistory every
        // time a row is bound.
        mAdapter?.notifyDataSetChanged()
    }
}
