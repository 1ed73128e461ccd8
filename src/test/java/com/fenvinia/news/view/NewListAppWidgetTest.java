/*
 * Plays the launcher's part for the news widget. It binds widget id 7 to the NewListAppWidget
 * provider in Robolectric's AppWidgetManager shadow, broadcasts APPWIDGET_UPDATE for that id and
 * runs the main looper so the provider applies its RemoteViews. The inflated list's
 * RemoteViewsAdapter names the row service intent, and that service must be declared with the
 * remote-views bind permission. The test then waits for the factory's shared mData list, filled
 * from the stub server, to hold the two articles.
 */
package com.fenvinia.news.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RemoteViewsAdapter;

import com.fenvinia.news.R;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StubServer;

/**
 * The home-screen news widget as a launcher drives it: a placed widget gets APPWIDGET_UPDATE, the
 * provider sets the list layout with its rows served by NewsListWidgetService, and the service's
 * factory, bound by the list's adapter, asks the server for page 1 of column 10 and makes a row of
 * each of its articles.
 */
@RunWith(RobolectricTestRunner.class)
public class NewListAppWidgetTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // StartDriver starts the stub server that answers the factory's news request; it is
        // stopped after each test.
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateBindsTheListToTheServiceWhichLoadsColumnNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        ComponentName provider = new ComponentName(app, NewListAppWidget.class);
        // The id has to be bound before the update, so that getViewFor(7) returns the widget's
        // inflated view afterwards.
        widgets.bindAppWidgetId(7, provider);

        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7});
        // setComponent makes the broadcast explicit, so it reaches this provider only.
        app.sendBroadcast(update);
        // Idling runs the pending broadcast on the main looper; without this the provider has not
        // run when the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = widgets.getViewFor(7).findViewById(R.id.list_widget);
        Intent rows = ((RemoteViewsAdapter) list.getAdapter()).getRemoteViewsServiceIntent();
        assertEquals(NewsListWidgetService.class.getName(), rows.getComponent().getClassName());
        // The widget id travels in the service intent, so the service's factory can tell one
        // widget from another.
        assertEquals(7, rows.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The permission is read from the service as declared in the manifest, where a
        // RemoteViewsService must require BIND_REMOTEVIEWS.
        assertEquals(Manifest.permission.BIND_REMOTEVIEWS,
                app.getPackageManager().getServiceInfo(rows.getComponent(), 0).permission);

        // the list's adapter binds the service as a host does, and its factory loads the news
        StartDriver.idleUntil(() -> NewsListRemoteViewsFactoryKt.getMData().size() == 2, 5000);
        System.out.println("WIDGET count " + list.getAdapter().getCount());
        // mData is a top-level property in the factory's Kotlin file, so Java reads it through the
        // generated Kt class. The rows keep the server's order.
        assertEquals("视频：湖畔樱花开了", NewsListRemoteViewsFactoryKt.getMData().get(0).getTitle());
        assertEquals("网友问：小区加装电梯怎么申请", NewsListRemoteViewsFactoryKt.getMData().get(1).getTitle());
    }
}
