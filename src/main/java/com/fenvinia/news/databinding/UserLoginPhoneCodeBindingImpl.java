/*
 * Binds user_login_phone_code by locating its views, handing them to the abstract parent and
 * tracking one dirty-flag word for the library's rebind cycle. The public constructor runs
 * mapBindings over the root with a table from view ids to array slots. The private constructor
 * then casts each slot to its field type, tags the root and marks the binding dirty. No expression
 * is bound, so setViewModel only stores the reference and executeBindings only clears the flags.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class UserLoginPhoneCodeBindingImpl extends UserLoginPhoneCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots of the bindings array. Slot 0 is kept for the root, so the highest
    // slot, 16, gives the array size of 17 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.input_phone, 3);
    sViewsWithIds.put(R.id.get_checkcode_btn, 4);
    sViewsWithIds.put(R.id.input_auth, 5);
    sViewsWithIds.put(R.id.check_box, 6);
    sViewsWithIds.put(R.id.tv_clause, 7);
    sViewsWithIds.put(R.id.tv_policy, 8);
    sViewsWithIds.put(R.id.loginBtn, 9);
    sViewsWithIds.put(R.id.phone_login, 10);
    sViewsWithIds.put(R.id.msg_switch_txt, 11);
    sViewsWithIds.put(R.id.phone_register, 12);
    sViewsWithIds.put(R.id.other_login_title, 13);
    sViewsWithIds.put(R.id.imageView_wx, 14);
    sViewsWithIds.put(R.id.imageView_qq, 15);
    sViewsWithIds.put(R.id.imageView_wb, 16);
  }

  public UserLoginPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings puts each listed view at its slot, for example R.id.check_box at 6, which the
    // private constructor then casts to CheckBox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private UserLoginPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields because nothing is observed. The cast order must follow the parent
    // constructor's parameter order, with slot 0, the root, becoming linearLayoutParent.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the root's existing tag before setRootTag attaches this binding to it.
    this.linearLayoutParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it
        // to 0.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A variable of another type throws ClassCastException here; null passes through.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
