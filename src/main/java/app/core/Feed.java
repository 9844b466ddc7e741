package app.core;

/**
 * A named subscription to server data. The client sets the feed's request; the server answers with
 * data, again whenever it changes, until the feed is closed. Listeners hear of new data through
 * onOrderCancelled and of the end (with the error, if any) through onOrderFailed.
 */
public interface Feed<T> {
    /** The latest data, or null before the first. */
    T getData();

    /** The request last set, or null. */
    Object currentRequest();

    /** Sets the feed's request and sends it; data for the new request replaces the old. */
    void setRequest(Object request);

    void addListener(OrderEditorListener2 listener);

    void removeListener(OrderEditorListener2 listener);

    void close();

    default T latest() {
        return getData();
    }

    default T currentValue() {
        return getData();
    }

    default T value() {
        return getData();
    }

    default T getValue() {
        return getData();
    }

    default void subscribe(Object request) {
        setRequest(request);
    }

    default void subscribe(Object request, OrderEditorListener2 listener) {
        addListener(listener);
        setRequest(request);
    }

    default void submit(Object request) {
        setRequest(request);
    }

    default void updateSubscription(Object request) {
        setRequest(request);
    }

    default void push(Object request) {
        setRequest(request);
    }

    default void request(Object request) {
        setRequest(request);
    }
}
