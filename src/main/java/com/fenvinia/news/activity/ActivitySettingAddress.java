/*
 * Lets the user set a postal address. The region (province, city, district) is picked from a
 * three-level picker built from a bundled JSON asset, and the street line is typed by hand.
 * initData prefills both fields from the preloaded user profile and wires the buttons. On a valid
 * submit it hands the three stored region ids and the street text to the view model's
 * saveUserInfo. The picker is built lazily on the first tap of the region field and then reused,
 * and its selection callback is the only place the region ids are written. When the view model's
 * mEvent fires, the screen finishes.
 */
package com.fenvinia.news.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivitySettingAddressBinding;
import com.fenvinia.news.entity.AddressInfo;
import com.fenvinia.news.entity.LocalCityBean;
import com.fenvinia.news.entity.LocalDistrictBean;
import com.fenvinia.news.entity.LocalProvinceBean;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ActivitySettingAddress extends BaseActivity<ActivitySettingAddressBinding, SettingLoginViewModel> {

    /**
     * Created on the first tap of the region field and reused afterwards, so the JSON asset is not
     * parsed again on later taps.
     */
    private OptionsPickerView cityPick;
    /**
     * Zipcode values of the chosen province, city and district. Only the picker callback sets
     * them, so they stay null until a selection is made, even when the region text was prefilled
     * from the profile.
     */
    private String province_id,city_id,district_id;

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(ActivitySettingAddress.this);
        StatusBarUtil.setLightStatusBar(ActivitySettingAddress.this,true);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting_address;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.btnBind.setOnClickListener(v -> {
            // Checks run in order: an empty region text blocks the submit before the street field
            // is looked at, and the save is sent only when both are non-empty. Null is passed for
            // the saveUserInfo parameters this screen does not set.
            if (binding.tvAddress.getText().toString().length()==0){
                ToastUtils.showShort("请选择省市区");
            }else  if (binding.etAddress.getText().toString().length()==0){
                ToastUtils.showShort("请输入街道、楼牌号等");
            }else {
                binding.getViewModel().saveUserInfo(null,null,null,province_id,city_id,district_id,binding.etAddress.getText().toString(),null);
            }
        });

        binding.tvAddress.setOnClickListener(v -> {

            // Hiding the keyboard first keeps a keyboard left open from the street field from
            // overlaying the picker.
            hideSoftKeyboard(ActivitySettingAddress.this);
            if (cityPick==null){
                cityPick = initCityPicker(ActivitySettingAddress.this,addressInfo -> {
                    // Names are joined with no separator for display. For example, parts A, B and
                    // C show as "ABC", unlike the space-separated pcd built in the picker.
                    String pcdName = addressInfo.proviceName+addressInfo.cityName+addressInfo.districtName;
                    binding.tvAddress.setText(pcdName);
                    province_id = addressInfo.province_id;
                    city_id = addressInfo.city_id;
                    district_id = addressInfo.district_id;
                });
            }

            cityPick.show();
        });

        // Any value the view model posts on mEvent closes the screen, and the payload is ignored.
        binding.getViewModel().mEvent.observe(this, settingLoginViewModel -> finish());
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        // Each of the three name parts is appended only when non-null, so missing parts are
        // skipped rather than printed as "null". The region text is set only if at least one part
        // existed, and the street text only if the profile has one.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel()!=null){
            String addressShow = "";
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getProvince_name()!=null){
                addressShow += ResourcePreloadUtil.getPreload().getUserInfoModel().getProvince_name();
            }
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getCity_name()!=null){
                addressShow += ResourcePreloadUtil.getPreload().getUserInfoModel().getCity_name();
            }
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getDistrict_name()!=null){
                addressShow += ResourcePreloadUtil.getPreload().getUserInfoModel().getDistrict_name();
            }

            if (!"".equals(addressShow)){
                binding.tvAddress.setText(addressShow);
            }

            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getAddress()!=null){
                binding.etAddress.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getAddress());
            }
        }
    }

    /**
     * Does nothing when no view holds focus, since the window token comes from the focused view.
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown as forced.
     */
    private void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the asset line by line into one string and parses it as an array of provinces. It then
     * derives the city and district lists so that options2Items.get(p) and
     * options3Items.get(p).get(c) line up with province p and city c, which the picker and the
     * select callback index by position. Returns null if the asset cannot be read.
     */
    public OptionsPickerView initCityPicker(Context context, OnCityClickListener mOnCityClickListener) {
        //选项选择器
        OptionsPickerView pvOptions;
        String provinceInf = null;
        StringBuilder s = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Lines are joined without newline characters, which does not change the parsed result
            // because line breaks in JSON are only whitespace.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city_new.json")));
            while ((provinceInf = reader.readLine()) != null) {
                s.append(provinceInf);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        List<LocalProvinceBean> options1Items = new ArrayList<>();
        List<ArrayList<LocalCityBean>> options2Items = new ArrayList<>();
        List<ArrayList<ArrayList<LocalDistrictBean>>> options3Items = new ArrayList<>();
        options1Items.addAll(JSON.parseArray(s.toString(), LocalProvinceBean.class));
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<LocalCityBean> citys = options1Items.get(i).city;
            // Provinces without a city list get an empty list, which keeps later indices
            // aligned as the picker relies on.
            if (citys != null) {
                options2Items.add(citys);
            } else {
                options2Items.add(new ArrayList<>());
            }
        }
        // One district list is taken per city, straight from that city's district field. Every
        // options2Items entry is non-null after the loop above, so options3Items gets exactly one
        // entry per province.
        if (options2Items.size() != 0) {
            for (int a = 0; a < options2Items.size(); a++) {
                ArrayList<ArrayList<LocalDistrictBean>> district = new ArrayList<>();
                if (options2Items.get(a) != null) {
                    int districtSize = options2Items.get(a).size();
                    for (int b = 0; b < districtSize; b++) {
                        district.add(options2Items.get(a).get(b).district);
                    }
                    options3Items.add(district);
                }
            }
        }

        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // The three positions index the parallel lists. For example, (0, 2, 1) reads province
            // 0, its city 2 and that city's district 1, and each entity's zipcode becomes the
            // matching id. With no listener, the selection is dropped.
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pcd = options1Items.get(options1).name + " "
                        + options2Items.get(options1).get(option2).name + " "
                        + options3Items.get(options1).get(option2).get(options3).name;
                if (mOnCityClickListener != null) {
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.proviceName = options1Items.get(options1).name;
                    addressInfo.province_id = options1Items.get(options1).zipcode;
                    addressInfo.city_id = options2Items.get(options1).get(option2).zipcode;
                    addressInfo.cityName = options2Items.get(options1).get(option2).name;
                    addressInfo.district_id = options3Items.get(options1).get(option2).get(options3).zipcode;
                    addressInfo.districtName = options3Items.get(options1).get(option2).get(options3).name;
                    addressInfo.pcd = pcd;
                    mOnCityClickListener.onCityClick(addressInfo);
                }
            }
        })
                .build();
        // All three lists must stay index-aligned here, because the picker derives its second and
        // third columns from the first selection's position.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        return pvOptions;
    }

    /**
     * Callback through which the activity receives the chosen region, one AddressInfo per
     * confirmed selection.
     */
    public interface OnCityClickListener {
        void onCityClick(AddressInfo addressInfo);
    }
}
