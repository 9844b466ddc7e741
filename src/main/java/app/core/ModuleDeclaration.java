package app.core;

/** A module: where container chains end. */
public interface ModuleDeclaration {
}
