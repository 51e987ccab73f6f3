// Stand-in for Play services' minified PatternItem (com.google.android.gms.maps.model.l).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class l implements Parcelable {
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel out, int flags) { }
}
