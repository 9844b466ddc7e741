package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A model of the app's components whose listeners hear the name of each of its properties that
 * changed.
 */
public abstract class ObservableModel {
    public final DxMarketAppComponent component;
    public final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();

    public ObservableModel(DxMarketAppComponent component) {
        this.component = component;
    }

    public void notifyPropertyChanged(String property) {
        for (Consumer<String> listener : listeners) {
            listener.accept(property);
        }
    }
}
