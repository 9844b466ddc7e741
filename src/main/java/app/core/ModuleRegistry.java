package app.core;

import java.util.HashMap;
import java.util.Map;

/** The modules that scripts can require: each is made once, on its first require. */
public final class ModuleRegistry {
    public final Map<String, Supplier> factories = new HashMap<>();
    public final Map<String, Value2> loaded = new HashMap<>();

    public void register(String name, Supplier factory) {
        factories.put(name, factory);
    }

    public Value2 load(String name) {
        Value2 module = loaded.get(name);
        if (module == null) {
            Supplier factory = factories.get(name);
            if (factory == null) {
                throw new IllegalArgumentException(String.format("Module %s is not available", name));
            }
            module = (Value2) factory.get();
            loaded.put(name, module);
        }
        return module;
    }
}
