/*
 * Runs a five-tab bottom navigation bar and swaps lazily created child fragments in one container
 * as tabs are chosen. initData sets up debounced tab clicks, handles deep-link extras on the host
 * activity's intent, starts the version and location checks, and shows the starting tab. It then
 * restyles the bar whenever the app theme changes. onNavigationItemSelected is the switching path:
 * it records curPage, clears every tab, creates the target fragment if needed, shows it through
 * showFragment and redraws icons with setIcon, which reads each view's selected flag. Event-bus
 * messages toggle the home tab between its normal look and a "回到顶部" look, tracked by isShowGoTop.
 */
package com.quavanex.xhbycm

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.quavanex.xhbycm.databinding.FragmentTabBinding
import com.orhanobut.logger.Logger
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.common.base.Constant
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.PermissionUtil
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.fragment.MineTabFragment
import com.fenvinia.news.fragment.NetworkLocationColumnTabFragment
import com.fenvinia.news.fragment.NewsColumnTabFragment
import com.fenvinia.news.fragment.ReadNewsPagerTabFragment
import com.fenvinia.news.fragment.tab.InteractionTabFragment
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AppThemeManager
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.UserEventReportUtil
import com.fenvinia.news.utils.VersionCheckUtil
import com.fenvinia.news.viewmodel.SettingLoginViewModel

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class TabFragment: BaseFragment<FragmentTabBinding,SettingLoginViewModel>() {
    /**
     * Tab indexes passed as pos to onNavigationItemSelected and setIcon. A pos outside 0..4 still
     * sets curPage and clears every tab, but shows no fragment and selects nothing.
     */
    companion object{
        const val tab_home = 0
        const val tab_location = 1
        const val tab_ePaper = 2
        const val tab_interaction = 3
        const val tab_mine = 4

        var isShowGoTop = false
    }

    /**
     * Index of the current tab. It starts at home, but handleJump may replace it from the intent
     * before initData performs the first selection.
     */
    @JvmField
    var curPage = tab_home

    /**
     * Each tab fragment stays null until its tab is first selected, then is kept and reused, so a
     * tab's fragment is built at most once per TabFragment.
     */
    var homeFragment: NewsColumnTabFragment? = null
    var locationFragment: NetworkLocationColumnTabFragment? = null
    var ePagerFragment: ReadNewsPagerTabFragment? = null
    var interactionFragment: InteractionTabFragment? = null
    var mineFragment: MineTabFragment? = null

    /**
     * 首页tab当前是否显示为"回到顶部"
     */
    var isShowGoTop = false

    /**
     * Every fragment added to the container by showFragment, in order of first display;
     * showFragment walks it to hide all but the one shown.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    override fun initVariableId(): Int {
        return 16
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_tab
    }

    public override fun initData() {
        super.initData()

        // One local timestamp is captured by all five listeners, so the debounce is shared across
        // tabs. Example: a home tap accepted at t=1000 ms makes a location tap at 1150 ms ignored
        // (150 is not > 200), while one at 1201 ms is accepted.
        var lastClickTime = 0L
        val clickInterval = 200L

        binding.rlHome.setOnClickListener {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTime > clickInterval) {
                lastClickTime = currentTimestamp
                // A home tap while "back to top" is showing posts goTop, even when home is already
                // the current tab.
                if (isShowGoTop) {
                    EventBus.getDefault().post(EventFactory.getEventFactory().goTop())
                }
                if (curPage != tab_home) {
                    onNavigationItemSelected(tab_home)
                }
                // The tap is reported on every accepted click, including taps on the tab that is
                // already current.
                UserEventReportUtil.clickHomeTab(tab_home)
            }
        }
        binding.rlLocation.setOnClickListener {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTime > clickInterval) {
                lastClickTime = currentTimestamp
                if (curPage != tab_location) {
                    onNavigationItemSelected(tab_location)
                }
                UserEventReportUtil.clickHomeTab(tab_location)
            }
        }
        // Unlike the other tabs, ePaper uses its icon view as both the click target and the view
        // whose selected flag is set.
        binding.ivEpager.setOnClickListener {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTime > clickInterval) {

                lastClickTime = currentTimestamp
                if (curPage != tab_ePaper) {
                    onNavigationItemSelected(tab_ePaper)
                }

                UserEventReportUtil.clickHomeTab(tab_ePaper)
            }
        }
        binding.rlInteraction.setOnClickListener {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTime > clickInterval) {
                lastClickTime = currentTimestamp
                if (curPage != tab_interaction) {
                    onNavigationItemSelected(tab_interaction)
                }

                UserEventReportUtil.clickHomeTab(tab_interaction)
            }
        }
        binding.rlGroup.setOnClickListener {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTime > clickInterval) {
                lastClickTime = currentTimestamp
                if (curPage != tab_mine) {
                    onNavigationItemSelected(tab_mine)
                }

                UserEventReportUtil.clickHomeTab(tab_mine)
            }
        }

        // handleJump must run before the selection below so that a start tab taken from the
        // intent's "column_model_select" is the first one shown.
        handleJump()

        VersionCheckUtil.checkVersion(requireActivity(), false)

        startLocation()
        onNavigationItemSelected(curPage)

        // The fragment is the lifecycle owner, so onStyleChange runs only while the fragment is
        // started, and it re-runs on every theme emission.
        AppThemeManager.appThemeLiveData.observe(this) {
            onStyleChange()
        }
    }

    /**
     * 初始化之后再修改样式
     */
    private fun onStyleChange() {
        binding.llNavigation.showGray(AppThemeManager.isGrey())

        setIcon(tab_home, binding.ivHome)
        setIcon(tab_location, binding.ivLocation)
        setIcon(tab_ePaper, binding.ivEpager)
        setIcon(tab_interaction, binding.ivInteraction)
        setIcon(tab_mine, binding.ivGroup)

        // Index 0 is the selected text color (extensionField5) and index 1 the default
        // (extensionField4). Color.parseColor throws if either field is not a parseable color
        // string.
        val colors = intArrayOf(
            Color.parseColor(AppThemeManager.getCurTheme().extensionField5),
            Color.parseColor(AppThemeManager.getCurTheme().extensionField4)
        )
        // ColorStateList uses the first state set that matches. The empty set matches any state,
        // so it must stay last as the fallback.
        val states: Array<IntArray?> = arrayOfNulls(2)
        //选中的效果
        states[0] = intArrayOf(android.R.attr.state_selected)
        //默认的效果
        states[1] = intArrayOf()
        val colorStateList = ColorStateList(states, colors)

        // ePaper has no text view here, so only four labels get the color list.
        binding.tvHome.setTextColor(colorStateList)
        binding.tvLocation.setTextColor(colorStateList)
        binding.tvInteraction.setTextColor(colorStateList)
        binding.tvGroup.setTextColor(colorStateList)

        // The footer image is loaded only when configured; otherwise ivBottom keeps whatever it
        // already shows.
        if (!AppThemeManager.getCurTheme().footerBackground.isNullOrEmpty()) {
            //底部背景
            Glide.with(binding.ivBottom).load(AppThemeManager.getCurTheme().footerBackground).into(binding.ivBottom)
        }

        //名称配置
        binding.tvHome.text = AppThemeManager.getCurTheme().column1Name
        binding.tvInteraction.text = AppThemeManager.getCurTheme().column4Name
        binding.tvGroup.text = AppThemeManager.getCurTheme().extensionField9
    }

    /**
     * Acts on the host activity's intent extras: a NewsModel under "model" opens a destination
     * chosen by its type, and "column_model_select" chooses the starting tab.
     */
    private fun handleJump() {
        Logger.e("handleJump")

        if (requireActivity().intent.hasExtra("model")) {
            val recommendDetailModel = requireActivity().intent.getSerializableExtra("model")
            if (recommendDetailModel != null && recommendDetailModel is NewsModel) {
                if (recommendDetailModel.getType() == Constant.Type.SHOT || recommendDetailModel.getType() == Constant.Type.H5 || recommendDetailModel.getType() == Constant.Type.ACTIVITY_DETAIL) {
                    if (!TextUtils.isEmpty(recommendDetailModel.getUrl())) {
                        // A URL carrying "isDailyQuestion=true" goes to the daily question route
                        // instead of the news detail.
                        if (recommendDetailModel.getUrl()!!.contains("isDailyQuestion=true")) {//答题
                            ARouter.getInstance().build("/user/info/daily/question/def").navigation()
                        } else {
                            DetailUtils.goNewsDetail(recommendDetailModel)
                        }
                    } else {
                        DetailUtils.goNewsDetail(recommendDetailModel)
                    }
                } else if (recommendDetailModel.getType() == Constant.Type.PAIKE_TOPIC) { // 派客话题
                    // The model's id is passed as "topicId" to the topic detail route.
                    ARouter.getInstance().build("/shot/topic/detail")
                            .withString("topicId", recommendDetailModel.getId())
                            .navigation()
                } else if (recommendDetailModel.getType() == Constant.Type.PAIKE_TOPIC) { // 派客话题
                    startActivity(DetailUtils.getSubjectDetailActivityIntent(recommendDetailModel.getId()))
                } else if (recommendDetailModel.getType() == Constant.Type.FRIEND_DETAIL) { //帖子详情
                    startActivity(DetailUtils.getDetailActivityIntent(recommendDetailModel.getId()))
                } else if (recommendDetailModel.getType() == Constant.Type.DYNAMIC_TOPIC) { //版面话题
                    startActivity(DetailUtils.getSubjectDetailActivityIntent(recommendDetailModel.getId()))
                } else if (recommendDetailModel.getType() == Constant.Type.IP_COLUMN) {  //IP栏目
                    // The IP column screen receives a JhhInfo whose only field set is uuid, copied
                    // from the model id.
                    val jhhInfo = JhhInfo()
                    jhhInfo.uuid = recommendDetailModel.getId()
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.IP_COLUMN_DETAIL)
                            .withSerializable("model", jhhInfo)
                            .navigation()
                } else if (recommendDetailModel.getType() == Constant.Type.LIVE_Trailer) {
                    Logger.e("LIVE_Trailer")
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LIVE_SUBSCRIBED)
                            .navigation()
                } else if(recommendDetailModel.getType() == Constant.Type.SHORT_DREAM){
                    // The model id is passed as "dreamId" to the episodes detail route.
                    ARouter.getInstance()
                        .build("/episodes/detail")
                        .withString("dreamId",recommendDetailModel.getId()).navigation()
                }else {
                    //根据id获取详情
                    DetailUtils.goDetailWithId(recommendDetailModel.getId())
                }
            }
        }

        // This only records the index. The switch happens later, when initData calls
        // onNavigationItemSelected(curPage).
        if (requireActivity().intent.hasExtra("column_model_select")) {      // 设置默认主page
            curPage = requireActivity().intent.getIntExtra("column_model_select", 0)
        }
    }

    /**
     * Reacts to event-bus messages that change the home tab's label and icon, update the location
     * label, or switch tabs.
     */
    override fun eventMessage(event: EventMessage<EventFactory.EventModel>) {
        if (EventMessage.EventType.GO_TOP_VIEW == event.type) {
            // The label changes whatever tab is current, but the go-top icon is drawn only while
            // home is current. The theme's extensionField1 is preferred, and the bundled
            // tab_go_top image is the fallback.
            isShowGoTop = true
            binding.tvHome.text = "回到顶部"
            if (!AppThemeManager.getCurTheme().extensionField1.isNullOrEmpty()) {
                if (curPage == tab_home) {
                    Glide.with(binding.ivHome).load(AppThemeManager.getCurTheme().extensionField1).into(binding.ivHome)
                }
            } else {
                if (curPage == tab_home) {
                    binding.ivHome.setImageResource(R.drawable.tab_go_top)
                }
            }
        }

        // Restores the home label and, only while home is current, redraws the home icon with
        // useAnimate false. For a selected view this uses the static extensionField3 or ic_home_s
        // instead of the animated resource.
        if (EventMessage.EventType.GO_TOP_NO_ANIM == event.type) {
            binding.tvHome.text = AppThemeManager.getCurTheme().column1Name
            isShowGoTop = false
            if (curPage == tab_home) {
                setIcon(tab_home, binding.ivHome, false)
            }
        }

        // Unlike GO_TOP_NO_ANIM, this resets the home icon even when another tab is current.
        if (EventMessage.EventType.GO_TOP_HIDE == event.type || EventMessage.EventType.GO_TOP == event.type) {
            binding.tvHome.text  = AppThemeManager.getCurTheme().column1Name
            isShowGoTop = false
            setIcon(tab_home, binding.ivHome, false)
        }

        // A non-empty column2Name from the theme takes priority over the location name carried in
        // event.model.id.
        if (EventMessage.EventType.SELECT_LOCATION == event.type) {
            if (!AppThemeManager.getCurTheme().column2Name.isNullOrEmpty()) {
                binding.tvLocation.text = AppThemeManager.getCurTheme().column2Name
            } else {
                binding.tvLocation.text = event.model.id
            }
        }

        // event.model.value is used directly as a tab index, so it should be one of the tab_
        // constants.
        if (EventMessage.EventType.ShortCutOpen == event.type) {
            onNavigationItemSelected(event.model.value)
        }
    }

    /**
     * Shows the tab at pos, creating its fragment on first use, and marks only that tab as
     * selected.
     */
    private fun onNavigationItemSelected(pos: Int) {
        curPage = pos

        Jzvd.releaseAllVideos() //停止所有正在播放的视频
        // Every tab is cleared and redrawn as unselected before the chosen one is marked, which
        // leaves at most one tab selected.
        setUnSelect()
        when (pos) {
            tab_home -> {
                if (homeFragment == null) {
                    // The home fragment comes from the router with the intent's "column_model"
                    // extra. The `as` cast throws if navigation returns anything other than a
                    // NewsColumnTabFragment.
                    homeFragment = ARouter.getInstance()
                            .build("/news/column/fgt")
                            .withSerializable("column_model", requireActivity().intent.getSerializableExtra("column_model"))
                            .navigation() as NewsColumnTabFragment
                }
                showFragment(homeFragment)
                // The selected flag must be set before setIcon, which picks the selected or normal
                // image from iv.isSelected.
                binding.rlHome.setSelected(true)
                setIcon(tab_home, binding.ivHome)
            }
            tab_location -> {
                if (locationFragment == null) {
                    locationFragment = NetworkLocationColumnTabFragment()
                }
                showFragment(locationFragment)
                binding.rlLocation.setSelected(true)
                setIcon(tab_location, binding.ivLocation)
            }
            tab_ePaper -> {
                if (ePagerFragment == null) {
                    // The ePaper fragment is created with isTab set to true.
                    ePagerFragment = ReadNewsPagerTabFragment().apply { isTab = true }
                }
                showFragment(ePagerFragment)
                binding.ivEpager.setSelected(true)
                setIcon(tab_ePaper, binding.ivEpager)
            }
            tab_interaction -> {
                if (interactionFragment == null) {
                    interactionFragment = InteractionTabFragment()
                }
                showFragment(interactionFragment)
                binding.rlInteraction.setSelected(true)
                setIcon(tab_interaction, binding.ivInteraction)
            }
            tab_mine -> {
                if (mineFragment == null) {
                    mineFragment = MineTabFragment()
                }
                showFragment(mineFragment)
                binding.rlGroup.setSelected(true)
                setIcon(tab_mine, binding.ivGroup)
            }
        }
    }

    /**
     * Clears the selected flag on all five tabs, then redraws their icons. The tab chosen next is
     * drawn twice: first unselected here, then selected by the caller.
     */
    private fun setUnSelect() {
        binding.rlHome.setSelected(false)
        binding.rlLocation.setSelected(false)
        binding.ivEpager.setSelected(false)
        binding.rlInteraction.setSelected(false)
        binding.rlGroup.setSelected(false)
        setIcon(tab_home, binding.ivHome)
        setIcon(tab_location, binding.ivLocation)
        setIcon(tab_ePaper, binding.ivEpager)
        setIcon(tab_interaction, binding.ivInteraction)
        setIcon(tab_mine, binding.ivGroup)
    }

    /**
     * Adds f to R.id.fl_main on first display, then hides every other tracked fragment and shows
     * f. A null f is ignored.
     */
    private fun showFragment(f: Fragment?) {
        if (f == null) {
            return
        }
        // isAdded keeps a fragment from being added twice, so fragments holds each entry once.
        if (!f.isAdded) {
            childFragmentManager.beginTransaction()
                    .add(R.id.fl_main, f).commitAllowingStateLoss()
            fragments.add(f)
        }
        // Each hide is committed in its own transaction. commitAllowingStateLoss does not throw
        // after state is saved, but such changes may be lost if the state is restored.
        for (fragment in fragments) {
            if (fragment !== f) {
                childFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
            }
        }
        childFragmentManager.beginTransaction().show(f).commitAllowingStateLoss()
    }

    /**
     * A non-empty urlIcon wins; a null or empty one falls back to defIcon. Both load into a
     * PlayOnceImageTarget target wrapping iv.
     */
    private fun loadAnimatePic(iv: ImageView, urlIcon: String?, defIcon: Int) {
        if (!urlIcon.isNullOrEmpty()) {
            Glide.with(iv).load(urlIcon).into(PlayOnceImageTarget(iv))
        } else {
            Glide.with(iv).load(defIcon).into(PlayOnceImageTarget(iv))
        }
    }

    /**
     * Picks the theme image for the tab at pos from iv's selected flag, falling back to a bundled
     * resource. Example: for tab_location with ivLocation selected and column2SelectedStyle empty,
     * it loads R.raw.ic_location_s_animate. Only the home tab reads useAnimate. A pos that matches
     * no constant loads nothing.
     */
    @Synchronized
    private fun setIcon(pos: Int, iv: ImageView, useAnimate: Boolean = true) {
        if (pos == tab_home) { //首页
            // For home: selected with animation uses column1SelectedStyle or ic_home_s_animate;
            // selected without animation uses extensionField3 or ic_home_s; unselected uses
            // column1DefaultStyle or ic_home_n.
            if (iv.isSelected) {
                if (useAnimate) {
                    loadAnimatePic(iv,AppThemeManager.getCurTheme().column1SelectedStyle, R.raw.ic_home_s_animate)
                } else {
                    loadAnimatePic(iv,AppThemeManager.getCurTheme().extensionField3, R.drawable.ic_home_s)
                }
            } else {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column1DefaultStyle,R.drawable.ic_home_n)
            }
        }
        if (pos == tab_location) {
            if (iv.isSelected) {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column2SelectedStyle,R.raw.ic_location_s_animate)
            } else {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column2DefaultStyle,R.drawable.ic_location_n)
            }
        }
        if (pos == tab_ePaper) {
            if (iv.isSelected) {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column3SelectedStyle,R.raw.ic_epaper_s_animate)
            } else {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column3DefaultStyle,R.drawable.ic_epaper_n)
            }
        }
        if (pos == tab_interaction) {
            if (iv.isSelected) {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column4SelectedStyle,R.raw.ic_interaction_s_animate)
            } else {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().column4DefaultStyle,R.drawable.ic_interaction_n)
            }
        }
        // The mine tab takes its images from extensionField11 when selected and extensionField10
        // when not, rather than from column fields.
        if (pos == tab_mine) {
            if (iv.isSelected) {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().extensionField11,R.raw.ic_mine_s_animate)
            } else {
                loadAnimatePic(iv,AppThemeManager.getCurTheme().extensionField10,R.drawable.ic_mine_n)
            }
        }
    }

    /**
     * Passes activity results on to the home and mine fragments once they exist, since they were
     * never started from this fragment's own result path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (homeFragment != null && homeFragment != null) {
            homeFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (mineFragment != null && mineFragment != null) {
            mineFragment?.onActivityResult(requestCode, resultCode, data)
        }

        // For this request code, the AI route opens only when the preloaded data holds a user info
        // model.
        if (requestCode == 1333) {
            if (ResourcePreloadUtil.getPreload().userInfoModel != null) {
                ARouter.getInstance()
                    .build("/ai/people/def")
                    .navigation()
            }
        }
    }

    /**
     * When coarse location is already granted, it starts location at once and sets the location
     * label. Otherwise it asks for the permission at most once per day, using a timestamp kept in
     * SPUtil.
     */
    fun startLocation() {
        if (XXPermissions.isGranted(requireContext(), arrayOf("android.permission.ACCESS_COARSE_LOCATION"))) {
            // A new SettingLoginViewModel is built from the application for this call; the
            // fragment's own viewModel is not used here.
            SettingLoginViewModel(requireActivity().application).startLocation()
            if (!AppThemeManager.getCurTheme().column2Name.isNullOrEmpty()) {
                binding.tvLocation.text = AppThemeManager.getCurTheme().column2Name
            } else {
                binding.tvLocation.text = ResourcePreloadUtil.getPreload().locationModel.address
            }
            return
        }
        // The stored time defaults to 0, so with no saved timestamp the prompt is always shown.
        val time = SPUtil.getLong(SpKeys.SP_KEY_LOCATION_PERMISSION_TIME, 0)
        val nowTime = System.currentTimeMillis()
        /**
         * 一天时间
         */
        val ONE_DAY_TIME = (1 * 24 * 60 * 60 * 1000).toLong()
        if (nowTime - time < ONE_DAY_TIME) {
            return
        } else {
            // The timestamp is saved before the request, so a denied or dismissed prompt still
            // waits a full day before showing again.
            SPUtil.putLong(SpKeys.SP_KEY_LOCATION_PERMISSION_TIME, nowTime)
            PermissionUtil(context, this, "地理位置权限：方便为您推荐本地新闻、本地生活服务。", arrayOf("android.permission.ACCESS_COARSE_LOCATION"), object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    // This reaches the activity with `!!`, so the callback expects the fragment to
                    // still be attached when the permission is granted.
                    SettingLoginViewModel(activity!!.application).startLocation()
                    if (!AppThemeManager.getCurTheme().column2Name.isNullOrEmpty()) {
                        binding.tvLocation.text = AppThemeManager.getCurTheme().column2Name
                    } else {
                        binding.tvLocation.text = ResourcePreloadUtil.getPreload().locationModel.address
                    }
                }
                // On denial nothing changes, and the location label keeps its current text.
                override fun permissionFail() {}
            })
        }
    }

}
