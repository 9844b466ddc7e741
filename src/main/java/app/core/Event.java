package app.core;

/**
 * What a ResultListener receives.
 */
public interface Event {

    /**
     * The error event, under the name the net orders list sends it by.
     */
    final class ErrorMessage extends core.ErrorMessage implements Event {
        public ErrorMessage(String message) {
            super(message);
        }
    }
}
