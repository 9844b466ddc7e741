package app.core;

/** Builder of a lite message: starts from the message's default instance and copies it on the first change. */
public abstract class BaseBuilder {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public BaseBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    public final LiteMessage copyOnWrite() {
        if (instance == defaultInstance) {
            instance = (LiteMessage) defaultInstance.dynamicMethod(4, null, null);
        }
        return instance;
    }

    public LiteMessage build() {
        return instance;
    }
}
