package app.core;

import java.util.List;

/** A list that can hand out an unmodifiable view of itself. */
public interface UnmodifiableList extends List {
    List getUnmodifiableView();
}
