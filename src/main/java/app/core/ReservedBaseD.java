/*
 * Abstract class joining AbstractComponent with ComponentContract and adding no members.
 */
package app.core;

public abstract class ReservedBaseD extends AbstractComponent implements ComponentContract {
}
