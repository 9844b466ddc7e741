package app.core;

import java.util.List;

/** A list of strings whose elements may be kept as bytes until read. */
public interface LazyList extends List {
}
