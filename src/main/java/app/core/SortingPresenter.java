package app.core;

/** Presents the sorting choice; its delegate holds whether sorting is on. */
public class SortingPresenter {
    public final Delegate delegate = new Delegate();

    public static Delegate getDelegate(SortingPresenter presenter) {
        return presenter.delegate;
    }

    /** Whether sorting is on. */
    public static final class Delegate {
        public boolean flag;

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
