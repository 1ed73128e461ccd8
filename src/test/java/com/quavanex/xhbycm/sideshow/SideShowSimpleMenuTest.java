/*
 * Tests SideShowActivity in the simple-menu layout (model "0", nine-grid off) with three
 * first-level columns. start builds the activity and idles the main looper so the first side
 * fragment is committed, and each test then checks which fragment sits in side_container. The
 * screens field counts the side screens shown, so stop can wait for one network error toast per
 * screen before the server goes.
 */
package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.multistyle.GlobalLabel;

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
import com.quavanex.xhbycm.activity.OldScreens;

/** 侧滑首页, simple menu (model 0, as the splash opens it): the toolbar's screens open as side fragments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideShowSimpleMenuTest {
	private LocalServer server;
	private SideShowActivity home;
	/** The side screens shown, each loading its columns. */
	private int screens = 1;

	@Before
	public void start() throws Exception {
		server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
		app.bNineScrollMenuPage = false;
		GlobalLabel.SetModel("0");
		for (String name : new String[] {"新闻", "本地", "图片"}) {
			Column column = new Column();
			column.setColumnID(app.columns.size() + 1);
			column.setColumnName(name);
			app.columns.add(column);
		}
		home = Robolectric.buildActivity(SideShowActivity.class).setup().get();
		// Fragment transactions are posted to the main looper, so it is idled before any test
		// looks up the fragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() throws Exception {
		// each side screen shown loads its columns on an AsyncTask, then a thread, and (the stand-in has none) ends on
		// the network error toast: let those loads end before their server goes, or they run on into the next tests
		// and hold up their AsyncTasks (one serial executor for the whole run)
		assertTrue(OldScreens.await(() -> ShadowToast.shownToastCount() == screens));
		server.stop();
	}

	@Test
	public void opensOnTheFirstToolbarScreen() {
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.side_container) instanceof SideNewsFragment);
	}

	@Test
	public void menuItemOpensItsScreen() {
		ListView menu = home.findViewById(R.id.left_item_list);
		// Position 2 is 图片, the third column.
		menu.performItemClick(null, 2, 2);
		// screens is raised right after the click, so stop also waits for this screen's column
		// load.
		screens = 2;
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.side_container) instanceof SideImageFragment);
	}
}
