/*
 * Redeems an activation code. The submit button reads the entered code and, if it is not empty,
 * passes it to the view model's cardActivation; the back icon closes the screen.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityVipActivationBinding;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

public class ActivityVIPActivation extends BaseActivity<ActivityVipActivationBinding, OpenVIPViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_activation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivBack.setOnClickListener(v -> {finish();});

        binding.btnSubmit.setOnClickListener(v -> {
            String card = binding.etCard.getText().toString();
            // Only an exactly empty string is rejected with a prompt, so spaces are sent as typed.
            if (card.equals("")){
                ToastUtils.showShort("请输入兑换码");
                return;
            }

            viewModel.cardActivation(card);
        });
    }

}
