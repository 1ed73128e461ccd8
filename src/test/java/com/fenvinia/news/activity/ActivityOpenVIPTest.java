package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

import stubserver.StubServer;

/** 开通VIP: opened by its route (as the public class and card pages open it), a course paid with the reader's 交子. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityOpenVIPTest {
    private StubServer server;
    private UserInfoModel reader;

    @Before
    public void setUp() throws Exception {
        System.setProperty("stubserver.captcha", "1234");
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StartDriver.settle(300);
        server.stop();
        System.clearProperty("stubserver.captcha");
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    /** The reader 李四 (120 交子) signs in; the VIP page opens by its route. */
    private Activity signInAndOpenVip() throws Exception {
        NetworkFactory.INSTANCE.getImageCode("13800000002", "t-2").blockingFirst();
        LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000002", "secret2", "1234", "t-2").blockingFirst();
        reader = new UserInfoModel();
        reader.setId("u-1002");
        reader.setNickName("记者李四");
        reader.setToken("bearer " + login.getAccess_token());
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);

        ARouter.getInstance().build("/setting/vip/act").navigation();
        Intent started = StartDriver.nextStarted();
        assertEquals(ActivityOpenVIP.class.getName(), started.getComponent().getClassName());
        return StartDriver.launch(started);
    }

    @Test
    public void aCoursePaidWithJiaoziOpensVipAndClosesThePage() throws Exception {
        Activity page = signInAndOpenVip();

        // the server's two courses are offered
        RecyclerView menu = page.findViewById(R.id.rl_menu);
        assertTrue(StartDriver.idleUntil(() -> menu.getAdapter().getItemCount() == 2, 5000));

        // pay the first course (月度会员, 100 交子) with 交子, after agreeing to the terms
        page.findViewById(R.id.rl_jiaozi).performClick();
        page.findViewById(R.id.iv_cb).performClick();
        page.findViewById(R.id.btn_pay).performClick();

        assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
        assertEquals("1", ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip());
        // the server holds the paid order (its purchase history)
        java.net.HttpURLConnection history = (java.net.HttpURLConnection)
                new java.net.URL(server.getUrl() + "/v4/api/pay_history").openConnection();
        history.setRequestProperty("Authorization", reader.getToken());
        JsonArray orders = JsonParser.parseString(new String(history.getInputStream().readAllBytes(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data");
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
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());

        // money is the chosen way; the server gives an Alipay order, this build's cashier does not pay it
        page.findViewById(R.id.iv_cb).performClick();
        page.findViewById(R.id.btn_pay).performClick();
        assertTrue(StartDriver.idleUntil(() -> "支付失败请重新提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(page.isFinishing());
        assertNotEquals("1", ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip());
    }
}
