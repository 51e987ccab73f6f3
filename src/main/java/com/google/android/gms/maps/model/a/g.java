/*
 * Declares ground overlay delegate calls: float and int getters, a comparison, and three setters.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface g extends IInterface {
  float a();
  
  int b();
  
  boolean a(g other);
  
  void a(com.google.android.gms.a.a_2 wrapper);
  
  void a(float value);
  
  void a(boolean value);
}
