/*
 * Exercises the profile page opened for the PAIKE type against a LocalServer that records request
 * paths and bodies. setUp starts the server, registers routes and puts a reader into the preload
 * cache as the signed-in user. tearDown signs out and stops the server. Each test launches
 * ActivityPersonDetails with a story whose author carries the member id, then taps the follow
 * button. It checks that the follow request names that member in two cases: after the member info
 * has loaded, and after the info request has failed.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's (PAIKE) profile page: the header from the member's info, and its follow button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityPersonDetailsTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Routes are registered before a page that navigates through the router is launched.
        StartDriver.registerRoutesWithoutRoot();
        UserInfoModel reader = new UserInfoModel();
        reader.setId("u-1");
        reader.setToken("bearer t-1");
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp's sign-in before the server is stopped.
        StartDriver.signOut();
        server.stop();
    }

    @Test
    public void followOnAUsersProfileFollowsThatMember() throws Exception {
        // The member info carries paikeFocus false, so the page starts in the not-followed state.
        server.answer("otherMemberInfo", "{\"nickname\":\"王拍客\",\"reporterid\":\"p-3\",\"paikefansnum\":41,"
                + "\"storyNum\":2,\"reporterfansnum\":5,\"paikeFocus\":false}");
        // the user's story: the item has its own id, its author is the member shown
        NewsModel story = new NewsModel(1);
        // Because n-9 differs from m-7, finding memberid m-7 in the request shows that the follow
        // takes the author's id and not the story's.
        story.setId("n-9");
        AuthorModel author = new AuthorModel();
        author.setId("m-7");
        story.setAuthorModel(author);
        Activity page = StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityPersonDetails.class)
                .putExtra("key", Constant.ActivityType.PAIKE).putExtra("model", story));
        // Waits until the nickname from the member info fills tv_name, so the info has loaded
        // before the tap.
        assertTrue(StartDriver.idleUntil(() -> "王拍客".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()), 5000));

        page.findViewById(R.id.tv_button).performClick();
        // Waits for the follow request path to be recorded before the request bodies are read.
        LocalServer.await(() -> server.paths.toString().contains("createToPaike"));
        // The recorded requests are the failure message, so a failed check shows what was sent.
        assertTrue(server.requests.toString(), server.requests.toString().contains("\"memberid\":\"m-7\""));
        // "+ 关注" is shown, so the tap follows (the server reads deleted:true as a follow) and
        // the button then says so
        assertTrue(server.requests.toString(), server.requests.toString().contains("\"deleted\":true"));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.tv_button)).getText().toString());
    }

    @Test
    public void followBeforeTheMembersInfoHasComeStillFollows() throws Exception {
        // the member's info does not come (the request fails)
        server.reply("otherMemberInfo", "{\"code\":500,\"message\":\"网络繁忙\",\"data\":null}");
        // This story has no id of its own, only an author.
        NewsModel story = new NewsModel(1);
        AuthorModel author = new AuthorModel();
        author.setId("m-7");
        story.setAuthorModel(author);
        Activity page = StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityPersonDetails.class)
                .putExtra("key", Constant.ActivityType.PAIKE).putExtra("model", story));
        // The info request is first seen to go out, then given 300 ms so its failed answer is
        // handled before the tap.
        LocalServer.await(() -> server.paths.toString().contains("otherMemberInfo"));
        StartDriver.settle(300);

        page.findViewById(R.id.tv_button).performClick();
        LocalServer.await(() -> server.paths.toString().contains("createToPaike"));
        // The member id still comes from the story's author, even though the member info never
        // arrived.
        assertTrue(server.requests.toString(), server.requests.toString().contains("\"memberid\":\"m-7\""));
    }
}
