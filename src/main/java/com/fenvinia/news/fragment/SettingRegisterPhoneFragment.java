/*
 * Drives a phone-number registration screen: it checks the phone, code and password fields before
 * asking the view model to register, and it requests a verification code and runs a 59-second
 * resend countdown on the code button. The view model's status LiveData starts or cancels that
 * countdown. Its event LiveData hands the registered model back to the calling activity as
 * RESULT_OK and closes it. Its subscribe state shows or hides a loading dialog. The counting flag
 * is shared by the timer, the status observer and the checkbox listener, so ticking the terms box
 * does not re-enable the button mid-countdown.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.UserRegisterPhoneBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class SettingRegisterPhoneFragment extends BaseFragment<UserRegisterPhoneBinding, SettingLoginViewModel> {

    /**
     * True from a SUCCESS status until the timer finishes or any other status arrives; the
     * checkbox listener reads it to keep the code button disabled while the countdown runs.
     */
    private boolean counting;

    /**
     * Runs 59 seconds in one-second ticks; only the SUCCESS status starts it, and every other
     * status cancels it.
     */
    private final CountDownTimer timer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, so 42300 ms shows 42 followed by the
            // resend label.
            binding.getCheckcodeBtn.setText(String.valueOf(millisUntilFinished / 1000).concat("重新发送"));
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the checkbox listener enable the button again.
            counting = false;
            binding.getCheckcodeBtn.setText(R.string.register_verification_code_send_label);
            binding.getCheckcodeBtn.setEnabled(true);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.user_register_phone;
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

        binding.backBtn.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // The terms box must be ticked before any field is checked; then phone, code and password
        // are checked in that order and only the first failure is toasted. The password must be 6
        // to 20 characters inclusive, so 5 characters are rejected and 20 are accepted.
        binding.loginBtn.setOnClickListener(view -> {
            if (binding.checkBox.isChecked()) {
                if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.login_tel_input_error);
                } else if (TextUtils.isEmpty(binding.inputAuth.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (TextUtils.isEmpty(binding.inputPass.getText().toString())
                        || binding.inputPass.getText().toString().length() < 6
                        || binding.inputPass.getText().toString().length() > 20) {
                    ToastUtils.showShort(R.string.login_password_meg_register_check_fail);
                } else {
                    // Only sends the request; success comes back through the mEvent observer,
                    // which finishes the activity.
                    binding.getViewModel().registerUser(binding.inputPhone.getText().toString(),
                            binding.inputAuth.getText().toString(), binding.inputPass.getText().toString());
                }
            } else {
                // When the terms box is unchecked, the code button is also disabled here, and
                // ticking the box, a later status change or the timer finishing enables it again.
                binding.getCheckcodeBtn.setEnabled(false);
                ToastUtils.showShort(R.string.login_tel_regist_error_hint);
            }
        });

        // Only checks that the phone is non-empty; the button's enabled state and label are then
        // driven by the mStatus observer.
        binding.getCheckcodeBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                ToastUtils.showShort(R.string.login_tel_input_error);
            } else {
                // Passes the fixed "register" type along with the phone number.
                binding.getViewModel().sendVerificationCode(binding.inputPhone.getText().toString(), "register");
            }
        });

        binding.checkBox.setOnClickListener(view -> {
            // Re-enables the code button only when the box is now ticked and no countdown is
            // running.
            if (binding.checkBox.isChecked() && !counting) {
                binding.getCheckcodeBtn.setEnabled(true);
            }
        });

        binding.tvPolicy.setOnClickListener(view -> DetailUtils.showPrivacy());
        binding.tvClause.setOnClickListener(view -> DetailUtils.showServer());

        // Opens the account login screen through the container route, then closes this screen.
        binding.phoneLogin.setOnClickListener(view -> {
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.ACCOUT_LOGIN)
                    .navigation();
            getActivity().finish();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any non-null model ends the flow: it is put under "key" in the result intent.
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
        // SUCCESS locks the button and starts the countdown; every other status cancels the timer,
        // restores the label and enables the button, so a failed send can be retried at once.
        viewModel.mStatus.observe(this, status -> {
            switch (status) {
                case SUCCESS: {
                    counting = true;
                    timer.start();
                    binding.getCheckcodeBtn.setEnabled(false);
                }
                break;
                default:
                    timer.cancel();
                    counting = false;
                    binding.getCheckcodeBtn.setText(R.string.register_verification_code_send_label);
                    binding.getCheckcodeBtn.setEnabled(true);
                    break;
            }
        });
        // Loading shows the shared dialog; every other state dismisses it.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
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
}
