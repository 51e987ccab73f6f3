// Stand-in for Play services' GoogleApiClient: connect() reports onConnected on the main thread, as
// every API this app asks for is served here without a connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final Context context;
    private boolean connected;

    GoogleApiClient(Context context) { this.context = context.getApplicationContext(); }

    public Context getContext() { return context; }

    public void connect() {
        if (connected) return;
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
        });
    }

    public void disconnect() { connected = false; }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) { callbacks.remove(callback); }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }

    public boolean isConnected() { return connected; }

    /**
     * Always false, where the real client reports true until its connection result arrives; here
     * connect() sets isConnected() at once.
     */
    public boolean isConnecting() { return false; }

    public static class Builder {
        private final f client;

        public Builder(Context context) { client = new f(context); }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { client.callbacks.add(callbacks); return this; }
        /**
         * Ignored, unlike the real builder; connect() here never reports a failure.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }
        public Builder addApi(a_2<?> api) { return this; }
        public <O> Builder addApi(a_2<O> api, O options) { return this; }
        public GoogleApiClient build() { return client; }
    }
}
