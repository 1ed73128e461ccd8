/*
 * Drives TAController the way an app does and checks what reaches a loopback HttpServer started
 * once for the class on a free port. The server's handler queues each request body and its
 * TAAPPKEY header, then answers with the shared replyCode. setUp clears the queues, resets
 * replyCode to 200 and wipes the SDK's static singletons by reflection, so each test must call
 * init before using getRecorder. awaitUploadedRecord reads from the upload queue and awaitStored
 * polls the SDK's store until a result holds or ten seconds pass.
 */
package com.calbedor.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.HandlerThread;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IDataStorage;
import com.calbedor.ta.proguard.runnables.DataUploadRunnable;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The TA SDK as the app drives it: TAController records into its SQLite store and the upload
 * runnable posts the records to a local server that stands for the TA server (set by TAConfigure's url).
 */
@RunWith(RobolectricTestRunner.class)
public class TAControllerTest {
    /**
     * Bound to port 0 so the system picks a free port; the tests read it back through
     * getAddress().getPort().
     */
    private static HttpServer server;
    /**
     * Filled on the server's handler thread and drained on the test thread; a blocking queue lets
     * the test wait on poll with a timeout.
     */
    private static final LinkedBlockingQueue<String> uploads = new LinkedBlockingQueue<>();
    private static final LinkedBlockingQueue<String> appKeys = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it.
     */
    private static volatile int replyCode = 200;

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // A backlog of 0 lets the system choose its default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ta", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The whole body is read before the reply is sent, so a body is queued before its
                // request completes.
                uploads.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // getFirst gives null when the header is absent; String.valueOf turns that into the
            // text "null", since LinkedBlockingQueue rejects null elements.
            appKeys.add(String.valueOf(exchange.getRequestHeaders().getFirst("TAAPPKEY")));
            // Only code 200 gets the body "ok"; the first test expects uploaded rows to be deleted
            // after that answer.
            byte[] reply = (replyCode == 200 ? "ok" : "error").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(replyCode, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uploads.clear();
        appKeys.clear();
        replyCode = 200;
        freshAnalytics();
    }

    /**
     * The analytics SDK keeps its server, store and uploader in process-wide singletons fixed by
     * its first start; each test starts from none, as a fresh process would. The previous test's
     * analytics finish their storing and uploading first, so none of them builds a singleton again
     * from the previous test's server after it is cleared.
     */
    public static void freshAnalytics() throws Exception {
        // sTaService is non-null only if an earlier test ran init.
        Object service = field(TAController.class, "sTaService").get(null);
        if (service != null) {
            Object dispatcher = field(service.getClass(), "mDataDispatcher").get(service);
            ExecutorService executor = (ExecutorService) field(dispatcher.getClass(), "mExecutorService").get(dispatcher);
            // shutdown lets tasks already queued finish, and awaitTermination waits up to 10 s for
            // them; a timeout result is ignored.
            executor.shutdown();
            executor.awaitTermination(10, TimeUnit.SECONDS);
        }
        HandlerThread upload = (HandlerThread) field(GlobalFactory.class, "sDataUpload").get(null);
        if (upload != null) {
            // quitSafely handles messages already due and then stops the looper; join blocks until
            // the thread has ended.
            upload.quitSafely();
            upload.join();
        }
        // The fields are cleared only after both background threads have stopped, so no late task
        // can read or rebuild a singleton that was just cleared.
        for (Field f : new Field[]{field(GlobalImmutable.class, "sGlobalImmutable"), field(TAController.class, "sTaService"),
                field(GlobalFactory.class, "sDataUpload"), field(GlobalFactory.class, "sDataStorage"), field(GlobalFactory.class, "sApi")}) {
            f.set(null, null);
        }
    }

    /**
     * getDeclaredField looks only at fields declared by owner itself, not by its superclasses;
     * setAccessible is needed because these fields are private.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String url(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    private void init(TAConfigure.Builder builder) {
        TAController.init(app, builder.build());
        // An EMPTY recorder means init left the SDK off, as it does with an mpId of 0, so the test
        // fails here and not in a later wait.
        assertTrue(TAController.getRecorder() != IRecorder.EMPTY);
    }

    /** Waits for upload requests until one holds a record with the given key and value. */
    private JSONObject awaitUploadedRecord(String key, String value) throws Exception {
        // One deadline covers the whole wait, and each poll waits only for the time left; a null
        // poll means the deadline has passed. Bodies without a match are dropped from the queue,
        // so a later wait cannot see them again.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String body = uploads.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (body == null) {
                break;
            }
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                if (value.equals(array.getJSONObject(i).optString(key))) {
                    return array.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("no record with " + key + "=" + value + " was uploaded");
    }

    /** Waits until the store holds count rows (0: the store is empty). */
    private IDataStorage.Data[] awaitStored(int count) throws Exception {
        // A null result counts as zero rows. Because it returns only on an exact match every 20
        // ms, a count that jumps past the target (say 1 to 3 when waiting for 2) is never seen.
        IDataStorage storage = GlobalFactory.getDataStorage();
        long end = System.currentTimeMillis() + 10000;
        IDataStorage.Data[] data;
        do {
            data = storage.getData(100);
            if ((data == null ? 0 : data.length) == count) {
                return data;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("store holds " + (data == null ? 0 : data.length) + " rows, not " + count);
    }

    /**
     * The long key se_objectType is expected to be uploaded under the short key se_ot.
     */
    private static Map<String, Object> fields(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("se_name", name);
        map.put("se_objectType", "C01");
        return map;
    }

    @Test
    public void recordsPageAndAppEventsAndUploadsThemToTheConfiguredServer() throws Exception {
        // The mpId 7 given here is expected back in each record's mpId field.
        init(new TAConfigure.Builder(url(server.getAddress().getPort()), "key-1", 7L).debugable(true));

        // The app coming to the foreground is recorded as a startup event.
        Robolectric.buildActivity(Activity.class).setup();
        JSONObject startup = awaitUploadedRecord("e_key", "bas_startup");
        assertEquals("bas_sdk_event", startup.getString("e_type"));
        assertEquals("key-1", startup.getString("ak"));

        IRecorder recorder = TAController.getRecorder();
        recorder.onPageStart("NewsDetail");
        recorder.onPageEnd("NewsDetail", fields("查看新闻详情"));
        JSONObject pageEnd = awaitUploadedRecord("se_code", "A0010");
        assertEquals("NewsDetail", pageEnd.getString("se_pt"));
        assertEquals("查看新闻详情", pageEnd.getString("se_name"));
        // the long field name is sent under its short key
        assertEquals("C01", pageEnd.getString("se_ot"));
        assertEquals(7L, pageEnd.getLong("mpId"));
        // The first header in the queue comes from the startup upload.
        assertEquals("key-1", appKeys.poll());

        // the server answered "ok": the uploaded rows are deleted from the store
        awaitStored(0);
    }

    @Test
    public void rejectedUploadKeepsTheRowsAndIsResentAtMost20Times() throws Exception {
        // A batch size of 100 keeps the single event in the store, so the direct run below makes
        // the only uploads.
        init(new TAConfigure.Builder(url(server.getAddress().getPort()), "key-1", 7L)
                .maximumCachedBeforeSend(100));
        TAController.getRecorder().onEvent("A0052", fields("点击栏目"));
        // The row id is kept to show that the same row survives the rejected uploads.
        long id = awaitStored(1)[0].id();

        replyCode = 500;
        // Runs on the test thread, so every retry is done when it returns; the test expects
        // exactly 20 requests and the same row still stored.
        new DataUploadRunnable().run();

        assertEquals(20, uploads.size());
        assertEquals(id, awaitStored(1)[0].id());
    }

    @Test
    public void unreachableServerEndsTheRunAndKeepsTheRows() throws Exception {
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so
        // connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        init(new TAConfigure.Builder(url(closedPort), "key-1", 7L).maximumCachedBeforeSend(100));
        TAController.getRecorder().onEvent("A0052", fields("点击栏目"));
        awaitStored(1);

        // The run must return without hanging, and the row must stay in the store.
        new DataUploadRunnable().run();

        awaitStored(1);
    }

    @Test
    public void uploadWaitsForTheBatchSizeButNotForAStartup() throws Exception {
        init(new TAConfigure.Builder(url(server.getAddress().getPort()), "key-1", 7L)
                .maximumCachedBeforeSend(3));

        Robolectric.buildActivity(Activity.class).setup();
        // With a batch size of 3, the startup still goes out alone in a one-element array.
        assertEquals(1, new JSONArray(uploads.poll(10, TimeUnit.SECONDS)).length());
        awaitStored(0);

        IRecorder recorder = TAController.getRecorder();
        recorder.onEvent("A0021", fields("点赞"));
        recorder.onEvent("A0024", fields("收藏"));
        awaitStored(2);
        // Two rows are below the batch size of 3, so no request may arrive within 300 ms.
        assertNull(uploads.poll(300, TimeUnit.MILLISECONDS));

        // The third row reaches the batch size, and all three arrive in one request.
        recorder.onEvent("A0022", fields("新闻分享"));
        String body = uploads.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        assertEquals(3, new JSONArray(body).length());
    }

    @Test
    public void pageEndWithoutPageStartIsNotRecorded() throws Exception {
        init(new TAConfigure.Builder(url(server.getAddress().getPort()), "key-1", 7L)
                .maximumCachedBeforeSend(100));
        IRecorder recorder = TAController.getRecorder();

        recorder.onPageEnd("NeverStarted", fields("查看新闻详情"));
        recorder.onEvent("A0052", fields("点击栏目"));

        awaitStored(1);
        // The pause leaves time for a late page-end row to appear; the second wait then proves
        // that the only row is the event.
        Thread.sleep(200);
        IDataStorage.Data[] data = awaitStored(1);
        assertEquals("A0052", new JSONObject(data[0].data()).getString("se_code"));
    }

    @Test
    public void initWithoutAValidMpIdLeavesTheSdkOff() {
        // An mpId of 0 is not accepted, so init leaves the recorder EMPTY and no configure is set.
        TAController.init(app, new TAConfigure.Builder(url(server.getAddress().getPort()), "key-1", 0L).build());

        assertSame(IRecorder.EMPTY, TAController.getRecorder());
        assertNull(TAController.getCurrentConfigure());
    }
}
