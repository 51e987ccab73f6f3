// Stand-in for Play services' minified OnMapReadyCallback (com.google.android.gms.maps.e).
package com.google.android.gms.maps;

public interface e {
    void onMapReady(c map);
}
