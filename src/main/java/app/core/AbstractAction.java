/*
 * Base for actions that do all their work in a single no-argument run method.
 */
package app.core;

public abstract class AbstractAction {
    public abstract void run();
}
