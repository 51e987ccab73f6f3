// Stand-in for Play services' minified LocationSettingsResult (com.google.android.gms.location.m).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/**
 * Returns the Status it was built with.
 */
public class m implements com.google.android.gms.common.api.m {
    private final Status status;

    m(Status status) { this.status = status; }

    @Override public Status b() { return status; }
}
