/*
 * Runs the app's start under Robolectric with native graphics against a local StubServer,
 * following each started activity with StartDriver and taking screenshots along the way. The first
 * test goes through privacy and splash to the home, opens a story and its picture and video links,
 * then visits the bottom tabs. The second serves a GIF splash ad from a small HttpServer and
 * records, through ShadowGifMovie, the bytes the GIF view is given. The third checks that a later
 * start opens the side home. Each test points the shadowed global address at the server's /old/
 * base and clears it in finally.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Movie;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.firstissue.PoliticalSituationArticleActivity;
import com.quavanex.xhbycm.integralmall.IntegralMallActivity;
import com.quavanex.xhbycm.sideshow.SideShowActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import stubserver.StubServer;

/** The older start: splash, privacy on a first start, the home GlobalLabel picks with its stories, a story opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
		shadows = SeeLiveSubmitActivityTest.ShadowGlobalAddress.class)
public class SplashActivityTest {

	@Test
	public void firstStartReachesTheHomeWithStoriesAndOpensOne() throws Exception {
		StubServer server = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		try {
			Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
			StartDriver.launch(start);
			// With nothing stored, the privacy screen is the first activity started.
			Activity privacy = StartDriver.followNext(3000);
			assertEquals(PrivacyActivity.class, privacy.getClass());
			privacy.findViewById(R.id.btn_privacy_ok).performClick();
			Activity splash = StartDriver.followNext(3000);
			assertEquals(SplashActivity.class, splash.getClass());

			Activity home = StartDriver.followNext(30000);
			// Taken before the picker is handled, so it shows whichever screen the start reached.
			StartDriver.screenshot(home, "old_first");
			if (home instanceof FirstQuickCustomizeActivity) {
				View confirm = home.findViewById(R.id.btn_confirm_fqca);
				assertTrue(StartDriver.idleUntil(confirm::isEnabled, 10000));
				confirm.performClick();
				home = StartDriver.followNext(5000);
			}
			View root = home.getWindow().getDecorView();
			// A one-element array lets the waiting lambda keep the row it found, since a lambda
			// may only capture effectively final locals.
			OldScreens.Row[] story = new OldScreens.Row[1];
			// the pager's two column pages (要闻, 民生) load their stories one after the other
			boolean shown = StartDriver.idleUntil(() -> (story[0] = OldScreens.row(root, "全市春耕生产有序推进")) != null
					&& OldScreens.row(root, "市民公园新增健身步道") != null, 20000);
			StartDriver.screenshot(home, "old_home");
			// The failure message names the screen's class and its view tree.
			assertTrue(home.getClass().getSimpleName() + ":\n" + StartDriver.describe(root), shown);

			story[0].tap();
			Activity detail = StartDriver.followNext(5000);
			assertEquals(NewsContentViewActivity.class, detail.getClass());
			// The story's id reaches the detail screen in the theNewsID extra; the default 0 would
			// mean it was missing.
			assertEquals(101, detail.getIntent().getIntExtra("theNewsID", 0));
			StartDriver.screenshot(detail, "old_detail");

			// the page's picture and video links (the template links them as image:url and video:url)
			WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.ll_webview)).getChildAt(0);
			String picture = server.getUrl() + "/img/field.png";
			// An image: link opens ImageViewActivity titled with the story, and the
			// currentImageUrl extra carries the link without its prefix.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "image:" + picture);
			Activity gallery = StartDriver.followNext(3000);
			assertEquals(ImageViewActivity.class, gallery.getClass());
			assertEquals("全市春耕生产有序推进", ((TextView) gallery.findViewById(R.id.image_view_title)).getText().toString());
			assertEquals(picture, gallery.getIntent().getStringExtra("currentImageUrl"));
			String video = server.getUrl() + "/files/spring.mp4";
			// A video: link likewise opens VideoViewActivity with the bare URL in its url extra.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "video:" + video);
			Activity player = StartDriver.followNext(3000);
			assertEquals(VideoViewActivity.class, player.getClass());
			assertEquals(video, player.getIntent().getStringExtra("url"));

			// the bottom tabs stand in one row; 服务, 政情 and 福利 open the pages of the columns they take
			View news = home.findViewById(R.id.bottom_news), user = home.findViewById(R.id.bottom_user);
			// An equal top and a larger left mean the two tabs share one row.
			assertTrue(news.getTop() == user.getTop() && user.getLeft() > news.getLeft());
			home.findViewById(R.id.bottom_service).performClick();
			assertTrue(StartDriver.describe(root), StartDriver.idleUntil(() -> OldScreens.find(root, "公交查询") != null
					&& OldScreens.find(root, "办事指南") != null, 20000));
			StartDriver.screenshot(home, "old_home_service");
			home.findViewById(R.id.bottom_politicalsituation).performClick();
			// 政情 lists the leaders (name and duty), a row opens its leader's column
			assertTrue(StartDriver.describe(root), StartDriver.idleUntil(() -> OldScreens.row(root, "赵明") != null
					&& OldScreens.row(root, "副市长") != null, 20000));
			StartDriver.settle(500);
			StartDriver.screenshot(home, "old_home_political");
			// Tapping the leader's row starts that leader's column screen.
			OldScreens.row(root, "钱亮").tap();
			Activity leader = StartDriver.followNext(3000);
			assertEquals(PoliticalSituationArticleActivity.class, leader.getClass());
			// The leader's id arrives as the string extra politicalsituationId, "32" for this row.
			assertEquals("32", leader.getIntent().getStringExtra("politicalsituationId"));
			home.findViewById(R.id.bottom_welfare).performClick();
			StartDriver.settle(500);
			WebView welfare = (WebView) ((ViewGroup) home.findViewById(R.id.fl_webview)).getChildAt(0);
			// The 福利 tab's web view loads the server's mall page with an empty memberID.
			assertEquals(server.getUrl() + "/mall/?memberID=", shadowOf(welfare).getLastLoadedUrl());
		} finally {
			SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
			server.stop();
		}
	}

	/** Records the bytes the splash's GIF view is given to play. */
	@Implements(Movie.class)
	public static class ShadowGifMovie {
		/**
		 * Written by decodeByteArray and read by the test's wait; volatile makes the write visible
		 * to the waiting thread.
		 */
		static volatile byte[] played;

		@Implementation
		protected static Movie decodeByteArray(byte[] data, int offset, int length) {
			// The whole array is recorded, ignoring offset and length; returning null gives the
			// caller no Movie.
			played = data;
			return null;
		}
	}

	/** A splash ad whose picture is a GIF: the GIF view is given the picture. */
	@Test
	@Config(shadows = ShadowGifMovie.class)
	public void gifSplashAdIsGivenToTheGifView() throws Exception {
		// A small GIF served as it stands and later compared byte for byte with what the GIF view
		// receives.
		byte[] gif = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0, 0, 0, 0, 0,
				0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B };
		// Port 0 lets the system choose a free port, read back below for the picture URL.
		HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/ad.gif", exchange -> {
			exchange.sendResponseHeaders(200, gif.length);
			exchange.getResponseBody().write(gif);
			exchange.close();
		});
		pictures.start();
		StubServer server = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			// Marks a later start, so no privacy screen comes before the splash.
			app.getSharedPreferences("helpMsg", 0).edit().putInt("acceptPrivacy", 1)
					.putLong("last_installed_time", Long.MAX_VALUE).commit();
			// the served configuration, its splash picture a GIF
			JSONObject cfg;
			try (InputStream in = new URL(server.getUrl() + "/old/getConfig").openStream()) {
				cfg = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			}
			// Points the served configuration's splash picture at the local GIF server and names
			// it ad.gif.
			cfg.put("picUrlBig", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/ad.gif").put("picName", "ad.gif");
			// Stored as the app's local interface configuration, so the splash finds the GIF ad
			// there.
			FileUtils.writeFile(app, "FounderReader", "localInterfaceServer.cfg", cfg.toString().getBytes("UTF-8"),
					FileUtils.getStorePlace());
			StartDriver.launch(new Intent(app, SplashActivity.class));
			assertTrue(StartDriver.idleUntil(() -> ShadowGifMovie.played != null, 20000));
			// The GIF view must get exactly the bytes the server sent.
			assertArrayEquals(gif, ShadowGifMovie.played);
		} finally {
			SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
			server.stop();
			// stop(0) closes the picture server without waiting for open exchanges.
			pictures.stop(0);
		}
	}

	/** A later start opens the side home GlobalLabel picks, on the news of the home column; the mall (a hidden column) and the login page come from the configuration. */
	@Test
	public void laterStartOpensTheSideHomeAndTheConfiguredMallAndLogin() throws Exception {
		StubServer server = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			app.getSharedPreferences("helpMsg", 0).edit().putInt("acceptPrivacy", 1)
					.putLong("last_installed_time", Long.MAX_VALUE).commit();
			StartDriver.launch(new Intent(app, SplashActivity.class));
			Activity home = StartDriver.followNext(30000);
			// A later start skips the bottom-tab home and opens the side home.
			assertEquals(SideShowActivity.class, home.getClass());
			View root = home.getWindow().getDecorView();
			// its news page shows the home column's children as tabs
			boolean shown = StartDriver.idleUntil(() -> OldScreens.find(root, "要闻") != null
					&& OldScreens.find(root, "民生") != null, 20000);
			StartDriver.screenshot(home, "old_side_home");
			assertTrue(StartDriver.describe(root), shown);
			// the left menu (LeftView) lists the toolbar's tabs; the right one (RightView) leads to the login
			assertNotNull(OldScreens.row(root, "新闻"));
			assertNotNull(OldScreens.row(root, "本地"));
			// The login link in the right menu starts LoginActivity.
			OldScreens.find(root, "立即登录").performClick();
			assertEquals(LoginActivity.class, StartDriver.followNext(3000).getClass());

			// as HomeLeftView's exchange button opens it
			Activity mall = StartDriver.launch(new Intent(app, IntegralMallActivity.class));
			View goods = mall.findViewById(R.id.integralmall_list);
			shown = StartDriver.idleUntil(() -> OldScreens.row(goods, "保温杯") != null
					&& OldScreens.row(goods, "帆布袋") != null, 10000);
			StartDriver.screenshot(mall, "old_mall");
			assertTrue(StartDriver.describe(mall.getWindow().getDecorView()), shown);

			// as HomeRightView opens it: the page of the first setting column
			Activity login = StartDriver.launch(new Intent(app, WebViewStyleLoginActivity.class));
			WebView page = login.findViewById(R.id.outwebview);
			// The login page comes from the configuration, served at /old/login.
			assertEquals(server.getUrl() + "/old/login", shadowOf(page).getLastLoadedUrl());
		} finally {
			SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
			server.stop();
		}
	}
}
