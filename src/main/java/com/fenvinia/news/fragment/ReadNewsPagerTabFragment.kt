/*
 * Hosts two newspaper pages in a ViewPager with a linked TabLayout. initTab obtains both pages
 * from the same ARouter route, differing only in pagerType and url, and registers them with titles
 * in matching order. The back button forwards to the visible page's web view instead of leaving
 * the screen. When isTab is set before initData runs, the header is moved down.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentReadNewsPagerTabBinding
import com.fenvinia.news.utils.TextPageAdapter
import com.fenvinia.news.viewmodel.NewsListViewModel
import java.util.ArrayList

class ReadNewsPagerTabFragment : BaseColumnFragment<FragmentReadNewsPagerTabBinding, NewsListViewModel>() {
    /**
     * Pager pages in tab order, so an index here equals the ViewPager position.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    var isTab = false
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_read_news_pager_tab
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        initTab()
        binding!!.ivBack.setOnClickListener { view: View? ->
            val fragment = fragments[binding!!.vpRead.currentItem] as ReadNewsPaperFragment
            fragment.webViewBack()
        }
        if (isTab) {
            // This cast requires rlHead's parent to be a LinearLayout.
            val layoutParams = binding!!.rlHead.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, DensityUtil.dip2px(context, 40f), 0, 0)
            binding!!.rlHead.layoutParams = layoutParams
        }
    }

    /**
     * 功能描述：初始化头布局
     */
    private fun initTab() {
        val pagerTitle = ArrayList<String>()
        pagerTitle.add("示例报系")
        pagerTitle.add("各市党报")
        val paperFragment: Fragment = ARouter.getInstance().build("/news/read/fgt")
            .withInt("pagerType", 1)
            .withString("url", "https://newspaper.publisher.example/")
            .navigation() as Fragment
        val cityPapersFragment: Fragment = ARouter.getInstance().build("/news/read/fgt")
            .withInt("pagerType",2)
            .withString("url", "http://newspaper.publisher.example/jsdb")
            .navigation() as Fragment
        fragments.add(paperFragment)
        fragments.add(cityPapersFragment)
        val scanPagerAdapter = TextPageAdapter(childFragmentManager, fragments, pagerTitle)
        binding!!.vpRead.setAdapter(scanPagerAdapter)
        // A limit equal to the page count keeps both pages alive while the user switches tabs.
        binding!!.vpRead.setOffscreenPageLimit(fragments.size)
        // setupWithViewPager builds the tabs from the adapter's page titles, so pagerTitle must be
        // filled in the same order as fragments.
        binding!!.tabRead.setupWithViewPager(binding!!.vpRead)
    }
}
