/*
 * Copies the studies list handed to the constructor into a new ListTO on each build call, so each
 * request gets its own list holding the same study objects.
 */
package core;

import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

/** The studies part of a chart request. */
public class ChartRequestBuilder {
    private final List<SecurityChartLibStudyTO> studies;

    public ChartRequestBuilder(List<SecurityChartLibStudyTO> studies) {
        this.studies = studies;
    }

    /**
     * The field keeps the caller's list itself, so studies added to that list before a later build
     * also appear in that build's result.
     */
    public ListTO<SecurityChartLibStudyTO> build() {
        ListTO<SecurityChartLibStudyTO> list = new ListTO<>();
        list.addAll(studies);
        return list;
    }
}
