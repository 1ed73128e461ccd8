/*
 * Concrete binding for user_register_phone. It resolves the layout's views into an array by id and
 * passes them to the abstract parent's fields. A single dirty-flag word drives the library's
 * rebind cycle. The constructor marks everything dirty and requests a rebind. executeBindings then
 * only clears the flags, and setViewModel only stores the model, because no view reads from it.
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

public class UserRegisterPhoneBindingImpl extends UserRegisterPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is reserved for the root, so thirteen ids in slots 1 to 13 give the array size of 14
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.input_phone, 4);
    sViewsWithIds.put(R.id.get_checkcode_btn, 5);
    sViewsWithIds.put(R.id.input_auth, 6);
    sViewsWithIds.put(R.id.input_pass, 7);
    sViewsWithIds.put(R.id.check_box, 8);
    sViewsWithIds.put(R.id.tv_clause, 9);
    sViewsWithIds.put(R.id.tv_policy, 10);
    sViewsWithIds.put(R.id.loginBtn, 11);
    sViewsWithIds.put(R.id.phone_login, 12);
    sViewsWithIds.put(R.id.msg_switch_txt, 13);
  }

  public UserRegisterPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // For example, the view with R.id.input_pass lands in slot 7 and is cast to EditText for
    // inputPass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private UserRegisterPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, matching onFieldChange always returning false. Slot 0, the root, becomes
    // linearLayoutParent.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Removes the root's existing tag so setRootTag can attach this binding in its place.
    this.linearLayoutParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero keeps hasPendingBindings true until executeBindings writes 0.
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
      // Throws ClassCastException if variable is not a SettingLoginViewModel; null is accepted.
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
