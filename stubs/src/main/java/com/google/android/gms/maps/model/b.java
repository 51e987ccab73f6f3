// Stand-in for Play services' minified BitmapDescriptorFactory (com.google.android.gms.maps.model.b).
package com.google.android.gms.maps.model;

public class b {
    /** fromResource */
    public static a_2 a(int resourceId) { return new a_2(resourceId); }
}
