package com.syvonix.lib.applet.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Where an applet's files are: the applet's own "finfile://" folders, and its unpacked package. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static AppConfig config() {
        FinAppInfo info = new FinAppInfo();
        info.setAppId("demo");
        info.getFinStoreConfig().setStoreName("local");
        info.setFrameworkVersion("2.0.0");
        FinAppConfig sdk = new FinAppConfig();
        sdk.setUserId("user-1");
        return new AppConfig(info, sdk);
    }

    @Test
    public void appletPathsStayInsideTheirFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = config();

        String usr = config.getLocalFileAbsolutePath(app, "finfile://usr/notes/a.txt");
        File usrFile = new File(usr);
        // Resolving only computes the path; the test creates the folders and the file itself.
        usrFile.getParentFile().mkdirs();
        assertTrue(usrFile.createNewFile());
        // An existing file of the applet's usr folder is found again through its finfile path.
        assertEquals(usrFile.getCanonicalPath(),
                new File(config.getLocalFileAbsolutePath(app, "finfile://usr/notes/a.txt")).getCanonicalPath());
        // A path that climbs out of the folder is not resolved: it stays as the applet gave it.
        String escape = "finfile://usr/../../../../shared_prefs/x.xml";
        // For the climbing path the result is the input string itself, not null and not an error.
        assertEquals(escape, config.getLocalFileAbsolutePath(app, escape));
        // A plain path is a file of the unpacked applet in its base library version.
        assertEquals(new File(app.getFilesDir(), "finapplet/local/framework/2.0.0/demo/img/logo.png").getAbsolutePath(),
                config.getLocalFileAbsolutePath(app, "/img/logo.png"));
    }
}
