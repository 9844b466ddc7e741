package app.core;

/** Settings of a message schema. */
public final class SchemaConfig {
}
