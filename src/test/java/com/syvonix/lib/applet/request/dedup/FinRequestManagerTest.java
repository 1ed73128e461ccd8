/*
 * Drives FinRequestManager's de-duplication directly. Three DownloadTasks for one URL are
 * submitted, each with a start lambda that counts how often it runs. Then a failure and a success
 * are reported by hand, and every task's callback appends to a shared log whose order is checked.
 */
package com.syvonix.lib.applet.request.dedup;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.interfaces.FinCallback;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Downloads of one URL run once; the waiters share the result, and a failure moves on to the next. */
@RunWith(RobolectricTestRunner.class)
public class FinRequestManagerTest {

    /**
     * Shared by all three callbacks, so its order shows who was told what, and when.
     */
    private final List<String> log = new ArrayList<>();

    private DownloadTask<String> task(String name) {
        // Every task gets this same URL, which is what makes them duplicates. The start lambdas
        // ignore the request, so nothing is fetched from it.
        String url = "http://127.0.0.1:1/a.zip";
        return new DownloadTask<>(url, new Request.Builder().url(url).build(), new FinCallback<String>() {
            @Override public void onSuccess(String result) { log.add(name + " ok " + result); }
            @Override public void onError(int code, String error) { log.add(name + " error " + code); }
            @Override public void onProgress(int status, String info) { }
        });
    }

    @Test
    public void sameKeyRunsOnceAndSharesTheOutcome() {
        int[] started = {0};
        DownloadTask<String> first = task("first");
        DownloadTask<String> second = task("second");
        DownloadTask<String> third = task("third");
        FinRequestManager.INSTANCE.requestWithoutDuplicate(first, () -> { started[0]++; return null; });
        FinRequestManager.INSTANCE.requestWithoutDuplicate(second, () -> { started[0]++; return null; });
        FinRequestManager.INSTANCE.requestWithoutDuplicate(third, () -> { started[0]++; return null; });
        // Only the first submission's start lambda runs. The other two just wait behind it.
        assertEquals(1, started[0]);

        // the first fails: only it hears so, and the second is handed the retry
        List<DownloadTask<String>> retried = new ArrayList<>();
        // Failing the first task reports error 500 to its callback only. The retry lambda is
        // handed the next waiter, second.
        FinRequestManager.INSTANCE.onRequestWithoutDuplicateFailure(500, "boom", first, t -> { retried.add(t); return null; });
        assertEquals(List.of(second), retried);

        FinRequestManager.INSTANCE.onRequestWithoutDuplicateSuccess(second, "file", 0L);
        // The success of second reaches third as well: the log shows first's error, then both
        // successes with the same result "file".
        assertEquals(List.of("first error 500", "second ok file", "third ok file"), log);
    }
}
