/*
 * Builds the user page from three sources: the locally stored session user, a fixed menu, and
 * service sections delivered by the view model. initData wires every click, fills the menu and
 * hides all server sections; initViewObservable then shows each section as its data arrives,
 * chosen by its type string. The header is repainted from the session on every resume, unhide and
 * returned result, which also asks the server for fresh user info. Every page opens through the
 * router's container route with a page key.
 */
package com.fenvinia.news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.Constant
import com.fenvinia.common.base.UserInfoModel
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.activity.ActivityContainerDetails
import com.fenvinia.news.base.BaseTabFragment
import com.fenvinia.news.databinding.FragmentTabMySettingBinding
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.SettingLoginViewModel

/**
 * The mine tab of the home screen (TabFragment's fifth tab, route "/my/setting/fgt"): the user's
 * header (logged out: a login prompt), the menu of the user's pages, and the services the server
 * lists for this tab (mall goods, activities, services, games). Pages open in the container page
 * (/container/activity/act) by their Constant.ActivityType key; a page of the user's own asks for
 * login first.
 */
class MineTabFragment : BaseTabFragment<FragmentTabMySettingBinding, SettingLoginViewModel>() {
    /**
     * Null means logged out. It is set only by reloadUserInfo from the preloaded session and is
     * read by the click handlers.
     */
    private var mUserInfoModel: UserInfoModel? = null
    private val menuAdapter = MenuAdapter()
    /**
     * Same adapter type as the menu, but filled from server sections.
     */
    private val serviceAdapter = MenuAdapter()
    private val gameAdapter = GameListAdapter()
    /**
     * Created by showGoods on the first mall section.
     */
    private var goodsAdapter: MallGoodsAdapter? = null
    /**
     * These hold the last game and activity lists received. They start empty, so the more button
     * and the banner clicks work before any reply arrives.
     */
    private var games: List<XJSServiceModel> = ArrayList()
    private var activities: List<XJSServiceModel> = ArrayList()

    override fun loadHead() {
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_tab_my_setting
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // Opened as a page of its own (the container's USER_MAIN), the back arrow closes it.
        binding.ivBack.visibility = if (activity is ActivityContainerDetails) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener { activity?.finish() }

        val header = View.OnClickListener {
            // Login state is checked on each click, not at setup, so the handler follows later
            // logins and logouts.
            openOwn(if (mUserInfoModel == null) Constant.ActivityType.LOGIN else Constant.ActivityType.USER_INFO)
        }
        binding.ivHeader.setOnClickListener(header)
        binding.tvNickName.setOnClickListener(header)
        binding.llPoint.setOnClickListener { openOwn(Constant.ActivityType.MY_SIGN) }
        binding.rlMall.setOnClickListener { open(Constant.ActivityType.MALL) }
        binding.ivJzdh.setOnClickListener { open(Constant.ActivityType.MALL) }

        // Four columns, so the eight entries fill two rows of four.
        binding.rvMenu.layoutManager = GridLayoutManager(activity, 4)
        binding.rvMenu.adapter = menuAdapter
        menuAdapter.setList(
            mutableListOf(
                MenuItem("我的收藏", R.drawable.me_icon_my_collection, { openOwn(Constant.ActivityType.USER_COLLECTION) }),
                MenuItem("浏览历史", R.drawable.me_icon_my_see, { openOwn(Constant.ActivityType.MY_HISTORY) }),
                MenuItem("我的关注", R.drawable.me_icon_my_forum, { openOwn(Constant.ActivityType.FOLLOW_TAB) }),
                MenuItem("我的消息", R.drawable.me_icon_my_quick, { openOwn(Constant.ActivityType.USER_MESSAGE_MAIN) }),
                MenuItem("意见反馈", 0, { openOwn(Constant.ActivityType.MY_FEED_BACK) }),
                MenuItem("活动", 0, { open(Constant.ActivityType.ACTIVITY_MAIN) }),
                MenuItem("邀请码", 0, { openOwn(Constant.ActivityType.MY_CODE) }),
                MenuItem("设置", 0, {
                    // Opened with a request code so that closing settings reaches onActivityResult
                    // and repaints the header. The code is result plus SETTING_RESULT (2).
                    ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.SYSTEM_CONSOLE)
                        .navigation(activity, result + SETTING_RESULT)
                })
            )
        )

        binding.rvService.layoutManager = GridLayoutManager(activity, 4)
        binding.rvService.adapter = serviceAdapter
        binding.rvGame.layoutManager = LinearLayoutManager(activity)
        binding.rvGame.adapter = gameAdapter
        // position indexes the adapter's current list, which is the list last set from the game
        // section.
        gameAdapter.setOnItemClickListener { _, _, position ->
            onServerClick(gameAdapter.getItem(position), requireActivity(), viewModel)
        }
        binding.tvGameMore.setOnClickListener {
            // Passes the games list held at the moment of the click, which is empty if no game
            // section has arrived.
            ARouter.getInstance().build("/mine/more/game").withObject("list", games).navigation(activity)
        }
        // getOrNull turns a position beyond activities into null, which onServerClick ignores.
        binding.banner.setOnItemClickL { position ->
            onServerClick(activities.getOrNull(position), requireActivity(), viewModel)
        }
        // Every server section starts hidden; the observer shows one only when its list is
        // non-empty, so an empty or missing reply leaves them all hidden.
        binding.llService.visibility = View.GONE
        binding.llActivity.visibility = View.GONE
        binding.llGame.visibility = View.GONE
        binding.rlMall.visibility = View.GONE
        binding.rvGoods.visibility = View.GONE
        viewModel.getServices()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The server's user info arrives here and repaints the header.
        viewModel.mEvent.observe(this) { reloadUserInfo() }
        // A null section list does nothing, and a section with a null list is skipped. Every type
        // other than mall, activity and game goes to the one service grid, and each such section
        // calls setList, so the grid ends with the last one's list and visibility. For example,
        // with two, only the second list shows.
        viewModel.mineServiceLiveData.observe(this) { sections ->
            sections?.forEach { section ->
                val list = section.list ?: return@forEach
                when (section.type) {
                    "mall" -> showGoods(list)
                    "activity" -> {
                        activities = list
                        binding.llActivity.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                        // The banner is given a source and started only when there is something to
                        // show; an empty list just hides it.
                        if (list.isNotEmpty()) binding.banner.setSource(list).startScroll()
                    }
                    "game" -> {
                        games = list
                        binding.llGame.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                        gameAdapter.setList(list)
                    }
                    else -> {
                        binding.llService.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                        // Service entries get icon resource 0 and pass model.url as the fourth
                        // argument; their click goes through onServerClick.
                        serviceAdapter.setList(list.map { model ->
                            MenuItem(model.name, 0, { onServerClick(model, requireActivity(), viewModel) }, model.url)
                        })
                    }
                }
            }
        }
    }

    private fun showGoods(list: List<XJSServiceModel>) {
        binding.rlMall.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // The goods list shares the mall header's visibility.
        binding.rvGoods.visibility = binding.rlMall.visibility
        if (goodsAdapter == null) {
            // Three goods across the row.
            val width = resources.displayMetrics.widthPixels / 3
            // A 1080-pixel-wide screen gives each item 360 pixels; integer division drops any
            // remainder.
            goodsAdapter = MallGoodsAdapter(width)
            binding.rvGoods.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvGoods.adapter = goodsAdapter
            // The listener is set once, together with the adapter, and reads goodsAdapter at click
            // time, when it is already non-null.
            goodsAdapter!!.setOnItemClickListener { _, _, position ->
                onServerClick(goodsAdapter!!.getItem(position), requireActivity(), viewModel)
            }
        }
        goodsAdapter!!.setList(list)
    }

    /** A page of the user's own: logged out, the login page opens in its place. */
    private fun openOwn(type: Constant.ActivityType) {
        // When logged out, any type opens login instead, with LOGIN_RESULT, so the header reloads
        // on return.
        if (mUserInfoModel == null) {
            startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT)
        } else if (type == Constant.ActivityType.USER_INFO) {
            // The user info page is also opened for a result, so its closing reaches
            // onActivityResult and reloads the header.
            startResult("/container/activity/act", type, LOGIN_RESULT)
        } else {
            open(type)
        }
    }

    private fun open(type: Constant.ActivityType) {
        // Navigates without a context or request code, so nothing comes back to onActivityResult.
        ARouter.getInstance().build("/container/activity/act").withSerializable("key", type).navigation()
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    /**
     * When tabs switch by hiding and showing fragments, onResume does not run, so showing the tab
     * refreshes here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes for every request code and result, cancelled ones included.
        refreshUserInfo()
    }

    /** Paints the header from the session's user: logged out, a login prompt. */
    private fun reloadUserInfo() {
        // Skips painting when there is no binding to paint into.
        if (binding == null) return
        mUserInfoModel = ResourcePreloadUtil.getPreload().userInfoModel
        val user = mUserInfoModel
        if (user != null) {
            binding.tvNickName.text = user.nickName
            // An empty or null mobile blanks the line; otherwise the number is shown after a fixed
            // label.
            binding.tvAccount.text = if (TextUtils.isEmpty(user.mobile)) "" else "账号:" + user.mobile
            binding.rlLevel.visibility = if (TextUtils.isEmpty(user.leveName)) View.GONE else View.VISIBLE
            binding.tvLevel.text = user.leveName
            binding.tvPoint.text = user.scoreNow
            // Without an icon, the default image is set, so the header does not keep an earlier
            // picture.
            if (!TextUtils.isEmpty(user.icon)) {
                ImageLoadUtile.getInstance().headImageDisplay(binding.ivHeader, user.icon)
            } else {
                binding.ivHeader.setImageResource(R.drawable.icon_default)
            }
        } else {
            binding.ivHeader.setImageResource(R.drawable.icon_default)
            binding.tvNickName.setText(R.string.setting_login_title)
            binding.tvAccount.text = ""
            binding.rlLevel.visibility = View.GONE
            binding.tvPoint.text = ""
        }
    }

    /** Repaints from the local session, then asks the server for the user's current info. */
    private fun refreshUserInfo() {
        reloadUserInfo()
        // Asks only when logged in, passing the session token. mEvent's observer calls
        // reloadUserInfo rather than this method, so repainting on a reply starts no further
        // request.
        mUserInfoModel?.let { viewModel?.getUserInfo(it.token) }
    }

    override fun eventMessage(eventMessage: EventMessage<EventFactory.EventModel>?) {
    }

    companion object {
        /**
         * LOGIN_RESULT serves both login and the user info page; SETTING_RESULT is added to result
         * for settings.
         */
        private const val LOGIN_RESULT = 1
        private const val SETTING_RESULT = 2

        /**
         * Opens a service entry (of the mine tab, a game list or a web page's link): a WeChat mini
         * program needs WeChat, which this build has no SDK for; any other entry opens its address.
         */
        @JvmStatic
        fun onServerClick(model: XJSServiceModel?, activity: Activity, loginViewModel: SettingLoginViewModel?) {
            // A null model, such as one from an out-of-range banner position, does nothing.
            if (model == null) return
            if (model.type == "小程序") {
                ToastUtils.showShort("请在微信中打开小程序")
            } else if (!model.linkurl.isNullOrEmpty()) {
                // This is reached only with a non-empty link; an entry with neither the
                // mini-program type nor a link does nothing.
                DetailUtils.goWebUrl(model.linkurl)
            }
        }

        /**
         * A code scanned on the home page: a web address opens in the app's web page, any other
         * text is shown. (The columns part wrote this for the home page's scan button; the login
         * model is passed for the mine tab's own handling of scanned codes.)
         */
        fun onScanSuccess(result: String?, settingLoginModel: SettingLoginViewModel?) {
            // Null or empty results are ignored, and after this check result is known to be
            // non-null.
            if (result.isNullOrEmpty()) return
            // The prefix check is case-sensitive: text starting with uppercase HTTPS, or with www,
            // is shown as a toast instead of opened.
            if (result.startsWith("http://") || result.startsWith("https://")) {
                DetailUtils.goWebUrl(result)
            } else {
                ToastUtils.showShort(result)
            }
        }
    }
}
