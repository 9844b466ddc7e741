/*
 * Supplies the value from IntegerDefaults boxed as an Integer, reading it on every get. The shared
 * instance is created when the nested Holder is first used.
 */
package app.core;

public final class IntegerProvider
  implements ValueProvider {
  public static IntegerProvider getInstance() {
    return Holder.getInstance();
  }
  
  public static int getCurrentValue() {
    return IntegerDefaults.getValue();
  }
  
  @Override
  public Integer get() {
    return Integer.valueOf(getCurrentValue());
  }
  
  public static abstract class Holder {
    public static final IntegerProvider instance = new IntegerProvider();
    
    public static IntegerProvider getInstance() {
      return instance;
    }
  }
}
