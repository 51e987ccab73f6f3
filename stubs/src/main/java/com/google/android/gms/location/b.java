// Stand-in for Play services' minified FusedLocationProviderClient (com.google.android.gms.location.b);
// the code only keeps it in fields.
package com.google.android.gms.location;

public class b {
    b() { }
}
