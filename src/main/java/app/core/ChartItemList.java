/*
 * Keeps an ordered list of StudyModel entries, capped by maxCount (10 by default). After each add,
 * update or removal that changes the list, it tells both the listener and the chart data. Editing
 * takes two steps: select records an index and returns a new StudyModel built from the stored one,
 * then update or removeSelected acts on that index and resets it to -1. save and restore move the
 * list and the selected index through a StudyStorage, with the index stored as a decimal string.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ChartItemList {

    public final com.fenvetro.dxmarket.client.model.chart.data.PositionNetHeaderExchange chartData;
    public final StudyListListener listener;
    public List items;
    public int maxCount;
    public int selectedIndex;

    public ChartItemList(StudyListListener listener, com.fenvetro.dxmarket.client.model.chart.data.PositionNetHeaderExchange chartData)
    {
        this.items = new ArrayList();
        this.maxCount = 10;
        this.selectedIndex = -1;
        this.listener = listener;
        this.chartData = chartData;
    }

    public void add(StudyModel studyModel)
    {
        // When the list is full, for example 10 items with maxCount 10, the model is dropped
        // without committing its settings and without any notification.
        if (!canAdd()) {
            return;
        }
        studyModel.getSettings().commit();
        items.add(studyModel);
        notifyChanged();
    }

    public final void notifyChanged()
    {
        listener.onStudiesChanged();
        chartData.onStudiesChanged();
    }

    public List getItems()
    {
        // Returns a shallow copy, so callers cannot change the order or size of the stored list.
        return new ArrayList(items);
    }

    public int getMaxCount()
    {
        return maxCount;
    }

    public boolean isItemActive(int i) {
        return ((StudyModel) items.get(i)).isActive();
    }

    public boolean canAdd()
    {
        return items.size() < maxCount;
    }

    public void save(StudyStorage storage)
    {
        storage.writeStudies(items);
        storage.writeSelection(String.valueOf(selectedIndex));
    }

    public void restore(StudyStorage storage)
    {
        try {
            // If reading fails, the list is left empty. The selection is still read, with "-1"
            // passed as the default, and parseInt throws on a non-numeric value.
            items = storage.readStudies();
        } catch (Exception ex) {
            items = new ArrayList();
        }
        selectedIndex = Integer.parseInt(storage.readSelection("-1"));
    }

    public void saveState(core.PreferenceStore store)
    {
        save(store);
    }

    public void restoreState(core.PreferenceStore store)
    {
        restore(store);
    }

    public void removeAt(int i)
    {
        items.remove(i);
        notifyChanged();
    }

    public void setMaxCount(int i)
    {
        // Lowering the cap does not trim existing items; canAdd simply stays false until the count
        // drops below the new cap.
        maxCount = i;
    }

    public StudyModel select(int i)
    {
        selectedIndex = i;
        return new StudyModel((StudyModel) items.get(i));
    }

    public void update(StudyModel studyModel)
    {
        // If select was not called first, the given model is ignored, but the selection is still
        // reset to -1.
        if (selectedIndex >= 0) {
            studyModel.getSettings().commit();
            items.remove(selectedIndex);
            items.add(selectedIndex, studyModel);
            notifyChanged();
        }
        selectedIndex = -1;
    }

    public void removeSelected()
    {
        if (selectedIndex < 0) {
            return;
        }
        removeAt(selectedIndex);
        selectedIndex = -1;
    }
}
