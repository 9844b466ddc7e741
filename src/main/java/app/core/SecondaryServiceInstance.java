package app.core;

/** The secondary service instance. */
public final class SecondaryServiceInstance implements ServiceInstance {
    @Override
    public boolean isPrimary() {
        return false;
    }
}
