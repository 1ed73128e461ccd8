/*
 * Leaf district entry for a cascading picker, which shows its name as picker text.
 */
package com.fenvinia.news.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class LocalDistrictBean implements IPickerViewData {
    public String name;
    public String zipcode;
    public boolean isSelected;


    @Override
    public String getPickerViewText() {
        return name;
    }
}
