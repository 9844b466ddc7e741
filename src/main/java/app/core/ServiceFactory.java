/*
 * Creates a new primary or secondary ServiceInstance on each call; neither method caches its
 * result.
 */
package app.core;

public abstract class ServiceFactory {

    public static ServiceInstance createPrimary() {
        return new PrimaryServiceInstance();
    }

    public static ServiceInstance createSecondary() {
        return new SecondaryServiceInstance();
    }

}
