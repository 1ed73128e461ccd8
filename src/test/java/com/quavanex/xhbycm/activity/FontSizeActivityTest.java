/*
 * Checks FontSizeActivity's list of sizes and the result code it sets: the tapped position, or the
 * index it was given when left with back. The screen finishes in both cases.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** 字号设置: the current size is checked, and the chosen one is returned as the result code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class FontSizeActivityTest {

	@Test
	public void choosingASizeReturnsItsPosition() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontSizeActivity.class);
		// Four labels, so positions run from 0 to 3.
		intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("小", "中", "大", "特大")));
		// Index 1, 中, is the current size.
		intent.putExtra("index", 1);
		FontSizeActivity sizes = Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();
		ListView list = sizes.findViewById(R.id.fontsize_list);
		assertEquals(4, list.getAdapter().getCount());

		// Tapping position 2, 大, sets result code 2 and finishes the screen.
		shadowOf(list).performItemClick(2);
		assertEquals(2, shadowOf(sizes).getResultCode());
		assertEquals(true, sizes.isFinishing());
	}

	@Test
	public void leavingWithoutChoosingReturnsTheCurrentSize() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontSizeActivity.class);
		intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("小", "中", "大", "特大")));
		// With no choice made, the result code is this given index, 2.
		intent.putExtra("index", 2);
		FontSizeActivity sizes = Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();

		sizes.findViewById(R.id.back).performClick();
		assertEquals(2, shadowOf(sizes).getResultCode());
		assertEquals(true, sizes.isFinishing());
	}
}
