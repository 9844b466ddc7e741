/*
 * Maps module names to factories and caches what each factory returns, so later loads of a name
 * reuse its first non-null result.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** The modules that scripts can require: each is made once, on its first require. */
public final class ModuleRegistry {
    public final Map<String, Supplier> factories = new HashMap<>();
    public final Map<String, ScriptValue> loaded = new HashMap<>();

    public void register(String name, Supplier factory) {
        factories.put(name, factory);
    }

    public ScriptValue load(String name) {
        ScriptValue module = loaded.get(name);
        if (module == null) {
            Supplier factory = factories.get(name);
            if (factory == null) {
                // A name that has no factory throws IllegalArgumentException.
                throw new IllegalArgumentException(String.format("Module %s is not available", name));
            }
            module = (ScriptValue) factory.get();
            loaded.put(name, module);
        }
        return module;
    }
}
