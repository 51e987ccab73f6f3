// Stand-in for Picasso under its minified name (com.b.a.t): nothing is loaded through it, so there is
// no request to cancel.
package com.b.a;

import android.content.Context;

public class t {
    private static final t INSTANCE = new t();

    /** with */
    public static t a(Context context) { return INSTANCE; }

    /** cancelRequest */
    public void a(ac target) { }
}
