// Stand-in for Play services' minified GeofencingEvent (com.google.android.gms.location.f): it reads
// the transition and the geofence ids that the GeofencingClient stand-in put in the intent.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class f {
    static final int ENTER = 1, EXIT = 2;
    static final String TRANSITION = "geofence.transition", IDS = "geofence.ids";
    /** GEOFENCE_NOT_AVAILABLE */
    private static final int NOT_AVAILABLE = 1000;

    private final int transition;
    private final List<c> geofences = new ArrayList<>();

    private f(Intent intent) {
        transition = intent.getIntExtra(TRANSITION, -1);
        ArrayList<String> ids = intent.getStringArrayListExtra(IDS);
        if (ids != null) for (String id : ids) geofences.add(new c(id, 0, 0, 0, transition));
    }

    /** fromIntent */
    public static f a(Intent intent) { return new f(intent); }
    /** hasError */
    public boolean a() { return transition == -1; }
    /** getErrorCode */
    public int b() { return a() ? NOT_AVAILABLE : -1; }
    /** getGeofenceTransition */
    public int c() { return transition; }
    /** getTriggeringGeofences */
    public List<c> d() { return geofences; }
}
