/*
 * Groups three Compose colors (background, title and description) as packed long values and gives
 * them value semantics. Equality, hashing and text all go through Color's inline-class helpers, so
 * two instances are equal exactly when all three colors match.
 */
package app.core;

import androidx.compose.ui.graphics.Color;

public final class NotificationColors {
    public final long background;
    public final long title;
    public final long description;

    /**
     * Each argument is the raw long behind a Compose Color, stored as given.
     */
    public NotificationColors(long j, long j2, long j3) {
        this.background = j;
        this.title = j2;
        this.description = j3;
    }

    /**
     * The marker parameter is ignored; this constructor forwards the three colors unchanged.
     */
    public /* synthetic */ NotificationColors(long j, long j2, long j3, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, j2, j3);
    }

    public final long getBackground() {
        return this.background;
    }

    public final long getDescription() {
        return this.description;
    }

    public final long getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NotificationColors)) {
            return false;
        }

        NotificationColors other = (NotificationColors) obj;

        if (!Color.equals_impl0(this.background, other.background)) {
            return false;
        }

        if (!Color.equals_impl0(this.title, other.title)) {
            return false;
        }

        return Color.equals_impl0(this.description, other.description);
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination of the three color hashes, in the same field order that
        // equals checks.
        return (((Color.hashCode_impl(this.background) * 31) + Color.hashCode_impl(this.title)) * 31) + Color.hashCode_impl(this.description);
    }

    @Override
    public String toString() {
        return "NotificationColors(background=" + Color.toString_impl(this.background) + ", title=" + Color.toString_impl(this.title) + ", description=" + Color.toString_impl(this.description) + ")";
    }
}
