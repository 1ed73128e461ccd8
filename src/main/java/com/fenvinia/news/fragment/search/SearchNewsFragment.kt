/*
 * Runs one keyword across several result pages shown as tabs. initData wires the back, clear and
 * search controls and applies an optional hint; a preset value fills the box and searches at once.
 * Each search builds one fragment per entry of tabs through ARouter, hides historyHotLayout and
 * shows the tabs and pager.
 */
package com.fenvinia.news.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.base.BaseDetailFragment
import com.fenvinia.news.databinding.FragmentSearchLayoutBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.SearchNewsViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The search page ("/search/news/fgt", hosted by ActivitySearchDetails with "searchHint" and
 * "searchValue"): a keyword box; a search shows the results in tabs, one result page per kind,
 * each given the keyword as the description of its column model.
 */
class SearchNewsFragment : BaseDetailFragment<FragmentSearchLayoutBinding, SearchNewsViewModel>() {

    /**
     * linkedMapOf keeps insertion order, so search() can use the key list both as the tab titles
     * and as the order of the fragments; each value must route to a Fragment.
     */
    private val tabs = linkedMapOf(
        "综合" to "/news/searchzhlist/fgt",
        "直播" to "/news/search/live",
        "记者" to "/news/search/reporter",
        "拍客" to "/news/searchpklist/fgt",
        "号" to "/news/search/jhh"
    )

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_search_layout
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // The hint is applied before the preset search runs, so a preset value that trims to empty
        // still falls back to this hint.
        val hint = arguments?.getString("searchHint")
        if (!hint.isNullOrEmpty()) binding.searchKeyWordEditText.hint = hint
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.ivClear.setOnClickListener { binding.searchKeyWordEditText.setText("") }
        binding.rlSearchBtn.setOnClickListener { search() }
        // Only the keyboard search action runs a search and is consumed by returning true; every
        // other action returns false.
        binding.searchKeyWordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }
        val value = arguments?.getString("searchValue")
        if (!value.isNullOrEmpty()) {
            binding.searchKeyWordEditText.setText(value)
            search()
        }
    }

    /** The typed keyword, else the hint; nothing happens when both are empty. */
    private fun search() {
        // Example: "  ab " trims to "ab" and is used; "   " trims to empty, so the hint is tried,
        // and with no hint either the views stay as they were.
        var keyword = binding.searchKeyWordEditText.text?.toString()?.trim()
        if (keyword.isNullOrEmpty()) keyword = binding.searchKeyWordEditText.hint?.toString()?.trim()
        if (keyword.isNullOrEmpty()) return
        val titles = tabs.keys.toList()
        val fragments = titles.map { title ->
            val column = NewsColumnModel()
            column.title = title
            column.description = keyword
            // A null or non-Fragment result from navigation() makes this cast throw.
            ARouter.getInstance().build(tabs[title]).withSerializable(BaseColumnFragment.PARAM_COLUMN, column)
                .navigation() as Fragment
        }
        binding.historyHotLayout.visibility = View.GONE
        binding.tabLayout.visibility = View.VISIBLE
        binding.newsPager.visibility = View.VISIBLE
        // Each search sets a new adapter, so earlier result pages are replaced, not updated.
        binding.newsPager.adapter = CommonViewpager2Adapter(childFragmentManager, lifecycle, fragments)
        TabLayoutMediator(binding.tabLayout, binding.newsPager) { tab, position -> tab.text = titles[position] }.attach()
    }
}
