/*
 * Runs the 提问 form end to end against a local server that answers commitWriting. It saves and logs
 * in an account, then opens the form as the 民生互动 column does, with the question types in typeStr.
 * It fills the text fields and picks a department through the picker screen's result. Submitting
 * before a type is chosen must be refused with the property_is_blank toast. After a type is chosen
 * in the spinner, the post must reach commitWriting with the department's id and the type. logOut
 * clears the static login flag afterwards so that later tests start signed out.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.fenvinia.news.LocalServer;

/** 提问 (民生互动's ask button): a question needs its type, then goes to columnServer's commitWriting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MshdAskActivityTest {

	@After
	public void logOut() {
		ReaderApplication.isLogin = false;
	}

	@Test
	public void questionWithoutATypeIsRefusedThenSent() throws Exception {
		LocalServer server = new LocalServer().reply("commitWriting", "{\"success\":\"true\"}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
		// uploadForArticleServer is a static field, pointed at the local server alongside the
		// instance's columnServer.
		ReaderApplication.uploadForArticleServer = server.base();
		Account account = new Account();
		account.setUserId("4711");
		account.saveAccount(app, app);
		ReaderApplication.isLogin = true;
		// as SideMshdFragment's ask button opens it: the column's value holds the question types
		Intent intent = new Intent(app, MshdAskActivity.class).putExtra("siteid", 1)
				.putExtra("parentColumnId", 40).putExtra("typeStr", "咨询$投诉");
		MshdAskActivity ask = Robolectric.buildActivity(MshdAskActivity.class, intent).setup().get();
		((EditText) ask.findViewById(R.id.mshd_ask_ET_title)).setText("东门路灯何时修");
		((EditText) ask.findViewById(R.id.mshd_ask_ET_content)).setText("小区东门的路灯已经坏了一周，晚上出行很不方便，请尽快修理。");
		((EditText) ask.findViewById(R.id.mshd_ask_ET_name)).setText("王先生");
		((EditText) ask.findViewById(R.id.mshd_ask_ET_tel)).setText("13800000000");
		ask.findViewById(R.id.mshd_ask_dep).performClick();
		// The picker screen started by the dep field is answered directly with dep and depid, as
		// if a department had been chosen there.
		Intent pick = shadowOf(ask).getNextStartedActivity();
		shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dep", "市政局").putExtra("depid", 41));
		assertEquals("市政局", ((TextView) ask.findViewById(R.id.mshd_ask_dep)).getText().toString());

		ask.findViewById(R.id.title_btn_submit).performClick();
		// Without a chosen type, the submit stops at this toast.
		assertEquals(ask.getString(R.string.property_is_blank), ShadowToast.getTextOfLatestToast());
		((Spinner) ask.findViewById(R.id.mshd_ask_chose_property)).setSelection(2);
		// One idle pass of the main looper lets the spinner's new selection reach its listener
		// before the second submit.
		OldScreens.await(() -> true);
		ask.findViewById(R.id.title_btn_submit).performClick();
		assertTrue(OldScreens.await(() -> ask.getString(R.string.writting_submint_success).equals(ShadowToast.getTextOfLatestToast())));
		String sent = server.requests.get(0);
		// The picked depid 41 is sent as columnId, and category must be the percent-encoded type
		// at spinner position 2.
		assertTrue(sent, sent.startsWith("POST /commitWriting") && sent.contains("columnId=41")
				&& sent.contains("category=%E6%8A%95%E8%AF%89"));
		server.stop();
	}
}
