/*
 * Proxies bitmap descriptor factory calls across a binder. Each method writes its argument into
 * the parcel from k_() and sends it with a fixed transaction code. It then reads a binder from the
 * reply, converts it with a_3.a and recycles the reply.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bfw;

public final class c extends bfw implements a_2 {
  c(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
  
  @Override
  public final com.google.android.gms.a.a_2 a(float value) {
    Parcel data = k_();
    data.writeFloat(value);
    // The float overload sends code 5 and the int overload code 1. These numbers must match the
    // remote side's numbering.
    Parcel reply = a(5, data);
    com.google.android.gms.a.a_2 result = com.google.android.gms.a.a_2.a_3.a(reply.readStrongBinder());
    // The reply is recycled only after the binder has been read from it.
    reply.recycle();
    return result;
  }
  
  @Override
  public final com.google.android.gms.a.a_2 a(int value) {
    Parcel data = k_();
    data.writeInt(value);
    Parcel reply = a(1, data);
    com.google.android.gms.a.a_2 result = com.google.android.gms.a.a_2.a_3.a(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
