/*
 * Declares circle delegate calls: a comparison with another delegate, two int getters, and setters
 * taking a LatLng, ints, a list, a double, a float and a boolean.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface d extends IInterface {
  boolean a(d other);
  
  int a();
  
  int b();
  
  void a(LatLng latLng);
  
  void a(int value);
  
  void a(List<com.google.android.gms.maps.model.l> items);
  
  void a(double value);
  
  void b(int value);
  
  void a(float value);
  
  void a(boolean value);
}
