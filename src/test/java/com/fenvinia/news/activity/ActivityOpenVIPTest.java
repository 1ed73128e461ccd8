/*
 * Exercises the VIP purchase page and the pages reached from it against the local server: paying
 * with 交子, paying with money, the purchase history, the class history and card activation. Each
 * test first signs the reader in through real image-code and password-login calls and puts a
 * UserInfoModel into ResourcePreloadUtil. It then opens the page by its route and captures the
 * started intent. Several checks go past the UI to the server's own records, which are read back
 * over plain HTTP by paidOrders and get. setUp fixes the server's captcha before the server
 * starts; tearDown undoes it and clears both the stored and the in-memory user, so no sign-in
 * carries over to the next test.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.LoginResp;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.OpenVipHistoryAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** 开通VIP: opened by its route (as the public class and card pages open it), a course paid with the reader's 交子. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityOpenVIPTest {
    /**
     * A new server for each test; its URL also serves the direct reads in get().
     */
    private StubServer server;
    /**
     * Set by signInAndOpenVip with the token from the login response.
     */
    private UserInfoModel reader;

    @Before
    public void setUp() throws Exception {
        // Set before the server starts, so that the code 1234 that the login below sends is the
        // one the server accepts.
        System.setProperty("stubserver.captcha", "1234");
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending work run for 300 ms before the server stops, so late callbacks from the
        // last test do not reach a stopped server.
        StartDriver.settle(300);
        server.stop();
        System.clearProperty("stubserver.captcha");
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        // Polls until the stored user reads back as null, so the next test does not start signed
        // in as this reader; the in-memory copy is cleared on the next line.
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    /** The reader 李四 (120 交子) signs in; the VIP page opens by its route. */
    private Activity signInAndOpenVip() throws Exception {
        // The image code is fetched for the same phone and token t-2 that the login then sends
        // together with code 1234.
        NetworkFactory.INSTANCE.getImageCode("13800000002", "t-2").blockingFirst();
        LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000002", "secret2", "1234", "t-2").blockingFirst();
        reader = new UserInfoModel();
        reader.setId("u-1002");
        reader.setNickName("记者李四");
        // The access token is kept with a "bearer " prefix in the user model that the app's calls
        // read.
        reader.setToken("bearer " + login.getAccess_token());
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);

        // navigation() starts the page through the router; nextStarted captures that intent so its
        // target can be checked before launch creates the activity.
        ARouter.getInstance().build("/setting/vip/act").navigation();
        Intent started = StartDriver.nextStarted();
        assertEquals(ActivityOpenVIP.class.getName(), started.getComponent().getClassName());
        return StartDriver.launch(started);
    }

    /** The reader's purchase history as the app asks for it: by user id, with no Authorization header. */
    private JsonArray paidOrders() throws Exception {
        // Unwraps the response's data object and then its inner data array; page=0 asks for the
        // first page.
        return JsonParser.parseString(get("/v4/api/pay_history?userId=u-1002&page=0"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data");
    }

    private String get(String pathAndQuery) throws Exception {
        // try-with-resources closes the stream; the body is decoded as UTF-8 because the answers
        // hold Chinese text.
        try (java.io.InputStream in = new java.net.URL(server.getUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void aCoursePaidWithJiaoziOpensVipAndClosesThePage() throws Exception {
        Activity page = signInAndOpenVip();

        // the server's two courses are offered
        RecyclerView menu = page.findViewById(R.id.rl_menu);
        // Two items means both courses arrived; the wait covers the asynchronous load.
        assertTrue(StartDriver.idleUntil(() -> menu.getAdapter().getItemCount() == 2, 5000));

        // pay the first course (月度会员, 100 交子) with 交子, after agreeing to the terms
        page.findViewById(R.id.rl_jiaozi).performClick();
        page.findViewById(R.id.iv_cb).performClick();
        page.findViewById(R.id.btn_pay).performClick();

        // Success shows as the page finishing and the in-memory user's is_vip set to "1".
        assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
        assertEquals("1", ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip());
        // the server holds the paid order (its purchase history)
        JsonArray orders = paidOrders();
        // One order: cardid vip-1 is the first course, and score 100 is the 交子 spent on it.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("vip-1", order.get("cardid").getAsString());
        assertEquals("100", order.get("score").getAsString());
    }

    @Test
    public void aCoursePaidWithMoneyGoesToAlipayAndAFailedPaymentLeavesTheReaderAsTheyWere() throws Exception {
        Activity page = signInAndOpenVip();
        RecyclerView menu = page.findViewById(R.id.rl_menu);
        assertTrue(StartDriver.idleUntil(() -> menu.getAdapter().getItemCount() == 2, 5000));

        // without the agreement nothing is paid
        page.findViewById(R.id.btn_pay).performClick();
        // The refusal is a toast, read as Robolectric's latest toast.
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());

        // money is the chosen way; the server gives an Alipay order, this build's cashier does not pay it
        page.findViewById(R.id.iv_cb).performClick();
        page.findViewById(R.id.btn_pay).performClick();
        // Failure is seen only through the toast text; afterwards the page must still be open and
        // the reader not a VIP.
        assertTrue(StartDriver.idleUntil(() -> "支付失败请重新提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(page.isFinishing());
        // assertNotEquals accepts any value other than "1", null included.
        assertNotEquals("1", ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip());
    }

    @Test
    public void thePurchaseHistoryListsThePaidOrdersOnce() throws Exception {
        // two courses paid with a card and with 交子, one money order left unpaid
        get("/v4/api/card_use?userId=u-1002&cardid=CARD-2024-0002");
        // The 交子 order (money 0, score 100) must answer "success"; the money order for 99 is
        // created unpaid, and its answer is not checked.
        assertEquals("success", get("/v4/api/alipay?userid=u-1002&cardid=vip-1&money=0&score=100"));
        get("/v4/api/alipay?userid=u-1002&cardid=vip-2&money=99&score=0");
        Activity page = signInAndOpenVip();

        page.findViewById(R.id.rl_buy_history).performClick();
        Intent started = StartDriver.nextStarted();
        assertEquals(ActivityVipHistory.class.getName(), started.getComponent().getClassName());
        Activity history = StartDriver.launch(started);
        RecyclerView list = history.findViewById(R.id.rv_vip);
        // the two rows (newest first) and no page again, then the list's end footer
        assertTrue(StartDriver.idleUntil(() -> ((OpenVipHistoryAdapter) list.getAdapter()).getData().size() == 2, 5000));
        StartDriver.settle(300);
        assertEquals(2, ((OpenVipHistoryAdapter) list.getAdapter()).getData().size());
        // The 交子 course 月度会员 comes first and the card's 年度会员 second.
        assertEquals("月度会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("年度会员", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theClassHistoryListsTheClassesReadOnce() throws Exception {
        Activity page = signInAndOpenVip();
        // Both reads are recorded straight in the server's store under classRead for this user,
        // before the history page is opened.
        for (String article : new String[]{"s-video-1", "s-audio-1"}) {
            JsonObject read = new JsonObject();
            read.addProperty("userid", "u-1002");
            read.addProperty("articleId", article);
            server.store().record("classRead", read);
        }
        page.findViewById(R.id.rl_see_history).performClick();
        Activity history = StartDriver.followNext(3000);
        assertTrue(String.valueOf(history), history instanceof ActivityOpenClassHistory);
        RecyclerView list = history.findViewById(R.id.rv_history);
        // At least two rows, then a settle, then exactly two: the same guard against a repeated
        // load as in the purchase history.
        assertTrue(StartDriver.idleUntil(() -> list.getAdapter().getItemCount() >= 2, 5000));
        StartDriver.settle(300);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals("早间新闻播报 5月3日", ((com.fenvinia.news.model.NewsModel) rows.get(0)).getTitle());

        // a tapped row opens its story's page, by the kind the server names (here the audio page)
        list.getChildAt(0).performClick();
        Activity detail = StartDriver.followNext(3000);
        assertTrue(String.valueOf(detail), detail instanceof ActivityNewsDetails);
        // Gives the details page 500 ms to add its fragment before the fragment manager is
        // inspected.
        StartDriver.settle(500);
        assertTrue(((ActivityNewsDetails) detail).getSupportFragmentManager().getFragments().get(0)
                instanceof com.fenvinia.news.fragment.audio.AudioFragment);
    }

    @Test
    public void aCardCodeActivatesVipSilentlyAndAUsedCodeShowsTheServersMessage() throws Exception {
        Activity page = signInAndOpenVip();
        page.findViewById(R.id.tv_activation).performClick();
        Intent started = StartDriver.nextStarted();
        assertEquals(ActivityVIPActivation.class.getName(), started.getComponent().getClassName());
        Activity activation = StartDriver.launch(started);

        // 年度会员's card: the server opens VIP for the reader; the page shows nothing and stays open
        ((TextView) activation.findViewById(R.id.et_card)).setText("CARD-2024-0002");
        // The toast count is taken before submit; it stays the same only if no toast is shown.
        int toasts = ShadowToast.shownToastCount();
        activation.findViewById(R.id.btn_submit).performClick();
        // Any exception from the read counts as not yet, so one failed read keeps the wait polling
        // instead of ending it.
        assertTrue(StartDriver.idleUntil(() -> {
            try {
                return paidOrders().size() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        // The activation shows in the purchase history as an order named after the card's course.
        assertEquals("年度会员", paidOrders().get(0).getAsJsonObject().get("cardname").getAsString());
        StartDriver.settle(300);
        // An unchanged count means the activation showed no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(activation.isFinishing());

        // the same code again: the server refuses it and the page shows why
        activation.findViewById(R.id.btn_submit).performClick();
        assertTrue(StartDriver.idleUntil(() -> "卡号无效或已使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Still one order: the refused code added nothing.
        assertEquals(1, paidOrders().size());
    }
}
