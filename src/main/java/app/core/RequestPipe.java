package app.core;

/** A pipe that listeners subscribe to and that requests are sent into. */
public interface RequestPipe {
    void subscribe(PipeObserver.Listener listener);

    void send(Object value);
}
