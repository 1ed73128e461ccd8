/*
 * Checks the chain from a located position to its weather. A GPS location set on the shadow
 * LocationManager is read back through app.locationUtil. DataService.getCityCode then sends that
 * latitude and longitude to a JDK HttpServer on a free local port. ReaderHelper.getLocalWeather
 * finally fetches the weather for the returned code. The server's two contexts answer fixed
 * bodies, and getCityCode's handler keeps the query string so the test can check what was sent.
 */
package com.quavanex.xhbycm.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Weather;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class WeatherLocationTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile String cityCodeQuery;

	/**
	 * Sends the UTF-8 bytes with status 200 and their exact length, then closes the body stream to
	 * end the exchange.
	 */
	private static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress when
		// building weatherServer.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weather/getCityCode", exchange -> {
			cityCodeQuery = exchange.getRequestURI().getQuery();
			reply(exchange, "101190101");
		});
		server.createContext("/weather/getWeatherByAreaID", exchange -> reply(exchange,
				"{\"cityCode\":\"101190101\",\"cityName\":\"南京\",\"icon\":\"d01\",\"temperature\":\"12~20\","
						+ "\"updateTime\":\"08:00\",\"weather\":\"多云\"}"));
		server.start();
	}

	@After
	public void stopServer() {
		// stop(0) shuts the server down without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void locatedPositionGivesCityCodeAndItsWeather() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(32.06);
		fix.setLongitude(118.79);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		assertEquals(32.06, app.locationUtil.getLatitude(), 1e-9);
		assertEquals(118.79, app.locationUtil.getLongitude(), 1e-9);

		app.weatherServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/weather/";
		// readApp is static and is set before the DataService is made.
		DataService.readApp = app;
		String code = new DataService().getCityCode(LocationUtil.getLocation2(app));
		assertEquals("101190101", code);
		// The query holds latitude first, then longitude, with the values exactly as set on the
		// location.
		assertEquals("latitude=32.06&longitude=118.79", cityCodeQuery);

		Weather weather = ReaderHelper.getLocalWeather(app.weatherServer, code);
		assertEquals("南京", weather.getCityName());
		assertEquals("多云", weather.getWeather());
		assertEquals("12~20", weather.getTemperature());
	}
}
