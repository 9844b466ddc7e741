/*
 * Rebuilds a zzcl record from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to learn where the record ends, then reads tagged fields in any order until that
 * position, and passes the eight collected values to the zzcl constructor. newArray supplies typed
 * arrays for Parcelable array handling.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzcl;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: zero, false or null.
        long firstLong = 0;
        long secondLong = 0;
        boolean flag = false;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        String fourthString = null;

        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstLong = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 2) {
                secondLong = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 4) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                secondString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 6) {
                if (fieldId == 7) {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                } else if (fieldId != 8) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    fourthString = SafeParcelReader.createString(parcel, header);
                }
            } else {
                thirdString = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the recorded end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzcl(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle, fourthString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzcl[i];
    }
}
