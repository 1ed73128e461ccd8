/*
 * Opens SettingActivityV1, taps the font size button and checks that the screen started next is
 * FontSizeActivity, with a list whose third entry is 大. It then hands back result code 2, as if
 * that entry were picked. It checks that the label now shows 大 and that readerMsg's
 * contentViewFontSize holds 2 × NewsContentViewActivity.fontSizeZoomRange.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 设置: the article font size is chosen on FontSizeActivity and stored as the content zoom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SettingActivityV1Test {

	@Test
	public void chosenFontSizeIsStoredForArticles() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivityV1.class);
		SettingActivityV1 settings = Robolectric.buildActivity(SettingActivityV1.class, intent).setup().get();
		settings.findViewById(R.id.btn_setting_fontsize).performClick();
		Intent sizes = shadowOf(settings).getNextStartedActivity();
		assertEquals(FontSizeActivity.class.getName(), sizes.getComponent().getClassName());
		assertEquals("大", sizes.getStringArrayListExtra("list").get(2));

		// The result code itself carries the chosen index. Code 2 selects the third entry, 大, and
		// the stored zoom is index × fontSizeZoomRange: with a range of 10, for example, the
		// stored value would be 20.
		shadowOf(settings).receiveResult(sizes, 2, null);
		assertEquals("大", ((TextView) settings.findViewById(R.id.fonstsize)).getText().toString());
		assertEquals(2 * NewsContentViewActivity.fontSizeZoomRange,
				settings.getSharedPreferences("readerMsg", Context.MODE_PRIVATE).getInt("contentViewFontSize", 0));
	}
}
