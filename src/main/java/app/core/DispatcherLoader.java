/*
 * Resolves the main coroutine dispatcher once, during class initialization, and keeps it in
 * mainDispatcher. Factory implementations are discovered through java.util.ServiceLoader, using
 * the factory interface's own class loader. The factory with the highest load priority is turned
 * into a dispatcher by DispatcherFallback.fromFactory. DispatcherFallback.fallback supplies the
 * result instead when no factory is found, fromFactory returns null, or anything thrown during
 * loading is caught.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.internal.FastServiceLoader;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class DispatcherLoader {
    public static final DispatcherLoader INSTANCE;
    public static final boolean useFastServiceLoader;
    public static final kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher;

    static {
        DispatcherLoader dispatcherLoader = new DispatcherLoader();
        INSTANCE = dispatcherLoader;
        // the property is still read, but its value is not used: the fast loader stays off
        SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);
        useFastServiceLoader = false;
        mainDispatcher = dispatcherLoader.loadMainDispatcher();
    }

    // picks the factory with the highest order, falling back when none is found or loading fails
    public final kotlinx.coroutines.MainCoroutineDispatcher loadMainDispatcher() {
        int i;
        Object selected;
        try {
            // Since useFastServiceLoader is false, only the ServiceLoader branch runs. Its lazy
            // iterator is drained into a list so the factories can be scanned and the full list
            // can also be passed to fromFactory.
            List factories = useFastServiceLoader ? FastServiceLoader.INSTANCE.loadMainDispatcherFactory$kotlinx_coroutines_core() : SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(kotlinx.coroutines.internal.MainDispatcherFactory.class, kotlinx.coroutines.internal.MainDispatcherFactory.class.getClassLoader()).iterator()));
            Iterator it = factories.iterator();
            if (!it.hasNext()) {
                selected = null;
            } else {
                Object next = it.next();
                // A single factory is taken without reading its priority.
                if (!it.hasNext()) {
                    selected = next;
                } else {
                    // Runs a linear maximum search in which only a strictly greater priority
                    // replaces the current choice, so the earliest factory wins ties; for example,
                    // priorities 2, 5, 5 select the second factory.
                    i = ((kotlinx.coroutines.internal.MainDispatcherFactory) next).getLoadPriority();
                    do {
                        Object candidate = it.next();
                        int order = ((kotlinx.coroutines.internal.MainDispatcherFactory) candidate).getLoadPriority();
                        if (i < order) {
                            next = candidate;
                            i = order;
                        }
                    } while (it.hasNext());
                    selected = next;
                }
            }
            kotlinx.coroutines.internal.MainDispatcherFactory marker0 = (kotlinx.coroutines.internal.MainDispatcherFactory) selected;
            kotlinx.coroutines.MainCoroutineDispatcher fromFactory = marker0 != null ? DispatcherFallback.fromFactory(marker0, factories) : null;
            // Without a usable factory, fallback is called with no exception; the mask 3 marks
            // both of its arguments as omitted, so their defaults apply.
            return fromFactory != null ? fromFactory : DispatcherFallback.fallback$default(null, null, 3, null);
        } catch (Throwable e) {
            // Any Throwable, including errors raised while the services load, is passed to
            // fallback as its first argument; the mask 2 leaves only the second argument at its
            // default.
            return DispatcherFallback.fallback$default(e, null, 2, null);
        }
    }
}
