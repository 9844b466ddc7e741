/*
 * Abstract Hilt service component whose single method fills the injected fields of the
 * push-message service. A subclass supplies the implementation.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.services.FirebasePushService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent {
    public abstract void injectFirebasePushService(FirebasePushService service);
}
