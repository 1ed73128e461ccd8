/*
 * Walks a file descriptor through its whole life using the dispatcher. open gives an fd string,
 * and write, read, fstat and close each take that fd in their params. A second test shows that
 * after close the same fd is refused. Each call has its own callback id so the answers don't mix.
 */
package com.syvonix.lib.applet.api.file;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The file system manager's fd calls through the dispatcher, as the applet makes them. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemApiTest {

    @Test
    public void writesReadsBackAndStatsAUserFileThroughItsFd() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");

        // Flag w+ opens for both writing and reading, so the same fd can read back what it wrote.
        JSONObject opened = ServiceAnswer.call(host, "open", "{\"filePath\":\"finfile://usr/fd.txt\",\"flag\":\"w+\"}", "1");
        assertEquals("open:ok", opened.getString("errMsg"));
        String fd = opened.getString("fd");

        JSONObject written = ServiceAnswer.call(host, "write",
                "{\"fd\":\"" + fd + "\",\"data\":\"hello fd\",\"encoding\":\"utf8\"}", "2");
        // Position 0 reads from the start wherever the write left off, and length 8 matches the 8
        // bytes of "hello fd".
        JSONObject read = ServiceAnswer.call(host, "read",
                "{\"fd\":\"" + fd + "\",\"arrayBufferLength\":8,\"length\":8,\"position\":0}", "3");
        JSONObject stat = ServiceAnswer.call(host, "fstat", "{\"fd\":\"" + fd + "\"}", "4");
        JSONObject closed = ServiceAnswer.call(host, "close", "{\"fd\":\"" + fd + "\"}", "5");

        assertEquals(8, written.getInt("bytesWritten"));
        assertEquals(8, read.getInt("bytesRead"));
        // The read answer carries the bytes as Base64 without line breaks, which are decoded here
        // to compare the text.
        assertEquals("hello fd", new String(Base64.decode(read.getString("base64"), Base64.NO_WRAP), "UTF-8"));
        assertEquals(8, stat.getJSONObject("stats").getLong("size"));
        assertEquals(true, stat.getJSONObject("stats").getBoolean("isFile"));
        assertEquals("close:ok", closed.getString("errMsg"));
    }

    @Test
    public void aClosedFdIsABadFileDescriptor() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        // Flag a opens for appending, which is enough to get an fd that can then be closed.
        String fd = ServiceAnswer.call(host, "open", "{\"filePath\":\"finfile://usr/once.txt\",\"flag\":\"a\"}", "6")
                .getString("fd");
        ServiceAnswer.call(host, "close", "{\"fd\":\"" + fd + "\"}", "7");

        // fstat on the closed fd must fail with bad file descriptor, which shows that close
        // removed it.
        JSONObject read = ServiceAnswer.call(host, "fstat", "{\"fd\":\"" + fd + "\"}", "8");

        assertEquals("fstat:fail bad file descriptor", read.getString("errMsg"));
    }
}
