/*
 * Builds a ViewPager2 of column pages with matching tabs. The first entry, titled "要闻", reuses the
 * parent column's id. Each child of columnModel follows it. The view model supplies the fragment
 * for every entry, and TabLayoutMediator links tabs to pages, labelling each tab with its entry's
 * title.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentChildColumnBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.NewsColumnViewModel

class ChildColumnFragment : BaseFragment<FragmentChildColumnBinding, NewsColumnViewModel>()  {
    /**
     * Must be set before initData runs. When it is null, only the leading tab is built, and its id
     * is null.
     */
    var columnModel: NewsColumnModel? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_child_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        initTab()
    }

    private fun initTab() {
        val fragmentList = mutableListOf<Fragment>()
        val dataList = mutableListOf<NewsColumnModel>()
        val item = NewsColumnModel()
        item.id = columnModel?.id
        item.title = "要闻"
        dataList.add(item)
        if (columnModel != null) {
            val childList = columnModel!!.children
            dataList.addAll(childList)
        }

        for (model in dataList) {
            // Fragments are created in dataList order, so tab position N matches both
            // fragmentList[N] and dataList[N]. The tab label lookup below relies on this.
            fragmentList.add(viewModel.getColumnFragment(model, false))
        }
        binding.vp.adapter = CommonViewpager2Adapter(childFragmentManager, lifecycle, fragmentList)
        //link viewpager and tabLayout
        val mediator =
            TabLayoutMediator(binding.tab, binding.vp, { tab, position ->
                tab.setCustomView(R.layout.tab_child_column)
                val tabText: TextView? = tab.customView?.findViewById(R.id.tv_name)
                tabText?.text = dataList[position].title
            })
        mediator.attach()
    }
}
