package app.core;

/** A callable declaration as reflection sees it. */
public interface CallableElement {
}
