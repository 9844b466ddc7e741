/*
 * Marker interface that adds nothing to ClassDescriptorView.
 */
package app.core;

public interface ClassDescriptorHolder extends ClassDescriptorView {
}
