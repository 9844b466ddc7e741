package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * kotlinx.coroutines' FastServiceLoader under its short name.
 */
public final class c01 {
    public static final c01 a = new c01();

    private c01() {
    }

    /** loadMainDispatcherFactory */
    public List<MainDispatcherFactory> c() {
        List<MainDispatcherFactory> factories = new ArrayList<>();
        for (MainDispatcherFactory factory : ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader())) {
            factories.add(factory);
        }
        return factories;
    }
}
