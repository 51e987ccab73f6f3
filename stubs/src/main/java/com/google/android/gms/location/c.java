// Stand-in for Play services' minified Geofence (com.google.android.gms.location.c): a circle around
// a place, named by its request id.
package com.google.android.gms.location;

public class c {
    final String requestId;
    final double latitude, longitude;
    final float radius;
    final int transitionTypes;

    c(String requestId, double latitude, double longitude, float radius, int transitionTypes) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
    }

    /** getRequestId */
    public String a() { return requestId; }

    /** Geofence.Builder */
    public static class a_2 {
        private String requestId;
        private double latitude, longitude;
        private float radius;
        private int transitionTypes;

        /** setRequestId */
        public a_2 a(String id) { requestId = id; return this; }
        /** setCircularRegion */
        public a_2 a(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }
        /** setExpirationDuration: the geofences of this stand-in never expire. */
        public a_2 a(long durationMillis) { return this; }
        /** setTransitionTypes: 1 enter, 2 exit */
        public a_2 a(int types) { transitionTypes = types; return this; }
        /** build */
        public c a() { return new c(requestId, latitude, longitude, radius, transitionTypes); }
    }
}
