package com.torvoto.ipromptu.reminder;

/**
 * Defines geofence-related constants
 */
final class Constants {

    /**
     * Key string, namespaced under the Geofence class name so it cannot clash with other keys
     * stored alongside it.
     */
    static final String GEOFENCES_ADDED_KEY =
            "com.google.android.gms.location.Geofence.GEOFENCES_ADDED_KEY";

    /*
     * Use to set an expiration time for a geofence. After this amount
     * of time Location Services stops tracking the geofence.
     */
    private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;

    // Used to set an expiration time for a geofence. After this amount of time
    // Location Services stops tracking the geofence.
    static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * 60 * 60 * 1000; // 12 hrs

    /**
     * A float because geofence radii are given in meters as floats; a statute mile is 1609.344 m,
     * truncated here.
     */
    static final float GEOFENCE_RADIUS_IN_METERS = 1609; // 1609 = 1 mile

    // Private constructor prevents instantiation
    private Constants() {
    }

    private static final String PACKAGE_NAME =
            "com.google.android.gms.location.Geofence";

}
