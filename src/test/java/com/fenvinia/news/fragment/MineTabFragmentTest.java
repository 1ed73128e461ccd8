/*
 * Drives the mine tab and the service page under Robolectric: each test opens
 * ActivityContainerDetails with a key extra and reads the fragment placed in R.id.content. A fresh
 * LocalServer is created for every test. Its answer field is the body returned to the page's
 * requests, and its paths list records each request that arrives. Routes are registered before any
 * page opens, so a click that navigates can be read back with StartDriver.nextStarted. tearDown
 * depends on its order: it settles first so no request is still reaching the server, then stops
 * the server, then clears the stored and in-memory user so a signed-in test does not carry into
 * the next.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mine tab ("我的"), opened as the container page opens it (USER_MAIN), and the service page (MY_SERVICE_MORE). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MineTabFragmentTest {
    /**
     * Created in setUp and stopped in tearDown. Tests set its answer before opening the tab,
     * because the tab makes its requests as soon as it is created.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Registration happens before any activity is built, so clicks that navigate by route
        // produce an intent StartDriver can hand back.
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() throws Exception {
        // let requests still under way end, then sign out (the stored user too) for the next tests
        StartDriver.settle(300);
        server.stop();
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        // await polls until reading the user back returns null, so the delete has taken effect
        // before the next test reads the store.
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        // The logged-in test sets its user only on this preload field, so this line is what signs
        // that test out.
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    /**
     * Opens the container with the USER_MAIN key, as the app does, and returns the fragment's root
     * view. It fails at once if the content slot holds anything other than MineTabFragment, so
     * later findViewById calls are known to target the mine tab.
     */
    private View openMineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.USER_MAIN);
        // setup() takes the activity through create, start and resume, so the fragment already has
        // its view when it is looked up.
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MineTabFragment);
        return shown.requireView();
    }

    @Test
    public void loggedOutTheHeaderAndTheUsersPagesOpenLogin() throws Exception {
        // No user is set here, so the header shows the login title string, and a tap on it starts
        // the LOGIN page rather than user info.
        View tab = openMineTab();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_login_title),
                ((TextView) tab.findViewById(R.id.tv_nickName)).getText().toString());

        tab.findViewById(R.id.tv_nickName).performClick();
        // nextStarted returns the intent the click produced, so it must be called after the click.
        // The component check shows that login opens in the same container class.
        Intent next = StartDriver.nextStarted();
        assertEquals(ActivityContainerDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.ActivityType.LOGIN, next.getSerializableExtra("key"));
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndOpensTheirInfo() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setNickName("Lee");
        user.setMobile("13800000000");
        user.setToken("t1");
        // Putting the user on the preload singleton is what makes the tab treat the reader as
        // logged in.
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        // the tab also asks the server for the user's current info
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"u7\",\"nickname\":\"Lee\",\"mobile\":\"13800000000\"}}";

        View tab = openMineTab();
        TextView name = tab.findViewById(R.id.tv_nickName);
        // paths.size() > 1 waits until at least two requests have reached the server, so the
        // user-info call has been made and not only the first load. The name check then waits for
        // that answer to be bound.
        LocalServer.await(() -> server.paths.size() > 1 && "Lee".equals(name.getText().toString()));
        assertEquals("Lee", name.getText().toString());
        // The account line is a fixed label followed by the mobile number, so it comes from the
        // user model's mobile field.
        assertEquals("账号:13800000000", ((TextView) tab.findViewById(R.id.tv_account)).getText().toString());

        tab.findViewById(R.id.tv_nickName).performClick();
        assertEquals(Constant.ActivityType.USER_INFO, StartDriver.nextStarted().getSerializableExtra("key"));
        // the points entry is shown and opens the sign-in page
        assertTrue(tab.findViewById(R.id.ll_point).getHeight() > 0);
        tab.findViewById(R.id.ll_point).performClick();
        assertEquals(Constant.ActivityType.MY_SIGN, StartDriver.nextStarted().getSerializableExtra("key"));
    }

    @Test
    public void theServersSectionsFillTheServiceAndGameLists() throws Exception {
        // One game section with one item and one service section with two. Game comes first yet
        // fills rv_game, so the asserts show that the type field, not the position, picks the
        // list.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":\"game\",\"name\":\"游戏\",\"list\":[{\"name\":\"G1\",\"url\":\"http://i/g1.png\",\"linkurl\":\"https://g/1\"}]},"
                + "{\"type\":\"service\",\"name\":\"服务\",\"list\":[{\"name\":\"S1\",\"url\":\"http://i/s1.png\",\"linkurl\":\"https://s/1\"},"
                + "{\"name\":\"S2\",\"url\":\"http://i/s2.png\",\"linkurl\":\"https://s/2\"}]}]}";
        View tab = openMineTab();
        RecyclerView services = tab.findViewById(R.id.rv_service);
        // The same response fills both lists, so once the service count reaches 2, the game list
        // and the visibilities checked below are already set.
        LocalServer.await(() -> services.getAdapter().getItemCount() == 2);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_service).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_game).getVisibility());
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.rv_game)).getAdapter().getItemCount());
        // no mall goods or activities were sent: those sections stay hidden
        assertEquals(View.GONE, tab.findViewById(R.id.rl_mall).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_activity).getVisibility());
    }

    @Test
    public void theMallSectionShowsItsGoodsAndOpensTheMall() throws Exception {
        // pages of earlier tests are no longer open (the page stack is static)
        com.fenvinia.common.base.AppManager pages = com.fenvinia.common.base.AppManager.getAppManager();
        while (pages.currentActivity() != null) pages.removeActivity(pages.currentActivity());
        // Only a mall section is sent. Each good carries an extend field, which becomes its price
        // text.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":\"mall\",\"name\":\"商城\",\"list\":[{\"name\":\"茶叶\",\"extend\":\"¥39\",\"url\":\"http://i/t.png\",\"linkurl\":\"https://m/tea\"},"
                + "{\"name\":\"月饼\",\"extend\":\"¥59\",\"url\":\"http://i/m.png\",\"linkurl\":\"https://m/cake\"}]}]}";
        View tab = openMineTab();
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        // The adapter is checked for null first because it may be attached only after the response
        // arrives. A child count of 2 means both goods are laid out, so getChildAt(0) is the first
        // good.
        LocalServer.await(() -> goods.getAdapter() != null && goods.getChildCount() == 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_mall).getVisibility());
        View first = goods.getChildAt(0);
        assertEquals("茶叶", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥39", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());

        // a good opens its page
        first.performClick();
        Intent good = StartDriver.nextStarted();
        // The good's page receives a NewsModel under the "param" extra, and its link URL is the
        // good's linkurl.
        assertEquals("https://m/tea", ((com.fenvinia.news.model.NewsModel) good.getSerializableExtra("param")).getLinkUrl());

        // the mall row opens the mall page in the container
        tab.findViewById(R.id.rl_mall).performClick();
        Intent mall = StartDriver.nextStarted();
        assertEquals(Constant.ActivityType.MALL, mall.getSerializableExtra("key"));
        // launch actually starts the captured intent, so the MALL container's fragment and web
        // view can be inspected.
        ActivityContainerDetails page = (ActivityContainerDetails) StartDriver.launch(mall);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof com.fenvinia.news.fragment.worker.WeiMobMallDetailFragment);
        // opened with no good of its own, the page shows the mall's home
        assertEquals(server.url + "/mall/", org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theServicePageShowsTheServersSectionsAsGroupsThatOpenTheirPages() throws Exception {
        // This test reads its data from the stub server, not from an answer set here. stop runs in
        // finally so the server is shut down even when an assert fails.
        stubserver.StubServer stub = StartDriver.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.MY_SERVICE_MORE);
            View page = ((ActivityContainerDetails) StartDriver.launch(intent)).getSupportFragmentManager().findFragmentById(R.id.content).requireView();
            RecyclerView groups = page.findViewById(R.id.rv_list);
            // idleUntil runs the main looper until both groups are laid out or 5000 ms pass. It
            // returns whether the condition held, and the assert turns a timeout into a failure.
            assertTrue(StartDriver.idleUntil(() -> groups.getChildCount() == 2, 5000));
            assertEquals("便民服务", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_header)).getText().toString());
            RecyclerView services = groups.getChildAt(0).findViewById(R.id.recycle_view);
            assertEquals("图书馆", ((TextView) services.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
            // Once the groups are shown, the pull-to-refresh spinner must have stopped.
            assertEquals(false, ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) page.findViewById(R.id.sr_layout)).isRefreshing());

            services.getChildAt(1).performClick();
            Intent web = StartDriver.nextStarted();
            assertEquals(Constant.ActivityType.WEB_VIEW, web.getSerializableExtra("key"));
            // The web page's model URL is the stub server's base URL followed by the clicked
            // service's share path.
            assertEquals(stub.getUrl() + "/share/s-text-1", ((com.fenvinia.news.model.NewsModel) web.getSerializableExtra("model")).getUrl());
        } finally {
            stub.stop();
        }
    }
}
