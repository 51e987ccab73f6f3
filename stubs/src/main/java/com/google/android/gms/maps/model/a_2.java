// Stand-in for Play services' minified BitmapDescriptor (com.google.android.gms.maps.model.a_2).
package com.google.android.gms.maps.model;

public class a_2 {
    final int resourceId;

    a_2(int resourceId) { this.resourceId = resourceId; }
}
