/*
 * Builds ComponentSpec entries that yield NamedValue objects. One entry uses a fixed name and
 * string; the other computes its value on demand by converting the container's Context with a
 * StringConverter.
 */
package app.core;

import android.content.Context;

public abstract class ContextServiceComponents {
    public static ComponentSpec createServiceComponent(String name, String property) {
        return ComponentSpec.ofInstance(NamedValue.of(name, property), NamedValue.class);
    }

    public static ComponentSpec createContextComponent(String name, ContextServiceComponents.StringConverter result) {
        return ComponentSpec.builder(NamedValue.class)
                .add(ComponentDependency.required(Context.class))
                .factory(container -> ContextServiceComponents.createService(name, result, container))
                .build();
    }

    public static NamedValue createService(String name, ContextServiceComponents.StringConverter result, DependencyContainer container) {
        return NamedValue.of(name, result.convert(((Context) container.get(Context.class))));
    }

    public interface StringConverter {
        String convert(Object value);
    }
}
