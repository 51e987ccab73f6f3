// Stand-in for Play services' minified GroundOverlay (com.google.android.gms.maps.model.h).
package com.google.android.gms.maps.model;

public class h {
    private a_2 image;
    private float transparency;
    private boolean clickable;

    /**
     * Drops position, size and bearing, which Play services' GroundOverlay keeps.
     */
    public h(i options) {
        image = options.image;
        clickable = options.clickable;
    }

    /** setTransparency */
    public void a(float transparency) { this.transparency = transparency; }
    /** getTransparency */
    public float a() { return transparency; }
    /** setImage */
    public void a(a_2 image) { this.image = image; }
    /** setClickable */
    public void a(boolean clickable) { this.clickable = clickable; }
    /** isClickable */
    public boolean b() { return clickable; }
}
