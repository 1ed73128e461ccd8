/*
 * Login screen for password login with an image captcha, plus third-party login and links to
 * register, code login, password reset and the policy pages. The login button checks its inputs
 * and the agreement checkbox in turn, then passes phone, password and captcha to the view model.
 * Third-party login also needs the checkbox. It fetches the platform's user info through
 * UMShareAPI and forwards it to loginBind. Both paths report back on mEvent: a user with a mobile
 * number is returned to the caller through setResult, and otherwise a bind-phone screen is opened.
 * imageCodeLiveData delivers the captcha image.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingLoginBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.Map;

public class SettingLoginFragment extends BaseFragment<FragmentSettingLoginBinding,SettingLoginViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Draws a transparent status bar behind the content with dark (light-mode) icons.
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        binding.backBtn.setOnClickListener(v -> {
            if(getActivity() != null){
                getActivity().finish();
            }
        });
        binding.loginBtn.setOnClickListener(v -> {
            // Checks run in order: password, phone, captcha, agreement; the first failure shows
            // its toast and returns, so only one message appears per tap.
            if(TextUtils.isEmpty(binding.inputPassword.getText().toString())){
                ToastUtils.showShort(R.string.login_msg_check_fail);
                return;
            }
            
            if(TextUtils.isEmpty(binding.inputPhone.getText().toString())){
                ToastUtils.showShort(R.string.login_msg_check_fail);
                return;
            }

            if (TextUtils.isEmpty(binding.etImageCode.getText())) {
                ToastUtils.showShort(R.string.login_msg_check_image_fail);
                return;
            }
            
            if (!binding.checkBox.isChecked())
            {
                ToastUtils.showShort(R.string.login_tel_regist_error_hint);
                return;
            }
            // All three values are read from the fields at tap time and passed as plain strings.
            binding.getViewModel().login(binding.inputPhone.getText().toString(),binding.inputPassword.getText().toString(), binding.etImageCode.getText().toString());
        });
        
        // Each platform icon goes through the same flow, differing only in the SHARE_MEDIA value.
        binding.imageViewWx.setOnClickListener(v -> {
            bindToUM(getActivity(),SHARE_MEDIA.WEIXIN);
        });
        binding.imageViewQq.setOnClickListener(v -> {
            bindToUM(getActivity(),SHARE_MEDIA.QQ);
        });
        binding.imageViewWb.setOnClickListener(v -> {
            bindToUM(getActivity(),SHARE_MEDIA.SINA);
        });

        binding.phoneRegister.setOnClickListener(v -> {
            // Every route opens the same container activity, with the "key" extra choosing its
            // screen; this screen finishes so Back does not return to login.
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.REGISTER_PHONE)
                    .navigation();
            getActivity().finish();
        });

        binding.phoneLogin.setOnClickListener(v -> {
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.PHONE_CODE_LOGIN)
                    .navigation();
            getActivity().finish();
        });

        // Unlike register and code login, this route keeps the login screen open, so Back returns
        // here.
        binding.forgetPasswordBtn.setOnClickListener(v -> {
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.MODIFY_PASSWORD)
                    .navigation();
        });

        binding.tvPolicy.setOnClickListener(v -> {
            DetailUtils.showPrivacy();
        });
        binding.tvClause.setOnClickListener(v -> {
            DetailUtils.showServer();
        });

        // The text prompt and the image both request a captcha for the current phone text, which
        // is passed as-is even when empty.
        binding.tvImageCode.setOnClickListener(v -> {
            viewModel.getImageCode(binding.inputPhone.getText().toString());
        });
        binding.ivImageCode.setOnClickListener(v -> {
            viewModel.getImageCode(binding.inputPhone.getText().toString());
        });
    }


    private void bindToUM(Activity activity, SHARE_MEDIA platform){

        // Same agreement gate as the password login; nothing is requested until the box is ticked.
        if (!binding.checkBox.isChecked())
        {
            ToastUtils.showShort(R.string.login_tel_regist_error_hint);
            return;
        }

        UMShareAPI mShareAPI = UMShareAPI.get(activity );
        // Uses isInstall to test whether the platform's app is present; without it an error toast
        // is shown and no request is made.
        boolean isAuth = mShareAPI.isInstall(activity, platform);
        if (isAuth) {
            // The loading dialog is dismissed on error and cancel; onComplete leaves it showing
            // while loginBind runs.
            LoadingDialogUtils.getInstance().showLoading(activity);
            mShareAPI .getPlatformInfo (activity, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    
                }
        
                // The platform's returned user-info map is passed unchanged to loginBind, and the
                // toast then confirms authorization.
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // 授权完成返回，调用第三方登录绑定
                    binding.getViewModel().loginBind(platform, data);
                    ToastUtils.showShort(R.string.um_wx_oauth_finish);
                }
        
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LoadingDialogUtils.getInstance().dismiss();
                    ToastUtils.showShort(R.string.um_wx_oauth_error);
                }
        
                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LoadingDialogUtils.getInstance().dismiss();
                    ToastUtils.showShort(R.string.um_wx_oauth_cancel);
                }
        
            }) ;
        }else {
            ToastUtils.showShort(R.string.um_wx_oauth_error);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        viewModel.mEvent.observe(this, model -> {
            // Replies are ignored when the model is null or the fragment is no longer attached to
            // an activity.
            if (model != null && getActivity() != null) {

                // A user with a mobile number goes back to the caller under "key" with RESULT_OK.
                if (!TextUtils.isEmpty(model.getMobile())) {
                    Intent intent = new Intent();
                    intent.putExtra("key", model);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
                else {
                    // Otherwise a type-1 NewsModel whose id and title carry the bind-phone page
                    // label is built and passed as "model" to the bind-phone screen.
                    NewsModel mModel = new NewsModel(1);
                    mModel.setId("绑定手机号");
                    mModel.setTitle("绑定手机号");

                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.BING_PHONE_NUM)
                            .withSerializable("model", mModel)
                            .navigation();
                    getActivity().finish();
                }

            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum){
                case Loading:
                    break;
            }
        });

        // 验证码
        viewModel.imageCodeLiveData.observe(this, imageData -> {
            // Shows the fetched captcha in ivImageCode and hides the text prompt, so from then on
            // tapping the image fetches a new one.
            Glide.with(this).load(imageData).into(binding.ivImageCode);
            binding.tvImageCode.setVisibility(View.GONE);
        });
    }
}
