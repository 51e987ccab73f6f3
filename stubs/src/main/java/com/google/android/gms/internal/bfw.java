// Stand-in for Play services' minified Binder proxy base (com.google.android.gms.internal.bfw): it
// writes the interface token, makes the transaction and checks the reply for an exception.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class bfw implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected bfw(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() { return remote; }

    /** A data parcel that starts with the interface token. */
    protected final Parcel k_() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Makes the transaction and returns the reply, which the caller recycles. */
    protected final Parcel a(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** Makes the transaction with no value in the reply. */
    protected final void b(int code, Parcel data) {
        a(code, data).recycle();
    }
}
