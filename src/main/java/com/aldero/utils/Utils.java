/*
 * Writes debug messages to the Android log under the tag devtag.
 */
package com.aldero.utils;

import android.util.Log;

public class Utils {

    public static void LOG(String msg_) {
        Log.d("devtag", msg_);
    }
}
