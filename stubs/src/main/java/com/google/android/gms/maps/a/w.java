// Stand-in for Play services' minified IOnGroundOverlayClickListener (com.google.android.gms.maps.a.w).
package com.google.android.gms.maps.a;

import android.os.IInterface;
import com.google.android.gms.maps.model.a.g;

public interface w extends IInterface {
    void a(g groundOverlay);
}
