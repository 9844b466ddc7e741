package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the task of an auth token request with the token or the failure. */
public final class ResultCompleter {
    public final TaskCompletionSource<TokenResult> source;

    public ResultCompleter(TaskCompletionSource<TokenResult> source) {
        this.source = source;
    }

    public void complete(TokenResult result) {
        source.trySetResult(result);
    }

    public void fail(Exception exc) {
        source.trySetException(exc);
    }
}
