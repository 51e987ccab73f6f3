// Stand-in for Play services' minified Place (com.google.android.gms.location.places.a).
package com.google.android.gms.location.places;

public class a {
    private final String name;

    public a(String name) { this.name = name; }

    /** getName */
    public CharSequence a() { return name; }
}
