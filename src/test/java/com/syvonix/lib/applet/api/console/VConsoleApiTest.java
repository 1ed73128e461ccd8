/*
 * Checks initVConsole on an applet switched into debug mode. The first test writes a console.js
 * into the framework directory for the applet's store name and framework version. It then expects
 * an ok answer and a visible console view. The second test writes nothing and expects a fail
 * answer with the view left gone. Each test opens its own applet through debugApplet, so no file
 * or config carries over between them.
 */
package com.syvonix.lib.applet.api.console;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.utils.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** initVConsole shows the debug console of an applet in debug mode whose base library has the console script. */
@RunWith(RobolectricTestRunner.class)
public class VConsoleApiTest {

    /**
     * Debug mode is set on the host's config right after opening and before any call, so the two
     * tests differ only in whether the script file exists.
     */
    private static AppHost debugApplet() {
        AppHost host = AppletApiTestSupport.openApplet("consoleApp");
        host.getFinAppConfig().setAppletDebugMode(FinAppConfig.AppletDebugMode.appletDebugModeEnable);
        return host;
    }

    @Test
    public void showsTheConsole() throws Exception {
        AppHost host = debugApplet();
        FinAppInfo info = host.getFinAppInfo();
        // mkdirs creates the whole framework path first, because Files.write does not create
        // missing parent directories.
        File dir = StorageUtil.INSTANCE.getFrameworkDir(host.getActivity(), info.getFinStoreConfig().getStoreName(), info.getFrameworkVersion());
        dir.mkdirs();
        Files.write(new File(dir, "console.js").toPath(), "vConsole".getBytes());

        assertEquals("initVConsole:ok", ServiceAnswer.call(host, "initVConsole", "{}", "1").getString("errMsg"));
        assertEquals(View.VISIBLE, host.getVConsoleManager().getView().getVisibility());
    }

    @Test
    public void failsWithoutTheConsoleScript() throws Exception {
        AppHost host = debugApplet();
        assertEquals("initVConsole:fail", ServiceAnswer.call(host, "initVConsole", "{}", "1").getString("errMsg"));
        assertEquals(View.GONE, host.getVConsoleManager().getView().getVisibility());
    }
}
