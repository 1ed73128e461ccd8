/*
 * Lets the user edit their profile signature, prefilled from the preloaded user info and shown
 * with a live length counter. It saves through the view model and closes once that reports back.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityEditIntroduceBinding;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class ActivityEditIntroduce extends BaseActivity<ActivityEditIntroduceBinding, SettingLoginViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_introduce;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Empty text is rejected with a toast; any other text, including only spaces, is sent as
        // the last of eight saveUserInfo arguments, with the first seven left null.
        binding.btnCommit.setOnClickListener(v -> {
            if (binding.etIntroduce.getText().toString().length() == 0) {
                ToastUtils.showShort("签名不能为空");
                return;
            }
            binding.getViewModel().saveUserInfo(null, null, null, null,
                    null, null, null, binding.etIntroduce.getText().toString());
        });
        // Every emission of mEvent closes the screen, whatever value it carries.
        binding.getViewModel().mEvent.observe(this, model -> {
            finish();
        });
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 20, e.g. seven characters give "7/20"; it only
                // displays the count and does not cut the text.
                binding.tvCount.setText(s.toString().length()+"/20");
            }
        });
        // Runs after the watcher is attached, so the prefilled introduction also sets the counter.
        if(ResourcePreloadUtil.getPreload().getUserInfoModel()!=null) {
            binding.etIntroduce.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getIntroduction());
        }
    }
}
