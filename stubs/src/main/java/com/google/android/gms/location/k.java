// Stand-in for Play services' minified LocationSettingsRequest (com.google.android.gms.location.k).
package com.google.android.gms.location;

public class k {
    /** LocationSettingsRequest.Builder */
    public static class a_2 {
        /** addLocationRequest */
        public a_2 a(LocationRequest request) { return this; }
        /** setAlwaysShow */
        public a_2 a(boolean alwaysShow) { return this; }
        /** build */
        public k a() { return new k(); }
    }
}
