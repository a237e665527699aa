/*
 * Reads the whole META-INF/MANIFEST.MF entry of a zip archive into a byte array, closing the
 * archive on every exit path.
 */
package com.aldero.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonFuncs {

    /**
     * Returns the raw bytes of META-INF/MANIFEST.MF inside the zip at the given path, or null if
     * it has none.
     */
    public static byte[] getBytes(String filePath_) throws IOException {
        ByteArrayOutputStream manifestByteArrayOutputStream = new ByteArrayOutputStream();
        ZipFile zipFile = new ZipFile(filePath_);
        try {
            ZipEntry zipEntry = zipFile.getEntry("META-INF/MANIFEST.MF");
            // Returning here still runs the finally block, so the zip is closed even when the
            // entry is missing.
            if (null == zipEntry)
                return null;
            InputStream in = zipFile.getInputStream(zipEntry);

            // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte manifest
            // could arrive as 1024, 1024 and 452 bytes.
            byte[] bytes = new byte[1024];
            int k;
            while (true) {
                k = in.read(bytes);
                if (-1 == k)
                    break;
                manifestByteArrayOutputStream.write(bytes, 0, k);
            }

            in.close();
        } finally {
            zipFile.close();
        }

        return manifestByteArrayOutputStream.toByteArray();
    }
}
