package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** 广告详情: an ad whose content is an article's address opens without waiting on the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class AdContentViewActivityTest {

	@Test
	public void articleAdOpensBeforeItsContentArrives() throws Exception {
		CountDownLatch opened = new CountDownLatch(1);
		AtomicBoolean answeredAfterOpening = new AtomicBoolean();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(10000);
			// the reply waits for the screen to be open: a request made while the screen opens holds it up
			Thread reply = new Thread(() -> {
				try (Socket s = server.accept()) {
					answeredAfterOpening.set(opened.await(5, TimeUnit.SECONDS));
					OutputStream out = s.getOutputStream();
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".getBytes(StandardCharsets.UTF_8));
					out.flush();
				} catch (Exception e) {
					// no request came: answeredAfterOpening stays false
				}
			});
			reply.start();
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdContentViewActivity.class);
			intent.putExtra("adTitle", "广告");
			intent.putExtra("ContentUrl", "http://127.0.0.1:" + server.getLocalPort() + "/getArticleContent?articleId=7");
			Robolectric.buildActivity(AdContentViewActivity.class, intent).setup();
			opened.countDown();
			reply.join(15000);
			assertTrue(answeredAfterOpening.get());
		}
	}
}
