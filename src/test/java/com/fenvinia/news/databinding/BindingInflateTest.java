package com.fenvinia.news.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenvinia.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dataBindingMapsTheViewsOfItsLayout() {
        View root = LayoutInflater.from(context).inflate(R.layout.loading_no_data_list, null);
        LoadingNoDataListBindingImpl binding = new LoadingNoDataListBindingImpl(null, root);
        assertSame(root, binding.layout);
        assertSame(root.findViewById(R.id.nodata_tv), binding.nodataTv);
        assertSame(root.findViewById(R.id.goto_default_page), binding.gotoDefaultPage);
        // the root's layout tag is replaced by the binding itself
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void viewBindingFindsItsViews() {
        DialogBottomBinding binding = DialogBottomBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.getRoot().findViewById(R.id.tv_take_photo), binding.tvTakePhoto);
        assertEquals(3, binding.getRoot().getChildCount());
    }
}
