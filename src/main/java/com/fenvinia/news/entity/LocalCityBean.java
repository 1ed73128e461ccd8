/*
 * City entry for a cascading picker; it holds its district list, and the picker shows each entry's
 * name as its text.
 */
package com.fenvinia.news.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class LocalCityBean implements IPickerViewData{
    public String name;
    public String zipcode;
    public boolean isSelected;
    public ArrayList<LocalDistrictBean> district;


    @Override
    public String getPickerViewText() {
        return name;
    }
}
