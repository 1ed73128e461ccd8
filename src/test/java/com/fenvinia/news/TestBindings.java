package com.fenvinia.news;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Test side: gives DataBindingUtil the news bindings a test inflates, while the news mapper
 * (com.fenvinia.news.DataBinderMapperImpl, which names every news binding) is not in the build yet.
 */
public final class TestBindings {
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();
    private static boolean added;

    private TestBindings() {
    }

    public static void register(int layoutId, BiFunction<DataBindingComponent, View, ViewDataBinding> make) throws Exception {
        BINDINGS.put(layoutId, make);
        if (added) {
            return;
        }
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        ((MergedDataBinderMapper) field.get(null)).addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                BiFunction<DataBindingComponent, View, ViewDataBinding> found = BINDINGS.get(layoutId);
                return found == null ? null : found.apply(component, view);
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
        added = true;
    }
}
