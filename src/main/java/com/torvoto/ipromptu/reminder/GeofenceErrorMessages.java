package com.torvoto.ipromptu.reminder;

import android.content.Context;

/**
 * Turns a geofencing status code into a message for the log or the user.
 */
public class GeofenceErrorMessages {

    private GeofenceErrorMessages() {}

    public static String getErrorString(Context context, int errorCode) {
        switch (errorCode) {
            case 1000:
                return "Geofence service is not available now. Turn on location.";
            case 1001:
                return "Your app has registered too many geofences";
            case 1002:
                return "You have provided too many PendingIntents to the addGeofences() call";
            default:
                return "Unknown error: the Geofence service is not available now";
        }
    }
}
