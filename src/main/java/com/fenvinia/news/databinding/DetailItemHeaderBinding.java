/*
 * Keeps direct, typed references to the children of the detail_item_header layout so callers avoid
 * repeated view lookups. Either inflate overload builds the layout from
 * R.layout.detail_item_header, optionally adds it to a parent, then hands the root to bind. bind
 * looks up every required child by id in a fixed order. It either passes all of them to the
 * private constructor or throws, naming the first id it could not find. Every field is final and
 * set once, and the bound root must be a LinearLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DetailItemHeaderBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; it is the view given to bind itself, cast to
   * LinearLayout, not one of the children bind looks up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching id in bind, for example ivFirstPage
   * from R.id.iv_firstPage and tvTimeLong from R.id.tv_time_long; once an instance exists none of
   * them is null, because bind throws instead of building a partial binding.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivFirstPage;

  @NonNull
  public final ImageView ivGroupHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQkl;

  @NonNull
  public final ImageView ivReporterHead;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivShareMore;

  /**
   * The declared type of each field is enforced when bind assigns the generic lookup result, so if
   * the layout gives one of these ids a different view class, bind fails with ClassCastException
   * rather than storing the wrong type.
   */
  @NonNull
  public final LinearLayout llDetailShare;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llReporter;

  @NonNull
  public final LinearLayout llReporter2;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llRewardCount;

  @NonNull
  public final LinearLayout llSharePyq;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final LinearLayout llShareWx;

  /**
   * bind only finds these RecyclerViews; nothing in this class sets an adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvRecommendNews;

  @NonNull
  public final RecyclerView rvReporter;

  @NonNull
  public final RecyclerView rvRewardHeader;

  @NonNull
  public final RecyclerView rvSpecial;

  /**
   * Holds a RelativeLayout view found under R.id.story_id, not an identifier value, despite the
   * name.
   */
  @NonNull
  public final RelativeLayout storyId;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvEditor;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGroupDes;

  @NonNull
  public final TextView tvGroupFollow;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvReporterDes;

  @NonNull
  public final TextView tvReporterFollow;

  @NonNull
  public final TextView tvReporterName;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLong;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the reference is kept here; nothing in this class changes WebView settings or loads
   * content into it.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments as given with
   * no null checks, relying on bind having already rejected any missing view.
   */
  private DetailItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivFirstPage, @NonNull ImageView ivGroupHead, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQkl, @NonNull ImageView ivReporterHead, @NonNull ImageView ivReward,
      @NonNull ImageView ivShareMore, @NonNull LinearLayout llDetailShare,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llReporter,
      @NonNull LinearLayout llReporter2, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llRewardCount, @NonNull LinearLayout llSharePyq,
      @NonNull LinearLayout llShareQq, @NonNull LinearLayout llShareWx, @NonNull RecyclerView rvFile,
      @NonNull RecyclerView rvRecommendNews, @NonNull RecyclerView rvReporter,
      @NonNull RecyclerView rvRewardHeader, @NonNull RecyclerView rvSpecial,
      @NonNull RelativeLayout storyId, @NonNull TextView tvAudio, @NonNull TextView tvCommentCount,
      @NonNull TextView tvEditor, @NonNull TextView tvFollow, @NonNull TextView tvGroupDes,
      @NonNull TextView tvGroupFollow, @NonNull TextView tvGroupName, @NonNull TextView tvOriginal,
      @NonNull TextView tvReporterDes, @NonNull TextView tvReporterFollow,
      @NonNull TextView tvReporterName, @NonNull TextView tvRewardCount, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTimeLong, @NonNull TextView tvTitle,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivFirstPage = ivFirstPage;
    this.ivGroupHead = ivGroupHead;
    this.ivLogo = ivLogo;
    this.ivQkl = ivQkl;
    this.ivReporterHead = ivReporterHead;
    this.ivReward = ivReward;
    this.ivShareMore = ivShareMore;
    this.llDetailShare = llDetailShare;
    this.llGroup = llGroup;
    this.llReporter = llReporter;
    this.llReporter2 = llReporter2;
    this.llReward = llReward;
    this.llRewardCount = llRewardCount;
    this.llSharePyq = llSharePyq;
    this.llShareQq = llShareQq;
    this.llShareWx = llShareWx;
    this.rvFile = rvFile;
    this.rvRecommendNews = rvRecommendNews;
    this.rvReporter = rvReporter;
    this.rvRewardHeader = rvRewardHeader;
    this.rvSpecial = rvSpecial;
    this.storyId = storyId;
    this.tvAudio = tvAudio;
    this.tvCommentCount = tvCommentCount;
    this.tvEditor = tvEditor;
    this.tvFollow = tvFollow;
    this.tvGroupDes = tvGroupDes;
    this.tvGroupFollow = tvGroupFollow;
    this.tvGroupName = tvGroupName;
    this.tvOriginal = tvOriginal;
    this.tvReporterDes = tvReporterDes;
    this.tvReporterFollow = tvReporterFollow;
    this.tvReporterName = tvReporterName;
    this.tvRewardCount = tvRewardCount;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTimeLong = tvTimeLong;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater ignores the root's
   * layout_ attributes, because it has no parent type to build LayoutParams for.
   */
  @NonNull
  public static DetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams suited to
    // that parent while leaving the actual attachment to the step below.
    View root = inflater.inflate(R.layout.detail_item_header, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it;
    // addView appends the view after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so attached and unattached inflation check the same
    // set of required ids.
    return bind(root);
  }

  /**
   * Checks all required children in a fixed order and builds the binding only if every lookup
   * succeeds; the first missing id stops the search, so ids after it are never checked and only
   * that one is reported.
   */
  @NonNull
  public static DetailItemHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup a single exit to the error code after it, while
    // a complete pass returns from inside the block and never reaches the throw.
    missingId: {
      // id is overwritten just before each lookup, so at any break it still holds the id that was
      // not found.
      id = R.id.iv_call;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing carries the id.
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_firstPage;
      ImageView ivFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPage == null) {
        break missingId;
      }

      // The remaining lookups repeat the same pattern; their order only decides which id is
      // reported when several are missing at once.
      id = R.id.iv_groupHead;
      ImageView ivGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupHead == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qkl;
      ImageView ivQkl = ViewBindings.findChildViewById(rootView, id);
      if (ivQkl == null) {
        break missingId;
      }

      id = R.id.iv_reporterHead;
      ImageView ivReporterHead = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterHead == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.ll_detail_share;
      LinearLayout llDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (llDetailShare == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_reporter;
      LinearLayout llReporter = ViewBindings.findChildViewById(rootView, id);
      if (llReporter == null) {
        break missingId;
      }

      id = R.id.ll_reporter2;
      LinearLayout llReporter2 = ViewBindings.findChildViewById(rootView, id);
      if (llReporter2 == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_rewardCount;
      LinearLayout llRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCount == null) {
        break missingId;
      }

      id = R.id.ll_share_pyq;
      LinearLayout llSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (llSharePyq == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout llShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.rv_recommendNews;
      RecyclerView rvRecommendNews = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendNews == null) {
        break missingId;
      }

      id = R.id.rv_reporter;
      RecyclerView rvReporter = ViewBindings.findChildViewById(rootView, id);
      if (rvReporter == null) {
        break missingId;
      }

      id = R.id.rv_rewardHeader;
      RecyclerView rvRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardHeader == null) {
        break missingId;
      }

      id = R.id.rv_special;
      RecyclerView rvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecial == null) {
        break missingId;
      }

      id = R.id.story_id;
      RelativeLayout storyId = ViewBindings.findChildViewById(rootView, id);
      if (storyId == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_commentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_editor;
      TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvEditor == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_groupDes;
      TextView tvGroupDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDes == null) {
        break missingId;
      }

      id = R.id.tv_groupFollow;
      TextView tvGroupFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFollow == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_reporterDes;
      TextView tvReporterDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterDes == null) {
        break missingId;
      }

      id = R.id.tv_reporterFollow;
      TextView tvReporterFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterFollow == null) {
        break missingId;
      }

      id = R.id.tv_reporterName;
      TextView tvReporterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName == null) {
        break missingId;
      }

      id = R.id.tv_rewardCount;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_long;
      TextView tvTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLong == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new DetailItemHeaderBinding((LinearLayout) rootView, ivCall, ivFirstPage, ivGroupHead,
          ivLogo, ivQkl, ivReporterHead, ivReward, ivShareMore, llDetailShare, llGroup, llReporter,
          llReporter2, llReward, llRewardCount, llSharePyq, llShareQq, llShareWx, rvFile,
          rvRecommendNews, rvReporter, rvRewardHeader, rvSpecial, storyId, tvAudio, tvCommentCount,
          tvEditor, tvFollow, tvGroupDes, tvGroupFollow, tvGroupName, tvOriginal, tvReporterDes,
          tvReporterFollow, tvReporterName, tvRewardCount, tvSource, tvTime, tvTimeLong, tvTitle,
          wvContent);
    }
    // Reached only through a break. For example, if every view up to tv_time is found but
    // tv_time_long is missing, id holds R.id.tv_time_long and getResourceName turns it into a name
    // of the form package:id/tv_time_long for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a binding
    // with an unset field; the message names the layout id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
