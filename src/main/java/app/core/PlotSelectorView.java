/*
 * Controller for a grid of colour choices for one study plot. The constructor finds the grid entry
 * that matches the plot's current colours and stores its position in the shared ChartDataHolder.
 * It then sets up the RecyclerView with a fixed column count, even spacing and a click listener. A
 * click writes the new position into the holder and redraws only the old and new cells.
 * PlotAdapter reads the holder's selected index when binding, so the overlay and check icon appear
 * on the selected cell.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

public class PlotSelectorView extends ViewController {

    /**
     * Holds the position found at construction; later clicks update the model, not this field.
     */
    public final int selectedIndex;
    public final ChartDataHolder model;
    public final RecyclerView grid;

    public PlotSelectorView(Context aContext, View container, final ChartDataHolder model, OrderEditorListener listener) {
        super(aContext, container, listener);
        this.model = model;
        final ItemColorProvider plots = new ItemColorProvider();
        // Turns the colours of the plot at model.getPlotIndex() into an id, then turns that id
        // into a grid position.
        selectedIndex = plots.positionOf(plots.findId(((StudyPlotTO) model.getStudyModel().getStudy().getPlots().get(model.getPlotIndex())).getColors()));
        model.setSelectedIndex(selectedIndex);
        grid = (RecyclerView) container.findViewById(ViewIds.plots_grid);
        grid.setHasFixedSize(true);
        grid.setAdapter(new PlotAdapter(plots));
        // The span count equals the provider's column count, so cells fill rows of that width.
        grid.setLayoutManager(new GridLayoutManager(aContext, plots.getColumnCount()));
        grid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State aState) {
                // Every side of each cell gets the same offset, so two neighbouring cells are
                // separated by twice the spacing dimension.
                int space = getContext().getResources().getDimensionPixelOffset(Dimens.plot_color_spacing);
                outRect.set(space, space, space, space);
            }
        });
        grid.addOnItemTouchListener(new ItemClickListener(aContext, (viewHolder, position) -> onPlotClicked(model, viewHolder, position)));
    }

    /**
     * Both positions are notified so the old cell loses its selection marks and the new one gains
     * them; clicking the selected cell just redraws it twice.
     */
    private void onPlotClicked(ChartDataHolder model, RecyclerView.ViewHolder viewHolder, int position) {
        int oldSelectedIndex = model.getSelectedIndex();
        model.setSelectedIndex(position);
        grid.getAdapter().notifyItemChanged(oldSelectedIndex);
        grid.getAdapter().notifyItemChanged(position);
    }

    public class PlotAdapter extends RecyclerView.Adapter<PlotAdapter.PlotHolder> {
        public final LayoutInflater inflater;
        public final ItemColorProvider plots;

        public PlotAdapter(ItemColorProvider plots) {
            inflater = LayoutInflater.from(getContext());
            this.plots = plots;
            // Stable ids let RecyclerView match views to entries by plots.idAt rather than by
            // position.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            // Covers the full grid, e.g. 4 columns by 3 rows give 12 cells.
            return plots.getColumnCount() * plots.getRowCount();
        }

        @Override
        public long getItemId(int position) {
            return plots.idAt(position);
        }

        @Override
        public void onBindViewHolder(PlotHolder holder, int position) {
            bindPlot(holder, position);
        }

        public void bindPlot(PlotHolder holder, int position) {
            // The position is mapped to an id through getItemId, and that id, cast to int, selects
            // the colours the MultiColorView shows.
            holder.colorView.setAdapter(new ColorsAdapter(plots.getColors((int) getItemId(position))));
            ViewUtils.setVisible(holder.overlay, model.getSelectedIndex() == position);
            ViewUtils.setVisible(holder.icon, model.getSelectedIndex() == position);
        }

        @Override
        public PlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlotHolder(inflater.inflate(Layouts.item_plot_color, parent, false));
        }

        public class PlotHolder extends RecyclerView.ViewHolder {
            public final MultiColorView colorView;
            public final View overlay;
            public final ImageView icon;

            public PlotHolder(View itemView) {
                super(itemView);
                colorView = itemView.findViewById(ViewIds.plot_color_view);
                overlay = itemView.findViewById(ViewIds.plot_color_selection);
                icon = itemView.findViewById(ViewIds.plot_color_check);
            }
        }

    }
}
