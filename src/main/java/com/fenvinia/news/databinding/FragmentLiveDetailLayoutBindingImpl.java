/*
 * Concrete binding for the live detail layout. Static tables tell mapBindings which view ids and
 * which included layout go into which of the 52 array slots. The constructor casts each slot into
 * its base-class field. Slot 1 holds the included top-bar binding rather than a view, so this
 * class forwards invalidation, lifecycle owner, pending checks and binding execution to it. The
 * only observed field is that child binding: a whole-object change sets bit 0x1.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentLiveDetailLayoutBindingImpl extends FragmentLiveDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 52 slots: the root at 0, the include at 1, and the 50 id-mapped views at 2
        // through 51.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // The include lives inside the view at slot 0, the root. Its binding is stored in slot 1
        // and inflated from layout_bar_black_live.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar_black_live"},
            new int[] {1},
            new int[] {R.layout.layout_bar_black_live});
        // Id-to-slot table. For example, R.id.appbar maps to 30, so bindings[30] is cast to
        // AppBarLayout and becomes the appbar field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.iv_live_main_pic, 3);
        sViewsWithIds.put(R.id.iv_middle_line, 4);
        sViewsWithIds.put(R.id.iv_text_live_main_pic, 5);
        sViewsWithIds.put(R.id.video_layout_sum, 6);
        sViewsWithIds.put(R.id.iv_sum, 7);
        sViewsWithIds.put(R.id.item_sum, 8);
        sViewsWithIds.put(R.id.rl_orderNum, 9);
        sViewsWithIds.put(R.id.tv_orderNum, 10);
        sViewsWithIds.put(R.id.video_now_living, 11);
        sViewsWithIds.put(R.id.iv_video_now_living_hint, 12);
        sViewsWithIds.put(R.id.video_now_living_hint, 13);
        sViewsWithIds.put(R.id.video_rollback_living, 14);
        sViewsWithIds.put(R.id.iv_video_rollback_hint, 15);
        sViewsWithIds.put(R.id.txt_video_rollback_hint, 16);
        sViewsWithIds.put(R.id.video_foreshow_living, 17);
        sViewsWithIds.put(R.id.tv_foreshow_title, 18);
        sViewsWithIds.put(R.id.video_foreshow_living_middle, 19);
        sViewsWithIds.put(R.id.iv_video_foreshow_living_middle, 20);
        sViewsWithIds.put(R.id.iv_video_foreshow_time, 21);
        sViewsWithIds.put(R.id.tv_foreshow_hint, 22);
        sViewsWithIds.put(R.id.rl_type, 23);
        sViewsWithIds.put(R.id.iv_type, 24);
        sViewsWithIds.put(R.id.tv_type, 25);
        sViewsWithIds.put(R.id.rl_footer, 26);
        sViewsWithIds.put(R.id.iv_footer_type, 27);
        sViewsWithIds.put(R.id.tv_footer_type, 28);
        sViewsWithIds.put(R.id.coor, 29);
        sViewsWithIds.put(R.id.appbar, 30);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 31);
        sViewsWithIds.put(R.id.rv_LiveLink, 32);
        sViewsWithIds.put(R.id.video_foreshow_countdown, 33);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hint1, 34);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_day, 35);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hint2, 36);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hour, 37);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hint3, 38);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_min, 39);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hint5, 40);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_second, 41);
        sViewsWithIds.put(R.id.tv_foreshow_countdown_hint6, 42);
        sViewsWithIds.put(R.id.live_subcribe_panel, 43);
        sViewsWithIds.put(R.id.iv_icon_wait, 44);
        sViewsWithIds.put(R.id.iv_subcribe_foreshow_button, 45);
        sViewsWithIds.put(R.id.iv_ad, 46);
        sViewsWithIds.put(R.id.tab_layout, 47);
        sViewsWithIds.put(R.id.news_pager, 48);
        sViewsWithIds.put(R.id.webView_link, 49);
        sViewsWithIds.put(R.id.fl_content, 50);
        sViewsWithIds.put(R.id.fl_full, 51);
    }

    public FragmentLiveDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling all 52 slots from the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private FragmentLiveDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observed field is the top bar. The arguments follow the
        // base constructor's alphabetical order, so the slot numbers jump: appbar takes 30,
        // collapsingToolbarLayout 31, coor 29, and headLayout takes root slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[30]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[43]
            , (androidx.viewpager2.widget.ViewPager2) bindings[48]
            , (com.fenvinia.news.view.PlayVideo) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.google.android.material.tabs.TabLayout) bindings[47]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.fenvinia.news.databinding.LayoutBarBlackLiveBinding) bindings[1]
            , (android.webkit.WebView) bindings[49]
            );
        // headLayout is the root. Its tag is cleared before setRootTag records this binding on
        // that same view.
        this.headLayout.setTag(null);
        // Registers this binding as the container of the top-bar binding.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // Sets the catch-all flag and invalidates the child, scheduling a rebind that covers both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It replaces earlier flags instead of adding to them.
                mDirtyFlags = 0x4L;
        }
        // Without this call, a full invalidation would leave the included top bar's bindings
        // stale.
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so a clean parent still reports pending work when the
        // child has some.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A viewModel of the wrong type throws ClassCastException at
        // the cast; null passes through.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. executeBindings reads nothing from the model, so no flag is set.
     */
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the top bar, so observers inside it follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top-bar binding. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBlackLiveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(LayoutBarBlackLiveBinding ViewTopBar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true. A single-property
        // id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag under the lock, then runs the top bar's bindings. That is the only
        // view work this binding performs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTopBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
