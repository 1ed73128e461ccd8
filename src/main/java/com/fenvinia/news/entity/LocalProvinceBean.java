/*
 * Top-level province entry for a cascading picker; it holds its cities and shows its name as
 * picker text.
 */
package com.fenvinia.news.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class LocalProvinceBean implements IPickerViewData {
    public String name;
    public String zipcode;
    public boolean isSelected;
    public ArrayList<LocalCityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
