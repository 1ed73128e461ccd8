/*
 * An abstract Android data-binding class for the layout fragment_tab_jhd_new_my_setting. It keeps
 * one final reference for each view in that layout that has an id, and three bindable view-model
 * slots whose setters a subclass must supply. The static inflate overloads inflate the layout
 * resource through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that has
 * already been inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The constructor only stores views
 * that a subclass has already found in the inflated tree.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.Banner;

/**
 * Callers get instances from inflate or bind, never through the protected constructor, and those
 * calls return the concrete subclass that is registered for this layout.
 */
public abstract class FragmentTabJhdNewMySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivKong;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivPaiKe;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivSendFriend;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Despite the iv prefix this field is a Banner widget, not an ImageView, so ImageView calls do
   * not apply to it.
   */
  @NonNull
  public final Banner ivSlogan;

  @NonNull
  public final ImageView ivViewHistory;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlGzTab;

  @NonNull
  public final RelativeLayout rlHd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlKong;

  /**
   * Typed as a plain View, unlike the other rl fields, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View rlKongLine;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlPaiKe;

  @NonNull
  public final RelativeLayout rlPraise;

  @NonNull
  public final RelativeLayout rlSc;

  @NonNull
  public final RelativeLayout rlSendFriend;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlViewHistory;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RelativeLayout rlWorks;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A plain View with no widget type, so code that uses it can rely only on View methods such as
   * sizing and visibility.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvAccountLevel;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindowTitle;

  @NonNull
  public final TextView tvWorks;

  @NonNull
  public final View vMsg;

  @Bindable
  protected SettingLoginViewModel mViewModel;

  @Bindable
  protected SearchNewsViewModel mVModel;

  @Bindable
  protected PersonDetailViewModel mPersonModel;

  /**
   * Every view argument is stored unchanged in the field of the same name, so the subclass must
   * pass them in exactly this order, because a swap of two views of the same type would still
   * compile. _localFieldCount goes to ViewDataBinding and sizes its table of observed fields.
   */
  protected FragmentTabJhdNewMySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomContent, ImageView imgBack, ImageView ivCert,
      ImageView ivCode, ImageView ivCollection, ImageView ivFeedback, ImageView ivHistory,
      ImageView ivKong, ImageView ivMsg, ImageView ivMy, ImageView ivPaiKe, ImageView ivScan,
      ImageView ivScore, ImageView ivSendFriend, ImageView ivSetting, Banner ivSlogan,
      ImageView ivViewHistory, ImageView ivVip, LinearLayout llData, LinearLayout llFunc,
      RelativeLayout rlAttention, RelativeLayout rlCode, RelativeLayout rlFans,
      RelativeLayout rlFeedback, RelativeLayout rlGzTab, RelativeLayout rlHd,
      RelativeLayout rlHeader, RelativeLayout rlKong, View rlKongLine, RelativeLayout rlMessage,
      RelativeLayout rlPaiKe, RelativeLayout rlPraise, RelativeLayout rlSc,
      RelativeLayout rlSendFriend, RelativeLayout rlService, RelativeLayout rlSetting,
      RelativeLayout rlViewHistory, RelativeLayout rlVip, RelativeLayout rlWorks,
      RecyclerView rvList, View statusBar, RecyclerView tagList, RelativeLayout titleContainer,
      ConstraintLayout topContent, TextView tvAccountInfo, TextView tvAccountLevel,
      TextView tvAttention, TextView tvFans, TextView tvMore, TextView tvName, TextView tvPraise,
      TextView tvSign, TextView tvTitle, TextView tvWindowTitle, TextView tvWorks, View vMsg) {
    // The superclass constructor must run first because it records the binding component and root
    // view that the inherited bind machinery uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContent = bottomContent;
    this.imgBack = imgBack;
    this.ivCert = ivCert;
    this.ivCode = ivCode;
    this.ivCollection = ivCollection;
    this.ivFeedback = ivFeedback;
    this.ivHistory = ivHistory;
    this.ivKong = ivKong;
    this.ivMsg = ivMsg;
    this.ivMy = ivMy;
    this.ivPaiKe = ivPaiKe;
    this.ivScan = ivScan;
    this.ivScore = ivScore;
    this.ivSendFriend = ivSendFriend;
    this.ivSetting = ivSetting;
    this.ivSlogan = ivSlogan;
    this.ivViewHistory = ivViewHistory;
    this.ivVip = ivVip;
    this.llData = llData;
    this.llFunc = llFunc;
    this.rlAttention = rlAttention;
    this.rlCode = rlCode;
    this.rlFans = rlFans;
    this.rlFeedback = rlFeedback;
    this.rlGzTab = rlGzTab;
    this.rlHd = rlHd;
    this.rlHeader = rlHeader;
    this.rlKong = rlKong;
    this.rlKongLine = rlKongLine;
    this.rlMessage = rlMessage;
    this.rlPaiKe = rlPaiKe;
    this.rlPraise = rlPraise;
    this.rlSc = rlSc;
    this.rlSendFriend = rlSendFriend;
    this.rlService = rlService;
    this.rlSetting = rlSetting;
    this.rlViewHistory = rlViewHistory;
    this.rlVip = rlVip;
    this.rlWorks = rlWorks;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.tagList = tagList;
    this.titleContainer = titleContainer;
    this.topContent = topContent;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAccountLevel = tvAccountLevel;
    this.tvAttention = tvAttention;
    this.tvFans = tvFans;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
    this.tvWindowTitle = tvWindowTitle;
    this.tvWorks = tvWorks;
    this.vMsg = vMsg;
  }

  /**
   * Abstract, so whether setting this model stores it, marks it dirty or triggers a rebind depends
   * only on the subclass.
   */
  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  /**
   * Returns whatever the subclass setter last stored, which is null until a model has been set.
   */
  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVModel(@Nullable SearchNewsViewModel vModel);

  @Nullable
  public SearchNewsViewModel getVModel() {
    return mVModel;
  }

  public abstract void setPersonModel(@Nullable PersonDetailViewModel personModel);

  @Nullable
  public PersonDetailViewModel getPersonModel() {
    return mPersonModel;
  }

  /**
   * A convenience overload that uses the app-wide default binding component and forwards to the
   * four-argument inflate.
   */
  @NonNull
  public static FragmentTabJhdNewMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout resource into root when attachToRoot is true, and
   * otherwise uses root only to resolve layout params. It then returns the binding for the new
   * view tree.
   */
  @Deprecated
  @NonNull
  public static FragmentTabJhdNewMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabJhdNewMySettingBinding>inflateInternal(inflater, R.layout.fragment_tab_jhd_new_my_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static FragmentTabJhdNewMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabJhdNewMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout params declared on the XML root are
    // not applied until the view is added to a parent.
    return ViewDataBinding.<FragmentTabJhdNewMySettingBinding>inflateInternal(inflater, R.layout.fragment_tab_jhd_new_my_setting, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_tab_jhd_new_my_setting layout,
   * because binding looks views up by that layout id.
   */
  public static FragmentTabJhdNewMySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabJhdNewMySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id through ViewDataBinding.bind and casts it to this
    // type.
    return (FragmentTabJhdNewMySettingBinding)bind(component, view, R.layout.fragment_tab_jhd_new_my_setting);
  }
}
