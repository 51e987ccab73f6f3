// Stand-in for Play services' LatLng.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
    /** latitude */
    public final double a;
    /** longitude */
    public final double b;

    /**
     * Keeps values unchanged, unlike Play services' LatLng, which clamps latitude and wraps
     * longitude.
     */
    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override public LatLng createFromParcel(Parcel in) { return new LatLng(in.readDouble(), in.readDouble()); }
        @Override public LatLng[] newArray(int size) { return new LatLng[size]; }
    };

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(a);
        out.writeDouble(b);
    }
}
