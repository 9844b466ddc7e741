/*
 * An abstract class that declares nothing, so subclasses inherit only the behaviour of Object.
 */
package app.core;

public abstract class BaseRecord2 {}
