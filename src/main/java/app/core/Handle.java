/*
 * Adds nothing to RxJava's Disposable; implementors supply dispose and isDisposed.
 */
package app.core;

public interface Handle extends io.reactivex.disposables.Disposable {
}
