/*
 * Robolectric tests of the reporter pages reached through ARouter: the container page showing the
 * more-reporters list, and the chat with a reporter, opened by route or from the messages list.
 * The first two tests answer from a LocalServer with canned JSON and check both the shown text and
 * the requests in server.paths. The last signs in on StartDriver's stub server, expects its seeded
 * letter, and always signs out and stops it. Taps that open a page are checked through the intent
 * they produce, and a chat is relaunched from its own intent to show that sent letters are kept.
 */
package com.fenvinia.news.fragment.repoter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.activity.ActivityPersonDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The reporter pages: the more-reporters list, and the private-message conversation with a reporter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ReporterPagesTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moreReportersListsThemAndOpensOne() throws Exception {
        // listReporterV2 answers with an empty letter array and one reporter, r1, in desc; the row
        // must show its reportername 李记者.
        server.answer("/interaction/api/v1/interaction/members/listReporterV2",
                "{\"letter\":[],\"desc\":[{\"reporterid\":\"r1\",\"reportername\":\"李记者\",\"reporterinfo\":\"跑政务线\"}]}");
        // as a reporter's page opens it
        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.MORE_REPORTER).navigation();
        Activity page = StartDriver.followNext(5000);
        assertTrue(page instanceof ActivityContainerDetails);
        // Waits for R.id.content to be filled. The result is not asserted; the instanceof check
        // below fails if nothing came.
        StartDriver.idleUntil(() -> ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content) != null, 5000);
        Fragment shown = ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MoreReporterActivity);
        RecyclerView list = shown.requireView().findViewById(R.id.rv_list);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals("李记者", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = StartDriver.nextStarted();
        assertEquals(ActivityPersonDetails.class.getName(), opened.getComponent().getClassName());
        // The row opens ActivityPersonDetails with a NewsModel under "model" whose author id is
        // the reporter id r1.
        assertEquals("r1", ((NewsModel) opened.getSerializableExtra("model")).getAuthorModel().getId());
    }

    @Test
    public void chatShowsTheHistoryAndSendsAMessage() throws Exception {
        // chat/page returns one letter from r1 to u1, and letter-infos answers the reader's send
        // with the letter 桥下有积水.
        server.answer("/interaction/api/v1/interaction/letter-infos/chat/page",
                "{\"number\":0,\"totalPages\":1,\"content\":[{\"fromUser\":\"r1\",\"fromName\":\"李记者\",\"toUser\":\"u1\",\"content\":\"请讲\"}]}");
        server.answer("/interaction/api/v1/interaction/letter-infos",
                "{\"fromUser\":\"u1\",\"fromName\":\"读者\",\"toUser\":\"r1\",\"content\":\"桥下有积水\"}");
        // as the reporter's page opens it
        ARouter.getInstance().build("/reporter/chat/list").withInt("fromType", 0).withString("fromUserId", "u1")
                .withString("toUserId", "r1").withString("toUserName", "李记者").navigation();
        Activity page = StartDriver.followNext(5000);
        assertTrue(page instanceof ReporterChatListActivity);
        // top_title shows the toUserName extra, 李记者.
        assertEquals("李记者", ((TextView) page.findViewById(R.id.top_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_chat);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals("请讲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        ((EditText) page.findViewById(R.id.et_content)).setText("桥下有积水");
        page.findViewById(R.id.tv_send).performClick();
        // the reader's message is the newest, on the right
        assertTrue(StartDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && "桥下有积水".equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message)).getText().toString()), 5000));
        // The send is a POST to letter-infos with no query string.
        assertTrue(server.paths.toString(), server.paths.contains("POST /interaction/api/v1/interaction/letter-infos"));
        RecyclerView.ViewHolder sent = list.findViewHolderForAdapterPosition(0);
        // The row's view type, CHAT_RIGHT, is what marks it as the reader's own letter.
        assertEquals(com.fenvinia.network.entity.ReporterChatInfoKt.CHAT_RIGHT, sent.getItemViewType());
        // The input is emptied once the letter is sent.
        assertEquals("", ((EditText) page.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aReadersConversationFromTheMessagesShowsItsLettersAndTakesNewOnes() throws Exception {
        stubserver.StubServer stub = StartDriver.startServer();
        try {
            StartDriver.signIn(stub, "13800000001", "secret1");
            // 我的消息: the conversation with the reporter 李四 (his seeded letter), opened from the list
            Activity messages = StartDriver.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_MESSAGE_MAIN));
            RecyclerView conversations = messages.findViewById(R.id.rv_message);
            assertTrue(StartDriver.idleUntil(() -> conversations.getChildCount() > 0, 5000));
            // The first conversation is opened; its click starts the chat page, which followNext
            // returns.
            conversations.getChildAt(0).performClick();
            Activity chat = StartDriver.followNext(3000);
            assertTrue(String.valueOf(chat), chat instanceof ReporterChatListActivity);
            RecyclerView list = chat.findViewById(R.id.rv_chat);
            // getData gives the adapter's own list, so letters reflects later additions without
            // being fetched again.
            List<?> letters = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            assertTrue(StartDriver.idleUntil(() -> letters.size() == 1, 5000));
            // The one seeded letter from the reporter is the only row before anything is sent.
            assertEquals("您好，您反映的问题我们已转交相关部门。", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message)).getText().toString());

            // an empty message is not sent; two of the reader's own are, and stay in the conversation
            chat.findViewById(R.id.tv_send).performClick();
            // The empty send above adds nothing, so one seeded letter plus two sent letters gives
            // the 3 checked below.
            for (String text : new String[]{"谢谢", "什么时候有结果？"}) {
                ((EditText) chat.findViewById(R.id.et_content)).setText(text);
                chat.findViewById(R.id.tv_send).performClick();
                // The emptied input is the sign each send finished, so the next text is not typed
                // over a send still in progress.
                assertTrue(StartDriver.idleUntil(() -> ((EditText) chat.findViewById(R.id.et_content)).getText().length() == 0, 5000));
            }
            assertEquals(3, letters.size());
            // Relaunching from the chat's own intent loads the letters again, so the 3 here are
            // what the server kept, not what the old adapter held.
            Activity again = StartDriver.launch(chat.getIntent());
            RecyclerView reloaded = again.findViewById(R.id.rv_chat);
            List<?> stored = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) reloaded.getAdapter()).getData();
            assertTrue(StartDriver.idleUntil(() -> stored.size() == 3, 5000));
            RecyclerView.ViewHolder newest = reloaded.findViewHolderForAdapterPosition(0);
            // Position 0 holds the newest letter, the last one sent.
            assertEquals("什么时候有结果？", ((TextView) newest.itemView.findViewById(R.id.tv_message)).getText().toString());
            assertEquals(com.fenvinia.network.entity.ReporterChatInfoKt.CHAT_RIGHT, newest.getItemViewType());
        } finally {
            StartDriver.signOut();
            stub.stop();
        }
    }
}
