/*
 * Tests the feedback form against two servers. The first is a JDK HttpServer built in setUp: it
 * answers the types path with two types and every other path with an empty data string, and it
 * appends each request's path and body to posts so the submitted form can be searched once the
 * page finishes. The second test uses the stub server instead and checks what the stub stored. A
 * user must be on the preload singleton before the form opens. tearDown settles pending requests
 * before stopping the server and clearing that user.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 意见反馈 (MY_FEED_BACK): the server's feedback types are offered; the chosen type, question and contact are sent, and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MyFeedBackFragmentTest {
    private HttpServer server;
    /**
     * Copy-on-write, because the server's handler thread appends while the test thread streams the
     * list.
     */
    private final List<String> posts = new CopyOnWriteArrayList<>(); // path and body of each request

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to point the app at
        // this server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The body is read in full before answering so the posted form is captured. Path and
            // body are joined by a single space, which the submit lookup relies on when matching
            // the path prefix.
            try (InputStream in = ex.getRequestBody()) {
                posts.add(path + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Only a path ending in /feedback-type gets the two types, with values 1 and 2. Every
            // other call gets data as an empty JSON string with code 0, which is enough for the
            // submit to count as a success.
            String data = path.endsWith("/feedback-type") ? "[{\"name\":\"功能建议\",\"value\":\"1\"},{\"name\":\"内容问题\",\"value\":\"2\"}]" : "\"\"";
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent, so the client reads a fixed-size body. close then
            // ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Must run before any page opens, so that requests go to this server's port.
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() throws Exception {
        StartDriver.settle(200);
        server.stop(0);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null); // only the session was signed in
    }

    @Test
    public void signedInFeedbackSendsTheChosenTypeAndClosesThePage() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setToken("t1");
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.MY_FEED_BACK);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        View form = page.getSupportFragmentManager().findFragmentById(R.id.content).requireView();

        RecyclerView types = form.findViewById(R.id.rv_type);
        // Both counts are checked. The item count shows the types arrived; the child count shows
        // both rows are laid out, so a view holder exists at position 1.
        assertTrue(StartDriver.idleUntil(() -> types.getAdapter().getItemCount() == 2 && types.getChildCount() == 2, 5000));
        // Position 1 is the second type, whose value is 2. The sent body must carry that value.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) form.findViewById(R.id.et_text)).setText("图片打不开");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        form.findViewById(R.id.submit).performClick();

        assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Matches the feedback path followed by the space, so a longer path does not match. If
        // nothing was sent, the result is empty, and the assert fails with the empty string as its
        // message.
        String sent = posts.stream().filter(p -> p.startsWith("/message/api/v1/user/feedback ")).findFirst().orElse("");
        // (?s) lets .* cross newlines, so the type field is found anywhere in the body.
        assertTrue(sent, sent.contains("图片打不开") && sent.contains("13800000000") && sent.matches("(?s).*\"type\":\"2\".*"));
    }

    @Test
    public void theStandInsTypesAreOfferedAndTheChosenOneIsStored() throws Exception {
        stubserver.StubServer stub = StartDriver.startServer();
        try {
            // Logs in against the stub so the form sends a real token. signOut in finally undoes
            // the login.
            StartDriver.signIn(stub, "13800000001", "secret1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.MY_FEED_BACK);
            ActivityContainerDetails page = (ActivityContainerDetails) StartDriver.launch(intent);
            View form = page.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
            RecyclerView types = form.findViewById(R.id.rv_type);
            assertTrue(StartDriver.idleUntil(() -> types.getChildCount() == 2, 5000));
            ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
            form.findViewById(R.id.submit).performClick();
            // A submit with a contact but no question text is refused with a toast, and the page
            // stays open.
            assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());

            types.findViewHolderForAdapterPosition(1).itemView.performClick();
            ((EditText) form.findViewById(R.id.et_text)).setText("字体太小");
            StartDriver.settle(1100); // the submit button takes one tap a second
            form.findViewById(R.id.submit).performClick();
            assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
            // The stub keeps submitted feedback in its store. The first feedback record's type is
            // the value of the chosen second type.
            assertEquals("2", stub.store().records("feedback", null, null).get(0).get("type").getAsString());
        } finally {
            StartDriver.signOut();
            stub.stop();
        }
    }
}
