// Stand-in for Play services' GcmNetworkManager under its other minified name.
package com.google.android.gms.gcm;

import android.content.Context;

public class a extends a_2 {
    a(Context context) { super(context); }

    /** getInstance */
    public static a a(Context context) { return new a(context); }
}
