/*
 * Runs the message list against a small in-process HttpServer on a free local port, so the test
 * controls exactly one conversation. The handler records every request URI and answers each one
 * with a code-0 envelope whose data is a one-item page for the first letter-infos page and an
 * empty page for anything else. The test signs a reader in through the session only and opens
 * USER_MESSAGE_MAIN. It waits for the row and for the unread-clearing call, checks the row's name
 * and text, then checks the chat intent the row starts and the system-list intent the system row
 * starts.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 私信 (USER_MESSAGE_MAIN): the reader's conversations listed, one opens the chat with the other party; unread is cleared; 系统通知 opens the system list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingMessageFragmentTest {
    private HttpServer server;
    /**
     * Filled from the server's handler thread and read from the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the chosen port is read back below to build the
        // base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            // the first page holds one conversation, later pages none
            String data = ex.getRequestURI().toString().contains("letter-infos/page?page=0")
                    ? "{\"content\":[{\"fromUser\":\"r9\",\"fromName\":\"王记者\",\"toUser\":\"u1\",\"toName\":\"读者\",\"content\":\"你好\"}]}"
                    : "{\"content\":[]}";
            // The data is wrapped in a code, message and data envelope, with code 0.
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, not the string length, because the
            // Chinese text takes several bytes per character.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The app is pointed at this server before the page is built, so its first requests arrive
        // here.
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() throws Exception {
        StartDriver.settle(200);
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null); // only the session was signed in
    }

    @Test
    public void conversationsListAndOpenTheChatWithTheOtherParty() throws Exception {
        UserInfoModel reader = new UserInfoModel();
        reader.setId("u1");
        reader.setToken("t1");
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.USER_MESSAGE_MAIN);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        View messages = page.getSupportFragmentManager().findFragmentById(R.id.content).requireView();

        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The wait needs both a bound row and a message-chats/clear request, so it also checks
        // that unread messages are cleared.
        assertTrue(StartDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name) != null
                && requests.stream().anyMatch(r -> r.contains("message-chats/clear")), 5000));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王记者", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());

        row.performClick();
        Intent chat = StartDriver.nextStarted();
        // The chat goes to the conversation's other party: the message's fromUser becomes
        // toUserId, and the reader's own id u1 becomes fromUserId.
        assertEquals("r9", chat.getStringExtra("toUserId"));
        assertEquals("王记者", chat.getStringExtra("toUserName"));
        assertEquals("u1", chat.getStringExtra("fromUserId"));
        // A default of -1 makes a missing fromType fail instead of reading as 0.
        assertEquals(0, chat.getIntExtra("fromType", -1));

        messages.findViewById(R.id.rl_sys_message).performClick();
        Intent sys = StartDriver.nextStarted();
        assertEquals(Constant.ActivityType.SYS_MESSAGE_LIST, sys.getSerializableExtra("key"));
        // The system list learns its type through the model's id, which is set to the SYS message
        // type's value.
        assertEquals(Constant.MessageType.SYS.getValue(), ((NewsModel) sys.getSerializableExtra("model")).getId());
    }
}
