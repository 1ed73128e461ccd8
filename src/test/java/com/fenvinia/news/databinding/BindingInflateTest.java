/*
 * Checks, under Robolectric, that the generated binding classes set each field to the view with
 * the same id in the inflated layout. One test builds a data-binding implementation directly over
 * a root it inflated itself. One uses a view binding's static inflate. Three go through
 * DataBindingUtil, so the lookup from a layout id to a binding class is tested for layouts
 * declared in three packages. Every test inflates with no parent, so each root is a layout of its
 * own that is never attached to a container.
 */
package com.fenvinia.news.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenvinia.common.databinding.FragmentAboutBindingImpl;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.databinding.FragmentTabBinding;
import com.quavanex.xhbycm.databinding.FragmentTabBindingImpl;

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
        // The constructor takes a component, null here, and an already inflated root. The test
        // therefore controls inflation and only checks how views are mapped onto fields.
        LoadingNoDataListBindingImpl binding = new LoadingNoDataListBindingImpl(null, root);
        assertSame(root, binding.layout);
        assertSame(root.findViewById(R.id.nodata_tv), binding.nodataTv);
        assertSame(root.findViewById(R.id.goto_default_page), binding.gotoDefaultPage);
        // the root's layout tag is replaced by the binding itself
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void viewBindingFindsItsViews() {
        // With no parent given, inflate creates its own root. The child count of 3 pins the
        // layout's top-level structure, so adding or removing a top-level view breaks this test.
        DialogBottomBinding binding = DialogBottomBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.getRoot().findViewById(R.id.tv_take_photo), binding.tvTakePhoto);
        assertEquals(3, binding.getRoot().getChildCount());
    }

    @Test
    public void dataBindingUtilInflatesThroughTheMergedMapper() {
        // The layout id comes from another package's R. DataBindingUtil must resolve it to the
        // right binding class, and the false flag keeps it unattached.
        FragmentTabBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.quavanex.xhbycm.R.layout.fragment_tab, null, false);
        // The declared type is the abstract binding; the instance check proves that the concrete
        // implementation was chosen.
        assertTrue(binding instanceof FragmentTabBindingImpl);
        // The ids are read through this module's R although the layout belongs to another package.
        // This holds because merged resources give each id a single value.
        assertSame(binding.getRoot().findViewById(R.id.tv_home), binding.tvHome);
        assertSame(binding.getRoot().findViewById(R.id.ll_navigation), binding.llNavigation);
    }

    @Test
    public void commonLayoutInflatesThroughTheCommonMapper() {
        // the merged mapper loads com.fenvinia.common's mapper by name (with its own dependencies)
        Object binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.fenvinia.common.R.layout.fragment_about, null, false);
        assertTrue(binding instanceof FragmentAboutBindingImpl);
    }

    @Test
    public void newsLayoutInflatesThroughTheNewsMapper() {
        ActivityOpenVIPBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_open_v_i_p, null, false);
        // This layout is the news package's own, so its binding comes from this module's mapper
        // rather than a loaded one.
        assertTrue(binding instanceof ActivityOpenVIPBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.btn_pay), binding.btnPay);
    }
}
