/*
 * Proxies circle delegate calls across a binder, each under a fixed transaction code. Getters and
 * the comparison send through a(), then read the returned reply parcel and recycle it. Setters
 * send through b() and read nothing back, so they return no confirmation of the change.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bfw;
import com.google.android.gms.internal.bfy;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class f extends bfw implements d {
  f(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
  }
  
  @Override
  public final boolean a(d other) {
    Parcel data = k_();
    // The other delegate is written into the parcel by bfy.a, and the boolean answer to code 17 is
    // decoded from the reply by bfy.a as well.
    bfy.a(data, other);
    Parcel reply = a(17, data);
    boolean result = bfy.a(reply);
    reply.recycle();
    return result;
  }
  
  @Override
  public final int a() {
    // Getters send an empty parcel from k_(): code 10 here, and code 18 for b().
    Parcel reply = a(10, k_());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }
  
  @Override
  public final int b() {
    Parcel reply = a(18, k_());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }
  
  @Override
  public final void a(LatLng latLng) {
    Parcel data = k_();
    bfy.a(data, latLng);
    b(3, data);
  }
  
  @Override
  public final void a(int value) {
    // Both int setters look alike and differ only by code: 9 here and 11 for b(int), so swapping
    // them would change the wrong property.
    Parcel data = k_();
    data.writeInt(value);
    b(9, data);
  }
  
  @Override
  public final void a(List<com.google.android.gms.maps.model.l> items) {
    Parcel data = k_();
    // writeTypedList writes the list size followed by each element, so every element must be
    // Parcelable; a null list is written as size -1.
    data.writeTypedList(items);
    b(21, data);
  }
  
  @Override
  public final void a(double value) {
    Parcel data = k_();
    data.writeDouble(value);
    b(5, data);
  }
  
  @Override
  public final void b(int value) {
    Parcel data = k_();
    data.writeInt(value);
    b(11, data);
  }
  
  @Override
  public final void a(float value) {
    Parcel data = k_();
    data.writeFloat(value);
    b(7, data);
  }
  
  @Override
  public final void a(boolean value) {
    Parcel data = k_();
    // The boolean is written by bfy.a rather than a Parcel method, and it is sent under code 19.
    bfy.a(data, value);
    b(19, data);
  }
}
