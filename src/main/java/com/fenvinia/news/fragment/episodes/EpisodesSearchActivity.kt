/*
 * Runs the short-drama search screen. It shows a three-column grid of hot recommendations, a
 * two-column list of up to four recent keywords saved through SPUtil, and an embedded
 * EpisodesColumnFragment that shows results. initData wires the back button, then calls
 * initHotList and initSearch. initSearch has to run before any search() call, because it loads
 * history and creates the fragment. search() updates and saves the history, swaps the history
 * panel for the result panel, and passes the keyword to the fragment before asking it to refresh.
 */
package com.fenvinia.news.fragment.episodes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityEpisodesSearchBinding
import com.fenvinia.news.viewmodel.EpisodesViewModel

class EpisodesSearchActivity:BaseActivity<ActivityEpisodesSearchBinding,EpisodesViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_episodes_search
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)

        binding.ivBack.setOnClickListener {
            finish()
        }

        initHotList()
        initSearch()
    }

    private fun initHotList() {
        // The request is sent before observing. Each emission of recommendShortDreamLiveData
        // replaces the grid's layout manager and adapter with new ones built from the emitted
        // list.
        viewModel.getHotRecommendShortDream()
        viewModel.recommendShortDreamLiveData.observe(this){
            binding.rvHot.layoutManager = GridLayoutManager(this,3)
            val adapter = RecommendShortDreamAdapter(it)
            adapter.isFromSearch = true
            binding.rvHot.adapter = adapter
        }
    }

    var historyAdapter:SearchHistoryAdapter? = null
    var listFragment:EpisodesColumnFragment? = null
    @SuppressLint("NotifyDataSetChanged")
    private fun initSearch() {
        // History is reloaded from storage here and handed to SearchHistoryAdapter. Later edits
        // change this list in place and then call notifyDataSetChanged, instead of giving the
        // adapter a new list.
        history = SPUtil.getListBean(SpKeys.SHORT_DREAM_SEARCH_HISTORY, String::class.java)
        binding.rvHistory.layoutManager = GridLayoutManager(this,2)
        historyAdapter = SearchHistoryAdapter(history)
        binding.rvHistory.adapter = historyAdapter
        // Tapping a saved keyword puts it into the search box and runs search(), which also moves
        // that keyword to the front of the history.
        historyAdapter?.setOnItemClickListener { adapter, view, position ->
            binding.etSearch.setText(historyAdapter!!.getItem(position))
            search()
        }
        binding.ivDel.setOnClickListener {
            // Clears the list in place and stores the empty list under the same key, so later
            // loads in initSearch start empty.
            history.clear()
            SPUtil.putBean(SpKeys.SHORT_DREAM_SEARCH_HISTORY, history)
            historyAdapter?.notifyDataSetChanged()
        }
        // The result fragment is attached only here; search() later just changes its keyword and
        // refreshes it.
        listFragment = EpisodesColumnFragment()
        listFragment!!.isFromSearch = true
        supportFragmentManager.beginTransaction().replace(R.id.fl_content,listFragment!!).commit()

        binding.tvSearch.setOnClickListener {
            search()
        }
        binding.etSearch.setOnKeyListener { view, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                if (KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_ENTER == i) {
                    search()
                    return@setOnKeyListener true
                } else if (KeyEvent.KEYCODE_DEL == i) {
                    binding.llHistory.visibility = View.VISIBLE
                    binding.llList.visibility = View.GONE
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    var history: MutableList<String> = ArrayList()
    @SuppressLint("NotifyDataSetChanged")
    private fun search() {
        val keyWord = binding.etSearch.text.toString()
        // Only an empty string is rejected: history and panels stay unchanged. A keyword made only
        // of spaces still passes.
        if (keyWord.isEmpty()) {
            return
        }
        // Keeps history unique, newest first, and capped at four. Example: with [a,b,c,d], keyword
        // c gives [c,a,b,d]; keyword e gives [e,a,b,c,d], and removeAt(4) then drops d.
        if (history.contains(keyWord)) {
            history.remove(keyWord)
        }
        history.add(0, keyWord)
        if (history.size > 4) {
            history.removeAt(4)
        }
        SPUtil.putBean(SpKeys.SHORT_DREAM_SEARCH_HISTORY, history)
        historyAdapter?.notifyDataSetChanged()
        binding.llHistory.visibility = View.GONE
        binding.llList.visibility = View.VISIBLE
        // The keyword is set before refresh() so that the reload uses the new query.
        listFragment?.searchKeyWord = keyWord
        listFragment?.refresh()
    }
}
