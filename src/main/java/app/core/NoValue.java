/*
 * Singleton JSON node with type-based equality: any NoValue equals another, and all share one
 * hash.
 */
package app.core;

public final class NoValue
  extends JsonNode {
  public static final NoValue INSTANCE = new NoValue();
  
  @Override
  public boolean equals(Object obj) {
    return obj instanceof NoValue;
  }
  
  @Override
  public int hashCode() {
    return NoValue.class.hashCode();
  }
}
