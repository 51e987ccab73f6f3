// Stand-in for Play services' minified ConnectionResult (com.google.android.gms.common.a_2).
package com.google.android.gms.common;

public class a_2 extends ConnectionResult {
}
