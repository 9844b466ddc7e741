package app.core;

/** The field that a display request's items are sorted by, and the direction. */
public final class SortParameters {
    public final String field;
    public final boolean ascending;

    public SortParameters(String field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }
}
