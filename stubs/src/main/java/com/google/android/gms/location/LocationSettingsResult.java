// Stand-in for Play services' LocationSettingsResult, the class that checkLocationSettings answers.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public class LocationSettingsResult extends m {
    LocationSettingsResult(Status status) { super(status); }
}
