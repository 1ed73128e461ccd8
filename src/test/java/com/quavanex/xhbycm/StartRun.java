/*
 * Robolectric run of the whole start that prints what each screen shows instead of asserting. It
 * uses the same StartDriver steps as the tests, but each step is lenient: the dialog is clicked
 * only if it is showing, and the screen loop stops after four launches or when nothing more
 * starts. The qualifiers give a phone-sized screen and native graphics mode, so the closing
 * screenshot is drawn with real pixels.
 */
package com.quavanex.xhbycm;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The program's run (the README's start command), not a test: starts the stand-in backend, then
 * the real App and the launcher MainActivity, agrees to the privacy terms, goes through the guide
 * and the splash ad to the home screen, prints what it shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils",
        qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            Activity screen = StartDriver.launch(new android.content.Intent(
                    android.content.Intent.ACTION_MAIN).setClassName("com.quavanex.xhbycm", MainActivity.class.getName()));
            Dialog privacy = StartDriver.latestDialog();
            // Clicked only if a dialog was recorded and is still showing, so a start without it
            // goes straight on.
            if (privacy != null && privacy.isShowing()) {
                System.out.println("== privacy dialog: " + StartDriver.describe(privacy.getWindow().getDecorView()));
                privacy.findViewById(R.id.okBtn).performClick();
            }
            // MainActivity -> guide (first start) -> splash ad -> home
            for (int i = 0; i < 4 && !(screen instanceof TabNewActivity); i++) {
                Activity next = StartDriver.followNext(15000);
                if (next == null) break;
                screen = next;
                System.out.println("== screen: " + screen.getClass().getName());
                if (screen instanceof WelcomeActivity) {
                    screen.findViewById(R.id.btn_enter).performClick();
                }
            }
            // the home's column bar fills once the column tree has come from the server
            final Activity home = screen;
            // The wait's result is ignored: if the bar never fills, the output simply shows what
            // is there.
            StartDriver.idleUntil(() -> home.findViewById(R.id.news_column_listView) != null
                    && !StartDriver.describe(home.findViewById(R.id.news_column_listView)).isEmpty(), 15000);
            // A further 2 s lets the column pages load before the texts are read.
            StartDriver.settle(2000);
            View tabs = home.findViewById(R.id.ll_navigation);
            View columns = home.findViewById(R.id.news_column_listView);
            System.out.println("== home tabs: " + (tabs == null ? "(none)" : oneLine(StartDriver.describe(tabs))));
            System.out.println("== home columns: " + (columns == null ? "(none)" : oneLine(StartDriver.describe(columns))));
            System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
            System.out.println(StartDriver.describe(screen.getWindow().getDecorView()));
            File png = StartDriver.screenshot(screen, "start-home");
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    private static String oneLine(String lines) {
        // Joins describe's one-text-per-line output on a single line, e.g. "A\nB\n" becomes "A |
        // B".
        return lines.trim().replace("\n", " | ");
    }
}
