package com.quavanex.xhbycm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ReaderApplicationTest {

	@Test
	public void onCreateSetsUpFontImageLoaderAndLocation() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		assertSame(app, ReaderApplication.getInstace());
		assertNotNull(app.getTypeface());
		assertNotNull(app.locationUtil);
		org.junit.Assert.assertTrue(ImageLoader.getInstance().isInited());
	}
}
