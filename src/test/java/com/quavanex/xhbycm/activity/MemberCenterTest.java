/*
 * Checks the pages of MyMemberCenterActivity against a local server. These are the forum topics,
 * the disclosures with their paging and new-disclosure form, the exchanged orders over several
 * pages, the activities and their stored copy, the collects, and the signed-out path to login.
 * start saves a member whose id, 4711, each request must carry, and points pubServer at the
 * server. Each test points the other server fields it needs at that same server and sets its
 * replies before opening the page.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.firstissue.MyActivityFragment;
import com.quavanex.xhbycm.firstissue.XDKBDiscloseActivity;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.fenvinia.news.LocalServer;

/** 会员中心: the logged-in member's BBS topics ("我的论坛") come from the server under the member's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MemberCenterTest {
	/** A title that wraps in its row (real text measure: GraphicsMode NATIVE), so a list of two scrolls. */
	private static final String MANHOLE = "井盖松动：小区东门外的井盖松动了，车辆经过时响声很大，夜里行人容易踩空，请尽快派人修理";
	/**
	 * Replies are set per path name; requests holds each request received, in order, with the
	 * first at index 0.
	 */
	private LocalServer server;
	private ReaderApplication app;

	@Before
	public void start() throws Exception {
		server = new LocalServer().reply("myForum",
				"{\"list\":[{\"topicID\":\"9\",\"topic\":\"周末去哪儿\",\"content\":\"…\",\"created\":\"2024-05-02\",\"type\":\"0\"}]}");
		app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.pubServer = server.base();
		Account account = new Account();
		account.setUserId("4711");
		account.setNickName("读者");
		// Saved before any page opens, so every page reads user id 4711 and sends it.
		account.saveAccount(app, app);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void myForumListsTheMembersTopics() throws Exception {
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_FORUM);
		MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		// The list view and its adapter may appear only after setup, so both are checked inside
		// the wait.
		assertTrue(OldScreens.await(() -> {
			ListView list = center.findViewById(R.id.member_center_list);
			return list != null && list.getAdapter().getCount() == 1;
		}));
		ListView list = center.findViewById(R.id.member_center_list);
		// The adapter's item is the topic's title itself.
		assertEquals("周末去哪儿", list.getAdapter().getItem(0));
		assertTrue(server.requests.get(0), server.requests.get(0).contains("myForum?id=4711"));
	}

	/** 我的报料: the member's disclosures are listed; the new-disclosure button opens the form, which checks the number and sends. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myDisclosuresListAndTheFormSendsANewOne() throws Exception {
		server.reply("getMyInformInfos", "{\"hasMore\":false,\"disclosures\":["
				+ "{\"id\":21,\"title\":\"路灯坏了\",\"createTime\":1714520000000,\"attachments\":[]},"
				+ "{\"id\":22,\"title\":\"" + MANHOLE + "\",\"createTime\":1714530000000,\"attachments\":[]}]}")
				.reply("informInfo", "{\"success\":\"true\"}");
		// The list and the form's upload both go to the same server.
		app.disclosureServer = app.uploadServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_DISCOLSE);
		MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		View root = center.getWindow().getDecorView();
		// Both rows, the short title and the wrapping one, must be shown before scrolling.
		assertTrue(OldScreens.await(() -> OldScreens.row(root, "路灯坏了") != null && OldScreens.row(root, MANHOLE) != null));
		assertTrue(server.requests.get(0), server.requests.get(0).contains("getMyInformInfos?userId=4711"));
		// scrolled to its end: the answer said hasMore false, so no next page is asked for and appended
		ListView mine = center.findViewById(R.id.lv_member_center_disclource);
		// Scrolls one screen height; canScrollList(-1) then proves the list really moved, which
		// needs MANHOLE's wrapped row.
		mine.scrollListBy(mine.getHeight());
		assertTrue(mine.canScrollList(-1));
		// Two seconds for any next-page request to be made and answered; none should be.
		com.quavanex.xhbycm.StartDriver.settle(2000);
		assertEquals(2, ((HeaderViewListAdapter) mine.getAdapter()).getWrappedAdapter().getCount());
		// Only the first page's request was made.
		assertEquals(server.requests.toString(), 1, server.requests.size());

		center.findViewById(R.id.mydisclose_go).performClick();
		XDKBDiscloseActivity form = Robolectric.buildActivity(XDKBDiscloseActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) form.findViewById(R.id.BL_ET_tel)).setText("电话");
		((EditText) form.findViewById(R.id.BL_ET_content)).setText("小区路灯不亮");
		// "电话" is not a number, so the form refuses it with the number-type toast and sends
		// nothing.
		form.findViewById(R.id.BL_btn_sub).performClick();
		assertEquals(form.getString(R.string.disclose_check_number_type), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.BL_ET_tel)).setText("025-1234567");
		// The valid number passes the check; the form then asks for confirmation, and its positive
		// button sends.
		form.findViewById(R.id.BL_btn_sub).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(OldScreens.await(() -> form.getString(R.string.disclose_submit_success).equals(ShadowToast.getTextOfLatestToast())));
		// The last request is the form's POST, carrying the corrected number.
		String sent = server.requests.get(server.requests.size() - 1);
		assertTrue(sent, sent.startsWith("POST /informInfo") && sent.contains("phoneNumber=025-1234567"));
	}

	/** 我的报料 with more pages: the list's bottom asks for the page after the first one's last row and appends it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myDisclosuresNextPageWhileHasMore() throws Exception {
		server.reply("getMyInformInfos", "{\"hasMore\":true,\"disclosures\":["
				+ "{\"id\":21,\"title\":\"路灯坏了\",\"createTime\":1714520000000,\"attachments\":[]},"
				+ "{\"id\":22,\"title\":\"" + MANHOLE + "\",\"createTime\":1714530000000,\"attachments\":[]}]}");
		app.disclosureServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_DISCOLSE);
		MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		View root = center.getWindow().getDecorView();
		assertTrue(OldScreens.await(() -> OldScreens.row(root, MANHOLE) != null));
		// The next page is set before scrolling, so the request made at the bottom receives it:
		// one row, id 23, with no more after it.
		server.reply("getMyInformInfos", "{\"hasMore\":false,\"disclosures\":["
				+ "{\"id\":23,\"title\":\"树枝压线\",\"createTime\":1714540000000,\"attachments\":[]}]}");
		ListView mine = center.findViewById(R.id.lv_member_center_disclource);
		mine.scrollListBy(mine.getHeight());
		// The two first rows plus the appended one.
		assertTrue(OldScreens.await(() -> ((HeaderViewListAdapter) mine.getAdapter()).getWrappedAdapter().getCount() == 3));
		// The second request carries the last shown row's id, 22, as lastId, together with
		// rowNumber=1.
		assertTrue(server.requests.get(1), server.requests.get(1).contains("&lastId=22&rowNumber=1"));
	}

	/** 我的兑换 over three pages: each page read at the list's bottom is appended after every row shown before. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myOrdersKeepEveryPageReadAtTheBottom() throws Exception {
		// First page: ids 100 to 119, twenty rows, with more to come.
		server.reply("getMyIntegral", orders(100, 20, true));
		app.columnServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_EXCHANG);
		MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		ListView list = center.findViewById(R.id.member_center_myorder_lv);
		for (int shown = 20; shown < 22; shown++) {
			// A copy of the loop counter, since the lambda can only capture an effectively final
			// local.
			int rows = shown;
			assertTrue(OldScreens.await(() -> list.getAdapter() != null
					&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows));
			// Each next page is one row: 220 after twenty rows, 221 after twenty-one; only the
			// first of these says more pages follow.
			server.reply("getMyIntegral", orders(200 + shown, 1, shown < 21));
			// Ten scrolls of one screen height each, to bring the list's bottom into view.
			for (int screen = 0; screen < 10; screen++) {
				list.scrollListBy(list.getHeight());
			}
		}
		// After the last page, all 22 rows: the first 20 and the two single ones.
		assertTrue(OldScreens.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 22));
		// The third request follows row 220, with lastIntegralId=220 and rowNumber=20.
		assertTrue(server.requests.get(2), server.requests.get(2).contains("&lastIntegralId=220&rowNumber=20"));
	}

	/** The getMyIntegral answer: count orders from integralId first on. */
	private static String orders(int first, int count, boolean hasMore) {
		// Worked example: orders(220, 1, true) gives one row with integralId "220" and article
		// title 保温杯220, and hasMore true.
		StringBuilder rows = new StringBuilder();
		for (int i = first; i < first + count; i++) {
			// Rows after the first are preceded by a comma; each row's articles value is itself a
			// JSON array written as an escaped string.
			rows.append(i == first ? "" : ",").append("{\"integralId\":\"").append(i)
					.append("\",\"status\":\"0\",\"articles\":\"[{\\\"title\\\":\\\"保温杯").append(i).append("\\\"}]\"}");
		}
		return "{\"success\":true,\"hasMore\":" + hasMore + ",\"integrals\":[" + rows + "]}";
	}

	/** 我的活动 read once, then opened again with its server unreachable: the list is read from the stored copy. */
	private MyMemberCenterActivity myActivitiesOpenedOffline() throws Exception {
		server.reply("getActivitiesByUserId", "{\"hasMore\":false,\"activities\":[{\"activityId\":5,\"articleId\":77,"
				+ "\"articleTitle\":\"读书会\",\"endTime\":\"2099-01-01 10:00\",\"address\":\"图书馆\"}]}");
		app.activityServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_ACTIVITY);
		// Opened once online, so the answer is read and stored.
		MyMemberCenterActivity online = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		assertTrue(OldScreens.await(() -> OldScreens.row(online.getWindow().getDecorView(), "读书会") != null));
		// Port 1 on the loopback address, where the second opening finds no server.
		app.activityServer = "http://127.0.0.1:1/";
		// The same intent opens a second screen, which must fall back on the stored list.
		return Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
	}

	/** 我的活动 opened with its server unreachable shows the list stored when it was last read. */
	@Test
	public void myActivitiesOfflineShowTheStoredList() throws Exception {
		MyMemberCenterActivity center = myActivitiesOpenedOffline();
		assertTrue(OldScreens.await(() -> OldScreens.row(center.getWindow().getDecorView(), "读书会") != null));
	}

	/** 我的活动's refresh with its server unreachable refreshes the list from the stored copy. */
	@Test
	public void myActivitiesRefreshOfflineRefreshesFromTheStoredList() throws Exception {
		MyMemberCenterActivity center = myActivitiesOpenedOffline();
		assertTrue(OldScreens.await(() -> OldScreens.row(center.getWindow().getDecorView(), "读书会") != null));
		// An array, so the anonymous observer can set the flag.
		boolean[] refreshed = {false};
		((ListView) center.findViewById(R.id.lv_member_center_active)).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshed[0] = true;
			}
		});
		// A static call on the fragment: the refresh goes through the unreachable server and must
		// still notify the adapter.
		MyActivityFragment.update();
		assertTrue(OldScreens.await(() -> refreshed[0]));
	}

	/** 我的活动 whose server answers with a page that is not JSON shows the network-error toast. */
	@Test
	public void myActivitiesAnswerNotJsonShowsTheNetworkError() throws Exception {
		// An HTML error page where JSON is expected.
		server.reply("getActivitiesByUserId", "<html>502 Bad Gateway</html>");
		app.activityServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_ACTIVITY);
		Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup();
		assertTrue(OldScreens.await(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
	}

	/** 我的收藏, empty when opened: an article collected meanwhile is listed when the page is shown again. */
	@Test
	public void myCollectsListsAnArticleCollectedMeanwhile() {
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
		ActivityController<MyMemberCenterActivity> controller = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup();
		ListView list = controller.get().findViewById(R.id.collect_listview);
		// Nothing is collected yet, so the list is hidden.
		assertEquals(View.GONE, list.getVisibility());
		ContentValues values = new ContentValues();
		values.put(CollectColumn.COLLECT_TITLE, "路灯坏了");
		values.put(CollectColumn.COLLECT_NEWSID, 21);
		// Inserted through the provider as a collect would be, with a title and news id 21.
		app.getContentResolver().insert(CollectProvider.CONTENT_URI, values);
		// Showing the page again reads the collects again, which makes the list visible.
		controller.pause().resume();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(OldScreens.row(list, "路灯坏了") != null);
	}

	/** Signed out, 会员中心's 我的爆料 opens the login page instead of the list. */
	@Test
	public void signedOutMyDisclosuresGoesToLogin() {
		// isLogin is static and is cleared here, even though start saved an account.
		ReaderApplication.isLogin = false;
		MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		centre.findViewById(R.id.mymessage_mydisclose).performClick();
		// The click leads to login instead of to the disclosure list.
		assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myOrdersListTheExchangedGoods() throws Exception {
		server.reply("getMyIntegral", "{\"success\":true,\"hasMore\":false,\"integrals\":[{\"integralId\":\"31\","
				+ "\"status\":\"0\",\"uuId\":\"A1B2\",\"articles\":\"[{\\\"title\\\":\\\"保温杯\\\"}]\"}]}");
		app.columnServer = server.base();
		Intent intent = new Intent(app, MyMemberCenterActivity.class);
		intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_EXCHANG);
		MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
		ListView list = center.findViewById(R.id.member_center_myorder_lv);
		// getAdapter returns the header wrapper, whose count also takes in header and footer
		// views, so the count is checked above one rather than equal to it.
		assertTrue(OldScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
		// The row is built straight from the wrapped adapter at position 0, without scrolling.
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		assertEquals("保温杯", ((TextView) row.findViewById(R.id.myorder_item_title)).getText().toString());
		// Status "0" is shown as 已领取兑换码.
		assertEquals("已领取兑换码", ((TextView) row.findViewById(R.id.myorder_item_stuts)).getText().toString());
		assertTrue(server.requests.get(0), server.requests.get(0).contains("getMyIntegral?userId=4711"));
	}
}
