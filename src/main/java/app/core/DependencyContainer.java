package app.core;

import java.util.Set;

import com.google.firebase.inject.Provider;

/**
 * Hands out components by type, one or the set of all (ServiceLocatorBase builds get and getSet on
 * the providers).
 */
public interface DependencyContainer {
    Object get(Class type);

    Set getSet(Class type);

    Provider getProvider(Class type);

    Provider getSetProvider(Class type);
}
