/*
 * Turns an IBinder into a ground overlay delegate g. A null binder yields null, and a same-process
 * object implementing g is returned as is. Otherwise the binder is wrapped in the proxy i.
 * Incoming transactions throw.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bfx;

public abstract class h extends bfx implements g {
  public static g a(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    if (iInterface instanceof g)
      return (g)iInterface; 
    return new i(binder);
  }
  
  // Incoming transactions are not supported
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    throw new NoSuchMethodError();
  }
}
