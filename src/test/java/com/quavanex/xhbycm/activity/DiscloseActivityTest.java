/*
 * Checks the 爆料 forms against a local server whose disclose path answers a success JSON. start
 * points the application's disclosure server at that path and its upload server at an upload path
 * that has no reply here, so a disclosure without a photo is expected to arrive as one POST to
 * /disclose. The posting tests first wait until the submit button is clickable, then fill the
 * fields, tap submit and inspect the first recorded request. The camera and 报料-variant tests send
 * no request and check only a toast or the screen's labels.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.firstissue.XDKBDiscloseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.fenvinia.news.LocalServer;

/** 爆料: a disclosure without attachment is posted as a form to the disclosure server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class DiscloseActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer().reply("disclose", "{\"success\":\"true\"}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.disclosureServer = server.base() + "disclose";
		app.uploadServer = server.base() + "upload";
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void disclosureIsPostedToTheDisclosureServer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class);
		DiscloseActivity disclose = Robolectric.buildActivity(DiscloseActivity.class, intent).setup().get();
		// Waiting for the submit button to become clickable lets the screen finish starting before
		// the fields are filled and tapped.
		assertTrue(OldScreens.await(() -> disclose.findViewById(R.id.BL_btn_sub).isClickable()));
		((EditText) disclose.findViewById(R.id.BL_ET_name)).setText("市民");
		((EditText) disclose.findViewById(R.id.BL_ET_tel)).setText("13800000000");
		((EditText) disclose.findViewById(R.id.BL_ET_theme)).setText("路灯坏了");
		((EditText) disclose.findViewById(R.id.BL_ET_content)).setText("中山路的路灯三天不亮");
		disclose.findViewById(R.id.BL_btn_sub).performClick();
		assertTrue(OldScreens.await(() -> !server.requests.isEmpty()));
		String post = server.requests.get(0);
		assertTrue(post, post.startsWith("POST /disclose"));
		// The contact number typed into BL_ET_tel must appear in the posted body.
		assertTrue(post, post.contains("13800000000"));
	}

	@Test
	public void anEmailWithADotIsAcceptedAsTheContact() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class);
		DiscloseActivity disclose = Robolectric.buildActivity(DiscloseActivity.class, intent).setup().get();
		assertTrue(OldScreens.await(() -> disclose.findViewById(R.id.BL_btn_sub).isClickable()));
		((EditText) disclose.findViewById(R.id.BL_ET_tel)).setText("li.ming@example.com");
		((EditText) disclose.findViewById(R.id.BL_ET_content)).setText("中山路的路灯三天不亮");
		// Only the contact and the content are filled, with name and theme left empty; an email
		// with a dot in its local part must pass the contact check and be posted.
		disclose.findViewById(R.id.BL_btn_sub).performClick();
		assertTrue(OldScreens.await(() -> !server.requests.isEmpty()));
		assertTrue(server.requests.get(0), server.requests.get(0).contains("li.ming"));
	}

	@Test
	public void aCameraResultWithoutExtrasAsksToRetakeThePhoto() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class);
		DiscloseActivity disclose = Robolectric.buildActivity(DiscloseActivity.class, intent).setup().get();
		// the camera app answers OK with an intent that carries no extras (request 1: camera)
		disclose.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent());
		// onActivityResult is called directly with an empty Intent as the camera's answer, and the
		// screen must respond with the toast asking for the camera to be started again.
		assertEquals("请重新启动照相机", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void xdkbDiscloseOpensItsForm() throws Exception {
		// as the member centre's 去爆料 starts it: extras, no column name
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XDKBDiscloseActivity.class).putExtras(new Bundle());
		// An empty Bundle as extras gives a start that carries extras but no column name; the
		// screen must then show the title 报料 and the button text 提交.
		XDKBDiscloseActivity disclose = Robolectric.buildActivity(XDKBDiscloseActivity.class, intent).setup().get();
		// Waiting until BL_btn_sub exists ensures the form's layout is in place before its texts
		// are read.
		assertTrue(OldScreens.await(() -> disclose.findViewById(R.id.BL_btn_sub) != null));
		assertEquals("报料", ((TextView) disclose.findViewById(R.id.side_mainnews_title)).getText().toString());
		assertEquals("提交", ((Button) disclose.findViewById(R.id.BL_btn_sub)).getText().toString());
	}
}
