// Stand-in for Play services' minified IObjectWrapper (com.google.android.gms.a.a_2).
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.internal.bfw;
import com.google.android.gms.internal.bfx;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** Stub */
    abstract class a_3 extends bfx implements a_2 {
        /** asInterface */
        public static a_2 a(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) return (a_2) local;
            return new Proxy(binder);
        }
    }

    class Proxy extends bfw implements a_2 {
        Proxy(IBinder binder) { super(binder, DESCRIPTOR); }
    }
}
