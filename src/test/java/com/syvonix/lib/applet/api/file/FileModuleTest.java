package com.syvonix.lib.applet.api.file;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's file calls through the dispatcher: a file of the user folder written and read back. */
@RunWith(RobolectricTestRunner.class)
public class FileModuleTest {

    @Test
    public void readsBackWhatItWroteToAUserFile() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");

        // Both calls use the same path and encoding, so the read must return exactly what was
        // written.
        JSONObject written = ServiceAnswer.call(host, "writeFile",
                "{\"filePath\":\"finfile://usr/notes.txt\",\"data\":\"hello file\",\"encoding\":\"utf8\"}", "1");
        JSONObject read = ServiceAnswer.call(host, "readFile",
                "{\"filePath\":\"finfile://usr/notes.txt\",\"encoding\":\"utf8\"}", "2");

        assertEquals("writeFile:ok", written.getString("errMsg"));
        assertEquals("readFile:ok", read.getString("errMsg"));
        assertEquals("hello file", read.getString("data"));
    }

    @Test
    public void readingAMissingFileFails() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");

        JSONObject read = ServiceAnswer.call(host, "readFile", "{\"filePath\":\"finfile://usr/none.txt\"}", "3");

        // The message names the applet path as it was given, not the device path it maps to.
        assertEquals("readFile:fail no such file or directory, open finfile://usr/none.txt", read.getString("errMsg"));
    }
}
