/*
 * Binder stub for the IGmsCallbacks descriptor. dispatchTransaction decodes the incoming parcel by
 * transaction code and forwards it to one of three callbacks. Codes 1 and 3 both carry a status
 * int and a binder, followed by a Bundle for code 1 or a zzj for code 3. Code 2 carries an int and
 * a Bundle for onValidationComplete.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends BinderStubBase implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        // Unknown codes return false without writing to the reply parcel.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                int readInt = parcel.readInt();
                IBinder readStrongBinder = parcel.readStrongBinder();
                zzj info = (zzj) ParcelReader.readParcelable(parcel, zzj.CREATOR);
                // Reads must follow the sender's write order: int, then binder, then the
                // parcelable.
                ParcelReader.ensureFullyRead(parcel);
                onInitCompleteWithInfo(readInt, readStrongBinder, info);
            } else {
                int readInt2 = parcel.readInt();
                Bundle bundle = (Bundle) ParcelReader.readParcelable(parcel, Bundle.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onValidationComplete(readInt2, bundle);
            }
        } else {
            int readInt3 = parcel.readInt();
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            Bundle bundle2 = (Bundle) ParcelReader.readParcelable(parcel, Bundle.CREATOR);
            ParcelReader.ensureFullyRead(parcel);
            onInitComplete(readInt3, readStrongBinder2, bundle2);
        }
        // Every handled code writes a no-exception header to the reply and returns true.
        parcel2.writeNoException();
        return true;
    }
}
