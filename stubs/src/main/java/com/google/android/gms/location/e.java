// Stand-in for Play services' minified GeofencingClient (com.google.android.gms.location.e). It keeps
// the geofences added; the device's part, moveTo, tells it where the device now is, and each
// geofence entered or left (as its transition types ask) sends its PendingIntent with the
// transition and the geofence's id, which GeofencingEvent reads back.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class e {
    private static final Map<String, c> geofences = new LinkedHashMap<>();
    private static final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    private static final Set<String> inside = new HashSet<>();

    e() { }

    /** addGeofences */
    public void a(g request, PendingIntent intent) {
        synchronized (geofences) {
            for (c geofence : request.geofences) {
                geofences.put(geofence.requestId, geofence);
                intents.put(geofence.requestId, intent);
                inside.remove(geofence.requestId);
            }
        }
    }

    /** removeGeofences */
    public void a(List<String> requestIds) {
        synchronized (geofences) {
            for (String id : requestIds) {
                geofences.remove(id);
                intents.remove(id);
                inside.remove(id);
            }
        }
    }

    /** The device's part: the device is now at this place. */
    public static void moveTo(Context context, double latitude, double longitude) throws PendingIntent.CanceledException {
        float[] distance = new float[1];
        synchronized (geofences) {
            for (c geofence : geofences.values()) {
                Location.distanceBetween(latitude, longitude, geofence.latitude, geofence.longitude, distance);
                boolean nowInside = distance[0] <= geofence.radius;
                if (nowInside == inside.contains(geofence.requestId)) continue;
                int transition = nowInside ? f.ENTER : f.EXIT;
                if (nowInside) inside.add(geofence.requestId); else inside.remove(geofence.requestId);
                if ((geofence.transitionTypes & transition) == 0) continue;
                ArrayList<String> ids = new ArrayList<>();
                ids.add(geofence.requestId);
                intents.get(geofence.requestId).send(context, 0,
                        new Intent().putExtra(f.TRANSITION, transition).putStringArrayListExtra(f.IDS, ids));
            }
        }
    }
}
