package app.core;

/**
 * Marker interface that adds nothing beyond ScopeComponent.
 */
public interface ScopeMarker extends ScopeComponent {
}
