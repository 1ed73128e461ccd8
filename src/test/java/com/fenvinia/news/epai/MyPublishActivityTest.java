/*
 * Drives the publish page in Robolectric against a local server that StartDriver starts and signs
 * into. Each test either navigates to MyPublishActivity or launches it, types text and presses
 * publish through the publish helper, then reads the server's dynamics lists back over HTTP with
 * dynamics to see what was posted. A subject reaches the page in one of two ways: as an Intent
 * extra through publishPageWith, or as the subject list's result handed to onActivityResult. The
 * video-bounds tests read the page's vMin, vMax and defaultSubjectParam fields directly. Every
 * test stops its server in finally, and the signed-in tests also sign out there.
 */
package com.fenvinia.news.epai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** 发布动态: from the e拍 page's add button, and from a subject (its params set the video bounds); the text is published. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MyPublishActivityTest {

    /**
     * Sets the text and presses the publish button, then idles until the page starts finishing,
     * bounded by 5000. The wait's boolean result is ignored, so a page that stays open simply
     * returns after the bound and the caller asserts what it expects.
     */
    private static void publish(Activity page, String text) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_text)).setText(text);
        page.findViewById(R.id.edit_button).performClick();
        StartDriver.idleUntil(page::isFinishing, 5000);
    }

    /** The publish page as a subject's page opens it, handing its subject over. */
    private static MyPublishActivity publishPageWith(FriendModel.SubjectModel subject) throws Exception {
        // Builds the Intent the way a subject's page would, with the subject under
        // PARAM_SUBJECT_MODEL, and casts the launched activity back to MyPublishActivity.
        return (MyPublishActivity) StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MyPublishActivity.class)
                .putExtra(MyPublishActivity.PARAM_SUBJECT_MODEL, subject));
    }

    /** The dynamics a list of the stand-in gives (path under /news/circle/oapi/). */
    private static JsonArray dynamics(StubServer server, String list) throws Exception {
        // The list path is followed by /u-1001/0/20.json, so "subjects/sub-1/dynamics" requests
        // .../news/circle/oapi/subjects/sub-1/dynamics/u-1001/0/20.json. The body is read whole as
        // UTF-8 and the posts are taken from data.content. Try-with-resources closes the stream.
        try (InputStream in = new URL(server.getUrl() + "/news/circle/oapi/" + list + "/u-1001/0/20.json").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content");
        }
    }

    @Test
    public void theTypedTextIsPublishedFromTheEpaiPageAndFromASubject() throws Exception {
        // Started before sign-in and navigation so both reach this server; the finally block stops
        // it even when an assertion fails.
        StubServer server = StartDriver.startServer();
        try {
            StartDriver.signIn(server, "13800000001", "secret1");
            // Navigates by the ARouter path and follows the started activity, which is the e拍 page
            // whose add button opens the publish page.
            ARouter.getInstance().build("/epai/main/activity").navigation();
            Activity epai = StartDriver.followNext(3000);
            epai.findViewById(R.id.iv_add).performClick();
            Activity page = StartDriver.followNext(3000);
            assertTrue(String.valueOf(page), page instanceof MyPublishActivity);
            // One character is below the 5-character minimum, so the page shows the length toast
            // and stays open; the same page is then reused for the valid post.
            publish(page, "短");
            assertEquals("请输入5-800个字的内容", ShadowToast.getTextOfLatestToast());
            publish(page, "江边的晚霞今天特别美");
            assertTrue(page.isFinishing());

            // a subject's page hands its subject over
            Activity subjectPage = publishPageWith(NetworkFactory.INSTANCE.getSubjectDetail("sub-1").blockingFirst());
            publish(subjectPage, "湿地公园的白鹭回来了");
            assertTrue(subjectPage.isFinishing());

            // The user's list holds the newer post first: index 0 is the subject post made second,
            // index 1 the plain post made first.
            JsonArray mine = dynamics(server, "users/u-1001/dynamics");
            // a subject's post begins with the subject's name (its displayName), as the page sends it
            assertEquals("#随手拍#湿地公园的白鹭回来了", mine.get(0).getAsJsonObject().get("content").getAsString());
            assertEquals("江边的晚霞今天特别美", mine.get(1).getAsJsonObject().get("content").getAsString());
            // The subject post also comes first in sub-1's own list, which shows that the subject
            // was sent with it.
            assertEquals("#随手拍#湿地公园的白鹭回来了", dynamics(server, "subjects/sub-1/dynamics").get(0).getAsJsonObject().get("content").getAsString());
        } finally {
            StartDriver.signOut();
            server.stop();
        }
    }

    @Test
    public void aSubjectPickedFromTheSubjectListGetsThePost() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            StartDriver.signIn(server, "13800000001", "secret1");
            // Launched without a subject extra, so the topic row starts empty.
            MyPublishActivity page = (MyPublishActivity) StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MyPublishActivity.class));
            // the topic row opens the subject list, which lists the server's subjects
            page.findViewById(R.id.ht_layout).performClick();
            Activity subjects = StartDriver.followNext(3000);
            androidx.recyclerview.widget.RecyclerView list = subjects.findViewById(R.id.news_list);
            // Waits for at least two rows because row 1 is the subject picked below.
            assertTrue(StartDriver.idleUntil(() -> list.getAdapter().getItemCount() >= 2, 5000));
            android.view.View food = StartDriver.row(list, 1);
            assertEquals("美食地图", ((android.widget.TextView) food.findViewById(R.id.service_list_item_title)).getText().toString());
            // leaving the list's search without a pick comes back to the list, still open
            subjects.findViewById(R.id.img_search).performClick();
            Activity search = StartDriver.followNext(3000);
            search.onBackPressed();
            // Robolectric does not deliver the search page's result by itself, so the cancellation
            // is handed to the subject list as the back press would produce it.
            org.robolectric.Shadows.shadowOf(subjects).receiveResult(search.getIntent(), Activity.RESULT_CANCELED, null);
            assertFalse(subjects.isFinishing());
            food.performClick();
            // the list hands the subject back to the publish page
            page.onActivityResult(11, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(subjects).getResultIntent());
            assertEquals("#美食地图#", ((android.widget.TextView) page.findViewById(R.id.ht_tv)).getText().toString());
            publish(page, "巷口的桂花糕刚出锅");
            // The posted content is the topic text followed by the typed text, and it lands in
            // sub-2's list, sub-2 being the subject picked at row 1.
            assertEquals("#美食地图#巷口的桂花糕刚出锅", dynamics(server, "subjects/sub-2/dynamics").get(0).getAsJsonObject().get("content").getAsString());
        } finally {
            StartDriver.signOut();
            server.stop();
        }
    }

    @Test
    public void aSubjectsVideoBoundsOutlastTheDefaultsAndRemovingItRestoresThem() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            FriendModel.SubjectModel subject = NetworkFactory.INSTANCE.getSubjectDetail("sub-1").blockingFirst();
            // Gives the second subject param the range 5-30, which the page takes as its video
            // bounds.
            subject.getForumSubjectParams().get(1).setParamValue("5-30");
            MyPublishActivity page = publishPageWith(subject);
            // the defaults (10-60 seconds) arrive after the subject's own bounds were applied
            assertTrue(StartDriver.idleUntil(() -> !page.defaultSubjectParam.isEmpty(), 5000));
            assertEquals(5, page.vMin);
            assertEquals(30, page.vMax);
            // Removing the subject falls back to the default bounds, 10 and 60.
            page.findViewById(R.id.del_button).performClick();
            assertEquals(10, page.vMin);
            assertEquals(60, page.vMax);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSubjectCanBeRemovedBeforeTheDefaultsHaveArrived() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            FriendModel.SubjectModel subject = NetworkFactory.INSTANCE.getSubjectDetail("sub-1").blockingFirst();
            // nothing answers the defaults' request
            StartDriver.pointAt("http://127.0.0.1:9");
            MyPublishActivity page = publishPageWith(subject);
            // Deleting the subject with no defaults loaded must still clear the topic text and
            // show the add button again.
            page.findViewById(R.id.del_button).performClick();
            assertEquals("", ((android.widget.TextView) page.findViewById(R.id.ht_tv)).getText().toString());
            assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.add_button).getVisibility());
        } finally {
            server.stop();
        }
    }
}
