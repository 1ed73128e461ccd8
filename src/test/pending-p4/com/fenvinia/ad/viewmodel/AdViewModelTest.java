package com.fenvinia.ad.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvinia.network.entity.StartAdInfo;
import com.quavanex.xhbycm.StartDriver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The splash ad's choice (AdViewModel.getAdItem over a local server): each start shows an ad not
 * yet shown; once all were shown the record starts again; a failed request gives no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewModelTest {

    private HttpServer server;
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":["
                    + "{\"uuid\":\"ad-1\",\"startstyle\":\"defau\",\"imagepath\":\"a.png\",\"pictime\":3},"
                    + "{\"uuid\":\"ad-2\",\"startstyle\":\"gif\",\"imagepath\":\"b.gif\",\"pictime\":3}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private StartAdInfo nextAd(AdViewModel vm) throws Exception {
        vm.adLiveData.setValue(new StartAdInfo());
        StartDriver.idleUntil(() -> vm.adLiveData.getValue() == null || vm.adLiveData.getValue().getUuid() != null, 5000);
        return vm.adLiveData.getValue();
    }

    @Test
    public void eachStartShowsAnAdNotYetShownThenStartsAgain() throws Exception {
        AdViewModel vm = new AdViewModel(RuntimeEnvironment.getApplication());
        vm.getAdItem();
        assertEquals("ad-1", nextAd(vm).getUuid());
        vm.getAdItem();
        assertEquals("ad-2", nextAd(vm).getUuid());
        vm.getAdItem();
        assertEquals("ad-1", nextAd(vm).getUuid());
    }

    @Test
    public void failedRequestGivesNoAd() throws Exception {
        status = 500;
        AdViewModel vm = new AdViewModel(RuntimeEnvironment.getApplication());
        vm.getAdItem();
        assertNull(nextAd(vm));
    }
}
