/*
 * Declares a binder interface with float and int overloads, each returning a
 * com.google.android.gms.a.a_2 value.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
  com.google.android.gms.a.a_2 a(float value);
  
  com.google.android.gms.a.a_2 a(int value);
}
