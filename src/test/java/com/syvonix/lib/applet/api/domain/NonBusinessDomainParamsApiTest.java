/*
 * Opens an applet, gives it a whitespace-only title and an avatar URL, then asks the dispatcher
 * for getNonBusinessDomainHtmlParams and checks the name, icon and absence of a url.
 */
package com.syvonix.lib.applet.api.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "not a business domain" page asks for the applet's name and icon; a blank title gives the id. */
@RunWith(RobolectricTestRunner.class)
public class NonBusinessDomainParamsApiTest {

    @Test
    public void answersTheAppletsIdForABlankTitleAndItsIcon() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("domainApp");
        // A title of two spaces counts as blank, so appName is expected to fall back to the applet
        // id domainApp.
        host.getFinAppInfo().setAppTitle("  ");
        host.getFinAppInfo().setAppAvatar("http://127.0.0.1/icon.png");

        JSONObject answer = ServiceAnswer.call(host, "getNonBusinessDomainHtmlParams", "{}", "1");

        assertEquals("domainApp", answer.getString("appName"));
        assertEquals("http://127.0.0.1/icon.png", answer.getString("appAvatar"));
        // The test never supplies a url, and the answer must not invent one.
        assertFalse(answer.has("url"));
    }
}
