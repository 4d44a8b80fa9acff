/*
 * Feeds DataConfigUtil's config/data parser any text the test needs. initFrom writes the text into
 * a one-entry zip and opens that zip with a new AssetManager. It wraps the result in Resources
 * that keep the app's display metrics and configuration, and hands the parser a ContextWrapper
 * returning those Resources. The parsed values stay readable through DataConfigUtil's static
 * getters, so the @After step parses the app's real config again. initFrom is public and static so
 * other test classes can reuse it.
 */
package com.torsavo.cnchannel.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The parse of config/data, fed from text; the real config is read again after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class DataConfigUtilTest {

    @After
    public void readRealConfig() {
        // Without this, the test's text would stay in effect for every later test in the same
        // process.
        DataConfigUtil.initAssetsConfigDataUtil(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs DataConfigUtil's parse on text: the context's assets come from a zip holding only
     * assets/config/data, opened by an AssetManager like an apk. Callers read the real config again
     * afterwards (see readRealConfig).
     */
    public static void initFrom(String text) throws IOException {
        // deleteOnExit removes the temp file only when the JVM ends, so each call leaves one file
        // until then.
        File apk = File.createTempFile("config", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An apk keeps its assets under assets/, so an AssetManager opening this zip sees the
            // entry as config/data.
            zip.putNextEntry(new ZipEntry("assets/config/data"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Application app = RuntimeEnvironment.getApplication();
        // Display metrics and configuration come from the real app, so only the assets differ.
        Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        // Only getResources is replaced and the rest is delegated to the app; the parser sees the
        // test text because it reaches the assets through getResources.
        DataConfigUtil.initAssetsConfigDataUtil(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
    }

    @Test
    public void parseSkipsCommentsKeepsSecondPartAndThrowsOnMissingKey() throws IOException {
        // "//commented=1" is skipped as a comment. "a=b=c" keeps the second part, "b". "  spaced =
        // v " is trimmed to key spaced with value "v". The blank line and "empty=" add nothing.
        // The later "twice=2" overwrites "twice=1".
        initFrom("//commented=1\n"
                + "a=b=c\n"
                + "  spaced =  v \n"
                + "\n"
                + "empty=\n"
                + "twice=1\n"
                + "twice=2\n");
        assertEquals("b", DataConfigUtil.getStringByKey("a"));
        assertEquals("v", DataConfigUtil.getStringByKey("spaced"));
        assertEquals("2", DataConfigUtil.getStringByKey("twice"));
        // None of these keys got an entry, and getStringByKey throws NullPointerException for them
        // instead of returning a value.
        for (String missing : new String[]{"//commented", "commented", "empty", ""}) {
            try {
                DataConfigUtil.getStringByKey(missing);
                fail("no value expected for " + missing);
            } catch (NullPointerException expected) {
            }
        }
    }
}
