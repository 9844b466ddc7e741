package app.core;

/** One of the two service instances that ServiceFactory makes. */
public interface ServiceInstance {
    boolean isPrimary();
}
