/*
 * Opens an applet and calls startRemoteDebugMiniProgram through the dispatcher with an empty
 * qrCode string, with callback id 1, and expects a plain fail answer.
 */
package com.syvonix.lib.applet.api.debug;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** startRemoteDebugMiniProgram needs the debug QR code it opens. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDebugApiTest {

    @Test
    public void failsWithoutAQrCode() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("debugApp");
        assertEquals("startRemoteDebugMiniProgram:fail",
                ServiceAnswer.call(host, "startRemoteDebugMiniProgram", "{\"qrCode\":\"\"}", "1").getString("errMsg"));
    }
}
