/*
 * Runs the phone-plus-SMS-code login screen. It also offers exits to account login, phone
 * registration and the policy pages, and third-party sign-in through UMShareAPI for the WEIXIN, QQ
 * and SINA media types. Click handlers in initData check the input and the agreement checkbox,
 * then call the shared SettingLoginViewModel. initViewObservable turns its results into
 * navigation. A non-null user info ends the activity with RESULT_OK, while a null one opens the
 * bind-phone screen. Status updates drive the 59-second resend countdown, and the subscribe state
 * shows or hides a loading dialog.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.UserLoginPhoneCodeBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.Map;

public class SettingPhoneCodeFragment extends BaseFragment<UserLoginPhoneCodeBinding, SettingLoginViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_login_phone_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setLightStatusBar(getActivity(), true);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: code, then phone, then the agreement checkbox. The first
                // two share one message, and loginByPhoneCode runs only when all three pass.
                if (TextUtils.isEmpty(binding.inputAuth.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (!binding.checkBox.isChecked()) {
                    ToastUtils.showShort(R.string.login_tel_regist_error_hint);
                } else {
                    binding.getViewModel().loginByPhoneCode(binding.inputPhone.getText().toString(), binding.inputAuth.getText().toString());
                }
            }
        });

        binding.getCheckcodeBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                ToastUtils.showShort(R.string.login_tel_input_error);
                return;
            }
            // The button stays disabled until mStatus reports. "codeLoginIn" is the code type
            // passed for this login flow.
            binding.getCheckcodeBtn.setEnabled(false);
            binding.getViewModel().sendVerificationCode(binding.inputPhone.getText().toString(), "codeLoginIn");
        });

        binding.phoneLogin.setOnClickListener(view -> {
            // Opens the account-login screen type through the shared container route, then
            // finishes this activity so the phone-code screen does not stay underneath.
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.ACCOUT_LOGIN).navigation();
            getActivity().finish();
        });

        // All three social buttons go through bindToUM and differ only in the SHARE_MEDIA value.
        binding.imageViewWx.setOnClickListener(view -> bindToUM(getActivity(), SHARE_MEDIA.WEIXIN));

        binding.imageViewQq.setOnClickListener(view -> bindToUM(getActivity(), SHARE_MEDIA.QQ));

        binding.imageViewWb.setOnClickListener(view -> bindToUM(getActivity(), SHARE_MEDIA.SINA));

        binding.phoneRegister.setOnClickListener(view -> {
            // Same container route as account login, with the phone-registration screen type.
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.REGISTER_PHONE).navigation();
            getActivity().finish();
        });

        // The policy and terms links open through DetailUtils without requiring the checkbox.
        binding.tvPolicy.setOnClickListener(view -> DetailUtils.showPrivacy());
        binding.tvClause.setOnClickListener(view -> DetailUtils.showServer());

    }

    /**
     * Refuses to continue unless the agreement checkbox is checked. It then closes the
     * JVerification login page and needs the platform's client app to be installed. If the client
     * is missing, only an error toast is shown and no loading dialog appears.
     */
    private void bindToUM(Activity context, SHARE_MEDIA type) {
        if (!binding.checkBox.isChecked()) {
            ToastUtils.showShort(R.string.login_tel_regist_error_hint);
            return;
        }
        JVerificationInterface.dismissLoginAuthActivity();

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        boolean isClientInstalled = umShareAPI.isInstall(context, type);
        if (isClientInstalled) {
            // The error and cancel callbacks close this dialog directly. After onComplete, closing
            // depends on the subscribe-state observer, which dismisses the dialog on any state
            // other than Loading.
            LoadingDialogUtils.getInstance().showLoading(context);
            umShareAPI.getPlatformInfo(context, type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The platform profile map is passed to loginBind. Its outcome arrives through
                    // mEvent, just as a code login does.
                    binding.getViewModel().loginBind(share_media, map);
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
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfo) {
                // A non-null user info is the finished login. It goes back to the caller under
                // "key" with RESULT_OK.
                if (userInfo != null && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", userInfo);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // A null event opens the bind-phone screen with id and title both set to the
                    // marker. That makes SettingPhoneBingFragment set both isBand and isLogOut, so
                    // pressing back on that screen logs the account out.
                    NewsModel newsModel = new NewsModel(1);
                    newsModel.setId("绑定手机号");
                    newsModel.setTitle("绑定手机号");
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.BING_PHONE_NUM).withSerializable("model", newsModel).navigation();
                    getActivity().finish();
                }
            }
        });
        viewModel.mStatus.observe(this, new Observer<Constant.Status>() {
            @Override
            public void onChanged(Constant.Status status) {
                // Same handling as the bind screen. SUCCESS starts the countdown, and any other
                // status resets the button so a code can be requested again.
                switch (status) {
                    case SUCCESS:
                        timer.start();
                        binding.getCheckcodeBtn.setEnabled(false);
                        break;
                    default:
                        timer.cancel();
                        binding.getCheckcodeBtn.setText(R.string.register_verification_code_send_label);
                        binding.getCheckcodeBtn.setEnabled(true);
                        break;
                }
            }
        });

        // Loading shows a dialog for the current context, and every other state dismisses it. This
        // also closes the dialog opened by bindToUM once loginBind reports.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, (StateLiveData.StateEnum se) -> {
            switch (se) {
                case Loading:
                    LoadingDialogUtils.getInstance().showLoading(getContext());
                    break;
                default:
                    LoadingDialogUtils.getInstance().dismiss();
                    break;
            }
        });
    }

    /**
     * 59 000 ms with 1 000 ms ticks. The label shows millisUntilFinished / 1000, so 12 900 ms
     * reads as 12 plus the resend suffix. onFinish restores the label and re-enables the button.
     */
    private final CountDownTimer timer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.getCheckcodeBtn.setText(String.valueOf(millisUntilFinished / 1000).concat("重新发送"));
        }

        @Override
        public void onFinish() {
            binding.getCheckcodeBtn.setText(R.string.register_verification_code_send_label);
            binding.getCheckcodeBtn.setEnabled(true);
        }
    };

}
