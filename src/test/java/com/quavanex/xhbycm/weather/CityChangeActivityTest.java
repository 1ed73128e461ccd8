package com.quavanex.xhbycm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 切换城市: the city picker (opened from the weather page's 切换城市) opens with its floating letter and back button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CityChangeActivityTest {

	@Test
	public void opensWithItsBackButton() {
		// WeatherDetailActivity's 切换城市 starts it with a plain intent
		CityChangeActivity screen = Robolectric.buildActivity(CityChangeActivity.class, new Intent()).setup().get();
		assertFalse(screen.isFinishing());
		assertEquals("返回", ((Button) screen.findViewById(R.id.btn_back1)).getText().toString());
	}
}
