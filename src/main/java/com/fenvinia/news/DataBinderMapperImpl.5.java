package com.fenvinia.news;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenvinia.news.databinding.FragmentReadNewsPaperBindingImpl;
import com.fenvinia.news.databinding.FragmentRecommendColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchArticleBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchDynmaicLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchMallLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchOtherBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchPaikeBindingImpl;
import com.fenvinia.news.databinding.FragmentSearchReporterLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentServiceBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingAboutBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingAddressBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingBarBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingBarWebviewBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingBingPhoneBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingChangePwBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingCollectionBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingEmailBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingFollowBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingFollowSubjectBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingFontsizeBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingLoginBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingMessageBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingReporterListBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingUserInfoBindingImpl;
import com.fenvinia.news.databinding.FragmentSettingUserSecurityBindingImpl;
import com.fenvinia.news.databinding.FragmentSignBindingImpl;
import com.fenvinia.news.databinding.FragmentSpecialChildBindingImpl;
import com.fenvinia.news.databinding.FragmentSpecialDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSpecialListBindingImpl;
import com.fenvinia.news.databinding.FragmentSubjectSearchLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSubscribeLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSubscriptionChannelLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentSystemConsoleBindingImpl;
import com.fenvinia.news.databinding.FragmentSystemMessageListBindingImpl;
import com.fenvinia.news.databinding.FragmentTabActivityBindingImpl;
import com.fenvinia.news.databinding.FragmentTabGovernmentAffairsBindingImpl;
import com.fenvinia.news.databinding.FragmentTabGovernmentCityBindingImpl;
import com.fenvinia.news.databinding.FragmentTabGovernmentProvinceBindingImpl;
import com.fenvinia.news.databinding.FragmentTabJhdNewMySettingBindingImpl;
import com.fenvinia.news.databinding.FragmentTabJhdNewMySettingNewBindingImpl;
import com.fenvinia.news.databinding.FragmentTabLocalBindingImpl;
import com.fenvinia.news.databinding.FragmentTabMySettingBindingImpl;
import com.fenvinia.news.databinding.FragmentTabVideoBindingImpl;
import com.fenvinia.news.databinding.FragmentToolsDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentToolsFriendLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentToolsPhotoDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentVideoColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentVideoDetailLayoutBindingImpl;

/**
 * Maps data binding layout IDs to their binding classes. This part covers IDs 151 to 200 only.
 * Each ID is tied to exactly one layout tag string and one binding class, so the three must be
 * changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the binding class for a layout ID in the range 151 to 200, checks the layout tag,
  // and returns a new binding instance, or null for any other ID.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case below ends in either a return or a throw, which is why none needs a break. A new
    // case that does neither would fall through and run the next case's tag check against the
    // wrong layout.
    switch(internalId) {
      // The IDs run without gaps from 151 to 200. Renumbering or reordering one case without
      // changing the ID the caller passes would silently pair a view with another layout's binding
      // class.
      case 151: {
        // The comparison is an exact equals on the whole tag, so a null tag or any near match
        // fails here. For example, "layout/fragment_read_news_paper_1" does not match and goes to
        // the throw below.
        if ("layout/fragment_read_news_paper_0".equals(tag)) {
          return new FragmentReadNewsPaperBindingImpl(component, view);
        }
        // A known ID with the wrong tag throws instead of returning null. This keeps a mismatched
        // view from being treated as an unknown layout. The message drops the "layout/" prefix and
        // "_0" suffix and appends the tag actually received, which may be "null".
        throw new IllegalArgumentException("The tag for fragment_read_news_paper is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_recommend_column_0".equals(tag)) {
          return new FragmentRecommendColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_column is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_search_article_0".equals(tag)) {
          return new FragmentSearchArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_article is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_search_dynmaic_layout_0".equals(tag)) {
          return new FragmentSearchDynmaicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_dynmaic_layout is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/fragment_search_layout_0".equals(tag)) {
          return new FragmentSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_layout is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_search_mall_layout_0".equals(tag)) {
          return new FragmentSearchMallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_mall_layout is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_search_other_0".equals(tag)) {
          return new FragmentSearchOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_other is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_search_paike_0".equals(tag)) {
          return new FragmentSearchPaikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_paike is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/fragment_search_reporter_layout_0".equals(tag)) {
          return new FragmentSearchReporterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_reporter_layout is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_service_0".equals(tag)) {
          return new FragmentServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_setting_about_0".equals(tag)) {
          return new FragmentSettingAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_about is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_setting_address_0".equals(tag)) {
          return new FragmentSettingAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_address is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_setting_bar_0".equals(tag)) {
          return new FragmentSettingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bar is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_setting_bar_webview_0".equals(tag)) {
          return new FragmentSettingBarWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bar_webview is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/fragment_setting_bing_phone_0".equals(tag)) {
          return new FragmentSettingBingPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bing_phone is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_setting_change_pw_0".equals(tag)) {
          return new FragmentSettingChangePwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_change_pw is invalid. Received: " + tag);
      }
      case 167: {
        // This must stay an exact match because another layout's name starts with this one.
        // "layout/fragment_setting_bar_webview_0" does not equal this tag, so it throws here. Only
        // case 164 accepts it.
        if ("layout/fragment_setting_collection_0".equals(tag)) {
          return new FragmentSettingCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_collection is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/fragment_setting_email_0".equals(tag)) {
          return new FragmentSettingEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_email is invalid. Received: " + tag);
      }
      case 169: {
        // Exact match keeps this apart from case 170. "layout/fragment_setting_follow_subject_0"
        // is rejected here even though it starts with "fragment_setting_follow".
        if ("layout/fragment_setting_follow_0".equals(tag)) {
          return new FragmentSettingFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_follow is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/fragment_setting_follow_subject_0".equals(tag)) {
          return new FragmentSettingFollowSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_follow_subject is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/fragment_setting_fontsize_0".equals(tag)) {
          return new FragmentSettingFontsizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_fontsize is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/fragment_setting_login_0".equals(tag)) {
          return new FragmentSettingLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_login is invalid. Received: " + tag);
      }
      case 173: {
        // Exact match keeps this apart from case 174. "layout/fragment_setting_message_detail_0"
        // is rejected here and is accepted only under ID 174.
        if ("layout/fragment_setting_message_0".equals(tag)) {
          return new FragmentSettingMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_message is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/fragment_setting_message_detail_0".equals(tag)) {
          return new FragmentSettingMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_message_detail is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/fragment_setting_reporter_list_0".equals(tag)) {
          return new FragmentSettingReporterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_reporter_list is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/fragment_setting_user_info_0".equals(tag)) {
          return new FragmentSettingUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_user_info is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/fragment_setting_user_security_0".equals(tag)) {
          return new FragmentSettingUserSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_user_security is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/fragment_sign_0".equals(tag)) {
          return new FragmentSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/fragment_special_child_0".equals(tag)) {
          return new FragmentSpecialChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_child is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/fragment_special_detail_layout_0".equals(tag)) {
          return new FragmentSpecialDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_detail_layout is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/fragment_special_list_0".equals(tag)) {
          return new FragmentSpecialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_list is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/fragment_subject_search_layout_0".equals(tag)) {
          return new FragmentSubjectSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_search_layout is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/fragment_subscribe_layout_0".equals(tag)) {
          return new FragmentSubscribeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_layout is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/fragment_subscription_channel_layout_0".equals(tag)) {
          return new FragmentSubscriptionChannelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_channel_layout is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/fragment_system_console_0".equals(tag)) {
          return new FragmentSystemConsoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_console is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/fragment_system_message_list_0".equals(tag)) {
          return new FragmentSystemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_message_list is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/fragment_tab_activity_0".equals(tag)) {
          return new FragmentTabActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_activity is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/fragment_tab_government_affairs_0".equals(tag)) {
          return new FragmentTabGovernmentAffairsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_affairs is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/fragment_tab_government_city_0".equals(tag)) {
          return new FragmentTabGovernmentCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_city is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/fragment_tab_government_province_0".equals(tag)) {
          return new FragmentTabGovernmentProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_province is invalid. Received: " + tag);
      }
      case 191: {
        // Case 192's tag extends this one with "_new". Because equals is exact,
        // "layout/fragment_tab_jhd_new_my_setting_new_0" thrown at ID 191 is a mismatch, not a
        // match. A prefix or startsWith check here would bind the wrong class.
        if ("layout/fragment_tab_jhd_new_my_setting_0".equals(tag)) {
          return new FragmentTabJhdNewMySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_jhd_new_my_setting is invalid. Received: " + tag);
      }
      case 192: {
        // This is the longer of the two "jhd_new_my_setting" tags. It is accepted only under ID
        // 192, and the shorter tag from case 191 is rejected here.
        if ("layout/fragment_tab_jhd_new_my_setting_new_0".equals(tag)) {
          return new FragmentTabJhdNewMySettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_jhd_new_my_setting_new is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/fragment_tab_local_0".equals(tag)) {
          return new FragmentTabLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_local is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/fragment_tab_my_setting_0".equals(tag)) {
          return new FragmentTabMySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my_setting is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/fragment_tab_video_0".equals(tag)) {
          return new FragmentTabVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_video is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/fragment_tools_detail_layout_0".equals(tag)) {
          return new FragmentToolsDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_detail_layout is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/fragment_tools_friend_layout_0".equals(tag)) {
          return new FragmentToolsFriendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_friend_layout is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/fragment_tools_photo_detail_layout_0".equals(tag)) {
          return new FragmentToolsPhotoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_photo_detail_layout is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/fragment_video_column_0".equals(tag)) {
          return new FragmentVideoColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_column is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/fragment_video_detail_layout_0".equals(tag)) {
          return new FragmentVideoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched, meaning the ID is outside 151 to 200. A matched
    // ID never gets here, because every case either returns a binding or throws, whatever the tag
    // value.
    return null;
  }

}
