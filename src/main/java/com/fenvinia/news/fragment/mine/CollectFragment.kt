/*
 * Builds a two-page collection screen: a ViewPager2 holding an article-collection page and a
 * short-drama page, with tabs bound by TabLayoutMediator and a back button that closes the host
 * activity. An edit button flips a flag kept in its click listener, passes the new value to every
 * child page of either known type, and then relabels itself. Pages are created once in initData
 * and handed to the adapter in tab order.
 */
package com.fenvinia.news.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentCollectBinding
import com.fenvinia.news.fragment.mycolumn.MyCollectFragment
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.ColumnViewModel

class CollectFragment : BaseFragment<FragmentCollectBinding, ColumnViewModel>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_collect
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        // This finishes the whole host activity rather than popping this fragment.
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        // Both children are created here for the adapter; the edit toggle reaches the live pages
        // through the fragment manager, which also holds pages restored after recreation.
        val myCollectFragment = MyCollectFragment()

        val collectShortDreamFragment = CollectShortDreamFragment()

        val fragments =
            mutableListOf<Fragment>(
                myCollectFragment,
                collectShortDreamFragment
            )
        // The adapter gets childFragmentManager and this fragment's lifecycle, so the pages are
        // children of this fragment and the edit toggle can find them through
        // childFragmentManager.
        binding.vp.adapter =
            CommonViewpager2Adapter(
                childFragmentManager,
                lifecycle,
                fragments
            )
        // Both pages are kept alive, so the edit toggle below always reaches two created pages.
        binding.vp.offscreenPageLimit = 1

        // The mediator asks for one label per position, and positions follow the order of
        // fragments: 0 is the article page and 1 is the short-drama page; attach() comes after the
        // adapter is set.
        TabLayoutMediator(
            binding.tab,
            binding.vp
        ) { tab, position ->
            if (position == 0) {
                tab.text = "文章"
            }
            if (position == 1) {
                tab.text = "短剧"
            }

        }.attach()

        // The flag lives only in this listener's closure and starts false on each initData,
        // matching the pages' menus, which start hidden.
        var isEdit = false

        binding.tvEdit.setOnClickListener {
            isEdit = !isEdit

            // Pages of any other type are skipped; for example, the first tap sends true to both
            // pages and the second tap sends false.
            childFragmentManager.fragments.forEach { page ->
                when (page) {
                    is MyCollectFragment -> page.setEdit(isEdit)
                    is CollectShortDreamFragment -> page.setEdit(isEdit)
                }
            }

            if (isEdit) {
                binding.tvEdit.text = "取消"
            } else {
                binding.tvEdit.text = "编辑"
            }
        }
    }
}
