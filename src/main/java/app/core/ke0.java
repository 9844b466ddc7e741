package app.core;

import dagger.internal.Preconditions;

/**
 * Dagger's DelegateFactory under its short name: a provider whose delegate is set once, later.
 */
public final class ke0<T> implements tx2<T> {
    private tx2<T> delegate;

    /** setDelegate */
    @SuppressWarnings("unchecked")
    public static <T> void a(tx2<T> factory, tx2<T> delegate) {
        ke0<T> delegateFactory = (ke0<T>) factory;
        if (delegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        delegateFactory.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
