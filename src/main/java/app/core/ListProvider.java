/*
 * Declaration owner that also exposes a list of items.
 */
package app.core;

import java.util.List;

public interface ListProvider extends DeclarationOwner {
    public abstract List getItems();
}
