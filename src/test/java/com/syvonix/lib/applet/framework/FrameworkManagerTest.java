/*
 * Installs the base library from an AES-encrypted zip into a per-store, per-version directory. The
 * archive helper writes a one-file archive with a chosen password. The manager unpacks it and
 * records the version it installed for that store. The async install reports through a callback on
 * another thread, so the test waits on a latch. A failed install deletes the downloaded archive.
 */
package com.syvonix.lib.applet.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.rest.model.FrameworkInfo;
import com.syvonix.lib.applet.utils.FileConstants;
import com.syvonix.lib.applet.utils.MD5Utils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Installing the base library from its encrypted archive, as the store does after a download. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes an archive named "framework-<version>.zip" with a single AES-encrypted entry,
     * service.html, containing "<html/>".
     */
    private static File archive(File dir, String version, String password) throws Exception {
        File file = new File(dir, "framework-" + version + ".zip");
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.AES);
        params.setFileNameInZip("service.html");
        // Closing the zip is what completes the write; the file is read only after this block.
        try (ZipFile zip = new ZipFile(file, password.toCharArray())) {
            zip.addStream(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), params);
        }
        return file;
    }

    /**
     * Installed files and the stored version are kept under this store name.
     */
    private FinStoreConfig store() {
        FinStoreConfig config = new FinStoreConfig();
        config.setStoreName("store1");
        return config;
    }

    @Test
    public void installUnpacksWithTheVersionKeyAndRemembersTheVersion() throws Exception {
        FrameworkInfo info = new FrameworkInfo();
        info.setVersion("2.1.0");
        // The archive is encrypted with the MD5 of "miniprogram" followed by the version, and the
        // info carries no password, so install must open it with that key.
        File zip = archive(app.getCacheDir(), "2.1.0", MD5Utils.getMD5String("miniprogram2.1.0"));

        // The synchronous install returns whether unpacking succeeded.
        assertTrue(FrameworkManager.INSTANCE.installFramework(app, store(), zip, info));

        File html = FileConstants.serviceHtmlFile(app, "store1", "2.1.0");
        assertEquals("<html/>", new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8));
        assertTrue(FileConstants.isFrameworkExists(app, "store1", "2.1.0"));
        // The installed version is saved and can be read back for the store.
        assertEquals("2.1.0", FrameworkManager.INSTANCE.loadFrameworkInfo(app, "store1").getVersion());
    }

    @Test
    public void asyncInstallWithAWrongKeyFailsAndDropsTheArchive() throws Exception {
        FrameworkInfo info = new FrameworkInfo();
        info.setVersion("3.0.0");
        // The info asks for "right", but the archive was encrypted with "wrong", so unpacking
        // fails.
        info.setPassword("right");
        File zip = archive(app.getCacheDir(), "3.0.0", "wrong");
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback set a flag the test can read.
        boolean[] failed = {false};

        FrameworkManager.INSTANCE.installFrameworkAsync(app, store(), zip, info, new FrameworkManager.InstallCallback() {
            @Override public void onSuccess() { done.countDown(); }
            @Override public void onFailure() { failed[0] = true; done.countDown(); }
        });

        // Both callbacks count the latch down, so the wait ends on success or failure; ten seconds
        // bounds a hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failed[0]);
        // After the failure the archive is deleted and nothing is left installed for that version.
        assertFalse(zip.exists());
        assertFalse(FileConstants.isFrameworkExists(app, "store1", "3.0.0"));
    }

    @Test
    public void aFrameworkArchiveNameMayCarryASuffixAfterTheVersion() {
        // Text after the version, as in "1.2.3-x", still matches version 1.2.3.
        assertTrue(FrameworkManager.INSTANCE.isFrameworkArchive("framework-1.2.3-x.zip", "1.2.3"));
        // A different version in the name is rejected.
        assertFalse(FrameworkManager.INSTANCE.isFrameworkArchive("framework-1.2.4.zip", "1.2.3"));
    }
}
