/*
 * Handles incoming Binder calls for a ground-overlay click listener. The constructor registers the
 * listener descriptor, and onTransact first offers each call to the inherited zza. Only if zza
 * returns false does it handle code 1 by turning the sent binder into an overlay delegate via h.a
 * and passing it to the abstract a.
 */
package com.google.android.gms.maps.a;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.bfx;
import com.google.android.gms.maps.model.a.h;

public abstract class x extends bfx implements w {
  public x() {
    attachInterface(this, "com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled = true;
    if (!zza(code, data, reply, flags)) {
      // Transaction 1 delivers the clicked overlay
      if (code == 1) {
        a(h.a(data.readStrongBinder()));
        reply.writeNoException();
      } else {
        // Codes other than 1 return false, so the caller treats the transaction as unhandled.
        handled = false;
      }
    }
    return handled;
  }
}
