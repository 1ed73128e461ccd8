package com.fenvinia.news;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenvinia.news.databinding.FragemntHomeColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentActivityListMoreLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentActivityMainColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioListBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioMoreListBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioRecommendListBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioShowListBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioSpacialDetailBindingImpl;
import com.fenvinia.news.databinding.FragmentAudioVideoColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentBusinessListBindingImpl;
import com.fenvinia.news.databinding.FragmentCardListBindingImpl;
import com.fenvinia.news.databinding.FragmentCertListBindingImpl;
import com.fenvinia.news.databinding.FragmentChildColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentCitySwitchListBindingImpl;
import com.fenvinia.news.databinding.FragmentCollectBindingImpl;
import com.fenvinia.news.databinding.FragmentCollectShortDreamBindingImpl;
import com.fenvinia.news.databinding.FragmentColumnManagerLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentColumnMoreNewsListBindingImpl;
import com.fenvinia.news.databinding.FragmentColumnTabBindingImpl;
import com.fenvinia.news.databinding.FragmentCommentBindingImpl;
import com.fenvinia.news.databinding.FragmentCommentPaikeBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailActivityLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailGovernmentBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailH5LayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailH5NewBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentDetailMallLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentEpisodesColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentFeedbackBindingImpl;
import com.fenvinia.news.databinding.FragmentFollowReporterListBindingImpl;
import com.fenvinia.news.databinding.FragmentFollowTabBindingImpl;
import com.fenvinia.news.databinding.FragmentFollowXcBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendDynamicSearchListBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendListBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendRecommendListBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendSubjectDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendSubjectListBindingImpl;
import com.fenvinia.news.databinding.FragmentFriendSubjectSearchListBindingImpl;
import com.fenvinia.news.databinding.FragmentGroupTabBindingImpl;
import com.fenvinia.news.databinding.FragmentH5ColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentHomeBindingImpl;
import com.fenvinia.news.databinding.FragmentInteractionTabBindingImpl;
import com.fenvinia.news.databinding.FragmentInviteCodeLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentIpColumnBindingImpl;
import com.fenvinia.news.databinding.FragmentIpColumnDetailBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionColumnTypeBindingImpl;
import com.fenvinia.news.databinding.FragmentJhhAttentionInfoBindingImpl;

/**
 * A DataBinderMapper that pairs numeric layout ids with the binding class for each layout. In the
 * method shown, each id from 51 to 100 has exactly one binding class and exactly one accepted tag
 * string, and no two ids share a tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps a layout id from 51 to 100 to its binding implementation, checking the
    // layout tag first and throwing when the tag does not match.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Every case below ends in a return or a throw, so control never falls through into the
        // next case. A new case must keep that shape. Otherwise a tag mismatch would run the next
        // layout's check, and it would then either throw with the wrong layout name or build the
        // wrong binding if the tag happened to match that one.
        switch(localizedLayoutId) {
                case  51: {
                    // The string literal is the receiver of equals, so a null tag yields false
                    // instead of a NullPointerException and goes on to the throw below. The
                    // message then ends in "Received: null". The match is exact, character for
                    // character, including the "layout/" start and the "_0" ending. The spelling
                    // "fragemnt" here must stay as it is for this case to accept its view.
                    if ("layout/fragemnt_home_column_0".equals(tag)) {
                        // The tag is checked before the binding is constructed, so no binding
                        // object is ever made for a view whose tag belongs to a different layout.
                        // The new binding wraps the view passed in and gets the same component.
                        // Nothing else is read, so the outcome depends only on the id and the tag.
                        return new FragemntHomeColumnBindingImpl(component, view);
                    }
                    // A known id with a wrong tag throws, while an unknown id returns null after
                    // the switch. Callers can therefore tell a view of the wrong layout apart from
                    // an id this method does not handle. String concatenation prints any tag
                    // value, including null, in the message.
                    throw new IllegalArgumentException("The tag for fragemnt_home_column is invalid. Received: " + tag);
                }
                case  52: {
                    if ("layout/fragment_activity_list_more_layout_0".equals(tag)) {
                        return new FragmentActivityListMoreLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_list_more_layout is invalid. Received: " + tag);
                }
                case  53: {
                    if ("layout/fragment_activity_main_column_0".equals(tag)) {
                        return new FragmentActivityMainColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_main_column is invalid. Received: " + tag);
                }
                case  54: {
                    if ("layout/fragment_audio_column_0".equals(tag)) {
                        return new FragmentAudioColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_column is invalid. Received: " + tag);
                }
                case  55: {
                    if ("layout/fragment_audio_detail_layout_0".equals(tag)) {
                        return new FragmentAudioDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_detail_layout is invalid. Received: " + tag);
                }
                case  56: {
                    if ("layout/fragment_audio_list_0".equals(tag)) {
                        return new FragmentAudioListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_list is invalid. Received: " + tag);
                }
                case  57: {
                    if ("layout/fragment_audio_more_list_0".equals(tag)) {
                        return new FragmentAudioMoreListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_more_list is invalid. Received: " + tag);
                }
                case  58: {
                    if ("layout/fragment_audio_recommend_list_0".equals(tag)) {
                        return new FragmentAudioRecommendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_recommend_list is invalid. Received: " + tag);
                }
                case  59: {
                    if ("layout/fragment_audio_show_list_0".equals(tag)) {
                        return new FragmentAudioShowListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_show_list is invalid. Received: " + tag);
                }
                case  60: {
                    if ("layout/fragment_audio_spacial_detail_0".equals(tag)) {
                        return new FragmentAudioSpacialDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_spacial_detail is invalid. Received: " + tag);
                }
                case  61: {
                    if ("layout/fragment_audio_video_column_0".equals(tag)) {
                        return new FragmentAudioVideoColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_video_column is invalid. Received: " + tag);
                }
                case  62: {
                    if ("layout/fragment_business_list_0".equals(tag)) {
                        return new FragmentBusinessListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_business_list is invalid. Received: " + tag);
                }
                case  63: {
                    if ("layout/fragment_card_list_0".equals(tag)) {
                        return new FragmentCardListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_list is invalid. Received: " + tag);
                }
                case  64: {
                    if ("layout/fragment_cert_list_0".equals(tag)) {
                        return new FragmentCertListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cert_list is invalid. Received: " + tag);
                }
                case  65: {
                    if ("layout/fragment_child_column_0".equals(tag)) {
                        return new FragmentChildColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_column is invalid. Received: " + tag);
                }
                case  66: {
                    if ("layout/fragment_city_switch_list_0".equals(tag)) {
                        return new FragmentCitySwitchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_switch_list is invalid. Received: " + tag);
                }
                case  67: {
                    if ("layout/fragment_collect_0".equals(tag)) {
                        return new FragmentCollectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
                }
                case  68: {
                    // Because equals is an exact comparison rather than a prefix test, a view
                    // tagged for fragment_collect is rejected here, and case 67 likewise rejects
                    // this layout's tag. Shared leading words in layout names never let one case
                    // accept another's view.
                    if ("layout/fragment_collect_short_dream_0".equals(tag)) {
                        return new FragmentCollectShortDreamBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_short_dream is invalid. Received: " + tag);
                }
                case  69: {
                    if ("layout/fragment_column_manager_layout_0".equals(tag)) {
                        return new FragmentColumnManagerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_manager_layout is invalid. Received: " + tag);
                }
                case  70: {
                    if ("layout/fragment_column_more_news_list_0".equals(tag)) {
                        return new FragmentColumnMoreNewsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_more_news_list is invalid. Received: " + tag);
                }
                case  71: {
                    if ("layout/fragment_column_tab_0".equals(tag)) {
                        return new FragmentColumnTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_tab is invalid. Received: " + tag);
                }
                case  72: {
                    if ("layout/fragment_comment_0".equals(tag)) {
                        return new FragmentCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
                }
                case  73: {
                    // The same exact matching separates this layout from fragment_comment in case
                    // 72. The tag "layout/fragment_comment_0" fails here and throws, even though
                    // this name begins with it.
                    if ("layout/fragment_comment_paike_0".equals(tag)) {
                        return new FragmentCommentPaikeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment_paike is invalid. Received: " + tag);
                }
                case  74: {
                    if ("layout/fragment_detail_activity_layout_0".equals(tag)) {
                        return new FragmentDetailActivityLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_activity_layout is invalid. Received: " + tag);
                }
                case  75: {
                    if ("layout/fragment_detail_government_0".equals(tag)) {
                        return new FragmentDetailGovernmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_government is invalid. Received: " + tag);
                }
                case  76: {
                    // Cases 76, 77 and 78 have names that differ only after "fragment_detail".
                    // Each accepts only its own full tag, so moving a view between these layouts
                    // means its tag and its id have to change together.
                    if ("layout/fragment_detail_h5_layout_0".equals(tag)) {
                        return new FragmentDetailH5LayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_h5_layout is invalid. Received: " + tag);
                }
                case  77: {
                    // fragment_detail_h5_new and fragment_detail_h5_layout share everything up to
                    // the last word. A tag from one reaching the other's id is a mismatch and
                    // throws, not a fallback.
                    if ("layout/fragment_detail_h5_new_0".equals(tag)) {
                        return new FragmentDetailH5NewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_h5_new is invalid. Received: " + tag);
                }
                case  78: {
                    if ("layout/fragment_detail_layout_0".equals(tag)) {
                        return new FragmentDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_layout is invalid. Received: " + tag);
                }
                case  79: {
                    if ("layout/fragment_detail_mall_layout_0".equals(tag)) {
                        return new FragmentDetailMallLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_mall_layout is invalid. Received: " + tag);
                }
                case  80: {
                    if ("layout/fragment_episodes_column_0".equals(tag)) {
                        return new FragmentEpisodesColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episodes_column is invalid. Received: " + tag);
                }
                case  81: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new FragmentFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                case  82: {
                    if ("layout/fragment_follow_reporter_list_0".equals(tag)) {
                        return new FragmentFollowReporterListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_reporter_list is invalid. Received: " + tag);
                }
                case  83: {
                    if ("layout/fragment_follow_tab_0".equals(tag)) {
                        return new FragmentFollowTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_tab is invalid. Received: " + tag);
                }
                case  84: {
                    if ("layout/fragment_follow_xc_0".equals(tag)) {
                        return new FragmentFollowXcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_xc is invalid. Received: " + tag);
                }
                case  85: {
                    if ("layout/fragment_friend_dynamic_search_list_0".equals(tag)) {
                        return new FragmentFriendDynamicSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_dynamic_search_list is invalid. Received: " + tag);
                }
                case  86: {
                    if ("layout/fragment_friend_layout_0".equals(tag)) {
                        return new FragmentFriendLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_layout is invalid. Received: " + tag);
                }
                case  87: {
                    if ("layout/fragment_friend_list_0".equals(tag)) {
                        return new FragmentFriendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
                }
                case  88: {
                    if ("layout/fragment_friend_recommend_list_0".equals(tag)) {
                        return new FragmentFriendRecommendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_recommend_list is invalid. Received: " + tag);
                }
                case  89: {
                    if ("layout/fragment_friend_subject_detail_layout_0".equals(tag)) {
                        return new FragmentFriendSubjectDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_detail_layout is invalid. Received: " + tag);
                }
                case  90: {
                    if ("layout/fragment_friend_subject_list_0".equals(tag)) {
                        return new FragmentFriendSubjectListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_list is invalid. Received: " + tag);
                }
                case  91: {
                    if ("layout/fragment_friend_subject_search_list_0".equals(tag)) {
                        return new FragmentFriendSubjectSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_search_list is invalid. Received: " + tag);
                }
                case  92: {
                    if ("layout/fragment_group_tab_0".equals(tag)) {
                        return new FragmentGroupTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_group_tab is invalid. Received: " + tag);
                }
                case  93: {
                    if ("layout/fragment_h5_column_0".equals(tag)) {
                        return new FragmentH5ColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_h5_column is invalid. Received: " + tag);
                }
                case  94: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  95: {
                    if ("layout/fragment_interaction_tab_0".equals(tag)) {
                        return new FragmentInteractionTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_interaction_tab is invalid. Received: " + tag);
                }
                case  96: {
                    if ("layout/fragment_invite_code_layout_0".equals(tag)) {
                        return new FragmentInviteCodeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invite_code_layout is invalid. Received: " + tag);
                }
                case  97: {
                    if ("layout/fragment_ip_column_0".equals(tag)) {
                        return new FragmentIpColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ip_column is invalid. Received: " + tag);
                }
                case  98: {
                    // Case 97 expects "layout/fragment_ip_column_0", and this case expects
                    // "layout/fragment_ip_column_detail_0". Neither accepts the other, because the
                    // comparison covers the whole string and not its beginning.
                    if ("layout/fragment_ip_column_detail_0".equals(tag)) {
                        return new FragmentIpColumnDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ip_column_detail is invalid. Received: " + tag);
                }
                case  99: {
                    // Cases 99 and 100 differ only in their last words. The same exact-match rule
                    // keeps them apart.
                    if ("layout/fragment_jhh_attention_column_type_0".equals(tag)) {
                        return new FragmentJhhAttentionColumnTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_jhh_attention_column_type is invalid. Received: " + tag);
                }
                // Case 100 is the highest id handled here. Any id above it, and any id below 51,
                // matches no case and leaves the switch.
                case  100: {
                    if ("layout/fragment_jhh_attention_info_0".equals(tag)) {
                        return new FragmentJhhAttentionInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_jhh_attention_info is invalid. Received: " + tag);
                }
        }
        // Reached only when the id is none of the listed cases, for example 0, 50, 101 or a
        // negative value. The tag is never examined on this path, so an unknown id returns null
        // whatever tag is passed. Callers have to treat null as "no binding for this id", because
        // a failed tag check never returns here and throws instead.
        return null;
    }

}
