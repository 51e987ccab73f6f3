// Stand-in for Play services' ConnectionResult under its other minified name.
package com.google.android.gms.common;

public class a extends ConnectionResult {
}
