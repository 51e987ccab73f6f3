// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class Status implements m {
    private final int code;
    private final Intent resolution;

    public Status(int code) { this(code, null); }

    /** A status the user can resolve in the screen that the intent opens. */
    public Status(int code, Intent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    @Override public Status b() { return this; }
    /** getStatusCode */
    public int e() { return code; }
    /** isSuccess */
    public boolean d() { return code <= 0; }
    /** startResolutionForResult */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) activity.startActivityForResult(resolution, requestCode);
    }
}
