/*
 * SectionIndexer that also exposes its list of items.
 */
package app.core;

import android.widget.SectionIndexer;

import java.util.List;

public interface IndexedSections extends SectionIndexer {
    List items();
}
