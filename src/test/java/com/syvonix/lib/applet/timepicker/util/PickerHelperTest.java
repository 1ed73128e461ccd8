/*
 * Tests the picker bridge calls of a page. Each test opens an applet page, invokes a picker API
 * through onBridgeInvoke with a callback id, presses a button on the latest dialog, and reads the
 * page's answer. answer returns the JSON argument of the last invokeCallbackHandler script
 * evaluated in the page WebView, so it must be read right after each action.
 */
package com.syvonix.lib.applet.timepicker.util;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The page's picker calls: the sheet opens, and its choice goes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class PickerHelperTest {

    private static PageCore openPage() {
        AppHost host = AppletApiTestSupport.openApplet("pickerApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    /** The answer the page script got for [callbackId]. */
    private static JSONObject answer(PageCore core, String callbackId) throws Exception {
        // Runs posted work so the callback script has been evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webViewIn(core)).getLastEvaluatedJavascript();
        String prefix = "javascript:FinChatJSBridge.invokeCallbackHandler(" + callbackId + ",";
        assertNotNull(script);
        assertTrue(script, script.startsWith(prefix));
        // The payload runs from after "id," up to the final character, which is the closing
        // parenthesis. For example, "…invokeCallbackHandler(9,{\"errMsg\":\"x\"})" gives
        // {"errMsg":"x"}.
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void aConfirmedPickerGivesThePageTheChosenRow() throws Exception {
        PageCore core = openPage();

        core.onBridgeInvoke(core.getPageWebView(), "showPickerView",
                "{\"array\":[\"red\",\"green\",\"blue\"],\"current\":1,\"headerText\":\"Colour\"}", "9");
        // The latest dialog is the sheet this call just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnConfirm).performClick();

        JSONObject result = answer(core, "9");
        assertEquals("showPickerView:ok", result.getString("errMsg"));
        assertEquals(1, result.getInt("value"));
    }

    @Test
    public void aTimeSheetAnswersItsChoiceAsHourAndMinuteAndItsCancelAsCancel() throws Exception {
        PageCore core = openPage();

        core.onBridgeInvoke(core.getPageWebView(), "showTimePickerView",
                "{\"current\":\"09:30\",\"range\":{\"start\":\"08:00\",\"end\":\"18:00\"}}", "3");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // Read before the second call, because answer only sees the last evaluated script.
        JSONObject chosen = answer(core, "3");

        core.onBridgeInvoke(core.getPageWebView(), "showTimePickerView", "{\"current\":\"09:30\"}", "4");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        JSONObject cancelled = answer(core, "4");

        assertEquals("showTimePickerView:ok", chosen.getString("errMsg"));
        // Confirming without scrolling answers the current time "09:30", which lies inside the
        // 08:00–18:00 range.
        assertEquals("09:30", chosen.getString("value"));
        // Cancel answers with a ":cancel" errMsg rather than ":ok" or ":fail".
        assertEquals("showTimePickerView:cancel", cancelled.getString("errMsg"));
    }

    @Test
    public void aRegionSheetReadsTheBundledRegionsAndAnswersTheChosenRows() throws Exception {
        PageCore core = openPage();

        // The three columns are passed empty. The confirmed value is still the current indexes,
        // [1,0,0].
        core.onBridgeInvoke(core.getPageWebView(), "showRegionPickerView",
                "{\"array\":[[],[],[]],\"current\":[1,0,0]}", "5");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        JSONObject result = answer(core, "5");
        assertEquals("showRegionPickerView:ok", result.getString("errMsg"));
        assertEquals("[1,0,0]", result.getJSONArray("value").toString());
    }

    @Test
    public void aRegionSheetWithoutItsParamsAnswersAFailure() throws Exception {
        PageCore core = openPage();

        // An empty params string gets a ":fail" answer and opens no sheet for the test to press.
        core.onBridgeInvoke(core.getPageWebView(), "showRegionPickerView", "", "6");

        assertEquals("showRegionPickerView:fail", answer(core, "6").getString("errMsg"));
    }
}
