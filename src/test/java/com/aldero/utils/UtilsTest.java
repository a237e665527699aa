/*
 * Checks MD5File's hex output, CommonFuncs.getBytes pulling META-INF/MANIFEST.MF out of an
 * APK-style zip, and FileUtil's write and read.
 */
package com.aldero.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5IsLowercaseHex() {
        // The expected value is lowercase, so uppercase hex would fail.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5File.getMD5String("abc".getBytes()));
    }

    @Test
    public void getBytesReadsAManifestLongerThanOneChunkAndNullWithout() throws Exception {
        // At 2500 bytes, a reader that stops after one chunk returns too few.
        byte[] manifest = new byte[2500];
        Arrays.fill(manifest, (byte) 'm');
        File apk = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An entry comes first, so the manifest must be found among others rather than read
            // from the start.
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(manifest);
        }
        assertArrayEquals(manifest, CommonFuncs.getBytes(apk.getPath()));
        File none = folder.newFile("none.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(none))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        // A zip with no manifest entry gives null.
        assertNull(CommonFuncs.getBytes(none.getPath()));
    }

    @Test
    public void fileWriteThenReadGivesTheBytesBackAndAMissingFileNull() throws Exception {
        String path = folder.getRoot() + "/cfg";
        assertNull(FileUtil.read(path));
        FileUtil.write(path, new byte[]{1, 2, 3});
        // The shorter second write must replace the file, so {4, 5, 3} or an appended result would
        // fail.
        FileUtil.write(path, new byte[]{4, 5});
        assertArrayEquals(new byte[]{4, 5}, FileUtil.read(path));
    }
}
