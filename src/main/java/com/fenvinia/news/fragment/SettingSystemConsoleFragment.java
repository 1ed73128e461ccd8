/*
 * Wires the settings rows by view id on the bound root, not through binding fields. Most rows open
 * a page in the container activity through open, which passes the page's ActivityType as the "key"
 * extra. Account security first requires a signed-in user. The cache row shows the image cache
 * size and measures it again after clearing. The logout row is hidden when nobody is signed in,
 * and logging out closes the page.
 */
package com.fenvinia.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSystemConsoleBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.VersionCheckUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The settings page (Constant.ActivityType.SYSTEM_CONSOLE, route /system/console/fgt), opened from the mine tab's
 * 设置: account security, font size, the image cache (its size, and clearing it), the update check, the privacy
 * policy, about, and logging out.
 */
public class SettingSystemConsoleFragment extends BaseFragment<FragmentSystemConsoleBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_system_console;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        View root = binding.getRoot();
        // Captured once, so the cache callbacks later use this same context.
        Context context = requireContext();
        ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.system_console_title);
        root.findViewById(R.id.back_btn).setOnClickListener(v -> requireActivity().finish());
        root.findViewById(R.id.rl_security).setOnClickListener(v -> {
            // Without a signed-in user, the login prompt is shown instead of the security page.
            if (AccountManger.INSTANCE.getUserInfo() == null) {
                DetailUtils.showLoging();
            } else {
                open(Constant.ActivityType.USER_SECURITY);
            }
        });
        root.findViewById(R.id.rl_font_size).setOnClickListener(v -> open(Constant.ActivityType.FONT_SIZE));
        root.findViewById(R.id.rl_about).setOnClickListener(v -> open(Constant.ActivityType.ABOUT_APP));
        root.findViewById(R.id.rl_privacy).setOnClickListener(v -> DetailUtils.showPrivacy());
        root.findViewById(R.id.rl_version).setOnClickListener(v -> VersionCheckUtil.INSTANCE.checkVersion(requireActivity(), true));

        TextView cacheSize = root.findViewById(R.id.tv_cache_size);
        // The size is read once, on the main thread, when the page opens.
        cacheSize.setText(ImageLoadUtile.getCacheSize(context));
        root.findViewById(R.id.rl_cache).setOnClickListener(v -> {
            // The memory cache is cleared first, on the thread handling the click.
            ImageLoadUtile.clearImageMemoryCache(context);
            // off the main thread the disk cache is cleared before the size is measured again
            Single.fromCallable(() -> {
                ImageLoadUtile.clearImageAllCache(context);
                // The size measured after clearing is set on the main thread. If clearing or
                // measuring throws, the error is only printed and the old size stays shown.
                return ImageLoadUtile.getCacheSize(context);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cacheSize::setText, Throwable::printStackTrace);
        });

        View logout = root.findViewById(R.id.tv_logout);
        // Visibility is decided once, when initData runs, from whether a user is signed in at that
        // moment.
        logout.setVisibility(AccountManger.INSTANCE.getUserInfo() == null ? View.GONE : View.VISIBLE);
        logout.setOnClickListener(v -> {
            AccountManger.INSTANCE.logout();
            // The page closes right after logout, so it is never shown in a signed-out state.
            requireActivity().finish();
        });
    }

    private void open(Constant.ActivityType key) {
        // The container activity chooses the page to show from the "key" extra.
        ARouter.getInstance().build("/container/activity/act").withSerializable("key", key).navigation();
    }
}
