package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.OldScreenServer;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.multistyle.GlobalLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 侧滑首页 (nine-grid menu): the main panel's title bar (side_title_bar) shows the column it was opened on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideShowActivityTest {

	@Test
	public void titleBarShowsTheOpenedColumn() throws Exception {
		OldScreenServer server = new OldScreenServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
		app.bNineScrollMenuPage = true;
		GlobalLabel.SetModel("nineSquare"); // as the splash screen sets it before opening this one
		for (String name : new String[] {"要闻", "本地"}) {
			Column column = new Column();
			column.setColumnID(app.columns.size() + 1);
			column.setColumnName(name);
			app.columns.add(column);
		}
		Intent intent = new Intent().putExtra("id", 2).putExtra("activity", "OutWebViewActivity");
		SideShowActivity home = Robolectric.buildActivity(SideShowActivity.class, intent).setup().get();
		assertEquals("本地", ((TextView) home.findViewById(R.id.sidetitle_bar_tv)).getText().toString());
		server.stop();
	}
}
