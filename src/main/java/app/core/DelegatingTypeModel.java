package app.core;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

/**
 * A type that stands for another (its delegate) and may change some of its answers
 * (NotNullDelegatingType); replaceDelegate makes the same kind of type over another delegate.
 */
public abstract class DelegatingTypeModel {
    public final SimpleType delegate;

    public DelegatingTypeModel(SimpleType delegate) {
        this.delegate = delegate;
    }

    public abstract boolean isMarkedNullable();

    public abstract DelegatingTypeModel replaceDelegate(SimpleType delegate);
}
