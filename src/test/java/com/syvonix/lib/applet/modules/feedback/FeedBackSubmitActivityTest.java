/*
 * Tests FeedBackSubmitActivity against a local stub AppletServer that is started and stopped
 * around each test. Each form is opened the way the SDK opens it: startFeedBackSubmitActivity runs
 * on the applet's activity, the started intent is taken from the shadow, and Robolectric builds
 * the form from it. The store config's API server is pointed at the stub only after the form is
 * open, through useServer. Before that, requests fail, which one test uses to show that a failed
 * report can be sent again. Tests wait with idleUntil instead of a single idle, because results
 * come back asynchronously.
 */
package com.syvonix.lib.applet.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.main.IntentsKtKt;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The applet's "report a problem" screen, opened as the SDK opens it: a described crash is sent to
 * the store's feedback service, and the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitActivityTest {

    /**
     * A fresh server is made per test, so getRequests holds only this test's traffic.
     */
    private AppletServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the applet (its store unreachable until a test points it at the server), then the form. */
    private FeedBackSubmitActivity openForm(String type, String subType) {
        AppHost host = AppletApiTestSupport.openApplet("fbApp");
        // The applet's context must exist, because useServer later reaches the store config
        // through it.
        assertNotNull(FinAppEnv.INSTANCE.getFinContext("fbApp"));
        IntentsKtKt.startFeedBackSubmitActivity(host.getActivity(), "fbApp", type, subType);
        Intent intent = shadowOf(host.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(FeedBackSubmitActivity.class, intent).setup().get();
    }

    private void useServer() {
        FinAppEnv.INSTANCE.getFinContext("fbApp").getFinAppInfo().getFinStoreConfig().setApiServer(server.getAddress());
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks until the condition holds or 10
     * seconds pass. On timeout it returns quietly and leaves the caller's assertion to fail.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(20);
        }
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's own toast_text view. Returns null when no toast has
        // been shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void submitSendsTheReportToTheStoreAndOpensTheSuccessScreen() throws Exception {
        FeedBackSubmitActivity screen = openForm("dysfunction", "CRASH");
        useServer();

        ((EditText) screen.findViewById(R.id.et_content)).setText("The applet closes when it starts");
        screen.findViewById(R.id.btnSubmit).performClick();

        Intent[] next = new Intent[1];
        // The condition keeps the intent it finds, because getNextStartedActivity removes it from
        // the shadow's queue and a second call would return null.
        idleUntil(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(FeedBackSubmitSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());

        AppletServer.Request request = server.getRequests().get(0);
        // The report reaches the feedback path, with the category, tag, text and applet id as JSON
        // fields.
        assertEquals("/api/v1/mop/mop-feedback-svr/data", request.path);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("dysfunction", body.get("eventCategory").getAsString());
        assertEquals("CRASH", body.get("eventTag").getAsString());
        assertEquals("The applet closes when it starts", body.get("eventLabel").getAsString());
        assertEquals("fbApp", body.get("appId").getAsString());
    }

    @Test
    public void theFormOpensForAnAppletOtherThanTheOpenOne() {
        AppHost host = AppletApiTestSupport.openApplet("fbApp");
        // The intent names an applet other than the one that is open; the form must still build
        // and stay open.
        IntentsKtKt.startFeedBackSubmitActivity(host.getActivity(), "otherApp", "dysfunction", "CRASH");
        Intent intent = shadowOf(host.getActivity()).getNextStartedActivity();

        FeedBackSubmitActivity screen = Robolectric.buildActivity(FeedBackSubmitActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        assertNotNull(screen.findViewById(R.id.btnSubmit));
    }

    @Test
    public void aComplaintWithoutAnEvidencePictureIsNotSent() throws Exception {
        FeedBackSubmitActivity screen = openForm("complaint", "FAKE");
        useServer();

        ((EditText) screen.findViewById(R.id.et_content)).setText("It pretends to be my bank");
        ((CheckBox) screen.findViewById(R.id.cb_allow)).setChecked(true);
        // The consent box is ticked, so only the evidence picture is missing. The toast must say
        // so, and no request may reach the server.
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.fin_applet_fdbk_report_need_evidence_img), latestToast());
        assertTrue(server.getRequests().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReportTheStoreCouldNotTakeCanBeSentAgain() throws Exception {
        FeedBackSubmitActivity screen = openForm("proSuggestion", "");
        ((EditText) screen.findViewById(R.id.et_content)).setText("Please add a dark theme to the applet");

        screen.findViewById(R.id.btnSubmit).performClick();
        String failed = screen.getString(R.string.fin_applet_service_exception_message);
        // No server is set yet, so the submit fails with the service-exception toast. Nothing is
        // started, and the screen stays open for another try.
        idleUntil(() -> failed.equals(latestToast()));
        assertEquals(failed, latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        useServer();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> !server.getRequests().isEmpty() && screen.isFinishing());
        // Exactly one request arrives: the failed attempt never reached the server.
        assertEquals(1, server.getRequests().size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPictureChosenFromTheAlbumIsUploadedAndSentWithTheReport() throws Exception {
        FeedBackSubmitActivity screen = openForm("dysfunction", "APP_STUCK");
        useServer();
        File picture = new File(screen.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        RecyclerView grid = screen.findViewById(R.id.rv_question_imgs);
        shadowOf(Looper.getMainLooper()).idle();
        // The first cell of the picture grid opens the picker with ACTION_GET_CONTENT. The chosen
        // file is returned to it as a file URI.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_img).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        TextView count = screen.findViewById(R.id.tv_img_count);
        idleUntil(() -> "1/4".contentEquals(count.getText()));
        assertEquals("1/4", count.getText().toString());
        // The picture is uploaded as soon as it is picked, before submit, so the upload is the
        // server's first request and the report is the second.
        assertEquals("/api/v1/mop/runtime/app/file/upload", server.getRequests().get(0).path);

        ((EditText) screen.findViewById(R.id.et_content)).setText("It stops after the first page");
        screen.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> server.getRequests().size() == 2);
        JsonObject body = JsonParser.parseString(server.getRequests().get(1).body).getAsJsonObject();
        // The report refers to the picture by id: the expected value is 1 written as 24
        // zero-padded hex digits, that is 23 zeros and then 1.
        assertEquals(String.format("%024x", 1), body.get("fileList").getAsString());
    }
}
