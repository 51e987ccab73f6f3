/*
 * Turns an IBinder into a marker delegate j. A null binder yields null, and a same-process object
 * implementing j is returned directly. Any other binder is wrapped in the proxy l. Incoming calls
 * throw.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bfx;

public abstract class k extends bfx implements j {
  public static j a(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    if (iInterface instanceof j)
      return (j)iInterface; 
    return new l(binder);
  }
  
  // Incoming transactions are not supported
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    throw new NoSuchMethodError();
  }
}
