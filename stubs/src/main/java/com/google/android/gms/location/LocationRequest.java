// Stand-in for Play services' LocationRequest; the settings check of this stand-in needs only its
// existence.
package com.google.android.gms.location;

public class LocationRequest {
    /** create */
    public static LocationRequest a() { return new LocationRequest(); }
    /** setPriority */
    public LocationRequest a(int priority) { return this; }
    /** setInterval */
    public LocationRequest a(long millis) { return this; }
    /** setFastestInterval */
    public LocationRequest b(long millis) { return this; }
}
