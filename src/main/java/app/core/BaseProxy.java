package app.core;

import android.os.IBinder;

/** Client side of a binder interface. */
public class BaseProxy extends BaseBinderProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
