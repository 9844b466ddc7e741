/*
 * DependencyContainer base that resolves objects through providers supplied by subclasses; get
 * returns null when no provider exists.
 */
package app.core;

import java.util.Set;

public abstract class ServiceLocatorBase implements DependencyContainer {
    @Override
    public Object get(Class type) {
        com.google.firebase.inject.Provider provider = this.getProvider(type);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set getSet(Class type) {
        // There is no null check here, so getSetProvider must return a provider for this type.
        return (Set) this.getSetProvider(type).get();
    }
}
