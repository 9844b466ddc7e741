/*
 * Contract with two boolean queries, isCompiled and isEnabled, for implementers to answer.
 */
package app.core;

public interface Flags {

  boolean isCompiled();

  boolean isEnabled();
}
