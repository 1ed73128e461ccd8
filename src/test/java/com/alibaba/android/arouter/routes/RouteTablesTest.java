package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    @Test
    public void welcomePathThatMainActivityOpensResolvesToTheWelcomeScreen() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$welcome().loadInto(atlas);
        RouteMeta meta = atlas.get("/welcome/act");
        assertEquals(WelcomeActivity.class, meta.getDestination());
        assertEquals(RouteType.ACTIVITY, meta.getType());
        assertEquals("welcome", meta.getGroup());
    }

    @Test
    public void containerPathOfTheSecondaryPagesResolvesToTheContainerActivity() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$container().loadInto(atlas);
        RouteMeta meta = atlas.get("/container/activity/act");
        assertEquals(ActivityContainerDetails.class, meta.getDestination());
        assertEquals(RouteType.ACTIVITY, meta.getType());
    }
}
