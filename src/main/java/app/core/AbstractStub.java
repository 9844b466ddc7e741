/*
 * Declares no members, so it adds nothing beyond being a shared abstract supertype.
 */
package app.core;

public abstract class AbstractStub {
}
