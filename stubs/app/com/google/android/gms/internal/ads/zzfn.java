/*
 * Stand-in for a member of the app's shrunk copy of the ad SDK, which no registry serves: only
 * what app.util.Strings calls, written from that caller.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the SDK's binder proxies: a() starts a request parcel under the interface's descriptor,
 * b() sends it to the remote object and recycles it.
 */
public class zzfn implements IInterface {

    private final IBinder mRemote;
    private final String mDescriptor;

    public zzfn(IBinder remote, String descriptor) {
        mRemote = remote;
        mDescriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public Parcel a() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(mDescriptor);
        return parcel;
    }

    public void b(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
