/*
 * Shows the linked levels as three NumberPickers side by side in a plain AlertDialog with fixed 取消
 * and 确定 buttons, unlike the library, which uses its own wheel view that slides up from the
 * bottom. Changing level 1 or 2 rebuilds the levels below from their first item, and an empty
 * level is hidden but still reported as position 0.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served by Maven Central): a linked picker of up to three
 * levels (e.g. province, city, district) shown in a dialog. Each level lists the items under the
 * choice of the level above; "确定" reports the three positions to the listener.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker p1 = picker(row);
        final NumberPicker p2 = picker(row);
        final NumberPicker p3 = picker(row);
        fill(p1, options1);
        fill(p2, level2(0));
        fill(p3, level3(0, 0));
        p1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(p2, level2(newVal));
            fill(p3, level3(newVal, 0));
        });
        p2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p3, level3(p1.getValue(), newVal)));
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null && !options1.isEmpty()) {
                        listener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue(), row);
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private List<T> level2(int i1) {
        return options2 != null && i1 < options2.size() && options2.get(i1) != null ? options2.get(i1) : Collections.<T>emptyList();
    }

    private List<T> level3(int i1, int i2) {
        if (options3 == null || i1 >= options3.size() || options3.get(i1) == null) {
            return Collections.emptyList();
        }
        List<List<T>> level = options3.get(i1);
        return i2 < level.size() && level.get(i2) != null ? level.get(i2) : Collections.<T>emptyList();
    }

    private NumberPicker picker(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setVisibility(View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }
}
