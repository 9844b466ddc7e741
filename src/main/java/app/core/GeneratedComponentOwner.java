package app.core;

/** Owns a Hilt component: the one its component manager generates. */
public interface GeneratedComponentOwner extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    default Object getGeneratedComponent() {
        return generatedComponent();
    }
}
