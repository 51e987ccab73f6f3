// Stand-in for Play services' minified PlaceSelectionListener (com.google.android.gms.location.places.ui.b).
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;

public interface b {
    void onPlaceSelected(com.google.android.gms.location.places.a place);
    void onError(Status status);
}
