package com.fenvinia.news;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.databinding.ActivityActivityDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityAiMainBindingImpl;
import com.fenvinia.news.databinding.ActivityAiPeopleBindingImpl;
import com.fenvinia.news.databinding.ActivityAudioAwakeBindingImpl;
import com.fenvinia.news.databinding.ActivityBlockchainBindingImpl;
import com.fenvinia.news.databinding.ActivityChildDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityCommentChildBindingImpl;
import com.fenvinia.news.databinding.ActivityCommentListBindingImpl;
import com.fenvinia.news.databinding.ActivityContainerDetailsBindingImpl;
import com.fenvinia.news.databinding.ActivityDailyQuestionBindingImpl;
import com.fenvinia.news.databinding.ActivityEditIntroduceBindingImpl;
import com.fenvinia.news.databinding.ActivityEpaiBindingImpl;
import com.fenvinia.news.databinding.ActivityEpaiUserDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityEpisodesDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityEpisodesSearchBindingImpl;
import com.fenvinia.news.databinding.ActivityFriendChildBindingImpl;
import com.fenvinia.news.databinding.ActivityFriendDetailsBindingImpl;
import com.fenvinia.news.databinding.ActivityFriendSubjectDetailsBindingImpl;
import com.fenvinia.news.databinding.ActivityHistoryActivityBindingImpl;
import com.fenvinia.news.databinding.ActivityHotNewsBindingImpl;
import com.fenvinia.news.databinding.ActivityLeaderArticleListBindingImpl;
import com.fenvinia.news.databinding.ActivityMoreGameBindingImpl;
import com.fenvinia.news.databinding.ActivityMoreReporterBindingImpl;
import com.fenvinia.news.databinding.ActivityMusicListBindingImpl;
import com.fenvinia.news.databinding.ActivityMyPublishBindingImpl;
import com.fenvinia.news.databinding.ActivityNewsDetailsBindingImpl;
import com.fenvinia.news.databinding.ActivityOpenClassHistoryBindingImpl;
import com.fenvinia.news.databinding.ActivityOpenVIPBindingImpl;
import com.fenvinia.news.databinding.ActivityPaikeDetailLayoutBindingImpl;
import com.fenvinia.news.databinding.ActivityPersonLayoutBindingImpl;
import com.fenvinia.news.databinding.ActivityPrettyPicturesUpLoadBindingImpl;
import com.fenvinia.news.databinding.ActivityReportListBindingImpl;
import com.fenvinia.news.databinding.ActivityRepoterChatListBindingImpl;
import com.fenvinia.news.databinding.ActivityResumeListBindingImpl;
import com.fenvinia.news.databinding.ActivitySearchDetailsBindingImpl;
import com.fenvinia.news.databinding.ActivitySettingAddressBindingImpl;
import com.fenvinia.news.databinding.ActivityShareFriendBindingImpl;
import com.fenvinia.news.databinding.ActivityShortcutHintDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityShortcutMiddleRedirectBindingImpl;
import com.fenvinia.news.databinding.ActivitySpecialColumnBindingImpl;
import com.fenvinia.news.databinding.ActivityTopicDetailBindingImpl;
import com.fenvinia.news.databinding.ActivityUserLevelBindingImpl;
import com.fenvinia.news.databinding.ActivityVipActivationBindingImpl;
import com.fenvinia.news.databinding.ActivityVipAgreeBindingImpl;
import com.fenvinia.news.databinding.ActivityVipHistoryBindingImpl;
import com.fenvinia.news.databinding.CommentButtonLayoutBindingImpl;
import com.fenvinia.news.databinding.CommentButtonMessageLayoutBindingImpl;
import com.fenvinia.news.databinding.CommentButtonPhotoLayoutBindingImpl;
import com.fenvinia.news.databinding.FeedbackImageBindingImpl;
import com.fenvinia.news.databinding.FeedbackItemBindingImpl;

/**
 * Maps a numeric layout id and the root view's tag to the binding class for that layout. The
 * method shown covers ids 1 to 50. Each id pairs one expected tag string with one binding class,
 * and both must change together. Renaming a layout changes its expected tag, so the string in the
 * matching case has to follow the new name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 1..50 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Case numbers here follow the alphabetical order of the layout names, from
        // activity_activity_detail at 1 to feedback_item at 50. The number in each case must equal
        // the id that the caller passes for that layout. If the two drift apart, a view gets
        // checked against another layout's tag and throws, even when the view itself is valid.
        switch (internalId) {
            // Each case builds a new binding from the given component and view on every call, and
            // nothing is cached here. Calling twice for the same view creates two separate binding
            // objects.
            case 1: {
                // The literal goes on the left of equals, so a null tag gives false rather than a
                // NullPointerException and falls through to the throw, whose message then reads
                // "Received: null". The match is exact and case-sensitive: the "layout/" prefix,
                // the layout name and the "_0" suffix must all be present, and a tag for any other
                // layout of the same family is rejected in the same way.
                if ("layout/activity_activity_detail_0".equals(tag)) {
                    // The component is passed through unchanged. Whether a null component is
                    // accepted is up to the binding constructor, not this method.
                    return new ActivityActivityDetailBindingImpl(component, view);
                }
                // A tag mismatch is treated as fatal rather than returning null. That keeps a
                // binding class from being built over a view whose hierarchy belongs to another
                // layout. A null from this method means only that the id is outside 1..50, never
                // that the tag was wrong.
                throw new IllegalArgumentException("The tag for activity_activity_detail is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_ai_main_0".equals(tag)) {
                    return new ActivityAiMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_main is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_ai_people_0".equals(tag)) {
                    return new ActivityAiPeopleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_people is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_audio_awake_0".equals(tag)) {
                    return new ActivityAudioAwakeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audio_awake is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_blockchain_0".equals(tag)) {
                    return new ActivityBlockchainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_blockchain is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_child_detail_0".equals(tag)) {
                    return new ActivityChildDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_child_detail is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_comment_child_0".equals(tag)) {
                    return new ActivityCommentChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_child is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_comment_list_0".equals(tag)) {
                    return new ActivityCommentListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_container_details_0".equals(tag)) {
                    return new ActivityContainerDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_container_details is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_daily_question_0".equals(tag)) {
                    return new ActivityDailyQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_daily_question is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_edit_introduce_0".equals(tag)) {
                    return new ActivityEditIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_introduce is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/activity_epai_0".equals(tag)) {
                    return new ActivityEpaiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_epai is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_epai_user_detail_0".equals(tag)) {
                    return new ActivityEpaiUserDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_epai_user_detail is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_episodes_detail_0".equals(tag)) {
                    return new ActivityEpisodesDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_episodes_detail is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_episodes_search_0".equals(tag)) {
                    return new ActivityEpisodesSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_episodes_search is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_friend_child_0".equals(tag)) {
                    return new ActivityFriendChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_child is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_friend_details_0".equals(tag)) {
                    return new ActivityFriendDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_details is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_friend_subject_details_0".equals(tag)) {
                    return new ActivityFriendSubjectDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_subject_details is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/activity_history_activity_0".equals(tag)) {
                    return new ActivityHistoryActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_history_activity is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/activity_hot_news_0".equals(tag)) {
                    return new ActivityHotNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_hot_news is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/activity_leader_article_list_0".equals(tag)) {
                    return new ActivityLeaderArticleListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_leader_article_list is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/activity_more_game_0".equals(tag)) {
                    return new ActivityMoreGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_game is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/activity_more_reporter_0".equals(tag)) {
                    return new ActivityMoreReporterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_reporter is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/activity_music_list_0".equals(tag)) {
                    return new ActivityMusicListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_music_list is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/activity_my_publish_0".equals(tag)) {
                    return new ActivityMyPublishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_publish is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/activity_news_details_0".equals(tag)) {
                    return new ActivityNewsDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/activity_open_class_history_0".equals(tag)) {
                    return new ActivityOpenClassHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_class_history is invalid. Received: " + tag);
            }
            case 28: {
                // The layout name is spelled with each letter of "VIP" split by underscores, as
                // the class name ActivityOpenVIPBindingImpl suggests. A tag written as
                // "layout/activity_open_vip_0" does not match and throws.
                if ("layout/activity_open_v_i_p_0".equals(tag)) {
                    return new ActivityOpenVIPBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_v_i_p is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/activity_paike_detail_layout_0".equals(tag)) {
                    return new ActivityPaikeDetailLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_paike_detail_layout is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/activity_person_layout_0".equals(tag)) {
                    return new ActivityPersonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_person_layout is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/activity_pretty_pictures_up_load_0".equals(tag)) {
                    return new ActivityPrettyPicturesUpLoadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pretty_pictures_up_load is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/activity_report_list_0".equals(tag)) {
                    return new ActivityReportListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_list is invalid. Received: " + tag);
            }
            case 33: {
                // "repoter" is spelled this way in the tag, the message and the class name alike.
                // The root view's tag has to carry exactly this spelling to pass the check.
                if ("layout/activity_repoter_chat_list_0".equals(tag)) {
                    return new ActivityRepoterChatListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_repoter_chat_list is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/activity_resume_list_0".equals(tag)) {
                    return new ActivityResumeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_resume_list is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/activity_search_details_0".equals(tag)) {
                    return new ActivitySearchDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_details is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/activity_setting_address_0".equals(tag)) {
                    return new ActivitySettingAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_address is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/activity_share_friend_0".equals(tag)) {
                    return new ActivityShareFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/activity_shortcut_hint_detail_0".equals(tag)) {
                    return new ActivityShortcutHintDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_shortcut_hint_detail is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/activity_shortcut_middle_redirect_0".equals(tag)) {
                    return new ActivityShortcutMiddleRedirectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_shortcut_middle_redirect is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/activity_special_column_0".equals(tag)) {
                    return new ActivitySpecialColumnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_special_column is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/activity_topic_detail_0".equals(tag)) {
                    return new ActivityTopicDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/activity_user_level_0".equals(tag)) {
                    return new ActivityUserLevelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_level is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/activity_vip_activation_0".equals(tag)) {
                    return new ActivityVipActivationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_activation is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/activity_vip_agree_0".equals(tag)) {
                    return new ActivityVipAgreeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_agree is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/activity_vip_history_0".equals(tag)) {
                    return new ActivityVipHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_history is invalid. Received: " + tag);
            }
            case 46: {
                // From here to 50 the layouts are not activity screens, yet they go through the
                // same tag check. Views inflated from these layouts, including list items, need
                // the same "layout/<name>_0" tag on their root.
                if ("layout/comment_button_layout_0".equals(tag)) {
                    return new CommentButtonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_layout is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/comment_button_message_layout_0".equals(tag)) {
                    return new CommentButtonMessageLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_message_layout is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/comment_button_photo_layout_0".equals(tag)) {
                    return new CommentButtonPhotoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_photo_layout is invalid. Received: " + tag);
            }
            case 49: {
                // feedback_image at 49 and feedback_item at 50 close this range. The 50 here is
                // the upper bound that makes the return at the end give null for any larger id.
                if ("layout/feedback_image_0".equals(tag)) {
                    return new FeedbackImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_image is invalid. Received: " + tag);
            }
            case 50: {
                if ("layout/feedback_item_0".equals(tag)) {
                    return new FeedbackItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
            }
        }
        // Reached only when internalId matches no case, such as 0, a negative value or anything
        // above 50. Every id from 1 to 50 either returns a binding or throws, so a caller that
        // gets null here must look for the id elsewhere and must not read it as a tag problem.
        return null;
    }

}
