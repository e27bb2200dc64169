/*
 * Stand-in for a member of the app's shrunk copy of the ad SDK, which no registry serves: only
 * what app.util.Strings calls, written from that caller.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An object handed across a binder.
 */
public interface IObjectWrapper extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements IObjectWrapper {

        /**
         * The local object behind the binder, or a proxy for a remote one; null for null.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper)
                return (IObjectWrapper) local;
            return () -> binder;
        }
    }
}
