package com.fenvinia.news.fragment.aipeople;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;


import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageAdapter;
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The AI assistant: a typed question goes to the server and its streamed answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class AiMainActivityTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.endsWith("/ask-answer/connectV3")) {
                asked.add(path);
                exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
                body = "data:{\"result\":\"南京今天**晴**\",\"is_end\":true}\n\n";
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                body = "{\"code\":0,\"message\":\"ok\",\"data\":null}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        ServiceConfig.setBaseUrl(url);
        NetworkConfig.baseUrl = url + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aQuestionIsSentAndItsAnswerShown() throws Exception {
        AiMainActivity page = Robolectric.buildActivity(AiMainActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_question)).setText("南京天气");
        page.findViewById(R.id.iv_send).performClick();

        AiMessageAdapter chat = page.getChatAdapter();
        AiMessageModel answer = chat.getData().get(chat.getData().size() - 1);
        LocalServer.await(() -> answer.getContent() != null);

        assertEquals(1, asked.size());
        // the question, then the answer (rendered from Markdown)
        assertEquals("南京天气", chat.getData().get(chat.getData().size() - 2).getContent());
        assertEquals("南京今天**晴**", answer.getContent());
        TextView shown = (TextView) chat.getViewByPosition(chat.getData().size() - 1, R.id.tv_content);
        assertEquals("南京今天晴", shown.getText().toString());
    }
}
