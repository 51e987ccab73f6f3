/*
 * Declares marker delegate calls: an int getter, a LatLng getter, a comparison, and boolean and
 * LatLng setters.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

public interface j extends IInterface {
  int b();
  
  LatLng a();
  
  boolean a(j other);
  
  void a(boolean value);
  
  void a(LatLng latLng);
}
