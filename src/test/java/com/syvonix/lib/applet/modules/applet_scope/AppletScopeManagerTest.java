/*
 * Exercises AppletScopeManager against an applet opened by the shared test support. Each request
 * goes through requestScope with a callback that collects the answers, and the main looper is
 * idled so the dialog can appear. An answered scope is kept for the applet id the manager was
 * built with, so a second request for it is answered at once with no new dialog. setAlwaysRequest
 * overrides that and asks again. Each test uses its own applet id, since answers are kept per
 * applet.
 */
package com.syvonix.lib.applet.modules.applet_scope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * An API asks for a scope: the user is asked in the scope dialog, the answer is kept for the applet,
 * and the next request for that scope is answered from it without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletScopeManagerTest {

    /**
     * Returns the list the callback fills: it stays empty while the dialog waits and holds one
     * entry once the request is answered. The callback returns Unit.INSTANCE because requestScope
     * takes a Kotlin function type.
     */
    private static List<Boolean> request(AppletScopeManager manager, AppHost host, String scope) {
        List<Boolean> answers = new ArrayList<>();
        ScopeRequest request = new ScopeRequest();
        request.addScope(scope);
        manager.requestScope(host, request, allowed -> {
            answers.add(allowed);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void allowedScopeIsAskedOnceAndKept() {
        AppHost host = AppletApiTestSupport.openApplet("scopeApp");
        AppletScopeManager manager = new AppletScopeManager(host.getActivity(), "scopeApp");

        List<Boolean> first = request(manager, host, "scope.camera");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Nothing is answered before the user clicks, so the callback is held until then.
        assertTrue(first.isEmpty());
        dialog.findViewById(R.id.finBtnAllow).performClick();
        assertEquals(1, first.size());
        assertTrue(first.get(0));
        assertFalse(dialog.isShowing());
        // isAllowed is given a bean with a null second argument and reports the stored answer.
        assertTrue(manager.isAllowed(new AppletScopeBean("scope.camera", null)));

        List<Boolean> second = request(manager, host, "scope.camera");
        assertEquals(1, second.size());
        assertTrue(second.get(0));
        // The latest dialog is still the first one, so this answer came from the stored value and
        // not from asking.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedScopeFailsLaterRequestsWithoutAsking() {
        AppHost host = AppletApiTestSupport.openApplet("scopeApp2");
        AppletScopeManager manager = new AppletScopeManager(host.getActivity(), "scopeApp2");

        List<Boolean> first = request(manager, host, "scope.record");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.finBtnDeny).performClick();
        assertEquals(1, first.size());
        assertFalse(first.get(0));

        List<Boolean> second = request(manager, host, "scope.record");
        assertEquals(1, second.size());
        assertFalse(second.get(0));
        // The stored refusal is replayed the same way: one false answer and no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // a request for the same scope that must be asked every time shows the dialog again
        ScopeRequest always = new ScopeRequest();
        always.addScope("scope.record");
        always.setAlwaysRequest(true);
        List<Boolean> third = new ArrayList<>();
        manager.requestScope(host, always, allowed -> {
            third.add(allowed);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The stored refusal is not used here: there is no answer yet, and a new dialog is showing
        // instead.
        assertTrue(third.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }
}
