/*
 * Whole-file byte read and write helpers that log and print failures instead of throwing. Callers
 * see only a null result from read, or nothing at all from write.
 */
package com.aldero.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class FileUtil {

    public static byte[] read(String filePath_) {
        File file = new File(filePath_);
        if (!file.exists()) {
            Log.d("devtag", "FileUtil.java read file donot exists()");
            return null;
        }

        InputStream in = null;
        byte[] bytes;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int, so the content must fit in one
            // array; an empty file yields a zero-length array.
            bytes = new byte[(int) file.length()];
            in.read(bytes);
            in.close();
        } catch (FileNotFoundException e) {
            Log.d("devtag", "FileUtil.java read file FileNotFoundException");
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            // in is non-null here, because only the stream constructor throws
            // FileNotFoundException and the earlier catch handles that.
            Log.d("devtag", "FileUtil.java read file IOException");
            e.printStackTrace();
            try {
                in.close();    // still open after a failed read
            } catch (IOException ignored) {
            }
            return null;
        }

        return bytes;
    }

    public static void write(String filePath_, byte[] bytes) {
        FileOutputStream outLog = null;
        try {
            // FileOutputStream truncates an existing file, so its old content is replaced rather
            // than appended to.
            outLog = new FileOutputStream(filePath_);
        } catch (FileNotFoundException e) {
            Log.d("devtag", "FileUtil.java write 33");
            e.printStackTrace();    // for FileNotFoundException
        }
        Log.d("devtag", "FileUtil.java write 44");

        // A failed open leaves outLog null, and the method returns without writing; no result is
        // returned, so the failure shows only in the log.
        if (null == outLog)
            return;

        try {
            Log.d("devtag", "FileUtil.java write 11");
            outLog.write(bytes);
            outLog.flush();
            outLog.close();
            outLog = null;
        } catch (IOException e) {
            Log.d("devtag", "FileUtil.java write 22");
            e.printStackTrace();    // for IOException
            // outLog cannot be null in this branch, since a failed open already returned above.
            try {
                outLog.close();    // still open after a failed write
            } catch (IOException ignored) {
            }
        }
    }
}
