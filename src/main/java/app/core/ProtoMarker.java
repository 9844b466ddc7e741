/*
 * Empty final implementation of MessageMarker, adding no members.
 */
package app.core;

public final class ProtoMarker implements MessageMarker {
}
