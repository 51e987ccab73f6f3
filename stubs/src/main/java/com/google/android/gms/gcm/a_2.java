// Stand-in for Play services' minified GcmNetworkManager (com.google.android.gms.gcm.a_2).
package com.google.android.gms.gcm;

import android.content.Context;

public class a_2 extends GcmNetworkManager {
    a_2(Context context) { super(context); }

    /** getInstance */
    public static a_2 a(Context context) { return new a_2(context); }
    /** schedule */
    public void a(Task task) { schedule(task); }
}
