package app.core;

import java.util.ArrayList;
import java.util.List;

/** A task that a service runs: it is released on an event and completed once its timer ends. */
public class ServiceHost {
    public final Service service;
    public boolean finished;

    public ServiceHost(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public void finish() {
        finished = true;
    }

    /** The service with the registry of its running hosts. */
    public static class Service {
        public final Registry registry = new Registry();

        public Registry getRegistry() {
            return registry;
        }
    }

    /** The hosts that run, and those that completed. */
    public static class Registry {
        public final List<ServiceHost> running = new ArrayList<>();
        public final List<ServiceHost> completed = new ArrayList<>();

        public synchronized void release(ServiceHost host) {
            running.remove(host);
        }

        public synchronized void complete(ServiceHost host) {
            running.remove(host);
            completed.add(host);
        }
    }
}
