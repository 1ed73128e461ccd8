/*
 * Creates the concrete binding for the follow subject screen, which includes one layout, the
 * no-data loading view, at slot 1 of a twelve-slot bindings array. That child is registered as
 * contained and as observed slot 0. This lets invalidation, pending checks, lifecycle changes and
 * execution reach it through this binding. Dirty bit 0x1 marks a change in the child and 0x4 marks
 * a full invalidate. The view model is stored but no binding expression reads it.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public class FragmentSettingFollowSubjectBindingImpl extends FragmentSettingFollowSubjectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Twelve slots cover the root, one include and ten id-mapped views. The include's binding goes
    // to slot 1 under root slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
        new String[] {"loading_follow_no_data"},
        new int[] {1},
        new int[] {R.layout.loading_follow_no_data});
    sViewsWithIds = new SparseIntArray();
    // The mapped views take slots 2 through 11, so the header and list views follow the include
    // slot.
    sViewsWithIds.put(R.id.bar, 2);
    sViewsWithIds.put(R.id.back_btn, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.rl_edit, 5);
    sViewsWithIds.put(R.id.edit_button, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
    sViewsWithIds.put(R.id.news_list, 8);
    sViewsWithIds.put(R.id.linearLayout_menu, 9);
    sViewsWithIds.put(R.id.del_all, 10);
    sViewsWithIds.put(R.id.del_item, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public FragmentSettingFollowSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentSettingFollowSubjectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 gives the loading view observed slot 0, which is the only case onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (com.fenvinia.news.databinding.LoadingFollowNoDataBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    // Making the loading view's binding a contained child sends its rebind requests up through
    // this binding.
    this.setContainedBinding(this.loadLayout);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is a bit the child callback never sets, so a full invalidate is kept apart from a
        // child change.
        mDirtyFlags = 0x4L;
    }
    loadLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still waiting in the loading view keeps this binding pending, even when its own flags
    // are 0.
    if (loadLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((EPaiViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EPaiViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so observable data inside the included layout follows the
    // same lifecycle.
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadLayout((com.fenvinia.news.databinding.LoadingFollowNoDataBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoadLayout(LoadingFollowNoDataBinding LoadLayout, int fieldId) {
    // Only BR._all, meaning every property may have changed, marks the binding dirty. Changes to a
    // single property return false.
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
      // The flags are cleared before the child runs, so a change reported during that run sets new
      // bits and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(loadLayout);
  }
}
