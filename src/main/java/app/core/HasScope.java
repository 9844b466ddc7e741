package app.core;

public interface HasScope {
    /**
     * Returns the ComponentScope this object exposes to callers.
     */
    ComponentScope getScope();
}
