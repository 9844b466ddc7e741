package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a nullable parcelable as binder interfaces do: a presence flag, then the value. */
public final class ParcelWriter {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
