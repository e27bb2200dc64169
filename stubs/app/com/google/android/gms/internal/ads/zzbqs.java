/*
 * Stand-in for a member of the app's shrunk copy of the ad SDK, which no registry serves: only
 * what app.util.Strings calls, written from that caller.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * A listener paired with the executor its calls run on.
 */
public class zzbqs {

    public final Object zza;
    public final Executor zzb;

    public zzbqs(Object listener, Executor executor) {
        this.zza = listener;
        this.zzb = executor;
    }
}
