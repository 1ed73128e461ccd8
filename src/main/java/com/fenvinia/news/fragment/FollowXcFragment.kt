/*
 * Shows a paged list of JhhInfo items through XcAdapter. Each page comes from the view model's
 * getFollowXcList, and initData triggers the first refresh. The follow button sends the inverted
 * focus flag to the view model and flips the item locally. Tapping a row opens an author web page
 * for that row's column id.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentFollowXcBinding
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.ColumnViewModel

class FollowXcFragment : BaseRecyclerViewFragment<FragmentFollowXcBinding, ColumnViewModel>() {
    override fun initAdapter() {
        mAdapter = XcAdapter()
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val listBean = mAdapter?.getItem(position) as JhhInfo
            when (view.id) {
                R.id.tv_follow -> {
                    // The request carries the inverted flag. The local copy is then flipped and
                    // only this row is redrawn, without waiting for a response.
                    viewModel.followXc(listBean.uuid, !listBean.focus!!)
                    listBean.focus = !listBean.focus!!
                    mAdapter?.notifyItemChanged(position)
                }
            }
        }
        mAdapter?.setOnItemClickListener { _, view, position ->
            val listBean = mAdapter?.getItem(position) as JhhInfo
            DetailUtils.goWebUrl("https://h5.newsapp.example/jth5/xinchao/#/author?columnid=${listBean.columnid}")
        }
    }

    override fun getData(page: Int) {
        viewModel.getFollowXcList(page)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_follow_xc
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        refresh()
    }
}
