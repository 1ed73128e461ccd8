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
        server.answer("/interaction/api/v1/interaction/members/listReporterV2",
                "{\"letter\":[],\"desc\":[{\"reporterid\":\"r1\",\"reportername\":\"李记者\",\"reporterinfo\":\"跑政务线\"}]}");
        // as a reporter's page opens it
        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.MORE_REPORTER).navigation();
        Activity page = StartDriver.followNext(5000);
        assertTrue(page instanceof ActivityContainerDetails);
        StartDriver.idleUntil(() -> ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content) != null, 5000);
        Fragment shown = ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MoreReporterActivity);
        RecyclerView list = shown.requireView().findViewById(R.id.rv_list);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals("李记者", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = StartDriver.nextStarted();
        assertEquals(ActivityPersonDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("r1", ((NewsModel) opened.getSerializableExtra("model")).getAuthorModel().getId());
    }

    @Test
    public void chatShowsTheHistoryAndSendsAMessage() throws Exception {
        server.answer("/interaction/api/v1/interaction/letter-infos/chat/page",
                "{\"number\":0,\"totalPages\":1,\"content\":[{\"fromUser\":\"r1\",\"fromName\":\"李记者\",\"toUser\":\"u1\",\"content\":\"请讲\"}]}");
        server.answer("/interaction/api/v1/interaction/letter-infos",
                "{\"fromUser\":\"u1\",\"fromName\":\"读者\",\"toUser\":\"r1\",\"content\":\"桥下有积水\"}");
        // as the reporter's page opens it
        ARouter.getInstance().build("/reporter/chat/list").withInt("fromType", 0).withString("fromUserId", "u1")
                .withString("toUserId", "r1").withString("toUserName", "李记者").navigation();
        Activity page = StartDriver.followNext(5000);
        assertTrue(page instanceof ReporterChatListActivity);
        assertEquals("李记者", ((TextView) page.findViewById(R.id.top_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_chat);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals("请讲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        ((EditText) page.findViewById(R.id.et_content)).setText("桥下有积水");
        page.findViewById(R.id.tv_send).performClick();
        assertTrue(StartDriver.idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2, 5000));
        assertTrue(server.paths.toString(), server.paths.contains("POST /interaction/api/v1/interaction/letter-infos"));
        // the reader's message is the newest, on the right
        RecyclerView.ViewHolder sent = list.findViewHolderForAdapterPosition(0);
        assertEquals("桥下有积水", ((TextView) sent.itemView.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(com.fenvinia.network.entity.ReporterChatInfoKt.CHAT_RIGHT, sent.getItemViewType());
        assertEquals("", ((EditText) page.findViewById(R.id.et_content)).getText().toString());
    }
}
