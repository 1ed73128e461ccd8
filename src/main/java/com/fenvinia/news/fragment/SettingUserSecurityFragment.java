/*
 * Shows the account security screen: login state, the names of bound social accounts and a masked
 * phone number, with links to the password change and phone binding screens. User data comes from
 * the user model cached by ResourcePreloadUtil. That model is read again on each social-row tap
 * and in onResume, so the screen follows changes made elsewhere. Tapping an unbound platform calls
 * bindToUM, which gets the platform's user info through UMShareAPI and passes it, with the user's
 * token, to the view model's accountBind. When the view model's mEvent emits a model, it is
 * returned to the calling activity, which then finishes.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingUserSecurityBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.Map;

public class SettingUserSecurityFragment extends BaseFragment<FragmentSettingUserSecurityBinding, SettingLoginViewModel> {

    private UMShareAPI mShareAPI = null;
    /**
     * Reassigned from the preload cache before each bind starts, so onComplete in bindToUM reads
     * the token of the current user model.
     */
    private UserInfoModel userInfo;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_user_security;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        mShareAPI = UMShareAPI.get(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the login hint and platform names before any listener can fire.
        refreshUserInfo();
        binding.actionBarLayout.tvTitle.setText(R.string.setting_menu_user_security);
        binding.actionBarLayout.backBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }

        });
        binding.modifyPassword.setOnClickListener(v->{
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.CHANGE_PW)
                    .navigation();
        });
        // A tap starts binding only when no WeChat name is stored; taps on an already bound
        // account, or with no user model (logged out), do nothing.
        binding.wechat.setOnClickListener(v -> {
            userInfo = ResourcePreloadUtil.getPreload().getUserInfoModel();
            if(userInfo!=null){
                if(TextUtils.isEmpty(userInfo.getWechatName())){
                    bindAccountWx();
                }
            }

        });
        binding.qq.setOnClickListener(v -> {
            userInfo = ResourcePreloadUtil.getPreload().getUserInfoModel();
            if(userInfo!=null){
                if(TextUtils.isEmpty(userInfo.getQqName())){
                    bindAccountQQ();
                }
            }

        });
        binding.weibo.setOnClickListener(v->{
            userInfo = ResourcePreloadUtil.getPreload().getUserInfoModel();
            if(userInfo!=null){
                if(TextUtils.isEmpty(userInfo.getWeiboName())){
                    bindAccountWeibo();
                }
            }
        });
        binding.rlDestory.setOnClickListener(v -> {
            DetailUtils.showCancellation();
        });
        binding.rlMobile.setOnClickListener(v->{
            // The model's id and title both carry the change-phone label, and it travels with the
            // BING_PHONE_NUM type to the shared container route.
            NewsModel newsModel = new NewsModel(1000);
            newsModel.setId("修改手机号");
            newsModel.setTitle("修改手机号");
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.BING_PHONE_NUM)
                    .withSerializable("model", newsModel)
                    .navigation();
        });
    }

    /**
     * Reads the cached user model and shows either the logged-in or the logged-out hint. For each
     * of the three platforms, it shows the bound name or, if that name is empty, the
     * R.string.user_binding placeholder.
     */
    private void refreshUserInfo() {
        userInfo = ResourcePreloadUtil.getPreload().getUserInfoModel();
        if (userInfo != null) {
            /**
             * 设置界面
             */
            binding.accountHint.setText("已登录");
            if(!TextUtils.isEmpty(userInfo.getWechatName())){
                binding.wechatName.setText(userInfo.getWechatName());
            } else {
                binding.wechatName.setText(getString(R.string.user_binding));
            }
            if(!TextUtils.isEmpty(userInfo.getQqName())){
                binding.qqName.setText(userInfo.getQqName());
            } else {
                binding.qqName.setText(getString(R.string.user_binding));
            }
            if(!TextUtils.isEmpty(userInfo.getWeiboName())){
                binding.weiboName.setText(userInfo.getWeiboName());
            } else {
                binding.weiboName.setText(getString(R.string.user_binding));
            }

        } else {
            /**
             * 设置界面
             */
            binding.accountHint.setText("未登录");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A non-null model from the view model is put under "key" in the result intent with
        // RESULT_OK, and the host activity is finished; null emissions are ignored.
        viewModel.mEvent.observe(this, model -> {
            if (model != null) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", model);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            // Both branches are empty, so subscribe state changes have no visible effect on this
            // screen.
            switch (se) {
                case Loading:
                    break;
                default:
                    break;
            }
        });
    }
    private void bindAccountWeibo() {
        bindToUM(getActivity(),SHARE_MEDIA.SINA);
    }
    private void bindAccountWx() {
        bindToUM(getActivity(),SHARE_MEDIA.WEIXIN);
    }
    private void bindAccountQQ() {
        bindToUM(getActivity(),SHARE_MEDIA.QQ);
    }
    /**
     * Checks that the platform client is installed before showing the loading dialog; if it is
     * not, only an error toast appears. The dialog is dismissed in the error and cancel callbacks.
     */
    private void bindToUM(Activity activity, SHARE_MEDIA type) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        if (shareAPI.isInstall(activity, type)) {
            LoadingDialogUtils.getInstance().showLoading(activity);
            shareAPI.getPlatformInfo(activity, type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The platform info map and the token of the user model read at tap time go to
                    // accountBind. The tap handler only reaches here when that model was non-null.
                    binding.getViewModel().accountBind(share_media,userInfo.getToken(),map,getActivity());
                    ToastUtils.showShort(R.string.um_wx_oauth_finish);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    LoadingDialogUtils.getInstance().dismiss();
                    ToastUtils.showShort(R.string.um_wx_oauth_error);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    LoadingDialogUtils.getInstance().dismiss();
                    ToastUtils.showShort(R.string.um_wx_oauth_cancel);
                }
            });
        } else {
            ToastUtils.showShort(R.string.um_wx_oauth_error);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Unlike refreshUserInfo, this shows the user's name as the hint and sets the raw platform
        // names, so an unbound platform shows empty text instead of the placeholder.
        if(binding!=null && ResourcePreloadUtil.getPreload().getUserInfoModel()!=null){
            binding.accountHint.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getName());
            String mobile = ResourcePreloadUtil.getPreload().getUserInfoModel().getMobile();
            // An 11-character mobile keeps its first three and last four characters: "13812345678"
            // becomes "138" + "****" + "5678" = "138****5678". Any other length is shown unmasked,
            // and a null mobile is concatenated as the text "null".
            if(mobile!=null && mobile.length()==11){
                String newMobile = mobile.substring(0,3)+"****"+mobile.substring(7);
                binding.tvMobile.setText("账号:"+newMobile);
            } else {
                binding.tvMobile.setText("账号:"+mobile);
            }

            binding.wechatName.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getWechatName());
            binding.qqName.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getQqName());
            binding.weiboName.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getWeiboName());

        }
    }

}
