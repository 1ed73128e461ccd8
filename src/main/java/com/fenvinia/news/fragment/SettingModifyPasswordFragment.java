/*
 * Resets the password using a phone number and an SMS code. The code button requests a code with
 * the "resetPassword" type. When mStatus reports SUCCESS, a 59-second countdown starts and the
 * button is disabled; any other status cancels the countdown and restores the button. The submit
 * button checks the fields locally and only then calls modifyPassword. Its JavaData result,
 * delivered through bingingCode, either shows the server message or shows the first data entry and
 * closes the activity.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentModifyPasswordBycodeBinding;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class SettingModifyPasswordFragment extends BaseFragment<FragmentModifyPasswordBycodeBinding, SettingLoginViewModel> {
    // 短信验证码倒计时
    private final CountDownTimer timer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows the remaining whole seconds before the resend text; with a 59000 ms timer and
            // 1000 ms ticks, l = 41500 gives "41重新发送".
            binding.getCheckcodeBtn.setText(String.valueOf(l / 1000).concat("重新发送"));
        }

        @Override
        public void onFinish() {
            // The button must get back exactly the send label, because the click handler only acts
            // while the button text equals that label.
            binding.getCheckcodeBtn.setText(R.string.register_verification_code_send_label);
            binding.getCheckcodeBtn.setEnabled(true);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_modify_password_bycode;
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
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: phone not empty, code not
                // empty, password of 6 to 20 characters, then confirmation equal to the password.
                // For example, "abc12" has 5 characters and fails the length check.
                if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.login_tel_input_error);
                } else if (TextUtils.isEmpty(binding.inputAuth.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (TextUtils.isEmpty(binding.inputPassword.getText().toString())
                        || binding.inputPassword.getText().toString().length() < 6
                        || binding.inputPassword.getText().toString().length() > 20) {
                    ToastUtils.showShort(R.string.login_password_meg_register_check_fail);
                } else if (!binding.inputPassword.getText().toString()
                        .equals(binding.inputPassword2.getText().toString())) {
                    ToastUtils.showShort(R.string.modify_password_check_fail);
                } else {
                    // 修改密码
                    binding.getViewModel().modifyPassword(binding.inputPhone.getText().toString(), binding.inputAuth.getText().toString(), binding.inputPassword.getText().toString());
                }
            }
        });
        binding.getCheckcodeBtn.setOnClickListener(v -> {
            // A tap is ignored unless the button shows the send label, so taps during the
            // countdown, such as on "30重新发送", send nothing.
            if (getResources().getString(R.string.register_verification_code_send_label)
                    .equals(binding.getCheckcodeBtn.getText())) {
                if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.login_tel_input_error);
                } else {
                    // 获取验证码
                    binding.getViewModel().sendVerificationCode(binding.inputPhone.getText().toString(), "resetPassword");
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 修改密码结果
        viewModel.bingingCode.observe(this, new Observer<JavaData>() {
            @Override
            public void onChanged(JavaData javaData) {
                if (javaData != null) {
                    // Only code 200 counts as success. Any other code shows the server message and
                    // keeps the screen open.
                    if (javaData.getCode() != 200) {
                        ToastUtils.showShort(javaData.getMsg());
                    } else {
                        if (javaData.getData() != null && !javaData.getData().isEmpty()) {
                            // The first data element is cast to CharSequence, so success data must
                            // begin with a text message.
                            ToastUtils.showShort((CharSequence) javaData.getData().get(0));
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }
        });
        viewModel.mStatus.observe(this, new Observer<Constant.Status>() {
            @Override
            public void onChanged(Constant.Status status) {
                // SUCCESS starts the countdown and disables the button. Every other status cancels
                // the timer and restores the send label, which makes the button clickable again.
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
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, resStatus -> {
            switch (resStatus) {
                case Loading:
                    break;
                case Success:
                    break;
                case Error:
                    break;
                case NoNet:
                    break;
                default:
                    break;
            }
        });

    }
}
