/*
 * Models a screen's view state as either content holding a ProtectionValue or an empty state.
 * ContentState bases equality and hashing on its value, so two states wrapping equal values
 * compare equal. EmptyState keeps identity equality and offers a shared EMPTY instance.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.ProtectionValue;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewState {

    public BaseViewState() {
    }

    /**
     * The marker argument is ignored; both subclasses pass null, and it just delegates to the
     * no-argument constructor.
     */
    public BaseViewState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class ContentState extends BaseViewState {

        @NotNull
        public final ProtectionValue value;

        public ContentState(@NotNull ProtectionValue value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @NotNull
        public final ProtectionValue getValue() {
            return this.value;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContentState)) {
                return false;
            }
            ContentState otherContentState = (ContentState) other;
            // Intrinsics.areEqual tolerates null, but value is non-null after the constructor
            // check, so this comes down to value.equals.
            if (!Intrinsics.areEqual(this.value, otherContentState.value)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        @NotNull
        public String toString() {
            return "Content(value=" + this.value + ")";
        }
    }

    public static final class EmptyState extends BaseViewState {

        @NotNull
        public static final EmptyState EMPTY = new EmptyState();

        public EmptyState() {
            super(null);
        }
    }
}
