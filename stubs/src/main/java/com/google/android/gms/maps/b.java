// Stand-in for Play services' minified CameraUpdateFactory (com.google.android.gms.maps.b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {
    /** newLatLngZoom */
    public static CameraUpdate a(LatLng target, float zoom) { return new CameraUpdate(target, zoom); }
}
