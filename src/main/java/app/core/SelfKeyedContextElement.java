/*
 * A stateless coroutine context element that is also its own key, so a context holding INSTANCE
 * can be queried with INSTANCE itself. Only getKey has custom logic; fold, get, minusKey and plus
 * delegate to the Element default implementations, so get(INSTANCE) returns this element and
 * minusKey(INSTANCE) removes it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element that serves as its own key.
 */
public final class SelfKeyedContextElement implements CoroutineContext.Element, CoroutineContext.Key {

    /**
     * The single shared instance, created in the static initializer.
     */
    public static final SelfKeyedContextElement INSTANCE;

    @Override
    public Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    static {
        INSTANCE = new SelfKeyedContextElement();
    }
}
