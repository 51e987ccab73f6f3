// Stand-in for Play services' LocationServices under its real name.
package com.google.android.gms.location;

public class LocationServices {
    public static final com.google.android.gms.common.api.a_2<Object> API = new com.google.android.gms.common.api.a_2<>("location.API");
}
