/*
 * A fragment that inflates the refresh list layout and binds a ColumnViewModel as its viewModel
 * variable. It adds no loading or listeners of its own.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentNewsRefreshListBinding
import com.fenvinia.news.viewmodel.ColumnViewModel

class EmptyFragment : BaseFragment<FragmentNewsRefreshListBinding, ColumnViewModel>()  {
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_news_refresh_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
