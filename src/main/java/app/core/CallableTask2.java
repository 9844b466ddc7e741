/*
 * A Runnable that runs a Callable and reports the outcome to a TaskCompletionSource. The return
 * value becomes the task result, and an Exception is passed on unchanged. Any other Throwable,
 * such as an Error, is wrapped in a RuntimeException, because setException accepts only an
 * Exception.
 */
package app.core;

import java.util.concurrent.Callable;

public final class CallableTask2 implements Runnable {

    public final com.google.android.gms.tasks.TaskCompletionSource completer;
    public final Callable callable;

    public CallableTask2(com.google.android.gms.tasks.TaskCompletionSource completion, Callable callable) {
        completer = completion;
        this.callable = callable;
    }

    @Override
    public final void run()
    {
        try {
            completer.setResult(callable.call());
        } catch(Exception e) {
            completer.setException(e);
        } catch(Throwable th) {
            completer
                    .setException(new RuntimeException(th));
        }
    }
}
