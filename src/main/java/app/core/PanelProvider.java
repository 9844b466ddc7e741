/*
 * Supplies two RxJava Observables, one for each side panel.
 */
package app.core;

public interface PanelProvider {
    io.reactivex.Observable getLeftPanel();
    io.reactivex.Observable getRightPanel();
}
