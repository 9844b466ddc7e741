/*
 * Immutable Profile built from nine constructor values, each returned by its getter exactly as
 * given; nothing is validated or derived, so nulls and any numbers pass straight through.
 */
package app.core;

/** SessionInfo.Profile of the values it was made with. */
public final class SimpleProfile extends SessionInfo.Profile {
    public final int type;
    public final String title;
    public final int count;
    public final long total;
    public final long size;
    public final boolean flagged;
    public final int state;
    public final String name;
    public final String category;

    /**
     * The arguments run type, title, count, total, size, flagged, state, name, category, which is
     * not the getter order; type, count and state are all ints and total and size are both longs,
     * so swapped positional arguments of the same type still compile.
     */
    public SimpleProfile(int type, String title, int count, long total, long size, boolean flagged, int state, String name, String category) {
        this.type = type;
        this.title = title;
        this.count = count;
        this.total = total;
        this.size = size;
        this.flagged = flagged;
        this.state = state;
        this.name = name;
        this.category = category;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public long getTotal() {
        return total;
    }
}
