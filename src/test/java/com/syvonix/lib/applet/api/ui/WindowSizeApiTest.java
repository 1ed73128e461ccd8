/*
 * Opens an applet and calls setWindowSize through ServiceAnswer.call with a width of 200 and a
 * height of 300, checking only that errMsg is ok; no window dimensions are read back.
 */
package com.syvonix.lib.applet.api.ui;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet asks for another size of its window (setWindowSize). */
@RunWith(RobolectricTestRunner.class)
public class WindowSizeApiTest {

    @Test
    public void setWindowSizeAnswersOk() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("sizeApp");
        assertEquals("setWindowSize:ok",
                ServiceAnswer.call(host, "setWindowSize", "{\"width\":200,\"height\":300}", "1").getString("errMsg"));
    }
}
