/*
 * Blocks a caller until a Completable finishes. It is a CountDownLatch with count 1: onComplete
 * releases it, and blockingGet waits on it and then either throws the stored error or returns the
 * stored value. Disposal sets done and cancels the upstream. This works whether dispose comes
 * before or after onSubscribe.
 */
package app.core;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingObserver extends CountDownLatch implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
    public Throwable error;
    public volatile boolean done;
    public io.reactivex.disposables.Disposable upstream;
    public Object value;

    public BlockingObserver() {
        // One countDown, from onComplete, releases every waiter.
        super(1);
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable2) {
        this.upstream = disposable2;
        // If dispose ran before the subscription arrived, cancel the upstream as soon as it is
        // known.
        if (this.done) {
            disposable2.dispose();
        }
    }

    @Override
    public final void dispose() {
        this.done = true;
        io.reactivex.disposables.Disposable disposable2 = this.upstream;
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.done;
    }

    public final Object blockingGet() {
        // A count of zero means completion already happened, so there is no wait and no blocking
        // check.
        if (getCount() != 0) {
            try {
                // May throw if blocking is disallowed on the current thread, before any wait
                // starts.
                io.reactivex.internal.util.BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                // An interrupted wait cancels the upstream before the interruption is rethrown in
                // wrapped form.
                dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        // A stored error takes precedence over the value.
        Throwable th = this.error;
        if (th != null) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        return this.value;
    }
}
