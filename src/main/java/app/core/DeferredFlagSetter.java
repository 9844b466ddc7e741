/*
 * Runnable that, when run, passes its stored boolean to setFlag on the delegate that
 * SortingPresenter.getDelegate returns for its stored presenter.
 */
package app.core;

public final class DeferredFlagSetter implements Runnable {
    public final SortingPresenter target;
    public final boolean flag;

    public DeferredFlagSetter(SortingPresenter target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        SortingPresenter.getDelegate(target).setFlag(flag);
    }
}
