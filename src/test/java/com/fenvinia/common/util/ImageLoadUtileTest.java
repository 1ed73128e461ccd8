/*
 * Serves a PNG, made in-process, from a loopback server and checks that
 * ImageLoadUtile.loadImageDefault fetches it exactly once. It also checks that the result reaches
 * the ImageView as a BitmapDrawable of the same shape. The load completes on background threads
 * and is delivered through the main looper. The test therefore alternates idling that looper with
 * short sleeps until the drawable changes.
 */
package com.fenvinia.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** A picture from the network shown through the app's Glide helper. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadUtileTest {

    private static byte[] png() {
        // 16 by 8 gives a 2:1 aspect ratio, which the final assertion checks instead of the exact
        // size, since the displayed bitmap may be scaled.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(16, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void networkPictureReplacesThePlaceholder() throws Exception {
        byte[] body = png();
        // The handler counts on the server thread and the test reads on its own, hence the atomic
        // counter.
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
            // A laid-out 100 by 100 view gives the image loader a non-zero target size to load
            // into.
            imageView.layout(0, 0, 100, 100);
            ImageLoadUtile.loadImageDefault(imageView, "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
            Drawable shown = null;
            // Up to 200 rounds of 25 ms, about 5 s; until the download is shown getDrawable
            // returns something other than a BitmapDrawable.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = imageView.getDrawable();
                if (shown instanceof BitmapDrawable) break;
                Thread.sleep(25);
            }
            // Exactly one hit shows the picture was fetched once over the network with no repeat
            // request.
            assertEquals(1, hits.get());
            assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
            android.graphics.Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            assertEquals(2 * bitmap.getHeight(), bitmap.getWidth());
        } finally {
            server.stop(0);
        }
    }
}
