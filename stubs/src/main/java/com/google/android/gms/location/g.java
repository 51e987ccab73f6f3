// Stand-in for Play services' minified GeofencingRequest (com.google.android.gms.location.g).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class g {
    final List<c> geofences;

    g(List<c> geofences) { this.geofences = geofences; }

    /** GeofencingRequest.Builder */
    public static class a_2 {
        private final List<c> geofences = new ArrayList<>();

        /** setInitialTrigger: a geofence is entered when the device is first seen inside it. */
        public a_2 a(int initialTrigger) { return this; }
        /** addGeofences */
        public a_2 a(List<c> list) { geofences.addAll(list); return this; }
        /** build */
        public g a() { return new g(new ArrayList<>(geofences)); }
    }
}
