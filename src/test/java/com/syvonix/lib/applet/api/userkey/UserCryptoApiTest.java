/*
 * Checks that getLatestUserKey uses one of two key sources. With a local AppletServer stub set as
 * the store's API server, two calls must make exactly one request to the get-latest-user-key path,
 * carrying the app id, the user id and a signature, so the second call reuses the key it kept. For
 * an applet of the local-interface request type, the host's ILocalInterfaceAppletHandler, named by
 * class in the app config, is asked instead and records the request in a static field. In both
 * cases the caller receives an empty object.
 */
package com.syvonix.lib.applet.api.userkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.sdk.api.ILocalInterfaceAppletHandler;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo;
import com.syvonix.lib.applet.sdk.model.FetchPackage;
import com.syvonix.lib.applet.utils.CryptoHelper;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/** getLatestUserKey: the store's key is asked once and then reused; a local-interface applet gets it from the host. */
@RunWith(RobolectricTestRunner.class)
public class UserCryptoApiTest {

    /** The host app's local handler: it answers the user key, encrypted by the core's key. */
    public static class KeyHandler implements ILocalInterfaceAppletHandler {
        /**
         * The field is static because the test hands over only the class name; volatile makes a
         * write from any thread visible to the asserting thread.
         */
        static volatile String asked;

        /**
         * Not used by these tests; it never calls its callback.
         */
        @Override public void getAppletInfo(Context context, IFinAppletRequest request, FinCallback<FetchAppletInfo> callback) { }

        @Override public void downloadApplet(Context context, IFinAppletRequest request, FetchAppletInfo appletInfo,
                                             FetchPackage pack, File file, FinCallback<File> callback) { }

        @Override public void requestLocalInterface(Context context, String appId, String name, FinCallback<String> callback) {
            // For example, this records "localCryptoApp/getLatestUserKey".
            asked = appId + "/" + name;
            // The answer is four fields joined by a fixed separator, and only the second field is
            // filled: "host-key" encrypted with CryptoHelper's encodeContentBySM.
            String sep = "##@@##segment##@@##| |##@@##";
            callback.onSuccess("" + sep + CryptoHelper.getInstance().encodeContentBySM("host-key") + sep + "" + sep + "");
        }
    }

    @Test
    public void storeKeyIsAskedOnceThenReused() throws Exception {
        AppletServer server = new AppletServer();
        server.start();
        try {
            AppHost host = AppletApiTestSupport.openApplet("cryptoApp");
            // Points the store API at the stub so that the request is recorded there.
            host.getFinAppInfo().getFinStoreConfig().setApiServer(server.getAddress());
            // This user id must appear in the request body checked below.
            host.getFinAppConfig().setUserId("alice");
            // the caller gets an empty object; the key stays in the API
            assertEquals("{}", ServiceAnswer.call(host, "getLatestUserKey", "{}", "1").toString());
            // The second call must not reach the server again; the request count below proves
            // this.
            assertEquals("{}", ServiceAnswer.call(host, "getLatestUserKey", "{}", "2").toString());

            List<AppletServer.Request> asked = server.getRequests().stream()
                    .filter(r -> r.path.endsWith("runtime/crypto/get-latest-user-key")).collect(Collectors.toList());
            assertEquals(1, asked.size());
            JsonObject body = JsonParser.parseString(asked.get(0).body).getAsJsonObject();
            assertEquals("cryptoApp", body.get("appId").getAsString());
            assertEquals("alice", body.get("userId").getAsString());
            // Only the presence of the signature is checked, not its value.
            assertTrue(body.has("sign"));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void localInterfaceAppletGetsTheHostsKey() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("localCryptoApp");
        // Setting the request type to the LOCAL_INTERFACE enum name makes the key come from the
        // handler instead of the store.
        host.getFinAppInfo().setRequestType(IFinAppletRequest.Type.LOCAL_INTERFACE.name());
        host.getFinAppConfig().setLocalInterfaceAppletHandlerClass(KeyHandler.class.getName());
        assertEquals("{}", ServiceAnswer.call(host, "getLatestUserKey", "{}", "1").toString());
        // The handler must have received both the applet id and the API name.
        assertEquals("localCryptoApp/getLatestUserKey", KeyHandler.asked);
    }
}
