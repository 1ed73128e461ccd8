/*
 * Checks AdViewModel.getAdItem against a loopback HttpServer that serves two ads, ad-1 and ad-2,
 * or an error when failing is set. setUp points the app at that server and clears the DataStore
 * record of shown ad ids. After each getAdItem call, nextAd seeds the LiveData with a sentinel,
 * polls until the real outcome replaces it, and waits for the shown record to be written. Only
 * then may the next getAdItem call read that record.
 */
package com.fenvinia.ad.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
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
    /**
     * volatile because the server handler reads it on its own thread while the test sets it on the
     * test thread.
     */
    private volatile boolean failing;

    @Before
    public void setUp() throws Exception {
        // Port 0 binds any free loopback port; the real port is read back for pointAt.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The order ad-1 then ad-2 in this array is the order the rotation test expects; the
            // failing body carries code 500 and no data.
            byte[] body = (failing ? "{\"code\":500,\"message\":\"server error\"}" : "{\"code\":0,\"message\":\"ok\",\"data\":["
                    + "{\"uuid\":\"ad-1\",\"startstyle\":\"defau\",\"imagepath\":\"a.png\",\"pictime\":3},"
                    + "{\"uuid\":\"ad-2\",\"startstyle\":\"gif\",\"imagepath\":\"b.gif\",\"pictime\":3}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(failing ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        // the record of shown ads lives in the app's DataStore, written asynchronously: start empty
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_START_AD_IDS);
        // The delete is asynchronous, so polling until the record reads empty keeps ids left by an
        // earlier test out of the first choice.
        StartDriver.idleUntil(() -> shown().isEmpty(), 5000);
    }

    private static String shown() {
        // An absent record reads as the empty string, meaning no ad shown yet.
        return RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_START_AD_IDS, "");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private StartAdInfo nextAd(AdViewModel vm) throws Exception {
        // An empty StartAdInfo has a null uuid, unlike both a loaded ad and the null a failure
        // gives, so the wait below ends only once getAdItem posts its outcome.
        vm.adLiveData.setValue(new StartAdInfo());
        StartDriver.idleUntil(() -> vm.adLiveData.getValue() == null || vm.adLiveData.getValue().getUuid() != null, 5000);
        StartAdInfo ad = vm.adLiveData.getValue();
        // one start per app launch: the next start reads the record once this one's write has landed
        if (ad != null) StartDriver.idleUntil(() -> shown().contains(ad.getUuid()), 5000);
        return ad;
    }

    @Test
    public void eachStartShowsAnAdNotYetShownThenStartsAgain() throws Exception {
        AdViewModel vm = new AdViewModel(RuntimeEnvironment.getApplication());
        vm.getAdItem();
        // Trace: the empty record gives ad-1; with ad-1 recorded the next is ad-2; with both
        // recorded the record starts over and ad-1 comes again.
        assertEquals("ad-1", nextAd(vm).getUuid());
        vm.getAdItem();
        assertEquals("ad-2", nextAd(vm).getUuid());
        vm.getAdItem();
        assertEquals("ad-1", nextAd(vm).getUuid());
    }

    @Test
    public void failedRequestGivesNoAd() throws Exception {
        failing = true;
        AdViewModel vm = new AdViewModel(RuntimeEnvironment.getApplication());
        vm.getAdItem();
        // With failing set the server answers HTTP 500, and getAdItem posts null instead of an ad.
        assertNull(nextAd(vm));
    }
}
