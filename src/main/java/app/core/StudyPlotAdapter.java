/*
 * Adapts a study description to PlotColorProvider. The count is the number of its plots, and each
 * plot's color id is mapped to a color through the ColorMapper.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

public class StudyPlotAdapter implements PlotColorProvider {
    public final StudyDescriptionTO description;
    public final ColorMapper colorMapper;

    public StudyPlotAdapter(StudyDescriptionTO description, ColorMapper colorMapper) {
        this.description = description;
        this.colorMapper = colorMapper;
    }

    @Override
    public int getPlotCount() {
        return this.description.getPlots().size();
    }

    @Override
    public int getPlotColor(int index) {
        // index must run from 0 to getPlotCount()-1, or the list lookup throws.
        return this.colorMapper.map(((StudyPlotTO) this.description.getPlots().get(index)).getColorId());
    }
}
