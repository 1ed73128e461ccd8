/*
 * Checks the login lifecycle around RxDataStoreUtil. A user saved under SP_KEY_USER_INFO is
 * reloaded by App.onCreate into AccountManger and ResourcePreloadUtil. Logout then clears that
 * copy, posts one LOGOUT EventMessage and removes the stored entry. DataStore writes land
 * asynchronously, so waitFor polls before values are read back. A second test stores an integer, a
 * boolean and a list under separate keys and reads each back by its kind.
 */
package com.fenvinia.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.EventMessage;
import com.quavanex.xhbycm.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A login stored the way the login page stores it is taken back when the app starts again, and
 * logging out drops it everywhere.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Filled by onEvent only while this test is registered on the default EventBus.
     */
    private final List<EventMessage<?>> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        events.add(event);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 tries of 50 ms, about 5 s; it returns quietly on timeout, leaving the
        // following assertion to report the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }

    @Test
    public void storedLoginSurvivesARestartUntilLogout() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setToken("bearer abc");
        user.setId("u-1");
        user.setNickName("读者");
        RxDataStoreUtil store = RxDataStoreUtil.getRxDataStoreUtil();
        store.put(SpKeys.SP_KEY_USER_INFO, user);
        waitFor(() -> store.getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) != null);

        // Clearing the in-memory user first shows that the login state after onCreate comes from
        // the store, not from memory.
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
        assertFalse(AccountManger.INSTANCE.checkLogin(false));
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(AccountManger.INSTANCE.checkLogin(false));
        assertEquals("读者", AccountManger.INSTANCE.getUserInfo().getNickName());
        assertEquals("bearer abc", ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());

        // Registered only around logout, so only events that logout posts are counted; the default
        // posting-thread delivery fills events before logout returns.
        EventBus.getDefault().register(this);
        try {
            AccountManger.INSTANCE.logout();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNull(AccountManger.INSTANCE.getUserInfo());
        assertEquals(1, events.size());
        assertEquals(EventMessage.EventType.LOGOUT, events.get(0).getType());
        // Removing the stored entry is asynchronous, so it is awaited before the final check.
        waitFor(() -> store.getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        assertNull(store.getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class));
    }

    @Test
    public void storeKeepsEachKindUnderItsKey() throws Exception {
        RxDataStoreUtil store = RxDataStoreUtil.getRxDataStoreUtil();
        store.put("n", 7);
        store.put("flag", true);
        // The Object cast makes the call resolve to the put overload that takes an Object.
        store.put("ids", (Object) java.util.Arrays.asList("a", "b"));
        // Only the list write is awaited; the two earlier puts are read as already landed.
        waitFor(() -> store.getList("ids", String.class).size() == 2);
        assertEquals(Integer.valueOf(7), store.getInteger("n"));
        assertTrue(store.getBoolean("flag"));
        assertNotNull(store.getList("ids", String.class));
        // A key never written returns the given default instead of null.
        assertEquals("fallback", store.getString("missing", "fallback"));
    }
}
