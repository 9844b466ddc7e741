package app.core;

import java.lang.ref.WeakReference;

/**
 * A cache key for a class loader (ModuleCache): it holds the loader weakly, and strongly only
 * while a module is being made for it; two keys are equal when they hold the same loader.
 */
public final class ClassLoaderKey {
    private final WeakReference<ClassLoader> loaderRef;
    private final int identityHash;
    private ClassLoader reference;

    public ClassLoaderKey(ClassLoader loader) {
        this.loaderRef = new WeakReference<>(loader);
        this.identityHash = System.identityHashCode(loader);
        this.reference = loader;
    }

    public void setReference(ClassLoader loader) {
        this.reference = loader;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassLoaderKey && ((ClassLoaderKey) other).loaderRef.get() == loaderRef.get();
    }

    @Override
    public int hashCode() {
        return identityHash;
    }
}
