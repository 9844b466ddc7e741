/*
 * Declares an empty abstract base type that carries no state or behavior.
 */
package app.core;

public abstract class BaseModel {
}
