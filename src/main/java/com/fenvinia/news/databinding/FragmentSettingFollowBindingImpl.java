/*
 * Builds the concrete binding for the follow settings screen. The screen nests two included
 * layouts, a top bar and a no-data loading view, at slots 1 and 2 of an eight-slot bindings array.
 * Each included binding is registered both as a contained child and as an observed local field.
 * Because of this, invalidation, pending checks, lifecycle owner changes and execution all pass
 * from this binding down to both children. Dirty bits are 0x1 for a top bar change, 0x2 for a
 * loading view change and 0x8 for a full invalidate.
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
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class FragmentSettingFollowBindingImpl extends FragmentSettingFollowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Eight slots cover the root, the two includes and the five id-mapped views. setIncludes(0,
    // ...) places both layouts directly under the root at slot 0, with their bindings landing at
    // slots 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_bar", "loading_follow_no_data"},
        new int[] {1, 2},
        new int[] {R.layout.layout_bar, R.layout.loading_follow_no_data});
    sViewsWithIds = new SparseIntArray();
    // The id-mapped views start at slot 3, right after the two include slots.
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.news_list, 4);
    sViewsWithIds.put(R.id.linearLayout_menu, 5);
    sViewsWithIds.put(R.id.del_all, 6);
    sViewsWithIds.put(R.id.del_item, 7);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public FragmentSettingFollowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentSettingFollowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing 2 reserves observed slots 0 and 1. onFieldChange maps slot 0 to the top bar and slot
    // 1 to the loading view.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (com.fenvinia.news.databinding.LoadingFollowNoDataBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (com.fenvinia.news.databinding.LayoutBarBinding) bindings[1]
        );
    // Marking the nested binding as contained sends its rebind requests through this binding.
    this.setContainedBinding(this.loadLayout);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setContainedBinding(this.viewTopBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is a bit neither child callback uses, so a full invalidate can be told apart from a
        // child change.
        mDirtyFlags = 0x8L;
    }
    // The children are invalidated too, so a full rebind also refreshes the included layouts.
    viewTopBar.invalidateAll();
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
    // This binding counts as pending while either child still has work, even if its own flags are
    // clear.
    if (viewTopBar.hasPendingBindings()) {
        return true;
    }
    if (loadLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SettingLoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingLoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children receive the same owner, so observable data in the included layouts follows the
    // same lifecycle.
    viewTopBar.setLifecycleOwner(lifecycleOwner);
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers here must match the order of the observed fields. Any other slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBinding) object, fieldId);
      case 1 :
        return onChangeLoadLayout((com.fenvinia.news.databinding.LoadingFollowNoDataBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewTopBar(LayoutBarBinding ViewTopBar, int fieldId) {
    // Only a BR._all notice, meaning every property of the child may have changed, marks this
    // binding dirty. Other property ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadLayout(LoadingFollowNoDataBinding LoadLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the children run, so a change reported during their execution
      // sets fresh bits instead of being lost.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs a child's pending bindings, first the top bar and then the loading
    // view.
    executeBindingsOn(viewTopBar);
    executeBindingsOn(loadLayout);
  }
}
