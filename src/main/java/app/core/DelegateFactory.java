/*
 * Placeholder factory that can be handed out before its real delegate exists; setDelegate fills it
 * once, and get forwards to it or throws IllegalStateException if nothing is set yet.
 */
package app.core;

public final class DelegateFactory implements ModuleDefinition {
    public ModuleDefinition delegate;

    public static void setDelegate(ModuleDefinition factory, ModuleDefinition delegate) {
        NullChecks.checkNotNull(delegate);
        DelegateFactory delegateFactory = (DelegateFactory) factory;
        // A second setDelegate call throws, so the delegate cannot be swapped once set.
        if (delegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        delegateFactory.delegate = delegate;
    }

    @Override
    public Object get() {
        ModuleDefinition delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
