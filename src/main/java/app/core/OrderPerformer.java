package app.core;

/** Sends one action request of a type and calls back once with its answer. */
public interface OrderPerformer<Req, Resp> {
    void perform(Req request, PerformCallback callback);
}
