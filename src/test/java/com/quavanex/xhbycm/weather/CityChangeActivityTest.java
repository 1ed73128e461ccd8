/*
 * Tests the city picker CityChangeActivity and DataService's weather lookups. One test fills
 * DataService's city list from StubServer's weather URLs, then opens the picker and taps a city.
 * It checks the code stored in ReaderApplication.cityCode and the result handed back to the
 * caller. Another points weatherServer at a LocalServer whose getCityWeather body is empty and
 * expects null.
 */
package com.quavanex.xhbycm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.fenvinia.news.LocalServer;

import stubserver.StubServer;

/** 切换城市: the city picker (opened from the weather page's 切换城市) opens with its floating letter and back button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CityChangeActivityTest {

	@Test
	public void opensWithItsBackButton() {
		// WeatherDetailActivity's 切换城市 starts it with a plain intent
		CityChangeActivity screen = Robolectric.buildActivity(CityChangeActivity.class, new Intent()).setup().get();
		// A plain intent with no extras leaves the picker open.
		assertFalse(screen.isFinishing());
		assertEquals("返回", ((Button) screen.findViewById(R.id.btn_back1)).getText().toString());
	}

	/** The weather server's city list, fetched as the pages with a weather button fetch it, shows on the picker; a tap picks that city. */
	@Test
	public void listsTheWeatherServersCities() throws Exception {
		StubServer server = StubServer.start();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.weatherServer = server.getUrl() + "/old/";
		try {
			DataService service = new DataService();
			// The list is fetched only when DataService does not already report the head version,
			// and in that order: list first, then version. Either way isHeadVersion must hold
			// afterwards.
			if (!service.isHeadVersion()) {
				service.getCityListFromNet();
				service.getCityListVersion();
			}
			assertTrue(service.isHeadVersion());
			CityChangeActivity screen = Robolectric.buildActivity(CityChangeActivity.class, new Intent()).setup().get();
			ListView list = screen.findViewById(R.id.list_view);
			OldScreens.Row[] city = new OldScreens.Row[1];
			// The test waits for two rows, 南京 and 苏州, and keeps 苏州's row to tap.
			assertTrue(OldScreens.await(() -> OldScreens.row(list, "南京") != null && (city[0] = OldScreens.row(list, "苏州")) != null));
			city[0].tap();
			// The tap stores the city's code in the static ReaderApplication.cityCode and finishes
			// with result code 400 and the name in the extra "city".
			assertEquals("101190401", ReaderApplication.cityCode);
			assertEquals(400, shadowOf(screen).getResultCode());
			assertEquals("苏州", shadowOf(screen).getResultIntent().getStringExtra("city"));
		} finally {
			server.stop();
		}
	}

	/** A picked city whose weather answer is empty (no JSON) gives no city name instead of failing the lookup. */
	@Test
	public void pickedCityWithAnEmptyWeatherAnswerGivesNoName() throws Exception {
		LocalServer server = new LocalServer().reply("getCityWeather", "");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.weatherServer = server.base();
		try {
			// An empty response body yields null from getNetWeatherInfo instead of an exception.
			assertNull(new DataService().getNetWeatherInfo("101190401"));
		} finally {
			server.stop();
		}
	}
}
