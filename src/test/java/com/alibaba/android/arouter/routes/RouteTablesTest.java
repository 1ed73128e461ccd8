/*
 * Checks ARouter's generated route tables against a list of paths, each with the class it must
 * open and its route kind. The test first looks for the app's root table; when it exists, it fills
 * a map from group name to group table and takes each path's group from it, otherwise it loads the
 * group table straight by its generated class name. For each row it then builds the group table,
 * fills a path-to-RouteMeta map and compares the destination class and the type. The rows use
 * class literals, so a moved or renamed class stops this test from compiling before any assert
 * runs.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Each path that the code navigates to (build("/...")) resolves as ARouter resolves it: the path's
 * first segment names the group (through the root table once it is in), the group's table the class.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    /** Navigated path, the class its route table names, the kind of route. */
    private static final Object[][] NAVIGATED = {
            {"/about/we/fgt", com.fenvinia.news.fragment.SettingAboutFragment.class, RouteType.FRAGMENT},
            {"/activity/detail/block/chain", com.fenvinia.news.fragment.BlockchainActivity.class, RouteType.ACTIVITY},
            {"/activity/detail/fgt", com.fenvinia.news.epai.ActivityDetailFragment.class, RouteType.FRAGMENT},
            {"/activity/list/fgt", com.fenvinia.news.fragment.ActivityListFragment.class, RouteType.FRAGMENT},
            {"/activity/my/history", com.fenvinia.news.epai.HistoryActivityActivity.class, RouteType.ACTIVITY},
            {"/activityMain/main/fgt", com.fenvinia.news.fragment.ActivityMainFragment.class, RouteType.FRAGMENT},
            {"/activitySearch/search/fgt", com.fenvinia.news.fragment.SearchActivityListFragment.class, RouteType.FRAGMENT},
            {"/activity_more/list/fgt", com.fenvinia.news.fragment.ActivityListMoreFragment.class, RouteType.FRAGMENT},
            {"/activity_my/list/fgt", com.fenvinia.news.fragment.MyActivityListMoreFragment.class, RouteType.FRAGMENT},
            {"/ad/aty", com.fenvinia.ad.AdMainActivity.class, RouteType.ACTIVITY},
            {"/ai/chat/hot/news", com.fenvinia.news.fragment.aipeople.HotNewsActivity.class, RouteType.ACTIVITY},
            {"/ai/chat/special/column", com.fenvinia.news.fragment.aipeople.SpecialColumnActivity.class, RouteType.ACTIVITY},
            {"/ai/people/child/detail", com.fenvinia.news.fragment.aipeople.ChildDetailActivity.class, RouteType.ACTIVITY},
            {"/ai/people/def", com.fenvinia.news.fragment.aipeople.AiMainActivity.class, RouteType.ACTIVITY},
            {"/article/report", com.fenvinia.news.activity.ActivityReportDetails.class, RouteType.ACTIVITY},
            {"/audio/detail/fgt", com.fenvinia.news.fragment.audio.AudioFragment.class, RouteType.FRAGMENT},
            {"/card/list/fgt", com.fenvinia.news.fragment.CardFragment.class, RouteType.FRAGMENT},
            {"/cert/setting/fgt", com.fenvinia.news.epai.MyCertFragment.class, RouteType.FRAGMENT},
            {"/certList/setting/fgt", com.fenvinia.news.epai.ActivityCertListFragment.class, RouteType.FRAGMENT},
            {"/city/switch/fgt", com.fenvinia.news.fragment.CitySwitchListFragment.class, RouteType.FRAGMENT},
            {"/collection/setting/fgt", com.fenvinia.news.fragment.mine.CollectFragment.class, RouteType.FRAGMENT},
            {"/column/list/fgt", com.fenvinia.news.fragment.ColumnNewsListFragment.class, RouteType.FRAGMENT},
            {"/column/message/fgt", com.fenvinia.news.fragment.ColumnManagerFragment.class, RouteType.FRAGMENT},
            {"/comment/list/fgt", com.fenvinia.news.fragment.audio.CommentFragment.class, RouteType.FRAGMENT},
            {"/comment_message/list/fgt", com.fenvinia.news.fragment.SettingSysCommentMessageListFragment.class, RouteType.FRAGMENT},
            {"/compo/detail/fgt", com.fenvinia.news.fragment.compo.CompoDetailFragment.class, RouteType.FRAGMENT},
            {"/container/activity/act", com.fenvinia.news.activity.ActivityContainerDetails.class, RouteType.ACTIVITY},
            {"/dynamic_search_main/list/fgt", com.fenvinia.news.epai.SearchDynamicMainFragment.class, RouteType.FRAGMENT},
            {"/epai/user/detail", com.fenvinia.news.epai.EPaiUserDetailActivity.class, RouteType.ACTIVITY},
            {"/episodes/detail", com.fenvinia.news.fragment.episodes.EpisodesDetailActivity.class, RouteType.ACTIVITY},
            {"/episodes/search", com.fenvinia.news.fragment.episodes.EpisodesSearchActivity.class, RouteType.ACTIVITY},
            {"/feedback/setting/fgt", com.fenvinia.news.fragment.MyFeedBackFragment.class, RouteType.FRAGMENT},
            {"/follow/fansList/fgt", com.fenvinia.news.fragment.SettingFollowFansFragment.class, RouteType.FRAGMENT},
            {"/follow/reporterList/fgt", com.fenvinia.news.fragment.SettingFollowReporterFragment.class, RouteType.FRAGMENT},
            {"/follow/subjectList/fgt", com.fenvinia.news.epai.SettingFollowSubjectFragment.class, RouteType.FRAGMENT},
            {"/follow/tab/fgt", com.fenvinia.news.fragment.SettingFollowFragment.class, RouteType.FRAGMENT},
            {"/fragment/column/h5", com.fenvinia.news.fragment.H5ColumnFragment.class, RouteType.FRAGMENT},
            {"/friend/detail/fgt", com.fenvinia.news.epai.friend.FriendDetailFragment.class, RouteType.FRAGMENT},
            {"/friendRecommend/list/fgt", com.fenvinia.news.epai.FriendRecommendListFragment.class, RouteType.FRAGMENT},
            {"/friendSubject/list/fgt", com.fenvinia.news.epai.FriendSubjectListFragment.class, RouteType.FRAGMENT},
            {"/friendSubject/search/fgt", com.fenvinia.news.epai.FriendSubjectSearchFragment.class, RouteType.FRAGMENT},
            {"/government/affairs/city/fgt", com.fenvinia.news.fragment.GovernmentAffairsCityFragment.class, RouteType.FRAGMENT},
            {"/government/affairs/fgt", com.fenvinia.news.fragment.GovernmentAffairsTabFragment.class, RouteType.FRAGMENT},
            {"/government/affairs/province/fgt", com.fenvinia.news.fragment.GovernmentAffairsProvinceFragment.class, RouteType.FRAGMENT},
            {"/government/article/list", com.fenvinia.news.activity.ActivityLeaderArticleList.class, RouteType.ACTIVITY},
            {"/government/detail/fgt", com.fenvinia.news.fragment.GovernmentAffairsDetailFragment.class, RouteType.FRAGMENT},
            {"/government/resume/list", com.fenvinia.news.activity.ActivityResumeList.class, RouteType.ACTIVITY},
            {"/h5/detail/fgtNew", com.fenvinia.news.fragment.H5NewDetailFragment.class, RouteType.FRAGMENT},
            {"/history/setting/fgt", com.fenvinia.news.fragment.mine.MyHistoryFragment.class, RouteType.FRAGMENT},
            {"/history_message/detail/fgt", com.fenvinia.news.fragment.SettingHistoryMessageDetailFragment.class, RouteType.FRAGMENT},
            {"/invite/code/detail/fgt", com.fenvinia.news.fragment.InviteCodeFragment.class, RouteType.FRAGMENT},
            {"/ip/column/detail", com.fenvinia.news.fragment.ipcolumn.IpColumnDetailFragment.class, RouteType.FRAGMENT},
            {"/ip/column/list", com.fenvinia.news.fragment.ipcolumn.IpColumnFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/fgt", com.fenvinia.news.fragment.JhhAttentionListFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/info", com.fenvinia.news.fragment.JhhattentionInfoFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/mine", com.fenvinia.news.fragment.JhhattentionMineFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/mineall", com.fenvinia.news.fragment.JhhattentionMineAllFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/news", com.fenvinia.news.fragment.JhhattentionNewsFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/recommend", com.fenvinia.news.fragment.JhhattentionRecommendFragment.class, RouteType.FRAGMENT},
            {"/jhh/list/search", com.fenvinia.news.fragment.JhhattentionSearch.class, RouteType.FRAGMENT},
            {"/list/friend/dynamic/fgt", com.fenvinia.news.epai.FriendDynamicFragment.class, RouteType.FRAGMENT},
            {"/list/paike/dynamic/fgt", com.fenvinia.news.fragment.paike.PaiKeSpaceFragment.class, RouteType.FRAGMENT},
            {"/live/detail/about/fgt", com.fenvinia.news.fragment.live.LiveDetailAboutFragment.class, RouteType.FRAGMENT},
            {"/live/detail/fgt", com.fenvinia.news.fragment.live.LiveDetailFragment.class, RouteType.FRAGMENT},
            {"/live/detail/room/fgt", com.fenvinia.news.fragment.live.LiveDetailRoomFragment.class, RouteType.FRAGMENT},
            {"/live/list/fgt", com.fenvinia.news.fragment.LiveVideoListFragment.class, RouteType.FRAGMENT},
            {"/live/subscribed/fgt", com.fenvinia.news.fragment.LiveSubscribedListFragment.class, RouteType.FRAGMENT},
            {"/login/system/fgt", com.fenvinia.news.fragment.SettingLoginFragment.class, RouteType.FRAGMENT},
            {"/message/detail/fgt", com.fenvinia.news.fragment.SettingMessageDetailFragment.class, RouteType.FRAGMENT},
            {"/message/setting/fgt", com.fenvinia.news.fragment.SettingMessageFragment.class, RouteType.FRAGMENT},
            {"/message/tools/fgt", com.fenvinia.news.fragment.MessageDetailToolsFragment.class, RouteType.FRAGMENT},
            {"/mine/more/game", com.fenvinia.news.fragment.mine.MoreGameActivity.class, RouteType.ACTIVITY},
            {"/modify/password/fgt", com.fenvinia.news.fragment.SettingModifyPasswordFragment.class, RouteType.FRAGMENT},
            {"/my/follow/fgt", com.fenvinia.news.fragment.SettingUserFollowFragment.class, RouteType.FRAGMENT},
            {"/my/setting/fgt", com.fenvinia.news.fragment.MineTabFragment.class, RouteType.FRAGMENT},
            {"/myActivityList/setting/fgt", com.fenvinia.news.epai.MyActivityListFragment.class, RouteType.FRAGMENT},
            {"/myCollectActivityList/setting/fgt", com.fenvinia.news.epai.MyCollectActivityFragment.class, RouteType.FRAGMENT},
            {"/myjhd/newsetting/fgt", com.fenvinia.news.fragment.MyJhdNewSettingTabFragment.class, RouteType.FRAGMENT},
            {"/news/column/fgt", com.fenvinia.news.fragment.NewsColumnTabFragment.class, RouteType.FRAGMENT},
            {"/news/list/fgt", com.fenvinia.news.fragment.NewsRefreshFragment.class, RouteType.FRAGMENT},
            {"/news/original/list/fgt", com.fenvinia.news.fragment.worker.OriginalListFragment.class, RouteType.FRAGMENT},
            {"/news/part/list/fgt", com.fenvinia.news.fragment.worker.PartListFragment.class, RouteType.FRAGMENT},
            {"/news/read/fgt", com.fenvinia.news.fragment.ReadNewsPaperFragment.class, RouteType.FRAGMENT},
            {"/news/read/tab/fgt", com.fenvinia.news.fragment.ReadNewsPagerTabFragment.class, RouteType.FRAGMENT},
            {"/news/search/act", com.fenvinia.news.activity.ActivitySearchDetails.class, RouteType.ACTIVITY},
            {"/onekey/logo/fgt", com.fenvinia.news.fragment.OneKeyLoginFragment.class, RouteType.FRAGMENT},
            {"/paike/container/act", com.fenvinia.news.activity.ActivityPaiKeDetails.class, RouteType.ACTIVITY},
            {"/paike/detail/comment/list/fgt", com.fenvinia.news.fragment.paike.PaiKeCommentFragment.class, RouteType.FRAGMENT},
            {"/paike/detail/fgt", com.fenvinia.news.fragment.paike.PaiKeDetailFragment.class, RouteType.FRAGMENT},
            {"/person/activity/act", com.fenvinia.news.activity.ActivityPersonDetails.class, RouteType.ACTIVITY},
            {"/phone/bing/fgt", com.fenvinia.news.fragment.SettingPhoneBingFragment.class, RouteType.FRAGMENT},
            {"/phoneCode/logo/fgt", com.fenvinia.news.fragment.SettingPhoneCodeFragment.class, RouteType.FRAGMENT},
            {"/photo/detail/fgt", com.fenvinia.news.fragment.photo.PhotoDetailFragment.class, RouteType.FRAGMENT},
            {"/publicclass/detail/fgt", com.fenvinia.news.fragment.PublicClassDetailFragment.class, RouteType.FRAGMENT},
            {"/register/user/fgt", com.fenvinia.news.fragment.SettingRegisterPhoneFragment.class, RouteType.FRAGMENT},
            {"/reporter/chat/all", com.fenvinia.news.fragment.repoter.MoreReporterActivity.class, RouteType.FRAGMENT},
            {"/reporter/chat/list", com.fenvinia.news.fragment.repoter.ReporterChatListActivity.class, RouteType.ACTIVITY},
            {"/reporter/list/fgt", com.fenvinia.news.fragment.SettingReporterFragment.class, RouteType.FRAGMENT},
            {"/search/news/fgt", com.fenvinia.news.fragment.search.SearchNewsFragment.class, RouteType.FRAGMENT},
            {"/searchReporter/list/fgt", com.fenvinia.news.fragment.SearchReporterFragment.class, RouteType.FRAGMENT},
            {"/search_dynamic/list/fgt", com.fenvinia.news.epai.SearchDynamicFragment.class, RouteType.FRAGMENT},
            {"/serviceMore/setting/fgt", com.fenvinia.news.fragment.ServiceFragment.class, RouteType.FRAGMENT},
            {"/setting/classHistory/act", com.fenvinia.news.activity.ActivityOpenClassHistory.class, RouteType.ACTIVITY},
            {"/setting/userLevel/act", com.fenvinia.news.activity.ActivityUserLevel.class, RouteType.ACTIVITY},
            {"/setting/vip/Activation", com.fenvinia.news.activity.ActivityVIPActivation.class, RouteType.ACTIVITY},
            {"/setting/vip/act", com.fenvinia.news.activity.ActivityOpenVIP.class, RouteType.ACTIVITY},
            {"/setting/vipAgree/act", com.fenvinia.news.activity.ActivityVipAgree.class, RouteType.ACTIVITY},
            {"/setting/vipHistory/act", com.fenvinia.news.activity.ActivityVipHistory.class, RouteType.ACTIVITY},
            {"/shortcut/hintdetail/act", com.fenvinia.news.activity.ActivityShortCutHintDetail.class, RouteType.ACTIVITY},
            {"/shot/list/newTab", com.fenvinia.news.fragment.paike.PaiKeTabFragment.class, RouteType.FRAGMENT},
            {"/shot/topic/detail", com.fenvinia.news.fragment.paike.TopicDetailActivity.class, RouteType.ACTIVITY},
            {"/sign/setting/fgt", com.fenvinia.news.fragment.NewSignFragment.class, RouteType.FRAGMENT},
            {"/special/alllist/fgt", com.fenvinia.news.fragment.SpecialAllListFragment.class, RouteType.FRAGMENT},
            {"/special/child/fgt", com.fenvinia.news.fragment.SpecialChildFragment.class, RouteType.FRAGMENT},
            {"/special/detail/fgt", com.fenvinia.news.fragment.SpecialDetailFragment.class, RouteType.FRAGMENT},
            {"/special/detail/fgt/audio", com.fenvinia.news.fragment.audio.AudioSpecialDetailFragment.class, RouteType.FRAGMENT},
            {"/special/list/fgt", com.fenvinia.news.fragment.SpecialListFragment.class, RouteType.FRAGMENT},
            {"/subject/detail/fgt", com.fenvinia.news.epai.FriendSubjectDetailFragment.class, RouteType.FRAGMENT},
            {"/subjectFriend/search/fgt", com.fenvinia.news.epai.SearchSubjectFragment.class, RouteType.FRAGMENT},
            {"/subscribe/search/fgt", com.fenvinia.news.fragment.SubscribeSearchFragment.class, RouteType.FRAGMENT},
            {"/subscribe/setting/fgt", com.fenvinia.news.fragment.SettingSubscribeFragment.class, RouteType.FRAGMENT},
            {"/sys_message/detail/fgt", com.fenvinia.news.fragment.SettingSysMessageDetailFragment.class, RouteType.FRAGMENT},
            {"/sys_message/feedbackdetail/fgt", com.fenvinia.news.fragment.SettingSysMessageFeedBackDetailFragment.class, RouteType.FRAGMENT},
            {"/sys_message/list/fgt", com.fenvinia.news.fragment.SettingSysMessageListFragment.class, RouteType.FRAGMENT},
            {"/system/console/changepw/fgt", com.fenvinia.news.fragment.SettingChangePwFragment.class, RouteType.FRAGMENT},
            {"/system/console/fgt", com.fenvinia.news.fragment.SettingSystemConsoleFragment.class, RouteType.FRAGMENT},
            {"/system/console/fontsize/fgt", com.fenvinia.news.fragment.SettingFontSizeFragment.class, RouteType.FRAGMENT},
            {"/tab/aty", com.quavanex.xhbycm.TabNewActivity.class, RouteType.ACTIVITY},
            {"/tools/detail/fgt", com.fenvinia.news.fragment.compo.DetailToolsFragment.class, RouteType.FRAGMENT},
            {"/tools/friend/fgt", com.fenvinia.news.epai.friend.FriendToolsFragment.class, RouteType.FRAGMENT},
            {"/tools/photodetail/fgt", com.fenvinia.news.fragment.compo.DetailToolsPhotoAlbumFragment.class, RouteType.FRAGMENT},
            {"/user/info/activityIntroduce", com.fenvinia.news.activity.ActivityEditIntroduce.class, RouteType.ACTIVITY},
            {"/user/info/daily/question/def", com.fenvinia.news.activity.ActivityDailyQuestion.class, RouteType.ACTIVITY},
            {"/user/info/fgt", com.fenvinia.news.fragment.SettingUserInfoFragment.class, RouteType.FRAGMENT},
            {"/user/info/fgtAddress", com.fenvinia.news.activity.ActivitySettingAddress.class, RouteType.ACTIVITY},
            {"/user/info/fgtEmail", com.fenvinia.news.fragment.SettingEmailFragment.class, RouteType.FRAGMENT},
            {"/user/info/shareFriend", com.fenvinia.news.activity.ActivityShareFriend.class, RouteType.ACTIVITY},
            {"/user/security/fgt", com.fenvinia.news.fragment.SettingUserSecurityFragment.class, RouteType.FRAGMENT},
            {"/video/detail/fgt", com.fenvinia.news.fragment.video.VideoDetailFragment.class, RouteType.FRAGMENT},
            {"/video/full/detail/fgt", com.fenvinia.news.fragment.video.VideoFullDetailFragment.class, RouteType.FRAGMENT},
            {"/webview/detail/fgt", com.fenvinia.news.fragment.WebViewFragment.class, RouteType.FRAGMENT},
            {"/weiMobMall/detail/fgt", com.fenvinia.news.fragment.worker.WeiMobMallDetailFragment.class, RouteType.FRAGMENT},
            {"/welcome/act", com.quavanex.xhbycm.WelcomeActivity.class, RouteType.ACTIVITY},
            {"/xjs/subscription/fgt", com.fenvinia.news.fragment.SubscriptionFragment.class, RouteType.FRAGMENT},
            {"/xjs_detail/subscription/fgt", com.fenvinia.news.fragment.SubscriptionDetailFragment.class, RouteType.FRAGMENT},
            {"/xjsmore/subscription/fgt", com.fenvinia.news.fragment.SubscriptionMoreFragment.class, RouteType.FRAGMENT},
    };

    /**
     * Runs under Robolectric, so the Android classes that the destination classes build on can be
     * loaded on the JVM. The rows are checked in array order and the first failing assert ends the
     * test, so a broken later row shows only once the earlier rows pass. Reflection errors such as
     * a missing constructor are declared by throws Exception and end the test as an error, not an
     * assertion failure.
     */
    @Test
    public void eachNavigatedPathResolvesToItsClass() throws Exception {
        // ARouter writes its tables into this package, the same one the test is in, and names them
        // ARouter$$Root$$<module> and ARouter$$Group$$<group>; every class name built below starts
        // from this prefix.
        String pkg = "com.alibaba.android.arouter.routes";
        // Filled by the root table with group name to group table class, for example "about" to
        // the table that should hold "/about/we/fgt". It stays empty when there is no root table
        // and is then never read, because the lookup below checks root first.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Null selects the direct lookup of each group table by its generated class name; non-null
        // selects the lookup through the groups map.
        Class<?> root = null;
        // Only the search for the root class is guarded; a root class that exists but cannot be
        // built still throws from the step that builds it.
        try {
            // The root table is named after the module, here app. A ClassNotFoundException is
            // caught and leaves root null instead of ending the test.
            root = Class.forName(pkg + ".ARouter$$Root$$app");
        } catch (ClassNotFoundException notYetInTheBuild) {
            // each group is found by its generated name, as the root table would name it
        }
        // IRouteRoot.loadInto puts one entry per group into the map. getConstructor needs a public
        // no-argument constructor, which ARouter's generated classes have. Without a root table
        // this step is skipped and groups stays empty.
        if (root != null) ((IRouteRoot) root.getConstructor().newInstance()).loadInto(groups);
        // Each row is checked on its own with a freshly built group table and a fresh path map, so
        // nothing loaded for one row can make a later row pass. Rows that share a group load that
        // group's table again each time.
        for (Object[] row : NAVIGATED) {
            // Column 0 is the path exactly as navigated to. It is also the key into the group's
            // path map and the message of every assert for this row, so a failure names the path.
            String path = (String) row[0];
            // The group is the text between the first and second slash, which is how ARouter
            // groups a path by default. For "/about/we/fgt", indexOf('/', 1) gives 6 and
            // substring(1, 6) gives "about". For "/activity/detail/block/chain" it gives 9 and
            // "activity", so deeper paths still use only their first segment. A path with a single
            // slash would give -1 and make substring throw; every row has at least two slashes.
            String group = path.substring(1, path.indexOf('/', 1));
            // With a root table the group class comes from the map, and an unknown group gives
            // null, which the next assert reports. Without a root table, Class.forName gets a name
            // built here, for example ARouter$$Group$$about, and an unknown group throws
            // ClassNotFoundException out of the test instead. Group names match with case, so
            // "activityMain", "activity_more" and "activity" are three separate tables.
            Class<?> table = root != null ? groups.get(group) : Class.forName(pkg + ".ARouter$$Group$$" + group);
            // With the path as message, a failure here names the row whose group has no table in
            // the root map.
            assertNotNull(path, table);
            // Holds the routes of this one group, keyed by path, once IRouteGroup.loadInto has
            // filled it. A path registered under another group is not found here, even if its
            // class is right.
            Map<String, RouteMeta> atlas = new HashMap<>();
            ((IRouteGroup) table.getConstructor().newInstance()).loadInto(atlas);
            // The lookup uses the whole path with its case, so "/h5/detail/fgtNew" needs exactly
            // that key. A group table that exists but lacks the path gives null.
            RouteMeta meta = atlas.get(path);
            // Fails when the group table exists but does not list this path, for example after the
            // path string in a route annotation changed.
            assertNotNull(path, meta);
            // Column 1 against the class ARouter would open. Class objects compare by identity, so
            // a subclass, or a class with the same simple name in another package, fails here.
            assertEquals(path, row[1], meta.getDestination());
            // Column 2 against the recorded route kind, so a path bound to the right class but as
            // the wrong kind, ACTIVITY where FRAGMENT is listed, still fails.
            assertEquals(path, row[2], meta.getType());
        }
    }
}
