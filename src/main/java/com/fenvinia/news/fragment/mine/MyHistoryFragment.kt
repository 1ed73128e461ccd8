/*
 * Shows the user's history as two tabbed pages, article history and short-drama history, in a
 * ViewPager2 inside the fragment_collect layout. initData wires the back arrow to finish the host
 * activity, builds the page list, and attaches tabs titled by position. It also sets up one edit
 * button that flips a flag and pushes it into both pages. The adapter, the tab titles and the edit
 * casts all depend on the same page order, so they must change together.
 */
package com.fenvinia.news.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentCollectBinding
import com.fenvinia.news.fragment.SettingHistoryFragment
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.ColumnViewModel

class MyHistoryFragment : BaseFragment<FragmentCollectBinding, ColumnViewModel>() {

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
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.tvTitle.text = "我的历史"

        // Order matters: the edit handler casts index 0 to SettingHistoryFragment and index 1 to
        // HistoryShortDreamFragment, so reordering this list throws ClassCastException there.
        val fragments = mutableListOf<Fragment>(
            SettingHistoryFragment(),
            HistoryShortDreamFragment()
        )


        binding.vp.adapter = CommonViewpager2Adapter(childFragmentManager, lifecycle, fragments)
        // Both pages are kept alive, so the edit toggle below always reaches two created pages.
        binding.vp.offscreenPageLimit = 1
        TabLayoutMediator(binding.tab, binding.vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                if (position == 0) {
                    tab.text = "文章"
                }
                if (position == 1) {
                    tab.text = "短剧"
                }
            }

        }).attach()

        // Edit state lives in this local, which the click lambda captures, rather than in a field,
        // so it starts at false again each time initData runs.
        var isEdit: Boolean = false
        binding.tvEdit.setOnClickListener {
            isEdit = !isEdit
            (fragments[0] as SettingHistoryFragment).setEdit(isEdit)
            (fragments[1] as HistoryShortDreamFragment).setEdit(isEdit)
            if (isEdit) {
                binding.tvEdit.text = "取消"
            } else {
                binding.tvEdit.text = "编辑"
            }
        }
    }



}
