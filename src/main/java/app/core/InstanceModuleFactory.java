/*
 * Factory for the instance the module provides. A single shared factory comes from the holder, and
 * each get or provideInstance call asks the module again, passes the result through a
 * null-provision check with the standard message, and casts it.
 */
package app.core;

public final class InstanceModuleFactory implements InstanceFactory {
    @Override
    public ProvidedInstance get() {
        return provideInstance();
    }

    public static InstanceModuleFactory create() {
        return SingletonHolder.instance();
    }

    public static ProvidedInstance provideInstance() {
        return (ProvidedInstance) ProvisionChecks.checkNotNull(InstanceModule.provideInstance(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Holds the one factory instance, which is created when the holder class initialises.
     */
    public abstract static class SingletonHolder {
        public static final InstanceModuleFactory INSTANCE = new InstanceModuleFactory();

        public static InstanceModuleFactory instance() {
            return INSTANCE;
        }
    }
}
