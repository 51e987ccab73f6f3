// Stand-in for Play services' minified Parcel codec (com.google.android.gms.internal.bfy).
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads Parcel values, using an int flag of 0 or 1 for booleans and nullable
 * Parcelables.
 */
public class bfy {
    public static void a(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean a(Parcel reply) { return reply.readInt() != 0; }

    /** Writes a presence flag, then the value. */
    public static void a(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void a(Parcel data, boolean value) { data.writeInt(value ? 1 : 0); }

    public static <T extends Parcelable> T a(Parcel reply, Parcelable.Creator<T> creator) {
        return reply.readInt() == 0 ? null : creator.createFromParcel(reply);
    }
}
