// Stand-in for Play services' minified GoogleApiClient (com.google.android.gms.common.api.f).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

public class f extends GoogleApiClient {
    f(Context context) { super(context); }

    /** connect */
    public void e() { connect(); }
    /** isConnected */
    public boolean k() { return isConnected(); }
    /** isConnecting */
    public boolean j() { return isConnecting(); }

    /** ConnectionCallbacks */
    public interface b extends ConnectionCallbacks {
    }

    /** OnConnectionFailedListener, with the parameter under both of its minified names */
    public interface c {
        default void onConnectionFailed(com.google.android.gms.common.a_2 result) { }
        default void onConnectionFailed(com.google.android.gms.common.a result) { }
    }

    /** Builder */
    public static class a_2 {
        private final f client;

        public a_2(Context context) { client = new f(context); }

        /** enableAutoManage */
        public a_2 a(Activity activity, c listener) { return this; }
        /** addApi */
        public <O> a_2 a(com.google.android.gms.common.api.a_2<O> api, O options) { return this; }
        /** addApi */
        public a_2 a(com.google.android.gms.common.api.a_2<?> api) { return this; }
        /** addConnectionCallbacks */
        public a_2 a(b callbacks) { client.callbacks.add(callbacks); return this; }
        /** addOnConnectionFailedListener */
        public a_2 a(c listener) { return this; }
        /** build */
        public f b() { return client; }
    }

    /** Builder under its other minified name */
    public static class a extends a_2 {
        public a(Context context) { super(context); }
    }
}
