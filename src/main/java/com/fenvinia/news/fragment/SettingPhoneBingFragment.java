/*
 * Lets the user enter a phone number and an SMS code, then either binds a mobile or changes the
 * current one. Bind mode is chosen when the launching intent's NewsModel id equals the bind marker
 * string. initData reads the intent and wires the back, submit and send-code buttons.
 * initViewObservable turns view-model results into UI. A user-info event ends the activity with
 * RESULT_OK, and status changes start or reset the countdown on the code button. The isBand flag
 * set in initData decides which view-model call and which code type each click uses.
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

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingBingPhoneBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.Map;

public class SettingPhoneBingFragment extends BaseFragment<FragmentSettingBingPhoneBinding, SettingLoginViewModel> {

    /**
     * Read only by the back button. It stays false when the intent carries no "model" extra.
     */
    private boolean isLogOut = false;
    /**
     * When true, the submit button calls bindMobile instead of updateMobile, and the send-code
     * button passes "bindMobile" instead of "changeMobile".
     */
    private boolean isBand = false;
    /**
     * Filled from the model only in bind mode. The submit click adds "mobile" and "code" to this
     * same map and hands it to bindMobile, so any entries already in the model's map go along with
     * the request.
     */
    private Map<String, String> extraMap;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_bing_phone;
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
        // Without a "model" extra, both flags keep their false defaults. The screen then acts as a
        // mobile change and does not log out on back.
        if (getActivity().getIntent().hasExtra("model")) {
            NewsModel newsModel = (NewsModel) getActivity().getIntent().getSerializableExtra("model");
            binding.tvTitle.setText(newsModel.getTitle());
            if (("绑定手机号").equals(newsModel.getId())) {
                isBand = true;
                extraMap = newsModel.getExtraMap();
            }

            // Leaving the bind screen logs the user out when binding is mandatory
            if (!TextUtils.isEmpty(newsModel.getTitle()) && newsModel.getTitle().equals(newsModel.getId()) && ("绑定手机号").equals(newsModel.getId())) {
                isLogOut = true;
            } else {
                isLogOut = false;
            }
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogOut) {
                    AccountManger.INSTANCE.logout();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.bingBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code field is checked before the phone field, and both failures show the
                // same message.
                if (TextUtils.isEmpty(binding.inputAuth.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.login_msg_auth_check_fail);
                } else if (isBand) {

                    // These puts change the map held in extraMap itself, so a second tap
                    // overwrites the earlier mobile and code values.
                    extraMap.put("mobile", binding.inputPhone.getText().toString());
                    extraMap.put("code", binding.inputAuth.getText().toString());
                    binding.getViewModel().bindMobile(extraMap);
                } else {
                    binding.getViewModel().updateMobile(binding.inputPhone.getText().toString(), binding.inputAuth.getText().toString());
                }
            }
        });
        binding.getCheckcodeBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.inputPhone.getText().toString())) {
                ToastUtils.showShort(R.string.login_tel_input_error);
                return;
            }
            // Disabling here blocks repeat sends until mStatus reports back. A SUCCESS keeps the
            // button off while the countdown runs, and any other status re-enables it.
            binding.getCheckcodeBtn.setEnabled(false);
            if (isBand)
                binding.getViewModel().sendVerificationCode(binding.inputPhone.getText().toString(), "bindMobile");
            else
                binding.getViewModel().sendVerificationCode(binding.inputPhone.getText().toString(), "changeMobile");
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfo) {
                // Only a non-null user info closes the screen. The UserInfoModel is returned to
                // the caller under "key".
                if (userInfo != null && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", userInfo);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        viewModel.mStatus.observe(this, new Observer<Constant.Status>() {
            @Override
            public void onChanged(Constant.Status status) {
                // SUCCESS means the code request went through, so the countdown starts and the
                // button stays disabled. Any other status cancels the timer and restores the
                // label, so a failed send can be retried at once.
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

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, (StateLiveData.StateEnum se) -> {
            switch (se) {
                case Loading:
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Counts 59 000 ms in 1 000 ms steps. onTick shows whole seconds left by integer division: 41
     * 700 ms shows 41 followed by the resend suffix. onFinish restores the label and enables the
     * button.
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
