/*
 * Runs AiMainActivity against a JDK HttpServer on a free loopback port. Its catch-all handler
 * answers connectV3 with one server-sent event and every other path with an empty success
 * envelope; tests add contexts on exact paths to answer single requests differently. ask types and
 * sends a question, then waits for the last chat row to fill; openCard and assertShows follow an
 * answer's card to the page it opens; pickCity and localCardShows drive the city picker and read
 * the weather card. The long home test uses the StubServer and its stories instead, walking from
 * the home's floating button through the login into the assistant.
 */
package com.fenvinia.news.fragment.aipeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageAdapter;
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * The AI assistant: a typed question goes to the server and its streamed answer is shown. From the
 * home's floating button (after the login it asks for), the stand-in answers from its stories, a
 * question naming a column gets a card that opens that column, and an empty question is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AiMainActivityTest {
    private HttpServer server;
    /**
     * A CopyOnWriteArrayList because the handler adds paths on the server's thread while the test
     * reads them on its own.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            // endsWith matches whatever prefix the client puts before the path, so the base URL
            // may carry one.
            if (path.endsWith("/ask-answer/connectV3")) {
                asked.add(path);
                exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
                // One server-sent event: a "data:" line followed by a blank line, with is_end true
                // marking it the last of the stream.
                body = "data:{\"result\":\"南京今天**晴**\",\"is_end\":true}\n\n";
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                body = "{\"code\":0,\"message\":\"ok\",\"data\":null}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body length is known, so it is sent as a fixed-length response instead of
            // chunks.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        ServiceConfig.setBaseUrl(url);
        // Both base URLs point at this server, NetworkConfig's with a trailing slash.
        NetworkConfig.baseUrl = url + "/";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void aQuestionIsSentAndItsAnswerShown() throws Exception {
        AiMainActivity page = Robolectric.buildActivity(AiMainActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_question)).setText("南京天气");
        // The click adds the question row and an empty answer row at once, so the answer is the
        // last row and the question the one before it.
        page.findViewById(R.id.iv_send).performClick();

        AiMessageAdapter chat = page.getChatAdapter();
        // The answer row is taken before its content arrives; it stays null until the stream is
        // read, which is what the wait polls for.
        AiMessageModel answer = chat.getData().get(chat.getData().size() - 1);
        LocalServer.await(() -> answer.getContent() != null);

        // Exactly one connectV3 request per question sent.
        assertEquals(1, asked.size());
        // the question, then the answer (rendered from Markdown)
        assertEquals("南京天气", chat.getData().get(chat.getData().size() - 2).getContent());
        assertEquals("南京今天**晴**", answer.getContent());
        TextView shown = (TextView) chat.getViewByPosition(chat.getData().size() - 1, R.id.tv_content);
        // The model keeps the raw Markdown while the row shows it rendered, so "**" is gone from
        // the view's text.
        assertEquals("南京今天晴", shown.getText().toString());
    }

    @Test
    public void anAnswerThatThinksFirstShowsItsThoughtAndThenItsText() throws Exception {
        // HttpServer picks the context with the longest matching prefix, so this exact path wins
        // over the catch-all "/" for this test only.
        server.createContext("/activity/api/v1/activity/ask-answer/connectV3", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
            // A length of 0 makes the reply chunked, so the two events can be flushed at different
            // times.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("data:{\"reasonContent\":\"先查南京的天气\"}\n\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                // The 500 ms gap lets the client handle the reasoning event before the result
                // event arrives.
                Thread.sleep(500);
                out.write("data:{\"result\":\"南京今天**晴**\",\"is_end\":true}\n\n".getBytes(StandardCharsets.UTF_8));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AiMainActivity page = Robolectric.buildActivity(AiMainActivity.class).setup().get();
        AiMessageModel answer = ask(page, "南京天气");
        LocalServer.await(() -> answer.getContent() != null);

        // The reasoning text is kept apart from the answer text, on reasonContent, once both
        // events are read.
        assertEquals("先查南京的天气", answer.getReasonContent());
        assertEquals("南京今天**晴**", answer.getContent());
    }

    @Test
    public void aSingleSuggestedQuestionStaysOnRefresh() throws Exception {
        answer("/activity/api/v1/activity/weather", "{}");
        // A single suggestion of type 4; the refresh below must keep it instead of emptying the
        // list.
        answer("/activity/api/v1/activity/lamp/config", "[{\"type\":4,\"lampWord\":\"今天天气怎么样\"}]");
        AiMainActivity page = Robolectric.buildActivity(AiMainActivity.class).setup().get();
        pickCity(page, 4);
        AiMessageAdapter chat = page.getChatAdapter();
        RecyclerView list = page.findViewById(R.id.rv_content);
        int[] row = {-1};
        LocalServer.await(() -> {
            // The last row of type 3 is taken; row is an array so the lambda can write it.
            for (int i = 0; i < chat.getData().size(); i++) if (chat.getData().get(i).getType() == 3) row[0] = i;
            // Scrolling makes RecyclerView bind the row, since getViewByPosition returns only
            // views of bound rows.
            if (row[0] >= 0) list.scrollToPosition(row[0]);
            return row[0] >= 0 && chat.getViewByPosition(row[0], R.id.tv_refresh) != null;
        });

        chat.getViewByPosition(row[0], R.id.tv_refresh).performClick();
        RecyclerView questions = (RecyclerView) chat.getViewByPosition(row[0], R.id.rv_recommend);
        // One question still listed after refreshing.
        assertEquals(1, questions.getAdapter().getItemCount());
    }

    /** Answers a path of the page's server with data in the app's envelope. */
    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            // The data is put into the envelope as raw text, so callers pass JSON, not a value to
            // encode.
            byte[] bytes = ("{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Test
    public void floatingButtonOfTheHomeOpensTheAssistantWhichAnswersFromTheStories() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            Activity home = StartDriver.home();
            // The floating button's container shows only after the home has loaded, hence the wait
            // before clicking.
            StartDriver.idleUntil(() -> home.findViewById(com.quavanex.xhbycm.R.id.rl_dd).getVisibility() == View.VISIBLE, 5000);
            home.findViewById(com.quavanex.xhbycm.R.id.iv_dd).performClick();
            ViewGroup fan = home.findViewById(com.quavanex.xhbycm.R.id.rl_adMain);
            // The fan entry tagged "0" opens the assistant, which first starts a LOGIN page while
            // no user is set.
            fan.findViewWithTag("0").performClick();
            Intent login = StartDriver.nextStarted();
            assertEquals(Constant.ActivityType.LOGIN, login.getSerializableExtra("key"));
            // A user is placed on the preload before the result is delivered, so the home, on
            // RESULT_OK, goes on to open the assistant.
            ResourcePreloadUtil.getPreload().setUserInfoModel(new UserInfoModel());
            shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
            AiMainActivity page = (AiMainActivity) StartDriver.followNext(5000);
            // The location prompt the assistant raised on opening is kept here and answered only
            // later, after the question checks.
            Dialog location = StartDriver.latestDialog();

            AiMessageAdapter chat = page.getChatAdapter();
            int before = chat.getData().size();
            page.findViewById(R.id.iv_send).performClick();
            // An empty question adds no row, so the count stays as before the click.
            assertEquals(before, chat.getData().size());
            AiMessageModel answer = ask(page, "龙舟训练");
            // The answer is the one matching story, quoted with its title in bold, its source and
            // its summary.
            assertEquals("关于“龙舟训练”，找到 1 篇报道：\n\n- **视频：龙舟队备战端午**（本报视频）训练一天划行二十公里。\n", answer.getContent());

            // Column answers put their text on getContentValue, not on content; each card is then
            // opened to check the page it reaches.
            assertEquals("「国际」共有 1 篇报道", ask(page, "国际新闻").getContentValue());
            assertShows(openCard(page, ChildDetailActivity.class), "国际航线恢复至疫情前水平");
            assertEquals("「要闻」共有 6 篇报道", ask(page, "要闻热点").getContentValue());
            assertShows(openCard(page, HotNewsActivity.class), "地铁三号线开通试运营");
            // a special: its card counts the stories of its columns, its page lists them
            assertEquals("「城市更新专题」共有 2 篇报道", ask(page, "城市更新专题有什么").getContentValue());
            Activity special = openCard(page, SpecialColumnActivity.class);
            assertShows(special, "城市更新专题");
            assertShows(special, "居民谈改造：住得更舒心了");
            // the small screen may hold one story only: the list is scrolled to the second
            ((RecyclerView) special.findViewById(R.id.news_list)).scrollToPosition(1);
            assertShows(special, "老城区改造完成首批院落");
            // Saves an image of the special's page under the name "ai-special".
            StartDriver.screenshot(special, "ai-special");

            // the location prompt refused: the local card (type 2) of the default city (南京) comes
            location.findViewById(R.id.tv_left).performClick();
            assertTrue(StartDriver.idleUntil(() -> localCardShows(page, "晴 18~26℃"), 5000));
            // another city of the picker shows its weather; one the server refuses shows its word
            // (nothing escapes the page) and the card keeps the last city's
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            // A one-element array so the handler lambda can record what reaches it.
            Throwable[] escaped = new Throwable[1];
            // Anything reported to this thread's uncaught handler is recorded instead, and
            // restored in the finally block below.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> escaped[0] = e);
            try {
                pickCity(page, 4);
                assertTrue(StartDriver.idleUntil(() -> localCardShows(page, "小雨 16~21℃"), 5000));
                // The city at place 1 is one the server refuses; the page must toast its word and
                // keep the card of the last city shown.
                pickCity(page, 1);
                assertTrue(StartDriver.idleUntil(() -> "暂无该城市天气".equals(ShadowToast.getTextOfLatestToast()), 5000));
                assertNull(escaped[0]);
                // After the refusal the card still shows the weather of the city picked before.
                assertTrue(StartDriver.idleUntil(() -> localCardShows(page, "小雨 16~21℃"), 5000));
                StartDriver.screenshot(page, "ai-refused-city");
            } finally {
                Thread.currentThread().setUncaughtExceptionHandler(handler);
            }
        } finally {
            stub.stop();
        }
    }

    /** Whether the chat's local card (type 2), scrolled to, shows the text. */
    private static boolean localCardShows(AiMainActivity page, String text) {
        AiMessageAdapter chat = page.getChatAdapter();
        RecyclerView list = page.findViewById(R.id.rv_content);
        // Scrolls to each type 2 row, ending at the last one, so it is bound before the view tree
        // is read.
        for (int i = 0; i < chat.getData().size(); i++) if (chat.getData().get(i).getType() == 2) list.scrollToPosition(i);
        // describe gives the text of the views under the list, so the check sees only rows that
        // are bound on screen.
        return StartDriver.describe(list).contains(text);
    }

    /** Opens the city panel and taps the city at that place of its list. */
    private static void pickCity(AiMainActivity page, int position) {
        page.findViewById(R.id.rl_location).performClick();
        // Taps the row at that place in the city list the click above opened.
        StartDriver.tapRow(page.findViewById(R.id.rv_location), position);
    }

    /** Taps the go-to of the last answer's card and gives the page it opens. */
    private static Activity openCard(AiMainActivity page, Class<?> expected) throws Exception {
        AiMessageAdapter chat = page.getChatAdapter();
        // The go-to of the last row, which is the newest answer's card.
        chat.getViewByPosition(chat.getData().size() - 1, R.id.rl_goDetail).performClick();
        Activity opened = StartDriver.followNext(5000);
        // Fails at once if the card opened another page than the one expected.
        assertEquals(expected, opened.getClass());
        return opened;
    }

    private static void assertShows(Activity page, String text) throws InterruptedException {
        // Fails with the missing text as its message if the page does not show it within 5000 ms.
        assertTrue(text, StartDriver.idleUntil(() -> StartDriver.describe(page.getWindow().getDecorView()).contains(text), 5000));
    }

    /** Sends a question as typed and gives the answer once it has come. */
    private static AiMessageModel ask(AiMainActivity page, String question) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_question)).setText(question);
        // The send adds the question and an answer row; the answer row is then the last one in the
        // chat.
        page.findViewById(R.id.iv_send).performClick();
        AiMessageAdapter chat = page.getChatAdapter();
        // Done once the last row has content or its content value has left the thinking text; card
        // answers fill only the content value. The wait is not asserted, so on timeout the row is
        // returned as it stands.
        StartDriver.idleUntil(() -> chat.getData().get(chat.getData().size() - 1).getContent() != null
                || !"点点正在努力思考～".equals(chat.getData().get(chat.getData().size() - 1).getContentValue()), 5000);
        return chat.getData().get(chat.getData().size() - 1);
    }
}
