package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

/**
 * One plot of a study: how it is drawn, its colour and how many bars it is shifted right.
 */
public class StudyPlot {
    public final StudyPlotTO plot;

    public StudyPlot(StudyPlotTO plot) {
        this.plot = plot;
    }

    public String getName() {
        return plot.getName();
    }

    public StudyPlotTypeEnum getType() {
        return plot.getType();
    }

    /** The plot's colour ("#RRGGBB") where it has one, else its colour id. */
    public String getColorKey() {
        return plot.getColors().isEmpty() ? plot.getColorId() : plot.getColors().get(0);
    }

    public int getShift() {
        return 0;
    }
}
