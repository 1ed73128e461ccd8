package com.syvonix.lib.applet.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuCallbacks;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** menuButtonList: a tapped item of the applet's own menu goes, with the applet's info, to the handler waiting on its id. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuApiTest {

    @Test
    public void handsTheItemAndAppletInfoToItsWaitingHandlerOnce() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("menuApp");
        host.getFinAppInfo().setAppTitle("Notes");
        String[] got = new String[4];
        MoreMenuCallbacks.getCallbacks().put("cb1", (appId, path, menuId, appInfo, icon) -> {
            got[0] = appId;
            got[1] = path;
            got[2] = menuId;
            got[3] = appInfo;
            return Unit.INSTANCE;
        });

        JSONObject answer = ServiceAnswer.call(host, "menuButtonList", new JSONObject().put("menuId", "fav")
                .put("path", "pages/a/a").put("imageUrl", "http://127.0.0.1/i.png")
                .put("miniProgramTypeMenuDataCallbackId", "cb1").toString(), "1");

        assertEquals("menuButtonList:ok", answer.getString("errMsg"));
        assertEquals("menuApp", got[0]);
        assertEquals("pages/a/a", got[1]);
        assertEquals("fav", got[2]);
        JSONObject info = new JSONObject(got[3]);
        assertEquals("Notes", info.getString("appTitle"));
        assertFalse(info.getJSONObject("params").has("miniProgramTypeMenuDataCallbackId"));
        assertEquals(0, info.getJSONObject("wechatLoginInfo").length());
        assertFalse(MoreMenuCallbacks.getCallbacks().containsKey("cb1"));
    }
}
