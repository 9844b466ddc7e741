package app.core;

import android.os.IInterface;

/** The Play Store's install referrer binder interface. */
public interface InstallReferrerService extends IInterface {
}
