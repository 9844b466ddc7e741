/*
 * ListView that keeps a separate pinned header view in step with its adapter. setAdapter registers
 * a data observer that calls updatePinnedHeader with the first visible position whenever the data
 * changes. The adapter must also implement PinnedHeaderAdapter, which reports a state per
 * position: 0 hides the header, 1 shows it fully, and 2 shows it faded by how far the first child
 * has scrolled over it.
 */
package app.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class PinnedHeaderListView extends ListView {
    public View pinnedHeader;
    private ListAdapter observedAdapter;
    private DataSetObserver pinnedHeaderObserver;

    public interface PinnedHeaderAdapter {
        /**
         * The third argument is 255 when the header is fully shown and proportionally smaller
         * while it is being pushed.
         */
        void configurePinnedHeader(View view, int i, int i2);

        int getPinnedHeaderState(int i);

        boolean hasPinnedHeader();
    }

    public PinnedHeaderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setPinnedHeaderView(View view) {
        this.pinnedHeader = view;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // Unregistering from the previous adapter stops its changes from updating this view.
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterDataSetObserver(this.pinnedHeaderObserver);
            this.observedAdapter = null;
        }
        this.pinnedHeaderObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                PinnedHeaderListView pinnedHeaderListView = PinnedHeaderListView.this;
                pinnedHeaderListView.updatePinnedHeader(pinnedHeaderListView.getFirstVisiblePosition());
            }
        };
        // A null adapter throws NullPointerException here, before the superclass ever sees it.
        listAdapter.registerDataSetObserver(this.pinnedHeaderObserver);
        this.observedAdapter = listAdapter;
        super.setAdapter(listAdapter);
    }

    public void updatePinnedHeader(int i) {
        // Without a header view there is nothing to update.
        if (this.pinnedHeader == null) {
            return;
        }
        // Throws ClassCastException if the adapter does not implement PinnedHeaderAdapter.
        PinnedHeaderAdapter pinnedHeaderAdapter = (PinnedHeaderAdapter) getAdapter();
        if (!pinnedHeaderAdapter.hasPinnedHeader()) {
            // GONE removes the header from layout, not just from sight.
            this.pinnedHeader.setVisibility(8);
            return;
        }
        int pinnedHeaderState = pinnedHeaderAdapter.getPinnedHeaderState(i);
        if (pinnedHeaderState == 0) {
            this.pinnedHeader.setVisibility(8);
            return;
        }
        if (pinnedHeaderState == 1) {
            pinnedHeaderAdapter.configurePinnedHeader(this.pinnedHeader, i, 255);
            this.pinnedHeader.setVisibility(0);
            return;
        }
        // Unknown states leave the header as it was.
        if (pinnedHeaderState != 2) {
            return;
        }
        // Header is being pushed out: fade it by how far the first child overlaps it.
        int i2 = 255;
        // With no children the header stays at full 255.
        if (getChildCount() > 0) {
            int bottom = getChildAt(0).getBottom();
            int height = this.pinnedHeader.getHeight();
            if (bottom < height) {
                // This reduces to bottom * 255 / height. Example: a height of 40 and a bottom of
                // 20 give 5100 / 40 = 127.
                i2 = ((bottom - height) + height) * 255;
                i2 /= height;
            }
        }
        pinnedHeaderAdapter.configurePinnedHeader(this.pinnedHeader, i, i2);
        this.pinnedHeader.setVisibility(0);
    }

    public interface PinnedHeaderStateCallback {
    }

    public void setPinnedHeaderStateCallback(PinnedHeaderStateCallback pinnedHeaderStateCallback) {
        if (this.pinnedHeader != null) {
            throw null;
        }
    }
}
