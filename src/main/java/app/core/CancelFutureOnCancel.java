/*
 * Cancellation callback that cancels the wrapped Future, but only when it is notified with a
 * non-null cause.
 */
package app.core;

import java.util.concurrent.Future;

public final class CancelFutureOnCancel
  extends CancellationCallback {
  public final Future future;
  
  public CancelFutureOnCancel(Future future) {
    this.future = future;
  }
  
  @Override
  public void onCancel(Throwable cause) {
    if (cause != null)
      this.future.cancel(false); 
  }
  
  @Override
  public Object invoke(Object cause) {
    onCancel((Throwable) cause);
    return kotlin.Unit.INSTANCE;
  }
  
  @Override
  public String toString() {
    return "CancelFutureOnCancel[" + this.future + "]";
  }
}
