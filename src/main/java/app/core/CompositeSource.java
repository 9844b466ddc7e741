package app.core;

/**
 * Combines Identifiable and io.reactivex.disposables.Disposable and adds no members of its own.
 */
public interface CompositeSource extends Identifiable, io.reactivex.disposables.Disposable {
}
