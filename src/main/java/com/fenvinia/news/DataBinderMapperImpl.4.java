package com.fenvinia.news;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenvinia.news.databinding.FragmentJhhAttentionListBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionMineBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionMineallBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionNewsBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionOtherColumnTypeBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionSecrchBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhFollowListBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhListBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhMatrixBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhNewestBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhRecommendBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveDetailAboutLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveDetailChatLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveDetailRoomLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveFullBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveSubscribedListBindingImpl;
import com.fenvinia.news.databinding.FragmentLiveVideoListBindingImpl;
import com.fenvinia.news.databinding.FragmentLocationNewsColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentMessageToolsDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentModifyPasswordBycodeBindingImpl;
import com.fenvinia.news.databinding.FragmentMoreCategoriesLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentMyActivityBindingImpl;
import com.fenvinia.news.databinding.FragmentMyActivityListBindingImpl;
import com.fenvinia.news.databinding.FragmentMyCertBindingImpl;
import com.fenvinia.news.databinding.FragmentMyCollectBindingImpl;
import com.fenvinia.news.databinding.FragmentMyCollectListBindingImpl;
import com.fenvinia.news.databinding.FragmentMyColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentMyFollowTabBindingImpl;
import com.fenvinia.news.databinding.FragmentNetworkGroupBindingImpl;
import com.fenvinia.news.databinding.FragmentNewSignBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsHomePageListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsPhotoListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsRefreshListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsSearchListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsSearchPkListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsSearchZhListBindingImpl;
import com.fenvinia.news.databinding.FragmentNewsShotListBindingImpl;
import com.fenvinia.news.databinding.FragmentOneKeyLoginBindingImpl;
import com.fenvinia.news.databinding.FragmentOriginalListBindingImpl;
import com.fenvinia.news.databinding.FragmentPaikeDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentPaikeSpaceListBindingImpl;
import com.fenvinia.news.databinding.FragmentPaikeTabBindingImpl;
import com.fenvinia.news.databinding.FragmentPaikeTopicBindingImpl;
import com.fenvinia.news.databinding.FragmentPhotoDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentPoliticalSituationColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentPublicClassDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentReadNewsPagerTabBindingImpl;

/**
 * Generated data binding mapper that turns an inflated root view into the binding class for its
 * layout. Each case pairs a numeric layout id with exactly one binding type. The ids and tag
 * strings must match the ones the binding classes were built from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout id and view tag to the matching generated view binding.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // The integer switch picks the layout, and the view's tag then confirms it. The outcome has
    // three kinds. A known id with a matching tag gives a new binding. A known id with any other
    // tag throws. An id outside 101 to 150 falls out of the switch and returns null. Case labels
    // must stay unique, because a duplicate constant will not compile.
    switch(internalId) {
      // Every case is a braced block that ends in either a return or a throw, so control never
      // falls through into the next case. A new case written without one of these would silently
      // run the next layout's tag check.
      case  101: {
        // The literal sits on the left of equals so a null tag gives false instead of a
        // NullPointerException. A view with no tag therefore takes the throw below with "Received:
        // null". The match is exact and case-sensitive, including the "layout/" prefix and the
        // "_0" suffix. A near miss such as "layout/fragment_jhh_attention_list" without the suffix
        // is rejected.
        if ("layout/fragment_jhh_attention_list_0".equals(tag)) {
          // A new binding object is built on every successful call, and the caller owns it.
          // Nothing is cached or reused here. The component argument is passed through unchanged
          // and may be whatever the caller supplied.
          return new FragmentJhhAttentionListBindingImpl(component, view);
        }
        // This throws rather than returning null so that a view inflated from a different layout,
        // or a tag changed after inflation, fails loudly here. Otherwise a binding of the wrong
        // shape would be attached to a view whose children it cannot find.
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_list is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_jhh_attention_mine_0".equals(tag)) {
          return new FragmentJhhAttentionMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_mine is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_jhh_attention_mineall_0".equals(tag)) {
          return new FragmentJhhAttentionMineallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_mineall is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_jhh_attention_news_0".equals(tag)) {
          return new FragmentJhhAttentionNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_news is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_jhh_attention_other_column_type_0".equals(tag)) {
          return new FragmentJhhAttentionOtherColumnTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_other_column_type is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_jhh_attention_secrch_0".equals(tag)) {
          return new FragmentJhhAttentionSecrchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_secrch is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_jhh_follow_list_0".equals(tag)) {
          return new FragmentJhhFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_follow_list is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_jhh_list_0".equals(tag)) {
          return new FragmentJhhListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_list is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_jhh_matrix_0".equals(tag)) {
          return new FragmentJhhMatrixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_matrix is invalid. Received: " + tag);
      }
      // The id and tag must move together. If case 120 were pointed at another layout's tag, every
      // view of fragment_message_tools_detail_layout would start throwing here.
      case  110: {
        if ("layout/fragment_jhh_newest_0".equals(tag)) {
          return new FragmentJhhNewestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_newest is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_jhh_recommend_0".equals(tag)) {
          return new FragmentJhhRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_recommend is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_live_detail_about_layout_0".equals(tag)) {
          return new FragmentLiveDetailAboutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_about_layout is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_live_detail_chat_layout_0".equals(tag)) {
          return new FragmentLiveDetailChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_chat_layout is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/fragment_live_detail_layout_0".equals(tag)) {
          return new FragmentLiveDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_layout is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_live_detail_room_layout_0".equals(tag)) {
          return new FragmentLiveDetailRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_room_layout is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_live_full_0".equals(tag)) {
          return new FragmentLiveFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_full is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_live_subscribed_list_0".equals(tag)) {
          return new FragmentLiveSubscribedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_subscribed_list is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_live_video_list_0".equals(tag)) {
          return new FragmentLiveVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_list is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/fragment_location_news_column_0".equals(tag)) {
          return new FragmentLocationNewsColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_news_column is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/fragment_message_tools_detail_layout_0".equals(tag)) {
          return new FragmentMessageToolsDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_tools_detail_layout is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_modify_password_bycode_0".equals(tag)) {
          return new FragmentModifyPasswordBycodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_password_bycode is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_more_categories_layout_0".equals(tag)) {
          return new FragmentMoreCategoriesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_categories_layout is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/fragment_my_activity_0".equals(tag)) {
          return new FragmentMyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_activity is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/fragment_my_activity_list_0".equals(tag)) {
          return new FragmentMyActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_activity_list is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/fragment_my_cert_0".equals(tag)) {
          return new FragmentMyCertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_cert is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fragment_my_collect_0".equals(tag)) {
          return new FragmentMyCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/fragment_my_collect_list_0".equals(tag)) {
          return new FragmentMyCollectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collect_list is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_my_column_0".equals(tag)) {
          return new FragmentMyColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_column is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_my_follow_tab_0".equals(tag)) {
          return new FragmentMyFollowTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow_tab is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_network_group_0".equals(tag)) {
          return new FragmentNetworkGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_group is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fragment_new_sign_0".equals(tag)) {
          return new FragmentNewSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_sign is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/fragment_news_column_0".equals(tag)) {
          return new FragmentNewsColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_column is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/fragment_news_home_page_list_0".equals(tag)) {
          return new FragmentNewsHomePageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_home_page_list is invalid. Received: " + tag);
      }
      // For example, internalId 134 with tag "layout/fragment_news_list_0" yields a
      // FragmentNewsListBindingImpl. The same id with "layout/fragment_news_column_0" throws, even
      // though that tag is valid for id 132. The tag is only checked against the layout its own id
      // names.
      case  134: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/fragment_news_photo_list_0".equals(tag)) {
          return new FragmentNewsPhotoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_photo_list is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_news_refresh_list_0".equals(tag)) {
          return new FragmentNewsRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_refresh_list is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_news_search_list_0".equals(tag)) {
          return new FragmentNewsSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_list is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_news_search_pk_list_0".equals(tag)) {
          return new FragmentNewsSearchPkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_pk_list is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_news_search_zh_list_0".equals(tag)) {
          return new FragmentNewsSearchZhListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_zh_list is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_news_shot_list_0".equals(tag)) {
          return new FragmentNewsShotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_shot_list is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_original_list_0".equals(tag)) {
          return new FragmentOriginalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_original_list is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_paike_detail_layout_0".equals(tag)) {
          return new FragmentPaikeDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_detail_layout is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_paike_space_list_0".equals(tag)) {
          return new FragmentPaikeSpaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_space_list is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_paike_tab_0".equals(tag)) {
          return new FragmentPaikeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_tab is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_paike_topic_0".equals(tag)) {
          return new FragmentPaikeTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_topic is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_photo_detail_layout_0".equals(tag)) {
          return new FragmentPhotoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_detail_layout is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_political_situation_column_0".equals(tag)) {
          return new FragmentPoliticalSituationColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_political_situation_column is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_public_class_detail_layout_0".equals(tag)) {
          return new FragmentPublicClassDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_class_detail_layout is invalid. Received: " + tag);
      }
      // The highest id handled here is 150. A layout given id 151 or above needs its own case, or
      // lookups for it fall through to the null return.
      case  150: {
        if ("layout/fragment_read_news_pager_tab_0".equals(tag)) {
          return new FragmentReadNewsPagerTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_news_pager_tab is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case in this switch, because every matched case has already
    // returned or thrown. A null result therefore means "not a layout this method knows". It does
    // not mean "wrong tag", so callers must treat null and the exception as different conditions.
    return null;
  }

}
