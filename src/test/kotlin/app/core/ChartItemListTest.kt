/*
 * Checks the study list in a ChartDataHolder's chart state. Edits to a selected study go to the
 * holder's settings and reach the list only when applyStudy runs. The list also refuses adds
 * beyond its maximum count and publishes the names of active studies on each change.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChartItemListTest {

    /**
     * Each study has one "period" parameter at 14, ranged 2 to 200, so parameters[0] shows whether
     * an edit landed.
     */
    private fun study(title: String) = StudyModel(StudyDescriptionTO().apply {
        this.title = title
        parameters.add(StudyParameterRangeTO().apply {
            parameter = StudyParameterTO().apply { name = "period"; value = "14" }
            min = "2"
            max = "200"
        })
    })

    @Test
    fun editedStudyReplacesItsEntryOnlyWhenApplied() {
        val holder = ChartDataHolder()
        val studies = holder.getChartState().getStudyList()
        studies.add(study("SMA"))
        studies.add(study("EMA"))

        holder.selectStudy(1)
        // The edit goes to the settings of the selected study, index 1 (EMA), while the list entry
        // still reads 14.
        holder.settings.setValue(0, "30")
        assertEquals("14", (studies.getItems()[1] as StudyModel).description.parameters[0].parameter.value)

        // Applying writes the edited study back at index 1 in place, so the value reads 30 and the
        // order stays SMA, EMA.
        holder.applyStudy()
        assertEquals("30", (studies.getItems()[1] as StudyModel).description.parameters[0].parameter.value)
        assertEquals(listOf("SMA", "EMA"), studies.getItems().map { (it as StudyModel).getName() })

        // Without a selection an update changes nothing.
        studies.update(study("RSI"))
        // RSI has the same shape as the other studies but does not take any slot.
        assertEquals(listOf("SMA", "EMA"), studies.getItems().map { (it as StudyModel).getName() })
    }

    @Test
    fun refusesStudiesBeyondTheLimitAndReportsActiveOnes() {
        val holder = ChartDataHolder()
        val studies = holder.getChartState().getStudyList()
        // With a limit of 2, the third add (RSI) is refused, so canAdd turns false and RSI never
        // appears among the active names.
        studies.setMaxCount(2)
        var active: List<String> = emptyList()
        // The subscriber replaces active with the latest list of names on each emission.
        holder.getChartState().activeStudies().subscribe { list -> active = list.map { it.getName() } }

        studies.add(study("SMA"))
        studies.add(study("EMA"))
        studies.add(study("RSI"))
        assertFalse(studies.canAdd())
        assertEquals(listOf("SMA", "EMA"), active)

        (studies.getItems()[0] as StudyModel).isActive = false
        // After the flag on SMA is flipped, notifyChanged publishes the list again, and only EMA
        // is left.
        studies.notifyChanged()
        assertEquals(listOf("EMA"), active)
        // Index 1 is EMA, which stays active after SMA is switched off.
        assertTrue(studies.isItemActive(1))
    }
}
