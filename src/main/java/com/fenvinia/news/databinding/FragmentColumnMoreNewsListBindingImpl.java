/*
 * Connects the more-news-list layout to its abstract base, including one included child binding
 * for the action bar. The static tables give mapBindings six slots: 0 is the root LinearLayout, 1
 * is the included fragment_setting_bar binding, and 2 to 5 are the views with ids. The child is
 * registered through setContainedBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings are each passed on to it, so parent and child stay in step. A whole-object
 * change reported by the child sets bit 0x1, and invalidateAll sets 0x4.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentColumnMoreNewsListBindingImpl extends FragmentColumnMoreNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has six slots, matching the count given to mapBindings. setIncludes(0, ...)
        // places the include that sits under the root (index 0) in slot 1, with layout
        // fragment_setting_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_setting_bar"},
            new int[] {1},
            new int[] {R.layout.fragment_setting_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list, 2);
        sViewsWithIds.put(R.id.rl_news_count, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.tv_news_count, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentColumnMoreNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentColumnMoreNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, id 0, for the action bar child
        // binding. onFieldChange dispatches on that id.
        super(bindingComponent, root, 1
            , (com.fenvinia.news.databinding.FragmentSettingBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so the child's changes and rebinds are routed
        // through this object instead of running on their own.
        setContainedBinding(this.actionBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so the next pass refreshes the action bar along with
        // this layout.
        actionBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported even when this binding's own flags are clear, as long as the
        // child still has bindings to run.
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.NewsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout follows the same lifecycle as this one.
        actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarLayout((com.fenvinia.news.databinding.FragmentSettingBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarLayout(com.fenvinia.news.databinding.FragmentSettingBarBinding ActionBarLayout, int fieldId) {
        // Only a whole-object change (BR._all) from the child marks this binding dirty and returns
        // true. Any other field id is declined and returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the child's pending bindings run. This class binds no
        // expressions of its own.
        executeBindingsOn(actionBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
