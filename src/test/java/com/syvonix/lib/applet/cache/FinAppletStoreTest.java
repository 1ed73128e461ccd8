/*
 * Saves two records with the same applet id but different type strings through touchAndSave, then
 * reads each back by FinAppletType. It then checks the files on disk and removes everything by id.
 * The store is built over the application context, so its files land under the app's files
 * directory, where the test reads them back.
 */
package com.syvonix.lib.applet.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvonix.lib.applet.db.entity.FinApplet;
import com.syvonix.lib.applet.modules.store.FinAppletType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The local record of applets: one per version type, kept encrypted in the app's files. */
@RunWith(RobolectricTestRunner.class)
public class FinAppletStoreTest {

    /**
     * Only id, name, type and version are set, and the id is always "demo"; this is what shows
     * that the type, not the id alone, keys a record.
     */
    private static FinApplet applet(String type, String version) {
        FinApplet applet = new FinApplet();
        applet.setId("demo");
        applet.setName("Demo");
        applet.setAppletType(type);
        applet.setVersion(version);
        return applet;
    }

    @Test
    public void eachVersionTypeKeepsItsOwnRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FinAppletStore store = new FinAppletStore(app, false);
        // Saving also stamps the last-used time, which the assert below expects to be above zero.
        store.touchAndSave(applet("release", "1.0.0"));
        store.touchAndSave(applet("trial", "2.0.0-beta"));

        assertEquals("1.0.0", store.getAppletByType("demo", FinAppletType.RELEASE).getVersion());
        assertEquals("2.0.0-beta", store.getAppletByType("demo", FinAppletType.TRIAL).getVersion());
        // A type that was never saved reads back as null, not as an error.
        assertNull(store.getAppletByType("demo", FinAppletType.DEVELOPMENT));
        assertTrue(store.getAppletByType("demo", FinAppletType.RELEASE).getTimeLastUsed() > 0);

        // release is stored at the top of the applet folder, other types in a folder of their own;
        // the record is not plain JSON on disk
        File release = new File(app.getFilesDir(), "store/applet/demo");
        String content = new String(Files.readAllBytes(release.toPath()), StandardCharsets.UTF_8);
        // The raw bytes start with a fixed marker and do not contain the version text, so the file
        // cannot be read as the record's JSON directly.
        assertTrue(content.startsWith("__&SM&__"));
        assertFalse(content.contains("1.0.0"));
        assertTrue(new File(app.getFilesDir(), "store/applet/trial/demo").isFile());

        // Removal by id clears the records of every type for that id.
        store.removeById("demo");
        assertNull(store.getAppletByType("demo", FinAppletType.RELEASE));
        assertNull(store.getAppletByType("demo", FinAppletType.TRIAL));
    }
}
