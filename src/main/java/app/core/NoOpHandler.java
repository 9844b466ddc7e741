/*
 * Pool that supports no request: supports always returns false, and acquire and release check
 * their argument and then throw a NullPointerException.
 */
package app.core;

public final class NoOpHandler extends Pool {
    @Override
    public final boolean supports(PoolRequest schema) {
        return false;
    }

    @Override
    public final PoolEntry acquire(Object element) {
        Checks.verify(element);
        throw null;
    }

    @Override
    public final void release(Object handler) {
        Checks.verify(handler);
        throw null;
    }
}
