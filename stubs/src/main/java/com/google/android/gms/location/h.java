// Stand-in for Play services' minified LocationCallback (com.google.android.gms.location.h); the code
// only declares fields of this type.
package com.google.android.gms.location;

public class h {
}
