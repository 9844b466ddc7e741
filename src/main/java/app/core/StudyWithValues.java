package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;

/**
 * A study paired with values kept apart from it (encoded decimals, each plot's values in turn).
 * Without the prices' range it is drawn apart, as an oscillator.
 */
public class StudyWithValues extends Series {
    public StudyWithValues(StudyTO study, ListTO values) {
        super(withValues(study, values), Double.NaN, Double.NaN);
    }

    private static StudyTO withValues(StudyTO study, ListTO values) {
        StudyTO result = new StudyTO();
        result.description = study.description;
        result.plots = study.plots;
        result.parameters = study.parameters;
        result.values = new long[values.size()];
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = ((Number) values.get(i)).longValue();
        }
        return result;
    }
}
