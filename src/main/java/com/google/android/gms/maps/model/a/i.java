/*
 * Proxies ground overlay delegate calls across a binder, each tied to a fixed transaction code.
 * Getters and the comparison read a reply parcel from a() and then recycle it. Setters send
 * through b() and get no result back.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bfw;
import com.google.android.gms.internal.bfy;

public final class i extends bfw implements g {
  i(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
  }
  
  @Override
  public final float a() {
    // Code 18 returns a float and code 20 an int; both send an empty parcel.
    Parcel reply = a(18, k_());
    float result = reply.readFloat();
    reply.recycle();
    return result;
  }
  
  @Override
  public final int b() {
    Parcel reply = a(20, k_());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }
  
  @Override
  public final boolean a(g other) {
    Parcel data = k_();
    // Code 19 carries the other delegate and answers with a boolean decoded by bfy.a.
    bfy.a(data, other);
    Parcel reply = a(19, data);
    boolean result = bfy.a(reply);
    reply.recycle();
    return result;
  }
  
  @Override
  public final void a(com.google.android.gms.a.a_2 wrapper) {
    Parcel data = k_();
    // The wrapper object is written by bfy.a and sent under code 21.
    bfy.a(data, wrapper);
    b(21, data);
  }
  
  @Override
  public final void a(float value) {
    Parcel data = k_();
    data.writeFloat(value);
    // The float setter uses code 17 and the boolean setter uses code 22.
    b(17, data);
  }
  
  @Override
  public final void a(boolean value) {
    Parcel data = k_();
    bfy.a(data, value);
    b(22, data);
  }
}
