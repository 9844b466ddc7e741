/*
 * RecyclerView helper that overrides the item view type lookup with a fixed two-entry mapping.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public class ViewTypeAdapter extends RecyclerViewHelper {

    public ViewTypeAdapter(RecyclerView view) {
        super(view);
    }

    /**
     * Input 0 gives 0 and input 1 gives 2; any other value, such as 2, throws
     * IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int viewType) {
        switch (viewType) {
            case 0:
                return 0;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }
}
