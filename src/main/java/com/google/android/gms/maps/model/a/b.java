/*
 * Turns an IBinder into an a_2. A null binder yields null, and an object in the same process that
 * implements a_2 is returned as is. Any other binder is wrapped in the proxy c.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bfx;

public abstract class b extends bfx implements a_2 {
  public static a_2 a(IBinder binder) {
    if (binder == null)
      return null; 
    // queryLocalInterface finds an object only when the binder lives in this process, so no parcel
    // is needed.
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    if (iInterface instanceof a_2)
      return (a_2)iInterface; 
    return new c(binder);
  }
  
  // Incoming transactions are not supported
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    throw new NoSuchMethodError();
  }
}
