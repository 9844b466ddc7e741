package app.core;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Hilt's service component builder, as AppComponent.ServiceBuilder implements it.
 */
public interface tg3 extends ServiceComponentBuilder {
    tg3 a(Service service);

    @Override
    AppServiceComponent build();

    @Override
    default ServiceComponentBuilder service(Service service) {
        return a(service);
    }
}
