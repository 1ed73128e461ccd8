/*
 * Test helpers that start the stub server and drive the app on Robolectric's main looper,
 * launching each activity another screen started, since Robolectric only records started intents.
 * startServer must run before any launch: it points the network and analytics at the server,
 * registers ARouter routes against this test's application and clears leftover pages. Waits go
 * through idleUntil, which alternates idling the main looper with real sleeps so work on other
 * threads can post back. The remaining helpers read the screen: fragments, list rows, visible
 * texts and screenshots.
 */
package com.quavanex.xhbycm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvinia.common.base.ServiceConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Drives the app the way a user starts it, on the Robolectric host: the stand-in backend, the
 * launcher activity, the activities that each screen starts, what a screen shows, screenshots.
 */
public final class StartDriver {

    private StartDriver() {
    }

    /** Starts the stand-in backend and points the app's client at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        pointAt(server.getUrl());
        registerRoutesWithoutRoot();
        // the app starts with no open pages: AppManager's stack is static and outlives the
        // application of an earlier test in the same JVM
        com.fenvinia.common.base.AppManager pages = com.fenvinia.common.base.AppManager.getAppManager();
        while (pages.currentActivity() != null) pages.removeActivity(pages.currentActivity());
        return server;
    }

    /**
     * Points the client at a server: ServiceConfig, RxHttp's default domain (read once at load) and
     * the analytics' TA_URL (the application meta-data that TAConfigure reads when the analytics
     * start, after the privacy terms are agreed) at its "/ta/".
     */
    public static void pointAt(String url) {
        ServiceConfig.setBaseUrl(url);
        com.fenvinia.network.util.NetworkConfig.baseUrl = url;
        android.app.Application app = RuntimeEnvironment.getApplication();
        // metaData is changed in place on the package info the application reads from, so the
        // analytics, once started, upload to "/ta/" on this server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("TA_URL", url + "/ta/");
    }

    /**
     * While the generated root table (ARouter$$Root$$app) is not in the build, the route groups
     * that are in it are given to ARouter one by one (what the root table does when present).
     */
    public static void registerRoutesWithoutRoot() throws Exception {
        // Robolectric gives each test a new Application, while ARouter keeps in a static the one it
        // was first given (init runs once): navigation without an activity starts from that one, so
        // it is pointed at this test's application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is private, so access must be granted; the null target works because the field
        // is static.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        String pkg = "com.alibaba.android.arouter.routes";
        try {
            // If the root table class loads, ARouter registers the groups itself and nothing more
            // is done.
            Class.forName(pkg + ".ARouter$$Root$$app");
            return;
        } catch (ClassNotFoundException absent) {
            // register the groups below
        }
        // The shadow's method is called as an ordinary static here to list the classes of the
        // routes package.
        for (String name : ShadowARouterClassUtils.getFileNameByPackageName(RuntimeEnvironment.getApplication(), pkg)) {
            // Only top-level group classes pass: the name must start with the group prefix and
            // contain no '$' after it, which drops classes nested in a group.
            if (name.startsWith(pkg + ".ARouter$$Group$$") && name.indexOf('$', (pkg + ".ARouter$$Group$$").length()) < 0) {
                // Each group is built through its no-argument constructor; a group without one
                // throws and stops the registration of the rest.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(
                        (com.alibaba.android.arouter.facade.template.IRouteGroup) Class.forName(name).getConstructor().newInstance());
            }
        }
    }

    /**
     * Signs a seeded user in as the login page does (captcha, password, then the profile) and keeps
     * them as the session's user; the caller signs out (signOut) when done.
     */
    public static com.fenvinia.common.base.UserInfoModel signIn(StubServer server, String mobile, String password) {
        com.fenvinia.network.service.NetworkFactory net = com.fenvinia.network.service.NetworkFactory.INSTANCE;
        // The captcha request comes first because the login passes the code the store holds for
        // the same ticket, "t-" plus the mobile.
        net.getImageCode(mobile, "t-" + mobile).blockingFirst();
        String token = "bearer " + net.pwdLogin(mobile, password, server.store().captcha("t-" + mobile), "t-" + mobile)
                .blockingFirst().getAccess_token();
        com.fenvinia.common.base.UserInfoModel user = new com.fenvinia.common.base.UserInfoModel();
        user.setToken(token);
        // The token-only user is stored first so getUserInfo is sent with the token; the converted
        // profile then gets the same token set again and replaces it.
        com.fenvinia.common.util.ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        user = com.fenvinia.news.utils.NewsDataFactory.getNewsDataFactory().userInfoModel(net.getUserInfo().blockingFirst());
        user.setToken(token);
        com.fenvinia.common.util.ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        return user;
    }

    /** Signs the session's user out, the one a profile reload stored too (the store outlives a test). */
    public static void signOut() throws InterruptedException {
        com.fenvinia.common.util.ResourcePreloadUtil.getPreload().setUserInfoModel(null);
        com.fenvinia.common.util.RxDataStoreUtil store = com.fenvinia.common.util.RxDataStoreUtil.getRxDataStoreUtil();
        store.delete(com.fenvinia.common.util.SpKeys.SP_KEY_USER_INFO);
        // Waits up to 5 s for the stored user to read as null; the wait's result is not checked.
        idleUntil(() -> store.getObject(com.fenvinia.common.util.SpKeys.SP_KEY_USER_INFO, com.fenvinia.common.base.UserInfoModel.class) == null, 5000);
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads) or ms pass. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        // The deadline is on the wall clock and the condition is tried before the deadline check,
        // so even ms 0 tries it once; each round sleeps 20 ms, so 5000 ms allows at most about 250
        // rounds.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // the main looper's clock moves with the wall clock, so timers (the ad countdown) run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(20);
        }
    }

    /** Lets pending work (network answers, posted tasks) come in for ms. */
    public static void settle(long ms) throws InterruptedException {
        // A condition that never holds makes idleUntil run for the full ms.
        idleUntil(() -> false, ms);
    }

    /** The next activity some screen started, or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once; followNext and the tests depend on that.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The controllers of the activities launch started, to take them on through their lifecycle. */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.WeakHashMap<>();

    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** Creates, starts and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so an intent without one fails
        // here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is kept.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        // Idling afterwards runs what the activity posted during setup, such as showing its
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Waits for the next started activity (up to ms) and launches it. */
    public static Activity followNext(long ms) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; the assignment inside
        // the condition stores the intent that ended the wait.
        idleUntil(() -> (next[0] = nextStarted()) != null, ms);
        // null when nothing was started within ms, which callers use to stop following.
        return next[0] == null ? null : launch(next[0]);
    }

    /** Starts the app as a user does (privacy dialog agreed, guide entered, splash ad) and gives the home screen. */
    public static Activity home() throws Exception {
        Activity screen = launch(new Intent(Intent.ACTION_MAIN).setClassName("com.quavanex.xhbycm", MainActivity.class.getName()));
        latestDialog().findViewById(R.id.okBtn).performClick();
        // Each started screen is launched in turn; the guide must have its enter button pressed
        // before it starts the next one.
        while (!(screen instanceof TabNewActivity)) {
            screen = followNext(15000);
            if (screen instanceof WelcomeActivity) screen.findViewById(R.id.btn_enter).performClick();
        }
        Activity home = screen;
        // The home screen is returned once the column bar exists and has at least one tab, or
        // after 15 s without that.
        idleUntil(() -> home.findViewById(R.id.news_column_listView) != null
                && ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.news_column_listView)).getTabCount() > 0, 15000);
        return home;
    }

    /** Opens a deep link on the launcher (privacy terms agreed before) and gives the last screen it leads to. */
    public static Activity openLink(String uri) throws Exception {
        com.fenvinia.common.util.SPUtil.putBoolean(com.fenvinia.common.util.SpKeys.PRIVACY_AGREEMENT, true);
        Activity screen = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setClassName("com.quavanex.xhbycm", MainActivity.class.getName()));
        // The first wait gives MainActivity 8 s to dispatch the link; each later screen gets 3 s,
        // and the loop ends at the first wait that yields nothing, returning the last screen
        // launched.
        for (Activity next = followNext(8000); next != null; next = followNext(3000)) screen = next;
        return screen;
    }

    /** Taps the home column bar's column of that name and lets its page load. */
    public static void selectColumn(Activity home, String name) throws Exception {
        com.google.android.material.tabs.TabLayout bar = home.findViewById(R.id.news_column_listView);
        for (int i = 0; i < bar.getTabCount(); i++) {
            // Every tab whose texts contain name is selected, so with several matches the last one
            // stays selected.
            if (describe(bar.getTabAt(i).view).contains(name)) bar.getTabAt(i).select();
        }
        // A fixed 2 s lets the selected column's page load.
        settle(2000);
    }

    /** The first fragment of a class shown in the activity (at any depth) that passes the check, or null. */
    public static <T> T fragment(Activity activity, Class<T> type, java.util.function.Predicate<T> which) {
        return fragment(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), type, which);
    }

    public static <T> T fragment(Activity activity, Class<T> type) {
        return fragment(activity, type, f -> true);
    }

    private static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type, java.util.function.Predicate<T> which) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            // A fragment of the type that passes the check is returned; otherwise an added
            // fragment's children are searched depth first, and fragments that are not added are
            // not searched.
            T found = type.isInstance(f) && which.test(type.cast(f)) ? type.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), type, which) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** A list's row at an adapter position, laid out (on a phone-sized area). */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolling and idling bind the row when the list has been laid out; otherwise it is
        // measured and laid out at 720x1280 so rows get created.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        row(list, position).performClick();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under root, in tree order. */
    public static String describe(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                // Each text is trimmed and its inner newlines become spaces, so each one takes
                // exactly one line; e.g. " A\nB " is added as "A B\n".
                sb.append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Draws the activity's window into a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before any layout the decor view has zero size, so 1080x1920 is used and the view is
        // measured and laid out to it.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through wherever the views leave the canvas transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative to the working directory; mkdirs creates target/ when it is
        // missing.
        File out = new File("target", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
