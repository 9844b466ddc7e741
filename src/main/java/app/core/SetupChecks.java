/*
 * Null-check helpers that throw IllegalStateException naming the type, or NullPointerException
 * with a given message.
 */
package app.core;

public abstract class SetupChecks {
  public static void requireSet(Object value, Class<?> type) {
    if (value == null)
      throw new IllegalStateException(type.getCanonicalName() + " must be set"); 
  }
  
  public static <T> T requireNonNullClass(T value) {
    // Calling getClass on null throws NullPointerException, so this line is the whole check.
    value.getClass();
    return value;
  }
  
  public static <T> T requireNonNullWithMessage(T value, String message) {
    if (value == null)
      throw new NullPointerException(message); 
    return value;
  }
}
