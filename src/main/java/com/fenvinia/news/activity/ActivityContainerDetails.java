/*
 * Hosts one of many screens as a fragment inside a single container activity. initParam reads the
 * screen type from the "key" intent extra and an optional Serializable payload from the "model"
 * extra. A switch then picks an ARouter path, forwards the payload under either a "model" or a
 * "param" argument depending on the screen, and commits the fragment into R.id.content. The chosen
 * fragment is kept in a field so that later resume calls, activity results and message-detail
 * callbacks can be forwarded to it.
 */
package com.fenvinia.news.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityContainerDetailsBinding;
import com.fenvinia.news.fragment.MessageDetailToolsFragment;
import com.fenvinia.news.fragment.SettingMessageDetailFragment;
import com.fenvinia.news.model.NewsModel;

import java.io.Serializable;

/**
 * 描述：页面容器
 */

public class ActivityContainerDetails extends BaseActivity<ActivityContainerDetailsBinding, BaseViewModel>
        implements MessageDetailToolsFragment.OnFragmentListener{

    /**
     * The fragment routed to by initParam; it stays null when the screen type matches no case, and
     * onResume and onActivityResult then skip forwarding.
     */
    private Fragment fragment = null;
    /**
     * Screen type read from the "key" extra; it alone selects the route in initParam.
     */
    protected Constant.ActivityType mActivityType;
    /**
     * Optional payload from the "model" extra, handed unchanged to the routes that take arguments;
     * it is null when the extra is absent, and those routes then receive a null argument.
     */
    private Serializable mModel;


    @Override
    public void initParam() {
        super.initParam();
        // Both extras are optional at this point; a missing "model" extra leaves mModel null but
        // does not stop routing.
        if (getIntent()!=null){
            if (getIntent().hasExtra("key")){
                // The extra must hold a Constant.ActivityType; any other Serializable makes this
                // cast throw ClassCastException.
                mActivityType = (Constant.ActivityType) getIntent().getSerializableExtra("key");
            }
            if (getIntent().hasExtra("model")){
                mModel = getIntent().getSerializableExtra("model");
            }
        }

        // Applied for every screen before routing; several cases below call these again next to
        // their own route.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this,true);

        // Switching on a null enum reference throws NullPointerException, so the "key" extra must
        // be present; types with no case fall to default and leave the container empty.
        switch (mActivityType) {
            case LOGIN:
                // Each case builds a route path, and navigation() returns the routed fragment
                // instance as an Object, hence the cast; plain routes like this one attach no
                // arguments.
                fragment = (Fragment) ARouter.getInstance().build("/onekey/logo/fgt").navigation();
                break;
            case ACCOUT_LOGIN:
                fragment = (Fragment) ARouter.getInstance().build("/login/system/fgt").navigation();
                break;
            case PHONE_CODE_LOGIN:
                fragment = (Fragment) ARouter.getInstance().build("/phoneCode/logo/fgt").navigation();
                break;
            case REGISTER_PHONE:
                fragment = (Fragment) ARouter.getInstance().build("/register/user/fgt").navigation();
                break;
            case MODIFY_PASSWORD:
                fragment = (Fragment) ARouter.getInstance().build("/modify/password/fgt").navigation();
                break;
            case BING_PHONE_NUM:
                // Routes that need input pass mModel under "model"; others, such as the web view
                // and subscription screens, pass it under "param", so each receiving fragment must
                // read the key its route uses.
                fragment = (Fragment) ARouter.getInstance().build("/phone/bing/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case USER_EMAIL:
                fragment = (Fragment) ARouter.getInstance().build("/user/info/fgtEmail").navigation();
                break;
            case USER_INFO:
                fragment = (Fragment) ARouter.getInstance().build("/user/info/fgt").navigation();
                break;
            case USER_SECURITY:
                fragment = (Fragment) ARouter.getInstance().build("/user/security/fgt").navigation();
                break;
            case USER_COLLECTION:
                fragment = (Fragment) ARouter.getInstance().build("/collection/setting/fgt").navigation();
                break;
            case USER_FOLLOW:
                fragment = (Fragment) ARouter.getInstance().build("/my/follow/fgt").navigation();
                break;
            case FOLLOW_TAB:
                fragment = (Fragment) ARouter.getInstance().build("/follow/tab/fgt").navigation();
                break;
            case FOLLOW_FANS:
                fragment = (Fragment) ARouter.getInstance().build("/follow/fansList/fgt").navigation();
                break;
            case REPORTER_LIST:
                fragment = (Fragment) ARouter.getInstance().build("/reporter/list/fgt").navigation();
                break;
            case REPORTER_SEARCH:
                fragment = (Fragment) ARouter.getInstance().build("/searchReporter/list/fgt").navigation();
                break;
            case USER_SUBSCRIBE:
                fragment = (Fragment) ARouter.getInstance().build("/subscribe/setting/fgt").navigation();
                break;
            case USER_MESSAGE_MAIN:
                fragment = (Fragment) ARouter.getInstance().build("/message/setting/fgt").navigation();
                break;
            case USER_MESSAGE_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/message/detail/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SYS_MESSAGE_LIST:
                fragment = (Fragment) ARouter.getInstance().build("/sys_message/list/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
                //评论@消息
            case COMMENT_MESSAGE_LIST:
                fragment = (Fragment) ARouter.getInstance().build("/comment_message/list/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SYS_MESSAGE_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/sys_message/detail/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SYS_FEEDBACKMESSAGE_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/sys_message/feedbackdetail/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case HISTORY_MESSAGE_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/history_message/detail/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SYSTEM_CONSOLE:
                fragment= (Fragment) ARouter.getInstance().build("/system/console/fgt").navigation();
                break;
            case FONT_SIZE:
                fragment= (Fragment) ARouter.getInstance().build("/system/console/fontsize/fgt").navigation();
                break;
            case CHANGE_PW:
                fragment= (Fragment) ARouter.getInstance().build("/system/console/changepw/fgt").navigation();
                break;
            case ABOUT_APP:
                fragment= (Fragment) ARouter.getInstance().build("/about/we/fgt").navigation();
                break;
            case WEB_VIEW:
                // Repeats the status bar setup already applied before the switch, then hands the
                // payload over as "param".
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setLightStatusBar(this,true);
                fragment = (Fragment) ARouter.getInstance().build("/webview/detail/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SUBSCRIPTION_NUMBER:
                // This screen is locked to portrait, and its entry animation is disabled with
                // overridePendingTransition(0, 0) before its fragment is built.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                overridePendingTransition(0, 0);
                StatusBarUtil.setTranslucentStatus(this);
                fragment = (Fragment) ARouter.getInstance().build("/xjs/subscription/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SUBSCRIPTION_MORE:
                fragment = (Fragment) ARouter.getInstance().build("/xjsmore/subscription/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SUBSCRIPTION_SEARCH_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/subscribe/search/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SUBSCRIPTION_DETAIL_MORE:
                StatusBarUtil.setTranslucentStatus(this);
                fragment = (Fragment) ARouter.getInstance().build("/xjs_detail/subscription/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case NEWS_MORE:
                fragment = (Fragment) ARouter.getInstance().build("/news/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case COLUMN_MANAGER:
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setLightStatusBar(this,true);
                fragment = (Fragment) ARouter.getInstance().build("/column/message/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case MY_SIGN:
                fragment = (Fragment) ARouter.getInstance().build("/sign/setting/fgt").navigation();
                break;
            case MY_FEED_BACK:
                fragment = (Fragment) ARouter.getInstance().build("/feedback/setting/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case CITY_SWITCH:
                fragment = (Fragment) ARouter.getInstance().build("/city/switch/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case MY_CERT:
                fragment = (Fragment) ARouter.getInstance().build("/cert/setting/fgt").navigation();
                break;
            case MY_HISTORY:
                fragment = (Fragment) ARouter.getInstance().build("/history/setting/fgt").navigation();
                break;
            case MY_CODE:
                fragment = (Fragment) ARouter.getInstance().build("/invite/code/detail/fgt").navigation();
                break;
            case MY_SERVICE_MORE:
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setLightStatusBar(this,true);
                fragment = (Fragment) ARouter.getInstance().build("/serviceMore/setting/fgt").navigation();
                break;
            case MY_SETTING_INFO:
                fragment = (Fragment) ARouter.getInstance().build("/myjhd/newsetting/fgt").navigation();
                break;
            case SPECIAL_MORE:
                fragment = (Fragment) ARouter.getInstance().build("/special/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SPECIAL_CARD:
                fragment = (Fragment) ARouter.getInstance().build("/card/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case COLUMN_MORE:
                fragment = (Fragment) ARouter.getInstance().build("/column/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case SUBJECT_MORE:
                // Friend-subject routes take the payload under "model", unlike the neighbouring
                // list routes that use "param".
                fragment = (Fragment) ARouter.getInstance().build("/friendSubject/list/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SEARCH_DYNAMIC:
                fragment = (Fragment) ARouter.getInstance().build("/dynamic_search_main/list/fgt").navigation();
                break;
            case SUBJECT_SEARCH:
                fragment = (Fragment) ARouter.getInstance().build("/friendSubject/search/fgt")
                        .withSerializable("model", mModel).navigation();
                break;
            case SUBJECT_DETAIL:
                fragment = (Fragment) ARouter.getInstance().build("/subject/detail/fgt").navigation();
                break;
            case ACTIVITY_MAIN:
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setLightStatusBar(this,true);
                fragment = (Fragment) ARouter.getInstance().build("/activityMain/main/fgt").navigation();
                break;
            case ACTIVITY_MORE:
                fragment = (Fragment) ARouter.getInstance().build("/activity_more/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case JHH_PAGE:
                fragment = (Fragment) ARouter.getInstance().build("/jhh/list/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case JHH_MINE_PAGE:
                fragment = (Fragment) ARouter.getInstance().build("/jhh/list/mineall")
                        .withSerializable("param", mModel).navigation();
                break;
            case JHH_INFO:
                fragment = (Fragment) ARouter.getInstance().build("/jhh/list/info")
                        .withSerializable("param", mModel).navigation();
                break;
            case JHH_SEARCH:
                fragment = (Fragment) ARouter.getInstance().build("/jhh/list/search")
                        .withSerializable("param", mModel).navigation();
                break;
            case READ_PAGE:
                StatusBarUtil.setTranslucentStatus(this);
                fragment = (Fragment) ARouter.getInstance().build("/news/read/fgt")
                        .withSerializable("param", mModel).navigation();
                break;
            case MALL:
                fragment = (Fragment) ARouter.getInstance().build("/weiMobMall/detail/fgt").navigation();
                break;
            case LIVE_SUBSCRIBED:
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setLightStatusBar(this,true);
                fragment = (Fragment) ARouter.getInstance().build("/live/subscribed/fgt").navigation();
                break;
            case SUBJECT_FOLLOW_LIST:
                // Instead of the payload, this route passes the string resource id of its title as
                // an int under "console_title".
                fragment = (Fragment) ARouter.getInstance().build("/follow/subjectList/fgt").withInt("console_title",R.string.friend_subject_follow_list_title).navigation();
                break;
            case USER_MAIN:
                fragment = (Fragment) ARouter.getInstance().build("/my/setting/fgt").navigation();
                break;
            case IP_COLUMN_DETAIL:
                StatusBarUtil.setTranslucentStatus(this);
                fragment = (Fragment) ARouter.getInstance().build("/ip/column/detail")
                        .withSerializable("param", mModel).navigation();
                break;
            case MORE_REPORTER:
                fragment = (Fragment) ARouter.getInstance().build("/reporter/chat/all").navigation();
                break;
            // Unmatched types leave fragment null, so the guard below skips the transaction and
            // only the empty layout is shown.
            default:
                break;

        }

        if (fragment != null) {
            // replace swaps out whatever fragment sits in R.id.content; commit only schedules the
            // transaction, so the fragment is not yet attached when initParam returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated for this container; the routed fragment is placed into the view with id
        // R.id.content.
        return R.layout.activity_container_details;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the hosted fragment's onResume directly on every activity resume, on top of the
        // callbacks the FragmentManager delivers.
        if (fragment != null)
            fragment.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to the hosted fragment and then to the Umeng share API, so its
        // share and login flows get their result; both receive every result regardless of request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onSendMessageBack(NewsModel model)
    {
        // Assumes the hosted fragment is a SettingMessageDetailFragment: any other fragment makes
        // the cast throw ClassCastException, and with no fragment the call throws
        // NullPointerException, so this callback must only arrive while that screen is shown.
        SettingMessageDetailFragment messageDetailFragment = (SettingMessageDetailFragment)fragment;
        messageDetailFragment.onSendMessageBack(model);
    }
}
