/*
 * Stand-in for a member of the app's shrunk copy of the ad SDK, which no registry serves: only
 * what app.util.Strings calls, written from that caller.
 */
package com.google.android.gms.internal.ads;

/**
 * Preconditions.
 */
public class zzdwh {

    /**
     * Returns the reference, or throws NullPointerException naming it when it is null.
     */
    public static <T> T zza(T reference, String name) {
        if (reference == null)
            throw new NullPointerException(name);
        return reference;
    }
}
