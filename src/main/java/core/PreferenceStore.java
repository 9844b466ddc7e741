/*
 * Holds chart settings on top of StudyStorage as plain strings, one getter and one setter per
 * setting. Every getter takes the value to hand back when nothing has been stored. Flags, counts
 * and modes are strings too, so callers parse the text they read and format the value they store.
 */
package core;

import app.core.StudyStorage;

/** Where chart settings are kept between sessions: each value as a string, read with a default. */
public interface PreferenceStore extends StudyStorage {
    /**
     * Each def argument is what the getter returns for a setting that was never set.
     */
    String getInstrument(String def);
    String getIncludeHidden(String def);
    String getPortfolioViewMode(String def);
    String getPortfolioEnabled(String def);
    String getVolumeVisible(String def);
    String getLegendVisible(String def);
    String getAutoScale(String def);
    String getRange(String def);
    String getAggregationPeriod(String def);
    String getChartType(String def);
    String getScale(String def);
    String getNeedsReload(String def);
    String getMaxPoints(String def);
    String getActive(String def);
    String getSelectionState(String def);

    /**
     * The setters come in a different order from the getters. Each getter above has a matching
     * setter here, so a new setting needs both.
     */
    void setInstrument(String value);
    void setIncludeHidden(String value);
    void setRange(String value);
    void setAggregationPeriod(String value);
    void setChartType(String value);
    void setScale(String value);
    void setPortfolioViewMode(String value);
    void setPortfolioEnabled(String value);
    void setVolumeVisible(String value);
    void setLegendVisible(String value);
    void setAutoScale(String value);
    void setMaxPoints(String value);
    void setNeedsReload(String value);
    void setActive(String value);
    void setSelectionState(String value);
}
