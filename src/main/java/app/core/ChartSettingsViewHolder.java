package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the chart's settings, with the listener its changes go to.
 */
public class ChartSettingsViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final OrderEditorListener listener;

    public ChartSettingsViewHolder(Context context, View view, OrderEditorListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
    }
}
