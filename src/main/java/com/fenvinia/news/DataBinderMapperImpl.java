/*
 * Turns an inflated view and its Android layout resource ID into the matching ViewDataBinding
 * subclass, and answers the reverse and name lookups that the androidx data binding runtime asks
 * any DataBinderMapper for. getDataBinder converts the R.layout ID into a dense internal ID from 1
 * to 247 through INTERNAL_LAYOUT_ID_LOOKUP, reads the root view's tag, and passes both to one of
 * five helpers chosen by (id - 1) / 50; each helper checks the tag string and constructs the
 * binding. getLayoutId goes the other way, from a tag string back to an R.layout ID through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name through
 * InnerBrLookup. The three tables are static, filled once in static initializers and never written
 * to afterwards in this class. Adding a layout therefore needs four matching edits: a constant, a
 * lookup entry, a case in the helper whose range holds the new number, and a tag entry.
 */
package com.fenvinia.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.fenvinia.news.databinding.FragmentVideoFullDetailBindingImpl;
import com.fenvinia.news.databinding.FragmentVideoListBindingImpl;
import com.fenvinia.news.databinding.FragmentVideoPublicClassListBindingImpl;
import com.fenvinia.news.databinding.FragmentWebViewLayoutBindingImpl;
import com.fenvinia.news.databinding.FragmentWeiMobMallBindingImpl;
import com.fenvinia.news.databinding.ItemFullVideoCommentBindingImpl;
import com.fenvinia.news.databinding.ItemSearchPaikeBindingImpl;
import com.fenvinia.news.databinding.LayoutAudioBindingImpl;
import com.fenvinia.news.databinding.LayoutBarBindingImpl;
import com.fenvinia.news.databinding.LayoutBarBlackBindingImpl;
import com.fenvinia.news.databinding.LayoutBarBlackLiveBindingImpl;
import com.fenvinia.news.databinding.LayoutBarBlackVideoBindingImpl;
import com.fenvinia.news.databinding.LayoutBarFeedbackBindingImpl;
import com.fenvinia.news.databinding.LayoutBarGovBindingImpl;
import com.fenvinia.news.databinding.LayoutBarManuscriptBindingImpl;
import com.fenvinia.news.databinding.LayoutBarMusicListBindingImpl;
import com.fenvinia.news.databinding.LayoutBarPhotoAlbumBindingImpl;
import com.fenvinia.news.databinding.LayoutBarResumeBindingImpl;
import com.fenvinia.news.databinding.LayoutBarServiceBindingImpl;
import com.fenvinia.news.databinding.LayoutNoDataCommentGovBindingImpl;
import com.fenvinia.news.databinding.LayoutNoDataCommentListBindingImpl;
import com.fenvinia.news.databinding.LayoutServiceRowBindingImpl;
import com.fenvinia.news.databinding.LayoutSoundBindingImpl;
import com.fenvinia.news.databinding.LoadingFollowNoDataBindingImpl;
import com.fenvinia.news.databinding.LoadingNoDataListBindingImpl;
import com.fenvinia.news.databinding.MusicDatailItemReportNewBindingImpl;
import com.fenvinia.news.databinding.MyUserItemDiscussBindingImpl;
import com.fenvinia.news.databinding.NewDetailItemShowBindingImpl;
import com.fenvinia.news.databinding.NewsDatailItemChatBindingImpl;
import com.fenvinia.news.databinding.NewsDatailItemHotCommentDiscussBindingImpl;
import com.fenvinia.news.databinding.NewsDatailItemHotDiscussBindingImpl;
import com.fenvinia.news.databinding.NewsDatailItemReportBindingImpl;
import com.fenvinia.news.databinding.NewsDetailItemRoomBindingImpl;
import com.fenvinia.news.databinding.NewsListItemAudioBindingImpl;
import com.fenvinia.news.databinding.NewsListItemSearchNewsPkBindingImpl;
import com.fenvinia.news.databinding.NewsListItemSingleVideoBindingImpl;
import com.fenvinia.news.databinding.NewsListItemVideoBindingImpl;
import com.fenvinia.news.databinding.PaikeListItemVideoBindingImpl;
import com.fenvinia.news.databinding.PublishImageItemBindingImpl;
import com.fenvinia.news.databinding.ServiceItemBindingImpl;
import com.fenvinia.news.databinding.SignFootBindingImpl;
import com.fenvinia.news.databinding.SignItemBindingImpl;
import com.fenvinia.news.databinding.SignItemHeaderBindingImpl;
import com.fenvinia.news.databinding.SubscribeSearchLayoutBindingImpl;
import com.fenvinia.news.databinding.UserLoginPhoneCodeBindingImpl;
import com.fenvinia.news.databinding.UserRegisterPhoneBindingImpl;
import com.fenvinia.news.databinding.ViewColumnShareBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Layout ID constants and the lookup table that maps internal layout IDs.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal IDs run densely from 1 to 247 in the alphabetical order of the layout resource names.
   * Zero is never used, because getDataBinder reads the 0 that SparseIntArray.get returns for an
   * absent key as "not a layout of this mapper". Id 1 gives (1 - 1) / 50 = 0, so it is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACTIVITYDETAIL = 1;

  /**
   * Id 2 falls in the first block of fifty: (2 - 1) / 50 = 0. The value must match the case label
   * in internalGetViewDataBinding0, or the switch there finds no case and returns null.
   */
  private static final int LAYOUT_ACTIVITYAIMAIN = 2;

  private static final int LAYOUT_ACTIVITYAIPEOPLE = 3;

  private static final int LAYOUT_ACTIVITYAUDIOAWAKE = 4;

  private static final int LAYOUT_ACTIVITYBLOCKCHAIN = 5;

  private static final int LAYOUT_ACTIVITYCHILDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTCHILD = 7;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 8;

  private static final int LAYOUT_ACTIVITYCONTAINERDETAILS = 9;

  private static final int LAYOUT_ACTIVITYDAILYQUESTION = 10;

  private static final int LAYOUT_ACTIVITYEDITINTRODUCE = 11;

  /**
   * Id 12 is assigned to R.layout.activity_epai in the static block; renumbering it means changing
   * the matching case label too.
   */
  private static final int LAYOUT_ACTIVITYEPAI = 12;

  private static final int LAYOUT_ACTIVITYEPAIUSERDETAIL = 13;

  private static final int LAYOUT_ACTIVITYEPISODESDETAIL = 14;

  private static final int LAYOUT_ACTIVITYEPISODESSEARCH = 15;

  private static final int LAYOUT_ACTIVITYFRIENDCHILD = 16;

  private static final int LAYOUT_ACTIVITYFRIENDDETAILS = 17;

  private static final int LAYOUT_ACTIVITYFRIENDSUBJECTDETAILS = 18;

  private static final int LAYOUT_ACTIVITYHISTORYACTIVITY = 19;

  private static final int LAYOUT_ACTIVITYHOTNEWS = 20;

  private static final int LAYOUT_ACTIVITYLEADERARTICLELIST = 21;

  private static final int LAYOUT_ACTIVITYMOREGAME = 22;

  private static final int LAYOUT_ACTIVITYMOREREPORTER = 23;

  private static final int LAYOUT_ACTIVITYMUSICLIST = 24;

  private static final int LAYOUT_ACTIVITYMYPUBLISH = 25;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 26;

  private static final int LAYOUT_ACTIVITYOPENCLASSHISTORY = 27;

  /**
   * Id 28 belongs to R.layout.activity_open_v_i_p. The layout name, the tag string and this
   * constant must all describe the same resource.
   */
  private static final int LAYOUT_ACTIVITYOPENVIP = 28;

  private static final int LAYOUT_ACTIVITYPAIKEDETAILLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYPERSONLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYPRETTYPICTURESUPLOAD = 31;

  private static final int LAYOUT_ACTIVITYREPORTLIST = 32;

  private static final int LAYOUT_ACTIVITYREPOTERCHATLIST = 33;

  private static final int LAYOUT_ACTIVITYRESUMELIST = 34;

  private static final int LAYOUT_ACTIVITYSEARCHDETAILS = 35;

  private static final int LAYOUT_ACTIVITYSETTINGADDRESS = 36;

  private static final int LAYOUT_ACTIVITYSHAREFRIEND = 37;

  private static final int LAYOUT_ACTIVITYSHORTCUTHINTDETAIL = 38;

  private static final int LAYOUT_ACTIVITYSHORTCUTMIDDLEREDIRECT = 39;

  private static final int LAYOUT_ACTIVITYSPECIALCOLUMN = 40;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 41;

  private static final int LAYOUT_ACTIVITYUSERLEVEL = 42;

  private static final int LAYOUT_ACTIVITYVIPACTIVATION = 43;

  private static final int LAYOUT_ACTIVITYVIPAGREE = 44;

  private static final int LAYOUT_ACTIVITYVIPHISTORY = 45;

  /**
   * Ids 46 to 48 are the three comment_button layouts, still in the first helper's range because
   * (48 - 1) / 50 = 0.
   */
  private static final int LAYOUT_COMMENTBUTTONLAYOUT = 46;

  private static final int LAYOUT_COMMENTBUTTONMESSAGELAYOUT = 47;

  private static final int LAYOUT_COMMENTBUTTONPHOTOLAYOUT = 48;

  private static final int LAYOUT_FEEDBACKIMAGE = 49;

  /**
   * Id 50 is the last one the first helper serves: (50 - 1) / 50 = 49 / 50 = 0.
   */
  private static final int LAYOUT_FEEDBACKITEM = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1, so this and the next 49 ids go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGEMNTHOMECOLUMN = 51;

  private static final int LAYOUT_FRAGMENTACTIVITYLISTMORELAYOUT = 52;

  private static final int LAYOUT_FRAGMENTACTIVITYMAINCOLUMN = 53;

  private static final int LAYOUT_FRAGMENTAUDIOCOLUMN = 54;

  private static final int LAYOUT_FRAGMENTAUDIODETAILLAYOUT = 55;

  private static final int LAYOUT_FRAGMENTAUDIOLIST = 56;

  private static final int LAYOUT_FRAGMENTAUDIOMORELIST = 57;

  private static final int LAYOUT_FRAGMENTAUDIORECOMMENDLIST = 58;

  private static final int LAYOUT_FRAGMENTAUDIOSHOWLIST = 59;

  private static final int LAYOUT_FRAGMENTAUDIOSPACIALDETAIL = 60;

  private static final int LAYOUT_FRAGMENTAUDIOVIDEOCOLUMN = 61;

  private static final int LAYOUT_FRAGMENTBUSINESSLIST = 62;

  private static final int LAYOUT_FRAGMENTCARDLIST = 63;

  private static final int LAYOUT_FRAGMENTCERTLIST = 64;

  private static final int LAYOUT_FRAGMENTCHILDCOLUMN = 65;

  private static final int LAYOUT_FRAGMENTCITYSWITCHLIST = 66;

  private static final int LAYOUT_FRAGMENTCOLLECT = 67;

  private static final int LAYOUT_FRAGMENTCOLLECTSHORTDREAM = 68;

  private static final int LAYOUT_FRAGMENTCOLUMNMANAGERLAYOUT = 69;

  private static final int LAYOUT_FRAGMENTCOLUMNMORENEWSLIST = 70;

  private static final int LAYOUT_FRAGMENTCOLUMNTAB = 71;

  private static final int LAYOUT_FRAGMENTCOMMENT = 72;

  private static final int LAYOUT_FRAGMENTCOMMENTPAIKE = 73;

  private static final int LAYOUT_FRAGMENTDETAILACTIVITYLAYOUT = 74;

  private static final int LAYOUT_FRAGMENTDETAILGOVERNMENT = 75;

  private static final int LAYOUT_FRAGMENTDETAILH5LAYOUT = 76;

  private static final int LAYOUT_FRAGMENTDETAILH5NEW = 77;

  private static final int LAYOUT_FRAGMENTDETAILLAYOUT = 78;

  private static final int LAYOUT_FRAGMENTDETAILMALLLAYOUT = 79;

  private static final int LAYOUT_FRAGMENTEPISODESCOLUMN = 80;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 81;

  private static final int LAYOUT_FRAGMENTFOLLOWREPORTERLIST = 82;

  private static final int LAYOUT_FRAGMENTFOLLOWTAB = 83;

  private static final int LAYOUT_FRAGMENTFOLLOWXC = 84;

  private static final int LAYOUT_FRAGMENTFRIENDDYNAMICSEARCHLIST = 85;

  private static final int LAYOUT_FRAGMENTFRIENDLAYOUT = 86;

  private static final int LAYOUT_FRAGMENTFRIENDLIST = 87;

  private static final int LAYOUT_FRAGMENTFRIENDRECOMMENDLIST = 88;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTDETAILLAYOUT = 89;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTLIST = 90;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTSEARCHLIST = 91;

  private static final int LAYOUT_FRAGMENTGROUPTAB = 92;

  private static final int LAYOUT_FRAGMENTH5COLUMN = 93;

  private static final int LAYOUT_FRAGMENTHOME = 94;

  private static final int LAYOUT_FRAGMENTINTERACTIONTAB = 95;

  private static final int LAYOUT_FRAGMENTINVITECODELAYOUT = 96;

  private static final int LAYOUT_FRAGMENTIPCOLUMN = 97;

  private static final int LAYOUT_FRAGMENTIPCOLUMNDETAIL = 98;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONCOLUMNTYPE = 99;

  /**
   * Id 100 is the last id of the second block, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTJHHATTENTIONINFO = 100;

  /**
   * Id 101 gives (101 - 1) / 50 = 2 and opens the range served by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTJHHATTENTIONLIST = 101;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONMINE = 102;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONMINEALL = 103;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONNEWS = 104;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONOTHERCOLUMNTYPE = 105;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONSECRCH = 106;

  private static final int LAYOUT_FRAGMENTJHHFOLLOWLIST = 107;

  private static final int LAYOUT_FRAGMENTJHHLIST = 108;

  private static final int LAYOUT_FRAGMENTJHHMATRIX = 109;

  private static final int LAYOUT_FRAGMENTJHHNEWEST = 110;

  private static final int LAYOUT_FRAGMENTJHHRECOMMEND = 111;

  private static final int LAYOUT_FRAGMENTLIVEDETAILABOUTLAYOUT = 112;

  private static final int LAYOUT_FRAGMENTLIVEDETAILCHATLAYOUT = 113;

  private static final int LAYOUT_FRAGMENTLIVEDETAILLAYOUT = 114;

  private static final int LAYOUT_FRAGMENTLIVEDETAILROOMLAYOUT = 115;

  private static final int LAYOUT_FRAGMENTLIVEFULL = 116;

  private static final int LAYOUT_FRAGMENTLIVESUBSCRIBEDLIST = 117;

  private static final int LAYOUT_FRAGMENTLIVEVIDEOLIST = 118;

  private static final int LAYOUT_FRAGMENTLOCATIONNEWSCOLUMN = 119;

  private static final int LAYOUT_FRAGMENTMESSAGETOOLSDETAILLAYOUT = 120;

  private static final int LAYOUT_FRAGMENTMODIFYPASSWORDBYCODE = 121;

  private static final int LAYOUT_FRAGMENTMORECATEGORIESLAYOUT = 122;

  private static final int LAYOUT_FRAGMENTMYACTIVITY = 123;

  private static final int LAYOUT_FRAGMENTMYACTIVITYLIST = 124;

  private static final int LAYOUT_FRAGMENTMYCERT = 125;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 126;

  private static final int LAYOUT_FRAGMENTMYCOLLECTLIST = 127;

  private static final int LAYOUT_FRAGMENTMYCOLUMN = 128;

  private static final int LAYOUT_FRAGMENTMYFOLLOWTAB = 129;

  private static final int LAYOUT_FRAGMENTNETWORKGROUP = 130;

  private static final int LAYOUT_FRAGMENTNEWSIGN = 131;

  private static final int LAYOUT_FRAGMENTNEWSCOLUMN = 132;

  private static final int LAYOUT_FRAGMENTNEWSHOMEPAGELIST = 133;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 134;

  private static final int LAYOUT_FRAGMENTNEWSPHOTOLIST = 135;

  private static final int LAYOUT_FRAGMENTNEWSREFRESHLIST = 136;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHLIST = 137;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHPKLIST = 138;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHZHLIST = 139;

  private static final int LAYOUT_FRAGMENTNEWSSHOTLIST = 140;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 141;

  private static final int LAYOUT_FRAGMENTORIGINALLIST = 142;

  private static final int LAYOUT_FRAGMENTPAIKEDETAILLAYOUT = 143;

  private static final int LAYOUT_FRAGMENTPAIKESPACELIST = 144;

  private static final int LAYOUT_FRAGMENTPAIKETAB = 145;

  private static final int LAYOUT_FRAGMENTPAIKETOPIC = 146;

  private static final int LAYOUT_FRAGMENTPHOTODETAILLAYOUT = 147;

  private static final int LAYOUT_FRAGMENTPOLITICALSITUATIONCOLUMN = 148;

  private static final int LAYOUT_FRAGMENTPUBLICCLASSDETAILLAYOUT = 149;

  /**
   * Id 150 closes the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTREADNEWSPAGERTAB = 150;

  /**
   * Id 151 gives (151 - 1) / 50 = 3, the first id handled by internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTREADNEWSPAPER = 151;

  private static final int LAYOUT_FRAGMENTRECOMMENDCOLUMN = 152;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 153;

  private static final int LAYOUT_FRAGMENTSEARCHDYNMAICLAYOUT = 154;

  private static final int LAYOUT_FRAGMENTSEARCHLAYOUT = 155;

  private static final int LAYOUT_FRAGMENTSEARCHMALLLAYOUT = 156;

  private static final int LAYOUT_FRAGMENTSEARCHOTHER = 157;

  private static final int LAYOUT_FRAGMENTSEARCHPAIKE = 158;

  private static final int LAYOUT_FRAGMENTSEARCHREPORTERLAYOUT = 159;

  private static final int LAYOUT_FRAGMENTSERVICE = 160;

  private static final int LAYOUT_FRAGMENTSETTINGABOUT = 161;

  private static final int LAYOUT_FRAGMENTSETTINGADDRESS = 162;

  private static final int LAYOUT_FRAGMENTSETTINGBAR = 163;

  private static final int LAYOUT_FRAGMENTSETTINGBARWEBVIEW = 164;

  private static final int LAYOUT_FRAGMENTSETTINGBINGPHONE = 165;

  private static final int LAYOUT_FRAGMENTSETTINGCHANGEPW = 166;

  private static final int LAYOUT_FRAGMENTSETTINGCOLLECTION = 167;

  private static final int LAYOUT_FRAGMENTSETTINGEMAIL = 168;

  private static final int LAYOUT_FRAGMENTSETTINGFOLLOW = 169;

  private static final int LAYOUT_FRAGMENTSETTINGFOLLOWSUBJECT = 170;

  private static final int LAYOUT_FRAGMENTSETTINGFONTSIZE = 171;

  private static final int LAYOUT_FRAGMENTSETTINGLOGIN = 172;

  private static final int LAYOUT_FRAGMENTSETTINGMESSAGE = 173;

  private static final int LAYOUT_FRAGMENTSETTINGMESSAGEDETAIL = 174;

  private static final int LAYOUT_FRAGMENTSETTINGREPORTERLIST = 175;

  private static final int LAYOUT_FRAGMENTSETTINGUSERINFO = 176;

  private static final int LAYOUT_FRAGMENTSETTINGUSERSECURITY = 177;

  private static final int LAYOUT_FRAGMENTSIGN = 178;

  private static final int LAYOUT_FRAGMENTSPECIALCHILD = 179;

  private static final int LAYOUT_FRAGMENTSPECIALDETAILLAYOUT = 180;

  private static final int LAYOUT_FRAGMENTSPECIALLIST = 181;

  private static final int LAYOUT_FRAGMENTSUBJECTSEARCHLAYOUT = 182;

  private static final int LAYOUT_FRAGMENTSUBSCRIBELAYOUT = 183;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCHANNELLAYOUT = 184;

  private static final int LAYOUT_FRAGMENTSYSTEMCONSOLE = 185;

  private static final int LAYOUT_FRAGMENTSYSTEMMESSAGELIST = 186;

  private static final int LAYOUT_FRAGMENTTABACTIVITY = 187;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTAFFAIRS = 188;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTCITY = 189;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTPROVINCE = 190;

  private static final int LAYOUT_FRAGMENTTABJHDNEWMYSETTING = 191;

  private static final int LAYOUT_FRAGMENTTABJHDNEWMYSETTINGNEW = 192;

  private static final int LAYOUT_FRAGMENTTABLOCAL = 193;

  private static final int LAYOUT_FRAGMENTTABMYSETTING = 194;

  private static final int LAYOUT_FRAGMENTTABVIDEO = 195;

  private static final int LAYOUT_FRAGMENTTOOLSDETAILLAYOUT = 196;

  private static final int LAYOUT_FRAGMENTTOOLSFRIENDLAYOUT = 197;

  private static final int LAYOUT_FRAGMENTTOOLSPHOTODETAILLAYOUT = 198;

  private static final int LAYOUT_FRAGMENTVIDEOCOLUMN = 199;

  /**
   * Id 200 is the last id of the fourth block, because (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTVIDEODETAILLAYOUT = 200;

  /**
   * Id 201 gives (201 - 1) / 50 = 4 and is the first of the ids handled by
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_FRAGMENTVIDEOFULLDETAIL = 201;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 202;

  private static final int LAYOUT_FRAGMENTVIDEOPUBLICCLASSLIST = 203;

  private static final int LAYOUT_FRAGMENTWEBVIEWLAYOUT = 204;

  private static final int LAYOUT_FRAGMENTWEIMOBMALL = 205;

  private static final int LAYOUT_ITEMFULLVIDEOCOMMENT = 206;

  private static final int LAYOUT_ITEMSEARCHPAIKE = 207;

  private static final int LAYOUT_LAYOUTAUDIO = 208;

  private static final int LAYOUT_LAYOUTBAR = 209;

  private static final int LAYOUT_LAYOUTBARBLACK = 210;

  private static final int LAYOUT_LAYOUTBARBLACKLIVE = 211;

  private static final int LAYOUT_LAYOUTBARBLACKVIDEO = 212;

  private static final int LAYOUT_LAYOUTBARFEEDBACK = 213;

  private static final int LAYOUT_LAYOUTBARGOV = 214;

  private static final int LAYOUT_LAYOUTBARMANUSCRIPT = 215;

  private static final int LAYOUT_LAYOUTBARMUSICLIST = 216;

  private static final int LAYOUT_LAYOUTBARPHOTOALBUM = 217;

  private static final int LAYOUT_LAYOUTBARRESUME = 218;

  private static final int LAYOUT_LAYOUTBARSERVICE = 219;

  private static final int LAYOUT_LAYOUTNODATACOMMENTGOV = 220;

  private static final int LAYOUT_LAYOUTNODATACOMMENTLIST = 221;

  private static final int LAYOUT_LAYOUTSERVICEROW = 222;

  private static final int LAYOUT_LAYOUTSOUND = 223;

  private static final int LAYOUT_LOADINGFOLLOWNODATA = 224;

  private static final int LAYOUT_LOADINGNODATALIST = 225;

  private static final int LAYOUT_MUSICDATAILITEMREPORTNEW = 226;

  private static final int LAYOUT_MYUSERITEMDISCUSS = 227;

  private static final int LAYOUT_NEWDETAILITEMSHOW = 228;

  private static final int LAYOUT_NEWSDATAILITEMCHAT = 229;

  private static final int LAYOUT_NEWSDATAILITEMHOTCOMMENTDISCUSS = 230;

  private static final int LAYOUT_NEWSDATAILITEMHOTDISCUSS = 231;

  private static final int LAYOUT_NEWSDATAILITEMREPORT = 232;

  private static final int LAYOUT_NEWSDETAILITEMROOM = 233;

  private static final int LAYOUT_NEWSLISTITEMAUDIO = 234;

  private static final int LAYOUT_NEWSLISTITEMSEARCHNEWSPK = 235;

  private static final int LAYOUT_NEWSLISTITEMSINGLEVIDEO = 236;

  private static final int LAYOUT_NEWSLISTITEMVIDEO = 237;

  private static final int LAYOUT_PAIKELISTITEMVIDEO = 238;

  private static final int LAYOUT_PUBLISHIMAGEITEM = 239;

  private static final int LAYOUT_SERVICEITEM = 240;

  private static final int LAYOUT_SIGNFOOT = 241;

  private static final int LAYOUT_SIGNITEM = 242;

  private static final int LAYOUT_SIGNITEMHEADER = 243;

  private static final int LAYOUT_SUBSCRIBESEARCHLAYOUT = 244;

  private static final int LAYOUT_USERLOGINPHONECODE = 245;

  private static final int LAYOUT_USERREGISTERPHONE = 246;

  /**
   * 247 is the highest internal id; (247 - 1) / 50 = 4, so the switch in getDataBinder never sees
   * a block index above 4. Going past 250 would need a sixth helper and a case 5.
   */
  private static final int LAYOUT_VIEWCOLUMNSHARE = 247;

  /**
   * Maps each R.layout resource ID to its internal id. The capacity of 247 equals the number of
   * entries put below, so filling the table needs no growth. Its get method returns 0 for a layout
   * this mapper does not know, which getDataBinder treats as "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(247);

  static {
    // Runs once when this class is initialized, before any getDataBinder call can read the table.
    // Keys are resource IDs, values the internal ids above; put replaces an earlier value for the
    // same key, so each layout ends with exactly one internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_activity_detail, LAYOUT_ACTIVITYACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_ai_main, LAYOUT_ACTIVITYAIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_ai_people, LAYOUT_ACTIVITYAIPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_audio_awake, LAYOUT_ACTIVITYAUDIOAWAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_blockchain, LAYOUT_ACTIVITYBLOCKCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_child_detail, LAYOUT_ACTIVITYCHILDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_comment_child, LAYOUT_ACTIVITYCOMMENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_comment_list, LAYOUT_ACTIVITYCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_container_details, LAYOUT_ACTIVITYCONTAINERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_daily_question, LAYOUT_ACTIVITYDAILYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_edit_introduce, LAYOUT_ACTIVITYEDITINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_epai, LAYOUT_ACTIVITYEPAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_epai_user_detail, LAYOUT_ACTIVITYEPAIUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_episodes_detail, LAYOUT_ACTIVITYEPISODESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_episodes_search, LAYOUT_ACTIVITYEPISODESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_friend_child, LAYOUT_ACTIVITYFRIENDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_friend_details, LAYOUT_ACTIVITYFRIENDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_friend_subject_details, LAYOUT_ACTIVITYFRIENDSUBJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_history_activity, LAYOUT_ACTIVITYHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_hot_news, LAYOUT_ACTIVITYHOTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_leader_article_list, LAYOUT_ACTIVITYLEADERARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_more_game, LAYOUT_ACTIVITYMOREGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_more_reporter, LAYOUT_ACTIVITYMOREREPORTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_music_list, LAYOUT_ACTIVITYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_my_publish, LAYOUT_ACTIVITYMYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_news_details, LAYOUT_ACTIVITYNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_open_class_history, LAYOUT_ACTIVITYOPENCLASSHISTORY);
    // The value 28 stored here is the same number that internalGetViewDataBinding0 matches in its
    // case 28.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_open_v_i_p, LAYOUT_ACTIVITYOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_paike_detail_layout, LAYOUT_ACTIVITYPAIKEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_person_layout, LAYOUT_ACTIVITYPERSONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_pretty_pictures_up_load, LAYOUT_ACTIVITYPRETTYPICTURESUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_report_list, LAYOUT_ACTIVITYREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_repoter_chat_list, LAYOUT_ACTIVITYREPOTERCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_resume_list, LAYOUT_ACTIVITYRESUMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_search_details, LAYOUT_ACTIVITYSEARCHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_setting_address, LAYOUT_ACTIVITYSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_share_friend, LAYOUT_ACTIVITYSHAREFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_shortcut_hint_detail, LAYOUT_ACTIVITYSHORTCUTHINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_shortcut_middle_redirect, LAYOUT_ACTIVITYSHORTCUTMIDDLEREDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_special_column, LAYOUT_ACTIVITYSPECIALCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_user_level, LAYOUT_ACTIVITYUSERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_vip_activation, LAYOUT_ACTIVITYVIPACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_vip_agree, LAYOUT_ACTIVITYVIPAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.activity_vip_history, LAYOUT_ACTIVITYVIPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.comment_button_layout, LAYOUT_COMMENTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.comment_button_message_layout, LAYOUT_COMMENTBUTTONMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.comment_button_photo_layout, LAYOUT_COMMENTBUTTONPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.feedback_image, LAYOUT_FEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.feedback_item, LAYOUT_FEEDBACKITEM);
    // First entry whose value, 51, routes to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragemnt_home_column, LAYOUT_FRAGEMNTHOMECOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_activity_list_more_layout, LAYOUT_FRAGMENTACTIVITYLISTMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_activity_main_column, LAYOUT_FRAGMENTACTIVITYMAINCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_column, LAYOUT_FRAGMENTAUDIOCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_detail_layout, LAYOUT_FRAGMENTAUDIODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_list, LAYOUT_FRAGMENTAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_more_list, LAYOUT_FRAGMENTAUDIOMORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_recommend_list, LAYOUT_FRAGMENTAUDIORECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_show_list, LAYOUT_FRAGMENTAUDIOSHOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_spacial_detail, LAYOUT_FRAGMENTAUDIOSPACIALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_audio_video_column, LAYOUT_FRAGMENTAUDIOVIDEOCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_business_list, LAYOUT_FRAGMENTBUSINESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_card_list, LAYOUT_FRAGMENTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_cert_list, LAYOUT_FRAGMENTCERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_child_column, LAYOUT_FRAGMENTCHILDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_city_switch_list, LAYOUT_FRAGMENTCITYSWITCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_collect_short_dream, LAYOUT_FRAGMENTCOLLECTSHORTDREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_column_manager_layout, LAYOUT_FRAGMENTCOLUMNMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_column_more_news_list, LAYOUT_FRAGMENTCOLUMNMORENEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_column_tab, LAYOUT_FRAGMENTCOLUMNTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_comment_paike, LAYOUT_FRAGMENTCOMMENTPAIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_activity_layout, LAYOUT_FRAGMENTDETAILACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_government, LAYOUT_FRAGMENTDETAILGOVERNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_h5_layout, LAYOUT_FRAGMENTDETAILH5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_h5_new, LAYOUT_FRAGMENTDETAILH5NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_layout, LAYOUT_FRAGMENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_detail_mall_layout, LAYOUT_FRAGMENTDETAILMALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_episodes_column, LAYOUT_FRAGMENTEPISODESCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_follow_reporter_list, LAYOUT_FRAGMENTFOLLOWREPORTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_follow_tab, LAYOUT_FRAGMENTFOLLOWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_follow_xc, LAYOUT_FRAGMENTFOLLOWXC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_dynamic_search_list, LAYOUT_FRAGMENTFRIENDDYNAMICSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_layout, LAYOUT_FRAGMENTFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_list, LAYOUT_FRAGMENTFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_recommend_list, LAYOUT_FRAGMENTFRIENDRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_subject_detail_layout, LAYOUT_FRAGMENTFRIENDSUBJECTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_subject_list, LAYOUT_FRAGMENTFRIENDSUBJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_friend_subject_search_list, LAYOUT_FRAGMENTFRIENDSUBJECTSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_group_tab, LAYOUT_FRAGMENTGROUPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_h5_column, LAYOUT_FRAGMENTH5COLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_interaction_tab, LAYOUT_FRAGMENTINTERACTIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_invite_code_layout, LAYOUT_FRAGMENTINVITECODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_ip_column, LAYOUT_FRAGMENTIPCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_ip_column_detail, LAYOUT_FRAGMENTIPCOLUMNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_column_type, LAYOUT_FRAGMENTJHHATTENTIONCOLUMNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_info, LAYOUT_FRAGMENTJHHATTENTIONINFO);
    // First entry whose value, 101, routes to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_list, LAYOUT_FRAGMENTJHHATTENTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_mine, LAYOUT_FRAGMENTJHHATTENTIONMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_mineall, LAYOUT_FRAGMENTJHHATTENTIONMINEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_news, LAYOUT_FRAGMENTJHHATTENTIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_other_column_type, LAYOUT_FRAGMENTJHHATTENTIONOTHERCOLUMNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_attention_secrch, LAYOUT_FRAGMENTJHHATTENTIONSECRCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_follow_list, LAYOUT_FRAGMENTJHHFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_list, LAYOUT_FRAGMENTJHHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_matrix, LAYOUT_FRAGMENTJHHMATRIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_newest, LAYOUT_FRAGMENTJHHNEWEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_jhh_recommend, LAYOUT_FRAGMENTJHHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_detail_about_layout, LAYOUT_FRAGMENTLIVEDETAILABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_detail_chat_layout, LAYOUT_FRAGMENTLIVEDETAILCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_detail_layout, LAYOUT_FRAGMENTLIVEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_detail_room_layout, LAYOUT_FRAGMENTLIVEDETAILROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_full, LAYOUT_FRAGMENTLIVEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_subscribed_list, LAYOUT_FRAGMENTLIVESUBSCRIBEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_live_video_list, LAYOUT_FRAGMENTLIVEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_location_news_column, LAYOUT_FRAGMENTLOCATIONNEWSCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_message_tools_detail_layout, LAYOUT_FRAGMENTMESSAGETOOLSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_modify_password_bycode, LAYOUT_FRAGMENTMODIFYPASSWORDBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_more_categories_layout, LAYOUT_FRAGMENTMORECATEGORIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_activity, LAYOUT_FRAGMENTMYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_activity_list, LAYOUT_FRAGMENTMYACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_cert, LAYOUT_FRAGMENTMYCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_collect_list, LAYOUT_FRAGMENTMYCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_column, LAYOUT_FRAGMENTMYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_my_follow_tab, LAYOUT_FRAGMENTMYFOLLOWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_network_group, LAYOUT_FRAGMENTNETWORKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_new_sign, LAYOUT_FRAGMENTNEWSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_column, LAYOUT_FRAGMENTNEWSCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_home_page_list, LAYOUT_FRAGMENTNEWSHOMEPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_photo_list, LAYOUT_FRAGMENTNEWSPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_refresh_list, LAYOUT_FRAGMENTNEWSREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_search_list, LAYOUT_FRAGMENTNEWSSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_search_pk_list, LAYOUT_FRAGMENTNEWSSEARCHPKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_search_zh_list, LAYOUT_FRAGMENTNEWSSEARCHZHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_news_shot_list, LAYOUT_FRAGMENTNEWSSHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_one_key_login, LAYOUT_FRAGMENTONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_original_list, LAYOUT_FRAGMENTORIGINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_paike_detail_layout, LAYOUT_FRAGMENTPAIKEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_paike_space_list, LAYOUT_FRAGMENTPAIKESPACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_paike_tab, LAYOUT_FRAGMENTPAIKETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_paike_topic, LAYOUT_FRAGMENTPAIKETOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_photo_detail_layout, LAYOUT_FRAGMENTPHOTODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_political_situation_column, LAYOUT_FRAGMENTPOLITICALSITUATIONCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_public_class_detail_layout, LAYOUT_FRAGMENTPUBLICCLASSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_read_news_pager_tab, LAYOUT_FRAGMENTREADNEWSPAGERTAB);
    // First entry whose value, 151, routes to internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_read_news_paper, LAYOUT_FRAGMENTREADNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_recommend_column, LAYOUT_FRAGMENTRECOMMENDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_article, LAYOUT_FRAGMENTSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_dynmaic_layout, LAYOUT_FRAGMENTSEARCHDYNMAICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_layout, LAYOUT_FRAGMENTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_mall_layout, LAYOUT_FRAGMENTSEARCHMALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_other, LAYOUT_FRAGMENTSEARCHOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_paike, LAYOUT_FRAGMENTSEARCHPAIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_search_reporter_layout, LAYOUT_FRAGMENTSEARCHREPORTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_about, LAYOUT_FRAGMENTSETTINGABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_address, LAYOUT_FRAGMENTSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_bar, LAYOUT_FRAGMENTSETTINGBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_bar_webview, LAYOUT_FRAGMENTSETTINGBARWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_bing_phone, LAYOUT_FRAGMENTSETTINGBINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_change_pw, LAYOUT_FRAGMENTSETTINGCHANGEPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_collection, LAYOUT_FRAGMENTSETTINGCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_email, LAYOUT_FRAGMENTSETTINGEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_follow, LAYOUT_FRAGMENTSETTINGFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_follow_subject, LAYOUT_FRAGMENTSETTINGFOLLOWSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_fontsize, LAYOUT_FRAGMENTSETTINGFONTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_login, LAYOUT_FRAGMENTSETTINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_message, LAYOUT_FRAGMENTSETTINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_message_detail, LAYOUT_FRAGMENTSETTINGMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_reporter_list, LAYOUT_FRAGMENTSETTINGREPORTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_user_info, LAYOUT_FRAGMENTSETTINGUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_setting_user_security, LAYOUT_FRAGMENTSETTINGUSERSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_special_child, LAYOUT_FRAGMENTSPECIALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_special_detail_layout, LAYOUT_FRAGMENTSPECIALDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_special_list, LAYOUT_FRAGMENTSPECIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_subject_search_layout, LAYOUT_FRAGMENTSUBJECTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_subscribe_layout, LAYOUT_FRAGMENTSUBSCRIBELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_subscription_channel_layout, LAYOUT_FRAGMENTSUBSCRIPTIONCHANNELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_system_console, LAYOUT_FRAGMENTSYSTEMCONSOLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_system_message_list, LAYOUT_FRAGMENTSYSTEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_activity, LAYOUT_FRAGMENTTABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_government_affairs, LAYOUT_FRAGMENTTABGOVERNMENTAFFAIRS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_government_city, LAYOUT_FRAGMENTTABGOVERNMENTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_government_province, LAYOUT_FRAGMENTTABGOVERNMENTPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting, LAYOUT_FRAGMENTTABJHDNEWMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting_new, LAYOUT_FRAGMENTTABJHDNEWMYSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_local, LAYOUT_FRAGMENTTABLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_my_setting, LAYOUT_FRAGMENTTABMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tab_video, LAYOUT_FRAGMENTTABVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tools_detail_layout, LAYOUT_FRAGMENTTOOLSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tools_friend_layout, LAYOUT_FRAGMENTTOOLSFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_tools_photo_detail_layout, LAYOUT_FRAGMENTTOOLSPHOTODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_video_column, LAYOUT_FRAGMENTVIDEOCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_video_detail_layout, LAYOUT_FRAGMENTVIDEODETAILLAYOUT);
    // First entry whose value, 201, routes to internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_video_full_detail, LAYOUT_FRAGMENTVIDEOFULLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_video_public_class_list, LAYOUT_FRAGMENTVIDEOPUBLICCLASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_web_view_layout, LAYOUT_FRAGMENTWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.fragment_wei_mob_mall, LAYOUT_FRAGMENTWEIMOBMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.item_full_video_comment, LAYOUT_ITEMFULLVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.item_search_paike, LAYOUT_ITEMSEARCHPAIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_audio, LAYOUT_LAYOUTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar, LAYOUT_LAYOUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_black, LAYOUT_LAYOUTBARBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_black_live, LAYOUT_LAYOUTBARBLACKLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_black_video, LAYOUT_LAYOUTBARBLACKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_feedback, LAYOUT_LAYOUTBARFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_gov, LAYOUT_LAYOUTBARGOV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_manuscript, LAYOUT_LAYOUTBARMANUSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_music_list, LAYOUT_LAYOUTBARMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_photo_album, LAYOUT_LAYOUTBARPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_resume, LAYOUT_LAYOUTBARRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_bar_service, LAYOUT_LAYOUTBARSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_no_data_comment_gov, LAYOUT_LAYOUTNODATACOMMENTGOV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_no_data_comment_list, LAYOUT_LAYOUTNODATACOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_service_row, LAYOUT_LAYOUTSERVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.layout_sound, LAYOUT_LAYOUTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.loading_follow_no_data, LAYOUT_LOADINGFOLLOWNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.loading_no_data_list, LAYOUT_LOADINGNODATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.music_datail_item_report_new, LAYOUT_MUSICDATAILITEMREPORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.my_user_item_discuss, LAYOUT_MYUSERITEMDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.new_detail_item_show, LAYOUT_NEWDETAILITEMSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_datail_item_chat, LAYOUT_NEWSDATAILITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_datail_item_hot_comment_discuss, LAYOUT_NEWSDATAILITEMHOTCOMMENTDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_datail_item_hot_discuss, LAYOUT_NEWSDATAILITEMHOTDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_datail_item_report, LAYOUT_NEWSDATAILITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_detail_item_room, LAYOUT_NEWSDETAILITEMROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_list_item_audio, LAYOUT_NEWSLISTITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_list_item_search_news_pk, LAYOUT_NEWSLISTITEMSEARCHNEWSPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_list_item_single_video, LAYOUT_NEWSLISTITEMSINGLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.news_list_item_video, LAYOUT_NEWSLISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.paike_list_item_video, LAYOUT_PAIKELISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.publish_image_item, LAYOUT_PUBLISHIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.service_item, LAYOUT_SERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.sign_foot, LAYOUT_SIGNFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.sign_item, LAYOUT_SIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.sign_item_header, LAYOUT_SIGNITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.subscribe_search_layout, LAYOUT_SUBSCRIBESEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.user_login_phone_code, LAYOUT_USERLOGINPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.user_register_phone, LAYOUT_USERREGISTERPHONE);
    // Last of the 247 puts. A layout that is not put here always yields null from getDataBinder,
    // even if a case for it exists in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvinia.news.R.layout.view_column_share, LAYOUT_VIEWCOLUMNSHARE);
  }



    // Creates the binding for layout ids 1..50 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // The switch only covers ids 1 to 50. getDataBinder never passes any other id here,
        // because every other id gives a block index other than 0.
        switch (internalId) {
            // Id 1, from LAYOUT_ACTIVITYACTIVITYDETAIL for R.layout.activity_activity_detail. The
            // tag must equal the key InnerLayoutIdLookup stores for the same layout, so
            // getLayoutId and this check agree.
            case 1: {
                if ("layout/activity_activity_detail_0".equals(tag)) {
                    return new ActivityActivityDetailBindingImpl(component, view);
                }
                // A tag naming any other layout, or a non-String tag, fails equals and ends here;
                // the message carries the received tag so the mismatch can be traced.
                throw new IllegalArgumentException("The tag for activity_activity_detail is invalid. Received: " + tag);
            }
            // Id 2, LAYOUT_ACTIVITYAIMAIN, reached from R.layout.activity_ai_main through
            // INTERNAL_LAYOUT_ID_LOOKUP.
            case 2: {
                if ("layout/activity_ai_main_0".equals(tag)) {
                    return new ActivityAiMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_main is invalid. Received: " + tag);
            }
            // Id 3, LAYOUT_ACTIVITYAIPEOPLE; the literal's equals handles any tag type, though the
            // caller has already rejected a null tag.
            case 3: {
                if ("layout/activity_ai_people_0".equals(tag)) {
                    return new ActivityAiPeopleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_people is invalid. Received: " + tag);
            }
            // Id 4, LAYOUT_ACTIVITYAUDIOAWAKE; only an exact tag match constructs the binding,
            // otherwise the case throws and never falls through to the next case.
            case 4: {
                if ("layout/activity_audio_awake_0".equals(tag)) {
                    return new ActivityAudioAwakeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audio_awake is invalid. Received: " + tag);
            }
            // Id 5, LAYOUT_ACTIVITYBLOCKCHAIN, looked up from R.layout.activity_blockchain.
            case 5: {
                if ("layout/activity_blockchain_0".equals(tag)) {
                    return new ActivityBlockchainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_blockchain is invalid. Received: " + tag);
            }
            // Id 6, LAYOUT_ACTIVITYCHILDDETAIL; (6 - 1) / 50 = 0 is what sends it to this helper.
            case 6: {
                if ("layout/activity_child_detail_0".equals(tag)) {
                    return new ActivityChildDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_child_detail is invalid. Received: " + tag);
            }
            // Id 7, LAYOUT_ACTIVITYCOMMENTCHILD. Each call builds a new binding object for the
            // given view.
            case 7: {
                if ("layout/activity_comment_child_0".equals(tag)) {
                    return new ActivityCommentChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_child is invalid. Received: " + tag);
            }
            // Id 8, LAYOUT_ACTIVITYCOMMENTLIST, paired with the tag key at the same position in
            // InnerLayoutIdLookup.
            case 8: {
                if ("layout/activity_comment_list_0".equals(tag)) {
                    return new ActivityCommentListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
            }
            // Id 9, LAYOUT_ACTIVITYCONTAINERDETAILS.
            case 9: {
                if ("layout/activity_container_details_0".equals(tag)) {
                    return new ActivityContainerDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_container_details is invalid. Received: " + tag);
            }
            // Id 10, LAYOUT_ACTIVITYDAILYQUESTION; the component argument is passed through
            // unchanged to the binding's constructor.
            case 10: {
                if ("layout/activity_daily_question_0".equals(tag)) {
                    return new ActivityDailyQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_daily_question is invalid. Received: " + tag);
            }
            // Id 11, LAYOUT_ACTIVITYEDITINTRODUCE, looked up from
            // R.layout.activity_edit_introduce.
            case 11: {
                if ("layout/activity_edit_introduce_0".equals(tag)) {
                    return new ActivityEditIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_introduce is invalid. Received: " + tag);
            }
            // Id 12, LAYOUT_ACTIVITYEPAI; a shorter name than id 13's but listed first, in keeping
            // with alphabetical numbering.
            case 12: {
                if ("layout/activity_epai_0".equals(tag)) {
                    return new ActivityEpaiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_epai is invalid. Received: " + tag);
            }
            // Id 13, LAYOUT_ACTIVITYEPAIUSERDETAIL.
            case 13: {
                if ("layout/activity_epai_user_detail_0".equals(tag)) {
                    return new ActivityEpaiUserDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_epai_user_detail is invalid. Received: " + tag);
            }
            // Id 14, LAYOUT_ACTIVITYEPISODESDETAIL.
            case 14: {
                if ("layout/activity_episodes_detail_0".equals(tag)) {
                    return new ActivityEpisodesDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_episodes_detail is invalid. Received: " + tag);
            }
            // Id 15, LAYOUT_ACTIVITYEPISODESSEARCH; a tag from the detail layout of id 14 would
            // not pass this check.
            case 15: {
                if ("layout/activity_episodes_search_0".equals(tag)) {
                    return new ActivityEpisodesSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_episodes_search is invalid. Received: " + tag);
            }
            // Id 16, LAYOUT_ACTIVITYFRIENDCHILD.
            case 16: {
                if ("layout/activity_friend_child_0".equals(tag)) {
                    return new ActivityFriendChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_child is invalid. Received: " + tag);
            }
            // Id 17, LAYOUT_ACTIVITYFRIENDDETAILS.
            case 17: {
                if ("layout/activity_friend_details_0".equals(tag)) {
                    return new ActivityFriendDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_details is invalid. Received: " + tag);
            }
            // Id 18, LAYOUT_ACTIVITYFRIENDSUBJECTDETAILS.
            case 18: {
                if ("layout/activity_friend_subject_details_0".equals(tag)) {
                    return new ActivityFriendSubjectDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_subject_details is invalid. Received: " + tag);
            }
            // Id 19, LAYOUT_ACTIVITYHISTORYACTIVITY, looked up from
            // R.layout.activity_history_activity.
            case 19: {
                if ("layout/activity_history_activity_0".equals(tag)) {
                    return new ActivityHistoryActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_history_activity is invalid. Received: " + tag);
            }
            // Id 20, LAYOUT_ACTIVITYHOTNEWS; (20 - 1) / 50 = 0 keeps it in this helper.
            case 20: {
                if ("layout/activity_hot_news_0".equals(tag)) {
                    return new ActivityHotNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_hot_news is invalid. Received: " + tag);
            }
            // Id 21, LAYOUT_ACTIVITYLEADERARTICLELIST.
            case 21: {
                if ("layout/activity_leader_article_list_0".equals(tag)) {
                    return new ActivityLeaderArticleListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_leader_article_list is invalid. Received: " + tag);
            }
            // Id 22, LAYOUT_ACTIVITYMOREGAME.
            case 22: {
                if ("layout/activity_more_game_0".equals(tag)) {
                    return new ActivityMoreGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_game is invalid. Received: " + tag);
            }
            // Id 23, LAYOUT_ACTIVITYMOREREPORTER.
            case 23: {
                if ("layout/activity_more_reporter_0".equals(tag)) {
                    return new ActivityMoreReporterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_reporter is invalid. Received: " + tag);
            }
            // Id 24, LAYOUT_ACTIVITYMUSICLIST.
            case 24: {
                if ("layout/activity_music_list_0".equals(tag)) {
                    return new ActivityMusicListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_music_list is invalid. Received: " + tag);
            }
            // Id 25, LAYOUT_ACTIVITYMYPUBLISH, the midpoint of this helper's range of fifty.
            case 25: {
                if ("layout/activity_my_publish_0".equals(tag)) {
                    return new ActivityMyPublishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_publish is invalid. Received: " + tag);
            }
            // Id 26, LAYOUT_ACTIVITYNEWSDETAILS.
            case 26: {
                if ("layout/activity_news_details_0".equals(tag)) {
                    return new ActivityNewsDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
            }
            // Id 27, LAYOUT_ACTIVITYOPENCLASSHISTORY.
            case 27: {
                if ("layout/activity_open_class_history_0".equals(tag)) {
                    return new ActivityOpenClassHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_class_history is invalid. Received: " + tag);
            }
            // Id 28, LAYOUT_ACTIVITYOPENVIP, whose resource and tag are spelled
            // activity_open_v_i_p while the binding class is ActivityOpenVIPBindingImpl.
            case 28: {
                if ("layout/activity_open_v_i_p_0".equals(tag)) {
                    return new ActivityOpenVIPBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_v_i_p is invalid. Received: " + tag);
            }
            // Id 29, LAYOUT_ACTIVITYPAIKEDETAILLAYOUT; unrelated to the fragment layout at id 143,
            // which has its own tag.
            case 29: {
                if ("layout/activity_paike_detail_layout_0".equals(tag)) {
                    return new ActivityPaikeDetailLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_paike_detail_layout is invalid. Received: " + tag);
            }
            // Id 30, LAYOUT_ACTIVITYPERSONLAYOUT.
            case 30: {
                if ("layout/activity_person_layout_0".equals(tag)) {
                    return new ActivityPersonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_person_layout is invalid. Received: " + tag);
            }
            // Id 31, LAYOUT_ACTIVITYPRETTYPICTURESUPLOAD.
            case 31: {
                if ("layout/activity_pretty_pictures_up_load_0".equals(tag)) {
                    return new ActivityPrettyPicturesUpLoadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pretty_pictures_up_load is invalid. Received: " + tag);
            }
            // Id 32, LAYOUT_ACTIVITYREPORTLIST.
            case 32: {
                if ("layout/activity_report_list_0".equals(tag)) {
                    return new ActivityReportListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_list is invalid. Received: " + tag);
            }
            // Id 33, LAYOUT_ACTIVITYREPOTERCHATLIST; the tag must match the resource name exactly
            // as it is spelled.
            case 33: {
                if ("layout/activity_repoter_chat_list_0".equals(tag)) {
                    return new ActivityRepoterChatListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_repoter_chat_list is invalid. Received: " + tag);
            }
            // Id 34, LAYOUT_ACTIVITYRESUMELIST.
            case 34: {
                if ("layout/activity_resume_list_0".equals(tag)) {
                    return new ActivityResumeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_resume_list is invalid. Received: " + tag);
            }
            // Id 35, LAYOUT_ACTIVITYSEARCHDETAILS.
            case 35: {
                if ("layout/activity_search_details_0".equals(tag)) {
                    return new ActivitySearchDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_details is invalid. Received: " + tag);
            }
            // Id 36, LAYOUT_ACTIVITYSETTINGADDRESS; fragment_setting_address at id 162 is a
            // separate layout with its own tag and binding.
            case 36: {
                if ("layout/activity_setting_address_0".equals(tag)) {
                    return new ActivitySettingAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_address is invalid. Received: " + tag);
            }
            // Id 37, LAYOUT_ACTIVITYSHAREFRIEND.
            case 37: {
                if ("layout/activity_share_friend_0".equals(tag)) {
                    return new ActivityShareFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
            }
            // Id 38, LAYOUT_ACTIVITYSHORTCUTHINTDETAIL.
            case 38: {
                if ("layout/activity_shortcut_hint_detail_0".equals(tag)) {
                    return new ActivityShortcutHintDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_shortcut_hint_detail is invalid. Received: " + tag);
            }
            // Id 39, LAYOUT_ACTIVITYSHORTCUTMIDDLEREDIRECT.
            case 39: {
                if ("layout/activity_shortcut_middle_redirect_0".equals(tag)) {
                    return new ActivityShortcutMiddleRedirectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_shortcut_middle_redirect is invalid. Received: " + tag);
            }
            // Id 40, LAYOUT_ACTIVITYSPECIALCOLUMN.
            case 40: {
                if ("layout/activity_special_column_0".equals(tag)) {
                    return new ActivitySpecialColumnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_special_column is invalid. Received: " + tag);
            }
            // Id 41, LAYOUT_ACTIVITYTOPICDETAIL.
            case 41: {
                if ("layout/activity_topic_detail_0".equals(tag)) {
                    return new ActivityTopicDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
            }
            // Id 42, LAYOUT_ACTIVITYUSERLEVEL.
            case 42: {
                if ("layout/activity_user_level_0".equals(tag)) {
                    return new ActivityUserLevelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_level is invalid. Received: " + tag);
            }
            // Id 43, LAYOUT_ACTIVITYVIPACTIVATION.
            case 43: {
                if ("layout/activity_vip_activation_0".equals(tag)) {
                    return new ActivityVipActivationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_activation is invalid. Received: " + tag);
            }
            // Id 44, LAYOUT_ACTIVITYVIPAGREE.
            case 44: {
                if ("layout/activity_vip_agree_0".equals(tag)) {
                    return new ActivityVipAgreeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_agree is invalid. Received: " + tag);
            }
            // Id 45, LAYOUT_ACTIVITYVIPHISTORY, the last of the activity_ layouts in the
            // numbering.
            case 45: {
                if ("layout/activity_vip_history_0".equals(tag)) {
                    return new ActivityVipHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip_history is invalid. Received: " + tag);
            }
            // Id 46, LAYOUT_COMMENTBUTTONLAYOUT, the first layout whose name does not start with
            // activity_.
            case 46: {
                if ("layout/comment_button_layout_0".equals(tag)) {
                    return new CommentButtonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_layout is invalid. Received: " + tag);
            }
            // Id 47, LAYOUT_COMMENTBUTTONMESSAGELAYOUT.
            case 47: {
                if ("layout/comment_button_message_layout_0".equals(tag)) {
                    return new CommentButtonMessageLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_message_layout is invalid. Received: " + tag);
            }
            // Id 48, LAYOUT_COMMENTBUTTONPHOTOLAYOUT.
            case 48: {
                if ("layout/comment_button_photo_layout_0".equals(tag)) {
                    return new CommentButtonPhotoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_button_photo_layout is invalid. Received: " + tag);
            }
            // Id 49, LAYOUT_FEEDBACKIMAGE.
            case 49: {
                if ("layout/feedback_image_0".equals(tag)) {
                    return new FeedbackImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_image is invalid. Received: " + tag);
            }
            // Id 50, LAYOUT_FEEDBACKITEM, the last id this helper handles; id 51 already belongs
            // to the next helper.
            case 50: {
                if ("layout/feedback_item_0".equals(tag)) {
                    return new FeedbackItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
            }
        }
        // Reached only if a caller passes an id outside 1 to 50; getDataBinder never does, because
        // only those ids give block index 0.
        return null;
    }


    // Maps a layout id from 51 to 100 to its binding implementation, checking the
    // layout tag first and throwing when the tag does not match.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Labels run from 51 to 100; an id outside that range falls to the null return at the end.
        switch(localizedLayoutId) {
                // Id 51, LAYOUT_FRAGEMNTHOMECOLUMN; (51 - 1) / 50 = 1 selects this helper. The
                // name is used exactly as spelled in the resource.
                case  51: {
                    if ("layout/fragemnt_home_column_0".equals(tag)) {
                        return new FragemntHomeColumnBindingImpl(component, view);
                    }
                    // The exception replaces a binding whenever the root view's tag names another
                    // layout, so a layout ID and its inflated view must come from the same
                    // resource.
                    throw new IllegalArgumentException("The tag for fragemnt_home_column is invalid. Received: " + tag);
                }
                // Id 52, LAYOUT_FRAGMENTACTIVITYLISTMORELAYOUT.
                case  52: {
                    if ("layout/fragment_activity_list_more_layout_0".equals(tag)) {
                        return new FragmentActivityListMoreLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_list_more_layout is invalid. Received: " + tag);
                }
                // Id 53, LAYOUT_FRAGMENTACTIVITYMAINCOLUMN.
                case  53: {
                    if ("layout/fragment_activity_main_column_0".equals(tag)) {
                        return new FragmentActivityMainColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_main_column is invalid. Received: " + tag);
                }
                // Id 54, LAYOUT_FRAGMENTAUDIOCOLUMN, the first of eight fragment_audio layouts
                // numbered 54 to 61.
                case  54: {
                    if ("layout/fragment_audio_column_0".equals(tag)) {
                        return new FragmentAudioColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_column is invalid. Received: " + tag);
                }
                // Id 55, LAYOUT_FRAGMENTAUDIODETAILLAYOUT.
                case  55: {
                    if ("layout/fragment_audio_detail_layout_0".equals(tag)) {
                        return new FragmentAudioDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_detail_layout is invalid. Received: " + tag);
                }
                // Id 56, LAYOUT_FRAGMENTAUDIOLIST.
                case  56: {
                    if ("layout/fragment_audio_list_0".equals(tag)) {
                        return new FragmentAudioListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_list is invalid. Received: " + tag);
                }
                // Id 57, LAYOUT_FRAGMENTAUDIOMORELIST.
                case  57: {
                    if ("layout/fragment_audio_more_list_0".equals(tag)) {
                        return new FragmentAudioMoreListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_more_list is invalid. Received: " + tag);
                }
                // Id 58, LAYOUT_FRAGMENTAUDIORECOMMENDLIST.
                case  58: {
                    if ("layout/fragment_audio_recommend_list_0".equals(tag)) {
                        return new FragmentAudioRecommendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_recommend_list is invalid. Received: " + tag);
                }
                // Id 59, LAYOUT_FRAGMENTAUDIOSHOWLIST.
                case  59: {
                    if ("layout/fragment_audio_show_list_0".equals(tag)) {
                        return new FragmentAudioShowListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_show_list is invalid. Received: " + tag);
                }
                // Id 60, LAYOUT_FRAGMENTAUDIOSPACIALDETAIL.
                case  60: {
                    if ("layout/fragment_audio_spacial_detail_0".equals(tag)) {
                        return new FragmentAudioSpacialDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_spacial_detail is invalid. Received: " + tag);
                }
                // Id 61, LAYOUT_FRAGMENTAUDIOVIDEOCOLUMN.
                case  61: {
                    if ("layout/fragment_audio_video_column_0".equals(tag)) {
                        return new FragmentAudioVideoColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_video_column is invalid. Received: " + tag);
                }
                // Id 62, LAYOUT_FRAGMENTBUSINESSLIST.
                case  62: {
                    if ("layout/fragment_business_list_0".equals(tag)) {
                        return new FragmentBusinessListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_business_list is invalid. Received: " + tag);
                }
                // Id 63, LAYOUT_FRAGMENTCARDLIST.
                case  63: {
                    if ("layout/fragment_card_list_0".equals(tag)) {
                        return new FragmentCardListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_list is invalid. Received: " + tag);
                }
                // Id 64, LAYOUT_FRAGMENTCERTLIST; fragment_my_cert at id 125 is a different
                // layout.
                case  64: {
                    if ("layout/fragment_cert_list_0".equals(tag)) {
                        return new FragmentCertListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cert_list is invalid. Received: " + tag);
                }
                // Id 65, LAYOUT_FRAGMENTCHILDCOLUMN.
                case  65: {
                    if ("layout/fragment_child_column_0".equals(tag)) {
                        return new FragmentChildColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_column is invalid. Received: " + tag);
                }
                // Id 66, LAYOUT_FRAGMENTCITYSWITCHLIST.
                case  66: {
                    if ("layout/fragment_city_switch_list_0".equals(tag)) {
                        return new FragmentCitySwitchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_switch_list is invalid. Received: " + tag);
                }
                // Id 67, LAYOUT_FRAGMENTCOLLECT; the tag of fragment_collect_short_dream at id 68
                // would not match here, because equals compares whole strings and not prefixes.
                case  67: {
                    if ("layout/fragment_collect_0".equals(tag)) {
                        return new FragmentCollectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
                }
                // Id 68, LAYOUT_FRAGMENTCOLLECTSHORTDREAM.
                case  68: {
                    if ("layout/fragment_collect_short_dream_0".equals(tag)) {
                        return new FragmentCollectShortDreamBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_short_dream is invalid. Received: " + tag);
                }
                // Id 69, LAYOUT_FRAGMENTCOLUMNMANAGERLAYOUT.
                case  69: {
                    if ("layout/fragment_column_manager_layout_0".equals(tag)) {
                        return new FragmentColumnManagerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_manager_layout is invalid. Received: " + tag);
                }
                // Id 70, LAYOUT_FRAGMENTCOLUMNMORENEWSLIST.
                case  70: {
                    if ("layout/fragment_column_more_news_list_0".equals(tag)) {
                        return new FragmentColumnMoreNewsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_more_news_list is invalid. Received: " + tag);
                }
                // Id 71, LAYOUT_FRAGMENTCOLUMNTAB.
                case  71: {
                    if ("layout/fragment_column_tab_0".equals(tag)) {
                        return new FragmentColumnTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_column_tab is invalid. Received: " + tag);
                }
                // Id 72, LAYOUT_FRAGMENTCOMMENT.
                case  72: {
                    if ("layout/fragment_comment_0".equals(tag)) {
                        return new FragmentCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
                }
                // Id 73, LAYOUT_FRAGMENTCOMMENTPAIKE.
                case  73: {
                    if ("layout/fragment_comment_paike_0".equals(tag)) {
                        return new FragmentCommentPaikeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment_paike is invalid. Received: " + tag);
                }
                // Id 74, LAYOUT_FRAGMENTDETAILACTIVITYLAYOUT, the first of six fragment_detail
                // layouts numbered 74 to 79.
                case  74: {
                    if ("layout/fragment_detail_activity_layout_0".equals(tag)) {
                        return new FragmentDetailActivityLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_activity_layout is invalid. Received: " + tag);
                }
                // Id 75, LAYOUT_FRAGMENTDETAILGOVERNMENT.
                case  75: {
                    if ("layout/fragment_detail_government_0".equals(tag)) {
                        return new FragmentDetailGovernmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_government is invalid. Received: " + tag);
                }
                // Id 76, LAYOUT_FRAGMENTDETAILH5LAYOUT.
                case  76: {
                    if ("layout/fragment_detail_h5_layout_0".equals(tag)) {
                        return new FragmentDetailH5LayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_h5_layout is invalid. Received: " + tag);
                }
                // Id 77, LAYOUT_FRAGMENTDETAILH5NEW.
                case  77: {
                    if ("layout/fragment_detail_h5_new_0".equals(tag)) {
                        return new FragmentDetailH5NewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_h5_new is invalid. Received: " + tag);
                }
                // Id 78, LAYOUT_FRAGMENTDETAILLAYOUT.
                case  78: {
                    if ("layout/fragment_detail_layout_0".equals(tag)) {
                        return new FragmentDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_layout is invalid. Received: " + tag);
                }
                // Id 79, LAYOUT_FRAGMENTDETAILMALLLAYOUT.
                case  79: {
                    if ("layout/fragment_detail_mall_layout_0".equals(tag)) {
                        return new FragmentDetailMallLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_mall_layout is invalid. Received: " + tag);
                }
                // Id 80, LAYOUT_FRAGMENTEPISODESCOLUMN.
                case  80: {
                    if ("layout/fragment_episodes_column_0".equals(tag)) {
                        return new FragmentEpisodesColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episodes_column is invalid. Received: " + tag);
                }
                // Id 81, LAYOUT_FRAGMENTFEEDBACK.
                case  81: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new FragmentFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                // Id 82, LAYOUT_FRAGMENTFOLLOWREPORTERLIST.
                case  82: {
                    if ("layout/fragment_follow_reporter_list_0".equals(tag)) {
                        return new FragmentFollowReporterListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_reporter_list is invalid. Received: " + tag);
                }
                // Id 83, LAYOUT_FRAGMENTFOLLOWTAB.
                case  83: {
                    if ("layout/fragment_follow_tab_0".equals(tag)) {
                        return new FragmentFollowTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_tab is invalid. Received: " + tag);
                }
                // Id 84, LAYOUT_FRAGMENTFOLLOWXC.
                case  84: {
                    if ("layout/fragment_follow_xc_0".equals(tag)) {
                        return new FragmentFollowXcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_xc is invalid. Received: " + tag);
                }
                // Id 85, LAYOUT_FRAGMENTFRIENDDYNAMICSEARCHLIST.
                case  85: {
                    if ("layout/fragment_friend_dynamic_search_list_0".equals(tag)) {
                        return new FragmentFriendDynamicSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_dynamic_search_list is invalid. Received: " + tag);
                }
                // Id 86, LAYOUT_FRAGMENTFRIENDLAYOUT.
                case  86: {
                    if ("layout/fragment_friend_layout_0".equals(tag)) {
                        return new FragmentFriendLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_layout is invalid. Received: " + tag);
                }
                // Id 87, LAYOUT_FRAGMENTFRIENDLIST.
                case  87: {
                    if ("layout/fragment_friend_list_0".equals(tag)) {
                        return new FragmentFriendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
                }
                // Id 88, LAYOUT_FRAGMENTFRIENDRECOMMENDLIST.
                case  88: {
                    if ("layout/fragment_friend_recommend_list_0".equals(tag)) {
                        return new FragmentFriendRecommendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_recommend_list is invalid. Received: " + tag);
                }
                // Id 89, LAYOUT_FRAGMENTFRIENDSUBJECTDETAILLAYOUT.
                case  89: {
                    if ("layout/fragment_friend_subject_detail_layout_0".equals(tag)) {
                        return new FragmentFriendSubjectDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_detail_layout is invalid. Received: " + tag);
                }
                // Id 90, LAYOUT_FRAGMENTFRIENDSUBJECTLIST.
                case  90: {
                    if ("layout/fragment_friend_subject_list_0".equals(tag)) {
                        return new FragmentFriendSubjectListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_list is invalid. Received: " + tag);
                }
                // Id 91, LAYOUT_FRAGMENTFRIENDSUBJECTSEARCHLIST.
                case  91: {
                    if ("layout/fragment_friend_subject_search_list_0".equals(tag)) {
                        return new FragmentFriendSubjectSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend_subject_search_list is invalid. Received: " + tag);
                }
                // Id 92, LAYOUT_FRAGMENTGROUPTAB.
                case  92: {
                    if ("layout/fragment_group_tab_0".equals(tag)) {
                        return new FragmentGroupTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_group_tab is invalid. Received: " + tag);
                }
                // Id 93, LAYOUT_FRAGMENTH5COLUMN.
                case  93: {
                    if ("layout/fragment_h5_column_0".equals(tag)) {
                        return new FragmentH5ColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_h5_column is invalid. Received: " + tag);
                }
                // Id 94, LAYOUT_FRAGMENTHOME; the tag "layout/fragment_home_0" is also the key
                // getLayoutId uses to return R.layout.fragment_home.
                case  94: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                // Id 95, LAYOUT_FRAGMENTINTERACTIONTAB.
                case  95: {
                    if ("layout/fragment_interaction_tab_0".equals(tag)) {
                        return new FragmentInteractionTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_interaction_tab is invalid. Received: " + tag);
                }
                // Id 96, LAYOUT_FRAGMENTINVITECODELAYOUT.
                case  96: {
                    if ("layout/fragment_invite_code_layout_0".equals(tag)) {
                        return new FragmentInviteCodeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invite_code_layout is invalid. Received: " + tag);
                }
                // Id 97, LAYOUT_FRAGMENTIPCOLUMN.
                case  97: {
                    if ("layout/fragment_ip_column_0".equals(tag)) {
                        return new FragmentIpColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ip_column is invalid. Received: " + tag);
                }
                // Id 98, LAYOUT_FRAGMENTIPCOLUMNDETAIL.
                case  98: {
                    if ("layout/fragment_ip_column_detail_0".equals(tag)) {
                        return new FragmentIpColumnDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ip_column_detail is invalid. Received: " + tag);
                }
                // Id 99, LAYOUT_FRAGMENTJHHATTENTIONCOLUMNTYPE, the first of the fragment_jhh
                // layouts, which run on into the next helper.
                case  99: {
                    if ("layout/fragment_jhh_attention_column_type_0".equals(tag)) {
                        return new FragmentJhhAttentionColumnTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_jhh_attention_column_type is invalid. Received: " + tag);
                }
                // Id 100, LAYOUT_FRAGMENTJHHATTENTIONINFO, the last id here; (100 - 1) / 50 = 1,
                // while id 101 moves to block 2.
                case  100: {
                    if ("layout/fragment_jhh_attention_info_0".equals(tag)) {
                        return new FragmentJhhAttentionInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_jhh_attention_info is invalid. Received: " + tag);
                }
        }
        // Only an id outside 51 to 100 gets here, which getDataBinder never sends to this helper.
        return null;
    }


  // Maps a layout id and view tag to the matching generated view binding.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Covers ids 101 to 150, the ids for which (id - 1) / 50 equals 2.
    switch(internalId) {
      // Id 101, LAYOUT_FRAGMENTJHHATTENTIONLIST, the first id of this block; (101 - 1) / 50 = 2.
      case  101: {
        if ("layout/fragment_jhh_attention_list_0".equals(tag)) {
          return new FragmentJhhAttentionListBindingImpl(component, view);
        }
        // Throws rather than returning null, so getDataBinder's caller sees a tag mismatch as an
        // error and not as an unknown layout.
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_list is invalid. Received: " + tag);
      }
      // Id 102, LAYOUT_FRAGMENTJHHATTENTIONMINE.
      case  102: {
        if ("layout/fragment_jhh_attention_mine_0".equals(tag)) {
          return new FragmentJhhAttentionMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_mine is invalid. Received: " + tag);
      }
      // Id 103, LAYOUT_FRAGMENTJHHATTENTIONMINEALL; its tag differs from id 102's only by the
      // suffix, and equals tells the two apart.
      case  103: {
        if ("layout/fragment_jhh_attention_mineall_0".equals(tag)) {
          return new FragmentJhhAttentionMineallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_mineall is invalid. Received: " + tag);
      }
      // Id 104, LAYOUT_FRAGMENTJHHATTENTIONNEWS.
      case  104: {
        if ("layout/fragment_jhh_attention_news_0".equals(tag)) {
          return new FragmentJhhAttentionNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_news is invalid. Received: " + tag);
      }
      // Id 105, LAYOUT_FRAGMENTJHHATTENTIONOTHERCOLUMNTYPE.
      case  105: {
        if ("layout/fragment_jhh_attention_other_column_type_0".equals(tag)) {
          return new FragmentJhhAttentionOtherColumnTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_other_column_type is invalid. Received: " + tag);
      }
      // Id 106, LAYOUT_FRAGMENTJHHATTENTIONSECRCH; constant, tag and class name all keep the
      // resource's spelling.
      case  106: {
        if ("layout/fragment_jhh_attention_secrch_0".equals(tag)) {
          return new FragmentJhhAttentionSecrchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_attention_secrch is invalid. Received: " + tag);
      }
      // Id 107, LAYOUT_FRAGMENTJHHFOLLOWLIST.
      case  107: {
        if ("layout/fragment_jhh_follow_list_0".equals(tag)) {
          return new FragmentJhhFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_follow_list is invalid. Received: " + tag);
      }
      // Id 108, LAYOUT_FRAGMENTJHHLIST.
      case  108: {
        if ("layout/fragment_jhh_list_0".equals(tag)) {
          return new FragmentJhhListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_list is invalid. Received: " + tag);
      }
      // Id 109, LAYOUT_FRAGMENTJHHMATRIX.
      case  109: {
        if ("layout/fragment_jhh_matrix_0".equals(tag)) {
          return new FragmentJhhMatrixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_matrix is invalid. Received: " + tag);
      }
      // Id 110, LAYOUT_FRAGMENTJHHNEWEST.
      case  110: {
        if ("layout/fragment_jhh_newest_0".equals(tag)) {
          return new FragmentJhhNewestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_newest is invalid. Received: " + tag);
      }
      // Id 111, LAYOUT_FRAGMENTJHHRECOMMEND, the last of the fragment_jhh group.
      case  111: {
        if ("layout/fragment_jhh_recommend_0".equals(tag)) {
          return new FragmentJhhRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jhh_recommend is invalid. Received: " + tag);
      }
      // Id 112, LAYOUT_FRAGMENTLIVEDETAILABOUTLAYOUT, the first of seven fragment_live layouts
      // numbered 112 to 118.
      case  112: {
        if ("layout/fragment_live_detail_about_layout_0".equals(tag)) {
          return new FragmentLiveDetailAboutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_about_layout is invalid. Received: " + tag);
      }
      // Id 113, LAYOUT_FRAGMENTLIVEDETAILCHATLAYOUT.
      case  113: {
        if ("layout/fragment_live_detail_chat_layout_0".equals(tag)) {
          return new FragmentLiveDetailChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_chat_layout is invalid. Received: " + tag);
      }
      // Id 114, LAYOUT_FRAGMENTLIVEDETAILLAYOUT.
      case  114: {
        if ("layout/fragment_live_detail_layout_0".equals(tag)) {
          return new FragmentLiveDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_layout is invalid. Received: " + tag);
      }
      // Id 115, LAYOUT_FRAGMENTLIVEDETAILROOMLAYOUT.
      case  115: {
        if ("layout/fragment_live_detail_room_layout_0".equals(tag)) {
          return new FragmentLiveDetailRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_room_layout is invalid. Received: " + tag);
      }
      // Id 116, LAYOUT_FRAGMENTLIVEFULL.
      case  116: {
        if ("layout/fragment_live_full_0".equals(tag)) {
          return new FragmentLiveFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_full is invalid. Received: " + tag);
      }
      // Id 117, LAYOUT_FRAGMENTLIVESUBSCRIBEDLIST.
      case  117: {
        if ("layout/fragment_live_subscribed_list_0".equals(tag)) {
          return new FragmentLiveSubscribedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_subscribed_list is invalid. Received: " + tag);
      }
      // Id 118, LAYOUT_FRAGMENTLIVEVIDEOLIST.
      case  118: {
        if ("layout/fragment_live_video_list_0".equals(tag)) {
          return new FragmentLiveVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_list is invalid. Received: " + tag);
      }
      // Id 119, LAYOUT_FRAGMENTLOCATIONNEWSCOLUMN.
      case  119: {
        if ("layout/fragment_location_news_column_0".equals(tag)) {
          return new FragmentLocationNewsColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_news_column is invalid. Received: " + tag);
      }
      // Id 120, LAYOUT_FRAGMENTMESSAGETOOLSDETAILLAYOUT.
      case  120: {
        if ("layout/fragment_message_tools_detail_layout_0".equals(tag)) {
          return new FragmentMessageToolsDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_tools_detail_layout is invalid. Received: " + tag);
      }
      // Id 121, LAYOUT_FRAGMENTMODIFYPASSWORDBYCODE.
      case  121: {
        if ("layout/fragment_modify_password_bycode_0".equals(tag)) {
          return new FragmentModifyPasswordBycodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_password_bycode is invalid. Received: " + tag);
      }
      // Id 122, LAYOUT_FRAGMENTMORECATEGORIESLAYOUT.
      case  122: {
        if ("layout/fragment_more_categories_layout_0".equals(tag)) {
          return new FragmentMoreCategoriesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_categories_layout is invalid. Received: " + tag);
      }
      // Id 123, LAYOUT_FRAGMENTMYACTIVITY, the first of seven fragment_my layouts numbered 123 to
      // 129.
      case  123: {
        if ("layout/fragment_my_activity_0".equals(tag)) {
          return new FragmentMyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_activity is invalid. Received: " + tag);
      }
      // Id 124, LAYOUT_FRAGMENTMYACTIVITYLIST.
      case  124: {
        if ("layout/fragment_my_activity_list_0".equals(tag)) {
          return new FragmentMyActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_activity_list is invalid. Received: " + tag);
      }
      // Id 125, LAYOUT_FRAGMENTMYCERT.
      case  125: {
        if ("layout/fragment_my_cert_0".equals(tag)) {
          return new FragmentMyCertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_cert is invalid. Received: " + tag);
      }
      // Id 126, LAYOUT_FRAGMENTMYCOLLECT.
      case  126: {
        if ("layout/fragment_my_collect_0".equals(tag)) {
          return new FragmentMyCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
      }
      // Id 127, LAYOUT_FRAGMENTMYCOLLECTLIST.
      case  127: {
        if ("layout/fragment_my_collect_list_0".equals(tag)) {
          return new FragmentMyCollectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collect_list is invalid. Received: " + tag);
      }
      // Id 128, LAYOUT_FRAGMENTMYCOLUMN.
      case  128: {
        if ("layout/fragment_my_column_0".equals(tag)) {
          return new FragmentMyColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_column is invalid. Received: " + tag);
      }
      // Id 129, LAYOUT_FRAGMENTMYFOLLOWTAB.
      case  129: {
        if ("layout/fragment_my_follow_tab_0".equals(tag)) {
          return new FragmentMyFollowTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow_tab is invalid. Received: " + tag);
      }
      // Id 130, LAYOUT_FRAGMENTNETWORKGROUP.
      case  130: {
        if ("layout/fragment_network_group_0".equals(tag)) {
          return new FragmentNetworkGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_group is invalid. Received: " + tag);
      }
      // Id 131, LAYOUT_FRAGMENTNEWSIGN; "new_sign" sorts before "news_column", which is why it
      // comes before id 132.
      case  131: {
        if ("layout/fragment_new_sign_0".equals(tag)) {
          return new FragmentNewSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_sign is invalid. Received: " + tag);
      }
      // Id 132, LAYOUT_FRAGMENTNEWSCOLUMN, the first of nine fragment_news layouts numbered 132 to
      // 140.
      case  132: {
        if ("layout/fragment_news_column_0".equals(tag)) {
          return new FragmentNewsColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_column is invalid. Received: " + tag);
      }
      // Id 133, LAYOUT_FRAGMENTNEWSHOMEPAGELIST.
      case  133: {
        if ("layout/fragment_news_home_page_list_0".equals(tag)) {
          return new FragmentNewsHomePageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_home_page_list is invalid. Received: " + tag);
      }
      // Id 134, LAYOUT_FRAGMENTNEWSLIST.
      case  134: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      // Id 135, LAYOUT_FRAGMENTNEWSPHOTOLIST.
      case  135: {
        if ("layout/fragment_news_photo_list_0".equals(tag)) {
          return new FragmentNewsPhotoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_photo_list is invalid. Received: " + tag);
      }
      // Id 136, LAYOUT_FRAGMENTNEWSREFRESHLIST.
      case  136: {
        if ("layout/fragment_news_refresh_list_0".equals(tag)) {
          return new FragmentNewsRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_refresh_list is invalid. Received: " + tag);
      }
      // Id 137, LAYOUT_FRAGMENTNEWSSEARCHLIST.
      case  137: {
        if ("layout/fragment_news_search_list_0".equals(tag)) {
          return new FragmentNewsSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_list is invalid. Received: " + tag);
      }
      // Id 138, LAYOUT_FRAGMENTNEWSSEARCHPKLIST.
      case  138: {
        if ("layout/fragment_news_search_pk_list_0".equals(tag)) {
          return new FragmentNewsSearchPkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_pk_list is invalid. Received: " + tag);
      }
      // Id 139, LAYOUT_FRAGMENTNEWSSEARCHZHLIST.
      case  139: {
        if ("layout/fragment_news_search_zh_list_0".equals(tag)) {
          return new FragmentNewsSearchZhListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search_zh_list is invalid. Received: " + tag);
      }
      // Id 140, LAYOUT_FRAGMENTNEWSSHOTLIST.
      case  140: {
        if ("layout/fragment_news_shot_list_0".equals(tag)) {
          return new FragmentNewsShotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_shot_list is invalid. Received: " + tag);
      }
      // Id 141, LAYOUT_FRAGMENTONEKEYLOGIN.
      case  141: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      // Id 142, LAYOUT_FRAGMENTORIGINALLIST.
      case  142: {
        if ("layout/fragment_original_list_0".equals(tag)) {
          return new FragmentOriginalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_original_list is invalid. Received: " + tag);
      }
      // Id 143, LAYOUT_FRAGMENTPAIKEDETAILLAYOUT; it has its own tag, distinct from the activity
      // layout at id 29.
      case  143: {
        if ("layout/fragment_paike_detail_layout_0".equals(tag)) {
          return new FragmentPaikeDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_detail_layout is invalid. Received: " + tag);
      }
      // Id 144, LAYOUT_FRAGMENTPAIKESPACELIST.
      case  144: {
        if ("layout/fragment_paike_space_list_0".equals(tag)) {
          return new FragmentPaikeSpaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_space_list is invalid. Received: " + tag);
      }
      // Id 145, LAYOUT_FRAGMENTPAIKETAB.
      case  145: {
        if ("layout/fragment_paike_tab_0".equals(tag)) {
          return new FragmentPaikeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_tab is invalid. Received: " + tag);
      }
      // Id 146, LAYOUT_FRAGMENTPAIKETOPIC.
      case  146: {
        if ("layout/fragment_paike_topic_0".equals(tag)) {
          return new FragmentPaikeTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paike_topic is invalid. Received: " + tag);
      }
      // Id 147, LAYOUT_FRAGMENTPHOTODETAILLAYOUT.
      case  147: {
        if ("layout/fragment_photo_detail_layout_0".equals(tag)) {
          return new FragmentPhotoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_detail_layout is invalid. Received: " + tag);
      }
      // Id 148, LAYOUT_FRAGMENTPOLITICALSITUATIONCOLUMN.
      case  148: {
        if ("layout/fragment_political_situation_column_0".equals(tag)) {
          return new FragmentPoliticalSituationColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_political_situation_column is invalid. Received: " + tag);
      }
      // Id 149, LAYOUT_FRAGMENTPUBLICCLASSDETAILLAYOUT.
      case  149: {
        if ("layout/fragment_public_class_detail_layout_0".equals(tag)) {
          return new FragmentPublicClassDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_class_detail_layout is invalid. Received: " + tag);
      }
      // Id 150, LAYOUT_FRAGMENTREADNEWSPAGERTAB, the last id of this block; (150 - 1) / 50 = 2,
      // while the paper layout at id 151 gives 3.
      case  150: {
        if ("layout/fragment_read_news_pager_tab_0".equals(tag)) {
          return new FragmentReadNewsPagerTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_news_pager_tab is invalid. Received: " + tag);
      }
    }
    // Returned only for ids outside 101 to 150, which getDataBinder never routes here.
    return null;
  }


  // Picks the binding class for a layout ID in the range 151 to 200, checks the layout tag,
  // and returns a new binding instance, or null for any other ID.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Handles ids 151 to 200; an id outside that range finds no case.
    switch(internalId) {
      // Id 151, LAYOUT_FRAGMENTREADNEWSPAPER; (151 - 1) / 50 = 3 makes it the first id of this
      // helper.
      case 151: {
        if ("layout/fragment_read_news_paper_0".equals(tag)) {
          return new FragmentReadNewsPaperBindingImpl(component, view);
        }
        // Any tag other than the exact string above, including one from a similar layout, ends in
        // this exception.
        throw new IllegalArgumentException("The tag for fragment_read_news_paper is invalid. Received: " + tag);
      }
      // Id 152, LAYOUT_FRAGMENTRECOMMENDCOLUMN.
      case 152: {
        if ("layout/fragment_recommend_column_0".equals(tag)) {
          return new FragmentRecommendColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_column is invalid. Received: " + tag);
      }
      // Id 153, LAYOUT_FRAGMENTSEARCHARTICLE, the first of seven fragment_search layouts numbered
      // 153 to 159.
      case 153: {
        if ("layout/fragment_search_article_0".equals(tag)) {
          return new FragmentSearchArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_article is invalid. Received: " + tag);
      }
      // Id 154, LAYOUT_FRAGMENTSEARCHDYNMAICLAYOUT; the spelling in tag and class follows the
      // resource name.
      case 154: {
        if ("layout/fragment_search_dynmaic_layout_0".equals(tag)) {
          return new FragmentSearchDynmaicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_dynmaic_layout is invalid. Received: " + tag);
      }
      // Id 155, LAYOUT_FRAGMENTSEARCHLAYOUT.
      case 155: {
        if ("layout/fragment_search_layout_0".equals(tag)) {
          return new FragmentSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_layout is invalid. Received: " + tag);
      }
      // Id 156, LAYOUT_FRAGMENTSEARCHMALLLAYOUT.
      case 156: {
        if ("layout/fragment_search_mall_layout_0".equals(tag)) {
          return new FragmentSearchMallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_mall_layout is invalid. Received: " + tag);
      }
      // Id 157, LAYOUT_FRAGMENTSEARCHOTHER.
      case 157: {
        if ("layout/fragment_search_other_0".equals(tag)) {
          return new FragmentSearchOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_other is invalid. Received: " + tag);
      }
      // Id 158, LAYOUT_FRAGMENTSEARCHPAIKE; item_search_paike at id 207 is a separate layout.
      case 158: {
        if ("layout/fragment_search_paike_0".equals(tag)) {
          return new FragmentSearchPaikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_paike is invalid. Received: " + tag);
      }
      // Id 159, LAYOUT_FRAGMENTSEARCHREPORTERLAYOUT.
      case 159: {
        if ("layout/fragment_search_reporter_layout_0".equals(tag)) {
          return new FragmentSearchReporterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_reporter_layout is invalid. Received: " + tag);
      }
      // Id 160, LAYOUT_FRAGMENTSERVICE.
      case 160: {
        if ("layout/fragment_service_0".equals(tag)) {
          return new FragmentServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
      }
      // Id 161, LAYOUT_FRAGMENTSETTINGABOUT, the first of seventeen fragment_setting layouts
      // numbered 161 to 177.
      case 161: {
        if ("layout/fragment_setting_about_0".equals(tag)) {
          return new FragmentSettingAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_about is invalid. Received: " + tag);
      }
      // Id 162, LAYOUT_FRAGMENTSETTINGADDRESS.
      case 162: {
        if ("layout/fragment_setting_address_0".equals(tag)) {
          return new FragmentSettingAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_address is invalid. Received: " + tag);
      }
      // Id 163, LAYOUT_FRAGMENTSETTINGBAR; the tag of id 164 starts with the same text but fails
      // equals here.
      case 163: {
        if ("layout/fragment_setting_bar_0".equals(tag)) {
          return new FragmentSettingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bar is invalid. Received: " + tag);
      }
      // Id 164, LAYOUT_FRAGMENTSETTINGBARWEBVIEW.
      case 164: {
        if ("layout/fragment_setting_bar_webview_0".equals(tag)) {
          return new FragmentSettingBarWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bar_webview is invalid. Received: " + tag);
      }
      // Id 165, LAYOUT_FRAGMENTSETTINGBINGPHONE.
      case 165: {
        if ("layout/fragment_setting_bing_phone_0".equals(tag)) {
          return new FragmentSettingBingPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bing_phone is invalid. Received: " + tag);
      }
      // Id 166, LAYOUT_FRAGMENTSETTINGCHANGEPW.
      case 166: {
        if ("layout/fragment_setting_change_pw_0".equals(tag)) {
          return new FragmentSettingChangePwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_change_pw is invalid. Received: " + tag);
      }
      // Id 167, LAYOUT_FRAGMENTSETTINGCOLLECTION.
      case 167: {
        if ("layout/fragment_setting_collection_0".equals(tag)) {
          return new FragmentSettingCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_collection is invalid. Received: " + tag);
      }
      // Id 168, LAYOUT_FRAGMENTSETTINGEMAIL.
      case 168: {
        if ("layout/fragment_setting_email_0".equals(tag)) {
          return new FragmentSettingEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_email is invalid. Received: " + tag);
      }
      // Id 169, LAYOUT_FRAGMENTSETTINGFOLLOW.
      case 169: {
        if ("layout/fragment_setting_follow_0".equals(tag)) {
          return new FragmentSettingFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_follow is invalid. Received: " + tag);
      }
      // Id 170, LAYOUT_FRAGMENTSETTINGFOLLOWSUBJECT.
      case 170: {
        if ("layout/fragment_setting_follow_subject_0".equals(tag)) {
          return new FragmentSettingFollowSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_follow_subject is invalid. Received: " + tag);
      }
      // Id 171, LAYOUT_FRAGMENTSETTINGFONTSIZE.
      case 171: {
        if ("layout/fragment_setting_fontsize_0".equals(tag)) {
          return new FragmentSettingFontsizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_fontsize is invalid. Received: " + tag);
      }
      // Id 172, LAYOUT_FRAGMENTSETTINGLOGIN.
      case 172: {
        if ("layout/fragment_setting_login_0".equals(tag)) {
          return new FragmentSettingLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_login is invalid. Received: " + tag);
      }
      // Id 173, LAYOUT_FRAGMENTSETTINGMESSAGE.
      case 173: {
        if ("layout/fragment_setting_message_0".equals(tag)) {
          return new FragmentSettingMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_message is invalid. Received: " + tag);
      }
      // Id 174, LAYOUT_FRAGMENTSETTINGMESSAGEDETAIL.
      case 174: {
        if ("layout/fragment_setting_message_detail_0".equals(tag)) {
          return new FragmentSettingMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_message_detail is invalid. Received: " + tag);
      }
      // Id 175, LAYOUT_FRAGMENTSETTINGREPORTERLIST.
      case 175: {
        if ("layout/fragment_setting_reporter_list_0".equals(tag)) {
          return new FragmentSettingReporterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_reporter_list is invalid. Received: " + tag);
      }
      // Id 176, LAYOUT_FRAGMENTSETTINGUSERINFO.
      case 176: {
        if ("layout/fragment_setting_user_info_0".equals(tag)) {
          return new FragmentSettingUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_user_info is invalid. Received: " + tag);
      }
      // Id 177, LAYOUT_FRAGMENTSETTINGUSERSECURITY, the last of the fragment_setting group.
      case 177: {
        if ("layout/fragment_setting_user_security_0".equals(tag)) {
          return new FragmentSettingUserSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_user_security is invalid. Received: " + tag);
      }
      // Id 178, LAYOUT_FRAGMENTSIGN; fragment_new_sign at id 131 has its own tag and binding.
      case 178: {
        if ("layout/fragment_sign_0".equals(tag)) {
          return new FragmentSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
      }
      // Id 179, LAYOUT_FRAGMENTSPECIALCHILD.
      case 179: {
        if ("layout/fragment_special_child_0".equals(tag)) {
          return new FragmentSpecialChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_child is invalid. Received: " + tag);
      }
      // Id 180, LAYOUT_FRAGMENTSPECIALDETAILLAYOUT.
      case 180: {
        if ("layout/fragment_special_detail_layout_0".equals(tag)) {
          return new FragmentSpecialDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_detail_layout is invalid. Received: " + tag);
      }
      // Id 181, LAYOUT_FRAGMENTSPECIALLIST.
      case 181: {
        if ("layout/fragment_special_list_0".equals(tag)) {
          return new FragmentSpecialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_list is invalid. Received: " + tag);
      }
      // Id 182, LAYOUT_FRAGMENTSUBJECTSEARCHLAYOUT.
      case 182: {
        if ("layout/fragment_subject_search_layout_0".equals(tag)) {
          return new FragmentSubjectSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_search_layout is invalid. Received: " + tag);
      }
      // Id 183, LAYOUT_FRAGMENTSUBSCRIBELAYOUT.
      case 183: {
        if ("layout/fragment_subscribe_layout_0".equals(tag)) {
          return new FragmentSubscribeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_layout is invalid. Received: " + tag);
      }
      // Id 184, LAYOUT_FRAGMENTSUBSCRIPTIONCHANNELLAYOUT.
      case 184: {
        if ("layout/fragment_subscription_channel_layout_0".equals(tag)) {
          return new FragmentSubscriptionChannelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_channel_layout is invalid. Received: " + tag);
      }
      // Id 185, LAYOUT_FRAGMENTSYSTEMCONSOLE.
      case 185: {
        if ("layout/fragment_system_console_0".equals(tag)) {
          return new FragmentSystemConsoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_console is invalid. Received: " + tag);
      }
      // Id 186, LAYOUT_FRAGMENTSYSTEMMESSAGELIST.
      case 186: {
        if ("layout/fragment_system_message_list_0".equals(tag)) {
          return new FragmentSystemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_message_list is invalid. Received: " + tag);
      }
      // Id 187, LAYOUT_FRAGMENTTABACTIVITY, the first of nine fragment_tab layouts numbered 187 to
      // 195.
      case 187: {
        if ("layout/fragment_tab_activity_0".equals(tag)) {
          return new FragmentTabActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_activity is invalid. Received: " + tag);
      }
      // Id 188, LAYOUT_FRAGMENTTABGOVERNMENTAFFAIRS.
      case 188: {
        if ("layout/fragment_tab_government_affairs_0".equals(tag)) {
          return new FragmentTabGovernmentAffairsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_affairs is invalid. Received: " + tag);
      }
      // Id 189, LAYOUT_FRAGMENTTABGOVERNMENTCITY.
      case 189: {
        if ("layout/fragment_tab_government_city_0".equals(tag)) {
          return new FragmentTabGovernmentCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_city is invalid. Received: " + tag);
      }
      // Id 190, LAYOUT_FRAGMENTTABGOVERNMENTPROVINCE.
      case 190: {
        if ("layout/fragment_tab_government_province_0".equals(tag)) {
          return new FragmentTabGovernmentProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_government_province is invalid. Received: " + tag);
      }
      // Id 191, LAYOUT_FRAGMENTTABJHDNEWMYSETTING.
      case 191: {
        if ("layout/fragment_tab_jhd_new_my_setting_0".equals(tag)) {
          return new FragmentTabJhdNewMySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_jhd_new_my_setting is invalid. Received: " + tag);
      }
      // Id 192, LAYOUT_FRAGMENTTABJHDNEWMYSETTINGNEW; it differs from id 191 only by the trailing
      // part of the tag, and equals tells the two apart.
      case 192: {
        if ("layout/fragment_tab_jhd_new_my_setting_new_0".equals(tag)) {
          return new FragmentTabJhdNewMySettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_jhd_new_my_setting_new is invalid. Received: " + tag);
      }
      // Id 193, LAYOUT_FRAGMENTTABLOCAL.
      case 193: {
        if ("layout/fragment_tab_local_0".equals(tag)) {
          return new FragmentTabLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_local is invalid. Received: " + tag);
      }
      // Id 194, LAYOUT_FRAGMENTTABMYSETTING.
      case 194: {
        if ("layout/fragment_tab_my_setting_0".equals(tag)) {
          return new FragmentTabMySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my_setting is invalid. Received: " + tag);
      }
      // Id 195, LAYOUT_FRAGMENTTABVIDEO.
      case 195: {
        if ("layout/fragment_tab_video_0".equals(tag)) {
          return new FragmentTabVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_video is invalid. Received: " + tag);
      }
      // Id 196, LAYOUT_FRAGMENTTOOLSDETAILLAYOUT.
      case 196: {
        if ("layout/fragment_tools_detail_layout_0".equals(tag)) {
          return new FragmentToolsDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_detail_layout is invalid. Received: " + tag);
      }
      // Id 197, LAYOUT_FRAGMENTTOOLSFRIENDLAYOUT.
      case 197: {
        if ("layout/fragment_tools_friend_layout_0".equals(tag)) {
          return new FragmentToolsFriendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_friend_layout is invalid. Received: " + tag);
      }
      // Id 198, LAYOUT_FRAGMENTTOOLSPHOTODETAILLAYOUT.
      case 198: {
        if ("layout/fragment_tools_photo_detail_layout_0".equals(tag)) {
          return new FragmentToolsPhotoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_photo_detail_layout is invalid. Received: " + tag);
      }
      // Id 199, LAYOUT_FRAGMENTVIDEOCOLUMN.
      case 199: {
        if ("layout/fragment_video_column_0".equals(tag)) {
          return new FragmentVideoColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_column is invalid. Received: " + tag);
      }
      // Id 200, LAYOUT_FRAGMENTVIDEODETAILLAYOUT, the last id of this block; (200 - 1) / 50 = 3,
      // while the next video layout at id 201 gives 4.
      case 200: {
        if ("layout/fragment_video_detail_layout_0".equals(tag)) {
          return new FragmentVideoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail_layout is invalid. Received: " + tag);
      }
    }
    // Returned only for an id outside 151 to 200, which getDataBinder never passes here.
    return null;
  }


  // Lookup table that maps numeric binding ids to their binding variable names.
  private static class InnerBrLookup {
    /**
     * Index i holds the name of variable id i, for ids 0 to 15; the capacity of 16 matches the
     * sixteen entries. The nested class is initialized, and the table filled, only on the first
     * convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 carries the name "_all" rather than a model variable; the remaining ids follow the
      // alphabetical order of the variable names.
      sKeys.put(0, "_all");
      // Ids 1 to 15 are the variable names used by this module's layouts, so
      // convertBrIdToString(1) returns "compoDetailModel".
      sKeys.put(1, "compoDetailModel");
      sKeys.put(2, "mModel");
      sKeys.put(3, "personModel");
      // Id 4 maps to "presenter"; a lookup of 4 returns exactly this string.
      sKeys.put(4, "presenter");
      sKeys.put(5, "searchModel");
      sKeys.put(6, "settingLoginModel");
      sKeys.put(7, "settingModel");
      sKeys.put(8, "settingViewModel");
      sKeys.put(9, "uploadModel");
      sKeys.put(10, "userDataOF");
      sKeys.put(11, "userId");
      sKeys.put(12, "userList");
      sKeys.put(13, "userName");
      sKeys.put(14, "vModel");
      // Id 15 is the highest key; any larger id, or a negative one, makes SparseArray.get return
      // null.
      sKeys.put(15, "viewModel");
    }
  }

  // Creates the binding for layout ids 201..247 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int internalId, Object tag) {
    // Handles ids 201 to 247, the ids for which (id - 1) / 50 equals 4; it is the only helper with
    // fewer than fifty cases.
    switch(internalId) {
      // Id 201, LAYOUT_FRAGMENTVIDEOFULLDETAIL, the first id routed here, since (201 - 1) / 50 =
      // 4.
      case  201: {
        if ("layout/fragment_video_full_detail_0".equals(tag)) {
          return new FragmentVideoFullDetailBindingImpl(component, view);
        }
        // As in the other cases, a mismatched tag throws instead of returning null, so a wrong
        // view never receives this binding.
        throw new IllegalArgumentException("The tag for fragment_video_full_detail is invalid. Received: " + tag);
      }
      // Id 202, LAYOUT_FRAGMENTVIDEOLIST.
      case  202: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new FragmentVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      // Id 203, LAYOUT_FRAGMENTVIDEOPUBLICCLASSLIST.
      case  203: {
        if ("layout/fragment_video_public_class_list_0".equals(tag)) {
          return new FragmentVideoPublicClassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_public_class_list is invalid. Received: " + tag);
      }
      // Id 204, LAYOUT_FRAGMENTWEBVIEWLAYOUT.
      case  204: {
        if ("layout/fragment_web_view_layout_0".equals(tag)) {
          return new FragmentWebViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view_layout is invalid. Received: " + tag);
      }
      // Id 205, LAYOUT_FRAGMENTWEIMOBMALL, the last of the fragment_ layouts in the numbering.
      case  205: {
        if ("layout/fragment_wei_mob_mall_0".equals(tag)) {
          return new FragmentWeiMobMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wei_mob_mall is invalid. Received: " + tag);
      }
      // Id 206, LAYOUT_ITEMFULLVIDEOCOMMENT, the first layout whose name starts with item_.
      case  206: {
        if ("layout/item_full_video_comment_0".equals(tag)) {
          return new ItemFullVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_full_video_comment is invalid. Received: " + tag);
      }
      // Id 207, LAYOUT_ITEMSEARCHPAIKE.
      case  207: {
        if ("layout/item_search_paike_0".equals(tag)) {
          return new ItemSearchPaikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_paike is invalid. Received: " + tag);
      }
      // Id 208, LAYOUT_LAYOUTAUDIO, the first of the layout_ resources numbered 208 to 223.
      case  208: {
        if ("layout/layout_audio_0".equals(tag)) {
          return new LayoutAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio is invalid. Received: " + tag);
      }
      // Id 209, LAYOUT_LAYOUTBAR; the twelve layout_bar variants that follow all have their own
      // tags, so none of them matches here.
      case  209: {
        if ("layout/layout_bar_0".equals(tag)) {
          return new LayoutBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar is invalid. Received: " + tag);
      }
      // Id 210, LAYOUT_LAYOUTBARBLACK.
      case  210: {
        if ("layout/layout_bar_black_0".equals(tag)) {
          return new LayoutBarBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_black is invalid. Received: " + tag);
      }
      // Id 211, LAYOUT_LAYOUTBARBLACKLIVE.
      case  211: {
        if ("layout/layout_bar_black_live_0".equals(tag)) {
          return new LayoutBarBlackLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_black_live is invalid. Received: " + tag);
      }
      // Id 212, LAYOUT_LAYOUTBARBLACKVIDEO.
      case  212: {
        if ("layout/layout_bar_black_video_0".equals(tag)) {
          return new LayoutBarBlackVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_black_video is invalid. Received: " + tag);
      }
      // Id 213, LAYOUT_LAYOUTBARFEEDBACK.
      case  213: {
        if ("layout/layout_bar_feedback_0".equals(tag)) {
          return new LayoutBarFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_feedback is invalid. Received: " + tag);
      }
      // Id 214, LAYOUT_LAYOUTBARGOV.
      case  214: {
        if ("layout/layout_bar_gov_0".equals(tag)) {
          return new LayoutBarGovBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_gov is invalid. Received: " + tag);
      }
      // Id 215, LAYOUT_LAYOUTBARMANUSCRIPT.
      case  215: {
        if ("layout/layout_bar_manuscript_0".equals(tag)) {
          return new LayoutBarManuscriptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_manuscript is invalid. Received: " + tag);
      }
      // Id 216, LAYOUT_LAYOUTBARMUSICLIST.
      case  216: {
        if ("layout/layout_bar_music_list_0".equals(tag)) {
          return new LayoutBarMusicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_music_list is invalid. Received: " + tag);
      }
      // Id 217, LAYOUT_LAYOUTBARPHOTOALBUM.
      case  217: {
        if ("layout/layout_bar_photo_album_0".equals(tag)) {
          return new LayoutBarPhotoAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_photo_album is invalid. Received: " + tag);
      }
      // Id 218, LAYOUT_LAYOUTBARRESUME.
      case  218: {
        if ("layout/layout_bar_resume_0".equals(tag)) {
          return new LayoutBarResumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_resume is invalid. Received: " + tag);
      }
      // Id 219, LAYOUT_LAYOUTBARSERVICE, the last layout_bar variant.
      case  219: {
        if ("layout/layout_bar_service_0".equals(tag)) {
          return new LayoutBarServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar_service is invalid. Received: " + tag);
      }
      // Id 220, LAYOUT_LAYOUTNODATACOMMENTGOV.
      case  220: {
        if ("layout/layout_no_data_comment_gov_0".equals(tag)) {
          return new LayoutNoDataCommentGovBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_data_comment_gov is invalid. Received: " + tag);
      }
      // Id 221, LAYOUT_LAYOUTNODATACOMMENTLIST.
      case  221: {
        if ("layout/layout_no_data_comment_list_0".equals(tag)) {
          return new LayoutNoDataCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_data_comment_list is invalid. Received: " + tag);
      }
      // Id 222, LAYOUT_LAYOUTSERVICEROW.
      case  222: {
        if ("layout/layout_service_row_0".equals(tag)) {
          return new LayoutServiceRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_service_row is invalid. Received: " + tag);
      }
      // Id 223, LAYOUT_LAYOUTSOUND.
      case  223: {
        if ("layout/layout_sound_0".equals(tag)) {
          return new LayoutSoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sound is invalid. Received: " + tag);
      }
      // Id 224, LAYOUT_LOADINGFOLLOWNODATA.
      case  224: {
        if ("layout/loading_follow_no_data_0".equals(tag)) {
          return new LoadingFollowNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_follow_no_data is invalid. Received: " + tag);
      }
      // Id 225, LAYOUT_LOADINGNODATALIST.
      case  225: {
        if ("layout/loading_no_data_list_0".equals(tag)) {
          return new LoadingNoDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_no_data_list is invalid. Received: " + tag);
      }
      // Id 226, LAYOUT_MUSICDATAILITEMREPORTNEW; the tag keeps the resource's spelling.
      case  226: {
        if ("layout/music_datail_item_report_new_0".equals(tag)) {
          return new MusicDatailItemReportNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_datail_item_report_new is invalid. Received: " + tag);
      }
      // Id 227, LAYOUT_MYUSERITEMDISCUSS.
      case  227: {
        if ("layout/my_user_item_discuss_0".equals(tag)) {
          return new MyUserItemDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_user_item_discuss is invalid. Received: " + tag);
      }
      // Id 228, LAYOUT_NEWDETAILITEMSHOW; "new_" sorts before "news", which places it ahead of id
      // 229.
      case  228: {
        if ("layout/new_detail_item_show_0".equals(tag)) {
          return new NewDetailItemShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_detail_item_show is invalid. Received: " + tag);
      }
      // Id 229, LAYOUT_NEWSDATAILITEMCHAT.
      case  229: {
        if ("layout/news_datail_item_chat_0".equals(tag)) {
          return new NewsDatailItemChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_datail_item_chat is invalid. Received: " + tag);
      }
      // Id 230, LAYOUT_NEWSDATAILITEMHOTCOMMENTDISCUSS.
      case  230: {
        if ("layout/news_datail_item_hot_comment_discuss_0".equals(tag)) {
          return new NewsDatailItemHotCommentDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_datail_item_hot_comment_discuss is invalid. Received: " + tag);
      }
      // Id 231, LAYOUT_NEWSDATAILITEMHOTDISCUSS.
      case  231: {
        if ("layout/news_datail_item_hot_discuss_0".equals(tag)) {
          return new NewsDatailItemHotDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_datail_item_hot_discuss is invalid. Received: " + tag);
      }
      // Id 232, LAYOUT_NEWSDATAILITEMREPORT; music_datail_item_report_new at id 226 is a different
      // layout with a different tag.
      case  232: {
        if ("layout/news_datail_item_report_0".equals(tag)) {
          return new NewsDatailItemReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_datail_item_report is invalid. Received: " + tag);
      }
      // Id 233, LAYOUT_NEWSDETAILITEMROOM; spelled "detail", unlike the four "datail" layouts
      // before it, and matched only by its own tag.
      case  233: {
        if ("layout/news_detail_item_room_0".equals(tag)) {
          return new NewsDetailItemRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_detail_item_room is invalid. Received: " + tag);
      }
      // Id 234, LAYOUT_NEWSLISTITEMAUDIO.
      case  234: {
        if ("layout/news_list_item_audio_0".equals(tag)) {
          return new NewsListItemAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_item_audio is invalid. Received: " + tag);
      }
      // Id 235, LAYOUT_NEWSLISTITEMSEARCHNEWSPK.
      case  235: {
        if ("layout/news_list_item_search_news_pk_0".equals(tag)) {
          return new NewsListItemSearchNewsPkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_item_search_news_pk is invalid. Received: " + tag);
      }
      // Id 236, LAYOUT_NEWSLISTITEMSINGLEVIDEO.
      case  236: {
        if ("layout/news_list_item_single_video_0".equals(tag)) {
          return new NewsListItemSingleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_item_single_video is invalid. Received: " + tag);
      }
      // Id 237, LAYOUT_NEWSLISTITEMVIDEO.
      case  237: {
        if ("layout/news_list_item_video_0".equals(tag)) {
          return new NewsListItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_item_video is invalid. Received: " + tag);
      }
      // Id 238, LAYOUT_PAIKELISTITEMVIDEO.
      case  238: {
        if ("layout/paike_list_item_video_0".equals(tag)) {
          return new PaikeListItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paike_list_item_video is invalid. Received: " + tag);
      }
      // Id 239, LAYOUT_PUBLISHIMAGEITEM.
      case  239: {
        if ("layout/publish_image_item_0".equals(tag)) {
          return new PublishImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publish_image_item is invalid. Received: " + tag);
      }
      // Id 240, LAYOUT_SERVICEITEM.
      case  240: {
        if ("layout/service_item_0".equals(tag)) {
          return new ServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_item is invalid. Received: " + tag);
      }
      // Id 241, LAYOUT_SIGNFOOT.
      case  241: {
        if ("layout/sign_foot_0".equals(tag)) {
          return new SignFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_foot is invalid. Received: " + tag);
      }
      // Id 242, LAYOUT_SIGNITEM; sign_item_header at id 243 has a longer tag and does not match
      // here.
      case  242: {
        if ("layout/sign_item_0".equals(tag)) {
          return new SignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_item is invalid. Received: " + tag);
      }
      // Id 243, LAYOUT_SIGNITEMHEADER.
      case  243: {
        if ("layout/sign_item_header_0".equals(tag)) {
          return new SignItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_item_header is invalid. Received: " + tag);
      }
      // Id 244, LAYOUT_SUBSCRIBESEARCHLAYOUT.
      case  244: {
        if ("layout/subscribe_search_layout_0".equals(tag)) {
          return new SubscribeSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscribe_search_layout is invalid. Received: " + tag);
      }
      // Id 245, LAYOUT_USERLOGINPHONECODE.
      case  245: {
        if ("layout/user_login_phone_code_0".equals(tag)) {
          return new UserLoginPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_login_phone_code is invalid. Received: " + tag);
      }
      // Id 246, LAYOUT_USERREGISTERPHONE.
      case  246: {
        if ("layout/user_register_phone_0".equals(tag)) {
          return new UserRegisterPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_register_phone is invalid. Received: " + tag);
      }
      // Id 247, LAYOUT_VIEWCOLUMNSHARE, the highest internal id; ids 248 to 250 would also land in
      // this helper but have no case.
      case  247: {
        if ("layout/view_column_share_0".equals(tag)) {
          return new ViewColumnShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_column_share is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 201 to 247; getDataBinder can pass 248 to 250 here only if such
    // ids are added to the lookup.
    return null;
  }

  /**
   * Entry point for a single inflated root view. It returns null for a layout this mapper does not
   * own, throws when the view has no tag, and otherwise returns a new binding or throws on a
   * mismatched tag. Example: an R.layout ID stored with value 94 leads to the block index (94 - 1)
   * / 50 = 1, and internalGetViewDataBinding1 then constructs FragmentHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts that are not in the lookup give 0, which means another mapper has to handle them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so this test separates this mapper's layouts from every other
    // layout ID, for which the lookup returned 0.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so a view from an unknown
      // layout returns null even if it has no tag.
      final Object tag = view.getTag();
      // A null tag is rejected here, before any helper runs, so the helpers' equals checks never
      // compare against null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each internalGetViewDataBinding method covers 50 ids, starting at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division groups the ids in fifties: 1..50 gives 0, 51..100 gives 1, 101..150 gives
      // 2, 151..200 gives 3, 201..247 gives 4. For example 150 gives 149 / 50 = 2 and 151 gives
      // 150 / 50 = 3. With at most 247 ids, no index above 4 occurs.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout IDs that are not in INTERNAL_LAYOUT_ID_LOOKUP; a block index outside 0 to
    // 4 cannot occur with the current ids.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views, where the tag is read from the first
   * one. With an empty switch it returns null for every layout of this mapper after the tag check,
   * and still throws when that first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; a result of 0 skips the tag check altogether.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view is checked; the tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      // As in the single-view variant, a layout of this mapper whose first view has no tag is an
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts is a merge layout.
      switch(localizedLayoutId) {
      }
    }
    // Every path that gets past the argument and tag checks ends here.
    return null;
  }

  /**
   * Reverse of the tag check: given a tag such as "layout/fragment_home_0", it returns
   * R.layout.fragment_home. Returns 0 for a null tag or for a tag this mapper does not know, the
   * same "not found" value the layout lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so this early return makes a null tag give 0 on purpose rather
    // than whatever a null lookup would yield.
    if (tag == null) {
      return 0;
    }
    // The first call initializes InnerLayoutIdLookup, filling its map; later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing value to int would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric id, for example 4 gives "presenter" and 15 gives
   * "viewModel"; for an id outside 0 to 15 it returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching sKeys initializes InnerBrLookup on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This mapper lists no other mappers, so the runtime loads nothing further through it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh, empty list on every call, created with initial capacity 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Maps each layout's tag string to its R.layout resource ID, the opposite direction of the tag
   * checks in the helpers. The keys must be the same strings the helpers compare against, so that
   * getLayoutId(tag) and getDataBinder agree on which layout a tag names. Like the other nested
   * table, it is filled only when first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 247 entries, one per layout with an internal id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(247);

    static {
      // Keys follow the same alphabetical order as the internal ids, so entry n here matches the
      // layout with internal id n.
      sKeys.put("layout/activity_activity_detail_0", com.fenvinia.news.R.layout.activity_activity_detail);
      sKeys.put("layout/activity_ai_main_0", com.fenvinia.news.R.layout.activity_ai_main);
      sKeys.put("layout/activity_ai_people_0", com.fenvinia.news.R.layout.activity_ai_people);
      sKeys.put("layout/activity_audio_awake_0", com.fenvinia.news.R.layout.activity_audio_awake);
      sKeys.put("layout/activity_blockchain_0", com.fenvinia.news.R.layout.activity_blockchain);
      sKeys.put("layout/activity_child_detail_0", com.fenvinia.news.R.layout.activity_child_detail);
      sKeys.put("layout/activity_comment_child_0", com.fenvinia.news.R.layout.activity_comment_child);
      sKeys.put("layout/activity_comment_list_0", com.fenvinia.news.R.layout.activity_comment_list);
      sKeys.put("layout/activity_container_details_0", com.fenvinia.news.R.layout.activity_container_details);
      sKeys.put("layout/activity_daily_question_0", com.fenvinia.news.R.layout.activity_daily_question);
      sKeys.put("layout/activity_edit_introduce_0", com.fenvinia.news.R.layout.activity_edit_introduce);
      sKeys.put("layout/activity_epai_0", com.fenvinia.news.R.layout.activity_epai);
      sKeys.put("layout/activity_epai_user_detail_0", com.fenvinia.news.R.layout.activity_epai_user_detail);
      sKeys.put("layout/activity_episodes_detail_0", com.fenvinia.news.R.layout.activity_episodes_detail);
      sKeys.put("layout/activity_episodes_search_0", com.fenvinia.news.R.layout.activity_episodes_search);
      sKeys.put("layout/activity_friend_child_0", com.fenvinia.news.R.layout.activity_friend_child);
      sKeys.put("layout/activity_friend_details_0", com.fenvinia.news.R.layout.activity_friend_details);
      sKeys.put("layout/activity_friend_subject_details_0", com.fenvinia.news.R.layout.activity_friend_subject_details);
      sKeys.put("layout/activity_history_activity_0", com.fenvinia.news.R.layout.activity_history_activity);
      sKeys.put("layout/activity_hot_news_0", com.fenvinia.news.R.layout.activity_hot_news);
      sKeys.put("layout/activity_leader_article_list_0", com.fenvinia.news.R.layout.activity_leader_article_list);
      sKeys.put("layout/activity_more_game_0", com.fenvinia.news.R.layout.activity_more_game);
      sKeys.put("layout/activity_more_reporter_0", com.fenvinia.news.R.layout.activity_more_reporter);
      sKeys.put("layout/activity_music_list_0", com.fenvinia.news.R.layout.activity_music_list);
      sKeys.put("layout/activity_my_publish_0", com.fenvinia.news.R.layout.activity_my_publish);
      sKeys.put("layout/activity_news_details_0", com.fenvinia.news.R.layout.activity_news_details);
      sKeys.put("layout/activity_open_class_history_0", com.fenvinia.news.R.layout.activity_open_class_history);
      // Key and value both use the activity_open_v_i_p spelling that internal id 28 is checked
      // against.
      sKeys.put("layout/activity_open_v_i_p_0", com.fenvinia.news.R.layout.activity_open_v_i_p);
      sKeys.put("layout/activity_paike_detail_layout_0", com.fenvinia.news.R.layout.activity_paike_detail_layout);
      sKeys.put("layout/activity_person_layout_0", com.fenvinia.news.R.layout.activity_person_layout);
      sKeys.put("layout/activity_pretty_pictures_up_load_0", com.fenvinia.news.R.layout.activity_pretty_pictures_up_load);
      sKeys.put("layout/activity_report_list_0", com.fenvinia.news.R.layout.activity_report_list);
      sKeys.put("layout/activity_repoter_chat_list_0", com.fenvinia.news.R.layout.activity_repoter_chat_list);
      sKeys.put("layout/activity_resume_list_0", com.fenvinia.news.R.layout.activity_resume_list);
      sKeys.put("layout/activity_search_details_0", com.fenvinia.news.R.layout.activity_search_details);
      sKeys.put("layout/activity_setting_address_0", com.fenvinia.news.R.layout.activity_setting_address);
      sKeys.put("layout/activity_share_friend_0", com.fenvinia.news.R.layout.activity_share_friend);
      sKeys.put("layout/activity_shortcut_hint_detail_0", com.fenvinia.news.R.layout.activity_shortcut_hint_detail);
      sKeys.put("layout/activity_shortcut_middle_redirect_0", com.fenvinia.news.R.layout.activity_shortcut_middle_redirect);
      sKeys.put("layout/activity_special_column_0", com.fenvinia.news.R.layout.activity_special_column);
      sKeys.put("layout/activity_topic_detail_0", com.fenvinia.news.R.layout.activity_topic_detail);
      sKeys.put("layout/activity_user_level_0", com.fenvinia.news.R.layout.activity_user_level);
      sKeys.put("layout/activity_vip_activation_0", com.fenvinia.news.R.layout.activity_vip_activation);
      sKeys.put("layout/activity_vip_agree_0", com.fenvinia.news.R.layout.activity_vip_agree);
      sKeys.put("layout/activity_vip_history_0", com.fenvinia.news.R.layout.activity_vip_history);
      sKeys.put("layout/comment_button_layout_0", com.fenvinia.news.R.layout.comment_button_layout);
      sKeys.put("layout/comment_button_message_layout_0", com.fenvinia.news.R.layout.comment_button_message_layout);
      sKeys.put("layout/comment_button_photo_layout_0", com.fenvinia.news.R.layout.comment_button_photo_layout);
      sKeys.put("layout/feedback_image_0", com.fenvinia.news.R.layout.feedback_image);
      sKeys.put("layout/feedback_item_0", com.fenvinia.news.R.layout.feedback_item);
      sKeys.put("layout/fragemnt_home_column_0", com.fenvinia.news.R.layout.fragemnt_home_column);
      sKeys.put("layout/fragment_activity_list_more_layout_0", com.fenvinia.news.R.layout.fragment_activity_list_more_layout);
      sKeys.put("layout/fragment_activity_main_column_0", com.fenvinia.news.R.layout.fragment_activity_main_column);
      sKeys.put("layout/fragment_audio_column_0", com.fenvinia.news.R.layout.fragment_audio_column);
      sKeys.put("layout/fragment_audio_detail_layout_0", com.fenvinia.news.R.layout.fragment_audio_detail_layout);
      sKeys.put("layout/fragment_audio_list_0", com.fenvinia.news.R.layout.fragment_audio_list);
      sKeys.put("layout/fragment_audio_more_list_0", com.fenvinia.news.R.layout.fragment_audio_more_list);
      sKeys.put("layout/fragment_audio_recommend_list_0", com.fenvinia.news.R.layout.fragment_audio_recommend_list);
      sKeys.put("layout/fragment_audio_show_list_0", com.fenvinia.news.R.layout.fragment_audio_show_list);
      sKeys.put("layout/fragment_audio_spacial_detail_0", com.fenvinia.news.R.layout.fragment_audio_spacial_detail);
      sKeys.put("layout/fragment_audio_video_column_0", com.fenvinia.news.R.layout.fragment_audio_video_column);
      sKeys.put("layout/fragment_business_list_0", com.fenvinia.news.R.layout.fragment_business_list);
      sKeys.put("layout/fragment_card_list_0", com.fenvinia.news.R.layout.fragment_card_list);
      sKeys.put("layout/fragment_cert_list_0", com.fenvinia.news.R.layout.fragment_cert_list);
      sKeys.put("layout/fragment_child_column_0", com.fenvinia.news.R.layout.fragment_child_column);
      sKeys.put("layout/fragment_city_switch_list_0", com.fenvinia.news.R.layout.fragment_city_switch_list);
      sKeys.put("layout/fragment_collect_0", com.fenvinia.news.R.layout.fragment_collect);
      sKeys.put("layout/fragment_collect_short_dream_0", com.fenvinia.news.R.layout.fragment_collect_short_dream);
      sKeys.put("layout/fragment_column_manager_layout_0", com.fenvinia.news.R.layout.fragment_column_manager_layout);
      sKeys.put("layout/fragment_column_more_news_list_0", com.fenvinia.news.R.layout.fragment_column_more_news_list);
      sKeys.put("layout/fragment_column_tab_0", com.fenvinia.news.R.layout.fragment_column_tab);
      sKeys.put("layout/fragment_comment_0", com.fenvinia.news.R.layout.fragment_comment);
      sKeys.put("layout/fragment_comment_paike_0", com.fenvinia.news.R.layout.fragment_comment_paike);
      sKeys.put("layout/fragment_detail_activity_layout_0", com.fenvinia.news.R.layout.fragment_detail_activity_layout);
      sKeys.put("layout/fragment_detail_government_0", com.fenvinia.news.R.layout.fragment_detail_government);
      sKeys.put("layout/fragment_detail_h5_layout_0", com.fenvinia.news.R.layout.fragment_detail_h5_layout);
      sKeys.put("layout/fragment_detail_h5_new_0", com.fenvinia.news.R.layout.fragment_detail_h5_new);
      sKeys.put("layout/fragment_detail_layout_0", com.fenvinia.news.R.layout.fragment_detail_layout);
      sKeys.put("layout/fragment_detail_mall_layout_0", com.fenvinia.news.R.layout.fragment_detail_mall_layout);
      sKeys.put("layout/fragment_episodes_column_0", com.fenvinia.news.R.layout.fragment_episodes_column);
      sKeys.put("layout/fragment_feedback_0", com.fenvinia.news.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_follow_reporter_list_0", com.fenvinia.news.R.layout.fragment_follow_reporter_list);
      sKeys.put("layout/fragment_follow_tab_0", com.fenvinia.news.R.layout.fragment_follow_tab);
      sKeys.put("layout/fragment_follow_xc_0", com.fenvinia.news.R.layout.fragment_follow_xc);
      sKeys.put("layout/fragment_friend_dynamic_search_list_0", com.fenvinia.news.R.layout.fragment_friend_dynamic_search_list);
      sKeys.put("layout/fragment_friend_layout_0", com.fenvinia.news.R.layout.fragment_friend_layout);
      sKeys.put("layout/fragment_friend_list_0", com.fenvinia.news.R.layout.fragment_friend_list);
      sKeys.put("layout/fragment_friend_recommend_list_0", com.fenvinia.news.R.layout.fragment_friend_recommend_list);
      sKeys.put("layout/fragment_friend_subject_detail_layout_0", com.fenvinia.news.R.layout.fragment_friend_subject_detail_layout);
      sKeys.put("layout/fragment_friend_subject_list_0", com.fenvinia.news.R.layout.fragment_friend_subject_list);
      sKeys.put("layout/fragment_friend_subject_search_list_0", com.fenvinia.news.R.layout.fragment_friend_subject_search_list);
      sKeys.put("layout/fragment_group_tab_0", com.fenvinia.news.R.layout.fragment_group_tab);
      sKeys.put("layout/fragment_h5_column_0", com.fenvinia.news.R.layout.fragment_h5_column);
      // This entry is what turns "layout/fragment_home_0" into R.layout.fragment_home in the
      // getLayoutId example.
      sKeys.put("layout/fragment_home_0", com.fenvinia.news.R.layout.fragment_home);
      sKeys.put("layout/fragment_interaction_tab_0", com.fenvinia.news.R.layout.fragment_interaction_tab);
      sKeys.put("layout/fragment_invite_code_layout_0", com.fenvinia.news.R.layout.fragment_invite_code_layout);
      sKeys.put("layout/fragment_ip_column_0", com.fenvinia.news.R.layout.fragment_ip_column);
      sKeys.put("layout/fragment_ip_column_detail_0", com.fenvinia.news.R.layout.fragment_ip_column_detail);
      sKeys.put("layout/fragment_jhh_attention_column_type_0", com.fenvinia.news.R.layout.fragment_jhh_attention_column_type);
      sKeys.put("layout/fragment_jhh_attention_info_0", com.fenvinia.news.R.layout.fragment_jhh_attention_info);
      sKeys.put("layout/fragment_jhh_attention_list_0", com.fenvinia.news.R.layout.fragment_jhh_attention_list);
      sKeys.put("layout/fragment_jhh_attention_mine_0", com.fenvinia.news.R.layout.fragment_jhh_attention_mine);
      sKeys.put("layout/fragment_jhh_attention_mineall_0", com.fenvinia.news.R.layout.fragment_jhh_attention_mineall);
      sKeys.put("layout/fragment_jhh_attention_news_0", com.fenvinia.news.R.layout.fragment_jhh_attention_news);
      sKeys.put("layout/fragment_jhh_attention_other_column_type_0", com.fenvinia.news.R.layout.fragment_jhh_attention_other_column_type);
      sKeys.put("layout/fragment_jhh_attention_secrch_0", com.fenvinia.news.R.layout.fragment_jhh_attention_secrch);
      sKeys.put("layout/fragment_jhh_follow_list_0", com.fenvinia.news.R.layout.fragment_jhh_follow_list);
      sKeys.put("layout/fragment_jhh_list_0", com.fenvinia.news.R.layout.fragment_jhh_list);
      sKeys.put("layout/fragment_jhh_matrix_0", com.fenvinia.news.R.layout.fragment_jhh_matrix);
      sKeys.put("layout/fragment_jhh_newest_0", com.fenvinia.news.R.layout.fragment_jhh_newest);
      sKeys.put("layout/fragment_jhh_recommend_0", com.fenvinia.news.R.layout.fragment_jhh_recommend);
      sKeys.put("layout/fragment_live_detail_about_layout_0", com.fenvinia.news.R.layout.fragment_live_detail_about_layout);
      sKeys.put("layout/fragment_live_detail_chat_layout_0", com.fenvinia.news.R.layout.fragment_live_detail_chat_layout);
      sKeys.put("layout/fragment_live_detail_layout_0", com.fenvinia.news.R.layout.fragment_live_detail_layout);
      sKeys.put("layout/fragment_live_detail_room_layout_0", com.fenvinia.news.R.layout.fragment_live_detail_room_layout);
      sKeys.put("layout/fragment_live_full_0", com.fenvinia.news.R.layout.fragment_live_full);
      sKeys.put("layout/fragment_live_subscribed_list_0", com.fenvinia.news.R.layout.fragment_live_subscribed_list);
      sKeys.put("layout/fragment_live_video_list_0", com.fenvinia.news.R.layout.fragment_live_video_list);
      sKeys.put("layout/fragment_location_news_column_0", com.fenvinia.news.R.layout.fragment_location_news_column);
      sKeys.put("layout/fragment_message_tools_detail_layout_0", com.fenvinia.news.R.layout.fragment_message_tools_detail_layout);
      sKeys.put("layout/fragment_modify_password_bycode_0", com.fenvinia.news.R.layout.fragment_modify_password_bycode);
      sKeys.put("layout/fragment_more_categories_layout_0", com.fenvinia.news.R.layout.fragment_more_categories_layout);
      sKeys.put("layout/fragment_my_activity_0", com.fenvinia.news.R.layout.fragment_my_activity);
      sKeys.put("layout/fragment_my_activity_list_0", com.fenvinia.news.R.layout.fragment_my_activity_list);
      sKeys.put("layout/fragment_my_cert_0", com.fenvinia.news.R.layout.fragment_my_cert);
      sKeys.put("layout/fragment_my_collect_0", com.fenvinia.news.R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_my_collect_list_0", com.fenvinia.news.R.layout.fragment_my_collect_list);
      sKeys.put("layout/fragment_my_column_0", com.fenvinia.news.R.layout.fragment_my_column);
      sKeys.put("layout/fragment_my_follow_tab_0", com.fenvinia.news.R.layout.fragment_my_follow_tab);
      sKeys.put("layout/fragment_network_group_0", com.fenvinia.news.R.layout.fragment_network_group);
      sKeys.put("layout/fragment_new_sign_0", com.fenvinia.news.R.layout.fragment_new_sign);
      sKeys.put("layout/fragment_news_column_0", com.fenvinia.news.R.layout.fragment_news_column);
      sKeys.put("layout/fragment_news_home_page_list_0", com.fenvinia.news.R.layout.fragment_news_home_page_list);
      sKeys.put("layout/fragment_news_list_0", com.fenvinia.news.R.layout.fragment_news_list);
      sKeys.put("layout/fragment_news_photo_list_0", com.fenvinia.news.R.layout.fragment_news_photo_list);
      sKeys.put("layout/fragment_news_refresh_list_0", com.fenvinia.news.R.layout.fragment_news_refresh_list);
      sKeys.put("layout/fragment_news_search_list_0", com.fenvinia.news.R.layout.fragment_news_search_list);
      sKeys.put("layout/fragment_news_search_pk_list_0", com.fenvinia.news.R.layout.fragment_news_search_pk_list);
      sKeys.put("layout/fragment_news_search_zh_list_0", com.fenvinia.news.R.layout.fragment_news_search_zh_list);
      sKeys.put("layout/fragment_news_shot_list_0", com.fenvinia.news.R.layout.fragment_news_shot_list);
      sKeys.put("layout/fragment_one_key_login_0", com.fenvinia.news.R.layout.fragment_one_key_login);
      sKeys.put("layout/fragment_original_list_0", com.fenvinia.news.R.layout.fragment_original_list);
      sKeys.put("layout/fragment_paike_detail_layout_0", com.fenvinia.news.R.layout.fragment_paike_detail_layout);
      sKeys.put("layout/fragment_paike_space_list_0", com.fenvinia.news.R.layout.fragment_paike_space_list);
      sKeys.put("layout/fragment_paike_tab_0", com.fenvinia.news.R.layout.fragment_paike_tab);
      sKeys.put("layout/fragment_paike_topic_0", com.fenvinia.news.R.layout.fragment_paike_topic);
      sKeys.put("layout/fragment_photo_detail_layout_0", com.fenvinia.news.R.layout.fragment_photo_detail_layout);
      sKeys.put("layout/fragment_political_situation_column_0", com.fenvinia.news.R.layout.fragment_political_situation_column);
      sKeys.put("layout/fragment_public_class_detail_layout_0", com.fenvinia.news.R.layout.fragment_public_class_detail_layout);
      sKeys.put("layout/fragment_read_news_pager_tab_0", com.fenvinia.news.R.layout.fragment_read_news_pager_tab);
      // Entry 151 of the table, the first key whose layout is routed to
      // internalGetViewDataBinding3.
      sKeys.put("layout/fragment_read_news_paper_0", com.fenvinia.news.R.layout.fragment_read_news_paper);
      sKeys.put("layout/fragment_recommend_column_0", com.fenvinia.news.R.layout.fragment_recommend_column);
      sKeys.put("layout/fragment_search_article_0", com.fenvinia.news.R.layout.fragment_search_article);
      sKeys.put("layout/fragment_search_dynmaic_layout_0", com.fenvinia.news.R.layout.fragment_search_dynmaic_layout);
      sKeys.put("layout/fragment_search_layout_0", com.fenvinia.news.R.layout.fragment_search_layout);
      sKeys.put("layout/fragment_search_mall_layout_0", com.fenvinia.news.R.layout.fragment_search_mall_layout);
      sKeys.put("layout/fragment_search_other_0", com.fenvinia.news.R.layout.fragment_search_other);
      sKeys.put("layout/fragment_search_paike_0", com.fenvinia.news.R.layout.fragment_search_paike);
      sKeys.put("layout/fragment_search_reporter_layout_0", com.fenvinia.news.R.layout.fragment_search_reporter_layout);
      sKeys.put("layout/fragment_service_0", com.fenvinia.news.R.layout.fragment_service);
      sKeys.put("layout/fragment_setting_about_0", com.fenvinia.news.R.layout.fragment_setting_about);
      sKeys.put("layout/fragment_setting_address_0", com.fenvinia.news.R.layout.fragment_setting_address);
      sKeys.put("layout/fragment_setting_bar_0", com.fenvinia.news.R.layout.fragment_setting_bar);
      sKeys.put("layout/fragment_setting_bar_webview_0", com.fenvinia.news.R.layout.fragment_setting_bar_webview);
      sKeys.put("layout/fragment_setting_bing_phone_0", com.fenvinia.news.R.layout.fragment_setting_bing_phone);
      sKeys.put("layout/fragment_setting_change_pw_0", com.fenvinia.news.R.layout.fragment_setting_change_pw);
      sKeys.put("layout/fragment_setting_collection_0", com.fenvinia.news.R.layout.fragment_setting_collection);
      sKeys.put("layout/fragment_setting_email_0", com.fenvinia.news.R.layout.fragment_setting_email);
      sKeys.put("layout/fragment_setting_follow_0", com.fenvinia.news.R.layout.fragment_setting_follow);
      sKeys.put("layout/fragment_setting_follow_subject_0", com.fenvinia.news.R.layout.fragment_setting_follow_subject);
      sKeys.put("layout/fragment_setting_fontsize_0", com.fenvinia.news.R.layout.fragment_setting_fontsize);
      sKeys.put("layout/fragment_setting_login_0", com.fenvinia.news.R.layout.fragment_setting_login);
      sKeys.put("layout/fragment_setting_message_0", com.fenvinia.news.R.layout.fragment_setting_message);
      sKeys.put("layout/fragment_setting_message_detail_0", com.fenvinia.news.R.layout.fragment_setting_message_detail);
      sKeys.put("layout/fragment_setting_reporter_list_0", com.fenvinia.news.R.layout.fragment_setting_reporter_list);
      sKeys.put("layout/fragment_setting_user_info_0", com.fenvinia.news.R.layout.fragment_setting_user_info);
      sKeys.put("layout/fragment_setting_user_security_0", com.fenvinia.news.R.layout.fragment_setting_user_security);
      sKeys.put("layout/fragment_sign_0", com.fenvinia.news.R.layout.fragment_sign);
      sKeys.put("layout/fragment_special_child_0", com.fenvinia.news.R.layout.fragment_special_child);
      sKeys.put("layout/fragment_special_detail_layout_0", com.fenvinia.news.R.layout.fragment_special_detail_layout);
      sKeys.put("layout/fragment_special_list_0", com.fenvinia.news.R.layout.fragment_special_list);
      sKeys.put("layout/fragment_subject_search_layout_0", com.fenvinia.news.R.layout.fragment_subject_search_layout);
      sKeys.put("layout/fragment_subscribe_layout_0", com.fenvinia.news.R.layout.fragment_subscribe_layout);
      sKeys.put("layout/fragment_subscription_channel_layout_0", com.fenvinia.news.R.layout.fragment_subscription_channel_layout);
      sKeys.put("layout/fragment_system_console_0", com.fenvinia.news.R.layout.fragment_system_console);
      sKeys.put("layout/fragment_system_message_list_0", com.fenvinia.news.R.layout.fragment_system_message_list);
      sKeys.put("layout/fragment_tab_activity_0", com.fenvinia.news.R.layout.fragment_tab_activity);
      sKeys.put("layout/fragment_tab_government_affairs_0", com.fenvinia.news.R.layout.fragment_tab_government_affairs);
      sKeys.put("layout/fragment_tab_government_city_0", com.fenvinia.news.R.layout.fragment_tab_government_city);
      sKeys.put("layout/fragment_tab_government_province_0", com.fenvinia.news.R.layout.fragment_tab_government_province);
      sKeys.put("layout/fragment_tab_jhd_new_my_setting_0", com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting);
      sKeys.put("layout/fragment_tab_jhd_new_my_setting_new_0", com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting_new);
      sKeys.put("layout/fragment_tab_local_0", com.fenvinia.news.R.layout.fragment_tab_local);
      sKeys.put("layout/fragment_tab_my_setting_0", com.fenvinia.news.R.layout.fragment_tab_my_setting);
      sKeys.put("layout/fragment_tab_video_0", com.fenvinia.news.R.layout.fragment_tab_video);
      sKeys.put("layout/fragment_tools_detail_layout_0", com.fenvinia.news.R.layout.fragment_tools_detail_layout);
      sKeys.put("layout/fragment_tools_friend_layout_0", com.fenvinia.news.R.layout.fragment_tools_friend_layout);
      sKeys.put("layout/fragment_tools_photo_detail_layout_0", com.fenvinia.news.R.layout.fragment_tools_photo_detail_layout);
      sKeys.put("layout/fragment_video_column_0", com.fenvinia.news.R.layout.fragment_video_column);
      sKeys.put("layout/fragment_video_detail_layout_0", com.fenvinia.news.R.layout.fragment_video_detail_layout);
      // Entry 201, the first key whose layout is routed to internalGetViewDataBinding4.
      sKeys.put("layout/fragment_video_full_detail_0", com.fenvinia.news.R.layout.fragment_video_full_detail);
      sKeys.put("layout/fragment_video_list_0", com.fenvinia.news.R.layout.fragment_video_list);
      sKeys.put("layout/fragment_video_public_class_list_0", com.fenvinia.news.R.layout.fragment_video_public_class_list);
      sKeys.put("layout/fragment_web_view_layout_0", com.fenvinia.news.R.layout.fragment_web_view_layout);
      sKeys.put("layout/fragment_wei_mob_mall_0", com.fenvinia.news.R.layout.fragment_wei_mob_mall);
      sKeys.put("layout/item_full_video_comment_0", com.fenvinia.news.R.layout.item_full_video_comment);
      sKeys.put("layout/item_search_paike_0", com.fenvinia.news.R.layout.item_search_paike);
      sKeys.put("layout/layout_audio_0", com.fenvinia.news.R.layout.layout_audio);
      sKeys.put("layout/layout_bar_0", com.fenvinia.news.R.layout.layout_bar);
      sKeys.put("layout/layout_bar_black_0", com.fenvinia.news.R.layout.layout_bar_black);
      sKeys.put("layout/layout_bar_black_live_0", com.fenvinia.news.R.layout.layout_bar_black_live);
      sKeys.put("layout/layout_bar_black_video_0", com.fenvinia.news.R.layout.layout_bar_black_video);
      sKeys.put("layout/layout_bar_feedback_0", com.fenvinia.news.R.layout.layout_bar_feedback);
      sKeys.put("layout/layout_bar_gov_0", com.fenvinia.news.R.layout.layout_bar_gov);
      sKeys.put("layout/layout_bar_manuscript_0", com.fenvinia.news.R.layout.layout_bar_manuscript);
      sKeys.put("layout/layout_bar_music_list_0", com.fenvinia.news.R.layout.layout_bar_music_list);
      sKeys.put("layout/layout_bar_photo_album_0", com.fenvinia.news.R.layout.layout_bar_photo_album);
      sKeys.put("layout/layout_bar_resume_0", com.fenvinia.news.R.layout.layout_bar_resume);
      sKeys.put("layout/layout_bar_service_0", com.fenvinia.news.R.layout.layout_bar_service);
      sKeys.put("layout/layout_no_data_comment_gov_0", com.fenvinia.news.R.layout.layout_no_data_comment_gov);
      sKeys.put("layout/layout_no_data_comment_list_0", com.fenvinia.news.R.layout.layout_no_data_comment_list);
      sKeys.put("layout/layout_service_row_0", com.fenvinia.news.R.layout.layout_service_row);
      sKeys.put("layout/layout_sound_0", com.fenvinia.news.R.layout.layout_sound);
      sKeys.put("layout/loading_follow_no_data_0", com.fenvinia.news.R.layout.loading_follow_no_data);
      sKeys.put("layout/loading_no_data_list_0", com.fenvinia.news.R.layout.loading_no_data_list);
      sKeys.put("layout/music_datail_item_report_new_0", com.fenvinia.news.R.layout.music_datail_item_report_new);
      sKeys.put("layout/my_user_item_discuss_0", com.fenvinia.news.R.layout.my_user_item_discuss);
      sKeys.put("layout/new_detail_item_show_0", com.fenvinia.news.R.layout.new_detail_item_show);
      sKeys.put("layout/news_datail_item_chat_0", com.fenvinia.news.R.layout.news_datail_item_chat);
      sKeys.put("layout/news_datail_item_hot_comment_discuss_0", com.fenvinia.news.R.layout.news_datail_item_hot_comment_discuss);
      sKeys.put("layout/news_datail_item_hot_discuss_0", com.fenvinia.news.R.layout.news_datail_item_hot_discuss);
      sKeys.put("layout/news_datail_item_report_0", com.fenvinia.news.R.layout.news_datail_item_report);
      sKeys.put("layout/news_detail_item_room_0", com.fenvinia.news.R.layout.news_detail_item_room);
      sKeys.put("layout/news_list_item_audio_0", com.fenvinia.news.R.layout.news_list_item_audio);
      sKeys.put("layout/news_list_item_search_news_pk_0", com.fenvinia.news.R.layout.news_list_item_search_news_pk);
      sKeys.put("layout/news_list_item_single_video_0", com.fenvinia.news.R.layout.news_list_item_single_video);
      sKeys.put("layout/news_list_item_video_0", com.fenvinia.news.R.layout.news_list_item_video);
      sKeys.put("layout/paike_list_item_video_0", com.fenvinia.news.R.layout.paike_list_item_video);
      sKeys.put("layout/publish_image_item_0", com.fenvinia.news.R.layout.publish_image_item);
      sKeys.put("layout/service_item_0", com.fenvinia.news.R.layout.service_item);
      sKeys.put("layout/sign_foot_0", com.fenvinia.news.R.layout.sign_foot);
      sKeys.put("layout/sign_item_0", com.fenvinia.news.R.layout.sign_item);
      sKeys.put("layout/sign_item_header_0", com.fenvinia.news.R.layout.sign_item_header);
      sKeys.put("layout/subscribe_search_layout_0", com.fenvinia.news.R.layout.subscribe_search_layout);
      sKeys.put("layout/user_login_phone_code_0", com.fenvinia.news.R.layout.user_login_phone_code);
      sKeys.put("layout/user_register_phone_0", com.fenvinia.news.R.layout.user_register_phone);
      // The 247th and last entry, matching internal id 247; a new layout needs its tag added here
      // as well, or getLayoutId returns 0 for it.
      sKeys.put("layout/view_column_share_0", com.fenvinia.news.R.layout.view_column_share);
    }
  }
}
