/*
 * Helpers for a grid layout, gathered under one singleton. RowSpec is an immutable value that
 * bundles a row's cell height, its cell width and the measured Placeables. GridCell is the type of
 * per-cell parent data, and EmptyCell is its one implementation, carrying an optional width.
 * CellDataModifier is a Compose ParentDataModifier that attaches a GridCell to a layout child, so
 * a parent layout can read it back from each measurable and pass it to isEmptyCell, which accepts
 * any object.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.grid;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ParentDataModifier;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridCells {
    /**
     * The class holds no state, so this shared instance serves every caller.
     */
    public static final GridCells INSTANCE = new GridCells();

    public final boolean isEmptyCell(Object item) {
        // This is true only for EmptyCell instances; null and any other object give false.
        return item instanceof GridCell.EmptyCell;
    }

    public final boolean isFilledCell(Object item) {
        return false;
    }

    /**
     * This is a value type: equals and hashCode cover the height, the width and the placeables
     * list, so two specs built from equal inputs compare equal.
     */
    public static final class RowSpec {
        public final int cellHeight;
        public final float cellWidth;
        public final List<Placeable> placeables;

        public RowSpec(int cellHeight, float cellWidth, List<Placeable> placeables) {
            Intrinsics.checkNotNullParameter(placeables, "placeables");
            this.cellHeight = cellHeight;
            this.cellWidth = cellWidth;
            this.placeables = placeables;
        }

        public final List<Placeable> getPlaceables() {
            return this.placeables;
        }

        public final int getCellHeight() {
            return this.cellHeight;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GridCells.RowSpec)) {
                return false;
            } else {
                RowSpec spec = (RowSpec) other;
                if (this.cellHeight != spec.cellHeight) {
                    return false;
                } else if (Float.compare(this.cellWidth, spec.cellWidth) != 0) {
                    return false;
                } else {
                    // List equality compares the placeables element by element, in order.
                    return Intrinsics.areEqual(this.placeables, spec.placeables);
                }
            }
        }

        @Override
        public int hashCode() {
            return (this.cellHeight * 31 + Float.floatToIntBits(this.cellWidth)) * 31 + this.placeables.hashCode();
        }

        @Override
        public java.lang.String toString() {
            return "RowSpec(cellHeight=" + this.cellHeight + ", cellWidth=" + this.cellWidth + ", placeables=" + this.placeables + ')';
        }
    }

    public interface GridCell {
        /**
         * The width may be null. equals and hashCode both allow for that, so two EmptyCells with
         * null width are equal.
         */
        final static class EmptyCell implements GridCell {
            public final Dp width;

            /**
             * The marker argument is ignored; this constructor only delegates to the one-argument
             * form.
             */
            public EmptyCell(Dp width, DefaultConstructorMarker marker) {
                this(width);
            }

            public final Dp getWidth() {
                return this.width;
            }

            public EmptyCell(Dp width) {
                this.width = width;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof GridCells.GridCell.EmptyCell)) {
                    return false;
                } else {
                    EmptyCell cell = (EmptyCell) other;
                    return Intrinsics.areEqual(this.width, cell.width);
                }
            }

            @Override
            public int hashCode() {
                Dp value = this.width;
                // A null width hashes to 0, which keeps hashCode consistent with areEqual treating
                // two nulls as equal.
                return value == null ? 0 : value.hashCode();
            }

            @Override
            public java.lang.String toString() {
                return "EmptyCell(width=" + this.width + ')';
            }
        }
    }

    public static final class CellDataModifier implements ParentDataModifier {
        public final GridCells.GridCell data;

        public CellDataModifier(GridCells.GridCell data) {
            // data must be non-null, because it is handed unchanged to the parent as this child's
            // parent data.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public GridCells.GridCell modifyParentData(Density density, Object parentData) {
            Intrinsics.checkNotNullParameter(density, "<this>");
            // The incoming parentData is ignored, so any value that modifiers applied before this
            // one set in the chain is replaced by this cell's data.
            return this.data;
        }

        @Override
        public boolean all(Function1 predicate) {
            // These overrides only forward to the interface defaults, so folding and chaining
            // behave as for any other Modifier.
            return ParentDataModifier.super.all(predicate);
        }

        @Override
        public boolean any(Function1 predicate) {
            return ParentDataModifier.super.any(predicate);
        }

        @Override
        public Object foldIn(Object initial, Function2 operation) {
            return ParentDataModifier.super.foldIn(initial, operation);
        }

        @Override
        public Object foldOut(Object initial, Function2 operation) {
            return ParentDataModifier.super.foldOut(initial, operation);
        }

        @Override
        public Modifier then(Modifier other) {
            return ParentDataModifier.super.then(other);
        }
    }
}
