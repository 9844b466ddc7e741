package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A component: the type it provides, what it depends on, and how it is made from a container. */
public final class ComponentSpec {
    public final Class type;
    public final List<ComponentDependency> dependencies;
    public final Factory factory;

    public ComponentSpec(Class type, List<ComponentDependency> dependencies, Factory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static ComponentSpec ofInstance(Object instance, Class type) {
        return new ComponentSpec(type, Collections.emptyList(), container -> instance);
    }

    public static Builder builder(Class type) {
        return new Builder(type);
    }

    /** Makes the component's instance; every dependency that is required must be in the container. */
    public Object create(DependencyContainer container) {
        for (ComponentDependency dependency : dependencies) {
            if (dependency.required && container.get(dependency.type) == null) {
                throw new IllegalStateException("Missing required dependency " + dependency.type.getName());
            }
        }
        return factory.create(container);
    }

    /** Makes a component's instance from its container. */
    public interface Factory {
        Object create(DependencyContainer container);
    }

    /** Collects a component's dependencies and factory. */
    public static final class Builder {
        public final Class type;
        public final List<ComponentDependency> dependencies = new ArrayList<>();
        public Factory factory;

        public Builder(Class type) {
            this.type = type;
        }

        public Builder add(ComponentDependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder factory(Factory factory) {
            this.factory = factory;
            return this;
        }

        public ComponentSpec build() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory");
            }
            return new ComponentSpec(type, new ArrayList<>(dependencies), factory);
        }
    }
}
