package com.base.utility;

import android.util.Log;

/**
 * Logs a message under the class name of its owner.
 */
public class Print {
    public static void e(Object owner, String message) {
        Log.e(owner.getClass().getSimpleName(), message);
    }
}
