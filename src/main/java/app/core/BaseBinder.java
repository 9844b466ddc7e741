/*
 * A Binder that is its own interface and registers itself under a descriptor for local lookups.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Service side of a binder interface. */
public class BaseBinder extends Binder implements IInterface {
    public BaseBinder(String descriptor) {
        // With a null descriptor, no interface is attached.
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
