/*
 * Models one piece of search-result text as either a Normal or a Highlighted variant, and each
 * variant wraps a non-null string that getText returns. Equality and hashing rest on the wrapped
 * value and the variant's class. A Normal and a Highlighted holding the same text therefore share
 * a hash code but are not equal.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchResultItem {
    public final String text;

    /**
     * The DefaultConstructorMarker argument is never read; subclasses pass null to reach the no-argument constructor.
     */
    public SearchResultItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract String getText();

    /**
     * Both variants reach this constructor through the marker constructor, so the base text field
     * is the empty string for every item.
     */
    public SearchResultItem() {
        this.text = "";
    }

    public static final class Normal extends SearchResultItem {
        public final String value;

        public boolean equals(Object obj) {
            // Identity is checked first as a shortcut, then the class and the value. A Highlighted
            // argument fails the instanceof test and returns false.
            if (this != obj) {
                if (!(obj instanceof Normal) || !Intrinsics.areEqual(this.value, ((Normal) obj).value)) {
                    return false;
                }
                return true;
            }
            return true;
        }

        public int hashCode() {
            // Uses only value, which matches equals. The constructor's null check means
            // value.hashCode() cannot hit null.
            return this.value.hashCode();
        }

        public String toString() {
            return "Normal(value=" + this.value + ')';
        }

        /**
         * The value passes through Intrinsics.checkNotNullParameter before it is stored.
         */
        public Normal(String value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override // com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.SearchResultItem
        public String getText() {
            return this.value;
        }
    }

    public static final class Highlighted extends SearchResultItem {
        public final String value;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Highlighted) || !Intrinsics.areEqual(this.value, ((Highlighted) obj).value)) {
                    return false;
                }
                return true;
            }
            return true;
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "Highlighted(value=" + this.value + ')';
        }

        /**
         * Like Normal, it rejects a null value before storing it.
         */
        public Highlighted(String value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override // com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.SearchResultItem
        public String getText() {
            return this.value;
        }
    }
}
