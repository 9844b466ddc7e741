package app.core;

/**
 * Wraps a type and always reports it as not nullable.
 */
public final class NotNullDelegatingType extends DelegatingTypeModel {
    public NotNullDelegatingType(SimpleTypeModel delegate) {
        super(delegate);
        RuntimeChecks.checkParameterNotNull(delegate, "delegate");
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    /**
     * Swapping the delegate keeps the not-null wrapper.
     */
    @Override
    public NotNullDelegatingType replaceDelegate(SimpleTypeModel delegate) {
        RuntimeChecks.checkParameterNotNull(delegate, "delegate");
        return new NotNullDelegatingType(delegate);
    }
}
