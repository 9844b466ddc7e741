package app.core;

/**
 * Something that owns declarations (ListProvider); no member is called.
 */
public interface DeclarationOwner {
}
