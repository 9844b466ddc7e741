/*
 * Caches one RuntimeModuleData per class loader in a concurrent map of weak references, so that
 * module data no longer in use can be collected. findModule returns a live cached entry and evicts
 * entries whose referent has been cleared. Otherwise it builds new data and publishes it with
 * putIfAbsent, returning whichever instance won any race.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public abstract class ModuleCache {
    public static final ConcurrentMap cache = new ConcurrentHashMap();

    public static final kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData findModule(Class clazz) {
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData moduleData;
        Intrinsics.g(clazz, "<this>");
        ClassLoader loader = ReflectClassUtilKt.getSafeClassLoader(clazz);
        ClassLoaderKey key = new ClassLoaderKey(loader);
        ConcurrentMap concurrentMap = cache;
        Reference reference = (WeakReference) concurrentMap.get(key);
        if (reference != null) {
            moduleData = (kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData) reference.get();
            if (moduleData != null) {
                return moduleData;
            }
            // The two-argument remove deletes the entry only while it still maps to this cleared
            // reference, so a fresh entry put there by another thread is kept.
            concurrentMap.remove(key, reference);
        }
        // Several threads can build data for the same loader at once; those that lose the
        // putIfAbsent race drop their copy and return the winner's.
        moduleData = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData.Companion.create(loader);
        try {
            // Loops again when the competing entry's referent is already cleared: that entry is
            // removed, and the next putIfAbsent retries.
            while (true) {
                Reference reference2 = (WeakReference) concurrentMap.putIfAbsent(key, new WeakReference(moduleData));
                if (reference2 == null) {
                    return moduleData;
                }
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData moduleData2 = (kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData) reference2.get();
                if (moduleData2 != null) {
                    return moduleData2;
                }
                concurrentMap.remove(key, reference2);
            }
        } finally {
            // Runs on every exit, including the returns inside the loop and any exception thrown
            // there.
            key.setReference(null);
        }
    }
}
