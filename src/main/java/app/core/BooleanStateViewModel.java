/*
 * Holds a Boolean state for a view model, which starts as false.
 */
package app.core;

public abstract class BooleanStateViewModel extends ObservableModel {

    public final ValueHolder state = new ValueHolder(Boolean.FALSE);

    public Boolean getState() {
        return (Boolean) this.state.get();
    }

    /**
     * Observers get a "waiting" property change only when state.set returns true; otherwise
     * nothing is sent.
     */
    public void setState(Boolean z) {
        if (this.state.set(z)) {
            notifyPropertyChanged("waiting");
        }
    }

    public BooleanStateViewModel(DxMarketAppComponent component) {
        super(component);
    }
}
