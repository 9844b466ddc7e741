/*
 * Client-side Binder proxy for the measurement event handler interface. Each call writes its
 * arguments into a Parcel from BaseBinderProxy in a fixed order and sends a numbered transaction.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BaseBinderProxy implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final int getEventCount() throws RemoteException {
        // Transaction 2 sends no arguments and reads one int from the reply, which is recycled
        // once read.
        Parcel reply = transactForReply(2, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) throws RemoteException {
        // Fields are written as origin, name, bundle, timestamp, and the receiving side must read
        // them in that order for transaction 1; no reply is read.
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        ParcelWriter.writeParcelable(data, bundle);
        data.writeLong(timestampMillis);
        transact(1, data);
    }
}
