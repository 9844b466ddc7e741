package app.core;

/**
 * Marks a message type (ProtoMarker); it has no members.
 */
public interface MessageMarker {
}
