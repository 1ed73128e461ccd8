/*
 * Shows the VIP purchase screen: the user's name and score, a grid of plans, two mutually
 * exclusive payment rows, and links to activation, agreement and history pages. Tapping pay checks
 * that the agreement box is ticked, then asks OpenVIPViewModel to pay for the plan at the
 * adapter's curPos. The view model returns a pay string through alipayInfoLiveData, which goes to
 * AlipayUtil. The payment outcome comes back as a message to AlipayHandler, which marks the cached
 * user as VIP and closes the screen on success.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.OpenVipMenuAdapter;
import com.fenvinia.news.databinding.ActivityOpenVIPBinding;
import com.fenvinia.news.entity.OpenVipMenuEntity;
import com.fenvinia.news.utils.aliPay.AlipayUtil;
import com.fenvinia.news.utils.aliPay.PayResult;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开通VIP
 */
public class ActivityOpenVIP extends BaseActivity<ActivityOpenVIPBinding, OpenVIPViewModel> {

    /**
     * Created at the end of initPayment with this activity and alipayHandler; the pay-info
     * observer calls pay on it, and payment outcomes return to alipayHandler as messages.
     */
    private AlipayUtil alipay;
    private OpenVipMenuAdapter menuAdapter;
    /**
     * Message what value that AlipayHandler treats as a payment result; any other value falls to
     * the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AlipayHandler alipayHandler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_open_v_i_p;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(this);
        // Name and score are filled only when a user model is already preloaded; otherwise the
        // labels keep whatever the layout gives them.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            binding.tvName.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getNickName());
            binding.tvJz.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getScoreNow());
        }
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvActivation.setOnClickListener(view -> ARouter.getInstance().build("/setting/vip/Activation").navigation());
        // The agreement checkbox is a plain selected-state toggle; btnPay reads isSelected on it
        // and refuses to pay while it is off.
        binding.ivCb.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }
        });
        // These two toggles are replaced by initPayMethod, called a few lines below, because a
        // view keeps only its last click listener; the paired behaviour set there is what actually
        // runs.
        binding.rlMoney.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }
        });
        binding.rlJiaozi.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }
        });
        binding.tvAgree.setOnClickListener(view -> ARouter.getInstance().build("/setting/vipAgree/act").navigation());
        binding.rlBuyHistory.setOnClickListener(view -> ARouter.getInstance().build("/setting/vipHistory/act").navigation());
        binding.rlSeeHistory.setOnClickListener(view -> ARouter.getInstance().build("/setting/classHistory/act").navigation());
        initCourse();
        initPayMethod();
        initPayment();
        // Any value emitted by respLiveData marks the cached user as VIP and closes the screen;
        // the string itself is not read.
        viewModel.respLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ResourcePreloadUtil.getPreload().getUserInfoModel().setIs_vip("1");
                finish();
            }
        });
    }

    /**
     * 初始化套餐
     */
    private void initCourse() {
        menuAdapter = new OpenVipMenuAdapter();
        // Plans show three per row; courseLiveData appends each delivered list to the adapter with
        // addData, so a repeated emission adds items rather than replacing them.
        binding.rlMenu.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rlMenu.setAdapter(menuAdapter);
        binding.getViewModel().getCourse();
        binding.getViewModel().courseLiveData.observe(this, new Observer<List<OpenVipMenuEntity>>() {
            @Override
            public void onChanged(List<OpenVipMenuEntity> entities) {
                menuAdapter.addData(entities);
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void initPayMethod() {
        // Holds 1 while the money row is chosen and 2 while rlJiaozi is; an AtomicInteger lets
        // both lambdas share and change it. Tapping the row already chosen does nothing, so
        // exactly one row stays selected: from 1, tapping rlJiaozi sets 2, deselects money and
        // selects jiaozi.
        AtomicInteger integer = new AtomicInteger(1);
        binding.rlMoney.setSelected(true);
        binding.rlMoney.setOnClickListener(view -> {
            if (integer.get() == 2) {
                integer.set(1);
                binding.rlMoney.setSelected(true);
                binding.rlJiaozi.setSelected(false);
            }
        });
        binding.rlJiaozi.setOnClickListener(view -> {
            if (integer.get() == 1) {
                integer.set(2);
                binding.rlMoney.setSelected(false);
                binding.rlJiaozi.setSelected(true);
            }
        });
    }

    /**
     * 支付
     */
    private void initPayment() {
        binding.btnPay.setOnClickListener(view -> {
            if (!binding.ivCb.isSelected()) {
                ToastUtils.showShort("请先同意服务协议");
                return;
            }
            // Sends the plan at the adapter's curPos and a flag that is true when the money row is
            // chosen; the view model answers through alipayInfoLiveData.
            binding.getViewModel().payment(menuAdapter.getItem(menuAdapter.curPos),
                    binding.rlMoney.isSelected());
        });
        binding.getViewModel().alipayInfoLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // alipay is read when the callback runs, so it uses the instance created at the
                // end of this method.
                alipay.pay(s);
            }
        });
        alipayHandler = new AlipayHandler();
        alipay = new AlipayUtil(this, alipayHandler);
    }

    /**
     * Receives the payment outcomes that AlipayUtil posts to the handler passed to its
     * constructor.
     */
    public class AlipayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is cast to a map of result fields, from which PayResult supplies the
                    // status code and memo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    String resultInfo = payResult.getMemo();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        ToastUtils.showShort("支付成功");
                        // On success the cached user is marked VIP before closing, as respLiveData
                        // does; a cancellation or any other status only shows a toast and keeps
                        // the screen open.
                        ResourcePreloadUtil.getPreload().getUserInfoModel().setIs_vip("1");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // “6001”代表支付取消
                        ToastUtils.showShort("您已取消支付");
                    } else {
                        ToastUtils.showShort("支付失败请重新提交");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
