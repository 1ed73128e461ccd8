package com.quavanex.xhbycm.firstissue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import com.fenvinia.news.LocalServer;

/** 旧版首页 (nine-square splash): the page builds its home view (bottom tabs) from HomeSideShowView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeSideShowActivityTest {

	@Test
	public void pageShowsTheHomeView() throws Exception {
		LocalServer server = new LocalServer();
		HomeSideShowActivity home = openHome(server, (ReaderApplication) RuntimeEnvironment.getApplication());
		ViewGroup page = home.findViewById(R.id.home_side_show);
		assertNotNull(page.findViewById(R.id.bottom_news));
		server.stop();
	}

	/** The left menu, once built, reloads its weather. */
	@Test
	public void builtLeftMenuReloadsItsWeather() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		HomeSideShowView move = openHomeView(server, app);
		HomeLeftView left = new HomeLeftView(move.getMainView().getContext(), move, move.getMainView(), null, app);
		left.setDatas(new ArrayList<>(), new ArrayList<>());
		HomeLeftView.refreshWeatherInfo();
		server.stop();
	}

	/** A style-104 column opened again while it is shown stays shown. */
	@Test
	public void shownInteractionColumnOpenedAgainStaysShown() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		server.reply("getColumns", "{\"version\":1,\"columns\":[{\"columnId\":2,\"columnName\":\"服务\",\"topCount\":0}]}");
		ReaderHelper.columnsDocGenerate(app, server.base(), ReaderApplication.siteid, 0, 0); // the first-level columns, as the splash caches them
		HomeSideShowView move = openHomeView(server, app);
		Column interaction = app.columns.get(1);
		interaction.setColumnStyle(104);
		move.getMainView().showHomeView(interaction);
		move.getMainView().showHomeView(interaction);
		FragmentManager fm = ((HomeSideShowActivity) move.getMainView().getContext()).getSupportFragmentManager();
		fm.executePendingTransactions();
		assertFalse(fm.findFragmentByTag("2").isHidden());
		server.stop();
	}

	/** Opens the old home on four columns. */
	private static HomeSideShowActivity openHome(LocalServer server, ReaderApplication app) {
		app.columnServer = server.base();
		for (String name : new String[] {"新闻", "服务", "政情", "福利"}) {
			Column column = new Column();
			column.setColumnID(app.columns.size() + 1);
			column.setColumnName(name);
			app.columns.add(column);
		}
		DataAdapterFactory.setDataList(null, new ArrayList<>(), 1); // column 1's cached list, as an earlier visit leaves it
		return Robolectric.buildActivity(HomeSideShowActivity.class).setup().get();
	}

	/** Opens the old home and builds a second home view on it, to drive directly. */
	private static HomeSideShowView openHomeView(LocalServer server, ReaderApplication app) {
		HomeSideShowActivity home = openHome(server, app);
		HomeSideShowView move = new HomeSideShowView(home, home.getSupportFragmentManager());
		move.setSideData(0, app, null);
		move.initScreenSize(0, 0);
		return move;
	}
}
