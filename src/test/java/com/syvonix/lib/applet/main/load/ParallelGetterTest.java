/*
 * Runs ParallelGetter with stub tasks that finish at once. The applet-info task hands over the
 * given FinApplet, the framework task returns the shared FrameworkInfo, and the download task
 * returns AppletStats for a fixed file, each counting down the latch it is given. The LoadListener
 * records which callback fired, and load polls the main looper for up to five seconds until one
 * has. A separate test checks that TaskChain work can see a cancel through its own context while
 * it is still running.
 */
package com.syvonix.lib.applet.main.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.db.entity.FinApplet;
import com.syvonix.lib.applet.rest.model.ApiError;
import com.syvonix.lib.applet.rest.model.FrameworkInfo;
import com.syvonix.lib.applet.rest.model.Package;
import com.syvonix.lib.applet.utils.TaskChain;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The applet info, the framework and the package are fetched side by side; both parts done, the applet loads. */
@RunWith(RobolectricTestRunner.class)
public class ParallelGetterTest {

    /**
     * Written by listener callbacks and read by the test thread, hence volatile; it stays null
     * until some outcome is reported.
     */
    private volatile String outcome;
    private volatile FrameworkInfo loadedFramework;
    private volatile ParallelGetter.AppletStats loadedStats;

    /**
     * Set only when the download task is invoked, so the subpackaged test can show that it was
     * skipped.
     */
    private volatile boolean downloaded;
    private final FrameworkInfo framework = new FrameworkInfo();
    private final File file = new File("applet.zip");

    @Test
    public void fetchedFrameworkAndPackageLoadTheApplet() throws Exception {
        load(new FinApplet());
        assertEquals("loaded", outcome);
        assertSame(framework, loadedFramework);
        assertSame(file, loadedStats.getFile());
    }

    @Test
    public void subpackagedAppletLoadsWithoutDownloadingAPackage() throws Exception {
        FinApplet applet = new FinApplet();
        // With one Package in its list, the applet is expected to load as subpackaged without the
        // download task ever running.
        applet.setPackages(Collections.singletonList(new Package()));
        load(applet);
        assertEquals("loaded", outcome);
        assertTrue(loadedStats.isSubPackaged());
        assertFalse(downloaded);
    }

    @Test
    public void cancelledTaskChainWorkSeesTheCancelWhileItRuns() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch ended = new CountDownLatch(1);
        boolean[] seen = new boolean[1];
        AsyncTask<?, ?, ?> task = TaskChain.create(context -> {
            started.countDown();
            long end = System.currentTimeMillis() + 2000;
            while (!context.isCancelled() && System.currentTimeMillis() < end) Thread.yield();
            seen[0] = context.isCancelled();
            ended.countDown();
            return Unit.INSTANCE;
        }).execute();
        started.await();
        // Cancelling only after started is counted down makes the cancel land while the work runs;
        // false means no interrupt, so isCancelled is the only signal the work gets.
        task.cancel(false);
        ended.await();
        assertTrue(seen[0]);
    }

    private void load(FinApplet applet) throws Exception {
        new ParallelGetter(AppletApiTestSupport.openApplet("parallelApp"))
                .setAppletInfoTask(new ParallelGetter.AppletInfoTask<FinApplet, ApiError>() {
                    @Override
                    public void execute(@NotNull Function1<? super FinApplet, Unit> onSuccess,
                                        @NotNull Function1<? super ApiError, Unit> onError) {
                        onSuccess.invoke(applet);
                    }
                })
                .setFrameworkTask(new ParallelGetter.FrameworkTask<FinApplet>() {
                    @Override
                    public void fetchFramework(FinApplet params, @NotNull ParallelGetter.FrameworkCallback callback,
                                               @NotNull CountDownLatch cd) {
                        callback.onSuccess(new TaskResult<>(framework, null));
                        // The latch is counted down after the callback, so the result is in place
                        // by the time the latch is released.
                        cd.countDown();
                    }
                })
                .setDownloadAppletTask(new ParallelGetter.AppletDownloadTask() {
                    @Override
                    public void download(@NotNull FinApplet params, @NotNull ParallelGetter.AppletDownloadCallback result,
                                         @NotNull CountDownLatch cd) {
                        downloaded = true;
                        // AppletStats(false, file) means not subpackaged, with the file the first
                        // test expects back by identity.
                        result.onResult(new TaskResult<>(new ParallelGetter.AppletStats(false, file), null));
                        cd.countDown();
                    }
                })
                .start(new ParallelGetter.LoadListener() {
                    @Override
                    public void onLoaded(@NotNull FinApplet a, FrameworkInfo info, @NotNull ParallelGetter.AppletStats stats) {
                        loadedFramework = info;
                        loadedStats = stats;
                        outcome = "loaded";
                    }

                    @Override
                    public void onFrameworkError(@NotNull ApiError error) {
                        outcome = "framework error";
                    }

                    @Override
                    public void onAppletError(@NotNull ApiError error) {
                        outcome = "applet error";
                    }
                });

        // Five-second deadline; each pass idles the main looper so callbacks posted there can run,
        // and outcome stays null if none arrives.
        long end = System.currentTimeMillis() + 5000;
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
