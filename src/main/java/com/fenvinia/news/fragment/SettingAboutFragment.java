/*
 * Builds the about screen. It shows the app version and a service-info link, and opens three
 * underlined links in an external browser. A hidden gesture on the version view copies the stored
 * push client id to the clipboard. All listeners are set in initData, and clickTime and clickNum
 * hold the state for the gesture only.
 */
package com.fenvinia.news.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SystemUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingAboutBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class SettingAboutFragment extends BaseFragment<FragmentSettingAboutBinding, SettingLoginViewModel> {
    /**
     * Start of the current tap window in milliseconds. 0 means no window is open.
     */
    private long clickTime = 0;
    /**
     * Taps counted in the current window.
     */
    private int clickNum = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_about;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initActionBar();
        binding.versionName.setText(" V" + SystemUtils.getVerName(getContext()));
        binding.seviceHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailUtils.showServer();
            }
        });
        binding.version.setOnClickListener(click -> {
            // The window is measured from the first tap, because clickTime is set only when a
            // window opens. Tap 1 sets clickNum to 1 and taps 2 to 5 raise it to 5. A sixth tap
            // within 3000 ms of the first copies the id and resets both fields. If the stored id
            // is empty nothing resets, so later taps in the window try again, and a tap after 3 s
            // starts over at 1.
            if (System.currentTimeMillis() - clickTime < 3000) {
                if (clickNum >= 5) {
                    String pushClientId = RxDataStoreUtil.getRxDataStoreUtil().getString("app_push_client_id");
                    if (!TextUtils.isEmpty(pushClientId)) {
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", pushClientId);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.showShort(pushClientId);
                        clickNum = 0;
                        clickTime = 0;
                    }
                } else {
                    clickNum++;
                }
            } else {
                clickTime = System.currentTimeMillis();
                clickNum = 1;
            }
        });
        // setFlags replaces all paint flags with underline alone, so the next call has to turn
        // anti-aliasing back on. The same pair is applied to each of the three links.
        binding.tvReport1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvReport1.getPaint().setAntiAlias(true);//抗锯齿
        binding.tvReport2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvReport2.getPaint().setAntiAlias(true);//抗锯齿
        binding.tvRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvRecord.getPaint().setAntiAlias(true);//抗锯齿
        binding.tvReport1.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.12377.cn/"));
            // resolveActivity checks that some app can handle the view intent before it is
            // started. Otherwise a toast reports that no browser is installed instead of
            // launching.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }else{
                ToastUtils.showShort("没有安装浏览器");
            }
        });
        binding.tvReport2.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://203.0.113.10:80/login/"));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }else{
                ToastUtils.showShort("没有安装浏览器");
            }
        });
        binding.tvRecord.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }else{
                ToastUtils.showShort("没有安装浏览器");
            }
        });
    }

    /**
     * 初始化自定义的titleBar
     */
    private void initActionBar() {
        binding.actionBarLayout.tvTitle.setText(R.string.system_about_title);
        binding.actionBarLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
