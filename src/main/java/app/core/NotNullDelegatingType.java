/*
 * Type wrapper that delegates to a SimpleType but always reports itself as not nullable.
 */
package app.core;

public final class NotNullDelegatingType extends DelegatingTypeModel {
    public NotNullDelegatingType(kotlin.reflect.jvm.internal.impl.types.SimpleType delegate) {
        super(delegate);
        RuntimeChecks.checkParameterNotNull(delegate, "delegate");
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    /**
     * Wraps the new delegate in another NotNullDelegatingType, so the result stays marked as not
     * nullable.
     */
    @Override
    public NotNullDelegatingType replaceDelegate(kotlin.reflect.jvm.internal.impl.types.SimpleType delegate) {
        RuntimeChecks.checkParameterNotNull(delegate, "delegate");
        return new NotNullDelegatingType(delegate);
    }
}
