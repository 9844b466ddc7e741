package app.core;

/** A named declaration inside its container (null at the top). */
public interface Declaration {
    Identifier getName();

    Declaration getContainer();
}
