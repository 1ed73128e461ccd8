/*
 * Lets the user pick one of five text-zoom levels for article text and previews the choice in a
 * WebView. Each button stores its percentage (75, 100, 150, 200 or 250) in ResourcePreloadUtil and
 * persists it under "FontSize" in RxDataStoreUtil. reloadFontSize then applies the stored value to
 * the demo WebView, reloads the sample HTML, and highlights the matching button through
 * setFontsizeBtn. setFontsizeBtn maps levels 0–4 to the small, normal, large, super-large and
 * extra-large buttons in that order.
 */
package com.fenvinia.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingFontsizeBinding;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class SettingFontSizeFragment extends BaseFragment<FragmentSettingFontsizeBinding, SettingLoginViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_fontsize;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initActionBar();

        // Prepares the demo WebView before reloadFontSize first loads the sample page into it.
        WebViewManager.init(getActivity(),binding.demoTxt);

        // Shows the current stored size and highlights its button when the screen opens.
        reloadFontSize();

        binding.txtSmall.setOnClickListener(view -> {
            // The in-memory value is set before reloadFontSize runs, because reloadFontSize reads
            // it back from ResourcePreloadUtil rather than taking a parameter.
            ResourcePreloadUtil.getPreload().setFontSize(75);
            RxDataStoreUtil.getRxDataStoreUtil().put("FontSize",75);
            reloadFontSize();
            setFontsizeBtn(0);
        });
        binding.txtNormal.setOnClickListener(view -> {
            ResourcePreloadUtil.getPreload().setFontSize(100);
            RxDataStoreUtil.getRxDataStoreUtil().put("FontSize",100);
            reloadFontSize();
            setFontsizeBtn(1);
        });
        binding.txtLarge.setOnClickListener(view -> {
            ResourcePreloadUtil.getPreload().setFontSize(150);
            RxDataStoreUtil.getRxDataStoreUtil().put("FontSize",150);
            reloadFontSize();
            setFontsizeBtn(2);
        });
        binding.txtSuperLarge.setOnClickListener(view -> {
            ResourcePreloadUtil.getPreload().setFontSize(200);
            RxDataStoreUtil.getRxDataStoreUtil().put("FontSize",200);
            reloadFontSize();
            setFontsizeBtn(3);
        });
        binding.txtExtraLarge.setOnClickListener(view -> {
            ResourcePreloadUtil.getPreload().setFontSize(250);
            RxDataStoreUtil.getRxDataStoreUtil().put("FontSize",250);
            reloadFontSize();
            setFontsizeBtn(4);
        });
    }

    /**
     * Sets the title text and makes the back button finish the host activity when there is one.
     */
    private void initActionBar() {
        binding.actionBarLayout.tvTitle.setText(R.string.system_font_size);
        binding.actionBarLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
    }

    private void reloadFontSize() {
        // setTextZoom takes a percentage, so 150 draws text at 1.5 times its normal size and 75 at
        // three quarters.
        binding.demoTxt.getSettings().setTextZoom(ResourcePreloadUtil.getPreload().getFontSize());
        // The HTML includes a width=device-width viewport meta tag so the sample paragraph wraps
        // to the WebView's width at any zoom level.
        binding.demoTxt.loadDataWithBaseURL(null,
                "<html><head><meta name='viewport' content='width=device-width, initial-scale=1, shrink-to-fit=no'></head><body style=\'padding:0;\'><p style=\'padding:0;text-align:justify\'>“星河”移动新闻客户端，与" +
                        "平面纸媒晨曦 晚刊、PC端网媒示例资讯网共同构成三位一体、 互为协同、覆盖三代传播形态的江苏媒体矩阵。" +
                        "</p></body></html>",
                "text/html", "charset=UTF-8", null);
        // Only the five known percentages highlight a button; any other stored value leaves the
        // buttons as they were, so none may appear selected on first open.
        switch (ResourcePreloadUtil.getPreload().getFontSize()) {
            case 75:
                setFontsizeBtn(0);
                break;
            case 100:
                setFontsizeBtn(1);
                break;
            case 150:
                setFontsizeBtn(2);
                break;
            case 200:
                setFontsizeBtn(3);
                break;
            case 250:
                setFontsizeBtn(4);
                break;
            default:
                break;
        }
    }

    /**
     * Each case repaints all five buttons: the chosen one gets white text on fontsize_selected,
     * the rest get black text with no background. Any level outside 0–4 changes nothing.
     */
    private void setFontsizeBtn(int level) {
        switch (level) {
            // Level 0 is the 75% button.
            case 0:
                binding.txtSmallTxt.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtSmall.setBackground(getResources().getDrawable(R.drawable.fontsize_selected));
                binding.txtNormalTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtNormal.setBackground(null);
                binding.txtLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtLarge.setBackground(null);
                binding.txtSuperLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSuperLarge.setBackground(null);
                binding.txtExtraLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtExtraLarge.setBackground(null);
                break;
            // Level 1 is the 100% button.
            case 1:
                binding.txtSmallTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSmall.setBackground(null);
                binding.txtNormalTxt.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtNormal.setBackground(getResources().getDrawable(R.drawable.fontsize_selected));
                binding.txtLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtLarge.setBackground(null);
                binding.txtSuperLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSuperLarge.setBackground(null);
                binding.txtExtraLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtExtraLarge.setBackground(null);
                break;
            // Level 2 is the 150% button.
            case 2:
                binding.txtSmallTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSmall.setBackground(null);
                binding.txtNormalTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtNormal.setBackground(null);
                binding.txtLargeTxt.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtLarge.setBackground(getResources().getDrawable(R.drawable.fontsize_selected));
                binding.txtSuperLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSuperLarge.setBackground(null);
                binding.txtExtraLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtExtraLarge.setBackground(null);
                break;
            // Level 3 is the 200% button.
            case 3:
                binding.txtSmallTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSmall.setBackground(null);
                binding.txtNormalTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtNormal.setBackground(null);
                binding.txtLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtLarge.setBackground(null);
                binding.txtSuperLargeTxt.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtSuperLarge.setBackground(getResources().getDrawable(R.drawable.fontsize_selected));
                binding.txtExtraLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtExtraLarge.setBackground(null);
                break;
            // Level 4 is the 250% button.
            case 4:
                binding.txtSmallTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSmall.setBackground(null);
                binding.txtNormalTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtNormal.setBackground(null);
                binding.txtLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtLarge.setBackground(null);
                binding.txtSuperLargeTxt.setTextColor(Color.parseColor("#000000"));
                binding.txtSuperLarge.setBackground(null);
                binding.txtExtraLargeTxt.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtExtraLarge.setBackground(getResources().getDrawable(R.drawable.fontsize_selected));
                break;
            default:
                break;
        }
    }
}
