package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A helper bound to one RecyclerView that maps a position's kind to a view type (ViewTypeAdapter).
 */
public abstract class RecyclerViewHelper {
    public final RecyclerView view;

    public RecyclerViewHelper(RecyclerView view) {
        this.view = view;
    }

    public abstract int getItemViewType(int viewType);
}
