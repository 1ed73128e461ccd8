/*
 * Lists service entries that the router passes in under the key "list", shown by GameListAdapter
 * in a vertical linear list. A tapped entry is handed to MineTabFragment.onServerClick with this
 * activity as context.
 */
package com.fenvinia.news.fragment.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityMoreGameBinding
import com.fenvinia.news.fragment.MineTabFragment
import com.fenvinia.news.viewmodel.SettingLoginViewModel

class MoreGameActivity : BaseActivity<ActivityMoreGameBinding, SettingLoginViewModel>() {

    @JvmField
    @Autowired(name = "list")
    var list: List<XJSServiceModel>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_more_game
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        binding.backBtn.setOnClickListener {
            finish()
        }
        val adapter = GameListAdapter()
        binding.rvGame.adapter = adapter
        binding.rvGame.layoutManager = LinearLayoutManager(this)


        // A null list leaves the adapter empty.
        adapter.setList(list)
        // position indexes the adapter's data, so the entry passed on is the one bound at the
        // tapped row.
        adapter.setOnItemClickListener { _, _, position ->
            MineTabFragment.onServerClick(
                adapter.getItem(position),
                this@MoreGameActivity,
                null
            )
        }
    }
}
