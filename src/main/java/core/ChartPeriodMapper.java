package core;

import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;

import app.core.StudyModel;

/**
 * A study of the chart's list as the chart request names it: its id and its parameter values. An
 * inactive study maps to null and is left out of the request.
 */
public class ChartPeriodMapper implements CollectionUtils.Mapper<Object, SecurityChartLibStudyTO> {
    @Override
    public SecurityChartLibStudyTO map(Object item) {
        StudyModel study = (StudyModel) item;
        if (!study.isActive()) return null;
        StudyDescriptionTO description = study.getStudy();
        SecurityChartLibStudyTO to = new SecurityChartLibStudyTO();
        to.setId(description.getId());
        for (StudyParameterRangeTO range : description.getParameters()) {
            StudyParameterTO parameter = new StudyParameterTO();
            parameter.name = range.parameter.name;
            parameter.value = range.parameter.value;
            parameter.type = range.parameter.type;
            to.getParameters().add(parameter);
        }
        return to;
    }
}
