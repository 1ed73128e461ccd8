/*
 * Checks that publishing a new live post sends two requests in order. First the media goes to the
 * upload server; then the post, carrying the URL the upload answered with, goes to the
 * app_global_address string plus "live". A Resources shadow returns the LocalServer's base for
 * that string, and the application's uploadServer field points at the same server, so both
 * requests land in server.requests in order. start() also grants READ_PHONE_STATE and sets the
 * static login flag. stop() clears the statics so later tests see the real resource and a
 * logged-out state.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import com.fenvinia.news.LocalServer;

/** 现场直播: a new live post uploads its picture, then posts to app_global_address + "live". */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class, shadows = SeeLiveSubmitActivityTest.ShadowGlobalAddress.class)
public class SeeLiveSubmitActivityTest {
	private LocalServer server;

	/** Points the string app_global_address (a placeholder in the resources) at the test's server. */
	@Implements(Resources.class)
	public static class ShadowGlobalAddress extends ShadowResources {
		/**
		 * Static so that the shadow instance Robolectric creates can read the value the test sets;
		 * while it is null the real string is returned. ServiceEntriesTest and SplashActivityTest
		 * reuse this shadow and field.
		 */
		public static String address;
		@RealObject Resources real;

		@Implementation
		protected String getString(int id) {
			if (id == R.string.app_global_address && address != null) {
				return address;
			}
			// Reads through getText rather than getString, because calling getString on the real
			// object would be routed back into this shadow method.
			return real.getText(id).toString();
		}
	}

	@Before
	public void start() throws Exception {
		server = new LocalServer()
				.reply("upload", "{\"success\":\"true\",\"fileList\":[{\"url\":\"http://127.0.0.1/pic/1.jpg\"}]}")
				.reply("live", "true");
		// Set before the activity is built, so its reads of app_global_address already see the
		// server.
		ShadowGlobalAddress.address = server.base();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.uploadServer = server.base();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The submit flow runs as a logged-in user; stop() resets the flag because a static
		// outlives the test.
		ReaderApplication.isLogin = true;
	}

	@After
	public void stop() {
		ReaderApplication.isLogin = false;
		ShadowGlobalAddress.address = null;
		server.stop();
	}

	@Test
	public void newLivePostGoesToTheGlobalAddressWithTheUploadedPicture() throws Exception {
		File picture = File.createTempFile("live", ".jpg");
		// A few bytes give the upload a non-empty file body.
		Files.write(picture.toPath(), new byte[] {1, 2, 3});
		ArrayList<String> pictures = new ArrayList<>();
		pictures.add(picture.getPath());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeLiveSubmitActivity.class)
				.putExtra("doWhat", "publishNewLiving")
				.putExtra("mediaType", "picture")
				.putExtra("dataList", pictures);
		SeeLiveSubmitActivity live = Robolectric.buildActivity(SeeLiveSubmitActivity.class, intent).setup().get();
		((EditText) live.findViewById(R.id.see_live_submit_title)).setText("江边堤坝");
		((EditText) live.findViewById(R.id.see_live_submit_content)).setText("水位上涨");
		live.findViewById(R.id.see_live_submit_btn_sub).performClick();

		// Both requests run asynchronously; the activity finishing is the signal that the post
		// step is done, so the requests are read only afterwards.
		assertTrue(OldScreens.await(live::isFinishing));
		String upload = server.requests.get(0);
		assertTrue(upload, upload.startsWith("POST /upload"));
		String post = server.requests.get(1);
		assertTrue(post, post.startsWith("POST /live"));
		// The post must carry the URL from the upload reply, form-encoded, in imgUrl.
		assertTrue(post, post.contains("imgUrl=http%3A%2F%2F127.0.0.1%2Fpic%2F1.jpg"));
		// A new post (doWhat publishNewLiving) is sent with parentID=0.
		assertTrue(post, post.contains("parentID=0"));
	}

	@Test
	public void aVideoChosenInTheAlbumIsUploadedAndPosted() throws Exception {
		// Registers a second upload reply for this test with two URLs, the video's first; the
		// check at the end expects that first URL as videoUrl.
		server.reply("upload", "{\"success\":\"true\",\"fileList\":[{\"url\":\"http://127.0.0.1/v/1.mp4\"},{\"url\":\"http://127.0.0.1/v/1.jpg\"}]}");
		File video = File.createTempFile("clip", ".mp4");
		File thumbnail = File.createTempFile("clip", ".jpg");
		ArrayList<String> noVideo = new ArrayList<>();
		// The screen opens with a videoThumbnails list that holds only "default", before any video
		// is chosen.
		noVideo.add("default");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeLiveSubmitActivity.class)
				.putExtra("doWhat", "publishNewLiving")
				.putExtra("mediaType", "video")
				.putExtra("videoThumbnails", noVideo);
		SeeLiveSubmitActivity live = Robolectric.buildActivity(SeeLiveSubmitActivity.class, intent).setup().get();
		ArrayList<String> videos = new ArrayList<>();
		videos.add(video.getPath());
		ArrayList<String> thumbnails = new ArrayList<>();
		thumbnails.add(thumbnail.getPath());
		// Hands the screen an album result directly: request code 400 and RESULT_OK, with the
		// video path under "datalist" and its thumbnail under "videoThumbnails".
		live.onActivityResult(400, Activity.RESULT_OK, new Intent().putExtra("datalist", videos).putExtra("videoThumbnails", thumbnails));
		((EditText) live.findViewById(R.id.see_live_submit_title)).setText("江边堤坝");
		((EditText) live.findViewById(R.id.see_live_submit_content)).setText("水位上涨");
		live.findViewById(R.id.see_live_submit_btn_sub).performClick();

		assertTrue(OldScreens.await(live::isFinishing));
		String upload = server.requests.get(0);
		// The upload names the chosen video file, showing that the album result replaced the
		// initial list.
		assertTrue(upload, upload.contains(video.getName()));
		String post = server.requests.get(1);
		// The first URL of the upload reply ends up as the post's videoUrl, form-encoded.
		assertTrue(post, post.contains("videoUrl=http%3A%2F%2F127.0.0.1%2Fv%2F1.mp4"));
	}
}
