/*
 * Proxies marker delegate calls across a binder by fixed transaction codes. Getters and the
 * comparison read from a reply parcel and recycle it afterward, while setters send through b()
 * with no reply read.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bfw;
import com.google.android.gms.internal.bfy;
import com.google.android.gms.maps.model.LatLng;

public final class l extends bfw implements j {
  l(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }
  
  @Override
  public final int b() {
    // Code 17 returns an int and code 4 a LatLng; both send an empty parcel from k_().
    Parcel reply = a(17, k_());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }
  
  @Override
  public final LatLng a() {
    Parcel reply = a(4, k_());
    // bfy.a decodes the LatLng from the reply through LatLng.CREATOR, before the reply is
    // recycled.
    LatLng latLng = bfy.a(reply, LatLng.CREATOR);
    reply.recycle();
    return latLng;
  }
  
  @Override
  public final boolean a(j other) {
    Parcel data = k_();
    // Code 16 carries the other marker delegate and answers with a boolean.
    bfy.a(data, other);
    Parcel reply = a(16, data);
    boolean result = bfy.a(reply);
    reply.recycle();
    return result;
  }
  
  @Override
  public final void a(boolean value) {
    Parcel data = k_();
    bfy.a(data, value);
    // The boolean setter uses code 9, while the LatLng setter uses code 3.
    b(9, data);
  }
  
  @Override
  public final void a(LatLng latLng) {
    Parcel data = k_();
    bfy.a(data, latLng);
    b(3, data);
  }
}
