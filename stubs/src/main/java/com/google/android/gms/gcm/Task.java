// Stand-in for Play services' GCM Task: the task service to start and the extras to start it with.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;

    final Class<? extends b> service;
    final Bundle extras;
    final boolean needsNetwork;

    Task(Class<? extends b> service, Bundle extras, boolean needsNetwork) {
        this.service = service;
        this.extras = extras;
        this.needsNetwork = needsNetwork;
    }
}
