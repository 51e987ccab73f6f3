// Stand-in for Play services' minified Binder stub base (com.google.android.gms.internal.bfx).
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class bfx extends Binder implements IInterface {
    @Override
    public IBinder asBinder() { return this; }

    /** Handles the transactions every Binder answers (interface queries); false for the others. */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        return false;
    }
}
