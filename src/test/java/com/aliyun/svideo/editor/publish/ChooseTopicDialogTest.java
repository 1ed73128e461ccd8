/*
 * Drives the short-video topic chooser dialog against a MockWebServer on the loopback address.
 * Setup points both base URL settings at the server. Each test queues JSON pages, shows the dialog
 * in a Robolectric activity and idles the main looper until the answers reach the list. The first
 * test checks the request path, the shown topic, the tap result and that the dialog closes; the
 * second checks that paging asks for pages 0, 1 and 2 in order.
 */
package com.aliyun.svideo.editor.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.editor.R;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.entity.TopicInfo;
import com.fenvinia.network.util.NetworkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The short-video publish screen's topic chooser, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTopicDialogTest {
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so runs never clash on a fixed one.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/").toString();
        ServiceConfig.setBaseUrl(url.substring(0, url.length() - 1));
        // Set after setBaseUrl so NetworkConfig gets the mock address as well.
        NetworkConfig.baseUrl = ServiceConfig.getBaseUrl();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheChoosableTopicsAndReportsTheTappedOne() throws Exception {
        // Queued responses answer requests in order, so this page answers the dialog's first
        // request. The second topic is disabled and last is true.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"success\",\"data\":{\"content\":["
                + "{\"uuid\":\"tp-1\",\"topicName\":\"我的城市\",\"disabled\":false},"
                + "{\"uuid\":\"tp-2\",\"topicName\":\"运动打卡\",\"disabled\":true}],\"number\":0,\"last\":true}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TopicInfo> chosen = new ArrayList<>();
        ChooseTopicDialog dialog = new ChooseTopicDialog(activity, chosen::add);
        dialog.show();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/paike/api/v1/video/topics/topiclistUnlogin"));
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper runs the callbacks that the network answer posts. The loop ends
        // once the adapter has items or after five seconds.
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the dialog drops the topics whose "disabled" flag is set (ChooseTopicDialog.loadMore)
        list.measure(0, 0);
        // The list has to be measured and laid out before findViewHolderForAdapterPosition returns
        // a holder.
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("#我的城市#", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(dialog.swipeRefresh.isRefreshing());

        first.itemView.performClick();
        assertEquals("我的城市", chosen.get(0).getTopicName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadsTheNextPageAfterEachNonEmptyPage() throws Exception {
        for (int page = 0; page < 2; page++) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"success\",\"data\":{\"content\":["
                    + "{\"uuid\":\"tp-" + page + "\",\"topicName\":\"话题" + page + "\",\"disabled\":false}],\"number\":" + page + "}}"));
        }
        // The third request gets an empty content list; the test then expects no fourth request by
        // the time it checks the count.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"success\",\"data\":{\"content\":[],\"number\":2}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseTopicDialog dialog = new ChooseTopicDialog(activity, info -> { });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_list);

        // the load-more footer asks for page 1 once page 0 is shown, and for page 2 once page 1 is
        long end = System.currentTimeMillis() + 10000;
        // Laying out each turn lets the list bind new rows as pages arrive. The loop ends at three
        // requests or after ten seconds.
        while (server.getRequestCount() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertEquals(3, server.getRequestCount());
        for (int page = 0; page < 3; page++) {
            // Requests are taken in arrival order, so the page numbers must arrive as 0, 1 and 2.
            assertTrue(server.takeRequest(1, TimeUnit.SECONDS).getPath().contains("page=" + page));
        }
    }
}
