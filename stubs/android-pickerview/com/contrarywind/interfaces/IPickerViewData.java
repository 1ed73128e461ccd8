package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by Maven
 * Central): an item that gives the text a picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
