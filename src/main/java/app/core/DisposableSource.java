/*
 * Declares a source node that exposes three source streams, filters entries through accepts,
 * attaches and detaches other nodes, and can be reset or disposed.
 */
package app.core;

public interface DisposableSource extends SourceNode {
    SourceStream getPrimarySource();

    boolean accepts(SourceEntry entry);

    void attach(SourceNode node);

    SourceStream getSecondarySource();

    void detach(SourceNode node);

    void dispose();

    void reset();

    SourceStream getTertiarySource();
}
