package app.core;

public interface PanelProvider {
    EventSource getLeftPanel();
    EventSource getRightPanel();
}
