/*
 * Binder stub base for the install-referrer service. asInterface returns the in-process
 * implementation when the binder has one registered under the service descriptor, and otherwise
 * wraps the remote binder in a proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BaseBinder implements InstallReferrerService {
  public static InstallReferrerService asInterface(IBinder binder) {
    IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    if (localInterface instanceof InstallReferrerService) {
      return (InstallReferrerService) localInterface;
    }
    return new InstallReferrerServiceProxy(binder);
  }

  protected InstallReferrerServiceStub() {
    super(null);
  }
}
