package com.fenvetro.aurora.mobile.android.presentation.views.grid;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.ParentDataModifier;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSizeKt;

import java.util.List;

import app.core.ModifierChain;
import app.core.ModifierDelegates;
import app.core.b81;
import app.core.hc0;
import app.core.p81;
import app.core.sk1;

/**
 * Stateless singleton that groups the grid cell types and helpers used during layout.
 */
public final class GridCells {
    public static final GridCells INSTANCE = new GridCells();

    /**
     * Only EmptyCell instances count as empty. Any other value, including null, does not.
     */
    public final boolean isEmptyCell(Object item) {
        return item instanceof GridCell.EmptyCell;
    }

    public final boolean isFilledCell(Object item) {
        return false;
    }

    /**
     * Measured data for one grid row: an integer cell height, a fractional cell width and the
     * placeables laid out in that row.
     */
    public static final class RowSpec {
        public final int cellHeight;
        public final float cellWidth;
        public final List placeables;

        public RowSpec(int cellHeight, float cellWidth, List placeables) {
            sk1.g(placeables, "placeables");
            this.cellHeight = cellHeight;
            this.cellWidth = cellWidth;
            this.placeables = placeables;
        }

        public final List getPlaceables() {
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
                    return sk1.b(this.placeables, spec.placeables);
                }
            }
        }

        @Override
        public int hashCode() {
            // Uses the same three fields that equals compares, so equal specs always hash equally.
            return (this.cellHeight * 31 + Float.floatToIntBits(this.cellWidth)) * 31 + this.placeables.hashCode();
        }

        @Override
        public java.lang.String toString() {
            return "RowSpec(cellHeight=" + this.cellHeight + ", cellWidth=" + this.cellWidth + ", placeables=" + this.placeables + ')';
        }
    }

    public interface GridCell {
        /**
         * Placeholder cell that only reserves a width. The width may be null, and a null width
         * hashes to 0.
         */
        final static class EmptyCell implements GridCell {
            public final Dp width;

            /**
             * The marker argument is ignored; this only delegates to the one-argument constructor.
             */
            public EmptyCell(Dp width, hc0 marker) {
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
                    return sk1.b(this.width, cell.width);
                }
            }

            @Override
            public int hashCode() {
                Dp value = this.width;
                return value == null ? 0 : Dp.hashCode_impl(value.unbox_impl());
            }

            @Override
            public java.lang.String toString() {
                return "EmptyCell(width=" + this.width + ')';
            }
        }
    }

    /**
     * Parent data modifier that hands its GridCell to the parent layout. Any parent data passed in
     * is discarded, not merged.
     */
    public static final class CellDataModifier implements ParentDataModifier {
        public final GridCells.GridCell data;

        public CellDataModifier(GridCells.GridCell data) {
            sk1.g(data, "data");
            this.data = data;
        }

        @Override
        public GridCells.GridCell modifyParentData(Density density, Object parentData) {
            sk1.g(density, "<this>");
            return this.data;
        }

        /**
         * Chain operations are delegated to shared helpers, so this element needs no chain logic
         * of its own.
         */
        @Override
        public boolean all(b81 predicate) {
            return ModifierDelegates.all(this, predicate);
        }

        @Override
        public boolean any(b81 predicate) {
            return ModifierDelegates.any(this, predicate);
        }

        @Override
        public Object foldIn(Object initial, p81 operation) {
            return ModifierDelegates.foldIn(this, initial, operation);
        }

        @Override
        public Object foldOut(Object initial, p81 operation) {
            return ModifierDelegates.foldOut(this, initial, operation);
        }

        @Override
        public Modifier then(Modifier other) {
            return ModifierChain.then(this, other);
        }
    }

    /**
     * Placeable with no content: zero height, an optional width, and placement that draws nothing.
     */
    public static final class EmptyPlaceable extends Placeable {
        @Override
        public int get(AlignmentLine alignmentLine) {
            sk1.g(alignmentLine, "alignmentLine");
            // Integer.MIN_VALUE is the Compose value for an unspecified alignment line, so this
            // placeable reports no baseline.
            return Integer.MIN_VALUE;
        }

        @Override
        public void placeAt_f8xVGno(long position, float zIndex, b81 layerBlock) {
        }

        public EmptyPlaceable(Integer itemWidth) {
            // A null width gives a 0 x 0 size. For example, width 48 gives 48 x 0.
            this.setMeasuredSize_ozmzZPI(IntSizeKt.IntSize(itemWidth != null ? itemWidth : 0, 0));
        }
    }
}
