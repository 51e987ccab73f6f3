// Stand-in for Play services' ConnectionResult; the clients of this stand-in never fail to connect.
package com.google.android.gms.common;

public class ConnectionResult {
    /** getErrorCode */
    public int e() { return 0; }
}
