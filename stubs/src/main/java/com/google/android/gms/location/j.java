// Stand-in for Play services' minified LocationServices (com.google.android.gms.location.j). The
// settings check answers success when the device's location is on, else a status whose resolution
// opens the location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

public class j {
    /** API */
    public static final com.google.android.gms.common.api.a_2<Object> a = LocationServices.API;
    /** SettingsApi */
    public static final SettingsApi d = new SettingsApi();

    /** getGeofencingClient */
    public static e a(Context context) { return new e(); }
    /** getFusedLocationProviderClient */
    public static b c(Context context) { return new b(); }

    public static class SettingsApi {
        /** checkLocationSettings */
        public PendingResult<m> a(f client, k request) {
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            Status status = manager.isLocationEnabled() ? new Status(0)
                    : new Status(6, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return new PendingResult<>(new LocationSettingsResult(status));
        }
    }
}
