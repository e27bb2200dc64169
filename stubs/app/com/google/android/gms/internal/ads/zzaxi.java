/*
 * Stand-in for a member of the app's shrunk copy of the ad SDK, which no registry serves: only
 * what app.util.Strings calls, written from that caller.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The ad SDK's logger.
 */
public class zzaxi {

    /**
     * Logs an error with its cause.
     */
    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
