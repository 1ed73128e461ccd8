/*
 * Adds SideSeeFragment to a bare FragmentActivity and waits until two named posts appear among the
 * rows under the content view. The address used for requests comes from the shadowed global
 * address. It is set to the stub server's url plus /old/ before the fragment is added, and cleared
 * in finally as the server is stopped.
 */
package com.quavanex.xhbycm.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.SeeLiveSubmitActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.activity.OldScreens;

/** 现场 (a home tab of style 5001): the on-site posts come from the stand-in's liveView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class, shadows = SeeLiveSubmitActivityTest.ShadowGlobalAddress.class)
public class SideSeeFragmentTest {

	@Test
	public void listShowsTheOnSitePosts() throws Exception {
		StubServer stub = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = stub.getUrl() + "/old/";
		try {
			FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			// as HomeMainView adds it for its 5001 column
			home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SideSeeFragment(), "5001").commit();
			// The wait searches the whole content view, so both titles must be shown before it
			// gives up.
			View list = home.findViewById(android.R.id.content);
			assertTrue(OldScreens.await(() -> OldScreens.row(list, "江边堤坝") != null
					&& OldScreens.row(list, "花市开张") != null));
		} finally {
			// The address is static on the shadow class, so it is reset to keep other test classes
			// from reaching this server.
			SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
			stub.stop();
		}
	}
}
