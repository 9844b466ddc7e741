/*
 * Marker interface adding nothing to Koin's KoinScopeComponent.
 */
package app.core;

public interface ScopeMarker extends org.koin.core.component.KoinScopeComponent {
}
