package app.core;

/** Resolves a provided value: the value itself, which must not be null. */
public final class ValueResolver {
    public static Object resolve(Object value) {
        return ProvisionChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
