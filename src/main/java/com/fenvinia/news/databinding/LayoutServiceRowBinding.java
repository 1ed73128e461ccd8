/*
 * Declares the data-binding holder for layout_service_row, exposing a header text view and a
 * RecyclerView as final fields; the root itself is not exposed here. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_service_row. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete binding created for the layout supplies the
 * two views through the protected constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;

public abstract class LayoutServiceRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvHeader;

  /**
   * The subclass passes 0 for _localFieldCount, since it observes no fields, along with the views
   * it mapped.
   */
  protected LayoutServiceRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true needs a non-null parent. The result is the concrete binding for this
    // layout, returned as this type.
    return ViewDataBinding.<LayoutServiceRowBinding>inflateInternal(inflater, R.layout.layout_service_row, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so it carries no parent layout params and is not
    // attached.
    return ViewDataBinding.<LayoutServiceRowBinding>inflateInternal(inflater, R.layout.layout_service_row, null, false, component);
  }

  public static LayoutServiceRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutServiceRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_service_row for data binding to build a binding that
    // this cast accepts.
    return (LayoutServiceRowBinding)bind(component, view, R.layout.layout_service_row);
  }
}
