/*
 * Tests the native input and textarea editors that a page opens through bridge calls. openPage
 * starts an applet on its index page and returns the current PageCore. show invokes the bridge and
 * waits on the main looper until the editor has focus. lastPageEvent parses the payload of the
 * last subscribeHandler script evaluated in the page WebView. Each test then types, confirms, uses
 * the SDK number keyboard or updates the input from the service side, and checks both the editor
 * and what the page was told.
 */
package com.syvonix.lib.applet.textinput;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.model.Event;
import com.syvonix.lib.applet.page.components.keyboard.IDKeyboard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The page's native input and textarea: shown by the page's call, typing answers the page, confirm ends it. */
@RunWith(RobolectricTestRunner.class)
public class TextInputComponentTest {

    /**
     * The same editor box is used for every call. The tests never check its position.
     */
    private static final String STYLE = "\"style\":{\"left\":0,\"top\":10,\"width\":200,\"height\":40}";

    /**
     * Kept in a field so the number-keyboard test can reach getIdKeyboard after openPage.
     */
    private AppHost host;

    private PageCore openPage() {
        host = AppletApiTestSupport.openApplet("inputApp");
        // The start params must be set before onAppletReady so the current page is
        // pages/index/index.
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    /** The page calls [event] and the editor it made takes the focus (the first show focuses 300 ms later). */
    private static TextEditorEditText show(PageCore core, String event, String params) {
        // "3" is only the callback id of this call. The tests read the events sent to the page,
        // not callbacks.
        core.onBridgeInvoke(core.getPageWebView(), event, params, "3");
        // 400 ms of main-looper time covers the 300 ms delayed focus of the first show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Each test shows a single editor, so it is the first child of the editors layout.
        TextEditorEditText editor = (TextEditorEditText) core.getTextEditorManager().getTextEditorsLayout().getChildAt(0);
        assertTrue(editor.hasFocus());
        return editor;
    }

    /** The last event the page script got: its name and payload. */
    private static JSONObject lastPageEvent(PageCore core, String event) throws Exception {
        // Runs posted work first, so the last evaluated script is the event just caused.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webViewIn(core)).getLastEvaluatedJavascript();
        String prefix = "javascript:FinChatJSBridge.subscribeHandler('" + event + "',";
        // The script itself is the assertion message, so a failure shows what was actually
        // evaluated.
        assertTrue(script, script.startsWith(prefix));
        // The payload runs from after the prefix to the last comma, so one more argument must
        // follow the JSON. For example, "…subscribeHandler('e',{\"v\":\"a,b\"},x)" gives
        // {"v":"a,b"}, because the last comma lies after the object.
        return new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
    }

    private static boolean softInputVisible() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Reads the shadow InputMethodManager's view of whether the soft keyboard is up.
        return shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void aShownInputAnswersThePageWithWhatIsTyped() throws Exception {
        PageCore core = openPage();
        TextEditorEditText input = show(core, "showKeyboard", "{\"inputId\":5,\"focus\":true," + STYLE + "}");
        // A focused text input brings up the system soft keyboard.
        assertTrue(softInputVisible());

        // Appending fires the text-change path. The event carries the text "hi" and a cursor at
        // its end, 2.
        input.append("hi");
        JSONObject event = lastPageEvent(core, "custom_event_setKeyboardValue");
        assertEquals(5, event.getLong("inputId"));
        assertEquals("hi", event.getString("value"));
        assertEquals(2, event.getInt("cursor"));
    }

    @Test
    public void theTextareaConfirmBarSendsTheConfirmWithTheValue() throws Exception {
        PageCore core = openPage();
        show(core, "insertTextArea",
                "{\"inputId\":6,\"focus\":true,\"defaultValue\":\"note\",\"showConfirmBar\":true," + STYLE + "}");
        // the keyboard rises: the confirm bar goes over it
        core.getTextEditorManager().onKeyboardHeightChanged(600, Configuration.ORIENTATION_PORTRAIT, true);
        // The keyboard-height change sends the show event for the focused textarea, id 6.
        assertEquals(6, lastPageEvent(core, "custom_event_onKeyboardShow").getLong("inputId"));
        // The confirm bar's button is looked up from the page view after the keyboard rises.
        View complete = core.findViewById(R.id.tvComplete);
        assertNotNull(complete);

        complete.performClick();
        JSONObject confirm = lastPageEvent(core, "custom_event_onKeyboardConfirm");
        assertEquals(6, confirm.getLong("inputId"));
        // Nothing was typed, so the confirm carries the defaultValue "note".
        assertEquals("note", confirm.getString("value"));
        // Without confirmHold, confirming hides the soft keyboard.
        assertFalse(softInputVisible());
    }

    @Test
    public void aTextareaWithConfirmHoldKeepsTheKeyboardOnConfirm() throws Exception {
        PageCore core = openPage();
        TextEditorEditText area = show(core, "insertTextArea",
                "{\"inputId\":7,\"focus\":true,\"confirmHold\":true,\"confirmType\":\"done\"," + STYLE + "}");
        area.append("x");
        // IME_ACTION_DONE matches the confirmType "done" given at show.
        area.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("x", lastPageEvent(core, "custom_event_onKeyboardConfirm").getString("value"));
        // With confirmHold, the keyboard stays up after the confirm event.
        assertTrue(softInputVisible());
    }

    @Test
    public void maxLengthCutsTheTextAndSendsTheFullValue() throws Exception {
        PageCore core = openPage();
        TextEditorEditText input = show(core, "showKeyboard", "{\"inputId\":8,\"focus\":true,\"maxLength\":3," + STYLE + "}");
        // Six characters against maxLength 3: the editor keeps "abc", and the page event carries
        // the same "abc".
        input.append("abcdef");
        assertEquals("abc", input.getText().toString());
        assertEquals("abc", lastPageEvent(core, "custom_event_setKeyboardValue").getString("value"));
    }

    @Test
    public void aPasswordInputHidesItsText() {
        PageCore core = openPage();
        TextEditorEditText input = show(core, "showKeyboard", "{\"inputId\":9,\"focus\":true,\"password\":true," + STYLE + "}");
        // The variation mask drops the class bits, so only the password variation is compared.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void aNumberInputTypesOnTheSdkKeyboard() throws Exception {
        PageCore core = openPage();
        TextEditorEditText input = show(core, "showKeyboard", "{\"inputId\":10,\"focus\":true,\"type\":\"number\"," + STYLE + "}");
        IDKeyboard keyboard = host.getIdKeyboard();
        // A number input shows the SDK's own keyboard and leaves the system soft keyboard hidden.
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertFalse(softInputVisible());
        // the number keyboard has no X / dot key
        assertFalse(keyboard.findViewById(R.id.bX).isEnabled());

        // Key b5 types "5" into the focused editor and sends the value to the page like normal
        // typing.
        keyboard.findViewById(R.id.b5).performClick();
        assertEquals("5", input.getText().toString());
        assertEquals("5", lastPageEvent(core, "custom_event_setKeyboardValue").getString("value"));
    }

    @Test
    public void theServicesUpdateInputSetsTheFocusedInput() throws Exception {
        PageCore core = openPage();
        TextEditorEditText input = show(core, "showKeyboard", "{\"inputId\":11,\"focus\":true," + STYLE + "}");
        String[] answer = new String[1];
        // updateInput comes through the app API rather than the page bridge. It names the page by
        // its core id, with value "abc" and cursor 1, and the lambda captures the JSON answer.
        core.getAppApi().invoke(new Event("updateInput",
                "{\"webviewId\":" + core.getPageCoreId() + ",\"value\":\"abc\",\"cursor\":1}", "4"), (id, result) -> {
            answer[0] = result;
            return null;
        });
        // The update is applied on the main looper, so it has to be idled before the editor is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", input.getText().toString());
        // Cursor 1 puts the selection start after the first character.
        assertEquals(1, input.getSelectionStart());
        assertEquals("updateInput:ok", new JSONObject(answer[0]).getString("errMsg"));
    }
}
