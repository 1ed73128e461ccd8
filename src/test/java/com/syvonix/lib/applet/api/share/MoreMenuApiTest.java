/*
 * Walks the capsule's more menu and the scope settings screens under Robolectric. It chains
 * screens by taking each started Intent from the previous activity's shadow and building the next
 * activity from it. tap lays a screen out at 720x1280 and clicks the nearest clickable ancestor of
 * the TextView showing a given text; find does the depth-first search for that text. Launched
 * applets come from a stub AppletServer that launch stops once loading returns. The last test
 * registers a handler in MoreMenuCallbacks and checks that menuButtonList hands it the applet's
 * info, then removes it.
 */
package com.syvonix.lib.applet.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager;
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean;
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity;
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuCallbacks;
import com.syvonix.stubs.appletserver.AppletServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kotlin.Unit;

/**
 * The capsule's more menu: its feedback item leads through the feedback screens, its settings item to the applet's
 * scopes, where a tap withdraws one and the location row leads to the page that chooses location's state;
 * menuButtonList: a tapped item of the applet's own menu goes, with the applet's info, to the handler waiting on its id.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuApiTest {

    @Test
    public void theMoreButtonOpensTheMenuWhoseFeedbackItemLeadsToTheFeedbackForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a screen not in the manifest fails to start
        AppHost host = launch("menuApp2", "{\"pages\":[\"pages/a/a\",\"pages/b/b\"]}");

        host.getCapsuleView().getButtonContainer().getChildAt(0).performClick(); // "···"
        // A timed idle is used instead of a plain idle so that delayed posts made while showing
        // the menu also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View content = host.getActivity().findViewById(R.id.rlContent);
        // The menu counts as shown when the parent of its content view is visible.
        assertEquals(View.VISIBLE, ((View) content.getParent()).getVisibility());
        tap(host.getActivity(), host.getActivity().getString(R.string.fin_applet_more_menu_feedback_and_complaint));

        // next asserts the started screen's class before building it, so a wrong navigation fails
        // at this step.
        Activity feedback = next(host.getActivity(), FeedBackAppletActivity.class);
        feedback.findViewById(R.id.ll_report).performClick();
        Activity types = next(feedback, FeedBackTypeListActivity.class);
        tap(types, types.getString(R.string.fin_applet_fdbk_type_fake));
        FeedBackSubmitActivity form = (FeedBackSubmitActivity) next(types, FeedBackSubmitActivity.class);
        // The form shows the type chosen on the previous screen as its subtitle.
        assertEquals(form.getString(R.string.fin_applet_fdbk_type_fake),
                ((TextView) form.findViewById(R.id.tv_subtype_title)).getText().toString());
    }

    @Test
    public void theSettingsItemListsTheAppletsScopesAndWithdrawnLocationStopsTheAppletsUpdates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = locationOn(app);
        AppHost host = launch("scopeApp", "{\"pages\":[\"pages/a/a\"]}");
        host.getFinAppInfo().setAppTitle("Notes");
        // the applet asks for location (allowed: its updates run) and the album (refused)
        host.getAppService().getJSEngine().invokeApi("startLocationUpdate", "{}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        host.getAppService().getJSEngine().invokeApi("saveImageToPhotosAlbum", "{\"filePath\":\"a.png\"}", "2");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnDeny).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Updates are confirmed running before the scope is withdrawn, so their removal later is
        // observable.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        Activity settings = settingsOf(host);
        // The app title set after launch is what the settings screen shows.
        assertNotNull(find(settings.getWindow().getDecorView(), "Notes"));
        CompoundButton album = (CompoundButton) find(settings.getWindow().getDecorView(), settings.getString(R.string.fin_applet_scope_name_write_photos_album));
        // The refused album scope is listed as an unchecked switch.
        assertFalse(album.isChecked());
        // A plain allow of foreground location is listed under the ALLOW_WHEN_USING status name.
        assertNotNull(find(settings.getWindow().getDecorView(), AppletScopeLocationSettingActivity.statusName(settings, AppletScopeBean.Status.ALLOW_WHEN_USING)));

        tap(settings, settings.getString(R.string.fin_applet_scope_name_user_location));
        Activity location = next(settings, AppletScopeLocationSettingActivity.class);
        // Choosing DISALLOW removes the location listeners at once; only tap's own idle runs
        // before the check.
        tap(location, AppletScopeLocationSettingActivity.statusName(location, AppletScopeBean.Status.DISALLOW));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty()); // withdrawn: the applet's updates stop
        JSONObject again = ServiceAnswer.call(host, "startLocationUpdate", "{}", "3"); // refused with no dialog
        assertTrue(again.toString(), again.getString("errMsg").startsWith("startLocationUpdate:fail unauthorized"));
    }

    @Test
    public void theLocationRowOpensThePageOfItsStatesWhereInUseTakesBackgroundLocationAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = launch("scopeApp2", "{\"pages\":[\"pages/a/a\"]}");
        // the applet asks for background location; the dialog's background option allows it
        host.getAppService().getJSEngine().invokeApi("startLocationUpdateBackground", "{}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // other applets' answers are awaited 200 ms
        assertTrue(ServiceAnswer.answer(host, "1").getString("errMsg").endsWith(":ok"));

        // Settings is opened by hand rather than through settingsOf, so its controller is kept for
        // the pause and restart below.
        host.getCapsuleView().getButtonContainer().getChildAt(0).performClick(); // "···"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(host.getActivity(), host.getActivity().getString(R.string.fin_applet_more_menu_setting));
        ActivityController<? extends Activity> settings = start(host.getActivity(), AppletScopeSettingActivity.class);
        String inUse = AppletScopeLocationSettingActivity.statusName(app, AppletScopeBean.Status.ALLOW_WHEN_USING);
        tap(settings.get(), settings.get().getString(R.string.fin_applet_scope_name_user_location));
        // Settings is paused and stopped while the location page covers it, then restarted and
        // resumed after the page finishes, like a real return. The row must then show the new
        // status.
        settings.pause().stop();
        Activity location = next(settings.get(), AppletScopeLocationSettingActivity.class);
        View page = location.getWindow().getDecorView();
        // Background allowed through the dialog shows as ALLOW checked, with the other two states
        // unchecked.
        assertTrue(((CompoundButton) find(page, AppletScopeLocationSettingActivity.statusName(app, AppletScopeBean.Status.ALLOW))).isChecked());
        assertFalse(((CompoundButton) find(page, inUse)).isChecked());
        assertFalse(((CompoundButton) find(page, AppletScopeLocationSettingActivity.statusName(app, AppletScopeBean.Status.DISALLOW))).isChecked());

        tap(location, inUse);
        assertTrue(((CompoundButton) find(page, inUse)).isChecked());
        location.finish(); // back
        settings.restart().resume();
        assertNotNull(find(settings.get().getWindow().getDecorView(), inUse));
        // Index 0 holds the stored location status and index 1 the background status, read through
        // a fresh AppletScopeManager for scopeApp2, so the check covers what was persisted.
        AppletScopeBean.Status[] stored = new AppletScopeBean.Status[2];
        for (AppletScopeBean bean : new AppletScopeManager(app, "scopeApp2").getAppletScopeList(false)) {
            if (bean.isLocationScope()) stored[0] = bean.getStatus();
            if (bean.isLocationBackgroundScope()) stored[1] = bean.getStatus();
        }
        // "While using" is stored as foreground ALLOW together with background DISALLOW.
        assertEquals(AppletScopeBean.Status.ALLOW, stored[0]);
        assertEquals(AppletScopeBean.Status.DISALLOW, stored[1]);
        JSONObject background = ServiceAnswer.call(host, "startLocationUpdateBackground", "{}", "2"); // no dialog, refused
        assertTrue(background.toString(), background.getString("errMsg").startsWith("startLocationUpdateBackground:fail unauthorized"));
    }

    @Test
    public void theDialogsWhileUsingOptionRefusesBackgroundLocationForGoodAndShowsAsWhileUsing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = locationOn(app);
        String inUse = AppletScopeLocationSettingActivity.statusName(app, AppletScopeBean.Status.ALLOW_WHEN_USING);
        AppHost host = launch("scopeApp3", "{\"pages\":[\"pages/a/a\"]}");
        // background location asked for; the dialog's "while using" option allowed
        host.getAppService().getJSEngine().invokeApi("startLocationUpdateBackground", "{}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The while-using option is selected before allow is clicked, so allow applies that
        // choice.
        dialog.findViewById(R.id.finRlAllowUsing).performClick();
        dialog.findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JSONObject answer = ServiceAnswer.answer(host, "1");
        // Although allow was clicked, the background call fails as unauthorized and no listener is
        // registered.
        assertTrue(answer.toString(), answer.getString("errMsg").startsWith("startLocationUpdateBackground:fail unauthorized"));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        JSONObject again = ServiceAnswer.call(host, "startLocationUpdateBackground", "{}", "2");
        assertTrue(again.toString(), again.getString("errMsg").startsWith("startLocationUpdateBackground:fail unauthorized"));
        assertSame(dialog, ShadowDialog.getLatestDialog()); // refused with no second dialog
        Activity settings = settingsOf(host);
        // That choice is listed under the while-using status in settings.
        assertNotNull(find(settings.getWindow().getDecorView(), inUse));
        tap(settings, settings.getString(R.string.fin_applet_scope_name_user_location));
        Activity location = next(settings, AppletScopeLocationSettingActivity.class);
        assertTrue(((CompoundButton) find(location.getWindow().getDecorView(), inUse)).isChecked());
    }

    /** Location granted to the app and the GPS on; a screen not in the manifest fails to start. */
    private static LocationManager locationOn(Application app) {
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** The applet's settings, opened from the settings item of its more menu. */
    private static Activity settingsOf(AppHost host) {
        // Child 0 of the capsule's button container is the more button.
        host.getCapsuleView().getButtonContainer().getChildAt(0).performClick(); // "···"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(host.getActivity(), host.getActivity().getString(R.string.fin_applet_more_menu_setting));
        return next(host.getActivity(), AppletScopeSettingActivity.class);
    }

    /** The applet [appId] with [config], started as a host starts it, from a store that stops once it is loaded. */
    private static AppHost launch(String appId, String config) throws Exception {
        // The server runs only during the launch; finally stops it even if launchApplet throws.
        AppletServer server = new AppletServer();
        server.start();
        try {
            return AppletApiTestSupport.launchApplet(server, appId, config);
        } finally {
            server.stop();
        }
    }

    /** The screen [from] started, of class [type], shown. */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        return start(from, type).get();
    }

    /** As [next], giving the screen's controller. */
    private static ActivityController<? extends Activity> start(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity consumes the Intent, so consecutive calls walk through the
        // started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist when the
        // helper returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lays the screen out and taps the row (the clickable view) that shows [text]. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // A freshly built screen has no size until it is measured. Laying it out makes views that
        // appear only during layout exist before find runs.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View found = find(root, text);
        assertNotNull(text, found);
        while (!found.isClickable()) found = (View) found.getParent();
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given text exactly, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void handsTheItemAndAppletInfoToItsWaitingHandlerOnce() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("menuApp");
        host.getFinAppInfo().setAppTitle("Notes");
        String[] got = new String[4];
        // The handler is stored under "cb1", the id the call below passes as
        // miniProgramTypeMenuDataCallbackId. It records four of its five arguments and returns
        // Unit.
        MoreMenuCallbacks.getCallbacks().put("cb1", (appId, path, menuId, appInfo, icon) -> {
            got[0] = appId;
            got[1] = path;
            got[2] = menuId;
            got[3] = appInfo;
            return Unit.INSTANCE;
        });

        JSONObject answer = ServiceAnswer.call(host, "menuButtonList", new JSONObject().put("menuId", "fav")
                .put("path", "pages/a/a").put("imageUrl", "http://127.0.0.1/i.png")
                .put("miniProgramTypeMenuDataCallbackId", "cb1").toString(), "1");

        assertEquals("menuButtonList:ok", answer.getString("errMsg"));
        assertEquals("menuApp", got[0]);
        assertEquals("pages/a/a", got[1]);
        assertEquals("fav", got[2]);
        JSONObject info = new JSONObject(got[3]);
        assertEquals("Notes", info.getString("appTitle"));
        // The callback id is stripped from the params handed on in the applet info.
        assertFalse(info.getJSONObject("params").has("miniProgramTypeMenuDataCallbackId"));
        // The login info object in the applet info is present but empty.
        assertEquals(0, info.getJSONObject("wechatLoginInfo").length());
        // The handler is removed after one use, so a repeated call finds no handler under "cb1".
        assertFalse(MoreMenuCallbacks.getCallbacks().containsKey("cb1"));
    }
}
