/*
 * Drives the JS SDK plugins of a Cordova page the way page script does. Before each test,
 * WebviewCountActivity is opened on an unreachable URL and its appView is read by reflection. Each
 * test looks a plugin up by service name through that web view's plugin manager and calls execute
 * with a JSONArray of arguments. RecordingContext captures every result message a plugin sends
 * back. click presses a button of the latest dialog, so consent and confirm dialogs can be
 * answered before the results are checked.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.UtilsInit;
import com.quavanex.xhbycm.StartDriver;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The JS SDK plugins as a page reaches them: by the service names of res/xml/config.xml, in the SDK's page. */
@RunWith(RobolectricTestRunner.class)
public class JsSdkPluginsTest {
    private CordovaWebView appView;

    /**
     * A callback context that keeps the string message of each plugin result and does not pass it
     * on, so tests can count the answers and read their text.
     */
    static class RecordingContext extends CallbackContext {
        final List<String> messages = new ArrayList<>();

        RecordingContext(CordovaWebView webView) {
            super("cb1", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            messages.add(pluginResult.getStrMessage());
        }
    }

    @Before
    public void openPage() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        // no server: the page's app-secret request fails at once, and the page stays blank
        Constant.JSSDK_HTTP_URL = "http://127.0.0.1:1/";
        // Called after the base URL constant is replaced, so anything it builds from that constant
        // sees the local address.
        Constant.initUrl();
        NewHttpUtils.getInstance().setBaseUrl(Constant.JPAAS_URL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class)
                .putExtra(WebviewCountActivity.URL, "http://127.0.0.1:1/none.html")
                .putExtra(WebviewCountActivity.USER_AGENT, "lxsjssdk");
        // setup() takes the activity through create, start and resume, so its web view and plugin
        // manager exist when the field is read.
        CordovaActivity activity = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
        // The field is looked up on CordovaActivity itself, where it is declared, not on the
        // subclass.
        Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        appView = (CordovaWebView) f.get(activity);
    }

    /**
     * Fails with a message naming the service when the manager has no plugin for it, instead of a
     * later NullPointerException.
     */
    private CordovaPlugin plugin(String service) {
        CordovaPlugin plugin = appView.getPluginManager().getPlugin(service);
        assertNotNull("config.xml registers " + service, plugin);
        return plugin;
    }

    /**
     * which is one of DialogInterface's button constants; idling the main looper afterwards lets
     * work posted by the click run before the test checks messages.
     */
    private static void click(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmAnswersTheIndexOfTheTappedButton() throws Exception {
        RecordingContext cb = new RecordingContext(appView);
        plugin("Notification").execute("confirm", new JSONArray("[\"标题\",\"确定提交？\",[\"确定\",\"取消\"]]"), cb);
        // Idling shows the dialog, so click finds it as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, cb.messages.size());
        // Tapping the negative button answers buttonIndex 2, counted from 1.
        assertEquals(2, new JSONObject(cb.messages.get(0)).getInt("buttonIndex"));
    }

    @Test
    public void userInfoPassedByTheAppReachesThePageOnlyAfterConsent() throws Exception {
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"t-1\",\"userType\":\"1\"}", 1);
        RecordingContext cb = new RecordingContext(appView);
        plugin("Login").execute("getUserInfo", new JSONArray(), cb);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is sent while the consent dialog is open; the info reaches the page only after
        // the positive button is pressed.
        assertTrue(cb.messages.isEmpty());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("{\"token\":\"t-1\",\"userType\":\"1\"}", cb.messages.get(0));

        RecordingContext out = new RecordingContext(appView);
        plugin("Login").execute("logout", new JSONArray(), out);
        // After logout the stored userinfo entry reads as empty; an absent entry also gives "",
        // since that is the default.
        assertEquals("", SPUtils.init("user_info").getString("userinfo", ""));
    }

    @Test
    public void ticketRequestThatFailsAnswersThePage() throws Exception {
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"t-1\",\"userType\":\"1\"}", 1);
        RecordingContext cb = new RecordingContext(appView);
        plugin("Login").execute("getTicket", new JSONArray(), cb);
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_POSITIVE);
        // getTicket goes to the unreachable server, so the failure answer comes back
        // asynchronously; idleUntil waits up to 5000 ms for it.
        assertTrue(StartDriver.idleUntil(() -> !cb.messages.isEmpty(), 5000));
        // Running 300 ms more lets a second answer show up, which the size check would then catch.
        StartDriver.settle(300);
        assertEquals(1, cb.messages.size());
    }

    @Test
    public void loginWithoutManifestMetaDataAnswersNotLoggedIn() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Clearing the application's metaData makes loginApp find no manifest meta-data, the case
        // this test covers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData = null;
        RecordingContext cb = new RecordingContext(appView);
        plugin("Login").execute("loginApp", new JSONArray(), cb);
        // The answer arrives without any looper idling, as the first message.
        assertEquals("未登录", cb.messages.get(0));
    }

    @Test
    public void takingPicturesAcceptsASizeWithAUnit() throws Exception {
        RecordingContext cb = new RecordingContext(appView);
        // execute returning true means the plugin accepted the action with a size given as a
        // number plus a unit.
        assertTrue(plugin("ChooseImage").execute("takingPictures", new JSONArray("[\"500kb\",\"1\"]"), cb));
    }

    @Test
    public void removeCookieAnswersThePage() throws Exception {
        RecordingContext cb = new RecordingContext(appView);
        plugin("Cookie").execute("removeCookie", new JSONArray("[\"http://127.0.0.1/\"]"), cb);
        // Exactly one answer is sent for the cookie removal.
        assertEquals(1, cb.messages.size());
    }
}
