package app.core;

/**
 * An entry of a group of order and position lines; a hidden one is left out of the group's count.
 */
public interface OrderListEntry {
    boolean isHidden();
}
