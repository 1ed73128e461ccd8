/*
 * Static helpers that set images, a bottom-navigation listener, a pager adapter and visibility on
 * given views.
 */
package com.fenvinia.common.util;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BindingUtils {
    public static void loadImage(ImageView view, String url) {
        // Null views are skipped, and loading itself is delegated to ImageLoadUtile.
        if (view != null) {
            ImageLoadUtile.display(view, url);
        }
    }

    public static void loadImage(ImageView view, int resources) {
        if (view != null) {
            ImageLoadUtile.display(view, resources);
        }
    }

    public static void setOnNavigationItemSelectedListener(BottomNavigationView view, BottomNavigationView.OnNavigationItemSelectedListener listener) {
        // Unlike loadImage, this has no null check, so the view must be non-null.
        view.setOnNavigationItemSelectedListener(listener);
    }

    public static void setViewPagerAdapter(ViewPager viewPager, FragmentStatePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public static void showHide(View view, boolean isShow) {
        // GONE removes the view from layout rather than only hiding it, so a hidden view takes no
        // space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
