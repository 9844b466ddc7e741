package app.core;

/** The primary service instance. */
public final class PrimaryServiceInstance implements ServiceInstance {
    @Override
    public boolean isPrimary() {
        return true;
    }
}
