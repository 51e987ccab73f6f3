// Stand-in for Play services' minified GroundOverlayOptions (com.google.android.gms.maps.model.i).
package com.google.android.gms.maps.model;

public class i {
    a_2 image;
    LatLng position;
    float width, height, bearing;
    boolean clickable;

    /** image */
    public i a(a_2 image) { this.image = image; return this; }
    /** anchor: overlays of this stand-in are placed by their position alone. */
    public i a(float u, float v) { return this; }
    /** position */
    public i a(LatLng position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }
    /** bearing */
    public i a(float bearing) { this.bearing = bearing; return this; }
    /** clickable */
    public i a(boolean clickable) { this.clickable = clickable; return this; }
}
