// Stand-in for Play services' GcmNetworkManager: a scheduled task starts its task service with its
// extras at once, or, when it needs a network and none is connected, as soon as one is.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class GcmNetworkManager {
    private final Context context;

    GcmNetworkManager(Context context) { this.context = context.getApplicationContext(); }

    public static GcmNetworkManager getInstance(Context context) { return new GcmNetworkManager(context); }

    public void schedule(final Task task) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (!task.needsNetwork || network != null && network.isConnected()) {
            start(task);
            return;
        }
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network available) {
                connectivity.unregisterNetworkCallback(this);
                start(task);
            }
        });
    }

    private void start(Task task) {
        context.startService(new Intent(context, task.service).putExtras(task.extras));
    }
}
