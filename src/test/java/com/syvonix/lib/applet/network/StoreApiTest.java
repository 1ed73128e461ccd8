/*
 * Starts an AppletServer stub that holds one applet, demo, and serializes a FinStoreConfig
 * pointing at it to JSON. fetch builds a gray-release version request, sets its uuid, signs it and
 * sends it through ApiServiceProvider's service with that JSON, so the target server comes from
 * the config. The tests check the parsed reply and what the stub received: the path, the SDK
 * headers, the removed config header and the sign. They also check that an unknown id becomes an
 * ApiError carrying the server's status and errcode.
 */
package com.syvonix.lib.applet.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.modules.common.GSon;
import com.syvonix.lib.applet.network.api.ApiServiceProvider;
import com.syvonix.lib.applet.rest.model.ApiError;
import com.syvonix.lib.applet.rest.model.ApiResponse;
import com.syvonix.lib.applet.rest.model.Exp;
import com.syvonix.lib.applet.rest.model.FinStoreApp;
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import retrofit2.Response;

/**
 * Fetching an applet's info from the store by id, through the SDK's store API: the request goes to
 * the apiServer of the store config it carries, signed and with the SDK's headers.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApiTest {

    private AppletServer server;
    /**
     * The serialized store config is handed to every call, and the request's server and SDK header
     * values come from it.
     */
    private String storeJson;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.putApplet(JsonParser.parseString(
                "{\"appId\":\"demo\",\"name\":\"Demo\",\"version\":\"1.2.0\",\"sequence\":7,\"appletType\":\"release\","
                        + "\"packages\":[{\"name\":\"__APP__\",\"filename\":\"demo.zip\",\"fileUrl\":\"/packages/demo.zip\"}]}")
                .getAsJsonObject());
        server.start();
        FinStoreConfig store = new FinStoreConfig();
        store.setApiServer(server.getAddress());
        store.setSdkKey("key-1");
        store.setSdkSecret("secret");
        store.setFingerprint("fp");
        storeJson = GSon.INSTANCE.toJson(store);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Response<ApiResponse<FinStoreApp>> fetch(String appId) throws Exception {
        // The test never sets the timestamp; the sign check reads it back from the sent body.
        GrayAppletVersionReq req = new GrayAppletVersionReq(appId, Collections.emptyList(), new Exp());
        req.setUuid("uuid-1");
        // Signing comes after setUuid because uuid is one of the signed fields, and the check
        // below expects uuid-1 in the signed list.
        req.generateSign("secret", "MD5");
        return ApiServiceProvider.getApiService().getGrayAppletVersionRaw(storeJson, "device-1", null, req).execute();
    }

    @Test
    public void appletInfoComesFromTheConfiguredStore() throws Exception {
        Response<ApiResponse<FinStoreApp>> response = fetch("demo");
        assertTrue(response.isSuccessful());
        FinStoreApp app = response.body().getData();
        assertNotNull(app);
        assertEquals("1.2.0", app.getVersion());
        assertEquals(7, app.getSequence());
        assertEquals("demo.zip", app.getPackages().get(0).getFilename());

        // The first recorded request is this fetch's, since each test uses a fresh stub.
        AppletServer.Request request = server.getRequests().get(0);
        assertEquals("/api/v1/mop/runtime/gray-release/app", request.path);
        assertEquals("key-1", request.headers.get("Mop-sdk-key").get(0));
        assertEquals("fp", request.headers.get("Mop-sdk-fingerprint").get(0));
        assertEquals("device-1", request.headers.get("Mop-device-id").get(0));
        // the store config header is taken off before the request leaves
        assertTrue(request.headers.get("Fin-applet-store-config-json") == null);
        // the body is signed over its appId, timestamp and uuid with the store's secret
        com.google.gson.JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        // The signed list is appId=demo, timestamp=<the body's timestamp> and uuid=uuid-1 in that
        // order, using the store's secret and MD5, and ApiSigner's output for it must equal the
        // body's sign.
        assertEquals(ApiSigner.sign("secret", "MD5", java.util.Arrays.asList(
                "appId=demo", "timestamp=" + body.get("timestamp").getAsLong(), "uuid=uuid-1")),
                body.get("sign").getAsString());
    }

    @Test
    public void unknownAppletIsAnApiErrorWithTheServerCode() throws Exception {
        Response<ApiResponse<FinStoreApp>> response = fetch("missing");
        // The stub answers an unknown id with HTTP 404, so the reply is not successful, and
        // ApiError.convert has to build the error from the response.
        assertEquals(404, response.code());
        ApiError error = ApiError.convert(response);
        assertEquals(404, error.getHttpStatusCode());
        assertEquals("APP_NOT_FOUND", error.getErrcode());
        assertTrue(error.getErrorMsg().contains("missing"));
    }
}
