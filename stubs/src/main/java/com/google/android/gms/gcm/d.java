// Stand-in for Play services' minified TaskParams (com.google.android.gms.gcm.d).
package com.google.android.gms.gcm;

import android.os.Bundle;

public class d {
    private final Bundle extras;

    d(Bundle extras) { this.extras = extras; }

    /** getExtras */
    public Bundle a() { return extras; }
}
