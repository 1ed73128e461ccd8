/*
 * Short-lived launcher screen for shortcut entries. It plays a loading animation and works out
 * from the intent extras which column and tab the tab screen should show. It then either brings an
 * existing tab screen to the front and tells it through EventBus, or starts one through the
 * ARouter path "/tab/aty" with a column model. The screen finishes itself two seconds later
 * whichever branch ran.
 */
package com.fenvinia.news.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.AppUtils;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityShortcutMiddleRedirectBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

import org.greenrobot.eventbus.EventBus;

public class ActivityShortCutMiddleRedirect extends BaseActivity<ActivityShortcutMiddleRedirectBinding, OpenVIPViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shortcut_middle_redirect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(ActivityShortCutMiddleRedirect.this);
        StatusBarUtil.setLightStatusBar(ActivityShortCutMiddleRedirect.this, true);
        // The image's background must be an AnimationDrawable, otherwise this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.imgProgress.getBackground();
        animationDrawable.start();//开始动画

        BaseApplication.getInstance().setLate(getApplication());
        Class activityClass = null;
        try {
            // The tab screen class is looked up by name to test whether an instance is alive. If
            // the class cannot be found, the catch below rethrows the exception unchecked.
            activityClass = Class.forName("com.quavanex.xhbycm.TabNewActivity");
            String columnId = getIntent().getStringExtra("columnId");
            String parentId = getIntent().getStringExtra("parentColumnId");
            String tabstr = getIntent().getStringExtra("tab");
            // A missing tab extra means tab 0. A present one must parse as an int, or
            // Integer.parseInt throws.
            int tab = 0;
            if (tabstr!=null){
                tab = Integer.parseInt(tabstr);
            }
            String code = null;
            // Order matters: the location column sets tab 1 first, but the group check below can
            // still reset it. For example, a tab extra of "4" yields the code from getWangQunCode
            // and tab 0.
            if (ServiceConfig.getNetLocationColumnId().equals(parentId)){
                tab=1;
            }
            // network group columns open on the first tab with the group code
            if (ServiceConfig.getNetWorkGroupColumnID().equals(parentId) || tab==4){
                code = ServiceConfig.getWangQunCode();
                tab = 0;
            }

            // The same columnId, tab and code reach the tab screen on both branches: as an event
            // when it already exists, or as a NewsColumnModel plus a select index on a fresh
            // start.
            if (AppUtils.instance.isActivityExist(activityClass)) {
                AppUtils.instance.returnToActivity(activityClass);
                EventBus.getDefault().post(EventFactory.getEventFactory().shortCutOpen(columnId, tab,code));
            } else {
                NewsColumnModel newsColumnModel = new NewsColumnModel();
                newsColumnModel.setId(columnId);
                newsColumnModel.setCode(code);

                ARouter.getInstance().build("/tab/aty")
                        .withSerializable("column_model",newsColumnModel)
                        .withInt("column_model_select",tab).navigation();
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        // The delay lets the animation show while the target screen comes up. Any exception from
        // finish is swallowed.
        binding.imgProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                }catch (Exception e){

                }

            }
        }, 2000);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
